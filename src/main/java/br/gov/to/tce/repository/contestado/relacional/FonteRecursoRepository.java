/*
 * Binds the generic Repository to FonteRecurso, giving it an entity manager from a new
 * SicapFactory created for each instance.
 */
package br.gov.to.tce.repository.contestado.relacional;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;
import br.gov.to.tce.repository.Repository;

public class FonteRecursoRepository extends Repository<FonteRecurso> {

	public FonteRecursoRepository() {
		super(new SicapFactory().getEntityManager(), FonteRecurso.class);
	}
}
