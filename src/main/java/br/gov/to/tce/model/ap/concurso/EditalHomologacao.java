/*
 * Stores the homologation of an Edital, linking it to the Ato that homologated it and holding the
 * homologation date, publication date and publication outlet. The transient numeroEdital,
 * numeroAto and tipoAto name the edital and act by their numbers, while the edital and ato
 * associations are what the table stores. The SicapKey annotation lists those keys, the related
 * entities, and the select and JSON expressions built on them. The identifier lives in
 * DefaultEntity, which the id constructor reaches through setId.
 */
package br.gov.to.tce.model.ap.concurso;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.ap.relacional.Ato;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

/**
 * In keysJson, datetime(dataHomologacao / 1000, 'unixepoch') reads the stored value as
 * milliseconds since the epoch. For example, 86400000 / 1000 = 86400 seconds, which gives
 * '1970-01-02 00:00:00'. The select formats both dates through dbo.dateXML.
 */
@Entity
@Table(name="EditalHomologacao")
@SicapKey(
	keys = "numeroEdital, ato.numeroAto, ato.tipoAto",
	keysType = {"String", "String", "String"},
	relationship = {"Edital", "Ato"},
	keysJson = "'dataHomologacao', datetime(dataHomologacao / 1000, 'unixepoch') ",
	select = "Edital.numeroEdital, Ato.numeroAto, Ato.tipoAto, dbo.dateXML(EditalHomologacao.dataHomologacao) as dataHomologacao, dbo.dateXML(EditalHomologacao.dataPublicacao) as dataPublicacao, veiculoPublicacao"
)

public class EditalHomologacao extends DefaultEntity implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;


	//numeroEdital 
	@Transient 
	@JayValNotNull(message = "O Campo 'numeroEdital' não pode ser nulo!")
	private String numeroEdital;
	
	//edital
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name="idEdital")
	@JayValNotNull(message = "O Campo 'Edital' não pode ser nulo!")
	private Edital edital;
	
	//numeroAto 
	@Transient 
	@JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
	public String numeroAto;
	
	//tipoAto 
	@Transient 
	@JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
	private Integer tipoAto;
	
	//ato
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name="idAto")
	@SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer"})
	@JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
	private Ato ato;

	//DateTime
	@JsonFormat(timezone = "America/Araguaina")
	@JayValNotNull(message = "O Campo 'dataHomologacao' não pode ser nulo!")
	private Date dataHomologacao;

	//texto 
	@Size(min = 1, max = 50, message = "O Campo 'veiculoPublicacao' deve conter de 1 a 50 caracteres!")
	@Column(length = 50)
	@JayValNotNull(message = "O Campo 'veiculoPublicacao' não pode ser nulo!")
	private String veiculoPublicacao;
	
	//DateTime
	@JsonFormat(timezone = "America/Araguaina")
	@JayValNotNull(message = "O Campo 'dataPublicacao' não pode ser nulo!")
	private Date dataPublicacao;
		
	// JPA uses this no-argument constructor to create instances from rows.
	public EditalHomologacao() {
	}
	
	// Builds an instance holding only the id, set through the inherited setter; every other field
	// stays null.
	public EditalHomologacao(BigInteger id) {
		this.setId(id);
	}


	public String getNumeroEdital() {
		return numeroEdital;
	}

	public void setNumeroEdital(String numeroEdital) {
		this.numeroEdital = numeroEdital;
	}

	public Edital getEdital() {
		return edital;
	}

	public void setEdital(Edital edital) {
		this.edital = edital;
	}

	public String getNumeroAto() {
		return numeroAto;
	}

	// Sets the public numeroAto field, which is transient, so the act reaches the table only
	// through ato.
	public void setNumeroAto(String numeroAto) {
		this.numeroAto = numeroAto;
	}

	public Integer getTipoAto() {
		return tipoAto;
	}

	// This transient type code goes with numeroAto. The SicapKey on ato pairs these two as a
	// String and an Integer.
	public void setTipoAto(Integer tipoAto) {
		this.tipoAto = tipoAto;
	}

	public Ato getAto() {
		return ato;
	}

	public void setAto(Ato ato) {
		this.ato = ato;
	}

	public Date getDataHomologacao() {
		return dataHomologacao;
	}

	// Jackson writes this java.sql.Date in the America/Araguaina zone because of the JsonFormat on
	// the field.
	public void setDataHomologacao(Date dataHomologacao) {
		this.dataHomologacao = dataHomologacao;
	}

	public String getVeiculoPublicacao() {
		return veiculoPublicacao;
	}

	// Bean Validation requires 1 to 50 characters, matching the 50-character column, so an empty
	// string fails Size. Size treats null as valid, so null is left to the JayValNotNull check.
	public void setVeiculoPublicacao(String veiculoPublicacao) {
		this.veiculoPublicacao = veiculoPublicacao;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

}
