/*
 * Repository for AdmAutenticacao, built either on a new SicapFactory's EntityManager or on one the
 * caller supplies and shares.
 */
package br.gov.to.tce.repository.adm;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.adm.AdmAutenticacao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class AdmAutenticacaoRepository extends Repository<AdmAutenticacao> {

	public AdmAutenticacaoRepository() {
		super(new SicapFactory().getEntityManager(), AdmAutenticacao.class);
	}

	public AdmAutenticacaoRepository(EntityManager em) {
		super(em, AdmAutenticacao.class);
	}
}
