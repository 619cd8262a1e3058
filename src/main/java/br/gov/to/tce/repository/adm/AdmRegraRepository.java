/*
 * Loads validation rules that apply to a given exercise and remessa, using native SQL. A rule
 * applies when it starts at or before that point and its end is open or at or after it. getRegra
 * also drops rules with an exception for that exercise, remessa and unit, and adds an impeditiva
 * flag.
 */
package br.gov.to.tce.repository.adm;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.adm.AdmRegra;
import br.gov.to.tce.repository.Repository;

import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.ws.rs.core.Response;

public class AdmRegraRepository extends Repository<AdmRegra> {

	public AdmRegraRepository() {
		super(new SicapFactory().getEntityManager(), AdmRegra.class);
	}

	public AdmRegraRepository(EntityManager entityManager) {
		super(entityManager, AdmRegra.class);

	}

	/**
	 * Since AND binds tighter than OR, the six OR groups are separate cases of the start/end
	 * window. Example: a rule from 2019/3 to 2020/2 matches 2020 remessa 2 but not remessa 3.
	 * Query errors become ApplicationException with EXPECTATION_FAILED.
	 */
	public List<AdmRegra> getListaAdmRegra(String ug, int exercicio, int remessaInicial) throws ApplicationException {
		Query query = getEntityManager()
				.createNativeQuery("SELECT * FROM   AdmRegra a WHERE   " + "(a.exercicioInicial = " + exercicio
						+ ") AND (a.remessaInicial <= " + remessaInicial + ") AND (a.exercicioFinal IS NULL) " + " OR   " + "(a.exercicioInicial = " + exercicio
						+ ") AND (a.remessaInicial <= " + remessaInicial + ") AND (a.exercicioFinal = " + exercicio + ") AND   " + "(a.remessaFinal >= " + remessaInicial
						+ ") OR   " + "(a.exercicioInicial = " + exercicio + ") AND (a.remessaInicial <= " + remessaInicial + ") AND (a.exercicioFinal > "
						+ exercicio + ") OR   " + "(a.exercicioInicial < " + exercicio + ") AND (a.exercicioFinal IS NULL) OR   " + "(a.exercicioInicial < "
						+ exercicio + ") AND (a.exercicioFinal = " + exercicio + ") AND (a.remessaFinal >= " + remessaInicial + ") " + "OR   " + "(a.exercicioInicial < "
						+ exercicio + ") AND (a.exercicioFinal > " + exercicio + ") ",
						br.gov.to.tce.model.adm.AdmRegra.class);
		try {
			return Collections.checkedList(query.getResultList(), AdmRegra.class);

		} catch (Exception e) {
			throw new ApplicationException("Erro ao realizar a consulta.", Response.Status.EXPECTATION_FAILED);
		}

	}

	/**
	 * Each row holds the rule columns plus impeditiva. Impeditiva is 1 when exercicioImpeditiva is
	 * earlier, or the same with remessaImpeditiva at or above the remessa. Example: 2020/4 gives 1
	 * for 2020 remessa 2 and for 2021, and 0 for 2019. ?3 is the unit id checked against
	 * exceptions not covering all units.
	 */
	public List<Object> getRegra(String cnpj, int exercicio, int remessa) {
		EntityManager em = getEntityManager();
		Query query = em.createNativeQuery("Select *, case " + 
				"\twhen (a.exercicioImpeditiva = ?1 and a.remessaImpeditiva >= ?2) or a.exercicioImpeditiva < ?1 then 1" + 
				"\t\telse 0" + 
				" end as  impeditiva from admRegra a left join " + 
				"\tAdmRegraExcecao b on b.idRegra = a.id and b.EXERCICIO = ?1 and b.REMESSA = ?2 and (b.ALLUNITS = 1 or b.idUnidadeGestora = ?3) where (" + 
				"  ( " + 
				"\t(a.exercicioInicial = ?1 and a.remessaInicial <= ?2) or a.exercicioInicial < ?1" + 
				" )" + 
				"\tAND " + 
				" ( " + 
				"\t a.exercicioFinal is null or (a.exercicioFinal = ?1 and a.remessaFinal >= ?2)" + 
				" or a.exercicioFinal > ?1 " + 
				" )" + 
				"\t) and not exists (select 1 from AdmRegraExcecao c where c.idRegra = a.id and c.EXERCICIO = ?1 and c.REMESSA = ?2 and (c.ALLUNITS = 1 or c.idUnidadeGestora = ?3))");

		
		query.setParameter(1, exercicio);
		query.setParameter(2, remessa);
		query.setParameter(3, cnpj);
		 return query.getResultList();
		
	}

	public static void main(String[] args) {
		

	}

}
