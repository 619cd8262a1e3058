/*
 * Binds the generic Repository to MovimentoContabil, using an EntityManager from a new
 * SicapFactory at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.MovimentoContabil;
import br.gov.to.tce.repository.Repository;

public class MovimentoContabilRepository extends Repository<MovimentoContabil> {

	public MovimentoContabilRepository() {
		super(new SicapFactory().getEntityManager(), MovimentoContabil.class);
	}

}
