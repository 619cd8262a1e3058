/*
 * JPA entity for the Licenca table, recording one leave of a servidor: the admissão and Ato it
 * falls under, a reason code, start and end dates and whether it is paid. The transient key fields
 * carry the admission's four keys and the Ato's number and type, and @SicapKey on each association
 * names them. Here admissao is a many-to-one through its own idAdmissao column, so one admissão
 * can hold many licenças. licencaMotivo and remunerado are stored as plain integers, and the
 * nested enums LicencaMotivo and Remunerado define integer codes with labels.
 */
package br.gov.to.tce.model.ap.pessoal;

import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.DefaultEnum;
import br.gov.to.tce.model.ap.relacional.Ato;

import java.sql.Date;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * Representa o Licenaçamento de um servidor
 */
@Entity
@Table(name = "Licenca")
@SicapKey(keys = "admissao.matriculaServidor, ato.numeroAto, ato.tipoAto", keysType = {"String", "String", "Integer"}, 
        relationship = {"Ato", "Admissao", "Admissao.Ato", "Admissao.Cargo"},
        keysJson = "'licencaMotivo', licencaMotivo, 'dataInicio', datetime(dataInicio / 1000, 'unixepoch')",
        select = ""
        + "Admissao.matriculaServidor,"
        + "  atoAdmissao.numeroAto as numeroAtoAdmissao,"
        + " atoAdmissao.tipoAto as tipoAtoAdmissao,"
        + " cargoAdmissao.codigoCargo,"
        + " Ato.numeroAto,"
        + " Ato.tipoAto,"
        + " licencaMotivo,"
        + " dbo.dateXML(Licenca.dataInicio) as dataInicio,"
        + " dbo.dateXML(Licenca.dataFim) as dataFim,"
        + " remunerado")
public class Licenca extends DefaultEntity {

    private static final long serialVersionUID = -7329352734136088509L;

    // Transient, never stored; with the next three fields it supplies the four admission keys that
    // the @SicapKey on admissao lists in this order.
    @Transient
    @JayValNotNull(message = "O Campo 'matriculaServidor' não pode ser nulo!")
    private String matriculaServidor;
    @Transient
    @JayValNotNull(message = "O Campo 'numeroAtoAdmissao' não pode ser nulo!")
    public String numeroAtoAdmissao;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAtoAdmissao' não pode ser nulo!")
    private Integer tipoAtoAdmissao;
    @Transient
    @JayValNotNull(message = "O Campo 'codigoCargo' não pode ser nulo!")
    public String codigoCargo;

    // Unlike Disponibilidade and Pensao, the link uses a separate idAdmissao foreign key rather
    // than the primary key, and the association itself is also checked for null. The MERGE cascade
    // carries merges through to the Admissao.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAdmissao")
    @JayValNotNull(message = "O Campo 'Admissao' não pode ser nulo!")
    @SicapKey(keys = "matriculaServidor, numeroAtoAdmissao, tipoAtoAdmissao, codigoCargo", keysType = {"String", "String", "Integer", "String"})
    private Admissao admissao;

    // Transient pair naming the Ato; only the Ato's key is written, through idAto.
    @Transient
    @JayValNotNull(message = "O Campo 'numeroAto' não pode ser nulo!")
    public String numeroAto;
    @Transient
    @JayValNotNull(message = "O Campo 'tipoAto' não pode ser nulo!")
    private Integer tipoAto;

    // Merging a Licenca also merges this Ato; persist and remove are not cascaded.
    @ManyToOne(cascade = CascadeType.MERGE)
    @JoinColumn(name = "idAto")
    @SicapKey(keys = "numeroAto, tipoAto", keysType = {"String", "Integer"})
    @JayValNotNull(message = "O Campo 'Ato' não pode ser nulo!")
    private Ato ato;

    // Kept as an Integer rather than the LicencaMotivo type, so the column holds the bare code,
    // for example 2 for Maternidade, and keysJson copies it into the key as is.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'licencaMotivo' não pode ser nulo!")
    private Integer licencaMotivo;

    // keysJson divides this value by 1000 and hands it to SQLite's datetime with 'unixepoch',
    // treating it as epoch milliseconds: 172800000 gives '1970-01-03 00:00:00'.
    @JayValNotNull(message = "O Campo 'dataInicio' não pode ser nulo!")
    private Date dataInicio;

    // The only date here without a not-null check, so a leave may be recorded without an end date.
    private Date dataFim;

    // Integer code; the Remunerado enum below defines 1 for Sim and 0 for Nao, and 0 is a non-null
    // value, so an unpaid leave still passes the not-null check.
    @JayValEnum
    @JayValNotNull(message = "O Campo 'remunerado' não pode ser nulo!")
    private Integer remunerado;

    public String getMatriculaServidor() {
        return matriculaServidor;
    }

    public void setMatriculaServidor(String matriculaServidor) {
        this.matriculaServidor = matriculaServidor;
    }

    public String getNumeroAtoAdmissao() {
        return numeroAtoAdmissao;
    }

    public void setNumeroAtoAdmissao(String numeroAtoAdmissao) {
        this.numeroAtoAdmissao = numeroAtoAdmissao;
    }

    public Integer getTipoAtoAdmissao() {
        return tipoAtoAdmissao;
    }

    public void setTipoAtoAdmissao(Integer tipoAtoAdmissao) {
        this.tipoAtoAdmissao = tipoAtoAdmissao;
    }

    public String getCodigoCargo() {
        return codigoCargo;
    }

    public void setCodigoCargo(String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    public Admissao getAdmissao() {
        return admissao;
    }

    public void setAdmissao(Admissao admissao) {
        this.admissao = admissao;
    }

    public String getNumeroAto() {
        return numeroAto;
    }

    public void setNumeroAto(String numeroAto) {
        this.numeroAto = numeroAto;
    }

    public Integer getTipoAto() {
        return tipoAto;
    }

    public void setTipoAto(Integer tipoAto) {
        this.tipoAto = tipoAto;
    }

    public Ato getAto() {
        return ato;
    }

    public void setAto(Ato ato) {
        this.ato = ato;
    }

    public Integer getLicencaMotivo() {
        return licencaMotivo;
    }

    public void setLicencaMotivo(Integer licencaMotivo) {
        this.licencaMotivo = licencaMotivo;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Date getDataFim() {
        return dataFim;
    }

    public void setDataFim(Date dataFim) {
        this.dataFim = dataFim;
    }

    public Integer getRemunerado() {
        return remunerado;
    }

    public void setRemunerado(Integer remunerado) {
        this.remunerado = remunerado;
    }

    // Codes run from 1 to 15 in declaration order, so each code equals the ordinal plus one
    // (Premio: ordinal 14, code 15), and every label starts with its own code. Reordering or
    // inserting constants would break the ordinal pattern but not getValor.
    public static enum LicencaMotivo implements DefaultEnum<LicencaMotivo> {

        TratamentoSaude(1, "1 - Licença para tratamento de saúde"),
        Maternidade(2, "2 - Licença maternidade"),
        DoencaPessoaFamilia(3, "3 - Licença por motivo de doença em pessoa da família"),
        TutoriaAdocao(4, "4 - Licença por tutoria ou adoção"),
        AfastamentoConjuge(5, "5 - Licença por motivo de afastamento do cônjuge ou companheiro"),
        ServicoMilitar(6, "6 - Licença para o serviço militar"),
        AtividadePolitica(7, "7 - Licença para atividade política"),
        Capacitacao(8, "8 - Licença para capacitação"),
        MandatoClassista(9, "9 - Licença para desempenho de mandato classista"),
        ServirOutroOrgao(10, "10 - Licença para servir a outro órgão ou entidade"),
        MandatoEletivo(11, "11 - Licença para exercer mandato eletivo"),
        Estudar(12, "12 - Licença para estudar no país ou no exterior"),
        MissaoOficial(13, "13 - Licença para realizar missão oficial no exterior"),
        InteressesParticulares(14, "14 - Licença para tratar de interesses particulares"),
        Premio(15, "15 - Licença Prêmio");

        private final Integer valor;
        private final String label;

        private LicencaMotivo(Integer valorOpcao, String labelOpcao) {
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
         * Returns the code rather than the constant name, so TratamentoSaude.toString() is "1";
         * name() still gives "TratamentoSaude".
         */
        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }

    // Sim is declared first but carries 1, so its ordinal 0 differs from its code; code-based
    // reads must use getValor, not ordinal().
    public static enum Remunerado implements DefaultEnum<Remunerado> {

        Sim(1, "1 - Sim"),
        Nao(0, "0 - Não");

        private final Integer valor;
        private final String label;

        private Remunerado(Integer valorOpcao, String labelOpcao) {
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
         * Yields the code as text, "1" for Sim and "0" for Nao.
         */
        @Override
        public String toString() {
            return Integer.toString(this.valor);
        }
    }
}
