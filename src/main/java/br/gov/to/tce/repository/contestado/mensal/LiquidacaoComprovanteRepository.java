/*
 * Binds the generic Repository to LiquidacaoComprovante, with an EntityManager from a new
 * SicapFactory supplied at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.LiquidacaoComprovante;
import br.gov.to.tce.repository.Repository;

public class LiquidacaoComprovanteRepository extends Repository<LiquidacaoComprovante> {

	public LiquidacaoComprovanteRepository() {
		super(new SicapFactory().getEntityManager(), LiquidacaoComprovante.class);
	}

}
