/*
 * Checks the payroll records of one submission. validate runs the inherited model checks only
 * while RemessaAP.validarDados is set. Each Regra method reads the submission's rows through a
 * repository, either with a SQL string built from the submission's chave and unit id or with a
 * dedicated repository query. When any row breaks the rule, the method appends one Mensagem
 * listing the offending rows to remessa.getErros(). The rule methods share no fields and can run
 * in any order; their only shared effects are that error list and the progress text sent to
 * ValidaRemessaValidation.setAndamento.
 */
package br.gov.to.tce.validation.ap.folha;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.folha.FolhaPagamento;
import br.gov.to.tce.repository.ap.folha.FolhaPagamentoRepository;
import br.gov.to.tce.repository.ap.folha.RecolhimentoPrevidenciarioRepository;
import br.gov.to.tce.repository.ap.relacional.FolhaItemRepository;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;
import br.gov.to.tce.validation.ap.ValidaRemessaValidation;

import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds no state of its own, so one instance can run every rule against a submission; only
 * validate touches the inherited model.
 */
public class FolhaPagamentoValidation extends Validation<FolhaPagamento> {

    @Override
    public void validate(FolhaPagamento folhaPagamento) throws ValidationException {
        // The global flag turns off per-record model validation; the Regra methods do not check
        // it.
        if (!RemessaAP.validarDados) {
            return;
        }

        // The model must be set before validateModel, which works on whatever model was set last.
        super.setModel(folhaPagamento);
        super.validateModel();
    }

    // Escapa aspas simples para uso em literais SQL
    private static String escaparSql(Object valor) {
        // String.valueOf turns null into the text "null" rather than throwing. Doubling quotes
        // keeps the value inside its literal: O'Neil becomes O''Neil.
        return String.valueOf(valor).replace("'", "''");
    }

    /**
     * Reports payroll items whose social-security deduction lacks rate or base. The repository
     * picks the rows; columns 0, 1 and 2 are printed as cpfServidor, codigoFolhaItem and
     * descricao.
     */
    public void RegraFolhaListaPrevidencia_v1(RemessaAP remessa) {
        List<Object[]> lista = new FolhaItemRepository().verificaDescontoPrevidenciario(remessa);
        // A null or empty result means no violations and adds no message.
        if (lista != null && lista.size() > 0) {
            StringBuffer erro = new StringBuffer();
            erro.append("Para descontos previdenciários, os campos 'aliquotaDescontoPrevidenciario' e 'baseDescontoPrevidenciario' devem ser preenchidos. \n Valores encontrados: \n  ");
            // Unlike the Regra methods that use ValidaRemessaValidation, every row is listed here
            // with no 20-row cap.
            for (int i = 0; i < lista.size(); i++) {
                erro.append("Folha de pagamento: \n- cpfServidor: " + lista.get(i)[0] + " - codigoFolhaItem: " + lista.get(i)[1] + " - descricao: " + lista.get(i)[2] + ".\n");
            }
            remessa.getErros().add(new Mensagem(FolhaPagamento.class.getSimpleName(), Mensagem.ERRO, " - " + erro));
        }
    }

    /**
     * Flags staff found in the previous payroll but absent from this one, as returned by
     * regraFolha1.
     */
    public void RegraFolha1_v1(RemessaAP remessa) {
        List<Object[]> folhaAnterior = null;
        try {
            folhaAnterior = new FolhaPagamentoRepository().regraFolha1(remessa);
        } catch (Exception e) {
            remessa.getErros().add(new Mensagem("Validações Auxiliares - regraFolha1", Mensagem.ERRO, " - " + e.getMessage()));
            e.printStackTrace();
        }
        StringBuffer erro = new StringBuffer();
        if (folhaAnterior != null && folhaAnterior.size() > 0) {
            erro.append("Regra 01 - PORTARIA N° 205/2020 - Servidores presentes na folha anterior não constam nesta folha. \n Valores encontrados: \n  Folha de pagamento:");
            for (int i = 0; i < folhaAnterior.size(); i++) {
                // Each row is rendered with String.valueOf, so it prints whatever that row
                // object's toString gives.
                erro.append("\n- Matricula: " + String.valueOf(folhaAnterior.get(i)) + ".");
            }
            remessa.getErros().add(new Mensagem("Validações Auxiliares", Mensagem.ERRO, " - " + erro));
        }
    }

    /**
     * For units registered with a non-null cnpjRpps, lists payroll items of admissions with
     * tipoAdmissao 1 whose regimePrevidenciario is outside 2 and 4.
     */
    public void RegraFP01_v1(RemessaAP remessa) throws ApplicationException {
        // The four listed unit ids skip the rule entirely, before any progress update or query.
        if (remessa.getRemessa().getIdUnidadeGestora().equals("02070621000177") ||
                remessa.getRemessa().getIdUnidadeGestora().equals("01613127000149") ||
                remessa.getRemessa().getIdUnidadeGestora().equals("04225465000100") ||
                remessa.getRemessa().getIdUnidadeGestora().equals("04365494000169")) {
            return;
        }

        ValidaRemessaValidation.setAndamento("Verificando RegraFP01_v1");

        // The IN subquery does not depend on the row, so it either keeps every matching row or
        // none: it only tests whether this unit has an entry with a cnpjRpps.
        String query = "select ad.matriculaServidor, fp.codigoFolhaItem from FolhaPagamento fp\n" +
                "         join Admissao ad on fp.idAdmissao = ad.id\n" +
                "         where ad.tipoAdmissao = 1\n" +
                "           and fp.regimePrevidenciario not in(2,4)\n" +
                "           and fp.chave ='" + escaparSql(remessa.getRemessa().getChave()) + "'" +
                "            and '" + escaparSql(remessa.getRemessa().getIdUnidadeGestora()) + "' in " +
                " (select cnpjUnidadeGestora from UnidadeGestoraRpps" +
                " where cnpjRpps is not null) ";

        // Each row is an array of two items: matriculaServidor at index 0 and codigoFolhaItem at
        // index 1.
        List<Object[]> resultado = new RecolhimentoPrevidenciarioRepository().listObject(query);

        if (resultado == null || resultado.isEmpty()) {
            return;
        }

        String erro = "";
        if (resultado.size() > 0) {
            erro = erro + "RegraFP01_v1 - Para os municípios que possuem RPPS os servidores efetivos devem possuir regime " +
                    "previdenciário igual a 2-Regime Próprio de Previdência \n Valores encontrados: \n";

            // Only the first 20 rows are written out; the whole list still goes to
            // mensagemCompletarTamanho below.
            for (Object[] object : resultado.stream()
                    .limit(20).collect(Collectors.toList())) {
                erro = erro + "Matr?cula: " + object[0] + "; Item de folha: " + object[1] + "; \n";
            }

            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            // The severity comes from the submission's mensagem field, not a fixed Mensagem.ERRO
            // as in the auxiliary rules.
            remessa.getErros().add(new Mensagem(FolhaPagamento.class.getSimpleName(), remessa.mensagem, erro));
        }
    }

    /**
     * Mirror of RegraFP01_v1 for units whose registry entry has a null cnpjRpps. It flags rows
     * where tipoAdmissao is not 8 or 5 and regimePrevidenciario is not 1, and it skips the same
     * four unit ids.
     */
    public void RegraFP02_v1(RemessaAP remessa) throws ApplicationException {
        if (remessa.getRemessa().getIdUnidadeGestora().equals("02070621000177") ||
                remessa.getRemessa().getIdUnidadeGestora().equals("01613127000149") ||
                remessa.getRemessa().getIdUnidadeGestora().equals("04225465000100") ||
                remessa.getRemessa().getIdUnidadeGestora().equals("04365494000169")) {
            return;
        }

        ValidaRemessaValidation.setAndamento("Verificando RegraFP02_v1");

        // As in RegraFP01_v1, the uncorrelated subquery makes the unit check all-or-nothing for
        // the whole submission.
        String query = "select ad.matriculaServidor, fp.codigoFolhaItem from FolhaPagamento fp\n" +
                "         join Admissao ad on fp.idAdmissao = ad.id\n" +
                "         where ad.tipoAdmissao not in (8, 5)\n" +
                "           and fp.regimePrevidenciario != 1\n" +
                "           and fp.chave ='" + escaparSql(remessa.getRemessa().getChave()) + "'" +
                "            and '" + escaparSql(remessa.getRemessa().getIdUnidadeGestora()) + "' " +
                " in  (select cnpjUnidadeGestora from UnidadeGestoraRpps" +
                " where cnpjRpps is null) ";

        List<Object[]> resultado = new RecolhimentoPrevidenciarioRepository().listObject(query);

        if (resultado == null || resultado.isEmpty()) {
            return;
        }

        String erro = "";
        if (resultado.size() > 0) {
            erro = erro + "RegraFP02_v1 - Para os municípios que não possuem RPPS, somente servidores" +
                    " requisitados vinculados ao RPPS podem ter vinculação previdenciária igual a 2- Regime " +
                    "Próprio de Previdência  \n Valores encontrados: \n";

            for (Object[] object : resultado.stream()
                    .limit(20).collect(Collectors.toList())) {
                erro = erro + "Matrícula: " + object[0] + "; Item de folha: " + object[1] + "; \n";
            }

            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            remessa.getErros().add(new Mensagem(FolhaPagamento.class.getSimpleName(), remessa.mensagem, erro));
        }
    }

    /**
     * Lists servants whose payroll row has jornadaSemanal 6 and a descricaoJornadaSemanal that is
     * null or '00'.
     */
    public void Regra_jornadaSemanal(RemessaAP remessa) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando jornadaSemanal");

        // The single selected column comes back per row; the loop below prints each row object
        // directly.
        String query = "select a.matriculaServidor\n" +
                "from FolhaPagamento fp\n" +
                "         inner join Admissao a on fp.idAdmissao = a.id\n" +
                "         inner join InfoRemessa ir on fp.chave = ir.chave\n" +
                "where ir.chave = '" + escaparSql(remessa.getRemessa().getChave()) + "'" +
                "   and jornadaSemanal = 6\n" +
                "  and (descricaoJornadaSemanal is null or descricaoJornadaSemanal = '00')";

        List<Object[]> resultado = new FolhaPagamentoRepository().listObject(query);

        if (resultado == null || resultado.isEmpty()) {
            return;
        }

        String erro = "";
        if (resultado.size() > 0) {
            erro = erro + "Para a 'jornadaSemanal' = 88(Outros) o campo 'descricaoJornadaSemanal' não pode ser nulo ou 00. \n" +
                    " Valores encontrados: \n";

            for (Object object : resultado
                    .stream().limit(20).collect(Collectors.toList())) {
                erro = erro + "Matrícula: " + object + ";\n";
            }

            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            remessa.getErros().add(new Mensagem(FolhaPagamento.class.getSimpleName(), remessa.mensagem, erro));
        }
    }

    /**
     * Flags payroll rows whose competencia falls after the first day of the month that follows the
     * submission's month.
     */
    public void Regra_competencia(RemessaAP remessa) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando competência");

        // Builds the cutoff from exercicio and remessa as year and month. For example, 2023 and 5
        // give 2023-05-01, then 2023-06-01 after plusMonths. A month outside 1 to 12 makes
        // LocalDate.of throw DateTimeException.
        LocalDate localDate = LocalDate.of(remessa.getRemessa().getExercicio(), remessa.getRemessa().getRemessa(), 1);
        localDate = localDate.plusMonths(1);
        // java.sql.Date prints as yyyy-mm-dd, which is the format strftime compares against in the
        // query.
        Date sqlDate = Date.valueOf(localDate);

        // competencia is divided by 1000 because it is stored in epoch milliseconds and
        // 'unixepoch' expects seconds. The two dates are compared as yyyy-mm-dd strings, so a
        // competencia on 2023-06-01 passes and one on 2023-06-02 is flagged.
        String query = "select a.matriculaServidor \n" +
                "from FolhaPagamento fp\n" +
                "         inner join Admissao a on fp.idAdmissao = a.id\n" +
                "         inner join InfoRemessa ir on fp.chave = ir.chave\n" +
                "where ir.chave = '" + escaparSql(remessa.getRemessa().getChave()) + "'" +
                " and strftime('%Y-%m-%d', competencia / 1000, 'unixepoch') > strftime('%Y-%m-%d','" + sqlDate + "')";

        List<Object[]> resultado = new FolhaPagamentoRepository().listObject(query);

        if (resultado == null || resultado.isEmpty()) {
            return;
        }

        String erro = "";
        if (resultado.size() > 0) {
            erro = erro + "A 'competência' deve ser menor que a data de envio da remessa. \n Valores encontrados: \n";

            for (Object object : resultado
                    .stream().limit(20).collect(Collectors.toList())) {
                erro = erro + "Matrícula: " + object + ";\n";
            }

            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            remessa.getErros().add(new Mensagem(FolhaPagamento.class.getSimpleName(), remessa.mensagem, erro));
        }
    }

    /**
     * Lists rows with codigoFolhaItem '9203' that lack aliquotaDescontoPrevidenciario or
     * baseDescontoPrevidenciario. Inner joins with Cargo and ato drop any admission that has no
     * cargo or no act.
     */
    public void Regra_folhaItem9023(RemessaAP remessa) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando FolhaItem 9203");

        String query = "select a.matriculaServidor, ato.numeroAto, ato.tipoAto, codigoCargo\n" +
                "from FolhaPagamento fp\n" +
                "         inner join Admissao a on fp.idAdmissao = a.id \n" +
                "         inner join Cargo c on a.idCargo = c.id \n" +
                "         inner join ato on a.idAto = ato.id \n" +
                "         inner join InfoRemessa ir on fp.chave = ir.chave\n" +
                "where ir.chave = '" + escaparSql(remessa.getRemessa().getChave()) + "'" +
                "   and codigoFolhaItem = '9203'\n" +
                "  and (aliquotaDescontoPrevidenciario is null or baseDescontoPrevidenciario is null)";

        List<Object[]> resultado = new FolhaPagamentoRepository().listObject(query);

        if (resultado == null || resultado.isEmpty()) {
            return;
        }

        String erro = "";
        if (resultado.size() > 0) {
            erro = erro + "Para o 'codigoFolhaItem' = '9203' os campos 'aliquotaDescontoPrevidenciario' e 'BaseDescontoPrevidenciario' " +
                    "não podem ser nulos. \n Valores encontrados: \n";

            for (Object[] object : resultado
                    .stream().limit(20).collect(Collectors.toList())) {
                // Columns 0 to 3 are matriculaServidor, numeroAto, tipoAto and codigoCargo, in the
                // select order.
                erro = erro + " (matriculaServidor = " + object[0] + ", numeroAto = " + object[1] + ", tipoAto = " + object[2] + ", codigoCargo = " + object[3] + ")\n";
            }

            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            remessa.getErros().add(new Mensagem(FolhaPagamento.class.getSimpleName(), remessa.mensagem, erro));
        }
    }

    /**
     * Flags rows with regimePrevidenciario 4 unless the unit's RPPS name contains 'estado' and not
     * 'municip'.
     */
    public void Regra_regimePrevidenciario(RemessaAP remessa) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando Regime Previdenciario");

        // If the subquery finds no registry row for the unit, it yields NULL. Because NULL != 1 is
        // not true in SQL, no rows are returned in that case.
        String query = "select ad.matriculaServidor, a.numeroAto, a.tipoAto, c.codigoCargo\n" +
                "from FolhaPagamento pg\n" +
                "                  inner join Admissao ad on pg.idAdmissao = ad.id\n" +
                "         inner join Ato a on ad.idAto = a.id\n" +
                "         inner join Cargo c on ad.idCargo = c.id " +
                "        inner join InfoRemessa IR on pg.chave = IR.chave\n" +
                "where ir.chave = '" + escaparSql(remessa.getRemessa().getChave()) + "' \n" +
                "  and regimePrevidenciario is not null\n" +
                "  and regimePrevidenciario = 4\n" +
                "  and (select case when nomeRpps not like '%municip%' and nomeRpps like '%estado%' then 1 else 0 end \n" +
                "       from UnidadeGestoraRpps\n" +
                "       WHERE cnpjUnidadeGestora = '" + escaparSql(remessa.getRemessa().getIdUnidadeGestora()) + "' \n" +
                "         and cnpjRpps is not null) != 1";

        List<Object[]> resultado = new FolhaPagamentoRepository().listObject(query);

        if (resultado == null || resultado.isEmpty()) {
            return;
        }


        String erro = "";
        if (resultado.size() > 0) {
            erro = erro + "o 'regimePrevidenciario' = 4(FPSM) a Unidade Gestora deve ser da esfera estadual. \n Valores encontrados: \n";

            for (Object[] object : resultado
                    .stream().limit(20).collect(Collectors.toList())) {
                erro = erro + " (matriculaServidor = " + object[0] + ", numeroAto = " + object[1] + ", tipoAto = " + object[2] + ", codigoCargo = " + object[3] + ")\n";
            }

            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            remessa.getErros().add(new Mensagem(FolhaPagamento.class.getSimpleName(), remessa.mensagem, erro));
        }
    }

    /**
     * Reports contractors and commissioned staff outside RGPS as found by regraFolha5. Unlike
     * Regra03_v1 and Regra04_v1, it has no exercicio or month cutoff.
     */
    public void Regra05_v1(RemessaAP remessa) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando RegraFP02_v1");

        List<Object[]> contratadosComissionadosForaDoRgps = null;
        StringBuffer erro = new StringBuffer();
        // The repository receives chave, unit id, year and month separately; each returned row
        // carries matricula at index 0 and competencia at index 1.
        contratadosComissionadosForaDoRgps = new FolhaPagamentoRepository().regraFolha5(
                remessa.getRemessa().getChave(), remessa.getRemessa().getIdUnidadeGestora(), remessa.getRemessa().getExercicio(), remessa.getRemessa().getRemessa());

        if (contratadosComissionadosForaDoRgps != null && contratadosComissionadosForaDoRgps.size() > 0) {
            erro.append("Regra 05 - PORTARIA Nº 205/2020 - Servidores contratados/comissionados devem ter o regime previdenciário RGPS." +
                    " Servidores inconsistentes: \n");
            for (int i = 0; i < contratadosComissionadosForaDoRgps.size(); i++) {
                erro.append("Folha de pagamento: \n- Matrícula: " + contratadosComissionadosForaDoRgps.get(i)[0] + " - Competência: " + contratadosComissionadosForaDoRgps.get(i)[1] + ".\n");
            }
            remessa.getErros().add(new Mensagem("Validações Auxiliares", Mensagem.ERRO, " - " + erro));
        }
    }

    /**
     * Reports permanent staff outside RPPS, as found by regraFolha4, when the unit has a pension
     * institute.
     */
    public void Regra04_v1(RemessaAP remessa) {
        List<Object[]> efetivosForaDoRpps = null;
        StringBuffer erro = new StringBuffer();
        efetivosForaDoRpps = new FolhaPagamentoRepository().regraFolha4(
                remessa.getRemessa().getChave(), remessa.getRemessa().getIdUnidadeGestora(), remessa.getRemessa().getExercicio(), remessa.getRemessa().getRemessa());

        // The query always runs, but errors are raised only from the second submission of 2021
        // onward. For example, 2021 with month 1 is silent, while 2021 with month 2 or any later
        // year reports.
        if (efetivosForaDoRpps != null && efetivosForaDoRpps.size() > 0 && (remessa.getRemessa().getExercicio() > 2021 || (remessa.getRemessa().getExercicio() == 2021 && remessa.getRemessa().getRemessa() >= 2))) {
            erro.append("Regra 04 - PORTARIA Nº 205/2020 - Servidores efetivos devem ter o regime previdenciário RPPS quando" +
                    " existe instituto de previdência. Servidores inconsistentes: \n");
            for (int i = 0; i < efetivosForaDoRpps.size(); i++) {
                erro.append("Folha de pagamento: \n- Matrícula: " + efetivosForaDoRpps.get(i)[0] + " - Competência: " + efetivosForaDoRpps.get(i)[1] + ".\n");
            }
            remessa.getErros().add(new Mensagem("Validações Auxiliares", Mensagem.ERRO, " - " + erro));
        }
    }

    /**
     * Reports staff placed in RPPS by a body with no pension institute, as found by regraFolha3.
     */
    public void Regra03_v1(RemessaAP remessa) {
        StringBuffer erro = new StringBuffer();
        List<Object[]> RppsNaoExixtente = new FolhaPagamentoRepository().regraFolha3(
                remessa.getRemessa().getChave(), remessa.getRemessa().getIdUnidadeGestora(), remessa.getRemessa().getExercicio(), remessa.getRemessa().getRemessa());

        // Same period cutoff as Regra04_v1: results from submissions before the second month of
        // 2021 are ignored.
        if (RppsNaoExixtente != null && RppsNaoExixtente.size() > 0 && (remessa.getRemessa().getExercicio() > 2021 || (remessa.getRemessa().getExercicio() == 2021 && remessa.getRemessa().getRemessa() >= 2))) {
            erro.append("Regra 03 - PORTARIA Nº 205/2020 - Servidor em RPPS para órgão não vinculado a instituto de previdência: \n");

            for (int i = 0; i < RppsNaoExixtente.size(); i++) {
                erro.append("Folha de pagamento: \n- Matrícula: " + RppsNaoExixtente.get(i)[0] + " - Competência: " + RppsNaoExixtente.get(i)[1] + ".\n");
            }
            remessa.getErros().add(new Mensagem("Validações Auxiliares", Mensagem.ERRO, " - " + erro));
        }
    }
}
