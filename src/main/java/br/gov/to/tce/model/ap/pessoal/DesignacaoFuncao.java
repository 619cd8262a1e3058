/*
 * DesignacaoFuncao is a JPA entity recording that an admitted server is designated to a function.
 * Each row has three associations: the Admissao it belongs to, the Ato that makes the designation,
 * and the Cargo of the function. Plain key values arrive in transient fields, and SicapKey on the
 * associations names those fields so the referenced rows can be looked up. Two cargo codes are
 * kept apart: codigoCargoAdmissao is for the admission's cargo and codigoCargo is for the
 * designated one. The nested RecebeComissao enum pairs the integers 1 and 0 with display labels.
 */
package br.gov.to.tce.model.ap.pessoal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.relacional.Ato;
import br.gov.to.tce.model.ap.relacional.Cargo;

import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Records are keyed by the admission's matriculaServidor and the act's numeroAto and tipoAto. The
 * select adds cargoAdmissao.codigoCargo under the alias codigoCargoAdmissao, which keeps it from
 * colliding with Cargo.codigoCargo. That way, both values can land in their own transient fields.
 * In keysJson, dataInicio is divided by 1000 before datetime with 'unixepoch' is applied.
 */
@Entity
@Table(name = "DesignacaoFuncao")
@SicapKey(
        keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto",
        keysType = {"String", "String", "Integer"},
        relationship = {"Ato", "Cargo", "Admissao", "Admissao.Ato", "Admissao.Cargo"},
        keysJson = "'dataInicio', datetime(dataInicio / 1000, 'unixepoch')",
        select = "Admissao.matriculaServidor, atoAdmissao.numeroAto as numeroAtoAdmissao, atoAdmissao.tipoAto as tipoAtoAdmissao, cargoAdmissao.codigoCargo as codigoCargoAdmissao, Ato.numeroAto, Ato.tipoAto, Cargo.codigoCargo, dbo.dateXML(DesignacaoFuncao.dataInicio) as dataInicio, dbo.dateXML(DesignacaoFuncao.dataFim) as dataFim, recebeComissao"
)
public class DesignacaoFuncao extends DefaultEntity implements Serializable {
    private static final long serialVersionUID = -7329352734136088509L;

    @Transient
    @JayValNotNull(message = "O Campo 'matriculaServidor' não pode ser nulo!")
    private String matriculaServidor;

    @Transient
    @JayValNotNull(message = "O Campo 'numeroAtoAdmissao' não pode ser nulo!")
    public String numeroAtoAdmissao;

    @Transient
    @JayValNotNull(message = "O Campo 'tipoAtoAdmissao' não pode ser nulo!")
    private Integer tipoAtoAdmissao;

    // This field holds the admission's cargo code and is distinct from codigoCargo further down.
    // The admissao SicapKey lists it as the fourth key.
    @Transient
    @JayValNotNull(message = "O Campo 'codigoCargoAdmissao' não pode ser nulo!")
    public String codigoCargoAdmissao;

    // The four transient fields above, in this order, form the Admissao lookup key. MERGE cascades
    // a merge of this entity to the attached Admissao.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAdmissao")
    @JayValNotNull(message = "O Campo 'Admissao' não pode ser nulo!")
    @SicapKey(
        keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargoAdmissao",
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
    @SicapKey(
        keys = "numeroAto, tipoAto",
        keysType = {"String", "Integer"}
    )
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;

    @Transient
    @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
    public String codigoCargo;

    // Unlike admissao and ato, this field carries no field-level SicapKey. The transient
    // codigoCargo sits alongside it, and a Cargo must still be present to pass the not-null check.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idCargo")
    @JayValNotNull(message = "O Campo 'Cargo' não pode ser nulo!")
    private Cargo cargo;

    @JayValNotNull(message = "O Campo 'dataInicio' não pode ser nulo!")
    private Date dataInicio;

    // This is the only date field here without a not-null check, so a designation may be saved
    // without an end date.
    private Date dataFim;

    // The value is kept as a plain Integer column rather than the enum type. The nested
    // RecebeComissao enum defines the values 1 (Sim) and 0 (Nao), and JayValEnum marks the field
    // for enum validation.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'recebeComissao' não pode ser nulo!")
    private Integer recebeComissao;

    // Each constant carries a numeric valor and a display label, which are exposed through the
    // DefaultEnum getters.
    public enum RecebeComissao implements DefaultEnum<RecebeComissao>, Serializable {
        Sim(1, "1 - Sim"),
        Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        private RecebeComissao(Integer valor, String label) {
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
         * toString returns the numeric value rather than the constant name, so Nao prints as "0"
         * and Sim prints as "1".
         */
        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }

    public DesignacaoFuncao(){}

    // This constructor sets only the identifier through the inherited setId. Every other field
    // stays null.
    public DesignacaoFuncao(BigInteger id){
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

    public Integer getRecebeComissao() {
        return recebeComissao;
    }

    public void setRecebeComissao(Integer recebeComissao) {
        this.recebeComissao = recebeComissao;
    }
}
