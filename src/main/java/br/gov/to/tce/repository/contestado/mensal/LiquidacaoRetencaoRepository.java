/*
 * Binds the generic Repository to LiquidacaoRetencao, using an EntityManager obtained from a new
 * SicapFactory at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.LiquidacaoRetencao;
import br.gov.to.tce.repository.Repository;

public class LiquidacaoRetencaoRepository extends Repository<LiquidacaoRetencao> {

	public LiquidacaoRetencaoRepository() {
		super(new SicapFactory().getEntityManager(), LiquidacaoRetencao.class);
	}

}
