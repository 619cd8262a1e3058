/*
 * Binds the generic Validation base to CargoNome without adding any members.
 */
package br.gov.to.tce.validation.ap.estatico;

import br.gov.to.tce.model.ap.estatico.CargoNome;
import br.gov.to.tce.validation.Validation;

public class CargoNomeValidation extends Validation<CargoNome> {


}
