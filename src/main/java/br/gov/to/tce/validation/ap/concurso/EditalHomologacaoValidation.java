/*
 * Empty validator for EditalHomologacao; every check it runs comes from the generic Validation
 * base.
 */
package br.gov.to.tce.validation.ap.concurso;

import br.gov.to.tce.model.ap.concurso.EditalHomologacao;
import br.gov.to.tce.validation.Validation;

public class EditalHomologacaoValidation extends Validation<EditalHomologacao> {

}
