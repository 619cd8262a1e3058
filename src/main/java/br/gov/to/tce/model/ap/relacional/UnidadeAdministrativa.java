/*
 * Defines the JPA entity for an administrative unit, the target of Lotacao's many-to-one relation.
 * It holds a code, an acronym, a name and a CNPJ, and has no relations of its own. The SicapKey
 * declares codigoUnidadeAdministrativa as the key and lists the four fields as its select.
 */
package br.gov.to.tce.model.ap.relacional;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;

import java.math.BigInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CNPJ;

@Entity
@Table(name = "UnidadeAdministrativa")
@SicapKey(keys = "codigoUnidadeAdministrativa", keysType = {"String"}, select = "codigoUnidadeAdministrativa, sigla, nome, cnpj")
public class UnidadeAdministrativa
        extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;
    // Required, but it has no size constraint, so any length passes.
    @JayValNotNull(message="O Campo 'codigoUnidadeAdministrativa' não pode ser nulo!")
    private String codigoUnidadeAdministrativa;
    @Size(min=1,max=20,message="O Campo 'sigla' deve conter de 1 a 20 caracteres!")
    @JayValNotNull(message="O Campo 'sigla' não pode ser nulo!")    
    private String sigla;
    @Size(min=1,max=100,message="O Campo 'nome' deve conter de 1 a 100 caracteres!")
    @JayValNotNull(message="O Campo 'nome' não pode ser nulo!")
    private String nome;
    // Must be 14 characters, match the digits-only pattern (optional leading whitespace, then at
    // least one digit), and pass Hibernate Validator's CNPJ check-digit test. None of the three
    // rejects null and there is no JayValNotNull, so cnpj may be left empty.
    @Size(min=14,max=14,message="O Campo 'cnpj' deve conter 14 caracteres!")
    @Pattern(regexp="[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+",message="O Campo 'cnpjUgPublicacao' deve conter apenas números!")
    @Column(length = 14)
    @CNPJ(message = "Informe um CNPJ válido para o campo 'cnpj'!")          
    private String cnpj;

    // No-argument constructor required by JPA.
    public UnidadeAdministrativa() {
    }

    // Builds an instance carrying only its id.
    public UnidadeAdministrativa(BigInteger id) {
        setId(id);
    }

    public String getCodigoUnidadeAdministrativa() {
        return codigoUnidadeAdministrativa;
    }

    public void setCodigoUnidadeAdministrativa(String codigoUnidadeAdministrativa) {
        this.codigoUnidadeAdministrativa = codigoUnidadeAdministrativa;
    }

    public String getSigla() {
        return sigla;
    }

    public void setSigla(String sigla) {
        this.sigla = sigla;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

}
