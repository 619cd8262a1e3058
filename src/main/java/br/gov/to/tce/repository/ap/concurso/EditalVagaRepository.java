/*
 * Repository for EditalVaga entities that only binds the base Repository to this class, with
 * either a given EntityManager or one from a new SicapFactory.
 */
package br.gov.to.tce.repository.ap.concurso;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.concurso.EditalVaga;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class EditalVagaRepository extends Repository<EditalVaga> {

	public EditalVagaRepository() {
		super(new SicapFactory().getEntityManager(), EditalVaga.class);
	}

	public EditalVagaRepository(EntityManager entityManager) {
		super(entityManager, EditalVaga.class);
	}

}
