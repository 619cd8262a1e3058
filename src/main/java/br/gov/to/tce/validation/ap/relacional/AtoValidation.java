/*
 * Validates Ato records. After the base-model checks, it splits numeroAto into a leading number
 * and a trailing four-digit year. It adds one format error when either part is out of range.
 */
package br.gov.to.tce.validation.ap.relacional;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.relacional.Ato;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.time.LocalDate;

public class AtoValidation extends Validation<Ato> {
	
	@Override
	public void validate(Ato objeto) throws ValidationException {
		if(!RemessaAP.validarDados) {
			return;
		}
		
		this.setModel(objeto);
		super.validateModel();
		
		// numeroAto must end in a four-digit year. For example, "122021" gives number 12 and year
		// 2021. Fewer than five characters or non-digit text adds the same format message.
		Integer numero;
		Integer ano;
		try {
			numero = Integer.valueOf(objeto.getNumeroAto().substring(0, objeto.getNumeroAto().length() - 4));
			ano = Integer.valueOf(objeto.getNumeroAto().substring((objeto.getNumeroAto().length() - 4)));
		} catch (NumberFormatException | IndexOutOfBoundsException e) {
			numero = 0;
			ano = 0;
		}

		// The number part is zero here when the value could not be parsed. For example, "0012021"
		// gives number 1 and year 2021 and passes, while a year before 1974 or after the current
		// year fails.
		if(numero == 0 || ano < 1974 || ano > LocalDate.now().getYear()) {
			super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, " O número do ato precisa ter formato de número (maior que zero) e ano (4 últimos dígitos)!. Ato: - numeroAto: " + objeto.getNumeroAto() + " - tipoAto: " + objeto.getTipoAto() + "."));
		}
	}
}
