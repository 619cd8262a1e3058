/*
 * Checks a plan record's four yearly goal pairs: if any year has a nonzero financial goal with a
 * zero physical goal, one PPA1 error is collected locally, merged into the inherited message list,
 * and then the inherited model validation runs.
 */
package br.gov.to.tce.validation.contestado.orcamentario;

import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.orcamentario.Ppa;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class PpaValidation extends Validation<Ppa>{

	@Override
	public void validate(Ppa objeto) throws ValidationException {
		super.setModel(objeto);
		
		List<Mensagem> erros = new ArrayList<>();
		
		//Regra 1
		String chave = super.getKey();
		// All eight values are compared as floats, so none may be null; e.g. financial 1500 with
		// physical 0 in year 3 triggers the error, while financial 0 with physical 5 does not.
		if ((objeto.getMetaFinanceira1Ano().floatValue() != 0.0F && objeto.getMetaFisica1Ano().floatValue() == 0.0F) || (objeto.getMetaFinanceira2Ano().floatValue() != 0.0F && objeto.getMetaFisica2Ano().floatValue() == 0.0F)
				|| (objeto.getMetaFinanceira3Ano().floatValue() != 0.0F && objeto.getMetaFisica3Ano().floatValue() == 0.0F) || (objeto.getMetaFinanceira4Ano().floatValue() != 0.0F && objeto.getMetaFisica4Ano().floatValue() == 0.0F)) {
			
			erros.add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
    				"PPA1 - Se teve 'metaFinanceira' deve ter o correspondente 'metaFisica', ou seja, se 'metaFinanceira1Ano' for informado, deve-se informar também 'metaFisica1Ano'." + chave));
		}	
		
		super.getListMessages().addAll(erros);
		
		super.validateModel();
	}
}
