/*
 * The validate override stores the ContaCorrente record with setModel and nothing more.
 * validateModel is not called here.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.ContaCorrente;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class ContaCorrenteValidation extends Validation<ContaCorrente> {

    @Override
    public void validate(ContaCorrente objeto) throws ValidationException {
        setModel(objeto);
    }

}
