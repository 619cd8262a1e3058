/*
 * Maps an action entity identified by a four-character numeric code within a Programa, with a type
 * code, a name and a description. The program appears both as a transient idPrograma string and as
 * a stored @ManyToOne reference, and the constructors and setters fill them independently. The
 * type is stored as an int and exposed through the nested Tipo enum.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.util.Util;

import java.math.BigInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.eclipse.persistence.annotations.Index;

/**
 * A identificação da ação deverá ser composta por 4 (quatro) dígitos.
 */
@Entity
@Index(name = "idAcao_INDEX", columnNames = { "idAcao" })
@SicapKey(keys = "idAcao, programa.idPrograma", keysType = { "String", "String" }, relationship = "Programa", select = "Acao.idAcao, Acao.nome, programa.idPrograma, Acao.tipo, Acao.descricao")
public class Acao extends DefaultEntity {

	private static final long serialVersionUID = -7329352734136088509L;

	// Size demands exactly 4 characters and the pattern demands that the value end in at least one
	// digit, so "0123" passes both, "123" fails the size and "12a4" fails the pattern.
	@Size(min = 4, max = 4, message = "O Campo 'idAcao' deve conter 4 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'idAcao' deve conter apenas números!")
	@Column(length = 4)
	private String idAcao;

	@Transient
	@JayValNotNull(message = "O campo 'idPrograma' não pode ser nulo")
	public String idPrograma;

	@ManyToOne
	@JoinColumn(name = "idPrograma")
	@JayValNotNull(message = "O Programa informado na Ação não foi encontrado!")
	private Programa programa;

	// A primitive int, so it is 0 until set, and 0 matches no Tipo constant.
	@JayValEnum
	@JayValNotNull
	private int tipo;

	@Size(min = 1, max = 100, message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
	private String nome;

	@Size(min = 1, max = 255, message = "O Campo 'descricao' deve conter de 1 a 255 caracteres!")
	private String descricao;

	/**
	 * Construtor padrão
	 */
	public Acao() {

	}

	/**
	 * Construtor para chave primária da tabela
	 * 
	 * @param id
	 */
	public Acao(BigInteger id) {
		// Carries only the inherited id, set through setId; idAcao, idPrograma and tipo keep their
		// defaults.
		setId(id);
	}

	public Acao(String idAcao, String idPrograma, int tipo, String nome, String descricao) {
		// Each string-based constructor passes null to the inherited setChave before assigning
		// fields, and leaves the programa reference null, setting only idPrograma.
		setChave(null);
		this.idAcao = idAcao;
		this.idPrograma = idPrograma;
		this.descricao = descricao;
		this.tipo = tipo;
		this.nome = nome;
	}
	
	public Acao(String idAcao, String idPrograma) {
		setChave(null);
		this.idAcao = idAcao;
		this.idPrograma = idPrograma;
	}

	public Acao(String idAcao) {
		setChave(null);
		this.idAcao = idAcao;
	}
	
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getIdAcao() {
		return idAcao;
	}

	public void setIdAcao(String idAcao) {
		this.idAcao = idAcao;
	}

	public String getIdPrograma() {
		return idPrograma;
	}

	public void setIdPrograma(String idPrograma) {
		this.idPrograma = idPrograma;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Programa getPrograma() {
		return programa;
	}

	public void setPrograma(Programa programa) {
		this.programa = programa;
	}

	public Tipo getTipo() {
		// Converts the stored int back to a constant through Util.parseEnum; setTipo(Tipo) goes
		// the other way.
		return Util.parseEnum(tipo, Tipo.class);
	}

	public void setTipo(Tipo tipo) {
		// Stores the constant's code, e.g. Atividade becomes 2; a null argument throws
		// NullPointerException when getValor is called on it.
		this.tipo = tipo.getValor();
	}

	public void setTipo(Integer tipo) {
		// The Integer is unboxed, so null throws NullPointerException; any other value is stored
		// without being checked against Tipo.
		this.tipo = tipo;
	}

	public enum Tipo implements DefaultEnum<Tipo> {

		Projeto(1, "1 - Projeto"),
		Atividade(2, "2 - Atividade"),
		OpEspecial(3, "3 - Operações Especiais"),
		Reserva(4, "4 - Reserva");

		private final int valor;
		private final String label;

		Tipo(Integer valorOpcao, String labelOpcao) {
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
			// Returns the bare code, e.g. OpEspecial gives "3", while getLabel gives the code with
			// its description.
			return Integer.toString(valor);
		}
	}

}
