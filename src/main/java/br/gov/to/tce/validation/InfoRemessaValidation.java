/*
 * Binds the generic Validation base to InfoRemessa, adding no behavior.
 */
package br.gov.to.tce.validation;

import br.gov.to.tce.model.InfoRemessa;

public class InfoRemessaValidation extends Validation<InfoRemessa> {
}
