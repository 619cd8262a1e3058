/*
 * Binds the generic Validation base to Mensagem, adding no behavior.
 */
package br.gov.to.tce.validation;

import br.gov.to.tce.model.Mensagem;

public class MensagemValidation extends Validation<Mensagem> {
}
