/*
 * Persists one signature on an AdmEnvio: the signer's CPF, a cargo id, two hash strings, the
 * signing time and the signer's IP. Many rows can point to the same AdmEnvio through the idEnvio
 * column, and merging a signature also merges its AdmEnvio.
 */
package br.gov.to.tce.model.adm;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "AdmEnvioAssinatura")
public class AdmEnvioAssinatura implements Serializable {
	private static final long serialVersionUID = -7629342738136384579L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;

	/**
	 * This is the owning side of the relation, so the idEnvio foreign key is in this table.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE })
	@JoinColumn(name = "idEnvio")
	private AdmEnvio admEnvio;

	/**
	 * A bare Integer id, not a mapped association, so no join or cascade applies to it.
	 */
	private Integer idCargo;

	private String cpf;

	/**
	 * Both hashes are opaque strings to this class; it neither computes nor checks them.
	 */
	private String hash_assinante;

	private String hash_assinado;

	private Date data_assinatura;

	/**
	 * Stored as given, with no format check.
	 */
	private String ipAssinante;

	public BigInteger getId() {
		return id;
	}

	public void setId(BigInteger id) {
		this.id = id;
	}

	public AdmEnvio getAdmEnvio() {
		return admEnvio;
	}

	public void setAdmEnvio(AdmEnvio admEnvio) {
		this.admEnvio = admEnvio;
	}

	public Integer getIdCargo() {
		return idCargo;
	}

	public void setIdCargo(Integer idCargo) {
		this.idCargo = idCargo;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getHash_assinante() {
		return hash_assinante;
	}

	public void setHash_assinante(String hash_assinante) {
		this.hash_assinante = hash_assinante;
	}

	public String getHash_assinado() {
		return hash_assinado;
	}

	public void setHash_assinado(String hash_assinado) {
		this.hash_assinado = hash_assinado;
	}

	public Date getData_assinatura() {
		return data_assinatura;
	}

	public void setData_assinatura(Date data_assinatura) {
		this.data_assinatura = data_assinatura;
	}

	public String getIpAssinante() {
		return ipAssinante;
	}

	public void setIpAssinante(String ipAssinante) {
		this.ipAssinante = ipAssinante;
	}

}
