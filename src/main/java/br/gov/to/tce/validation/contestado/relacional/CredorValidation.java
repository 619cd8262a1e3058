/*
 * Validates a creditor in three independent checks (identifier, registration number, country),
 * each adding its own error to the inherited message list before the inherited model validation
 * runs; getCredorGenerico supplies the exemption for generic identifiers.
 */
package br.gov.to.tce.validation.contestado.relacional;

import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.relacional.Credor;
import br.gov.to.tce.util.Cnpj;
import br.gov.to.tce.util.Cpf;
import br.gov.to.tce.util.Validate;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.Arrays;

public class CredorValidation extends Validation<Credor> {

    @Override
    public void validate(Credor objeto) throws ValidationException {

        super.setModel(objeto);

        //Validando idCredor ...
        if (!getCredorGenerico(objeto.getIdCredor())
                && !"00000000000000".equalsIgnoreCase(objeto.getIdCredor())
                && !"00000000000".equalsIgnoreCase(objeto.getIdCredor())
                && objeto.getIdCredor().length() != 30
                && ((objeto.getIdCredor().length() == 11 && !Cpf.isCPF(objeto.getIdCredor())) || (objeto.getIdCredor().length() == 14 && !Cnpj.isCNPJ(objeto.getIdCredor())))) {

            super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                    "O campo 'idCredor' deve ser igual um CPF ou CNPJ Válido. Valor encontrado no arquivo XML: idCredor =  '" + objeto.getIdCredor() + "'."));
        }

        //Validando numero Registro ...
        if ((objeto.getAtuacaoProfissional() >= 1 && objeto.getAtuacaoProfissional() <= 13) && Validate.isNullOrEmpty(objeto.getNumeroRegistro())) {
            super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                    "O campo 'Número do Registro' é obrigatório nos tipos de atuação 01 a 13. Valor encontrado no arquivo XML: numeroRegistro =  '" + objeto.getNumeroRegistro() + "'."));
        }

        //Validando Pais ...
        if (!Arrays.stream(Credor.listaPais).anyMatch(o -> o.equalsIgnoreCase(objeto.getPais()))) {
            super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                    "O campo 'País' deve seguir o padrão estabelecido no layout. Valor encontrado no arquivo XML: pais =  '" + objeto.getPais() + "'."));
        }

        super.validateModel();
    }

    /**
     * True only for exactly nine characters whose first two are letters (either case) and last
     * seven are digits; e.g. "ab1234567" qualifies, while "AB123456" or "A11234567" does not.
     */
    public boolean getCredorGenerico(String id) {

        if (id == null || id.isEmpty() || id.length() != 9) {
            return false;
        }

        if (!(id.substring(0,2).toUpperCase().matches("[A-Z]*") && id.substring(2,9).toUpperCase().matches("[0-9]*"))) {
            return false;
        }

        return true;
    }

}
