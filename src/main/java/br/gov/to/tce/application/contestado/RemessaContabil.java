/*
 * Loads one accounting remittance in stages: first the InfoRemessa file, then the relational files
 * when the remittance number calls for them, then the monthly or budget files, then validation.
 * Every file is read by a repository class found by name via reflection, built from currentPkg
 * (with "model" replaced by "repository") plus the file name and "Repository", through its lerXML
 * method. Inherited fields such as currentPkg, arquivoAtual, remessa, remessaAtual and
 * validarDados are shared state, so currentPkg must point at the right package before each salvar.
 * It can also delete a remittance's data by calling dropSchema with its key on each repository.
 * For exercicio up to 2024 the remittance thresholds are 1, 13 and 15; for later years they are 0,
 * 12 and 14.
 */
package br.gov.to.tce.application.contestado;

import javax.swing.JProgressBar;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.application.SicapRemessa;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.Empenho;
import br.gov.to.tce.repository.InfoRemessaRepository;
import br.gov.to.tce.repository.MensagemRepository;
import br.gov.to.tce.repository.Repository;
import br.gov.to.tce.repository.contestado.relacional.PublicacaoRepository;
import br.gov.to.tce.util.Envio;
import br.gov.to.tce.util.JayReflection;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.Label;

public class RemessaContabil extends SicapRemessa {

    /**
     * Arrays.asList() with no arguments gives an empty fixed-size list, so calling add on it
     * throws UnsupportedOperationException.
     */
    public static final List<String> arquivosObrigatorios = Arrays.asList();
    public static List<Empenho> listaEmpenhoAnulados = new ArrayList<>();

    public static List<String> getArquivoObrigatorio() {
        return arquivosObrigatorios;
    }

    /**
     * The validation object is a new Label when progressBar is given and null otherwise. After
     * loading, if validarDados and aviso are set and errors exist, each error is downgraded to
     * AVISO with a note appended to its text; an error with null text gets "".
     */
    public void salvarRemessa(String caminho, int exercicio, int remessa, JProgressBar progressBar, JProgressBar progressBarDetalhado) throws Exception {
        salvarRemessaContabil(caminho, exercicio, remessa, progressBar == null ? null : new Label(),
                progressBar, progressBarDetalhado);
        if (validarDados && aviso && getErros() != null && getErros().size() > 0) {
            getErros().forEach(o -> {
                o.setTipo(Mensagem.Tipo.AVISO);
                o.setConteudo(o.getConteudo() != null ? o.getConteudo() + " - Validação de Remessa Anterior. " : "");
            });
        }

    }

    public void salvarRemessaContabil(String caminho, int exercicio, int remessa, Object validation, JProgressBar progressBar, JProgressBar progressBarDetalhado) throws Exception {
        validationController = validation;

        // The progress bars are stored only when a detailed bar is passed; otherwise the earlier
        // values stay.
        if (progressBarDetalhado != null) {
            progressBarDetalhado.setVisible(true);
            this.progressBarDetalhado = progressBarDetalhado;
            this.progressBar = progressBar;
        }

        currentPkg = "br.gov.to.tce.model";
        filePath = caminho;

        insertRelacional = false;
        // The current mode is kept so that it can be restored at the setModoTransaction(modo) call
        // below, after InfoRemessa has been read one record at a time.
        SicapFactory.ModoTransaction modo = SicapFactory.getModoTransaction();
        if (!SicapFactory.isModoReInsercao()) {
            SicapRemessa.arquivoAtual = "InfoRemessa";
            if (modo.equals(SicapFactory.ModoTransaction.PORREGISTRO) == false) {//salvarRemessa sempre deve salvar por registro
                modo = SicapFactory.getModoTransaction();
                SicapFactory.setModoTransaction(SicapFactory.ModoTransaction.PORREGISTRO);
            }
            // With currentPkg "br.gov.to.tce.model" this resolves to
            // br.gov.to.tce.repository.InfoRemessaRepository. An empty or null result ends the
            // whole load before any other file is read.
            List<Object> li = salvar(caminho, arquivoAtual);

            if (li == null || li.size() == 0) {
                return;
            }
            this.remessa = (InfoRemessa) li.get(0);
            idUnidadeGestora = this.remessa.getIdUnidadeGestora();

        }
        SicapFactory.setModoTransaction(modo);
        SicapRemessa.infoRemessa = this.remessa;

        Repository.setRemessaContabil(this);
        // In import mode the relational file names are only passed to addRelacional, not read.
        // Example: exercicio 2025 with remessa 13 is above 12, so only ContaContabil and
        // FonteRecurso are used.
        if (SicapFactory.isModoImport()) {
            currentPkg = "br.gov.to.tce.model.contestado.relacional";
            List<String> relacionais = remessa <= (getRemessa().getExercicio() <= 2024 ? 13 : 12) ?
                    getArquivosRelacionais(exercicio, remessa, true) : new ArrayList<String>(Arrays.asList("ContaContabil", "FonteRecurso"));
            relacionais.forEach(arquivo -> addRelacional(arquivo));
        }

        this.caminho = caminho;
        // Relational files are read only for remessa 1 or 15 (up to 2024) or 0 or 14 (later
        // years).
        if (remessa == (getRemessa().getExercicio() <= 2024 ? 1 : 0) ||  remessa == (getRemessa().getExercicio() <= 2024 ? 15 : 14)) {
            inserirRelacionais(exercicio, remessa);
        }

        // Example: remessa 1 in 2024 uses the orcamentario package, while remessa 1 in 2025 uses
        // mensal.
        currentPkg = remessa > (getRemessa().getExercicio() <= 2024 ? 1 : 0) ? "br.gov.to.tce.model.contestado.mensal" : "br.gov.to.tce.model.contestado.orcamentario";

        // This list is chosen by the inherited remessaAtual, not by the remessa parameter; above
        // the threshold only BalanceteVerificacao and ContaCorrente are kept.
        List<String> bimestraisNecessarios = remessaAtual <= (getRemessa().getExercicio() <= 2024 ? 13 : 12) ?
                new ArrayList<String>(Arrays.asList("ContaCorrente", "Empenho", "EmpenhoResto", "EmpenhoMovimento", "EmpenhoTransferencia", "Liquidacao"
                        , "LiquidacaoResto", "LiquidacaoComprovante", "Pagamento", "PagamentoFinanceiro", "PagamentoOficio", "ContaDisponibilidade", "DecretoAlteracaoOrcamentaria", "BalanceteVerificacao", "BalanceteReceita"))
                : new ArrayList<String>(Arrays.asList("BalanceteVerificacao", "ContaCorrente"));

        bimestraisNecessarios = bimestraisNecessarios.stream().distinct().collect(Collectors.toList());

        for (String clazz : getArquivosMensal(remessa > (getRemessa().getExercicio() <= 2024 ? 1 : 0), exercicio, remessa)) {

            arquivoAtual = clazz;

            // For monthly remittances, EmpenhoResto and LiquidacaoResto are read by the Empenho
            // and Liquidacao repositories, while arquivoAtual keeps the original name.
            if (remessa > (getRemessa().getExercicio() <= 2024 ? 1 : 0)) {
                if (clazz.toLowerCase().contains("empenhoresto")) {
                    clazz = "Empenho";
                }
                if (clazz.toLowerCase().contains("liquidacaoresto")) {
                    clazz = "Liquidacao";
                }
            }

            boolean executa = false;
            // Every file is read in import mode, for remessa 1, when the loaded InfoRemessa number
            // equals remessaAtual, or when its queue entry is a reprocessing; otherwise only names
            // in bimestraisNecessarios are read, compared without regard to case.
            if (SicapFactory.isModoImport() || remessa == 1 || (this.remessa != null && this.remessa.getRemessa() == remessaAtual)
                    || (this.remessa.getAdmFilaRecebimento() != null && this.remessa.getAdmFilaRecebimento().isReprocessamento())) {
                executa = true;
            } else {
                String finalClazz = clazz;
                if (bimestraisNecessarios.stream().anyMatch(o -> o.equalsIgnoreCase(finalClazz.toLowerCase()))) {
                    executa = true;
                }
            }
            currentPkg = remessa > (getRemessa().getExercicio() <= 2024 ? 1 : 0) ? "br.gov.to.tce.model.contestado.mensal" : "br.gov.to.tce.model.contestado.orcamentario";
            if (executa) {
                salvar(caminho, clazz);
            }
        }
        // Validation runs once, after every file has been read.
        validar();
        if (progressBarDetalhado != null) {
            progressBarDetalhado.setVisible(false);
        }

    }

    /**
     * A null file name means every relational file for the remittance.
     */
    public void inserirRelacionais(int exercicio, int remessa) throws Exception {
        inserirRelacionais(exercicio, remessa, null);
    }

    public void inserirRelacionais(int exercicio, int remessa, String arquivo) throws Exception {
        currentPkg = "br.gov.to.tce.model.contestado.relacional";
        // This list matters only for the "Credor" check below; the loop itself always uses
        // getArquivosRelacionais when no single file is given.
        List<String> relacionais = remessa <= (getRemessa().getExercicio() <= 2024 ? 13 : 12)?getArquivosRelacionais(exercicio, remessa, true) : new ArrayList<String>(Arrays.asList("ContaContabil", "FonteRecurso"));
        for (String clazz : arquivo == null ? getArquivosRelacionais(exercicio, remessa, true) : Arrays.asList(arquivo)) {
            arquivoAtual = clazz;
            // Files in naoDelete are never read here.
            if (!naoDelete.contains(clazz)) {
                SicapRemessa.arquivoAtual = clazz;

                // A file is read when any one of these holds: an early remittance (up to 2 for
                // 2024 or earlier, up to 1 later), Credor in the list, the First flag, the last
                // remittance number (15 or 14), reprocessing, or the loaded remittance equals
                // remessaAtual.
                if (remessa <= (getRemessa().getExercicio() <= 2024 ? 2 : 1) || (relacionais.contains("Credor") ||
                        SicapRemessa.First || remessa == (getRemessa().getExercicio() <= 2024 ? 15 : 14) || (this.remessa.getAdmFilaRecebimento() != null && this.remessa.getAdmFilaRecebimento().isReprocessamento())
                        || (this.remessa != null && this.remessa.getRemessa() == remessaAtual))) {
                    String caminho = this.caminho;
                    // When one file is requested for another remittance, the "<unit
                    // id><barra><loaded number>" part of the path is rewritten. For example, if
                    // Envio.barra is "/", ".../123/5" becomes ".../123/3" when remessa 3 is
                    // requested.
                    if (arquivo != null && !caminho.endsWith(Envio.barra + remessa)) {
                        caminho = caminho.replace(this.remessa.getIdUnidadeGestora() + Envio.barra + this.remessa.getRemessa(),
                                this.remessa.getIdUnidadeGestora() + Envio.barra + remessa);
                    }
                    salvar(caminho, clazz);
                    // Each file read is also passed to addRelacional.
                    addRelacional(clazz);
                }
            }
        }
    }

    private List<String> getArquivosMensal(boolean mensal, int exercicio, int remessa) {
        // In reinsertion mode a non-empty preset list takes priority over the lists from
        // Validation.
        if (SicapFactory.isModoReInsercao() && arquivosMensais != null && arquivosMensais.size() > 0) {
            return arquivosMensais;
        }
        return mensal ?
                Validation.getDemaisArquivos(exercicio, remessa) : Validation.getOrcamento(exercicio, remessa);
    }

    private List<String> getArquivosRelacionais(int exercicio, int remessa, boolean insert) {
        // The preset relational list is used only when the preset monthly list is also non-empty.
        if (SicapFactory.isModoReInsercao() && arquivosRelacionais != null && arquivosRelacionais.size() > 0 && arquivosMensais != null && arquivosMensais.size() > 0) {
            return arquivosRelacionais;
        }
        return Validation.getRelacionais(exercicio, remessa, insert);
    }

    public void validar() {
        if (validarDados) {
            ValidaRemessaValidation.validate(this);
        }
    }

    private List<Object> salvar(String caminho, String clazz) throws Exception {

        // Example: currentPkg "br.gov.to.tce.model.contestado.mensal" with clazz "Empenho" gives
        // br.gov.to.tce.repository.contestado.mensal.EmpenhoRepository.
        Object object = JayReflection.newInstance(currentPkg.replace("model", "repository") + "." + clazz + "Repository");
        if (progressBarDetalhado != null) {
            JayReflection.setObject(object, "jProgressBar", progressBarDetalhado);
        }
        // If the loaded remittance is the current one and an error with id -24 is already
        // recorded, validation is turned off and nothing is read; for InfoRemessa this empty list
        // stops salvarRemessaContabil.
        if (remessa != null && remessaAtual == remessa.getRemessa() && getErros().stream()
                .anyMatch(erro -> erro.getId() != null && erro.getId() == -24)) {
            validarDados = false;
            return new ArrayList<>();
        }

        // The repository gets the file path, the InfoRemessa, the relational map and the
        // validation controller.
        List<Object> li = (List<Object>) JayReflection.executeMethod(
                object, "lerXML", Arrays.asList(String.class, InfoRemessa.class, HashMap.class, Object.class), caminho, remessa, relacionais, validationController);

        {
            String arquivoOriginal = SicapRemessa.arquivoAtual;
            // arquivoAtual carries the record count only while setErros runs, then it is restored,
            // so later steps see the plain file name.
            SicapRemessa.arquivoAtual += "(" + li.size() + " registros)";
            // The error list is replaced by the repository's listaErros after each file.
            setErros((List<Mensagem>) JayReflection.getObject(object, "listaErros"));
            SicapRemessa.arquivoAtual = arquivoOriginal;
        }

        return li;
    }

    /**
     * A null remittance or a missing or empty key is only logged; only a non-empty key leads to
     * deletion.
     */
    public void zerarDados(InfoRemessa remessaAtual, int numeroLock) {
        if (remessaAtual == null) {
            br.gov.to.tce.util.Envio.salvarLogFila("logFila", " Remessa ja esta limpa ou não existe ao tentar usar ZerarDados");
            System.out.println("Remessa ja esta limpa ou não existe ao tentar usar ZerarDados:");
        } else if (remessaAtual.getChave() != null && !remessaAtual.getChave().isEmpty()) {
            limpar(remessaAtual, numeroLock);
        } else {
            br.gov.to.tce.util.Envio.salvarLogFila("logFila", " Chave invalida para limpar dados da remessa.");
            System.out.println("Chave invalida para limpar dados da remessa.");
        }
    }

    /**
     * Deletes the remittance's data in this order: the monthly or budget files, the relational
     * files except InfoRemessa, the messages, and last the InfoRemessa itself when allowed. Any
     * failure is rethrown as a RuntimeException that carries only the message.
     */
    private void limpar(InfoRemessa remessaAtual, int numeroLock) {
        Object total = 0;
        br.gov.to.tce.util.Envio.salvarLogFila("logFila", String.valueOf(numeroLock),
                " Dados da Remessa--->" + remessaAtual.getExercicio() + "/" + remessaAtual.getRemessa());

        try {
            if (remessaAtual != null) {
                // Any remittance number other than 1 (up to 2024) or 0 (later) is treated as
                // monthly, using != rather than the > used when loading.
                for (String arquivo : getArquivosMensal(remessaAtual.getRemessa() != (remessaAtual.getExercicio() <= 2024 ? 1 : 0), remessaAtual.getExercicio(), remessaAtual.getRemessa())) {

                    // The name is matched as lower case, but only "Resto" with a capital R is
                    // removed; for example EmpenhoResto is deleted through EmpenhoRepository.
                    if (arquivo.toLowerCase().endsWith("resto")) {
                        arquivo = arquivo.replace("Resto", "");
                    }
                    if (!naoDelete.contains(arquivo)) {

                        // total still holds the previous file's count at this point, so the
                        // "Limpando" line reports the earlier file's number.
                        br.gov.to.tce.util.Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                        total = JayReflection.executeMethod("br.gov.to.tce.repository.contestado."
                                        + ((remessaAtual.getRemessa() != (remessaAtual.getExercicio() <= 2024 ? 1 : 0)) ? "mensal" : "orcamentario")
                                        + "." + arquivo + "Repository",
                                "dropSchema", Arrays.asList(String.class), remessaAtual.getChave());
                        br.gov.to.tce.util.Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Deletados--->" + arquivo + "-> qtd:" + total);
                    }
                }
                // insert is false here, unlike the loading path.
                List<String> relacionais = getArquivosRelacionais(remessaAtual.getExercicio(), remessaAtual.getRemessa(), false);
                if (relacionais != null && relacionais.size() > 0) {
                    for (String arquivo : relacionais.stream().filter(o -> !o.equalsIgnoreCase("inforemessa")).collect(Collectors.toList())) {
                        if (!naoDelete.contains(arquivo)) {
                            br.gov.to.tce.util.Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                            total = JayReflection.executeMethod("br.gov.to.tce.repository.contestado.relacional." + arquivo + "Repository",
                                    "dropSchema", Arrays.asList(String.class), remessaAtual.getChave());
                            br.gov.to.tce.util.Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Deletados--->" + arquivo + "-> qtd:" + total);
                        }
                    }
                }
                total = new MensagemRepository().dropSchema(remessaAtual.getChave());
                br.gov.to.tce.util.Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->Mensagem-> qtd:" + total);
                // && binds tighter than ||. Outside reinsertion, InfoRemessa is deleted when there
                // is no queue entry and the mode is ANALISADOR, or when there is a queue entry
                // that is not a reprocessing.
                if (!SicapFactory.isModoReInsercao() &&
                        (remessaAtual.getAdmFilaRecebimento() == null && SicapFactory.modo() == SicapFactory.ModoAplicacao.ANALISADOR
                                || remessaAtual.getAdmFilaRecebimento() != null && !remessaAtual.getAdmFilaRecebimento().isReprocessamento())) {
                    total = new InfoRemessaRepository().dropSchema(remessaAtual.getChave());
                    br.gov.to.tce.util.Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->InfoRemessa-> qtd:" + total);
                } else {
                    br.gov.to.tce.util.Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " InfoRemessa não sera apagada (Modo de ReInsercao) ");

                }
            } else {
                br.gov.to.tce.util.Envio.salvarLogFila("logFila", " Remessa ja esta limpa ou não existe ao tentar usar ZerarDados!");
                System.out.println("Remessa ja esta limpa ou não existe ao tentar usar ZerarDados!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e.getMessage());
        }
    }

    public void zerarDados(InfoRemessa remessaAtual) {
        if (remessaAtual == null) {
            br.gov.to.tce.util.Envio.salvarLogFila("logFila", " Remessa ja esta limpa ou não existe ao tentar usar ZerarDados");
            System.out.println("Remessa ja esta limpa ou não existe ao tentar usar ZerarDados:");
        } else if (remessaAtual.getChave() != null && !remessaAtual.getChave().isEmpty()) {
            limpar(remessaAtual);
        } else {
            br.gov.to.tce.util.Envio.salvarLogFila("logFila", " Chave invalida para limpar dados da remessa.");
            System.out.println("Chave invalida para limpar dados da remessa.");
        }
    }

    private void limpar(InfoRemessa remessaAtual) {
        // Lock number 0 is written to the log.
        limpar(remessaAtual, 0);
    }

    /**
     * Returns dropSchema's result in import mode and -1 in any other mode.
     */
    public int zerarPublicacao(String chave) {
        if (SicapFactory.isModoImport()) {
            PublicacaoRepository repository = new PublicacaoRepository();
            return repository.dropSchema(chave);
        }
        return -1;
    }

    /**
     * Takes exercicio and remessa from the given InfoRemessa and reads all relational files.
     */
    public void inserirRelacionais(InfoRemessa remessaAtual) throws Exception {
        inserirRelacionais(remessaAtual.getExercicio(), remessaAtual.getRemessa());
    }

    public void inserirRelacionais(InfoRemessa remessaAtual, String arquivo) throws Exception {
        inserirRelacionais(remessaAtual.getExercicio(), remessaAtual.getRemessa(), arquivo);
    }
}
