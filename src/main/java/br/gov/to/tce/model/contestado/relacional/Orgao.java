/*
 * Entity for a budget organ, keyed for SicapKey by a five-digit String code and carrying a name;
 * the optional third constructor argument sets the inherited remittance key through setChave.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.InfoRemessa;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.eclipse.persistence.annotations.Index;

/**
 * Classe que representa cada órgão que participa da atividade orçamentária.
 * 
 */
@Entity
@Index (
	name = "idOrgao_INDEX",
	columnNames = {"idOrgao"}
)
@SicapKey (keys = "idOrgao", keysType = "String", select = "Orgao.idOrgao, Orgao.nome ")
public class Orgao extends DefaultEntity implements Serializable {
	private static final long serialVersionUID = -7329352734136088509L;

	// The size fixes the length at five, and the pattern needs at least one digit after optional
	// whitespace. Both "01234" and " 1234" pass, "1234" fails on size, and null passes both rules.
	@Size (min = 5, max = 5, message = "O Campo 'idOrgao' deve conter 5 caracteres!")
	@Pattern (regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'idOrgao' deve conter apenas números!")
	@Column (length = 5)
	private String idOrgao;

	// Comma-separated pair of field names, also exposed through getSecondKey.
	public static final String secondKey = "idOrgao,nome";

	// A null name passes, since the size rule checks the 1 to 100 character limit only on non-null
	// values.
	@Size (min = 1, max = 100, message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
	private String nome;

	public Orgao() {
		super();
	}

	public Orgao(String idOrgao, String nome) {
		super();
		this.idOrgao = idOrgao;
		this.nome = nome;
	}

	public Orgao(String idOrgao, String nome, InfoRemessa chave) {
		super();

		this.idOrgao = idOrgao;
		this.nome = nome;

		this.setChave(chave);
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public static String getSecondKey() {
		return secondKey;
	}

	public String getIdOrgao() {
		return this.idOrgao;
	}

	public void setIdOrgao(String idOrgao) {
		this.idOrgao = idOrgao;
	}

	public String getNome() {
		return this.nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	
}
