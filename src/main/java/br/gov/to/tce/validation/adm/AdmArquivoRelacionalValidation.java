/*
 * Empty validator for AdmArquivoRelacional; all behaviour comes from the generic Validation base.
 */
package br.gov.to.tce.validation.adm;

import br.gov.to.tce.model.adm.AdmArquivoRelacional;
import br.gov.to.tce.validation.Validation;

public class AdmArquivoRelacionalValidation extends Validation<AdmArquivoRelacional> {


}
