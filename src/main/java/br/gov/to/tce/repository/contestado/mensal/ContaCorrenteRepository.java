/*
 * Repository for ContaCorrente records, using an EntityManager taken from a new SicapFactory each
 * time one is constructed.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.ContaCorrente;
import br.gov.to.tce.repository.Repository;

public class ContaCorrenteRepository extends Repository<ContaCorrente>{
	
	public ContaCorrenteRepository() {
		super(new SicapFactory().getEntityManager(), ContaCorrente.class);
	}
	
}
