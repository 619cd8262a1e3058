/*
 * Binds the generic Repository to Publicacao, with an entity manager from a new SicapFactory
 * created for each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.Publicacao;
import br.gov.to.tce.repository.Repository;

public class PublicacaoRepository extends Repository<Publicacao> {

  public PublicacaoRepository() {
    super(new SicapFactory().getEntityManager(), Publicacao.class);
  }
}
