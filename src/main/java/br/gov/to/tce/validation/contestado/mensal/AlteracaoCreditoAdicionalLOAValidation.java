/*
 * Validates an AlteracaoCreditoAdicionalLOA record with the inherited model checks only. The
 * record is stored with setModel first, because validateModel takes no argument.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.AlteracaoCreditoAdicionalLOA;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class AlteracaoCreditoAdicionalLOAValidation extends Validation<AlteracaoCreditoAdicionalLOA> {

    @Override
    public void validate(AlteracaoCreditoAdicionalLOA objeto) throws ValidationException {
        setModel(objeto);
        validateModel();
    }

}
