/*
 * Persistent record of one budget-alteration decree line that points to six reference entities:
 * órgão, unidade orçamentária, programa, ação, fonte de recurso and rubrica de despesa. It also
 * holds document numbering, dates, a value, a type and a phase. Each of the six links comes as a
 * pair: a public transient String id that JPA does not store, and a private ManyToOne reference
 * written to the matching id-named join column. The allowed codes for tipo and fase come from the
 * nested Tipo and Fase enums, while idFuncao and idSubFuncao are plain Integers. Accessors copy
 * values unchecked, except that getFase and setFase unbox and box the Integer fase.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.Acao;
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
import javax.validation.constraints.Size;

/**
 * The key combines twelve names: the six relation ids reached through their reference fields, the
 * função and subfunção codes, and four document fields. The relationship list names the same six
 * entity types. The key is split across three concatenated literals, so each literal must keep its
 * trailing ", " or two names would run together.
 */
@Entity
@SicapKey(keys = "orgao.idOrgao, unidadeOrcamentaria.idUnidadeOrcamentaria, idFuncao, idSubFuncao, "
        + "programa.idPrograma, acao.idAcao, fonteRecurso.idFonteRecurso, rubricaDespesa.idRubricaDespesa, "
        + "numeroDocumento, dataDocumento, data, numero"
, relationship = {"Orgao", "UnidadeOrcamentaria", "Programa", "Acao", "FonteRecurso", "RubricaDespesa"})
public class DecretoAlteracaoOrcamentaria extends DefaultEntity {

    private static final long serialVersionUID = 8948841151109471880L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    // Here not-null is checked on the transient id only; the orgao reference below has no null
    // annotation, unlike programa, acao, rubricaDespesa and fonteRecurso.
    @Transient
    @JayValNotNull(message = "O Campo 'idOrgao' não pode ser nulo!")
    public String idOrgao;
    @ManyToOne
    @JoinColumn(name = "idOrgao")
    private Orgao orgao;
    // Same pattern as idOrgao: the transient id is checked for null, but the unidadeOrcamentaria
    // reference below is not.
    @Transient
    @JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
    public String idUnidadeOrcamentaria;
    @ManyToOne
    @JoinColumn(name = "idUnidadeOrcamentaria")
    private UnidadeOrcamentaria unidadeOrcamentaria;
    // Carries JayValEnum but, unlike tipo and fase, no JayValNotNull; the same holds for
    // idSubFuncao.
    @JayValEnum
    private Integer idFuncao;
    @JayValEnum
    private Integer idSubFuncao;
    @Transient
    @JayValNotNull(message = "O Campo 'idPrograma' não pode ser nulo!")
    public String idPrograma;
    @ManyToOne
    @JoinColumn(name = "idPrograma")
    @JayValNotNull(message = "O Campo 'idPrograma' não pode ser nulo!")
    private Programa programa;
    @Transient
    @JayValNotNull(message = "O Campo 'idAcao' não pode ser nulo!")
    public String idAcao;
    @ManyToOne
    @JoinColumn(name = "idAcao")
    @JayValNotNull(message = "O Campo 'idAcao' não pode ser nulo!")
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
    // The column length of 15 matches the Size maximum. Size treats null as valid, so only an
    // empty value or one longer than 15 characters fails, for example a 16-character document
    // number.
    @Column(length = 15)
    @Size(min = 1, max = 15, message = "O campo 'numeroDocumento' deve conter de 1 a 15 caracteres!")
    private String numeroDocumento;
    @JayValNotNull(message = "O campo 'dataDocumento' não pode ser nulo!")
    private Date dataDocumento;
    @JayValNotNull(message = "O campo 'data' não pode ser nulo!")
    private Date data;
    // Same rule with a limit of 5, so "12345" passes while "123456" has six characters and fails.
    @Column(length = 5)
    @Size(min = 1, max = 5, message = "O campo 'numero' deve conter de 1 a 5 caracteres!")
    private String numero;
    // Stored as a String although Tipo codes are ints; Tipo.toString gives the unpadded code, such
    // as "1", whereas the labels start with "01".
    @JayValEnum
    @JayValNotNull
    private String tipo;
    // Precision 18 with scale 2 allows 16 integer digits and 2 decimals, for example
    // 9999999999999999.99.
    @JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
    @Column(precision = 18, scale = 2)
    private BigDecimal valor;
    // Declared as Integer, so it can hold null, but its accessors work with int.
    @JayValEnum
    @JayValNotNull
    private Integer fase;

    public String getIdOrgao() {
        return idOrgao;
    }

    public void setIdOrgao(String idOrgao) {
        this.idOrgao = idOrgao;
    }

    public Orgao getOrgao() {
        return orgao;
    }

    public void setOrgao(Orgao orgao) {
        this.orgao = orgao;
    }

    public String getIdUnidadeOrcamentaria() {
        return idUnidadeOrcamentaria;
    }

    public void setIdUnidadeOrcamentaria(String idUnidadeOrcamentaria) {
        this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
    }

    public UnidadeOrcamentaria getUnidadeOrcamentaria() {
        return unidadeOrcamentaria;
    }

    public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
        this.unidadeOrcamentaria = unidadeOrcamentaria;
    }

    public Integer getIdFuncao() {
        return idFuncao;
    }

    public void setIdFuncao(Integer idFuncao) {
        this.idFuncao = idFuncao;
    }

    public Integer getIdSubFuncao() {
        return idSubFuncao;
    }

    public void setIdSubFuncao(Integer idSubFuncao) {
        this.idSubFuncao = idSubFuncao;
    }

    public String getIdPrograma() {
        return idPrograma;
    }

    public void setIdPrograma(String idPrograma) {
        this.idPrograma = idPrograma;
    }

    public Programa getPrograma() {
        return programa;
    }

    public void setPrograma(Programa programa) {
        this.programa = programa;
    }

    public String getIdAcao() {
        return idAcao;
    }

    public void setIdAcao(String idAcao) {
        this.idAcao = idAcao;
    }

    public Acao getAcao() {
        return acao;
    }

    public void setAcao(Acao acao) {
        this.acao = acao;
    }

    public String getIdRubricaDespesa() {
        return idRubricaDespesa;
    }

    public void setIdRubricaDespesa(String idRubricaDespesa) {
        this.idRubricaDespesa = idRubricaDespesa;
    }

    public RubricaDespesa getRubricaDespesa() {
        return rubricaDespesa;
    }

    public void setRubricaDespesa(RubricaDespesa rubricaDespesa) {
        this.rubricaDespesa = rubricaDespesa;
    }

    public String getIdFonteRecurso() {
        return idFonteRecurso;
    }

    public void setIdFonteRecurso(String idFonteRecurso) {
        this.idFonteRecurso = idFonteRecurso;
    }

    public FonteRecurso getFonteRecurso() {
        return fonteRecurso;
    }

    public void setFonteRecurso(FonteRecurso fonteRecurso) {
        this.fonteRecurso = fonteRecurso;
    }

    public String getNumeroDocumento() {
        return numeroDocumento;
    }

    public void setNumeroDocumento(String numeroDocumento) {
        this.numeroDocumento = numeroDocumento;
    }

    public Date getDataDocumento() {
        return dataDocumento;
    }

    public void setDataDocumento(Date dataDocumento) {
        this.dataDocumento = dataDocumento;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    // Returns int by unboxing the field, so a null fase throws NullPointerException here.
    public int getFase() {
        return fase;
    }

    // The int parameter is autoboxed, so null cannot be stored through this setter.
    public void setFase(int fase) {
        this.fase = fase;
    }

    // Seventeen constants with codes 1 to 17 in declaration order: codes 1 to 5 are suplementação
    // and 6 to 10 créditos especiais. The labels, not the constant names, show that 16 and 17 are
    // the increase and reduction sides of remanejamento.
    public static enum Tipo implements DefaultEnum<Tipo> {

        SuplementacaoSuperavitFinanceiro(1, "01 - Suplementação - Superávit Financeiro"),
        SuplementacaoExcessoDeArrecadacao(2, "02 - Suplementação - Excesso de Arrecadação"),
        SuplementacaoAnulacaoDeDoacoesAumento(3, "03 - Suplementação - Anulação de Dotação - Aumento"),
        SuplementacaoAnulacaoDeDoacoesReducao(4, "04 - Suplementação - Anulação de Dotação - Redução"),
        SuplementacaoOperacaoDeCredito(5, "05 - Suplementação - Operação de Crédito"),
        CreditosEspeciaisSuperavitFinanceiro(6, "06 - Créditos Especiais - Superávit Financeiro"),
        CreditosEspeciaisExcessoDeArrecadacao(7, "07 - Créditos Especiais - Excesso de Arrecadação"),
        CreditosEspeciaisAnulacaoDeDoacoesAumento(8, "08 - Crédito Especiais - Anulação de Dotações - Aumento"),
        CreditosEspeciaisAnulacaoDeDoacoesAnulacao(9, "09 - Crédito Especiais - Anulação de Dotações - Redução"),
        CreditosEspeciaisOperacaoDeCredito(10, "10 - Créditos Especiais - Operação de Crédito "),
        Extraordinario(11, "11 - Extraordinário"),
        ReversaoDeLimitacao(12, "12 - Reversão de Limitação Empenho"),
        CorrecaoDoOrcamento(13, "13 - Correção do Orçamento"),
        AumentoPorMovimentacaoOrcamentariaQDD(14, "14 - Aumento por Movimentação Orçamentária do QDD"),
        ReducaoPorMovimentacaoOrcamentariaQDD(15, "15 - Redução por Movimentação Orçamentária do QDD"),
        Remanejamento(16, "16 - Remanejamento - Aumento"),
        Transferencia(17, "17 - Remanejamento - Redução");

        private final int valor;
        private final String label;

        private Tipo(int valor, String label) {
            this.valor = valor;
            this.label = label;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        /**
         * Returns only the code, for example SuplementacaoSuperavitFinanceiro gives "1", not "01".
         */
        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

    // Codes for the fase field: 1 for emissão and 2 for anulação.
    public static enum Fase implements DefaultEnum<Fase> {

        Emissao(1, "1 - Emissão"),
        Anulacao(2, "2 - Anulação");

        private final int valor;
        private final String label;

        private Fase(int valor, String label) {
            this.valor = valor;
            this.label = label;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        /**
         * Returns only the code, for example Anulacao gives "2".
         */
        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }
}
