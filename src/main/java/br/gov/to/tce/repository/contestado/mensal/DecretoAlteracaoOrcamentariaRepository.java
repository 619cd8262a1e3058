/*
 * Binds the generic Repository to the DecretoAlteracaoOrcamentaria entity, using an EntityManager
 * that a new SicapFactory supplies when this is constructed.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.DecretoAlteracaoOrcamentaria;
import br.gov.to.tce.repository.Repository;

public class DecretoAlteracaoOrcamentariaRepository extends Repository<DecretoAlteracaoOrcamentaria>  {

	public DecretoAlteracaoOrcamentariaRepository() {
		super(new SicapFactory().getEntityManager(), DecretoAlteracaoOrcamentaria.class);
	}

}
