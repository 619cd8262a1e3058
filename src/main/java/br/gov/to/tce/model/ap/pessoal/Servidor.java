/*
 * Entity for a servant's personal data, keyed by cpfServidor. Only cpfServidor, nome and
 * dataNascimento carry not-null rules; every other field is optional, and @Size and @Pattern apply
 * only when a value is present, so an absent value must be null rather than an empty string. The
 * SicapKey select lists every column read back and passes the three dates through dbo.dateXML. The
 * nested Pcd, Escolaridade and EstadoCivil enums give the integer codes and labels for the fields
 * of the same names, and each prints its bare code from toString.
 */
package br.gov.to.tce.model.ap.pessoal;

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

import org.hibernate.validator.constraints.br.CPF;

/**
 * Dados pessoais do servidor, chaveado pelo CPF. Admissao aponta para ele por idServidor. Os CPFs
 * de cônjuge e mãe e os dados de brasileiros são conferidos em ServidorValidation.
 */
@Entity
@Table(name = "Servidor")
@SicapKey(keys = "cpfServidor",
	keysType = "String",
	keysJson = "'cpfServidor', cpfServidor",
	select = "cpfServidor, nome, rg, rgExpedidor, pcd, carteiraTrabalho, carteiraTrabalhoSerie, numeroPisPasep, tituloEleitor, tituloEleitorZona, tituloEleitorSecao, tituloEleitorUf, cnh, dbo.dateXML(Servidor.dataNascimento) as dataNascimento, siglaPais, siglaEstado, codigoMunicipio, distrito, escolaridade, sexo, estadoCivil, cpfConjuge, dbo.dateXML(Servidor.dataNascimentoConjuge) as dataNascimentoConjuge, cpfMae, nomeMae, dbo.dateXML(Servidor.dataNascimentoMae) as dataNascimentoMae")
public class Servidor extends DefaultEntity {

	/**
	 * Same value as in the other entities here; it matters only for Java serialization.
	 */
	private static final long serialVersionUID = -7329352734136088509L;

	@Size(min = 11, max = 11, message = "O Campo 'cpfServidor' deve conter 11 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cpfServidor' deve conter apenas números!")
	@Column(length = 11)
	@CPF(message = "Informe um CPF válido para o campo 'cpfServidor'!")
	@JayValNotNull(message = "O Campo 'cpfServidor' não pode ser nulo!")
	private String cpfServidor;

	/**
	 * Required, and 1 to 100 characters, so an empty string fails even though it is not null.
	 */
	@Size(min = 1, max = 100, message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
	@Column(length = 100)
	@JayValNotNull(message = "O Campo 'nome' não pode ser nulo!")
	private String nome;

	/**
	 * Optional: null passes, but an empty string fails the minimum of 1; there is no format rule,
	 * so letters and punctuation are accepted.
	 */
	@Size(min = 1, max = 20, message = "O Campo 'rg' deve conter de 1 a 20 caracteres!")
	@Column(length = 20)
	private String rg;

	/**
	 * Free text of 1 to 20 characters when present.
	 */
	@Size(min = 1, max = 20, message = "O Campo 'rgExpedidor' deve conter de 1 a 20 caracteres!")
	@Column(length = 20)
	private String rgExpedidor;

	// Pcd
	@JayValEnum
	private Integer pcd;

	/**
	 * Work card number and series are plain text with no digit pattern, up to 20 and 10
	 * characters.
	 */
	@Size(min = 1, max = 20, message = "O Campo 'carteiraTrabalho' deve conter de 1 a 20 caracteres!")
	@Column(length = 20)
	private String carteiraTrabalho;

	@Size(min = 1, max = 10, message = "O Campo 'carteiraTrabalhoSerie' deve conter de 1 a 10 caracteres!")
	@Column(length = 10)
	private String carteiraTrabalhoSerie;

	/**
	 * Same size and digit rule as cpfServidor but with no check-digit annotation, so any 11 digits
	 * pass, e.g. 12345678901.
	 */
	@Size(min = 11, max = 11, message = "O Campo 'numeroPisPasep' deve conter 11 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'numeroPisPasep' deve conter apenas números!")
	@Column(length = 11)
	private String numeroPisPasep;

	/**
	 * Voter card number, zone and section are plain text with no digit pattern, up to 20, 10 and
	 * 10 characters.
	 */
	@Size(min = 1, max = 20, message = "O Campo 'tituloEleitor' deve conter de 1 a 20 caracteres!")
	@Column(length = 20)
	private String tituloEleitor;

	@Size(min = 1, max = 10, message = "O Campo 'tituloEleitorZona' deve conter de 1 a 10 caracteres!")
	@Column(length = 10)
	private String tituloEleitorZona;

	@Size(min = 1, max = 10, message = "O Campo 'tituloEleitorSecao' deve conter de 1 a 10 caracteres!")
	@Column(length = 10)
	private String tituloEleitorSecao;

	/**
	 * Exactly 2 characters when present; no list of allowed values is checked here.
	 */
	@Size(min = 2, max = 2, message = "O Campo 'tituloEleitorUf' deve conter 2 caracteres!")
	@Column(length = 2)
	private String tituloEleitorUf;

	/**
	 * Free text of 1 to 20 characters, with no digit pattern.
	 */
	@Size(min = 1, max = 20, message = "O Campo 'cnh' deve conter de 1 a 20 caracteres!")
	@Column(length = 20)
	private String cnh;

	@JsonFormat(timezone = "America/Araguaina")
	@JayValNotNull(message = "O Campo 'dataNascimento' não pode ser nulo!")
	private Date dataNascimento;

	// 'BR' exige município (ou distrito) e título de eleitor
	@Size(min = 2, max = 2, message = "O Campo 'siglaPais' deve conter 2 caracteres!")
	@Column(length = 2)
	private String siglaPais;

	/**
	 * Exactly 2 characters when present; nothing here ties it to siglaPais or codigoMunicipio.
	 */
	@Size(min = 2, max = 2, message = "O Campo 'siglaEstado' deve conter 2 caracteres!")
	@Column(length = 2)
	private String siglaEstado;

	// Código IBGE do município
	@Size(min = 1, max = 7, message = "O Campo 'codigoMunicipio' deve conter de 1 a 7 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'codigoMunicipio' deve conter apenas números!")
	@Column(length = 7)
	private String codigoMunicipio;

	/**
	 * Free text of 1 to 100 characters when present.
	 */
	@Size(min = 1, max = 100, message = "O Campo 'distrito' deve conter de 1 a 100 caracteres!")
	@Column(length = 100)
	private String distrito;

	// Escolaridade
	@JayValEnum
	private Integer escolaridade;

	// 'M' ou 'F'
	@Size(min = 1, max = 1, message = "O Campo 'sexo' deve conter 1 caractere!")
	@Column(length = 1)
	private String sexo;

	// EstadoCivil
	@JayValEnum
	private Integer estadoCivil;

	@Size(min = 11, max = 11, message = "O Campo 'cpfConjuge' deve conter 11 caracteres!")
	@Column(length = 11)
	private String cpfConjuge;

	/**
	 * Optional date with the same JSON zone as dataNascimento.
	 */
	@JsonFormat(timezone = "America/Araguaina")
	private Date dataNascimentoConjuge;

	/**
	 * Only the length is checked here, as for cpfConjuge: 11 characters with no digit or
	 * check-digit rule.
	 */
	@Size(min = 11, max = 11, message = "O Campo 'cpfMae' deve conter 11 caracteres!")
	@Column(length = 11)
	private String cpfMae;

	/**
	 * Free text of 1 to 100 characters when present.
	 */
	@Size(min = 1, max = 100, message = "O Campo 'nomeMae' deve conter de 1 a 100 caracteres!")
	@Column(length = 100)
	private String nomeMae;

	/**
	 * Optional date with the same JSON zone as dataNascimento.
	 */
	@JsonFormat(timezone = "America/Araguaina")
	private Date dataNascimentoMae;

	public String getCpfServidor() {
		return cpfServidor;
	}

	public void setCpfServidor(String cpfServidor) {
		this.cpfServidor = cpfServidor;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getRgExpedidor() {
		return rgExpedidor;
	}

	public void setRgExpedidor(String rgExpedidor) {
		this.rgExpedidor = rgExpedidor;
	}

	public Integer getPcd() {
		return pcd;
	}

	public void setPcd(Integer pcd) {
		this.pcd = pcd;
	}

	public String getCarteiraTrabalho() {
		return carteiraTrabalho;
	}

	public void setCarteiraTrabalho(String carteiraTrabalho) {
		this.carteiraTrabalho = carteiraTrabalho;
	}

	public String getCarteiraTrabalhoSerie() {
		return carteiraTrabalhoSerie;
	}

	public void setCarteiraTrabalhoSerie(String carteiraTrabalhoSerie) {
		this.carteiraTrabalhoSerie = carteiraTrabalhoSerie;
	}

	public String getNumeroPisPasep() {
		return numeroPisPasep;
	}

	public void setNumeroPisPasep(String numeroPisPasep) {
		this.numeroPisPasep = numeroPisPasep;
	}

	public String getTituloEleitor() {
		return tituloEleitor;
	}

	public void setTituloEleitor(String tituloEleitor) {
		this.tituloEleitor = tituloEleitor;
	}

	public String getTituloEleitorZona() {
		return tituloEleitorZona;
	}

	public void setTituloEleitorZona(String tituloEleitorZona) {
		this.tituloEleitorZona = tituloEleitorZona;
	}

	public String getTituloEleitorSecao() {
		return tituloEleitorSecao;
	}

	public void setTituloEleitorSecao(String tituloEleitorSecao) {
		this.tituloEleitorSecao = tituloEleitorSecao;
	}

	public String getTituloEleitorUf() {
		return tituloEleitorUf;
	}

	public void setTituloEleitorUf(String tituloEleitorUf) {
		this.tituloEleitorUf = tituloEleitorUf;
	}

	public String getCnh() {
		return cnh;
	}

	public void setCnh(String cnh) {
		this.cnh = cnh;
	}

	public Date getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(Date dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public String getSiglaPais() {
		return siglaPais;
	}

	public void setSiglaPais(String siglaPais) {
		this.siglaPais = siglaPais;
	}

	public String getSiglaEstado() {
		return siglaEstado;
	}

	public void setSiglaEstado(String siglaEstado) {
		this.siglaEstado = siglaEstado;
	}

	public String getCodigoMunicipio() {
		return codigoMunicipio;
	}

	public void setCodigoMunicipio(String codigoMunicipio) {
		this.codigoMunicipio = codigoMunicipio;
	}

	public String getDistrito() {
		return distrito;
	}

	public void setDistrito(String distrito) {
		this.distrito = distrito;
	}

	public Integer getEscolaridade() {
		return escolaridade;
	}

	public void setEscolaridade(Integer escolaridade) {
		this.escolaridade = escolaridade;
	}

	public String getSexo() {
		return sexo;
	}

	public void setSexo(String sexo) {
		// The setter accepts any string; only the field's @Size of exactly 1 limits it during
		// validation.
		this.sexo = sexo;
	}

	public Integer getEstadoCivil() {
		return estadoCivil;
	}

	public void setEstadoCivil(Integer estadoCivil) {
		this.estadoCivil = estadoCivil;
	}

	public String getCpfConjuge() {
		return cpfConjuge;
	}

	public void setCpfConjuge(String cpfConjuge) {
		this.cpfConjuge = cpfConjuge;
	}

	public Date getDataNascimentoConjuge() {
		return dataNascimentoConjuge;
	}

	public void setDataNascimentoConjuge(Date dataNascimentoConjuge) {
		this.dataNascimentoConjuge = dataNascimentoConjuge;
	}

	public String getCpfMae() {
		return cpfMae;
	}

	public void setCpfMae(String cpfMae) {
		this.cpfMae = cpfMae;
	}

	public String getNomeMae() {
		return nomeMae;
	}

	public void setNomeMae(String nomeMae) {
		this.nomeMae = nomeMae;
	}

	public Date getDataNascimentoMae() {
		return dataNascimentoMae;
	}

	public void setDataNascimentoMae(Date dataNascimentoMae) {
		this.dataNascimentoMae = dataNascimentoMae;
	}

	/**
	 * Codes 1 Sim and 2 Não; toString returns the code, e.g. Nao prints 2, while getLabel gives "2
	 * - Não".
	 */
	public enum Pcd implements DefaultEnum<Pcd> {
		Sim(1, "1 - Sim"),
		Nao(2, "2 - Não");

		private final Integer valor;
		private final String label;

		/**
		 * Each constant fixes its code and label once; both fields are final.
		 */
		Pcd(Integer valorOpcao, String labelOpcao) {
			valor = valorOpcao;
			label = labelOpcao;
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
			return Integer.toString(valor);
		}
	}

	// Mesmos códigos de Cargo.Escolaridade
	public enum Escolaridade implements DefaultEnum<Escolaridade> {
		/**
		 * Codes run from 1 to 9 with no gaps, Analfabeto through PosDoutorado.
		 */
		Analfabeto(1, "1 - Analfabeto"),
		Alfabetizado(2, "2 - Alfabetizado"),
		Fundamental(3, "3 - Fundamental"),
		Medio(4, "4 - Médio"),
		Superior(5, "5 - Superior"),
		Pos(6, "6 - Pós Graduação"),
		Mestrado(7, "7 - Mestrado"),
		Doutorado(8, "8 - Doutorado"),
		PosDoutorado(9, "9 - Pós Doutorado");

		private final Integer valor;
		private final String label;

		Escolaridade(Integer valorOpcao, String labelOpcao) {
			valor = valorOpcao;
			label = labelOpcao;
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
		 * String conversion yields the code, e.g. Superior prints 5, not the constant name.
		 */
		@Override
		public String toString() {
			return Integer.toString(valor);
		}
	}

	/**
	 * Codes run from 1 to 5 with no gaps; e.g. Viuvo prints 5 from toString and shows "5 - Viúvo"
	 * from getLabel.
	 */
	public enum EstadoCivil implements DefaultEnum<EstadoCivil> {
		Solteiro(1, "1 - Solteiro"),
		UniaoEstavel(2, "2 - União Estável"),
		Casado(3, "3 - Casado"),
		Divorciado(4, "4 - Divorciado"),
		Viuvo(5, "5 - Viúvo");

		private final Integer valor;
		private final String label;

		EstadoCivil(Integer valorOpcao, String labelOpcao) {
			valor = valorOpcao;
			label = labelOpcao;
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
			return Integer.toString(valor);
		}
	}
}
