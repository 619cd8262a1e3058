/*
 * Maps one transfer row with a debit side and a credit side. The row holds two plain account id
 * strings stored as columns, two FonteRecurso links each paired with a transient String id, an
 * entry number, and two integer codes drawn from Tipo and Sinal. The class-level SicapKey lists
 * the key fields and names both source relations, and each relation also carries its own SicapKey
 * naming its transient id field. The accessors store and return values unchanged.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@Entity
@SicapKey(keys = "numeroLancamento,idContaDebito,idContaCredito,fonteRecurso.idFonteRecursoDebito,fonteRecurso.idFonteRecursoCredito", relationship = {
		"FonteRecursoDebito", "FonteRecursoCredito" })
public class Transferencia extends DefaultEntity {
	private static final long serialVersionUID = 8948841151109471880L;

	// When present, the value must be exactly 18 characters. There is no not-null rule, and Size
	// lets null through.
	@Size(min = 18, max = 18, message = "O Campo 'numeroLancamento' deve conter 17 caracteres!")
	private String numeroLancamento;

	// These account ids are plain persisted strings with no relation or validation rule, unlike
	// the source ids.
	private String idContaDebito;

	private String idContaCredito;

	// Not persisted; this is the raw debit-side source id, checked for presence separately from
	// fonteRecursoDebito.
	@Transient
	@JayValNotNull(message = "O Campo 'idFonteRecursoDebito' não pode ser nulo!")
	public String idFonteRecursoDebito;

	// Debit and credit sources both reference FonteRecurso through separate columns.
	// Deleting a Transferencia leaves both referenced sources in place.
	@ManyToOne
	@JoinColumn(name = "idFonteRecursoDebito")
	@JayValNotNull(message = "O Campo 'idFonteRecursoDebito' não pode ser nulo!")
	@SicapKey(keys = "idFonteRecursoDebito", keysType = "String")
	private FonteRecurso fonteRecursoDebito;

	@Transient
	@JayValNotNull(message = "O Campo 'idFonteRecursoCredito' não pode ser nulo!")
	public String idFonteRecursoCredito;

	// Its own SicapKey names idFonteRecursoCredito with type String, mirroring the debit relation.
	@ManyToOne
	@JoinColumn(name = "idFonteRecursoCredito")
	@SicapKey(keys = "idFonteRecursoCredito", keysType = "String")
	@JayValNotNull(message = "O Campo 'idFonteRecursoCredito' não pode ser nulo!")
	private FonteRecurso fonteRecursoCredito;

	// Holds a Tipo code: 1, 2 or 99. As a primitive it defaults to 0 when never set, a code no
	// constant uses.
	@JayValEnum
	@JayValNotNull
	private int tipo;

	// This field is a primitive here, unlike the Integer sinal in Retencao, so it cannot hold null
	// and starts at 0.
	@JayValEnum
	@JayValNotNull
	private int sinal;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getNumeroLancamento() {
		return numeroLancamento;
	}

	public void setNumeroLancamento(String numeroLancamento) {
		this.numeroLancamento = numeroLancamento;
	}

	public String getIdContaDebito() {
		return idContaDebito;
	}

	public void setIdContaDebito(String idContaDebito) {
		this.idContaDebito = idContaDebito;
	}

	public String getIdContaCredito() {
		return idContaCredito;
	}

	public void setIdContaCredito(String idContaCredito) {
		this.idContaCredito = idContaCredito;
	}

	public String getIdFonteRecursoDebito() {
		return idFonteRecursoDebito;
	}

	public void setIdFonteRecursoDebito(String idFonteRecursoDebito) {
		this.idFonteRecursoDebito = idFonteRecursoDebito;
	}

	public FonteRecurso getFonteRecursoDebito() {
		return fonteRecursoDebito;
	}

	public void setFonteRecursoDebito(FonteRecurso fonteRecursoDebito) {
		this.fonteRecursoDebito = fonteRecursoDebito;
	}

	public String getIdFonteRecursoCredito() {
		return idFonteRecursoCredito;
	}

	public void setIdFonteRecursoCredito(String idFonteRecursoCredito) {
		this.idFonteRecursoCredito = idFonteRecursoCredito;
	}

	public FonteRecurso getFonteRecursoCredito() {
		return fonteRecursoCredito;
	}

	public void setFonteRecursoCredito(FonteRecurso fonteRecursoCredito) {
		this.fonteRecursoCredito = fonteRecursoCredito;
	}

	public int getSinal() {
		return sinal;
	}

	public void setSinal(int sinal) {
		this.sinal = sinal;
	}

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	// toString returns only the code, so FOPAG prints 2 and Demais prints 99, while getLabel gives
	// the full text.
	public enum Tipo implements DefaultEnum<Tipo> {
		ContraPartida(1, "1 - Contra-partida de Convênios"),

		FOPAG(2, "2 - FOPAG"),

		Demais(99, "99 - Demais Transferências");

		private final int valor;
		private final String label;

		Tipo(int valorOpcao, String labelOpcao) {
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
			return Integer.toString(this.valor);
		}
	}

	// Uses the same codes as Retencao.Sinal, Adicao 1 and Reducao 2, but it is a distinct enum
	// type that cannot be mixed with that one.
	public enum Sinal implements DefaultEnum<Sinal>  {
		Adicao(1, "1 - Adição"),

		Reducao(2, "2 - Redução");

		private final int valor;
		private final String label;

		Sinal(int valorOpcao, String labelOpcao) {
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
			return Integer.toString(this.valor);
		}
	}

}
