package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.validation.contestado.ConditionalValidation;
import br.gov.to.tce.validation.contestado.ConditionalValidations;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.Entity;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Entidade que representa as fontes de recursos utilizadas no orçamento.
 * 
 */

@Entity(name = "FonteRecurso")
@SicapKey (keys = "idFonteRecurso", keysType = "String", select = "FonteRecurso.idFonteRecurso, FonteRecurso.nome ")
@ConditionalValidations({
	// Each exercicio year has its own rule on idFonteRecurso. The field annotations only require 1
	// to 255 characters: optional leading whitespace, then at least one digit. For example, "
	// 0500" passes and "05 00" fails.
	@ConditionalValidation(exercicio = "2021", requiredProperties = {"idFonteRecurso"}, message = "O Campo 'idFonteRecurso' deve conter 10 caracteres!"),
	@ConditionalValidation(exercicio = "2022", requiredProperties = {"idFonteRecurso"}, message = "O Campo 'idFonteRecurso' deve conter 14 caracteres!")
})
public class FonteRecurso extends DefaultEntity implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;

	/**
	 * {<i>código da fonte/recurso</i>} Código correspondente à fonte do recurso.
	 */
	@Pattern (regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'idFonteRecurso' deve conter apenas números!")
	@Size (min = 1, max = 255,
	message = "O Campo 'nome' deve conter de 1 a 255 caracteres!")
	private String idFonteRecurso;

	/**
	 * {<i>nome da fonte de recurso</i>} Nome da fonte de recurso
	 */
	@Size (min = 1, max = 255,
	message = "O Campo 'nome' deve conter de 1 a 255 caracteres!")
	private String nome;
	
	/**
	 * 
	 * Construtor Vazio.
	 * 
	 */
	public FonteRecurso(){		
	}
	
	/**
	 * 
	 * Construtor
	 * @param id utilizado para identificação da entidade
	 * 
	 */
	public FonteRecurso(BigInteger id){
		// Only the inherited id is set. idFonteRecurso and nome stay null, which @Pattern and
		// @Size accept.
		setId(id);
	}
	
	/**
	 * 
	 * Construtor
	 * @param idFonteRecurso {@link #idFonteRecurso}
	 * 
	 */
	public FonteRecurso(String idFonteRecurso){
		// nome stays null.
		this.idFonteRecurso = idFonteRecurso;
	}
	
	/**
	 * 
	 * Construtor
	 * @param idFonteRecurso {@link #idFonteRecurso}
	 * @param nome {@link #nome}
	 * 
	 */	
	public FonteRecurso(String idFonteRecurso, String nome){
		this.idFonteRecurso = idFonteRecurso;
		this.nome = nome;
	}

	/**
	 * {@link #idFonteRecurso}
	 * @return <code>String</code>
	 */
	public String getIdFonteRecurso() {
		return this.idFonteRecurso;
	}

	/**
	 * {@link #idFonteRecurso}
	 * @param idFonteRecurso
	 */
	public void setIdFonteRecurso(String idFonteRecurso) {
		this.idFonteRecurso = idFonteRecurso;
	}

	/**
	 * {@link #nome}
	 * @return <code>String</code>
	 */
	public String getNome() {
		return this.nome;
	}

	/**
	 * {@link #nome}
	 * @param nome
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}
	
}
