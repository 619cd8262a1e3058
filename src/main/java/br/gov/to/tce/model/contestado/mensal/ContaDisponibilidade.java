/*
 * A JPA entity that holds one account record: a digits-only account id, a bank code, a branch, an
 * account number, a type code, and opening and closing balances. It also links many-to-one to an
 * Orgao, a UnidadeOrcamentaria, a ContaContabil and a FonteRecurso. Each link pairs a transient
 * String id with the mapped entity, and the entity's foreign-key column has the same name as that
 * String. Validation rules are declared as Bean Validation and JayVal annotations on the fields.
 * The nested Banco and Tipo enums supply code and label pairs, but the entity itself stores the
 * bank as a plain String and the type as an int.
 */
package br.gov.to.tce.model.contestado.mensal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;
import br.gov.to.tce.model.contestado.relacional.Orgao;
import br.gov.to.tce.model.contestado.relacional.UnidadeOrcamentaria;

import java.math.BigDecimal;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

/**
 * The annotation names idConta and tipo together as keys and lists the four types that this entity
 * references through its many-to-one fields.
 */
@Entity
@SicapKey(keys = "idConta, tipo", 
	relationship = {"Orgao", "UnidadeOrcamentaria", "FonteRecurso", "ContaContabil"})
public class ContaDisponibilidade extends DefaultEntity{

	private static final long serialVersionUID = 8948841151109471880L;

	// Under Bean Validation, "0123" passes, "12a" fails the pattern, and a ten-digit string fails
	// the size. The pattern alone would accept an empty string, but min=1 rejects it. A null
	// idConta passes both constraints, because @Pattern and @Size treat null as valid.
	@Pattern(regexp="^[0-9]*$", message = "O Campo 'idConta' deve conter apenas numeros")
	@Size(min=1, max=9,
    	message = "O campo 'idConta' deve conter de 1 a 9 caracteres!")
	private String idConta;

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getIdconta() {
		return idConta;
	}

	public void setIdconta(String idconta) {
		this.idConta = idconta;
	}


	// JPA does not map this public String, so the column idOrgao belongs to the orgao join below.
	// The two fields are set independently and neither setter updates the other, so callers must
	// keep the id text and the referenced Orgao in agreement.
	@Transient
	@JayValNotNull(message = "O Campo 'idOrgao' n\u00e3o pode ser nulo!")
	public String idOrgao;

	// No operation cascades along this many-to-one. Removing a ContaDisponibilidade through the
	// entity manager leaves the Orgao it points to in place. The same holds for unidadeOrcamentaria
	// and contaContabil below.
	@ManyToOne
	@JoinColumn(name = "idOrgao")
	@JayValNotNull(message = "O Campo 'idOrgao' n\u00e3o pode ser nulo!")
	private Orgao orgao;

	public String getIdOrgao() { return idOrgao; }
	public void setIdOrgao(
		String idOrgao
	) {
		this.idOrgao = idOrgao;
	}

	public Orgao getOrgao() { return orgao; }
	public void setOrgao(Orgao orgao) {
		this.orgao = orgao;
	}
	

	
	// This follows the same pattern as idOrgao. The String is not persisted, and the column
	// idUnidadeOrcamentaria is written only from the unidadeOrcamentaria reference below.
	@Transient
	@JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' n\u00e3o pode ser nulo!")
	public String idUnidadeOrcamentaria;

	@ManyToOne
	@JoinColumn(name = "idUnidadeOrcamentaria")
	@JayValNotNull(message = "O Campo 'idUnidadeOrcamentaria' n\u00e3o pode ser nulo!")
	private UnidadeOrcamentaria unidadeOrcamentaria;

	public String getIdUnidadeOrcamentaria() {
		return idUnidadeOrcamentaria;
	}

	public void setIdUnidadeOrcamentaria(String idUnidadeOrcamentaria) {
		this.idUnidadeOrcamentaria = idUnidadeOrcamentaria;
	}

	public UnidadeOrcamentaria getUnidadeOrcamentaria() {
		return unidadeOrcamentaria;
	}

	public void setUnidadeOrcamentaria(UnidadeOrcamentaria unidadeOrcamentaria) {
		this.unidadeOrcamentaria = unidadeOrcamentaria;
	}
	

	
	// This transient String carries the ContaContabil id. setContaContabil does not update it, and
	// setIdContaContabil does not update the contaContabil reference.
	@Transient
	@JayValNotNull(message = "O Campo 'idContaContabil' n\u00e3o pode ser nulo!")
	public String idContaContabil;

	@ManyToOne
	@JoinColumn(name = "idContaContabil")
	@JayValNotNull(message = "O Campo 'idContaContabil' n\u00e3o pode ser nulo!")
	private ContaContabil contaContabil;

	public String getIdContaContabil() {
		return idContaContabil;
	}

	public void setIdContaContabil(String idContaContabil) {
		this.idContaContabil = idContaContabil;
	}

	public ContaContabil getContaContabil() {
		return contaContabil;
	}

	public void setContaContabil(ContaContabil contaContabil) {
		this.contaContabil = contaContabil;
	}
	
	// This transient id stays separate from the fonteRecurso reference. Only the reference decides
	// the persisted idFonteRecurso column and takes part in the persist cascade.
	@Transient
	@JayValNotNull(message = "O Campo 'idFonteRecurso' n\u00e3o pode ser nulo!")
	public String idFonteRecurso;

	// Only persist cascades along this many-to-one. Persisting this entity also persists a new
	// FonteRecurso; merging or removing it leaves that FonteRecurso untouched.
	@ManyToOne(cascade = CascadeType.PERSIST)
	@JoinColumn(name = "idFonteRecurso")
	@JayValNotNull(message = "O Campo 'idFonteRecurso' n\u00e3o pode ser nulo!")
	private FonteRecurso fonteRecurso;
	
	// The bank is stored as free text rather than as a Banco constant. Any comparison against
	// Banco.getValor() is exact string equality, so "075" and "75" are different values.
	@JayValEnum
	@JayValNotNull
	private String banco;






	// Each constant pairs a code (valor) with display text (label). The number at the start of the
	// label drops leading zeros, so az3 has valor "075" but a label starting "75 - ". A few codes
	// carry a hyphenated suffix and a trailing space, such as "085-x ", and matching them needs
	// that exact text. Unlike Tipo, this enum does not implement DefaultEnum and does not override
	// toString, so az42.toString() yields "az42" and not "001".
	public enum Banco {
	    az1("654", "654 - Banco A.J.Renner S.A. "),
	    az2("246", "246 - Banco ABC Brasil S.A. "),
	    az3("075", "75 - Banco ABN AMRO S.A. "),
	    az4("121", "121 - Banco Agibank S.A. "),
	    az5("025", "25 - Banco Alfa S.A. "),
	    az6("641", "641 - Banco Alvorada S.A. "),
	    az7("65", "65 - Banco Andbank (Brasil) S.A. "),
	    az8("213", "213 - Banco Arbi S.A. "),
	    az9("096", "96 - Banco B3 S.A. "),
	    az10("024", "24 - Banco BANDEPE S.A. "),
	    az11("318", "318 - Banco BMG S.A. "),
	    az12("752", "752 - Banco BNP Paribas Brasil S.A. "),
	    az13("107", "107 - Banco BOCOM BBM S.A. "),
	    az14("063", "63 - Banco Bradescard S.A. "),
	    az15("036", "36 - Banco Bradesco BBI S.A. "),
	    az16("122", "122 - Banco Bradesco BERJ S.A. "),
	    az17("204", "204 - Banco Bradesco Cart\u00f5es S.A. "),
	    az18("394", "394 - Banco Bradesco Financiamentos S.A. "),
	    az19("237", "237 - Banco Bradesco S.A. "),
	    az20("218", "218 - Banco BS2 S.A. "),
	    az21("208", "208 - Banco BTG Pactual S.A. "),
	    az22("473", "473 - Banco Caixa Geral - Brasil S.A. "),
	    az23("412", "412 - Banco Capital S.A. "),
	    az24("040", "40 - Banco Cargill S.A. "),
	    az25("266", "266 - Banco C\u00e9dula S.A. "),
	    az26("739", "739 - Banco Cetelem S.A. "),
	    az27("233", "233 - Banco Cifra S.A. "),
	    az28("745", "745 - Banco Citibank S.A. "),
	    az29("241", "241 - Banco Cl\u00e1ssico S.A. "),
	    az30("095", "95 - Banco Confidence de C\u00e2mbio S.A. "),
	    az31("756", "756 - Banco Cooperativo do Brasil S.A. - BANCOOB "),
	    az32("748", "748 - Banco Cooperativo Sicredi S.A. "),
	    az33("222", "222 - Banco Credit Agricole Brasil S.A. "),
	    az34("505", "505 - Banco Credit Suisse (Brasil) S.A. "),
	    az35("069", "69 - Banco Crefisa S.A. "),
	    az36("003", "3 - Banco da Amaz\u00f4nia S.A. "),
	    az37("083", "83 - Banco da China Brasil S.A. "),
	    az38("707", "707 - Banco Daycoval S.A. "),
	    az39("300", "300 - Banco de La Nacion Argentina "),
	    az40("495", "495 - Banco de La Provincia de Buenos Aires "),
	    az41("494", "494 - Banco de La Republica Oriental del Uruguay "),
	    az42("001", "1 - Banco do Brasil S.A. "),
	    az43("047", "47 - Banco do Estado de Sergipe S.A. "),
	    az44("037", "37 - Banco do Estado do Par\u00e1 S.A. "),
	    az45("041", "41 - Banco do Estado do Rio Grande do Sul S.A. "),
	    az46("004", "4 - Banco do Nordeste do Brasil S.A. "),
	    az47("265", "265 - Banco Fator S.A. "),
	    az48("224", "224 - Banco Fibra S.A. "),
	    az49("626", "626 - Banco Ficsa S.A. "),
	    az50("094", "94 - Banco Finaxis S.A. "),
	    az51("612", "612 - Banco Guanabara S.A. "),
	    az52("012", "12 - Banco INBURSA de Investimentos S.A. "),
	    az53("604", "604 - Banco Industrial do Brasil S.A. "),
	    az54("653", "653 - Banco Indusval S.A. "),
	    az55("077", "77 - Banco Inter S.A. "),
	    az56("630", "630 - Banco Intercap S.A. "),
	    az57("249", "249 - Banco Investcred Unibanco S.A. "),
	    az58("184", "184 - Banco Ita\u00fa BBA S.A. "),
	    az59("29", "29 - Banco Ita\u00fa Consignado S.A. "),
	    az60("479", "479 - Banco ItauBank S.A "),
	    az61("376", "376 - Banco J. P. Morgan S.A. "),
	    az62("074", "74 - Banco J. Safra S.A. "),
	    az63("217", "217 - Banco John Deere S.A. "),
	    az64("076", "76 - Banco KDB S.A. "),
	    az65("757", "757 - Banco KEB HANA do Brasil S.A. "),
	    az66("600", "600 - Banco Luso Brasileiro S.A. "),
	    az67("243", "243 - Banco M\u00e1xima S.A. "),
	    az68("720", "720 - Banco Maxinvest S.A. "),
	    az69("389", "389 - Banco Mercantil do Brasil S.A. "),
	    az70("370", "370 - Banco Mizuho do Brasil S.A. "),
	    az71("746", "746 - Banco Modal S.A. "),
	    az72("066", "66 - Banco Morgan Stanley S.A. "),
	    az73("456", "456 - Banco MUFG Brasil S.A. "),
	    az74("007", "7 - Banco Nacional de Desenvolvimento Econ\u00f4mico e Social - BNDES "),
	    az75("169", "169 - Banco Ol\u00e1 Bonsucesso Consignado S.A. "),
	    az76("079", "79 - Banco Original do Agroneg\u00f3cio S.A. "),
	    az77("212", "212 - Banco Original S.A. "),
	    az78("712", "712 - Banco Ourinvest S.A. "),
	    az79("623", "623 - Banco PAN S.A. "),
	    az80("611", "611 - Banco Paulista S.A. "),
	    az81("643", "643 - Banco Pine S.A. "),
	    az82("658", "658 - Banco Porto Real de Investimentos S.A. "),
	    az83("747", "747 - Banco Rabobank International Brasil S.A. "),
	    az84("633", "633 - Banco Rendimento S.A. "),
	    az85("741", "741 - Banco Ribeir\u00e3o Preto S.A. "),
	    az86("120", "120 - Banco Rodobens S.A. "),
	    az87("422", "422 - Banco Safra S.A. "),
	    az88("033", "33 - Banco Santander (Brasil) S.A. "),
	    az89("743", "743 - Banco Semear S.A. "),
	    az90("754", "754 - Banco Sistema S.A. "),
	    az91("366", "366 - Banco Societe Generale Brasil S.A. "),
	    az92("637", "637 - Banco Sofisa S.A. "),
	    az93("464", "464 - Banco Sumitomo Mitsui Brasileiro S.A. "),
	    az94("082", "82 - Banco Top\u00e1zio S.A. "),
	    az95("634", "634 - Banco Tri\u00e2ngulo S.A. "),
	    az96("018", "18 - Banco Tricury S.A. "),
	    az97("655", "655 - Banco Votorantim S.A. "),
	    az98("610", "610 - Banco VR S.A. "),
	    az99("119", "119 - Banco Western Union do Brasil S.A. "),
	    az100("124", "124 - Banco Woori Bank do Brasil S.A. "),
	    az101("021", "21 - BANESTES S.A. Banco do Estado do Esp\u00edrito Santo "),
	    az102("755", "755 - Bank of America Merrill Lynch Banco M\u00faltiplo S.A. "),
	    az103("081", "81 - BBN Banco Brasileiro de Neg\u00f3cios S.A. "),
	    az104("250", "250 - BCV - Banco de Cr\u00e9dito e Varejo S.A. "),
	    az105("144", "144 - BEXS Banco de C\u00e2mbio S.A. "),
	    az106("017", "17 - BNY Mellon Banco S.A. "),
	    az107("126", "126 - BR Partners Banco de Investimento S.A. "),
	    az108("125", "125 - Brasil Plural S.A. - Banco M\u00faltiplo "),
	    az109("070", "70 - BRB - Banco de Bras\u00edlia S.A. "),
	    az110("092", "92 - Brickell S.A. Cr\u00e9dito, Financiamento e Investimento "),
	    az111("104", "104 - Caixa Econ\u00f4mica Federal "),
	    az112("114-7 ", "114-7  - Central das Cooperativas de Economia e Cr\u00e9dito M\u00fatuo do Estado do Esp\u00edrito Santo Ltda. "),
	    az113("320", "320 - China Construction Bank (Brasil) Banco M\u00faltiplo S.A. "),
	    az114("477", "477 - Citibank N.A. "),
	    az115("163", "163 - Commerzbank Brasil S.A. - Banco M\u00faltiplo "),
	    az116("136", "136 - CONFEDERACAO NACIONAL DAS COOPERATIVAS CENTRAIS UNICREDS "),
	    az117("097", "97 - Cooperativa Central de Cr\u00e9dito Noroeste Brasileiro Ltda. "),
	    az118("085-x ", "085-x  - Cooperativa Central de Cr\u00e9dito Urbano-CECRED "),
	    az119("090-2 ", "090-2  - Cooperativa Central de Economia e Cr\u00e9dito M\u00fatuo - SICOOB UNIMAIS "),
	    az120("087-6 ", "087-6  - Cooperativa Central de Economia e Cr\u00e9dito M\u00fatuo das Unicreds de Santa Catarina e Paran\u00e1 "),
	    az121("089-2 ", "089-2  - Cooperativa de Cr\u00e9dito Rural da Regi\u00e3o da Mogiana "),
	    az122("098-1 ", "098-1  - CREDIALIAN\u00c7A COOPERATIVA DE CR\u00c9DITO RURAL "),
	    az123("487", "487 - Deutsche Bank S.A. - Banco Alem\u00e3o "),
	    az124("064", "64 - Goldman Sachs do Brasil Banco M\u00faltiplo S.A. "),
	    az125("135", "135 - Gradual Corretora de C\u00e2mbio, T\u00edtulos e Valores Mobili\u00e1rios S.A. "),
	    az126("078", "78 - Haitong Banco de Investimento do Brasil S.A. "),
	    az127("062", "62 - Hipercard Banco M\u00faltiplo S.A. "),
	    az128("269", "269 - HSBC Brasil S.A. - Banco de Investimento "),
	    az129("132", "132 - ICBC do Brasil Banco M\u00faltiplo S.A. "),
	    az130("492", "492 - ING Bank N.V. "),
	    az131("139", "139 - Intesa Sanpaolo Brasil S.A. - Banco M\u00faltiplo "),
	    az132("652", "652 - Ita\u00fa Unibanco Holding S.A. "),
	    az133("341", "341 - Ita\u00fa Unibanco S.A. "),
	    az134("488", "488 - JPMorgan Chase Bank, National Association "),
	    az135("399", "399 - Kirton Bank S.A. - Banco M\u00faltiplo "),
	    az136("128", "128 - MS Bank S.A. Banco de C\u00e2mbio "),
	    az137("014", "14 - Natixis Brasil S.A. Banco M\u00faltiplo "),
	    az138("753", "753 - Novo Banco Continental S.A. - Banco M\u00faltiplo "),
	    az139("613", "613 - Omni Banco S.A. "),
	    az140("254", "254 - Paran\u00e1 Banco S.A. "),
	    az141("751", "751 - Scotiabank Brasil S.A. Banco M\u00faltiplo "),
	    az142("118", "118 - Standard Chartered Bank (Brasil) S/A?Bco Invest. "),
	    az143("129", "129 - UBS Brasil Banco de Investimento S.A. "),
	    az144("091-4 ", "091-4 - Unicred Central do Rio Grande do Sul "),
	    az145("084", "84 - Uniprime Norte do Paran\u00e1 - Coop de Economia e Cr\u00e9dito M\u00fatuo dos M\u00e9dicos, Profissionais das Ci\u00eancias ");
	 
	    
	    /**
	     * Both values are final and set once per constant in the constructor, so a constant's code
	     * and label never change at run time.
	     */
	    private final String valor;
	    private final String label;
	 
	    private Banco(String valorOpcao, String labelOpcao){
	        this.valor = valorOpcao;
	        this.label = labelOpcao;
	    }
	 
	   
	    public String getValor(){
	        return valor;
	    }
	 
	    
	    public String getLabel(){
	        return label;
	    }
	
	}
	
	// Type codes are 1 to 6 and 9, and no constant has 7 or 8. The entity keeps only the int code
	// in its tipo field, so code that needs the label finds the constant whose getValor() equals
	// getTipo().
	public enum Tipo implements DefaultEnum<Tipo> {
	    Caixa(1, "1-Caixa"),
	    BancoContaMovimento(2, "2-Banco Conta Movimento"),
	    BancoContaAplicacao(3, "3-Banco Conta Aplica\u00e7\u00e3o"),
	    DepositosSentencasJudiciais(4, "4-Dep\u00f3sitos Senten\u00e7as Judiciais"),
	    DepositosJudiciaisDeRetosAPagar(5, "5-Dep\u00f3sitos Judiciais de Restos a Pagar"),
	    DireitoAReceberPorRepasseDaUnidadeTesouro(6, "6-Direito a Receber por Repasse da Unidade Tesouro"),
	    Outros(9, "9-Outros");
	 
	    private final int valor;
	    private final String label;
	 
	    private Tipo(int valorOpcao, String labelOpcao){
	        this.valor = valorOpcao;
	        this.label = labelOpcao;
	    }
	 
	    /**
	     * The int field is boxed to Integer on return, as the DefaultEnum<Tipo> signature
	     * requires.
	     */
	    @Override
	    public Integer getValor(){
	        return valor;
	    }
	 
	    @Override
	    public String getLabel(){
	        return label;
	    }
	    
	    /**
	     * String conversion yields the numeric code: BancoContaAplicacao prints as "3", and string
	     * concatenation gives the same. name() still returns "BancoContaAplicacao", and
	     * Tipo.valueOf("3") throws IllegalArgumentException because valueOf matches constant
	     * names, not codes.
	     */
	    @Override
	    public String toString() {
	        return Integer.toString(valor);
	    }
	 
	}


	// Returns the raw stored text, not a Banco constant, so callers that need the label must look
	// the code up themselves.
	public String getBanco() {
		return banco;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}

	public FonteRecurso getFonteRecurso() {
		return fonteRecurso;
	}

	// A FonteRecurso that has not been saved yet and is set here gets persisted along with this
	// entity. Changing it leaves idFonteRecurso untouched.
	public void setFonteRecurso(FonteRecurso fonteRecurso) {
		this.fonteRecurso = fonteRecurso;
	}

	public String getIdFonteRecurso() {
		return idFonteRecurso;
	}

	public void setIdFonteRecurso(String idFonteRecurso) {
		this.idFonteRecurso = idFonteRecurso;
	}

	// The column length equals the @Size maximum, so any value that passes validation fits the
	// column. An empty string fails min=1, and null passes @Size.
	@Column(length = 5)
	@Size(min=1, max=5,
	message = "O campo 'agencia' deve conter at\u00e9 5 caracteres!")
	private String agencia;
	
	// As with agencia, a value of 1 to 20 characters passes and fits the 20-character column. ""
	// is rejected and null passes.
	@Column(length = 20)
	@Size(min=1, max=20,
	message = "O campo 'numeroConta' deve conter de 1 a 20 caracteres!")
	private String numeroConta;
	
	public String getAgencia() {
		return agencia;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public String getNumeroConta() {
		return numeroConta;
	}

	public void setNumeroConta(String numeroConta) {
		this.numeroConta = numeroConta;
	}
	
	// The returned code maps onto Tipo by valor: 2 matches BancoContaMovimento and 9 matches
	// Outros.
	public int getTipo() {
		return tipo;
	}

	public void setTipo(int tipo) {
		this.tipo = tipo;
	}

	// As a primitive int, tipo is never null. A record whose type was never set reads as 0, which
	// is not the valor of any Tipo constant.
	@JayValEnum
	@JayValNotNull
	private int tipo; 
	
	// Precision 18 with scale 2 leaves 16 digits before the decimal point and 2 after. The largest
	// value that fits is 9999999999999999.99.
	@JayValNotNull(message = "O campo 'saldoFonteInicial' n\u00e3o pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal saldoFonteInicial;
	
	 // BigDecimal is immutable, so a caller cannot change the stored balance through the returned
	 // reference; only setSaldoFonteInicial replaces it.
	 public BigDecimal getSaldoFonteInicial() {
		return saldoFonteInicial;
	}

	public void setSaldoFonteInicial(BigDecimal saldoFonteInicial) {
		this.saldoFonteInicial = saldoFonteInicial;
	}

	public BigDecimal getSaldoFonteFinal() {
		return saldoFonteFinal;
	}

	public void setSaldoFonteFinal(BigDecimal saldoFonteFinal) {
		this.saldoFonteFinal = saldoFonteFinal;
	}

	// This field has the same column shape as saldoFonteInicial: 16 integer digits and 2 decimals.
	// Declaring it after its accessors has no effect, because Java fields are visible throughout
	// the class.
	@JayValNotNull(message = "O campo 'saldoFonteFinal' n\u00e3o pode ser nulo!")
	@Column(precision = 18, scale = 2)
	private BigDecimal saldoFonteFinal;

}
