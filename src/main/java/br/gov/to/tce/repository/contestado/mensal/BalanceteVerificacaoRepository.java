/*
 * Lists the accounting accounts found in the verification trial balance for one managing unit,
 * year and period. It does this through two static queries, each opening its own EntityManager
 * from a new SicapFactory instead of using the instance one. The constructor only binds Repository
 * to BalanceteVerificacao.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.mensal.BalanceteVerificacao;
import br.gov.to.tce.repository.Repository;

import java.util.List;

/**
 * Repositório de Balancete de Verificação
 */
public class BalanceteVerificacaoRepository extends Repository<BalanceteVerificacao> {

    public BalanceteVerificacaoRepository() {
        super(new SicapFactory().getEntityManager(), BalanceteVerificacao.class);
    }

    /*
     * Lista de contas contabeis
     * @param idUnidadeGestora
     * @param exercicio
     * @param bimestre
     */
    public static List<String> buscarContas(String idUnidadeGestora, int exercicio, int bimestre) throws ApplicationException {

        // Below 14 the filter is cumulative, so 5 gives "remessa <= 5"; from 14 upward only that
        // exact value matches, so 14 gives "remessa = 14".
        String sinal = (bimestre < 14) ? "<=" : "=";

        // The year and the operator are concatenated into the query text, and only the unit id is
        // bound as a named parameter.
        String sql = "select distinct c.idcontaContabil from BalanceteVerificacao o join  \t"
                + "contacontabil c on c.id = o.idcontacontabil where o.infoRemessa.idUnidadeGestora = :idUnidadeGestora"
                + " and o.infoRemessa.exercicio = " + exercicio + "  and o.infoRemessa.remessa " + sinal + " " + bimestre;
        return new SicapFactory().getEntityManager().createQuery(sql)
                .setParameter("idUnidadeGestora", idUnidadeGestora).getResultList();
    }

    /*
     * Lista de contas contabeis escrituração
     * @param idUnidadeGestora
     * @param exercicio
     * @param bimestre
     */
    public static List<Object[]> buscarContasEscrituracao(String idUnidadeGestora, int exercicio, int bimestre) throws ApplicationException {

        // The cutoff here is 7, and the filter is on bimestre rather than remessa: 6 gives
        // "bimestre <= 6", and 7 gives "bimestre = 7".
        String sinal = (bimestre < 7) ? "<=" : "=";

        String sql = "select distinct o.contaContabil, o.escrituracao from BalanceteVerificacao o where o.infoRemessa.idUnidadeGestora = :idUnidadeGestora and o.infoRemessa.exercicio = "+exercicio + "  and o.infoRemessa.bimestre " + sinal + " " + bimestre;
        return new SicapFactory().getEntityManager().createQuery(sql)
                .setParameter("idUnidadeGestora", idUnidadeGestora).getResultList();

    }
}
