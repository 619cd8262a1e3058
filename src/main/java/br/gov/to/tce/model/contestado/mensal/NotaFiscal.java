/*
 * Maps an invoice-style record to a persistence entity with a many-to-one link to Credor. The
 * record holds note and series numbers, a person-type code, a 44-character access key, issue and
 * due dates, and total and discount amounts. No method checks or computes anything; every
 * constraint is an annotation on a field. The nested TipoPessoa enum holds the two person-type
 * codes. Its toString yields the bare number, matching the int stored in tipoPessoa.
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

/**
 * The entity name is set explicitly; the key list mixes own fields, chaveAcesso among them, with
 * the creditor id reached through the credor property.
 */
@Entity(name = "NotaFiscal")
@SicapKey(keys = "numeroNotaFiscal, numeroSerie, tipoPessoa, credor.idCredor, chaveAcesso", relationship = "Credor")
public class NotaFiscal extends DefaultEntity {
	private static final long serialVersionUID = -7789352734136088509L;

	/**
	 * The digit pattern also matches an empty string, but the exact size of 13 rejects it, and
	 * null passes both; "0000000012345" passes, "12345" fails on size, "12A4567890123" fails on
	 * the pattern.
	 */
	@Pattern(regexp = "^[0-9]*$", message = "O Campo 'numeroNotaFiscal' deve conter apenas números!")
	@Size(min = 13, max = 13, message = "o campo 'numeroNotaFiscal' deve conter exatamente 13 caracteres!")
	private String numeroNotaFiscal;
	@Pattern(regexp = "^[0-9]*$", message = "O Campo 'numeroSerie' deve conter apenas números!")
	@Size(min = 13, max = 13, message = "O campo 'numeroSerie' deve conter exatamente 13 caracteres!")
	private String numeroSerie;
	/**
	 * Holds a TipoPessoa code, 1 or 2, as a primitive int; when never set it is 0, which matches
	 * neither constant.
	 */
	@JayValEnum
	@JayValNotNull
	private int tipoPessoa;

	/**
	 * Not stored in a column; it carries the creditor id as text beside the persisted credor
	 * association.
	 */
	@Transient
	@JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
	public String idCredor;
	/**
	 * Removing this note leaves the linked Credor in place.
	 */
	@ManyToOne
	@JoinColumn(name = "idCredor")
	private Credor credor;
	@Size(max = 44, min = 44, message = "O campo 'chaceAcesso' deve conter exatamente 44 caracteres")
	private String chaveAcesso;
	@JayValNotNull(message = "O campo 'data' não pode ser nulo!")
	private Date data;
	/**
	 * The only date without a not-null annotation, so it may stay null.
	 */
	private Date dataVencimento;

	/**
	 * Both amounts use precision 18 and scale 2, giving 16 integer digits and 2 decimals, and
	 * neither declares a DecimalMin.
	 */
	@JayValNotNull(message = "O campo 'valorTotal' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal valorTotal;

	@JayValNotNull(message = "O campo 'valorDesconto' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal valorDesconto;

	public NotaFiscal() {
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(String numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public String getNumeroSerie() {
		return numeroSerie;
	}

	public void setNumeroSerie(String numeroSerie) {
		this.numeroSerie = numeroSerie;
	}

	public int getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(int tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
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

	public String getChaveAcesso() {
		return chaveAcesso;
	}

	public void setChaveAcesso(String chaveAcesso) {
		this.chaveAcesso = chaveAcesso;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date dataVencimento) {
		this.dataVencimento = dataVencimento;
	}

	public BigDecimal getValorTotal() {
		return valorTotal;
	}

	public void setValorTotal(BigDecimal valorTotal) {
		this.valorTotal = valorTotal;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valorDesconto) {
		this.valorDesconto = valorDesconto;
	}

	public enum TipoPessoa implements DefaultEnum<TipoPessoa> {
		PessoaFisica(1, "1 - Pessoa Física"),
		PessoaJuridica(2, "2 - Pessoa Jurídica");

		private final int  valor;
		private final String label;

		private TipoPessoa(int valorOpcao, String labelOpcao){
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Integer getValor(){
			return this.valor;
		}

		public String getLabel(){
			return this.label;
		}
		/**
		 * Returns the bare number, so PessoaJuridica prints as "2" rather than its name; getLabel
		 * gives "2 - Pessoa Jurídica".
		 */
		public String toString(){ return Integer.toString(valor); }
	}
}
