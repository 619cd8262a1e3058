/*
 * Binds the generic Repository to Item, with an entity manager from a new SicapFactory created for
 * each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.Item;
import br.gov.to.tce.repository.Repository;

public class ItemRepository extends Repository<Item> {

  public ItemRepository() {
    super(new SicapFactory().getEntityManager(), Item.class);
  }
}
