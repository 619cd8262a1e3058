/*
 * Validates Lotacao records using only the rules inherited from Validation.
 */
package br.gov.to.tce.validation.ap.relacional;

import br.gov.to.tce.model.ap.relacional.Lotacao;
import br.gov.to.tce.validation.Validation;

public class LotacaoValidation extends Validation<Lotacao> {

}
