/*
 * Defines the JPA entity for a law record, tied many-to-one to an Ato and optionally to a
 * CastorFile, with Bean Validation and JayVal constraints on its fields. The Ato arrives in two
 * forms: the transient numeroAto and tipoAto fields hold its key values as received, while the
 * persisted link is the idAto column on the ato field. The field-level SicapKey on ato names those
 * same two transient fields, with types String and Integer. The class-level SicapKey declares
 * numeroLei as the key and a select list that joins Ato and passes dataPublicacao through
 * dbo.dateXML.
 */
package br.gov.to.tce.model.ap.relacional;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.CastorFile;
import br.gov.to.tce.model.DefaultEntity;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

@Entity
@Table(name = "Lei", indexes = {
        @Index(name = "index1", columnList = "chave")
})
@SicapKey(keys = "numeroLei", keysType = {"String"},
        relationship = {"Ato"},
        keysJson = "'numeroLei', numeroLei",
        select = "numeroLei, Ato.numeroAto, Ato.tipoAto, veiculoPublicacao, dbo.dateXML(Lei.dataPublicacao) as dataPublicacao, ementa")
public class Lei
        extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;
    // Exactly 10 characters, and the pattern accepts optional leading whitespace followed by at
    // least one digit, so "2019012311" passes, as does two spaces plus eight digits. Neither @Size
    // nor @Pattern rejects null, and this field has no JayValNotNull, so a null numeroLei passes
    // validation.
    @Size(min = 10, max = 10, message = "O Campo 'numeroLei' deve conter 10 caracteres!")
    @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'numeroLei' deve conter apenas números!")

    @Column(length = 10)
    //Cada número de lei tem 10 caracteres. Ex.:“2019012311”
    private String numeroLei;
    // Not persisted; carries the Ato number alongside the relation and must be non-null for JayVal
    // validation.
    @Transient
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAto;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
    private Integer tipoAto;

    // MERGE cascade: merging a Lei also merges the state of its Ato, but persist and remove do not
    // cascade. Validation requires the relation itself to be set, not just the transient key
    // fields.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer"})
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;
    // The column length of 50 matches the @Size maximum, so a value that passes validation fits
    // the column.
    @Size(min = 1, max = 50, message = "O Campo 'veiculoPublicacao' deve conter de 1 a 50 caracteres!")
    @JayValNotNull(message = "O Campo 'veiculoPublicacao' não pode ser nulo!")
    @Column(length = 50)
    private String veiculoPublicacao;

    // The JsonFormat timezone sets the zone Jackson uses when it writes or reads this
    // java.sql.Date.
    @JayValNotNull(message = "O Campo 'data' não pode ser nulo!")
    @JsonFormat(timezone = "America/Araguaina")
    //Data da Publicação
    private Date dataPublicacao;
    // Between 1 and 500 characters, matching the column length.
    @Size(min = 1, max = 500, message = "O Campo 'ementa' deve conter de 1 a 500 caracteres!")
    @JayValNotNull(message = "O Campo 'ementa' não pode ser nulo!")
    @Column(length = 500)
    private String ementa;

    // Has no validation, so a Lei may carry no file reference; the persisted castorFile relation
    // below is likewise optional.
    @Transient
    public String idCastorFile;
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idCastorFile")
    private CastorFile castorFile;

    // No-argument constructor required by JPA.
    public Lei() {
    }

    // Fills only the scalar and transient fields; ato is left null and must be set through setAto
    // before the 'Ato' not-null check can pass.
    public Lei(String numeroLei, String numeroAto, Integer tipoAto,
               String veiculoPublicacao, Date dataPublicacao, String ementa) {
        this.numeroLei = numeroLei;
        this.numeroAto = numeroAto;
        this.tipoAto = tipoAto;
        this.veiculoPublicacao = veiculoPublicacao;
        this.dataPublicacao = dataPublicacao;
        this.ementa = ementa;
    }

    // Builds an instance carrying only its id through DefaultEntity's setId.
    public Lei(BigInteger id) {
        setId(id);
    }

    public String getNumeroLei() {
        return numeroLei;
    }

    public void setNumeroLei(String numeroLei) {
        this.numeroLei = numeroLei;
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

    public String getIdCastorFile() {
        return idCastorFile;
    }

    public void setIdCastorFile(String idCastorFile) {
        this.idCastorFile = idCastorFile;
    }

    public CastorFile getCastorFile() {
        return castorFile;
    }

    public void setCastorFile(CastorFile castorFile) {
        this.castorFile = castorFile;
    }

    public Ato getAto() {
        return ato;
    }

    public void setAto(Ato ato) {
        this.ato = ato;
    }

    public String getVeiculoPublicacao() {
        return veiculoPublicacao;
    }

    public void setVeiculoPublicacao(String veiculoPublicacao) {
        this.veiculoPublicacao = veiculoPublicacao;
    }

    public Date getDataPublicacao() {
        return dataPublicacao;
    }

    public void setDataPublicacao(Date dataPublicacao) {
        this.dataPublicacao = dataPublicacao;
    }

    public String getEmenta() {
        return ementa;
    }

    public void setEmenta(String ementa) {
        this.ementa = ementa;
    }

}
