/*
 * JPA entity holding one reference row of five text fields: a four-digit code, natureza, descricao
 * and two classification strings. Each field is required and length-limited by Bean Validation
 * plus the project's not-null annotation, and each column length equals the field's size maximum.
 * The database assigns the surrogate id on insert. @SicapKey declares codigoFolhaItemESocial as a
 * String key and lists the five text columns as its select list.
 */
package br.gov.to.tce.model.ap.estatico;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@Entity
@Table(name = "FolhaItemESocial")
@SicapKey(keys = "codigoFolhaItemESocial", keysType = "String", select = "codigoFolhaItemESocial, natureza, descricao, classificacaoVantagem, classificacaoDesconto",
	       pack = "br.gov.to.tce.model.ap.estatico")
public class FolhaItemESocial implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;
	
	/**
	 * The size rule fixes the length at exactly 4, and the pattern in effect means optional
	 * leading whitespace followed by one or more digits, matched against the whole value. So
	 * "0123" and " 123" pass, "123" and "12345" fail on size, and "12a4" fails on the pattern.
	 */
	@Size(min = 4, max = 4, message = "O Campo 'codigoFolhaItemESocial' deve conter 4 caracteres!")
	@Column(length = 4)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'codigoFolhaItemESocial' deve conter apenas números!")
	@JayValNotNull(message = "O Campo 'codigoFolhaItemESocial' não pode ser nulo!")
	private String codigoFolhaItemESocial;

	@Size(min = 1, max = 150, message = "O Campo 'natureza' deve conter de 1 a 150 caracteres!")
	@Column(length = 150)
	@JayValNotNull(message = "O Campo 'natureza' não pode ser nulo!")
	private String natureza;
	
	/**
	 * This is the only field allowing up to 700 characters. The column length is kept equal to the
	 * size maximum, so any value that passes validation fits the column.
	 */
	@Size(min = 1, max = 700, message = "O Campo 'descricao' deve conter de 1 a 700 caracteres!")
	@Column(length = 700)
	@JayValNotNull(message = "O Campo 'descricao' não pode ser nulo!")
	private String descricao;
	
	@Size(min = 1, max = 50, message = "O Campo 'classificacaoVantagem' deve conter de 1 a 50 caracteres!")
	@Column(length = 50)
	@JayValNotNull(message = "O Campo 'classificacaoVantagem' não pode ser nulo!")
	private String classificacaoVantagem;
	
	/**
	 * Same shape as classificacaoVantagem: required, 1 to 50 characters, with a column of the same
	 * width.
	 */
	@Size(min = 1, max = 50, message = "O Campo 'classificacaoDesconto' deve conter de 1 a 50 caracteres!")
	@Column(length = 50)
	@JayValNotNull(message = "O Campo 'classificacaoDesconto' não pode ser nulo!")
	private String classificacaoDesconto;
	

	/**
	 * JPA needs this no-argument constructor to instantiate rows, and every field starts null.
	 */
	public FolhaItemESocial() {

	}

	/**
	 * @return the codigoFolhaItemESocial
	 */
	public String getCodigoFolhaItemESocial() {
		return codigoFolhaItemESocial;
	}

	/**
	 * @param codigoFolhaItemESocial the codigoFolhaItemESocial to set
	 */
	public void setCodigoFolhaItemESocial(String codigoFolhaItemESocial) {
		this.codigoFolhaItemESocial = codigoFolhaItemESocial;
	}

	/**
	 * @return the natureza
	 */
	public String getNatureza() {
		return natureza;
	}

	/**
	 * @param natureza the natureza to set
	 */
	public void setNatureza(String natureza) {
		this.natureza = natureza;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	
	/**
	 * @return the classificacaoVantagem
	 */
	public String getClassificacaoVantagem() {
		return classificacaoVantagem;
	}

	/**
	 * @param classificacaoVantagem the classificacaoVantagem to set
	 */
	public void setClassificacaoVantagem(String classificacaoVantagem) {
		this.classificacaoVantagem = classificacaoVantagem;
	}

	/**
	 * @return the classificacaoDesconto
	 */
	public String getClassificacaoDesconto() {
		return classificacaoDesconto;
	}

	/**
	 * @param classificacaoDesconto the classificacaoDesconto to set
	 */
	public void setClassificacaoDesconto(String classificacaoDesconto) {
		this.classificacaoDesconto = classificacaoDesconto;
	}

	/**
	 * @return the id
	 */
	public BigInteger getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(BigInteger id) {
		this.id = id;
	}

}
