/*
 * UnidadeAdministrativa data access providing static SQL for the remessa extract of administrative
 * units and for its count, both bound with :remessa, :exercicio and :ug.
 */
package br.gov.to.tce.repository.ap.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.relacional.UnidadeAdministrativa;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class UnidadeAdministrativaRepository extends Repository<UnidadeAdministrativa> {

    public UnidadeAdministrativaRepository() {
        super(new SicapFactory().getEntityManager(), UnidadeAdministrativa.class);
    }

    public UnidadeAdministrativaRepository(EntityManager entityManager) {
        super(entityManager, UnidadeAdministrativa.class);
    }

    /**
     * Unlike the other extracts, this one has no second CTE or extra join: it reads the code,
     * nome, sigla and cnpj straight from the unidade CTE.
     */
    public static String getQueryExtratoRemessa() {
        return " with  " +
                "unidade as (select u.* from UnidadeAdministrativa u join  InfoRemessa i on  u.chave = i.chave and " +
                " i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug) select  codigoUnidadeAdministrativa as codigoUnidadeAdministrativa ,nome as nome,sigla as sigla, cnpj as cnpj \n" +
                "from unidade u  ";
    }

    /**
     * Counts the same UnidadeAdministrativa-InfoRemessa join that the extract reads, so ct equals
     * the extract's row count for the same bindings.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with unidade as (select count(1) ct from  UnidadeAdministrativa u join   InfoRemessa i  on u.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from unidade  ";

    }

}
