/*
 * Repository for EmpenhoMovimento records, built on an EntityManager taken from a new SicapFactory
 * at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.EmpenhoMovimento;
import br.gov.to.tce.repository.Repository;

public class EmpenhoMovimentoRepository extends Repository<EmpenhoMovimento> {

	public EmpenhoMovimentoRepository() {
		super(new SicapFactory().getEntityManager(), EmpenhoMovimento.class);
	}

}
