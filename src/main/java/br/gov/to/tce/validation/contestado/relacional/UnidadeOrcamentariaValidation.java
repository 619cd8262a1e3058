/*
 * Validation for UnidadeOrcamentaria, adding nothing to the behaviour inherited from Validation.
 */
package br.gov.to.tce.validation.contestado.relacional;

import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;
import br.gov.to.tce.validation.Validation;

public class UnidadeOrcamentariaValidation  extends Validation<UnidadeOrcamentaria>{
	
}
