/*
 * Validates an EmpenhoMovimento record with the inherited model checks alone. It stores the record
 * with setModel before the argument-less validateModel runs.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.EmpenhoMovimento;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class EmpenhoMovimentoValidation extends Validation<EmpenhoMovimento> {

    @Override
    public void validate(EmpenhoMovimento objeto) throws ValidationException {
        super.setModel(objeto);
        validateModel();
    }

}
