/*
 * Runs one SicapAp remessa load from the command line: it sets the SicapFactory modes, picks a
 * folder of XML files, wipes any earlier load of the same remessa, saves the folder again and
 * prints the collected errors.
 */
package br.gov.to.tce.test;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.ap.relacional.Lei;
import br.gov.to.tce.repository.InfoRemessaRepository;
import br.gov.to.tce.util.JavassistUtils;

import java.io.File;
import java.util.List;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Transient;

public class mainTestConexaoAP {

    private static EntityManagerFactory factory;

    static {
        // Runs at class load, before main configures SicapFactory, so Lei loses its Transient
        // annotation before any persistence code sees the class.
        JavassistUtils.removeAnnotationFromClass(Lei.class, Transient.class);
    }

    public static void main(String[] args) {


        // Set before any repository is built, since the repositories shown take their entity
        // manager from SicapFactory in their constructors.
        SicapFactory.setSistema(SicapFactory.Sistema.SicapAp);
        SicapFactory.modo(SicapFactory.ModoAplicacao.ANALISADORAP);
        SicapFactory.setModoTransaction(SicapFactory.ModoTransaction.PORLOTE);
        SicapFactory.setModoDebug(true);
        RemessaAP.validarDados = true;

        RemessaAP remessa = new RemessaAP();

        // Fallback folder; the checks below replace it with the first existing folder in the order
        // listed.
        String path = "C:\\Users\\usuario1\\Downloads\\ap_02_2021\\";

        if (new File("D:\\SicapFramework\\").exists()) {
            path = "D:\\SicapFramework\\";
        } else if (new File("C:\\Users\\usuario1\\Downloads\\1REMESSA").exists()) {
            path = "C:\\Users\\usuario1\\Downloads\\1REMESSA\\";
        } else if (new File("C:\\Users\\usuario2\\Documents\\Projetos\\sicapapmanager\\").exists()) {
            path = "C:\\Users\\usuario2\\Documents\\Projetos\\sicapapmanager\\";
        }
        // The folder given as first argument overrides whichever folder the checks above selected.
        path = args.length > 0 ? args[0] : path;
        try {
            InfoRemessaRepository infoRemessaRepository = new InfoRemessaRepository();
            // Only the first InfoRemessa read from the folder is looked up in the database; an
            // empty list skips the cleanup.
            List<InfoRemessa> list = infoRemessaRepository.lerXML(path, new InfoRemessa(), null, null, false);
            // Without InfoRemessa.xml salvarRemessa reports it as a message.
            InfoRemessa infoRemessa = list.isEmpty() ? null : infoRemessaRepository.buscar(list.get(0));
            if (infoRemessa != null) {
                // An already stored remessa is wiped first so the load below starts from empty
                // data.
                remessa.zerarDados(infoRemessa);
                // zerarDados keeps the InfoRemessa row, which buscar would find again on the next run.
                infoRemessaRepository.dropSchema(infoRemessa.getChave());
            }
            // remessaAtual is assigned before salvarRemessa processes the selected folder.
            remessa.remessaAtual = 1;
            remessa.salvarRemessa(path, 2021, 1, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the save threw, since the errors are read after the catch; each line is
        // the file name, " --- ", then the content.
        remessa.getErros().forEach(o -> System.out.println(o.getArquivo() + " --- " + o.getConteudo()));

        SicapFactory.setModoDebug(true);
    }
}
