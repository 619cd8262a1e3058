/*
 * Maps one row of DocumentoAproveitamento through JPA, each row pointing at one Aproveitamento. A
 * row holds a status integer, a file id string, an inciso, a description, a cargo id and user and
 * time fields. Unlike DocumentoAposentadoria it has no reserva, reforma, reversao or revisao
 * flags. The nested Status enum lists codes 1 and 2 with labels and prints as its code.
 */
package br.gov.to.tce.model.ap.concessoes;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.pessoal.Aproveitamento;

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
@Table(name = "DocumentoAproveitamento")
public class DocumentoAproveitamento implements Serializable {

    private static final long serialVersionUID = -7329362234536384529L;

    /**
     * Identity key set by the database on insert, so it reads null before the first flush.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private BigInteger id;

    /**
     * MERGE is the only cascade, so saving a document through merge also merges its
     * Aproveitamento, but removal never reaches it.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAproveitamento")
    private Aproveitamento aproveitamento;

    /**
     * Stored as a plain Integer rather than the enum, so nothing here limits it to the codes 1 and
     * 2 declared in Status.
     */
    @JayValEnum
    private Integer status;

    private String idCastorFile;
    private String inciso;

    private String descricao;
    /**
     * Plain id value, not a relationship, so no join or cascade is involved.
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

    public Aproveitamento getAproveitamento() {
	return aproveitamento;
    }

    public void setAproveitamento(Aproveitamento aproveitamento) {
	this.aproveitamento = aproveitamento;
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
	 * Yields the code as text, for example "1" for NaoInformado, not the label "Não Informado".
	 */
	public String toString() {
	    return Integer.toString(this.valor);
	}
    }

}
