/*
 * Repository for DesignacaoFuncao (function designation) records on the generic Repository base.
 * Two static methods return native SQL for the remessa chosen by :remessa, :exercicio and :ug: a
 * labelled extract and a row count. The extract links each designation to its admission, act,
 * cargo and server.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.DesignacaoFuncao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class DesignacaoFuncaoRepository extends Repository<DesignacaoFuncao> {

    public DesignacaoFuncaoRepository() {
        super(new SicapFactory().getEntityManager(), DesignacaoFuncao.class);
    }

    public DesignacaoFuncaoRepository(EntityManager entityManager) {
        super(entityManager, DesignacaoFuncao.class);
    }

    /**
     * The extract returns the raw recebeComissao value and also a recebeComissao_label, where 1
     * gives 'Sim', 0 gives 'Não' and anything else gives null. Admissao is matched on the shared
     * id, while act and cargo come from the designation's own idAto and idCargo. dataInicio and
     * dataFim become day/month/year strings. tipoAdmissao_label follows the same 1 to 8 mapping
     * used in the other extracts.
     */
    public static String getQueryExtratoRemessa() {
        return "  with  desig as (select  f.* from DesignacaoFuncao f join InfoRemessa i  on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n" +
                ",principal as (select  d.recebeComissao as recebeComissao," +
                "         convert(varchar, D.dataInicio,103)   as  dataInicio," +
                "         convert(varchar, d.dataFim,103)  as dataFim," +
                "         ad.matriculaServidor as matriculaServidor," +
                "         s.nome as nome_servidor," +
                "         s.cpfServidor," +
                "         at.numeroAto as numero_ato," +
                "         C.nomeCargo," +
                "         C.codigoCargo,\n" +
                "       CASE\n" +
                "            WHEN D.recebeComissao = 1 THEN 'Sim'\n" +
                "            WHEN D.recebeComissao = 0 THEN 'Não'\n" +
                "            ELSE null\n" +
                "        END\n" +
                "            as recebeComissao_label,\n" +
                "        CASE\n" +
                "            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n" +
                "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n" +
                "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n" +
                "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n" +
                "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n" +
                "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n" +
                "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n" +
                "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n" +
                "            ELSE null\n" +
                "        END as tipoAdmissao_label  from desig D\n" +
                "        join Admissao ad on ad.id = D.id\n" +
                "        join Ato at on D.idAto = at.id\n" +
                "        join Cargo C on D.idCargo = C.id\n" +
                "        join Servidor s on ad.idServidor = s.id ) select * from principal  ";
    }

    /**
     * Gives one ct row, which is 0 for an empty remessa. It counts before the extract's inner
     * joins, so it can be larger than the extract's row count.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with desig as (select count(1) ct from DesignacaoFuncao f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from desig  ";
    }

}
