/*
 * Binds the generic Repository to NotaFiscal, with an EntityManager from a new SicapFactory at
 * construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.NotaFiscal;
import br.gov.to.tce.repository.Repository;

public class NotaFiscalRepository extends Repository<NotaFiscal> {

	public NotaFiscalRepository() {
		super(new SicapFactory().getEntityManager(), NotaFiscal.class);
	}

}
