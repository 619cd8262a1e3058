/*
 * Repository for UnidadeGestoraRpps entities with a lookup that matches a CNPJ against the RPPS
 * column, using either a given EntityManager or one from a new SicapFactory.
 */
package br.gov.to.tce.repository.ap.estatico;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.estatico.UnidadeGestoraRpps;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class UnidadeGestoraRppsRepository extends Repository<UnidadeGestoraRpps> {

	public UnidadeGestoraRppsRepository() {
		super(new SicapFactory().getEntityManager(), UnidadeGestoraRpps.class);
	}

	public UnidadeGestoraRppsRepository(EntityManager entityManager) {
		super(entityManager, UnidadeGestoraRpps.class);
	}

	/**
	 * The native query is mapped to UnidadeGestoraRpps and compares the argument with cnpjRpps
	 * through positional parameter ?1. A non-empty list means the CNPJ appears as an RPPS, and an
	 * empty list means it does not. Any exception is printed and null is returned.
	 */
	public List<UnidadeGestoraRpps> verificaSeUnidadeGestoraERpps(String unidadeGestora) {
		Query query = getEntityManager().createNativeQuery(
				"select * from UnidadeGestoraRpps up  where up.cnpjRpps = ?1" + "    ", UnidadeGestoraRpps.class);
		query.setParameter(1, unidadeGestora);

		try {
			return query.getResultList();

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

}
