/*
 * Persists one entry of a receiving queue: a remessa and exercicio, a file name, an int status
 * code, send and processing times, and a hash string. Each entry can point to an AdmAutenticacao
 * and to another AdmFilaRecebimento, and InfoRemessa rows point back to it through their
 * filaRecebimento field. setAdmAutenticacao keeps remessa and exercicio in step with the linked
 * authentication, while the constructors take them as arguments. The nested Status and Erro enums
 * give labels for the int status, and getErroStatus reads it through Erro.
 */
package br.gov.to.tce.model.adm;

import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.util.Util;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "AdmFilaRecebimento")
public class AdmFilaRecebimento implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	private int remessa;

	private int exercicio;

	private String arquivo;

	/**
	 * A plain int code, 0 on a new instance, which matches Status.SemProcessamento. The enums
	 * below hold the labels.
	 */
	private int status;

	@Temporal(value = TemporalType.TIMESTAMP)
	private Date dataProcessamento;

	/**
	 * Set to the time the instance is built; rows read from the database overwrite it with the
	 * stored value.
	 */
	@Temporal(value = TemporalType.TIMESTAMP)
	private Date dataEnvio = new Date();

	private String hashCastor;
	
	private boolean reprocessamento;
	
	private String erroStatus;
	
	/**
	 * With REMOVE cascaded, deleting this entry also deletes the AdmAutenticacao it points to.
	 */
	@ManyToOne(cascade = { CascadeType.REMOVE })
	@JoinColumn(name = "idAdmAutenticacao")
	private AdmAutenticacao admAutenticacao;
	
	/**
	 * A self-reference through the idAdmFilaRecebimento column. Deleting this entry also deletes
	 * the entry it points to, and the cascade then carries on to that entry's own target.
	 */
	@ManyToOne(cascade = { CascadeType.REMOVE })
	@JoinColumn(name = "idAdmFilaRecebimento")
	private AdmFilaRecebimento admFilaRecebimento;
	
	@OneToMany(cascade = { CascadeType.MERGE}, mappedBy = "filaRecebimento")
	@JsonIgnore
	private List<InfoRemessa> infoRemessas = new ArrayList<InfoRemessa>();
	
	/**
	 * Not persisted and separate from admAutenticacao; nothing in this class reads or writes it.
	 */
	@Transient
	public AdmAutenticacao autenticacao;
	
	/**
	 * The field has no initializer, so the null check always passes and a new AdmAutenticacao is
	 * made holding only the given id, which is enough to reference an existing row by key. remessa
	 * and exercicio come from the arguments, not from that stub.
	 */
	public AdmFilaRecebimento(Integer idAdmAutenticacao, int remessa, int exercicio) {
		if (this.admAutenticacao ==null)
			this.admAutenticacao = new AdmAutenticacao();
		this.admAutenticacao.setId(idAdmAutenticacao);
		this.remessa = remessa;
		this.exercicio = exercicio;
	}

	public boolean isReprocessamento() {
		return reprocessamento;
	}

	public void setReprocessamento(boolean reprocessamento) {
		this.reprocessamento = reprocessamento;
	}

	/**
	 * Builds the same id-only stub as the three-argument constructor, and also sets id, arquivo
	 * and status. A status of 2, for example, reads as Status.Processado.
	 */
	public AdmFilaRecebimento(int id, Integer idAdmAutenticacao, int remessa, int exercicio, String arquivo, int status) {
		if (this.admAutenticacao ==null)
			this.admAutenticacao = new AdmAutenticacao();
		
		this.admAutenticacao.setId(idAdmAutenticacao);
		this.id = id;
		this.remessa = remessa;
		this.exercicio = exercicio;
		this.arquivo = arquivo;
		this.status = status;
	}

	public AdmFilaRecebimento() {
		super();
	}

	public AdmAutenticacao getAdmAutenticacao() {
		return admAutenticacao;
	}

	/**
	 * Retorna as informa\u00e7\u00f5es de todas as remessas das unidades que foram descarregadas
	 */
	public List<InfoRemessa> getInfoRemessas() {
		return infoRemessas;
	}

	public void setInfoRemessas(List<InfoRemessa> infoRemessas) {
			this.infoRemessas = infoRemessas;
	}

	/**
	 * Copies exercicio and remessa from the new authentication, so linking one for remessa 3 of
	 * 2020 sets both fields here. Passing null clears the link but leaves both fields as they
	 * were.
	 */
	public void setAdmAutenticacao(AdmAutenticacao admAutenticacao) {
		this.admAutenticacao = admAutenticacao;

		if (admAutenticacao != null) {
			this.exercicio = admAutenticacao.getExercicio();
			this.remessa = admAutenticacao.getRemessa();
		}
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

	public String getArquivo() {
		return arquivo;
	}

	public void setArquivo(String arquivo) {
		this.arquivo = arquivo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getDataProcessamento() {
		return dataProcessamento;
	}

	public void setDataProcessamento(Date dataProcessamento) {
		this.dataProcessamento = dataProcessamento;
	}

	public Date getDataEnvio() {
		return dataEnvio;
	}

	public void setDataEnvio(Date dataEnvio) {
		this.dataEnvio = dataEnvio;
	}

	public String getHashCastor() {
		return hashCastor;
	}

	public void setHashCastor(String hashCastor) {
		this.hashCastor = hashCastor;
	}
	
	@JsonIgnore
	public String getErroStatus() {
		return Util.parseEnum(status, Erro.class).getLabel();
	}

	public void setErroStatus(String erroStatus) {
		this.erroStatus = erroStatus;
	}

	public AdmFilaRecebimento getAdmFilaRecebimento() {
		return admFilaRecebimento;
	}

	public void setAdmFilaRecebimento(AdmFilaRecebimento admFilaRecebimento) {
		this.admFilaRecebimento = admFilaRecebimento;
	}



	/**
	 * Erro has no toString override, so it prints the constant name, unlike Status.
	 */
	public enum Erro implements DefaultEnum<Erro> {
		Entregue(1, "0 = Remessa Entregue"), 
		processamento(1, "1 = em processamento"), 
		Processado(2, "2 = Processado e com descarga correta"),
		ErroGeral(3,"3 = Erro geral ao fazer a descarga da remessa" ), 
		Remessa3Assinaturas(4,"4 = N\u00e3o processado por remessa estar fechada com 3 assinaturas"),
		RemessaMaisAntiga(5,"5 = N\u00e3o Processado por ter mais de uma remessa igual em aberto na fila"), 
		ErroInativarAnteriores(6,"6 = Erro ao inativar remessas anteriores para retransmiss\u00e3o"),
		EnvioNaoIdentificadaPorReenvio(7,"7 = Remessa de envio n\u00e3o identificada para reenvio"), 
		FalhaDescompactar(8,"8 = Falha ao descompactar a Remessa. Esta corrompida ou esta vazia. Falha ao criar a pasta de destino"),
		ForaEscopo(9,"9 = remessa com remessa n\u00e3o identificado, fora do escopo 0 a 8"),
		
		RemessaSemAutenticacao(10,"10 = falta idautenticacao na inforemessa ativa no momento da descarga"),
		RemessaSemChaveNaInfoRemessa(11,"11 = falta chave na inforemessa ativa no momento da descarga"),
		RemessaChaveNaoMesmaDoXml(12,"12= Remessa da chave n\u00e3o \u00e9 a mesma do XML"),
		XmlNaoConfereComChave(13,"13= N\u00e3o foi possivel determinar se o xml da remessa corresponde com a chave/Fila"),
		
		ErroAoReinserir(14,"14= N\u00e3o foi poss\u00edvel obter a remessa para fazer a reinser\u00e7\u00e3o do xml"),
		ErroBuscarRemessaCastor(15,"15= Erro ao buscar a remessa (arquivoxml.zip) no CASTOR");
		
		private final int valor;
		private final String label;

		private Erro(int valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		@Override
		public Integer getValor() {
			return valor;
		}

		@Override
		public String getLabel() {
			return label;
		}
	}

	/**
	 * Codes are 0 to 9, 81 and 90 to 93. toString returns the code, so Processando91 prints 91.
	 */
	public static enum Status implements DefaultEnum<Status> {
		SemProcessamento(0, "0 - Sem processamento"),
		ErroCastor(1,"1 - Erro Castor"),
		Processado(2, "2 - Processado"), 
		ErroFilaProcessamento(3,"3 - Erro Fila Processamento"), 
		RemessaNaoProcessadaPorJaTer3OuMaisAssinaturas(4,"4 - RemessaNaoProcessadaPorJaTer3OuMaisAssinaturas"),
		NaoProcessadoPorSerMaisVelha(5, "caso tenha mais de uma remessa enviada varias vezes da mesma unidade, set status =5"),
		XMLDiferenteChaveAutenticacao(6, "XMLDiferenteChaveAutenticacao"), 
		XMLNaoDefinivel(7, "N\u00e3o foi poss\u00edvel determinar se o xml da remessa corresponde com a da chave/Fila"),
		NaoObtencaoChaveAutenticacao(8,"N\u00e3o foi poss\u00edvel obter a chaveAutenticacao da remessa que esta nesta fila idFila"), 
		ErroAoVincularDados(9,"Erro ao vincular dados"), 
		
		AguardandoReprocessamento(81, "81 - Aguardando Reprocessamento"),

		Processando90(90, "90 - Processando"),
		Processando91(91, "91 - Processando"),
		Processando92(92, "92 - Processando"),
		Processando93(93, "93 - Processando");
		
		private final int valor;
		private final String label;

		private Status(int valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		@Override
		public Integer getValor() {
			return valor;
		}

		@Override
		public String getLabel() {
			return label;
		}

		@Override
		public String toString() {
			return Integer.toString(this.valor);
		}
	}

}
