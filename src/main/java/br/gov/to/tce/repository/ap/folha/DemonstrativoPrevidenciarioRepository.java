/*
 * Repository for DemonstrativoPrevidenciario entities plus two static native SQL strings for a
 * submission extract. Both strings keep only rows linked through InfoRemessa by chave to the named
 * parameters :remessa, :exercicio and :ug. The extract then adds unit names and regime labels.
 */
package br.gov.to.tce.repository.ap.folha;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.folha.DemonstrativoPrevidenciario;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class DemonstrativoPrevidenciarioRepository extends Repository<DemonstrativoPrevidenciario> {

	public DemonstrativoPrevidenciarioRepository() {
		super(new SicapFactory().getEntityManager(), DemonstrativoPrevidenciario.class);
	}

	public DemonstrativoPrevidenciarioRepository(EntityManager entityManager) {
		super(entityManager, DemonstrativoPrevidenciario.class);
	}

	/**
	 * periodoReferencia becomes dd/mm/yyyy text through convert style 103. The unit name comes
	 * from a left join on CNPJ to the vwUnidadeGestora view in the Cadun database, so a row with
	 * no match is kept and udNome is null. regimePrevidencia keeps its raw code beside a label: 1
	 * is RGPS, 2 is RPPS, 3 is 'RPPS outros Entes', and anything else is null.
	 */
	public static String getQueryExtratoRemessa() {

		return "  with  DemonstrativoPrev as (select  f.* from DemonstrativoPrevidenciario f join InfoRemessa i  "
				+ "on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)"
                + "\n,principal as (select  R.aliquotaPatronal as aliquotaPatronal,\n"
				+ "       r.aliquotaRatFap as aliquotaRatFap,\n" + "       r.baseCalculo as baseCalculo,\n"
				+ "       r.cnpj as cnpj,\n" + "       r.cnpjRppsRequisitado as cnpjRppsRequisitado,\n"
				+ "       r.contribuicaoPatronal as contribuicaoPatronal,\n"
				+ "         convert(varchar, r.periodoReferencia,103) as periodoReferencia,\n"
				+ "       r.regimePrevidencia as regimePrevidencia,\n"
				+ "       ud.nome as udNome,\n" 
				+ "       CASE\n"
				+ "            WHEN r.regimePrevidencia= 1 THEN 'RGPS'\n"
				+ "            WHEN r.regimePrevidencia = 2 THEN 'RPPS'\n"
				+ "            WHEN r.regimePrevidencia = 3 THEN 'RPPS outros Entes'\n"
				+ "            ELSE null\n"
				+ "        END as regimePrevidenciario_label "
				+ " from DemonstrativoPrev R "
				+ "      left join Cadun..vwUnidadeGestora ud on R.cnpj = ud.CNPJ "
				+ ") select * from principal  ";

	}

	/**
	 * Counts the filtered rows without the unit-name join. Since that join is a left join, the
	 * count still matches the extract's row count whenever each CNPJ matches at most one view row.
	 */
	public static String getQueryCountExtratoRemessa() {
		return "with demonstrat as (select count(1) ct from DemonstrativoPrevidenciario f join InfoRemessa i  "
				+ "on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug "
                + ") select ct from demonstrat  ";
	}

}
