/*
 * Ato data access: a native query that finds Ato entities of a unidade gestora by numeroAto and
 * tipoAto, plus static SQL strings for the remessa extract of Ato rows and its count. regraAtoTipo
 * uses positional parameters and maps each row onto Ato. The two static strings share the named
 * parameters :remessa, :exercicio and :ug. The no-argument constructor builds its EntityManager
 * from a new SicapFactory.
 */
package br.gov.to.tce.repository.ap.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.relacional.Ato;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class AtoRepository extends Repository<Ato> {

    public AtoRepository() {
        super(new SicapFactory().getEntityManager(), Ato.class);
    }

    public AtoRepository(EntityManager entityManager) {
        super(entityManager, Ato.class);
    }

    /**
     * Busca os atos da unidade gestora com o número e o tipo informados.
     *
     * @param ug unidade gestora
     * @param numeroAto número do ato
     * @param tipoAto tipo do ato
     * @return atos encontrados, ou null em caso de erro
     */
    public List<Ato> regraAtoTipo(String ug, String numeroAto, Integer tipoAto) {
        // The filters sit in the inner join's condition instead of a WHERE clause, which has the
        // same effect. No remessa or exercicio filter is applied, so acts from any remessa of the
        // unidade gestora match. Passing Ato.class maps each row to an Ato entity, which is why
        // the select returns ato.*.
        Query query = getEntityManager().createNativeQuery(
                "select ato.* from ato "
                        + "inner join InfoRemessa ir on ato.chave = ir.chave "
                        + "and ir.idUnidadeGestora = ?1 "
                        + "and  ato.numeroAto = ?2 "
                        + "and ato.tipoAto = ?3", Ato.class);
        // Binding order follows ?1, ?2 and ?3; tipoAto is bound as an Integer to compare with the
        // numeric tipoAto column.
        query.setParameter(1, ug);
        query.setParameter(2, numeroAto);
        query.setParameter(3, tipoAto);

        try {
            return query.getResultList();
        } catch (Exception e) {
            // A failed query yields null, not an exception, and is distinct from an empty list,
            // which means no matching act.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Atos1 selects the Ato rows tied to the given remessa, exercicio and ug through
     * InfoRemessa.chave. principal formats dataPublicacao as dd/mm/yyyy and maps tipoAto to a
     * label: for example, 4 gives 'Portaria' and 12 gives 'Emenda Constitucional', while 99 and
     * any unlisted code both give 'outro'.
     */
    public static String getQueryExtratoRemessa() {
        return " with  " +
                "Atos1 as (select  f.* from Ato f join InfoRemessa i  on f.chave = i.chave  " +
                "and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n" +
                ",principal as (select  convert(varchar, a.dataPublicacao,103)   as dataPublicacao , numeroAto  as numeroAto, "
                + "    CASE         WHEN a.tipoAto = 1 THEN 'lei'         WHEN a.tipoAto = 2 THEN 'Decreto'         WHEN a.tipoAto = 3 THEN 'Decreto legislativo'\n"
                + "        WHEN a.tipoAto = 4 THEN 'Portaria'\n"
                + "        WHEN a.tipoAto = 5 THEN 'Resolu\u00e7\u00e3o'\n"
                + "        WHEN a.tipoAto = 6 THEN 'Circular'\n"
                + "        WHEN a.tipoAto = 7 THEN 'Despacho'\n"
                + "        WHEN a.tipoAto = 8 THEN 'Processo'\n"
                + "        WHEN a.tipoAto = 9 THEN 'Sem ato'\n"
                + "        WHEN a.tipoAto = 10 THEN 'Ato'\n"
                + "        WHEN a.tipoAto = 11 THEN 'Contrato'\n"
                + "        WHEN a.tipoAto = 12 THEN 'Emenda Constitucional'\n"
                + "        WHEN a.tipoAto = 99 THEN 'outro'\n"
                + "        ELSE 'outro'\n"
                + "    END\n"
                + "     as tipoAto,\n"
                + "    veiculoPublicacao as veiculoPublicacao, cnpjUgPublicacao  as cnpjUgPublicacao\n" +
                "FROM Atos1 A ) select * from principal ";
    }

    /**
     * Counts the rows Atos1 would select for the same three named parameters, so ct matches the
     * extract's row count.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with Atos1 as (select count(1) ct from Ato f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from Atos1  ";
    }
}
