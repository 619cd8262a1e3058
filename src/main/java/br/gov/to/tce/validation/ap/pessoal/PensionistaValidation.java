/*
 * Checks a submission for Pensionista records whose origin CNPJ matches no existing unidade
 * gestora. It adds one aggregated error to the submission when any such record is found. The
 * repository query returns the rows, and each row becomes one line of the message.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.pessoal.Pensionista;
import br.gov.to.tce.repository.ap.pessoal.PensionistaRepository;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;

import java.util.List;

public class PensionistaValidation extends Validation<Pensionista> {
	
	public void RegraPE01_v1(RemessaAP objeto) throws ApplicationException
	{
		ValidaRemessaValidation.setAndamento("Verificando RegraPE01_v1");
		try
		{
			PensionistaRepository PensionistaRepository = new PensionistaRepository();
			// Each row holds the servant's CPF at index 0 and the origin CNPJ at index 1. A null
			// or empty list adds no error.
			List<Object[]> list = PensionistaRepository.verificaUnidadeGestoraOrigemPensionista(objeto);
			if (list != null && list.size() > 0)
			{
				String erro = "";
				erro += "RegraPE01_v1 - É necessário que o registro de Pensionista tenha o cnpj de origem iqual a uma unidade gestora preexistente!. \n Valores encontrados: \n  ";
				for(Object[] pensionista : list)
				{

					erro += "Pensionista: \n- cpfServidor: " + pensionista[0] + " - cnpjOrigem: " + pensionista[1] + ".\n";
				}
				erro = ValidaRemessaValidation.mensagemCompletarTamanho(list,erro);
				objeto.getErros().add(new Mensagem("Pensionista", objeto.mensagem," - " + erro));
			}
		}
		catch (Exception e) {
			// Any exception from the query or from building the message is only printed, so this
			// rule then adds no error and does not stop the rules that run after it.
			e.printStackTrace();
		}
	}
}
