/*
 * JPA entity for the Disponibilidade table, recording the date on which a servidor's admissão was
 * placed in disponibilidade under a given Ato. Callers fill the transient key fields, which are
 * the four admission keys plus numeroAto and tipoAto, and these are never stored; the @SicapKey
 * annotations on admissao and ato name them as the keys of each association. What is stored is the
 * id shared with the Admissao, the idAto foreign key and dataDisponibilidade. The class-level
 * select reads these values back, taking the admission's own ato and cargo under the aliases
 * atoAdmissao and cargoAdmissao.
 */
package br.gov.to.tce.model.ap.pessoal;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.ap.relacional.Ato;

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
 * Representa o relacionamento de uma disponibilidade realizada para um servidor
 */
@Entity
@Table(name = "Disponibilidade")
@SicapKey(keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto", keysType = {"String", "String", "Integer"}, 
        relationship = {"Ato", "Admissao", "Admissao.Ato", "Admissao.Cargo"},
        keysJson = "'dataDisponibilidade', datetime(dataDisponibilidade / 1000, 'unixepoch')",
        select = ""
        + "Admissao.matriculaServidor,"
        + "  atoAdmissao.numeroAto as numeroAtoAdmissao,"
        + " atoAdmissao.tipoAto as tipoAtoAdmissao,"
        + " cargoAdmissao.codigoCargo,"
        + " Ato.numeroAto,"
        + " dbo.dateXML(Disponibilidade.dataDisponibilidade) as dataDisponibilidade,"
        + " Ato.tipoAto")
public class Disponibilidade extends DefaultEntity implements Serializable {

    private static final long serialVersionUID = -7329352734136088509L;

    // Not generated here: @MapsId on admissao copies the Admissao's primary key into this field,
    // so each Disponibilidade shares its key with exactly one admissão and an admissão can have at
    // most one.
    @Id
    private BigInteger id;

    // Transient and never written to the table; with the next three fields it forms the four-part
    // key that the @SicapKey on admissao lists, in this order and with these types.
    @Transient
    @JayValNotNull(message = "O Campo 'matriculaServidor' não pode ser nulo!")
    private String matriculaServidor;
    @Transient
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAtoAdmissao;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAtoAdmissao' não pode ser nulo!")
    private Integer tipoAtoAdmissao;
    @Transient
    @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
    public String codigoCargo;

    // The join column is 'id', the same column as the primary key, so this one-to-one link and the
    // entity's identity always hold the same value.
    @OneToOne
    @JoinColumn(name = "id")
    @MapsId(value = "id")
    @SicapKey(keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargo", keysType = {"String", "String", "Integer", "String"})
    private Admissao admissao;

    // Transient pair naming the Ato; only the associated Ato's key reaches the table, through
    // idAto.
    @Transient
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAto;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
    private Integer tipoAto;

    // MERGE cascade: merging a Disponibilidade also merges the attached Ato, while persist and
    // remove do not cascade to it.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer"})
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;

    // The keysJson expression treats this value as milliseconds since the epoch, dividing by 1000
    // before SQLite's datetime with 'unixepoch', so 86400000 becomes '1970-01-02 00:00:00'.
    @JayValNotNull(message = "O Campo 'dataDisponibilidade' não pode ser nulo!")
    private Date dataDisponibilidade;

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

    public String getCodigoCargo() {
        return codigoCargo;
    }

    public void setCodigoCargo(String codigoCargo) {
        this.codigoCargo = codigoCargo;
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

    public Date getDataDisponibilidade() {
        return dataDisponibilidade;
    }

    public void setDataDisponibilidade(Date dataDisponibilidade) {
        this.dataDisponibilidade = dataDisponibilidade;
    }
}
