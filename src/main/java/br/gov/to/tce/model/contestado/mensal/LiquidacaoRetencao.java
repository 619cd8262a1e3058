/*
 * Holds one retention tied to a liquidation, as a JPA entity with many-to-one joins to
 * FonteRecurso, Credor and ContaContabil. Each join is stored in a column named after the id.
 * Every link also has a public @Transient String id of that same name beside the mapped entity, so
 * only the entity reference is persisted, through the join column. The SicapKey combines paths
 * into contaContabil and credor with the commitment, liquidation and entry numbers and the tipo
 * code, and names the three related types. The nested Tipo and Sinal enums pair integer codes with
 * labels and print only the code.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.model.contestado.relacional.Credor;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;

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
 * The key paths contaContabil.idContaContabil and credor.idCredor read through the mapped
 * associations, not through the transient id strings declared below with the same names. Those
 * associations therefore have to be set for the paths to resolve.
 */
@Entity
@SicapKey(
keys = "contaContabil.idContaContabil, credor.idCredor, numeroEmpenho, numeroLiquidacao, numeroLancamento, tipo",
relationship={"Credor", "FonteRecurso", "ContaContabil"}
)
public class LiquidacaoRetencao extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;


    /**
     * Id da fonte de recurso, não persistido.
     */
    @Transient
    @JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
    public String idFonteRecurso;

    // No cascade is set, so deleting this retention leaves the referenced FonteRecurso in place.
    // The same applies to credor and contaContabil below.
    @ManyToOne
    @JoinColumn(name = "idFonteRecurso")
    @JayValNotNull(message = "O Campo 'idFonteRecurso' não pode ser nulo!")
    private FonteRecurso fonteRecurso;

    /**
     * Id do credor, não persistido.
     */
    @Transient
    @JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
    public String idCredor;

    /**
     * Credor da retenção (Fonte: Tabela Credor).
     */
    @ManyToOne
    @JoinColumn(name = "idCredor")
    @JayValNotNull(message = "O Campo 'idCredor' não pode ser nulo!")
    private Credor credor;


    /**
     * Id da conta contábil, não persistido.
     */
    @Transient
    @JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
    public String idContaContabil;

    /**
     * Conta contábil da retenção.
     */
    @ManyToOne
    @JoinColumn(name = "idContaContabil")
    @JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
    private ContaContabil contaContabil;


    // Exactly 17 characters, the same length as numeroEmpenho in Liquidacao; null is left to the
    // not-null marker, because @Size ignores it.
    @Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
    @JayValNotNull(message = "O Campo 'numeroEmpenho' não pode ser nulo!")
    private String numeroEmpenho;

    // Same exact-17 rule; the not-null marker here uses its default message, unlike the
    // neighbouring fields.
    @Size(min = 17, max = 17, message = "O campo 'numeroLiquidacao' deve conter exatamente 17 caracteres!")
    @JayValNotNull
    private String numeroLiquidacao;

    // Exactly 18 characters, one more than the commitment and liquidation numbers. No not-null
    // marker is present, so @Size lets null through.
    @Size(min = 18, max = 18, message = "O campo 'numeroLancamento' deve conter exatamente 18 caracteres!")
    private String numeroLancamento;

    @JayValNotNull(message = "O campo 'data' não pode ser nulo!")
    private Date data;



    // The inclusive floor of 0.01 means 0.01 passes and 0.00 fails, so the amount cannot be
    // negative. The Sinal enum below separately offers the Adicao and Reducao codes.
    @JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
    @Column(precision = 18, scale = 2)
    @DecimalMin(value = "0.01", message = "O campo 'valor' deve ser maior do que 0!")
    private BigDecimal valor;

    // A primitive int that was never set reads 0, which matches no Tipo constant.
    @JayValEnum
    @JayValNotNull
    private int tipo;

    // Boxed Integer, unlike the other code fields, so it can hold null. It has no not-null marker,
    // so a missing sign simply stays null.
    @JayValEnum
    private Integer sinal;
    
    

	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	public String getIdContaContabil() {
		return idContaContabil;
	}

	public void setIdContaContabil(String idContaContabil) {
		this.idContaContabil = idContaContabil;
	}

	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(ContaContabil contaContabil) {
		this.contaContabil = contaContabil;
	}

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}
	
	public String getNumeroLiquidacao() {
		return numeroLiquidacao;
	}

	public void setNumeroLiquidacao(String numeroLiquidacao) {
		this.numeroLiquidacao = numeroLiquidacao;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	public String getIdCredor() {
		return idCredor;
	}

	public void setIdCredor(String idCredor) {
		this.idCredor = idCredor;
	}

	public Credor getCredor() {
		return credor;
	}

	public void setCredor(Credor credor) {
		this.credor = credor;
	}

	public String getNumeroLancamento() {
		return numeroLancamento;
	}

	public void setNumeroLancamento(String numeroLancamento) {
		this.numeroLancamento = numeroLancamento;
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

	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	public Integer getSinal() {
		return sinal;
	}

	public void setSinal(Integer sinal) {
		this.sinal = sinal;
	}

	// Codes 1 to 8, then 99 for DemaisRetencoes, so 9 to 98 match no constant. RetencaoDoISS
	// prints "7" through toString and its full text through getLabel.
	public static enum Tipo implements DefaultEnum<Tipo> {

        RetencaoDoRPPS(1, "1 - Retenção do RPPS"),
        RetencaoDoINSS(2, "2 - Retenção do INSS"),
        RetencaoDoIRRF(3, "3 - Retenção do IRRF"),
        RetencaoDoIRRFFolha(4, "4 - Retenção do IRRF da folha de pagamento"),
        ConsignacoesBancarias(5, "5 - Consignações bancárias"),
        RetencaoDoICMS(6, "6 - Retenção do ICMS"),
        RetencaoDoISS(7, "7 - Retenção do ISS"),
        RetencaoDoPlanoDeSaude(8, "8 - Retenção do plano de saúde"),
        DemaisRetencoes(99, "99 - Demais retenções/consignações");

        private final int valor;

        private final String label;

        private Tipo(int valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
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
    
    // Two codes: 1 for Adicao and 2 for Reducao. getValor returns an Integer, the same boxed type
    // as the sinal field.
    public static enum Sinal implements DefaultEnum<Sinal> {
        Adicao(1, "1 - Adição"),
        Reducao(2, "2 - Redução");
        
        private final int valor;
        private final String label;
        
        private Sinal(int valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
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
