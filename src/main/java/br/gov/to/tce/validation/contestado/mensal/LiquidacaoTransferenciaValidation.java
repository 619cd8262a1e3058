/*
 * Validates a LiquidacaoTransferencia record with the inherited model checks alone. The record is
 * stored with setModel first, because validateModel takes no argument.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.LiquidacaoTransferencia;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class LiquidacaoTransferenciaValidation extends Validation<LiquidacaoTransferencia> {

    @Override
    public void validate(LiquidacaoTransferencia objeto) throws ValidationException {
        super.setModel(objeto);
        validateModel();
    }
}
