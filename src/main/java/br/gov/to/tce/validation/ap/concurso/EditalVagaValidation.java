/*
 * Empty validator for EditalVaga; all behaviour comes from the generic Validation base.
 */
package br.gov.to.tce.validation.ap.concurso;

import br.gov.to.tce.model.ap.concurso.EditalVaga;
import br.gov.to.tce.validation.Validation;

public class EditalVagaValidation extends Validation<EditalVaga> {


}
