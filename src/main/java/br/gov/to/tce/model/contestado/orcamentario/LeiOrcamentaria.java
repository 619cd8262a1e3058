/*
 * Holds one record of budget-law references as a JPA entity: number and dates of the PPA law, the
 * LDO and the LOA, an optional PPA amendment, four percentage limits and a free-text complement.
 * It has no behaviour beyond plain getters and setters, so every rule lives in the field
 * annotations and applies only when something validates or persists the object. The standard Bean
 * Validation checks used here all pass on null. A number or percentage field without its own
 * not-null annotation may therefore be left empty.
 */
package br.gov.to.tce.model.contestado.orcamentario;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.model.DefaultEntity;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

@Entity
public class LeiOrcamentaria extends DefaultEntity {

	private static final long serialVersionUID = 8948841151109471880L;


	/**
	 * No size or validation annotation, so any text is accepted here, including an empty string.
	 * Its column gets the provider's default length, which is 255 under JPA's default.
	 */
	private String complementacao;

	@Size(min = 1, max = 20, message = "O Campo 'numeroLeiPpa' deve conter de 1 a 20 caracteres!")
	@Column(length = 20)
	private String numeroLeiPpa;
	
	@JayValNotNull(message="O Campo 'dataLeiPpa' não pode ser nulo!")
	private Date dataLeiPpa;

	@Size(min = 1, max = 20, message = "O Campo 'numeroLdo' deve conter de 1 até 20 caracteres!")
	private String numeroLdo;

	@JayValNotNull(message="O Campo 'dataLdo' não pode ser nulo!")
	private Date dataLdo;

	@JayValNotNull(message="O Campo 'dataPublicacaoLdo' não pode ser nulo!")
	private Date dataPublicacaoLdo;

	@Size(min = 1, max = 20, message = "O Campo 'numeroLoa' deve conter de 1 até 20 caracteres!")		
	private String numeroLoa;
	
	@JayValNotNull(message="O Campo 'dataLoa' não pode ser nulo!")
	private Date dataLoa;

	@JayValNotNull(message="O Campo 'dataPublicacaoLoa' não pode ser nulo!")
	private Date dataPublicacaoLoa;

	@Column(precision = 18, scale = 2)
	@Min(message = "O Campo 'percentualCreditoAdicional' não pode ser menor que '0'!", value = 0)
	@Max(message = "O Campo 'percentualCreditoAdicional' vai de 0 a 100!!", value = 100)
	private BigDecimal percentualCreditoAdicional;
	
	@Column(precision = 18, scale = 2)
	@Min(message = "O Campo 'percentualCreditoAntecipacao' não pode ser menor que '0'!", value = 0)
	@Max(message = "O Campo 'percentualCreditoAntecipacao' vai de 0 a 100!",value = 100)
	private BigDecimal percentualCreditoAntecipacao;
	
	@Column(precision = 18, scale = 2)
	@Min(message = "O Campo 'percentualCreditoInterno' não pode ser menor que '0'!", value = 0)
	@Max(message = "O campo 'percentualCreditoInterno' vai de 0 a 100!", value = 100)
	private BigDecimal percentualCreditoInterno;
	
	@Column(precision = 18, scale = 2)
	@Min(message = "O Campo 'percentualCreditoExterno' não pode ser menor que '0'!", value = 0)
	@Max(message = "O campo 'percentualCreditoExterno' vai de 0 a 100!", value = 100)
	private BigDecimal percentualCreditoExterno;
	
	/**
	 * Only max is set, so an empty string passes here, unlike the 1-character minimum on
	 * numeroLeiPpa. A null value also passes.
	 */
	@Size(message = "O campo 'numeroLeiAlteracaoPpa' deve conter até 20 caracteres" , max = 20)
	private String numeroLeiAlteracaoPpa;

	/**
	 * This date and dataPublicacaoLeiPpa below carry no not-null annotation, unlike the other
	 * dates, so both may stay null.
	 */
	private Date dataPublicacaoLeiAlteracaoPpa;
	
	private Date dataPublicacaoLeiPpa;
	
	public String getComplementacao() {
		return complementacao;
	}

	public void setComplementacao(String complementacao) {
		this.complementacao = complementacao;
	}

	public String getNumeroLeiPpa() {
		return numeroLeiPpa;
	}

	public void setNumeroLeiPpa(String numeroLeiPpa) {
		this.numeroLeiPpa = numeroLeiPpa;
	}

	public Date getDataLeiPpa() {
		return dataLeiPpa;
	}

	public void setDataLeiPpa(Date dataLeiPpa) {
		this.dataLeiPpa = dataLeiPpa;
	}

	public String getNumeroLdo() {
		return numeroLdo;
	}

	public void setNumeroLdo(String numeroLdo) {
		this.numeroLdo = numeroLdo;
	}

	public Date getDataLdo() {
		return dataLdo;
	}

	public void setDataLdo(Date dataLdo) {
		this.dataLdo = dataLdo;
	}

	public Date getDataPublicacaoLdo() {
		return dataPublicacaoLdo;
	}

	public void setDataPublicacaoLdo(Date dataPublicacaoLdo) {
		this.dataPublicacaoLdo = dataPublicacaoLdo;
	}

	public String getNumeroLoa() {
		return numeroLoa;
	}

	public void setNumeroLoa(String numeroLoa) {
		this.numeroLoa = numeroLoa;
	}

	public Date getDataLoa() {
		return dataLoa;
	}

	public void setDataLoa(Date dataLoa) {
		this.dataLoa = dataLoa;
	}

	public Date getDataPublicacaoLoa() {
		return dataPublicacaoLoa;
	}

	public void setDataPublicacaoLoa(Date dataPublicacaoLoa) {
		this.dataPublicacaoLoa = dataPublicacaoLoa;
	}

	public BigDecimal getPercentualCreditoAdicional() {
		return percentualCreditoAdicional;
	}

	public void setPercentualCreditoAdicional(
			BigDecimal percentualCreditoAdicional) {
		this.percentualCreditoAdicional = percentualCreditoAdicional;
	}

	public BigDecimal getPercentualCreditoAntecipacao() {
		return percentualCreditoAntecipacao;
	}

	public void setPercentualCreditoAntecipacao(
			BigDecimal percentualCreditoAntecipacao) {
		this.percentualCreditoAntecipacao = percentualCreditoAntecipacao;
	}

	public BigDecimal getPercentualCreditoInterno() {
		return percentualCreditoInterno;
	}

	public void setPercentualCreditoInterno(BigDecimal percentualCreditoInterno) {
		this.percentualCreditoInterno = percentualCreditoInterno;
	}

	public BigDecimal getPercentualCreditoExterno() {
		return percentualCreditoExterno;
	}

	public void setPercentualCreditoExterno(BigDecimal percentualCreditoExterno) {
		this.percentualCreditoExterno = percentualCreditoExterno;
	}

	public String getNumeroLeiAlteracaoPpa() {
		return numeroLeiAlteracaoPpa;
	}

	public void setNumeroLeiAlteracaoPpa(String numeroLeiAlteracaoPpa) {
		this.numeroLeiAlteracaoPpa = numeroLeiAlteracaoPpa;
	}

	public Date getDataPublicacaoLeiAlteracaoPpa() {
		return dataPublicacaoLeiAlteracaoPpa;
	}

	public void setDataPublicacaoLeiAlteracaoPpa(
			Date dataPublicacaoLeiAlteracaoPpa) {
		this.dataPublicacaoLeiAlteracaoPpa = dataPublicacaoLeiAlteracaoPpa;
	}

	public Date getDataPublicacaoLeiPpa() {
		return dataPublicacaoLeiPpa;
	}

	public void setDataPublicacaoLeiPpa(Date dataPublicacaoLeiPpa) {
		this.dataPublicacaoLeiPpa = dataPublicacaoLeiPpa;
	}

	

	
}
