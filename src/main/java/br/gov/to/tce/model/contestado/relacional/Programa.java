/*
 * Entity for a work program, keyed for SicapKey by a four-digit String code and carrying a name,
 * an objective and a target audience; the select list pulls all four columns. The String
 * constructors explicitly clear the inherited remittance key, while the BigInteger constructor
 * sets only the inherited id.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.eclipse.persistence.annotations.Index;

/**
 * Classe que identifica os programas de trabalho.
 * 
 */

@Entity
@Index (
	name = "idPrograma_INDEX",
	columnNames = {"idPrograma"}
)
@SicapKey(keys = "idPrograma", keysType = "String", select = "idPrograma, Programa.nome, objetivo, publicoAlvo")
public class Programa extends DefaultEntity implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;

	// The length is fixed at four, and the pattern allows leading whitespace before at least one
	// digit. So "0012" and " 123" pass, while "12" fails on size.
	@Size (min = 4, max = 4, message = "O Campo 'idPrograma' deve conter 4 caracteres!")
	@Pattern (regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'idPrograma' deve conter apenas números!")
	@Column (length = 4)
	private String idPrograma;

	// Each text field enforces its limit only when non-null; an empty string fails the minimum of
	// one.
	@Size (min = 1, max = 100,
			message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
	private String nome;

	@Size (min = 1, max = 255,
			message = "O Campo 'objetivo' deve conter de 1 a 255 caracteres!")
	private String objetivo;

	@Size (min = 1, max = 255,
			message = "O Campo 'publicoAlvo' deve conter de 1 a 255 caracteres!")
	private String publicoAlvo;
	
	public Programa(){
		super();
	}
		
	public Programa(String idPrograma, String nome, String objetivo, String publicoAlvo) {
		super();

		// Runs after super(), so any key the superclass constructor assigned is replaced by null.
		setChave (null);
		this.idPrograma = idPrograma;
		this.nome = nome;
		this.objetivo = objetivo;
		this.publicoAlvo = publicoAlvo;
	}

	public Programa(String idPrograma) {
		super();
		setChave (null);
		this.idPrograma = idPrograma;
	}
	
	/**
	 * 
	 * Construtor
	 * @param id utilizado para identificação da entidade
	 * 
	 */
	public Programa(BigInteger id){
		// The implicit super() runs first, then only the inherited id is set; the code and the
		// text fields stay null.
		setId(id);
	}

	public String getIdPrograma() {
		return this.idPrograma;
	}

	public void setIdPrograma(String idPrograma) {
		this.idPrograma = idPrograma;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getObjetivo() {
		return this.objetivo;
	}

	public void setObjetivo(String objetivo) {
		this.objetivo = objetivo;
	}

	public String getPublicoAlvo() {
		return this.publicoAlvo;
	}

	public void setPublicoAlvo(String publicoAlvo) {
		this.publicoAlvo = publicoAlvo;
	}

}
