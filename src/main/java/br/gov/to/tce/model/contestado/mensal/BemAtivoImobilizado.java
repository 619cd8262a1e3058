/*
 * Maps one fixed-asset record as a JPA entity tied to an Orgao, UnidadeOrcamentaria and
 * ContaContabil, with text, date, amount and percentage fields behind plain accessors. Each
 * relation sits beside a transient String id that JPA does not store; those ids have getters here
 * but no setters, so they are filled by assigning the public fields directly. A unique constraint
 * and an EclipseLink index cover the same eight columns, so that tuple identifies a row in the
 * table.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.model.contestado.relacional.Orgao;
import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.eclipse.persistence.annotations.Index;

/**
 * The constraint and the index list identical columns in identical order, so a change to one has
 * to be made to the other. The SicapKey keys string is empty here, whereas the sibling entities
 * list property paths.
 */
@SuppressWarnings("serial")
@Entity
@Table(uniqueConstraints = {@UniqueConstraint(columnNames = {"chave","idOrgao","idUnidadeOrcamentaria","idContaContabil","numeroRegistroBem","data","numeroTombamento","alteracaoBemAtivoImobilizado"})})
@Index(name = "BEMATIVOIMOBILIZADO_INDEX", columnNames = {"chave","idOrgao","idUnidadeOrcamentaria","idContaContabil","numeroRegistroBem","data","numeroTombamento","alteracaoBemAtivoImobilizado"})
@SicapKey (keys = 
			"")
public class BemAtivoImobilizado extends DefaultEntity{
	
	private static final long serialVersionUID = 8948841151109471880L;
	
	// Not mapped by JPA; its name matches the orgao join column without conflict, and nothing in
	// the class copies a value between the two.
	@Transient
    @JayValNotNull(message = "O Campo 'idOrgao' não pode ser nulo!")
    public String idOrgao;

	// No cascade: removing this row leaves the referenced Orgao in place; the two relations below
	// behave the same way.
	@ManyToOne
	@JoinColumn(name="idOrgao")
	@JayValNotNull(message = "O Campo 'idOrgao' não pode ser nulo!")
	private Orgao orgao;
	
	
	@Transient
    @JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
    public String idUnidadeOrcamentaria;
	
	@ManyToOne
	@JoinColumn(name="idUnidadeOrcamentaria")
	@JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' não pode ser nulo!")
	private UnidadeOrcamentaria unidadeOrcamentaria;
	
	
	@Transient
    @JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
    public String idContaContabil;
	
	@ManyToOne
	@JoinColumn(name="idContaContabil")
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	private ContaContabil contaContabil;
	

	// This field and the ones below carry no JayValNotNull, so this class leaves them nullable;
	// numeroRegistroBem, data, numeroTombamento and alteracaoBemAtivoImobilizado are also
	// unique-constraint columns.
	private String numeroRegistroBem;
	
	private String descricao;
	
	private String numeroEmpenho;
	
	// java.sql.Date, which JPA maps to an SQL DATE with no time part.
	private Date data;
	
	// No @Column precision is given, so unlike the balance entities the provider's default decimal
	// size applies.
	private BigDecimal valor;
	
	private String setor;
	
	private String numeroTombamento;
	
	private String estadoBem;
	
	private String alteracaoBemAtivoImobilizado;
	
	// Boxed Integer, so it can stay null, where a primitive int would default to 0.
	private Integer percentual;

	public Orgao getOrgao() {
		return orgao;
	}

	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}

	public UnidadeOrcamentaria getUnidadeOrcamentaria() {
		return unidadeOrcamentaria;
	}

	public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}

	// Returns the transient id; this class has no matching setter for it or for
	// idUnidadeOrcamentaria.
	public String getIdOrgao() {
		return idOrgao;
	}

	public String getIdUnidadeOrcamentaria() {
		return idUnidadeOrcamentaria;
	}

	public String getNumeroRegistroBem() {
		return numeroRegistroBem;
	}

	public void setNumeroRegistroBem(String numeroRegistroBem) {
		this.numeroRegistroBem = numeroRegistroBem;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getNumeroEmpenho() {
		return numeroEmpenho;
	}

	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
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

	public String getSetor() {
		return setor;
	}

	public void setSetor(String setor) {
		this.setor = setor;
	}

	public String getNumeroTombamento() {
		return numeroTombamento;
	}

	public void setNumeroTombamento(String numeroTombamento) {
		this.numeroTombamento = numeroTombamento;
	}

	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(ContaContabil contaContabil) {
		this.contaContabil = contaContabil;
	}

	public String getEstadoBem() {
		return estadoBem;
	}

	public void setEstadoBem(String estadoBem) {
		this.estadoBem = estadoBem;
	}

	public String getAlteracaoBemAtivoImobilizado() {
		return alteracaoBemAtivoImobilizado;
	}

	public void setAlteracaoBemAtivoImobilizado(String alteracaoBemAtivoImobilizado) {
		this.alteracaoBemAtivoImobilizado = alteracaoBemAtivoImobilizado;
	}

	public Integer getPercentual() {
		return percentual;
	}

	public void setPercentual(Integer percentual) {
		this.percentual = percentual;
	}
	
}
