/*
 * Checks PagamentoFinanceiro records in two ways. validate works on a single record: it requires
 * the account id to start with 111, then runs the inherited model validation. The three Regra
 * methods work on a whole submission, identified by unit, exercise and remessa. Each runs one SQL
 * query that compares PagamentoFinanceiro rows against the BalanceteVerificacao,
 * ContaDisponibilidade or empenho rows of the same submission. When a query returns rows, the
 * method adds a single Mensagem to objeto.getErros(). That message lists at most 20 rows and is
 * then passed to mensagemCompletarTamanho together with the full result list.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.PagamentoFinanceiro;
import br.gov.to.tce.repository.contestado.mensal.ContaDisponibilidadeRepository;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Classe de validação do Model PagamentoFinanceiro
 */
public class PagamentoFinanceiroValidation extends Validation<PagamentoFinanceiro> {

    @Override
    public void validate(PagamentoFinanceiro objeto) throws ValidationException {
        // Binds the record as the current model before anything else, so the later inherited calls
        // in this method work on this record.
        setModel(objeto);

        getKey();

        // The null test comes first so that startsWith is never called on null. A null id is
        // reported like any other mismatch, and the message then shows "null". For example,
        // "11110" passes, while "21110" or an empty id fails.
        if (objeto.getIdContaContabil() == null
                || !objeto.getIdContaContabil().startsWith("111")) {

            // The message is filed under the class simple name plus ".xml", which gives
            // "PagamentoFinanceiro.xml".
            getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "PGF2 - O campo 'idContaContabil' deve começar com 111 "
                    + "(conta encontrada: " + objeto.getIdContaContabil() + ")."));

        }

        // Runs last, after the PGF2 message may already have been added to the inherited message
        // list.
        validateModel();
    }

    /**
     * Reports each distinct account used in this submission's PagamentoFinanceiro that is missing
     * from its BalanceteVerificacao or from its ContaDisponibilidade. Both are left joins, so an
     * account that is absent from a file has a null column on that side. The final WHERE keeps the
     * account if either side is null.
     */
    public void RegraPGF2_v1(RemessaContabil objeto) throws ApplicationException {

        ValidaRemessaValidation.setAndamento("RegraPGF2_v1 ");

        String erro = "";
        ContaDisponibilidadeRepository repo = new ContaDisponibilidadeRepository();
        // All three subqueries filter by the same three remessa keys. idUnidadeGestora is quoted
        // as text, while exercicio and remessa are inserted as bare numbers.
        List<Object[]> resultado = repo.listObject(
                "	select a.idContaContabil "
                + " from ("
                + " 		select distinct c.idContaContabil "
                + " 		from PagamentoFinanceiro o INNER JOIN "
                + " 			InfoRemessa i ON o.chave = i.chave INNER JOIN "
                + " 			ContaContabil c ON o.idContaContabil = c.id  "
                + " 	where  i.idUnidadeGestora='" + objeto.getRemessa().getIdUnidadeGestora() + "' and "
                + " 			i.exercicio=" + objeto.getRemessa().getExercicio() + " and i.remessa=" + objeto.getRemessa().getRemessa() + " ) as a left join "
                + " 	( "
                + " 		select distinct cc.idContaContabil "
                + " 		from BalanceteVerificacao o INNER JOIN "
                + " 			InfoRemessa i ON o.chave = i.chave INNER JOIN "
                + " 			ContaContabil cc ON o.idContaContabil = cc.id  "
                + " 	where  i.idUnidadeGestora='" + objeto.getRemessa().getIdUnidadeGestora() + "' and "
                + " 		    i.exercicio=" + objeto.getRemessa().getExercicio() + " and i.remessa=" + objeto.getRemessa().getRemessa() + ") b on b.idContaContabil = a.idContaContabil "
                + " left join "
                + " ("
                + " 		select distinct cc.idContaContabil "
                + " 		from ContaDisponibilidade o INNER JOIN "
                + " 			InfoRemessa i ON o.chave = i.chave INNER JOIN "
                + " 			ContaContabil cc ON o.idContaContabil = cc.id  "
                + " 	where  i.idUnidadeGestora='" + objeto.getRemessa().getIdUnidadeGestora() + "' and "
                + " 		    i.exercicio=" + objeto.getRemessa().getExercicio() + " and i.remessa=" + objeto.getRemessa().getRemessa() + ") c on c.idContaContabil = a.idContaContabil "
                + " where c.idContaContabil is null or b.idContaContabil is null ");

        // A null or empty result adds nothing, so a submission with no mismatches gives no message
        // at all.
        if (resultado != null && resultado.size() > 0) {
            erro += "PGF2 - A 'contaContabil' deve existir no arquivo 'BalanceteVerificacao.xml', devendo começar sempre com 111. E também existir no 'Arquivo Conta Disponibilidade'.\n"
                    + " \n Valores encontrados: \n  ";

            // Only the first 20 rows are written out. Each element is printed through its own
            // string form, unlike PGF3 and PGF4, which read columns by index.
            for (Object object : resultado.stream().limit(20).collect(Collectors.toList())) {
                erro += "Conta Contábil: " + object + ".\n";
            }

            // Receives the full result list together with the text that was cut at 20 rows.
            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);

            // Exactly one message per rule run, however many rows were found. The severity comes
            // from objeto.mensagem.
            objeto.getErros().add(new Mensagem("PagamentoFinanceiro", objeto.mensagem, erro));

        }

    }

    /**
     * For each empenho number in this submission's PagamentoFinanceiro, compares the first four
     * characters of its fonte with those in the empenho table for the same submission. Because the
     * comparison is <> after a left join, an empenho missing from the empenho table gives a null
     * right side and is never reported. For example, fontes 01001 and 01002 share the prefix 0100
     * and pass, while 01001 against 02001 is reported.
     */
    public void RegraPGF3_v1(RemessaContabil objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("RegraPGF3_v1");
        String erro = "";

        ContaDisponibilidadeRepository repo = new ContaDisponibilidadeRepository();
        List<Object[]> resultado = repo.listObject(
                "	select distinct a.numeroEmpenho, a.idFonteRecurso,b.numeroEmpenho, b.idFonteRecurso  " +
                        " from (" +
                        " 		select distinct numeroEmpenho, substr(c.idFonteRecurso, 1, 4) idFonteRecurso " +
                        " 		from PagamentoFinanceiro o INNER JOIN " +
                        " 			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
                        " 			Fonterecurso c ON o.idFonterecurso = c.id  " +
                        " 	where  i.idUnidadeGestora='" + objeto.getRemessa().getIdUnidadeGestora() + "' and " +
                        " 			i.exercicio=" + objeto.getRemessa().getExercicio() + " and i.remessa=" + objeto.getRemessa().getRemessa() + " ) as a left join " +
                        " 	( " +
                        " 		select distinct numeroEmpenho, substr(cc.idFonteRecurso, 1, 4) idFonteRecurso " +
                        " 		from empenho o INNER JOIN " +
                        " 			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
                        " 			Fonterecurso cc ON o.idFonterecurso = cc.id  " +
                        " 	where  i.idUnidadeGestora='" + objeto.getRemessa().getIdUnidadeGestora() + "' and " +
                        " 		    i.exercicio=" + objeto.getRemessa().getExercicio() + " and i.remessa=" + objeto.getRemessa().getRemessa() + ") b on b.numeroEmpenho = a.numeroEmpenho " +
                        "    where a.idFonteRecurso <> b.idFonteRecurso ");

        // Same rule as PGF2: an empty or null result adds no message.
        if (resultado != null && resultado.size() > 0) {

            erro += "PGF3 - A Fonte de recurso do Empenho deve ser igual em todos os arquivos."
                    + " Assim, a Fonte (os quatro primeiros dígitos do 'idFonteRecurso' com o 'numeroEmpenho') informada no arquivo 'PagamentoFinanceiro'"
                    + " deve coincidir com a Fonte relativa informada no arquivo 'Empenho'.\n"
                    + " \n Valores encontrados: \n  ";

            // Columns 0 and 1 come from PagamentoFinanceiro (empenho, fonte prefix), and columns 2
            // and 3 come from the empenho table.
            for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
                erro += "Arquivo PagamentoFinanceiro - numeroEmpenho = " + object[0] + "; idFonteRecurso = " + object[1]
                        + ". Empenho - numeroEmpenho = " + object[2] + "; idFonteRecurso = " + object[3] + ".\n";
            }

            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);

            objeto.getErros().add(new Mensagem("PagamentoFinanceiro", objeto.mensagem, erro));

        }

    }

    /**
     * Builds the key "four-character fonte prefix plus account" for every PagamentoFinanceiro
     * pair. It keeps the pairs whose key never occurs among the same concatenation taken from
     * ContaDisponibilidade. The left join on the account alone only supplies what
     * ContaDisponibilidade holds for that account, for display. For example, fonte 0100… with
     * account 1111 gives the key 01001111. If ContaDisponibilidade only has 0200 with 1111, the
     * row is reported with 0200/1111 beside it. If the account is absent there, the right side is
     * null.
     */
    public void RegraPGF4_v1(RemessaContabil objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("RegraPGF4_v1");
        String erro = "";

        ContaDisponibilidadeRepository repo = new ContaDisponibilidadeRepository();
        List<Object[]> resultado = repo.listObject(
                "	select distinct a.idFonteRecurso, a.idContaContabil, b.idFonteRecurso, b.idContaContabil " +
                        " from (" +
                        " 		select distinct substr(f.idFonteRecurso, 1, 4) idFonteRecurso, c.idContaContabil," +
                        "                substr(f.idFonteRecurso, 1, 4) || c.idContaContabil as id " +
                        " 		from PagamentoFinanceiro o INNER JOIN " +
                        " 			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
                        " 			ContaContabil c ON o.idContaContabil = c.id INNER JOIN " +
                        " 			FonteRecurso f ON o.idFonteRecurso = f.id " +
                        " 	where  i.idUnidadeGestora='" + objeto.getRemessa().getIdUnidadeGestora() + "' and " +
                        " 			i.exercicio=" + objeto.getRemessa().getExercicio() + " and i.remessa=" + objeto.getRemessa().getRemessa() + " ) as a left join " +
                        " 	( " +
                        " 		select distinct substr(f.idFonteRecurso, 1, 4) idFonteRecurso, c.idContaContabil " +
                        " 		from ContaDisponibilidade o INNER JOIN " +
                        " 			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
                        " 			ContaContabil c ON o.idContaContabil = c.id INNER JOIN " +
                        " 			FonteRecurso f ON o.idFonteRecurso = f.id " +
                        " 	where  i.idUnidadeGestora='" + objeto.getRemessa().getIdUnidadeGestora() + "' and " +
                        " 		    i.exercicio=" + objeto.getRemessa().getExercicio() + " and i.remessa=" + objeto.getRemessa().getRemessa() + ") b on b.idContaContabil = a.idContaContabil " +
                        "   where id not in ( " +
                        "		select distinct substr(f.idFonteRecurso, 1, 4) || c.idContaContabil " +
                        " 		from ContaDisponibilidade o INNER JOIN " +
                        " 			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
                        " 			ContaContabil c ON o.idContaContabil = c.id INNER JOIN " +
                        " 			FonteRecurso f ON o.idFonteRecurso = f.id " +
                        " 	where  i.idUnidadeGestora='" + objeto.getRemessa().getIdUnidadeGestora() + "' and " +
                        " 		    i.exercicio=" + objeto.getRemessa().getExercicio() + " and i.remessa=" + objeto.getRemessa().getRemessa() + ")");

        // No message when nothing is found.
        if (resultado != null && resultado.size() > 0) {

            erro += "PGF4 - Os pagamentos devem ser realizados com recursos constante no ATIVO/DISPONIVEL."
                    + " Portanto, a Fonte (os quatro primeiros dígitos do 'idRecursoVinculado' com o 'contaContabil') informada no arquivo 'PagamentoFinanceiro'"
                    + " deve coincidir com a Fonte relativa informada no arquivo 'ContaDisponibilidade'.\n"
                    + " \n Valores encontrados: \n  ";

            // One line per row, first 20 only. Because of the left join, one PagamentoFinanceiro
            // pair can appear once for each fonte that ContaDisponibilidade holds under the same
            // account.
            for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
                erro += "Arquivos: PagamentoFinanceiro - idFonteRecurso = " + object[0] + "; idContaContabil = " + object[1]
                        + ". Conta Disponibilidade - idFonteRecurso = " + object[2] + "; idContaContabil = " + object[3] + ".\n";
            }

            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);

            // Filed under "PagamentoFinanceiro" like the other two rules, so the three rule
            // messages differ only by their PGF prefix.
            objeto.getErros().add(new Mensagem("PagamentoFinanceiro", objeto.mensagem, erro));

        }

    }

}
