/*
 * Stores one vacancy line of an Edital, tying it to an administrative unit and a cargo. Each line
 * has a six-character vacancy code, a competition type, a quantity and a specialty. Transient code
 * fields (numeroEdital, complementoEdital, codigoUnidadeAdministrativa, codigoCargo) hold the
 * identifying values as text, while the edital, unidadeAdministrativa and cargo associations are
 * what the table stores. codigoVaga and quantidade are strings limited by Size and Pattern to
 * digits, and tipoConcorrencia holds a TipoConcorrencia code.
 */
package br.gov.to.tce.model.ap.concurso;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.relacional.Cargo;
import br.gov.to.tce.model.ap.relacional.UnidadeAdministrativa;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * The SicapKey treats edital.numeroEdital plus codigoVaga as the key. Its select reads the
 * edital's complementoNumero alongside the unit and cargo codes and the vacancy columns.
 */
@Entity
@Table(name = "EditalVaga")
@SicapKey(
	keys = "edital.numeroEdital, codigoVaga",
	keysType = {"String", "String"},
	relationship = {"Edital", "UnidadeAdministrativa", "Cargo"},
	keysJson = "'tipoConcorrencia', tipoConcorrencia, 'codigoVaga', codigoVaga",
	select = "Edital.numeroEdital, Edital.complementoNumero , UnidadeAdministrativa.codigoUnidadeAdministrativa, Cargo.codigoCargo, codigoVaga, tipoConcorrencia, quantidade, especialidadeVaga"
)
public class EditalVaga extends DefaultEntity {

	private static final long serialVersionUID = -7329352734136088509L;

	// numeroEdital
	@Transient
	@JayValNotNull(message = "O Campo 'numeroEdital' não pode ser nulo!")
	private String numeroEdital;
	
	// Unlike the other transient code fields, this one has no not-null annotation, so it may stay
	// null.
	@Transient
	private String complementoEdital;

	// edital
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idEdital")
	@JayValNotNull(message = "O Campo 'Edital' não pode ser nulo!")
	private Edital edital;

	// codigoUnidadeAdministrativa
	@Transient
	@JayValNotNull(message = "O Campo 'codigoUnidadeAdministrativa' não pode ser nulo!")
	public String codigoUnidadeAdministrativa;

	// unidadeAdministrativa
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idUnidadeAdministrativa")
	@JayValNotNull(message = "O Campo 'Un. Administrativa' não pode ser nulo!")
	private UnidadeAdministrativa unidadeAdministrativa;

	// codigoCargo
	@Transient
	@JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
	public String codigoCargo;

	// cargo
	@ManyToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idCargo")
	@JayValNotNull(message = "O Campo 'Cargo' não pode ser nulo!")
	private Cargo cargo;

	// text
	@Size(min = 6, max = 6, message = "O Campo 'codigoVaga' deve conter 6 caracteres!")
	@Column(length = 6)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'codigoVaga' deve conter apenas números!")
	@JayValNotNull(message = "O Campo 'codigoVaga' não pode ser nulo!")
	private String codigoVaga;

	// TipoConcorrencia
	@JayValEnum
	@JayValNotNull(message = "O Campo 'tipoConcorrencia' não pode ser nulo!")
	private Integer tipoConcorrencia;

	// quantidade
	@Size(min = 1, max = 6, message = "O Campo 'quantidade' deve conter de 1 a 6 caracteres!")
	@Column(length = 6)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'quantidade' deve conter apenas números!")
	@JayValNotNull(message = "O Campo 'quantidade' não pode ser nulo!")
	private String quantidade;

	// text
	@Size(min = 1, max = 50, message = "O Campo 'especialidadeVaga' deve conter no máximo 50 caracteres!")
	@JayValNotNull(message = "O Campo 'especialidadeVaga' não pode ser nulo!")
	private String especialidadeVaga;

	public String getNumeroEdital() {
		return numeroEdital;
	}

	public void setNumeroEdital(String numeroEdital) {
		this.numeroEdital = numeroEdital;
	}

	public String getComplementoEdital() {
		return complementoEdital;
	}

	public void setComplementoEdital(String complementoEdital) {
		this.complementoEdital = complementoEdital;
	}

	public Edital getEdital() {
		return edital;
	}

	public void setEdital(Edital edital) {
		this.edital = edital;
	}

	public String getCodigoUnidadeAdministrativa() {
		return codigoUnidadeAdministrativa;
	}

	// The field is also public, so it can be read or written directly as well as through these
	// accessors; being transient, it is never stored.
	public void setCodigoUnidadeAdministrativa(String codigoUnidadeAdministrativa) {
		this.codigoUnidadeAdministrativa = codigoUnidadeAdministrativa;
	}

	public UnidadeAdministrativa getUnidadeAdministrativa() {
		return unidadeAdministrativa;
	}

	public void setUnidadeAdministrativa(UnidadeAdministrativa unidadeAdministrativa) {
		this.unidadeAdministrativa = unidadeAdministrativa;
	}

	public String getCodigoCargo() {
		return codigoCargo;
	}

	// Same as the unit code: a public transient field, with only the cargo association persisted.
	public void setCodigoCargo(String codigoCargo) {
		this.codigoCargo = codigoCargo;
	}

	public Cargo getCargo() {
		return cargo;
	}

	public void setCargo(Cargo cargo) {
		this.cargo = cargo;
	}

	public String getCodigoVaga() {
		return codigoVaga;
	}

	// Size demands exactly 6 characters. The Pattern must match the whole string and allows
	// leading whitespace followed only by digits. So "000123" and "  4567" pass, "12345" fails on
	// length, and "12a456" fails the pattern. Null passes both checks and is caught only by
	// JayValNotNull.
	public void setCodigoVaga(String codigoVaga) {
		this.codigoVaga = codigoVaga;
	}

	public Integer getTipoConcorrencia() {
		return tipoConcorrencia;
	}

	// Takes the raw code, for example TipoConcorrencia.Outros.getValor(), which is 9; the codes 4
	// to 8 are not used.
	public void setTipoConcorrencia(Integer tipoConcorrencia) {
		this.tipoConcorrencia = tipoConcorrencia;
	}

	public String getQuantidade() {
		return quantidade;
	}

	// The quantity is kept as text of 1 to 6 characters in a 6-length column. "15" and "000001"
	// pass, "" fails the Size minimum, "1234567" fails the maximum, and "1.5" fails the
	// digits-only pattern.
	public void setQuantidade(String quantidade) {
		this.quantidade = quantidade;
	}

	public String getEspecialidadeVaga() {
		return especialidadeVaga;
	}

	// Size allows 1 to 50 characters. With no @Column length on the field, the JPA default column
	// length applies.
	public void setEspecialidadeVaga(String especialidadeVaga) {
		this.especialidadeVaga = especialidadeVaga;
	}

	// Codes stored in tipoConcorrencia: Geral 1, PNE 2, CotaRacial 3, Outros 9. Each label repeats
	// its code as a prefix.
	public static enum TipoConcorrencia implements DefaultEnum<TipoConcorrencia> {
		Geral(1, "1 - Geral"), PNE(2, "2 - Portador de necessidades especiais"),
		CotaRacial(3, "3 - Cota racial"), Outros(9, "9 - Outros");

		private final Integer valor;
		private final String label;

		private TipoConcorrencia(Integer valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		public Integer getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}

		/**
		 * Returns the code as text, for example "2" for PNE, whereas the ConcursoEnvio enums
		 * return their labels.
		 */
		public String toString() {
			return Integer.toString(valor);
		}
	}

}
