/*
 * Repository for CargoNome entities that only binds the base Repository to this class, taking a
 * caller's EntityManager or one from a new SicapFactory.
 */
package br.gov.to.tce.repository.ap.estatico;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.estatico.CargoNome;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class CargoNomeRepository extends Repository<CargoNome> {

	public CargoNomeRepository() {
		super(new SicapFactory().getEntityManager(), CargoNome.class);
	}

	public CargoNomeRepository(EntityManager entityManager) {
		super(entityManager, CargoNome.class);
	}

}
