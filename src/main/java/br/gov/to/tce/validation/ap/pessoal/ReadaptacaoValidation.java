/*
 * Validates Readaptacao records using only the rules inherited from Validation.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.model.ap.pessoal.Readaptacao;
import br.gov.to.tce.validation.Validation;

public class ReadaptacaoValidation extends Validation<Readaptacao> {

}
