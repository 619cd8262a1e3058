/*
 * Maps an extra-budgetary movement entry as a JPA entity linked to one FonteRecurso, with an
 * 18-character entry number, required movement-type and sign codes, a required date and a positive
 * amount. The link pairs a public transient idFonteRecurso string, which JPA does not store, with
 * the persisted reference; unlike in PagamentoFinanceiro, this reference cascades merge. SicapKey
 * keys the entry on the linked FonteRecurso's idFonteRecurso path plus numeroLancamento. Movement
 * types and signs are stored as Integer numbers defined by the nested TipoMovimentacao and Sinal
 * enums.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Size;

@Entity
@SicapKey(keys = "fonteRecurso.idFonteRecurso, numeroLancamento", relationship = "FonteRecurso")
public class ReceitaDespesaExtraOrcamentaria extends DefaultEntity {
	
	private static final long serialVersionUID = -7329352734136088509L;
	
	/**
	 * No getter or setter exists, so callers read and write this public field directly, and it is
	 * not persisted.
	 */
	@Transient
	@JayValNotNull(message = "O campo 'idFonteRecurso' não pode ser nulo")
	public String idFonteRecurso;

	/**
	 * With CascadeType.MERGE, merging this entry also merges the attached FonteRecurso's state.
	 * Persist and remove do not cascade, so a new FonteRecurso must be persisted separately, and
	 * deleting this row leaves it in place.
	 */
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idFonteRecurso")
	@JayValNotNull(message = "O campo 'idFonteRecurso' não pode ser nulo")
	private FonteRecurso fonteRecurso; 
	
	public FonteRecurso getFonteRecurso() {
		return fonteRecurso;
	}

	public void setFonteRecurso(FonteRecurso fonteRecurso) {
		this.fonteRecurso = fonteRecurso;
	}

	@Size(min = 18, max = 18, message = "O Campo 'numeroLancamento' deve conter 17 caracteres!")
	private String numeroLancamento;
	
	@JayValEnum
	@JayValNotNull
	private Integer tipoMovimentacao;
	
	/**
	 * The value is 1 (Adicao) or 2 (Reducao) from Sinal. Unlike tipoMovimentacao, getSinal returns
	 * the boxed value, so it can return null.
	 */
	@JayValEnum
	@JayValNotNull
	private Integer sinal;
	
	@JayValNotNull(message = "O Campo 'data' não pode ser nulo!")
	private Date data;
	
	/**
	 * The 0.01 minimum is inclusive: 150.00 and 0.01 pass, while 0.00 fails. The column holds up
	 * to 16 digits before the point and 2 after.
	 */
	@JayValNotNull(message = "O Campo 'valor' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	@DecimalMin(message="RDE1 - O campo 'valor' deve ser maior que zero", value="0.01")
	private BigDecimal valor;

	
	public String getNumeroLancamento() {
		return this.numeroLancamento;
	}

	public void setNumeroLancamento(String numeroLancamento) {
		this.numeroLancamento = numeroLancamento;
	}

	/**
	 * This unboxes tipoMovimentacao, so it throws NullPointerException while the field is unset;
	 * setTipoMovimentacao autoboxes its int, so it cannot clear the field.
	 */
	public int getTipoMovimentacao() {
		return tipoMovimentacao;
	}

	public void setTipoMovimentacao(int tipoMovimentacao) {
		this.tipoMovimentacao = tipoMovimentacao;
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

	public Integer getSinal() {
		return sinal;
	}

	public void setSinal(Integer sinal) {
		this.sinal = sinal;
	}

	
	/**
	 * Thirteen constants numbered contiguously from 1 to 13. toString returns the number, so
	 * DemaisDispendios prints "13" and getLabel returns its full text.
	 */
	public static enum TipoMovimentacao implements DefaultEnum<TipoMovimentacao>{
		RecebimentoDeCaucoeseDepositos(1, "1 - Recebimento de Cauções e Depósitos"),
		DevolucoesPagamentosdeCaucoeseDepositos(2, "2 - Devoluções/Pagamentos de Cauções e Depósitos"),
		ExecucaoDeCaucoesEDeposistos(3, "3 - Execução de cauções e depósitos"),
		DepositosJudiciaisEAdministrativosEfetuados(4, "4 - Depósitos judiciais e administrativos efetuados"),
		RecebimentosDosDepositosJudiciaisOuAdministrativosEfetuados(5, "5 - Recebimentos dos depósitos judiciais ou administrativos efetuados"),
		ReceitasDeOperacoesDeCreditoPorAntecipacaoDeReceita(6, "6 - Receitas de operações de crédito por antecipação de receita (ARO)"),
		PagamentoDasOperacoesDeCreditoPorAntecipacaooDeReceitas(7, "7 - Pagamento das operações de crédito por antecipação de receitas (ARO)"),
		AntecipacoesPrevidenciarias(8, "8 - Antecipações previdenciárias (salário-maternidade, salário-família, auxílio-natalidade)"),
		CompensacaoDasAntecipacoesPrevidenciarias(9, "9 - Compensação das antecipações previdenciárias (salário-maternidade, salário-família, auxílio-natalidade)"),
		SaidasDeRecursosPorDiferencasTemporariasEmContasBancarias(10, "10 - Saídas de recursos por diferenças temporárias em contas bancárias (taxas bancárias e outras)"),
		DevolucaooDosRecursosPorDiferencasTemporariasEmContasBancarias(11, "11 - Devolução dos recursos por diferenças temporárias em contas bancárias (taxas bancárias e outras) "),
		DemaisIngressos(12, "12 - Demais ingressos extra orçamentários"),
		DemaisDispendios(13, "13 - Demais dispendios extraorçamentários");
		
		
		private final String label;
		private final int valor;
		/**
		 * The constructor takes an Integer and unboxes it into the int field; every constant
		 * passes a literal, so the argument is never null here.
		 */
		private TipoMovimentacao(Integer valorOpcao, String labelOpcao) {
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
	}
	
	/**
	 * Numbers for sinal: toString returns "1" for Adicao and "2" for Reducao.
	 */
	public static enum Sinal implements DefaultEnum<Sinal>{
		Adicao(1, "1 - Adição"),
		Reducao(2, "2 - Redução");
		
		private final int valor;
		private final String label;
		private Sinal(int valorOpcao, String labelOpcao) {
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
	}

}
