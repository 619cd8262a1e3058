/*
 * Holds the columns and validation rules shared by registration records, as a JPA mapped
 * superclass whose fields each entity subclass persists in its own table. Fields carry Bean
 * Validation constraints (not-null, exact sizes, a digit pattern, a CPF check) plus @JayValEnum on
 * tipoAtoDecisao. idMovimentacao and registrado are transient and exist only in memory. The nested
 * Tipo enum lists registration kinds, each with a numeric code, a label, a subject text, a
 * retirement-kind flag and a send status, and finds a kind by its code.
 */
package br.gov.to.tce.model.ap.registro;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEnum;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Date;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CPF;

@MappedSuperclass
public class Registro implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;
	
	/**
	 * The database generates this on insert (identity column), so new instances leave it null. The
	 * full constructor does not set it either.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	protected BigInteger id;

	@Column(length = 14)
	@NotNull(message = "O Campo 'idUnidadeGestora' não pode ser nulo!")
	protected String idUnidadeGestora;
	
	@Column(length = 10)
	@NotNull(message = "O Campo 'numeroAnoProcesso' não pode ser nulo!")
	protected String numeroAnoProcesso;

	/**
	 * Must be exactly 11 characters and pass Hibernate Validator's CPF check-digit test. A
	 * formatted value such as 123.456.789-09 has 14 characters and fails the size rule.
	 */
	@Size(min = 11, max = 11, message = "O Campo 'cpfServidor' deve conter 11 caracteres!")
	@Column(length = 11)
	@CPF(message = "Informe um CPF válido para o campo 'cpfServidor'!")
	@NotNull(message = "O Campo 'cpfServidor' não pode ser nulo!")
	protected String cpfServidor;

	/**
	 * The pattern must match the whole value and allows leading whitespace followed by at least
	 * one digit. With the size rule the value is exactly 10 characters: '   0001234' (3 spaces, 7
	 * digits) and '0000001234' pass, while '12345A7890' and '123 456789' fail.
	 */
	@NotNull(message = "O Campo 'numero do Ato' não pode ser nulo!")
	@Size(min = 10, max = 10, message = "O Campo 'numeroAto' deve conter 10 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'numeroAto' deve conter apenas números!")
	@Column(length = 10)
	protected String numeroAtoDecisao;

	@JayValEnum
	@NotNull(message = "O Campo 'tipo do Ato' não pode ser nulo!")
	protected Integer tipoAtoDecisao;

	@NotNull(message = "O Campo 'tipo do Ato' não pode ser nulo!")
	@JsonFormat(timezone="America/Araguaina")
	protected Date dataAtoDecisao;

	protected String cpfUsuarioCadastro;

	protected String ipUsuarioCadastro;

	/**
	 * Serialized in the same America/Araguaina zone as dataAtoDecisao.
	 */
	@JsonFormat(timezone="America/Araguaina")
	protected LocalDateTime dataCadastro;
	
	/**
	 * Null and the empty string both pass. Only a value longer than 250 characters fails.
	 */
	@Size(min = 0, max = 250, message = "O Campo 'observacao' deve conter de 1 a 250 caracteres!")
	protected String observacao;

	/**
	 * Transient: this field and registrado are never written to the table, so a reloaded instance
	 * has them null.
	 */
	@Transient
	private BigInteger idMovimentacao;
	
	@Transient
	private Boolean registrado;
	
	public Registro() {}
	
	/**
	 * Fills every persisted field except id, and also sets idMovimentacao. registrado stays null.
	 */
	public Registro(String idUnidadeGestora, String numeroAnoProcesso, String cpfServidor, String numeroAtoDecisao,
			Integer tipoAtoDecisao, Date dataAtoDecisao, String cpfUsuarioCadastro, String ipUsuarioCadastro,
			LocalDateTime dataCadastro, String observacao, BigInteger idMovimentacao) {
		super();
		this.idUnidadeGestora = idUnidadeGestora;
		this.numeroAnoProcesso = numeroAnoProcesso;
		this.cpfServidor = cpfServidor;
		this.numeroAtoDecisao = numeroAtoDecisao;
		this.tipoAtoDecisao = tipoAtoDecisao;
		this.dataAtoDecisao = dataAtoDecisao;
		this.cpfUsuarioCadastro = cpfUsuarioCadastro;
		this.ipUsuarioCadastro = ipUsuarioCadastro;
		this.dataCadastro = dataCadastro;
		this.observacao = observacao;
		this.idMovimentacao = idMovimentacao;
	}

	/**
	 * Each constant carries its numeric code, a label, an assuntoProcessoEcontas text, whether it
	 * is a retirement-type kind, and a send status. The send status is 3 for Efetivos and 4 for
	 * every other constant.
	 */
	public enum Tipo implements DefaultEnum<Tipo> {
		
		Efetivos(1, "Admissao", "REGISTRO DE PESSOAL EFETIVO", false, 3),
		Reversao(2, "Reversao", "REVERSÃO", true, 4),
		Aposentadoria(3, "Aposentadoria", "APOSENTADORIA", true, 4),
		Pensao(4, "Pensao", "PENSÃO", false, 4),
		Reserva(5, "Reserva", "RESERVA REMUNERADA", true, 4),
		Reforma(6, "Reforma", "REFORMA", true, 4),
		RevisaoAposentadoria(7, "RevisaoAposentadoria", "REVISÃO DE APOSENTADORIA", true, 4),
		RevisaoReserva(8, "RevisaoReserva", "REVISÃO DE RESERVA REMUNERADA", true, 4),
		RevisaoReforma(9, "RevisaoReforma", "REVISÃO DE REFORMA", true, 4),
		/**
		 * RevisaoPensao reuses the label 'Pensao', so a label does not identify one constant. Look
		 * constants up by code instead.
		 */
		RevisaoPensao(10, "Pensao", "REVISÃO DE PENSÃO", false, 4);


		private final String label;
		private final int valor;
		private final String assuntoProcessoEcontas;
		private final boolean isTipoAposentadoria;
		private final int statusEnvio;
		

		Tipo(Integer valorOpcao, String labelOpcao, String assuntoProcessoEcontas, boolean isTipoAposentadoria, int statusEnvio) {
			valor = valorOpcao;
			label = labelOpcao;
			this.assuntoProcessoEcontas = assuntoProcessoEcontas;
			this.isTipoAposentadoria = isTipoAposentadoria;
			this.statusEnvio = statusEnvio;
		}

		/**
		 * This is an instance method, so it is called on any constant; for example,
		 * Tipo.Efetivos.getType(7) returns RevisaoAposentadoria. A code with no match, or null,
		 * returns null, because Integer.equals(null) is false.
		 */
		public Tipo getType(Integer valor) {
			for (Tipo tipo : Tipo.values()) {
				if(tipo.getValor().equals(valor)) {
					return tipo;
				}
			}
			return null;
		}

		@Override
		public Integer getValor() {
			return valor;
		}

		@Override
		public String getLabel() {
			return label;
		}
		
		public boolean isTipoAposentadoria() {
			return isTipoAposentadoria;
		}
		
		public int getStatusEnvio() {
			return statusEnvio;
		}
		
		public String getAssuntoProcessoEcontas() {
			return assuntoProcessoEcontas;
		}

		/**
		 * Returns the code rather than the name; for example, Reforma prints as "6". Use name()
		 * when the constant name is needed.
		 */
		@Override
		public String toString() {
			return Integer.toString(valor);
		}
	}

	public BigInteger getId() {
		return id;
	}
	public void setId(BigInteger id) {
		this.id = id;
	}
	public String getIdUnidadeGestora() {
		return idUnidadeGestora;
	}
	public void setIdUnidadeGestora(String idUnidadeGestora) {
		this.idUnidadeGestora = idUnidadeGestora;
	}
	public String getCpfServidor() {
		return cpfServidor;
	}
	public void setCpfServidor(String cpfServidor) {
		this.cpfServidor = cpfServidor;
	}
	public String getNumeroAtoDecisao() {
		return numeroAtoDecisao;
	}
	public void setNumeroAtoDecisao(String numeroAtoDecisao) {
		this.numeroAtoDecisao = numeroAtoDecisao;
	}
	public Integer getTipoAtoDecisao() {
		return tipoAtoDecisao;
	}
	public void setTipoAtoDecisao(Integer tipoAtoDecisao) {
		this.tipoAtoDecisao = tipoAtoDecisao;
	}
	public Date getDataAtoDecisao() {
		return dataAtoDecisao;
	}
	public void setDataAtoDecisao(Date dataAtoDecisao) {
		this.dataAtoDecisao = dataAtoDecisao;
	}
	public String getCpfUsuarioCadastro() {
		return cpfUsuarioCadastro;
	}
	public void setCpfUsuarioCadastro(String cpfUsuarioCadastro) {
		this.cpfUsuarioCadastro = cpfUsuarioCadastro;
	}
	public String getIpUsuarioCadastro() {
		return ipUsuarioCadastro;
	}
	public void setIpUsuarioCadastro(String ipUsuarioCadastro) {
		this.ipUsuarioCadastro = ipUsuarioCadastro;
	}
	public LocalDateTime getDataCadastro() {
		return dataCadastro;
	}
	public void setDataCadastro(LocalDateTime dataCadastro) {
		this.dataCadastro = dataCadastro;
	}
	public String getObservacao() {
		return observacao;
	}
	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}
	public BigInteger getIdMovimentacao() {
		return idMovimentacao;
	}
	public void setIdMovimentacao(BigInteger idMovimentacao) {
		this.idMovimentacao = idMovimentacao;
	}
	public Boolean getRegistrado() {
		return registrado;
	}
	public void setRegistrado(Boolean registrado) {
		this.registrado = registrado;
	}

	public String getNumeroAnoProcesso() {
		return numeroAnoProcesso;
	}

	public void setNumeroAnoProcesso(String numeroAnoProcesso) {
		this.numeroAnoProcesso = numeroAnoProcesso;
	}

    
}
