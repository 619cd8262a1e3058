/*
 * Validates payments. validate works on a single record: it rejects one specific
 * submission/empenho combination, checks the process number when the year taken from the empenho
 * number is after 2019, and then runs model validation. RegraPAG3_v1 works on a whole submission
 * from 2019 remessa 2 onward. It gets rows from verificaSeExeistePagamentosMaioresQueLiquidacao,
 * where net payments exceed net liquidação per empenho and liquidação, and turns at most seven of
 * them into errors in objeto.getErros().
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.Pagamento;
import br.gov.to.tce.repository.contestado.mensal.PagamentoRepository;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Classe de validação do Model Pagamento
 */
public class PagamentoValidation extends Validation<Pagamento> {

    @Override
    public void validate(Pagamento objeto) throws ValidationException {
        setModel(objeto);
        // The message is added only when all three hold: exercise 2016, remessa 7, and an empenho
        // number that starts with "2016". The key from getKey is appended to the message text.
        if (objeto.getChave().getExercicio() == 2016 &&
                objeto.getChave().getRemessa() == 7 && objeto.getNumeroEmpenho().startsWith("2016"))
            getListMessages().add(
                    new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,                        "S? ? poss?vel o envio de Pagamentos na 7? Remessa de dados de Empenhos de restos a pagar."
                            + this.getKey()));
        // Unlike the date-based validators, the year here comes from the empenho number, through
        // the inherited anoDoNumero.
        int ano = anoDoNumero(objeto.getNumeroEmpenho());
        if (ano > 2019)
            validarNumeroProcesso(objeto.getNumeroProcesso());
        // Model validation runs after both custom checks, so their messages are already in the
        // list.
        validateModel();
    }

    public void RegraPAG3_v1(RemessaContabil objeto) throws ApplicationException {
        // Any remessa for which isRemessaMaiorIgualQue(2019, 2) is false is skipped without
        // querying.
        if (!objeto.getRemessa().isRemessaMaiorIgualQue(2019, 2))
            return;
        //se existe liquidação menor ao pagamento
        List<Object[]> lista = new ArrayList<>();
        // Only ApplicationException is caught here; it is printed and rethrown unchanged. Other
        // exceptions pass through untouched.
        try {

            //Itera a consulta de pagamentos com valores maiores ao valor da liquidação
            lista = verificaSeExeistePagamentosMaioresQueLiquidacao(objeto);

            String numeroEmpenho = "";
            String numeroLiquidacao = "";
            Double valorPagamento = 0.0;
            Double valorLiquidacao = 0.0;
            Double diferenca = 0.0;
            // Brazilian separators: 1234567.5 is formatted as "1.234.567,50". With the two-digit
            // minimum, whole values still show ",00".
            DecimalFormat formatoDois = new DecimalFormat("##,###,###,##0.00",
                    new DecimalFormatSymbols(new Locale("pt", "BR")));
            formatoDois.setMinimumFractionDigits(2);
            formatoDois.setParseBigDecimal(true);

            // reporta no máximo 7 ocorrências
            int cont = 0;
            // Each row holds empenho, liquidação, the current remessa, payment total, liquidação
            // total and difference at indexes 0 to 5.
            for (Object[] object : lista) {
                numeroEmpenho = object[0].toString();
                numeroLiquidacao = object[1].toString();
                // Values arrive as query objects and are re-parsed from their string form. A null
                // column stays null instead of becoming zero.
                valorPagamento = object[3] == null ? null : Double.parseDouble(object[3].toString());
                valorLiquidacao = object[4] == null ? null : Double.parseDouble(object[4].toString());
                diferenca = object[5] == null ? null : Double.parseDouble(object[5].toString());

                // A null liquidação total selects the "no liquidação" wording, which shows the
                // payment only.
                if (valorLiquidacao == null) {
                    objeto.getErros().add(
                            new Mensagem("Pagamento.xml", objeto.mensagem,
                                    "Regra: PG3 - Pagamento informado não possui liquidação! Chave: idUnidadeGestora - "
                                            + objeto.getRemessa().getIdUnidadeGestora() + "; objeto.getRemessa(): "
                                            + objeto.getRemessa().getRemessa() + "/" + objeto.getRemessa().getExercicio()
                                            + "; numeroEmpenho: " + numeroEmpenho + "; numeroLiquidacao: "
                                            + numeroLiquidacao + "; \n valorPagamento: R$ "
                                            + formatoDois.format(valorPagamento) + "; \n valorLiquidacao: NÃO INFORMADA."));
                } else {
                    // Shows payment minus liquidação. For example, a payment of 1500.00 against a
                    // liquidação of 1000.00 prints "1.500,00", "1.000,00" and a difference of
                    // "500,00".
                    objeto.getErros().add(
                            new Mensagem("Pagamento.xml", objeto.mensagem,
                                    "Regra: PG3 - Pagamento maior ao informado na liquidação! Chave: idUnidadeGestora - "
                                            + objeto.getRemessa().getIdUnidadeGestora() + "; objeto.getRemessa(): "
                                            + objeto.getRemessa().getRemessa() + "/" + objeto.getRemessa().getExercicio()
                                            + "; numeroEmpenho: " + numeroEmpenho + "; numeroLiquidacao: "
                                            + numeroLiquidacao + "; \n valorPagamento: R$ "
                                            + formatoDois.format(valorPagamento) + " \n valorLiquidacao: R$ "
                                            + formatoDois.format(valorLiquidacao) + " (-)\n -----------------------------"
                                            + " \n diferença: R$ " + formatoDois.format(diferenca)));
                }
                // The pre-increment stops the loop right after the seventh message. Any further
                // rows are dropped with no note that more existed.
                if (++cont == 7)
                    break;
            }

        } catch (ApplicationException e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds the payment-versus-liquidação query for the given submission and returns its raw
     * rows.
     */
    public List<Object[]> verificaSeExeistePagamentosMaioresQueLiquidacao(RemessaContabil objeto)
            throws ApplicationException {

        try {

            String sql = "Select " +
                    "  t.numeroEmpenho, t.numeroLiquidacao, max(t.remessa) as maiorRemessa, " +
                    " sum(t.valorPagamento) as valorPagamento, sum(t.valorLiquidacao) as valorLiquidacao, " +
                    " (sum(t.valorPagamento) - sum(t.valorLiquidacao)) as diferenca " +
                    " From " +
                    "  ( " +
                    "	Select " +
                    "	   i.remessa, p.numeroEmpenho, p.numeroLiquidacao, (case when p.fase = 1 then p.valor else p.valor * -1 end) as valorPagamento, 0 as valorLiquidacao " +
                    "  From  " +
                    "    Pagamento as p INNER JOIN InfoRemessa as i ON p.chave = i.chave " +
                    "  Where " +
                    "     i.exercicio = " + objeto.getRemessa().getExercicio() +
                    "     and i.remessa <= " + objeto.getRemessa().getRemessa() +
                    "     and i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "'  " +
                    "	union all" +
                    "	Select " +
                    "	   i.remessa, p.numeroEmpenho, p.numeroLiquidacao,  " +
                    "   (case when p.sinal = 1 then p.valor else p.valor * -1 end) as valorPagamento, 0 as valorLiquidacao " +
                    "  From  " +
                    "    Retencao as p INNER JOIN InfoRemessa as i ON p.chave = i.chave " +
                    "  Where " +
                    "     i.exercicio = " + objeto.getRemessa().getExercicio() +
                    "     and i.remessa <= " + objeto.getRemessa().getRemessa() +
                    "     and i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "'  " +
                    "	union all" +
                    "	Select   " +
                    "	   cast(null as Integer) as remessa, l.numeroEmpenho, l.numeroLiquidacao, 0 as valorPagamento, " +
                    "      (case when l.fase = 2 then l.valor * -1 else l.valor end) as valorLiquidacao " +
                    "  From  " +
                    "    Liquidacao as l INNER JOIN InfoRemessa as i ON l.chave = i.chave " +
                    "  Where " +
                    "     i.exercicio = " + objeto.getRemessa().getExercicio() +
                    "     and i.remessa <= " + objeto.getRemessa().getRemessa() +
                    "     and i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "'    " +
                    "  ) as t" +
                    " Group by t.numeroEmpenho, t.numeroLiquidacao" +
                    " having ((sum(t.valorPagamento) - sum(t.valorLiquidacao)) > 0 or sum(t.valorLiquidacao) is null) " +
                    " and max(t.remessa) = " + objeto.getRemessa().getRemessa();

            // The executed query has three parts. filt holds the payment numbers present in
            // Pagamento or Retencao for this exact remessa, so only payments touched in this
            // submission are checked. pag holds the cumulative net per empenho, liquidação and
            // payment up to this remessa: Pagamento fase 1 and Retencao sinal 1 add, anything else
            // subtracts, and a zero net is dropped. liq nets Liquidacao up to this remessa, with
            // fase 2 subtracting. Rows are kept when payment exceeds liquidação. For example,
            // paying 1000 and then reversing 200 gives 800; against a liquidação of 700, that is
            // reported as 100 if the payment appears in this remessa.
            sql = " " +
                    "  Select liq.numeroEmpenho, liq.numeroLiquidacao, " + objeto.getRemessa().getRemessa() + " "
                    + " maiorRemessa, "
                    + "   valorPagamento, valorLiquidacao,  (valorPagamento - valorLiquidacao) as diferenca, filt.numeroPagamento "
                    +
                    " \n from "
                    + "   ("
                    + "        Select distinct l.numeroPagamento " +
                    "          From Pagamento as l " +
                    "         \n  INNER JOIN InfoRemessa as i ON l.chave = i.chave " +
                    "    Where  " +
                    "      i.exercicio = " + objeto.getRemessa().getExercicio() +
                    "      and             i.remessa = " + objeto.getRemessa().getRemessa() +
                    "      and             i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "' " +
                    "        \n       union  " +
                    "    Select distinct l.numeroPagamento  " +
                    "      From Retencao as l " +
                    "         \n  INNER JOIN InfoRemessa as i ON l.chave = i.chave " +
                    "    Where  " +
                    "      i.exercicio = " + objeto.getRemessa().getExercicio() +
                    "      and             i.remessa = " + objeto.getRemessa().getRemessa() +
                    "      and             i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "' " +
                    "        \n    ) filt "
                    + "  join "
                    + "        \n   (        Select numeroEmpenho, numeroLiquidacao, numeroPagamento , \n" +
                    "        sum(valorPagamento) as valorPagamento  " +
                    "        From  " +
                    "         ( " +
                    "    Select numeroEmpenho, numeroLiquidacao, numeroPagamento, " +
                    "           sum(case when fase = 1 then valor else valor * -1 end) as valorPagamento " +
                    "       From Pagamento as l " +
                    "         \n  INNER JOIN InfoRemessa as i ON l.chave = i.chave " +
                    "    Where  " +
                    "      i.exercicio = " + objeto.getRemessa().getExercicio() +
                    "      and             i.remessa <= " + objeto.getRemessa().getRemessa() +
                    "      and             i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "' " +
                    "        group by numeroEmpenho, numeroLiquidacao, numeroPagamento  " +
                    "        \n union  " +
                    "           Select numeroEmpenho, numeroLiquidacao, numeroPagamento , " +
                    "           sum(case when sinal = 1 then valor else valor * -1 end) as valorPagamento  " +
                    "       From Retencao as l " +
                    "         \n  INNER JOIN InfoRemessa as i ON l.chave = i.chave " +
                    "    Where i.exercicio = " + objeto.getRemessa().getExercicio() +
                    " and             i.remessa <= " + objeto.getRemessa().getRemessa() +
                    "      and             i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "' " +
                    "        group by numeroEmpenho, numeroLiquidacao, numeroPagamento " +
                    "  \n  ) as pags  " +
                    "    group by numeroEmpenho,  numeroLiquidacao, numeroPagamento       " +
                    "       having sum(valorpagamento) <> 0 " +
                    "   ) pag on filt.numeroPagamento = pag.numeroPagamento "
                    + "  join "
                    + "        \n   ( "
                    + "        Select l.numeroEmpenho, l.numeroLiquidacao, \n" +
                    "        sum(case when l.fase = 2 then l.valor * -1 else l.valor end) as valorLiquidacao  " +
                    "  From Liquidacao as l " +
                    "         \n  INNER JOIN InfoRemessa as i ON l.chave = i.chave " +
                    "    Where  " +
                    "      i.exercicio = " + objeto.getRemessa().getExercicio() +
                    "      and             i.remessa <= " + objeto.getRemessa().getRemessa() +
                    "      and             i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "' " +
                    "        \n" +
                    "       group by l.numeroEmpenho, l.numeroLiquidacao " +
                    "        having sum(case when l.fase = 1 then l.valor else l.valor * -1 end) <> 0 " +
                    "   ) liq on pag.numeroLiquidacao = liq.numeroLiquidacao and pag.numeroEmpenho = liq.numeroEmpenho  \n " +
                    " where (valorPagamento - valorLiquidacao) > 0 ";

            // A fresh repository is created on every call.
            return new PagamentoRepository().listObject(sql);
        } catch (ApplicationException e) {
            e.printStackTrace();
            // ApplicationException is rethrown as is, after printing.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure is wrapped in RuntimeException, so it still reaches callers whose
            // signature only declares ApplicationException.
            throw new RuntimeException(e);
        }
    }
}
