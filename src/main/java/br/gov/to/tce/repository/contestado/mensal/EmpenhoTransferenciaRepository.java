/*
 * Repository for EmpenhoTransferencia records, using an EntityManager obtained from a freshly
 * created SicapFactory in the constructor.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.EmpenhoTransferencia;
import br.gov.to.tce.repository.Repository;

public class EmpenhoTransferenciaRepository extends Repository<EmpenhoTransferencia>  {

	public EmpenhoTransferenciaRepository() {
		super(new SicapFactory().getEntityManager(), EmpenhoTransferencia.class);
	}
	

}
