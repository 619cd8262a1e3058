/*
 * Disponibilidade validation with no members of its own; everything comes from Validation.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.model.ap.pessoal.Disponibilidade;
import br.gov.to.tce.validation.Validation;

public class DisponibilidadeValidation extends Validation<Disponibilidade> {

}
