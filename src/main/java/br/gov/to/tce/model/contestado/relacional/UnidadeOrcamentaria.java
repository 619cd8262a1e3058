/*
 * Persistent record of a budget unit: a five-digit text code, a name, a fourteen-character CNPJ
 * and a many-to-one link to an Orgao. The link is stored through the join column idOrgao. A
 * separate public idOrgao string is marked transient, so it is never persisted and is not kept in
 * step with the orgao reference. Bean Validation constraints check each field's length and
 * characters. The constructors clear or set the inherited identity fields before assigning values.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;

import java.math.BigInteger;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.eclipse.persistence.annotations.Index;

/**
 * Classe que representa uma Unidade Orçamentária.
 */
@Index(name = "UnidadeOrcamentaria_INDEX", columnNames = "idUnidadeOrcamentaria")
@Entity
@SicapKey(keys = "idUnidadeOrcamentaria", keysType = "String", relationship = "Orgao", select = "UnidadeOrcamentaria.idUnidadeOrcamentaria, UnidadeOrcamentaria.nome, orgao.idOrgao, cnpj")
public class UnidadeOrcamentaria extends DefaultEntity {
	
	private static final long serialVersionUID = -7329352734136088509L;

	/**
	 * Both constraints apply together. For example, "00123" passes, and " 1234" also passes
	 * because the pattern allows leading whitespace, which still counts toward the length of five.
	 * "12A45" fails the pattern, and "1234" fails the size check. A null code passes both, since
	 * Bean Validation treats null as valid for these constraints.
	 */
	@Size(min = 5, max = 5, message = "O Campo 'idUnidadeOrcamentaria' deve conter 5 caracteres!")
	@Pattern(regexp="[\\s]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'idUnidadeOrcamentaria' deve conter apenas números!")
	@Column(length = 5)
	private String idUnidadeOrcamentaria;
	
	/**
	 * Transient, so this holds the órgão code only in memory. It is validated for non-null
	 * separately from the persisted orgao reference, and setting one does not update the other.
	 */
	@Transient
	@JayValNotNull(message = "O campo 'idOrgao' não pode ser nulo")
	public String idOrgao;
	
	/**
	 * The MERGE cascade means merging this unit also merges its referenced Orgao, so changes made
	 * to that Orgao are written along with it.
	 */
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idOrgao")
	@JayValNotNull(message = "órgão da Un. Orçamentária não foi encontrada!")
	private Orgao orgao;
		
	/**
	 * A null nome passes this check. An empty string fails because the minimum is one.
	 */
	@Size(min = 1, max = 100, message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
	private String nome;
	
	/**
	 * The bounds allow exactly fourteen characters, so a value of 13 characters is rejected
	 * whatever the message text says.
	 */
	@Size(min = 14, max = 14, message = "O Campo 'cnpj' deve conter de 1 a 14 caracteres!")
	@Column(length = 14)
	private String cnpj;

	public UnidadeOrcamentaria() {
		super();
	}
	
	public UnidadeOrcamentaria(String idUnidadeOrcamentaria, Orgao orgao, String nome, String cnpj) {
		super();
		// Clears the inherited chave before the fields are filled, so a new instance built this
		// way does not carry a key value into persistence.
		this.setChave(null);
		this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
		this.orgao = orgao;
		this.nome = nome;
		this.cnpj = cnpj;
	}
	
	public UnidadeOrcamentaria(String idUnidadeOrcamentaria) {
		super();
		// Sets only the code and clears chave, leaving orgao, nome and cnpj null. Validation of
		// orgao will fail until it is set.
		this.setChave(null);
		this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
	}
	
	public UnidadeOrcamentaria(BigInteger id) {
		super();
		// Builds a reference by identifier alone. Unlike the other constructors, it does not touch
		// chave.
		this.setId(id);
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialVersionUID() {
		// Static accessor for the serialization constant, not tied to any instance.
		return serialVersionUID;
	}

	/**
	 * @return the idUnidadeOrcamentaria
	 */
	public String getIdUnidadeOrcamentaria() {
		return idUnidadeOrcamentaria;
	}

	/**
	 * @param idUnidadeOrcamentaria the idUnidadeOrcamentaria to set
	 */
	public void setIdUnidadeOrcamentaria(String idUnidadeOrcamentaria) {
		this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
	}

	/**
	 * @return the idOrgao
	 */
	public String getIdOrgao() {
		return idOrgao;
	}

	/**
	 * @param idOrgao the idOrgao to set
	 */
	public void setIdOrgao(String idOrgao) {
		this.idOrgao = idOrgao;
	}

	/**
	 * @return the orgao
	 */
	public Orgao getOrgao() {
		return orgao;
	}

	/**
	 * @param orgao the orgao to set
	 */
	public void setOrgao(Orgao orgao) {
		// Replaces only the persisted relation. idOrgao keeps its previous value and must be set
		// separately where it is needed.
		this.orgao = orgao;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		return nome;
	}

	/**
	 * @param nome the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		// The value is returned exactly as stored. No formatting or digit check is applied here.
		return cnpj;
	}

	/**
	 * @param cnpj the cnpj to set
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

}
