/*
 * Binds the generic Repository to BemAtivoImobilizado, with an EntityManager from a new
 * SicapFactory supplied at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.BemAtivoImobilizado;
import br.gov.to.tce.repository.Repository;

public class BemAtivoImobilizadoRepository extends Repository<BemAtivoImobilizado> {

	public BemAtivoImobilizadoRepository() {
		super(new SicapFactory().getEntityManager(), BemAtivoImobilizado.class);
	}

}
