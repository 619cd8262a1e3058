/*
 * Checks retirement records. validate tests the reversal fields of one record and then calls
 * validateModel. RegraAP01_v1 reports the rows returned by
 * AposentadoriaRepository.verificaUnidadeGestoraOrigemAposentadoria as a single message on the
 * RemessaAP error list.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.pessoal.Aposentadoria;
import br.gov.to.tce.repository.ap.pessoal.AposentadoriaRepository;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.List;

public class AposentadoriaValidation extends Validation<Aposentadoria> {

    @SuppressWarnings("Duplicates")
    @Override
    public void validate(Aposentadoria objeto) throws ValidationException {

        if (!RemessaAP.validarDados) {
            return;
        }
        super.setModel(objeto);
        // Only a reversao equal to Sim requires dataReversao and atoReversao; a null reversao
        // skips the check.
        if ((objeto.getReversao() != null)
                && (objeto.getReversao().equals(Aposentadoria.Reversao.Sim.getValor()))
                && ((objeto.getDataReversao() == null)
                || (objeto.getAtoReversao() == null))) {
            super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                    "Para os 'reversao' = true os campos 'dataReversao', 'atoReversao' e 'idAtoReversao',  não podem " +
                            "ser nulos."));
        }
        super.validateModel();
    }
/*
 * Regra AP01 - Valida se o registro de aposentadoria é referente a uma unidade gestora preexistente no remetente
 */

    public void RegraAP01_v1(RemessaAP objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando RegraAP01_v1");
        try {
            // Each row is read as cpfServidor at index 0 and origin CNPJ at index 1. Every row is
            // listed, with no 20-row cap, and any failure is printed and swallowed.
            List<Object[]> list = new AposentadoriaRepository().verificaUnidadeGestoraOrigemAposentadoria(objeto);
            if (list != null && list.size() > 0) {
                String erro = "";
                erro += "RegraAP01_v1 - É necessário que o registro de aposentadoria tenha o cnpj de origem iqual a uma " +
                        "unidade gestora preexistente!. \n Valores encontrados: \n " +
                        " ";

                for (Object[] aposentadoria : list) {
                    erro += "Aposentadoria: \n- cpfServidor: " + aposentadoria[0] + " - cnpjOrigem: " + aposentadoria[1] + ".\n";
                }
                erro = ValidaRemessaValidation.mensagemCompletarTamanho(list, erro);
                // The text gets a " - " prefix, and the type comes from objeto.mensagem rather
                // than Mensagem.ERRO.
                objeto.getErros().add(new Mensagem("Aposentadoria", objeto.mensagem, " - " + erro));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
