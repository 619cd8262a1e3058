/*
 * Repository for Convenio records, built on an EntityManager from a freshly created SicapFactory
 * in the constructor.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.Convenio;
import br.gov.to.tce.repository.Repository;

public class ConvenioRepository extends Repository<Convenio> {

	public ConvenioRepository() {
		super(new SicapFactory().getEntityManager(), Convenio.class);
		
	}

}
