package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.Acao;
import br.gov.to.tce.model.contestado.relacional.Credor;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;
import br.gov.to.tce.model.contestado.relacional.Orgao;
import br.gov.to.tce.model.contestado.relacional.Programa;
import br.gov.to.tce.model.contestado.relacional.RubricaDespesa;
import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.eclipse.persistence.annotations.Index;
import org.eclipse.persistence.annotations.Indexes;

/**
 * Entidade que armazena os empenhos de despesas. O empenho é o
 * primeiro estágio da execução da despesa e sua formalização gera um
 * compromisso pelo futuro pagamento. Sua inscrição deverá ocorrer no momento em
 * que a despesa é fixada. Além da fase inicial, existem as fases
 * 4 = Envio de Restos a Pagar e 5 = Transferência Recebida. Retorno {@link Empenho}
 */
@Entity
@Indexes(value = { @Index(name = "idx_empenho_chave", columnNames = { "chave" }),
	@Index(name = "idx_empenho_numeroempenho", columnNames = { "numeroEmpenho" }) })
@SicapKey(keys = "numeroEmpenho,data,valor,fase", relationship = { "Orgao", "UnidadeOrcamentaria", "Programa",
	"Acao", "RubricaDespesa",
	"FonteRecurso", "Credor" })
public class Empenho extends DefaultEntity {

    // Changing this value makes previously serialized Empenho instances fail to deserialize with
    // InvalidClassException.
    private static final long serialVersionUID = 8948841151109471880L;

    // The String ids are @Transient and never persisted. The idOrgao column is written from the
    // orgao association below, so it stays null unless orgao is set, whatever idOrgao holds.
    @Transient
    @JayValNotNull(message = "O Campo 'idOrgao' não pode ser nulo!")
    public String idOrgao;
    // This association owns the idOrgao column. The same transient id and association pairing
    // repeats for each related entity below.
    @ManyToOne
    @JoinColumn(name = "idOrgao")
    private Orgao orgao;
    @Transient
    @JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
    public String idUnidadeOrcamentaria;
    @ManyToOne
    @JoinColumn(name = "idUnidadeOrcamentaria")
    private UnidadeOrcamentaria unidadeOrcamentaria;
    // idFuncao and idSubFuncao are plain persisted columns, not associations, and have no
    // transient counterpart.
    @JayValEnum
    public Integer idFuncao;
    @JayValEnum
    public Integer idSubFuncao;
    @Transient
    @JayValNotNull(message = "O Campo 'idPrograma' não pode ser nulo!")
    public String idPrograma;
    @ManyToOne
    @JoinColumn(name = "idPrograma")
    private Programa programa;
    @Transient
    @JayValNotNull(message = "O Campo 'idAcao' não pode ser nulo!")
    public String idAcao;
    // Unlike orgao, unidadeOrcamentaria and programa, this association has its own null check
    // besides idAcao's. rubricaDespesa, fonteRecurso and credor do the same.
    @ManyToOne
    @JayValNotNull(message = "O Campo 'idAcao' não pode ser nulo!")
    @JoinColumn(name = "idAcao")
    private Acao acao;
    @Transient
    @JayValNotNull(message = "O Campo 'idRubricaDespesa' não pode ser nulo!")
    public String idRubricaDespesa;
    @ManyToOne
    @JoinColumn(name = "idRubricaDespesa")
    @JayValNotNull(message = "O Campo 'idRubricaDespesa' não pode ser nulo!")
    private RubricaDespesa rubricaDespesa;
    @Transient
    @JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
    public String idFonteRecurso;
    @ManyToOne
    @JoinColumn(name = "idFonteRecurso")
    @JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
    private FonteRecurso fonteRecurso;
    @Transient
    @JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
    public String idCredor;
    @ManyToOne
    @JoinColumn(name = "idCredor")
    @JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
    private Credor credor;
    // Exactly 17 characters. Bean Validation treats null as valid for @Size, so a missing number
    // passes this rule. numeroEmpenho is also listed in @SicapKey and has its own index,
    // idx_empenho_numeroempenho.
    @Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
    private String numeroEmpenho;
    @JayValNotNull(message = "O Campo 'data' não pode ser nulo!")
    private Date data;
    // Precision 18 with scale 2 leaves 16 digits before the point, so 9999999999999999.99 is the
    // largest value the column holds. @DecimalMin makes 0.01 the smallest accepted value, so 0.00
    // and negatives fail.
    @JayValNotNull(message = "EMP1 - O campo 'valor' não pode ser nulo!")
    @DecimalMin(value = "0.01", message = "O campo 'valor' deve ser maior do que 0!")
    @Column(precision = 18, scale = 2)
    private BigDecimal valor;

    // Primitive, so an unset fase is 0, which matches no Fase constant. The valid codes are 1, 4
    // and 5.
    @JayValEnum
    @JayValNotNull(message = "Informe uma 'fase' para a Empenho conforme definido no layout.")
    private int fase; // 1 - Emissão, 4 - Envio de Restos a Pagar, 5 - Transferência Recebida

    // Empty text fails because the minimum is 1, while null passes @Size. The 2000 limit equals
    // the column length, so any text that validates fits the column.
    @Size(min = 1, max = 2000, message = "O campo 'historico' deve coter de 1 a 2000 caracteres!")
    @Column(length = 2000)
    private String historico;

    // Primitive like fase, so an unset tipo is 0, outside the Tipo codes 1 to 3.
    @JayValEnum
    @JayValNotNull(message = "Informe um 'tipo' para a Empenho conforme definido no layout.")
    private int tipo; // tipo da despesa empenhada: 1 = Global, 2 = Estimado, 3 = Ordinário
    // Held as text while ModalidadeLicitacao codes are ints. The enum's toString gives the bare
    // code, for example "12" for PregaoEletronico, not its label.
    @JayValEnum
    private String modalidadeLicitacao;
    @Size(min = 1, max = 30, message = "O campo 'numeroProcesso' deve conter de 1 a 30 caracteres!")
    private String numeroProcesso;
    // This is the only null check in the class marked warning = true.
    @JayValNotNull(message = "O campo 'dataProcesso' não pode ser nulo!", warning = true)
    private Date dataProcesso;

    // The pattern also matches an empty string and @Size sets no minimum, so "" passes both rules.
    // Stored as text, so leading zeros survive: "00012" stays five characters.
    @Pattern(regexp = "^[0-9]*$", message = "O Campo 'numeroContrato' deve conter apenas números!")
    @Size(max = 11, message = "O campo 'numeroContrato' deve conter até 11 caracteres!")
    private String numeroContrato;

    // Not validated, and may be null whether or not numeroContrato is set.
    private Date dataContrato;

    @Pattern(regexp = "^[0-9]*$", message = "O Campo 'numeroConvenio' deve conter apenas números!")
    @Size(max = 11, message = "O campo 'numeroConvenio' deve conter até 11 caracteres!")
    private String numeroConvenio;

    private Date dataConvenio;

    @Pattern(regexp = "^[0-9]*$", message = "O Campo 'numeroObra' deve conter apenas números!")
    @Size(max = 11, message = "O campo 'numeroObra' deve conter até 11 caracteres!")
    private String numeroObra;

    // Primitive, so it defaults to 0 when not set and is never null.
    private int grupoLiberacaoCotaFinanceira;  // código do grupo de liberação de cota financeira

    /**
     * @return the serialVersionUID
     */
    public static long getSerialVersionUID() {
	return serialVersionUID;
    }

    /**
     * @return the idOrgao
     */
    public String getIdOrgao() {
	return idOrgao;
    }

    /**
     * @param idOrgao the idOrgao to set
     */
    public void setIdOrgao(String idOrgao) {
	this.idOrgao = idOrgao;
    }

    /**
     * @return the orgao
     */
    public Orgao getOrgao() {
	return orgao;
    }

    /**
     * @param orgao the orgao to set
     */
    public void setOrgao(Orgao orgao) {
	this.orgao = orgao;
    }

    /**
     * @return the idUnidadeOrcamentaria
     */
    public String getIdUnidadeOrcamentaria() {
	return idUnidadeOrcamentaria;
    }

    /**
     * @param idUnidadeOrcamentaria the idUnidadeOrcamentaria to set
     */
    public void setIdUnidadeOrcamentaria(String idUnidadeOrcamentaria) {
	this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
    }

    /**
     * @return the unidadeOrcamentaria
     */
    public UnidadeOrcamentaria getUnidadeOrcamentaria() {
	return unidadeOrcamentaria;
    }

    /**
     * @param unidadeOrcamentaria the UnidadeOrcamentaria to set
     */
    public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
	this.unidadeOrcamentaria = unidadeOrcamentaria;
    }

    /**
     * @return the idFuncao
     */
    public Integer getIdFuncao() {
	return idFuncao;
    }

    /**
     * @param idFuncao the idFuncao to set
     */
    public void setIdFuncao(Integer idFuncao) {
	this.idFuncao = idFuncao;
    }

    /**
     * @return the idSubFuncao
     */
    public Integer getIdSubFuncao() {
	return idSubFuncao;
    }

    /**
     * @param idSubFuncao the idSubFuncao to set
     */
    public void setIdSubFuncao(Integer idSubFuncao) {
	this.idSubFuncao = idSubFuncao;
    }

    /**
     * @return the idPrograma
     */
    public String getIdPrograma() {
	return idPrograma;
    }

    /**
     * @param idPrograma the idPrograma to set
     */
    public void setIdPrograma(String idPrograma) {
	this.idPrograma = idPrograma;
    }

    /**
     * @return the programa
     */
    public Programa getPrograma() {
	return programa;
    }

    /**
     * @param programa the programa to set
     */
    public void setPrograma(Programa programa) {
	this.programa = programa;
    }

    /**
     * @return the idAcao
     */
    public String getIdAcao() {
	return idAcao;
    }

    /**
     * @param idAcao the idAcao to set
     */
    public void setIdAcao(String idAcao) {
	this.idAcao = idAcao;
    }

    /**
     * @return the acao
     */
    public Acao getAcao() {
	return acao;
    }

    /**
     * @param acao the acao to set
     */
    public void setAcao(Acao acao) {
	this.acao = acao;
    }

    /**
     * @return the idRubricaDespesa
     */
    public String getIdRubricaDespesa() {
	return idRubricaDespesa;
    }

    /**
     * @param idRubricaDespesa the idRubricaDespesa to set
     */
    public void setIdRubricaDespesa(String idRubricaDespesa) {
	this.idRubricaDespesa = idRubricaDespesa;
    }

    /**
     * @return the rubricaDespesa
     */
    public RubricaDespesa getRubricaDespesa() {
	return rubricaDespesa;
    }

    /**
     * @param rubricaDespesa the rubricaDespesa to set
     */
    public void setRubricaDespesa(RubricaDespesa rubricaDespesa) {
	this.rubricaDespesa = rubricaDespesa;
    }

    /**
     * @return the idFonteRecurso
     */
    public String getIdFonteRecurso() {
	return idFonteRecurso;
    }

    /**
     * @param idFonteRecurso the idFonteRecurso to set
     */
    public void setIdFonteRecurso(String idFonteRecurso) {
	this.idFonteRecurso = idFonteRecurso;
    }

    /**
     * @return the fonteRecurso
     */
    public FonteRecurso getFonteRecurso() {
	return fonteRecurso;
    }

    /**
     * @param fonteRecurso the fonteRecurso to set
     */
    public void setFonteRecurso(FonteRecurso fonteRecurso) {
	this.fonteRecurso = fonteRecurso;
    }

    /**
     * @return the idCredor
     */
    public String getIdCredor() {
	return idCredor;
    }

    /**
     * @param idCredor the idCredor to set
     */
    public void setIdCredor(String idCredor) {
	this.idCredor = idCredor;
    }

    /**
     * @return the credor
     */
    public Credor getCredor() {
	return credor;
    }

    /**
     * @param credor the credor to set
     */
    public void setCredor(Credor credor) {
	this.credor = credor;
    }

    /**
     * @return the numeroEmpenho
     */
    public String getNumeroEmpenho() {
	return numeroEmpenho;
    }

    /**
     * @param numeroEmpenho the numeroEmpenho to set
     */
    public void setNumeroEmpenho(String numeroEmpenho) {
	this.numeroEmpenho = numeroEmpenho;
    }

    /**
     * @return the data
     */
    public Date getData() {
	return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(Date data) {
	this.data = data;
    }

    /**
     * @return the valor
     */
    public BigDecimal getValor() {
	return valor;
    }

    /**
     * @param valor the valor to set
     */
    public void setValor(BigDecimal valor) {
	this.valor = valor;
    }

    /**
     * @return the fase
     */
    public int getFase() {
	return fase;
    }

    /**
     * @param fase the fase to set
     */
    public void setFase(int fase) {
	this.fase = fase;
    }

    /**
     * @return the historico
     */
    public String getHistorico() {
	return historico;
    }

    /**
     * @param historico the historico to set
     */
    public void setHistorico(String historico) {
	this.historico = historico;
    }

    /**
     * @return the tipo
     */
    public int getTipo() {
	return tipo;
    }

    /**
     * @param tipo the tipo to set
     */
    public void setTipo(int tipo) {
	this.tipo = tipo;
    }

    /**
     * @return the modalidadeLicitacao
     */
    public String getModalidadeLicitacao() {
	return modalidadeLicitacao;
    }

    /**
     * @param modalidadeLicitacao the modalidadeLicitacao to set
     */
    public void setModalidadeLicitacao(String modalidadeLicitacao) {
	this.modalidadeLicitacao = modalidadeLicitacao;
    }

    /**
     * @return the numeroProcesso
     */
    public String getNumeroProcesso() {
	return numeroProcesso;
    }

    /**
     * @param numeroProcesso the numeroProcesso to set
     */
    public void setNumeroProcesso(String numeroProcesso) {
	this.numeroProcesso = numeroProcesso;
    }

    /**
     * @return the dataProcesso
     */
    public Date getDataProcesso() {
	return dataProcesso;
    }

    /**
     * @param dataProcesso the dataProcesso to set
     */
    public void setDataProcesso(Date dataProcesso) {
	this.dataProcesso = dataProcesso;
    }

    /**
     * @return the numeroContrato
     */
    public String getNumeroContrato() {
	return numeroContrato;
    }

    /**
     * @param numeroContrato the numeroContrato to set
     */
    public void setNumeroContrato(String numeroContrato) {
	this.numeroContrato = numeroContrato;
    }

    /**
     * @return the dataContrato
     */
    public Date getDataContrato() {
	return dataContrato;
    }

    /**
     * @param dataContrato the dataContrato to set
     */
    public void setDataContrato(Date dataContrato) {
	this.dataContrato = dataContrato;
    }

    /**
     * @return the numeroConvenio
     */
    public String getNumeroConvenio() {
	return numeroConvenio;
    }

    /**
     * @param numeroConvenio the numeroConvenio to set
     */
    public void setNumeroConvenio(String numeroConvenio) {
	this.numeroConvenio = numeroConvenio;
    }

    /**
     * @return the dataConvenio
     */
    public Date getDataConvenio() {
	return dataConvenio;
    }

    /**
     * @param dataConvenio the dataConvenio to set
     */
    public void setDataConvenio(Date dataConvenio) {
	this.dataConvenio = dataConvenio;
    }

    /**
     * @return the numeroObra
     */
    public String getNumeroObra() {
	return numeroObra;
    }

    /**
     * @param numeroObra the numeroObra to set
     */
    public void setNumeroObra(String numeroObra) {
	this.numeroObra = numeroObra;
    }

    // Codes are 1, 4 and 5, while 2, 3 and 6 belong to EmpenhoMovimento.Tipo. toString returns the
    // bare code, "4" for EncioDeRestosAPagar, not the label.
    public enum Fase implements DefaultEnum<Fase> {
	Emissao(1, "1 - Emissão"),
	EncioDeRestosAPagar(4, "4 - Envio de Restos a Pagar"), TransferenciaRecebida(5, "5 - Transferência Recebida");

	private final int valor;
	private final String label;

	private Fase(int valorOpcao, String labelOpcao) {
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
	    return Integer.toString(valor);
	}
    }

    public enum Tipo implements DefaultEnum<Tipo> {
	Global(1, "1 - Global"), Estimado(2, "2 - Estimado"), Ordinario(3, "3 - Ordinário");

	private final String label;
	private final int valor;

	/**
	 * Takes Integer and unboxes it into int. Every constant passes a literal, so no null reaches
	 * it.
	 */
	private Tipo(Integer valorOpcao, String labelOpcao) {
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
	    return Integer.toString(valor);
	}
    }

    // Chamamentopublico (10) and ChamamentoPublico (17) differ only in letter case. valueOf is
    // case-sensitive, so a lookup by constant name must match the case exactly. Codes run from 1
    // to 20 with no gaps.
    public enum ModalidadeLicitacao implements DefaultEnum<ModalidadeLicitacao> {
	Concurso(1, "1 - Concurso"), Convite(2, "2 - Convite"), TomadaDePreco(3, "3 - Tomada de preço"), Concorrencia(4,
		"4 - Concorrência"), Dispensa(5,
			"5 - Dispensa de Licitação por Limite"), OutrasDispensas(6, "6 - Outras Dispensas de Licitação"), Inexigivel(
				7,
				"7 - Licitação Inexigível"), NaoAplicavel(
					8, "8 - Não aplicável"), SuprimentoFundos(9,
						"9 - Suprimento de Fundos"), Chamamentopublico(10, "10 -  Dispensa de Licitação Emergencial"), Consulta(11,
							"11 - Consulta"), PregaoEletronico(
								12, "12 - Pregão Eletrônico"), Reconhecido(
									13, "13 - Reconhecido"), RDCP(
										14,
										"14 -  Regime Diferenciado de Contratações Públicas"), Leilao(15, "15 - Leilão"), RegistroPreco(
											16,
											"16 -  Registro de Preço"), ChamamentoPublico(
												17, "17 - Chamamento Público"), DialogoCompetitivo(
													18,
													"18 - Diálogo Competitivo"), ComparacaoPrecoShopping(19,
														"19 - Comparação de Preços - Shopping"), ContratacoesQueEnvolvamRecursos(
															20, "20 - Contratações que envolvam recursos provenientes de empréstimo ou doação oriundos de agência oficial de comparação estrangeira ou de organismo financeiro de que o Brasil seja parte");

	private final int valor;
	private final String label;

	private ModalidadeLicitacao(int valorOpcao, String labelOpcao) {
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
	    return Integer.toString(valor);
	}
    }

    // The return type is a boxed Integer, but the field is int, so the result is never null and an
    // unset group reads 0.
    public Integer getGrupoLiberacaoCotaFinanceira() {
        return grupoLiberacaoCotaFinanceira;
    }

    // Takes int, so passing a null Integer throws NullPointerException at the call.
    public void setGrupoLiberacaoCotaFinanceira(int grupoLiberacaoCotaFinanceira) {
        this.grupoLiberacaoCotaFinanceira = grupoLiberacaoCotaFinanceira;
    }


}
