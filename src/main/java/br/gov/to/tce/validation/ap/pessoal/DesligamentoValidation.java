/*
 * Desligamento validation with no members of its own; everything comes from Validation.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.model.ap.pessoal.Desligamento;
import br.gov.to.tce.validation.Validation;

public class DesligamentoValidation extends Validation<Desligamento> {

}
