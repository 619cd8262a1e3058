/*
 * Binds the generic Repository to UnidadeOrcamentaria, giving it an entity manager from a new
 * SicapFactory created for each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;
import br.gov.to.tce.repository.Repository;

public class UnidadeOrcamentariaRepository extends Repository<UnidadeOrcamentaria> {

  public UnidadeOrcamentariaRepository() {
    super(new SicapFactory().getEntityManager(), UnidadeOrcamentaria.class);
  }
}
