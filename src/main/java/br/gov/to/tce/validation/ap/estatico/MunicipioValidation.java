/*
 * Ties Validation to Municipio and declares nothing beyond what the base class provides.
 */
package br.gov.to.tce.validation.ap.estatico;

import br.gov.to.tce.model.ap.estatico.Municipio;
import br.gov.to.tce.validation.Validation;

public class MunicipioValidation extends Validation<Municipio> {
}
