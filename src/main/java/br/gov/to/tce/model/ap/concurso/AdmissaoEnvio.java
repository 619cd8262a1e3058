/*
 * Stores one admission submission tied to an Edital, with its send number, creation time, process
 * numbers, the managing unit's CNPJ and a numeric status. The status column holds the valor of the
 * nested Status enum rather than the enum itself. Callers write Status.x.getValor() and compare
 * integers when reading. Only numeroEdital is kept out of the table; every other instance field
 * maps to a column.
 */
package br.gov.to.tce.model.ap.concurso;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.model.DefaultEnum;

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
import javax.persistence.Transient;

@Entity
public class AdmissaoEnvio implements Serializable {

	private static final long serialVersionUID = -7329352734136084529L;

	/**
	 * The database generates this on insert, so it stays null until the entity is first persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;

	/**
	 * Transient, so it is never written to or loaded from the table. It only carries the edital
	 * number alongside the entity.
	 */
	@Transient
	private String numeroEdital;

	// edital
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idEdital")
	@JayValNotNull(message = "O Campo 'edital' não pode ser nulo!")
	private Edital edital;

	private Integer numeroEnvio;

	// DateTime
	private Date dataCriacao;

	// valor de AdmissaoEnvio.Status
	private Integer status;

	private String processo;

	private String processoPai;

	private String cnpjUnidadeGestora;

	private String justificativaCastorId;

	/**
	 * valor is the code kept in the status field (pendente 1, aguardandoAssinatura 2, concluido
	 * 3), and label is the display text.
	 */
	public enum Status implements DefaultEnum<Status> {

		pendente(1, "Pendente"), aguardandoAssinatura(2, "Aquardando Assinatura"), concluido(3, "Concluído");

		private final Integer valor;
		private final String label;

		private Status(Integer valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Integer getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}

		/**
		 * Returns the numeric code as text rather than the label, so concluido prints as "3".
		 */
		@Override
		public String toString() {
			return Integer.toString(valor);
		}
	}

	public String getJustificativaCastorId() {
		return justificativaCastorId;
	}

	public void setJustificativaCastorId(String justificativaCastorId) {
		this.justificativaCastorId = justificativaCastorId;
	}

	/**
	 * JPA needs this public no-argument constructor to build instances when it loads rows.
	 */
	public AdmissaoEnvio() {
	}

	public BigInteger getId() {
		return id;
	}

	public void setId(BigInteger id) {
		this.id = id;
	}

	public Edital getEdital() {
		return edital;
	}

	public void setEdital(Edital edital) {
		this.edital = edital;
	}

	public Date getDataCriacao() {
		return dataCriacao;
	}

	public void setDataCriacao(Date dataCriacao) {
		this.dataCriacao = dataCriacao;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * Accepts any Integer; nothing here checks it against the Status codes, so pass a constant's
	 * getValor(), for example 2 for aguardandoAssinatura.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getCnpjUnidadeGestora() {
		return cnpjUnidadeGestora;
	}

	public void setCnpjUnidadeGestora(String cnpjUnidadeGestora) {
		this.cnpjUnidadeGestora = cnpjUnidadeGestora;
	}

	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public String getProcessoPai() {
		return processoPai;
	}

	public void setProcessoPai(String processoPai) {
		this.processoPai = processoPai;
	}

	public String getNumeroEdital() {
		return numeroEdital;
	}

	/**
	 * Only sets the transient field; the value is lost once the entity is reloaded from the
	 * database.
	 */
	public void setNumeroEdital(String numeroEdital) {
		this.numeroEdital = numeroEdital;
	}

	public Integer getNumeroEnvio() {
		return numeroEnvio;
	}

	public void setNumeroEnvio(Integer numeroEnvio) {
		this.numeroEnvio = numeroEnvio;
	}
}
