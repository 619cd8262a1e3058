/*
 * Maps one accounting movement to a persistence entity with a many-to-one link to a ContaContabil.
 * The movement carries an entry number, a D/C flag, a date, an amount and a description. Every
 * method is a plain getter or setter, so all the rules sit in the field annotations. One static
 * set, registros, is shared by every instance. The nested Identificador enum holds the two flag
 * codes.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Collection;
import java.util.HashSet;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Size;

/**
 * The SicapKey string names numeroLancamento, identificador and the account id reached through the
 * contaContabil property, so renaming any of those fields means editing this string too.
 */
@Entity
@SicapKey(keys = "numeroLancamento, identificador, contaContabil.idContaContabil", relationship = "ContaContabil")
public class MovimentoContabil extends DefaultEntity {
	private static final long serialVersionUID = 7050376675917635698L;
	/**
	 * One HashSet is shared by every instance, and setRegistros replaces the reference itself
	 * rather than copying entries into it.
	 */
	public static Collection<String> registros = new HashSet<String>();

	@Size(min = 18, max = 18, message = "O Campo 'numeroLancamento' deve conter 18 caracteres!")
	private String numeroLancamento;
	
	/**
	 * Not mapped to a column; it carries the account id as text beside the persisted contaContabil
	 * association.
	 */
	@Transient
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	public String idContaContabil;
	/**
	 * Removing this movement leaves the linked ContaContabil in place.
	 */
	@ManyToOne
	@JoinColumn(name = "idContaContabil")
	@JayValNotNull(message = "O Campo 'idContaContabil' não pode ser nulo!")
	private ContaContabil contaContabil;

	@JayValEnum
	@JayValNotNull
	private char identificador;
	@JayValNotNull(message = "O Campo 'data' não pode ser nulo!")
	private Date data;
	/**
	 * Precision 18 with scale 2 leaves 16 digits before the point; DecimalMin is inclusive, so
	 * 0.01 passes while 0.00 or any negative amount fails.
	 */
	@Column(precision = 18, scale = 2)
	@JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
	@DecimalMin(message = "MOV1 - O campo 'valor' deve ser maior que zero", value = "0.01")
	private BigDecimal valor;
	/**
	 * The limit of 2000 matches the column length, so any value that validates fits; an empty
	 * string fails the minimum of 1.
	 */
	@Size(min = 1, max = 2000, message = "O campo 'historico' deve conter entre 1 e 2000 caracteres!")
	@Column(length = 2000)
	private String historico;

	public MovimentoContabil() {
	}

	public static Collection<String> getRegistros() {
		return registros;
	}

	public static void setRegistros(Collection<String> registros) {
		MovimentoContabil.registros = registros;
	}

	public String getNumeroLancamento() {
		return numeroLancamento;
	}

	public void setNumeroLancamento(String numeroLancamento) {
		this.numeroLancamento = numeroLancamento;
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

	public char getIdentificador() {
		return identificador;
	}

	public void setIdentificador(char identificador) {
		this.identificador = identificador;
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

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
	}
	
	/**
	 * getValor boxes the code as a Character for comparison with the identificador field; getLabel
	 * gives the display text, such as "D - Débito".
	 */
	public enum Identificador {
		Debito('D',"D - Débito"),
		Credito('C', "C - Crédito");

		private final char valor;
		private final String  label;

		private Identificador(char valorOpcao, String labelOpcao){
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Character getValor(){
			return this.valor;
		}

		public String getLabel(){
			return this.label;
		}
	}

}
