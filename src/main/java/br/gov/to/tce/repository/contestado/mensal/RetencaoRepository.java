/*
 * Repository for Retencao records, using an EntityManager from a new SicapFactory.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.Retencao;
import br.gov.to.tce.repository.Repository;

public class RetencaoRepository extends Repository<Retencao> {

	public RetencaoRepository() {
		super(new SicapFactory().getEntityManager(), Retencao.class);
	}

}
