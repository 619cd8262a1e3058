/*
 * Entity for an edital, keyed by numeroEdital. The per-field rules sit in annotations: @Size,
 * @Pattern and @CNPJ check the value, with quoted messages for each failure; @Column fixes the
 * column length; and @JsonFormat fixes the time zone used for the dates in JSON. The SicapKey
 * select names the columns read back and passes the three dates through dbo.dateXML. TipoEdital
 * gives codes and labels for tipoEdital.
 */
package br.gov.to.tce.model.ap.concurso;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CNPJ;

/**
 * Edital de concurso público ou processo seletivo, chaveado por numeroEdital. Os campos exigidos
 * para publicações a partir de 01/01/2016 são conferidos em EditalValidation.
 */
@Entity
@Table(name = "Edital")
@SicapKey(
	keys = "numeroEdital",
	keysType = "String",
	keysJson = "'numeroEdital', numeroEdital",
	select = "numeroEdital, complementoNumero, tipoEdital, dbo.dateXML(Edital.dataPublicacao) as dataPublicacao, veiculoPublicacao, dbo.dateXML(Edital.dataInicioInscricoes) as dataInicioInscricoes, dbo.dateXML(Edital.dataFimInscricoes) as dataFimInscricoes, prazoValidade, cnpjEmpresaOrganizadora"
)
public class Edital extends DefaultEntity {

	/**
	 * Same value as in the other entities here; it matters only for Java serialization of this
	 * class.
	 */
	private static final long serialVersionUID = -7329352734136088509L;

	// Mesmo formato de Admissao.numeroEdital
	@Size(min = 10, max = 10, message = "O Campo 'numeroEdital' deve conter 10 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'numeroEdital' deve conter apenas números!")
	@Column(length = 10)
	@JayValNotNull(message = "O Campo 'numeroEdital' não pode ser nulo!")
	private String numeroEdital;

	@Size(min = 1, max = 20, message = "O Campo 'complementoNumero' deve conter de 1 a 20 caracteres!")
	@Column(length = 20)
	private String complementoNumero;

	// TipoEdital
	@JayValEnum
	@JayValNotNull(message = "O Campo 'tipoEdital' não pode ser nulo!")
	private Integer tipoEdital;

	@JsonFormat(timezone = "America/Araguaina")
	@JayValNotNull(message = "O Campo 'dataPublicacao' não pode ser nulo!")
	private Date dataPublicacao;

	@Size(min = 1, max = 50, message = "O Campo 'veiculoPublicacao' deve conter de 1 a 50 caracteres!")
	@Column(length = 50)
	private String veiculoPublicacao;

	/**
	 * Both inscription dates have no not-null rule, and nothing here ties the start to the end.
	 */
	@JsonFormat(timezone = "America/Araguaina")
	private Date dataInicioInscricoes;

	@JsonFormat(timezone = "America/Araguaina")
	private Date dataFimInscricoes;

	/**
	 * Plain text of up to 10 characters with no digit pattern.
	 */
	@Size(min = 1, max = 10, message = "O Campo 'prazoValidade' deve conter de 1 a 10 caracteres!")
	@Column(length = 10)
	private String prazoValidade;

	@Size(min = 14, max = 14, message = "O Campo 'cnpjEmpresaOrganizadora' deve conter 14 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjEmpresaOrganizadora' deve conter apenas números!")
	@Column(length = 14)
	@CNPJ(message = "Informe um CNPJ válido para o campo 'cnpjEmpresaOrganizadora'!")
	private String cnpjEmpresaOrganizadora;

	public String getNumeroEdital() {
		return numeroEdital;
	}

	public void setNumeroEdital(String numeroEdital) {
		this.numeroEdital = numeroEdital;
	}

	public String getComplementoNumero() {
		return complementoNumero;
	}

	public void setComplementoNumero(String complementoNumero) {
		this.complementoNumero = complementoNumero;
	}

	public Integer getTipoEdital() {
		return tipoEdital;
	}

	public void setTipoEdital(Integer tipoEdital) {
		this.tipoEdital = tipoEdital;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}

	public String getVeiculoPublicacao() {
		return veiculoPublicacao;
	}

	public void setVeiculoPublicacao(String veiculoPublicacao) {
		this.veiculoPublicacao = veiculoPublicacao;
	}

	public Date getDataInicioInscricoes() {
		return dataInicioInscricoes;
	}

	public void setDataInicioInscricoes(Date dataInicioInscricoes) {
		this.dataInicioInscricoes = dataInicioInscricoes;
	}

	public Date getDataFimInscricoes() {
		return dataFimInscricoes;
	}

	public void setDataFimInscricoes(Date dataFimInscricoes) {
		this.dataFimInscricoes = dataFimInscricoes;
	}

	public String getPrazoValidade() {
		return prazoValidade;
	}

	public void setPrazoValidade(String prazoValidade) {
		this.prazoValidade = prazoValidade;
	}

	public String getCnpjEmpresaOrganizadora() {
		return cnpjEmpresaOrganizadora;
	}

	public void setCnpjEmpresaOrganizadora(String cnpjEmpresaOrganizadora) {
		this.cnpjEmpresaOrganizadora = cnpjEmpresaOrganizadora;
	}

	/**
	 * Stored in tipoEdital as its valor. toString returns the bare code, e.g. ProcessoSeletivo
	 * prints 2, while getLabel gives "2 - Processo Seletivo".
	 */
	public static enum TipoEdital implements DefaultEnum<TipoEdital> {
		ConcursoPublico(1, "1 - Concurso Público"), ProcessoSeletivo(2, "2 - Processo Seletivo");

		private final Integer valor;
		private final String label;

		/**
		 * Each constant fixes its code and label once; both fields are final.
		 */
		private TipoEdital(Integer valorOpcao, String labelOpcao) {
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

		/**
		 * Overridden so string conversion yields the code rather than the constant name.
		 */
		@Override
		public String toString() {
			return Integer.toString(valor);
		}
	}
}
