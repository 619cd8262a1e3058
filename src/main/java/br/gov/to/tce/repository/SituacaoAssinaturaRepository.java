/*
 * Lists who signed a remessa, giving the name, cargo, CPF and signing date for the active
 * InfoRemessa of a unit and exercicio. getDados runs one native query across two databases. It
 * maps each row by column position through the two private converters, which turn unexpected
 * values into an empty string or null rather than failing.
 */
package br.gov.to.tce.repository;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.SituacaoAssinatura;

import com.google.gson.Gson;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.ws.rs.core.Response;

public class SituacaoAssinaturaRepository extends Repository<SituacaoAssinatura> {

	public SituacaoAssinaturaRepository() {
		super(new SicapFactory().getEntityManager(), SituacaoAssinatura.class);
	}

	public SituacaoAssinaturaRepository(EntityManager entityManager) {
		super(entityManager, SituacaoAssinatura.class);
	}

	public List<SituacaoAssinatura> getDados(String cnpj, Integer exercicio, Integer remessa) throws ApplicationException {
		
		
		// Uses the repository's EntityManager and closes it after a successful read.
		EntityManager em = getEntityManager();
		
		StringBuffer sql = new StringBuffer();
		

		sql.append("SELECT ");
		sql.append("\tp.nome, ca.nome AS cargo, p.cpf, ass.dataAssinatura ");
		sql.append("FROM ");
		sql.append("\tCadun.dbo.Cargo AS ca INNER JOIN ");
		sql.append("    AutenticacaoAssinatura.dbo.Assinatura AS ass INNER JOIN ");
		sql.append("    Cadun.dbo.vwPessoa AS p ON ass.Usuario = p.cpf INNER JOIN ");
		// The first branch reads InfoRemessa and AdmAssinatura from the default dbo schema and
		// matches on remessa; the second reads them from sicap_contabil_novo and matches on
		// bimestre, so the third parameter fills either role.
		sql.append("    dbo.InfoRemessa ir INNER JOIN ");
		sql.append("    dbo.AdmAssinatura ON ir.chave = dbo.AdmAssinatura.chave ON ass.OID = dbo.AdmAssinatura.idAssinatura ON ca.Codigo = dbo.AdmAssinatura.idCargo ");
		sql.append("WHERE  ");
		sql.append("\t(ir.idUnidadeGestora = ?1) AND ");
		sql.append("\t(ir.exercicio = ?2 ) AND ");
		sql.append("\t(ir.remessa = ?3 ) AND ");
		sql.append("\t(ir.status = 1) ");
		// Grouping by all four output columns drops repeated rows within each branch, and union
		// drops rows present in both; the final result is ordered by cargo name descending.
		sql.append("GROUP BY ca.nome, p.nome, p.cpf, ass.dataAssinatura ");
		sql.append("union  ");
		sql.append("SELECT ");
		sql.append("\t p.nome, ca.nome AS cargo, p.cpf, ass.DataAssinatura ");
		sql.append("FROM ");
		sql.append("\tCadun.dbo.Cargo AS ca INNER JOIN ");
		sql.append("    AutenticacaoAssinatura.dbo.Assinatura AS ass INNER JOIN ");
		sql.append("    Cadun.dbo.vwPessoa AS p ON ass.Usuario = p.cpf INNER JOIN ");
		sql.append("    sicap_contabil_novo.dbo.InfoRemessa ir INNER JOIN ");
		sql.append("    sicap_contabil_novo.dbo.AdmAssinatura assin ON ir.chave = assin.chave ON \t\t\tass.OID = assin.idAssinatura ON ca.Codigo = assin.idCargo ");
		sql.append("WHERE (ir.idUnidadeGestora = ?1) AND (ir.exercicio = ?2 ) AND (ir.bimestre = ?3 ) AND (ir.status = 1) ");
		sql.append("GROUP BY ca.nome, p.nome, p.cpf, ass.dataAssinatura ");
		sql.append("ORDER BY cargo DESC ");
		
		// The query is built outside the try, so a failure here propagates as it is rather than as
		// an ApplicationException.
		Query query = em.createNativeQuery(sql.toString());

		query.setParameter("1", cnpj);
		query.setParameter("2", exercicio);
		query.setParameter("3", remessa);
		
		List<Object[]> list=null;
		List<SituacaoAssinatura> listaSituacao = new ArrayList<SituacaoAssinatura>();
		
		try {
			list = query.getResultList();
			
			// Columns 0 to 3 are nome, cargo, cpf and dataAssinatura, in select order.
			for (Object[] objects : list) {
				SituacaoAssinatura sa = new SituacaoAssinatura();
				sa.setNome(convertToString(objects[0]));
				sa.setCargo(convertToString(objects[1]));
				sa.setCpf(convertToString(objects[2]));
				sa.setDataAssinatura(convertToLocalDateTime(objects[3]));
				listaSituacao.add(sa);
			}
			
			em.close();
	
			return listaSituacao;
		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException("Erro ao realizar a consulta.", Response.Status.NO_CONTENT);
		}
	}

	/**
	 * A String is returned as it is and null stays null; any other type fails the cast and becomes
	 * "".
	 */
	private String convertToString(Object obj) {
		try {
			return (String)obj;
		} catch (Exception e) {
			return "";
		}

	}
	
	/**
	 * Expects text like 2020-03-15 14:05:09.1234567, with a seven-digit fraction; null, a
	 * non-String value or any other layout gives null.
	 */
	private LocalDateTime convertToLocalDateTime(Object obj) {
		try {
			String str = (String)obj;

			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.nnnnnnn");
			LocalDateTime dateTime = LocalDateTime.parse(str, formatter);
			
			return dateTime;
		} catch (Exception e) {
			
			return null;
		}

	}

	/**
	 * Manual run for one sample unit, exercicio 2020 and remessa 1, printing the list and then
	 * each item as JSON through Gson.
	 */
	public static void main(String[] args) {
		SituacaoAssinaturaRepository repo = new SituacaoAssinaturaRepository();
		try {
			List<SituacaoAssinatura> list = repo.getDados("00495571000144", 2020, 1);
			System.out.println(list);
			Gson gson = new Gson();
			for(SituacaoAssinatura situacaoAssinatura : list) {
				System.out.println(gson.toJson(situacaoAssinatura));
			}
		} catch (ApplicationException e) {
			e.printStackTrace();
		}
	}
}
