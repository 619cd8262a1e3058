/*
 * Desligamento is a JPA entity for a server's separation record, linked to the Admissao being
 * ended and to the Ato that formalises it. Transient key fields receive the admission's
 * matriculaServidor, act number, act type and codigoCargo, plus the separation act's numeroAto and
 * tipoAto. The SicapKey annotations on the two associations name these fields as lookup keys. Only
 * the foreign keys, tipoDesligamento and dataDesligamento are persisted. The nested
 * TipoDesligamento enum maps the integers 1 to 8 to labelled separation kinds.
 */
package br.gov.to.tce.model.ap.pessoal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.relacional.Ato;

import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The class-level key combines the admission's matriculaServidor with the act's numeroAto and
 * tipoAto. keysJson lists name and value pairs for tipoDesligamento and dataDesligamento. The date
 * is divided by 1000 before datetime with 'unixepoch' is applied, so 86400000 milliseconds becomes
 * 86400 seconds.
 */
@Entity
@Table(name = "Desligamento")
@SicapKey(
    keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto",
    keysType = {"String", "String", "Integer"},
    relationship = {"Ato", "Admissao", "Admissao.Ato", "Admissao.Cargo"},
    keysJson = "'tipoDesligamento', tipoDesligamento, 'dataDesligamento', datetime(dataDesligamento / 1000, 'unixepoch')",
    select = "Admissao.matriculaServidor,  atoAdmissao.numeroAto as numeroAtoAdmissao, atoAdmissao.tipoAto as tipoAtoAdmissao, cargoAdmissao.codigoCargo, Ato.numeroAto, Ato.tipoAto, dbo.dateXML(Desligamento.dataDesligamento) as dataDesligamento, tipoDesligamento"
)
public class Desligamento extends DefaultEntity {
    private static final long serialVersionUID = -7329352734136088509L;

    // Transient fields like this one are not columns. They must be non-null so the Admissao and
    // Ato lookups have complete keys.
    @Transient
    @JayValNotNull(message = "O Campo 'matriculaServidor' não pode ser nulo!")
    private String matriculaServidor;

    @Transient
    @JayValNotNull(message = "O Campo 'numeroAtoAdmissao' não pode ser nulo!")
    public String numeroAtoAdmissao;

    @Transient
    @JayValNotNull(message = "O Campo 'tipoAtoAdmissao' não pode ser nulo!")
    private Integer tipoAtoAdmissao;

    @Transient
    @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
    public String codigoCargo;

    // This lookup key is made of four fields in order: matriculaServidor, numeroAtoAdmissao,
    // tipoAtoAdmissao and codigoCargo. MERGE cascades merges to the Admissao.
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

    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    @SicapKey(
            keys = "numeroAto, tipoAto",
            keysType = {"String", "Integer"}
    )
    private Ato ato;

    // The value is stored as a plain Integer. The TipoDesligamento enum below defines the values 1
    // through 8, and JayValEnum marks the field for enum validation.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'tipoDesligamento' não pode ser nulo!")
    private Integer tipoDesligamento;

    @JayValNotNull(message = "O Campo 'dataDesligamento' não pode ser nulo!")
    private Date dataDesligamento;

    // There are eight constants, and each pairs a numeric valor with a label that begins with the
    // same number. For example, PosseOutroCargo has the value 3 and the label "3 - Posse em outro
    // cargo".
    public enum TipoDesligamento implements DefaultEnum<TipoDesligamento> {
        Exonearcao(1, "1 - Exoneração"),
        Aposentadoria(2, "2 - Aposentadoria"),
        PosseOutroCargo(3, "3 - Posse em outro cargo"),
        Falecimento(4, "4 - Falecimento"),
        RescisaoContrato(5, "5 - Rescisão de contrato"),
        Demissao(6, "6 - Demissão"),
        ReservaReforma(7, "7 - Reserva/Reforma"),
        Disponibilidade(8, "8 - Disponibilidade");

        private final Integer valor;
        private final String label;

        private TipoDesligamento(Integer valor, String label) {
            this.valor = valor;
            this.label = label;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        /**
         * toString returns the numeric value as text, so Falecimento prints as "4" rather than its
         * constant name.
         */
        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }

    public Desligamento(){}

    // This constructor assigns only the identifier through the inherited setId. All other fields
    // are left null.
    public Desligamento(BigInteger id){
        setId(id);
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

    public Integer getTipoDesligamento() {
        return tipoDesligamento;
    }

    public void setTipoDesligamento(Integer tipoDesligamento) {
        this.tipoDesligamento = tipoDesligamento;
    }

    public Date getDataDesligamento() {
        return dataDesligamento;
    }

    public void setDataDesligamento(Date dataDesligamento) {
        this.dataDesligamento = dataDesligamento;
    }
}
