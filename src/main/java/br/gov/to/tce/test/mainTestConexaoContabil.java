/*
 * Configures SicapFactory's static state first, since every repository reads it. It then drives
 * one RemessaContabil through all the folders, so its message list spans them.
 */
package br.gov.to.tce.test;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.repository.InfoRemessaRepository;

/**
 * Manual run that loads the Contábil remessa folders given as arguments, in order, into one
 * analyser database (the opening remessa first, so that the monthly ones find its relational
 * records), then prints the collected messages.
 */
public class mainTestConexaoContabil {

    public static void main(String[] args) {

        SicapFactory.setSistema(SicapFactory.Sistema.SicapContabilEstado);
        SicapFactory.modo(SicapFactory.ModoAplicacao.ANALISADOR);
        // PORLOTE makes the repository store each file in one transaction.
        SicapFactory.setModoTransaction(SicapFactory.ModoTransaction.PORLOTE);
        RemessaContabil.validarDados = true;

        RemessaContabil remessa = new RemessaContabil();

        for (String path : args) {
            try {
                InfoRemessaRepository infoRemessaRepository = new InfoRemessaRepository();
                // With persist false, this only parses InfoRemessa.xml; when that file is missing
                // the list is empty, get(0) throws, and the folder is skipped.
                InfoRemessa lida = infoRemessaRepository.lerXML(path, new InfoRemessa(), null, null, false).get(0);
                // A copy of this remessa already stored is cleared before it is loaded again.
                InfoRemessa infoRemessa = infoRemessaRepository.buscar(lida);
                if (infoRemessa != null) {
                    remessa.zerarDados(infoRemessa);
                }
                remessa.remessaAtual = lida.getRemessa();
                remessa.salvarRemessa(path, lida.getExercicio(), lida.getRemessa(), null, null);
            } catch (Exception e) {
                // A folder's failure is printed and the next folder is still processed.
                e.printStackTrace();
            }
        }

        remessa.getErros().forEach(o -> System.out.println(o.getTipo() + " " + o.getArquivo() + " --- " + o.getConteudo()));
    }
}
