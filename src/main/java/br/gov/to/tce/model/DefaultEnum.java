/*
 * Contract for coded enums: getValor gives the stored code, getLabel the display text.
 */
package br.gov.to.tce.model;

/**
 * Enum de dominio gravado pelo seu codigo (valor) e exibido pelo seu rotulo (label).
 */
public interface DefaultEnum<T> {

	Integer getValor();

	String getLabel();
}
