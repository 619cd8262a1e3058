/*
 * Maps one row of DocumentoReconducao through JPA, each row pointing at one Reconducao. A row
 * holds a status integer, a file id string, an inciso, a description, a cargo id and user and time
 * fields. The class only stores state. The nested Status enum defines codes 1 and 2 with labels
 * and prints as the code.
 */
package br.gov.to.tce.model.ap.concessoes;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.pessoal.Reconducao;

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
@Table(name = "DocumentoReconducao")
public class DocumentoReconducao implements Serializable {

    private static final long serialVersionUID = -7329352734136084529L;

    /**
     * Generated by the database at insert time, so the id is null on a fresh instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private BigInteger id;

    /**
     * With only MERGE cascading, a merge of the document carries over to its Reconducao, but
     * persisting or deleting the document does not.
     */
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idReconducao")
    private Reconducao reconducao;

    /**
     * Kept as an Integer, not as Status, so the column accepts any number; the declared codes are
     * 1 and 2.
     */
    @JayValEnum
    private Integer status;

    private String idCastorFile;
    private String inciso;

    private String descricao;
    /**
     * A plain Integer id, not a relation, so it involves no join or cascade.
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

    public Reconducao getReconducao() {
	return reconducao;
    }

    public void setReconducao(Reconducao reconducao) {
	this.reconducao = reconducao;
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
	 * Returns the code, not the name or label: NaoInformado gives "1".
	 */
	public String toString() {
	    return Integer.toString(this.valor);
	}
    }
}
