/*
 * JPA entity for one row keyed by cnpj together with periodoReferencia. Besides the key, it stores
 * a regime code, a second CNPJ and four two-decimal amounts. Each field carries Bean Validation or
 * project annotations that are checked before storage. @SicapKey declares the two-part key with
 * types String and Date. Its select list wraps periodoReferencia in the database function
 * dbo.dateXML and aliases the result back to the same name. The nested RegimePrevidencia enum
 * defines the integer codes that regimePrevidencia holds.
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

@Entity
@Table( name = "DemonstrativoPrevidenciario")
@SicapKey(keys = "cnpj, periodoReferencia", keysType = {"String", "Date"}, select = "cnpj, dbo.dateXML(DemonstrativoPrevidenciario.periodoReferencia) as periodoReferencia, regimePrevidencia, cnpjRppsRequisitado, baseCalculo, aliquotaPatronal, aliquotaRatFap, contribuicaoPatronal")
public class DemonstrativoPrevidenciario extends DefaultEntity {

	private static final long serialVersionUID = -7329352734136088509L;
	
	// Must be exactly 14 characters, match the digits pattern, and pass Hibernate Validator's CNPJ
	// check-digit test. There is no not-null annotation, and all three of these constraints accept
	// null, so a missing cnpj is not rejected by them.
	@Size(min = 14, max = 14, message = "O Campo 'cnpj' deve conter 14 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpj' deve conter apenas números!")
	@Column(length = 14)
	@CNPJ( message = "Informe um CNPJ válido para o campo 'cnpj'!")
	private String cnpj;


	// Together with cnpj, this java.sql.Date forms the key declared in @SicapKey.
	@JayValNotNull(message = "O Campo 'periodoReferencia' não pode ser nulo!")
	private Date periodoReferencia;
	

	// Holds the integer code of a RegimePrevidencia constant, from 1 to 5, rather than the enum
	// itself.
	@JayValEnum
	@JayValNotNull(message = "O Campo 'regimePrevidencia' não pode ser nulo!")
	private Integer regimePrevidencia;
	

	// Follows the same length, digits and check-digit rules as cnpj, and null also passes them.
	@Size(min = 14, max = 14, message = "O Campo 'cnpjRppsRequisitado' deve conter 14 caracteres!")
	@Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjRppsRequisitado' deve conter apenas números!")
	@Column(length = 14)
	@CNPJ( message = "Informe um CNPJ válido para o campo 'cnpjRppsRequisitado'!")
	private String cnpjRppsRequisitado;


	// Precision 18 with scale 2 allows up to 16 digits before the point and 2 after, for example
	// 1234567.89. The same column shape is used for the other three amounts.
	@JayValNotNull(message = "O campo 'baseCalculo' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal baseCalculo;


	@JayValNotNull(message = "O campo 'aliquotaPatronal' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal aliquotaPatronal;


	// @DecimalMin is inclusive by default, so 0.01 passes while 0.00 and 0.005 fail. Unlike the
	// other three amounts it has no not-null annotation, so null passes.
	@DecimalMin(value = "0.01", message = "O campo 'aliquotaRatFap' deve ser maior do que 0!")
	@Column(precision = 18, scale = 2)
	private BigDecimal aliquotaRatFap;


	@JayValNotNull(message = "O campo 'contribuicaoPatronal' não pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal contribuicaoPatronal;

	/**
	 * @return the cnpj
	 */
	public String getCnpj() {
		return cnpj;
	}

	/**
	 * @param cnpj the cnpj to set
	 */
	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	/**
	 * @return the periodoReferencia
	 */
	public Date getPeriodoReferencia() {
		return periodoReferencia;
	}

	/**
	 * @param periodoReferencia the periodoReferencia to set
	 */
	public void setPeriodoReferencia(Date periodoReferencia) {
		this.periodoReferencia = periodoReferencia;
	}

	/**
	 * @return the regimePrevidencia
	 */
	public Integer getRegimePrevidencia() {
		return regimePrevidencia;
	}

	/**
	 * @param regimePrevidencia the regimePrevidencia to set
	 */
	public void setRegimePrevidencia(Integer regimePrevidencia) {
		this.regimePrevidencia = regimePrevidencia;
	}

	/**
	 * @return the cnpjRppsRequisitado
	 */
	public String getCnpjRppsRequisitado() {
		return cnpjRppsRequisitado;
	}

	/**
	 * @param cnpjRppsRequisitado the cnpjRppsRequisitado to set
	 */
	public void setCnpjRppsRequisitado(String cnpjRppsRequisitado) {
		this.cnpjRppsRequisitado = cnpjRppsRequisitado;
	}

	/**
	 * @return the baseCalculo
	 */
	public BigDecimal getBaseCalculo() {
		return baseCalculo;
	}

	/**
	 * @param baseCalculo the baseCalculo to set
	 */
	public void setBaseCalculo(BigDecimal baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	/**
	 * @return the aliquotaPatronal
	 */
	public BigDecimal getAliquotaPatronal() {
		return aliquotaPatronal;
	}

	/**
	 * @param aliquotaPatronal the aliquotaPatronal to set
	 */
	public void setAliquotaPatronal(BigDecimal aliquotaPatronal) {
		this.aliquotaPatronal = aliquotaPatronal;
	}

	/**
	 * @return the aliquotaRatFap
	 */
	public BigDecimal getAliquotaRatFap() {
		return aliquotaRatFap;
	}

	/**
	 * @param aliquotaRatFap the aliquotaRatFap to set
	 */
	public void setAliquotaRatFap(BigDecimal aliquotaRatFap) {
		this.aliquotaRatFap = aliquotaRatFap;
	}

	/**
	 * @return the contribuicaoPatronal
	 */
	public BigDecimal getContribuicaoPatronal() {
		return contribuicaoPatronal;
	}

	/**
	 * @param contribuicaoPatronal the contribuicaoPatronal to set
	 */
	public void setContribuicaoPatronal(BigDecimal contribuicaoPatronal) {
		this.contribuicaoPatronal = contribuicaoPatronal;
	}


	// Maps each regime to an integer code and a label through DefaultEnum. The codes run from 1 to
	// 5 in declaration order.
	public enum RegimePrevidencia implements DefaultEnum<RegimePrevidencia> {
		
		 RGPS( 1, "1 - RGPS" ),
		 RPPS( 2, "2 - RPPS" ),
		 RPPSOutros(3, "3 - RPPS outros entes" ),
		 FPSM(4, "4 - Fundo de Proteção Social dos Militares" ),
		 Complementar(5, "5 - Previdência Complementar" );
		
		
        /**
         * The label repeats the code in front of a description, as in "2 - RPPS", while valor
         * carries the bare integer.
         */
        private final Integer valor;

        private final String label;

        private RegimePrevidencia(Integer valorOpcao, String labelOpcao) {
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
         * Returns only the code, so RPPSOutros prints "3" and not its name or its label "3 - RPPS
         * outros entes". Concatenating a constant into a string therefore yields just the number.
         */
        @Override
        public String toString() {          
        	return Integer.toString(valor);
        }
	}

}
