/*
 * Binds LiquidacaoComprovante to the inherited Validation behaviour. No rules or overrides are
 * added here.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.LiquidacaoComprovante;
import br.gov.to.tce.validation.Validation;

public class LiquidacaoComprovanteValidation extends Validation<LiquidacaoComprovante> {

}
