/*
 * Declares a validator for LeiOrcamentaria relying entirely on inherited Validation behaviour.
 */
package br.gov.to.tce.validation.contestado.orcamentario;

import br.gov.to.tce.model.contestado.orcamentario.LeiOrcamentaria;
import br.gov.to.tce.validation.Validation;

public class LeiOrcamentariaValidation extends Validation<LeiOrcamentaria>{

}
