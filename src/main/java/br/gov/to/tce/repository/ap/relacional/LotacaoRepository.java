/*
 * Lotacao data access providing static SQL for the remessa extract of Lotacao rows, each with its
 * UnidadeAdministrativa name and cnpj, and for the matching count, both bound with :remessa,
 * :exercicio and :ug.
 */
package br.gov.to.tce.repository.ap.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.relacional.Lotacao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class LotacaoRepository extends Repository<Lotacao> {


    public LotacaoRepository() {
        super(new SicapFactory().getEntityManager(), Lotacao.class);
    }

    public LotacaoRepository(EntityManager entityManager) {
        super(entityManager, Lotacao.class);
    }

    /**
     * Inside lotacao1 the alias u stands for Lotacao. In principal, l is the Lotacao and u is the
     * UnidadeAdministrativa joined on idUnidadeAdministrativa, so a Lotacao without a matching
     * unit is left out.
     */
    public static String getQueryExtratoRemessa() {
        return " with  " +
                "lotacao1 as (select u.* from Lotacao u join  InfoRemessa i on  u.chave = i.chave and " +
                " i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug) " +
                ",principal as (select\n" +
                "   l.codigoLotacao as codigoLotacao,\n" +
                "   l.sigla as sigla,\n" +
                "   l.nome as nome,\n" +
                "   u.nome as nomeUnidadeAdministrativa, \n" +
                "   u.cnpj as cnpjUnidadeAdministrativa\n" +
                "from lotacao1 l join UnidadeAdministrativa u on l.idUnidadeAdministrativa=u.id) select * from principal  ";
    }

    /**
     * Counts the remessa's Lotacao rows before any UnidadeAdministrativa join, so ct can exceed
     * the extract's row count.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with fol as\n" +
                "(select count(1) ct from Lotacao f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from fol  ";
    }
}
