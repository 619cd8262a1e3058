/*
 * Validates Servidor data in two ways. validate checks one record at a time and adds messages to
 * the inherited list. The RegraSER methods run checks across the whole loaded submission and add
 * at most one aggregated Mensagem each to the RemessaAP error list. Per-record checks cover the
 * spouse and mother CPFs and, for Brazilian servants, the address and voter-registration fields.
 * SER1 and SER3 query the database directly, while SER2 sends CPFs from the repository to a remote
 * service. Each rule reports its progress through ValidaRemessaValidation before it runs.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.pessoal.Servidor;
import br.gov.to.tce.repository.ap.pessoal.ServidorRepository;
import br.gov.to.tce.service.Services;
import br.gov.to.tce.util.Cpf;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public class ServidorValidation extends Validation<Servidor> {
	@Override
	public void validate(Servidor objeto) throws ValidationException {
		// When the global validarDados flag is off, nothing is checked, not even the base-class
		// model checks at the end.
		if(!RemessaAP.validarDados) {
			return;
		}
		
		// Stores the record for the validateModel call at the end of this method.
		this.setModel(objeto);
		
		// A missing spouse CPF is accepted; only a present value must pass the Cpf check, and the
		// same holds for the mother's CPF below.
		if(objeto.getCpfConjuge() != null) {
			Cpf cpf = new Cpf();
			if(!cpf.isCPF(objeto.getCpfConjuge())) {
				super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Informe um CPF válido para o campo 'cpfConjuge'! (cpfServidor: " + objeto.getCpfServidor() + ")"));
			}
		}
		if(objeto.getCpfMae() != null) {
			Cpf cpf = new Cpf();
			if(!cpf.isCPF(objeto.getCpfMae())) {
				super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Informe um CPF válido para o campo 'cpfMae'!"));
			}
		}
		// The country test ignores case, so "br" also counts as Brazil. Any other or missing
		// country skips both checks below.
		if(objeto.getSiglaPais() != null && "BR".equalsIgnoreCase(objeto.getSiglaPais())) {
			// The error is raised only when both municipality code and district are missing;
			// either one alone is enough.
			if(objeto.getCodigoMunicipio() == null && objeto.getDistrito() == null) {
				super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Caso o campo 'codigoMunicipio' não seja cadastrado, é necessário o preeenchimento do campo 'distrito'! CPF: " + objeto.getCpfServidor()));
			}
			
			// A single missing field among the five raises one message that prints all five
			// values, nulls included.
			if(objeto.getSiglaEstado() == null || objeto.getTituloEleitorUf() == null || objeto.getTituloEleitorSecao() == null ||
					objeto.getTituloEleitorZona() == null || objeto.getTituloEleitor() == null) {
				super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Para servidores brasileiros, todos os campos a seguir devem existir e conter valores: \n (siglaEstado = '" + objeto.getSiglaEstado() + "', tituloEleitorUf = '" + objeto.getTituloEleitorUf() + "', tituloEleitorSecao = '" + objeto.getTituloEleitorSecao() + "', tituloEleitorZona = '" + objeto.getTituloEleitorZona() + "', tituloEleitor = '" + objeto.getTituloEleitor() + "') CPF: " + objeto.getCpfServidor()));
			}
		}
		// Base-class checks run after the custom ones and add to the same message list.
		super.validateModel();
	}
  
	public void RegraSER1_v1(RemessaAP objeto) throws ApplicationException
	{
		ValidaRemessaValidation.setAndamento("Verificando RegraSER1_v1");
		// The left join keeps Brazilian servants whose municipality code matches no Municipio IBGE
		// code. Rows that have a district are excluded.
		String query = "select distinct cpfServidor, a.nome, codigoMunicipio, distrito from Servidor a left join    Municipio b on cast(a.codigoMunicipio as bigint) = b.ibge  where b.id is null and a.distrito is null and siglaPais = 'BR'";
		ServidorRepository ServidorRepository = new ServidorRepository();
		List<Object[]> resultado = ServidorRepository.listObject(query);
		if(resultado == null || resultado.isEmpty()) {return;}
		String erro = "";
		if(resultado.size() > 0)
		{
			erro += "SER1 - O campo 'codigoMunicipio' do arquivo 'Servidor' deve conter um código do IBGE válido ou o campo distrito deve ser preenchido. \n Valores encontrados: \n  ";
			// Only the first 20 rows are written into the message, while the full result list is
			// passed to mensagemCompletarTamanho.
			for(Object[] object : resultado.stream().limit(20).collect(Collectors.toList()))
			{
				erro += " cpfServidor: " + object[0] + ";  nome: " + object[1] + ";  codigoMunicipio: " + object[2] + "; \n ";
			}	
			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado,erro);
			objeto.getErros().add(new Mensagem("Servidor", objeto.mensagem, erro));	

		}
	}
	public void RegraSER2_v1(RemessaAP objeto) throws ApplicationException
	{
		try {
			ValidaRemessaValidation.setAndamento("Verificando RegraSER2_v1");
			ServidorRepository ServidorRepository = new ServidorRepository();
			// regraRppsAntigos supplies the entries to check. A null or empty result ends the rule
			// before any remote call.
			List<Object[]> resultadoCpfs = ServidorRepository.regraRppsAntigos(objeto);

			if(resultadoCpfs == null || resultadoCpfs.isEmpty()) {return;}
			String cpfs = "";

			// Joins the entries with commas and no spaces, so three entries give "a,b,c". The
			// result is sent as a single path segment.
			for (Integer i = 0; i < resultadoCpfs.size() ; i++) {
				if(i == 0) {
					cpfs += String.valueOf(resultadoCpfs.get(i));

				}else {
					cpfs += ","+String.valueOf(resultadoCpfs.get(i));
				}
			}

			Client client = ClientBuilder.newClient();
			WebTarget webTarget = client.target(Services.getUrl() + "sicapap/verificarAposentados");
			// The final address is the service base plus "sicapap/verificarAposentados", then the
			// unit id, then the joined list; the request asks for a plain-text reply.
			webTarget  = webTarget.path(objeto.getRemessa().getIdUnidadeGestora()).path(cpfs);
			Invocation.Builder invocationBuilder = webTarget.request(MediaType.TEXT_PLAIN);
			Response response = invocationBuilder.get();
			String resultado = response.readEntity(String.class);
			// Replies of five characters or fewer, such as "[]", count as no offending servants
			// and add no error.
			if(resultado != null && resultado.length() > 5) {
				String erro = "SER2 - Servidores desligados devem ter sido enviados pelas unidades gestora de origem para que seja possível o envio por um RPPS: \n Valores encontrados: \n  ";

				// Strips the brackets and splits on ", ", so a reply of "[a, b]" yields two
				// cpfServidor lines.
				String [] cpfsRetornados = resultado.replace("[", "").replace("]", "").split(", ");
				for (String s : cpfsRetornados) {
					erro += "cpfServidor: " + s + "; \n ";
				}
				erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultadoCpfs,erro);
				objeto.getErros().add(new Mensagem("Servidor", objeto.mensagem, erro));
				System.out.println(erro);
			}
		}catch (Exception e) {
			// Any failure, including a network or service error, is only printed, so no error is
			// added for this rule.
			e.printStackTrace();
		}

	}
  
	public void RegraSER3_v1(RemessaAP objeto) throws ApplicationException
	{
		ValidaRemessaValidation.setAndamento("Verificando RegraSER3_v1");
		// The cpfs set holds CPFs of servants that have an admission whose chave appears in
		// inforemessa. A servant is reported only when it has no admission row of its own and its
		// CPF is not in that set.
		String query = "with cpfs as (select distinct cpfServidor from Servidor sa join Admissao ada on sa.id = ada.idServidor join inforemessa i on i.chave = ada.chave )"
				+ "select distinct s.cpfServidor, s.nome from Servidor s" + 
				"     left join Admissao ad on s.id = ad.idServidor" + 
				"     where ad.id is null and not exists (select 1 from cpfs sa where sa.cpfServidor = s.cpfServidor) "; 		

		ServidorRepository ServidorRepository = new ServidorRepository();
		List<Object[]> resultado = ServidorRepository.listObject(query);
		if(resultado == null || resultado.isEmpty()) {return;}
		String erro = "";
		if(resultado.size() > 0)
		{
			erro += "\nSER3 - Os servidores cadastrados devem ter pelo menos uma admissão. \n Servidores sem admissão: \n  ";
			for(Object[] object : resultado.stream().limit(20).collect(Collectors.toList()))
			{
				erro += " cpfServidor: " + object[0] + ";  nome: " + object[1] + ";  \n ";
			}	
			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado,erro);
			objeto.getErros().add(new Mensagem("Servidor", objeto.mensagem, erro));	

		}
	}
}
