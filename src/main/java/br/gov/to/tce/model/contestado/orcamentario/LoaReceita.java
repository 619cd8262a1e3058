/*
 * Maps one line of budgeted revenue as a JPA entity. It links to an Orgao, a UnidadeOrcamentaria,
 * a FonteRecurso, a ContaContabil and a ContaReceitaOrcamentaria, and holds the budgeted amount,
 * six bimester collection targets and a numeric tipo code. Each link appears twice: as a public
 * @Transient String id that is never persisted, and as the mapped @ManyToOne association. Nothing
 * in this class copies one into the other, so the pair can disagree unless whoever fills the
 * entity sets both. The nested Tipo enum lists coded options with display labels.
 */
package br.gov.to.tce.model.contestado.orcamentario;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.model.contestado.relacional.ContaReceitaOrcamentaria;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;
import br.gov.to.tce.model.contestado.relacional.Orgao;
import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;

/**
 * keys is one comma-separated string of five dotted paths, each from an association field to its
 * id, in the order orgao, unidadeOrcamentaria, fonteRecurso, contaContabil,
 * contaReceitaOrcamentaria. relationship names the same five entity types but lists ContaContabil
 * before FonteRecurso, so the two lists do not share one order.
 */
@Entity
@SicapKey(
        keys = "orgao.idOrgao,unidadeOrcamentaria.idUnidadeOrcamentaria,fonteRecurso.idFonteRecurso,contaContabil.idContaContabil,contaReceitaOrcamentaria.idContaReceitaOrcamentaria",
        relationship = {"Orgao", "UnidadeOrcamentaria", "ContaContabil", "FonteRecurso", "ContaReceitaOrcamentaria"}
        )
public class LoaReceita extends DefaultEntity {

	private static final long serialVersionUID = 8948841151109471880L;
	
	// @Transient keeps this id out of the table and out of JPA queries, so it is lost when the
	// entity is reloaded. The field is public and also has a getter and setter, so it can be read
	// or written either way. The join column below reuses the name idOrgao without clashing,
	// because this field is not mapped.
	@Transient
	@JayValNotNull(message = "O campo 'idOrgao' não pode ser nulo")
	public String idOrgao;	
	
	// Removing a LoaReceita through the EntityManager leaves the Orgao it points to in place. The
	// same holds for the other four associations.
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
	@JayValNotNull(message = "O campo 'idFonteRecurso' não pode ser nulo")
	public String idFonteRecurso;	
	
	@ManyToOne
	@JoinColumn(name = "idFonteRecurso")
	@JayValNotNull(message = "O campo 'idFonteRecurso' não pode ser nulo")
	private FonteRecurso fonteRecurso;
	
	@Transient
	@JayValNotNull(message = "O campo 'idContaContabil' não pode ser nulo")
	public String idContaContabil;	
	
	@ManyToOne
	@JoinColumn(name = "idContaContabil")
	@JayValNotNull(message = "O campo 'idContaContabil' não pode ser nulo")
	private ContaContabil contaContabil;
		
	@Transient
	@JayValNotNull(message = "O campo 'idContaReceitaOrcamentaria' não pode ser nulo")
	public String idContaReceitaOrcamentaria;	
	
	// Only this join column sets nullable = false, so schema generation makes
	// idContaReceitaOrcamentaria NOT NULL while the other four join columns stay nullable. Like
	// every @ManyToOne here, it is fetched eagerly by JPA default. Loading a LoaReceita therefore
	// also loads its five referenced rows.
	@ManyToOne
	@JoinColumn(name = "idContaReceitaOrcamentaria", nullable = false)
	@JayValNotNull(message = "O campo 'idContaReceitaOrcamentaria' não pode ser nulo")
	private ContaReceitaOrcamentaria contaReceitaOrcamentaria;
	
	// @DecimalMin("0.01") is inclusive: 0.01 passes, while 0.00 or any negative amount fails. A
	// null value passes @DecimalMin and is covered only by the not-null annotation.
	@JayValNotNull(message = "O campo 'valorReceitaOrcada' não pode ser nulo")
	@Column(precision = 18, scale = 2)
	@DecimalMin(message = "LOR1 - O campo 'valorReceitaOrcada' deve ser maior que zero", value = "0.01") 
	private BigDecimal valorReceitaOrcada;
	
	// None of the six bimester targets has a minimum, so zero and negative amounts pass. Nothing
	// here checks that the six add up to valorReceitaOrcada.
	@JayValNotNull(message = "O campo 'metaArrecadacaoBimestre1' não pode ser nulo")
	@Column(precision = 18, scale = 2)
	private BigDecimal metaArrecadacaoBimestre1;
	
	@JayValNotNull(message = "O campo 'metaArrecadacaoBimestre2' não pode ser nulo")
	@Column(precision = 18, scale = 2)
	private BigDecimal metaArrecadacaoBimestre2;
	
	@JayValNotNull(message = "O campo 'metaArrecadacaoBimestre3' não pode ser nulo")
	@Column(precision = 18, scale = 2)
	private BigDecimal metaArrecadacaoBimestre3;
	
	@JayValNotNull(message = "O campo 'metaArrecadacaoBimestre4' não pode ser nulo")
	@Column(precision = 18, scale = 2)
	private BigDecimal metaArrecadacaoBimestre4;
	
	@JayValNotNull(message = "O campo 'metaArrecadacaoBimestre5' não pode ser nulo")
	@Column(precision = 18, scale = 2)
	private BigDecimal metaArrecadacaoBimestre5;
	
	@JayValNotNull(message = "O campo 'metaArrecadacaoBimestre6' não pode ser nulo")
	@Column(precision = 18, scale = 2)
	private BigDecimal metaArrecadacaoBimestre6;
	
	// A primitive int cannot be null and starts at 0, a code that no Tipo constant uses, so a
	// record whose tipo is never set keeps 0. The field holds a plain int rather than a Tipo
	// constant.
	@JayValEnum
	@JayValNotNull
	private int tipo;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getIdOrgao() {
		return idOrgao;
	}

	public void setIdOrgao(String idOrgao) {
		this.idOrgao = idOrgao;
	}

	public Orgao getOrgao() {
		return orgao;
	}

	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}

	public String getIdUnidadeOrcamentaria() {
		return idUnidadeOrcamentaria;
	}

	public void setIdUnidadeOrcamentaria(String idUnidadeOrcamentaria) {
		this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
	}

	public UnidadeOrcamentaria getUnidadeOrcamentaria() {
		return unidadeOrcamentaria;
	}

	public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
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

	public String getIdContaReceitaOrcamentaria() {
		return idContaReceitaOrcamentaria;
	}

	public void setIdContaReceitaOrcamentaria(String idContaReceitaOrcamentaria) {
		this.idContaReceitaOrcamentaria = idContaReceitaOrcamentaria;
	}

	public ContaReceitaOrcamentaria getContaReceitaOrcamentaria() {
		return contaReceitaOrcamentaria;
	}

	public void setContaReceitaOrcamentaria(ContaReceitaOrcamentaria contaReceitaOrcamentaria) {
		this.contaReceitaOrcamentaria = contaReceitaOrcamentaria;
	}

	public BigDecimal getValorReceitaOrcada() {
		return valorReceitaOrcada;
	}

	public void setValorReceitaOrcada(BigDecimal valorReceitaOrcada) {
		this.valorReceitaOrcada = valorReceitaOrcada;
	}

	public BigDecimal getMetaArrecadacaoBimestre1() {
		return metaArrecadacaoBimestre1;
	}

	public void setMetaArrecadacaoBimestre1(BigDecimal metaArrecadacaoBimestre1) {
		this.metaArrecadacaoBimestre1 = metaArrecadacaoBimestre1;
	}

	public BigDecimal getMetaArrecadacaoBimestre2() {
		return metaArrecadacaoBimestre2;
	}

	public void setMetaArrecadacaoBimestre2(BigDecimal metaArrecadacaoBimestre2) {
		this.metaArrecadacaoBimestre2 = metaArrecadacaoBimestre2;
	}

	public BigDecimal getMetaArrecadacaoBimestre3() {
		return metaArrecadacaoBimestre3;
	}

	public void setMetaArrecadacaoBimestre3(BigDecimal metaArrecadacaoBimestre3) {
		this.metaArrecadacaoBimestre3 = metaArrecadacaoBimestre3;
	}

	public BigDecimal getMetaArrecadacaoBimestre4() {
		return metaArrecadacaoBimestre4;
	}

	public void setMetaArrecadacaoBimestre4(BigDecimal metaArrecadacaoBimestre4) {
		this.metaArrecadacaoBimestre4 = metaArrecadacaoBimestre4;
	}

	public BigDecimal getMetaArrecadacaoBimestre5() {
		return metaArrecadacaoBimestre5;
	}

	public void setMetaArrecadacaoBimestre5(BigDecimal metaArrecadacaoBimestre5) {
		this.metaArrecadacaoBimestre5 = metaArrecadacaoBimestre5;
	}

	public BigDecimal getMetaArrecadacaoBimestre6() {
		return metaArrecadacaoBimestre6;
	}

	public void setMetaArrecadacaoBimestre6(BigDecimal metaArrecadacaoBimestre6) {
		this.metaArrecadacaoBimestre6 = metaArrecadacaoBimestre6;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	
	// Eight constants with codes 1 to 7 and 99. Because the codes are not contiguous, the code
	// equals ordinal() + 1 for the first seven constants but not for Outros, which has ordinal 7
	// and code 99.
	public enum Tipo implements DefaultEnum<Tipo> {
		NaoSeAplica(1, "1-Não se Aplica Receita"), Renuncia(2, "2-Renúncia de Receita "), restituicao(3, "3-Restituição de Receita"), Desconto(4, "4-Desconto Concedido"), Deducao(5, "5-Dedução de Receita para formação do FUNDEB"), Compensacao(6, "6-Compensação"), Retificacoes(7, "7-Retificações"), Outros(99, "99-Outras Deduções");

		private final String label;
		private final int valor;

		/**
		 * Takes an Integer and unboxes it into the int field. Every constant passes a literal, so
		 * the unboxing never sees null.
		 */
		private Tipo(Integer valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		/**
		 * Returns the stored int boxed as an Integer.
		 */
		@Override
		public Integer getValor() {
			return this.valor;
		}

		@Override
		public String getLabel() {
			return this.label;
		}

		/**
		 * Returns the numeric code rather than the constant name: Deducao.toString() gives "5" and
		 * Outros gives "99". String concatenation and logging therefore show codes. name() still
		 * returns the identifier, and getLabel returns the text with its code prefix.
		 */
		@Override
		public String toString() {
			return Integer.toString(valor);
		}

	}

}
