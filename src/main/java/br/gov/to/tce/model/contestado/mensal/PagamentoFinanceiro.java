/*
 * Maps a monthly financial payment to a JPA entity with validation rules on its fields: three
 * 17-character document numbers, a digits-only register and document number, a required date, a
 * positive amount, and two int codes whose numbers come from the nested Fase and TipoPagamento
 * enums. Each association, FonteRecurso and ContaContabil, is paired with a public transient
 * string id that JPA does not store, and both the id and the reference carry the same not-null
 * rule. The SicapKey annotation names five key paths and lists both related types; one path
 * reaches into the ContaContabil association.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@Entity
@SicapKey(keys = "numeroEmpenho, numeroPagamento, numeroRegistro, contaContabil.idContaContabil, fase", relationship = { "FonteRecurso", "ContaContabil" })
public class PagamentoFinanceiro extends DefaultEntity {

	private static final long serialVersionUID = -7329352734136088509L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	// @Transient keeps this string out of the table; the stored idFonteRecurso column is the join
	// column of fonteRecurso, and JPA writes it from the referenced entity, not from this field.
	@Transient
	@JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
	public String idFonteRecurso;

	// Removing this payment does not remove the referenced FonteRecurso.
	@ManyToOne
	@JoinColumn(name = "idFonteRecurso")
	@JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
	private FonteRecurso fonteRecurso; 
	
	public String getIdFonteRecurso() {
		return idFonteRecurso;
	}

	public void setIdFonteRecurso(String idFonteRecurso) {
		this.idFonteRecurso = idFonteRecurso;
	}
	
	public FonteRecurso getFonteRecurso() {
		return fonteRecurso;
	}
	
	public void setFonteRecurso(FonteRecurso fonteRecurso) {
		this.fonteRecurso = fonteRecurso;
	}
	
	// The value must be exactly 17 characters, so 16 or 18 characters fail; Bean Validation's
	// @Size accepts null, so only the not-null rule rejects a missing value.
	@Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
	@JayValNotNull(message = "O Campo 'numeroEmpenho' não pode ser nulo!")
	private String numeroEmpenho;	

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}	
	
	// This follows the same 17-character rule as numeroEmpenho, but its not-null rule carries no
	// custom message.
	@Size(min = 17, max = 17, message = "O campo 'numeroLiquidacao' deve conter exatamente 17 caracteres!")
	@JayValNotNull
	private String numeroLiquidacao;
	
	@Size(min = 17, max = 17, message = "O campo 'numeroPagamento' deve conter exatamente 17 caracteres!")
	@JayValNotNull(message = "O Campo 'numeroPagamento' não pode ser nulo!")
	private String numeroPagamento;
	
	// Only digits, 1 to 13 of them: "0001234" passes, "12-3" fails the pattern, and "" matches the
	// pattern's * but fails min = 1. Null passes both rules because there is no not-null rule.
	@Pattern(regexp = "^[0-9]*$", message = "O Campo 'numeroRegistro' deve conter apenas números!")
	@Size(min = 1, max = 13, message = "O campo 'numeroRegistro' deve conter de 1 a 13 caracteres!")
	private String numeroRegistro;
	
	// java.sql.Date maps to a SQL DATE column.
	@JayValNotNull(message = "O campo 'data' não pode ser nulo!")
	private Date data;

	public String getNumeroPagamento() {
		return numeroPagamento;
	}

	public void setNumeroPagamento(String numeroPagamento) {
		this.numeroPagamento = numeroPagamento;
	}

	public String getNumeroRegistro() {
		return numeroRegistro;
	}

	public void setNumeroRegistro(String numeroRegistro) {
		this.numeroRegistro = numeroRegistro;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}
	
	// Like idFonteRecurso, this string is not persisted. The SicapKey path
	// contaContabil.idContaContabil goes through the association, not through this field.
	@Transient
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	public String idContaContabil;
	
	// Removing this payment does not remove the referenced ContaContabil.
	@ManyToOne
	@JoinColumn(name = "idContaContabil")
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	private ContaContabil contaContabil;

	public String getIdContaContabil() {
		return idContaContabil;
	}

	public void setIdContaContabil(String idContaContabil) {
		this.idContaContabil = idContaContabil;
	}

	public String getNumeroLiquidacao() {
		return numeroLiquidacao;
	}

	public void setNumeroLiquidacao(String numeroLiquidacao) {
		this.numeroLiquidacao = numeroLiquidacao;
	}

	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(ContaContabil contaContabil) {
		this.contaContabil = contaContabil;
	}
	
	// This is a primitive int, so it is never null and reads 0 until it is set; 0 is neither of
	// the Fase numbers, 1 and 2.
	@JayValEnum
	@JayValNotNull
	private int fase;		

	public int getFase() {
		return fase;
	}

	public void setFase(int fase) {
		this.fase = fase;
	}

	// The 0.01 minimum is inclusive: 0.01 passes, while 0.00 and -5.00 fail. Precision 18 with
	// scale 2 leaves 16 digits before the point, so the largest value the column can hold is
	// 9999999999999999.99.
	@JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	@DecimalMin(message="RC1 - O campo 'valor' deve ser maior que zero", value="0.01")
	private BigDecimal valor;

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}
	
	// This uses the same digits-only rule as numeroRegistro but allows up to 20 characters; with
	// no not-null rule, null passes.
	@Pattern(regexp = "^[0-9]*$", message = "O Campo 'numeroDocumento' deve conter apenas números!")	
	@Size(min = 1, max = 20, message = "O campo 'numeroDocumento' deve conter de 1 a 20 caracteres!")
	private String numeroDocumento;

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	
	// This int code takes its numbers from TipoPagamento, which are 1, 2 and 99, not a contiguous
	// range. Until it is set it reads 0.
	@JayValEnum
	@JayValNotNull
	private int tipoPagamento;

	public int getTipoPagamento() {
		return tipoPagamento;
	}

	public void setTipoPagamento(int tipoPagamento) {
		this.tipoPagamento = tipoPagamento;
	}

	// Each constant pairs the number stored in fase with a display label. toString returns only
	// the number, so Anulacao prints as "2" while getLabel gives "2 - Anulação".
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
		
	};
	
	// This has the same shape as Fase; DemaisPagamentos.toString() yields "99", the number stored
	// in tipoPagamento.
	public static enum TipoPagamento implements DefaultEnum<TipoPagamento> {
		ContrapartidaDeConvenios(1, "1 - Contrapartida de Convênios"),
		FOPAG(2, "2 - FOPAG"),
		DemaisPagamentos(99, "99 - DemaisPagamentos");

		private final int valor;
		private final String label;

		private TipoPagamento(int valorOpcao, String labelOpcao) {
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
	};
}
