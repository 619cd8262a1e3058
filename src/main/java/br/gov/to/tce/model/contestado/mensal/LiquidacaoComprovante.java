/*
 * Holds one supporting document attached to a liquidation, as a JPA entity of plain fields with
 * getters and setters, checked by Bean Validation and the project's annotations. It refers to its
 * liquidation only through the numeroLiquidacao string and has no mapped association. The SicapKey
 * lists numeroLiquidacao, tipoDocumento, numeroDocumento, fase and valor. The nested TipoDocumento
 * and Fase enums pair integer codes with labels and print only the code through toString.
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
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Size;

@Entity
@SicapKey(keys = "numeroLiquidacao, tipoDocumento, numeroDocumento, fase, valor")
public class LiquidacaoComprovante extends DefaultEntity {

	private static final long serialVersionUID = -7329352734136088509L;

	@Size(min = 17, max = 17, message = "O campo 'numeroLiquidacao' deve conter exatamente 17 caracteres!")
	private String numeroLiquidacao;

	@JayValEnum
	@JayValNotNull
	private int tipoDocumento;

	@Size(min = 1, max = 50, message = "O campo 'numeroDocumento' deve conter de 1 a 50 caracteres!")
	private String numeroDocumento;

	@JayValEnum
    @JayValNotNull
	private int fase;

	/**
	 * The floor of 0.01 is inclusive: 0.01 passes, while 0.00 or a negative value fails with the
	 * CLQ1 message. Precision 18 and scale 2 leave 16 integer digits.
	 */
	@JayValNotNull(message = "o campo 'valor' não pode ser nulo")
	@DecimalMin(message = "CLQ1 - O campo 'valor' deve ser maior que zero", value = "0.01")
	@Column(precision = 18, scale = 2)
	private BigDecimal valor;

	@JayValNotNull(message = "O campo 'data' não pode ser nulo!")
	private Date data;

	/**
	 * A null descricao passes, because no not-null marker is present, while an empty string fails
	 * the 1-character minimum. The column length matches the 2000 maximum.
	 */
	@Size(max = 2000, min = 1, message = "O campo 'descricao' deve conter de 1 a 2000 caracteres!")
	@Column(length=2000)
	private String descricao;

	/**
	 * Only a maximum is set, so null and the empty string both pass, and a 16-character number
	 * fails.
	 */
	@Size(max = 15, message = "O campo 'numeroNotaFiscal' deve conter até 15 caracteres!")
	private String numeroNotaFiscal;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getNumeroLiquidacao() {
		return numeroLiquidacao;
	}

	public void setNumeroLiquidacao(String numeroLiquidacao) {
		this.numeroLiquidacao = numeroLiquidacao;
	}

	public int getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(int tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public int getFase() {
		return fase;
	}

	public void setFase(int fase) {
		this.fase = fase;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getNumeroNotaFiscal() {
		return numeroNotaFiscal;
	}

	public void setNumeroNotaFiscal(String numeroNotaFiscal) {
		this.numeroNotaFiscal = numeroNotaFiscal;
	}

	/**
	 * The codes are not contiguous: 1 to 3, then 6 to 9, then 99. Values such as 4, 5 or 10 match
	 * no constant, and Outros prints "99" through toString.
	 */
	public static enum TipoDocumento implements DefaultEnum<TipoDocumento>{
		NotaFiscal(1, "1 - Nota Fiscal"),
		Duplicata(2, "2 - Duplicata/Fatura"),
		Recibo(3, "3 - Recibo"),
		GRU(6, "6 - GRU"),
		GPS(7, "7 - GPS"),
		GFIP(8, "8 - GFIP"),
		DARF(9, "9 - DARF"),
		Outros(99, "99 - Outros");
		
		private final int valor;
	    private final String label;

	    private TipoDocumento(int valorOpcao, String labelOpcao) {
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

	/**
	 * Only two phases, 1 and 2, compared with the four in Liquidacao.Fase. Each Fase is nested in
	 * its own class, so the two are distinct types.
	 */
	public static enum Fase implements DefaultEnum<Fase>{
		Emissao(1, "1 - Emissão"),
		Anulacao(2, "2 - Anulação");
		
		private final int valor;
	    private final String label;

	    private Fase(int valorOpcao, String labelOpcao) {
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
