/*
 * Repository for Aproveitamento records, made from the shared Repository base with a SicapFactory
 * EntityManager or one supplied by the caller. Its two static methods return native SQL for a
 * remessa selected by the named parameters :remessa, :exercicio and :ug. The first lists each
 * aproveitamento with server, act, cargo and a labelled admission type. The second counts the
 * rows.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Aproveitamento;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class AproveitamentoRepository extends Repository<Aproveitamento> {

    public AproveitamentoRepository() {
        super(new SicapFactory().getEntityManager(), Aproveitamento.class);
    }

    public AproveitamentoRepository(EntityManager entityManager) {
        super(entityManager, Aproveitamento.class);
    }

    /**
     * The Aprov block keeps only this remessa's rows. The principal block reaches Admissao through
     * the shared id, then Ato and Cargo through the record's own idAto and idCargo.
     * tipoAdmissao_label maps 1 to 8 to numbered text, such as 4 to '4 - Contratado Por Processo
     * Seletivo', and gives null otherwise. dataAproveitamento is day/month/year text from convert
     * style 103.
     */
    public static String getQueryExtratoRemessa() {
        return "  with  Aprov as (select  f.* from Aproveitamento f join InfoRemessa i  on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n" +
                ",principal as (select    convert(varchar,   r.dataAproveitamento ,103)  as dataAproveitamento," +
                "         ad.matriculaServidor  as matriculaServidor," +
                "         s.nome as nome_servidor ,s.cpfServidor as cpfServidor," +
                "         at.numeroAto as numeroAto, C.nomeCargo as nomeCargo,C.codigoCargo as codigoCargo," +
                "         CASE\n" +
                "            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n" +
                "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n" +
                "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n" +
                "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n" +
                "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n" +
                "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n" +
                "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n" +
                "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n" +
                "            ELSE null\n" +
                "        END\n" +
                "            as tipoAdmissao_label " +
                " from Aprov  R" +
                "         join Admissao ad on ad.id = R.id " +
                "         join Ato at on R.idAto = at.id " +
                "         join Cargo C on R.idCargo = C.id " +
                "         join Servidor s on ad.idServidor = s.id ) select * from principal  ";
    }

    /**
     * count(1) returns exactly one row, so ct is 0 for a remessa without aproveitamentos.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with rein as (select count(1) ct from Aproveitamento f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from rein  ";
    }


}
