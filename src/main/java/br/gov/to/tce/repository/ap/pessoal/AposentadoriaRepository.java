/*
 * Repository for Aposentadoria (retirement) records, built like the other personnel repositories
 * on the generic Repository base. One instance query finds retirements in a remessa whose origin
 * management unit CNPJ is not registered in UnidadeGestoraRpps. Two static methods give native SQL
 * text with the :remessa, :exercicio and :ug parameters: a labelled extract of the remessa's
 * retirements and a row count.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Aposentadoria;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class AposentadoriaRepository extends Repository<Aposentadoria> {

    public AposentadoriaRepository() {
        super(new SicapFactory().getEntityManager(), Aposentadoria.class);
    }

    public AposentadoriaRepository(EntityManager entityManager) {
        super(entityManager, Aposentadoria.class);
    }

    /**
     * Returns rows of [cpfServidor, cnpjUnidadeGestoraOrigem] for the remessa whose chave comes
     * from objeto. Under SQL comparison rules a null origin CNPJ never equals a registered one, so
     * such rows are also returned. On any exception it prints the trace and returns null.
     */
    public List<Object[]> verificaUnidadeGestoraOrigemAposentadoria(RemessaAP objeto) {
        Query query = this.getEntityManager()
                .createNativeQuery(
                        " select a.cpfServidor,a.cnpjUnidadeGestoraOrigem  from Aposentadoria  a   "+
                        " where not exists(select 1 from UnidadeGestoraRpps  b where b.cnpjUnidadeGestora= a.cnpjUnidadeGestoraOrigem    )  "+
                        " and   a.chave  = ?1");
        query.setParameter(1, objeto.getRemessa().getChave());
        try {
            return query.getResultList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The Admissao join matches on the shared id, and it supplies the registration, tipoAdmissao
     * and server. tipoAdmissao becomes a numbered label, for example 2 becomes '2 - Comissionado',
     * and unlisted codes become null. The reversal act uses a left join, so a retirement without
     * idAtoReversao still appears with a null numero_ato_reversao. The other joins are inner joins
     * and drop unmatched rows.
     */
    public static String getQueryExtratoRemessa() {
        return "  with  aposent as (select  f.* from Aposentadoria f join InfoRemessa i  on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)" +
                " ,principal as (select  CASE             WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n" +
                "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n" +
                "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n" +
                "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n" +
                "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n" +
                "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n" +
                "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n" +
                "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n" +
                "            ELSE null\n" +
                "        END as tipoAdmissao,\n" +
                "        ad.matriculaServidor as matriculaServidor ," +
                "         s.nome as nome_servidor ," +
                "         at.numeroAto as numero_ato, " +
                "         convert(varchar,   a.dataAposentadoria ,103)   as dataAposentadoria," +
                "         a.reversao as reversao," +
                "         atr.numeroAto as numero_ato_reversao," +
                "         a.revisao as revisao, " +
                "         a.compensassaoPrevidenciaria as compensassaoPrevidenciaria" +
                "  from aposent A        " +
                " join Admissao ad on ad.id = A.id" +
                "         join Ato at on A.idAto = at.id" +
                "         left join Ato atR on A.idAtoReversao = atr.id" +
                "         join Servidor s on ad.idServidor = s.id ) select * from principal  ";
    }

    /**
     * Yields a single ct row, which is 0 when the remessa has no retirements.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with apos as (select count(1) ct from Aposentadoria f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from apos  ";
    }

}
