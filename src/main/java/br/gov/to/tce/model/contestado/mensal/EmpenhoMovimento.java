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

/**
 * Entidade que armazena os movimentos de empenhos de despesas. O empenho é o
 * primeiro estágio da execução da despesa e sua formalização gera um
 * compromisso pelo futuro pagamento. Sua inscrição deverá ocorrer no momento em
 * que a despesa é fixada. Retorno
 * {@link EmpenhoMovimento}
 */
@Entity
@SicapKey(keys = "numeroEmpenho,data,valor,tipo")
public class EmpenhoMovimento extends DefaultEntity {

	/**
	 * Changing this value makes previously serialized EmpenhoMovimento instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 3218841151109471880L;

	@Size(max = 17, min = 17, message = "O campo 'numeroEmpenho' deve conter exatamente 17 caracteres!")
	private String numeroEmpenho;
	@JayValNotNull(message = "O campo 'data' não pode ser nulo!")
	private Date data;
	@JayValNotNull(message = "O campo 'valor' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal valor;
	/**
	 * Primitive, so an unset tipo is 0, which is none of the Tipo codes 2, 3 and 6.
	 */
	@JayValEnum
	private int tipo;
	@JayValNotNull(message = "O campo 'historico' não pode ser nulo!")
	@Size(max = 2000, message = "O campo 'historico' deve conter até 2000 caracteres!")
	@Column(length = 2000)
	private String historico;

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
		return this.numeroEmpenho;
	}

	/**
	 * @param numeroEmpenho
	 *            the numeroEmpenho to set
	 */
	public void setNumeroEmpenho(String numeroEmpenho) {
		this.numeroEmpenho = numeroEmpenho;
	}

	/**
	 * @return the data
	 */
	public Date getData() {
		return this.data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(Date data) {
		this.data = data;
	}

	/**
	 * @return the valor
	 */
	public BigDecimal getValor() {
		return this.valor;
	}

	/**
	 * @param valor
	 *            the valor to set
	 */
	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * 2 - ANULAÇÃO 3 - REFORÇO 6 - TRANSFERÊNCIA CONCEDIDA
	 * 
	 * @return the tipo
	 */
	public int getTipo() {
		return this.tipo;
	}

	/**
	 * 2 - ANULAÇÃO 3 - REFORÇO 6 - TRANSFERÊNCIA CONCEDIDA
	 * 
	 * @param tipo
	 *            the tipo to set
	 */
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	/**
	 * @return the historico
	 */
	public String getHistorico() {
		return this.historico;
	}

	/**
	 * @param historico
	 *            the historico to set
	 */
	public void setHistorico(String historico) {
		this.historico = historico;
	}

	/**
	 * Codes 2, 3 and 6 do not overlap Empenho.Fase codes 1, 4 and 5. toString returns the bare
	 * code, for example "6".
	 */
	public enum Tipo implements DefaultEnum<Tipo> {
		Anulacao(2, "2 - Anulação"), Reforco(3, "3 - Reforço"), TransferenciaConcedida(6, "6 - Transferência Concedida");

		private final String label;
		private final int valor;

		/**
		 * The Integer parameter is unboxed into int, and only literals are passed.
		 */
		private Tipo(Integer valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		@Override
		public Integer getValor() {
			return this.valor;
		}

		@Override
		public String getLabel() {
			return this.label;
		}

		@Override
		public String toString() {
			return Integer.toString(this.valor);
		}
	}
}
