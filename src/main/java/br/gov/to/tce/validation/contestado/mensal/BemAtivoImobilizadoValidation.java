/*
 * Binds BemAtivoImobilizado to the inherited Validation behaviour and adds no rules of its own.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.BemAtivoImobilizado;
import br.gov.to.tce.validation.Validation;

public class BemAtivoImobilizadoValidation extends Validation<BemAtivoImobilizado> {


}
