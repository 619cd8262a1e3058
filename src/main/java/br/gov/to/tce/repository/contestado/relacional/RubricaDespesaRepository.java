/*
 * Binds the generic Repository to RubricaDespesa, giving it an entity manager from a new
 * SicapFactory created for each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.RubricaDespesa;
import br.gov.to.tce.repository.Repository;

public class RubricaDespesaRepository extends Repository<RubricaDespesa> {

  public RubricaDespesaRepository() {
    super(new SicapFactory().getEntityManager(), RubricaDespesa.class);
  }
}
