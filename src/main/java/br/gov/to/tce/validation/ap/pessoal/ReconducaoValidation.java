/*
 * Validates Reconducao records using only the rules inherited from Validation.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.model.ap.pessoal.Reconducao;
import br.gov.to.tce.validation.Validation;

public class ReconducaoValidation extends Validation<Reconducao> {

}
