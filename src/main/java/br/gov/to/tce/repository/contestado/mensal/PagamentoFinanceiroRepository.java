/*
 * Repository for PagamentoFinanceiro records, using an EntityManager taken from a freshly created
 * SicapFactory each time one is constructed.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.PagamentoFinanceiro;
import br.gov.to.tce.repository.Repository;

public class PagamentoFinanceiroRepository extends Repository<PagamentoFinanceiro> {

	public PagamentoFinanceiroRepository() {		
		super(new SicapFactory().getEntityManager(), PagamentoFinanceiro.class);
	}

}
