/*
 * Defines a persisted record of one social security contribution payment for a competence month
 * and year, with bean-validation limits on each field. Codes, counts, CNPJ and payment number are
 * kept as digit-only strings of fixed or bounded length, and amounts as BigDecimal with two
 * decimals. The record also carries an optional payment date and an optional numeric regime code.
 * Two nested enums pair each numeric code with a display label, and their toString yields the bare
 * code so that it can be stored in or compared with the plain fields. Accessors only read or
 * replace fields; constraint checks happen wherever the validation annotations are evaluated, not
 * in the setters.
 */
package br.gov.to.tce.model.ap.folha;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;

import java.math.BigDecimal;
import java.sql.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CNPJ;

/**
 * The key list names three fields, each declared as String in keysType, and the select string
 * lists column identifiers that match the field names. Renaming a field leaves this text out of
 * step. dataPagamento is read through the database function dbo.dateXML and aliased back to its
 * own name, so the result column keeps the field's name.
 */
@Entity
@Table(name = "RecolhimentoPrevidenciario")
@SicapKey(keys = "houvePagamento, anoCompetencia, numeroPagamento", keysType = {"String","String","String"},
	select ="cnpjOrgaoDestino, anoCompetencia, mesCompetencia, dbo.dateXML(RecolhimentoPrevidenciario.dataPagamento) as dataPagamento, numeroPagamento, "
	+ "regimePrevidenciario, servidorPatronal, houvePagamento, servidorSegurado, quantidadeServidores, contribuitesIndividuaisPatronal, "
	+ "contribuitesIndividuaisSegurado, quantidadeContribuintesIndividuais, outrasEntidades, "
	+ "salarioFamilia, salarioMaternidade, deducoes, acrescimos, valorPago")
public class RecolhimentoPrevidenciario extends DefaultEntity {

	/**
	 * (Obrigatório) Informativo se houve pagamento ao órgão destino.
	 */
	@JayValEnum
	@JayValNotNull(message = "O Campo 'houvePagamento' não pode ser nulo!")
	private String houvePagamento;
	
    /**
     * CNPJ do Órgão Destino.
     */	

    @Column(length = 14)
	@Size(min = 14, max = 14, message= "O Campo 'cnpjOrgaoDestino' deve conter 14 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjOrgaoDestino' deve conter apenas números!")
	@CNPJ(message="Informe um CNPJ válido para o campo 'cnpjOrgaoDestino'!")
	private String cnpjOrgaoDestino;


	/**
	 * Ano da competência.
	 */	

    @Column(length = 4)
	@Size(min = 4, max = 4, message= "O Campo 'anoCompetencia' deve conter 4 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'anoCompetencia' deve conter apenas n?meros!")
	private String anoCompetencia;

	
	/**
	* Mês da competência em formato numérico, de 01 (janeiro) a 12(dezembro).
	*/
	@Column(length = 2)
	@Size(min = 2, max = 2, message= "O Campo 'mesCompetencia' deve conter 2 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'mesCompetencia' deve conter apenas números!")
	private String mesCompetencia;
	
	
	/**
	* (Opcional)  Data do Pagamento, pode ser null. 
	*/
	private Date dataPagamento;	
	
	/**
	 * (Opcional)  Número do Pagamento, ex:NE do Orgão destino
	 */
    @Column(length = 17)
	@Size(min = 13, max = 17, message= "O Campo 'numeroPagamento' deve conter de 13 a 17 caracteres!")
	private String numeroPagamento;

	/**
	* (Opcional)  Tipo do Regime Previdenciário. 
	*/
	@JayValEnum
	private Integer regimePrevidenciario;
	
	/**
	 * (Obrigatório)  Valor retido da Contribuição Parcela Patronal.
	 */
	@JayValNotNull(message = "O campo 'servidorPatronal' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'servidorPatronal' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal servidorPatronal;

	/*
	 * (Obrigatório)  Valor retido da Contribuição Parcela Segurada.
	 */
	@JayValNotNull(message = "O campo 'servidorSegurado' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'servidorSegurado' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal servidorSegurado;

	/**
	 * Quantidade de Servidores.
	 */
	
	@Size(min = 1, max = 7, message = "O Campo 'quantidadeServidores' deve conter de 1 a 7 caracteres!")
	@Column(length = 7)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'quantidadeServidores' deve conter apenas números!")
	private String quantidadeServidores;

	/**
	 * (Obrigatório)  Valor retido da Contribuição Parcela Patronal.
	 */

	@JayValNotNull(message = "O campo 'contribuitesIndividuaisPatronal' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'contribuitesIndividuaisPatronal' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal contribuitesIndividuaisPatronal;

	/**
	 * (Obrigatório)  Valor retido da Contribuição Parcela Segurada
	 */

	@JayValNotNull(message = "O campo 'contribuitesIndividuaisSegurado' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'contribuitesIndividuaisSegurado' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal contribuitesIndividuaisSegurado;

	/**
	 * Quantidade de Contribuintes Individuais
	 */

	@Size(min = 1, max = 6, message = "O Campo 'quantidadeContribuintesIndividuais' deve conter de 1 a 6 caracteres!")
	@Column(length = 6)
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'quantidadeContribuintesIndividuais' deve conter apenas números!")
	private String quantidadeContribuintesIndividuais;

	/**
	 * (Obrigatório)  Outras Entidades
	 */

	@JayValNotNull(message = "O campo 'outrasEntidades' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'outrasEntidades' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal outrasEntidades;

	/**
	 * (Obrigatório)  Valor de Salário Família
	 */

	@JayValNotNull(message = "O campo 'salarioFamilia' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'salarioFamilia' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal salarioFamilia;

	/**
	 * (Obrigatório)  Valor de Salário Maternidade
	 */

	@JayValNotNull(message = "O campo 'salarioMaternidade' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'salarioMaternidade' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal salarioMaternidade;

	/**
	 * (Obrigatório)  Dedução 
	 */

	@JayValNotNull(message = "O campo 'deducoes' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'deducoes' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal deducoes;

	/**
	 * (Obrigatório) Acréscimo 
	 */

	@JayValNotNull(message = "O campo 'acrescimos' não pode ser nulo, deve conter valor maior ou igual a 0!")
	@DecimalMin(value = "0.00", message = "O campo 'acrescimos' deve ser maior ou igual a 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal acrescimos;

	/**
	 * Valor Pago 
	 */

	@DecimalMin(value = "0.01", message = "O campo 'valorPago' deve ser maior do que 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal valorPago;

	// Coded regime types whose valor is what the Integer field regimePrevidenciario holds. The
	// valor of each constant is its ordinal plus one, so RGPS has ordinal 0 and valor 1.
	public enum RegimePrevidenciario implements DefaultEnum<RegimePrevidenciario> {

		/**
		 * Each label starts with its own code followed by " - ", so the label text and valor must
		 * be changed together.
		 */
		RGPS(1, "1 - RGPS"),
		RPPS(2, "2 - RPPS"),
		RPPSOutrosEntes(3, "3 - RPPS outros Entes"),
		FPSM(4, "4 - Fundo de Proteção Social dos Militares"),
		Complementar(5, "5 - Previdência Complementar");

		/**
		 * Numeric code returned by getValor and printed by toString; it is fixed when the constant
		 * is created and never changes.
		 */
		private final Integer valor;
		private final String label;

		/**
		 * Enum constructors are implicitly private, so only the five constants above exist.
		 */
		RegimePrevidenciario(Integer valorOpcao, String labelOpcao) {
			this.valor = valorOpcao;
			this.label = labelOpcao;
		}

		/**
		 * Returns the code to pass to setRegimePrevidenciario, for example
		 * RPPSOutrosEntes.getValor() gives 3.
		 */
		public Integer getValor() {
			return valor;
		}

		public String getLabel() {
			return label;
		}

		/**
		 * Overrides the default name output, so String.valueOf(RPPS) yields "2", not "RPPS". Code
		 * that needs the constant name must call name().
		 */
		public String toString() {
			return Integer.toString(valor);
		}
	}

	// Yes/no codes for whether a payment was made. Declaration order does not follow the codes:
	// SIM has ordinal 0 but valor 1, and NAO has ordinal 1 but valor 0, so callers must use
	// getValor or toString, never ordinal().
	public enum HouvePagamento implements DefaultEnum<HouvePagamento> {

		/**
		 * The label repeats the code in front, as in the other enum.
		 */
		SIM(1, "1 - Sim"),
		NAO(0, "0 - Não");

		private final Integer valor;
		private final String label;

		HouvePagamento(Integer valorOpcao, String labelOpcao) {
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
		 * Gives "1" for SIM and "0" for NAO, which is the String form stored in the houvePagamento
		 * field.
		 */
		public String toString() {
			return Integer.toString(valor);
		}
	}

	// Pins the serialization version id so serialized instances stay readable when members change,
	// instead of using a default computed from the class shape.
	private static final long serialVersionUID = -7329352734136088509L;

	public String getHouvePagamento() {
		return houvePagamento;
	}

	// The value is a String, so a HouvePagamento constant is stored through its toString, for
	// example "1" for SIM.
	public void setHouvePagamento(String houvePagamento) {
		this.houvePagamento = houvePagamento;
	}

	public String getCnpjOrgaoDestino() {
		return cnpjOrgaoDestino;
	}

	// The field accepts exactly 14 characters; the pattern requires at least one digit, and the
	// CNPJ constraint also checks the check digits.
	public void setCnpjOrgaoDestino(String cnpjOrgaoDestino) {
		this.cnpjOrgaoDestino = cnpjOrgaoDestino;
	}

	public String getAnoCompetencia() {
		return anoCompetencia;
	}

	// The length is exactly four characters, so a two-digit year fails the size check.
	public void setAnoCompetencia(String anoCompetencia) {
		this.anoCompetencia = anoCompetencia;
	}

	public String getMesCompetencia() {
		return mesCompetencia;
	}

	// Exactly two characters, so single-digit months need a leading zero: "03" passes and "3"
	// fails the size check.
	public void setMesCompetencia(String mesCompetencia) {
		this.mesCompetencia = mesCompetencia;
	}

	public Date getDataPagamento() {
		return dataPagamento;
	}

	// Stored as java.sql.Date with no time of day; null is allowed and is read back through
	// dbo.dateXML in the select.
	public void setDataPagamento(Date dataPagamento) {
		this.dataPagamento = dataPagamento;
	}

	public String getNumeroPagamento() {
		return numeroPagamento;
	}

	// When set, the value must be 13 to 17 characters long, and the column holds at most 17. Null
	// is not checked by size, so it remains allowed.
	public void setNumeroPagamento(String numeroPagamento) {
		this.numeroPagamento = numeroPagamento;
	}

	public Integer getRegimePrevidenciario() {
		return regimePrevidenciario;
	}

	// Takes a RegimePrevidenciario code rather than the constant, for example
	// Complementar.getValor() gives 5.
	public void setRegimePrevidenciario(Integer regimePrevidenciario) {
		this.regimePrevidenciario = regimePrevidenciario;
	}

	public BigDecimal getServidorPatronal() {
		return servidorPatronal;
	}

	// Every amount column uses precision 18 and scale 2, leaving 16 integer digits. The minimum of
	// 0.00 lets zero pass.
	public void setServidorPatronal(BigDecimal servidorPatronal) {
		this.servidorPatronal = servidorPatronal;
	}

	public BigDecimal getServidorSegurado() {
		return servidorSegurado;
	}

	public void setServidorSegurado(BigDecimal servidorSegurado) {
		this.servidorSegurado = servidorSegurado;
	}

	public String getQuantidadeServidores() {
		return quantidadeServidores;
	}

	// A head count kept as 1 to 7 digit characters, for example "1250"; it is not parsed into a
	// number here.
	public void setQuantidadeServidores(String quantidadeServidores) {
		this.quantidadeServidores = quantidadeServidores;
	}

	public BigDecimal getContribuitesIndividuaisPatronal() {
		return contribuitesIndividuaisPatronal;
	}

	public void setContribuitesIndividuaisPatronal(BigDecimal contribuitesIndividuaisPatronal) {
		this.contribuitesIndividuaisPatronal = contribuitesIndividuaisPatronal;
	}

	public BigDecimal getContribuitesIndividuaisSegurado() {
		return contribuitesIndividuaisSegurado;
	}

	public void setContribuitesIndividuaisSegurado(BigDecimal contribuitesIndividuaisSegurado) {
		this.contribuitesIndividuaisSegurado = contribuitesIndividuaisSegurado;
	}

	public String getQuantidadeContribuintesIndividuais() {
		return quantidadeContribuintesIndividuais;
	}

	// The same digit-string rule as quantidadeServidores, but capped at six characters, so
	// "1000000" fails the size check.
	public void setQuantidadeContribuintesIndividuais(String quantidadeContribuintesIndividuais) {
		this.quantidadeContribuintesIndividuais = quantidadeContribuintesIndividuais;
	}

	public BigDecimal getOutrasEntidades() {
		return outrasEntidades;
	}

	public void setOutrasEntidades(BigDecimal outrasEntidades) {
		this.outrasEntidades = outrasEntidades;
	}

	public BigDecimal getSalarioFamilia() {
		return salarioFamilia;
	}

	public void setSalarioFamilia(BigDecimal salarioFamilia) {
		this.salarioFamilia = salarioFamilia;
	}

	public BigDecimal getSalarioMaternidade() {
		return salarioMaternidade;
	}

	public void setSalarioMaternidade(BigDecimal salarioMaternidade) {
		this.salarioMaternidade = salarioMaternidade;
	}

	public BigDecimal getDeducoes() {
		return deducoes;
	}

	// Like the other amount fields, the minimum of 0.00 means a deduction of zero is accepted and
	// a negative value is rejected.
	public void setDeducoes(BigDecimal deducoes) {
		this.deducoes = deducoes;
	}

	public BigDecimal getAcrescimos() {
		return acrescimos;
	}

	public void setAcrescimos(BigDecimal acrescimos) {
		this.acrescimos = acrescimos;
	}

	public BigDecimal getValorPago() {
		return valorPago;
	}

	// Unlike the other amounts, the minimum here is 0.01, so zero fails. A null value is not
	// rejected by DecimalMin, and this field has no not-null annotation.
	public void setValorPago(BigDecimal valorPago) {
		this.valorPago = valorPago;
	}

}
