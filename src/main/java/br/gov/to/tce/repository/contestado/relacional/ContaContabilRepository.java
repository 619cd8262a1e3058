/*
 * Binds the generic Repository to ContaContabil, giving it an entity manager from a new
 * SicapFactory created for each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.repository.Repository;

public class ContaContabilRepository extends Repository<ContaContabil> {

  public ContaContabilRepository() {
    super(new SicapFactory().getEntityManager(), ContaContabil.class);
  }
}
