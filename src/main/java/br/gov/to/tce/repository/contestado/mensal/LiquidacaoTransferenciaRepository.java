/*
 * Repository for LiquidacaoTransferencia records, built on an EntityManager taken from a freshly
 * created SicapFactory each time one is constructed.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.LiquidacaoTransferencia;
import br.gov.to.tce.repository.Repository;

public class LiquidacaoTransferenciaRepository extends Repository<LiquidacaoTransferencia> {

	public LiquidacaoTransferenciaRepository() {
		super(new SicapFactory().getEntityManager(), LiquidacaoTransferencia.class);
		
	}

}
