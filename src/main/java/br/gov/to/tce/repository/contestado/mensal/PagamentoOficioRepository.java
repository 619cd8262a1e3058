/*
 * Binds the generic Repository to PagamentoOficio, using an EntityManager obtained from a new
 * SicapFactory at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.PagamentoOficio;
import br.gov.to.tce.repository.Repository;

public class PagamentoOficioRepository extends Repository<PagamentoOficio> {

	public PagamentoOficioRepository() {
		super(new SicapFactory().getEntityManager(), PagamentoOficio.class);
	}

}
