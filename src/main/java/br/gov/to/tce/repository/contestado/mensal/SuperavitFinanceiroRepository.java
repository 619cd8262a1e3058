/*
 * Binds the generic Repository to SuperavitFinanceiro, with an EntityManager from a new
 * SicapFactory supplied at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.SuperavitFinanceiro;
import br.gov.to.tce.repository.Repository;

public class SuperavitFinanceiroRepository extends Repository<SuperavitFinanceiro> {

	public SuperavitFinanceiroRepository() {
		super(new SicapFactory().getEntityManager(), SuperavitFinanceiro.class);
	}

}
