/*
 * Defines the JPA entity for a lotação, keyed by codigoLotacao and linked many-to-one to an
 * UnidadeAdministrativa. As in Lei, the relation appears twice: the transient
 * codigoUnidadeAdministrativa holds the unit's code as received, and the persisted link is the
 * idUnidadeAdministrativa column. None of the string fields has an @Column length, so column sizes
 * are left to the persistence provider's defaults, while @Size enforces the limits at validation.
 */
package br.gov.to.tce.model.ap.relacional;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@Entity
@Table(name = "Lotacao", indexes = {
        @Index(name = "index1", columnList = "chave")
})
@SicapKey(keys = "codigoLotacao", keysType = {"String"},
        relationship = {"UnidadeAdministrativa"},
        keysJson = "'codigoLotacao', codigoLotacao",
        select = "codigoLotacao, UnidadeAdministrativa.codigoUnidadeAdministrativa, nome, sigla")
public class Lotacao
        extends DefaultEntity
        implements Serializable {

    private static final long serialVersionUID = -7329352734136088509L;
    // Required, 1 to 10 characters; a blank or empty string fails @Size only if it is shorter than
    // 1 character.
    @JayValNotNull(message = "O Campo 'codigoLotacao' não pode ser nulo!")
    @Size(min = 1, max = 10, message = "O Campo 'codigoLotacao' deve conter de 1 a 10 caracteres!")
    private String codigoLotacao;
    @Size(min = 1, max = 20, message = "O Campo 'sigla' deve conter de 1 a 20 caracteres!")
    @JayValNotNull(message = "O Campo 'sigla' não pode ser nulo!")
    private String sigla;
    // Not persisted; the unit code as received, required for validation.
    @Transient
    @JayValNotNull(message = "O Campo 'codigoUnidadeAdministrativa' não pode ser nulo!")
    public String codigoUnidadeAdministrativa;

    // MERGE cascade propagates merges to the unit; the relation itself must also be non-null.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idUnidadeAdministrativa")
    @JayValNotNull(message = "O Campo 'UnidadeAdministrativa' não pode ser nulo!")
    private UnidadeAdministrativa unidadeAdministrativa;
    @Size(min = 1, max = 100, message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
    @JayValNotNull(message = "O Campo 'nome' não pode ser nulo!")
    private String nome;

    // No-argument constructor required by JPA.
    public Lotacao() {
    }

    // Builds an instance carrying only its id.
    public Lotacao(BigInteger id) {
        setId(id);
    }

    // Sets neither the unit relation nor its code, and both are required by validation, so the
    // caller must set them afterwards.
    public Lotacao(String codigoLotacao, String sigla, String nome) {
        this.codigoLotacao = codigoLotacao;
        this.sigla = sigla;
        this.nome = nome;
    }

    public String getCodigoLotacao() {
        return codigoLotacao;
    }

    public void setCodigoLotacao(String codigoLotacao) {
        this.codigoLotacao = codigoLotacao;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getCodigoUnidadeAdministrativa() {
        return codigoUnidadeAdministrativa;
    }

    public void setCodigoUnidadeAdministrativa(String codigoUnidadeAdministrativa) {
        this.codigoUnidadeAdministrativa = codigoUnidadeAdministrativa;
    }

    public UnidadeAdministrativa getUnidadeAdministrativa() {
        return unidadeAdministrativa;
    }

    public void setUnidadeAdministrativa(UnidadeAdministrativa unidadeAdministrativa) {
        this.unidadeAdministrativa = unidadeAdministrativa;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

}
