/*
 * JPA entity for a validation message of type INFO, AVISO or ERRO, tied to the file that produced
 * it and optionally to an InfoRemessa. How arquivo is filled depends on the constructor overload.
 * An Object argument records its simple class name, while a String argument is suffixed with the
 * current submission, which is looked up by reflection. Static helpers test a list for errors,
 * copy lists and map type names back to Tipo.
 */
package br.gov.to.tce.model;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.repository.Repository;
import br.gov.to.tce.util.JayReflection;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Wrapper de mensagens.
 */

@Entity()
@Table(name = "Mensagem")
@SicapKey(keys = "id")
public class Mensagem {

	@Id()
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private String arquivo;

	private Tipo tipo;

	private String conteudo;

	public static Tipo INFO = Tipo.INFO;

	public static Tipo AVISO = Tipo.AVISO;

	public static Tipo ERRO = Tipo.ERRO;

	// Removing a Mensagem leaves the InfoRemessa it points to in place.
	@ManyToOne()
	@JoinColumn(name = "chave")
	public InfoRemessa infoRemessa;

	/**
	 * Overload resolution decides which constructor runs: a String argument goes to the
	 * constructor below, and anything else is reduced to its class's simple name. A null argument
	 * throws NullPointerException in init.
	 */
	public Mensagem(Object arquivo, Tipo tipo, String conteudo) {
		init(arquivo, conteudo, tipo);
	}

	public Mensagem(String arquivo, Tipo tipo, String conteudo) {
		init(arquivo, conteudo, tipo);
	}

	public Mensagem(Mensagem mensagem) {
		init(mensagem.getArquivo(), mensagem.getConteudo(), mensagem.getTipo());
	}

	public Mensagem() {

	}

	/**
	 * Sort key that puts ERRO (1) ahead of INFO and AVISO (both 2).
	 */
	public Integer getTipoOrder() {
		return this.getTipo() == Tipo.ERRO ? 1 : 2;
	}

	public InfoRemessa getInfoRemessa() {
		return infoRemessa;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setInfoRemessa(InfoRemessa infoRemessa) {
		this.infoRemessa = infoRemessa;
	}

	/**
	 * Stops at the first ERRO. Every message needs a non-null tipo, since equals is called on it.
	 */
	public static boolean possuiErros(List<Mensagem> mensagens) {
		for (Mensagem mensagem : mensagens) {
			if (mensagem.getTipo().equals(Mensagem.ERRO)) {
				return true;
			}
		}

		return false;
	}

	private void init(Object arquivo, String conteudo, Tipo tipo) {
		this.arquivo = arquivo.getClass().getSimpleName();
		this.conteudo = conteudo;
		this.tipo = tipo;
	}

	/**
	 * Calls the static getInfoRemessa of the class named by Repository.getPKGRemessa(); any
	 * failure is printed and the name is kept bare. If the result is submission 3 of 2020, file
	 * "X" becomes "X - 3/2020".
	 */
	private void init(String arquivo, String conteudo, Tipo tipo) {

		InfoRemessa infoRemessa = null;

		try {

			infoRemessa = (InfoRemessa) JayReflection.executeStaticMethod(Repository.getPKGRemessa(),
					"getInfoRemessa");

		} catch (Exception e) {

			e.printStackTrace();
		}

		this.arquivo = arquivo + ((infoRemessa != null) ? (" - " + infoRemessa.getRemessa() + "/" + infoRemessa.getExercicio()) : "");
		this.conteudo = conteudo;
		this.tipo = tipo;
	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String conteudo) {
		this.conteudo = conteudo;
	}

	public Tipo getTipo() {
		return tipo;
	}

	public void setTipo(Tipo tipo) {
		this.tipo = tipo;
	}

	public String getArquivo() {
		return arquivo;
	}

	public void setArquivo(String arquivo) {
		this.arquivo = arquivo;
	}

	public enum Tipo {
		INFO(0),

		AVISO(1),

		ERRO(2);

		private int valor;

		private Tipo(int valor) {
			this.valor = valor;
		}

		public int getValor() {
			return this.valor;
		}
	}

	/**
	 * Adiciona à lista de saída todas as mensagens da lista de entrada.
	 */
	public static void reconstruirListaMensagens(List<Mensagem> listaErrosSaida, List<Mensagem> listaErrosEntrada) {

		for (Mensagem mensagem: listaErrosEntrada) {
			listaErrosSaida.add(mensagem);
		}
	}

	/**
	 * Exact, case-sensitive match on the constant name. Unknown text gives null, and a null
	 * argument throws NullPointerException from the switch.
	 */
	public static Tipo getTipoPorString(String s) {

		switch(s) {
			case "INFO":
				return Tipo.INFO;
			case "AVISO":
				return Tipo.AVISO;
			case "ERRO":
				return Tipo.ERRO;
		}

		return null;
	}


}
