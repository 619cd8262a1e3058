/*
 * Maps one admission document row that links a submission (AdmissaoEnvio), an admission and an
 * approved candidate. It also carries a status code, a withdrawal option and the fields
 * usuario_cr, ip_cr, data_cr and their _altr counterparts. The database generates the id on
 * insert. The three links cascade only merge, so merging a document also merges the linked
 * objects, while persist does not cascade to them. Status and withdrawal values are Integers whose
 * codes the nested enums list. finalFila lives only in memory.
 */
package br.gov.to.tce.model.ap.concurso.documento;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.application.LocalDateTimeDeserializer;
import br.gov.to.tce.application.LocalDateTimeSerializer;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.concurso.AdmissaoEnvio;
import br.gov.to.tce.model.ap.concurso.EditalAprovado;
import br.gov.to.tce.model.ap.pessoal.Admissao;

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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "DocumentoAdmissao")
public class DocumentoAdmissao implements Serializable {

	private static final long serialVersionUID = -7329352734136084529L;

	/**
	 * IDENTITY lets the database assign the id on insert, so a new object's id stays null until it
	 * is flushed.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;
	
	/**
	 * Many documents may share one envio through column idEnvio. MERGE cascade means merging this
	 * document also writes changes made to a detached envio.
	 */
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idEnvio")
	private AdmissaoEnvio admissaoEnvio;
	
	/**
	 * This side owns the foreign key column idAdmissao, with the same merge-only cascade.
	 */
	@OneToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idAdmissao")
	private Admissao admissao;
	
	/**
	 * Same ownership and cascade as admissao, through column idAprovado.
	 */
	@OneToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idAprovado")
	private EditalAprovado editalAprovado;
	//[ STATUS - ENUM ]
	// -1 = Excluído Aprovado
	// 0 = Documento Excluído
	// 1 = Não Informado
	// 2 = Informado
	@JayValEnum
	private Integer status;
	/**
	 * JPA Transient keeps this out of the table, so after a reload it is null. It is not the Java
	 * transient keyword, so Java serialization still writes it.
	 */
	@Transient
	private Integer finalFila;
	private String documentoCastorId;
	
	//[ DESISTENCIA - ENUM ]
	// 1 - Desistencia
	// 2 - Não Comparecimento
	// 3 - Pediu Prorrogação
	// 4 - Documentação Insatisfatória
    // 5 - Final de Fila
    // 6 - Impedido de tomar posse
	private Integer opcaoDesistencia;
	
	//[ DADOS DE MANUTENÇÃO ]
	private String usuario_cr;
	private String ip_cr;
	/**
	 * The two serializer classes set only the JSON form of this timestamp; the column mapping is
	 * unaffected.
	 */
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	private LocalDateTime data_cr;
	private String usuario_altr;
	private String ip_altr;
	@JsonDeserialize(using = LocalDateTimeDeserializer.class)
	@JsonSerialize(using = LocalDateTimeSerializer.class)
	private LocalDateTime data_altr;
	
	
	/**
	 * Codes run from -1 to 2 and match the list above status. toString of EXCLUIDO_APROVADO yields
	 * "-1".
	 */
	public enum Status implements DefaultEnum<Status> {
		EXCLUIDO_APROVADO(-1,"Excluído Aprovado"),
		EXCLUIDO_DOCUMENTO(0,"Documento Excluído"),
		NAO_INFORMADO(1,"Não Informado"),
		INFORMADO(2,"Informado");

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
	
	/**
	 * Codes 1 to 6 match the list above opcaoDesistencia.
	 */
	public enum OpcaoDesistencia implements DefaultEnum<OpcaoDesistencia> {
		DESISTENCIA(1,"Desistência"),
		NAO_COMPARECIMENTO(2,"Não Comparecimento"),
		PEDIU_PRORROGACAO(3,"Pediu Prorrogação"),
		DOCUMENTACAO_INSATISFACTORIO(4,"Documentação Insatisfatória"),
		FINAL_DE_FILA(5,"Final de Fila"),
		IMPEDIDO_DE_TOMAR_POSSE(6,"Impedido de Tomar Posse");

		private final Integer valor;
		private final String label;

		private OpcaoDesistencia(Integer valorOpcao, String labelOpcao) {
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

	public BigInteger getId() {
		return id;
	}

	/**
	 * With an id set, merge looks up the row with that id instead of treating the object as new.
	 */
	public void setId(BigInteger id) {
		this.id = id;
	}

	public AdmissaoEnvio getAdmissaoEnvio() {
		return admissaoEnvio;
	}

	public void setAdmissaoEnvio(AdmissaoEnvio admissaoEnvio) {
		this.admissaoEnvio = admissaoEnvio;
	}

	public Admissao getAdmissao() {
		return admissao;
	}

	public void setAdmissao(Admissao admissao) {
		this.admissao = admissao;
	}

	public EditalAprovado getEditalAprovado() {
		return editalAprovado;
	}

	public void setEditalAprovado(EditalAprovado editalAprovado) {
		this.editalAprovado = editalAprovado;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * Stores any Integer without checking it against Status codes.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getDocumentoCastorId() {
		return documentoCastorId;
	}

	public void setDocumentoCastorId(String documentoCastorId) {
		this.documentoCastorId = documentoCastorId;
	}

	public Integer getOpcaoDesistencia() {
		return opcaoDesistencia;
	}

	public void setOpcaoDesistencia(Integer opcaoDesistencia) {
		this.opcaoDesistencia = opcaoDesistencia;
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

	/**
	 * Returns only what was set on this instance, since the field is never loaded from the
	 * database.
	 */
	public Integer getFinalFila() {
		return finalFila;
	}

	public void setFinalFila(Integer finalFila) {
		this.finalFila = finalFila;
	}
	
	
	
}
