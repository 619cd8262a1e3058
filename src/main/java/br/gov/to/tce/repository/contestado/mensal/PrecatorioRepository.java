/*
 * Repository for Precatorio records, built on an EntityManager from a new SicapFactory in the
 * constructor.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.Precatorio;
import br.gov.to.tce.repository.Repository;

public class PrecatorioRepository  extends Repository<Precatorio>{

	public PrecatorioRepository() {
		super(new SicapFactory().getEntityManager(), Precatorio.class);
	}

}
