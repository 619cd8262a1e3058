/*
 * Repository for Desligamento (separation) records on the generic Repository base. Its static
 * methods return native SQL for the remessa chosen by :remessa, :exercicio and :ug. The extract
 * labels the separation type and the act type and shows the server's details. The count returns
 * how many separation rows that remessa holds.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Desligamento;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class DesligamentoRepository extends Repository<Desligamento> {

    public DesligamentoRepository() {
        super(new SicapFactory().getEntityManager(), Desligamento.class);
    }

    public DesligamentoRepository(EntityManager entityManager) {
        super(entityManager, Desligamento.class);
    }

    /**
     * Unlike the sibling extracts, this one reaches Admissao through D.idAdmissao, and it takes
     * the act from the admission's idAto rather than from the separation record. tipoDesligamento
     * maps 1 to 8 to text, for example 5 gives 'Rescisão de contrato', and any other code gives
     * null. The tipoAto CASE ends in ELSE 'outro', so code 99 and every unlisted code both give
     * 'outro' and that column is never null. dataDesligamento is day/month/year text.
     */
    public static String getQueryExtratoRemessa() {
        return "  with  Deslig as (select u.* from Desligamento u join  InfoRemessa i on  u.chave = i.chave and  i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n" +
                ", principal as (select  CASE\n" +
                "            WHEN d.tipoDesligamento = 1 THEN 'Exonerado'\n" +
                "            WHEN d.tipoDesligamento = 2 THEN 'Aposentadoria'\n" +
                "            WHEN d.tipoDesligamento = 3 THEN 'Posse em outro cargo'\n" +
                "            WHEN d.tipoDesligamento = 4 THEN 'Falecimento'\n" +
                "            WHEN d.tipoDesligamento = 5 THEN 'Rescisão de contrato'\n" +
                "            WHEN d.tipoDesligamento = 6 THEN 'Demissão'\n" +
                "            WHEN d.tipoDesligamento = 7 THEN 'Reserva/Reforma'\n" +
                "            WHEN d.tipoDesligamento = 8 THEN 'Disponibilidade'\n" +
                "            ELSE null\n" +
                "        END\n" +
                "     as tipoDesligamento, convert(varchar, D.dataDesligamento ,103)   as dataDesligamento ,\n" +
                "       ad.matriculaServidor as matriculaServidor ,\n" +
                "       s.nome  as nomeServidor,\n" +
                "       s.cpfServidor as cpfServidor,\n" +
                "       at.numeroAto as numeroAto, \n" +
                "        CASE\n" +
                "        WHEN at.tipoAto = 1 THEN 'lei'\n" +
                "        WHEN at.tipoAto = 2 THEN 'Decreto'\n" +
                "        WHEN at.tipoAto = 3 THEN 'Decreto legislativo'\n" +
                "        WHEN at.tipoAto = 4 THEN 'Portaria'\n" +
                "        WHEN at.tipoAto = 5 THEN 'Resolu\ufffd\ufffdo'\n" +
                "        WHEN at.tipoAto = 6 THEN 'Circular'\n" +
                "        WHEN at.tipoAto = 7 THEN 'Despacho'\n" +
                "        WHEN at.tipoAto = 8 THEN 'Processo'\n" +
                "        WHEN at.tipoAto = 9 THEN 'Sem ato'\n" +
                "        WHEN at.tipoAto = 10 THEN 'Ato'\n" +
                "        WHEN at.tipoAto = 11 THEN 'Contrato'\n" +
                "        WHEN at.tipoAto = 12 THEN 'Emenda Constitucional'\n" +
                "        WHEN at.tipoAto = 99 THEN 'outro'\n" +
                "        ELSE 'outro'" +
                "    END\n" +
                "     as tipoAto \n" +
                "FROM Deslig D" +
                "     join Admissao ad on ad.id = D.idAdmissao\n" +
                "    join Ato at on ad.idAto = at.id" +
                "     join Servidor s on ad.idServidor = s.id) select * from principal  ";
    }

    /**
     * Returns a single ct row, which is 0 when the remessa has no separations.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with deslig as (select count(1) ct from  Desligamento l join   InfoRemessa i  on l.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from deslig  ";
    }

}
