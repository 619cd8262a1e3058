/*
 * Binds the generic Repository to Empenho, using an EntityManager from a new SicapFactory.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.Empenho;
import br.gov.to.tce.repository.Repository;

public class EmpenhoRepository extends Repository<Empenho> {

	public EmpenhoRepository() {
		super(new SicapFactory().getEntityManager(), Empenho.class);
	}

}
