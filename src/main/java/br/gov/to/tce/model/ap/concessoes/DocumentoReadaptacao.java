/*
 * Maps one row of DocumentoReadaptacao through JPA, each row pointing at one Readaptacao. A row
 * carries a status integer, a file id string, an inciso, a description, a cargo id and user and
 * time fields. There is no logic beyond getters and setters. The nested Status enum holds codes 1
 * and 2 with labels, and its toString returns the code.
 */
package br.gov.to.tce.model.ap.concessoes;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.pessoal.Readaptacao;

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
@Table(name = "DocumentoReadaptacao")
public class DocumentoReadaptacao implements Serializable {

    private static final long serialVersionUID = -7329352734136084529L;

    /**
     * The database generates this BigInteger key on insert; before that it is null.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private BigInteger id;

    /**
     * Cascade is limited to MERGE, so merging the document also merges its Readaptacao, while
     * persist and remove do not propagate.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idReadaptacao")
    private Readaptacao readaptacao;

    /**
     * A raw Integer column, so any value or null fits; the Status enum's getValor supplies the
     * codes 1 and 2.
     */
    @JayValEnum
    private Integer status;

    private String idCastorFile;
    private String inciso;

    private String descricao;
    /**
     * Just an Integer value, not a mapped association, so nothing is joined or cascaded through
     * it.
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

    public Readaptacao getReadaptacao() {
	return readaptacao;
    }

    public void setReadaptacao(Readaptacao readaptacao) {
	this.readaptacao = readaptacao;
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

	NaoInformado(1, "Não Informado"), 
	Informado(2, "Informado");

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
	 * Gives the numeric code as a string, so Informado becomes "2"; getLabel returns the readable
	 * text.
	 */
	public String toString() {
	    return Integer.toString(this.valor);
	}
    }
}
