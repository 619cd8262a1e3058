/*
 * Sets the record as the model and runs only the inherited model validation, with no rules of its
 * own.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.SuperavitFinanceiro;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class SuperavitFinanceiroValidation extends Validation<SuperavitFinanceiro>{

	@Override
	public void validate(SuperavitFinanceiro objeto) throws ValidationException {
		
		super.setModel(objeto);
		
		super.validateModel();
	}
}
