/*
 * Maps one row of DocumentoReintegracao through JPA, each row pointing at one Reintegracao. A row
 * stores a status integer, a file id string, an inciso, a description, a cargo id and user and
 * time fields. It has only getters and setters. The nested Status enum declares codes 1 and 2 with
 * labels, and its toString gives the code.
 */
package br.gov.to.tce.model.ap.concessoes;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.pessoal.Reintegracao;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "DocumentoReintegracao")
public class DocumentoReintegracao implements Serializable {

    private static final long serialVersionUID = -7329352734136084529L;

    /**
     * Database-generated on insert; this BigInteger is null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private BigInteger id;

    /**
     * Only MERGE cascades here, so a merged document also merges its Reintegracao, while persist
     * and remove stay on the document alone.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idReintegracao")
    private Reintegracao reintegracao;

    /**
     * Stored as an Integer, not the enum, so any number or null can be saved; Status declares only
     * 1 and 2.
     */
    @JayValEnum
    private Integer status;

    private String idCastorFile;
    private String inciso;

    private String descricao;
    /**
     * Held as a bare Integer, so no association, join or cascade applies to it.
     */
    private Integer idCargo;
    private String cpfUsuario;
    private String ipUsuario;
    private Date dataUpload;

    public BigInteger getId() {
	return id;
    }

    public void setId(BigInteger id) {
	this.id = id;
    }

    public Reintegracao getReintegracao() {
	return reintegracao;
    }

    public void setReintegracao(Reintegracao reintegracao) {
	this.reintegracao = reintegracao;
    }

    public Integer getStatus() {
	return status;
    }

    public void setStatus(Integer status) {
	this.status = status;
    }

    public String getIdCastorFile() {
	return idCastorFile;
    }

    public void setIdCastorFile(String idCastorFile) {
	this.idCastorFile = idCastorFile;
    }

    public String getInciso() {
	return inciso;
    }

    public void setInciso(String inciso) {
	this.inciso = inciso;
    }

    public String getDescricao() {
	return descricao;
    }

    public void setDescricao(String descricao) {
	this.descricao = descricao;
    }

    public Integer getIdCargo() {
	return idCargo;
    }

    public void setIdCargo(Integer idCargo) {
	this.idCargo = idCargo;
    }

    public String getCpfUsuario() {
	return cpfUsuario;
    }

    public void setCpfUsuario(String cpfUsuario) {
	this.cpfUsuario = cpfUsuario;
    }

    public String getIpUsuario() {
	return ipUsuario;
    }

    public void setIpUsuario(String ipUsuario) {
	this.ipUsuario = ipUsuario;
    }

    public Date getDataUpload() {
	return dataUpload;
    }

    public void setDataUpload(Date dataUpload) {
	this.dataUpload = dataUpload;
    }

    public static enum Status implements DefaultEnum<Status>, Serializable {

	NaoInformado(1, "Não Informado"), Informado(2, "Informado");

	private final Integer valor;
	private final String label;

	private Status(Integer valor, String label) {
	    this.valor = valor;
	    this.label = label;
	}

	public Integer getValor() {
	    return this.valor;
	}

	public String getLabel() {
	    return this.label;
	}

	/**
	 * Converts the code to text, so Informado yields "2"; getLabel gives "Informado".
	 */
	public String toString() {
	    return Integer.toString(this.valor);
	}
    }
}
