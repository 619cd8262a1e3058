/*
 * Validates one Precatorio: runs model validation first, then checks the process number, but only
 * when a date is present and its year is after 2019. A null date skips that check.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.Precatorio;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

/**
 * Classe de validação do Model Precatorio
 */
public class PrecatorioValidation extends Validation<Precatorio> {

    @Override
    public void validate(Precatorio objeto) throws ValidationException {
        setModel(objeto);
        validateModel();
        if (objeto.getData() != null) {
            if (objeto.getData().toLocalDate().getYear() > 2019){
                validarNumeroProcesso(objeto.getNumeroProcesso());
            }
        }
    }

}
