package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.ReceitaDespesaExtraOrcamentaria;
import br.gov.to.tce.validation.Validation;

/**
 * Classe de validação do Model ReceitaDespesaExtraOrcamentaria
 */
public class ReceitaDespesaExtraOrcamentariaValidation extends Validation<ReceitaDespesaExtraOrcamentaria> {

}
