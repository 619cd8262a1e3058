/*
 * JPA entity holding just the CASTOR id string, which its SicapKey declares as the String key; any
 * other mapped state comes from DefaultEntity.
 */
package br.gov.to.tce.model;

import br.gov.to.tce.annotation.SicapKey;


import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Arquivo guardado no CASTOR, referenciado por idCastorFile (ex.: Lei.castorFile).
 */
@Entity
@Table(name = "CastorFile")
@SicapKey(keys = "idCastorFile", keysType = "String")
public class CastorFile extends DefaultEntity {

	private static final long serialVersionUID = -7329352734136088509L;

	// Identificador do arquivo no CASTOR
	private String idCastorFile;

	public CastorFile() {
	}

	/**
	 * Used when a record only needs to point at an already stored file by its id.
	 */
	public CastorFile(String idCastorFile) {
		this.idCastorFile = idCastorFile;
	}

	public String getIdCastorFile() {
		return idCastorFile;
	}

	public void setIdCastorFile(String idCastorFile) {
		this.idCastorFile = idCastorFile;
	}
}
