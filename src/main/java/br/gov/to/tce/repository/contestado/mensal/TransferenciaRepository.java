/*
 * Repository for Transferencia records, built on an EntityManager taken from a new SicapFactory in
 * the constructor.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.Transferencia;
import br.gov.to.tce.repository.Repository;

public class TransferenciaRepository extends Repository<Transferencia> {

	public TransferenciaRepository() {
		super(new SicapFactory().getEntityManager(), Transferencia.class);
	}

}
