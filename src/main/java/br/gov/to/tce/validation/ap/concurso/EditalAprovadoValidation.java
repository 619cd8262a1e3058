/*
 * Empty validator for EditalAprovado; all behaviour comes from the generic Validation base.
 */
package br.gov.to.tce.validation.ap.concurso;

import br.gov.to.tce.model.ap.concurso.EditalAprovado;
import br.gov.to.tce.validation.Validation;

public class EditalAprovadoValidation extends Validation<EditalAprovado> {
}
