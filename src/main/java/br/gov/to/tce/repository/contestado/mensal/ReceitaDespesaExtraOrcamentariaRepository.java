/*
 * Binds the generic Repository to the ReceitaDespesaExtraOrcamentaria entity, using an
 * EntityManager obtained from a freshly created SicapFactory at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.ReceitaDespesaExtraOrcamentaria;
import br.gov.to.tce.repository.Repository;

public class ReceitaDespesaExtraOrcamentariaRepository extends Repository<ReceitaDespesaExtraOrcamentaria> {

	public ReceitaDespesaExtraOrcamentariaRepository() {
		super(new SicapFactory().getEntityManager(), ReceitaDespesaExtraOrcamentaria.class);
	}
	

}
