/*
 * Lei data access limited to two static SQL strings, the remessa extract of Lei rows and its
 * count, both bound with :remessa, :exercicio and :ug. The extract pairs each Lei with its Ato
 * through idAto to show the act's number and type.
 */
package br.gov.to.tce.repository.ap.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.relacional.Lei;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class LeiRepository extends Repository<Lei> {

    public LeiRepository() {
        super(new SicapFactory().getEntityManager(), Lei.class);
    }

    public LeiRepository(EntityManager entityManager) {
        super(entityManager, Lei.class);
    }

    /**
     * Lei1 keeps the remessa's Lei rows, and principal inner-joins Ato on L.idAto = a.id, so a Lei
     * without a matching Ato is omitted. tipoAto comes from the Ato and is mapped to the same
     * labels as in the Ato extract; for example, 2 gives 'Decreto'. ementa and numeroLei are
     * unqualified, so those names must not also exist as Ato columns.
     */
    public static String getQueryExtratoRemessa() {
        return " with  " +
                "Lei1 as (select  f.* from Lei f join InfoRemessa i  on f.chave = i.chave " +
                " and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug) " +
                ",principal as (select convert(varchar, L.dataPublicacao ,103)   as dataPublicacao  , ementa as ementa , numeroLei  as  numeroLei, L.veiculoPublicacao  as veiculoPublicacao,  a.numeroAto as numeroAto,\n"
                + "    CASE\n"
                + "        WHEN a.tipoAto = 1 THEN 'lei'\n"
                + "        WHEN a.tipoAto = 2 THEN 'Decreto'\n"
                + "        WHEN a.tipoAto = 3 THEN 'Decreto legislativo'\n"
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
                + "     as tipoAto  \n"
                + "FROM Lei1 L\n"
                + "join Ato a on L.idAto = a.id) select * from principal  ";
    }

    /**
     * Counts the Lei rows without the Ato join, so ct can be larger than the extract's row count
     * when some Lei has no matching Ato.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with Lei1 as (select count(1) ct from Lei f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from Lei1  ";
    }

}
