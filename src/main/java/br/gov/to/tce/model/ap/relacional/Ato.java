/*
 * Describes a published act by its number, publishing unit's CNPJ, outlet, publication date and
 * numeric type. Bean Validation and the project's JayVal annotations constrain each field. The
 * nested TipoAto enum pairs each allowed type code with a display label. The entity is indexed on
 * a chave column, and its SicapKey annotation names numeroAto and tipoAto as key fields.
 */
package br.gov.to.tce.model.ap.relacional;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Index;
import javax.persistence.Table;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CNPJ;

/**
 * The SicapKey key list and keysType list match by position: numeroAto is a String and tipoAto an
 * Integer. The select expression passes dataPublicacao through dbo.dateXML and aliases the result
 * back to the field name.
 */
@Entity
@Table(name = "Ato", indexes = { @Index(name = "index1", columnList = "chave") })
@SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer"}, select = "numeroAto, cnpjUgPublicacao, veiculoPublicacao, dbo.dateXML(Ato.dataPublicacao) as dataPublicacao, tipoAto")
public class Ato extends DefaultEntity {

	private static final long serialVersionUID = -7329352734136088509L;

	// The pattern reduces to optional whitespace followed by at least one digit, and @Size
	// requires exactly 10 characters. For example, two spaces plus eight digits passes both
	// checks, while "12345-6789" fails the pattern.
	@Size(min = 10, max = 10, message = "O Campo 'numeroAto' deve conter 10 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'numeroAto' deve conter apenas números!")
	@Column(length = 10)
	@JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
	private String numeroAto;

	// Same scheme over 14 characters: optional leading whitespace, then digits. @CNPJ also checks
	// the value as a Brazilian CNPJ.
	@Size(min = 14, max = 14, message = "O Campo 'cnpjUgPublicacao' deve conter 14 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjUgPublicacao' deve conter apenas números!")
	@Column(length = 14)
	@CNPJ(message="Informe um CNPJ válido para o campo 'cnpjUgPublicacao'!")
	private String cnpjUgPublicacao;

	@Size(min = 1, max = 50, message = "O Campo 'veiculoPublicacao' deve conter de 1 a 50 caracteres!")
	@JayValNotNull(message = "O Campo 'veiculoPublicacao' não pode ser nulo!")
	private String veiculoPublicacao;

	// Jackson formats this date in the America/Araguaina time zone, so the serialized day follows
	// that zone rather than the JVM default.
	@JayValNotNull(message = "O Campo 'dataPublicacao' não pode ser nulo!")
	@JsonFormat(timezone="America/Araguaina")
	private Date dataPublicacao;

	// Holds the numeric code of the type, not the enum itself. The codes defined in TipoAto are 1
	// through 13 and 99.
	@JayValEnum
	@JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
	private Integer tipoAto;

	public Ato() {
		super();
	}

	// Assigns the fields directly, so no constraint is checked until a validator runs on the
	// instance.
	public Ato(String numeroAto, String cnpjUgPublicacao, String veiculoPublicacao, Date dataPublicacao, Integer tipoAto) {
		super();
		this.numeroAto = numeroAto;
		this.cnpjUgPublicacao = cnpjUgPublicacao;
		this.veiculoPublicacao = veiculoPublicacao;
		this.dataPublicacao = dataPublicacao;
		this.tipoAto = tipoAto;
	}
	
	// Creates an instance carrying only the id, with every other field null.
	public Ato(BigInteger id) {
		super();
		this.setId(id);
	}

	public String getNumeroAto() {
		return numeroAto;
	}

	public void setNumeroAto(String numeroAto) {
		this.numeroAto = numeroAto;
	}

	public String getCnpjUgPublicacao() {
		return cnpjUgPublicacao;
	}

	public void setCnpjUgPublicacao(String cnpjUgPublicacao) {
		this.cnpjUgPublicacao = cnpjUgPublicacao;
	}

	public String getVeiculoPublicacao() {
		return veiculoPublicacao;
	}

	public void setVeiculoPublicacao(String veiculoPublicacao) {
		this.veiculoPublicacao = veiculoPublicacao;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	public Integer getTipoAto() {
		return tipoAto;
	}

	public void setTipoAto(Integer tipoAto) {
		this.tipoAto = tipoAto;
	}

	// valor is the code stored in tipoAto, and label is the display text. toString returns the
	// code, so Portaria.toString() yields "4" rather than the constant name.
	public enum TipoAto implements DefaultEnum<TipoAto> {
		Lei(1, "1 - Lei"), Decreto(2, "2 - Decreto"), DecretoLegislativo(3, "3 - Decreto legislativo"), Portaria(4, "4 - Portaria"), Resolucao(5, "5 - Resolução"), Circular(6, "6 - Circular"), Despacho(7, "7 - Despacho"), Processo(8, "8 - Processo"), SemAto(9, "9 - Sem ato"), Ato(10, "10 -  Ato"), Contrato(11, "11 - Contrato"), Emenda(12, "12 - Emenda Constitucional"), Edital(13, "13 - Edital"), Outros(99, "99 - Outros");

		private final Integer valor;
		private final String label;

		private TipoAto(Integer valorOpcao, String labelOpcao) {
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
