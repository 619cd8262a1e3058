/*
 * Maps one line of a fiscal note to a persistence entity with a many-to-one link to Item. The line
 * holds a quantity, a unit price, a unit of measure and a quantity per unit, and its methods are
 * only getters and setters. It shares just the 13-digit numeroNotaFiscal text with NotaFiscal and
 * has no association to that entity.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.contestado.relacional.Item;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/*
 * 
 * Recurso especial para a implementação dessa Entidade:
 *  - implements serializable    
 *
 */
@Entity
@SicapKey(keys = "numeroNotaFiscal, item.idItem", relationship = "Item")
public class NotaFiscalItem extends DefaultEntity implements Serializable {
	private static final long serialVersionUID = -1249352734136088509L;
	/**
	 * Null passes both checks; a non-null value must be exactly 13 digits, so an empty string
	 * fails on size.
	 */
	@Pattern(regexp = "^[0-9]*$", message = "O Campo 'numeroNotaFiscal' deve conter apenas números!")
	@Size(max = 13, min = 13, message = "O campo 'numeroNotaFiscal' deve conter exatamente 13 caracteres!")
	private String numeroNotaFiscal;
	
	/**
	 * Not stored in a column; it carries the item id as text beside the persisted item
	 * association.
	 */
	@Transient
	@JayValNotNull(message = "O Campo 'idItem' não pode ser nulo!")
	public String idItem;
	/**
	 * Removing this line leaves the linked Item in place, since other lines may share it.
	 */
	@ManyToOne
	@JayValNotNull(message = "O Campo 'idItem' não pode ser nulo!")
	@JoinColumn(name = "idItem")
	private Item item;
	/**
	 * Kept as text of 1 to 13 digits: "5" and "0005" pass, "2.5" fails the digit pattern, and an
	 * empty string fails the minimum.
	 */
	@Pattern(regexp = "^[0-9]*$", message = "O Campo 'quantidade' deve conter apenas números!")
	@Size(min = 1, max = 13, message = "O campo 'quantidade' deve de 1 a 13 caracteres!")
	private String quantidade;
	@JayValNotNull(message = "O campo 'valorUnitario' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal valorUnitario;
	/**
	 * Only a maximum is set, so null, an empty string and one character all pass, while "KG"
	 * fails.
	 */
	@Size(max = 1, message = "O campor 'unidadeMedida' deve conter 1 caractere!")
	private String unidadeMedida;
	/**
	 * Same precision 18 and scale 2 as valorUnitario, so 16 integer digits and 2 decimals.
	 */
	@JayValNotNull(message = "O campo 'quantidadeUnidadeMedida' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal quantidadeUnidadeMedida;

	public NotaFiscalItem() {
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(String numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	public String getIdItem() {
		return idItem;
	}

	public void setIdItem(String idItem) {
		this.idItem = idItem;
	}

	public Item getItem() {
		return item;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public String getQuantidade() {
		return quantidade;
	}

	public void setQuantidade(String quantidade) {
		this.quantidade = quantidade;
	}

	public BigDecimal getValorUnitario() {
		return valorUnitario;
	}

	public void setValorUnitario(BigDecimal valorUnitario) {
		this.valorUnitario = valorUnitario;
	}

	public String getUnidadeMedida() {
		return unidadeMedida;
	}

	public void setUnidadeMedida(String unidadeMedida) {
		this.unidadeMedida = unidadeMedida;
	}

	public BigDecimal getQuantidadeUnidadeMedida() {
		return quantidadeUnidadeMedida;
	}

	public void setQuantidadeUnidadeMedida(BigDecimal quantidadeUnidadeMedida) {
		this.quantidadeUnidadeMedida = quantidadeUnidadeMedida;
	}

}
