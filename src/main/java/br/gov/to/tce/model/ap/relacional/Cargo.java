/*
 * Maps one row of the Cargo table as a JPA entity, with the validation rules for each field
 * declared as annotations. The rules are checked by whichever validator reads the javax.validation
 * and JayVal annotations. JPA persists every field except the two @Transient ones. numeroLei and
 * idCargoNome carry incoming keys as text, next to the Lei and CargoNome entities that are
 * actually stored through join columns. Several fields are plain Integer codes. The nested enums
 * pair each such code with a display label, and their toString returns the code rather than the
 * constant name.
 */
package br.gov.to.tce.model.ap.relacional;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.estatico.CargoNome;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Mapped to table Cargo with an index named index1 over column chave. The SicapKey annotation
 * names codigoCargo as its String key and lists Lei and CargoNome as relationships. Its select
 * list reaches Lei.numeroLei and CargoNome.idCargoNome alongside this table's own columns,
 * matching the two transient key fields below.
 */
@Entity
@Table(name = "Cargo", indexes = {@Index(name = "index1", columnList = "chave")})
@SicapKey(keys = "codigoCargo",
        keysType = "String",
        relationship = {"Lei", "CargoNome"},
        keysJson = "'codigoCargo', codigoCargo",
        select = "codigoCargo, Lei.numeroLei, nomeCargo, atribuicaoCargo, CargoNome.idCargoNome, regimeJuridico, vinculoCargo, jornadaSemanal, descricaoJornadaSemanal, quantidadeVagas, natureza, vencimentoInicial, vencimentoFinal, escolaridade, classe")
public class Cargo extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;

    // The pattern must match the whole value: any leading whitespace, then at least one digit. The
    // nine optional [0-9]* groups accept nothing beyond what the final [0-9]+ already does. So "
    // 42" passes, while "4a" and "42 " fail. @Size counts the spaces too, so the full value,
    // spaces included, must be 1 to 10 characters. Both Bean Validation checks treat null as
    // valid, which leaves the null case to JayValNotNull.
    @Size(min = 1, max = 10, message = "O Campo 'codigoCargo' deve conter de 1 a 10 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'codigoCargo' deve conter apenas números!")
    @Column(length = 10)
    @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
    private String codigoCargo;

    // Not persisted; it holds the law number as received. The stored link is the lei field below.
    // Nothing in this class copies one into the other, so both must be set for the two not-null
    // rules to pass.
    @Transient
    @JayValNotNull(message = "O Campo 'numeroLei' não pode ser nulo!")
    private String numeroLei;

    // MERGE cascade means merging a Cargo also merges the Lei it references. The foreign key is
    // stored in column idLei.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idLei")
    @JayValNotNull(message = "O Campo 'Lei' não pode ser nulo!")
    private Lei lei;

    // The @Size maximum equals the column length, so any value that passes validation fits the
    // column. The same holds for atribuicaoCargo at 1500.
    @Size(min = 3, max = 80, message = "O Campo 'nomeCargo' deve conter de 3 a 80 caracteres!")
    @Column(length = 80)
    @JayValNotNull(message = "O Campo 'nomeCargo' não pode ser nulo!")
    private String nomeCargo;

    @Size(min = 1, max = 1500, message = "O Campo 'atribuicaoCargo' deve conter de 1 a 1500 caracteres!")
    @JayValNotNull(message = "O Campo 'atribuicaoCargo' não pode ser nulo!")
    @Column(length = 1500)
    private String atribuicaoCargo;

    // Transient, so it does not collide with the persisted idCargoNome join column of cargoNome
    // below, despite the same name. It only carries the key as text.
    @Transient
    @JayValNotNull(message = "O Campo 'idCargoNome' não pode ser nulo!")
    private String idCargoNome;

    // MERGE cascade as with lei. This relationship owns the idCargoNome column in this table.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idCargoNome")
    @JayValNotNull(message = "O Campo 'Cargo Nome' não pode ser nulo!")
    private CargoNome cargoNome;

    /*
        |------------------------------|
        | ENUM                         |
        |------------------------------|
     */

    @JayValEnum
    @JayValNotNull(message = "O Campo 'regimeJuridico' não pode ser nulo!")
    private Integer regimeJuridico;

    // Like regimeJuridico above, stored as a plain Integer. The nested enums with matching names
    // define the codes, but nothing in this class forces the value to be one of them.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'vinculoCargo' não pode ser nulo!")
    private Integer vinculoCargo;

    @JayValEnum
    @JayValNotNull(message = "O Campo 'jornadaSemanal' não pode ser nulo!")
    private Integer jornadaSemanal;

    // Must be exactly 2 characters and match the digits pattern. For example, "08" and " 8" pass,
    // while "8" fails the size check. There is no JayValNotNull here, so null is accepted.
    @Size(min = 2, max = 2, message = "O Campo 'descricaoJornadaSemanal' deve conter 2 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'descricaoJornadaSemanal' deve conter apenas números!")
    @Column(length = 2)
    private String descricaoJornadaSemanal;

    // Held as a digit string, not a number. For example, "12000" passes, while "120000" matches
    // the pattern but fails the 5-character limit.
    @Size(min = 1, max = 5, message = "O Campo 'quantidadeVagas' deve conter de 1 a 5 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'quantidadeVagas' deve conter apenas números!")
    @Column(length = 5)
    @JayValNotNull(message = "O Campo 'quantidadeVagas' não pode ser nulo!")
    private String quantidadeVagas;

    @JayValEnum
    @JayValNotNull(message = "O Campo 'natureza' não pode ser nulo!")
    private Integer natureza;

    // DecimalMin is inclusive: 0.01 passes, while 0.00 and negatives fail, and null passes.
    // Precision 18 with scale 2 leaves room for 16 digits before the decimal point. No rule here
    // compares vencimentoInicial with vencimentoFinal.
    @DecimalMin(value = "0.01", message = "O campo 'vencimentoInicial' deve ser maior do que 0!")
    @Column(precision = 18, scale = 2)
    private BigDecimal vencimentoInicial;

    @DecimalMin(value = "0.01", message = "O campo 'vencimentoFinal' deve ser maior do que 0!")
    @Column(precision = 18, scale = 2)
    private BigDecimal vencimentoFinal;

    @JayValEnum
    @JayValNotNull(message = "O Campo 'escolaridade' não pode ser nulo!")
    private Integer escolaridade;

    @JayValEnum
    @JayValNotNull(message = "O Campo 'classe' não pode ser nulo!")
    private Integer classe;

    /*
        |-----------------------------------|
        | CONTRUTORES                       |
        |-----------------------------------|
     */
    public Cargo() {
    }

    // Sets only the id through the inherited setId and leaves every other field null. Such an
    // instance fails the not-null rules if it is validated.
    public Cargo(final BigInteger id) {
        setId(id);
    }

    /*
        |-----------------------------------|
        | GETS E SETS                       |
        |-----------------------------------|
     */

    public String getCodigoCargo() {
        // These accessors read and write the fields directly, with no conversion or checking. The
        // annotation rules apply only when a validator inspects the object.
        return codigoCargo;
    }

    public void setCodigoCargo(final String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    public String getNumeroLei() {
        return numeroLei;
    }

    public void setNumeroLei(final String numeroLei) {
        this.numeroLei = numeroLei;
    }

    public Lei getLei() {
        return lei;
    }

    public void setLei(final Lei lei) {
        this.lei = lei;
    }

    public String getNomeCargo() {
        return nomeCargo;
    }

    public void setNomeCargo(final String nomeCargo) {
        this.nomeCargo = nomeCargo;
    }

    public String getAtribuicaoCargo() {
        return atribuicaoCargo;
    }

    public void setAtribuicaoCargo(final String atribuicaoCargo) {
        this.atribuicaoCargo = atribuicaoCargo;
    }

    public String getIdCargoNome() {
        return idCargoNome;
    }

    public void setIdCargoNome(final String idCargoNome) {
        this.idCargoNome = idCargoNome;
    }

    public CargoNome getCargoNome() {
        return cargoNome;
    }

    public void setCargoNome(final CargoNome cargoNome) {
        this.cargoNome = cargoNome;
    }

    public Integer getRegimeJuridico() {
        return regimeJuridico;
    }

    public void setRegimeJuridico(final Integer regimeJuridico) {
        this.regimeJuridico = regimeJuridico;
    }

    public Integer getVinculoCargo() {
        return vinculoCargo;
    }

    public void setVinculoCargo(final Integer vinculoCargo) {
        this.vinculoCargo = vinculoCargo;
    }

    public Integer getJornadaSemanal() {
        return jornadaSemanal;
    }

    public void setJornadaSemanal(final Integer jornadaSemanal) {
        this.jornadaSemanal = jornadaSemanal;
    }

    public String getDescricaoJornadaSemanal() {
        return descricaoJornadaSemanal;
    }

    public void setDescricaoJornadaSemanal(final String descricaoJornadaSemanal) {
        this.descricaoJornadaSemanal = descricaoJornadaSemanal;
    }

    public String getQuantidadeVagas() {
        return quantidadeVagas;
    }

    public void setQuantidadeVagas(final String quantidadeVagas) {
        this.quantidadeVagas = quantidadeVagas;
    }

    public Integer getNatureza() {
        return natureza;
    }

    public void setNatureza(final Integer natureza) {
        this.natureza = natureza;
    }

    public BigDecimal getVencimentoInicial() {
        return vencimentoInicial;
    }

    public void setVencimentoInicial(final BigDecimal vencimentoInicial) {
        this.vencimentoInicial = vencimentoInicial;
    }

    public BigDecimal getVencimentoFinal() {
        return vencimentoFinal;
    }

    public void setVencimentoFinal(final BigDecimal vencimentoFinal) {
        this.vencimentoFinal = vencimentoFinal;
    }

    public Integer getEscolaridade() {
        return escolaridade;
    }

    public void setEscolaridade(final Integer escolaridade) {
        this.escolaridade = escolaridade;
    }

    public Integer getClasse() {
        return classe;
    }

    public void setClasse(final Integer classe) {
        this.classe = classe;
    }

    /*
        |-------------------------------------|
        | ENUM                                |
        |-------------------------------------|
     */

    public enum RegimeJuridico implements DefaultEnum<RegimeJuridico> {
        /**
         * Each constant pairs a numeric valor with a label that starts with the same number.
         * toString returns valor as decimal text, so String.valueOf(Celetista) gives "2", not
         * "Celetista"; name() still returns the constant name.
         */
        Estatutario(1, "1 - Estatutario"),
        Celetista(2, "2 - Celetista"),
        Politico(3, "3 - Político"),
        RegimeEspecial(4, "4 - Regime Especial"),
        Estagiario(5, "5 - Estagiário");

        private final Integer valor;
        private final String label;

        RegimeJuridico(Integer valorOpcao, String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

    public enum VinculoCargo implements DefaultEnum<VinculoCargo> {
        /**
         * Codes run contiguously from 1 to 4.
         */
        Efetivo(1, "1 - Efetivo"),
        Contratado(2, "2 - Contratado"),
        Comissionado(3, "3 - Comissionado"),
        Eletivo(4, "4 - Eletivo");

        private final Integer valor;
        private final String label;

        VinculoCargo(Integer valorOpcao, String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

    public enum JornadaSemanal implements DefaultEnum<JornadaSemanal> {
        /**
         * The valor is a code, not the hours: Vinte has valor 1 while its label shows 20. The
         * codes are 1 to 6 plus 9 for Plantao, so 7 and 8 are not defined.
         */
        Vinte(1, "1 - 20"),
        Trinta(2, "2 - 30"),
        TrintaECinco(3, "3 - 35"),
        Quarenta(4, "4 - 40"),
        Sessenta(5, "5 - 60"),
        Outros(6, "6 - 88(Outros)"),
        Plantao(9, "9 - 99(Regime de plantão)");

        private final Integer valor;
        private final String label;

        JornadaSemanal(Integer valorOpcao, String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

    public enum Natureza implements DefaultEnum<Natureza> {
        /**
         * Codes are 1 to 3 plus 9 for Outros, so 4 to 8 are not defined.
         */
        SuperiorTecnico(1, "1 - Superior/Técnico"),
        Saude(2, "2 - Profissional da saúde"),
        Professor(3, "3 - Professor"),
        Outros(9, "9 - Outros");

        private final Integer valor;
        private final String label;

        Natureza(Integer valorOpcao, String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

    public enum Escolaridade implements DefaultEnum<Escolaridade> {
        /**
         * Codes 1 to 9 follow the order of schooling levels, from Analfabeto up to PosDoutorado.
         */
        Analfabeto(1, "1 - Analfabeto"),
        Alfabetizado(2, "2 - Alfabetizado"),
        Fundamental(3, "3 - Fundamental"),
        Medio(4, "4 - Médio"),
        Superior(5, "5 - Superior"),
        Pos(6, "6 - Pós Graduação"),
        Mestrado(7, "7 - Mestrado"),
        Doutorado(8, "8 - Doutorado"),
        PosDoutorado(9, "9 - Pós Doutorado");

        private final Integer valor;
        private final String label;

        Escolaridade(Integer valorOpcao, String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

    public enum Classe implements DefaultEnum<Classe> {
        /**
         * Two codes only: 1 for Civil and 2 for Militar.
         */
        Civil(1, "1 - Civil"),
        Militar(2, "2 - Militar");

        private final Integer valor;
        private final String label;

        Classe(Integer valorOpcao, String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

}
