/*
 * Stores a creditor keyed by idCredor together with its professional activity code, registration
 * number and country code. The SicapKey declares idCredor as a String key and lists exactly those
 * four columns in its select.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;

import java.io.Serializable;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.Size;

/**
 * Credor (pessoa física, jurídica ou genérica) referenciado pelos arquivos mensais por idCredor.
 * As regras de idCredor, numeroRegistro e pais ficam em CredorValidation.
 */
@Entity
@SicapKey(keys = "idCredor", keysType = "String", select = "Credor.idCredor, Credor.atuacaoProfissional, Credor.numeroRegistro, Credor.pais ")
public class Credor extends DefaultEntity implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;

	// Siglas de país aceitas no campo pais (ISO 3166, duas letras, ex.: "BR")
	public static final String[] listaPais = Locale.getISOCountries();

	// CPF (11), CNPJ (14), genérico AA9999999 (9) ou 30 caracteres
	@Size(min = 1, max = 30, message = "O Campo 'idCredor' deve conter de 1 a 30 caracteres!")
	@Column(length = 30)
	@JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
	private String idCredor;

	// Códigos 1 a 13 exigem numeroRegistro
	private int atuacaoProfissional;

	/**
	 * There is no not-null check here, so a missing value passes because Size accepts null, but an
	 * empty string fails the minimum of 1.
	 */
	@Size(min = 1, max = 30, message = "O Campo 'numeroRegistro' deve conter de 1 a 30 caracteres!")
	@Column(length = 30)
	private String numeroRegistro;

	/**
	 * No size or not-null constraint is declared in the entity, so any string or null is stored as
	 * given.
	 */
	private String pais;

	public String getIdCredor() {
		return idCredor;
	}

	public void setIdCredor(String idCredor) {
		this.idCredor = idCredor;
	}

	/**
	 * An absent value reads as 0, which is outside the codes 1 to 13, so such a creditor needs no
	 * numeroRegistro.
	 */
	public int getAtuacaoProfissional() {
		return atuacaoProfissional;
	}

	public void setAtuacaoProfissional(int atuacaoProfissional) {
		this.atuacaoProfissional = atuacaoProfissional;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}
}
