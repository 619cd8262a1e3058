/*
 * Defines the JPA entity for a LOA additional-credit change: its number and year, the earlier
 * law's number and year, a publication date and a percentage. It has no relations and no @Table,
 * so the table name follows the JPA default taken from the entity name. The SicapKey declares
 * numero as the only key.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

@Entity

@SicapKey(keys = "numero")
public class AlteracaoCreditoAdicionalLOA
		extends DefaultEntity
		implements Serializable {

	/**
	 * Shared serial version value; the other entities in these files use the same number.
	 */
	private static final long serialVersionUID = -7329352734136088509L;

	/**
	 * 1 to 20 characters, matching the column length; there is no not-null check, so null passes.
	 */
	@Size(min = 1, max = 20, message = "O campo 'numero' deve conter de 1 a 20 caracteres!")
	@Column(length = 20)
	private String numero;

	@Min(value = 2017, message = "Informe um ano igual ou superior a 2017!")
	private Integer ano;

	/**
	 * 1 to 20 characters when present, with no not-null check.
	 */
	@Column(length = 20)
	@Size(min = 1, max = 20, message = "O campo 'numeroLeiAnterior' deve conter de 1 a 20 caracteres!")
	private String numeroLeiAnterior;

	/**
	 * Must be 1988 or later when present; a null year passes.
	 */
	@Min(value = 1988, message = "Informe um ano igual ou superior a 1988!")
	private Integer anoLeiAnterior;

	/**
	 * The only field whose presence is enforced.
	 */
	@JayValNotNull(message = "O campo 'dataPublicacao' não pode ser nulo!")
	private Date dataPublicacao;

	/**
	 * Stored with two decimal places, e.g. 12.50. No range check is applied, so negative or very
	 * large values pass validation.
	 */
	@Column(precision = 18, scale = 2)
	private BigDecimal percentualCreditoAdicional;

	public AlteracaoCreditoAdicionalLOA() {

	}

	/**
	 * Static accessor for the serial constant; it is not part of the bean properties.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getNumeroLeiAnterior() {
		return numeroLeiAnterior;
	}

	public void setNumeroLeiAnterior(String numeroLeiAnterior) {
		this.numeroLeiAnterior = numeroLeiAnterior;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	public BigDecimal getPercentualCreditoAdicional() {
		return percentualCreditoAdicional;
	}

	public void setPercentualCreditoAdicional(
			BigDecimal percentualCreditoAdicional) {
		this.percentualCreditoAdicional = percentualCreditoAdicional;
	}

	public Integer getAno() {
		return ano;
	}

	public void setAno(Integer ano) {
		this.ano = ano;
	}

	public Integer getAnoLeiAnterior() {
		return anoLeiAnterior;
	}

	public void setAnoLeiAnterior(Integer anoLeiAnterior) {
		this.anoLeiAnterior = anoLeiAnterior;
	}


}
