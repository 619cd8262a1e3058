/*
 * Binds the generic Repository to the ContaDisponibilidade entity, using an EntityManager obtained
 * from a new SicapFactory at construction.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.ContaDisponibilidade;
import br.gov.to.tce.repository.Repository;

public class ContaDisponibilidadeRepository extends Repository<ContaDisponibilidade> {

	public ContaDisponibilidadeRepository() {
		super(new SicapFactory().getEntityManager(), ContaDisponibilidade.class);
	}

}
