/*
 * Entity for an approved candidate, keyed by edital number, vacancy code and CPF. numeroEdital and
 * codigoVaga are @Transient: they are validated but not stored, and the SicapKey on editalVaga
 * names them as the keys for finding the EditalVaga row, which is stored through idEditalVaga. The
 * class-level relationship lists EditalVaga then EditalVaga.Edital, the path the select walks to
 * read Edital.numeroEdital and EditalVaga.codigoVaga back. TipoConcorrencia gives codes and labels
 * for tipoConcorrencia.
 */
package br.gov.to.tce.model.ap.concurso;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;


import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CPF;

/**
 * Candidato aprovado numa vaga do edital. numeroEdital e codigoVaga chegam do arquivo e apontam a
 * EditalVaga; só a relação editalVaga é gravada.
 */
@Entity
@Table(name = "EditalAprovado")
@SicapKey(
	keys = "numeroEdital, editalVaga.codigoVaga, cpf",
	keysType = {"String", "String", "String"},
	relationship = {"EditalVaga", "EditalVaga.Edital"},
	keysJson = "'cpf', cpf, 'numeroInscricao', numeroInscricao",
	select = "Edital.numeroEdital, EditalVaga.codigoVaga, cpf, nome, numeroInscricao, tipoConcorrencia"
)
public class EditalAprovado extends DefaultEntity {

	// Same value as in the other entities here; it matters only for Java serialization.
	private static final long serialVersionUID = -7329352734136088509L;

	// numeroEdital
	@Transient
	@JayValNotNull(message = "O Campo 'numeroEdital' não pode ser nulo!")
	private String numeroEdital;

	// codigoVaga
	@Transient
	@JayValNotNull(message = "O Campo 'codigoVaga' não pode ser nulo!")
	private String codigoVaga;

	// editalVaga
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idEditalVaga")
	@SicapKey(keys = "numeroEdital, codigoVaga", keysType = {"String", "String"})
	@JayValNotNull(message = "O Campo 'EditalVaga' não pode ser nulo!")
	private EditalVaga editalVaga;

	// Four rules: exactly 11 characters, optional leading whitespace followed by digits, valid CPF
	// check digits and not null. The repeated [0-9]* groups set no count, so only @Size fixes the
	// length; e.g. 11 digits with wrong check digits pass size and pattern and fail only @CPF.
	@Size(min = 11, max = 11, message = "O Campo 'cpf' deve conter 11 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cpf' deve conter apenas números!")
	@Column(length = 11)
	@CPF(message = "Informe um CPF válido para o campo 'cpf'!")
	@JayValNotNull(message = "O Campo 'cpf' não pode ser nulo!")
	private String cpf;

	// Required, and 1 to 100 characters, so an empty string fails even though it is not null.
	@Size(min = 1, max = 100, message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
	@Column(length = 100)
	@JayValNotNull(message = "O Campo 'nome' não pode ser nulo!")
	private String nome;

	// Mesmo formato de Admissao.numeroInscricao
	@Size(min = 5, max = 10, message = "O Campo 'numeroInscricao' deve conter de 5 a 10 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'numeroInscricao' deve conter apenas números!")
	@Column(length = 10)
	@JayValNotNull(message = "O Campo 'numeroInscricao' não pode ser nulo!")
	private String numeroInscricao;

	// TipoConcorrencia
	@JayValEnum
	@JayValNotNull(message = "O Campo 'tipoConcorrencia' não pode ser nulo!")
	private Integer tipoConcorrencia;

	public String getNumeroEdital() {
		return numeroEdital;
	}

	// Setting this does not relink editalVaga; the transient keys and the stored relation are
	// changed separately.
	public void setNumeroEdital(String numeroEdital) {
		this.numeroEdital = numeroEdital;
	}

	public String getCodigoVaga() {
		return codigoVaga;
	}

	public void setCodigoVaga(String codigoVaga) {
		this.codigoVaga = codigoVaga;
	}

	public EditalVaga getEditalVaga() {
		return editalVaga;
	}

	// With CascadeType.MERGE, merging this entity also merges the vaga set here.
	public void setEditalVaga(EditalVaga editalVaga) {
		this.editalVaga = editalVaga;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getNumeroInscricao() {
		return numeroInscricao;
	}

	public void setNumeroInscricao(String numeroInscricao) {
		this.numeroInscricao = numeroInscricao;
	}

	public Integer getTipoConcorrencia() {
		return tipoConcorrencia;
	}

	public void setTipoConcorrencia(Integer tipoConcorrencia) {
		this.tipoConcorrencia = tipoConcorrencia;
	}

	// Mesmos códigos de EditalVaga.TipoConcorrencia
	public static enum TipoConcorrencia implements DefaultEnum<TipoConcorrencia> {
		/**
		 * Codes jump from 3 to 9, so 4 to 8 have no constant.
		 */
		Geral(1, "1 - Geral"), PNE(2, "2 - Portador de necessidades especiais"),
		CotaRacial(3, "3 - Cota racial"), Outros(9, "9 - Outros");

		private final Integer valor;
		private final String label;

		/**
		 * Each constant fixes its code and label once; both fields are final.
		 */
		private TipoConcorrencia(Integer valorOpcao, String labelOpcao) {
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
		 * String conversion yields the code, e.g. Outros prints 9 and PNE prints 2, not the
		 * constant name.
		 */
		@Override
		public String toString() {
			return Integer.toString(valor);
		}
	}
}
