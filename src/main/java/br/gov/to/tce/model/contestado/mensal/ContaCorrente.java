/*
 * Holds one ContaCorrente row as a JPA entity laid out like BalanceteVerificacao: six BigDecimal
 * amounts, an int tipoBalancete, and transient String ids beside ManyToOne links to Orgao,
 * UnidadeOrcamentaria and ContaContabil. A persisted String idContaCorrente joins the key. The
 * transient ids and the relations are set separately, so callers fill both. The nested
 * TipoBalancete enum and the two static code sets repeat those of BalanceteVerificacao, but they
 * are distinct types and distinct static fields, so codes added to one class's sets are not
 * visible through the other's.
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
import javax.validation.constraints.Size;

/**
 * Same key paths as BalanceteVerificacao plus idContaCorrente, joined into one comma-separated
 * string.
 */
@SuppressWarnings("serial")
@Entity
@SicapKey (keys = 
			"orgao.idOrgao, " +
					"unidadeOrcamentaria.idUnidadeOrcamentaria, " +
					"contaContabil.idContaContabil, " +
					"idContaCorrente, " +
					"tipoBalancete", relationship = {"Orgao", "UnidadeOrcamentaria", "ContaContabil"}
		)
public class ContaCorrente extends DefaultEntity {
    
    // Same literal as the sibling entities; Java serialization still checks the class name, so
    // equal ids do not make these classes interchangeable.
    private static final long serialVersionUID = 8948841151109471880L;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    
    // JPA skips it; the idOrgao column comes from the orgao join column instead.
    @Transient
    @JayValNotNull(message = "O Campo 'idOrgao' não pode ser nulo!")
    public String idOrgao;

    public String getIdOrgao() {
        return this.idOrgao;
    }

    // Sets only the String; orgao stays as it was.
    public void setIdOrgao(String idOrgao) {
        this.idOrgao = idOrgao;
    }
    
    // No cascade: removing this row through the EntityManager leaves the referenced Orgao in place;
    // the unit and account relations below behave the same way.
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

    
    
    
    
    
    
    // Same pattern as idOrgao: an unmapped copy of the id that is independent of
    // unidadeOrcamentaria.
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
    
    
    
    
    
    
    
    
    @Transient
    @JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
    public String idContaContabil;

    public String getIdContaContabil() {
        return this.idContaContabil;
    }

    public void setIdContaContabil(String idContaContabil) {
        this.idContaContabil = idContaContabil;
    }

    // Reached in the SicapKey as contaContabil.idContaContabil.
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
    
    
    
    
    
    
    
    
    
    // Unlike the three ids above, this one has no @Transient, so it is persisted, and the SicapKey
    // lists it directly. @Size accepts lengths 4 through 17 inclusive, so "1234" passes and an
    // 18-character value fails. Bean Validation treats null as valid for @Size, which leaves null
    // rejection to JayValNotNull.
    @JayValNotNull(message = "O Campo 'idContaCorrente' não pode ser nulo!")
    @Size(min = 4, max = 17, message = "O campo 'idContaCorrente' deve conter exatamente 17 caracteres!")
    private String idContaCorrente;
    
    public String getIdContaCorrente() {
        return this.idContaCorrente;
    }

    public void setIdContaCorrente(String idContaCorrente) {
        this.idContaCorrente = idContaCorrente;
    }
    
    
    
    
    // Precision 18, scale 2: up to 16 digits before the point and 2 after, e.g.
    // 1234567890123456.78; all six amounts share this mapping.
    @Column(precision = 18, scale = 2)
    @JayValNotNull(message = "O Campo 'saldoAnteriorContaDevedora' não pode ser nulo!")
    private BigDecimal saldoAnteriorContaDevedora; 
    
    public BigDecimal getSaldoAnteriorContaDevedora() {
        return saldoAnteriorContaDevedora;
    }

    public void setSaldoAnteriorContaDevedora(BigDecimal saldoAnteriorContaDevedora) {
        this.saldoAnteriorContaDevedora = saldoAnteriorContaDevedora;
    }
    
    
    @Column(precision = 18, scale = 2)
    @JayValNotNull(message = "O Campo 'saldoAnteriorContaCredora' não pode ser nulo!")
    private BigDecimal saldoAnteriorContaCredora;
    
    public BigDecimal getSaldoAnteriorContaCredora() {
        return saldoAnteriorContaCredora;
    }

    public void setSaldoAnteriorContaCredora(BigDecimal saldoAnteriorContaCredora) {
        this.saldoAnteriorContaCredora = saldoAnteriorContaCredora;
    }
    
    

    
    // Null on a new instance like every amount here; the class never derives one amount from
    // another.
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
    
    
    
    
    // A primitive int defaults to 0, which matches neither TipoBalancete code; set it from a
    // constant's getValor(), e.g. MovimentoDoExercicio gives 1.
    @JayValEnum
    @JayValNotNull
    private int tipoBalancete;

    public int getTipoBalancete() {
        return this.tipoBalancete;
    }

    public void setTipoBalancete(int tipoBalancete) {
        this.tipoBalancete = tipoBalancete;
    }
    

    // A separate type from BalanceteVerificacao.TipoBalancete with the same codes and labels;
    // neither enum can be assigned to the other, though their getValor results compare equal as
    // numbers.
    public static enum TipoBalancete implements DefaultEnum<TipoBalancete> {

        MovimentoDoExercicio(1,"1 - Movimento do Exercício"),  
        EncerramentoDoExercicio(2,"2 - Encerramento do Exercício"); 
        
        private final int valor;
        private final String label;

        TipoBalancete(int valor, String label) {
            this.valor = valor;
            this.label = label;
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
         * Yields "1" or "2", so printing a constant shows its code instead of its name.
         */
        @Override
        public String toString() {
            return Integer.toString(valor);
        }
    }

    // Class-level and not mapped by JPA: one HashSet shared by all ContaCorrente instances,
    // holding each code at most once.
    public static Collection<String> contasContabeis = new HashSet<>();

    public static Collection<String> getContasContabeis() {
        return contasContabeis;
    }

    // Swaps the reference; earlier results of getContasContabeis still point to the old set.
    public static void setContasContabeis(Collection<String> contasContabeis) {
        ContaCorrente.contasContabeis = contasContabeis;
    }

    // Independent of contasContabeis and of the set with the same name in BalanceteVerificacao.
    public static Collection<String> contasContabeisEscrituracao = new HashSet<>();

    public static Collection<String> getContasContabeisEscrituracao() {
        return contasContabeisEscrituracao;
    }

    // Replaces the shared reference; a null argument makes getContasContabeisEscrituracao return
    // null afterwards.
    public static void setContasContabeisEscrituracao(Collection<String> contasContabeisEscrituracao) {
        ContaCorrente.contasContabeisEscrituracao = contasContabeisEscrituracao;
    }
    

    

    
}
