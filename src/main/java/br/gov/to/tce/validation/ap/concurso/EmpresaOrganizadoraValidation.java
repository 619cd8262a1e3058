/*
 * Binds the generic Validation base to EmpresaOrganizadora and adds no members of its own.
 */
package br.gov.to.tce.validation.ap.concurso;

import br.gov.to.tce.model.ap.concurso.EmpresaOrganizadora;
import br.gov.to.tce.validation.Validation;

public class EmpresaOrganizadoraValidation extends Validation<EmpresaOrganizadora> {



}
