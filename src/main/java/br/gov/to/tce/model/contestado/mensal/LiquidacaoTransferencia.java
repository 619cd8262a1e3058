/*
 * Records the transfer of a liquidation from a ceding management unit, as a JPA entity of strings,
 * a date and an int code with getters and setters. It links the current commitment and liquidation
 * numbers to the ceding unit's 14-character id and to the earlier liquidation number. These four
 * fields form its SicapKey. The nested Motivo enum pairs the codes 4 to 7 with labels.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;

import java.sql.Date;

import javax.persistence.Entity;
import javax.validation.constraints.Size;

/**
 * Transferência de uma liquidação a partir de uma unidade gestora cedente.
 */
@Entity
@SicapKey(keys="numeroEmpenho, numeroLiquidacao, idUnidadeGestoraCedente, numeroLiquidacaoAnterior")
public class LiquidacaoTransferencia extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;


    @JayValNotNull(message = "O campo 'numeroEmpenho' não pode ser nulo!")
    @Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
    private String numeroEmpenho;

    @Size(min = 17, max = 17, message = "O campo 'numeroLiquidacao' deve conter exatamente 17 caracteres!")
    @JayValNotNull(message = "O campo 'numeroLiquidacao' não pode ser nulo!")
    private String numeroLiquidacao;

    // UG cedente
    @Size(min = 14, max = 14, message = "O campo 'idUnidadeGestoraCedente' deve conter exatamente 14 caracteres!")
    private String idUnidadeGestoraCedente;

    /**
     * Required, but with no length rule, unlike the 17-character numeroLiquidacao, so an earlier
     * number of any length passes.
     */
    @JayValNotNull(message = "O campo 'numeroLiquidacaoAnterior' não pode ser nulo!")
    private String numeroLiquidacaoAnterior;

    /**
     * The only field in the class without any validation annotation, so the date may remain null.
     */
    private Date data;

    // ex. Cisão ,Fusão ,Incorporação , Outros
    @JayValEnum
    @JayValNotNull
    private int motivo;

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
		return numeroLiquidacao;
	}

	public void setNumeroLiquidacao(String numeroLiquidacao) {
		this.numeroLiquidacao = numeroLiquidacao;
	}

	public String getIdUnidadeGestoraCedente() {
		return idUnidadeGestoraCedente;
	}

	public void setIdUnidadeGestoraCedente(String idUnidadeGestoraCedente) {
		this.idUnidadeGestoraCedente = idUnidadeGestoraCedente;
	}

	public String getNumeroLiquidacaoAnterior() {
		return numeroLiquidacaoAnterior;
	}

	public void setNumeroLiquidacaoAnterior(String numeroLiquidacaoAnterior) {
		this.numeroLiquidacaoAnterior = numeroLiquidacaoAnterior;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public int getMotivo() {
		return motivo;
	}

	public void setMotivo(int motivo) {
		this.motivo = motivo;
	}

	/**
	 * Codes start at 4, not 1, so 1 to 3 and anything above 7 match no constant, and a motivo that
	 * was never set reads 0. Fusao prints "5" through toString and "5 - Fusão" through getLabel.
	 */
	public static enum Motivo implements DefaultEnum<Motivo> {
		Cisao(4, "4 - Cisão"),
		Fusao(5, "5 - Fusão"),
		Incorporacao(6, "6 - Incorporação"),
		Outros(7, "7 - Outros");
		
		private final String label;
		private final int valor;
		
		private Motivo(int valorOpcao, String labelOpcao) {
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
