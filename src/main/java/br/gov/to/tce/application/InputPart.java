package br.gov.to.tce.application;

/**
 * Uma parte de um MultipartInput.
 */
public interface InputPart {
}
