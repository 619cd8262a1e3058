/*
 * Maps a monthly payment linked to a Credor as a JPA entity with validated fields: an optional
 * 17-character payment number, a required date and amount, an int phase code from the nested Fase
 * enum, and optional history text, operation code and process number. The Credor reference is
 * paired with a public transient idCredor string that JPA does not store, and both carry the same
 * not-null rule. The SicapKey annotation names numeroPagamento, data, valor and fase as keys and
 * Credor as the relationship.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.Credor;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@Entity
@SicapKey(keys = "numeroPagamento, data, valor, fase", relationship = "Credor")
public class PagamentoOficio extends DefaultEntity {
	
	private static final long serialVersionUID = -7329352734136088509L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	/**
	 * There is no not-null rule here, unlike numeroPagamento in PagamentoFinanceiro, so null
	 * passes; any non-null value must be exactly 17 characters.
	 */
	@Size(min = 17, max = 17, message = "O campo 'numeroPagamento' deve conter exatamente 17 caracteres!")
	private String numeroPagamento;	
	
	@JayValNotNull(message = "O campo 'data' não pode ser nulo!")
	private Date data;
	
	/**
	 * No minimum is set, so the shown rules accept zero and negative amounts; scale 2 keeps two
	 * decimal places.
	 */
	@JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal valor;
	
	/**
	 * As a primitive int this defaults to 0, which is neither Fase number, 1 or 2.
	 */
	@JayValEnum
	@JayValNotNull
	private int fase;
	
	@Size(min = 1, max = 2000, message = "O campo 'historico' deve conter entre 1 e 2000 caracteres!")
	@Column(length = 2000)
	private String historico;	
	
	@Pattern(regexp = "^[0-9]*$", message="O Campo 'codigoOperacao' deve conter apenas números!")	
	private String codigoOperacao;	
	
	@Size(min = 1, max = 25, message = "O campo 'numeroProcesso' deve conter de 1 a 25 caracteres!")
	private String numeroProcesso;
	
	/**
	 * This string is not persisted; JPA writes the idCredor column from the credor reference.
	 */
	@Transient
	@JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
	public String idCredor;
	
	/**
	 * No cascade applies, so removing this row leaves the referenced Credor in place.
	 */
	@ManyToOne
	@JoinColumn(name = "idCredor")
	@JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
	private Credor credor;
	
	public String getNumeroPagamento() {
		return numeroPagamento;
	}

	public void setNumeroPagamento(String numeroPagamento) {
		this.numeroPagamento = numeroPagamento;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}	

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	
	public int getFase() {
		return fase;
	}

	public void setFase(int fase) {
		this.fase = fase;
	}

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}

	public Credor getCredor() {
		return credor;
	}

	public void setCredor(Credor credor) {
		this.credor = credor;
	}

	public String getCodigoOperacao() {
		return codigoOperacao;
	}

	public void setCodigoOperacao(String codigoOperacao) {
		this.codigoOperacao = codigoOperacao;
	}

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public static enum Fase implements DefaultEnum<Fase> {
		Emissao(1, "1 - Emissão"),
		Anulacao(2, "2 - Anulação");

		private final int valor;
		private final String label;

		private Fase(int valorOpcao, String labelOpcao) {
			valor = valorOpcao;
			label = labelOpcao;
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
			return Integer.toString(valor);
		}

	}

}
