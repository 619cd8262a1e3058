/*
 * Runs only the inherited model checks on a NotaFiscal: the record is passed to setModel and then
 * validateModel, with no rules of its own.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.NotaFiscal;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

/**
 * Classe que efetua a validacao do objeto {@link NotaFiscal}.
 */
public class NotaFiscalValidation extends Validation<NotaFiscal>{

	@Override
	public void validate(NotaFiscal objeto) throws ValidationException {
		super.setModel(objeto);
		super.validateModel();
	}
}
