package br.gov.to.tce.model.ap.pessoal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.relacional.Ato;
import br.gov.to.tce.model.ap.relacional.Cargo;
import br.gov.to.tce.model.ap.relacional.Lotacao;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * Informações das admissões ocorridas.
 */
@Entity
@Table(name = "Admissao")
@SicapKey(
    keys = "matriculaServidor, ato.numeroAto, ato.tipoAto, cargo.codigoCargo",
    keysType = { "String", "String", "Integer", "String" },
    relationship = { "Ato", "Cargo", "Lotacao", "Servidor" },
    select = ""
        + "matriculaServidor, "
        + "Ato.numeroAto, Ato.tipoAto, "
        + "Cargo.codigoCargo, "
        + "Lotacao.codigoLotacao, "
        + "Servidor.cpfServidor, "
        + "tipoAdmissao, "
        + "numeroEdital, "
        + "numeroInscricao, "
        + "prorrogacaoContrato, "
        + "contratoSuspenso, "
        + "dbo.dateXML(Admissao.dataPosse) as dataPosse, "
        + "dbo.dateXML(Admissao.dataExercicio) as dataExercicio, "
        + "dbo.dateXML(Admissao.dataInicio) as dataInicio, "
        + " dbo.dateXML(Admissao.dataFim) as dataFim, "
        + "   contratoValor, "
        + "contratoMotivo, "
        + "cnpjOrgaoOrigemCedido, "
        + "cessaoCnpjOrgaoRemuneracao, "
        + "efetivoEmpregoPublico, "
        + "formaEmpregoPublico, "
        + "previdenciaRequisitado, "
        + "cnpjRppsRequisitado, "
        + "observacao",
    keysJson = "'matriculaServidor', matriculaServidor")
public class Admissao extends DefaultEntity {
    /**
     * Declaração da string serialVersionUID que deve ser usada para responder, durante a
     * desserialização, ao processo de serialização.
     */
    private static final long serialVersionUID = -7329352734136088509L;
    /**
     * Busca no Banco o valor da propriedade "idAdmissaoFolha".
     *
     * @return Valor do Banco da propriedade "idAdmissaoFolha"
     */
    public String getIdAdmissaoFolha() {
        return idAdmissaoFolha;
    }
    /**
     * Salva no banco do valor idAdmissaoFolha
     *
     * @param idAdmissaoFolha :valor a ser persistido
     */
    public void setIdAdmissaoFolha(String idAdmissaoFolha) {
        this.idAdmissaoFolha = idAdmissaoFolha;
    }
    // Has no mapping annotation, so JPA maps it as an ordinary column. It is not among the columns
    // in the class-level SicapKey select.
    private String idAdmissaoFolha;

    /**
     * Construtor vazio.
     */
    public Admissao() {
    }

    /**
     * Construtor padrão.
     *
     * @param id que poderá ser utilizado.
     */
    public Admissao(final BigInteger id) {
        setId(id);
    }

    /**
     * Construtor com os campos próprios da admissão.
     *
     * @param tipoAdmissao Tipo da Admissão
     * @param numeroEdital Número do Edital do Processo que originou essa admissão
     * @param numeroInscricao Número de Inscrição no Processo
     * @param prorrogacaoContrato Prorrogacao de Contrato
     * @param contratoSuspenso Contrato Suspenso
     * @param dataPosse Data da Posse
     * @param dataExercicio Data do Exercício
     * @param dataInicio Data de Início
     * @param dataFim Data de Finalização
     * @param contratoValor Valor do Contrato
     * @param contratoMotivo Motivo do Contrato
     * @param cnpjOrgaoOrigemCedido CNPJ do Órgão de Origem do Cedido
     * @param cessaoCnpjOrgaoRemuneracao CNPJ do Órgão de Remuneração da Cessão
     * @param efetivoEmpregoPublico Efetivo Emprego Público
     * @param formaEmpregoPublico Forma do Emprego Público
     * @param previdenciaRequisitado  Previdência do Requisitado
     * @param cnpjRppsRequisitado CNPJ do Rpps do Requisitado
     * @param observacao Observação
     */
    public Admissao(final Integer tipoAdmissao,
                    final String numeroEdital,
                    final String numeroInscricao,
                    final Integer prorrogacaoContrato,
                    final Integer contratoSuspenso,
                    final Date dataPosse,
                    final Date dataExercicio,
                    final Date dataInicio,
                    final Date dataFim,
                    final BigDecimal contratoValor,
                    final String contratoMotivo,
                    final String cnpjOrgaoOrigemCedido,
                    final String cessaoCnpjOrgaoRemuneracao,
                    final Integer efetivoEmpregoPublico,
                    final Integer formaEmpregoPublico,
                    final Integer previdenciaRequisitado,
                    final String cnpjRppsRequisitado,
                    final String observacao) {
        // The parameter order follows the class-level SicapKey select columns from tipoAdmissao to
        // observacao. Relations, matriculaServidor, idAdmissaoFolha and the transient codes are
        // left null here and must be set separately.
        this.tipoAdmissao = tipoAdmissao;
        this.numeroEdital = numeroEdital;
        this.numeroInscricao = numeroInscricao;
        this.prorrogacaoContrato = prorrogacaoContrato;
        this.contratoSuspenso = contratoSuspenso;
        this.dataPosse = dataPosse;
        this.dataExercicio = dataExercicio;
        this.dataInicio = dataInicio;
        this.dataFim = dataFim;
        this.contratoValor = contratoValor;
        this.contratoMotivo = contratoMotivo;
        this.cnpjOrgaoOrigemCedido = cnpjOrgaoOrigemCedido;
        this.cessaoCnpjOrgaoRemuneracao = cessaoCnpjOrgaoRemuneracao;
        this.efetivoEmpregoPublico = efetivoEmpregoPublico;
        this.formaEmpregoPublico = formaEmpregoPublico;
        this.previdenciaRequisitado = previdenciaRequisitado;
        this.cnpjRppsRequisitado = cnpjRppsRequisitado;
        this.observacao = observacao;
    }

    /**
     * Busca no Banco o valor da propriedade "matriculaServidor".
     * @return Valor do Banco da propriedade "matriculaServidor"
     */
    public String getMatriculaServidor() {
        return matriculaServidor;
    }

    /**
     * Salva no banco passando o valor de matriculaServidor.
     * @param matriculaServidor Valor da Matricula do Servidor
     */
    public void setMatriculaServidor(final String matriculaServidor) {
        this.matriculaServidor = matriculaServidor;
    }

    // Bean Validation applies @Size and @Pattern only to non-null values, so null passes both
    // here. The whole string must match, and the pattern comes down to optional leading whitespace
    // followed by one or more digits; the repeated [0-9]* groups add nothing. Leading spaces count
    // toward the 1 to 15 length, so "  123" passes with length 5, while "12 3" and a value made
    // only of spaces fail.
    @Size(min = 1, max = 15, message =
        "O Campo 'matriculaServidor' deve conter entre 1 e 15 caracteres!")
    @javax.validation.constraints.Pattern(
        regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+",
        message = "O Campo 'matriculaServidor' deve conter apenas números!")
    @JayValNotNull(message =
        "O Campo 'matriculaServidor' não pode ser nulo!")
    private String matriculaServidor;

    /**
     * Busca no Banco o valor da propriedade "Aposentadoria".
     * @return Valor do Banco da propriedade "Aposentadoria"
     */
    public Aposentadoria getAposentadoria() {
        return aposentadoria;
    }

    /**
     * Salva no banco passando o valor de aposentadoria.
     * @param aposentadoria Valor do Aposentadoria
     */
    public void setAposentadoria(final Aposentadoria aposentadoria) {
        this.aposentadoria = aposentadoria;
    }

    // This is the inverse side of a one-to-one. mappedBy = "admissao" puts the foreign key on
    // Aposentadoria, so setting this field alone writes nothing; the link is stored only when
    // Aposentadoria.admissao points to this object. Persist and merge cascade from Admissao, but
    // removal does not. @JsonIgnore keeps JSON output from following this back-reference and from
    // touching the lazy association.
    @OneToOne(
        mappedBy = "admissao",
        fetch = FetchType.LAZY,
        cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @JsonIgnore
    private Aposentadoria aposentadoria;

    /**
     * Busca no Banco o valor da propriedade "Reintegracao".
     * @return Valor do Banco da propriedade "Reintegracao"
     */
    public Reintegracao getReintegracao() {
        return reintegracao;
    }

    /**
     * Salva no banco passando o valor de reintegracao.
     * @param reintegracao Valor da Reintegracao
     */
    public void setReintegracao(final Reintegracao reintegracao) {
        this.reintegracao = reintegracao;
    }

    // Uses the same mapping, cascade and JSON rules as aposentadoria, with Reintegracao owning the
    // foreign key through its admissao attribute.
    @OneToOne(
        mappedBy = "admissao",
        fetch = FetchType.LAZY,
        cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @JsonIgnore
    private Reintegracao reintegracao;

    /**
     * Busca no Banco o valor da propriedade "Readaptacao".
     * @return Valor do Banco da propriedade "Readaptacao"
     */
    public Readaptacao getReadaptacao() {
        return readaptacao;
    }

    /**
     * Salva no banco passando o valor de readaptacao.
     * @param readaptacao Valor do Readaptacao
     */
    public void setReadaptacao(final Readaptacao readaptacao) {
        this.readaptacao = readaptacao;
    }

    // Uses the same mapping, cascade and JSON rules as aposentadoria, with Readaptacao owning the
    // foreign key.
    @OneToOne(
        mappedBy = "admissao",
        fetch = FetchType.LAZY,
        cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @JsonIgnore
    private Readaptacao readaptacao;

    /**
     * Busca no Banco o valor da propriedade "Reconducao".
     * @return Valor do Banco da propriedade "Reconducao"
     */
    public Reconducao getReconducao() {
        return reconducao;
    }

    /**
     * Salva no banco passando o valor de reconducao.
     * @param reconducao Valor da Reconducao
     */
    public void setReconducao(final Reconducao reconducao) {
        this.reconducao = reconducao;
    }

    // Uses the same mapping, cascade and JSON rules as aposentadoria, with Reconducao owning the
    // foreign key.
    @OneToOne(
        mappedBy = "admissao",
        fetch = FetchType.LAZY,
        cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @JsonIgnore
    private Reconducao reconducao;

    /**
     * Busca no Banco o valor da propriedade "Pensionista".
     * @return Valor do Banco da propriedade "Pensionista"
     */
    public Pensionista getPensionista() {
        return pensionista;
    }

    /**
     * Salva no banco passando o valor de pensionista.
     * @param pensionista Valor da Pensionista
     */
    public void setPensionista(final Pensionista pensionista) {
        this.pensionista = pensionista;
    }

    // Uses the same mapping, cascade and JSON rules as aposentadoria, with Pensionista owning the
    // foreign key.
    @OneToOne(
        mappedBy = "admissao",
        fetch = FetchType.LAZY,
        cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    @JsonIgnore
    private Pensionista pensionista;

    /**
     * Busca no Banco o valor da propriedade "codigoLotacao".
     * @return Valor do Banco da propriedade "codigoLotacao"
     */
    public String getCodigoLotacao() {
        return codigoLotacao;
    }

    /**
     * Salva no banco passando o valor de codigoLotacao.
     * @param codigoLotacao Valor do Código da Lotação
     */
    public void setCodigoLotacao(final String codigoLotacao) {
        this.codigoLotacao = codigoLotacao;
    }

    // Not persisted by JPA; the stored link to the lotação is the idLotacao join column of
    // lotacao.
    @Transient
    public String codigoLotacao;

    /**
     * Busca no Banco o valor da propriedade "Lotacao".
     * @return Valor do Banco da propriedade "Lotacao"
     */
    public Lotacao getLotacao() {
        return lotacao;
    }

    /**
     * Salva no banco passando o valor de lotacao.
     * @param lotacao Valor da Lotacao
     */
    public void setLotacao(final Lotacao lotacao) {
        this.lotacao = lotacao;
    }

    // Merging an Admissao also merges this Lotacao, but persist does not cascade. An Admissao
    // being persisted must therefore refer to a Lotacao that is already stored.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idLotacao")
    @JayValNotNull(message = "O Campo 'Lotacao' não pode ser nulo!")
    private Lotacao lotacao;

    /**
     * Busca no Banco o valor da propriedade "numeroAto".
     * @return Valor do Banco da propriedade "numeroAto"
     */
    public String getNumeroAto() {
        return numeroAto;
    }

    /**
     * Salva no banco passando o valor de numeroAto.
     * @param numeroAto Valor do Número do Ato
     */
    public void setNumeroAto(final String numeroAto) {
        this.numeroAto = numeroAto;
    }

    // Not persisted by JPA. Together with tipoAto it mirrors the key attributes of ato, which is
    // stored only through idAto.
    @Transient
    public String numeroAto;

    /**
     * Busca no Banco o valor da propriedade "tipoAto".
     * @return Valor do Banco da propriedade "tipoAto"
     */
    public Integer getTipoAto() {
        return tipoAto;
    }

    /**
     * Salva no banco passando o valor de tipoAto.
     * @param tipoAto Valor do Tipo do Ato
     */
    public void setTipoAto(final Integer tipoAto) {
        this.tipoAto = tipoAto;
    }

    @Transient
    private Integer tipoAto;

    /**
     * Busca no Banco o valor da propriedade "Ato".
     * @return Valor do Banco da propriedade "Ato"
     */
    public Ato getAto() {
        return ato;
    }

    /**
     * Salva no banco passando o valor de ato.
     * @param ato Valor do Ato
     */
    public void setAto(final Ato ato) {
        this.ato = ato;
    }

    // keysType pairs with keys by position, so numeroAto is a String and tipoAto an Integer. The
    // class-level @SicapKey lists the same two attributes as ato.numeroAto and ato.tipoAto with
    // the same types, so a change to one pair means changing the other.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer" })
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;

    /**
     * Busca no Banco o valor da propriedade "cpfServidor".
     * @return Valor do Banco da propriedade "cpfServidor"
     */
    public String getCpfServidor() {
        return cpfServidor;
    }

    /**
     * Salva no banco passando o valor de cpfServidor.
     * @param cpfServidor Valor do CPF do Servidor
     */
    public void setCpfServidor(final String cpfServidor) {
        this.cpfServidor = cpfServidor;
    }

    // Not persisted by JPA; the stored link is the idServidor join column of servidor.
    @Transient
    public String cpfServidor;

    /**
     * Busca no Banco o valor da propriedade "Servidor".
     * @return Valor do Banco da propriedade "Servidor"
     */
    public Servidor getServidor() {
        return servidor;
    }

    /**
     * Salva no banco passando o valor de servidor.
     * @param servidor Valor do Servidor
     */
    public void setServidor(final Servidor servidor) {
        this.servidor = servidor;
    }

    // Uses the same cascade rule as lotacao: merge cascades and persist does not.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idServidor")
    @JayValNotNull(message = "O Campo 'Servidor' não pode ser nulo!")
    private Servidor servidor;

    /**
     * Busca no Banco o valor da propriedade "TipoAdmissao".
     * @return Valor do Banco da propriedade "TipoAdmissao"
     */
    public Integer getTipoAdmissao() {
        return tipoAdmissao;
    }

    /**
     * Salva no banco passando o valor de tipoAdmissao.
     * @param tipoAdmissao Valor do Tipo de Admissão
     */
    public void setTipoAdmissao(final Integer tipoAdmissao) {
        this.tipoAdmissao = tipoAdmissao;
    }

    @JayValEnum
    @JayValNotNull(message = "O Campo 'tipoAdmissao' não pode ser nulo!")
    private Integer tipoAdmissao;

    /**
     * Busca no Banco o valor da propriedade "NumeroEdital".
     * @return Valor do Banco da propriedade "NumeroEdital"
     */
    public String getNumeroEdital() {
        return numeroEdital;
    }

    /**
     * Salva no banco passando o valor de numeroEdital.
     * @param numeroEdital Valor do Número do Edital
     */
    public void setNumeroEdital(final String numeroEdital) {
        this.numeroEdital = numeroEdital;
    }

    // Must be exactly 10 characters, the same as the column length, and use the same
    // whitespace-then-digits pattern as matriculaServidor. "0000012345" passes, "12345" fails the
    // size check, and " 000012345" passes both checks. A null value passes, because neither check
    // applies to null.
    @Size(min = 10, max = 10, message = "O Campo 'numeroEdital' deve conter 10 caracteres!")
    @javax.validation.constraints.Pattern(
        regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+",
        message = "O Campo 'numeroEdital' deve conter apenas números!")
    @Column(length = 10)
    private String numeroEdital;

    /**
     * Busca no Banco o valor da propriedade "NumeroInscricao".
     * @return Valor do Banco da propriedade "NumeroInscricao"
     */
    public String getNumeroInscricao() {
        return numeroInscricao;
    }

    /**
     * Salva no banco passando o valor de numeroInscricao.
     * @param numeroInscricao Valor do Número da Inscrição
     */
    public void setNumeroInscricao(final String numeroInscricao) {
        this.numeroInscricao = numeroInscricao;
    }

    // Must be 5 to 10 characters, and the column is capped at 10. "01234" passes and "1234" fails.
    // Null passes these checks.
    @Size(min = 5, max = 10, message = "O Campo 'numeroInscricao' deve conter de 5 a 10 caracteres!")
    @javax.validation.constraints.Pattern(
        regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+",
        message = "O Campo 'numeroInscricao' deve conter apenas números!")
    @Column(length = 10)
    private String numeroInscricao;

    /**
     * Busca no Banco o valor da propriedade "codigoCargo".
     * @return Valor do Banco da propriedade "codigoCargo"
     */
    public String getCodigoCargo() {
        return codigoCargo;
    }

    /**
     * Salva no banco passando o valor de codigoCargo.
     * @param codigoCargo Valor do Código do Cargo
     */
    public void setCodigoCargo(final String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    // Not persisted by JPA; the stored link is the idCargo join column of cargo.
    @Transient
    public String codigoCargo;

    /**
     * Busca no Banco o valor da propriedade "Cargo".
     * @return Valor do Banco da propriedade "Cargo"
     */
    public Cargo getCargo() {
        return cargo;
    }

    /**
     * Salva no banco passando o valor de cargo.
     * @param cargo Valor da Cargo
     */
    public void setCargo(final Cargo cargo) {
        this.cargo = cargo;
    }

    // Uses the same cascade rule as lotacao: merge cascades and persist does not.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idCargo")
    @JayValNotNull(message = "O Campo 'Cargo' não pode ser nulo!")
    private Cargo cargo;

    /**
     * Busca no Banco o valor da propriedade "ProrrogacaoContrato".
     * @return Valor do Banco da propriedade "ProrrogacaoContrato"
     */
    public Integer getProrrogacaoContrato() {
        return prorrogacaoContrato;
    }

    /**
     * Salva no banco passando o valor de prorrogacaoContrato.
     * @param prorrogacaoContrato Valor da Prorrogação do Contrato
     */
    public void setProrrogacaoContrato(final Integer prorrogacaoContrato) {
        this.prorrogacaoContrato = prorrogacaoContrato;
    }

    @JayValEnum
    private Integer prorrogacaoContrato;

    /**
     * Busca no Banco o valor da propriedade "ContratoSuspenso".
     * @return Valor do Banco da propriedade "ContratoSuspenso"
     */
    public Integer getContratoSuspenso() {
        return contratoSuspenso;
    }

    /**
     * Salva no banco passando o valor de contratoSuspenso.
     * @param contratoSuspenso Valor do Contrato Suspenso
     */
    public void setContratoSuspenso(final Integer contratoSuspenso) {
        this.contratoSuspenso = contratoSuspenso;
    }

    @JayValEnum
    private Integer contratoSuspenso;

    /**
     * Busca no Banco o valor da propriedade "DataPosse".
     * @return Valor do Banco da propriedade "DataPosse"
     */
    public Date getDataPosse() {
        return dataPosse;
    }

    /**
     * Salva no banco passando o valor de dataPosse.
     * @param dataPosse Valor da Data da Posse
     */
    public void setDataPosse(final Date dataPosse) {
        this.dataPosse = dataPosse;
    }

    // java.sql.Date maps to a SQL DATE without needing @Temporal.
    @JayValNotNull(message = "O Campo 'dataPosse' não pode ser nulo!")
    private Date dataPosse;

    /**
     * Busca no Banco o valor da propriedade "DataExercicio".
     * @return Valor do Banco da propriedade "DataExercicio"
     */
    public Date getDataExercicio() {
        return dataExercicio;
    }

    /**
     * Salva no banco passando o valor de dataExercicio.
     * @param dataExercicio Valor da Data do Exercício
     */
    public void setDataExercicio(final Date dataExercicio) {
        this.dataExercicio = dataExercicio;
    }

    @JayValNotNull(message = "O Campo 'dataExercicio' não pode ser nulo!")
    private Date dataExercicio;

    /**
     * Busca no Banco o valor da propriedade "DataInicio".
     * @return Valor do Banco da propriedade "DataInicio"
     */
    public Date getDataInicio() {
        return dataInicio;
    }

    /**
     * Salva no banco passando o valor de dataInicio.
     * @param dataInicio Valor da Data de Início
     */
    public void setDataInicio(final Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    @JayValNotNull(message = "O Campo 'dataInicio' não pode ser nulo!")
    private Date dataInicio;

    /**
     * Busca no Banco o valor da propriedade "DataFim".
     * @return Valor do Banco da propriedade "DataFim"
     */
    public Date getDataFim() {
        return dataFim;
    }

    /**
     * Salva no banco passando o valor de dataFim.
     * @param dataFim Valor da Data Final
     */
    public void setDataFim(final Date dataFim) {
        this.dataFim = dataFim;
    }

    // Unlike the other three dates, this one carries no @JayValNotNull.
    private Date dataFim;

    /**
     * Busca no Banco o valor da propriedade "ContratoValor".
     * @return Valor do Banco da propriedade "ContratoValor"
     */
    public BigDecimal getContratoValor() {
        return contratoValor;
    }

    /**
     * Salva no banco passando o valor de contratoValor.
     * @param contratoValor Valor do Contrato
     */
    public void setContratoValor(final BigDecimal contratoValor) {
        this.contratoValor = contratoValor;
    }

    // @DecimalMin is inclusive by default, so 0.01 is the smallest accepted value, while 0.00 and
    // 0.005 fail; null passes. The column holds 18 digits with 2 after the point, which leaves 16
    // before it.
    @DecimalMin(value = "0.01", message = "O campo 'contratoValor' deve ser maior do que 0!")
    @Column(precision = 18, scale = 2)
    private BigDecimal contratoValor;

    /**
     * Busca no Banco o valor da propriedade "ContratoMotivo".
     * @return Valor do Banco da propriedade "ContratoMotivo"
     */
    public String getContratoMotivo() {
        return contratoMotivo;
    }

    /**
     * Salva no banco passando o valor de contratoMotivo.
     * @param contratoMotivo Valor do Contrato Motivo
     */
    public void setContratoMotivo(final String contratoMotivo) {
        this.contratoMotivo = contratoMotivo;
    }

    // The validation limit equals the column length, so any value that validation accepts fits the
    // column.
    @Column(length = 60)
    @Size(max = 60, message =
        "O Campo 'contratoMotivo' deve conter no máximo 60 caracteres!")
    private String contratoMotivo;

    /**
     * Busca no Banco o valor da propriedade "CnpjOrgaoOrigemCedido".
     * @return Valor do Banco da propriedade "CnpjOrgaoOrigemCedido"
     */
    public String getCnpjOrgaoOrigemCedido() {
        return cnpjOrgaoOrigemCedido;
    }

    /**
     * Salva no banco passando o valor de cnpjOrgaoOrigemCedido.
     * @param cnpjOrgaoOrigemCedido Valor do CNPJ do Órgão de Origem do Cedido
     */
    public void setCnpjOrgaoOrigemCedido(final String cnpjOrgaoOrigemCedido) {
        this.cnpjOrgaoOrigemCedido = cnpjOrgaoOrigemCedido;
    }

    // Must be exactly 14 characters and digits only. A CNPJ written with dots, slash and hyphen is
    // 18 characters long and fails both checks, so only the bare 14-digit form is accepted. Null
    // passes.
    @Size(min = 14, max = 14, message
        = "O Campo 'cnpjOrgaoOrigemCedido' deve conter 14 caracteres!")
    @javax.validation.constraints.Pattern(
        regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*"
            + "[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+",
        message = "O Campo 'cnpjOrgaoOrigemCedido' deve conter apenas números!")
    @Column(length = 14)
    private String cnpjOrgaoOrigemCedido;

    /**
     * Busca no Banco o valor da propriedade "CessaoCnpjOrgaoRemuneracao".
     * @return Valor do Banco da propriedade "CessaoCnpjOrgaoRemuneracao"
     */
    public String getCessaoCnpjOrgaoRemuneracao() {
        return cessaoCnpjOrgaoRemuneracao;
    }

    /**
     * Salva no banco passando o valor de cessaoCnpjOrgaoRemuneracao.
     * @param cessaoCnpjOrgaoRemuneracao Valor do CNPJ do Orgão de Remuneracão da Cessão
     */
    public void setCessaoCnpjOrgaoRemuneracao(final String cessaoCnpjOrgaoRemuneracao) {
        this.cessaoCnpjOrgaoRemuneracao = cessaoCnpjOrgaoRemuneracao;
    }

    // Follows the same 14-character, digits-only rule as cnpjOrgaoOrigemCedido, and null passes.
    @Size(min = 14, max = 14, message
        = "O Campo 'cessaoCnpjOrgaoRemuneracao' deve conter 14 caracteres!")
    @javax.validation.constraints.Pattern(
        regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*"
            + "[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+",
        message = "O Campo 'cessaoCnpjOrgaoRemuneracao' deve conter apenas números!")
    @Column(length = 14)
    private String cessaoCnpjOrgaoRemuneracao;

    /**
     * Busca no Banco o valor da propriedade "EfetivoEmpregoPublico".
     * @return Valor do Banco da propriedade "EfetivoEmpregoPublico"
     */
    public Integer getEfetivoEmpregoPublico() {
        return efetivoEmpregoPublico;
    }

    /**
     * Salva no banco passando o valor de efetivoEmpregoPublico.
     * @param efetivoEmpregoPublico Valor do Efetivo Emprego Público
     */
    public void setEfetivoEmpregoPublico(final Integer efetivoEmpregoPublico) {
        this.efetivoEmpregoPublico = efetivoEmpregoPublico;
    }

    @JayValEnum
    private Integer efetivoEmpregoPublico;

    /**
     * Busca no Banco o valor da propriedade "FormaEmpregoPublico".
     * @return Valor do Banco da propriedade "FormaEmpregoPublico"
     */
    public Integer getFormaEmpregoPublico() {
        return formaEmpregoPublico;
    }

    /**
     * Salva no banco passando o valor de formaEmpregoPublico.
     * @param formaEmpregoPublico Forma do Emprego Público
     */
    public void setFormaEmpregoPublico(final Integer formaEmpregoPublico) {
        this.formaEmpregoPublico = formaEmpregoPublico;
    }

    @JayValEnum
    private Integer formaEmpregoPublico;

    /**
     * Busca no Banco o valor da propriedade "PrevidenciaRequisitado".
     * @return Valor do Banco da propriedade "PrevidenciaRequisitado"
     */
    public Integer getPrevidenciaRequisitado() {
        return previdenciaRequisitado;
    }

    /**
     * Salva no banco passando o valor de previdenciaRequisitado.
     * @param previdenciaRequisitado Previdência do Requisitado
     */
    public void setPrevidenciaRequisitado(final Integer previdenciaRequisitado) {
        this.previdenciaRequisitado = previdenciaRequisitado;
    }

    @JayValEnum
    private Integer previdenciaRequisitado;

    /**
     * Busca no Banco o valor da propriedade "cnpjRppsRequisitado".
     * @return Valor do Banco da propriedade "cnpjRppsRequisitado"
     */
    public String getCnpjRppsRequisitado() {
        return cnpjRppsRequisitado;
    }

    /**
     * Salva no banco passando o valor de cnpjRppsRequisitado.
     * @param cnpjRppsRequisitado CNPJ do Rpps do Requisitado
     */
    public void setCnpjRppsRequisitado(final String cnpjRppsRequisitado) {
        this.cnpjRppsRequisitado = cnpjRppsRequisitado;
    }

    // Follows the same 14-character, digits-only rule as cnpjOrgaoOrigemCedido, and null passes.
    @Size(min = 14, max = 14, message
        = "O Campo 'cnpjRppsRequisitado' deve conter 14 caracteres!")
    @javax.validation.constraints.Pattern(
        regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*"
            + "[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+",
        message = "O Campo 'cnpjRppsRequisitado' deve conter apenas números!")
    @Column(length = 14)
    private String cnpjRppsRequisitado;

    /**
     * Busca no Banco o valor da propriedade "Observacao".
     * @return Valor do Banco da propriedade "Observacao"
     */
    public String getObservacao() {
        return observacao;
    }

    /**
     * Salva no banco passando o valor de observacao.
     * @param observacao Valor da Observação
     */
    public void setObservacao(final String observacao) {
        this.observacao = observacao;
    }

    // Only the column length bounds this field; no validation annotation limits its size.
    @Column(length = 200)
    private String observacao;

    /**
     * Enumerador contendo os tipos de admissões.
     */
    public enum TipoAdmissao implements DefaultEnum<TipoAdmissao> {
        /**
         * Efetivo.
         */
        Efetivo(1, "1 - Efetivo"),
        /**
         * Comissionado.
         */
        Comissionado(2, "2 - Comissionado"),
        /**
         * Contratado.
         */
        Contratado(3, "3 - Contratado"),
        /**
         * Contratado por Processo Seletivo.
         */
        ContratadoProcessoSeletivo(4, "4 - Contratado Por Processo Seletivo"),
        /**
         * Eletivo.
         */
        Eletivo(5, "5 - Eletivo"),
        /**
         * Estagiário.
         */
        Estagiario(6, "6 - Estagiário"),
        /**
         * Estabilizado.
         */
        Estabilizado(7, "7 - Estabilizado"),
        /**
         * Requisitado.
         */
        Requisitado(8, "8 - Requisitado");

        private final Integer valor;
        private final String label;

        /**
         * Codes run from 1 to 8, one above each ordinal, and every label begins with its code; for
         * example, Requisitado has code 8 and the label "8 - Requisitado".
         */
        TipoAdmissao(final Integer valorOpcao, final String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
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
            // Returns the numeric code rather than the constant name, so Requisitado prints as
            // "8", while name() still gives "Requisitado".
            return Integer.toString(valor);
        }
    }

    /**
     * Enumerador com valor de prorrogação do Contrato.
     */
    public enum ProrrogacaoContrato implements DefaultEnum<ProrrogacaoContrato> {
        /**
         * Sim.
         */
        Sim(1, "1 - Sim"),
        /**
         * Não.
         */
        Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        /**
         * Sim is declared first, so its ordinal is 0 while its valor is 1, and Nao has ordinal 1
         * with valor 0. Read the code through getValor(), never ordinal().
         */
        ProrrogacaoContrato(final Integer valorOpcao, final String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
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
            // Returns "1" for Sim and "0" for Nao, not the constant name.
            return Integer.toString(valor);
        }
    }

    /**
     * Enumerador com valor de contrato Suspenso.
     */
    public enum ContratoSuspenso implements DefaultEnum<ContratoSuspenso> {
        /**
         * Sim.
         */
        Sim(1, "1 - Sim"),
        /**
         * Não.
         */
        Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        /**
         * Ordinal and valor are swapped for Sim and Nao here too, so Sim has ordinal 0 and valor
         * 1.
         */
        ContratoSuspenso(final Integer valorOpcao, final String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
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

    /**
     * Enumerador com valor de Emprego efetivo Público.
     */
    public enum EfetivoEmpregoPublico implements DefaultEnum<EfetivoEmpregoPublico> {
        /**
         * Sim.
         */
        Sim(1, "1 - Sim"),
        /**
         * Não.
         */
        Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        /**
         * Ordinal and valor are swapped for Sim and Nao here too, so Sim has ordinal 0 and valor
         * 1.
         */
        EfetivoEmpregoPublico(final Integer valorOpcao, final String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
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

    /**
     * Enumerador com valor de forma do Emprego Público.
     */
    public enum FormaEmpregoPublico implements DefaultEnum<FormaEmpregoPublico> {
        /**
         * Servidor efetivo Federal com afastamento do cargo.
         */
        EfetivoFederalComAfastamento(1, "1 - Servidor efetivo Federal com afastamento do cargo"),
        /**
         * Servidor efetivo Federal com acumulação de cargo.
         */
        EfetivoFederalComAcumulacao(2, "2 - Servidor efetivo Federal com acumulação de cargo"),
        /**
         * Servidor efetivo Estadual com afastamento do cargo.
         */
        EfetivoEstadualComAfastamento(3, "3 - Servidor efetivo Estadual com afastamento do cargo"),
        /**
         * Servidor efetivo Estadual com acumulação de cargo.
         */
        EfetivoEstadualComAcumulacao(4, "4 - Servidor efetivo Estadual com acumulação de cargo"),
        /**
         * Servidor efetivo Municipal com afastamento do cargo.
         */
        EfetivoMunicipalComAfastamento(5, "5 - Servidor efetivo Municipal com afastamento do cargo"),
        /**
         * Servidor efetivo Municipal com acumulação de cargo.
         */
        EfetivoMunicipalComAcumulacao(6, "6 - Servidor efetivo Municipal com acumulação de cargo");

        private final Integer valor;
        private final String label;

        /**
         * Codes run from 1 to 6, one above each ordinal. Odd codes are the afastamento cases and
         * even codes the acumulação cases, pairing as Federal 1 and 2, Estadual 3 and 4, and
         * Municipal 5 and 6.
         */
        FormaEmpregoPublico(final Integer valorOpcao, final String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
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

    /**
     * Enumerador com o regime de previdência do Requisitado.
     */
    public enum PrevidenciaRequisitado implements DefaultEnum<PrevidenciaRequisitado> {
        /**
         * Requisitado Vinculado a RPPS outro ente.
         */
        RPPS(1, "1 - Requisitado Vinculado a RPPS outro ente"),
        /**
         * Requisitado Vinculado a RGPS.
         */
        RGPS(2, "2 - Requisitado Vinculado a RGPS");

        private final Integer valor;
        private final String label;

        /**
         * RPPS has code 1 and RGPS code 2, one above each ordinal.
         */
        PrevidenciaRequisitado(final Integer valorOpcao, final String labelOpcao) {
            valor = valorOpcao;
            label = labelOpcao;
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
            // Returns the numeric code, so RGPS prints as "2".
            return Integer.toString(valor);
        }
    }
}
