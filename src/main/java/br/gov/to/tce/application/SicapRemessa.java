/*
 * Subclasses supply salvarRemessa, validar and both zerarDados overloads. ImportThread sets the
 * queue entry, builds an instance, calls zerarDados and then salvarRemessa, and finally reads
 * getRemessa and getErros. Building any instance makes it the target of setAvisos, so warnings
 * always go to the most recently built remessa.
 */
package br.gov.to.tce.application;

import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.adm.AdmFilaRecebimento;
import br.gov.to.tce.model.adm.AdmRegra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JProgressBar;

/**
 * Base of RemessaAP and RemessaContabil: the state of the remessa being loaded and validated.
 * The static members are reached by class name from the repositories and the validations
 * (through Repository.getPKGRemessa()), so they describe the remessa of the running load.
 */
public abstract class SicapRemessa {

    public static boolean validarDados = false;
    public static String arquivoAtual;
    public static InfoRemessa infoRemessa;
    public static String idUnidadeGestora;
    public static boolean First = false;

    /**
     * Never cleared here, so it keeps the last entry set until setFilaRecebimento is called again.
     */
    private static AdmFilaRecebimento filaRecebimento;
    // The remessa whose load is running: per-record warnings (setAvisos) go to its messages.
    private static SicapRemessa atual;

    /**
     * Set by subclasses during the load; null after salvarRemessa means no InfoRemessa was loaded,
     * which ImportThread treats as a failure.
     */
    protected InfoRemessa remessa;
    /**
     * Returned by reference from getErros, so callers see messages added later; setErros only
     * appends to it.
     */
    private final List<Mensagem> erros = new ArrayList<>();

    /**
     * Starts as ERRO; no code here changes it.
     */
    public Mensagem.Tipo mensagem = Mensagem.Tipo.ERRO;
    public AdmRegra regraAtual;
    public int remessaAtual;

    public String currentPkg;
    public String filePath;
    public String caminho;
    public boolean insertRelacional;
    public boolean aviso;
    public Object validationController;
    public JProgressBar progressBar;
    public JProgressBar progressBarDetalhado;

    // Simple name of each file already loaded -> its model class; handed to every later lerXML.
    public HashMap<String, String> relacionais = new HashMap<>();
    public List<String> classesRepository = new ArrayList<>();
    public List<String> naoDelete = new ArrayList<>();
    public List<String> arquivoDesnecessarios = new ArrayList<>();
    // Presets for reinsertion mode; empty means the lists are computed.
    public List<String> arquivosMensais = new ArrayList<>();
    public List<String> arquivosRelacionais = new ArrayList<>();

    /**
     * Every new instance replaces the earlier one as atual.
     */
    protected SicapRemessa() {
        atual = this;
    }

    public abstract void salvarRemessa(String caminho, int exercicio, int remessa, JProgressBar progressBar, JProgressBar progressBarDetalhado) throws Exception;

    public abstract void validar();

    public abstract void zerarDados(InfoRemessa remessa);

    public abstract void zerarDados(InfoRemessa remessa, int numeroLock);

    public static boolean isValidarDados() {
        return validarDados;
    }

    public static InfoRemessa getInfoRemessa() {
        return infoRemessa;
    }

    public static AdmFilaRecebimento getFilaRecebimento() {
        return filaRecebimento;
    }

    /**
     * The import program hands in the queue entry whose remessa it is about to load.
     */
    public static void setFilaRecebimento(AdmFilaRecebimento fila) {
        filaRecebimento = fila;
    }

    public static void setAvisos(List<Mensagem> avisos) {
        // Warnings sent before any instance exists are dropped.
        if (atual != null) {
            atual.setErros(avisos);
        }
    }

    public InfoRemessa getRemessa() {
        return remessa;
    }

    public List<Mensagem> getErros() {
        return erros;
    }

    /**
     * Adds the messages of one file (a repository's listaErros) to those of the earlier files.
     */
    public void setErros(List<Mensagem> erros) {
        // A null list is ignored. A message already present by equals is not added again, e.g. the
        // same Mensagem reported by two files appears once; order of first arrival is kept.
        if (erros != null) {
            erros.stream().filter(o -> !this.erros.contains(o)).forEach(this.erros::add);
        }
    }

    public void addRelacional(String clazz) {
        // Key is the simple name, value the qualified name, e.g. Edital with currentPkg
        // br.gov.to.tce.model.ap.concurso maps to br.gov.to.tce.model.ap.concurso.Edital. A
        // repeated name overwrites, and if currentPkg is still null the value begins with "null.".
        relacionais.put(clazz, currentPkg + "." + clazz);
    }
}
