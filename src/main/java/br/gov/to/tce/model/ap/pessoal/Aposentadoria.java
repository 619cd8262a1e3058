/*
 * Defines the stored retirement record (table Aposentadoria), whose primary key is shared with an
 * Admissao, and four nested enums that pair numeric codes with display labels. Each relation to
 * Admissao or Ato has matching transient fields (matrícula, act number and type, cargo code) that
 * are not stored; the relation's @SicapKey names those fields, with keysType giving their types in
 * the same order. The class-level @SicapKey lists the natural key, the joined relationships and a
 * SQL select whose aliases match this class's field names. The accessors only read and write
 * fields; all checks come from the validation annotations.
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
 * The keys list, keysType and relationship arrays are read in order, so keys entry three
 * ('ato.tipoAto') pairs with keysType 'Integer'. In select, the 'as' aliases rename joined columns
 * to this class's field names, such as atoAdmissao.numeroAto becoming numeroAtoAdmissao.
 * cargoAdmissao.codigoCargo has no alias, so its column name matches the codigoCargo field.
 */
@Entity
@Table(name = "Aposentadoria")

/**
 * Para obter o nome dos campos em um JSON deve informa-los da seguinte maneira
 * 'cpfServidor', cpfServidor.
 */
@SicapKey(keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto",
        keysType = { "String", "String", "Integer" },
        relationship = { "Ato", "Admissao", "Admissao.Ato", "Admissao.Cargo" },
        keysJson = "'cpfServidor', cpfServidor",
        select = "Admissao.matriculaServidor, atoAdmissao.numeroAto "
                + "as numeroAtoAdmissao, atoAdmissao.tipoAto as "
                + "tipoAtoAdmissao, cargoAdmissao.codigoCargo, "
                + "Ato.numeroAto, Ato.tipoAto, AtoReversao.numeroAto as "
                + "numeroAtoReversao, AtoReversao.tipoAto as tipoAtoReversao, "
                + "dbo.dateXML(Aposentadoria.dataAposentadoria) as "
                + "dataAposentadoria, tipoAposentadoria, reversao, "
                + "dbo.dateXML(Aposentadoria.dataReversao) as dataReversao, "
                + "revisao, cnpjUnidadeGestoraOrigem, cpfServidor, "
                + "compensassaoPrevidenciaria")
public class Aposentadoria extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;
    // Because of @MapsId on admissao, this value is the same key as the linked Admissao row and is
    // not generated separately.
    @Id
    private BigInteger id;
    // This field and the next three are @Transient, so JPA neither stores nor loads them; they
    // carry the admission's natural key, in the order listed by the @SicapKey on admissao.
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
    // With @JoinColumn on "id" and @MapsId, this one-to-one link uses the retirement's own primary
    // key column as the foreign key. Renaming any of the four transient fields means editing the
    // keys string here as well.
    @OneToOne
    @JoinColumn(name = "id")
    @MapsId("id")
    @SicapKey(keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargo",
            keysType = { "String", "String", "Integer", "String" })
    private Admissao admissao;

    // The regex reduces to optional leading whitespace followed by one or more digits. Together
    // with the exact size of 11, '12345678901' passes both rules, while '1234567890a' fails the
    // pattern and '123' fails the size.
    @Size(min = 11, max = 11, message = "O Campo 'cpfServidor' deve conter 11 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cpfServidor' deve conter apenas números!")
    @Column(length = 11)
    @CPF(message = "Informe um CPF válido para o campo 'cpfServidor'!")
    @JayValNotNull(message = "O Campo 'cpfServidor' não pode ser nulo!")
    private String cpfServidor;

    // Same digit pattern as cpfServidor, but with an exact length of 14, so a 13-digit value fails
    // @Size while still matching the pattern.
    @Size(min = 14, max = 14, message = "O Campo 'cnpjUnidadeGestoraOrigem' deve conter 14 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjUnidadeGestoraOrigem' deve conter apenas números!")
    @Column(length = 14)
    @JayValNotNull(message = "O Campo 'cnpjUnidadeGestoraOrigem' não pode ser nulo!")
    private String cnpjUnidadeGestoraOrigem;

    // Transient natural key of the retirement act, paired with tipoAto and named in the @SicapKey
    // on ato.
    @Transient
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAto;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
    private Integer tipoAto;
    // CascadeType.MERGE means that merging this entity also merges the referenced Ato, so changes
    // made to that Ato object are carried along.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @SicapKey(keys = "numeroAto, tipoAto", keysType = { "String", "Integer" })
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;
    @JayValNotNull(message = "O Campo 'dataAposentadoria' não pode ser nulo!")
    private Date dataAposentadoria;
    // @JayValEnum marks this Integer as a coded value; the TipoAposentadoria enum below defines
    // codes 1 to 8.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'tipoAposentadoria' não pode ser nulo!")
    private Integer tipoAposentadoria;
    @JayValEnum
    @JayValNotNull(message = "O Campo 'reversao' não pode ser nulo!")
    private Integer reversao;

    // The reversal act fields carry no not-null rule, unlike the main act, so a retirement without
    // a reversal may leave them and atoReversao null.
    @Transient
    public String numeroAtoReversao;
    @Transient
    private Integer tipoAtoReversao;
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAtoReversao")
    @SicapKey(keys = "numeroAtoReversao, tipoAtoReversao", keysType = {
            "String", "Integer" })
    private Ato atoReversao;
    // Optional, with no @JayValNotNull, unlike dataAposentadoria.
    private Date dataReversao;
    @JayValEnum
    @JayValNotNull(message = "O Campo 'revisao' não pode ser nulo!")
    private Integer revisao;
    @JayValEnum
    @JayValNotNull(message = "O Campo 'compensassaoPrevidenciaria' não pode ser nulo!")
    private Integer compensassaoPrevidenciaria;

    public Aposentadoria() {

    }

    // Sets only the key; every other field stays null, so JayValNotNull checks would fail until
    // they are filled.
    public Aposentadoria(BigInteger id) {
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

    // Reads and writes the same codigoCargo field as getCodigoCargo and setCodigoCargo, so both
    // pairs are interchangeable.
    public String getCodigoCargoAdmissao() {
        return this.codigoCargo;
    }

    public void setCodigoCargoAdmissao(String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    public Admissao getAdmissao() {
        return this.admissao;
    }

    public void setAdmissao(Admissao admissao) {
        this.admissao = admissao;
    }

    public String getCpfServidor() {
        return this.cpfServidor;
    }

    public void setCpfServidor(String cpfServidor) {
        this.cpfServidor = cpfServidor;
    }

    public String getCnpjUnidadeGestoraOrigem() {
        return this.cnpjUnidadeGestoraOrigem;
    }

    public void setCnpjUnidadeGestoraOrigem(String cnpjUnidadeGestoraOrigem) {
        this.cnpjUnidadeGestoraOrigem = cnpjUnidadeGestoraOrigem;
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

    public Date getDataAposentadoria() {
        return this.dataAposentadoria;
    }

    public void setDataAposentadoria(Date dataAposentadoria) {
        this.dataAposentadoria = dataAposentadoria;
    }

    public Integer getTipoAposentadoria() {
        return this.tipoAposentadoria;
    }

    public void setTipoAposentadoria(Integer tipoAposentadoria) {
        this.tipoAposentadoria = tipoAposentadoria;
    }

    public Integer getReversao() {
        return this.reversao;
    }

    public void setReversao(Integer reversao) {
        this.reversao = reversao;
    }

    public String getCodigoCargo() {
        return this.codigoCargo;
    }

    public void setCodigoCargo(String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    public String getNumeroAtoReversao() {
        return this.numeroAtoReversao;
    }

    public void setNumeroAtoReversao(String numeroAtoReversao) {
        this.numeroAtoReversao = numeroAtoReversao;
    }

    public Ato getAtoReversao() {
        return this.atoReversao;
    }

    public void setAtoReversao(Ato atoReversao) {
        this.atoReversao = atoReversao;
    }

    public Integer getTipoAtoReversao() {
        return this.tipoAtoReversao;
    }

    public void setTipoAtoReversao(Integer tipoAtoReversao) {
        this.tipoAtoReversao = tipoAtoReversao;
    }

    public Date getDataReversao() {
        return this.dataReversao;
    }

    public void setDataReversao(Date dataReversao) {
        this.dataReversao = dataReversao;
    }

    public Integer getRevisao() {
        return this.revisao;
    }

    public void setRevisao(Integer revisao) {
        this.revisao = revisao;
    }

    public Integer getCompensassaoPrevidenciaria() {
        return this.compensassaoPrevidenciaria;
    }

    public void setCompensassaoPrevidenciaria(Integer compensassaoPrevidenciaria) {
        this.compensassaoPrevidenciaria = compensassaoPrevidenciaria;
    }

    // Each constant holds a code and a label; the codes run 1 to 8 in declaration order.
    public enum TipoAposentadoria implements DefaultEnum<TipoAposentadoria> {
        Compulsoria(1, "1 - Compulsória"), Especial(2, "2 - Especial"),
        ImplementoIdade(3, "3 - Implemento de idade"), Invalidez(4, "4 - Invalidez"),
        TempoContribuicao(5, "5 - Tempo de contribuição"),
        Reserva(6, "6 - Reserva"), Reforma(7, "7 - Reforma"),
        Voluntaria(8, "8 -  Voluntaria");

        private final Integer valor;
        private final String label;

        private TipoAposentadoria(Integer valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return valor;
        }

        @Override
        public String getLabel() {
            return label;
        }

        /**
         * Returns the numeric code rather than the constant name, so Invalidez prints as "4" and
         * Compulsoria as "1".
         */
        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }

    }

    // Sim is declared first but has code 1, while Nao has code 0, so ordinal() does not match
    // getValor(); use getValor() for the stored number.
    public enum Revisao implements DefaultEnum<Revisao> {
        Sim(1, "1 - Sim"), Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        private Revisao(Integer valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return valor;
        }

        @Override
        public String getLabel() {
            return label;
        }

        /**
         * Gives "1" for Sim and "0" for Nao, the same digits as the stored Integer.
         */
        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }

    // Same 1/0 coding as Revisao, with Sim declared first, so the ordinal differs from the code
    // here too.
    public enum Reversao implements DefaultEnum<Reversao> {
        Sim(1, "1 - Sim"), Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        private Reversao(Integer valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return valor;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }

    // Same 1/0 scheme; toString yields "1" or "0".
    public enum CompensassaoPrevidenciaria implements DefaultEnum<CompensassaoPrevidenciaria> {
        Sim(1, "1 - Sim"), Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        private CompensassaoPrevidenciaria(Integer valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return valor;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }

}
