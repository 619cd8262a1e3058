/*
 * Defines the stored Aproveitamento record, whose primary key is shared with an Admissao, and
 * which links one Ato and one Cargo. As in Aposentadoria, transient fields hold the natural keys
 * (admission matrícula, act number and type, cargo codes). @SicapKey annotations name those fields
 * together with their types. The accessors only read and write fields.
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
 * The keys name four values whose types appear in matching order in keysType, ending with
 * cargo.codigoCargo as 'String'. keysJson builds its value with datetime(dataAproveitamento /
 * 1000, 'unixepoch'), which treats the stored number as milliseconds; for example, 86400000
 * becomes 86400 seconds, which is 1970-01-02 00:00:00. The select aliases
 * cargoAdmissao.codigoCargo to codigoCargoAdmissao, so it does not clash with Cargo.codigoCargo.
 */
@Entity
@Table(name = "Aproveitamento")

/**
 * Para obter o nome dos campos em um JSON deve informa-los da seguinte maneira
 * 'cpfServidor', cpfServidor.
 */
@SicapKey(keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto, cargo.codigoCargo",
        keysType = { "String", "String", "Integer",
                "String" }, relationship = { "Ato", "Cargo", "Admissao",
                        "Admissao.Ato", "Admissao.Cargo" },
        keysJson = "'dataAproveitamento', datetime(dataAproveitamento / 1000, 'unixepoch')",
        select = "Admissao.matriculaServidor, "
                + " atoAdmissao.numeroAto as numeroAtoAdmissao, "
                + "atoAdmissao.tipoAto as tipoAtoAdmissao, cargoAdmissao.codigoCargo"
                + " as codigoCargoAdmissao, Ato.numeroAto, Ato.tipoAto, "
                + "dbo.dateXML(Aproveitamento.dataAproveitamento) as "
                + "dataAproveitamento, Cargo.codigoCargo")
public class Aproveitamento extends DefaultEntity implements Serializable {

    private static final long serialVersionUID = -7329352734136088509L;
    @Id
    private BigInteger id;
    @Transient
    @JayValNotNull(message = "O Campo 'matriculaServidor' não pode ser nulo!")
    private String matriculaServidor;
    @Transient
    @JayValNotNull(message = "O Campo 'numeroAtoAdmissao' não pode ser nulo!")
    public String numeroAtoAdmissao;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAtoAdmissao' não pode ser nulo!")
    private Integer tipoAtoAdmissao;
    // Kept separate from codigoCargo below: this field is the admission's cargo code, while
    // codigoCargo is the cargo of the Aproveitamento itself.
    @Transient
    @JayValNotNull(message = "O Campo 'codigoCargoAdmissao' não pode ser nulo!")
    public String codigoCargoAdmissao;
    // @MapsId ties this entity's id to the Admissao key; the four transient admission fields are
    // named here, in keysType order.
    @OneToOne
    @JoinColumn(name = "id")
    @MapsId("id")
    @SicapKey(keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargoAdmissao",
            keysType = { "String", "String", "Integer", "String" })
    private Admissao admissao;

    @Transient
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAto;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
    private Integer tipoAto;
    // CascadeType.MERGE means that merging this record also merges the referenced Ato.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @SicapKey(keys = "numeroAto, tipoAto", keysType = { "String", "Integer" })
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;

    // Transient cargo code for the cargo relation below; the class-level keys reach it through
    // cargo.codigoCargo.
    @Transient
    @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
    public String codigoCargo;

    // Unlike ato, this relation has no @SicapKey of its own, but it is required by @JayValNotNull
    // and merged together with this entity.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idCargo")
    @JayValNotNull(message = "O Campo 'Cargo' não pode ser nulo!")
    private Cargo cargo;

    // keysJson reads this date as milliseconds divided by 1000.
    @JayValNotNull(message = "O Campo 'dataAproveitamento' não pode ser nulo!")
    private Date dataAproveitamento;

    public Aproveitamento() {

    }

    // Sets only the shared key; the other required fields remain null until they are set.
    public Aproveitamento(BigInteger id) {
        setId(id);
    }

    @Override
    public BigInteger getId() {
        return id;
    }

    @Override
    public void setId(BigInteger id) {
        this.id = id;
    }

    public String getMatriculaServidor() {
        return this.matriculaServidor;
    }

    public void setMatriculaServidor(String matriculaServidor) {
        this.matriculaServidor = matriculaServidor;
    }

    public String getNumeroAtoAdmissao() {
        return this.numeroAtoAdmissao;
    }

    public void setNumeroAtoAdmissao(String numeroAtoAdmissao) {
        this.numeroAtoAdmissao = numeroAtoAdmissao;
    }

    public Integer getTipoAtoAdmissao() {
        return this.tipoAtoAdmissao;
    }

    public void setTipoAtoAdmissao(Integer tipoAtoAdmissao) {
        this.tipoAtoAdmissao = tipoAtoAdmissao;
    }

    public String getCodigoCargoAdmissao() {
        return this.codigoCargoAdmissao;
    }

    public void setCodigoCargoAdmissao(String codigoCargoAdmissao) {
        this.codigoCargoAdmissao = codigoCargoAdmissao;
    }

    public Admissao getAdmissao() {
        return this.admissao;
    }

    public void setAdmissao(Admissao admissao) {
        this.admissao = admissao;
    }

    public String getNumeroAto() {
        return this.numeroAto;
    }

    public void setNumeroAto(String numeroAto) {
        this.numeroAto = numeroAto;
    }

    public Integer getTipoAto() {
        return this.tipoAto;
    }

    public void setTipoAto(Integer tipoAto) {
        this.tipoAto = tipoAto;
    }

    public Ato getAto() {
        return this.ato;
    }

    public void setAto(Ato ato) {
        this.ato = ato;
    }

    public String getCodigoCargo() {
        return this.codigoCargo;
    }

    public void setCodigoCargo(String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    public Cargo getCargo() {
        return this.cargo;
    }

    public void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    public Date getDataAproveitamento() {
        return this.dataAproveitamento;
    }

    public void setDataAproveitamento(Date dataAproveitamento) {
        this.dataAproveitamento = dataAproveitamento;
    }

}
