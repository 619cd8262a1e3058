/*
 * Maps one trial-balance row as a JPA entity for an Orgao, UnidadeOrcamentaria and ContaContabil,
 * with an int type code and six BigDecimal amounts. The amounts are a Devedora and a Credora
 * figure for each of saldoAnterior, movimento and saldoAtual. Each related entity appears twice:
 * as a transient String id that JPA never stores, and as a ManyToOne reference persisted through a
 * join column of the same name. The setters keep these two apart, so whoever fills a row sets
 * both. The nested enum lists the valid type codes, and two static String sets hold account codes
 * shared by every instance.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.model.contestado.relacional.Orgao;
import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * The SicapKey keys string joins four property paths with commas: three reach through the
 * relations to their ids, and the fourth is tipoBalancete. The relationship array names the three
 * related classes. A renamed field has to be renamed in these paths as well, or they stop matching
 * the class.
 */
@SuppressWarnings("serial")
@Entity
@SicapKey (keys = 
			"orgao.idOrgao, " +
					"unidadeOrcamentaria.idUnidadeOrcamentaria, " +
					"contaContabil.idContaContabil, " +
					"tipoBalancete", relationship = {"Orgao", "UnidadeOrcamentaria", "ContaContabil"}
		)
public class BalanceteVerificacao extends DefaultEntity {
    
    
    // Fixing the id explicitly keeps it from being computed from the class shape, so it does not
    // change when members are added; BemAtivoImobilizado and ContaCorrente use the identical
    // number.
    private static final long serialVersionUID = 8948841151109471880L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    
    // Because it is @Transient, JPA neither reads nor writes it, and the idOrgao column belongs to
    // the orgao join below. It is public, so code can also assign it without the setter.
    @Transient
    @JayValNotNull(message = "O Campo 'idOrgao' não pode ser nulo!")
    public String idOrgao;

    public String getIdOrgao() {
        return this.idOrgao;
    }

    // Stores the String only; orgao is left untouched, so the id and the reference can disagree
    // until both are set.
    public void setIdOrgao(String idOrgao) {
        this.idOrgao = idOrgao;
    }
    
    // Removing this row through the EntityManager leaves the referenced Orgao in place.
    @ManyToOne
    @JoinColumn(name = "idOrgao")
    @JayValNotNull(message = "O Campo 'idOrgao' não pode ser nulo!")
    private Orgao orgao;

    public Orgao getOrgao() {
        return this.orgao;
    }

    public void setOrgao(Orgao orgao) {
        this.orgao = orgao;
    }

    
    
    
    
    
    
    // Also unmapped; the persisted link is unidadeOrcamentaria, whose join column reuses this name
    // without a clash because this field is not a column.
    @Transient
    @JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
    public String idUnidadeOrcamentaria;

    public String getIdUnidadeOrcamentaria() {
        return this.idUnidadeOrcamentaria;
    }

    public void setIdUnidadeOrcamentaria(String idUnidadeOrcamentaria) {
        this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
    }

    @ManyToOne
    @JoinColumn(name = "idUnidadeOrcamentaria")
    @JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
    private UnidadeOrcamentaria unidadeOrcamentaria;

    public UnidadeOrcamentaria getUnidadeOrcamentaria() {
        return this.unidadeOrcamentaria;
    }

    public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
        this.unidadeOrcamentaria = unidadeOrcamentaria;
    }
    
    
    
    
    
    
    
    
    // Same pattern again: a free-standing String beside the persisted contaContabil relation, with
    // no copying between them.
    @Transient
    @JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
    public String idContaContabil;

    public String getIdContaContabil() {
        return this.idContaContabil;
    }

    public void setIdContaContabil(String idContaContabil) {
        this.idContaContabil = idContaContabil;
    }

    // Third component of the SicapKey, reached as contaContabil.idContaContabil.
    @ManyToOne
    @JoinColumn(name = "idContaContabil")
    @JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
    private ContaContabil contaContabil;
    
    public ContaContabil getContaContabil() {
        return this.contaContabil;
    }

    public void setContaContabil(ContaContabil contaContabil) {
        this.contaContabil = contaContabil;
    }
    
    
    
    
    // Precision 18 with scale 2 allows 16 digits before the point and 2 after, so
    // 1234567890123456.78 fits and 10.005 has a third decimal the column cannot hold; all six
    // amounts share this mapping.
    @Column(precision = 18, scale = 2)
    @JayValNotNull(message = "O Campo 'saldoAnteriorContaDevedora' não pode ser nulo!")
    private BigDecimal saldoAnteriorContaDevedora; 
    
    public BigDecimal getSaldoAnteriorContaDevedora() {
        return saldoAnteriorContaDevedora;
    }

    public void setSaldoAnteriorContaDevedora(BigDecimal saldoAnteriorContaDevedora) {
        this.saldoAnteriorContaDevedora = saldoAnteriorContaDevedora;
    }
    
    
    // Nothing in this class relates the six amounts to each other, so any arithmetic between them,
    // such as previous balance plus movement, is left to callers.
    @Column(precision = 18, scale = 2)
    @JayValNotNull(message = "O Campo 'saldoAnteriorContaCredora' não pode ser nulo!")
    private BigDecimal saldoAnteriorContaCredora;
    
    public BigDecimal getSaldoAnteriorContaCredora() {
        return saldoAnteriorContaCredora;
    }

    public void setSaldoAnteriorContaCredora(BigDecimal saldoAnteriorContaCredora) {
        this.saldoAnteriorContaCredora = saldoAnteriorContaCredora;
    }
    
    

    
    @Column(precision = 18, scale = 2)
    @JayValNotNull(message = "O Campo 'movimentoContaDevedora' não pode ser nulo!")
    private BigDecimal movimentoContaDevedora;
    
    public BigDecimal getMovimentoContaDevedora() {
        return movimentoContaDevedora;
    }

    public void setMovimentoContaDevedora(BigDecimal movimentoContaDevedora) {
        this.movimentoContaDevedora = movimentoContaDevedora;
    }
    
    
    
    
    
    @Column(precision = 18, scale = 2)
    @JayValNotNull(message = "O Campo 'movimentoContaCredora' não pode ser nulo!")
    private BigDecimal movimentoContaCredora;
    
    public BigDecimal getMovimentoContaCredora() {
        return movimentoContaCredora;
    }

    public void setMovimentoContaCredora(BigDecimal movimentoContaCredora) {
        this.movimentoContaCredora = movimentoContaCredora;
    }
    
    
    
    
    
    
    
    // Like every amount here it starts as null on a new instance and is stored exactly as set; it
    // is not derived from saldoAnterior or movimento.
    @Column(precision = 18, scale = 2)
    @JayValNotNull(message = "O Campo 'saldoAtualContaDevedora' não pode ser nulo!")
    private BigDecimal saldoAtualContaDevedora;
    
    public BigDecimal getSaldoAtualContaDevedora() {
        return saldoAtualContaDevedora;
    }

    public void setSaldoAtualContaDevedora(BigDecimal saldoAtualContaDevedora) {
        this.saldoAtualContaDevedora = saldoAtualContaDevedora;
    }
    
    
    
    
    
    
    @Column(precision = 18, scale = 2)
    @JayValNotNull(message = "O Campo 'saldoAtualContaCredora' não pode ser nulo!")
    private BigDecimal saldoAtualContaCredora;
    
    public BigDecimal getSaldoAtualContaCredora() {
        return saldoAtualContaCredora;
    }

    public void setSaldoAtualContaCredora(BigDecimal saldoAtualContaCredora) {
        this.saldoAtualContaCredora = saldoAtualContaCredora;
    }
    
    
    
    
    // A primitive int defaults to 0 on a new instance, which is neither TipoBalancete code (1 or
    // 2); set it from a constant's getValor(), e.g. EncerramentoDoExercicio gives 2.
    @JayValEnum
    @JayValNotNull
    private int tipoBalancete;

    public int getTipoBalancete() {
        return this.tipoBalancete;
    }

    public void setTipoBalancete(int tipoBalancete) {
        this.tipoBalancete = tipoBalancete;
    }
    

    // Lists the allowed tipoBalancete codes, each with a display label, through the DefaultEnum
    // interface.
    public static enum TipoBalancete implements DefaultEnum<TipoBalancete> {

        MovimentoDoExercicio(1,"1 - Movimento do Exercício"),  
        EncerramentoDoExercicio(2,"2 - Encerramento do Exercício"); 
        
        private final int valor;
        private final String label;

        TipoBalancete(int valor, String label) {
            this.valor = valor;
            this.label = label;
        }

        /**
         * Returns the int code boxed as Integer, so comparing it with tipoBalancete through ==
         * unboxes and compares the numbers.
         */
        @Override
        public Integer getValor() {
            return valor;
        }

        @Override
        public String getLabel() {
            return label;
        }

        /**
         * Returns the numeric code, so string concatenation or String.valueOf yields "1" or "2"
         * instead of the constant name; name() still gives the identifier.
         */
        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

    // Static, so a single set is shared by every instance and JPA does not persist it; as a
    // HashSet it holds each code at most once, in no fixed order.
    public static Collection<String> contasContabeis = new HashSet<>();

    // Returns the live set, not a copy, so adding through the result changes what every other
    // caller sees.
    public static Collection<String> getContasContabeis() {
        return contasContabeis;
    }

    // Replaces the reference instead of the contents: a caller still holding the earlier set keeps
    // the old one, and passing null makes later getContasContabeis calls return null.
    public static void setContasContabeis(Collection<String> contasContabeis) {
        BalanceteVerificacao.contasContabeis = contasContabeis;
    }

    // A separate shared set with the same rules as contasContabeis; this class never merges the
    // two.
    public static Collection<String> contasContabeisEscrituracao = new HashSet<>();

    public static Collection<String> getContasContabeisEscrituracao() {
        return contasContabeisEscrituracao;
    }

    public static void setContasContabeisEscrituracao(Collection<String> contasContabeisEscrituracao) {
        BalanceteVerificacao.contasContabeisEscrituracao = contasContabeisEscrituracao;
    }
    
    
    
    
    
    
    
    

    
}
