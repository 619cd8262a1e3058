/*
 * Repository for RecolhimentoPrevidenciario rows. Besides the two constructors, it offers two
 * static builders of SQL text: one lists a remessa's recolhimentos with labelled codes, and one
 * counts them. Neither builder executes anything. The caller binds :remessa, :exercicio and :ug on
 * both.
 */
package br.gov.to.tce.repository.ap.folha;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.folha.RecolhimentoPrevidenciario;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class RecolhimentoPrevidenciarioRepository extends Repository<RecolhimentoPrevidenciario> {

	/**
	 * Obtains its EntityManager from a new SicapFactory, whereas the second constructor reuses one
	 * given by the caller.
	 */
	public RecolhimentoPrevidenciarioRepository() {
		super(new SicapFactory().getEntityManager(), RecolhimentoPrevidenciario.class);
	}

	public RecolhimentoPrevidenciarioRepository(EntityManager entityManager) {
		super(entityManager, RecolhimentoPrevidenciario.class);
	}

	/**
	 * Selects every column of the remessa's recolhimentos in the Recolhi CTE, then projects them
	 * in principal. houvePagamento 1/0 becomes 'Sim'/'Não' and regimePrevidenciario 1–3 becomes a
	 * label, with null for any other code. dataPagamento is formatted with convert style 103
	 * (dd/mm/yyyy).
	 */
	public static String getQueryExtratoRemessa() {
		return "  with  Recolhi as (select " + 
				" f.* from RecolhimentoPrevidenciario f  " + 
				" join InfoRemessa i  on f.chave = i.chave " + 
				" and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug) " + 
				",principal as (" + 
				"select " + 
				" R.cnpjOrgaoDestino as cnpjOrgaoDestino,\n" + 
				"         CASE\n" + 
				"            WHEN r.houvePagamento = 1 THEN 'Sim'\n" + 
				"            WHEN r.houvePagamento = 0 THEN 'N\u00e3o'\n" + 
				"            ELSE null\n" + 
				"        END as houvePagamento,\n" + 
				"        CASE\n" + 
				"            WHEN r.regimePrevidenciario = 1 THEN 'RGPS'\n" + 
				"            WHEN r.regimePrevidenciario = 2 THEN 'RPPS'\n" + 
				"            WHEN r.regimePrevidenciario = 3 THEN 'RPPS outros Entes'\n" + 
				"            ELSE null\n" + 
				"        END as regimePrevidenciario,\n" + 
				"        r.anoCompetencia as anoCompetencia,\n" + 
				"        r.numeroPagamento as numeroPagamento,\n" + 
				"        convert(varchar,   r.dataPagamento ,103)  as dataPagamento ,\n" + 
				"        r.servidorPatronal as servidorPatronal,\n" + 
				"        r.servidorSegurado as servidorSegurado,\n" + 
				"        r.contribuitesIndividuaisSegurado as  contribuitesIndividuaisSegurado,\n" + 
				"        r.outrasEntidades as  outrasEntidades ,\n" + 
				"        r.salarioFamilia as salarioFamilia ,\n" + 
				"        r.salarioMaternidade as  salarioMaternidade  ,\n" + 
				"        r.deducoes as deducoes ,\n" + 
				"        r.acrescimos as acrescimos ,\n" + 
				"        r.valorPago as valorPago " + 
				" from Recolhi R " + 
				" ) select * from principal  ";
	}
	
	/**
	 * Counts the same filtered RecolhimentoPrevidenciario set that the extract's Recolhi CTE
	 * selects. No further joins are applied, so the count matches the extract's row count.
	 */
	public static String getQueryCountExtratoRemessa() {
		return "with recolhi as (select count(1) ct from RecolhimentoPrevidenciario f"
				+ " join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from recolhi  ";
	}
	
}
