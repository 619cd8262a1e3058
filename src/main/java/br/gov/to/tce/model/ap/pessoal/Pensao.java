/*
 * JPA entity for the Pensao table, recording a pension linked to a servidor's admissão and to an
 * Ato. Like Disponibilidade it takes its primary key from the Admissao through @MapsId, so an
 * admissão has at most one pension record. The transient fields carry the admission's four keys
 * and the Ato's number and type, named by the @SicapKey annotations. Stored columns are the
 * servidor's CPF, the CNPJ of the origin unidade gestora, the death date, the revisao and
 * compensassaoPrevidenciaria codes and idAto. keysJson adds only the CPF to the key, and the
 * nested enums define 1/0 codes for the two flags.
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
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CPF;

/**
 * Representa o relacionamento de Pensão de um servidor
 */
@Entity
@Table(name = "Pensao")
@SicapKey(keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto", keysType = {"String", "String", "Integer"}, 
        relationship = {"Ato", "Admissao", "Admissao.Ato", "Admissao.Cargo"},
        keysJson = "'cpfServidor', cpfServidor",
        select = ""
        + "Admissao.matriculaServidor,"
        + "  atoAdmissao.numeroAto as numeroAtoAdmissao,"
        + " atoAdmissao.tipoAto as tipoAtoAdmissao,"
        + " cargoAdmissao.codigoCargo,"
        + " Ato.numeroAto, "
        + " Ato.tipoAto,"
        + " cpfServidor,"
        + " cnpjUnidadeGestoraOrigem,"
        + " dbo.dateXML(Pensao.dataObito) as dataObito,"
        + " revisao,"
        + " compensassaoPrevidenciaria")
public class Pensao extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;

    // Filled from the Admissao's key by @MapsId on admissao rather than generated, so it equals
    // that admissão's id.
    @Id
    private BigInteger id;

    // Transient and never stored; with the next three fields it forms the four admission keys that
    // @SicapKey on admissao lists in this order.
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

    // Joined on 'id', the primary key column itself, so this association and the entity's identity
    // share one value.
    @OneToOne
    @JoinColumn(name = "id")
    @MapsId(value = "id")
    @SicapKey(keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargo", keysType = {"String", "String", "Integer", "String"})
    private Admissao admissao;

    // Four checks must all pass: exactly 11 characters, the pattern (optional leading whitespace,
    // then digits ending in at least one digit, so letters, dots or dashes fail), the Hibernate
    // Validator CPF check-digit test and non-null. The column is sized to 11 to match. A formatted
    // value like "123.456.789-01" fails both size and pattern.
    @Size(min = 11, max = 11, message = "O Campo 'cpfServidor' deve conter 11 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cpfServidor' deve conter apenas números!")
    @Column(length = 11)
    @CPF(message = "Informe um CPF válido para o campo 'cpfServidor'!")
    @JayValNotNull(message = "O Campo 'cpfServidor' não pode ser nulo!")
    private String cpfServidor;

    // Same length-and-digits pair as cpfServidor but for 14 characters, so "12.345.678/0001-90"
    // (18 characters) fails both; no check-digit annotation is applied to this field.
    @Size(min = 14, max = 14, message = "O Campo 'cnpjUnidadeGestoraOrigem' deve conter 14 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjUnidadeGestoraOrigem' deve conter apenas números!")
    @Column(length = 14)
    @JayValNotNull(message = "O Campo 'cnpjUnidadeGestoraOrigem' não pode ser nulo!")
    private String cnpjUnidadeGestoraOrigem;

    // Transient pair naming the Ato; the table keeps only idAto.
    @Transient
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAto;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
    private Integer tipoAto;

    // Merging a Pensao also merges this Ato; other operations are not cascaded.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer"})
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;

    // Required, though keysJson leaves it out of the key; the select reads it back through
    // dbo.dateXML.
    @JayValNotNull(message = "O Campo 'dataObito' não pode ser nulo!")
    private Date dataObito;

    // The only coded field without a not-null check, so it may be null; the Revisao enum below
    // defines 1 for Sim and 0 for Nao.
    @JayValEnum
    private Integer revisao;

    // Required; 0 is still a non-null value, so Nao passes the check.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'compensassaoPrevidenciaria' não pode ser nulo!")
    private Integer compensassaoPrevidenciaria;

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

    public String getCpfServidor() {
        return cpfServidor;
    }

    public void setCpfServidor(String cpfServidor) {
        this.cpfServidor = cpfServidor;
    }

    public String getCnpjUnidadeGestoraOrigem() {
        return cnpjUnidadeGestoraOrigem;
    }

    public void setCnpjUnidadeGestoraOrigem(String cnpjUnidadeGestoraOrigem) {
        this.cnpjUnidadeGestoraOrigem = cnpjUnidadeGestoraOrigem;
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

    public Date getDataObito() {
        return dataObito;
    }

    public void setDataObito(Date dataObito) {
        this.dataObito = dataObito;
    }

    public Integer getRevisao() {
        return revisao;
    }

    public void setRevisao(Integer revisao) {
        this.revisao = revisao;
    }

    public Integer getCompensassaoPrevidenciaria() {
        return compensassaoPrevidenciaria;
    }

    public void setCompensassaoPrevidenciaria(Integer compensassaoPrevidenciaria) {
        this.compensassaoPrevidenciaria = compensassaoPrevidenciaria;
    }

    // Sim is declared first with code 1, so ordinal and code differ (Sim: ordinal 0, code 1); read
    // the stored code with getValor.
    public static enum Revisao implements DefaultEnum<Revisao> {

        Sim(1, "1 - Sim"),
        Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        private Revisao(Integer valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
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
         * Returns the code as text, "1" or "0", not the constant name.
         */
        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }

    // Same Sim/Nao pair and layout as Revisao, for the compensassaoPrevidenciaria field; ordinal
    // and code differ in the same way.
    public static enum CompensassaoPrevidenciaria implements DefaultEnum<CompensassaoPrevidenciaria> {

        Sim(1, "1 - Sim"),
        Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        private CompensassaoPrevidenciaria(Integer valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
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
         * Gives "1" for Sim and "0" for Nao; use name() for the constant name.
         */
        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }
}
