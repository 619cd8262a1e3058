/*
 * Persists one submission record: a registration type and a status as Integer codes, the
 * UnidadeGestora, process and origin body as text, and a one-to-one link to an Admissao. The
 * nested TipoRegistro and Status enums pair each code with a display label through DefaultEnum, so
 * the Integer columns can be shown as text. Their toString returns the code, not the constant
 * name. idMovimentacao and idCancelamentoEnvio are plain numbers, not mapped associations.
 */
package br.gov.to.tce.model.adm;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.pessoal.Admissao;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "AdmEnvio")
public class AdmEnvio implements Serializable {
	private static final long serialVersionUID = -7339342764176024589L;
	
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;
	
	/**
	 * Stored as the Integer code, in the same form as TipoRegistro.getValor(), rather than as the
	 * enum itself.
	 */
	@JayValEnum
	private Integer tipoRegistro;
	
	/**
	 * A plain text column, unlike AdmAutenticacao, which maps UnidadeGestora as an entity.
	 */
	private String unidadeGestora;
	
	private String processo;
	
	/**
	 * Holds an Integer code in the same form as Status.getValor(); nothing in this class checks
	 * that it lies between 1 and 4.
	 */
	@JayValEnum
	private Integer status;
	
	private String orgaoOrigem;
	
	private BigInteger idMovimentacao;
	
	private String complemento;

	/**
	 * The idAdmissao foreign key lives in this table, and merging this record also merges the
	 * linked Admissao.
	 */
	@OneToOne(cascade = { CascadeType.MERGE })
	@JoinColumn(name = "idAdmissao")
	private Admissao admissao;

	private BigInteger idCancelamentoEnvio;
	
	private String numeroAto;
	
	public BigInteger getIdCancelamentoEnvio() {
		return idCancelamentoEnvio;
	}

	public void setIdCancelamentoEnvio(BigInteger idCancelamentoEnvio) {
		this.idCancelamentoEnvio = idCancelamentoEnvio;
	}

	public BigInteger getId() {
		return id;
	}

	public void setId(BigInteger id) {
		this.id = id;
	}

	public Integer getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(Integer tipoRegistro) {
		this.tipoRegistro = tipoRegistro;
	}

	public String getUnidadeGestora() {
		return unidadeGestora;
	}

	public void setUnidadeGestora(String unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}

	public String getProcesso() {
		return processo;
	}

	public void setProcesso(String processo) {
		this.processo = processo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getOrgaoOrigem() {
		return orgaoOrigem;
	}

	public void setOrgaoOrigem(String orgaoOrigem) {
		this.orgaoOrigem = orgaoOrigem;
	}

	public BigInteger getIdMovimentacao() {
		return idMovimentacao;
	}

	public void setIdMovimentacao(BigInteger idMovimentacao) {
		this.idMovimentacao = idMovimentacao;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public Admissao getAdmissao() {
		return admissao;
	}

	public void setAdmissao(Admissao admissao) {
		this.admissao = admissao;
	}

	public String getNumeroAto() {
		return numeroAto;
	}

	public void setNumeroAto(String numeroAto) {
		this.numeroAto = numeroAto;
	}

	public static enum TipoRegistro implements DefaultEnum<TipoRegistro> {
		APOSENTADORIA(1, "APOSENTADORIA"), PENSAO(2, "PENS\u00c3O"), RESERVA(3, "RESERVA"), REFORMA(4, "REFORMA"), REINTEGRACAO(5, "REINTEGRA\u00c7\u00c3O"), RECONDUCAO(6, "RECONDU\u00c7\u00c3O"), READAPTACAO(7, "READAPTA\u00c7\u00c3O"), APROVEITAMENTO(8, "APROVEITAMENTO"), REVISAOAPOSENTADORIA(9, "REVIS\u00c3O DE APOSENTADORIA"), REVISAOPENSAO(10, "REVIS\u00c3O DE PENS\u00c3O"), REVISAORESERVA(11, "REVIS\u00c3O DE RESERVA"), REVISAOREFORMA(12, "REVIS\u00c3O DE REFORMA"), REVERSAO(13, "REVERS\u00c3O");

		private final Integer valor;
		private final String label;

		private TipoRegistro(Integer valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		@Override
		public Integer getValor() {
			return valor;
		}

		@Override
		public String getLabel() {
			return label;
		}

		/**
		 * Returns the numeric code as text, so REFORMA prints as 4, not REFORMA. Use name() for
		 * the constant name and getLabel() for the display text.
		 */
		@Override
		public String toString() {
			return Integer.toString(this.valor);
		}

	}

	public static enum Status implements DefaultEnum<Status> {
		/**
		 * Codes run from 1 to 4. Java allows the trailing comma before the semicolon, and it adds
		 * no constant.
		 */
		PENDENTE(1, "PENDENTE"), AGUARDANDOVERIFICACAO(2, "AGUARDANDO VERIFICA\u00c7\u00c3O"), AGUARDANDOASSINATURA(3, "AGUARDANDO ASSINATURA"), CONCLUIDO(4, "CONCLU\u00cdDO"), ;

		private final Integer valor;
		private final String label;

		private Status(Integer valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		@Override
		public Integer getValor() {
			return valor;
		}

		@Override
		public String getLabel() {
			return label;
		}

		@Override
		public String toString() {
			return Integer.toString(this.valor);
		}

	}

}
