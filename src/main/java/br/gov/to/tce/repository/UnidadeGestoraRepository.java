/*
 * Repository for UnidadeGestora: one constructor takes an EntityManager from a new SicapFactory,
 * the other shares the caller's.
 */
package br.gov.to.tce.repository;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.UnidadeGestora;

import javax.persistence.EntityManager;

public class UnidadeGestoraRepository extends Repository<UnidadeGestora> {

	public UnidadeGestoraRepository() {
		super(new SicapFactory().getEntityManager(), UnidadeGestora.class);
	}

	public UnidadeGestoraRepository(EntityManager em) {
		super(em, UnidadeGestora.class);
	}
}
