/*
 * Repository for Admissao (admission) records, built on the generic Repository base with either
 * its own SicapFactory EntityManager or one supplied by the caller. One instance query checks
 * whether an admission already exists for a server registration, act and management unit. Two
 * static methods return native SQL text for another component to run, and both need the named
 * parameters :remessa, :exercicio and :ug bound. The extract query lists the admissions of one
 * remessa with coded fields turned into readable labels. The count query returns how many
 * admission rows that remessa holds.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Admissao;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class AdmissaoRepository extends Repository<Admissao> {

    /**
     * Each no-argument instance gets a fresh EntityManager from a new SicapFactory, so it shares
     * no persistence context with other repositories.
     */
    public AdmissaoRepository() {
        super(new SicapFactory().getEntityManager(), Admissao.class);
    }

    /**
     * Pass the same EntityManager to several repositories when their work must run in one
     * persistence context or transaction.
     */
    public AdmissaoRepository(EntityManager entityManager) {
        super(entityManager, Admissao.class);
    }

    /**
     * Returns one Object[] row per match, holding matriculaServidor, numeroAto, tipoAto and
     * codigoCargo, even though the list is typed as Admissao.
     */
    public List<Admissao> verificarExisteAdmissao(String matricula, String numeroAto, Integer tipoAto, String codigoCargo, String unidadeGestora) {
        // The positional parameters ?1 to ?4 are bound below in the order registration, act
        // number, act type, management unit, and must stay matched to this SQL. The InfoRemessa
        // join on chave ties each admission to the unit that sent it.
        Query query = this.getEntityManager().createNativeQuery("select a.matriculaServidor, b.numeroAto, b.tipoAto, c.codigoCargo from Admissao a \t\tjoin Ato b on a.idAto = b.id \t\tjoin Cargo c on a.idCargo = c.id \t\tjoin InfoRemessa info on info.chave = a.chave where a.matriculaServidor = ?1 and b.numeroAto = ?2  and b.tipoAto = ?3 and info.idUnidadeGestora = ?4");
        query.setParameter(1, matricula);
        query.setParameter(2, numeroAto);
        query.setParameter(3, tipoAto);
        query.setParameter(4, unidadeGestora);

        // A failing query is printed and null is returned, so callers must handle null as well as
        // an empty list.
        try {
            return query.getResultList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The outer with clause first narrows Admissao to the rows whose InfoRemessa matches :remessa,
     * :exercicio and :ug. The principal block then joins Ato, Cargo, Servidor and Lotacao and
     * turns codes into text: tipoAdmissao 3 becomes 'Contratado', 0 or 1 flags become 'Não' or
     * 'Sim', and any unlisted code becomes null. Dates use SQL Server convert style 103, giving
     * day/month/year text. The joins are inner joins, so an admission without a matching act,
     * cargo, server or lotação is left out.
     */
    public static String getQueryExtratoRemessa() {
        return "  with  adm as  (select  observacao,cnpjRppsRequisitado,cnpjOrgaoOrigemCedido,contratoMotivo,contratoValor,dataExercicio,dataFim,dataInicio, dataPosse,numeroInscricao,numeroEdital,matriculaServidor,idLotacao,idServidor,idCargo,idAto,tipoAdmissao,prorrogacaoContrato,contratoSuspenso,efetivoEmpregoPublico, formaEmpregoPublico,previdenciaRequisitado from Admissao f join InfoRemessa i  on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)" +
                " , principal as (select CASE\n" +
                "        WHEN a.tipoAdmissao = 8 THEN 'Requisitado'\n" +
                "        WHEN a.tipoAdmissao = 7 THEN 'Estabilizado'\n" +
                "        WHEN a.tipoAdmissao = 6 THEN 'Estagiário'\n" +
                "        WHEN a.tipoAdmissao = 5 THEN 'Eletivo'\n" +
                "        WHEN a.tipoAdmissao = 4 THEN 'Contratado Por Processo Seletivo'\n" +
                "        WHEN a.tipoAdmissao = 3 THEN 'Contratado'\n" +
                "        WHEN a.tipoAdmissao = 2 THEN 'Comissionado'\n" +
                "        WHEN a.tipoAdmissao = 1 THEN 'efetivo'\n" +
                "        ELSE null\n" +
                "    END\n" +
                "     as tipoAdmisao, a.matriculaServidor as matriculaServidor ,s.nome as nomeservidor,s.cpfServidor as cpfServidor, l.codigoLotacao as codigoLotacao,numeroEdital as numeroEdital,numeroInscricao  as numeroInscricao, c.codigoCargo as codigoCargo,at.numeroAto as numeroAto ,\n" +
                "        CASE\n" +
                "            WHEN a.prorrogacaoContrato = 0 THEN 'Não'\n" +
                "            WHEN a.prorrogacaoContrato = 1 THEN 'Sim'\n" +
                "            ELSE null\n" +
                "        END      as prorrogacaoContrato,\n" +
                "       CASE\n" +
                "        WHEN a.contratoSuspenso = 0 THEN 'Não'\n" +
                "        WHEN a.contratoSuspenso = 1 THEN 'Sim'\n" +
                "        ELSE null\n" +
                "    END\n" +
                "     as contratoSuspenso, convert(varchar, dataPosse,103)  as dataPosse,  convert(varchar, dataExercicio,103)  as dataExercicio, convert(varchar, dataInicio,103)  as dataInicio, convert(varchar, dataFim,103)  as dataFim,contratoValor as contratoValor,contratoMotivo as contratoMotivo,cnpjOrgaoOrigemCedido as cnpjOrgaoOrigemCedido,\n" +
                "\n" +
                "    CASE\n" +
                "        WHEN a.efetivoEmpregoPublico = 1 THEN 'Sim'\n" +
                "        WHEN a.efetivoEmpregoPublico = 0 THEN 'Não'\n" +
                "        ELSE null\n" +
                "    END\n" +
                "     as efetivoEmpregoPublico,\n" +
                "    CASE\n" +
                "        WHEN a.formaEmpregoPublico = 1 THEN 'Servidor efetivo Federal com afastamento do cargo'\n" +
                "        WHEN a.formaEmpregoPublico = 2 THEN 'Servidor efetivo Federal com acumulação de cargo'\n" +
                "        WHEN a.formaEmpregoPublico = 3 THEN 'Servidor efetivo Estadual com afastamento do cargo'\n" +
                "        WHEN a.formaEmpregoPublico = 4 THEN 'Servidor efetivo Estadual com acumulação de cargo'\n" +
                "        WHEN a.formaEmpregoPublico = 5 THEN 'Servidor efetivo Municipal com afastamento do cargo'\n" +
                "        WHEN a.formaEmpregoPublico = 6 THEN 'Servidor efetivo Municipal com acumulação de cargo'\n" +
                "        ELSE null\n" +
                "    END      as formaEmpregoPublico,\n" +
                "    CASE\n" +
                "        WHEN a.previdenciaRequisitado = 1 THEN 'Requisitado Vinculado a RPPS'" +
                "        WHEN a.previdenciaRequisitado = 2 THEN 'Requisitado Vinculado a RGPS'" +
                "        ELSE null\n" +
                "    END\n" +
                "     as previdenciaRequisitado,cnpjRppsRequisitado as cnpjRppsRequisitado,observacao as observacao from  adm a\n" +
                "    join Ato at on a.idAto = at.id\n" +
                "    join Cargo c on a.idCargo = c.id\n" +
                "    join Servidor s on a.idServidor = s.id\n" +
                "    join Lotacao l on a.idLotacao = l.id) select * from principal  ";
    }

    /**
     * count(1) always yields one row, so a remessa with no admissions returns ct = 0 rather than
     * an empty result. It counts before the extract's extra joins, so it can exceed the extract's
     * row count.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with fol as (select count(1) ct from Admissao f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from fol  ";
    }

}
