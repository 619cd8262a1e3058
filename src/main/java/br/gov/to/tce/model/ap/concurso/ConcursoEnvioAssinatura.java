/*
 * Stores a signature on a ConcursoEnvio, linked through the idEnvio column, with the signer's CPF,
 * cargo id, IP address, two hash strings and the signing time. It holds no logic of its own:
 * fields are set and read through plain accessors. JPA instantiates it through Java's implicit
 * no-argument constructor.
 */
package br.gov.to.tce.model.ap.concurso;

import br.gov.to.tce.annotation.JayValNotNull;

import java.io.Serializable;
import java.math.BigInteger;
import java.time.LocalDateTime;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
public class ConcursoEnvioAssinatura implements Serializable {

	private static final long serialVersionUID = -7329352734136084529L;

	/**
	 * Identity-generated on insert; null before the record is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;

	//envio 
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name="idEnvio")
	@JayValNotNull(message = "O Campo 'Envio' não pode ser nulo!")
	private ConcursoEnvio concursoEnvio;


	private Integer idCargo;
	
	private String cpf;

	private String ip;

	/**
	 * Both hashes are plain strings here; nothing in this class computes or checks them.
	 */
	private String hashAssinante;
	private String hashAssinado;
	/**
	 * Local date-time with no zone or offset attached.
	 */
	private LocalDateTime data_Assinatura;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public BigInteger getId() {
		return id;
	}

	public void setId(BigInteger id) {
		this.id = id;
	}

	public ConcursoEnvio getConcursoEnvio() {
		return concursoEnvio;
	}

	public void setConcursoEnvio(ConcursoEnvio concursoEnvio) {
		this.concursoEnvio = concursoEnvio;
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

	public String getHashAssinante() {
		return hashAssinante;
	}

	public void setHashAssinante(String hashAssinante) {
		this.hashAssinante = hashAssinante;
	}

	public String getHashAssinado() {
		return hashAssinado;
	}

	public void setHashAssinado(String hashAssinado) {
		this.hashAssinado = hashAssinado;
	}

	public LocalDateTime getData_Assinatura() {
		return data_Assinatura;
	}

	public void setData_Assinatura(LocalDateTime data_Assinatura) {
		this.data_Assinatura = data_Assinatura;
	}

}
