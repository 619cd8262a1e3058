/*
 * Binds the generic Repository to Programa, with an entity manager from a new SicapFactory created
 * for each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.Programa;
import br.gov.to.tce.repository.Repository;

public class ProgramaRepository extends Repository<Programa> {

  public ProgramaRepository() {
    super(new SicapFactory().getEntityManager(), Programa.class);
  }
}
