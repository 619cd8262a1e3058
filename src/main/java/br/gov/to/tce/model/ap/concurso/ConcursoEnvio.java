/*
 * Stores one contest submission for an Edital in the ConcursoEnvio table, together with its
 * process numbers, originating body, complement and send time. Status and phase are kept as
 * integer codes from the nested Status and Fase enums. Writers store the constant's getValor() and
 * readers compare or map the Integer back. Only status carries JayValEnum; fase does not. Both
 * enums print their label through toString, so they render display text rather than the stored
 * code.
 */
package br.gov.to.tce.model.ap.concurso;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEnum;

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
import javax.persistence.Table;

@Entity
@Table(name = "ConcursoEnvio")
public class ConcursoEnvio implements Serializable {

	private static final long serialVersionUID = -7329352734136084529L;
	
	/**
	 * Identity-generated by the database; null until the first insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;

	//edital 
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name="idEdital")
	private Edital edital;
	
	//valor de ConcursoEnvio.Status
	@JayValEnum
	private Integer status;

	private String processo;
	 
	private Integer fase;

	private String complemento; 

	private String orgaoorigem;
	
	private String processoPai;
	
	private LocalDateTime dataEnvio;  

	
	public LocalDateTime getDataEnvio() {
		return dataEnvio;
	}

	public void setDataEnvio(LocalDateTime dataEnvio) {
		this.dataEnvio = dataEnvio;
	} 
		
	/**
	 * JPA needs this no-argument constructor to build instances from rows.
	 */
	public ConcursoEnvio() { 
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

	public Integer getStatus() {
		return status;
	}

	/**
	 * Takes the raw code, for example Status.Concluido.getValor(), which is 2.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}
 
	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}
 
	public Integer getFase() {
		return fase;
	}

	public void setFase(Integer fase) {
		this.fase = fase;
	}
 
	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getOrgaoorigem() {
		return orgaoorigem;
	}

	public void setOrgaoorigem(String orgaoorigem) {
		this.orgaoorigem = orgaoorigem;
	}

	public String getProcessoPai() {
		return processoPai;
	}

	public void setProcessoPai(String processoPai) {
		this.processoPai = processoPai;
	}

	/**
	 * Codes do not follow declaration order. Pendente is declared last with valor 0, so its
	 * ordinal() is 4 while its stored code is 0. Always use getValor() for the persisted value.
	 */
	public static enum Status implements DefaultEnum <Status> {
		Inconsistente(1, "Inconsistente"),
		Concluido(2, "Concluído"),
		Aguardandoassinatura(3, "Aguardando Assinatura"),
		Desambiguado(4, "Desambiguado"),
		Pendente(0, "Pendente");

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
		 * Returns the display label, for example "Concluído" for Concluido, not the numeric code.
		 */
		public String toString() {
			return label;
		}
	}

	/**
	 * Phase codes stored in fase: Edital is 1 and Homologacao is 2. getValor() gives the code and
	 * the label is uppercase text.
	 */
	public static enum Fase implements DefaultEnum <Fase> {
		Edital(1, "EDITAL"),
		Homologacao(2, "HOMOLOGAÇÃO");

		private final Integer valor;
		private final String label;

		private Fase(Integer valorOpcao, String labelOpcao) {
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
		 * Like Status, renders the label, for example "HOMOLOGAÇÃO" for Homologacao.
		 */
		public String toString() {
			return label;
		}
	} 
}
