/*
 * Maps one row of the Readaptacao table, linking a servant's Admissao to an Ato and a Cargo from a
 * start date. The id is shared with the related Admissao through @MapsId. Transient fields carry
 * the natural keys that @SicapKey names, so the admission, the act and the cargo can each be found
 * by code.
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

/**
 * The keys end with cargo.codigoCargo rather than a CPF. The select aliases
 * cargoAdmissao.codigoCargo as codigoCargoAdmissao so it does not clash with Cargo.codigoCargo.
 * keysJson divides dataInicio by 1000 before SQLite's unixepoch conversion, so a stored value of
 * 86400000 becomes 86400 seconds, which is 1970-01-02 00:00:00.
 */
@Entity
@Table(name = "Readaptacao")
@SicapKey(keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto, cargo.codigoCargo",
  keysType = {"String", "String", "Integer", "String"},
  relationship = {"Ato", "Cargo", "Admissao", "Admissao.Ato", "Admissao.Cargo"},
  keysJson = "'dataInicio', datetime(dataInicio / 1000, 'unixepoch')",
  select = "Admissao.matriculaServidor,  atoAdmissao.numeroAto as numeroAtoAdmissao, atoAdmissao.tipoAto as tipoAtoAdmissao, cargoAdmissao.codigoCargo as codigoCargoAdmissao, Ato.numeroAto, Ato.tipoAto, dbo.dateXML(Readaptacao.dataInicio) as dataInicio, Cargo.codigoCargo")
public class Readaptacao extends DefaultEntity implements Serializable {
  
  private static final long serialVersionUID = -7329352734136088509L;

  // ATRIBUTO ID.
  @Id
  private BigInteger id;

  // Transient admission key, together with the next three fields. These names are the ones listed
  // in the admissao field's @SicapKey.
  @Transient
  @JayValNotNull(message = "O Campo 'matriculaServidor' não pode ser nulo!")
  private String matriculaServidor;

  @Transient
  @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
  public String numeroAtoAdmissao;

  @Transient
  @JayValNotNull(message = "O Campo 'tipoAtoAdmissao' não pode ser nulo!")
  private Integer tipoAtoAdmissao;

  // Kept apart from codigoCargo below. This is the admission's cargo code, which the select
  // returns under the alias codigoCargoAdmissao.
  @Transient
  @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
  public String codigoCargoAdmissao;

  // @MapsId takes this entity's id from its Admissao through the shared id column.
  @OneToOne
  @JoinColumn(name = "id")
  @MapsId("id")
  @SicapKey(keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargoAdmissao",
    keysType = {"String", "String", "Integer", "String"}
  )
  private Admissao admissao;

  @Transient
  @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
  public String numeroAto;

  @Transient
  @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
  private Integer tipoAto;

  // Many readaptations may point to one Ato. Cascade MERGE means that merging a Readaptacao also
  // merges its Ato.
  @ManyToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "idAto")
  @SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer"})
  @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
  private Ato ato;

  // Code of this record's own Cargo, read from Cargo.codigoCargo. The cargo field below has no
  // @SicapKey, and the class-level keys reach it as cargo.codigoCargo.
  @Transient
  @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
  public String codigoCargo;

  @ManyToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "idCargo")
  @JayValNotNull(message = "O Campo 'Cargo' não pode ser nulo!")
  private Cargo cargo;

  // Required start date, and the value that keysJson converts from milliseconds to a date string.
  @JayValNotNull(message = "O Campo 'dataInicio' não pode ser nulo!")
  private Date dataInicio;

  // Métodos.
  // ATRIBUTO ID.
  @Override
  public BigInteger getId() {
    return this.id;
  }
  
  @Override
  public void setId(final BigInteger id) {
    this.id = id;
  }

  public String getMatriculaServidor() {
    return matriculaServidor;
  }

  public void setMatriculaServidor(final String matriculaServidor) {
    this.matriculaServidor = matriculaServidor;
  }

  public String getNumeroAtoAdmissao() {
    return numeroAtoAdmissao;
  }

  public void setNumeroAtoAdmissao(final String numeroAtoAdmissao) {
    this.numeroAtoAdmissao = numeroAtoAdmissao;
  }

  public Integer getTipoAtoAdmissao() {
    return tipoAtoAdmissao;
  }

  public void setTipoAtoAdmissao(final Integer tipoAtoAdmissao) {
    this.tipoAtoAdmissao = tipoAtoAdmissao;
  }

  public String getCodigoCargoAdmissao() {
    return codigoCargoAdmissao;
  }

  public void setCodigoCargoAdmissao(final String codigoCargoAdmissao) {
    this.codigoCargoAdmissao = codigoCargoAdmissao;
  }

  public Admissao getAdmissao() {
    return admissao;
  }

  public void setAdmissao(final Admissao admissao) {
    this.admissao = admissao;
  }

  public String getNumeroAto() {
    return numeroAto;
  }

  public void setNumeroAto(final String numeroAto) {
    this.numeroAto = numeroAto;
  }

  public Integer getTipoAto() {
    return tipoAto;
  }

  public void setTipoAto(final Integer tipoAto) {
    this.tipoAto = tipoAto;
  }

  // ATRIBUTO ATO.
  public Ato getAto() {
    return ato;
  }

  public void setAto(final Ato ato) {
    this.ato = ato;
  }
  
  public String getCodigoCargo() {
    return codigoCargo;
  }

  public void setCodigoCargo(final String codigoCargo) {
    this.codigoCargo = codigoCargo;
  }

  // ATRIBUTO CARGO.
  public Cargo getCargo() {
    return cargo;
  }

  public void setCargo(final Cargo cargo) {
    this.cargo = cargo;
  }

  // ATRIBUTO dataInicio.
  public Date getDataInicio() {
    return dataInicio;
  }

  public void setDataInicio(final Date dataInicio) {
    this.dataInicio = dataInicio;
  }
}
