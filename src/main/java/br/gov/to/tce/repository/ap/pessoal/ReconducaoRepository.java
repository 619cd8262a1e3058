/*
 * Supplies native SQL listing and counting the reconduction records (Reconducao) of one
 * submission. The InfoRemessa join on chave, filtered by the caller-bound named parameters
 * remessa, exercicio and ug, decides which rows belong to it.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Reconducao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class ReconducaoRepository extends Repository<Reconducao> {
	public ReconducaoRepository() {
		super(new SicapFactory().getEntityManager(),Reconducao.class);
	}
	public ReconducaoRepository(EntityManager entityManager) {
		super(entityManager,Reconducao.class);
	}
	/**
	 * DataExercicio comes out as dd/mm/yyyy through style 103. TipoAdmissao codes 1 to 8 get
	 * labels and any other code gets null. Cargo is reached through R.idCargo and Admissao through
	 * ad.id = R.id. Inner joins to Admissao, Ato, Cargo and Servidor drop any row lacking one of
	 * them.
	 */
	public static String getQueryExtratoRemessa() {
		String sql = ""
				+""
				+ "  with  rec as (select  f.* from Reconducao f join InfoRemessa i  on "
				+ "f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n"
				+ ",principal as (select   convert(varchar, r.dataExercicio, 103)  as dataExercicio,"
				+ "         ad.matriculaServidor  as matriculaServidor,         s.nome as nome_servidor ,"
				+ "s.cpfServidor as cpfServidor, "
				+ "        at.numeroAto as numeroAto, C.nomeCargo as nomeCargo,"
				+ "C.codigoCargo as codigoCargo, "
				+ "        CASE\n            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n"
				+ "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n"
				+ "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n"
				+ "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n"
				+ "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n"
				+ "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n"
				+ "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n"
				+ "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n"
				+ "            ELSE null\n        END\n            as tipoAdmissao_label  "
				+ "from rec  R         join Admissao ad on ad.id = R.id  "
				+ "        join Ato at on R.idAto = at.id  "
				+ "        join Cargo C on R.idCargo = C.id  "
				+ "        join Servidor s on ad.idServidor = s.id ) "
				+ "select * from principal  " + "";
		return sql;
	}
	/**
	 * Returns a single row, ct, counting the Reconducao rows linked to the submission, before the
	 * extract's four joins.
	 */
	public static String getQueryCountExtratoRemessa() {
		String sql = ""
				+ "with rec as (select count(1) ct from Reconducao f "
				+ "join InfoRemessa i  on f.chave = i.chave"
				+ " and i.remessa=:remessa and i.exercicio =:exercicio "
				+ " and  i.idUnidadeGestora=:ug ) "
				+ "select ct from rec  " + "";
		return sql;
		
		
		
	}	
}
