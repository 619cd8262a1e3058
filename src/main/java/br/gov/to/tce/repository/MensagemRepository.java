/*
 * Gives Mensagem entities the generic Repository operations, with the EntityManager taken from a
 * new SicapFactory or supplied by the caller.
 */
package br.gov.to.tce.repository;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.Mensagem;

import javax.persistence.EntityManager;

public class MensagemRepository extends Repository<Mensagem> {

	public MensagemRepository() {
		super(new SicapFactory().getEntityManager(), Mensagem.class);
	}

	public MensagemRepository(EntityManager em) {
		super(em, Mensagem.class);
	}
}
