/*
 * DesignacaoFuncao validation with no members of its own; everything comes from Validation.
 */
package br.gov.to.tce.validation.ap.pessoal;

import br.gov.to.tce.model.ap.pessoal.DesignacaoFuncao;
import br.gov.to.tce.validation.Validation;

public class DesignacaoFuncaoValidation extends Validation<DesignacaoFuncao> {

}
