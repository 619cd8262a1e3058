/*
 * Checks previdenciary payment records in two ways: one record at a time, and across the whole
 * stored remessa through SQL. validate handles one parsed record. It binds the record with
 * setModel, appends its own error Mensagens, then calls validateModel. Each RegraRecPrev method
 * reports progress through ValidaRemessaValidation.setAndamento and runs one query. When rows come
 * back, it adds a single Mensagem to the RemessaAP error list. The rules keep no state between
 * them, so they can run in any order.
 */
package br.gov.to.tce.validation.ap.folha;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.folha.RecolhimentoPrevidenciario;
import br.gov.to.tce.repository.UnidadeGestoraRepository;
import br.gov.to.tce.repository.ap.folha.RecolhimentoPrevidenciarioRepository;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;
import br.gov.to.tce.validation.ap.ValidaRemessaValidation;

import java.util.List;
import java.util.stream.Collectors;

public class RecolhimentoPrevidenciarioValidation extends Validation<RecolhimentoPrevidenciario> {

    @Override
    public void validate(RecolhimentoPrevidenciario objeto) throws ValidationException {
        // When the static flag is off, nothing below runs, not even setModel or validateModel.
        if (!RemessaAP.validarDados) {
            return;
        }

        super.setModel(objeto);
        // getHouvePagamento holds text, so the SIM value is turned into a String before comparing.
        // A null or any other value skips both field checks, but validateModel still runs.
        if ((objeto.getHouvePagamento() != null) && (String.valueOf(RecolhimentoPrevidenciario.HouvePagamento.SIM.getValor()).equals(objeto.getHouvePagamento()))) {

            // All five fields share one message, so one missing field or five give the same single
            // error.
            if ((objeto.getAnoCompetencia() == null)
                    || (objeto.getMesCompetencia() == null)
                    || (objeto.getDataPagamento() == null)
                    || (objeto.getNumeroPagamento() == null)
                    || (objeto.getRegimePrevidenciario() == null)) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Os campos 'anoCompetencia', 'mesCompetencia', 'dataPagamento', 'numeroPagamento' e 'regimePrevidenciario'  não podem ser nulos"));
            }

            // A null valorPago is accepted only when numeroPagamento is exactly this literal. A
            // null numeroPagamento never matches, so that record gets this error too.
            if (objeto.getValorPago() == null && !"9999999999999".equals(objeto.getNumeroPagamento())) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "O campo 'valorPago' não pode ser nulo."));
            }
        }
        super.validateModel();
    }


    /**
     * Flags paid records of the current unidade gestora and remessa whose cnpjOrgaoDestino matches
     * no UnidadeGestora id. The first count is a guard: with no paid records the rule returns
     * before the join. Any failure is printed and swallowed, including a count Integer.parseInt
     * cannot read, so the rule then adds nothing.
     */
    public void RegraRecPrev1_v1(RemessaAP objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando RegraRecPrev1_v1");
        Object quantidade = null;

        try {
            quantidade = new UnidadeGestoraRepository().findNative("Select count(1) From  RecolhimentoPrevidenciario r "
                    + "join    inforemessa i on i.chave = r.chave "
                    + "where r.houvePagamento = " + RecolhimentoPrevidenciario.HouvePagamento.SIM.getValor()
                    + " and    i.idUnidadeGestora = '" + RemessaAP.idUnidadeGestora + "'"
                    + " and    i.remessa =   " + objeto.getRemessa().getRemessa());
            if (quantidade == null || Integer.parseInt(quantidade.toString()) == 0)
                return;

            // The left join keeps records without a matching UnidadeGestora, and u.id is null
            // selects only those. For example, 3 paid records with 2 unknown CNPJs give a count of
            // 2 but still one message.
            quantidade = new UnidadeGestoraRepository().findNative("Select count(1) "
                    + "From RecolhimentoPrevidenciario r "
                    + " left join    UnidadeGestora u on r.cnpjOrgaoDestino = u.id "
                    + "join    inforemessa i on i.chave = r.chave "
                    + "where u.id is null and r.houvePagamento = " + RecolhimentoPrevidenciario.HouvePagamento.SIM.getValor()
                    + " and    i.idUnidadeGestora = '" + RemessaAP.idUnidadeGestora + "'"
                    + " and    i.remessa =   " + objeto.getRemessa().getRemessa());

            if (quantidade != null && Integer.parseInt(quantidade.toString()) > 0) {
                objeto.getErros()
                        .add(new Mensagem("RecolhimentoPrevidenciario.xml", Mensagem.ERRO, "Informe uma unidade gestora válida para o campo 'cnpjOrgaoDestino'."));
            }
        } catch (Exception e) {
                e.printStackTrace();
        }

    }

    /**
     * Checks RGPS records (regimePrevidenciario 1) of the current chave. valorPago must equal
     * segurado, patronal, individual contributors, outras entidades and acrescimos, minus salario
     * familia, salario maternidade and deducoes. Null parts count as 0.
     */
    public void RegraRecPrev01_v1(RemessaAP objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando RegraRecPrev01_v1");
        // Rows are grouped by chave, CNPJ and valorPago. A group is flagged when valorPago exceeds
        // the sum plus one per grouped row (the 1 inside sum), or falls more than 1 below it. With
        // one row summing to 100, valorPago 101 passes while 101.5 and 98.9 are flagged. A null
        // valorPago makes both comparisons null, so that row is never flagged.
        String query = "select rp.chave,\n" +
                "       rp.cnpjOrgaoDestino,\n" +
                "       ifnull(rp.valorPago,0),\n" +
                "       sum(ifnull(rp.servidorSegurado,0)+ifnull(rp.servidorPatronal,0)+ifnull(rp.contribuitesIndividuaisSegurado,0)+\n" +
                "           ifnull(rp.contribuitesIndividuaisPatronal,0) + ifnull(rp.outrasEntidades,0) + ifnull(rp.acrescimos,0)-\n" +
                "           ifnull(rp.salarioFamilia,0)- ifnull(rp.salarioMaternidade,0)-ifnull(rp.deducoes,0)) soma \n" +
                "from RecolhimentoPrevidenciario rp where rp.regimePrevidenciario = 1"+
                " and rp.chave ='"+objeto.getRemessa().getChave()+"' \n"+
                "group by rp.chave, rp.cnpjOrgaoDestino, rp.valorPago\n" +
                "having rp.valorPago > sum(1+ifnull(rp.servidorSegurado,0)+ifnull(rp.servidorPatronal,0)+ifnull(rp.contribuitesIndividuaisSegurado,0)+\n" +
                "           ifnull(rp.contribuitesIndividuaisPatronal,0) + ifnull(rp.outrasEntidades,0) + ifnull(rp.acrescimos,0)-\n" +
                "           ifnull(rp.salarioFamilia,0)- ifnull(rp.salarioMaternidade,0)-ifnull(rp.deducoes,0)) or "+
                "        rp.valorPago < sum(ifnull(rp.servidorSegurado,0)+ifnull(rp.servidorPatronal,0)+ifnull(rp.contribuitesIndividuaisSegurado,0)+\n" +
                "           ifnull(rp.contribuitesIndividuaisPatronal,0) + ifnull(rp.outrasEntidades,0) + ifnull(rp.acrescimos,0)-\n" +
                "           ifnull(rp.salarioFamilia,0)- ifnull(rp.salarioMaternidade,0)-ifnull(rp.deducoes,0))-1";

        List<Object[]> resultado = new RecolhimentoPrevidenciarioRepository().listObject(query);
        if (resultado == null || resultado.isEmpty()) {
            return;
        }
        String erro = "";
        if (resultado.size() > 0) {
            erro += "RecPrev01_v1 - O valor pago do RGPS é resultado das seguintes operações: patronal + segurado + contribuintes " +
                    "individuais + outras entidades + acrescimos - salário família - salário Maternidade - deduções. \n Valores encontrados: \n";
            // Each row holds chave, CNPJ, valorPago and the sum at indexes 0 to 3. Only the first
            // 20 rows are written, but the full list still goes to mensagemCompletarTamanho.
            for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
                // Confira a posição no resultado da Query.
                erro += "CNPJ do órgão destino: " + object[1] + "; Valor Pago: " + object[2] + "; Valores somados: " + object[3] + "\n";
            }
            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            // The type comes from objeto.mensagem, not Mensagem.ERRO, and all mismatches share
            // this one entry.
            objeto.getErros().add(new Mensagem("RecolhimentoPrevidenciario", objeto.mensagem, erro));
        }
    }

    /**
     * Same pattern for regime 2, using segurado plus patronal plus acrescimos minus deducoes with
     * no tolerance. Against a sum of 100, valorPago 100.01 is reported. Rows are not grouped, so
     * each mismatching record gets its own line.
     */
    public void RegraRecPrev02_v1(RemessaAP objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando RegraRecPrev02_v1");
        String query = "select rp.chave,\n" +
                "       rp.cnpjOrgaoDestino,\n" +
                "       rp.valorPago,\n" +
                "       (ifnull(rp.servidorSegurado,0)+ifnull(rp.servidorPatronal,0)+ ifnull(rp.acrescimos,0)-ifnull(rp.deducoes,0) ) soma\n" +
                " from RecolhimentoPrevidenciario rp\n" +
                " where rp.regimePrevidenciario = 2 and rp.chave ='" + objeto.getRemessa().getChave() +
                "' and\n rp.valorPago != (ifnull(rp.servidorSegurado,0)+ifnull(rp.servidorPatronal,0)+ifnull(rp.acrescimos,0) -ifnull(rp.deducoes,0)) ";

        List<Object[]> resultado = new RecolhimentoPrevidenciarioRepository().listObject(query);
        if (resultado == null || resultado.isEmpty()) {
            return;
        }
        String erro = "";
        if (resultado.size() > 0) {
            erro += "RecPrev02_v1 - O valor pago do RPPS é resultado das seguintes operações:  patronal + segurado + acrescimos " +
                    "- deduções \n Valores encontrados: \n";
            for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
                // Confira a posição no resultado da Query.
                erro += "CNPJ do órgão destino: " + object[1] + "; Valor Pago: " + object[2] + "; Valores somados: " + object[3] + "\n";
            }
            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            objeto.getErros().add(new Mensagem("RecolhimentoPrevidenciario", objeto.mensagem, erro));
        }
    }

    /**
     * Regime 3 uses the regime 2 formula but allows a difference of up to 1 either way. With a sum
     * of 100, valorPago 99 and 101 pass while 101.01 is flagged. A null valorPago makes ABS null,
     * so the row is skipped.
     */
    public void RegraRecPrev03_v1(RemessaAP objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("Verificando RegraRecPrev03_v1");
        String query = "select rp.chave,\n" +
                "       rp.cnpjOrgaoDestino,\n" +
                "       rp.valorPago,\n" +
                "       (ifnull(rp.servidorSegurado,0)+ifnull(rp.servidorPatronal,0)+ ifnull(rp.acrescimos,0)-ifnull(rp.deducoes,0) ) soma\n" +
                "from RecolhimentoPrevidenciario rp \n" +
                " where rp.regimePrevidenciario = 3 and rp.chave ='" + objeto.getRemessa().getChave() +
                "'  and\n  ABS(rp.valorPago - (ifnull(rp.servidorSegurado,0)+ifnull(rp.servidorPatronal,0)+ ifnull(rp.acrescimos,0) -ifnull(rp.deducoes,0)))>1 ";


        List<Object[]> resultado = new RecolhimentoPrevidenciarioRepository().listObject(query);
        if (resultado == null || resultado.isEmpty()) {
            return;
        }
        String erro = "";
        if (resultado.size() > 0) {
            erro += "RecPrev03_v1 - O valor pago do RPPS outros Entes é resultado das seguintes operações:  patronal+segurado+ " +
                    "acrescimos - deduções \n Valores encontrados: \n";
            for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
                // Confira a posição no resultado da Query.
                erro += "CNPJ do órgão destino: " + object[1] + "; Valor Pago: " + object[2] + "; Valores somados: " + object[3] + "\n";
            }
            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            objeto.getErros().add(new Mensagem("RecolhimentoPrevidenciario", objeto.mensagem, erro));
        }
    }

}
