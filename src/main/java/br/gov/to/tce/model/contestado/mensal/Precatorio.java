/*
 * Maps a record classified by a type code and an origin code as a JPA entity. The codes are
 * Integer numbers defined by the nested Tipo and Origem enums, and the record also holds an
 * optional process number and date and five required amounts: opening balance, recognized value,
 * paid value, current balance and cancellation. Unlike the other entities here it has no
 * associations, and its SicapKey names only tipo and origem.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.Size;

@Entity
@SicapKey(keys = "tipo,origem")
public class Precatorio extends DefaultEntity {
		
	private static final long serialVersionUID = -2628146630390816711L;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	/**
	 * Because tipo is a boxed Integer it stays null until set, and the not-null rule applies to
	 * that null.
	 */
	@JayValEnum
	@JayValNotNull
	private Integer tipo;
	
	/**
	 * origem has no JayValNotNull, so null validates, and getOrigem returns null while it is unset.
	 */
	@JayValEnum
	private Integer origem;	
	
	@Size(min = 1, max = 25, message = "O campo 'numeroProcesso' deve conter de 1 a 25 caracteres!")
	private String numeroProcesso;	
		
	/**
	 * No rule is attached, so a null date passes validation.
	 */
	private Date data;
	
	/**
	 * All five amounts are required and use precision 18 with scale 2. No minimum is set, so zero
	 * passes.
	 */
	@JayValNotNull(message = "O campo 'saldoInicial' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal saldoInicial;
	
	@JayValNotNull(message = "O campo 'valorReconhecido' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal valorReconhecido;
	
	@JayValNotNull(message = "O campo 'valorPago' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal valorPago;
	
	@JayValNotNull(message = "O campo 'saldoAtual' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal saldoAtual;

	@JayValNotNull(message = "O campo 'saldoAnual' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal cancelamento;

	/**
	 * This unboxes tipo, so it throws NullPointerException while tipo is unset; call it only after
	 * setTipo or after a loaded row has filled the field.
	 */
	public int getTipo() {
		return tipo;
	}

	/**
	 * The int argument is autoboxed, so this setter can never put null back into tipo.
	 */
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}	

	public Integer getOrigem() {
		return origem;
	}

	public void setOrigem(Integer origem) {
		this.origem = origem;
	}

	public String getNumeroProcesso() {
		return numeroProcesso;
	}

	public void setNumeroProcesso(String numeroProcesso) {
		this.numeroProcesso = numeroProcesso;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public BigDecimal getValorPago() {
		return valorPago;
	}

	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

	public BigDecimal getSaldoInicial() {
		return saldoInicial;
	}

	public void setSaldoInicial(BigDecimal saldoInicial) {
		this.saldoInicial = saldoInicial;
	}

	public BigDecimal getValorReconhecido() {
		return valorReconhecido;
	}

	public void setValorReconhecido(BigDecimal valorReconhecido) {
		this.valorReconhecido = valorReconhecido;
	}

	public BigDecimal getSaldoAtual() {
		return saldoAtual;
	}

	public void setSaldoAtual(BigDecimal saldoAtual) {
		this.saldoAtual = saldoAtual;
	}

	public BigDecimal getCancelamento() {
		return cancelamento;
	}

	public void setCancelamento(BigDecimal cancelamento) {
		this.cancelamento = cancelamento;
	}

	/**
	 * Numbers 1 to 3 for tipo. toString gives only the number, so opcao3 prints "3" while getLabel
	 * returns the full text.
	 */
	public static enum Tipo implements DefaultEnum<Tipo> {
		opcao1(1, "1 - Precatórios anteriores a 05/05/2000 (inclusive) - Vencidos e não Pagos"),
		opcao2(2, "2 - Precatórios Posteriores a 05/05/2000 (inclusive) - Vencidos e não Pagos;"),
		opcao3(3, "3 - Requisição de Pequeno Valor - RPV");

		private final int valor;
		private final String label;

		private Tipo(int valorOpcao, String labelOpcao) {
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

	};
	
	/**
	 * Numbers 1 to 3 for origem. Because origem is optional, a null origem matches none of these
	 * constants.
	 */
	public static enum Origem implements DefaultEnum<Origem> {
		JusticaEstadual(1, "1 - Justiça Estadual"),
		JusticaTrabalhista(2, "2 - Justiça Trabalhista"),
		JusticaFederal(3, "3 - Justiça Federal");

		private final int valor;
		private final String label;

		private Origem(int valorOpcao, String labelOpcao) {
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

	};

}
