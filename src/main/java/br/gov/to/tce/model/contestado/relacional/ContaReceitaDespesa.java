/*
 * Declares the name, type code, level and root flag shared by the entities that extend it; as a
 * @MappedSuperclass it has no table of its own, and its columns are mapped into each subclass's
 * table.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEntity;

import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@MappedSuperclass
public class ContaReceitaDespesa extends DefaultEntity {

	@Size(min = 1, max = 255, message = "O campo 'nome' deve conter entre 1 e 255 caracteres!")
	private String nome;
	
	@JayValEnum
	private String tipo;
	
	/**
	 * A primitive int, so it is 0 until setNivel is called.
	 */
	private int nivel;
	
	/**
	 * Not persisted; it is false after every load until setRaiz is called.
	 */
	@Transient
	private boolean raiz;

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
	 * @return the nivel
	 */
	public int getNivel() {
		return nivel;
	}

	/**
	 * @param nivel
	 *            the nivel to set
	 */
	public void setNivel(int nivel) {
		this.nivel = nivel;
	}
	
	public boolean isRaiz(){
		return raiz;
	}
	
	public void setRaiz(boolean raiz){
		this.raiz = raiz;
	}

	/**
	 * Codes S and A for the tipo text field, e.g. "S" for Sintetica; a separate type from
	 * ContaContabil.Tipo, though the codes match.
	 */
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
}
