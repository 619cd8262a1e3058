/*
 * Maps one row of the Pensionista table as a JPA entity: a pension beneficiary tied to one
 * Admissao by a shared primary key and to an Ato by a foreign key. Incoming records carry natural
 * keys in transient fields: matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao and codigoCargo
 * for the admission, and numeroAto and tipoAto for the act. The @SicapKey annotations name those
 * same fields, so related rows are reached by code rather than by id. Bean Validation and JayVal
 * annotations set the length, digit, CPF and non-null rules on each field. Four nested enums give
 * the allowed integer codes, each with a numbered label.
 */
package br.gov.to.tce.model.ap.pessoal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.relacional.Ato;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.hibernate.validator.constraints.br.CPF;

/**
 * The keys list identifies a row by four paths, and keysType gives their types in the same order,
 * so admissao.matriculaServidor is a String and ato.tipoAto an Integer. The select aliases the
 * admission's act as numeroAtoAdmissao and tipoAtoAdmissao so they do not collide with the
 * pension's own Ato.numeroAto and Ato.tipoAto, and it passes each date through dbo.dateXML.
 */
@Entity
@Table(name = "Pensionista")
@SicapKey(keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto, cpfPensionista",
	keysType = {"String", "String", "Integer", "String"},
	relationship = {"Ato", "Admissao", "Admissao.Ato", "Admissao.Cargo", "Admissao.Servidor"},
	keysJson = "'cpfServidor', cpfServidor",
	select = "Admissao.matriculaServidor,  atoAdmissao.numeroAto as numeroAtoAdmissao, atoAdmissao.tipoAto as tipoAtoAdmissao, cargoAdmissao.codigoCargo, Ato.numeroAto, Ato.tipoAto, cpfServidor, cnpjUnidadeGestoraOrigem, cpfPensionista, nome, dbo.dateXML(Pensionista.dataNascimento) as dataNascimento, grauParentesco, tipoBeneficio, dbo.dateXML(Pensionista.inicioBeneficio) as inicioBeneficio, dbo.dateXML(Pensionista.fimBeneficio) as fimBeneficio, percentual, responsavelBeneficio, revisao")
public class Pensionista extends DefaultEntity {
  
  private static final long serialVersionUID = -7329352734136088509L;

  // ATRIBUTO ID.
  @Id
  private BigInteger id;

  // Transient, so it is never stored in the Pensionista table. With the next three fields it holds
  // the admission's natural key, and their names match the keys listed on the admissao field.
  @Transient
  @JayValNotNull(message = "O Campo 'matriculaServidor' não pode ser nulo!")
  private String matriculaServidor;

  @Transient
  @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
  public String numeroAtoAdmissao;

  @Transient
  @JayValNotNull(message = "O Campo 'tipoAtoAdmissao' não pode ser nulo!")
  private Integer tipoAtoAdmissao;

  // Filled from the admission's cargo code. The select reads cargoAdmissao.codigoCargo without an
  // alias, so the column arrives as codigoCargo and matches this field's name.
  @Transient
  @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
  public String codigoCargo;

  // @MapsId makes this entity's id the id of its Admissao, joined on the same id column, so a
  // Pensionista is stored under its admission's key. Here keys and keysType pair the four
  // transient fields above with their types, in order.
  @OneToOne
  @JoinColumn(name = "id")
  @MapsId("id")
  @SicapKey(keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargo",
    keysType = {"String", "String", "Integer", "String"}
  )
  private Admissao admissao;

  // Must be exactly 11 characters, matching the column length. The pattern accepts optional
  // leading whitespace and then digits only, so 'abc45678901' fails it, and @CPF adds the CPF
  // check-digit rule on top.
  @Size(min = 11, max = 11, message = "O Campo 'cpfServidor' deve conter 11 caracteres!")
  @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cpfServidor' deve conter apenas números!")
  @Column(length = 11)
  @CPF(message = "Informe um CPF válido para o campo 'cpfServidor'!")
  @JayValNotNull(message = "O Campo 'cpfServidor' não pode ser nulo!")
  private String cpfServidor;

  // Uses the same digit pattern as the CPF fields but requires 14 characters and has no @CPF
  // check, so under the shown rules any 14 digits pass.
  @Size(min = 14, max = 14, message = "O Campo 'cnpjUnidadeGestoraOrigem' deve conter 14 caracteres!")
  @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cnpjUnidadeGestoraOrigem' deve conter apenas números!")
  @Column(length = 14)
  @JayValNotNull(message = "O Campo 'cnpjUnidadeGestoraOrigem' não pode ser nulo!")
  private String cnpjUnidadeGestoraOrigem;

  // Transient act number that, together with tipoAto, forms the key named by the ato field's
  // @SicapKey. It refers to the pension's own Ato, read from Ato.numeroAto in the select, not to
  // the admission's act.
  @Transient
  @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
  public String numeroAto;

  @Transient
  @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
  private Integer tipoAto;

  // Many pensions may share one Ato. Cascade MERGE means that merging a Pensionista also merges
  // its Ato, so edits made to that Ato object are carried along.
  @ManyToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "idAto")
  @SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer"})
  @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
  private Ato ato;

  // Follows the same rules as cpfServidor. This CPF is also the fourth part of the class-level
  // key.
  @Size(min = 11, max = 11, message = "O Campo 'cpfPensionista' deve conter 11 caracteres!")
  @Pattern(regexp = "[\\s]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]*[0-9]+", message = "O Campo 'cpfPensionista' deve conter apenas números!")
  @Column(length = 11)
  @CPF(message = "Informe um CPF válido para o campo 'cpfPensionista'!")
  @JayValNotNull(message = "O Campo 'cpfPensionista' não pode ser nulo!")
  private String cpfPensionista;

  // Must hold 1 to 100 characters, matching the column length, so an empty name fails @Size even
  // though it is not null.
  @Size(min = 1, max = 100, message = "O Campo 'nome' deve conter de 1 a 100 caracteres!")
  @Column(length = 100)
  @JayValNotNull(message = "O Campo 'nome' não pode ser nulo!")
  private String nome;

  @JayValNotNull(message = "O Campo 'dataNascimento' não pode ser nulo!")
  private Date dataNascimento;

  // 1 - Conjuge ou convivente;
  // 2 - Filho menor;
  // 3 - Filho Inválido;
  // 4 - Filho menor, estudante de nivel superior;
  // 5 - Menor sob guarda;
  // 6 - Pais(quando dependentes);
  // 7 - Irmão menor.
  @JayValEnum
  @JayValNotNull(message = "O Campo 'grauParentesco' não pode ser nulo!")
  private Integer grauParentesco;

  // Takes its codes from the TipoBeneficio enum below: 1 for Vitalício and 2 for Temporário.
  @JayValEnum
  @JayValNotNull(message = "O Campo 'tipoBeneficio' não pode ser nulo!")
  private Integer tipoBeneficio;

  @JayValNotNull(message = "O Campo 'inicioBeneficio' não pode ser nulo!")
  private Date inicioBeneficio;

  // Required like inicioBeneficio, so under the shown rules a record with tipoBeneficio 1 must
  // still carry an end date.
  @JayValNotNull(message = "O Campo 'fimBeneficio' não pode ser nulo!")
  private Date fimBeneficio;

  // Must be at least 0.01 and is stored with 2 decimal places out of 18 digits. For example, 0.005
  // fails @DecimalMin, and the largest stored value has 16 digits before the point.
  @JayValNotNull(message = "O Campo 'percentual' não pode ser nulo!")
  @DecimalMin(value = "0.01", message = "O campo 'percentual' deve ser maior do que 0!")
  @Column(precision = 18, scale = 2)
  private BigDecimal percentual;

  // Takes its codes from ResponsavelBeneficio: 1 for Sim and 0 for Nao. Zero is a valid value
  // here, and only null is rejected.
  @JayValEnum
  @JayValNotNull(message = "O Campo 'responsavelBeneficio' não pode ser nulo!")
  private Integer responsavelBeneficio;

  // The only coded field in this class with no not-null rule, so it may be left null. Its values
  // follow the Revisao enum.
  @JayValEnum
  private Integer revisao;

  // Construtores.
  public Pensionista() {
  }

  // Sets only the id, through setId, and leaves every other field null.
  public Pensionista(final BigInteger id) {
    this.setId(id);
  }

  /*
   * Métodos.
   */

  // ATRIBUTO ID.
  @Override
  public BigInteger getId() {
    return this.id;
  }
  
  // Overrides DefaultEntity's setter. When an admissao is set, @MapsId also ties this id to that
  // admission's id.
  @Override
  public void setId(final BigInteger id) {
    this.id = id;
  }

  public String getMatriculaServidor() {
    return this.matriculaServidor;
  }

  public void setMatriculaServidor(final String matriculaServidor) {
    this.matriculaServidor = matriculaServidor;
  }

  public String getNumeroAtoAdmissao() {
    return this.numeroAtoAdmissao;
  }

  public void setNumeroAtoAdmissao(final String numeroAtoAdmissao) {
    this.numeroAtoAdmissao = numeroAtoAdmissao;
  }

  public Integer getTipoAtoAdmissao() {
    return this.tipoAtoAdmissao;
  }

  public void setTipoAtoAdmissao(final Integer tipoAtoAdmissao) {
    this.tipoAtoAdmissao = tipoAtoAdmissao;
  }

  public String getCodigoCargo() {
    return this.codigoCargo;
  }

  public void setCodigoCargo(final String codigoCargo) {
    this.codigoCargo = codigoCargo;
  }

  // ATRIBUTO ADMISSAO.
  public Admissao getAdmissao() {
    return this.admissao;
  }

  public void setAdmissao(final Admissao admissao) {
    this.admissao = admissao;
  }

  // ATRIBUTO CPF SERVIDOR.
  public String getCpfServidor() {
    return this.cpfServidor;
  }

  public void setCpfServidor(final String cpfServidor) {
    this.cpfServidor = cpfServidor;
  }

  // ATRIBUTO CNPJ UNIDADE GESTORA ORIGEM.
  public String getCnpjUnidadeGestoraOrigem() {
    return this.cnpjUnidadeGestoraOrigem;
  }

  public void setCnpjUnidadeGestoraOrigem(final String cnpjUnidadeGestoraOrigem) {
    this.cnpjUnidadeGestoraOrigem = cnpjUnidadeGestoraOrigem;
  }

  public String getNumeroAto() {
    return this.numeroAto;
  }

  public void setNumeroAto(final String numeroAto) {
    this.numeroAto = numeroAto;
  }

  public Integer getTipoAto() {
    return this.tipoAto;
  }

  public void setTipoAto(final Integer tipoAto) {
    this.tipoAto = tipoAto;
  }

  // ATRIBUTO ATO.
  public Ato getAto() {
    return this.ato;
  }

  public void setAto(final Ato ato) {
    this.ato = ato;
  }

  // ATRIBUTO CPF PENSIONISTA.
  public String getCpfPensionista() {
    return this.cpfPensionista;
  }

  public void setCpfPensionista(final String cpfPensionista) {
    this.cpfPensionista = cpfPensionista;
  }

  // ATRIBUTO NOME.
  public String getNome() {
    return this.nome;
  }

  public void setNome(final String nome) {
    this.nome = nome;
  }

  // ATRIBUTO DATA DE NASCIMENTO.
  public Date getDataNascimento() {
    return this.dataNascimento;
  }

  public void setDataNascimento(final Date dataNascimento) {
    this.dataNascimento = dataNascimento;
  }

  // ATRIBUTO GRAU DE PARENTESCO.
  public Integer getGrauParentesco() {
    return this.grauParentesco;
  }

  public void setGrauParentesco(final Integer grauParentesco) {
    this.grauParentesco = grauParentesco;
  }

  // ATRIBUTO TIPO DE BENEFICIO.
  public Integer getTipoBeneficio() {
    return this.tipoBeneficio;
  }

  public void setTipoBeneficio(final Integer tipoBeneficio) {
    this.tipoBeneficio = tipoBeneficio;
  }

  // ATRIBUTO INICIO DE BENEFICIO.
  public Date getInicioBeneficio() {
    return this.inicioBeneficio;
  }

  public void setInicioBeneficio(final Date inicioBeneficio) {
    this.inicioBeneficio = inicioBeneficio;
  }

  // ATRIBUTO FIM DE BENEFICIO.
  public Date getFimBeneficio() {
    return this.fimBeneficio;
  }

  public void setFimBeneficio(final Date fimBeneficio) {
    this.fimBeneficio = fimBeneficio;
  }

  // ATRIBUTO PERCENTUAL.
  public BigDecimal getPercentual() {
    return this.percentual;
  }

  public void setPercentual(final BigDecimal percentual) {
    this.percentual = percentual;
  }

  // ATRIBUTO RESPONSAVEL DE BENEFICIO.
  public Integer getResponsavelBeneficio() {
    return this.responsavelBeneficio;
  }

  public void setResponsavelBeneficio(final Integer responsavelBeneficio) {
    this.responsavelBeneficio = responsavelBeneficio;
  }

  public Integer getRevisao() {
    return this.revisao;
  }

  public void setRevisao(final Integer revisao) {
    this.revisao = revisao;
  }

  // Each constant pairs a stored integer code with a display label that starts with the same
  // number. toString returns only the code, so FilhoMenor prints as '2' while getLabel gives '2 -
  // Filho menor'. The codes run from 1 to 7, as listed in the comment on grauParentesco.
  public enum GrauParentesco implements DefaultEnum<GrauParentesco> {
    ConjugeConvivente(1, "1 - Cônjuge ou convivente"),
    FilhoMenor(2, "2 - Filho menor"),
    FilhoInvalido(3, "3 - Filho Inválido"),
    FilhoMenorEstudanteSuperior(4, "4 - Filho menor, estudante de nível superior"),
    MenorGuarda(5, "5 - Menor sob guarda"),
    Pais(6, "6 - Pais(quando dependentes)"),
    IrmaoMenor(7, "7 - Irmão menor");

    private final Integer valor;
    private final String label;

    private GrauParentesco(final Integer valorOpcao, final String labelOpcao) {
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

    @Override
    public String toString() {
      return Integer.toString(this.valor);
    }
  }

  // Has two codes, 1 and 2, and the same rule as GrauParentesco that toString returns the code
  // alone.
  public enum TipoBeneficio implements DefaultEnum<TipoBeneficio> {
    Vitalicio(1, "1 - Vitalício"),
    Temporario(2, "2 - Temporário");

    private final Integer valor;
    private final String label;

    private TipoBeneficio(final Integer valorOpcao, final String labelOpcao) {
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

    @Override
    public String toString() {
      return Integer.toString(this.valor);
    }
  }

  // Holds its code as a primitive int, which getValor boxes to Integer. Nao uses 0, so
  // Nao.toString() is '0'.
  public enum ResponsavelBeneficio implements DefaultEnum<ResponsavelBeneficio> {
    Sim(1, "1 - Sim"),
    Nao(0, "0 - Não");

    private final int valor;
    private final String label;

    private ResponsavelBeneficio(final int valorOpcao, final String labelOpcao) {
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

    @Override
    public String toString() {
      return Integer.toString(this.valor);
    }
  }
  
  // Uses the same codes as ResponsavelBeneficio, 1 for Sim and 0 for Nao, but keeps the code as an
  // Integer.
  public enum Revisao implements DefaultEnum<Revisao> {
    Sim(1, "1 - Sim"),
    Nao(0, "0 - Não");

    private final Integer valor;
    private final String label;

    private Revisao(final Integer valorOpcao, final String labelOpcao) {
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

    @Override
    public String toString() {
      return Integer.toString(this.valor);
    }
  }
}
