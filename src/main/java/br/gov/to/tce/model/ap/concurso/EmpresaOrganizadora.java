/*
 * Models an organizing company as a persisted entity with nine fields: a CNPJ key, a name, a
 * positive monetary value, two integer codes, and four numeric strings for administrative and
 * bidding numbers and years. Every field carries JayValNotNull plus other annotations that bound
 * its length, format or value. Each String column is sized to its Size maximum. The nested enums
 * list the allowed codes with labels, and their toString returns the bare code. The class has no
 * logic beyond accessors, so its rules live in the annotations.
 */
package br.gov.to.tce.model.ap.concurso;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CNPJ;

/**
 * The select list names all nine persistent fields in declaration order, with
 * cnpjEmpresaOrganizadora as the single String key. Keep the list in step with the fields when one
 * is added or renamed.
 */
@Entity
@Table(name = "EmpresaOrganizadora")
@SicapKey(keys = "cnpjEmpresaOrganizadora", keysType = "String", select = "cnpjEmpresaOrganizadora, nome, valor, modalidadeLicitacao, numeroAdministrativo, anoAdministrativo, numeroLicitatorio, anoLicitatorio, situacaoContratacao") 

public class EmpresaOrganizadora extends DefaultEntity {

	private static final long serialVersionUID = -7329352734136088509L;
	
	/**
	 * Bean Validation treats null as valid for Size, Pattern and CNPJ, so JayValNotNull is what
	 * rejects a null CNPJ, as for the other fields. A non-null value must be exactly 14
	 * characters, matching the column length, with no dots, slash or dash.
	 */
	@Size(min = 14, max = 14, message = "O Campo 'cnpjEmpresaOrganizadora' deve conter 14 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjEmpresaOrganizadora' deve conter apenas números!")
	@Column(length = 14)
	@CNPJ(message = "Informe um CNPJ válido para o campo 'cnpjEmpresaOrganizadora'!")
	@JayValNotNull(message = "O Campo 'cnpjEmpresaOrganizadora' não pode ser nulo!")
	private String cnpjEmpresaOrganizadora; 
	
	/**
	 * Size min 1 rejects the empty string, but a blank name such as " " passes, because no Pattern
	 * applies here.
	 */
	@Size(min = 1, max = 100, message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
	@Column(length = 100)
	@JayValNotNull(message = "O Campo 'nome' não pode ser nulo!")
	private String nome;
	
	/**
	 * DecimalMin is inclusive by default, so 0.01 passes while 0.00 or -5 fail. Precision 18 with
	 * scale 2 leaves at most 16 digits before the decimal point.
	 */
	@DecimalMin(value = "0.01", message = "O campo 'valor' deve ser maior do que 0!")
	@Column(precision = 18, scale = 2)
	@JayValNotNull(message = "O Campo 'valor' não pode ser nulo!")
	private BigDecimal valor;
	
	/**
	 * Stored as a plain Integer code rather than the enum type. The nested ModalidadeLicitacao
	 * enum defines codes 1 to 7.
	 */
	@JayValEnum
	@JayValNotNull(message = "O Campo 'modalidadeLicitacao' não pode ser nulo!")
	private Integer modalidadeLicitacao;
	
	/**
	 * The pattern must match the whole value: optional leading whitespace, then at least one
	 * digit. So "123" and " 123" pass, while "12-3" and "" fail. Leading spaces count toward the
	 * 25-character limit.
	 */
	@Size(min = 1, max = 25, message = "O Campo 'numeroAdministrativo' deve conter de 1 a 25 caracteres!")
	@Column(length = 25)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'numeroAdministrativo' deve conter apenas números!")
	@JayValNotNull(message = "O Campo 'numeroAdministrativo' não pode ser nulo!")
	private String numeroAdministrativo;
	
	/**
	 * Size fixes the length at exactly four characters, and the pattern requires them to be digits
	 * after optional whitespace. For example, "12" fails the size check and "abcd" fails the
	 * pattern.
	 */
	@Size(min = 4, max = 4, message = "O Campo 'anoAdministrativo' deve conter 4 caracteres!")
	@Column(length = 4)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'anoAdministrativo' deve conter apenas números!")
	@JayValNotNull(message = "O Campo 'anoAdministrativo' não pode ser nulo!")
	private String anoAdministrativo;
	
	/**
	 * Same rules as numeroAdministrativo: 1 to 25 characters, digits after optional leading
	 * whitespace.
	 */
	@Size(min = 1, max = 25, message = "O Campo 'numeroLicitatorio' deve conter de 1 a 25 caracteres!")
	@Column(length = 25)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'numeroLicitatorio' deve conter apenas números!")
	@JayValNotNull(message = "O Campo 'numeroLicitatorio' não pode ser nulo!")
	private String numeroLicitatorio;
	
	/**
	 * Same four-character, digits-only rule as anoAdministrativo.
	 */
	@Size(min = 4, max = 4, message = "O Campo 'anoLicitatorio' deve conter 4 caracteres!")
	@Column(length = 4)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'anoLicitatorio' deve conter apenas números!")
	@JayValNotNull(message = "O Campo 'anoLicitatorio' não pode ser nulo!")
	private String anoLicitatorio;
	
	/**
	 * Integer code; the nested SituacaoContratacao enum lists codes 1 to 3.
	 */
	@JayValEnum
	@JayValNotNull(message = "O Campo 'situacaoContratacao' não pode ser nulo!")
	private Integer situacaoContratacao;

	public String getCnpjEmpresaOrganizadora() {
		return cnpjEmpresaOrganizadora;
	}

	/**
	 * The setter does no checking. The field annotations act only when a validator runs on the
	 * whole object, so an invalid CNPJ can sit here until then.
	 */
	public void setCnpjEmpresaOrganizadora(String cnpjEmpresaOrganizadora) {
		this.cnpjEmpresaOrganizadora = cnpjEmpresaOrganizadora;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	/**
	 * Returns the raw code. To show a label, a caller must find the ModalidadeLicitacao constant
	 * whose getValor() equals it.
	 */
	public Integer getModalidadeLicitacao() {
		return modalidadeLicitacao;
	}

	public void setModalidadeLicitacao(Integer modalidadeLicitacao) {
		this.modalidadeLicitacao = modalidadeLicitacao;
	}

	public String getNumeroAdministrativo() {
		return numeroAdministrativo;
	}

	public void setNumeroAdministrativo(String numeroAdministrativo) {
		this.numeroAdministrativo = numeroAdministrativo;
	}

	public String getAnoAdministrativo() {
		return anoAdministrativo;
	}

	public void setAnoAdministrativo(String anoAdministrativo) {
		this.anoAdministrativo = anoAdministrativo;
	}

	public String getNumeroLicitatorio() {
		return numeroLicitatorio;
	}

	public void setNumeroLicitatorio(String numeroLicitatorio) {
		this.numeroLicitatorio = numeroLicitatorio;
	}

	public String getAnoLicitatorio() {
		return anoLicitatorio;
	}

	public void setAnoLicitatorio(String anoLicitatorio) {
		this.anoLicitatorio = anoLicitatorio;
	}

	public Integer getSituacaoContratacao() {
		return situacaoContratacao;
	}

	public void setSituacaoContratacao(Integer situacaoContratacao) {
		this.situacaoContratacao = situacaoContratacao;
	}
	
	/**
	 * Each constant pairs a code with a label that repeats the code. For example, Pregao has valor
	 * 1 and label "1 - Pregão".
	 */
	public enum ModalidadeLicitacao implements DefaultEnum<ModalidadeLicitacao> {
		Pregao(1,"1 - Pregão"),
		Convite(2,"2 - Convite"),
		TomadaPrecos(3,"3 - Tomada de Preços"),
		Concorrencia(4,"4 - Concorrência"),
		Concurso(5,"5 - Concurso"),
		Dispensa(6,"6 - Dispensa"),
		Inexigibilidade(7,"7 - Inexigibilidade");

		private final Integer valor;
		private final String label;

		private ModalidadeLicitacao(Integer valorOpcao, String labelOpcao) {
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

		/**
		 * Returns the code, so logging or string concatenation prints "4" for Concorrencia. name()
		 * and Enum.valueOf still use the constant name, so valueOf("4") throws
		 * IllegalArgumentException.
		 */
		@Override
		public String toString() {
			return Integer.toString(this.valor);
		}
	}
	
	/**
	 * Same shape as ModalidadeLicitacao, with codes 1 to 3.
	 */
	public enum SituacaoContratacao implements DefaultEnum<SituacaoContratacao> {
		Regular(1,"1 - Regular"),
		Tramitando(2,"2 - Tramitando"),
		Irregular(3,"3 - Irregular");
		

		private final Integer valor;
		private final String label;

		private SituacaoContratacao(Integer valorOpcao, String labelOpcao) {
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

		/**
		 * Irregular prints as "3"; use name() to get the constant name.
		 */
		@Override
		public String toString() {
			return Integer.toString(this.valor);
		}
	}
	

}
