/*
 * Validates an EmpenhoTransferencia record with the inherited model checks only. The record is
 * stored with setModel first, because validateModel takes no argument.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.EmpenhoTransferencia;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class EmpenhoTransferenciaValidation extends Validation<EmpenhoTransferencia> {

    @Override
    public void validate(EmpenhoTransferencia objeto) throws ValidationException {
        super.setModel(objeto);
        validateModel();
    }

}
