/*
 * Ties Validation to FolhaItemESocial, so all of its behaviour comes from the inherited base.
 */
package br.gov.to.tce.validation.ap.estatico;

import br.gov.to.tce.model.ap.estatico.FolhaItemESocial;
import br.gov.to.tce.validation.Validation;

public class FolhaItemESocialValidation extends Validation<FolhaItemESocial> {
}
