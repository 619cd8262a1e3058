/*
 * Checks a monthly withholding record: if it carries an accounting account whose id starts with
 * neither 1 nor 2, an RC2 error is queued, then the inherited model validation runs.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.Retencao;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class RetencaoValidation extends Validation<Retencao> {

    @Override
    public void validate(Retencao objeto) throws ValidationException {
        super.setModel(objeto);
        String chave = super.getKey();

        if (objeto.getContaContabil() != null) {
            // Only the leading character is tested, so ids such as "11" or "21" pass while "3"
            // fails.
            if (!objeto.getIdContaContabil().startsWith("1") && !objeto.getIdContaContabil().startsWith("2")) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "RC2 - A 'ContaContabil' deve existir no arquivo 'BalanceteVerificacao.xml', devendo começar com 1 ou 2 (conta encontrada: " + objeto.getIdContaContabil() + ")." + chave));
            }
        }
        validateModel();
    }
}
