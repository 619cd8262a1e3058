/*
 * Repository for EditalAprovado entities that also supplies two static native SQL strings for a
 * submission extract. Both strings select only rows whose chave matches an InfoRemessa row for the
 * named parameters :remessa, :exercicio and :ug, and the caller must bind all three before running
 * them. The count query covers the same filtered set as the extract's first step.
 */
package br.gov.to.tce.repository.ap.concurso;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.concurso.EditalAprovado;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class EditalAprovadoRepository extends Repository<EditalAprovado> {

	/**
	 * Each call builds a new SicapFactory to get its EntityManager, so instances made this way do
	 * not share a persistence context with other repositories.
	 */
	public EditalAprovadoRepository() {
		super(new SicapFactory().getEntityManager(), EditalAprovado.class);
	}

	public EditalAprovadoRepository(EntityManager entityManager) {
		super(entityManager, EditalAprovado.class);
	}

	/**
	 * The aprovados step keeps this submission's rows. The principal step then inner-joins each
	 * row to its EditalVaga and Edital, so a row with no matching vaga or edital is left out.
	 * tipoEdital 1 becomes 'Concurso Público', 2 becomes 'Processo Seletivo', and any other code
	 * becomes null.
	 */
	public static String getQueryExtratoRemessa() {

		return "  with  aprovados as (select  f.* from EditalAprovado f join InfoRemessa i  "
				+ "on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)"
                + "\n,principal as (select E.cpf as cpf, e.nome as nome, e.numeroInscricao  as numeroInscricao, e.tipoConcorrencia  as tipoConcorrencia , "
                + "         ed.numeroEdital as numeroEdital," + "        ed.tipoEdital as tipoEdital, "
                + "        ev.codigoVaga as codigoVaga," + "         CASE "
                + "            WHEN ed.tipoEdital = 1 THEN 'Concurso Público' "
                + "            WHEN ed.tipoEdital = 2 THEN 'Processo Seletivo' "
                + "            ELSE null " + "        END as tipoEdital_label"
                + " from aprovados E" + "     join EditalVaga  Ev on E.idEditalVaga = Ev.id"
                + "     join Edital      Ed on Ev.idEdital = Ed.id "
                + ") select * from principal  ";

	}

	/**
	 * Counts the filtered EditalAprovado rows before the EditalVaga and Edital joins.
	 */
	public static String getQueryCountExtratoRemessa() {
		return "with aprov as (select count(1) ct from EditalAprovado f join InfoRemessa i  "
				+ "on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug "
                + ") select ct from aprov  ";
	}

}
