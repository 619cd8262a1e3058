/*
 * Gives CastorFile entities the generic Repository operations, exposing list and remove under the
 * names lista and remover; the constructors only decide where the EntityManager comes from.
 */
package br.gov.to.tce.repository;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.CastorFile;
import br.gov.to.tce.validation.ValidationException;

import java.util.List;

import javax.persistence.EntityManager;

public class CastorFileRepository extends Repository<CastorFile> {

	/**
	 * Builds its EntityManager from a new SicapFactory instance.
	 */
	public CastorFileRepository() {
		super(new SicapFactory().getEntityManager(), CastorFile.class);
	}

	public CastorFileRepository(boolean noEntityManager) {
		super(noEntityManager, CastorFile.class);
	}

	public CastorFileRepository(EntityManager em) {
		super(em, CastorFile.class);
	}

	public List<CastorFile> lista() throws ApplicationException {
		return super.list();
	}

	public void remover(CastorFile t) throws ApplicationException {
		super.remove(t);
	}

	/**
	 * Manual run: sets the system and the per-record transaction mode before building the
	 * repository, then saves one CastorFile; validation and application errors are only printed.
	 */
	public static void main(String[] args) {
		try {
			SicapFactory.setSistema(SicapFactory.Sistema.SicapAp);
			SicapFactory.setModoTransaction(SicapFactory.ModoTransaction.PORREGISTRO);
			new CastorFileRepository().save(new CastorFile("dfgdfgdg"));
		} catch (ValidationException e1) {
			e1.printStackTrace();
		} catch (ApplicationException e) {
			e.printStackTrace();
		}
	}
}
