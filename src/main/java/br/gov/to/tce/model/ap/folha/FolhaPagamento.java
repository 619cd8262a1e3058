/*
 * Describes one payroll entry as a JPA entity, linked to an Admissao and a FolhaItem, with
 * amounts, rates, bases and coded settings, plus three nested enums that supply integer codes and
 * labels for the coded fields. Four transient fields (matriculaServidor, numeroAto, tipoAto,
 * codigoCargo) carry the keys that the SicapKey on admissao names, and codigoFolhaItem sits beside
 * folhaItem in the same way. No code in the class copies values between these key fields and the
 * related objects, so callers must keep them consistent. Beyond that the class holds only plain
 * accessors and declarative annotations, with no logic of its own.
 */
package br.gov.to.tce.model.ap.folha;

import br.gov.to.tce.annotation.JayValDecimalMin;
import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValMaxSize;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.JayValPattern;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.pessoal.Admissao;
import br.gov.to.tce.model.ap.relacional.FolhaItem;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Classe que gerencia a entidade FolhaPagamento.
 */
@Entity
@Table(name = "FolhaPagamento")
@SicapKey(
        keys = "matriculaServidor, codigoFolhaItem, competencia",
        keysType = {"String", "String", "String"},
        keysJson = "'matriculaServidor-numeroAto-tipoAto-codigoCargo', idAdmissaoFolha, 'codigoFolhaItem', codigoFolhaItem ",
        relationship = {"Admissao", "Admissao.Ato", "Admissao.Cargo", "FolhaItem"},
        select = "Admissao.matriculaServidor, "
                + "atoAdmissao.numeroAto, atoAdmissao.tipoAto, "
                + "cargoAdmissao.codigoCargo, "
                + "FolhaItem.codigoFolhaItem, "
                + "tipoFolha, "
                + "dbo.dateXML(FolhaPagamento.competencia) as competencia, "
                + "valor, complemento, aliquotaDesconto, aliquotaDescontoPrevidenciario, baseDescontoPrevidenciario, baseDescontoIr, regimePrevidenciario, "
                + "referenciaSalarial, observacao, jornadaSemanal, descricaoJornadaSemanal")
public class FolhaPagamento extends DefaultEntity {

    // Keeping this value fixed keeps serialized instances compatible after the class is
    // recompiled.
    private static final long serialVersionUID = -7329352734136088509L;
    
    // Appears in the class-level keysJson expression between the quoted key-name text and
    // 'codigoFolhaItem'; nothing here derives it, so it stays null until setIdAdmissaoFolha is
    // called.
    private  String idAdmissaoFolha;
    // JPA maps no column for this field; it is the first key in both the class-level SicapKey and
    // the one on admissao, so it must match the linked Admissao by hand.
    @Transient
     
    @JayValNotNull(message = "O Campo 'matriculaServidor' não pode ser nulo!")
    private String matriculaServidor;
    // Second key of the SicapKey on admissao, where keysType declares it a String; like the other
    // transient keys it is filled independently of the admissao object.
    @Transient
     
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAto;
    // Integer to match the "Integer" entry in keysType of the SicapKey on admissao; the other
    // three keys there are Strings.
    @Transient
   
    @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
    private Integer tipoAto;
    // Last of the four admissao keys, in the same position as in that annotation's keys list.
    @Transient
    
    @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
    public String codigoCargo;
    // Merging a FolhaPagamento also merges its Admissao, joined through the idAdmissao foreign-key
    // column; the keys order matches keysType element by element.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAdmissao")
    @SicapKey(
            keys = "matriculaServidor, numeroAto, tipoAto, codigoCargo",
            keysType = {"String", "String", "Integer", "String"})
    
    private Admissao admissao;
    
    // Unlike the four fields above it has no @Transient; it is the second key of the class-level
    // SicapKey and appears in keysJson both quoted and as a value.
    @JayValNotNull(message = "O Campo 'codigoFolhaItem' não pode ser nulo!")
    public String codigoFolhaItem;
    // Merge cascades to the FolhaItem, joined through idFolhaItem; unlike admissao it carries no
    // SicapKey of its own.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idFolhaItem")
    
    private FolhaItem folhaItem;
     
    // Stored as a raw Integer; the nested TipoFolha enum defines codes 1 to 14 through getValor.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'tipoFolha' não pode ser nulo!")
    private Integer tipoFolha;
    
     // The class-level select passes this column through dbo.dateXML and aliases the result back
     // to competencia.
     @JayValNotNull(message = "O Campo 'competencia' não pode ser nulo!")
    private Date competencia;
    
     // Precision 18 with scale 2 allows 16 digits before the point, so the largest magnitude is
     // 9999999999999999.99.
     @JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
    @Column(precision = 18, scale = 2)
    private BigDecimal valor;
    
    // Column length 150 equals the upper bound in the annotation, so values allowed through the
    // check fit the column.
    @JayValMaxSize(minValue = 1, maxValue = 150, message = "O Campo 'complemento' deve conter de 1 a 150 caracteres!")
    @Column(length = 150)
    private String complemento;
    
    // Carries a minimum-value check but, unlike valor, no JayValNotNull annotation.
    @JayValDecimalMin(message = "O campo 'aliquotaDesconto' deve ser maior do que 0!")
    @Column(precision = 18, scale = 2)
    private BigDecimal aliquotaDesconto;
     
    @JayValDecimalMin(message = "O campo 'aliquotaDescontoPrevidenciario' deve ser maior do que 0!")
    @Column(precision = 18, scale = 2)
    private BigDecimal aliquotaDescontoPrevidenciario;
    
    // Only column sizing applies here; no JayVal annotation constrains this base.
    @Column(precision = 18, scale = 2)
    private BigDecimal baseDescontoPrevidenciario;
    
    @Column(precision = 18, scale = 2)
    private BigDecimal baseDescontoIr;
  
    // The nested RegimePrevidenciario enum defines codes 1 to 4 for this Integer.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'regimePrevidenciario' não pode ser nulo!")
    private Integer regimePrevidenciario;
    
    // Limited only by the 30-character column; no JayVal size check is declared.
    @Column(length = 30)
    private String referenciaSalarial;
    
    // Bounds of 1 to 200 match the column length of 200.
    @JayValMaxSize(minValue = 1, maxValue = 200, message = "O Campo 'observacao' deve conter de 1 a 200 caracteres!")
    @Column(length = 200)
    private String observacao;
    
    // The nested JornadaSemanal enum defines codes 1 to 6 and 9 for this Integer.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'jornadaSemanal' não pode ser nulo!")
    private Integer jornadaSemanal;
    
    // The expression allows leading whitespace, then up to nine optional digits, then at least one
    // digit; with exactly 2 characters, "40" and " 8" satisfy both checks while "4a" fails the
    // pattern.
    @JayValMaxSize(minValue = 2, maxValue = 2, message = "O Campo 'descricaoJornadaSemanal' deve conter 2 caracteres!")
    @JayValPattern(regex = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'descricaoJornadaSemanal' deve conter apenas números!")
    @Column(length = 2)
    private String descricaoJornadaSemanal;

    public String getIdAdmissaoFolha() {
        return idAdmissaoFolha;
    }

    public void setIdAdmissaoFolha(String idAdmissaoFolha) {
        this.idAdmissaoFolha = idAdmissaoFolha;
    }
    
    // JPA requires a no-argument constructor to instantiate entities when loading them.
    public FolhaPagamento() {
    }

    // Builds an instance that carries only an id, passed to the inherited setId, with every other
    // field null.
    public FolhaPagamento(BigInteger id) {
        setId(id);
    }

    public String getMatriculaServidor() {
        return matriculaServidor;
    }

    public void setMatriculaServidor(String matriculaServidor) {
        this.matriculaServidor = matriculaServidor;
    }

    public String getNumeroAto() {
        return numeroAto;
    }

    public void setNumeroAto(String numeroAto) {
        this.numeroAto = numeroAto;
    }

    public Integer getTipoAto() {
        return tipoAto;
    }

    public void setTipoAto(Integer tipoAto) {
        this.tipoAto = tipoAto;
    }

    public String getCodigoCargo() {
        return codigoCargo;
    }

    public void setCodigoCargo(String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    public Admissao getAdmissao() {
        return admissao;
    }

    // Replacing the Admissao does not touch matriculaServidor, numeroAto, tipoAto or codigoCargo,
    // which must be updated separately.
    public void setAdmissao(Admissao admissao) {
        this.admissao = admissao;
    }

    public String getCodigoFolhaItem() {
        return codigoFolhaItem;
    }

    public void setCodigoFolhaItem(String codigoFolhaItem) {
        this.codigoFolhaItem = codigoFolhaItem;
    }

    public FolhaItem getFolhaItem() {
        return folhaItem;
    }

    // Likewise codigoFolhaItem is not refreshed from the new FolhaItem.
    public void setFolhaItem(FolhaItem folhaItem) {
        this.folhaItem = folhaItem;
    }

    public Integer getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(Integer tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    public Date getCompetencia() {
        return competencia;
    }

    public void setCompetencia(Date competencia) {
        this.competencia = competencia;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public BigDecimal getAliquotaDesconto() {
        return aliquotaDesconto;
    }

    public void setAliquotaDesconto(BigDecimal aliquotaDesconto) {
        this.aliquotaDesconto = aliquotaDesconto;
    }

    public BigDecimal getAliquotaDescontoPrevidenciario() {
        return aliquotaDescontoPrevidenciario;
    }

    public void setAliquotaDescontoPrevidenciario(BigDecimal aliquotaDescontoPrevidenciario) {
        this.aliquotaDescontoPrevidenciario = aliquotaDescontoPrevidenciario;
    }

    public BigDecimal getBaseDescontoPrevidenciario() {
        return baseDescontoPrevidenciario;
    }

    public void setBaseDescontoPrevidenciario(BigDecimal baseDescontoPrevidenciario) {
        this.baseDescontoPrevidenciario = baseDescontoPrevidenciario;
    }

    public BigDecimal getBaseDescontoIr() {
        return baseDescontoIr;
    }

    public void setBaseDescontoIr(BigDecimal baseDescontoIr) {
        this.baseDescontoIr = baseDescontoIr;
    }

    public Integer getRegimePrevidenciario() {
        return regimePrevidenciario;
    }

    public void setRegimePrevidenciario(Integer regimePrevidenciario) {
        this.regimePrevidenciario = regimePrevidenciario;
    }

    public String getReferenciaSalarial() {
        return referenciaSalarial;
    }

    public void setReferenciaSalarial(String referenciaSalarial) {
        this.referenciaSalarial = referenciaSalarial;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Integer getJornadaSemanal() {
        return jornadaSemanal;
    }

    public void setJornadaSemanal(Integer jornadaSemanal) {
        this.jornadaSemanal = jornadaSemanal;
    }

    public String getDescricaoJornadaSemanal() {
        return descricaoJornadaSemanal;
    }

    public void setDescricaoJornadaSemanal(String descricaoJornadaSemanal) {
        this.descricaoJornadaSemanal = descricaoJornadaSemanal;
    }

    //######################## Enums ######################################
    public static enum TipoFolha implements DefaultEnum<TipoFolha> {

        /**
         * Codes run 1 to 14 in declaration order, and each label starts with its own code.
         */
        VencimentoPrincipal(1, "1 - Vencimento principal"),
        Ferias(2, "2 - Férias"),
        FeriasIndenizatorias(3, "3 - Férias indenizatórias"),
        DeciomoTerceiroSalario(4, "4 - 13° Salário"),
        AuxilioAlimentacao(5, "5 - Auxílio Alimentação"),
        AuxilioCreche(6, "6 - Auxílio creche"),
        AuxilioMoradia(7, "7 - Auxílio Moradia"),
        Indenizatorias(8, "8 - Indenizatórias"),
        Instrutoria(9, "9 - Instrutoria"),
        DecisaoJudicial(10, "10 - Decisão Judicial"),
        PAE(11, "11 - PAE - Programa de aposentadoria"),
        FolhaComplementar(12, "12 - Folha complementar - Outros"),
        Rescisao(13, "13 - Rescisão"),
        FolhaConcessorios(14, "14 - Folha de Concessórios");
        /**
         * Integer code returned by getValor; the label is kept separately for display.
         */
        private final Integer valor;
        private final String label;

        private TipoFolha(Integer valorOpcao, String labelOpcao) {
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

        /**
         * Returns the code, not the label or the constant name, so Rescisao prints "13"; use
         * getLabel for readable text.
         */
        @Override
        public String toString() {
            return Integer.toString(valor);
        }

    }

    public static enum RegimePrevidenciario implements DefaultEnum<RegimePrevidenciario> {

        /**
         * Codes 1 to 4 in declaration order, each label prefixed with its code.
         */
        RGPS(1, "1 - Regime Geral de Previdência"),
        RPPS(2, "2 - Regime Próprio de Previdência"),
        RPPSOutros(3, "3 - RPPS outros Entes"),
        FPSM(4, "4 - Fundo de Proteção Social dos Militares");
        private final Integer valor;
        private final String label;

        private RegimePrevidenciario(Integer valorOpcao, String labelOpcao) {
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
            // RPPS prints "2" rather than its name.
            return Integer.toString(valor);
        }

    }

    public static enum JornadaSemanal implements DefaultEnum<JornadaSemanal> {

        /**
         * Codes skip 7 and 8, with Plantao at 9; the label puts the weekly hours after the code,
         * so Vinte reads "1 - 20" and Plantao reads "9 - 99(Regime de plantão)".
         */
        Vinte(1, "1 - 20"),
        Trinta(2, "2 - 30"),
        TrintaECinco(3, "3 - 35"),
        Quarenta(4, "4 - 40"),
        Sessenta(5, "5 - 60"),
        Outros(6, "6 - 88(Outros)"),
        Plantao(9, "9 - 99(Regime de plantão)");
        private final Integer valor;
        private final String label;

        private JornadaSemanal(Integer valorOpcao, String labelOpcao) {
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

        /**
         * Returns the code as text, so Plantao prints "9" and Outros prints "6".
         */
        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }
}
