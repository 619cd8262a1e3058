/*
 * Validates monthly revenue-balance records (BalanceteReceita) at two levels. validate checks one
 * record: its account must resolve, and its fund source must fit the account's analytical ("A") or
 * synthetic ("S") type; messages go to the inherited message list before validateModel runs. The
 * rule methods regraBR1_v1, regraBR5_v1, regraBR6_v1 and the static validaRegraBR13 each query a
 * whole remittance, chosen by exercicio and remessa, and add at most one combined Mensagem. They
 * add it to the RemessaContabil error list or to the list passed in. The remaining helpers parse
 * 16-character revenue account codes into levels, find the level, derive the parent code and add
 * dot masks, with a different layout before 2019.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.BalanceteReceita;
import br.gov.to.tce.model.contestado.relacional.ContaReceitaOrcamentaria;
import br.gov.to.tce.repository.contestado.mensal.BalanceteReceitaRepository;
import br.gov.to.tce.repository.contestado.mensal.BalanceteVerificacaoRepository;
import br.gov.to.tce.repository.contestado.relacional.ContaReceitaOrcamentariaRepository;
import br.gov.to.tce.util.Util;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no fields of its own. Per-record state lives in the inherited model and message list, and
 * each rule method receives its remittance as an argument and creates a new repository on every
 * call.
 */
public class BalanceteReceitaValidation extends Validation<BalanceteReceita> {

    /**
     * setModel comes first so the inherited model is set before any message reads getKey() and
     * before validateModel runs at the end.
     */
    @Override
    public void validate(BalanceteReceita objeto) throws ValidationException {

        setModel(objeto);

        // The type checks need both a non-empty id and a resolved ContaReceitaOrcamentaria. Any
        // other case yields only the not-found error. isEmpty is called directly on
        // idContaReceitaOrcamentaria, so that field must not be null when validate runs.
        if (!objeto.idContaReceitaOrcamentaria.isEmpty() && objeto.getContaReceitaOrcamentaria() != null) {
            // This check fires for an analytical account whose fund source is present but begins
            // with "0000". The type test ignores case. For example, tipo "a" with idFonteRecurso
            // "0000123" adds an error, and "1500100" does not.
            if (objeto.idFonteRecurso != null &&
                    !objeto.idFonteRecurso.isEmpty() &&
                    "A".equalsIgnoreCase(objeto.getContaReceitaOrcamentaria().getTipo()) &&
                    objeto.idFonteRecurso.startsWith("0000")) {
                getListMessages()
                        .add(new Mensagem(objeto.getClass().getSimpleName() + ".xml",
                                Mensagem.ERRO,
                                "Se TipoNivelConta = ?A? ? obrigatório preencher o campo idFonteRecurso. Se TipoNivelConta = ?S? não enviar o campo idFonteRecurso, conforme AdmRegra 3 do layout: idFonteRecurso - " + objeto.idFonteRecurso + "." + getKey()));
            }

            // The BR2 text is built once and shared by the next two checks. A missing fund source
            // on an analytical account and an unexpected one on a synthetic account therefore
            // report the same wording.
            String mensagem = "Regra: BR2 - É obrigatório preencher o campo 'idFonteRecurso' no arquivo BalanceteReceita quando a conta for do tipo analítica. " +
                    "Se TipoNivelConta = \"S\" não enviar o campo idFonteRecurso.";

            // For an analytical account, a null idFonteRecurso and an empty one are handled alike:
            // both add the BR2 error.
            if ("A".equalsIgnoreCase(objeto.getContaReceitaOrcamentaria().getTipo()) &&
                    (objeto.idFonteRecurso == null || objeto.idFonteRecurso.isEmpty())) {
                getListMessages()
                        .add(new Mensagem(objeto.getClass().getSimpleName() + ".xml",
                                Mensagem.ERRO,
                                mensagem + getKey()));
            }

            // A synthetic account may omit idFonteRecurso, or carry one that begins with "0000".
            // Any other non-empty value, such as "1500", adds the BR2 error. Null and empty values
            // pass.
            if ("S".equalsIgnoreCase(objeto.getContaReceitaOrcamentaria().getTipo()) &&
                    (objeto.idFonteRecurso != null && !objeto.idFonteRecurso.isEmpty()) &&
                    !objeto.idFonteRecurso.startsWith("0000")) {
                getListMessages()
                        .add(new Mensagem(objeto.getClass().getSimpleName() + ".xml",
                                Mensagem.ERRO,
                                mensagem + getKey()));
            }

        } else {
            // This is reached when the id is empty or when getContaReceitaOrcamentaria() returned
            // null. The message echoes the id that was sent, so an empty id shows as nothing after
            // the dash.
            getListMessages()
                    .add(new Mensagem(objeto.getClass().getSimpleName() + ".xml",
                            Mensagem.ERRO,
                            "ContaReceitaOrcamentaria inserida no Balancete Receita não foi encontrada no arquivo relacional ContaReceitaOrcamentaria: " +
                                    "idContaReceitaOrcamentaria - " + objeto.idContaReceitaOrcamentaria + "." + getKey()));
        }



        // The inherited model validation always runs, whether or not the checks above added
        // messages.
        validateModel();
    }

    /**
     * Lists every analytical account and fund-source pair in the remittance whose fund-source code
     * falls outside the accepted prefixes. All pairs are reported in one message. Because the
     * joins are inner, rows whose fund source or account has no match in FonteRecurso or
     * ContaReceitaOrcamentaria are never reported.
     */
    public void regraBR1_v1(RemessaContabil objeto) {

        StringBuffer query = new StringBuffer();

        // The two selected columns become objects[0] and objects[1] in the loop below, so their
        // order must stay as written.
        query.append("SELECT cro.idContaReceitaOrcamentaria, fr.idFonteRecurso ");
        // In each NOT LIKE pattern the leading underscore matches any single first character, so
        // the test is on characters two to four of idFonteRecurso. For example, "1500100" matches
        // '_500%' and is left out, while "1999000" matches no pattern and is reported. Exercicio
        // and remessa are concatenated straight into the SQL text.
        query.append("\t\tFROM BalanceteReceita br " +
                "         INNER JOIN InfoRemessa ir ON br.chave = ir.chave " +
                "         INNER JOIN FonteRecurso fr on br.idFonteRecurso = fr.ID " +
                "         INNER JOIN ContaReceitaOrcamentaria cro on br.idContaReceitaOrcamentaria = cro.ID " +
                "WHERE ir.exercicio = " + objeto.getRemessa().getExercicio() +
                "\tAND ir.remessa = " + objeto.getRemessa().getRemessa() +
                "  AND cro.tipo = 'A' " +
                "  AND (fr.idFonteRecurso NOT LIKE '_500%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_501%' AND fr.idFonteRecurso NOT LIKE '_502%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_540%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_541%' AND fr.idFonteRecurso NOT LIKE '_542%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_543%' AND fr.idFonteRecurso NOT LIKE '_544%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_550%' AND fr.idFonteRecurso NOT LIKE '_551%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_552%' AND fr.idFonteRecurso NOT LIKE '_553%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_569%' AND fr.idFonteRecurso NOT LIKE '_570%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_571%' AND fr.idFonteRecurso NOT LIKE '_572%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_573%' AND fr.idFonteRecurso NOT LIKE '_574%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_575%' AND fr.idFonteRecurso NOT LIKE '_576%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_599%' AND fr.idFonteRecurso NOT LIKE '_600%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_601%' AND fr.idFonteRecurso NOT LIKE '_602%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_603%' AND fr.idFonteRecurso NOT LIKE '_604%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_605%' AND fr.idFonteRecurso NOT LIKE '_621%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_622%' AND fr.idFonteRecurso NOT LIKE '_631%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_632%' AND fr.idFonteRecurso NOT LIKE '_633%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_634%' AND fr.idFonteRecurso NOT LIKE '_635%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_636%' AND fr.idFonteRecurso NOT LIKE '_661%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_662%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_659%' AND fr.idFonteRecurso NOT LIKE '_660%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_665%' AND fr.idFonteRecurso NOT LIKE '_669%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_700%' AND fr.idFonteRecurso NOT LIKE '_701%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_702%' AND fr.idFonteRecurso NOT LIKE '_703%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_704%' AND fr.idFonteRecurso NOT LIKE '_705%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_706%' AND fr.idFonteRecurso NOT LIKE '_707%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_708%' AND fr.idFonteRecurso NOT LIKE '_709%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_710%' AND fr.idFonteRecurso NOT LIKE '_711%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_712%' AND fr.idFonteRecurso NOT LIKE '_713%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_714%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_715%' AND fr.idFonteRecurso NOT LIKE '_716%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_717%' AND fr.idFonteRecurso NOT LIKE '_718%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_719%' AND fr.idFonteRecurso NOT LIKE '_749%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_750%' AND fr.idFonteRecurso NOT LIKE '_751%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_752%' AND fr.idFonteRecurso NOT LIKE '_753%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_754%' AND fr.idFonteRecurso NOT LIKE '_755%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_756%' AND fr.idFonteRecurso NOT LIKE '_757%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_758%' AND fr.idFonteRecurso NOT LIKE '_759%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_760%' AND fr.idFonteRecurso NOT LIKE '_761%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_799%' AND fr.idFonteRecurso NOT LIKE '_800%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_801%' AND fr.idFonteRecurso NOT LIKE '_802%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_803%' AND fr.idFonteRecurso NOT LIKE '_860%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_861%' AND fr.idFonteRecurso NOT LIKE '_862%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_869%' AND fr.idFonteRecurso NOT LIKE '_880%' " +
                "    AND fr.idFonteRecurso NOT LIKE '_898%' AND fr.idFonteRecurso NOT LIKE '_899%') ");
        // Grouping on both columns collapses repeated balance rows, so each account and
        // fund-source pair appears only once in the message.
        query.append("GROUP BY cro.idContaReceitaOrcamentaria, fr.idFonteRecurso");

        try {
            List<Object[]> resultado = new BalanceteReceitaRepository().listObject(query.toString());

            // When no row breaks the rule, nothing is added to the remittance errors.
            if (resultado == null || resultado.isEmpty()) return;

            String mensagem = "Regra: BR1 - Todas as receitas arrecadadas devem ser classificadas nas fontes de recursos estabelecidas no " +
                    "Manual Técnico do Orçamento do Estado: \n";

            // Each offending pair goes on its own line under the single BR1 header, so one
            // Mensagem covers the whole remittance.
            for (Object[] objects : resultado) {
                mensagem += "\n idContaReceitaOrcamentaria: " + objects[0] + ", " +
                        "idFonteRecurso: " + objects[1];
            }

            // The severity depends on the exercise year. Before 2022 it is a warning, and from
            // 2022 on it is an error; for example, exercicio 2021 gives AVISO and 2022 gives ERRO.
            objeto.getErros().add(new Mensagem("BalanceteReceita",
                    ((objeto.getRemessa().getExercicio() < 2022) ? Mensagem.Tipo.AVISO : Mensagem.Tipo.ERRO),
                    mensagem));

        } catch (ApplicationException e) {
            // A repository failure is only printed. No message is added, and the method returns
            // normally, so callers cannot tell a failed check from a passing one.
            e.printStackTrace();
        }
    }

    /**
     * For each management unit, compares every synthetic account's signed realized revenue with
     * the total of the accounts whose derived parent is that account. Each mismatch becomes one
     * line of a single message.
     */
    public void regraBR5_v1(RemessaContabil objeto) throws ApplicationException {
        // The remittance that is skipped depends on the exercise year. Up to 2024, remessa 1 is
        // skipped; from 2025 on, remessa 0 is skipped. For example, 2024/1 and 2025/0 return at
        // once, while 2025/1 runs.
        if(objeto.getRemessa().getRemessa() == (objeto.getRemessa().getExercicio() <= 2024 ? 1 : 0)) return;

        StringBuffer query = new StringBuffer();
        // Sets the progress label shown by ValidaRemessaValidation before the query starts.
        ValidaRemessaValidation.setAndamento("Verificando BalanceteReceita");

        // The outer query adds the parent and child columns for each unit and parent code. A
        // synthetic account's own amount arrives as valorPai, and its children's amounts arrive as
        // valorFilho under the same contaPai.
        query.append("SELECT t2.idUnidadeGestora, t2.contaPai as conta, ");
        query.append("  SUM(t2.valorPai) AS valorPai, SUM(t2.valorFilho) AS valorFilhos FROM ( ");
        // The first branch gives each synthetic account's own value as valorPai, with 0 as
        // valorFilho, keyed by its full 16-character id.
        query.append("SELECT i.idUnidadeGestora, cr.idContaReceitaOrcamentaria AS contaPai, 0 AS valorFilho, ");
        // Rows with tipo 1 keep their sign, and any other tipo is negated. For example, tipo 2
        // with valorReceitaRealizada 100 adds -100.
        query.append(" \t((CASE WHEN b.tipo <> 1 THEN -1 ELSE 1 END) * (b.valorReceitaRealizada)) AS valorPai ");
        query.append(" FROM BalanceteReceita b ");
        query.append("     JOIN  ContaReceitaOrcamentaria cr ON b.idContaReceitaOrcamentaria = cr.Id ");
        query.append("\t\tJOIN InfoRemessa i on b.chave = i.chave  ");
        query.append(" where  i.exercicio = " + objeto.getRemessa().getExercicio());
        query.append("\t    and i.remessa = " + objeto.getRemessa().getRemessa());
        query.append("\t    and cr.tipo = 'S' ");
        query.append(" ");
        // UNION ALL keeps identical rows from both branches. Removing duplicates would drop equal
        // amounts before they are summed.
        query.append("UNION ALL ");
        query.append(" ");
        // The second branch covers every account in the remittance, of either type. It adds the
        // account's summed value as valorFilho to its derived parent, and pads that parent back to
        // 16 characters so it can meet the first branch's key.
        query.append("SELECT t.idUnidadeGestora, ");
        // The parent prefix is right-padded with zeros to 16 characters, so "111250" becomes
        // "1112500000000000". Prefix lengths without a WHEN branch, such as 5, 9 or 11, pass
        // through unpadded and cannot match a full-length synthetic id.
        query.append("\t(CASE WHEN LENGTH(t.contaPai) = 1 THEN t.contaPai || '000000000000000' ");
        query.append("\t    WHEN LENGTH(t.contaPai) = 2 THEN t.contaPai || '00000000000000' ");
        query.append("\t    WHEN LENGTH(t.contaPai) = 3 THEN t.contaPai || '0000000000000' ");
        query.append("\t    WHEN LENGTH(t.contaPai) = 4 THEN t.contaPai || '000000000000' ");
        query.append("\t    WHEN LENGTH(t.contaPai) = 6 THEN t.contaPai || '0000000000' ");
        query.append("\t    WHEN LENGTH(t.contaPai) = 7 THEN t.contaPai || '000000000' ");
        query.append("     WHEN LENGTH(t.contaPai) = 8 THEN t.contaPai || '00000000' ");
        query.append("\t    WHEN LENGTH(t.contaPai) = 10 THEN t.contaPai || '000000' ");
        query.append(" \tWHEN LENGTH(t.contaPai) = 12 THEN t.contaPai || '0000' else t.contaPai end) contaPai, ");
        query.append("\tt.valor AS valorFilho, 0 AS valorPai FROM ( ");
        // The innermost query sums the signed value per unit and account. It derives the parent
        // prefix by finding the deepest non-zero segment and cutting the code just before it.
        query.append("SELECT i.idUnidadeGestora, c.idContaReceitaOrcamentaria AS conta, ");
        query.append(" \tSUM((case WHEN b.tipo <> 1 THEN -1 else 1 END) * (b.valorReceitaRealizada)) AS valor, ");
        // When characters 13 to 16 are non-zero, the parent ends at the deepest non-zero pair
        // among 11-12, 9-10 and 7-8, or at 6 characters otherwise. For example, "1112500111010001"
        // has "01" at 11-12, so its parent is "111250011101".
        query.append("     (CASE WHEN SUBSTR (c.idContaReceitaOrcamentaria, 13,4) <> '0000' THEN ");
        query.append("   \tCASE WHEN SUBSTR (c.idContaReceitaOrcamentaria, 11,2) <> '00' THEN  ");
        query.append("   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 12)  ");
        query.append("   \tWHEN SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' THEN ");
        query.append("   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 10) ");
        query.append("   \tWHEN SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' THEN ");
        query.append("   \t \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 8) ELSE ");
        query.append("   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) end ");
        // When the last four characters are zero but 11-12 are not, the parent is cut to 10, 8 or
        // 6 characters, depending on which earlier pair is non-zero.
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 11,2) <> '00' THEN ");
        query.append("   \tCASE WHEN SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' THEN ");
        query.append("   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 10) ");
        query.append("   \tWHEN SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' THEN ");
        query.append("   \t \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 8) ELSE ");
        query.append("   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) END\t");
        // When 9-10 is the deepest non-zero pair, the parent keeps 8 characters if 7-8 is
        // non-zero, and 6 characters otherwise.
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' THEN ");
        query.append("   \tCASE WHEN SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' THEN ");
        query.append("   \t \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 8) ELSE ");
        query.append("   \t\tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) END ");
        query.append(" ");
        // Below position 9, positions 7 and 8 are treated as separate single digits. When both are
        // non-zero the parent is the first 7 characters; for example, "1112501100000000" gives
        // "1112501".
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 8, 1) <> '0' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) <> '0' THEN ");
        query.append("\t        SUBSTR(c.idContaReceitaOrcamentaria, 1, 7) ");
        query.append(" ");
        // When position 8 is non-zero and position 7 is zero, the parent is 6 characters if
        // positions 5-6 are non-zero and 4 characters otherwise.
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 8, 1) <> '0' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) = '0' THEN ");
        query.append(" \t    SUBSTR(c.idContaReceitaOrcamentaria, 1, 6) ");
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 8, 1) <> '0' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) = '00' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) = '0' then ");
        query.append(" \t    SUBSTR(c.idContaReceitaOrcamentaria, 1, 4) ");
        query.append(" ");
        // When position 7 is the deepest non-zero digit, the parent is 6 characters if positions
        // 5-6 are non-zero. Otherwise it is 4 or 3 characters, depending on position 4.
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) <> '0' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00'  THEN ");
        query.append("     \tSUBSTR(c.idContaReceitaOrcamentaria, 1, 6) ");
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) <> '0' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) = '00' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) <> '0' THEN ");
        query.append(" \t    SUBSTR(c.idContaReceitaOrcamentaria, 1, 4) ");
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 7, 1) <> '0' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) = '00' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) = '0' THEN ");
        query.append(" \t    SUBSTR(c.idContaReceitaOrcamentaria, 1, 3) ");
        query.append(" ");
        // When positions 5-6 are the deepest non-zero pair, the parent is 4 characters if position
        // 4 is non-zero and 3 characters otherwise.
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) <> '0' THEN  ");
        query.append("\t        SUBSTR(c.idContaReceitaOrcamentaria, 1, 4) \t ");
        query.append("     WHEN SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00' AND ");
        query.append("         SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) = '0' THEN ");
        query.append("\t        SUBSTR(c.idContaReceitaOrcamentaria, 1, 3) ");
        query.append(" ");
        // The single-digit levels at positions 4, 3 and 2 give parents of 3, 2 and 1 characters. A
        // code with no non-zero digit after the first falls through every WHEN and yields NULL.
        query.append("\t    WHEN SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) <> '0' THEN ");
        query.append("\t\t    SUBSTR(c.idContaReceitaOrcamentaria, 1, 3) ");
        query.append("\t    WHEN SUBSTR (c.idContaReceitaOrcamentaria, 3, 1) <> '0' THEN ");
        query.append("\t\t    SUBSTR(c.idContaReceitaOrcamentaria, 1, 2) ");
        query.append("\t    WHEN SUBSTR (c.idContaReceitaOrcamentaria, 2, 1) <> '0' THEN ");
        query.append("\t\t    SUBSTR(c.idContaReceitaOrcamentaria, 1, 1) end) contaPai from  ");
        query.append(" \tBalanceteReceita b ");
        query.append("\t\t\tJOIN ContaReceitaOrcamentaria c ON b.idContaReceitaOrcamentaria = c.Id ");
        query.append("\t\t\tJOIN InfoRemessa i ON b.chave = i.chave ");
        query.append("\tWHERE  i.exercicio = " + objeto.getRemessa().getExercicio());
        query.append("\t\tAND i.remessa = " + objeto.getRemessa().getRemessa());
        query.append(" GROUP BY i.idUnidadeGestora, c.idContaReceitaOrcamentaria ) t ");
        // Dropping NULL parents keeps top-level accounts, which have no parent, out of the child
        // sums.
        query.append("\tWHERE t.contapai IS NOT NULL ) t2 ");
        query.append("\tGROUP BY t2.idUnidadeGestora, t2.contaPai ");
        // Only pairs whose parent value and children total differ are kept, so an empty result
        // means every synthetic account balances.
        query.append("\tHAVING SUM(t2.valorPai) <> SUM(t2.valorFilho) ");
        query.append(" ORDER BY t2.idUnidadeGestora, t2.contapai ");

        List<Object[]> resultado = new BalanceteReceitaRepository().listObject(query.toString());

        // When every synthetic account matches its children, no message is added.
        if (resultado == null || resultado.isEmpty()) return;

        // The header names the remittance as remessa/exercicio, for example "3/2023".
        String mensagem = "Regra: BR5 - As contas orçamentárias cadastradas do tipo sintética devem possuir valor igual ao somatório de suas contas filhas. \n" +
                "Dados incorretos na remessa " + objeto.getRemessa().getRemessa() + "/" + objeto.getRemessa().getExercicio() + ": \n";

        for (Object[] objects : resultado) {

            // The columns follow the outer SELECT: [0] unit (not shown in the message), [1]
            // account, [2] parent value, [3] children total. The amounts are read as BigDecimal
            // and rebuilt from their double values.
            String contaReceitaOrcamentaria = (String)objects[1];
            BigDecimal valorPai = (objects[1] == null) ? new BigDecimal(0)
                    : BigDecimal.valueOf(((BigDecimal) objects[2]).doubleValue());
            BigDecimal valorFilhos = (objects[2] == null) ? new BigDecimal(0)
                    : BigDecimal.valueOf(((BigDecimal) objects[3]).doubleValue());

            // Both amounts are formatted through Util.mascararDinheiro, so the message shows
            // currency text rather than raw decimals.
            mensagem += "\n ContaReceitaOrcamentaria: " + contaReceitaOrcamentaria +
                    ", Valor da conta: " + Util.mascararDinheiro.format(valorPai) + ", " +
                    "Valor total das contas relacionadas: " + Util.mascararDinheiro.format(valorFilhos);
        }

        // The severity comes from the remittance's mensagem field and is not fixed by this rule.
        objeto.getErros().add(new Mensagem("BalanceteReceita", objeto.mensagem, mensagem));
    }

    /**
     * Takes each distinct account used in the remittance and derives its parent id without
     * touching the database. The account is reported when no parent id can be derived or the
     * repository finds no account for it.
     */
    public void regraBR6_v1(RemessaContabil objeto) throws ApplicationException {

        // DISTINCT covers both the account and b.TIPO. An account sent with two tipo values is
        // therefore checked twice and can be listed twice.
        String query = "SELECT DISTINCT cro.IDCONTARECEITAORCAMENTARIA, b.TIPO " +
                "FROM BalanceteReceita b " +
                "         JOIN ContaReceitaOrcamentaria cro ON b.idContaReceitaOrcamentaria = cro.Id " +
                "         JOIN InfoRemessa ir ON b.chave = ir.chave " +
                "WHERE ir.exercicio = " + objeto.getRemessa().getExercicio() + " " +
                " AND ir.remessa = " + objeto.getRemessa().getRemessa();

        List<Object[]> resultado = new BalanceteReceitaRepository().listObject(query);

        if(resultado == null || resultado.isEmpty()) return;

        String mensagem = "Regra: BR6 - Todas as contas orçamentárias cadastradas devem possuir sua conta 'Mae'" +
                " de nível superior cadastrada, exceto o 1° nível (Corrente ou Capital). " +
                objeto.getRemessa().getRemessa() + "/"+ objeto.getRemessa().getExercicio() + ": \n";

        String ocorrencias = "";

        for(Object[] objects : resultado) {
            // getMaeIdContaReceitaOrcamentaria returns null for ids that are not 16 characters
            // once dots are removed, and such ids are reported. A level-1 account gets itself
            // back, so it passes whenever it exists.
            String idMae = getMaeIdContaReceitaOrcamentaria(objeto.getRemessa(), (String)objects[0]);
            if(idMae == null || new ContaReceitaOrcamentariaRepository().buscar(idMae) == null) {
                ocorrencias += "\n ContaReceitaOrcamentaria: " + objects[0];
            }
        }

        // The message is added only when at least one account lacked its parent.
        if(!"".equals(ocorrencias)) {
            objeto.getErros().add(new Mensagem("BalanceteReceita", Mensagem.Tipo.ERRO, mensagem + ocorrencias));
        }
    }

    /**
     * Monta um mapa com os níveis da conta de receita orçamentária e seus respectivos segmentos.
     *
     * @param remessa remessa usada para definir o layout pelo exercício
     * @param idContaOrcamentaria de tamanho 16 dígitos
     * @return mapa do número do nível para o segmento da conta
     */
    protected HashMap<Integer, String> montarMapaReceita(InfoRemessa remessa, String idContaOrcamentaria) {
        // From 2019 the layout has ten levels. Positions 1 to 4 are single digits, 5-6 a pair, 7
        // and 8 single digits, 9-10 and 11-12 pairs, and 13-16 four digits. For example,
        // "1112500111010001" maps to 1,1,1,2,"50","0","1","11","01","0001". The code needs at
        // least 16 characters, or the array index fails.
        HashMap<Integer, String> mapNiveis = new HashMap<Integer, String>();
        char[] aux = idContaOrcamentaria.toCharArray();
        mapNiveis.put(1, String.valueOf(aux[0]));
        mapNiveis.put(2, String.valueOf(aux[1]));
        mapNiveis.put(3, String.valueOf(aux[2]));
        mapNiveis.put(4, String.valueOf(aux[3]));
        mapNiveis.put(5, "" + aux[4] + aux[5]);
        mapNiveis.put(6, String.valueOf(aux[6]));
        mapNiveis.put(7, String.valueOf(aux[7]));
        mapNiveis.put(8, "" + aux[8] + aux[9]);
        mapNiveis.put(9, "" + aux[10] + aux[11]);
        mapNiveis.put(10, "" + aux[12] + aux[13] + aux[14] + aux[15]);

        // regra para 2018
        if (remessa.getExercicio() < 2019) {
            // Before 2019 there are nine levels: positions 7-8, 9-10 and 11-12 are pairs and 13-16
            // is level 9. Removing level 10 matters because the level finders loop up to the map's
            // size.
            mapNiveis.put(6, "" + aux[6] + aux[7]);
            mapNiveis.put(7, "" + aux[8] + aux[9]);
            mapNiveis.put(8, "" + aux[10] + aux[11]);
            mapNiveis.put(9, "" + aux[12] + aux[13] + aux[14] + aux[15]);
            mapNiveis.remove(10);
        }

        return mapNiveis;
    }

    /**
     * Right-pads the code with zeros to 16 characters, so "111250" becomes "1112500000000000".
     * Input that already has 16 or more characters comes back unchanged.
     */
    public String completaZeros(String idcontaOrcamentaria) {


        StringBuffer conta = new StringBuffer();

        conta.append(idcontaOrcamentaria);

        for (int i = idcontaOrcamentaria.length(); i <= 16; i++) {
            if (conta.length() < 16) {
                conta.append("0");
            }
        }

        return conta.toString();
    }

    public String removerZerosDireita(String idcontaOrcamentaria) {

        // The anchored regex strips only trailing zeros, so "111250000" becomes "11125". Zeros
        // inside the code are kept.
        idcontaOrcamentaria = idcontaOrcamentaria.replaceAll("0*$", "");
        return idcontaOrcamentaria;

    }

    /**
     * Joins the segments from level 1 up to the account's level, which drops the zero segments
     * below it. For "1112500000000000" the level is 5, so the result is "111250". When no segment
     * is positive the level is -2, the loop never runs and the result is empty.
     */
    public String removerZerosDireitaMaps(HashMap<Integer, String> mapfilho) {
        int nivelConta = getNivelContaOrcamentariaMap(mapfilho);
        StringBuffer conta = new StringBuffer();
        for (int x = 1; x <= nivelConta; x++) {
            conta.append(mapfilho.get(x));
        }
        return conta.toString();
    }


    /**
     * Builds the parent prefix from every level above the account's own. It then queries
     * ContaOrcamentaria for an account starting with that prefix at a lower level. If none is
     * found it recurses on the zero-padded prefix. A level-1 account is fetched and returned as
     * its own parent, and ids that are not 16 characters give null.
     */
    public ContaReceitaOrcamentaria getMaeContaReceitaOrcamentaria(InfoRemessa remessa, String idContaOrcamentaria)
            throws ApplicationException {

        // Surrounding spaces and dots are removed first, so masked codes such as
        // "1.1.1.2.50.0.1.11.01.0001" are accepted.
        idContaOrcamentaria = idContaOrcamentaria.trim().replaceAll("\\.", "");

        if (idContaOrcamentaria.length() == 16) {

            HashMap<Integer, String> mapNiveis = null;
            mapNiveis = montarMapaReceita(remessa, idContaOrcamentaria);
            int nivelConta = this.getNivelContaOrcamentaria(remessa, idContaOrcamentaria);
            StringBuffer contaMae = new StringBuffer();
            if (nivelConta != 1) {

                // Walks the levels from the account's level minus one down to 1, reversing each
                // multi-digit segment. The final reverse of the whole buffer then restores the
                // original order. For level 10 "1112500111010001", the appends give
                // "101110052111", which reverses to "111250011101".
                for (int i = nivelConta - 1; i >= 1; i--) {
                    if (mapNiveis.get(i).length() > 1) {
                        StringBuffer aux = new StringBuffer();
                        aux.append(mapNiveis.get(i));
                        contaMae.append(aux.reverse());
                    } else {
                        contaMae.append(mapNiveis.get(i));
                    }
                }

                contaMae = contaMae.reverse();
                String tabela = "ContaOrcamentaria";

                ContaReceitaOrcamentaria mae = null;
                // The LIKE prefix matches every account whose code begins with the parent digits.
                // The nivel filter keeps only accounts at least one level above the child, so the
                // child itself is excluded.
                String hql = " select o from " + " ContaOrcamentaria" + " o where o.idContaOrcamentaria"
                        + " LIKE '" + contaMae.toString().replaceAll("\\.", "").trim() + "%' and o.nivel <="
                        + (nivelConta - 1) + "  ";

                mae = new ContaReceitaOrcamentariaRepository().buscar(hql);

                if (mae != null && mae.getIdContaReceitaOrcamentaria() == idContaOrcamentaria) {
                    mae = getMaeContaReceitaOrcamentaria(remessa,
                            Util.completaZeros(retiraNivel(contaMae.toString(), nivelConta - 1)));
                }

                // A parent found at level 1 is flagged as raiz, the top of the hierarchy.
                if (mae != null && mae.getNivel() == 1) {
                    mae.setRaiz(true);
                }

                // When no account matches the prefix, the prefix is padded to 16 characters and
                // resolved again through this same method.
                if (mae == null) {
                    mae = getMaeContaReceitaOrcamentaria(remessa, Util.completaZeros(contaMae.toString()));
                }

                return mae;

            } else {
                // A level-1 account is looked up directly by its own id and returned as its own
                // parent, flagged as raiz when the stored level is 1.
                ContaReceitaOrcamentaria conta = new ContaReceitaOrcamentariaRepository().buscar(idContaOrcamentaria);
                if (conta != null && conta.getNivel() == 1) {
                    conta.setRaiz(true);
                }
                return conta;
            }
        } else {
            return null;
        }
    }

    /**
     * Cuts the code to the prefix length of the given level: 7 keeps 8 characters, 8 keeps 10, 9
     * keeps 12, and any other level keeps nivel + 1. For example, level 5 keeps 6 characters.
     * Input shorter than that length throws StringIndexOutOfBoundsException.
     */
    public String retiraNivel(String contaReceita, int nivel) {
        switch (nivel) {
            case 7:
                contaReceita = contaReceita.substring(0, 8);
                break;
            case 8:
                contaReceita = contaReceita.substring(0, 10);
                break;
            case 9:
                contaReceita = contaReceita.substring(0, 12);
                break;
            default:
                contaReceita = contaReceita.substring(0, nivel + 1);
        }
        return contaReceita;
    }

    /**
     * Uses the same level walk as getMaeContaReceitaOrcamentaria but only returns the parent code,
     * padded to 16 characters, without querying anything. A level-1 account returns its own
     * cleaned id, and any other length returns null.
     */
    public String getMaeIdContaReceitaOrcamentaria(InfoRemessa remessa, String idContaOrcamentaria) {

        idContaOrcamentaria = idContaOrcamentaria.trim().replaceAll("\\.", "");

        if (idContaOrcamentaria.length() == 16) {

            HashMap<Integer, String> mapNiveis = null;
            mapNiveis = montarMapaReceita(remessa, idContaOrcamentaria);
            int nivelConta = this.getNivelContaOrcamentaria(remessa, idContaOrcamentaria);
            StringBuffer contaMae = new StringBuffer();
            if (nivelConta != 1) {

                // Each multi-digit segment is reversed so that the single reverse at the end
                // yields the segments in their original order.
                for (int i = nivelConta - 1; i >= 1; i--) {
                    if (mapNiveis.get(i).length() > 1) {
                        StringBuffer aux = new StringBuffer();
                        aux.append(mapNiveis.get(i));
                        contaMae.append(aux.reverse());
                    } else {
                        contaMae.append(mapNiveis.get(i));
                    }
                }

                // For example, "1112500111010001" gives the prefix "111250011101" and returns
                // "1112500111010000".
                return completaZeros(contaMae.reverse().toString());
            } else {
                return idContaOrcamentaria;
            }
        } else {
            return null;
        }
    }

    /**
     * Obtem o nivel da ContaOrcamentaria a partir do Mapa niveis
     *
     * @param mapNiveis mapa do número do nível para o segmento da conta
     * @return o último nível com segmento diferente de zero, ou -2 se nenhum
     */
    public int getNivelContaOrcamentariaMap(HashMap<Integer, String> mapNiveis) {

        // Starts at -2, so a map with no positive segment reports -2. The loop keeps overwriting
        // the result, which means the deepest positive level wins even past zero gaps; segments
        // "1","0","3" give level 3.
        int nivel = -2;

        for (int i = 1; i <= mapNiveis.size(); i++) {
            // Integer.valueOf throws NumberFormatException when a segment contains a non-digit
            // character.
            if (Integer.valueOf(mapNiveis.get(i)) > 0) {
                nivel = i;
            }
        }

        return nivel;

    }

    /**
     * Parses the code itself before scanning its segments, and returns -2 when the cleaned code is
     * not 16 characters. For a 16-character code with no positive segment it returns -1. For
     * example, "1112500000000000" is level 5 in either layout, while "1112500111010001" is level
     * 10 from 2019 and level 9 before 2019.
     */
    public int getNivelContaOrcamentaria(InfoRemessa remessa, String idContaOrcamentaria) {
        idContaOrcamentaria = idContaOrcamentaria.trim().replaceAll("\\.", "");
        if (idContaOrcamentaria.length() == 16) {

            int nivel = -1;

            HashMap<Integer, String> mapNiveis = null;
            mapNiveis = montarMapaReceita(remessa, idContaOrcamentaria);

            for (int i = 1; i <= mapNiveis.size(); i++) {
                if (Integer.valueOf(mapNiveis.get(i)) > 0) {
                    nivel = i;
                }
            }

            return nivel;
        } else {

            return -2;
        }

    }

    /**
     * Mascarar o ID da ContaOrcamentaria
     *
     * @param remessa
     * @param idContaOrcamentaria
     * @return
     */
    public String mascararContaOrcamentaria(InfoRemessa remessa, String idContaOrcamentaria) {
        // A null id is treated as empty, then returned unchanged because its length is not 16.
        if (idContaOrcamentaria == null) {
            idContaOrcamentaria = "";
        }
        idContaOrcamentaria = idContaOrcamentaria.trim().replaceAll("\\.", "");
        // The 2019+ mask groups the characters as 1.1.1.1.2.1.1.2.2.4. For example,
        // "1112500111010001" becomes "1.1.1.2.50.0.1.11.01.0001".
        if (idContaOrcamentaria.length() == 16) {
            StringBuffer conta = new StringBuffer();

            conta.append(idContaOrcamentaria.charAt(0));
            conta.append(".");
            conta.append(idContaOrcamentaria.charAt(1));
            conta.append(".");
            conta.append(idContaOrcamentaria.charAt(2));
            conta.append(".");
            conta.append(idContaOrcamentaria.charAt(3));
            conta.append(".");
            conta.append(idContaOrcamentaria, 4, 6);
            conta.append(".");
            conta.append(idContaOrcamentaria.charAt(6));
            conta.append(".");
            conta.append(idContaOrcamentaria.charAt(7));
            conta.append(".");
            conta.append(idContaOrcamentaria, 8, 10);
            conta.append(".");
            conta.append(idContaOrcamentaria, 10, 12);
            conta.append(".");
            conta.append(idContaOrcamentaria.substring(12, idContaOrcamentaria.length()));

            // Before 2019 the buffer is cleared and rebuilt so that positions 7-8 form one pair,
            // giving "1.1.1.2.50.01.11.01.0001" for the same code.
            if (remessa.getExercicio() < 2019) {
                conta.setLength(0);
                conta.append(idContaOrcamentaria.charAt(0));
                conta.append(".");
                conta.append(idContaOrcamentaria.charAt(1));
                conta.append(".");
                conta.append(idContaOrcamentaria.charAt(2));
                conta.append(".");
                conta.append(idContaOrcamentaria.charAt(3));
                conta.append(".");
                conta.append(idContaOrcamentaria, 4, 6);
                conta.append(".");
                conta.append(idContaOrcamentaria, 6, 8);
                conta.append(".");
                conta.append(idContaOrcamentaria, 8, 10);
                conta.append(".");
                conta.append(idContaOrcamentaria, 10, 12);
                conta.append(".");
                conta.append(idContaOrcamentaria.substring(12, idContaOrcamentaria.length()));
            }

            return conta.toString();
        } else {
            // Codes of any other length come back trimmed and without dots but are not masked.
            return idContaOrcamentaria;
        }
    }

    /**
     * Checks the same parent-versus-children balance as BR5 but uses
     * valorReceitaRealizadaAcumulada without sign inversion. Synthetic rows are identified by
     * b.tipoNivelConta, and the account table must share the remittance key. Its parent derivation
     * treats positions 7-8 as a single pair and pads only lengths 1, 2, 3, 4, 6, 8, 10 and 12.
     */
    public static void validaRegraBR13(RemessaContabil objeto, InfoRemessa remessa, List<Mensagem> erros) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando BalanceteReceita/Receita");
        // Returns before querying for remessa 0 and whenever isRemessaMenorIgualQue(2016, 3) is
        // true.
        if (remessa.getRemessa() == 0 || remessa.isRemessaMenorIgualQue(2016, 3)) return;

        // Mismatches are errors when isRemessaMaiorIgualQue(2016, 6) holds and warnings otherwise.
        Mensagem.Tipo tipoMensagem = remessa.isRemessaMaiorIgualQue(2016, 6) ? Mensagem.ERRO : Mensagem.AVISO;

            // @formatter:off
            List<Object[]> resultado = new BalanceteVerificacaoRepository()
                    .listObject(" select  " +
                            "\tt2.idUnidadeGestora, " +
                            "\tt2.contaPai as conta, " +
                            "\tsum(t2.valorPai) as valorPai, " +
                            "\tsum(t2.valorFilho) as valorFilhos  " +
                            "from (" +
                            "\t select " +
                            "\ti.idUnidadeGestora, " +
                            "\tcr.idContaReceitaOrcamentaria as contaPai, " +
                            "\t0 as valorFilho,  " +
                            "\tb.valorReceitaRealizadaAcumulada as valorPai  " +
                            "from " +
                            "\t  \tBalanceteReceita b,   " +
                            "\tContaReceitaOrcamentaria cr,   " +
                            "\tInfoRemessa i  " +
                            "where   " +
                            "\tb.idContaReceitaOrcamentaria = cr.Id   " +
                            "\tand b.chave = i.chave   " +
                            "\tand cr.chave = i.chave "+
                            "\tand i.exercicio = " + remessa.getExercicio() +
                            "\tand i.remessa = " + remessa.getRemessa() +
                            "\tand b.tipoNivelConta = 'S'  " +
                            "UNION ALL  " +
                            "select " +
                            "\tt.idUnidadeGestora, " +
                            "\t(Case  " +
                            "\twhen LENGTH(t.contaPai) = 1 then " +
                            "\t\tt.contaPai || '000000000000000' " +
                            "\twhen LENGTH(t.contaPai) = 2 then " +
                            "\t\tt.contaPai || '00000000000000' " +
                            "\twhen LENGTH(t.contaPai) = 3 then " +
                            "\t\tt.contaPai || '0000000000000' " +
                            "\twhen LENGTH(t.contaPai) = 4 then " +
                            "\t\tt.contaPai || '000000000000' " +
                            "\twhen LENGTH(t.contaPai) = 6 then " +
                            "\t\tt.contaPai || '0000000000' " +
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
                            "\t0 as valorPai  " +
                            "from ( " +
                            "select   " +
                            "\ti.idUnidadeGestora, " +
                            "\tc.idContaReceitaOrcamentaria as conta,  " +
                            "\tsum(b.valorReceitaRealizadaAcumulada) as valor,    " +
                            "(case " +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 13,4) <> '0000' then    \t" +
                            "case " +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 11,2) <> '00' then     \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 12)     \t" +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' then    \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 10)    \t" +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' then    \t \t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 8)    \telse    \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 6)    \tend\t\t    " +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 11,2) <> '00' then    \t" +
                            "case " +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' then    \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 10)    \t" +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' then    \t \t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 8)    \telse    \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 6)    \tend\t\t \t    " +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 9, 2) <> '00' then    \t" +
                            "case " +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' then    \t \t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 8)    \telse    \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 6)    \tend\t\t \t" +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 7, 2) <> '00' then \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 6) \t \t\t \t" +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 5, 2) <> '00' then \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 4) \t\t \t" +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 4, 1) <> '0' then \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 3) \t\t \t" +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 3, 1) <> '0' then \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 2) \t\t \t" +
                            "when SUBSTR (c.idContaReceitaOrcamentaria, 2, 1) <> '0' then \t\t" +
                            "SUBSTR(c.idContaReceitaOrcamentaria, 1, 1) " +
                            "\tend) contaPai " +
                            "from   " +
                            "\tBalanceteReceita b,   " +
                            "\tContaReceitaOrcamentaria c,   " +
                            "\tInfoRemessa i " +
                            "where   " +
                            "\tb.idContaReceitaOrcamentaria = c.Id   " +
                            "\tand b.chave = i.chave   " +
                            "\tand c.chave = i.chave   " +
                            "\tand i.exercicio = " + remessa.getExercicio() +
                            "\tand i.remessa = " + remessa.getRemessa() +
                            " group by i.idUnidadeGestora, c.idContaReceitaOrcamentaria " +
                            ") t " +
                            "where t.contapai is not null " +
                            ") t2 " +
                            "group by t2.idUnidadeGestora, t2.contaPai " +
                            "having sum(t2.valorPai) <> sum(t2.valorFilho) " +
                            "order by t2.idUnidadeGestora, t2.contapai ");
            // @formatter:on


            if (resultado == null || resultado.isEmpty()) return;

            // One header line is followed by a line for each unbalanced unit and parent pair
            // returned by the query.
            String mensagem = "AdmRegra: BR13 -O valor acumulado da conta Receita Or?ament?ria cadastrada como sint?tica, " +
                    "deve corresponder ao somat?rio de suas conas correlatas (com os valores correspondentes se anal?tica ou sint?tica). \n" +
                    "Dados incorretos: \n";

            // The rows have the same column layout as in BR5, but the amounts are read as Double
            // here rather than BigDecimal before being formatted.
            for (Object[] objects : resultado) {
                String contaReceitaOrcamentaria = (String)objects[1];
                BigDecimal valorPai = (objects[1] == null) ? new BigDecimal(0)
                        : BigDecimal.valueOf(((Double) objects[2]).doubleValue());
                BigDecimal valorFilhos = (objects[2] == null) ? new BigDecimal(0)
                        : BigDecimal.valueOf(((Double) objects[3]).doubleValue());
                mensagem += "\n ContaReceitaOrcamentaria: " + contaReceitaOrcamentaria + ", Valor da conta: " + Util.mascararDinheiro.format(valorPai) + ", " +
                        "Valor total das contas relacionadas: " + Util.mascararDinheiro.format(valorFilhos);
            }

            // The message goes to the erros list passed in by the caller, not to the
            // RemessaContabil error list used by the other rules.
            erros.add(new Mensagem("BalanceteReceita", tipoMensagem, mensagem));
    }
}
