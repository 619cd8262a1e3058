/*
 * Binds the generic Validation base to UnidadeGestora, adding no behavior.
 */
package br.gov.to.tce.validation;

import br.gov.to.tce.model.UnidadeGestora;

public class UnidadeGestoraValidation extends Validation<UnidadeGestora> {
}
