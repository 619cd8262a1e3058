/*
 * JPA entity for a lookup row that pairs a numeric-string code, idCargoNome, with a nome of 1 to
 * 150 characters, both checked by Bean Validation and the project's not-null annotation. Its
 * surrogate id is assigned by the database on insert, while @SicapKey names idCargoNome, typed
 * String, as the key and lists idCargoNome and nome as the selected columns.
 */
package br.gov.to.tce.model.ap.estatico;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@Entity
@Table(name = "CargoNome")
@SicapKey(keys = "idCargoNome", keysType = "String", select = "idCargoNome, nome", pack = "br.gov.to.tce.model.ap.estatico")
public class CargoNome implements Serializable, Cloneable {

	private static final long serialVersionUID = -7329352734136088509L;

	/**
	 * With IDENTITY generation this stays null on a new instance until the row is inserted and the
	 * database supplies the value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;
	
	/**
	 * The pattern in effect accepts optional leading whitespace followed by at least one digit,
	 * and it must match the whole value. Any whitespace counts toward the 10-character limit, so "
	 * 123456789" passes while " 1234567890" fails the size check.
	 */
	@Size(min = 1, max = 10, message = "O Campo 'idCargoNome' deve conter entre 1 e 10 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'idCargoNome' deve conter apenas números!")
	@Column(length = 10)
	@JayValNotNull(message = "O Campo 'idCargoNome' não pode ser nulo!")
	private String idCargoNome;

	@Size(min = 1, max = 150, message = "O Campo 'nome' deve conter de 1 a 150 caracteres!")
	@JayValNotNull(message = "O Campo 'nome' não pode ser nulo!")
	private String nome;

	public CargoNome() {

	}

	/**
	 * Sets only the surrogate id and leaves idCargoNome and nome null.
	 */
	public CargoNome(BigInteger id) {

		this.setId( id );
	}

	/**
	 * @return the idCargoNome
	 */
	public String getIdCargoNome() {
		return idCargoNome;
	}

	/**
	 * @param idCargoNome the idCargoNome to set
	 */
	public void setIdCargoNome(String idCargoNome) {
		this.idCargoNome = idCargoNome;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the id
	 */
	public BigInteger getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(BigInteger id) {
		this.id = id;
	}



}
