/*
 * Cargo data access that defines no query methods of its own, only two static SQL strings: the
 * remessa extract of Cargo rows and their count, for the named parameters :remessa, :exercicio and
 * :ug. The extract joins each Cargo to its Lei to show numeroLei and replaces coded columns with
 * readable labels. The constructors pass Cargo.class to Repository, and the no-argument one
 * creates its EntityManager from a new SicapFactory.
 */
package br.gov.to.tce.repository.ap.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.relacional.Cargo;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class CargoRepository extends Repository<Cargo> {


    public CargoRepository() {
        super(new SicapFactory().getEntityManager(), Cargo.class);
    }

    public CargoRepository(EntityManager entityManager) {
        super(entityManager, Cargo.class);
    }


    /**
     * Cargo1 keeps the Cargo rows of the chosen remessa. principal inner-joins Lei on idLei, so a
     * Cargo whose idLei has no matching Lei row is dropped from the extract. Each CASE maps a code
     * to a label, with 'outro' as the fallback: regimeJuridico 2 gives 'Celetista', vinculoCargo 3
     * gives 'Comissionado', natureza 9 gives 'Outros' while an unlisted natureza such as 4 gives
     * 'outro', and jornadaSemanal 4 gives '40hrs'. The vinculoCargo label is returned under the
     * alias vinculoCago.
     */
    public static String getQueryExtratoRemessa() {
        return "  " +
                "with  " +
                "Cargo1 as (select  f.* from Cargo f join InfoRemessa i  on f.chave = i.chave " +
                " and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug) " +
                ", principal as (SELECT  c.codigoCargo as  codigoCargo  ,  l.numeroLei  as numeroLei , " +
                " nomeCargo as nomeCargo, idCargoNome as idCargoNome , atribuicaoCargo as atribuicaoCargo ,\n"
                + "       CASE\n"
                + "        WHEN c.regimeJuridico = 1 THEN 'Estatutario'\n"
                + "        WHEN c.regimeJuridico = 2 THEN 'Celetista'\n"
                + "        WHEN c.regimeJuridico = 3 THEN 'Pol\u00edtico'\n"
                + "        WHEN c.regimeJuridico = 4 THEN 'Regime Especial'\n"
                + "        WHEN c.regimeJuridico = 5 THEN 'Estagiario'\n"
                + "        ELSE 'outro'\n"
                + "    END\n"
                + "     as regimeJuridico,\n"
                + "\n"
                + "       CASE\n"
                + "        WHEN c.vinculoCargo = 1 THEN 'Efetivo'\n"
                + "        WHEN c.vinculoCargo = 2 THEN 'Contratado'\n"
                + "        WHEN c.vinculoCargo = 3 THEN 'Comissionado'\n"
                + "        WHEN c.vinculoCargo = 4 THEN 'Eletivo'\n"
                + "        ELSE 'outro'\n"
                + "    END      as vinculoCago , quantidadeVagas as quantidadeVagas ,\n"
                + "       CASE\n"
                + "        WHEN c.natureza = 1 THEN 'Superior / T\u00e9cnico'\n"
                + "        WHEN c.natureza = 2 THEN 'Profissional da sa\u00fade'\n"
                + "        WHEN c.natureza = 3 THEN 'Professores'\n"
                + "        WHEN c.natureza = 9 THEN 'Outros'\n"
                + "        ELSE 'outro'    END\n"
                + "     as natureza,\n"
                + "    vencimentoInicial as vencimentoInicial,\n"
                + "\n"
                + "       CASE\n"
                + "        WHEN c.escolaridade = 1 THEN 'Analfabeto'\n"
                + "        WHEN c.escolaridade = 2 THEN 'Alfabetizado'\n"
                + "        WHEN c.escolaridade = 3 THEN 'Fundamental'\n"
                + "        WHEN c.escolaridade = 4 THEN 'M\u00e9dio'\n"
                + "        WHEN c.escolaridade = 5 THEN 'Superior'\n"
                + "        WHEN c.escolaridade = 6 THEN 'P\u00f3s Gradua\u00e7\u00e3o'\n"
                + "        WHEN c.escolaridade = 7 THEN 'Mestrado'\n"
                + "        WHEN c.escolaridade = 8 THEN 'Doutorado'\n"
                + "        WHEN c.escolaridade = 9 THEN 'P\u00f3s Doutorado'\n"
                + "        ELSE 'outro'     END\n"
                + "     as escolaridade,\n"
                + "       CASE\n"
                + "        WHEN c.classe = 1 THEN 'civil'\n"
                + "        WHEN c.classe = 2 THEN 'militar'\n"
                + "        ELSE 'outro'\n"
                + "    END\n"
                + "     as classe,\n"
                + "       CASE\n"
                + "        WHEN c.jornadaSemanal = 1 THEN '20hrs'\n"
                + "        WHEN c.jornadaSemanal = 2 THEN '30hrs'\n"
                + "        WHEN c.jornadaSemanal = 3 THEN '35hrs'\n"
                + "        WHEN c.jornadaSemanal = 4 THEN '40hrs'\n"
                + "        WHEN c.jornadaSemanal = 5 THEN '60hrs'\n"
                + "        WHEN c.jornadaSemanal = 6 THEN '88hrs'\n"
                + "        WHEN c.jornadaSemanal = 9 THEN '99hrs'\n"
                + "        ELSE 'outro'     END\n"
                + "     as jornadaSemanal FROM Cargo1 c\n"

                + "join Lei l on c.idLei = l.id ) select * from principal ";
    }

    /**
     * Counts the remessa's Cargo rows without the Lei join, so ct can exceed the extract's row
     * count when some Cargo has no matching Lei.
     */
    public static String getQueryCountExtratoRemessa() {
        return "with fol as (select count(1) ct from Cargo f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from fol  ";
    }
}
