/*
 * Binds the generic Repository to Ppa, with an entity manager from a new SicapFactory created for
 * each instance.
 */
package br.gov.to.tce.repository.contestado.orcamentario;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.orcamentario.Ppa;
import br.gov.to.tce.repository.Repository;

public class PpaRepository extends Repository<Ppa> {

  public PpaRepository() {
    super(new SicapFactory().getEntityManager(), Ppa.class);
  }
}
