/*
 * Maps a document attached to an Edital, with many documents per edital through column idEdital.
 * It stores a status code of 1 or 2, a file id string, an inciso string and the _cr/_altr audit
 * fields. The id is database-generated and the link cascades only merge. Apart from the nested
 * Status enum, the class holds only accessors.
 */
package br.gov.to.tce.model.ap.concurso.documento;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.application.LocalDateTimeDeserializer;
import br.gov.to.tce.application.LocalDateTimeSerializer;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.concurso.Edital;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;
import java.math.BigInteger;
import java.time.LocalDateTime;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "DocumentoEdital")
public class DocumentoEdital implements Serializable {

	/**
	 * DocumentoAdmissao and DocumentoEditalHomologacao use this same value. Java serialization
	 * compares it only for the same class name, so sharing it does not make the classes
	 * interchangeable.
	 */
	private static final long serialVersionUID = -7329352734136084529L;

	/**
	 * The database assigns the id on insert; it is null before then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;
	
	/**
	 * Merging the document cascades the merge to its Edital; persist and remove do not cascade.
	 */
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idEdital")
	private Edital edital;
	
	//[ STATUS - ENUM ]
	// 1 = Não Informado
	// 2 = Informado
	@JayValEnum
	private Integer status;
	/**
	 * The name differs from documentoCastorId in DocumentoAdmissao, so code handling both must use
	 * each name.
	 */
	private String idCastorFile;
	/**
	 * Free text, with no length or format constraint in this class.
	 */
	private String inciso;
	
	//[ DADOS DE MANUTENÇÃO ]
	private String usuario_cr;
	private String ip_cr;
	/**
	 * Custom serializers fix the JSON form of data_cr and data_altr only.
	 */
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	private LocalDateTime data_cr;
	private String usuario_altr;
	private String ip_altr;
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	private LocalDateTime data_altr;

	public BigInteger getId() {
		return id;
	}

	public void setId(BigInteger id) {
		this.id = id;
	}

	public Edital getEdital() {
		return edital;
	}

	public void setEdital(Edital edital) {
		this.edital = edital;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * Accepts any Integer; nothing here restricts it to 1 or 2.
	 */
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
	
	/**
	 * Shares constant names with DocumentoEditalHomologacao.Status but is a distinct type.
	 * toString returns "1" or "2", while name() returns the constant name.
	 */
	public enum Status implements DefaultEnum<Status>, Serializable {
		NaoInformado(1,"Não Informado"),
		Informado(2,"Informado");

		private final Integer valor;
		private final String label;

		private Status(Integer valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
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
			return Integer.toString(this.valor);
		}
	}

	public String getUsuario_cr() {
		return usuario_cr;
	}

	public void setUsuario_cr(String usuario_cr) {
		this.usuario_cr = usuario_cr;
	}

	public String getIp_cr() {
		return ip_cr;
	}

	public void setIp_cr(String ip_cr) {
		this.ip_cr = ip_cr;
	}

	public LocalDateTime getData_cr() {
		return data_cr;
	}

	public void setData_cr(LocalDateTime data_cr) {
		this.data_cr = data_cr;
	}

	public String getUsuario_altr() {
		return usuario_altr;
	}

	public void setUsuario_altr(String usuario_altr) {
		this.usuario_altr = usuario_altr;
	}

	public String getIp_altr() {
		return ip_altr;
	}

	public void setIp_altr(String ip_altr) {
		this.ip_altr = ip_altr;
	}

	public LocalDateTime getData_altr() {
		return data_altr;
	}

	public void setData_altr(LocalDateTime data_altr) {
		this.data_altr = data_altr;
	}
	
	
}
