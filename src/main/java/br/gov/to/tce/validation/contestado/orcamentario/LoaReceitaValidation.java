/*
 * Checks a LoaReceita record and the revenue budget data of a whole remittance against three
 * rules, and adds a Mensagem for each breach. validate handles one record: it flags a revenue
 * account whose funding source does not fit the account kind, then hands the collected messages to
 * the Validation base class. RegraLOR3_v1 runs one aggregate SQL query over every LoaReceita row
 * of the exercise and reports synthetic accounts whose own value differs from the sum of their
 * direct children. validaRegraLOR6 chains many per-source SELECTs with UNION ALL and reports
 * analytic accounts booked under a source code that the account's prefix does not allow. The two
 * remittance-wide checks read the database through LoaReceitaRepository and write their findings
 * into a list supplied by the caller.
 */
package br.gov.to.tce.validation.contestado.orcamentario;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.orcamentario.LoaReceita;
import br.gov.to.tce.repository.contestado.orcamentario.LoaReceitaRepository;
import br.gov.to.tce.util.Util;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Validator tied to LoaReceita through the generic Validation base. The per-record LOR2 check uses
 * inherited state: the model, the key and the message list. The LOR3 check is an instance method
 * but uses none of that state. The LOR6 check and every SQL builder it calls are static and depend
 * only on their arguments.
 */
public class LoaReceitaValidation extends Validation<LoaReceita> {

    /**
     * Regra: LOR2 - conta analítica exige fonte de recurso preenchida e diferente de '0000000000';
     * conta sintética exige a fonte '0000000000'.
     */
    @Override
    public void validate(LoaReceita objeto) throws ValidationException {
        // The record becomes the model first, and getKey and validateModel are called only after
        // this line. Moving either of those calls above it changes which object they work on.
        this.setModel(objeto);

        // Local buffer for this rule's messages. It reaches the shared message list in a single
        // addAll further down, so when no rule fires the shared list is left exactly as it was.
        List<Mensagem> erros = new ArrayList<>();
        // Key of the current record. It is appended to the end of the LOR2 text so that a reader
        // can tell which record the message is about.
        String chave = this.getKey();

        // Two mirrored branches, compared case-insensitively. Analytic 'A' fails when the source
        // is null, empty or "0000000000". Synthetic 'S' fails when the source is null, empty or
        // anything other than "0000000000". For example, 'A' with "0000000000" is an error, 'S'
        // with "0000000000" passes, and 'S' with an empty source is an error. Any other tipo never
        // fires. idContaReceitaOrcamentaria has isEmpty called on it with no null test, so it must
        // be non-null here. The linked account object must also be loaded, or neither branch
        // fires.
        if ((!objeto.idContaReceitaOrcamentaria.isEmpty() && objeto.getContaReceitaOrcamentaria() != null
            && "A".equalsIgnoreCase(objeto.getContaReceitaOrcamentaria().getTipo())
            && (objeto.idFonteRecurso == null || objeto.idFonteRecurso.isEmpty()
                || (!objeto.idFonteRecurso.isEmpty() && "0000000000".equalsIgnoreCase(objeto.idFonteRecurso))))
            || (!objeto.idContaReceitaOrcamentaria.isEmpty() && objeto.getContaReceitaOrcamentaria() != null
                && "S".equalsIgnoreCase(objeto.getContaReceitaOrcamentaria().getTipo())
                && (objeto.idFonteRecurso == null || objeto.idFonteRecurso.isEmpty()
                    || (!objeto.idFonteRecurso.isEmpty()
                        && !"0000000000".equalsIgnoreCase(objeto.idFonteRecurso))))) {
            // At most one message per record. It is named after the runtime class plus ".xml", has
            // type ERRO, and ends with the record key read above.
            erros.add(
                new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                    "LOR2 - É obrigatório preencher o campo 'idFonteRecurso' no arquivo BalanceteReceita quando a conta for do tipo analítica. Caso contrário, deve-se informar apenas '000000000', lembrando que deve existir esse recurso no arquivo RecursoVinculado." + chave));
        }

        // Messages join the inherited list only here, after the rule has been evaluated. Anything
        // the base validation adds later follows them.
        this.getListMessages().addAll(erros);

        // Base model validation runs last, after the LOR2 findings are already in the shared list.
        this.validateModel();
    }


    //LOR3
    public void RegraLOR3_v1(RemessaContabil objeto) throws ApplicationException {
        // Checks, per management unit (idUnidadeGestora), that each synthetic account's own signed
        // value equals the signed total of the accounts whose derived parent code is that account.
        // All mismatches go into one message on objeto's error list. The query filters by exercise
        // only, so it reads every remittance stored for that exercise. The progress label is set
        // before the query runs.
        ValidaRemessaValidation.setAndamento("Verificando LoaReceita/Receita");

        // The remittance header supplies both the exercise used in the SQL and the remittance
        // number tested just below.
        InfoRemessa remessa = objeto.getRemessa();

        // Picks the one remittance number on which this check runs. Exercises up to 2024 need
        // remittance 2, and later ones need remittance 1. So exercise 2024 with remittance 1
        // returns at once, while exercise 2025 with remittance 1 runs the query.
        int remessaData = objeto.getRemessa().getExercicio() <= 2024 ? 2 : 1;
        // On any other remittance number the method returns without querying and without adding a
        // message.
        if(remessa.getRemessa() != remessaData)
            return;

        // The inner UNION ALL produces two kinds of row. The first holds each synthetic ('S')
        // account's signed value as valorPai, where tipo 1 counts +1 and anything else -1. The
        // second holds each account's signed total as valorFilho, credited to a parent code. The
        // parent code is found by cutting the 16-character code at its lowest non-zero group and
        // padding it back with zeros. For example, 1234567812000000 becomes 1234567800000000,
        // 1234567800000000 becomes 1234567000000000, and 1234560000000000 becomes
        // 1234000000000000. Codes with no non-zero digit after the first get a null parent and are
        // dropped.
        String query =
            " select  " +
                "\tt2.idUnidadeGestora, " +
                "\tt2.contaPai as conta, " +
                "\tsum(t2.valorPai) as valorPai, " +
                "\tsum(t2.valorFilho) as valorFilhos " +
                " from (" +
                "\t select " +
                "\ti.idUnidadeGestora, " +
                "\tcr.idContaReceitaOrcamentaria as contaPai, " +
                "\t0 as valorFilho, " +
                " \t((case when b.tipo <> 1 then -1 else 1 end)*(b.valorReceitaOrcada)) as valorPai " +
                " from " +
                " \t " +
                " \tLoaReceita b, " +
                "  \tContaReceitaOrcamentaria cr, " +
                "  \tInfoRemessa i " +
                " where " +
                "  \tb.idContaReceitaOrcamentaria = cr.Id " +
                "  \tand b.chave = i.chave " +
                "\tand i.exercicio = " + remessa.getExercicio() +
                "\tand cr.tipo = 'S' " +
                " UNION ALL " +
                " select " +
                "\tt.idUnidadeGestora, " +
                "\t(Case " +
                " \twhen LENGTH(t.contaPai) = 1 then " +
                "\t\tt.contaPai || '000000000000000' " +
                "\twhen LENGTH(t.contaPai) = 2 then " +
                "\t\tt.contaPai || '00000000000000' " +
                "\twhen LENGTH(t.contaPai) = 3 then " +
                "\t\tt.contaPai || '0000000000000' " +
                "\twhen LENGTH(t.contaPai) = 4 then " +
                "\t\tt.contaPai || '000000000000' " +
                "\twhen LENGTH(t.contaPai) = 6 then " +
                "\t\tt.contaPai || '0000000000' " +
                "\twhen LENGTH(t.contaPai) = 7 then " +
                "\t\tt.contaPai || '000000000' " +
                "\twhen LENGTH(t.contaPai) = 8 then " +
                "\t\tt.contaPai || '00000000' " +
                "\twhen LENGTH(t.contaPai) = 10 then " +
                "\t\tt.contaPai || '000000' " +
                "\twhen LENGTH(t.contaPai) = 12 then " +
                "\t\tt.contaPai || '0000' " +
                "\telse " +
                "\t\tt.contaPai " +
                "\tend) contaPai, " +
                "\tt.valor as valorFilho, " +
                "\t0 as valorPai " +
                " from ( " +
                "select  " +
                " \ti.idUnidadeGestora, " +
                "\tc.idContaReceitaOrcamentaria as conta, " +
                " \tsum((case when b.tipo = 1 then 1 else -1 end)* (b.valorReceitaOrcada)) as valor, " +
                "   (case when SUBSTR (c.idContaReceitaOrcamentaria, 13,4) <> '0000' then " +
                "   \tcase when SUBSTR (c.idContaReceitaOrcamentaria, 11,2) <> '00' then " +
                "    \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 12) " +
                "    \twhen SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' then " +
                "   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 10) " +
                "   \twhen SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' then " +
                "   \t \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 8) " +
                "   \telse " +
                "   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) " +
                "   \tend\t\t " +
                "   when SUBSTR (c.idContaReceitaOrcamentaria, 11,2) <> '00' then " +
                "   \tcase when SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' then " +
                "   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 10) " +
                "   \twhen SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' then " +
                "   \t \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 8) " +
                "   \telse " +
                "   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) " +
                "   \tend\t\t " +
                "\t    when SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' then " +
                "   \tcase when SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' then " +
                "   \t \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 8) " +
                "   \telse " +
                "   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) " +
                "   \tend\t\t " +
                "when SUBSTR (c.idContaReceitaOrcamentaria, 8, 1) <> '0' and SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) <> '0' then " +
                "\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 7) " +
                "\t when SUBSTR (c.idContaReceitaOrcamentaria, 8, 1) <> '0' and SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00' and SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) = '0' then " +
                " \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) " +
                "when SUBSTR (c.idContaReceitaOrcamentaria, 8, 1) <> '0' and SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) = '00' and SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) = '0' then " +
                " \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 4) " +
                "when SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) <> '0' and SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00'  then " +
                "\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) " +
                "\t when SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) <> '0' and SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) = '00' and SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) <> '0' then " +
                " \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 4) " +
                "when SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) <> '0' and SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) = '00' and SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) = '0' then " +
                " \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 3) " +
                "when SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00' and SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) <> '0' then " +
                " \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 4) " +
                "\t when SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00' and SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) = '0' then " +
                "\t \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 3) " +
                "\t  \twhen SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) <> '0' then " +
                "\t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 3) " +
                "\t\t \twhen SUBSTR (c.idContaReceitaOrcamentaria, 3, 1) <> '0' then " +
                "\t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 2) " +
                "\t\t \twhen SUBSTR (c.idContaReceitaOrcamentaria, 2, 1) <> '0' then " +
                "\t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 1) " +
                "\tend) contaPai " +
                "from " +
                "  \tLoaReceita b, " +
                "  \tContaReceitaOrcamentaria c, " +
                "  \tInfoRemessa i " +
                "where " +
                "  \tb.idContaReceitaOrcamentaria = c.Id " +
                "  \tand b.chave = i.chave " +
                "\tand i.exercicio = " + remessa.getExercicio() +
                " group by i.idUnidadeGestora, c.idContaReceitaOrcamentaria ) t where t.contapai is not null ) t2" +
                " group by t2.idUnidadeGestora, t2.contaPai having sum(t2.valorPai) <> sum(t2.valorFilho) order by t2.idUnidadeGestora, t2.contapai  ";

        // The outer grouping adds valorPai and valorFilho per unit and parent code. It keeps only
        // pairs whose sums differ, ordered by unit and code. Each row is [unit, account, valorPai,
        // valorFilhos]. A derived parent code with no synthetic LoaReceita row has a valorPai sum
        // of 0, so any non-zero child total under it is returned.
        List<Object[]> resultado = new LoaReceitaRepository().listObject(query);
        // A null or empty result means every synthetic account balances for every unit, and no
        // message is added.
        if (resultado == null || resultado.isEmpty()) {
            return;
        }


        // Collects one line per mismatch. Whether anything was appended decides below whether a
        // message is created at all.
        String erro = "";
        // Every returned row is a mismatch, because the HAVING clause already removed the balanced
        // pairs, so each row produces exactly one line.
        for (Object[] objects : resultado) {

            // Column index 1 is the account code, which is the padded parent code derived in the
            // query. Index 0, the unit, is not read.
            String contaReceitaOrcamentaria = (String) objects[1];
            // The account's own total is in column index 2. The code casts it to Double and
            // converts it with BigDecimal.valueOf, which builds the decimal from the double's
            // string form.
            BigDecimal valorPai = objects[1] == null ? new BigDecimal(0) : BigDecimal.valueOf((Double) objects[2]);
            // The children's total is in column index 3 and is converted the same way before
            // formatting.
            BigDecimal valorFilhos = objects[2] == null ? new BigDecimal(0) : BigDecimal.valueOf((Double) objects[3]);
            // Each line starts with a newline and holds the account plus both totals, formatted
            // through Util.mascararDinheiro. Because the unit is left out, two units with the same
            // unbalanced account produce two lines that look alike.
            erro += "\n ContaReceitaOrcamentaria: " + contaReceitaOrcamentaria + ", Valor da conta: " + Util.mascararDinheiro.format(valorPai) + ", Valor total das contas relacionadas: " + Util.mascararDinheiro.format(valorFilhos);

        }

        // After the loop, the text is non-empty exactly when at least one row came back, since
        // every row appends.
        if (erro.length() > 0) {
            // The LOR3 header and the "Dados incorretos" label are prepended once, so the whole
            // result becomes a single message.
            erro = "Regra: LOR3 - O valor acumulado da conta Receita Orçamentária cadastrada como sintética, deve corresponder ao somatório de suas contas correlatas (com os valores correspondentes se analítica ou sintética). \nDados incorretos: \n" + erro;
            // The message goes onto the remittance's own error list, named after the LoaReceita
            // class, with objeto.mensagem as its type.
            objeto.getErros().add(new Mensagem(LoaReceita.class.getSimpleName(), objeto.mensagem, erro));
        }
    }


    /**
     * Builds one SELECT of the LOR6 family. It picks analytic LoaReceita rows of the given
     * exercise and remittance whose account code starts with one of the listed prefixes and whose
     * source code does not have 500 in positions 2 to 4. Accounts under 11145017 are excluded here
     * and checked by getSQLFonteX500aX759 instead. StringBuffer is used only as a local string
     * builder.
     */
    private static String getSQLFonteX500(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        // Every builder in this family selects the same three columns in the same order: a fixed
        // label of the expected source, the source code used, and the account code. That shared
        // shape is what lets validaRegraLOR6 chain them with UNION ALL, so a column change in one
        // builder must be made in all of them.
        query.append(
            "SELECT 'X500XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        // The exercise and remittance filter reaches InfoRemessa through the account's chave, not
        // through the LoaReceita row's chave.
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        // Inner join, so a LoaReceita row whose idFonteRecurso has no FonteRecurso match yields no
        // row here and is never reported by LOR6.
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        // Both numbers are ints concatenated into the text, so each filter ends up as a plain
        // numeric literal followed by a space.
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        // Only analytic accounts are tested, because LOR2 already requires synthetic accounts to
        // carry "0000000000".
        query.append("AND cro.tipo = 'A' ");
        // Each LIKE 'p%' is a prefix match on the account code. For example, 1112510300000000
        // falls under 1112510, while 1112530100000000 matches none of the listed prefixes and is
        // not checked by this builder.
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1112510%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1112520%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1113031%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1113034%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1114501%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1131530%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1699990%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1711500%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1711530%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1712510%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1719510%' ) ");
        // Removes codes starting with 11145017, which the broader 1114501 prefix above would
        // otherwise include.
        query.append("AND cro.idContaReceitaOrcamentaria NOT LIKE '11145017%' ");
        // In LIKE, '_' matches exactly one character, so the test looks at positions 2 to 4 and
        // ignores the first. Sources 1500... and 2500... pass, while 1540... is reported.
        query.append("AND (fr.idfonterecurso NOT LIKE '_500%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 11145017. A source is accepted when positions 2 to 4 read
     * either 500 or 759: the two NOT LIKE tests are joined by AND, so a row is reported only when
     * it matches neither. For example, 9759... passes and 9760... is reported.
     */
    private static String getSQLFonteX500aX759(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X500XXXXXXXXXX ou X756XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '11145017%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_500%' AND fr.idfonterecurso NOT LIKE '_759%') ");

        return query.toString();
    }

    /**
     * Covers accounts under 1751500 and 1922510, which must use a source with 540 in positions 2
     * to 4. For example, 1540... passes and 1500... is reported with the label X540XXXXXXXXXX.
     */
    private static String getSQLFonteX540(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X540XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1751500%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1922510%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_540%') ");

        return query.toString();
    }

    /**
     * Covers the six-character prefix 171551, so every code beginning with those digits
     * (1715510..., 1715519...) must use a source with 541 in positions 2 to 4.
     */
    private static String getSQLFonteX541(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X541XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '171551%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_541%') ");

        return query.toString();
    }

    /**
     * Covers the six-character prefix 171550 and requires source 542 in positions 2 to 4. It sits
     * next to the 171551 and 171552 builders, whose prefixes do not overlap with it, so each
     * account falls under exactly one of the three.
     */
    private static String getSQLFonteX542(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X542XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '171550%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_542%') ");

        return query.toString();
    }

    /**
     * Covers the six-character prefix 171552 and requires a source with 543 in positions 2 to 4.
     * Any other source, including the 541 or 542 codes of the neighbouring prefixes, is reported.
     */
    private static String getSQLFonteX543(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X543XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '171552%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_543%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1719560, which must carry a source with 544 in positions 2 to
     * 4.
     */
    private static String getSQLFonteX544(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X544XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1719560%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_544%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1714500 and requires source 550 in positions 2 to 4. For
     * example, 1714500100000000 with source 1550... passes, and with 1551... it is reported.
     */
    private static String getSQLFonteX550(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X550XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1714500%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_550%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1714510 and requires a source with 551 in positions 2 to 4. It
     * differs from the 550 builder only in the account prefix and the expected code.
     */
    private static String getSQLFonteX551(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X551XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1714510%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_551%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1714520, which must use a source with 552 in positions 2 to 4.
     * Rows with any other code appear with the label X552XXXXXXXXXX.
     */
    private static String getSQLFonteX552(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X552XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1714520%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_552%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1714530 and requires a source with 553 in positions 2 to 4.
     */
    private static String getSQLFonteX553(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X553XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1714530%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_553%') ");

        return query.toString();
    }

    /**
     * Covers a mixed list of six- and seven-character prefixes, from both the 1714 group and the
     * 2412 group. All of them must use a source with 569 in positions 2 to 4. The six-character
     * prefixes 171457, 171458 and 171459 take in every code beginning with those digits, whatever
     * follows.
     */
    private static String getSQLFonteX569(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X569XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '171457%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '171458%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '171459%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1714541%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1714542%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1714550%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1714560%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1714990%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2412501%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2412502%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2412509%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_569%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1717510 or 2414510, which must use source 570 in positions 2
     * to 4. For exercise 2022, rows carrying this builder's label are reported as a warning rather
     * than with the regular type (see validaRegraLOR6).
     */
    private static String getSQLFonteX570(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X570XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1717510%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2414510%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_570%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1724510 and requires a source with 571 in positions 2 to 4.
     */
    private static String getSQLFonteX571(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X571XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1724510%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_571%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 2112500 or 2122500, which must use a source with 574 in
     * positions 2 to 4.
     */
    private static String getSQLFonteX574(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X574XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '2112500%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2122500%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_574%') ");

        return query.toString();
    }

    /**
     * Covers three seven-character prefixes and the six-character prefix 244151, all requiring
     * source 575 in positions 2 to 4. The shorter prefix means every code beginning with 244151 is
     * checked, not only 2441510....
     */
    private static String getSQLFonteX575(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X575XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1741510%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1761510%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '244151%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2461510%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_575%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1729520, 2422510, 1791510 or 2491510, which must use a source
     * with 599 in positions 2 to 4.
     */
    private static String getSQLFonteX599(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X599XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1729520%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2422510%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1791510%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2491510%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_599%') ");

        return query.toString();
    }

    /**
     * Covers twelve prefixes under 171351 and 241151. A source passes when positions 2 to 4 read
     * 601 or 603: the two NOT LIKE tests are joined by AND, so only a source matching neither is
     * reported. For example, 1603... passes and 1602... is reported.
     */
    private static String getSQLFonteX601(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X601XXXXXXXXXX ou X603XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1713511%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1713512%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1713513%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1713514%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1713515%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1713519%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2411511%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2411512%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2411513%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2411514%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2411515%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2411519%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_601%' AND fr.idfonterecurso NOT LIKE '_603%') ");

        return query.toString();
    }

    /**
     * Covers the six-character prefixes 172350 and 242150, so every code beginning with either
     * must carry a source with 621 in positions 2 to 4.
     */
    private static String getSQLFonteX621(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X621XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '172350%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '242150%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_621%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1717500 or 2414500 and requires source 631 in positions 2 to
     * 4. These prefixes do not overlap the 1717510 and 2414510 prefixes of the 570 builder.
     */
    private static String getSQLFonteX631(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X631XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1717500%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2414500%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_631%') ");

        return query.toString();
    }

    /**
     * Covers the six-character prefixes 242250 and 172450, which must use a source with 632 in
     * positions 2 to 4.
     */
    private static String getSQLFonteX632(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X632XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '242250%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '172450%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_632%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 2112510 or 2122510 and requires a source with 634 in positions
     * 2 to 4. The neighbouring 2112500 and 2122500 prefixes belong to the 574 builder.
     */
    private static String getSQLFonteX634(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X634XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '2112510%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2122510%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_634%') ");

        return query.toString();
    }

    /**
     * Covers 1741500 and the six-character prefixes 176150 and 244150, all requiring source 636 in
     * positions 2 to 4. A code such as 1761510... begins with 176151, not 176150, so it is checked
     * by the 575 builder and not here.
     */
    private static String getSQLFonteX636(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X636XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1741500%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '176150%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '244150%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_636%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1713990, 2411990 or 2491501, plus the six-character prefixes
     * 179150 and 246150. All must use a source with 659 in positions 2 to 4.
     */
    private static String getSQLFonteX659(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X659XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1713990%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2411990%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2491501%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '179150%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '246150%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_659%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1716500 and every code beginning with the four-character
     * prefix 2413, all requiring source 660 in positions 2 to 4.
     */
    private static String getSQLFonteX660(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X660XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1716500%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2413%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_660%') ");

        return query.toString();
    }

    /**
     * Covers the six-character prefix 172951 and requires a source with 661 in positions 2 to 4. A
     * code such as 1729520... does not begin with 172951 and is left to the 599 builder.
     */
    private static String getSQLFonteX661(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X661XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '172951%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_661%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1717520, which must use a source with 665 in positions 2 to 4.
     */
    private static String getSQLFonteX665(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X665XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1717520%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_665%') ");

        return query.toString();
    }

    /**
     * Covers four seven-character prefixes and the six-character prefixes 241452 and 241454, all
     * requiring source 700 in positions 2 to 4.
     */
    private static String getSQLFonteX700(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X700XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1717530%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1717540%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1717990%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '241452%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2414530%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '241454%' ) ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_700%') ");

        return query.toString();
    }

    /**
     * Covers the six-character prefixes 242252, 242253, 242254 and 242299, which must use a source
     * with 701 in positions 2 to 4.
     */
    private static String getSQLFonteX701(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X701XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '242252%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '242253%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '242254%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '242299%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_701%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1712500 and requires source 709 in positions 2 to 4. The
     * 1712510 prefix is handled by the 500 builder instead.
     */
    private static String getSQLFonteX709(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X709XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1712500%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_709%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1711540, which must use a source with 750 in positions 2 to 4.
     */
    private static String getSQLFonteX750(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X750XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1711540%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_750%') ");

        return query.toString();
    }

    /**
     * Covers the six-character prefix 124150 and requires a source with 751 in positions 2 to 4.
     */
    private static String getSQLFonteX751(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X751XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '124150%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_751%') ");

        return query.toString();
    }

    /**
     * Covers nine prefixes under 2112, 2119 and 2122, all requiring source 754 in positions 2 to
     * 4. For exercise 2022, rows carrying this builder's label are moved into the separate warning
     * message in validaRegraLOR6.
     */
    private static String getSQLFonteX754(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X754XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '2112520%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2122520%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2112530%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2122530%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2112540%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2122540%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2112560%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2119990%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '2122010%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_754%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 2213010. A source passes when positions 2 to 4 read 755 or
     * 756, and a source matching neither is reported.
     */
    private static String getSQLFonteX755aX756(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X755XXXXXXXXXX ou X756XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '2213010%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_755%' AND fr.idfonterecurso NOT LIKE '_756%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 2221010. A source passes when positions 2 to 4 read any of
     * 755, 756, 800 or 801. The four NOT LIKE tests are joined by AND, so a row is reported only
     * when it matches none of them.
     */
    private static String getSQLFonteX755ouX756ou800ou801(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X755XXXXXXXXXX ou X756XXXXXXXXXX ou X800XXXXXXXXXX ou X801XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '2221010%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_755%' AND fr.idfonterecurso NOT LIKE '_756%' AND fr.idfonterecurso NOT LIKE '_800%' AND fr.idfonterecurso NOT LIKE '_801%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1114502 and requires source 761 in positions 2 to 4. The
     * neighbouring 1114501 prefix is checked by the 500 builder.
     */
    private static String getSQLFonteX761(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X761XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1114502%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_761%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1719990 except those starting with 17199901, and requires a
     * source with 800 in positions 2 to 4. For example, 1719990200000000 is checked, while
     * 1719990100000000 is skipped by this builder.
     */
    private static String getSQLFonteX800(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X800XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1719990%') ");
        query.append("AND (cro.idContaReceitaOrcamentaria NOT LIKE '17199901%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_800%') ");

        return query.toString();
    }

    /**
     * Covers 1215030 and nine prefixes under 72155. A source passes when positions 2 to 4 read 800
     * or 801.
     */
    private static String getSQLFonteX800aX801(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X800XXXXXXXXXX a X801XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1215030%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215511%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215512%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215513%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215541%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215542%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215543%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215551%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215552%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215553%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_800%' AND fr.idfonterecurso NOT LIKE '_801%') ");

        return query.toString();
    }

    /**
     * Covers prefixes under 12150, 12155, 19990, 72150 and 72155. Here the source must match, from
     * position 2 onward, one of the listed seven-character combinations of 800 or 801 with a
     * four-digit group. For example, 98001111... passes, while 98001112... is reported even though
     * it begins with 800.
     */
    private static String getSQLFonteX800eX801_1111e1121e1122e1131e1141e1151e2111e2121e2131e2141e2151(
        int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X8001111XXXXXX, X8011111XXXXXX, X8001121XXXXXX, X8011121XXXXXX, X8001122XXXXXX, X8011122XXXXXX, X8001131XXXXXX, X8011131XXXXXX, X8001141XXXXXX, X8011141XXXXXX, X8001151XXXXXX, X8011151XXXXXX, X8002111XXXXXX, X8012111XXXXXX, X8002121XXXXXX, X8012121XXXXXX, X8002131XXXXXX, X8012131XXXXXX, X8002141XXXXXX, X8012141XXXXXX, X8002151XXXXXX, X8012151XXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1215011%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215012%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215013%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215014%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215015%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215016%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215021%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1999030%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215021%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215021%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215501%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215502%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215503%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '7215504%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215531%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215532%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215533%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_8001111%' AND fr.idfonterecurso NOT LIKE '_8011111%' AND fr.idfonterecurso NOT LIKE '_8001121%' AND fr.idfonterecurso NOT LIKE '_8011121%' AND fr.idfonterecurso NOT LIKE '_8001122%' AND fr.idfonterecurso NOT LIKE '_8011122%' AND fr.idfonterecurso NOT LIKE '_8001131%' AND fr.idfonterecurso NOT LIKE '_8011131%' AND fr.idfonterecurso NOT LIKE '_8001141%' AND fr.idfonterecurso NOT LIKE '_8011141%' AND fr.idfonterecurso NOT LIKE '_8001151%' AND fr.idfonterecurso NOT LIKE '_8011151%' AND fr.idfonterecurso NOT LIKE '_8002111%' AND fr.idfonterecurso NOT LIKE '_8012111%' AND fr.idfonterecurso NOT LIKE '_8002121%' AND fr.idfonterecurso NOT LIKE '_8012121%' AND fr.idfonterecurso NOT LIKE '_8002122%' AND fr.idfonterecurso NOT LIKE '_8012122%' AND fr.idfonterecurso NOT LIKE '_8002131%' AND fr.idfonterecurso NOT LIKE '_8012131%' AND fr.idfonterecurso NOT LIKE '_8002141%' AND fr.idfonterecurso NOT LIKE '_8012141%' AND fr.idfonterecurso NOT LIKE '_8002151%' AND fr.idfonterecurso NOT LIKE '_8012151%') ");

        return query.toString();
    }

    /**
     * Covers the prefixes 1215521, 12155221 and 1215523. The source must either match one of the
     * same 800/801 seven-character combinations as the previous builder, or have 803 in positions
     * 2 to 4.
     */
    private static String getSQLFonteX800eX801_1111e1121e1122e1131e1141e1151e2111e2121e2131e2141e2151ou803(
        int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X8001111XXXXXX, X8011111XXXXXX, X8001121XXXXXX, X8011121XXXXXX, X8001122XXXXXX, X8011122XXXXXX, X8001131XXXXXX, X8011131XXXXXX, X8001141XXXXXX, X8011141XXXXXX, X8001151XXXXXX, X8011151XXXXXX, X8002111XXXXXX, X8012111XXXXXX, X8002121XXXXXX, X8012121XXXXXX, X8002131XXXXXX, X8012131XXXXXX, X8002141XXXXXX, X8012141XXXXXX, X8002151XXXXXX, X8012151XXXXXX ou X803XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (" +
            "cro.idContaReceitaOrcamentaria LIKE '1215521%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '12155221%' OR " +
            "       cro.idContaReceitaOrcamentaria LIKE '1215523%' ) ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_8001111%' AND fr.idfonterecurso NOT LIKE '_8011111%' AND fr.idfonterecurso NOT LIKE '_8001121%' AND fr.idfonterecurso NOT LIKE '_8011121%' AND fr.idfonterecurso NOT LIKE '_8001122%' AND fr.idfonterecurso NOT LIKE '_8011122%' AND fr.idfonterecurso NOT LIKE '_8001131%' AND fr.idfonterecurso NOT LIKE '_8011131%' AND fr.idfonterecurso NOT LIKE '_8001141%' AND fr.idfonterecurso NOT LIKE '_8011141%' AND fr.idfonterecurso NOT LIKE '_8001151%' AND fr.idfonterecurso NOT LIKE '_8011151%' AND fr.idfonterecurso NOT LIKE '_8002111%' AND fr.idfonterecurso NOT LIKE '_8012111%' AND fr.idfonterecurso NOT LIKE '_8002121%' AND fr.idfonterecurso NOT LIKE '_8012121%' AND fr.idfonterecurso NOT LIKE '_8002122%' AND fr.idfonterecurso NOT LIKE '_8012122%' AND fr.idfonterecurso NOT LIKE '_8002131%' AND fr.idfonterecurso NOT LIKE '_8012131%' AND fr.idfonterecurso NOT LIKE '_8002141%' AND fr.idfonterecurso NOT LIKE '_8012141%' AND fr.idfonterecurso NOT LIKE '_8002151%' AND fr.idfonterecurso NOT LIKE '_8012151%' AND fr.idfonterecurso NOT LIKE '_803%') ");

        return query.toString();
    }

    /**
     * Covers accounts starting with 1321040. A source passes when positions 2 to 4 read any of
     * 800, 801, 802 or 803.
     */
    private static String getSQLFonteX800a803(int exercicio, int remessa) {
        StringBuffer query = new StringBuffer();

        query.append(
            "SELECT 'X800XXXXXXXXXX a X803XXXXXXXXXX' AS fonteCorreta, fr.idfonterecurso AS fonteUtilizada, cro.idContaReceitaOrcamentaria ");
        query.append("FROM LoaReceita lr ");
        query.append(
            "         INNER JOIN ContaReceitaOrcamentaria cro ON lr.idContaReceitaOrcamentaria = cro.id ");
        query.append("         INNER JOIN InfoRemessa ir ON ir.chave = cro.chave ");
        query.append("         INNER JOIN FonteRecurso fr ON fr.id = lr.idFonteRecurso ");
        query.append("WHERE ir.exercicio = " + exercicio + " ");
        query.append("AND ir.remessa = " + remessa + " ");
        query.append("AND cro.tipo = 'A' ");
        query.append("AND (cro.idContaReceitaOrcamentaria LIKE '1321040%') ");
        query.append("AND (fr.idfonterecurso NOT LIKE '_800%' AND fr.idfonterecurso NOT LIKE '_801%' AND fr.idfonterecurso NOT LIKE '_802%' AND fr.idfonterecurso NOT LIKE '_803%') ");

        return query.toString();
    }

    /**
     * Runs every LOR6 builder as one UNION ALL statement for the remittance's exercise and number.
     * It writes at most two messages into erros: one with the regular type for ordinary
     * mismatches, and one warning for the 2022 exceptions. Only the list passed in is changed, and
     * nothing is thrown to the caller.
     */
    public static void validaRegraLOR6(InfoRemessa infoRemessa, List<Mensagem> erros) {
        // The progress label is set first, so it is shown even when the exercise check below
        // returns early.
        ValidaRemessaValidation.setAndamento("Verificando LoaReceita");

        // Exercises up to 2021 are skipped entirely, with no query and no message.
        if (infoRemessa.getExercicio() <= 2021) {
            return;
        }
        // Past the early return the exercise is at least 2022, so this picks Mensagem.ERRO for the
        // regular message.
        Mensagem.Tipo tipoMensagem = (infoRemessa.getExercicio() >= 2022 ? Mensagem.ERRO : Mensagem.AVISO);

        // One statement collects every builder's SELECT. Each builder's text ends with a space, so
        // the " UNION ALL " joins and the final clause attach without merging tokens.
        StringBuffer query = new StringBuffer();

        // Every builder receives the same exercise and remittance number, so all branches of the
        // union look at the same remittance.
        query.append(getSQLFonteX500(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX500aX759(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX540(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX541(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX542(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX543(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX544(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX550(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX551(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX552(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX553(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX569(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX570(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX571(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX574(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX575(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX599(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX601(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX621(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX631(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX632(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX634(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX636(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX659(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX660(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX661(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX665(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX700(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX701(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX709(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX750(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX751(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX754(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX755aX756(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX761(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX800(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX800aX801(infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX800eX801_1111e1121e1122e1131e1141e1151e2111e2121e2131e2141e2151(
            infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX800eX801_1111e1121e1122e1131e1141e1151e2111e2121e2131e2141e2151ou803(
            infoRemessa.getExercicio(), infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX755ouX756ou800ou801(infoRemessa.getExercicio(),
            infoRemessa.getRemessa()));
        query.append(" UNION ALL ");
        query.append(getSQLFonteX800a803(infoRemessa.getExercicio(), infoRemessa.getRemessa()));

        query.append("GROUP BY fr.idFonteRecurso, fr.nome, cro.IDCONTARECEITAORCAMENTARIA");

        // Starts as null so that a failed query leaves it null and triggers the return below.
        List<Object[]> resultado = null;
        // A repository failure is printed and swallowed. The method then returns without adding
        // anything, so a failing query shows up only as an absence of LOR6 findings.
        try {
            resultado = new LoaReceitaRepository().listObject(query.toString());
        } catch (ApplicationException e) {
            e.printStackTrace();
        }
        // Only null stops here. An empty list runs the loop zero times, leaves both buffers empty,
        // and also adds no message.
        if (resultado == null) {
            return;
        }

        // Shared prefix of both possible messages. The regular findings and the 2022 exceptions
        // each get their own copy of it.
        String mensagem = "LOR6 - Fonte utilizada não corresponde a sua respectiva conta de receita orçamentária: ";
        // Findings reported with tipoMensagem.
        String msgRegra = "";
        // Findings that, in exercise 2022, are downgraded to a warning.
        String msgRegraExcecao = "";
        // Each row is [expected-source label, source used, account code]. The exception test
        // compares the label with equals against the exact literals selected by getSQLFonteX570
        // and getSQLFonteX754, so editing either label text changes which rows are downgraded.
        for (Object[] objects : resultado) {
            // Em 2022 as fontes X570 e X754 geram apenas aviso
            if (((objects[0].equals("X570XXXXXXXXXX") || objects[0].equals("X754XXXXXXXXXX"))
                && (infoRemessa.getExercicio() == 2022))) {
                // For example, a 2022 row labelled X570XXXXXXXXXX ends up in the warning message,
                // while the same row in 2023 goes to the regular message.
                msgRegraExcecao += "\n \n Fonte Correta: " + objects[0] + ", Fonte Utilizada: " + objects[1] + ", Conta Receita Orçamentária: " + objects[2];
            } else {
                // Every row not downgraded goes here, including the X570 and X754 rows of every
                // exercise other than 2022.
                msgRegra += "\n \n Fonte Correta: " + objects[0] + ", Fonte Utilizada: " + objects[1] + ", Conta Receita Orçamentária: " + objects[2];
            }
        }

        // The regular message is added only when at least one ordinary row was found. It uses the
        // type chosen above.
        if (!msgRegra.isEmpty()) {
            erros.add(new Mensagem(LoaReceita.class.getSimpleName(), tipoMensagem, mensagem + msgRegra));
        }
        // The warning is a separate message, so a 2022 remittance can receive both an error and a
        // warning from this rule.
        if (!msgRegraExcecao.isEmpty()) {
            erros.add(new Mensagem(LoaReceita.class.getSimpleName(), Mensagem.Tipo.AVISO, mensagem + msgRegraExcecao));
        }
    }
}
