/*
 * Binds the generic Repository to Acao, with an entity manager from a new SicapFactory created for
 * each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.Acao;
import br.gov.to.tce.repository.Repository;

public class AcaoRepository extends Repository<Acao> {

  public AcaoRepository() {
    super(new SicapFactory().getEntityManager(), Acao.class);
  }
}
