/*
 * Persists one authentication record per remessa and exercicio of a UnidadeGestora, with the user,
 * a timestamp, a key of up to 100 characters and two boolean flags. Only the link to
 * UnidadeGestora is a mapped association; the rest are plain columns. idSistema and reenvio get
 * their default values whenever an instance is built, including when JPA builds one through the
 * no-argument constructor.
 */
package br.gov.to.tce.model.adm;

import br.gov.to.tce.model.UnidadeGestora;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "AdmAutenticacao")
public class AdmAutenticacao implements Serializable {

	private static final long serialVersionUID = 8165481325553856193L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;
	
	private int remessa;

	private int exercicio;
	
	/**
	 * Java runs the field initializers, including the new UnidadeGestora, before this body, so
	 * setting the id never meets a null. The result is an unsaved UnidadeGestora that carries only
	 * that id.
	 */
	public AdmAutenticacao(String idUnidadeGestora, int remessa, int exercicio) {
		this.unidadeGestora.setId(idUnidadeGestora);
		this.remessa = remessa;
		this.exercicio = exercicio;
	}

	public AdmAutenticacao() {
		super();
	}

	/**
	 * Starts at 48 on every new instance; a value loaded from the database replaces it.
	 */
	private Integer idSistema = 48;

	private String usuario;
	
	@Temporal(value = TemporalType.TIMESTAMP)
	private Date data;

	@Column(length = 100)
	private String chave;

	private boolean status;
	
	private boolean reenvio = false;

	/**
	 * With MERGE cascaded, merging this record also merges the UnidadeGestora held here, so the
	 * id-only stub built by the three-argument constructor takes part in that merge.
	 */
	@ManyToOne(cascade = { CascadeType.MERGE })
	@JoinColumn(name = "idUnidadeGestora")
	private UnidadeGestora unidadeGestora = new UnidadeGestora();

	public UnidadeGestora getUnidadeGestora() {
		return unidadeGestora;
	}

	public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
		this.unidadeGestora = unidadeGestora;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getRemessa() {
		return remessa;
	}

	public void setRemessa(int remessa) {
		this.remessa = remessa;
	}

	public int getExercicio() {
		return exercicio;
	}

	public void setExercicio(int exercicio) {
		this.exercicio = exercicio;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public boolean isReenvio() {
		return reenvio;
	}

	public void setReenvio(boolean reenvio) {
		this.reenvio = reenvio;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Integer getIdSistema() {
		return idSistema;
	}

	public void setIdSistema(Integer idSistema) {
		this.idSistema = idSistema;
	}

}
