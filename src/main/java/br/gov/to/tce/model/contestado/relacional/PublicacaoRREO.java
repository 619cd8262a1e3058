/*
 * Publication subtype that adds nothing to Publicacao besides its own serial version id.
 */
package br.gov.to.tce.model.contestado.relacional;

public class PublicacaoRREO extends Publicacao {

	private static final long serialVersionUID = 1L;

}
