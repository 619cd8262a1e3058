/*
 * Holds one liquidation of a commitment (empenho) as a JPA entity made of plain fields with
 * getters and setters, checked by Bean Validation and the project's own annotations. The creditor
 * is reached through a many-to-one join stored in the idCredor column. A public @Transient
 * idCredor string sits beside that association and is never persisted. The SicapKey lists
 * numeroEmpenho, numeroLiquidacao, data, valor and fase, and names the Credor relationship. Phase
 * and month are kept as raw int codes, and the nested enums pair those codes with labels while
 * toString prints only the number.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.Credor;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Size;

/**
 * Liquidação de um empenho, vinculada ao seu credor.
 */
@Entity
@SicapKey(keys = "numeroEmpenho, numeroLiquidacao, data, valor, fase", relationship="Credor")
public class Liquidacao extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;

    @Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
    @JayValNotNull(message = "O campo 'numeroEmpenho' não pode ser nulo!")
    private String numeroEmpenho;

    /**
     * Same exact-17 rule as numeroEmpenho; the order of min and max inside the annotation makes no
     * difference.
     */
    @Size(min = 17, max = 17, message = "O campo 'numeroLiquidacao' deve conter exatamente 17 caracteres!")
    @JayValNotNull(message = "O campo 'numeroLiquidacao' não pode ser nulo!")
    private String numeroLiquidacao;

    @JayValNotNull(message = "o campo 'data' não pode ser nulo!")
    private Date data;

    /**
     * Precision 18 with scale 2 leaves 16 digits before the decimal point and 2 after it.
     * DecimalMin is inclusive by default, so 0.01 passes, while 0.00, 0.005 or any negative amount
     * fails with the LIQ1 message.
     */
    @JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
    @Column(precision = 18, scale = 2)
    @DecimalMin(value = "0.01", message = "LIQ1 - o campo 'valor' deve ser maior que zero.")
    private BigDecimal valor;

    /**
     * Stored as the bare int code; the nested Fase enum lists the codes 1 to 4. A primitive that
     * was never set reads 0, which matches no Fase constant.
     */
    @JayValEnum
    @JayValNotNull(message = "Informe uma fase para a Liquidação conforme definido no layout.")
    private int fase;

    @Size(min = 1, max = 2000, message = "O campo 'historico' deve conter entre 1 e 2000 caracteres!")
    @Column(length = 2000)
    private String historico;

    /**
     * Mês da contabilização/registro do evento (ver {@link MesReferencia}).
     */
    @JayValEnum
    @JayValNotNull
    private int mesReferencia;

    /**
     * Ano da contabilização/registro do evento.
     */
    private int anoReferencia;


    /**
     * Id do credor, não persistido.
     */
    @Transient
    @JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
    public String idCredor;

    /**
     * Credor da liquidação (Fonte: Tabela Credor).
     */
    @ManyToOne
    @JoinColumn(name = "idCredor")
    @JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
    private Credor credor;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getNumeroEmpenho() {
        return numeroEmpenho;
    }

    public void setNumeroEmpenho(String numeroEmpenho) {
        this.numeroEmpenho = numeroEmpenho;
    }

    public String getNumeroLiquidacao() {
        return this.numeroLiquidacao;
    }

    public void setNumeroLiquidacao(String numeroLiquidacao) {
        this.numeroLiquidacao = numeroLiquidacao;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public int getFase() {
        return fase;
    }

    public void setFase(int fase) {
        this.fase = fase;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public int getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(int mesReferencia) {
        this.mesReferencia = mesReferencia;
    }

    public int getAnoReferencia() {
        return anoReferencia;
    }

    public void setAnoReferencia(int anoReferencia) {
        this.anoReferencia = anoReferencia;
    }

    public Credor getCredor() {
        return credor;
    }

    public void setCredor(Credor credor) {
        this.credor = credor;
    }
    
    
    /**
     * Codes 1 to 12 in calendar order, each with a label in the form "code - name". For example,
     * Marco prints as "3" through toString, while getLabel gives "3 - Março".
     */
    public static enum MesReferencia implements DefaultEnum<MesReferencia> {
    	Janeiro(1, "1 - Janeiro"),
    	Fevereiro(2, "2 - Fevereiro"),
    	Marco(3, "3 - Março"),
    	Abril(4, "4 - Abril"),
    	Maio(5, "5 - Maio"),
    	Junho(6, "6 - Junho"),
    	Julho(7, "7 - Julho"),
    	Agosto(8, "8 - Agosto"),
    	Setembro(9, "9 - Setembro"),
    	Outubro(10, "10 - Outubro"),
    	Novembro(11, "11 - Novembro"),
    	Dezembro(12, "12 - Dezembro");

    	private final int valor;
    	
        private final String label;

        private MesReferencia(int valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
        }

        /**
         * The int code is boxed into an Integer on each call, which matches the return type used
         * by the other code enums in this package.
         */
        public Integer getValor() {
            return this.valor;
        }

        public String getLabel() {
            return this.label;
        }

        public String toString() {
            return Integer.toString(this.valor);
        }
    }

    /**
     * Four phase codes, 1 to 4. Reforco prints "3" through toString and "3 - Reforço" through
     * getLabel. This enum is separate from the two-phase Fase nested in LiquidacaoComprovante,
     * even though both share the name.
     */
    public static enum Fase implements DefaultEnum<Fase> {
        Emissao(1, "1 - Emissão"),
        Anulacao(2, "2 - Anulação"),
        Reforco(3, "3 - Reforço"),
        TransferenciaRecebida(4, "4 - Transferência Recebida");

        private final String label;
        private final int valor;

        private Fase(int valorOpcao, String labelOpcao) {
            this.label = labelOpcao;
            this.valor = valorOpcao;
        }

        public Integer getValor() {
            return this.valor;
        }

        public String getLabel() {
            return this.label;
        }

        public String toString() {
            return Integer.toString(this.valor);
        }
    }
}
