/*
 * Maps one row of DocumentoAposentadoria through JPA, each row pointing at one Aposentadoria. A
 * row also holds a status integer, a file id string, an inciso, four "N"-defaulted flag strings, a
 * description, a cargo id and user and time fields. The class has no logic. The nested Status enum
 * lists codes 1 and 2 with display labels, and its toString yields the code rather than the
 * constant name.
 */
package br.gov.to.tce.model.ap.concessoes;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.pessoal.Aposentadoria;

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
@Table(name = "DocumentoAposentadoria")
public class DocumentoAposentadoria implements Serializable {

	private static final long serialVersionUID = -7329352734136084529L;

	/**
	 * BigInteger key filled in by the database on insert; it is null on a new instance until
	 * persisted.
	 */
	@Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private BigInteger id;
	
	/**
	 * Only MERGE cascades, so merging a document also merges its Aposentadoria, while persisting
	 * or removing the document leaves that entity untouched.
	 */
	@ManyToOne(cascade=CascadeType.MERGE)
	@JoinColumn(name = "idAposentadoria")
	private Aposentadoria aposentadoria;
	
	/**
	 * Held as a raw Integer, not as the Status enum, so any number or null can be stored here;
	 * Status below declares codes 1 and 2.
	 */
	@JayValEnum
	private Integer status;
	
	private String idCastorFile;
	private String inciso;
	/**
	 * Each of these four flags starts as "N", so a new row stores "N" unless a setter changes it.
	 * The setters accept any string, including null.
	 */
	private String reserva = "N";
	private String reforma = "N";
	private String reversao = "N";
	private String revisao = "N";
	
	private String descricao;
	/**
	 * A bare Integer, not a mapped relation, so no join, fetch or cascade applies to it.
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

	public Aposentadoria getAposentadoria() {
		return aposentadoria;
	}

	public void setAposentadoria(Aposentadoria aposentadoria) {
		this.aposentadoria = aposentadoria;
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

	public String getReserva() {
		return reserva;
	}

	public void setReserva(String reserva) {
		this.reserva = reserva;
	}

	public String getReforma() {
		return reforma;
	}

	public void setReforma(String reforma) {
		this.reforma = reforma;
	}

	public String getReversao() {
		return reversao;
	}

	public void setReversao(String reversao) {
		this.reversao = reversao;
	}

	public String getRevisao() {
		return revisao;
	}

	public void setRevisao(String revisao) {
		this.revisao = revisao;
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
		Informado(2,"Informado");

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
		 * Returns the numeric code, so Informado prints as "2" and NaoInformado as "1". Use
		 * getLabel for display text and name() for the constant name.
		 */
		public String toString() {
			return Integer.toString(this.valor);
		}
	}

}
