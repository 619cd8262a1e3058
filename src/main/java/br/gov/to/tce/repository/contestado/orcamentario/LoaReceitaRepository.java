/*
 * Binds the generic Repository to LoaReceita, giving it an entity manager from a new SicapFactory
 * created for each instance.
 */
package br.gov.to.tce.repository.contestado.orcamentario;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.orcamentario.LoaReceita;
import br.gov.to.tce.repository.Repository;

public class LoaReceitaRepository extends Repository<LoaReceita> {

  public LoaReceitaRepository() {
    super(new SicapFactory().getEntityManager(), LoaReceita.class);
  }
}
