package br.gov.to.tce.validation.contestado.relacional;

import br.gov.to.tce.model.contestado.relacional.ContaReceitaOrcamentaria;
import br.gov.to.tce.validation.Validation;

/**
 * Declares no rules of its own; all behavior comes from Validation.
 */
public class ContaReceitaOrcamentariaValidation extends Validation<ContaReceitaOrcamentaria>{

}
