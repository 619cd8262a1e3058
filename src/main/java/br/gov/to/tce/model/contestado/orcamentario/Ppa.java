/*
 * Maps a stored record of four yearly physical goals and four yearly financial goals, plus a total
 * of each, with a unit-of-measure code, for one combination of Orgao, UnidadeOrcamentaria,
 * Programa and Acao. Each of the four references appears twice: as a public transient String id
 * that is never stored, and as a @ManyToOne reference stored through a join column of the same
 * name. The setters only store values; no method copies an id string into its reference or derives
 * a total from the yearly amounts, so callers fill each pair and each total themselves. Validation
 * rules are declared with the JayVal and Bean Validation annotations on the fields.
 */
package br.gov.to.tce.model.contestado.orcamentario;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.Acao;
import br.gov.to.tce.model.contestado.relacional.Orgao;
import br.gov.to.tce.model.contestado.relacional.Programa;
import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;

/**
 * The key paths are written against the field names below (orgao, unidadeOrcamentaria, programa,
 * acao), in the same order as the relationship list, so renaming one of those fields breaks the
 * match with this string.
 */
@Entity
@SicapKey(keys = "orgao.idOrgao,unidadeOrcamentaria.idUnidadeOrcamentaria,programa.idPrograma,acao.idAcao", relationship = { "Orgao", "UnidadeOrcamentaria", "Programa", "Acao" })
public class Ppa extends DefaultEntity {

	// Java serialization compares this value on read, so a stream written with a different value
	// is rejected.
	private static final long serialVersionUID = 8948841151109471880L;

	// Not mapped to a column; the stored link is the orgao field below, which is set separately
	// and is never filled from this string by this class.
	@Transient
	@JayValNotNull(message = "O campo 'idOrgao' não pode ser nulo")
	public String idOrgao;
	
	// Stored in the idOrgao join column, the same name the transient string uses; both fields
	// carry a not-null rule with the same message, so a missing code and a missing reference
	// report the same text.
	@ManyToOne
	@JoinColumn(name = "idOrgao")
	@JayValNotNull(message = "O campo 'idOrgao' não pode ser nulo")
	private Orgao orgao;

	@Transient
	@JayValNotNull(message = "O campo 'idUnidadeOrcamentaria' não pode ser nulo")
	public String idUnidadeOrcamentaria;
	
	@ManyToOne
	@JoinColumn(name = "idUnidadeOrcamentaria")
	@JayValNotNull(message = "O campo 'idUnidadeOrcamentaria' não pode ser nulo")
	private UnidadeOrcamentaria unidadeOrcamentaria;
	
	@Transient
	@JayValNotNull(message = "O campo 'idPrograma' não pode ser nulo")
	public String idPrograma;
	
	@ManyToOne
	@JoinColumn(name = "idPrograma")
	@JayValNotNull(message = "O campo 'idPrograma' não pode ser nulo")
	private Programa programa;
	
	@Transient
	@JayValNotNull(message = "O campo 'idAcao' não pode ser nulo")
	public String idAcao;
	
	@ManyToOne
	@JoinColumn(name = "idAcao")
	@JayValNotNull(message = "O campo 'idAcao' não pode ser nulo")
	private Acao acao;
	
	// The column allows 18 digits with 2 after the point, but unlike the financial goals no
	// @Digits rule checks the physical goals before they reach the database.
	@Column(precision = 18, scale = 2)
	private BigDecimal metaFisica1Ano;

	@Column(precision = 18, scale = 2)
	private BigDecimal metaFisica2Ano;

	@Column(precision = 18, scale = 2)
	private BigDecimal metaFisica3Ano;

	@Column(precision = 18, scale = 2)
	private BigDecimal metaFisica4Ano;

	// Stored exactly as set; nothing here sums metaFisica1Ano through metaFisica4Ano into it.
	@Column(precision = 18, scale = 2)
	private BigDecimal metaFisicaTotal;

	// Rejects values with more than 18 integer digits or more than 2 decimals: 1234.5 and 1234.50
	// pass, 1234.505 fails; Bean Validation treats null as valid for @Digits.
	@Column(precision = 18, scale = 2)
	@Digits(integer=18, fraction=2, message="Campo exige casas decimais! ")
	private BigDecimal metaFinanceira1Ano;

	@Column(precision = 18, scale = 2)
	@Digits(integer=18, fraction=2, message="Campo exige casas decimais! ")
	private BigDecimal metaFinanceira2Ano;

	@Column(precision = 18, scale = 2)
	@Digits(integer=18, fraction=2, message="Campo exige casas decimais! ")
	private BigDecimal metaFinanceira3Ano;

	@Column(precision = 18, scale = 2)
	@Digits(integer=18, fraction=2, message="Campo exige casas decimais! ")
	private BigDecimal metaFinanceira4Ano;

	// Like the physical total, it is whatever the caller sets; it is not checked against the sum
	// of the four yearly amounts.
	@Column(precision = 18, scale = 2)
	@Digits(integer=18, fraction=2, message="Campo exige casas decimais! ")
	private BigDecimal metaFinanceiraTotal;

	// Holds the numeric code of a UnidadeMedida constant (1 to 16 or 99), not the enum itself; the
	// boxed Integer stays null until setUnidadeMedida is called.
	@JayValEnum
	@JayValNotNull
	private Integer unidadeMedida;

	public String getIdOrgao() {
		return idOrgao;
	}
	
	public void setIdOrgao(String idOrgao) {
		this.idOrgao = idOrgao;
	}
	
	public String getIdUnidadeOrcamentaria() {
		return idUnidadeOrcamentaria;
	}
	
	public void setIdUnidadeOrcamentaria(String idUnidadeOrcamentaria) {
		this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
	}
	
	public String getIdPrograma() {
		return idPrograma;
	}
	
	public void setIdPrograma(String idPrograma) {
		this.idPrograma = idPrograma;
	}
	
	public String getIdAcao() {
		return idAcao;
	}
	
	public void setIdAcao(String idAcao) {
		this.idAcao = idAcao;
	}
	
	public BigDecimal getMetaFisica1Ano() {
		return metaFisica1Ano;
	}

	public void setMetaFisica1Ano(BigDecimal metaFisica1Ano) {
		this.metaFisica1Ano = metaFisica1Ano;
	}

	public BigDecimal getMetaFisica2Ano() {
		return metaFisica2Ano;
	}

	public void setMetaFisica2Ano(BigDecimal metaFisica2Ano) {
		this.metaFisica2Ano = metaFisica2Ano;
	}

	public BigDecimal getMetaFisica3Ano() {
		return metaFisica3Ano;
	}

	public void setMetaFisica3Ano(BigDecimal metaFisica3Ano) {
		this.metaFisica3Ano = metaFisica3Ano;
	}

	public BigDecimal getMetaFisica4Ano() {
		return metaFisica4Ano;
	}

	public void setMetaFisica4Ano(BigDecimal metaFisica4Ano) {
		this.metaFisica4Ano = metaFisica4Ano;
	}

	public BigDecimal getMetaFisicaTotal() {
		return metaFisicaTotal;
	}

	public void setMetaFisicaTotal(BigDecimal metaFisicaTotal) {
		this.metaFisicaTotal = metaFisicaTotal;
	}

	public BigDecimal getMetaFinanceira1Ano() {
		return metaFinanceira1Ano;
	}

	public void setMetaFinanceira1Ano(BigDecimal metaFinanceira1Ano) {
		this.metaFinanceira1Ano = metaFinanceira1Ano;
	}

	public BigDecimal getMetaFinanceira2Ano() {
		return metaFinanceira2Ano;
	}

	public void setMetaFinanceira2Ano(BigDecimal metaFinanceira2Ano) {
		this.metaFinanceira2Ano = metaFinanceira2Ano;
	}

	public BigDecimal getMetaFinanceira3Ano() {
		return metaFinanceira3Ano;
	}

	public void setMetaFinanceira3Ano(BigDecimal metaFinanceira3Ano) {
		this.metaFinanceira3Ano = metaFinanceira3Ano;
	}

	public BigDecimal getMetaFinanceira4Ano() {
		return metaFinanceira4Ano;
	}

	public void setMetaFinanceira4Ano(BigDecimal metaFinanceira4Ano) {
		this.metaFinanceira4Ano = metaFinanceira4Ano;
	}

	public BigDecimal getMetaFinanceiraTotal() {
		return metaFinanceiraTotal;
	}

	public void setMetaFinanceiraTotal(BigDecimal metaFinanceiraTotal) {
		this.metaFinanceiraTotal = metaFinanceiraTotal;
	}
	
	// This returns 0, the int default, while unidadeMedida is still null, as on a newly
	// constructed Ppa.
	public int getUnidadeMedida() {
		return unidadeMedida == null ? 0 : unidadeMedida;
	}
	
	// The int is autoboxed, so after any call the field is no longer null; any int is stored,
	// including codes that match no UnidadeMedida constant.
	public void setUnidadeMedida(int unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	// May be null while only idOrgao has been set, because the two fields are not kept in step
	// here.
	public Orgao getOrgao() {
		return orgao;
	}

	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}

	public UnidadeOrcamentaria getUnidadeOrcamentaria() {
		return unidadeOrcamentaria;
	}

	public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}

	public Programa getPrograma() {
		return programa;
	}

	public void setPrograma(Programa programa) {
		this.programa = programa;
	}

	// Same as the other references: set through setAcao, independent of the idAcao string.
	public Acao getAcao() {
		return acao;
	}

	public void setAcao(Acao acao) {
		this.acao = acao;
	}

	// Codes run from 1 to 16 and then jump to 99 for Outros; each label begins with its own code.
	public enum UnidadeMedida implements DefaultEnum<UnidadeMedida> {
		
		Unidade(1, "1 - Unidade"),
		Porcentagem(2, "2 - Porcentagem"),
		Metro(3, "3 - Metro"),
		Quilometro(4, "4 - Quilometro"),
		MetroQuadrado(5, "5 - Metro Quadrado"),
		QuilometroQuadrado(6, "6 - Quilômetro Quadrado"),
		Hectare(7, "7 - Hectare"),
		MetroCubico(8, "8 - Metro Cúbico"),
		Litro(9, "9 - Litro"),
		Quilograma(10, "10 - Quilograma"),
		Tonelada(11, "11 - Tonelada"),
		Hora(12,"12 - Hora"),
		Dia(13, "13 - Dia"),
		Semana(14, "14 - Semana"),
		Mes(15,  "15 - Mês"),
		Caixa(16, "16 - Caixa"),
		Outros(99, "99 - Outros");

		private final String label;

		private final int valor;

		/**
		 * The Integer parameter is unboxed into the int field, so a null argument would throw
		 * NullPointerException; the constants above all pass literals.
		 */
		UnidadeMedida(Integer valorOpcao, String labelOpcao) {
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
			// Returns the bare code, e.g. Hectare gives "7" while getLabel gives "7 - Hectare".
			return Integer.toString(valor);
		}
	}

}
