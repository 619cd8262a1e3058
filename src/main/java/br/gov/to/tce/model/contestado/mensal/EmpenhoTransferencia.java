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
 * Entidade que armazena os movimentos de transferências do empenho das despesas. O empenho é o
 * primeiro estágio da execução da despesa e sua formalização gera um compromisso pelo futuro
 * pagamento.
 * Sua inscrição deverá ocorrer no momento em que a despesa é fixada.
 * Retorno {@link EmpenhoTransferencia}
 */
@Entity
@SicapKey(keys = "numeroEmpenho, idUnidadeGestoraCedente, numeroEmpenhoAnterior")
public class EmpenhoTransferencia extends DefaultEntity {

    /**
     * Changing this value makes previously serialized EmpenhoTransferencia instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1238841151109471880L;

    @Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
    private String numeroEmpenho;
    @Size(min = 14, max = 14, message = "O campo 'idUnidadeGestoraCedente' deve conter exatamente 14 caracteres!")
    private String idUnidadeGestoraCedente;
    /**
     * Only null is checked. Unlike numeroEmpenho, no length rule applies, so any length, including
     * empty, gets past these annotations.
     */
    @JayValNotNull(message = "O campo 'numeroEmpenhoAnterior' não pode ser nulo!")
    private String numeroEmpenhoAnterior;
    private Date data;
    /**
     * Primitive, so an unset motivo is 0, outside the Motivo codes 1 to 4.
     */
    @JayValEnum
    @JayValNotNull
    private int motivo;

    /**
     * @return the serialVersionUID
     */
    public static long getSerialVersionUID() {
	return serialVersionUID;
    }

    /**
     * @return the numeroEmpenho
     */
    public String getNumeroEmpenho() {
	return numeroEmpenho;
    }

    /**
     * @param numeroEmpenho the numeroEmpenho to set
     */
    public void setNumeroEmpenho(String numeroEmpenho) {
	this.numeroEmpenho = numeroEmpenho;
    }

    /**
     * @return the idUnidadeGestoraCedente
     */
    public String getIdUnidadeGestoraCedente() {
	return idUnidadeGestoraCedente;
    }

    /**
     * @param idUnidadeGestoraCedente the idUnidadeGestoraCedente to set
     */
    public void setIdUnidadeGestoraCedente(String idUnidadeGestoraCedente) {
	this.idUnidadeGestoraCedente = idUnidadeGestoraCedente;
    }

    /**
     * @return the numeroEmpenhoAnterior
     */
    public String getNumeroEmpenhoAnterior() {
	return numeroEmpenhoAnterior;
    }

    /**
     * @param numeroEmpenhoAnterior the numeroEmpenhoAnterior to set
     */
    public void setNumeroEmpenhoAnterior(String numeroEmpenhoAnterior) {
	this.numeroEmpenhoAnterior = numeroEmpenhoAnterior;
    }

    /**
     * @return the data
     */
    public Date getData() {
	return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(Date data) {
	this.data = data;
    }

    /**
     * @return the motivo
     */
    public int getMotivo() {
	return motivo;
    }

    /**
     * @param motivo the motivo to set
     */
    public void setMotivo(int motivo) {
	this.motivo = motivo;
    }

    /**
     * Codes run from 1 to 4 with no gaps. toString returns the bare code, "3" for Incorporacao,
     * not the label.
     */
    public enum Motivo implements DefaultEnum<Motivo> {
	Cisao(1, "1 - Cisão"), Fusao(2, "2 - Fusão"), Incorporacao(3, "3 - Incorporação"), Outros(4, "4 - Outros");

	private final String label;
	private final int valor;

	private Motivo(int valorOpcao, String labelOpcao) {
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
	    return Integer.toString(valor);
	}
    }
}
