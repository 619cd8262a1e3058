/*
 * Binds the generic Repository to Orgao, with an entity manager from a new SicapFactory created
 * for each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.Orgao;
import br.gov.to.tce.repository.Repository;

public class OrgaoRepository extends Repository<Orgao> {

  public OrgaoRepository() {
    super(new SicapFactory().getEntityManager(), Orgao.class);
  }
}
