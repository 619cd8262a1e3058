/*
 * Maps one payment record to a persistence entity with a many-to-one link to Credor. The record is
 * identified by numeroEmpenho, numeroLiquidacao and numeroPagamento, and also holds a date, a
 * positive amount, a phase code, a description and a process number. Every method is a plain
 * getter or setter, so the rules live in the field annotations. The nested Fase enum holds the
 * codes Emissao (1) and Anulacao (2). Its toString yields the bare number, matching the int stored
 * in fase.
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
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Size;

/**
 * Unlike the other entities here, every SicapKey field is a direct field of this entity; none is
 * reached through credor.
 */
@Entity
@SicapKey(keys = "numeroEmpenho, numeroLiquidacao, numeroPagamento, data, valor, fase", relationship = "Credor")
public class Pagamento extends DefaultEntity {
	private static final long serialVersionUID = -7329352734136088509L;
	/**
	 * The three number fields share one rule: not null and exactly 17 characters, with no digit
	 * pattern, so letters pass.
	 */
	@Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
	@JayValNotNull(message = "O campo 'numeroEmpenho' não pode ser nulo!")
	private String numeroEmpenho;
	@Size(min = 17, max = 17, message = "O campo 'numeroLiquidacao' deve conter exatamente 17 caracteres!")
	@JayValNotNull(message = "O campo 'numeroLiquidacao' não pode ser nulo!")
	private String numeroLiquidacao;
	@Size(min = 17, max = 17, message = "O campo 'numeroPagamento' deve conter exatamente 17 caracteres!")
	@JayValNotNull(message = "O campo 'numeroPagamento' não pode ser nulo!")
	private String numeroPagamento;
	@JayValNotNull(message = "O campo 'data' não pode ser nulo!")
	private Date data;
	/**
	 * DecimalMin is inclusive, so 0.01 passes and 0.00 fails; precision 18 with scale 2 allows at
	 * most 16 digits before the point.
	 */
	@JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	@DecimalMin(message = "PG1 - o campo 'valor' deve ser maior que zero", value = "0.01")
	private BigDecimal valor;
	/**
	 * Holds a Fase code as a primitive int; an unset field is 0, matching neither Emissao (1) nor
	 * Anulacao (2).
	 */
	@JayValEnum
	@JayValNotNull
	private int fase; 
	@Size(min = 1, max = 2000, message = "O campo 'historico' deve conter entre 1 e 2000 caracteres!")
	private String historico;
	@Size(min = 1, max = 30, message = "O campo 'numeroProcesso' deve conter de 1 a 30 caracteres!")
	private String numeroProcesso;
	/**
	 * Not stored in a column; it carries the creditor id as text beside the persisted credor
	 * association.
	 */
	@Transient
	@JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
	public String idCredor;
	/**
	 * Removing this payment leaves the linked Credor in place.
	 */
	@ManyToOne
	@JoinColumn(name = "idCredor")
	@JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
	private Credor credor;


	public Pagamento() {
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public String getNumeroLiquidacao() {
		return numeroLiquidacao;
	}

	public void setNumeroLiquidacao(String numeroLiquidacao) {
		this.numeroLiquidacao = numeroLiquidacao;
	}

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

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public enum Fase implements DefaultEnum<Fase> {
	    Emissao(1, "1 - Emissão"),
	    Anulacao(2, "2 - Anulação");

	    private final int  valor;
	    private final String label;

	    private Fase(int valorOpcao, String labelOpcao){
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
	     * Returns the bare number, so Anulacao prints as "2" rather than its name; getLabel gives
	     * "2 - Anulação".
	     */
	    public String toString(){ return Integer.toString(valor); }
	}

}
