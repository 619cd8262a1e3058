/*
 * Repository for Liquidacao records, built on an EntityManager from a new SicapFactory in the
 * constructor.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.Liquidacao;
import br.gov.to.tce.repository.Repository;

public class LiquidacaoRepository extends Repository<Liquidacao> {

	public LiquidacaoRepository() {
		super(new SicapFactory().getEntityManager(), Liquidacao.class);
	}

}
