/*
 * Binds DecretoAlteracaoOrcamentaria to the inherited Validation behaviour. The class adds no
 * rules of its own.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.DecretoAlteracaoOrcamentaria;
import br.gov.to.tce.validation.Validation;

public class DecretoAlteracaoOrcamentariaValidation extends Validation<DecretoAlteracaoOrcamentaria> {


}
