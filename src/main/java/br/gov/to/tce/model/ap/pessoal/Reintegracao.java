/*
 * Maps a reinstatement record to the Reintegracao table as a JPA entity. Its primary key is taken
 * from one Admissao via @MapsId, and it refers many-to-one to an Ato and a Cargo. Transient fields
 * carry key values that are validated as non-null by @JayValNotNull and listed as keys in the
 * @SicapKey annotations: registration number, admission act number and type, admission post code,
 * this act's number and type, and post code. In keysJson the stored dataExercicio is divided by
 * 1000 and passed to datetime(..., 'unixepoch'), so it is treated as milliseconds; for example,
 * 172800000 becomes 172800 seconds, which is 1970-01-03 00:00:00.
 */
package br.gov.to.tce.model.ap.pessoal;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.ap.relacional.Ato;
import br.gov.to.tce.model.ap.relacional.Cargo;

import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "Reintegracao")
@SicapKey(keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto, cargo.codigoCargo", keysType = { "String", "String", "Integer", "String" },
		relationship = {"Ato", "Cargo","Admissao", "Admissao.Ato", "Admissao.Cargo" },
		keysJson = "'dataExercicio', datetime(dataExercicio / 1000, 'unixepoch')",
		select = "Admissao.matriculaServidor,  atoAdmissao.numeroAto as numeroAtoAdmissao, atoAdmissao.tipoAto as tipoAtoAdmissao, cargoAdmissao.codigoCargo as codigoCargoAdmissao, Ato.numeroAto, Ato.tipoAto,  dbo.dateXML(Reintegracao.dataExercicio) as dataExercicio, Cargo.codigoCargo")
public class Reintegracao extends DefaultEntity implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;

	// Not generated. Because admissao is mapped onto this column with @MapsId, the key is the
	// linked Admissao's id.
	@Id
	private BigInteger id;

	// Never stored. This field and the three after it supply, in order, the String, String,
	// Integer, String key values listed on admissao.
	@Transient
	@JayValNotNull(message="O Campo 'matriculaServidor' não pode ser nulo!")
	private String matriculaServidor;
	
	@Transient
	@JayValNotNull(message="O Campo 'numeroAto' não pode ser nulo!")
	public String numeroAtoAdmissao;
    
	@Transient
	@JayValNotNull(message="O Campo 'tipoAtoAdmissao' não pode ser nulo!")
	private Integer tipoAtoAdmissao;

	@Transient
	@JayValNotNull(message="O Campo 'codigoCargo' não pode ser nulo!")
	public String codigoCargoAdmissao;

	// Joining on the primary key column allows at most one Reintegracao per Admissao id. With no
	// cascade, merging a Reintegracao leaves the Admissao unmerged.
	@OneToOne
	@JoinColumn(name = "id")
	@MapsId("id")
	@SicapKey(keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargoAdmissao", keysType = { "String", "String", "Integer", "String" })
	private Admissao admissao;

	// Transient. Together with tipoAto it gives the two key values declared on ato.
	@Transient
	@JayValNotNull(message="O Campo 'numeroAto' não pode ser nulo!")
	public String numeroAto;
    
	@Transient
	@JayValNotNull(message="O Campo 'tipoAto' não pode ser nulo!")
	private Integer tipoAto;

	// The foreign key lives in idAto. CascadeType.MERGE makes a merge of this entity merge the Ato
	// too.
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idAto")
	@SicapKey(keys = "numeroAto, tipoAto", keysType = { "String", "Integer" })
	@JayValNotNull(message="O Campo 'Ato' não pode ser nulo!")
	private Ato ato;
	
	@Transient
	@JayValNotNull(message="O Campo 'codigoCargo' não pode ser nulo!")
	public String codigoCargo;
	
	// Stored in idCargo and merged together with the Reintegracao. The class-level key uses
	// codigoCargo from it.
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idCargo")
	@JayValNotNull(message="O Campo 'Cargo' não pode ser nulo!")
	private Cargo cargo;
	
	// A stored column, unlike the transient key fields. The class-level select renders it through
	// dbo.dateXML.
	@JayValNotNull(message="O Campo 'dataExercicio' não pode ser nulo!")
	private Date dataExercicio;

	// Overrides the DefaultEntity accessor and returns the key shared with the linked Admissao.
	@Override
	public BigInteger getId() {
		return id;
	}

	@Override
	public void setId(BigInteger id) {
		this.id = id;
	}

	public String getMatriculaServidor() {
		return matriculaServidor;
	}

	public void setMatriculaServidor(String matriculaServidor) {
		this.matriculaServidor = matriculaServidor;
	}

	public String getNumeroAtoAdmissao() {
		return numeroAtoAdmissao;
	}

	public void setNumeroAtoAdmissao(String numeroAtoAdmissao) {
		this.numeroAtoAdmissao = numeroAtoAdmissao;
	}

	public Integer getTipoAtoAdmissao() {
		return tipoAtoAdmissao;
	}

	public void setTipoAtoAdmissao(Integer tipoAtoAdmissao) {
		this.tipoAtoAdmissao = tipoAtoAdmissao;
	}

	public String getCodigoCargoAdmissao() {
		return codigoCargoAdmissao;
	}

	public void setCodigoCargoAdmissao(String codigoCargoAdmissao) {
		this.codigoCargoAdmissao = codigoCargoAdmissao;
	}

	public Admissao getAdmissao() {
		return admissao;
	}

	public void setAdmissao(Admissao admissao) {
		this.admissao = admissao;
	}

	public String getNumeroAto() {
		return numeroAto;
	}

	public void setNumeroAto(String numeroAto) {
		this.numeroAto = numeroAto;
	}

	public Integer getTipoAto() {
		return tipoAto;
	}

	public void setTipoAto(Integer tipoAto) {
		this.tipoAto = tipoAto;
	}

	public Ato getAto() {
		return ato;
	}

	public void setAto(Ato ato) {
		this.ato = ato;
	}

	public String getCodigoCargo() {
		return codigoCargo;
	}

	public void setCodigoCargo(String codigoCargo) {
		this.codigoCargo = codigoCargo;
	}

	public Cargo getCargo() {
		return cargo;
	}

	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}

	public Date getDataExercicio() {
		return dataExercicio;
	}

	public void setDataExercicio(Date dataExercicio) {
		this.dataExercicio = dataExercicio;
	}
	
}
