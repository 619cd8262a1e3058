/*
 * Maps an item known only by its idItem, which the SicapKey declares as a String key and the sole
 * selected column.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.validation.constraints.Size;

/**
 * Item referenciado por NotaFiscalItem através de idItem.
 */
@Entity
@SicapKey(keys = "idItem", keysType = "String", select = "Item.idItem ")
public class Item extends DefaultEntity implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;

	/**
	 * Without a Column length, the 255-character cap matches JPA's default string column length;
	 * not-null plus Size means an empty idItem is rejected.
	 */
	@Size(min = 1, max = 255, message = "O Campo 'idItem' deve conter de 1 a 255 caracteres!")
	@JayValNotNull(message = "O Campo 'idItem' não pode ser nulo!")
	private String idItem;

	public String getIdItem() {
		return idItem;
	}

	public void setIdItem(String idItem) {
		this.idItem = idItem;
	}
}
