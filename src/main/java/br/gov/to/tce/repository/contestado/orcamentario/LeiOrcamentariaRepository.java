/*
 * Binds the generic Repository to LeiOrcamentaria, giving it an entity manager from a new
 * SicapFactory created for each instance.
 */
package br.gov.to.tce.repository.contestado.orcamentario;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.orcamentario.LeiOrcamentaria;
import br.gov.to.tce.repository.Repository;

public class LeiOrcamentariaRepository extends Repository<LeiOrcamentaria> {

  public LeiOrcamentariaRepository() {
    super(new SicapFactory().getEntityManager(), LeiOrcamentaria.class);
  }
}
