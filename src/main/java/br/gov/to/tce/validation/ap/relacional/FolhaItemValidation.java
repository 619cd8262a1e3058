/*
 * Validates FolhaItem records both one at a time, in validate, and across the submission, in
 * RegraIFP01_v1. validate adds a message when the eSocial item code is 9952 or 9209 and
 * motivoFolhaSemRemuneracao is missing. RegraIFP01_v1 finds items of the current submission linked
 * to eSocial codes ending in 1000 whose RPPS and general social-security incidence flags are not
 * 1. It then adds one aggregated message to the submission.
 */
package br.gov.to.tce.validation.ap.relacional;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.relacional.FolhaItem;
import br.gov.to.tce.repository.ap.folha.RecolhimentoPrevidenciarioRepository;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;
import br.gov.to.tce.validation.ap.ValidaRemessaValidation;

import java.util.List;
import java.util.stream.Collectors;

public class FolhaItemValidation extends Validation<FolhaItem> {
	
	@Override
	public void validate(FolhaItem objeto) throws ValidationException {
		if(!RemessaAP.validarDados) {
			return;
		}
		
		this.setModel(objeto);
		super.validateModel();
		
		// The codes are compared as string literals first, so a null eSocial code fails both tests
		// and adds no message.
		if(("9952".equals(objeto.getCodigoFolhaItemESocial()) || "9209".equals(objeto.getCodigoFolhaItemESocial())) && objeto.getMotivoFolhaSemRemuneracao() == null) {
			super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Para a 'codigoFolhaItemESocial' = 9952 ou 9209 o campo 'codigoFolhaItemESocial' não pode ser nulo."));
		}
	}
  
	public void RegraIFP01_v1(RemessaAP objeto) throws ApplicationException
	{
		ValidaRemessaValidation.setAndamento("Verificando RegraIFP01_v1");
		// aspas simples duplicadas para manter a chave dentro do literal SQL
		String query = "select fi.codigoFolhaItem,\n" + 
				"       case when incidePrevidenciaRPPS = 0 then 'Não'\n" + 
				"        else 'Sim' end incidePrevidenciaRPPS,\n" + 
				"        case when incidePrevidenciaGeral = 0 then 'Não'\n" + 
				"        else 'Sim' end incidePrevidenciaGeral\n" + 
				"    from FolhaItem fi\n" + 
				"         join FolhaItemESocial fe on fi.idFolhaItemESocial = fe.id\n" + 
				"         where fe.codigoFolhaItemESocial like '%1000'\n" + 
				"            and not (fi.incidePrevidenciaRPPS = 1 or incidePrevidenciaGeral = 1)"+
				"and fi.chave ='" + String.valueOf(objeto.getRemessa().getChave()).replace("'", "''") +"' ";		

		RecolhimentoPrevidenciarioRepository repository = new RecolhimentoPrevidenciarioRepository();
		// Row columns are the item code, then the RPPS and general incidence flags, each shown as
		// 'Não' when 0 and 'Sim' otherwise. Only rows matching this submission's chave are
		// returned.
		List<Object[]> resultado = repository.listObject(query);
		if(resultado == null || resultado.isEmpty()) {return;}
		String erro = "";
		if(resultado.size() > 0)
		{
			erro += "RegraIFP01_v1 - É obrigatório incidência previdenciária para itens de folha associados a rubrica '1000 - Salário, vencimento, soldo' \n Valores encontrados: \n";
			// Only the first 20 rows are listed, while the full result is passed to
			// mensagemCompletarTamanho.
			for(Object[] object : resultado.stream().limit(20).collect(Collectors.toList()))
			{
				erro += "Codigo do Item: " + object[0] + "; incidePrevidenciaRPPS: " + object[1] + "; incidePrevidenciaGeral: "+ object [2]+ "\n";
			}	
			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado,erro);
			objeto.getErros().add(new Mensagem("FolhaItem", objeto.mensagem, erro));	

		}
	}
}
