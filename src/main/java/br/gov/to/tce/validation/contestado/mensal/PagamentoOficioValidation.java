/*
 * Validates one PagamentoOficio: binds it as the model and checks the process number only when its
 * date's year is after 2019. Model validation runs last.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.contestado.mensal.PagamentoOficio;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

/**
 * Classe de validação do Model PagamentoOficio
 */
public class PagamentoOficioValidation extends Validation<PagamentoOficio> {

    @Override
    public void validate(PagamentoOficio objeto) throws ValidationException {
        setModel(objeto);
        if(objeto.getData().toLocalDate().getYear()>2019){
            validarNumeroProcesso(objeto.getNumeroProcesso());
        }
        validateModel();
    }
}
