/*
 * Supplies the native SQL for listing and counting the pension records (Pensao) of one submission.
 * Rows are selected through InfoRemessa by the named parameters remessa, exercicio and ug, which
 * the caller binds. The extract keeps the raw revisao and compensassaoPrevidenciaria values and
 * adds label columns beside them.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Pensao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class PensaoRepository extends Repository<Pensao> {
	public PensaoRepository() {
		super(new SicapFactory().getEntityManager(),Pensao.class);
	}
	public PensaoRepository(EntityManager entityManager) {
		super(entityManager,Pensao.class);
	}
	
	/**
	 * Admissao is matched on ad.id = p.id, using the Pensao row's own id. Flags 1 and 0 map to
	 * 'Sim' and 'Nao', and any other value maps to null. DataObito is converted with style 103
	 * (dd/mm/yyyy). Rows lacking a matching Admissao, Ato or Servidor are dropped by the inner
	 * joins.
	 */
	public static String getQueryExtratoRemessa() {
		String sql = ""
				+""
				+ "  with  pens as (select  f.* from Pensao f join InfoRemessa i  on "
				+ "f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n"
				+ ",principal as (select  P.compensassaoPrevidenciaria as compensassaoPrevidenciaria ,\n"
				+ "         convert(varchar,  p.dataObito ,103) dataObito, \n         p.revisao as revisao,\n "
				+ "       ad.matriculaServidor as matriculaServidor,\n "
				+ "       s.nome as nome_servidor ,\n "
				+ "       at.numeroAto as numero_ato,\n"
				+ "        CASE\n            WHEN P.revisao = 1 THEN 'Sim'\n"
				+ "            WHEN P.revisao = 0 THEN 'Nao'\n"
				+ "            ELSE null\n"
				+ "        END\n"
				+ "     as revisao_label,\n"
				+ "        CASE\n"
				+ "            WHEN P.compensassaoPrevidenciaria = 1 THEN 'Sim'\n"
				+ "            WHEN P.compensassaoPrevidenciaria = 0 THEN 'Nao'\n"
				+ "            ELSE null\n        END\n     "
				+ "as compensassaoPrevidenciaria_label,\n        "
				+ "CASE\n            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n"
				+ "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n"
				+ "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n"
				+ "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n"
				+ "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n"
				+ "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n"
				+ "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n"
				+ "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n"
				+ "            ELSE null\n        "
				+ "END\n            as tipoAdmissao_label  "
				+ "from pens  "
				+ "P        join Admissao ad on ad.id = p.id\n"
				+ "        join Ato at on P.idAto = at.id\n"
				+ "        join Servidor s on ad.idServidor = s.id ) "
				+ "select * from principal  " + "";
		return sql;		
	}
	/**
	 * Yields one row, ct, counting the Pensao rows tied to the submission before any of the
	 * extract's joins.
	 */
	public static String getQueryCountExtratoRemessa() {
		String sql = ""
				+ "with pens as (select count(1) ct from Pensao f "
				+ "join InfoRemessa i  on f.chave = i.chave"
				+ " and i.remessa=:remessa and i.exercicio =:exercicio "
				+ " and  i.idUnidadeGestora=:ug ) "
				+ "select ct from pens  " + "";
		return sql;
		
		
		
	}	
}
