/*
 * Validates Lei records using only the rules inherited from Validation.
 */
package br.gov.to.tce.validation.ap.relacional;

import br.gov.to.tce.model.ap.relacional.Lei;
import br.gov.to.tce.validation.Validation;

public class LeiValidation extends Validation<Lei> {

}
