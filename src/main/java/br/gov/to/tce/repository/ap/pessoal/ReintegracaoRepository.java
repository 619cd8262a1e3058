/*
 * Supplies native SQL listing and counting the reinstatement records (Reintegracao) of one
 * submission. Rows belong to it when their chave joins an InfoRemessa row matching the
 * caller-bound named parameters remessa, exercicio and ug.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Reintegracao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class ReintegracaoRepository extends Repository<Reintegracao> {
	public ReintegracaoRepository() {
		super(new SicapFactory().getEntityManager(),Reintegracao.class);
	}
	public ReintegracaoRepository(EntityManager entityManager) {
		super(entityManager,Reintegracao.class);
	}
	/**
	 * Output columns match the reconduction extract. DataExercicio is formatted as dd/mm/yyyy
	 * (style 103). TipoAdmissao becomes a label for 1 to 8 and null otherwise. Admissao is matched
	 * on ad.id = R.id and Cargo through R.idCargo. Any row missing Admissao, Ato, Cargo or
	 * Servidor is excluded by the inner joins.
	 */
	public static String getQueryExtratoRemessa() {
		String sql = ""
				+""
				+ "  with  rein as (select  f.* from Reintegracao f join InfoRemessa i  on "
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
				+ "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n            ELSE null\n"
				+ "        END\n            as tipoAdmissao_label  "
				+ "from rein  R         join Admissao ad on ad.id = R.id  "
				+ "        join Ato at on R.idAto = at.id  "
				+ "        join Cargo C on R.idCargo = C.id  "
				+ "        join Servidor s on ad.idServidor = s.id ) "
				+ "select * from principal  " + "";
		return sql;
	}
	/**
	 * Returns one row, ct, counting the Reintegracao rows tied to the submission, before the joins
	 * the extract applies.
	 */
	public static String getQueryCountExtratoRemessa() {
		String sql = ""
				+ "with rein as (select count(1) ct from Reintegracao f "
				+ "join InfoRemessa i  on f.chave = i.chave"
				+ " and i.remessa=:remessa and i.exercicio =:exercicio "
				+ " and  i.idUnidadeGestora=:ug ) "
				+ "select ct from rein  " + "";
		return sql;
		
		
		
	}		
}
