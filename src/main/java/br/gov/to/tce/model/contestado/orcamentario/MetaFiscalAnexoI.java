/*
 * Holds one set of annual fiscal targets as a JPA entity: revenue and expense goals, primary
 * revenue and expense, primary and nominal results, and two debt amounts. All eight are BigDecimal
 * columns with precision 18 and scale 2, allowing 16 digits before the point. The first six carry
 * not-null annotations, and the two debt fields may stay null. The class only stores values, so
 * resultadoPrimario is kept as given and is not derived from receitaPrimaria and despesaPrimaria.
 */
package br.gov.to.tce.model.contestado.orcamentario;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.model.DefaultEntity;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;

@Entity
public class MetaFiscalAnexoI extends DefaultEntity implements Serializable {
	
	private static final long serialVersionUID = -7329352734136088509L;

	@Column(precision = 18, scale = 2)
	@JayValNotNull(message="O Campo 'metaReceitaAnual' não pode ser nulo!")
	private BigDecimal metaReceitaAnual;
	
	@Column(precision = 18, scale = 2)
	@JayValNotNull(message="O Campo 'receitaPrimaria' não pode ser nulo!")
	private BigDecimal receitaPrimaria;
	
	@Column(precision = 18, scale = 2)
	@JayValNotNull(message="O Campo 'metaDespesaAnual' não pode ser nulo!")
	private BigDecimal metaDespesaAnual;
	
	@Column(precision = 18, scale = 2)
	@JayValNotNull(message="O Campo 'despesaPrimaria' não pode ser nulo!")
	private BigDecimal despesaPrimaria;
	
	@Column(precision = 18, scale = 2)
	@JayValNotNull(message="O Campo 'resultadoPrimario' não pode ser nulo!")
	private BigDecimal resultadoPrimario;
	
	@Column(precision = 18, scale = 2)
	@JayValNotNull(message="O Campo 'resultadoNominal' não pode ser nulo!")
	private BigDecimal resultadoNominal;
	
	/**
	 * This and dividaConsolidadaLiquida have no validation annotation, so a null or negative
	 * amount is accepted here.
	 */
	@Column(precision = 18, scale = 2)
	private BigDecimal dividaPublicaConsolidada;
	
	@Column(precision = 18, scale = 2)
	private BigDecimal dividaConsolidadaLiquida;
	
	public BigDecimal getMetaReceitaAnual() {
		return metaReceitaAnual;
	}
	
	public void setMetaReceitaAnual(BigDecimal metaReceitaAnual) {
		this.metaReceitaAnual = metaReceitaAnual;
	}
	
	public BigDecimal getReceitaPrimaria() {
		return receitaPrimaria;
	}
	
	public void setReceitaPrimaria(BigDecimal receitaPrimaria) {
		this.receitaPrimaria = receitaPrimaria;
	}
	
	public BigDecimal getMetaDespesaAnual() {
		return metaDespesaAnual;
	}
	
	public void setMetaDespesaAnual(BigDecimal metaDespesaAnual) {
		this.metaDespesaAnual = metaDespesaAnual;
	}
	
	public BigDecimal getDespesaPrimaria() {
		return despesaPrimaria;
	}
	
	/**
	 * Writes the same field as setDespesaPrimaria. Under JavaBeans naming, this setter defines a
	 * separate write-only property despesasPrimaria, because no getDespesasPrimaria exists. A
	 * binder using that name still updates despesaPrimaria.
	 */
	public void setDespesasPrimaria(BigDecimal despesasPrimaria) {
		this.despesaPrimaria = despesasPrimaria;
	}
	
	public void setDespesaPrimaria(BigDecimal despesaPrimaria) {
		this.despesaPrimaria = despesaPrimaria;
	}
	
	public BigDecimal getResultadoPrimario() {
		return resultadoPrimario;
	}
	
	public void setResultadoPrimario(BigDecimal resultadoPrimario) {
		this.resultadoPrimario = resultadoPrimario;
	}
	
	public BigDecimal getResultadoNominal() {
		return resultadoNominal;
	}
	
	public void setResultadoNominal(BigDecimal resultadoNominal) {
		this.resultadoNominal = resultadoNominal;
	}
	
	public BigDecimal getDividaPublicaConsolidada() {
		return dividaPublicaConsolidada;
	}
	
	public void setDividaPublicaConsolidada(BigDecimal dividaPublicaConsolidada) {
		this.dividaPublicaConsolidada = dividaPublicaConsolidada;
	}
	
	public BigDecimal getDividaConsolidadaLiquida() {
		return dividaConsolidadaLiquida;
	}
	
	public void setDividaConsolidadaLiquida(BigDecimal dividaConsolidadaLiquida) {
		this.dividaConsolidadaLiquida = dividaConsolidadaLiquida;
	}

	

}
