/*
 * Validates a public-exam notice (Edital) once per record. Validation only runs while
 * RemessaAP.validarDados is set. The record is first registered with the base class through
 * setModel. Then a date-dependent rule may add an error to the base message list. Finally the base
 * validateModel runs, so that one list holds both the custom message and the generic ones.
 */
package br.gov.to.tce.validation.ap.concurso;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.concurso.Edital;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditalValidation extends Validation<Edital> {

    @Override
    public void validate(Edital edital) throws ValidationException {
        if (!RemessaAP.validarDados) {
            return;
        }

        // Registers the record before the custom rule runs, so the later validateModel call works
        // on this same edital.
        super.setModel(edital);

        // Holds the result of limit.compareTo(publication date), where 0 or less means the
        // required-field rule applies. It starts at 0, so a null publication date also enforces
        // the rule.
        int exercicioAntigo = 0;

        try {
            SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd");
            // The pattern and literal are fixed, so this parse gives midnight, 1 Jan 2016, in the
            // default time zone. The catch below only prints the trace and leaves exercicioAntigo
            // at 0.
            Date limiteExercicio = formato.parse("2016-01-01");
            System.out.println("Data limite: " + formato.format(limiteExercicio));
            if (edital.getDataPublicacao() != null) {
                System.out.println("Data exercicio : " + formato.format(edital.getDataPublicacao()));
                // Worked example: a publication on 2015-06-01 makes compareTo return 1, so the
                // rule is skipped. A publication on 2016-01-01 (at midnight) returns 0, and
                // 2017-03-10 returns -1; both enforce the rule.
                exercicioAntigo = limiteExercicio.compareTo(edital.getDataPublicacao());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Publicação a partir de 01/01/2016 exige os campos abaixo
        if (exercicioAntigo <= 0) {
            // A single message covers all five fields, whichever one is missing, and it is tagged
            // with the class's simple name plus ".xml".
            if (edital.getCnpjEmpresaOrganizadora() == null ||
                    edital.getDataInicioInscricoes() == null ||
                    edital.getDataFimInscricoes() == null ||
                    edital.getPrazoValidade() == null ||
                    edital.getVeiculoPublicacao() == null) {
                super.getListMessages().add(new Mensagem(edital.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Caso a data de publicação do edital seja superior a 01/01/2016, os campos 'CnpjEmpresaOrganizadora', 'dataInicioInscricoes', 'dataFimInscricoes', 'prazoValidade' e 'veiculoPublicacao' devem ser preenchidos"));
            }
        }

        super.validateModel();
    }

}
