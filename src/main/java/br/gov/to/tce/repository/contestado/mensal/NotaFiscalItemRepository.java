/*
 * Repository for NotaFiscalItem records, built on an EntityManager obtained from a new
 * SicapFactory in the constructor.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.NotaFiscalItem;
import br.gov.to.tce.repository.Repository;

public class NotaFiscalItemRepository extends Repository<NotaFiscalItem> {

	public NotaFiscalItemRepository() {
		super(new SicapFactory().getEntityManager(), NotaFiscalItem.class);
	}

}
