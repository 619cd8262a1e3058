/*
 * Loads one remessa (a submission of XML files under a folder) into the database and can later
 * delete its data again by key. The six-argument salvarRemessa reads the InfoRemessa first, then
 * the static, relational, concurso, pessoal and monthly file groups in a fixed order, switching
 * SicapFactory's transaction mode between per-record and per-batch as it goes. Each file goes
 * through salvar, which builds that file's repository by name, calls its lerXML and collects its
 * errors. zerarDados checks the remessa and its key, then limpar calls dropSchema on every
 * repository in the reverse group order, logging counts to the queue log.
 */
package br.gov.to.tce.application;

import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.repository.InfoRemessaRepository;
import br.gov.to.tce.util.Date;
import br.gov.to.tce.util.Envio;
import br.gov.to.tce.util.JayReflection;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ap.ValidaRemessaValidation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JProgressBar;

import javafx.scene.control.Label;

public class RemessaAP extends SicapRemessa {

    public RemessaAP() {
    }

    public RemessaAP(InfoRemessa infoRemessa) {
        this.remessa = infoRemessa;
    }

    public void salvarRemessa(String caminho, int exercicio, int remessa, JProgressBar progressBar, JProgressBar progressBarDetalhado) throws Exception {
        // The cast to Object picks the six-argument overload. A new Label becomes the validation
        // object only when progressBar is non-null; otherwise null is passed. Afterwards, if
        // validarDados and aviso are set and errors exist, every error is turned into an AVISO and
        // gets a suffix marking it as coming from the previous remessa's validation. An error with
        // null content ends up with an empty string.
        salvarRemessa(caminho, exercicio, remessa, (Object) (progressBar == null ? null : new Label()), progressBar, progressBarDetalhado);
        if (validarDados && aviso && getErros() != null && getErros().size() > 0) {
            getErros().forEach(o -> {
                o.setTipo(Mensagem.Tipo.AVISO);
                o.setConteudo(o.getConteudo() != null ? (o.getConteudo() + " - Validação de Remessa Anterior. ") : "");
            });
        }
    }

    /**
     * Names of the mandatory files with their .xml extension; the ComPrevidencia variant below
     * also requires DemonstrativoPrevidenciario.xml.
     */
    public static final List<String> arquivosObrigatorios = Arrays.asList("FolhaPagamento.xml", "RecolhimentoPrevidenciario.xml");
    public static final List<String> arquivosObrigatoriosComPrevidencia = Arrays.asList("FolhaPagamento.xml", "DemonstrativoPrevidenciario.xml", "RecolhimentoPrevidenciario.xml");

    public static final List<String> arquivosRelacionais = Arrays.asList("Ato", "Lei", "Cargo"
            , "UnidadeAdministrativa", "Lotacao"
            , "FolhaItem"
    );

    public static final List<String> arquivosEstatico = Arrays.asList("FolhaItemESocial", "CargoNome", "Municipio", "UnidadeGestoraRpps");
    public static final List<String> arquivosMensais = Arrays.asList("FolhaPagamento", "RecolhimentoPrevidenciario", "DemonstrativoPrevidenciario");

    public static final List<String> arquivosPessoal = Arrays.asList("Servidor", "Admissao", "Desligamento"
            , "Readaptacao", "Reconducao", "Reintegracao"
            , "Aposentadoria", "Pensao", "Pensionista", "Licenca"
            , "DesignacaoFuncao", "Cessao", "Disponibilidade", "Aproveitamento"
    );
    public static final List<String> arquivosConcurso = Arrays.asList("EmpresaOrganizadora", "Edital", "EditalHomologacao", "EditalVaga", "EditalAprovado");
    /**
     * Joins relacionais, pessoal, concurso and mensais in that order; arquivosEstatico is not part
     * of this list.
     */
    public static final List<String> listaArquivos = Stream.of(arquivosRelacionais,
            arquivosPessoal,
            arquivosConcurso,
            arquivosMensais).flatMap(Collection::stream)
            .collect(Collectors.toList());

    public static List<String> getArquivoObrigatorio() {
        return arquivosObrigatorios;
    }

    public static List<String> getArquivoObrigatorioComPrevidencia() {
        return arquivosObrigatoriosComPrevidencia;
    }

    public void salvarRemessa(String caminho, int exercicio, int remessa, Object validation, JProgressBar progressBar, JProgressBar progressBarDetalhado) throws Exception {
        // Kept in a field so that every later lerXML call in salvar receives the same validation
        // object.
        this.validationController = validation;
        // Both bars are stored only when the detailed bar exists, so with a null detailed bar the
        // fields keep whatever they held before.
        if (progressBarDetalhado != null) {
            progressBarDetalhado.setVisible(true);
            this.progressBarDetalhado = progressBarDetalhado;
            this.progressBar = progressBar;
        }
        this.filePath = caminho;
        SicapFactory.ModoTransaction modo = SicapFactory.getModoTransaction();
        this.arquivoAtual = "InfoRemessa";
        // The InfoRemessa file is read in PORREGISTRO mode, switching to it if another mode is
        // active.
        if (!modo.equals(SicapFactory.ModoTransaction.PORREGISTRO)) {
            modo = SicapFactory.getModoTransaction();
            SicapFactory.setModoTransaction(SicapFactory.ModoTransaction.PORREGISTRO);
        }
        InfoRemessaRepository remessaRepository = new InfoRemessaRepository();
        List<InfoRemessa> infoRemessa = remessaRepository.lerXML(caminho, this.remessa, this.relacionais, validationController, false);

        // With no InfoRemessa record the method adds one ERRO message and returns at once, so no
        // other file is read and validar is not run.
        if (infoRemessa == null || infoRemessa.size() == 0) {
            getErros().add(new Mensagem("Não foi encontrado nenhum registro no arquivo inforemessa!", Mensagem.Tipo.ERRO, "Verifique se o arquivo InfoRemessa.xml existe e se não há nenhum erro nele."));
            return;
        } else {

            // In import mode an already stored remessa matching the first record read is looked
            // up. When none is found, or outside import mode, the records read are included and
            // the first one becomes this.remessa.
            if (SicapFactory.isModoImport()) {
                this.remessa = remessaRepository.buscar(infoRemessa.get(0), true);
            }
            if (this.remessa == null || !SicapFactory.isModoImport()) {
                infoRemessa = remessaRepository.incluir(infoRemessa, this.relacionais);
                this.remessa = infoRemessa.get(0);
            }
            this.idUnidadeGestora = this.remessa.getIdUnidadeGestora();
            // Relational, concurso and pessoal files are loaded in PORLOTE mode; the mode goes
            // back to PORREGISTRO before the monthly files.
            SicapFactory.setModoTransaction(SicapFactory.ModoTransaction.PORLOTE);
            this.infoRemessa = this.remessa;

            // Static tables are loaded only when the application runs as ANALISADORAP, with
            // validarDados switched off while they load and restored afterwards.
            if (SicapFactory.modo() == SicapFactory.ModoAplicacao.ANALISADORAP) {
                boolean validarDadosAnterior = validarDados;
                validarDados = false;

                currentPkg = "br.gov.to.tce.model.ap.estatico";
                for (String clazz : arquivosEstatico) {
                    this.arquivoAtual = clazz;
                    salvar(caminho, clazz);
                    addRelacional(clazz);
                }
                validarDados = validarDadosAnterior;
            }

            System.out.println("br.gov.to.tce.model.ap.relacional");
            System.out.println(new Date().getDateCompleteText());
            currentPkg = "br.gov.to.tce.model.ap.relacional";
            for (String clazz : arquivosRelacionais) {

                // The repository name is built from the package, for example Cargo gives
                // br.gov.to.tce.repository.ap.relacional.CargoRepository. It is registered in
                // classesRepository even when the file itself is skipped below.
                classesRepository.add(currentPkg.replace("model", "repository") + "." + clazz + "Repository");

                // Files listed in naoDelete are registered but not read. After each file that is
                // read, addRelacional runs before the next file, and the relacionais map is passed
                // into every later lerXML call, so the order of the groups matters.
                if (!naoDelete.contains(clazz)) {
                    this.arquivoAtual = clazz;
                    salvar(caminho, clazz);
                    addRelacional(clazz);
                }
            }
            System.out.println(new Date().getDateCompleteText());
            System.out.println("br.gov.to.tce.model.ap.relacional");

            System.out.println("br.gov.to.tce.model.ap.concurso");
            currentPkg = "br.gov.to.tce.model.ap.concurso";
            for (String clazz : arquivosConcurso) {
                classesRepository.add(currentPkg.replace("model", "repository") + "." + clazz + "Repository");

                if (!naoDelete.contains(clazz)) {
                    this.arquivoAtual = clazz;
                    salvar(caminho, clazz);
                    addRelacional(clazz);
                }
            }
            System.out.println(new Date().getDateCompleteText());
            System.out.println("br.gov.to.tce.model.ap.concurso");

            System.out.println("br.gov.to.tce.model.ap.pessoal");
            currentPkg = "br.gov.to.tce.model.ap.pessoal";
            for (String clazz : arquivosPessoal) {
                classesRepository.add(currentPkg.replace("model", "repository") + "." + clazz + "Repository");

                if (!naoDelete.contains(clazz)) {
                    this.arquivoAtual = clazz;
                    salvar(caminho, clazz);
                    addRelacional(clazz);
                }
            }
            System.out.println(new Date().getDateCompleteText());
            System.out.println("br.gov.to.tce.model.ap.pessoal");

            System.out.println("br.gov.to.tce.model.ap.folha");
            SicapFactory.setModoTransaction(SicapFactory.ModoTransaction.PORREGISTRO);
            currentPkg = "br.gov.to.tce.model.ap.folha";
            // When the InfoRemessa's remessa number differs from remessaAtual, only
            // DemonstrativoPrevidenciario is read. For example, remessa 2 with remessaAtual 3
            // skips FolhaPagamento and RecolhimentoPrevidenciario. Otherwise all three monthly
            // files are read. Monthly files are not passed to addRelacional.
            List<String> arquivosNecessarios = getRemessa().getRemessa() != remessaAtual
                    ? new ArrayList<>(Arrays.asList("DemonstrativoPrevidenciario")) : arquivosMensais;
            for (String clazz : arquivosNecessarios) {
                classesRepository.add(currentPkg.replace("model", "repository") + "." + clazz + "Repository");

                if (!naoDelete.contains(clazz)) {
                    this.arquivoAtual = clazz;
                    salvar(caminho, clazz);
                }
            }
            // Validation runs once after every group has loaded, and the detailed bar is hidden
            // only when the method gets this far.
            this.validar();
            if (progressBarDetalhado != null) {
                progressBarDetalhado.setVisible(false);
            }
        }
    }

    /**
     * Because arquivosMensais is a fixed non-empty list, the result depends only on reinsertion
     * mode. In that mode it is the fixed monthly list; otherwise Validation picks the remaining
     * files or the budget files for that exercicio and remessa.
     */
    private List<String> getArquivosMensal(boolean mensal, int exercicio, int remessa) {
        if (SicapFactory.isModoReInsercao() && arquivosMensais != null && arquivosMensais.size() > 0) {
            return arquivosMensais;
        } else {
            return mensal ? Validation.getDemaisArquivos(exercicio, remessa) : Validation.getOrcamento(exercicio, remessa);
        }
    }

    /**
     * Returns the fixed relational list in reinsertion mode; otherwise Validation picks the list
     * for the exercicio, remessa and insert flag.
     */
    private List<String> getArquivosRelacionais(int exercicio, int remessa, boolean insert) {
        if (SicapFactory.isModoReInsercao() && arquivosRelacionais != null && arquivosRelacionais.size() > 0
                && arquivosMensais != null && arquivosMensais.size() > 0) {
            return arquivosRelacionais;
        } else {
            return Validation.getRelacionais(exercicio, remessa, insert);
        }
    }

    public void validar() {
        if (validarDados) {
            ValidaRemessaValidation.validate(this);
        }
    }

    /**
     * Files listed in arquivoDesnecessarios return an empty list without creating a repository, so
     * they add no records and no errors.
     */
    private List<Object> salvar(String caminho, String clazz) throws Exception {
        this.arquivoAtual = clazz;

        if (arquivoDesnecessarios.contains(clazz)) {
            return new ArrayList<>();
        }
        // the repository of each file is resolved by name from the current model package
        Object object = JayReflection.newInstance(currentPkg.replace("model", "repository") + "." + clazz + "Repository");
        if (progressBarDetalhado != null) {
            JayReflection.setObject(object, "jProgressBar", progressBarDetalhado);
        }
        // lerXML is looked up with the parameter types String, the runtime class of remessa,
        // HashMap and Object, so the repository must declare that exact signature.
        List<Object> li = (List) JayReflection.executeMethod(object, "lerXML", Arrays.asList(new Class[]{String.class, remessa.getClass(), HashMap.class, Object.class}), caminho, this.remessa, relacionais, validationController);
        // arquivoAtual gains the record count for progress display, for example "Cargo(12
        // registros)".
        this.arquivoAtual = this.arquivoAtual + "(" + li.size() + " registros)";
        // The repository's listaErros is passed to setErros after every file read.
        this.setErros((List<Mensagem>) JayReflection.getObject(object, "listaErros"));
        return li;
    }

    /**
     * A null remessa or a null or empty key is only logged to the queue log and the console;
     * nothing is deleted.
     */
    public void zerarDados(InfoRemessa remessa, int numeroLock) {

        if (remessa == null) {
            Envio.salvarLogFila("logFila", " Remessa já está limpa ou não existe ao tentar usar ZerarDados");
            System.out.println("Remessa já está limpa ou não existe ao tentar usar ZerarDados:");
        } else if (remessa.getChave() == null || remessa.getChave().isEmpty()) {
            Envio.salvarLogFila("logFila", " Chave inválida para limpar dados da remessa.");
            System.out.println("Chave inválida para limpar dados da remessa.");
        } else {
            limpar(remessa, numeroLock);
        }
    }

    /**
     * The deletion lists mirror the loading lists in reverse: monthly first, then pessoal
     * reversed, concurso, and finally relacionais reversed.
     */
    public static final List<String> arquivosMensaisDelete = Arrays.asList("FolhaPagamento", "RecolhimentoPrevidenciario", "DemonstrativoPrevidenciario");

    public static final List<String> arquivosPessoalDelete = Arrays.asList("Aproveitamento", "Disponibilidade"
            , "Cessao", "DesignacaoFuncao", "Licenca", "Pensionista", "Pensao"
            , "Aposentadoria", "Reintegracao", "Reconducao", "Readaptacao"
            , "Desligamento", "Admissao", "Servidor"
    );
    public static final List<String> arquivosConcursoDelete = Arrays.asList("EditalAprovado", "EditalVaga", "EditalVaga", "EditalHomologacao", "Edital", "EmpresaOrganizadora");
    public static final List<String> arquivosRelacionaisDelete = Arrays.asList("FolhaItem", "Lotacao"
            , "UnidadeAdministrativa", "Cargo", "Lei", "Ato"
    );

    /**
     * total holds the previous file's result, so the first log line for each file shows the count
     * of the file before it, and 0 at the start. All four loops share one try, so an exception
     * stops every remaining drop, is printed and is rethrown to the caller.
     */
    private void limpar(InfoRemessa remessa, int numeroLock) {
        Object total = 0;
        // Every queue log line carries the lock number, starting with the remessa's exercicio and
        // number.
        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Dados da Remessa--->" + remessa.getExercicio() + "/" + remessa.getRemessa());

        try {
            if (remessa != null) {

                for (String arquivo : arquivosMensaisDelete) {
                    if (!naoDelete.contains(arquivo)) {
                        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                        // dropSchema is invoked by repository class name with the remessa key as
                        // its only String argument, for example
                        // br.gov.to.tce.repository.ap.folha.FolhaPagamentoRepository. Its return
                        // value becomes total for the log lines.
                        total = JayReflection.executeMethod("br.gov.to.tce.model.ap.folha".replace("model", "repository") + "." + arquivo + "Repository", "dropSchema", Arrays.asList(new Class[]{String.class}), new Object[]{remessa.getChave()});
                        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                    }
                }
                for (String arquivo : arquivosPessoalDelete) {
                    if (!naoDelete.contains(arquivo)) {
                        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                        total = JayReflection.executeMethod("br.gov.to.tce.model.ap.pessoal".replace("model", "repository") + "." + arquivo + "Repository", "dropSchema", Arrays.asList(new Class[]{String.class}), new Object[]{remessa.getChave()});
                        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                    }
                }
                for (String arquivo : arquivosConcursoDelete) {
                    if (!naoDelete.contains(arquivo)) {
                        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                        total = JayReflection.executeMethod("br.gov.to.tce.model.ap.concurso".replace("model", "repository") + "." + arquivo + "Repository", "dropSchema", Arrays.asList(new Class[]{String.class}), new Object[]{remessa.getChave()});
                        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                    }
                }
                for (String arquivo : arquivosRelacionaisDelete) {
                    if (!naoDelete.contains(arquivo)) {
                        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                        total = JayReflection.executeMethod("br.gov.to.tce.model.ap.relacional".replace("model", "repository") + "." + arquivo + "Repository", "dropSchema", Arrays.asList(new Class[]{String.class}), new Object[]{remessa.getChave()});
                        Envio.salvarLogFila("logFila", String.valueOf(numeroLock), " Limpando--->" + arquivo + "-> qtd:" + total);
                    }
                }

            } else {
                Envio.salvarLogFila("logFila", " Remessa já está limpa ou não existe ao tentar usar ZerarDados!");
                System.out.println("Remessa já está limpa ou não existe ao tentar usar ZerarDados!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * The same checks as the overload with a lock number; limpar(remessa) then delegates with lock
     * number 0, so the log lines show 0.
     */
    public void zerarDados(InfoRemessa remessa) {

        if (remessa == null) {
            Envio.salvarLogFila("logFila", " Remessa já está limpa ou não existe ao tentar usar ZerarDados");
            System.out.println("Remessa já está limpa ou não existe ao tentar usar ZerarDados:");
        } else if (remessa.getChave() == null || remessa.getChave().isEmpty()) {
            Envio.salvarLogFila("logFila", " Chave inválida para limpar dados da remessa.");
            System.out.println("Chave inválida para limpar dados da remessa.");
        } else {
            limpar(remessa);
        }
    }

    private void limpar(InfoRemessa remessa) {
        limpar(remessa, 0);
    }
}
