/*
 * Runs only the inherited model checks on a NotaFiscalItem: the record is passed to setModel and
 * then validateModel, with no rules of its own.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.NotaFiscalItem;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

/**
 * Classe que efetua a validacao do objeto {@link NotaFiscalItem}.
 */
public class NotaFiscalItemValidation extends Validation<NotaFiscalItem>{

	@Override
	public void validate(NotaFiscalItem objeto) throws ValidationException {
		super.setModel(objeto);
		super.validateModel();
	}
}
