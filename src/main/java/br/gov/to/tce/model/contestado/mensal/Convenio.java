/*
 * Persistent record of a convênio tied to one funding source, holding its signing and validity
 * dates, four monetary totals and a numeric type code whose allowed values are listed in the
 * nested Tipo enum. The funding source appears twice: as a String id that JPA never stores, and as
 * a ManyToOne reference written to the idFonteRecurso column. Both carry the same not-null rule.
 * The getters and setters copy values with no checks of their own, so every constraint lives in
 * the field annotations.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;

/**
 * The SicapKey keys list four fields that together identify a record. The first,
 * fonteRecurso.idFonteRecurso, reaches into the related FonteRecurso, which is also named under
 * relationship.
 */
@Entity(name = "Convenio")
@SicapKey(keys = "fonteRecurso.idFonteRecurso, tipo, cnpjConcedente, numero", relationship = {"FonteRecurso"})
public class Convenio extends DefaultEntity {

    private static final long serialVersionUID = -5516053089104624849L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    // Being Transient, this id is never written by JPA; the idFonteRecurso column is filled from
    // the fonteRecurso reference below, so setting only this String does not change the stored
    // link.
    @Transient
    @JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
    public String idFonteRecurso;
    // Cascade MERGE means merging a Convenio also merges the state of the referenced FonteRecurso;
    // persist and remove are not cascaded to it.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idFonteRecurso")
    @JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
    private FonteRecurso fonteRecurso;
    // Holds the numeric code of a Tipo constant, 1 or 2, rather than the enum itself.
    @JayValEnum
    @JayValNotNull
    private Integer tipo;
    // Unlike the fields around it, this carries no length or null annotation, so any string,
    // including null, is accepted.
    private String cnpjConcedente;
    // Hibernate's Length treats null as valid, so only a non-null value shorter than 1 or longer
    // than 20 characters fails, for example an empty string or a 21-character number.
    @Length(min = 1, max = 20, message = "O campo 'numero' deve conter entre 1 e 20 caracteres!")
    private String numero;
    @JayValNotNull(message = "O campo 'data' não pode ser nulo!")
    private Date data;
    @JayValNotNull(message = "O campo 'inicioVigencia' não pode ser nulo!")
    private Date inicioVigencia;
    @JayValNotNull(message = "O campo 'finalVigencia' não pode ser nulo!")
    private Date finalVigencia;
    // Precision 18 with scale 2 allows 16 digits before the decimal point and 2 after, for example
    // 1234567890123456.78; the same mapping applies to the three totals below.
    @JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
    @Column(precision = 18, scale = 2)
    private BigDecimal valor;
    @JayValNotNull(message = "O campo 'valorContraPartida' não pode ser nulo!")
    @Column(precision = 18, scale = 2)
    private BigDecimal valorContraPartida;
    @JayValNotNull(message = "O campo 'valorRecebido' não pode ser nulo!")
    @Column(precision = 18, scale = 2)
    private BigDecimal valorRecebido;
    @JayValNotNull(message = "O campo 'valorRepassado' não pode ser nulo!")
    @Column(precision = 18, scale = 2)
    private BigDecimal valorRepassado;

    public String getIdFonteRecurso() {
        return idFonteRecurso;
    }

    public void setIdFonteRecurso(String idFonteRecurso) {
        this.idFonteRecurso = idFonteRecurso;
    }

    public FonteRecurso getFonteRecurso() {
        return fonteRecurso;
    }

    public void setFonteRecurso(FonteRecurso fonteRecurso) {
        this.fonteRecurso = fonteRecurso;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public String getCnpjConcedente() {
        return cnpjConcedente;
    }

    public void setCnpjConcedente(String cnpjConcedente) {
        this.cnpjConcedente = cnpjConcedente;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Date getInicioVigencia() {
        return inicioVigencia;
    }

    public void setInicioVigencia(Date inicioVigencia) {
        this.inicioVigencia = inicioVigencia;
    }

    public Date getFinalVigencia() {
        return finalVigencia;
    }

    public void setFinalVigencia(Date finalVigencia) {
        this.finalVigencia = finalVigencia;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public BigDecimal getValorContraPartida() {
        return valorContraPartida;
    }

    public void setValorContraPartida(BigDecimal valorContraPartida) {
        this.valorContraPartida = valorContraPartida;
    }

    public BigDecimal getValorRecebido() {
        return valorRecebido;
    }

    public void setValorRecebido(BigDecimal valorRecebido) {
        this.valorRecebido = valorRecebido;
    }

    public BigDecimal getValorRepassado() {
        return valorRepassado;
    }

    public void setValorRepassado(BigDecimal valorRepassado) {
        this.valorRepassado = valorRepassado;
    }

    // Each constant pairs the numeric code that the Integer tipo field stores with a display label
    // for that code.
    public static enum Tipo implements DefaultEnum<Tipo> {

        Convenente(1, "1 - Convenente (recebendo os recursos para execução)"),
        Concedente(2, "2 - Concedente");

        private final int valor;
        private final String label;

        private Tipo(int valor, String label) {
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
         * Returns only the code digits, for example Concedente gives "2", not its label.
         */
        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }
}
