/*
 * Repository for FolhaItemESocial entities that only binds the base Repository to this class,
 * taking a given EntityManager or one from a new SicapFactory.
 */
package br.gov.to.tce.repository.ap.estatico;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.estatico.FolhaItemESocial;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class FolhaItemESocialRepository extends Repository<FolhaItemESocial> {
	
	
	public FolhaItemESocialRepository() {
		super(new SicapFactory().getEntityManager(), FolhaItemESocial.class);
	}
	


	public FolhaItemESocialRepository(EntityManager entityManager) {
		super(entityManager, FolhaItemESocial.class);
	}
}
