/*
 * Binds Convenio to the inherited Validation behaviour and adds no rules.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.Convenio;
import br.gov.to.tce.validation.Validation;

public class ConvenioValidation extends Validation<Convenio> {


}
