/*
 * Repository for EditalHomologacao entities that only binds the base Repository to this entity
 * class, using either a caller's EntityManager or one from a new SicapFactory.
 */
package br.gov.to.tce.repository.ap.concurso;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.concurso.EditalHomologacao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class EditalHomologacaoRepository extends Repository<EditalHomologacao> {

	public EditalHomologacaoRepository() {
		super(new SicapFactory().getEntityManager(), EditalHomologacao.class);
	}

	public EditalHomologacaoRepository(EntityManager entityManager) {
		super(entityManager, EditalHomologacao.class);
	}

}
