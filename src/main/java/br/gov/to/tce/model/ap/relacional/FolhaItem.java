/*
 * Maps one row of the FolhaItem table as a JPA entity that holds a numeric item code, a
 * description, an optional reason text and a link to a FolhaItemESocial entity. The transient
 * codigoFolhaItemESocial carries the linked record's code as text, while folhaItemESocial is the
 * persisted relationship. Four Integer flag fields are paired with nested enums that map 1 and 0
 * to labels. Each enum's toString returns the number.
 */
package br.gov.to.tce.model.ap.relacional;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.estatico.FolhaItemESocial;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * The SicapKey annotation names codigoFolhaItem as its String key and FolhaItemESocial as the
 * relationship. Its select list begins with FolhaItemESocial.codigoFolhaItemESocial, matching the
 * transient field below.
 */
@Entity
@Table(name = "FolhaItem")
@SicapKey(keys = "codigoFolhaItem",
        keysType = "String",
        relationship = {"FolhaItemESocial"},
        keysJson = "'codigoFolhaItem', codigoFolhaItem",
        select = "FolhaItemESocial.codigoFolhaItemESocial, codigoFolhaItem, motivoFolhaSemRemuneracao, descricao, incidePrevidenciaGeral, incidePrevidenciaRPPS, incideIRRF, incidePrevidenciaSPSM")
public class FolhaItem extends DefaultEntity implements Serializable {

    private static final long serialVersionUID = -7329352734136088509L;

    // Public, so callers may set it directly or through its accessor. It is not persisted, yet it
    // must still be non-null to satisfy JayValNotNull.
    @Transient
    @JayValNotNull(message = "O Campo 'codigoFolhaItemESocial' não pode ser nulo!")
    public String codigoFolhaItemESocial;

    // MERGE cascade means merging a FolhaItem also merges its FolhaItemESocial. The foreign key is
    // stored in column idFolhaItemESocial.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idFolhaItemESocial")
    @JayValNotNull(message = "O Campo 'FolhaItemESocial' não pode ser nulo!")
    private FolhaItemESocial folhaItemESocial;

    // Public and carries no validation annotation, so null, empty or any text is accepted here.
    // Only the column length of 150 limits it.
    @Column(length = 150)
    public String motivoFolhaSemRemuneracao;

    // Same pattern shape as the other code fields: any leading whitespace, then at least one
    // digit. Extra optional groups accept nothing more. @Size caps the full value at 8 characters,
    // so " 1234567" passes, while "123456789" matches the pattern but fails the size check.
    @Size(min = 1, max = 8, message = "O Campo 'codigoFolhaItem' deve conter de 1 a 8 caracteres!")
    @Column(length = 8)
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'codigoFolhaItem' deve conter apenas números!")
    @JayValNotNull(message = "O Campo 'codigoFolhaItem' não pode ser nulo!")
    private String codigoFolhaItem;

    // The @Size maximum equals the column length of 150, so any value that passes validation fits
    // the column.
    @Size(min = 1, max = 150, message = "O Campo 'descricao' deve conter de 1 a 150 caracteres!")
    @Column(length = 150)
    @JayValNotNull(message = "O Campo 'descricao' não pode ser nulo!")
    private String descricao;

    /*
        |------------------------------|
        | ENUM                         |
        |------------------------------|
    */

    @JayValEnum
    @JayValNotNull(message = "O Campo 'incidePrevidenciaGeral' não pode ser nulo!")
    private Integer incidePrevidenciaGeral;

    // Like incidePrevidenciaGeral above, each flag is stored as a plain Integer. The nested enums
    // use 1 and 0, but nothing in this class restricts the value to those codes.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'incidePrevidenciaRPPS' não pode ser nulo!")
    private Integer incidePrevidenciaRPPS;

    @JayValEnum
    @JayValNotNull(message = "O Campo 'incideIRRF' não pode ser nulo!")
    private Integer incideIRRF;

    @JayValEnum
    @JayValNotNull(message = "O Campo 'incidePrevidenciaSPSM' não pode ser nulo!")
    private Integer incidePrevidenciaSPSM;

    /*
        |-----------------------------------|
        | GETS E SETS                       |
        |-----------------------------------|
    */

    public String getCodigoFolhaItemESocial() {
        // These accessors read and write the fields directly, with no checks.
        return codigoFolhaItemESocial;
    }

    public void setCodigoFolhaItemESocial(String codigoFolhaItemESocial) {
        this.codigoFolhaItemESocial = codigoFolhaItemESocial;
    }

    public FolhaItemESocial getFolhaItemESocial() {
        return folhaItemESocial;
    }

    public void setFolhaItemESocial(FolhaItemESocial folhaItemESocial) {
        this.folhaItemESocial = folhaItemESocial;
    }

    public String getCodigoFolhaItem() {
        return codigoFolhaItem;
    }

    public void setCodigoFolhaItem(String codigoFolhaItem) {
        this.codigoFolhaItem = codigoFolhaItem;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getIncidePrevidenciaGeral() {
        return incidePrevidenciaGeral;
    }

    public void setIncidePrevidenciaGeral(Integer incidePrevidenciaGeral) {
        this.incidePrevidenciaGeral = incidePrevidenciaGeral;
    }

    public String getMotivoFolhaSemRemuneracao() {
        return motivoFolhaSemRemuneracao;
    }

    public void setMotivoFolhaSemRemuneracao(String motivoFolhaSemRemuneracao) {
        this.motivoFolhaSemRemuneracao = motivoFolhaSemRemuneracao;
    }

    public Integer getIncidePrevidenciaRPPS() {
        return incidePrevidenciaRPPS;
    }

    public void setIncidePrevidenciaRPPS(Integer incidePrevidenciaRPPS) {
        this.incidePrevidenciaRPPS = incidePrevidenciaRPPS;
    }

    public Integer getIncideIRRF() {
        return incideIRRF;
    }

    public Integer getIncidePrevidenciaSPSM() {
        return incidePrevidenciaSPSM;
    }

    public void setIncidePrevidenciaSPSM(Integer incidePrevidenciaSPSM) {
        this.incidePrevidenciaSPSM = incidePrevidenciaSPSM;
    }

    public void setIncideIRRF(Integer incideIRRF) {
        this.incideIRRF = incideIRRF;
    }

    /*
        |-----------------------------------|
        | ENUM                              |
        |-----------------------------------|
     */

    public enum IncidePrevidenciaGeral implements DefaultEnum<IncidePrevidenciaGeral>, Serializable {
        /**
         * Sim has valor 1 and Nao has valor 0. toString returns valor, so string conversion gives
         * "1" or "0" rather than the constant name.
         */
        Sim(1, "1 - Sim"),
        Nao(0, "0 - Não");
        private final Integer valor;
        private final String label;

        IncidePrevidenciaGeral(Integer valorOpcao, String labelOpcao) {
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

    public enum IncidePrevidenciaRPPS implements DefaultEnum<IncidePrevidenciaRPPS>, Serializable {
        /**
         * Uses the same codes as IncidePrevidenciaGeral, 1 for Sim and 0 for Nao.
         */
        Sim(1, "1 - Sim"),
        Nao(0, "0 - Não");
        private final Integer valor;
        private final String label;

        IncidePrevidenciaRPPS(Integer valorOpcao, String labelOpcao) {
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

    public enum IncideIRRF implements DefaultEnum<IncideIRRF>, Serializable {
        /**
         * Its valor codes are again 1 for Sim and 0 for Nao. toString returns the valor, not the
         * label.
         */
        Sim(1, "1 - Sim"),
        Nao(0, "2 - Não");
        private final Integer valor;
        private final String label;

        IncideIRRF(Integer valorOpcao, String labelOpcao) {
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

    public enum IncidePrevidenciaSPSM implements DefaultEnum<IncidePrevidenciaSPSM>, Serializable {
        /**
         * Uses the same 1 and 0 codes as the other flag enums, and toString returns the valor.
         */
        Sim(1, "1 - Sim"),
        Nao(0, "0 - Não");
        private final Integer valor;
        private final String label;

        IncidePrevidenciaSPSM(Integer valorOpcao, String labelOpcao) {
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
