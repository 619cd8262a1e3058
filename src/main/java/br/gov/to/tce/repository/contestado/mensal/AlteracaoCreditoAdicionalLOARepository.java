/*
 * Binds the generic Repository to the AlteracaoCreditoAdicionalLOA entity, using an EntityManager
 * obtained from a freshly created SicapFactory at construction time.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.AlteracaoCreditoAdicionalLOA;
import br.gov.to.tce.repository.Repository;

public class AlteracaoCreditoAdicionalLOARepository extends Repository<AlteracaoCreditoAdicionalLOA> {

	public AlteracaoCreditoAdicionalLOARepository() {
		super(new SicapFactory().getEntityManager(), AlteracaoCreditoAdicionalLOA.class);
	}

}
