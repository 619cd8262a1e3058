package br.gov.to.tce.model.ap.estatico;

import br.gov.to.tce.annotation.SicapKey;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "Municipio")
@SicapKey(keys = "ibge", keysType = "Integer", select = "ibge, nome, siglaEstado, codigoMuncipio")
public class Municipio implements Serializable, Cloneable {

	private static final long serialVersionUID = -5329352734136088509L;

	@Id
	@GeneratedValue( strategy = GenerationType.IDENTITY)
	private BigInteger id;

	private BigInteger ibge;
	
	private String nome;
	
	private String siglaEstado;
	
	private BigInteger codigoMuncipio;

	public Municipio () {

	}

	/**
	 * Builds an instance holding only the id. ibge, nome, siglaEstado and codigoMuncipio stay
	 * null.
	 */
	public Municipio( BigInteger id ) {

		this.setId( id );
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
	 * @return the ibge
	 */
	public BigInteger getIbge() {
		return ibge;
	}

	/**
	 * @param ibge the ibge to set
	 */
	public void setIbge(BigInteger ibge) {
		this.ibge = ibge;
	}

	/**
	 * @return the siglaEstado
	 */
	public String getSiglaEstado() {
		return siglaEstado;
	}

	/**
	 * @param siglaEstado the siglaEstado to set
	 */
	public void setSiglaEstado(String siglaEstado) {
		this.siglaEstado = siglaEstado;
	}

	/**
	 * @return the codigoMuncipio
	 */
	public BigInteger getCodigoMuncipio() {
		return codigoMuncipio;
	}

	/**
	 * @param codigoMuncipio the codigoMuncipio to set
	 */
	public void setCodigoMuncipio(BigInteger codigoMuncipio) {
		this.codigoMuncipio = codigoMuncipio;
	}

}
