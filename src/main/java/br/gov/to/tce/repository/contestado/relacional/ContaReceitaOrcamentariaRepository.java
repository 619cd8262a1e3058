/*
 * Binds the generic Repository to ContaReceitaOrcamentaria, giving it an entity manager taken from
 * a new SicapFactory that is created for each repository instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.ContaReceitaOrcamentaria;
import br.gov.to.tce.repository.Repository;

public class ContaReceitaOrcamentariaRepository extends Repository<ContaReceitaOrcamentaria> {

  public ContaReceitaOrcamentariaRepository() {
    super(new SicapFactory().getEntityManager(), ContaReceitaOrcamentaria.class);
  }
}
