/*
 * Maps a document attached to an EditalHomologacao, with many documents per homologation through
 * column idEditalHomologacao. It stores a status code of 1 or 2, a file id string, an inciso
 * string and the _cr/_altr audit fields. Its fields, enum and accessors mirror DocumentoEdital,
 * differing only in the linked type and join column. The id is generated by the database, and the
 * link cascades only merge.
 */
package br.gov.to.tce.model.ap.concurso.documento;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.application.LocalDateTimeDeserializer;
import br.gov.to.tce.application.LocalDateTimeSerializer;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.concurso.EditalHomologacao;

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
@Table(name = "DocumentoEditalHomologacao")
public class DocumentoEditalHomologacao implements Serializable {

	/**
	 * The same value appears in the sibling document classes. Serialization checks it per class
	 * name, so the classes stay separate.
	 */
	private static final long serialVersionUID = -7329352734136084529L;

	/**
	 * IDENTITY strategy: the id stays null until the database inserts the row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;
	
	/**
	 * Merging the document also merges its EditalHomologacao; other operations are not cascaded.
	 */
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idEditalHomologacao")
	private EditalHomologacao editalHomologacao;
	
	//[ STATUS - ENUM ]
	// 1 = Não Informado
	// 2 = Informado
	@JayValEnum
	private Integer status;
	/**
	 * Plain String column with no relation mapping or format check here.
	 */
	private String idCastorFile;
	/**
	 * Free text, unconstrained in this class.
	 */
	private String inciso;
	
	//[ DADOS DE MANUTENÇÃO ]
	private String usuario_cr;
	private String ip_cr;
	/**
	 * Applies to JSON only; database storage of data_cr follows the default LocalDateTime mapping.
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

	public EditalHomologacao getEditalHomologacao() {
		return editalHomologacao;
	}

	public void setEditalHomologacao(EditalHomologacao editalHomologacao) {
		this.editalHomologacao = editalHomologacao;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * Accepts any Integer; values outside 1 and 2 are not rejected by the setter.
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
	 * NaoInformado maps to 1 and Informado to 2. toString returns that code, so Enum.valueOf("2")
	 * fails while valueOf("Informado") works.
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

	/**
	 * Like the other setters, stores the value as given, with no automatic timestamping in this
	 * class.
	 */
	public void setData_altr(LocalDateTime data_altr) {
		this.data_altr = data_altr;
	}
	
	
}
