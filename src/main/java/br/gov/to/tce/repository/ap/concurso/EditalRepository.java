/*
 * Repository for Edital entities with a lookup by gestora unit and edital number. It also has two
 * static native SQL strings, an extract and its count, both limited to one submission through
 * InfoRemessa and the named parameters :remessa, :exercicio and :ug.
 */
package br.gov.to.tce.repository.ap.concurso;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.concurso.Edital;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class EditalRepository extends Repository<Edital> {

	public EditalRepository() {
		super(new SicapFactory().getEntityManager(), Edital.class);
	}

	public EditalRepository(EntityManager entityManager) {
		super(entityManager, Edital.class);
	}

	/**
	 * Joins Edital to InfoRemessa on chave to find editais with the given number under the given
	 * unit id, using positional parameters ?1 and ?2. No result class is passed to
	 * createNativeQuery. Any exception is printed and null is returned, so callers must handle
	 * null as well as an empty list.
	 */
	public List<Edital> verificaSeEditalFoiCadastrado(String unidadeGestora, String numeroEdital) {
		Query query = getEntityManager()
				.createNativeQuery("select * from Edital ed inner join InfoRemessa i on " + "ed.chave = i.chave "
						+ "and i.idUnidadeGestora = ?1" + "     and ed.numeroEdital = ?2");
		query.setParameter(1, unidadeGestora);
		query.setParameter(2, numeroEdital);

		try {
			return query.getResultList();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Each date column is turned into dd/mm/yyyy text by SQL Server's convert style 103, so the
	 * extract returns strings rather than dates. tipoEdital keeps its raw code and also gets a
	 * label: 1 is 'Concurso Público', 2 is 'Processo Seletivo', and anything else is null.
	 */
	public static String getQueryExtratoRemessa() {

		return "  with  edit as (select  f.* from Edital f join InfoRemessa i  "
				+ "on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)"
				+ "\n,principal as (select   convert(varchar, R.dataInicioInscricoes,103) as dataInicioInscricoes,\n"
				+ "       convert(varchar, r.dataFimInscricoes ,103) as dataFimInscricoes ,\n "
				+ "   convert(varchar,  r.dataPublicacao ,103)  as dataPublicacao,\n"
				+ "       r.numeroEdital as numeroEdital,\n" + "       r.prazoValidade as prazoValidade,\n"
				+ "       r.tipoEdital  as tipoEdital,\n" + "       r.veiculoPublicacao as veiculoPublicacao ,\n"
				+ "       r.cnpjEmpresaOrganizadora as cnpjEmpresaOrganizadora,\n" + "       CASE\n "
				+ "           WHEN r.tipoEdital = 1 THEN 'Concurso Público'\n" + "            WHEN r.tipoEdital = 2 THEN 'Processo Seletivo'\n"
                + "            ELSE null\n" + "        END as tipoEdital_label " + " from edit R  " + " ) select * from principal  ";

	}

	/**
	 * Counts the same filtered Edital rows that feed the extract's first step.
	 */
	public static String getQueryCountExtratoRemessa() {
		return "with disponi as (select count(1) ct from Edital f join InfoRemessa i  "
				+ "on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug "
                + ") select ct from disponi  ";
	}

}
