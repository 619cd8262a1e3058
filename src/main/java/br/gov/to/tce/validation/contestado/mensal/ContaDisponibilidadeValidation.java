/*
 * Checks ContaDisponibilidade records one at a time and, for a whole remessa, matches their
 * balances against the BalanceteVerificacao. validate adds the CD1 and CD2 messages to the
 * inherited message list and then runs the model checks. RegraCD3_v1 and RegraCD4_v1 differ only
 * in the words they pass to RegraCDSaldos, which choose the balance columns. RegraCDSaldos queries
 * both tables and adds a single Mensagem to the remessa's errors when any account's totals differ.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.ContaDisponibilidade;
import br.gov.to.tce.repository.contestado.mensal.ContaDisponibilidadeRepository;
import br.gov.to.tce.util.Util;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.List;

public class ContaDisponibilidadeValidation extends Validation<ContaDisponibilidade> {

    @Override
    public void validate(ContaDisponibilidade objeto) throws ValidationException {
        setModel(objeto);
        // The key is read after setModel and appended to both messages below.
        String chave = super.getKey();
        // This check runs only when a ContaContabil is attached. The id must then start with 111,
        // so 1111901 passes and 1121101 is reported as CD1.
        if (objeto.getContaContabil() != null && !objeto.getIdContaContabil().startsWith("111")) {
            super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "CD1 - O campo 'idContaContabil' deve começar com 111 (conta encontrada: "+objeto.getIdContaContabil()+")." + chave));
        }
        // A null idFonteRecurso is skipped. Any value that opens with four zeros, such as
        // 0000123456, is reported as CD2.
        if (objeto.idFonteRecurso != null && (objeto.idFonteRecurso.startsWith("0000") || "0000000000".equalsIgnoreCase(objeto.idFonteRecurso))) {
            super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "CD2 - O campo 'idRecursoVinculado' não pode começar com '0000'.: idFonteRecurso - " + objeto.idFonteRecurso + "." + chave));
        }
        validateModel();
    }

    public void RegraCD3_v1(RemessaContabil objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("CD3 ");
        RegraCDSaldos(objeto, "Anterior", "Inicial", "CD3 - O somatório do Saldo Inicial do Arquivo Conta Disponibilidade deve ser igual ao valor do SaldoAnteriorContaDevedora - SaldoAnteriorContaCredora da conta contábil equivalente no Arquivo Balancete de Verificação.");
    }

    public void RegraCD4_v1(RemessaContabil objeto) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("CD4 ");
        RegraCDSaldos(objeto, "Atual", "Final", "CD4 - O somatório do Saldo Final do Arquivo Conta Disponibilidade deve ser igual ao valor do SaldoAtualContaDevedora - SaldoAtualContaCredora da conta contábil equivalente no Arquivo Balancete de Verificação.");
    }

    /**
     * tipoSaldoBV and tipoSaldoConta are pasted into column names, so only the fixed words the
     * callers use will fit. For example, Anterior with Inicial compares saldoAnteriorContaDevedora
     * - SaldoAnteriorContaCredora against sum(saldoFonteInicial).
     */
    public void RegraCDSaldos(RemessaContabil objeto, String tipoSaldoBV, String tipoSaldoConta, String mensagem) throws ApplicationException {
        ValidaRemessaValidation.setAndamento("CDssss ");
        StringBuffer erro = new StringBuffer();
        // Sums the disponibilidade balance and the balancete debit minus credit per
        // idContaContabil for this unidade gestora, exercicio and remessa. It inner-joins the two
        // sums on the account and keeps only accounts whose totals differ, so an account present
        // on only one side is never compared. The balancete type is 1 while remessa is below 14 up
        // to exercicio 2024, or below 13 afterwards, and 2 otherwise. So exercicio 2024 remessa 13
        // gives 1, and exercicio 2025 remessa 13 gives 2.
        List<Object[]> resultado = new ContaDisponibilidadeRepository().listObject("	select tt.idContaContabil,  (balanco) balanco, (conta) conta " +
                "	from ( " +
                "		select c.idContaContabil, " +
                "			sum(saldoFonte"+tipoSaldoConta+") conta " +
                "		from ContaDisponibilidade o INNER JOIN " +
                "			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
                "			ContaContabil c ON o.idContaContabil = c.id  " +
                "	where  i.idUnidadeGestora='"+String.valueOf(objeto.getRemessa().getIdUnidadeGestora()).replace("'", "''")+"' and " +
                "			i.exercicio="+objeto.getRemessa().getExercicio()+" and i.remessa="+objeto.getRemessa().getRemessa()+" " +
                "	group by c.idContaContabil  ) as t join ( " +
                "		select cc.idContaContabil, sum(saldo"+tipoSaldoBV+"ContaDevedora - Saldo"+tipoSaldoBV+"ContaCredora) balanco " +
                "		from BalanceteVerificacao o INNER JOIN " +
                "			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
                "			ContaContabil cc ON o.idContaContabil = cc.id  " +
                "		where  i.idUnidadeGestora='"+String.valueOf(objeto.getRemessa().getIdUnidadeGestora()).replace("'", "''")+"' and " +
                "			i.exercicio="+objeto.getRemessa().getExercicio()+" and i.remessa="+objeto.getRemessa().getRemessa()+" and " +
                " tipobalancete =  "+(objeto.getRemessa().getRemessa() < (objeto.getRemessa().getExercicio() <= 2024 ? 14 : 13) ? 1 : 2)+" " +
                "	group by cc.idContaContabil  ) tt on tt.idContaContabil = t.idContaContabil and balanco <> conta ");
        // All mismatched accounts go into one text. Each row is read as account, balancete total
        // and disponibilidade total.
        if (resultado != null && resultado.size() > 0) {
            erro.append(mensagem + " \n Valores encontrados: \n  ");
            for (Object[] object : resultado) {
                erro.append("Conta Contábil: " + object[0] + "; Total Balancete Verificação: " + Util.mascararDinheiro.format(object[1]) + "; Total Conta Disponibilidade: " + Util.mascararDinheiro.format(object[2]) + ".\n");
            }
            // The message goes to the remessa's error list under its mensagem type, not to this
            // validator's message list.
            objeto.getErros().add(new Mensagem("ContaDisponibilidade", objeto.mensagem, erro.toString()));
        }
    }

}
