/*
 * Maps one row that pairs a ledger account, a funding source and a budget unit with six balances:
 * previous, movement and current, each split into a debit and a credit side. Every relation has a
 * public transient String id beside it, both carrying not-null rules, and only the relation is
 * stored, through its join column. The class also holds two static string sets shared by all
 * instances and never persisted, because JPA ignores static fields. The accessors copy values in
 * and out without checks.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.JayValStartWith;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;
import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * The three SicapKey keys are paths through the three relations, whose entity names appear in the
 * relationship list.
 */
@Entity
@SicapKey(keys = "contaContabil.idContaContabil, fonteRecurso.idFonteRecurso, unidadeOrcamentaria.idUnidadeOrcamentaria ", relationship = {
		"ContaContabil","FonteRecurso","UnidadeOrcamentaria" })
public class SuperavitFinanceiro extends DefaultEntity {
	private static final long serialVersionUID = 8948841151109471880L;

	@Transient
	@JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
	public String idUnidadeOrcamentaria;

	// Removing this row through the entity manager leaves the referenced
	// UnidadeOrcamentaria in place.
	@ManyToOne
	@JoinColumn(name = "idUnidadeOrcamentaria")
	@JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
	private UnidadeOrcamentaria unidadeOrcamentaria;


	// This rule lists the prefixes 7 and 8, per its message, so an account id starting with 7 or 8
	// fits and one starting with 1, accepted in Retencao, does not.
	@Transient
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	@JayValStartWith(values = { "7","8" }, message = "O Campo 'idContaContabil' só aceita contas começadas com 7 e 8!")
	public String idContaContabil;

	// The relation is joined on idContaContabil. Only the transient id above carries the prefix
	// rule; this field is checked just for presence.
	@ManyToOne
	@JoinColumn(name = "idContaContabil")
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	private ContaContabil contaContabil;

	// This is the raw funding-source id. The fonteRecurso relation below stores the same link
	// through the idFonteRecurso column.
	@Transient
	@JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
	public String idFonteRecurso;

	@ManyToOne
	@JoinColumn(name = "idFonteRecurso")
	@JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
	private FonteRecurso fonteRecurso;
	
	// All six balances share precision 18 and scale 2, which means up to 16 integer digits and two
	// decimals, as in 1234.56. No minimum is declared here, so zero and negative values pass these
	// annotations, unlike the Retencao amount.
	@Column(precision = 18, scale = 2)
	@JayValNotNull(message = "O Campo 'saldoAnteriorContaDevedora' não pode ser nulo!")
	private BigDecimal saldoAnteriorContaDevedora;

	@Column(precision = 18, scale = 2)
	@JayValNotNull(message = "O Campo 'saldoAnteriorContaCredora' não pode ser nulo!")
	private BigDecimal saldoAnteriorContaCredora;

	@Column(precision = 18, scale = 2)
	@JayValNotNull(message = "O Campo 'movimentoContaDevedora' não pode ser nulo!")
	private BigDecimal movimentoContaDevedora;

	@Column(precision = 18, scale = 2)
	@JayValNotNull(message = "O Campo 'movimentoContaCredora' não pode ser nulo!")
	private BigDecimal movimentoContaCredora;

	@Column(precision = 18, scale = 2)
	@JayValNotNull(message = "O Campo 'saldoAtualContaDevedora' não pode ser nulo!")
	private BigDecimal saldoAtualContaDevedora;

	@Column(precision = 18, scale = 2)
	@JayValNotNull(message = "O Campo 'saldoAtualContaCredora' não pode ser nulo!")
	private BigDecimal saldoAtualContaCredora;

	// Because this set is static, a single instance is shared by every object of the class and
	// every thread using it, and JPA does not persist it. A HashSet keeps each string once and
	// holds no order.
	public static Collection<String> contasContabeis = new HashSet<>();
	// This is a second shared set, independent of contasContabeis, so adding to one leaves the
	// other unchanged.
	public static Collection<String> contasContabeisEscrituracao = new HashSet<>();

	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	public BigDecimal getSaldoAnteriorContaDevedora() {
		return saldoAnteriorContaDevedora;
	}

	public void setSaldoAnteriorContaDevedora(BigDecimal saldoAnteriorContaDevedora) {
		this.saldoAnteriorContaDevedora = saldoAnteriorContaDevedora;
	}

	public BigDecimal getSaldoAnteriorContaCredora() {
		return saldoAnteriorContaCredora;
	}

	public void setSaldoAnteriorContaCredora(BigDecimal saldoAnteriorContaCredora) {
		this.saldoAnteriorContaCredora = saldoAnteriorContaCredora;
	}

	public BigDecimal getMovimentoContaDevedora() {
		return movimentoContaDevedora;
	}

	public void setMovimentoContaDevedora(BigDecimal movimentoContaDevedora) {
		this.movimentoContaDevedora = movimentoContaDevedora;
	}

	public BigDecimal getMovimentoContaCredora() {
		return movimentoContaCredora;
	}

	public void setMovimentoContaCredora(BigDecimal movimentoContaCredora) {
		this.movimentoContaCredora = movimentoContaCredora;
	}

	public BigDecimal getSaldoAtualContaDevedora() {
		return saldoAtualContaDevedora;
	}

	public void setSaldoAtualContaDevedora(BigDecimal saldoAtualContaDevedora) {
		this.saldoAtualContaDevedora = saldoAtualContaDevedora;
	}

	public BigDecimal getSaldoAtualContaCredora() {
		return saldoAtualContaCredora;
	}

	public void setSaldoAtualContaCredora(BigDecimal saldoAtualContaCredora) {
		this.saldoAtualContaCredora = saldoAtualContaCredora;
	}

	// Returns the live shared set rather than a copy, so any change made through the result is
	// seen by all callers.
	public static Collection<String> getContasContabeis() {
		return contasContabeis;
	}

	// Replaces the shared reference for every instance at once. Passing null would make later
	// getContasContabeis calls return null.
	public static void setContasContabeis(Collection<String> contasContabeis) {
		SuperavitFinanceiro.contasContabeis = contasContabeis;
	}

	public static Collection<String> getContasContabeisEscrituracao() {
		return contasContabeisEscrituracao;
	}

	// Swaps the shared reference for the escrituracao set, the same way setContasContabeis does
	// for the other set.
	public static void setContasContabeisEscrituracao(Collection<String> contasContabeisEscrituracao) {
		SuperavitFinanceiro.contasContabeisEscrituracao = contasContabeisEscrituracao;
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

}
