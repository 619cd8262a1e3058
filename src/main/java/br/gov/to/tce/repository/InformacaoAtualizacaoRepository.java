/*
 * Reads the latest InformacaoAtualizacao records, newest first by data, through JPA. getDados runs
 * each query on a throwaway repository and then closes both that repository's EntityManager and
 * this instance's. Because the query never goes through this instance's em, one instance can serve
 * repeated calls, as main does.
 */
package br.gov.to.tce.repository;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.InformacaoAtualizacao;

import java.util.List;

import javax.persistence.EntityManager;
import javax.ws.rs.core.Response;

public class InformacaoAtualizacaoRepository extends Repository<InformacaoAtualizacao> {

	public InformacaoAtualizacaoRepository() {
		super(new SicapFactory().getEntityManager(), InformacaoAtualizacao.class);
	}

	public InformacaoAtualizacaoRepository(EntityManager entityManager) {
		super(entityManager, InformacaoAtualizacao.class);
	}

	/**
	 * The query runs on a new repository instance with its own EntityManager, closed afterwards,
	 * and then this instance's em, if still open, is closed. limite is passed to list. Any error
	 * becomes an ApplicationException with status NO_CONTENT.
	 */
	public List<InformacaoAtualizacao> getDados(int limite) throws ApplicationException {
		List<InformacaoAtualizacao> list = null;
		try {
			InformacaoAtualizacaoRepository repo = new InformacaoAtualizacaoRepository();
			try {
				list = repo.list("SELECT i FROM InformacaoAtualizacao i ORDER BY i.data DESC ", limite);
			} finally {
				// The finally closes the throwaway repository's EntityManager even when the query
				// fails.
				if(repo.em!=null && repo.em.isOpen()) repo.em.close();
			}
			// Reached only after a successful query; this instance's em plays no part in the query
			// itself.
			if(em!=null && em.isOpen()) em.close();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException("Erro ao realizar a consulta.", Response.Status.NO_CONTENT);
		}
	}

	/**
	 * Manual run: selects database 29 and then 48 through SicapFactory.dataBase, fetching one
	 * record after each switch, then makes two calls on a second repository without switching;
	 * errors are printed.
	 */
	public static void main(String[] args) {

		InformacaoAtualizacaoRepository repo = new InformacaoAtualizacaoRepository();
		try {
			SicapFactory.dataBase(29);
			List<InformacaoAtualizacao> lista = repo.getDados(1);
			for(InformacaoAtualizacao i : lista) {
				System.out.println(i.getData());
			}
			
			SicapFactory.dataBase(48);
			List<InformacaoAtualizacao> lista2 = repo.getDados(1);
			for(InformacaoAtualizacao i : lista2) {
				System.out.println(i.getDescricao());
			}
		} catch (ApplicationException e) {
			e.printStackTrace();
		}
		
		InformacaoAtualizacaoRepository repo2 = new InformacaoAtualizacaoRepository();
		try {
			List<InformacaoAtualizacao> lista = repo2.getDados(1);
			for(InformacaoAtualizacao i : lista) {
				System.out.println(i.getDescricao());
			}
			
			List<InformacaoAtualizacao> lista2 = repo2.getDados(1);
			for(InformacaoAtualizacao i : lista2) {
				System.out.println(i.getDescricao());
			}
		} catch (ApplicationException e) {
			e.printStackTrace();
		}

		
	}
}
