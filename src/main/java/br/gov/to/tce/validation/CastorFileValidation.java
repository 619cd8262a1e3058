/*
 * Binds the generic Validation base to CastorFile, adding no behavior.
 */
package br.gov.to.tce.validation;

import br.gov.to.tce.model.CastorFile;

public class CastorFileValidation extends Validation<CastorFile> {

}
