/*
 * Validates monthly transfers in two ways: validate checks one record's credit and debit account
 * ids against the 111 prefix through the inherited message list, while RegraNumeroLancamento
 * queries the stored transfers of the submitted year for entry numbers used more than once and
 * appends one combined error to the remittance's error list. The second check reads persisted
 * rows, so it only sees transfers already saved for this and earlier remittances.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.Transferencia;
import br.gov.to.tce.repository.contestado.mensal.BalanceteVerificacaoRepository;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.List;
import java.util.stream.Collectors;

public class TransferenciaValidation extends Validation<Transferencia> {

    @Override
    public void validate(Transferencia objeto) throws ValidationException {
        super.setModel(objeto);
        String chave = super.getKey();

        // Each side is checked on its own, so a transfer with both ids outside 111 yields two
        // messages, and a null id skips its check.
        if (objeto.getIdContaCredito() != null) {
            if (!objeto.getIdContaCredito().startsWith("111")) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "TCB1 - O 'IdContaCredito' deve existir no arquivo 'BalanceteVerificacao.xml', devendo começar com 111 (conta encontrada: " + objeto.getIdContaCredito() + ")." + chave));
            }
        }

        if (objeto.getIdContaDebito() != null) {
            if (!objeto.getIdContaDebito().startsWith("111")) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "TCB1 - O 'IdContaDebito' deve existir no arquivo 'BalanceteVerificacao.xml', devendo começar com 111 (conta encontrada: " + objeto.getIdContaDebito() + ")." + chave));
            }
        }

        super.validateModel();
    }

    /**
     * Runs only for remittance numbers 2 to 13 when the year is 2024 or earlier, and 1 to 12
     * afterwards; e.g. year 2025 remittance 13 is skipped, and so is year 2024 remittance 1.
     */
    public void RegraNumeroLancamento(RemessaContabil objeto) throws ApplicationException {

        if (objeto.getRemessa().getRemessa() >= ((objeto.getRemessa().getExercicio() <= 2024) ? 2 : 1) &&
                objeto.getRemessa().getRemessa() <= ((objeto.getRemessa().getExercicio() <= 2024) ? 13 : 12)) {

            ValidaRemessaValidation.setAndamento("Verificando RegraNumeroLancamento");

            // Counts rows per numeroLancamento across every remittance up to and including the
            // current one in the same year, keeping only numbers that occur more than once.
            String query = "SELECT numeroLancamento, count(*) " +
                    " from Transferencia o " +
                    " INNER JOIN InfoRemessa i ON o.chave = i.chave " +
                    " where i.exercicio=" + objeto.getRemessa().getExercicio() +
                    "  and i.remessa<=" + objeto.getRemessa().getRemessa() + "  " +
                    " group by numeroLancamento " +
                    " having count(*) > 1 ";

            List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query);

            if (resultado == null || resultado.isEmpty()) {
                return;
            }

            // Monta a Mensagem de Erro ...
            String erro = "";

            if (resultado.size() > 0) {
                erro = erro + "EMP3 - O arquivo 'Empenho' deve possuir apenas um 'numeroEmpenho' para cada 'fase' informada. \n Valores encontrados: \n  ";

                // At most 20 duplicates are written into the text, while mensagemCompletarTamanho
                // receives the full result list.
                for(Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
                    erro +=  " numeroLancamento: " + object[0] + "; quantidade encontrada: " + object[1] + "; \n ";
                }

                erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
                objeto.getErros().add(new Mensagem("Empenho", objeto.mensagem, erro));
            }
        }
    }
}
