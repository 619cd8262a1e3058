/*
 * Builds the native SQL that a caller runs to list and to count the leave records (Licenca) of one
 * submission. Both static methods only return strings. The caller must bind the named parameters
 * remessa, exercicio and ug, which keep only Licenca rows whose chave appears in an InfoRemessa
 * row for that submission, year and managing unit. The extract then joins each row to its
 * Admissao, Ato and Servidor and turns numeric codes into display labels.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Licenca;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class LicencaRepository extends Repository<Licenca> {
	/**
	 * Opens its own EntityManager through a new SicapFactory. The second constructor takes one
	 * from the caller, so several repositories can share a persistence context.
	 */
	public LicencaRepository() {
		super(new SicapFactory().getEntityManager(),Licenca.class);
	}
	public LicencaRepository(EntityManager entityManager) {
		super(entityManager,Licenca.class);
	}
	/**
	 * The CTE Licenca1 picks the matching Licenca rows, and principal adds the joined columns.
	 * Codes outside the CASE lists come out as null: licencaMotivo 15 reads '15-Licença Prêmio',
	 * while 16 gives null. Remunerado 1 gives 'Sim' and 0 gives 'Não'. Dates use convert style
	 * 103, which SQL Server renders as dd/mm/yyyy. Because the joins are inner joins, a leave with
	 * no matching Admissao, Ato or Servidor is left out.
	 */
	public static String getQueryExtratoRemessa() {
		String sql = ""
		+ " with  Licenca1 as  "
		+ "(select u.* from Licenca u "
		+ "join  InfoRemessa i on  "
		+ "u.chave = i.chave and "
		+ " i.remessa=:remessa and i.exercicio =:exercicio  and "
		+ " i.idUnidadeGestora=:ug) "
		
		+ ",principal as (select  "	
		+ "ad.matriculaServidor as matriculaServidor,"
		+ "CASE\n"
		+ "            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n"
		+ "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n"
		+ "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n"
		+ "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n"
		+ "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n"
		+ "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n"
		+ "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n"
		+ "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n"
		+ "            ELSE null"
		+ "         END as tipoAdmissao,\n"
		+ "        s.nome as nomeServidor,\n        s.cpfServidor as cpfServidor, "
		+ "        at.numeroAto as numeroAto,"
		+ "        CASE "
		+ "            WHEN L.licencaMotivo = 1  THEN '1-Licença para tratamento de saúde'\n"
		+ "            WHEN L.licencaMotivo = 2  THEN '2-Licença maternidade'\n"
		+ "            WHEN L.licencaMotivo = 3  THEN '3-Licença por motivo de doença em pessoa da família'\n"
		+ "            WHEN L.licencaMotivo = 4  THEN '4-Licença por tutoria ou adoção'\n"
		+ "            WHEN L.licencaMotivo = 5  THEN '5-Licença por motivo de afastamento do cônjuge ou companheiro'\n"
		+ "            WHEN L.licencaMotivo = 6  THEN '6-Licença para o serviço militar'\n"
		+ "            WHEN L.licencaMotivo = 7  THEN '7-Licença para atividade política'\n"
		+ "            WHEN L.licencaMotivo = 8  THEN '8-Licença para capacitação' "
		+ "            WHEN L.licencaMotivo = 9  THEN '9-Licença para desempenho de mandato classista'\n"
		+ "            WHEN L.licencaMotivo = 10 THEN '10-Licença para servir a outro órgão ou entidade'\n"
		+ "            WHEN L.licencaMotivo = 11 THEN '11-Licença para exercer mandato eletivo'\n"
		+ "            WHEN L.licencaMotivo = 12 THEN '12-Licença para estudar no país ou no exterior'\n"
		+ "            WHEN L.licencaMotivo = 13 THEN '13-Licença para realizar missão oficial no exterior'\n"
		+ "            WHEN L.licencaMotivo = 14 THEN '14-Licença para tratar de interesses particulares'\n"
		+ "            WHEN L.licencaMotivo = 15 THEN '15-Licença Prêmio'\n"
		+ "            ELSE null\n"
		+ "        END\n"
		+ "            as licencaMotivo,"
		+ "convert(varchar, L.dataInicio  ,103)   as dataInicio ,"
		+ "  convert(varchar,  L.dataFim  ,103)  as dataFim,\n       CASE\n"
		+ "            WHEN L.remunerado = 1 THEN 'Sim'\n            WHEN L.remunerado = 0 THEN 'Não'\n"
		+ "            ELSE null\n"
		+ "        END\n            as remunerado "
		+ "    FROM Licenca1 L         join Admissao ad on ad.id = L.idAdmissao         join Ato at on L.idAto = at.id         join Servidor s on ad.idServidor = s.id) "
		+ "select * from principal  ";
		return sql;
	}	
	/**
	 * Returns one row with column ct, the number of Licenca rows joined to the submission's
	 * InfoRemessa rows. The count is taken before the extract's Admissao, Ato and Servidor joins,
	 * so it can exceed the extract's row count when those joins drop rows.
	 */
	public static String getQueryCountExtratoRemessa() {
		String sql = ""
		+ "with Licenca1 as "
		+ "(select count(1) ct from  Licenca l join "
		+ "  InfoRemessa i  "
		+ "on l.chave = i.chave and "
		+ "i.remessa=:remessa and i.exercicio =:exercicio  and "
		+ " i.idUnidadeGestora=:ug ) "
		+ "select ct from Licenca1 "
		+ " ";
		return sql;
	}
}
