/*
 * Binds the generic Repository to MetaFiscalAnexoI, giving it an entity manager from a new
 * SicapFactory created for each instance.
 */
package br.gov.to.tce.repository.contestado.orcamentario;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.orcamentario.MetaFiscalAnexoI;
import br.gov.to.tce.repository.Repository;

public class MetaFiscalAnexoIRepository extends Repository<MetaFiscalAnexoI> {

  public MetaFiscalAnexoIRepository() {
    super(new SicapFactory().getEntityManager(), MetaFiscalAnexoI.class);
  }
}
