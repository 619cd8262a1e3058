/*
 * Repository for BalanceteReceita records, backed by an EntityManager taken from a new
 * SicapFactory when constructed.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.BalanceteReceita;
import br.gov.to.tce.repository.Repository;

public class BalanceteReceitaRepository extends Repository<BalanceteReceita>{

	public BalanceteReceitaRepository() {	
		super(new SicapFactory().getEntityManager(), BalanceteReceita.class);
	}

}
