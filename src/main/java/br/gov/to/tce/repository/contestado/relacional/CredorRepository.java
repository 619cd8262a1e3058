/*
 * Binds the generic Repository to Credor, giving it an entity manager from a new SicapFactory
 * created for each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.Credor;
import br.gov.to.tce.repository.Repository;

public class CredorRepository extends Repository<Credor> {

  public CredorRepository() {
    super(new SicapFactory().getEntityManager(), Credor.class);
  }
}
