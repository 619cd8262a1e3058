/*
 * Maps one Retencao row to a table. The row holds three many-to-one links (FonteRecurso, Credor,
 * ContaContabil), four document-number strings, a date, an amount, and two integer codes whose
 * allowed values are listed by the nested Tipo and Sinal enums. Each link is paired with a public
 * transient String id that is not persisted, and both the id and the relation carry their own
 * not-null annotation. Every rule is declared through annotations only. The accessors do no
 * checking or conversion, so setter values are kept exactly as given.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.JayValStartWith;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.model.contestado.relacional.Credor;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Size;

/**
 * The SicapKey keys name six fields, two of them reached through the contaContabil and credor
 * relations. The relationship list names the three entity types linked below.
 */
@Entity
@SicapKey(keys = "contaContabil.idContaContabil, credor.idCredor, numeroEmpenho, numeroPagamento, numeroLancamento, tipo", relationship = { "Credor",
		"FonteRecurso", "ContaContabil" })
public class Retencao extends DefaultEntity {
	private static final long serialVersionUID = -7329352734136088509L;

	// This field is not persisted, since JPA skips transient fields. It holds the funding-source
	// id as received, and its not-null rule is separate from the one on the fonteRecurso relation.
	@Transient
	@JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
	public String idFonteRecurso;

	// Removing a Retencao through the entity manager leaves the FonteRecurso it points to in
	// place, since many rows may point to the same one.
	@ManyToOne
	@JoinColumn(name = "idFonteRecurso")
	@JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
	private FonteRecurso fonteRecurso;

	// This is the same pairing as idFonteRecurso: the raw creditor id stays here, while credor
	// below maps the idCredor column.
	@Transient
	@JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
	public String idCredor;

	// The relation is joined on idCredor, the same name as the transient field above. Each of the
	// two carries its own not-null annotation.
	@ManyToOne
	@JoinColumn(name = "idCredor")
	@JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
	private Credor credor;

	// The start-with rule lists the prefixes 1 and 2, per its message, so an id such as 2111 fits
	// it and 3111 does not. The relation below has no prefix rule, only a presence check.
	@Transient
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	@JayValStartWith(message = "O Campo 'idContaContabil' deve existir no arquivo 'BalanceteVerificacao', devendo começar com 1 ou 2!", values = { "1",
			"2" })
	public String idContaContabil;

	@ManyToOne
	@JoinColumn(name = "idContaContabil")
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	private ContaContabil contaContabil;

	// Setting min and max both to 17 requires exactly 17 characters. Bean Validation treats null
	// as valid for Size, so presence is enforced only by the separate not-null rule.
	@Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
	@JayValNotNull(message = "O Campo 'numeroEmpenho' não pode ser nulo!")
	private String numeroEmpenho;

	@Size(min = 17, max = 17, message = "O campo 'numeroPagamento' deve conter exatamente 17 caracteres!")
	@JayValNotNull(message = "O Campo 'numeroPagamento' não pode ser nulo!")
	private String numeroPagamento;

	@Size(min = 17, max = 17, message = "O campo 'numeroLiquidacao' deve conter exatamente 17 caracteres!")
	@JayValNotNull
	private String numeroLiquidacao;

	// When present, the value must be exactly 18 characters. With no not-null rule here, a null
	// passes, because Size ignores null.
	@Size(min = 18, max = 18, message = "O campo 'numeroLancamento' deve conter exatamente 17 caracteres!")
	private String numeroLancamento;

	@JayValNotNull(message = "O campo 'data' não pode ser nulo!")
	private Date data;

	// DecimalMin 0.01 is inclusive, so 0.01 passes while 0.00 or any negative fails. Null passes
	// DecimalMin, hence the not-null rule. Precision 18 with scale 2 leaves room for 16 digits
	// before the decimal point.
	@JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	@DecimalMin(value = "0.01", message = "O campo 'valor' deve ser maior do que 0!")
	private BigDecimal valor;

	// Holds a Tipo code, such as 4 for RecolhimentoDoIRRFFolha. As a primitive int it can never be
	// null and defaults to 0, a code no Tipo constant uses.
	@JayValEnum
	@JayValNotNull
	private int tipo;

	// Holds a Sinal code, 1 or 2. Unlike tipo, this is a boxed Integer with no not-null rule, so
	// null can be stored.
	@JayValEnum
	private Integer sinal;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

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

	public String getIdContaContabil() {
		return idContaContabil;
	}

	public void setIdContaContabil(String idContaContabil) {
		this.idContaContabil = idContaContabil;
	}

	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(ContaContabil contaContabil) {
		this.contaContabil = contaContabil;
	}

	public String getNumeroEmpenho() {
		return this.numeroEmpenho;
	}

	public String getNumeroLiquidacao() {
		return this.numeroLiquidacao;
	}

	public String getIdCredor() {
		return idCredor;
	}

	public void setIdCredor(String idCredor) {
		this.idCredor = idCredor;
	}

	public Credor getCredor() {
		return credor;
	}

	public void setCredor(Credor credor) {
		this.credor = credor;
	}

	public void setNumeroLiquidacao(String numeroLiquidacao) {
		this.numeroLiquidacao = numeroLiquidacao;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public String getNumeroPagamento() {
		return numeroPagamento;
	}

	public void setNumeroPagamento(String numeroPagamento) {
		this.numeroPagamento = numeroPagamento;
	}

	public String getNumeroLancamento() {
		return numeroLancamento;
	}

	public void setNumeroLancamento(String numeroLancamento) {
		this.numeroLancamento = numeroLancamento;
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

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public Integer getSinal() {
		return sinal;
	}

	public void setSinal(Integer sinal) {
		this.sinal = sinal;
	}

	// Allowed tipo codes run from 1 to 8 and then jump to 99, leaving 9 to 98 unused. toString
	// returns only the number, so RecolhimentoDoISS prints 7, while getLabel returns the full "7 -
	// Recolhimento do ISS".
	public enum Tipo implements DefaultEnum<Tipo> {
		RecolhimentoDoRPPS(1, "1 - Recolhimento do RPPS"),

		RecolhimentoDoINSS(2, "2 - Recolhimento do INSS"),

		RecolhimentoDoIRRF(3, "3 - Recolhimento do IRRF"),

		RecolhimentoDoIRRFFolha(4, "4 - Recolhimento do IRRF da folha de pagamento"),

		ConsignacoesBancarias(5, "5 - Consignações bancárias"),

		RecolhimentoDoICMS(6, "6 - Recolhimento do ICMS"),

		RecolhimentoDoISS(7, "7 - Recolhimento do ISS"),

		RecolhimentoDoPlanoDeSaude(8, "8 - Recolhimento do plano de saúde"),

		RecolhimentoDemaisRetencoes(99, "99 - Recolhimento das Demais retenções/consignações");

		/**
		 * The code is stored as an int and boxed to Integer by getValor to match the DefaultEnum
		 * signature.
		 */
		private final int valor;
		private final String label;

		Tipo(int valorOpcao, String labelOpcao) {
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

	// These are the codes for the sinal field: Adicao is 1 and Reducao is 2. As with Tipo,
	// toString yields just the number.
	public enum Sinal implements DefaultEnum<Sinal> {
		Adicao(1, "1 - Adição"),

		Reducao(2, "2 - Redução");

		private final int valor;
		private final String label;

		Sinal(int valorOpcao, String labelOpcao) {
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
