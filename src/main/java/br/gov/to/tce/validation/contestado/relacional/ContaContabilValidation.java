/*
 * Validates a chart-of-accounts entry: in qualifying periods, accounts with escrituracao "s"
 * starting with 21 or 22 must give dividaConsolidada as S or N, and those starting with 1, 21 or
 * 22 must give indicadorSuperavitFinanceiro as F, P or X. Each failed rule adds one error, then
 * the inherited model validation runs.
 */
package br.gov.to.tce.validation.contestado.relacional;

import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

public class ContaContabilValidation extends Validation<ContaContabil>  {

    @Override
    public void validate(ContaContabil objeto) throws ValidationException {

        super.setModel(objeto);
        String chave = super.getKey();

        // Rules apply to any year after 2019, or, for 2019 and earlier, when the remittance number
        // exceeds 10; e.g. year 2019 remittance 11 is checked, remittance 10 is not.
        if ((objeto.getChave().getExercicio() > 2019) || (objeto.getChave().getRemessa() > ((objeto.getChave().getExercicio() <= 2024) ? 10 : 9))) {

            //Validando DividaConsolidada ...
            if (objeto.getIdContaContabil() != null && "s".equalsIgnoreCase(objeto.getEscrituracao()) &&
                    (objeto.getIdContaContabil().startsWith("21") || objeto.getIdContaContabil().startsWith("22")) &&
                    (objeto.getDividaConsolidada() == null || (!"S".equalsIgnoreCase(objeto.getDividaConsolidada()) && !"N".equalsIgnoreCase(objeto.getDividaConsolidada())))) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Obrigatório para as contas analíticas iniciadas com 2.1 e 2.2." + chave));
            }

            //Validando indicadorSuperavitFinanceiro ...
            if (objeto.getIdContaContabil() != null && "s".equalsIgnoreCase(objeto.getEscrituracao()) &&
                    (objeto.getIdContaContabil().startsWith("1") || objeto.getIdContaContabil().startsWith("21") || objeto.getIdContaContabil().startsWith("22")) &&
                    (objeto.getIndicadorSuperavitFinanceiro() == null || (!"F".equalsIgnoreCase(objeto.getIndicadorSuperavitFinanceiro()) && !"P".equalsIgnoreCase(objeto.getIndicadorSuperavitFinanceiro()) &&
                            !"X".equalsIgnoreCase(objeto.getIndicadorSuperavitFinanceiro())))) {
                super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
                        "Obrigatório para as contas analíticas iniciadas com 1, 2.1 e 2.2." + chave));
            }
        }

        super.validateModel();
    }

}
