/*
 * Queue-driven importer that loads queued remessas into the database one at a time. run keeps
 * calling importar until buscar finds no entry for this thread's lock number. Each pass claims the
 * entry, decodes its stored Base64 zip into a temporary folder, unpacks it and loads it through a
 * RemessaAP or RemessaContabil, then marks the entry processed or cancels it. enfileirar is the
 * producing side: it records an AdmAutenticacao, zips a remessa folder, stores the bytes with
 * CastorController and adds a queue row holding the returned hash. Per-entry settings live in
 * static state on SicapFactory and SicapRemessa, so entries run strictly one after another.
 */
package br.gov.to.tce.application;

import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.castor.arquivo.CastorController;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.adm.AdmAutenticacao;
import br.gov.to.tce.model.adm.AdmFilaRecebimento;
import br.gov.to.tce.repository.InfoRemessaRepository;
import br.gov.to.tce.repository.adm.AdmFilaRecebimentoRepository;
import br.gov.to.tce.util.Envio;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import javax.persistence.EntityManager;

/**
 * Programa de importação: descarrega no banco de produção, uma a uma, as remessas da fila de
 * recebimento (AdmFilaRecebimento), usando numeroLock como status "em processamento".
 */
public class ImportThread extends Thread {

	/**
	 * Passed to both buscar and processa, so an entry claimed under one number is found again only
	 * by a thread with the same number; main uses Processando90's valor.
	 */
	public int numeroLock;

	public ImportThread(int numeroLock) {
		super("ImportThread" + numeroLock);
		this.numeroLock = numeroLock;
	}

	@Override
	public void run() {
		try {
			// Empty body on purpose: importar does the work and returns false only when the queue
			// has nothing to hand out. Failures of a single entry are caught inside it, so only
			// exceptions raised outside its inner try, such as from buscar, reach the catch below
			// and stop the thread.
			while (importar()) {
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Descarrega a próxima remessa da fila; false quando não há nenhuma a pegar.
	 */
	private boolean importar() throws Exception {
		AdmFilaRecebimento fila = new AdmFilaRecebimentoRepository().buscar(numeroLock);
		if (fila == null) {
			return false;
		}
		try {
			// marca o início do processamento (a fila parada há mais de 60 minutos é reiniciada)
			AdmFilaRecebimentoRepository repo = new AdmFilaRecebimentoRepository();
			repo.processa(fila, numeroLock);
			Envio.salvarLogFila("logFila", " Fila " + fila.getId() + ": " + fila.getArquivo());

			File pasta = Files.createTempDirectory("remessa").toFile();
			File arquivo = new File(pasta, "arquivo.zip");
			// getArquivo returns Base64 text; decoding it gives the zip bytes that are written to
			// arquivo.zip before unpacking.
			Files.write(arquivo.toPath(), Base64.getDecoder().decode(repo.getArquivo(fila.getHashCastor())));
			Envio.descompactar(arquivo.getPath(), new File(pasta, "remessa.zip").getPath());

			// Both settings are static and must be set before the remessa is built and loaded,
			// because the type chosen on the next line and the load read the state of the current
			// entry.
			SicapFactory.setSistema(fila.getAdmAutenticacao().getIdSistema());
			SicapRemessa.setFilaRecebimento(fila);
			SicapRemessa remessa = SicapFactory.isModoAP() ? new RemessaAP() : new RemessaContabil();
			remessa.remessaAtual = fila.getRemessa();
			// um reenvio da mesma remessa substitui os dados da anterior
			remessa.zerarDados(new InfoRemessaRepository().buscar(fila.getAdmAutenticacao().getUnidadeGestora().getId(),
					fila.getExercicio(), fila.getRemessa()), numeroLock);
			remessa.salvarRemessa(pasta.getPath(), fila.getExercicio(), fila.getRemessa(), null, null);
			remessa.getErros().forEach(m -> Envio.salvarLogFila("logFila", " " + m.getTipo() + " " + m.getArquivo() + ": " + m.getConteudo()));
			// A load that leaves no InfoRemessa counts as a failure, so the entry goes to
			// cancelarPorErro instead of being marked processed.
			if (remessa.getRemessa() == null) {
				throw new ApplicationException("Remessa sem InfoRemessa");
			}
			// This processa overload takes the loaded InfoRemessa; the earlier call with
			// numeroLock only marked the start.
			new AdmFilaRecebimentoRepository().processa(fila, remessa.getRemessa());
			Envio.salvarLogFila("logFila", " Fila " + fila.getId() + " processada");
		} catch (Throwable e) {
			e.printStackTrace();
			Envio.salvarLogFila("logFila", " Fila " + fila.getId() + " cancelada: " + e);
			new AdmFilaRecebimentoRepository().cancelarPorErro(fila);
		}
		return true;
	}

	/**
	 * Empacota a pasta da remessa (Envio.compactar), guarda o arquivo no CASTOR e o põe na fila.
	 */
	public static void enfileirar(String caminho, int idSistema) throws Exception {
		SicapFactory.setSistema(idSistema);
		// Only the first InfoRemessa read from the folder is used; an empty result makes get(0)
		// throw.
		InfoRemessa info = new InfoRemessaRepository().lerXML(caminho, null, null, null, false).get(0);
		AdmAutenticacao autenticacao = new AdmAutenticacao(info.getIdUnidadeGestora(), info.getRemessa(), info.getExercicio());
		autenticacao.setIdSistema(idSistema);
		EntityManager em = new SicapFactory().getEntityManager();
		em.getTransaction().begin();
		// merge returns the managed copy, and that copy, not the new object, is what save receives
		// through the same EntityManager.
		autenticacao = em.merge(autenticacao);
		em.getTransaction().commit();

		File zip = new File(Files.createTempDirectory("envio").toFile(), "remessa.zip");
		Envio.compactar(caminho, zip.getPath());
		// The bytes stored come from remessaTemp.zip in the folder of remessa.zip, not from
		// remessa.zip itself.
		String hash = new CastorController().salvar(Files.readAllBytes(new File(zip.getParent(), "remessaTemp.zip").toPath()));
		new AdmFilaRecebimentoRepository(em).save(new File(caminho).getName(), autenticacao, hash);
	}

	/**
	 * Sem argumentos, descarrega a fila até esvaziá-la; com "sistema pasta...", antes empacota e
	 * enfileira as pastas de remessa (sistema 29 = AP, 48 = Contábil).
	 */
	public static void main(String[] args) throws Exception {
		// args[0] is the system id and each later argument is a folder; all are queued before the
		// thread starts, so the same run imports them. With no arguments the loop is skipped.
		for (int i = 1; i < args.length; i++) {
			enfileirar(args[i], Integer.parseInt(args[0]));
		}
		ImportThread thread = new ImportThread(AdmFilaRecebimento.Status.Processando90.getValor());
		thread.start();
		// join keeps main alive until the queue has been drained.
		thread.join();
	}
}
