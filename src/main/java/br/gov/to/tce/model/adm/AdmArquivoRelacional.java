/*
 * JPA entity that holds only a generated Integer id, which is also its SicapKey.
 */
package br.gov.to.tce.model.adm;

import br.gov.to.tce.annotation.SicapKey;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "AdmArquivoRelacional")
@SicapKey(keys = "id")
public class AdmArquivoRelacional implements Serializable {

	private static final long serialVersionUID = 8165481325553856193L;

	/**
	 * Null until the insert, when the database assigns it.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
