/*
 * Servidor data access: a native-query check that lists the distinct CPFs of servidores sent by a
 * unidade gestora, and static SQL strings for the remessa extract of Servidor rows and for its row
 * count. The check returns rows only when that unidade gestora's id is also a cnpjRpps in
 * UnidadeGestoraRpps. The extract and count strings take the same named parameters :remessa,
 * :exercicio and :ug, so one set of bindings serves both. Both constructors pass Servidor.class to
 * Repository, and the no-argument one builds its EntityManager from a new SicapFactory.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Servidor;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class ServidorRepository extends Repository<Servidor> {

    /**
     * Each construction obtains an EntityManager from a new SicapFactory; use the other
     * constructor to share an EntityManager the caller already holds.
     */
    public ServidorRepository() {
        super(new SicapFactory().getEntityManager(), Servidor.class);
    }

    public ServidorRepository(EntityManager entityManager) {
        super(entityManager, Servidor.class);
    }

    /**
     * Lista os CPFs dos servidores da unidade gestora da remessa, quando ela for um RPPS.
     *
     * @param objeto remessa em processamento
     * @return CPFs encontrados, ou null em caso de erro
     */
    public List<Object[]> regraRppsAntigos(RemessaAP objeto) {
        // Filtering b.idUnidadeGestora twice makes the subquery a gate. If the remessa's unidade
        // gestora is not listed in UnidadeGestoraRpps, the result is empty. Otherwise every
        // distinct cpfServidor linked to it through InfoRemessa.chave is returned, across all its
        // remessas and not only the current one.
        Query query = getEntityManager().createNativeQuery(
                " select distinct o.cpfServidor "
                + "from Servidor o "
                + "join InfoRemessa b "
                + "on o.chave = b.chave "
                + "where  b.idUnidadeGestora = ?1  "
                + "and b.idUnidadeGestora in (select cnpjRpps from UnidadeGestoraRpps) ");
        // Positional parameter ?1 comes from the remessa's idUnidadeGestora; objeto.getRemessa()
        // is dereferenced before the try, so a null remessa throws instead of returning null.
        query.setParameter(1, objeto.getRemessa().getIdUnidadeGestora());
        try {
            return query.getResultList();
        } catch (Exception e) {
            // Any query failure is printed and turned into null, so callers must tell null (error)
            // apart from an empty list (no matching CPF).
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Servidor1 keeps Servidor rows whose chave matches an InfoRemessa for the given :remessa,
     * :exercicio and :ug, and principal turns coded columns into labels. For example, pcd 1 gives
     * 'sim', 2 gives 'não' and anything else gives 'outro'; escolaridade 4 gives 'Médio';
     * estadoCivil 5 gives 'Viúvo'. convert with style 103 renders the dates as dd/mm/yyyy text,
     * and the names after each as become the result column names.
     */
    public static String getQueryExtratoRemessa() {
        return "  with  " +
                "Servidor1 as (select  f.* from Servidor f join InfoRemessa i  on f.chave = i.chave  " +
                "and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n" +
                ",principal as (select s.cpfServidor as cpfServidor , s.nome as nomeServidor, s.rg as rg ,\n"
                + "    CASE\n"
                + "        WHEN s.pcd = 1 THEN 'sim'\n"
                + "        WHEN s.pcd = 2 THEN 'n\u00e3o'\n"
                + "        ELSE 'outro'\n"
                + "    END\n"
                + "     as pcd, rgExpedidor as rgExpedidor, carteiraTrabalho as carteiraTrabalho, numeroPisPasep as numeroPisPasep , carteiraTrabalhoSerie as carteiraTrabalhoSerie, tituloEleitorZona as tituloEleitor,  tituloEleitorSecao as tituloEleitorSecao, tituloEleitorUf as tituloEleitorUf , cnh as cnh , convert(varchar, dataNascimento,103)  as  dataNascimento, siglaPais as siglaPais, codigoMunicipio as  codigoMunicipio, distrito as distrito ,\n" +
                "\n"
                + "    CASE\n"
                + "        WHEN s.escolaridade = 1 THEN 'Analfabeto'\n"
                + "        WHEN s.escolaridade = 2 THEN 'Alfabetizado'\n"
                + "        WHEN s.escolaridade = 3 THEN 'Fundamental'\n"
                + "        WHEN s.escolaridade = 4 THEN 'M\u00e9dio'\n"
                + "        WHEN s.escolaridade = 5 THEN 'Superior'\n"
                + "        WHEN s.escolaridade = 6 THEN 'P\u00f3s Gradua\u00e7\u00e3o'\n"
                + "        WHEN s.escolaridade = 7 THEN 'Mestrado'\n"
                + "        WHEN s.escolaridade = 8 THEN 'Doutorado'\n"
                + "        WHEN s.escolaridade = 9 THEN 'P\u00f3s Doutorado'\n"
                + "        ELSE 'outro'     END      as escolaridade, \n"
                + "    CASE\n"
                + "        WHEN s.sexo = 'M' THEN 'masculino'\n"
                + "        WHEN s.sexo = 'F' THEN 'Feminino'\n"
                + "        ELSE 'outro'\n"
                + "    END\n"
                + "     as sexo,     CASE         WHEN s.estadoCivil = 1 THEN 'Solteiro'         WHEN s.estadoCivil = 2 THEN 'Uni\u00e3o Est\u00e1vel'\n"
                + "        WHEN s.estadoCivil = 3 THEN 'Casado'\n"
                + "        WHEN s.estadoCivil = 4 THEN 'Divorciado'\n"
                + "        WHEN s.estadoCivil = 5 THEN 'Vi\u00favo'\n"
                + "        ELSE 'outro'\n"
                + "    END\n"
                + "     as estadoCivil, cpfConjuge as cpfConjuge, convert(varchar, dataNascimentoConjuge,103)   as dataNascimentoConjuge, cpfMae as cpfMae, nomeMae as nomeMae, convert(varchar, dataNascimentoMae,103)  as dataNascimentoMae\n" +
                "from Servidor1 S) " +
                "select * from principal  ";
    }

    /**
     * Counts the same Servidor-InfoRemessa join that Servidor1 selects, with the same three named
     * parameters, so ct equals the extract's row count for one set of values.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with Serv as (select count(1) ct from Servidor f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from Serv  ";

    }


}
