/*
 * FolhaItem data access: two validation queries over payroll items, plus static SQL for the
 * remessa extract of FolhaItem rows and its count. verificaDescontoPrevidenciario runs from
 * FolhaPagamento through Admissao and Servidor to the item and its eSocial code, for the remessa
 * being processed. verificaDescontoIrrf checks whether an item code of a unidade gestora is linked
 * to eSocial code 9203. Both methods return null on failure and a list otherwise. The static
 * strings use the named parameters :remessa, :exercicio and :ug.
 */
package br.gov.to.tce.repository.ap.relacional;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.ap.relacional.FolhaItem;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Contém as regras das folha itens
 */
public class FolhaItemRepository extends Repository<FolhaItem> {

    public FolhaItemRepository() {
        super(new SicapFactory().getEntityManager(), FolhaItem.class);
    }

    public FolhaItemRepository(EntityManager entityManager) {
        super(entityManager, FolhaItem.class);
    }

    /**
     * Lista os itens de desconto previdenciário (eSocial 9201) com valor, mas sem alíquota ou base.
     *
     * @param objeto remessa em processamento
     * @return CPF do servidor, código e descrição do item, ou null em caso de erro
     */
    public List<Object[]> verificaDescontoPrevidenciario(RemessaAP objeto) {
        // The joins run from FolhaPagamento to Admissao (idAdmissao), then to Servidor
        // (idServidor) for the CPF, and to the FolhaItem (idFolhaItem) whose FolhaItemESocial code
        // must be the string '9201'. The remessa filter applies to the FolhaItem's chave, so
        // payments are found through the items declared in that remessa. A row qualifies when
        // valor > 0 and the aliquota or the base is null. For example, valor 150.00 with a null
        // base is listed, while valor 0 never is. distinct leaves one row per servidor and item.
        Query query = getEntityManager().createNativeQuery(
                "select distinct s.cpfServidor, fi.codigoFolhaItem, fi.descricao "
                        + "from FolhaPagamento fp "
                        + "join 	Admissao a on a.id = fp.idAdmissao "
                        + "inner join 	Servidor s on s.id = a.idServidor "
                        + "inner join 	FolhaItem fi on fp.idFolhaItem = fi.id "
                        + "inner join 	FolhaItemESocial fie on fi.idFolhaItemESocial = fie.id and "
                        + "		fie.codigoFolhaItemESocial = '9201' "
                        + "inner join 	InfoRemessa i on fi.chave = i.chave  "
                        + "where  i.idUnidadeGestora = ?1 and "
                        + "	i.exercicio = ?2"
                        + " AND i.remessa = ?3"
                        + " AND (fp.AliquotaDescontoPrevidenciario is null or fp.BaseDescontoPrevidenciario is null) and fp.valor > 0 ");
        // Parameters ?1 to ?3 take the unidade gestora, exercicio and remessa number of the
        // remessa being processed; getRemessa() is dereferenced before the try, so a null remessa
        // throws instead of returning null.
        query.setParameter(1, objeto.getRemessa().getIdUnidadeGestora());
        query.setParameter(2, objeto.getRemessa().getExercicio());
        query.setParameter(3, objeto.getRemessa().getRemessa());
        try {
            return query.getResultList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Busca o item de folha com o código informado que seja de desconto de IRRF (eSocial 9203).
     *
     * @param codigoFolhaItem código do item de folha
     * @param infoRemessa remessa com a unidade gestora
     * @return itens encontrados, ou null em caso de erro
     */
    public List<FolhaItem> verificaDescontoIrrf(String codigoFolhaItem, InfoRemessa infoRemessa) {
        // Returns the FolhaItem entities whose codigoFolhaItem equals the argument, whose eSocial
        // code is '9203', and whose chave belongs to any InfoRemessa of the unidade gestora, with
        // no restriction on remessa or exercicio. An empty list means the code is not such an item
        // for that unidade gestora, and a code declared in several remessas can produce several
        // rows.
        Query query = getEntityManager().createNativeQuery(
                "select fi.* from FolhaItem fi " +
                        "inner join FolhaItemESocial fie  on fi.idFolhaItemESocial = fie.id and " +
                        "fie.codigoFolhaItemESocial = '9203' and fi.codigoFolhaItem = ?1  " +
                        "inner join InfoRemessa i on fi.chave = i.chave and " +
                        "i.idUnidadeGestora = ?2", FolhaItem.class);
        query.setParameter(1, codigoFolhaItem);
        // Only infoRemessa's idUnidadeGestora is used; a null infoRemessa throws here, outside the
        // try.
        query.setParameter(2, infoRemessa.getIdUnidadeGestora());

        try {
            return query.getResultList();
        } catch (Exception e) {
            // Errors are printed and reported as null, which callers must check before treating
            // the result as an empty list.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * folItem restricts FolhaItem to the remessa. principal inner-joins FolhaItemESocial, so an
     * item without a matching eSocial row is left out of the extract. Each incide flag becomes
     * 'incide' for 1, 'nao incide' for 0, and 'nao inside' for any other value, including null.
     * The eSocial code and its descricao, aliased folhaESosial, are added beside the item's own
     * columns.
     */
    public static String getQueryExtratoRemessa() {
        return "  " +
                "with  " +
                "folItem as (select  f.* from FolhaItem f join InfoRemessa i  on f.chave = i.chave " +
                " and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n" +
                ",principal as (select   fi.codigoFolhaItem as codigoFolhaItem,\n" +
                "                fi.descricao as descricao,\n" +
                "                case\n" +
                "                    when incideIRRF = 1 then 'incide'\n" +
                "                    when incideIRRF = 0 then 'nao incide'\n" +
                "                    else 'nao inside'\n" +
                "                 end as incideIRRF,\n" +
                "                case\n" +
                "                    when incidePrevidenciaGeral = 1 then 'incide'\n" +
                "                    when incidePrevidenciaGeral = 0 then 'nao incide'\n" +
                "                    else 'nao inside'\n" +
                "                 end as incidePrevidenciaGeral,\n" +
                "                case\n" +
                "                    when incidePrevidenciaRPPS = 1 then 'incide'\n" +
                "                    when incidePrevidenciaRPPS = 0 then 'nao incide'\n" +
                "                    else 'nao inside'\n" +
                "                 end as incidePrevidenciaRPPS,\n" +
                "\n" +
                "                idFolhaItemESocial as idFolhaItemESocial,\n" +
                "                motivoFolhaSemRemuneracao as motivoFolhaSemRemuneracao,\n" +
                "                fie.codigoFolhaItemESocial as codigoFolhaItemESocial,\n" +
                "                fie.descricao as folhaESosial  from folItem fi" +
                "     join FolhaItemESocial fie on fi.idFolhaItemESocial = fie.id ) select * from principal  ";
    }

    /**
     * Counts the folItem rows without the FolhaItemESocial join, so ct exceeds the extract's rows
     * when some item lacks a matching eSocial entry.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with folItem as (select count(1) ct from FolhaItem f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from folItem  ";
    }
}
