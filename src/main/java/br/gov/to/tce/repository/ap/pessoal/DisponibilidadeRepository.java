/*
 * Repository for Disponibilidade records, built like the other personnel repositories on the
 * generic Repository base. Its static methods give native SQL for one remessa, selected through
 * the bound parameters :remessa, :exercicio and :ug. The first lists each disponibilidade with
 * date, server, act and admission type. The second counts the rows.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Disponibilidade;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class DisponibilidadeRepository extends Repository<Disponibilidade> {

    public DisponibilidadeRepository() {
        super(new SicapFactory().getEntityManager(), Disponibilidade.class);
    }

    public DisponibilidadeRepository(EntityManager entityManager) {
        super(entityManager, Disponibilidade.class);
    }

    /**
     * The disponi block keeps only this remessa's rows. Admissao is joined on the shared id, and
     * the act comes from the record's own idAto. dataDisponibilidade is converted with style 103
     * into day/month/year text. tipoAdmissao 6 gives '6 - Estagiário', and any code outside 1 to 8
     * gives null.
     */
    public static String getQueryExtratoRemessa() {
        return "  with  disponi as (select  f.* from Disponibilidade f join InfoRemessa i  on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n" +
                ",principal as (select  convert(varchar, D.dataDisponibilidade,103) as dataDisponibilidade ,\n" +
                "        ad.matriculaServidor,\n" +
                "        s.nome as nome_servidor,\n" +
                "        s.cpfServidor,\n" +
                "        at.numeroAto as numero_ato,\n" +
                "CASE\n" +
                "            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n" +
                "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n" +
                "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n" +
                "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n" +
                "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n" +
                "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n" +
                "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n" +
                "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n" +
                "            ELSE null\n" +
                "        END as tipoAdmissao_label  from disponi D join Admissao ad on ad.id = D.id" +
                "        join Ato at on D.idAto = at.id " +
                "        join Servidor s on ad.idServidor = s.id ) select * from principal  ";
    }

    /**
     * count(1) always returns one row, so ct is 0 for a remessa without disponibilidade records.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with disponi as (select count(1) ct from Disponibilidade f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from disponi  ";
    }

}
