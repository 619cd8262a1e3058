/*
 * Maps a row of the Aviso table through JPA. It adds an integer codigoAviso and a descicao text to
 * whatever DefaultEntity carries; both fields take JPA's default basic mapping and may be null.
 */
package br.gov.to.tce.model.adm;

import br.gov.to.tce.model.DefaultEntity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "Aviso")
public class Aviso extends DefaultEntity implements Serializable {

    private static final long serialVersionUID = -3038231304768139071L;
    
    private Integer codigoAviso;
    private String descicao;
    
    
    public Integer getCodigoAviso() {
        return codigoAviso;
    }
    public void setCodigoAviso(Integer codigoAviso) {
        this.codigoAviso = codigoAviso;
    }
    public String getDescicao() {
        return descicao;
    }
    public void setDescicao(String descicao) {
        this.descicao = descicao;
    }    
    
}
