/*
 * Exposes a multipart body's parts and preamble, and a close method.
 */
package br.gov.to.tce.application;

import java.util.List;

/**
 *  generic multipart input.
 */
public interface MultipartInput {

	List<InputPart> getParts();
	String getPreamble();
	void close();

}
