/*
 * Repository for Municipio entities, with one constructor for each of the base Repository's setup
 * forms. lista and remover hand off to the inherited list and remove and pass on their
 * ApplicationException.
 */
package br.gov.to.tce.repository.ap.estatico;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.estatico.Municipio;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;

public class MunicipioRepository extends Repository<Municipio> {

	public MunicipioRepository() {
		super(new SicapFactory().getEntityManager(), Municipio.class);
	}
	
	/**
	 * Passes the flag to the matching Repository constructor instead of creating an EntityManager
	 * here.
	 */
	public MunicipioRepository(boolean noEntityManager) {
		super(noEntityManager, Municipio.class);
	}
	
	public MunicipioRepository(EntityManager em) {
		super(em, Municipio.class);
	}
	
	public List<Municipio> lista() throws ApplicationException {
		return this.list();
	}
	
	public void remover(Municipio t) throws ApplicationException{
		this.remove(t);
	}
}
