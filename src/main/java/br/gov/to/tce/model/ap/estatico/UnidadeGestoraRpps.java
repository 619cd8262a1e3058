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
@Table(name = "UnidadeGestoraRpps")
@SicapKey(keys = "cnpjUnidadeGestora", keysType = "String", select = "cnpjUnidadeGestora, nomeUnidadeGestora, cnpjRpps, nomeRpps")
public class UnidadeGestoraRpps implements Serializable, Cloneable {

	private static final long serialVersionUID = -7329352734136088509L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;
	
	/**
	 * Both CNPJ fields are plain Strings with no length, digit or check-digit validation, unlike
	 * the cnpj fields in DemonstrativoPrevidenciario.
	 */
	private String cnpjUnidadeGestora;

	private String nomeUnidadeGestora;

	private String cnpjRpps;

	private String nomeRpps;

	public UnidadeGestoraRpps() {

	}

	/**
	 * @return the cnpjUnidadeGestora
	 */
	public String getCnpjUnidadeGestora() {
		return cnpjUnidadeGestora;
	}

	/**
	 * @param cnpjUnidadeGestora the cnpjUnidadeGestora to set
	 */
	public void setCnpjUnidadeGestora(String cnpjUnidadeGestora) {
		this.cnpjUnidadeGestora = cnpjUnidadeGestora;
	}

	/**
	 * @return the nomeUnidadeGestora
	 */
	public String getNomeUnidadeGestora() {
		return nomeUnidadeGestora;
	}

	/**
	 * @param nomeUnidadeGestora the nomeUnidadeGestora to set
	 */
	public void setNomeUnidadeGestora(String nomeUnidadeGestora) {
		this.nomeUnidadeGestora = nomeUnidadeGestora;
	}

	/**
	 * @return the cnpjRpps
	 */
	public String getCnpjRpps() {
		return cnpjRpps;
	}

	/**
	 * @param cnpjRpps the cnpjRpps to set
	 */
	public void setCnpjRpps(String cnpjRpps) {
		this.cnpjRpps = cnpjRpps;
	}

	/**
	 * @return the nomeRpps
	 */
	public String getNomeRpps() {
		return nomeRpps;
	}

	/**
	 * @param nomeRpps the nomeRpps to set
	 */
	public void setNomeRpps(String nomeRpps) {
		this.nomeRpps = nomeRpps;
	}
}
