/*
 * Binds the generic Repository to LoaDespesa, giving it an entity manager from a new SicapFactory
 * created for each instance.
 */
package br.gov.to.tce.repository.contestado.orcamentario;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.orcamentario.LoaDespesa;
import br.gov.to.tce.repository.Repository;

public class LoaDespesaRepository extends Repository<LoaDespesa> {

  public LoaDespesaRepository() {
    super(new SicapFactory().getEntityManager(), LoaDespesa.class);
  }
}
