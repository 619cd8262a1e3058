/*
 * Repository for Cessao records on the generic Repository base, with the usual pair of
 * constructors. Its static methods supply native SQL for one remessa, chosen through :remessa,
 * :exercicio and :ug. The extract shows the destination CNPJ, period, server and act for each
 * cessão. The count returns how many cessão rows the remessa holds.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Cessao;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class CessaoRepository extends Repository<Cessao> {

    public CessaoRepository() {
        super(new SicapFactory().getEntityManager(), Cessao.class);
    }

    public CessaoRepository(EntityManager entityManager) {
        super(entityManager, Cessao.class);
    }

    /**
     * Rows come from the cess block, which is already limited to the remessa. Admissao is joined
     * on the shared id, and the act comes from the cessão's own idAto. dataInicio and dataFim
     * become day/month/year text. tipoAdmissao 7 gives '7 - Estabilizado', and a code outside 1 to
     * 8 gives null. Inner joins drop cessões lacking a matching admission, act or server.
     */
    public static String getQueryExtratoRemessa() {
        return "  with  cess as (select  f.* from Cessao f join InfoRemessa i  on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n" +
                ",principal as (select C.cnpjOrgaoDestino as cnpjOrgaoDestino," +
                "           convert(varchar, c.dataInicio,103)  as dataInicio, " +
                "           convert(varchar, c.dataFim,103) as dataFim," +
                "         ad.matriculaServidor as matriculaServidor," +
                "         s.nome as nome_servidor," +
                "         s.cpfServidor," +
                "         at.numeroAto as numero_ato," +
                "         CASE" +
                "                     WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n" +
                "                    WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n" +
                "                    WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n" +
                "                    WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n" +
                "                    WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n" +
                "                    WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n" +
                "                    WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n" +
                "                    WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n" +
                "                    ELSE null" +
                "                 END as tipoAdmissao_label from cess C" +
                "         join Admissao ad on ad.id = C.id" +
                "         join Ato at on C.idAto = at.id" +
                "         join Servidor s on ad.idServidor = s.id ) select * from principal  ";
    }

    /**
     * Returns one row whose ct is 0 when nothing matches the three parameters.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with Cess as (select count(1) ct from Cessao f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from cess  ";
    }

}
