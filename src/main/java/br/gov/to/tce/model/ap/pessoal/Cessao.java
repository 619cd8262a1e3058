/*
 * Cessao is a JPA entity for a server's cession record, and each row links to an Admissao and an
 * Ato. Incoming data carries plain key values: matriculaServidor, the admission act's number and
 * type, and codigoCargo. These go into transient fields, and the SicapKey annotations on the
 * admissao and ato fields name them, so the related rows can be resolved and attached before
 * saving. Only the two foreign keys, cnpjOrgaoDestino and the two dates become columns. Validation
 * messages come from JayValNotNull and the standard constraint annotations.
 */
package br.gov.to.tce.model.ap.pessoal;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.ap.relacional.Ato;

import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CNPJ;

/**
 * The class-level SicapKey identifies a record by a path through both associations: the
 * admission's matriculaServidor plus the act's numeroAto and tipoAto. The keysJson fragment
 * divides dataInicio by 1000 before passing it to datetime with 'unixepoch', so a stored value of
 * 86400000 milliseconds becomes 86400 seconds. The select aliases (numeroAtoAdmissao,
 * tipoAtoAdmissao, codigoCargo) match the transient field names below.
 */
@Entity
@Table(name = "Cessao")
@SicapKey(
        keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto",
        keysType = {"String", "String", "Integer"},
        relationship = {"Ato", "Admissao", "Admissao.Ato", "Admissao.Cargo"},
        keysJson = "'dataInicio', datetime(dataInicio / 1000, 'unixepoch')",
        select = "Admissao.matriculaServidor,  atoAdmissao.numeroAto as numeroAtoAdmissao, atoAdmissao.tipoAto as tipoAtoAdmissao, cargoAdmissao.codigoCargo, Ato.numeroAto, Ato.tipoAto, dbo.dateXML(Cessao.dataInicio) as dataInicio, dbo.dateXML(Cessao.dataFim) as dataFim, cnpjOrgaoDestino"
)
public class Cessao extends DefaultEntity {
    private static final long serialVersionUID = -7329352734136088509L;

    // Transient fields are never written to the Cessao table. Each one is still marked not-null,
    // so the admission lookup keys must be supplied even though only idAdmissao is persisted.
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

    // The field-level SicapKey lists, in order, the four transient fields that locate the
    // Admissao, with types String, String, Integer and String. CascadeType.MERGE means merging a
    // Cessao also merges the attached Admissao, but persisting one does not cascade.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAdmissao")
    @JayValNotNull(message = "O Campo 'Admissao' não pode ser nulo!")
    @SicapKey(
        keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargo",
        keysType = {"String", "String", "Integer", "String"}
    )
    private Admissao admissao;

    @Transient
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAto;

    @Transient
    @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
    private Integer tipoAto;

    // The Ato is located by the transient pair numeroAto (String) and tipoAto (Integer). Those two
    // fields must be filled before the lookup can use them.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @SicapKey(
        keys = "numeroAto, tipoAto",
        keysType = {"String", "Integer"}
    )
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;

    // Three checks apply to this value together. It must be exactly 14 characters long. The
    // pattern allows leading whitespace followed by one or more digits. @CNPJ must also accept it,
    // so "12345678000190" passes the length and pattern checks, while a masked value with dots and
    // a slash fails the pattern.
    @Size(min = 14, max = 14, message = "O Campo 'cnpjOrgaoDestino' deve conter 14 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjUgPublicacao' deve conter apenas números!")
    @Column(length = 14)
    @CNPJ(message = "Informe um CNPJ válido para o campo 'cnpjOrgaoDestino'!")
    private String cnpjOrgaoDestino;

    @JayValNotNull(message = "O Campo 'dataInicio' não pode ser nulo!")
    private Date dataInicio;

    // In this entity dataFim carries the same not-null check as dataInicio, so an open-ended
    // cession with no end date fails validation.
    @JayValNotNull(message = "O Campo 'dataFim' não pode ser nulo!")
    private Date dataFim;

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

    public String getCnpjOrgaoDestino() {
        return cnpjOrgaoDestino;
    }

    public void setCnpjOrgaoDestino(String cnpjOrgaoDestino) {
        this.cnpjOrgaoDestino = cnpjOrgaoDestino;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }
}
