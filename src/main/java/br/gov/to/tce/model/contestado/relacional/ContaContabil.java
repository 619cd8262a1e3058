/*
 * Maps an accounting account identified by a 17-digit code, with its name and several
 * classification fields. Those classifications are kept as plain String or Integer columns, and
 * the nested enums list their codes: Tipo, IndicadorSuperavitFinanceiro, Escrituracao,
 * NaturezaSaldo, SistemaContabil and DividaConsolidada expose a char code as a Character, while
 * NivelConta implements DefaultEnum with Integer codes. Nothing in the class converts between a
 * field and its enum, so callers pass the code as text, e.g. "A" for Analitica. The transient raiz
 * flag exists only in memory.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.eclipse.persistence.annotations.Index;

/**
 * Tabela para representar a entidade ContaContabil.
 */
@Index(name = "idContaContabil_INDEX", columnNames = { "idContaContabil" })

@SicapKey(
		keys = "idContaContabil", 
		keysType = "String", 
		select = "idContaContabil, ContaContabil.nome, ContaContabil.tipo, escrituracao, indicadorSuperavitFinanceiro, nivelConta, sistemaContabil, dividaConsolidada, naturezaSaldo")

@Entity
public class ContaContabil extends DefaultEntity {

	// Java serialization compares this value on read, so a stream written with a different value
	// is rejected.
	private static final long serialVersionUID = -2142026717709071170L;

	// Together with the exact-length Size rule, the digits-only pattern admits only 17-digit
	// strings: "11111111111111111" passes, a 16-digit code fails the size, and a code containing a
	// dot fails the pattern.
	@Pattern(regexp = "^[0-9]*$", message = "O Campo 'idContaReceitaOrcamentaria' deve conter apenas números!")
	@Size(min = 17, max = 17, message = "O campo 'idContaContabil' deve conter de 1 a 17  caracteres!")
	@Column(length = 17)
	private String idContaContabil;

	@Size(min = 1, max = 255, message = "O campo 'nome' deve conter de 1 a 255 caracteres!")
	private String nome;

	// Holds a Tipo code as text, such as "S" or "A"; the enum's Character value has to be turned
	// into a String before it is passed to setTipo.
	@JayValEnum
	private String tipo;

	@JayValEnum
	private String escrituracao;

	@JayValEnum
	private String indicadorSuperavitFinanceiro;

	// Integer code matching NivelConta, from 1 to 10; it stays null until set.
	@JayValEnum
	private Integer nivelConta;
	
	@JayValEnum
	private String sistemaContabil;
	
	// Not persisted and false by default, so after every load it is false until setRaiz is called
	// again.
	@Transient
	private boolean raiz;

	@JayValEnum
	private String dividaConsolidada;

	@JayValEnum
	private String naturezaSaldo;

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		// Static accessor for the serialization constant; it reads no instance state.
		return serialVersionUID;
	}

	/**
	 * @return the idContaContabil
	 */
	
	public String getIdContaContabil() {
		return idContaContabil;
	}

	/**
	 * @param idContaContabil
	 *            the idContaContabil to set
	 */
	public void setIdContaContabil(String idContaContabil) {
		this.idContaContabil = idContaContabil;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome
	 *            the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the tipo
	 */
	public String getTipo() {
		return tipo;
	}

	/**
	 * @param tipo
	 *            the tipo to set
	 */
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	/**
	 * @return the escrituracao
	 */
	public String getEscrituracao() {
		return escrituracao;
	}

	/**
	 * @param escrituracao
	 *            the escrituracao to set
	 */
	public void setEscrituracao(String escrituracao) {
		this.escrituracao = escrituracao;
	}

	/**
	 * @return the indicadorSuperavitFinanceiro
	 */
	public String getIndicadorSuperavitFinanceiro() {
		return indicadorSuperavitFinanceiro;
	}

	/**
	 * @param indicadorSuperavitFinanceiro
	 *            the indicadorSuperavitFinanceiro to set
	 */
	public void setIndicadorSuperavitFinanceiro(String indicadorSuperavitFinanceiro) {
		this.indicadorSuperavitFinanceiro = indicadorSuperavitFinanceiro;
	}

	public String getDividaConsolidada() {
		return dividaConsolidada;
	}

	public void setDividaConsolidada(String dividaConsolidada) {
		this.dividaConsolidada = dividaConsolidada;
	}

	/**
	 * @return the nivelConta
	 */
	public Integer getNivelConta() {
		return nivelConta;
	}

	/**
	 * @param nivelConta
	 *            the nivelConta to set
	 */
	public void setNivelConta(Integer nivelConta) {
		this.nivelConta = nivelConta;
	}

	/**
	 * @return the sistemaContabil
	 */
	public String getSistemaContabil() {
		return sistemaContabil;
	}

	public String getNaturezaSaldo() {
		return naturezaSaldo;
	}

	public void setNaturezaSaldo(String naturezaSaldo) {
		this.naturezaSaldo = naturezaSaldo;
	}

	/**
	 * @param sistemaContabil
	 *            the sistemaContabil to set
	 */
	public void setSistemaContabil(String sistemaContabil) {
		this.sistemaContabil = sistemaContabil;
	}

	public boolean isRaiz() {
		return raiz;
	}

	public void setRaiz(boolean raiz) {
		this.raiz = raiz;
	}

	// Char codes S and A; unlike NivelConta this enum does not implement DefaultEnum, and getValor
	// boxes the char into a Character.
	public enum Tipo {

		Sintetica('S', "S - Sintática"), 
		Analitica('A', "A - Analítica");

		private final String label;

		private final char valor;

		Tipo(char valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Character getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}

	}
	
	// Constants a1 to a10 map to codes 1 to 10, with the same digits as label; toString returns
	// the code, e.g. a7 gives "7", the form held in nivelConta.
	public enum NivelConta implements DefaultEnum<NivelConta>{

		a1(1, "1"),
		a2(2, "2"),
		a3(3, "3"),
		a4(4, "4"),
		a5(5, "5"),
		a6(6, "6"),
		a7(7, "7"),
		a8(8, "8"),
		a9(9, "9"),
		a10(10, "10");

		private final String label;

		private final Integer valor;

		NivelConta(Integer valorOpcao, String labelOpcao) {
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
			return Integer.toString(valor);
		}
	}

	public enum IndicadorSuperavitFinanceiro {

		/**
		 * Each label begins with a space before the word; the codes are P, F and X, so Misto is X
		 * rather than its initial.
		 */
		Patrimonial('P', " Patrimonial"),
		Financeiro ('F', " Financeiro"),
		Misto('X', " Misto");

		private final String label;

		private final char valor;

		IndicadorSuperavitFinanceiro(char valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Character getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}
	}
	
	public enum Escrituracao {

		/**
		 * Sim and Nao use S and N; DividaConsolidada below has the same two codes and labels.
		 */
		Sim('S', "Sim"),
		Nao('N', "Não");

		private final String label;

		private final char valor;

		Escrituracao(char valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Character getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}
	}
	
	public enum NaturezaSaldo {
		
		/**
		 * D, C and M are the codes for the balance nature kept as text in naturezaSaldo.
		 */
		Devedora('D', "Devedora"),
		Credora('C', "Credora"),
		Mista('M', "Mista");

		private final String label;

		private final char valor;

		NaturezaSaldo(char valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Character getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}
	}
	
	public enum SistemaContabil {

		/**
		 * P, O and C are the codes kept as text in sistemaContabil; Patrimonial here shares the
		 * letter P with IndicadorSuperavitFinanceiro.Patrimonial, but the two enums are separate
		 * types.
		 */
		Patrimonial('P', "P - Patrimonial"),
		Orcamentario('O', "O - Orçamentário"),
		Controle('C', "C - Controle");

		private final String label;

		private final char valor;

		SistemaContabil(char valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Character getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}
	}
	
	public enum DividaConsolidada {

		/**
		 * Same S/N codes and labels as Escrituracao, kept as its own type for the
		 * dividaConsolidada field.
		 */
		Sim('S', "Sim"),
		Nao('N', "Não");

		private final String label;

		private final char valor;

		DividaConsolidada(char valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Character getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}
	}

}
