/*
 * Defines the JPA entity for one row of a monthly revenue trial balance: the updated budgeted
 * amount and the realized amount for a combination of organ, budget unit, revenue account and
 * resource source, plus an accounting account and a numeric type. Each related entity appears as a
 * pair: a public transient id string holding the value as received and a persisted ManyToOne
 * joined by a column of the same name. The class-level SicapKey builds the key from the ids of the
 * four relations and lists ContaContabil only among the relationships. The type is kept as a plain
 * int, and the nested Tipo enum defines its codes and labels.
 */
package br.gov.to.tce.model.contestado.mensal;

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

@Entity
@SicapKey(keys = "orgao.idOrgao,unidadeOrcamentaria.idUnidadeOrcamentaria,contaReceitaOrcamentaria.idContaReceitaOrcamentaria,fonteRecurso.idFonteRecurso", relationship = {
				"Orgao", "UnidadeOrcamentaria", "ContaReceitaOrcamentaria", "FonteRecurso", "ContaContabil" })
public class BalanceteReceita extends DefaultEntity {

	private static final long serialVersionUID = 8948841151109471880L;

	// Two-decimal amount with no range or not-null check; a null amount passes validation.
	@Column(precision = 18, scale = 2)
	private BigDecimal valorReceitaOrcadaAtualizada;

	@Column(precision = 18, scale = 2)
	private BigDecimal valorReceitaRealizada;

	// The transient id and the relation carry the same message, so an unset account can fail
	// validation twice.
	@Transient
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	public String idContaContabil;
	// No cascade: removing this row leaves the referenced ContaContabil in place. The other four
	// relations likewise carry no cascade.
	@ManyToOne
	@JoinColumn(name = "idContaContabil")
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	private ContaContabil contaContabil;

	// Revenue account id as received; required.
	@Transient
	@JayValNotNull(message = "O Campo 'idContaReceitaOrcamentaria' não pode ser nulo!")
	public String idContaReceitaOrcamentaria;
	@ManyToOne
	@JoinColumn(name = "idContaReceitaOrcamentaria")
	@JayValNotNull(message = "O Campo 'idContaReceitaOrcamentaria' não pode ser nulo!")
	private ContaReceitaOrcamentaria contaReceitaOrcamentaria;

	// The only pair where just the transient id is checked; the orgao relation below has no
	// JayValNotNull.
	@Transient
	@JayValNotNull(message = "O Campo 'idOrgao' não pode ser nulo!")
	public String idOrgao;
	@ManyToOne
	@JoinColumn(name = "idOrgao")
	private Orgao orgao;

	// Budget unit id as received; both it and the relation are required.
	@Transient
	@JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
	public String idUnidadeOrcamentaria;
	@ManyToOne
	@JoinColumn(name = "idUnidadeOrcamentaria")
	@JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
	private UnidadeOrcamentaria unidadeOrcamentaria;

	// Resource source id as received; both it and the relation are required.
	@Transient
	@JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
	public String idFonteRecurso;
	@ManyToOne
	@JoinColumn(name = "idFonteRecurso")
	@JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
	private FonteRecurso fonteRecurso;

	// A primitive int defaults to 0 and is never null, so the not-null check cannot fail. The
	// codes Tipo defines are 1 to 8 and 99, so an unset tipo holds 0, which matches none of them.
	@JayValEnum
	@JayValNotNull
	private int tipo;

	// Each constant pairs a numeric code with a label that begins with that same code, e.g.
	// Deducao is 5 with "5-Dedução de Receita para formação do FUNDEB". The codes skip from 8 to
	// 99 for Outros.
	public enum Tipo implements
			DefaultEnum<Tipo> {
		NaoSeAplica(1, "1-Não se Aplica Receita"), Renuncia(2, "2-Renúncia de Receita "), restituicao(3,
				"3-Restituição de Receita"), Desconto(4,
						"4-Desconto Concedido"), Deducao(5,
								"5-Dedução de Receita para formação do FUNDEB"), Compensacao(6,
										"6-Compensação"), Retificacoes(7, "7-Retificações"), ReparticaoReceita(8,
												"8-Repartição de Receitas"), Outros(99, "99-Outras Deduções");

		private final String label;

		private final int valor;

		/**
		 * The Integer argument is unboxed into the int field, so a null would throw
		 * NullPointerException; every constant passes a literal.
		 */
		Tipo(
				final Integer valorOpcao,
				final String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		/**
		 * Boxes the stored int into the Integer that DefaultEnum's signature requires.
		 */
		@Override
		public Integer getValor() {
			return valor;
		}

		@Override
		public String getLabel() {
			return label;
		}

		/**
		 * Returns the numeric code instead of the constant name, so Compensacao converts to "6"
		 * wherever it is turned into a string.
		 */
		@Override
		public String toString() {
			return Integer.toString(valor);
		}
	}

	public String getIdContaReceitaOrcamentaria() {
		return idContaReceitaOrcamentaria;
	}

	public void setIdContaReceitaOrcamentaria(
			String idContaReceitaOrcamentaria) {
		this.idContaReceitaOrcamentaria = idContaReceitaOrcamentaria;
	}

	public String getIdOrgao() {
		return idOrgao;
	}

	public void setIdOrgao(String idOrgao) {
		this.idOrgao = idOrgao;
	}

	public String getIdUnidadeOrcamentaria() {
		return idUnidadeOrcamentaria;
	}

	public void setIdUnidadeOrcamentaria(
			String idUnidadeOrcamentaria) {
		this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
	}

	public String getIdFonteRecurso() {
		return idFonteRecurso;
	}

	public void setIdFonteRecurso(String idFonteRecurso) {
		this.idFonteRecurso = idFonteRecurso;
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

	public BigDecimal getValorReceitaOrcadaAtualizada() {
		return valorReceitaOrcadaAtualizada;
	}

	public void setValorReceitaOrcadaAtualizada(
			BigDecimal valorReceitaOrcadaAtualizada) {
		this.valorReceitaOrcadaAtualizada = valorReceitaOrcadaAtualizada;
	}

	public ContaReceitaOrcamentaria getContaReceitaOrcamentaria() {
		return contaReceitaOrcamentaria;
	}

	public void setContaReceitaOrcamentaria(
			ContaReceitaOrcamentaria contaReceitaOrcamentaria) {
		this.contaReceitaOrcamentaria = contaReceitaOrcamentaria;
	}

	public Orgao getOrgao() {
		return orgao;
	}

	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}

	public UnidadeOrcamentaria getUnidadeOrcamentaria() {
		return unidadeOrcamentaria;
	}

	public void setUnidadeOrcamentaria(
			UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}

	public FonteRecurso getFonteRecurso() {
		return fonteRecurso;
	}

	public void setFonteRecurso(FonteRecurso fonteRecurso) {
		this.fonteRecurso = fonteRecurso;
	}

	public BigDecimal getValorReceitaRealizada() {
		return valorReceitaRealizada;
	}

	public void setValorReceitaRealizada(
			BigDecimal valorReceitaRealizada) {
		this.valorReceitaRealizada = valorReceitaRealizada;
	}

	// Returns the raw code and does no lookup in Tipo.
	public int getTipo() {
		return tipo;
	}

	// Performs no range check; setTipo(Tipo.Outros.getValor()) stores 99, and any other int is
	// accepted as is.
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
}
