/*
 * Declares a validator for Acao using only inherited Validation behaviour.
 */
package br.gov.to.tce.validation.contestado.relacional;

import br.gov.to.tce.model.contestado.relacional.Acao;
import br.gov.to.tce.validation.Validation;

public class AcaoValidation extends Validation<Acao> {

}
