/*
 * JPA entity identifying one submission (remessa) of a managing unit for a fiscal year
 * (exercicio), keyed by the string chave. setChave derives the key by hashing the identifying
 * fields with the current date and hour, so idUnidadeGestora, exercicio and remessa must be filled
 * before it is called. setChaveEstatica instead stores a key verbatim. The comparison methods
 * order submissions by year first and submission number second. The linked AdmFilaRecebimento is
 * persisted along with this entity.
 */
package br.gov.to.tce.model;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.model.adm.AdmAutenticacao;
import br.gov.to.tce.model.adm.AdmFilaRecebimento;
import br.gov.to.tce.util.Envio;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.eclipse.persistence.annotations.Index;
import org.eclipse.persistence.annotations.Indexes;

@Entity
@Table(name = "InfoRemessa")
@Indexes({
	@Index(name="ContaContabil_INDEX", columnNames={"chave","exercicio","remessa", "idUnidadeGestora"}),
	@Index(name="ContaContabil2_INDEX", columnNames={"exercicio","remessa", "idUnidadeGestora"})
	})
@SicapKey(keys = "chave")
public class InfoRemessa implements Serializable, Cloneable {

	private static final long serialVersionUID = -7329352734136088509L;

	@XStreamAlias("idUnidadeGestora")
	private String idUnidadeGestora;

	private int exercicio;

	private int remessa;

	// New instances start active, and status stays true until setStatus changes it.
	private boolean status = true;

	private Date data;

	private String nomeUnidade = "";

	private int relatoria;

	private char opcao;

	/**
	 * Hash MD5 de idUnidadeGestora+exercicio+remessa+chave informada+data e hora atuais
	 */
	@Id
	@Column(length = 32)
	private String chave;

	// Transient, so the file name travels with the object but is never written to the table.
	@Transient
	private String arquivo;

	@ManyToOne(cascade = CascadeType.PERSIST)
	@JoinColumn(name = "idFilaRecebimento")
	@JsonIgnore
	private AdmFilaRecebimento filaRecebimento;

	public InfoRemessa() {}

	public InfoRemessa(AdmFilaRecebimento filaRecebimento) {
		this.filaRecebimento = filaRecebimento;
	}

	public int getRelatoria() {
		return this.relatoria;
	}

	public void setRelatoria(int relatoria) {
		this.relatoria = relatoria;
	}

	public char getOpcao() {
		return opcao;
	}

	public void setOpcao(char opcao) {
		this.opcao = opcao;
	}

	public InfoRemessa(final String idUnidadeGestora, final int exercicio, final int remessa) {
		this.idUnidadeGestora = idUnidadeGestora;
		this.exercicio = exercicio;
		this.remessa = remessa;
	}

	// Besides the identifying fields, builds a new AdmFilaRecebimento holding an AdmAutenticacao
	// with the given system id. An ApplicationException is printed and construction continues.
	public InfoRemessa(final String idUnidadeGestora, final int exercicio, final int remessa, final int idsistema) {
		this.idUnidadeGestora = idUnidadeGestora;
		this.exercicio = exercicio;
		this.remessa = remessa;

		try {
			this.setAdmFilaRecebimento(new AdmFilaRecebimento());
			AdmAutenticacao admAutenticacao = new AdmAutenticacao();
			admAutenticacao.setIdSistema(idsistema);
			this.getAdmFilaRecebimento().setAdmAutenticacao(admAutenticacao);
		} catch (ApplicationException e) {
			e.printStackTrace();
		}

	}

	// When the authentication or its unit is null, all three identifying fields keep their
	// defaults: null id, year 0 and submission 0.
	public InfoRemessa(final AdmAutenticacao admAutenticacao) {

		if (admAutenticacao != null && admAutenticacao.getUnidadeGestora() != null) {
			this.idUnidadeGestora = admAutenticacao.getUnidadeGestora().getId();
			this.exercicio = admAutenticacao.getExercicio();
			this.remessa = admAutenticacao.getRemessa();
		}
	}

	public String getNomeUnidade() {
		return nomeUnidade;
	}

	public void setNomeUnidade(String nomeUnidade) {
		this.nomeUnidade = nomeUnidade;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(final boolean status) {
		this.status = status;
	}

	public AdmFilaRecebimento getFilaRecebimento() {
		return filaRecebimento;
	}

	public void setFilaRecebimento(AdmFilaRecebimento filaRecebimento) {
		this.filaRecebimento = filaRecebimento;
	}

	public AdmFilaRecebimento getAdmFilaRecebimento() {
		return filaRecebimento;
	}

	public void setAdmFilaRecebimento(final AdmFilaRecebimento filaRecebimento) throws ApplicationException {
		this.filaRecebimento = filaRecebimento;
	}

	public Date getData() {
		return this.data;
	}

	public void setData(final Date data) {
		this.data = data;
	}

	public String getChave() {
		return this.chave;
	}

	// Replaces any previous key by concatenating unit id, year, submission, the argument and the
	// current date-and-hour text, then storing the MD5 hash. For unit "A", year 2020, submission 3
	// and argument "k", the hashed text begins "A20203k", so a later call with the same argument
	// can yield a different key.
	public void setChave(final String chave) {
		this.chave = Envio.gerarHash(idUnidadeGestora+exercicio+remessa+chave+new br.gov.to.tce.util.Date().toStringDateAndHour(), "MD5");
	}

	// Stores the argument as the key without hashing, so an existing key can be reused exactly.
	public void setChaveEstatica(final String chave) {
		this.chave = chave;
	}

	public int getExercicio() {
		return this.exercicio;
	}

	public void setExercicio(final int exercicio) {
		this.exercicio = exercicio;
	}

	public int getRemessa() {
		return this.remessa;
	}

	public void setRemessa(final int remessa) {
		this.remessa = remessa;
	}

	public String getIdUnidadeGestora() {
		return this.idUnidadeGestora;
	}

	public void setIdUnidadeGestora(final String idUnidadeGestora) {
		this.idUnidadeGestora = idUnidadeGestora;
	}

	public String getArquivo() {
		return this.arquivo;
	}

	public void setArquivo(final String arquivo) {
		this.arquivo = arquivo;
	}

	// True when this submission is at or after the given one: a later year wins outright, and
	// within the same year the submission numbers decide. This 2020/5 against (2020, 5) gives
	// true; against (2021, 1) it gives false.
	public Boolean isRemessaMaiorIgualQue(final int exercicio, final int remessa) {
		if (this.getExercicio() > exercicio) {
			return true;
		} else {
			if (this.getExercicio() == exercicio && this.getRemessa() >= remessa) {
				return true;
			}
		}

		return false;
	}

	public Boolean isRemessaMaior(final int exercicio, final int remessa) {
		if (this.getExercicio() > exercicio) {
			return true;
		} else {
			if (this.getExercicio() == exercicio && this.getRemessa() > remessa) {
				return true;
			}
		}

		return false;
	}

	// Mirror order: an earlier year wins outright, and within the same year a submission number at
	// or below the given one gives true.
	public Boolean isRemessaMenorIgualQue(final int exercicio, final int remessa) {
		if (this.getExercicio() < exercicio) {
			return true;
		} else {
			if (this.getExercicio() == exercicio && this.getRemessa() <= remessa) {
				return true;
			}
		}

		return false;
	}

	// Strict form, so equal values fail: 2020/5 against (2020, 5) gives false, and against (2020,
	// 6) gives true.
	public Boolean isRemessaMenor(final int exercicio, final int remessa) {
		if (this.getExercicio() < exercicio) {
			return true;
		} else {
			if (this.getExercicio() == exercicio && this.getRemessa() < remessa) {
				return true;
			}
		}

		return false;
	}

	// Joins unit, year and submission with dashes, for example "X-2020-3"; a null unit id shows as
	// "null".
	public String toString() {
		return getIdUnidadeGestora()+"-"+getExercicio()+"-"+getRemessa();
	}

	// Shallow copy, so the clone shares the same AdmFilaRecebimento and Date instances.
	@JsonIgnore
	public Object getClone() throws CloneNotSupportedException {
		return super.clone();
	}

}
