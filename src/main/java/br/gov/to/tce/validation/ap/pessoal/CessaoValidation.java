/*
 * Cessao validation with no members of its own; everything comes from Validation.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.model.ap.pessoal.Cessao;
import br.gov.to.tce.validation.Validation;

public class CessaoValidation extends Validation<Cessao> {

}
