/*
 * Checks admission records. validate works on one record. When RemessaAP.validarDados is on, it
 * binds the record and calls validateModel first. It then adds one error Mensagem per failed rule,
 * chosen by tipoAdmissao, each naming the matriculaServidor. A null tipoAdmissao skips every rule.
 * RegraAdmissao1_v1 instead queries the stored rows of the current unidade gestora and remessa,
 * and adds at most one message to the RemessaAP error list.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.pessoal.Admissao;
import br.gov.to.tce.model.ap.relacional.Cargo;
import br.gov.to.tce.repository.ap.pessoal.AdmissaoRepository;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Objects;

public class AdmissaoValidation extends Validation<Admissao> {

    @Override
    public void validate(Admissao objeto) throws ValidationException {

        if (!RemessaAP.validarDados) {
            return;
        }
        super.setModel(objeto);
        // Runs before the type rules, so it is called even when a rule below fails.
        super.validateModel();
        if (objeto.getTipoAdmissao() != null) {
            // Efetivo and ContratadoProcessoSeletivo both need numeroEdital. RegraAdmissao1_v1
            // separately checks that a given number was registered.
            if ((objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.Efetivo.getValor())
                    || objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.ContratadoProcessoSeletivo.getValor()))
                    && (objeto.getNumeroEdital() == null)) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Para os CodigoTipoAdmissao = 1 - 'Efetivo' ou 4 - 'Contratado Por Processo Seletivo' o campo 'numeroEdital'  "
                                + " não pode ser nulo. Matrícula: " + objeto.getMatriculaServidor()));
            }

            try {
                // Only an Efetivo posse strictly after 01/01/2022 needs numeroInscricao; a posse
                // on that day or earlier passes. Because of the && order, the date literal is
                // parsed only when the first two tests hold. The ParseException caught below can
                // come only from that fixed literal.
                if (objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.Efetivo.getValor()) && objeto.getNumeroInscricao() == null &&
                        objeto.getDataPosse().after((new SimpleDateFormat("MM/dd/yyyy")).parse("01/01/2022"))) {
                    super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                            "Para os CodigoTipoAdmissao = 1 - 'Efetivo' o campo 'NumeroInscricao'  "
                                    + " não pode ser nulo. Matricula: " + objeto.getMatriculaServidor()));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Contract fields are required only when a cargo is present and its regimeJuridico is
            // not Celetista. For example, a Contratado with no dataFim and a null cargo passes
            // this rule.
            if ((objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.Contratado.getValor())
                    || objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.ContratadoProcessoSeletivo.getValor()))
                    && ((objeto.getProrrogacaoContrato() == null) || (objeto.getContratoSuspenso() == null)
                    || (objeto.getDataFim() == null) || (objeto.getContratoValor() == null)) && objeto.getCargo() != null &&
                    !objeto.getCargo().getRegimeJuridico().equals(Cargo.RegimeJuridico.Celetista.getValor())) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Para os CodigoTipoAdmissao = 3 - 'Contratado' ou 4 - 'Contratado Por Processo Seletivo' os campos "
                                + "'prorrogacaoContrato', 'contratoSuspenso', 'dataFim' e 'contratoValor',  não podem ser nulos. "
                                + "Matrícula: " + objeto.getMatriculaServidor()));
            }
            // Applies only when contratoSuspenso is Sim, and then requires both dataInicio and
            // dataFim. A null contratoSuspenso skips it.
            if ((objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.Contratado.getValor())
                    || objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.ContratadoProcessoSeletivo.getValor()))
                    && (objeto.getContratoSuspenso() != null) && (objeto.getContratoSuspenso().equals(Admissao.ContratoSuspenso.Sim.getValor()))
                    && ((objeto.getDataInicio() == null) || (objeto.getDataFim() == null))) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Para a suspensão de contratos, os campos 'contratatoDataInicioSuspencao' e 'contratatoDataFimSuspensao',  "
                                + "não podem ser nulos. Matrícula: " + objeto.getMatriculaServidor()));
            }
            // Eletivo needs dataFim and efetivoEmpregoPublico, and the next rule builds on that
            // answer.
            if (objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.Eletivo.getValor()) && ((objeto.getDataFim() == null)
                    || (objeto.getEfetivoEmpregoPublico() == null))) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Para CodigoTipoAdmissao = 5 - 'Eletivo', os campos 'dataFim' e 'efetivoEmpregoPublico' não podem ser "
                                + "nulos. Matricula: " + objeto.getMatriculaServidor()));
            }
            // formaEmpregoPublico is required only when efetivoEmpregoPublico is Sim. A null or
            // any other answer passes.
            if (objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.Eletivo.getValor())
                    && (objeto.getEfetivoEmpregoPublico() != null)
                    && (Objects.requireNonNullElse(objeto.getEfetivoEmpregoPublico(), -1)
                    .equals(Admissao.EfetivoEmpregoPublico.Sim.getValor()))
                    && (objeto.getFormaEmpregoPublico() == null)) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Para CodigoTipoAdmissao = 5 - 'Eletivo', o campo 'FormaEmpregoPublico' não pode ser nulo se efetivoEmpregoPublico for iqual a 'Sim' . Matricula: " + objeto.getMatriculaServidor()));
            }
            // Requisitado needs the origin CNPJ, the paying CNPJ and previdenciaRequisitado, all
            // reported in one message.
            if (objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.Requisitado.getValor())
                    && ((objeto.getCnpjOrgaoOrigemCedido() == null) || (objeto.getCessaoCnpjOrgaoRemuneracao() == null)
                    || (objeto.getPrevidenciaRequisitado() == null))) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Para o CodigoTipoAdmissao = 8 - 'Requisitado' os campos 'cnpjOrgaoOrigemCedido' , "
                                + "'cessaoCnpjOrgaoRemuneracao' e 'previdenciaRequisitado'  não podem ser nulos. Matricula: " + objeto.getMatriculaServidor()));
            }
            // A null previdenciaRequisitado is replaced by 0 for the comparison, so this line
            // cannot throw. The missing value is already reported by the rule above.
            if (objeto.getTipoAdmissao().equals(Admissao.TipoAdmissao.Requisitado.getValor())
                    && (Objects.requireNonNullElse(objeto.getPrevidenciaRequisitado(), 0)
                    .equals(Admissao.PrevidenciaRequisitado.RPPS.getValor()))
                    && (objeto.getCnpjRppsRequisitado() == null)) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Para CodigoTipoAdmissao = 8 - 'Requisitado', o campo 'CnpjRppsRequisitado' não pode ser nulo se "
                                + "previdenciaRequisitado for iqual a 'Requisitado Vinculado a RPPS' . Matrícula: " + objeto.getMatriculaServidor()));
            }

        }
    }

    /*
     * Regra_Admissao1 - Valida se os números de edital das admissões do tipo 1 (Efetivo)
     * e 4 (Contratado Processo Seletivo) estão cadastrados para a unidade gestora.
     */

    public void RegraAdmissao1_v1(RemessaAP objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando RegraAdmissao1_v1");
        try {

            // Selects type 1 and 4 admissions of this unidade gestora and remessa whose
            // numeroEdital is absent from every edital that unidade gestora has sent, in any
            // remessa. A unidade gestora listed as cnpjRpps in UnidadeGestoraRpps gets no rows at
            // all. Under SQL NOT IN, an admission with a null numeroEdital is not selected;
            // validate reports that case.
            List<Admissao> list = new AdmissaoRepository()
                    .listNative("select ad.* "
                            + "   from Admissao ad inner join"
                            + "        InfoRemessa i on ad.chave = i.chave "
                            + " where  i.idUnidadeGestora = '" + RemessaAP.idUnidadeGestora + "'"
                            + " and        i.remessa =   " + objeto.getRemessa().getRemessa() + " and"
                            + "        ad.tipoAdmissao in (1, 4) and"
                            + "        i.idUnidadeGestora not in (select distinct rp.cnpjRpps from UnidadeGestoraRpps rp where rp.cnpjRpps is not null) and"
                            + "        ad.numeroEdital not in (select ed.numeroEdital from edital ed"
                            + "       join infoRemessa ir2 on ed.chave = ir2.chave and ir2.idUnidadeGestora = '"
                            + RemessaAP.idUnidadeGestora + "')     "
                            + "     ");
            // One generic error is added however many admissions match, without naming any. Query
            // failures are printed and swallowed, so they add nothing.
            if (list.size() != 0 && !list.isEmpty())
                objeto.getErros()
                        .add(new Mensagem("Admissao.xml", Mensagem.ERRO, "É necessário um número de edital "
                                 + "previamente cadastrado, caso o servidor seja efetivo ou contratado"
                                 + " por processo seletivo."));
        } catch (Exception e) {
                e.printStackTrace();
        }
    }

}
