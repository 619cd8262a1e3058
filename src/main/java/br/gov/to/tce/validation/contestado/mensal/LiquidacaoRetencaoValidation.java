/*
 * Validates a LiquidacaoRetencao record with the inherited model checks only. It stores the record
 * with setModel before the argument-less validateModel runs.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.LiquidacaoRetencao;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class LiquidacaoRetencaoValidation extends Validation<LiquidacaoRetencao> {

    @Override
    public void validate(LiquidacaoRetencao objeto) throws ValidationException {
        super.setModel(objeto);
        super.validateModel();
    }

}
