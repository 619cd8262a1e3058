/*
 * Supplies native SQL that lists and counts the readaptation records (Readaptacao) of one
 * submission. Rows are chosen through InfoRemessa using the named parameters remessa, exercicio
 * and ug, which the caller binds before running either string.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Readaptacao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class ReadaptacaoRepository extends Repository<Readaptacao> {
	public ReadaptacaoRepository() {
		super(new SicapFactory().getEntityManager(),Readaptacao.class);
	}
	public ReadaptacaoRepository(EntityManager entityManager) {
		super(entityManager,Readaptacao.class);
	}
	
	/**
	 * Each row carries dataInicio as dd/mm/yyyy (style 103) and the tipoAdmissao label, where
	 * codes outside 1 to 8 give null. It also carries the server's name and CPF, the act number,
	 * and the Cargo name and code found through R.idCargo. Admissao is matched on ad.id = R.id. A
	 * row missing any of the four joined records is left out.
	 */
	public static String getQueryExtratoRemessa() {
		String sql = ""
				+""
				+ "  with  readap as (select  f.* from Readaptacao f join InfoRemessa i  on "
				+ "f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n"
				+ ",principal as (select    convert(varchar,   R.dataInicio ,103)  as dataInicio,\n"
				+ "        ad.matriculaServidor as  matriculaServidor,\n"
				+ "        CASE\n            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n"
				+ "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n"
				+ "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n"
				+ "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n"
				+ "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n"
				+ "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n"
				+ "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n"
				+ "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n"
				+ "            ELSE null\n        END\n            as tipoAdmissao_label,\n"
				+ "        s.nome as nome_servidor ,\n"
				+ "        s.cpfServidor as cpfServidor,\n"
				+ "        at.numeroAto as numeroAto,\n"
				+ "        C.nomeCargo as nomeCargo,\n        C.codigoCargo as codigoCargo "
				+ " from readap  R         "
				+ "join Admissao ad on ad.id = R.id\n"
				+ "         join Ato at on R.idAto = at.id\n"
				+ "         join Cargo C on R.idCargo = C.id\n"
				+ "         join Servidor s on ad.idServidor = s.id ) "
				+ "select * from principal  " + "";
		return sql;		
	}	
	/**
	 * One row, ct, counting the Readaptacao rows tied to the submission, taken before the joins to
	 * Admissao, Ato, Cargo and Servidor.
	 */
	public static String getQueryCountExtratoRemessa() {
		String sql = ""
				+ "with readap as (select count(1) ct from Readaptacao f "
				+ "join InfoRemessa i  on f.chave = i.chave"
				+ " and i.remessa=:remessa and i.exercicio =:exercicio "
				+ " and  i.idUnidadeGestora=:ug ) "
				+ "select ct from readap  " + "";
		return sql;
		
		
		
	}
	
	
}
