/*
 * Tests the queue-to-database import of AP remessas. Before all tests, banco writes settings that
 * send the production connection to a SQLite file in the temp folder and points castor.dir there.
 * Each test queues a folder with ImportThread.enfileirar, runs one ImportThread to its end with
 * importar, and reads back the newest queue entries with ultima. All tests share that one
 * database, so they look only at the newest entries; limpar undoes the settings and static state
 * afterwards.
 */
package br.gov.to.tce.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.adm.AdmFilaRecebimento;
import br.gov.to.tce.model.ap.pessoal.Aposentadoria;
import br.gov.to.tce.repository.InfoRemessaRepository;
import br.gov.to.tce.repository.adm.AdmFilaRecebimentoRepository;
import br.gov.to.tce.repository.ap.pessoal.AposentadoriaRepository;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import program on the sample AP remessa (src/test/resources/remessa/ap): queued through
 * ImportThread.enfileirar, loaded by an ImportThread into a production stand-in in a temp folder.
 * Then test/xmlAP's calls on the AP remessa 212221 2021/3 (src/test/resources/remessa/import),
 * whose two Aposentadoria records share their key.
 */
class ImportThreadTest {

	static final String AMOSTRA = "src/test/resources/remessa/ap";
	static final String EXPORTA = "src/test/resources/remessa/import";
	static final List<String> CONFIGS = List.of("sicapAp.properties", "sicapEstadual.properties");

	/**
	 * Static, so one temp folder serves the whole class and holds producao.db and the castor
	 * folder.
	 */
	@TempDir
	static Path tmp;

	// Copies of the settings on the test classpath point the production units at tmp/producao.db.
	static Path config() throws Exception {
		// The config folder at the root of the test classpath.
		return Paths.get(ImportThreadTest.class.getResource("/").toURI()).resolve("config");
	}

	@BeforeAll
	static void banco() throws Exception {
		Files.createDirectories(config());
		for (String nome : CONFIGS) {
			Properties props = new Properties();
			// Each settings file is read through the classpath, changed in one key and written
			// into config().
			props.load(SicapFactory.class.getClassLoader().getResourceAsStream("config/" + nome));
			props.setProperty("prod.connection", "jdbc:sqlite:" + tmp.resolve("producao.db"));
			try (OutputStream out = Files.newOutputStream(config().resolve(nome))) {
				props.store(out, null);
			}
		}
		// Set before resetarBanco, so the reset runs with the new settings and the castor folder
		// already in place.
		System.setProperty("castor.dir", tmp.resolve("castor").toString());
		SicapFactory.resetarBanco();
	}

	@AfterAll
	static void limpar() throws Exception {
		for (String nome : CONFIGS) {
			Files.delete(config().resolve(nome));
		}
		// Clears the queue entry held on SicapRemessa and resets the database, so later test
		// classes do not inherit this class's state.
		SicapRemessa.setFilaRecebimento(null);
		SicapFactory.resetarBanco();
	}

	static void importar() throws Exception {
		// join makes the test wait until the thread has finished its pass before anything is
		// asserted.
		ImportThread thread = new ImportThread(90);
		thread.start();
		thread.join();
	}

	static AdmFilaRecebimento ultima(int anteriores) {
		// Newest first: anteriores 0 is the latest entry and 1 is the one queued before it, and
		// the query asks for anteriores + 1 rows.
		List<AdmFilaRecebimento> lista = new AdmFilaRecebimentoRepository().list("select f from AdmFilaRecebimento f order by f.id desc", anteriores + 1);
		return lista.get(anteriores);
	}

	@Test
	void descarregaRemessaDaFila() throws Exception {
		ImportThread.enfileirar(AMOSTRA, 29);
		importar();

		AdmFilaRecebimento fila = ultima(0);
		// Status 2 is what the two-sends case below also expects for the entry that was loaded.
		assertEquals(2, fila.getStatus());
		InfoRemessa remessa = new InfoRemessaRepository().buscar("11223344000186", 2021, 1);
		assertNotNull(remessa.getFilaRecebimento());
		// The loaded remessa is tied back to its queue entry and holds exactly one Aposentadoria.
		assertEquals(1L, new SicapFactory().getEntityManager()
				.createQuery("select count(o) from Aposentadoria o where o.infoRemessa.chave = :c").setParameter("c", remessa.getChave()).getSingleResult());
	}

	@Test
	void filaDeRecebimento() throws Exception {
		// um arquivo que não descompacta cancela a fila (status 3)
		ImportThread.enfileirar(AMOSTRA, 29);
		// Overwrites the stored file named by the entry's hash, in the castor folder, with text
		// that is not an archive.
		Files.write(tmp.resolve("castor").resolve(ultima(0).getHashCastor()), "corrompido".getBytes());
		importar();
		assertEquals(AdmFilaRecebimento.Status.ErroFilaProcessamento.getValor(), ultima(0).getStatus());

		// de dois envios da mesma remessa, o mais velho fica de lado (status 5) e o último é descarregado
		ImportThread.enfileirar(AMOSTRA, 29);
		// Both entries are waiting when the single pass runs, so that pass sees two sends of the
		// same remessa at once.
		ImportThread.enfileirar(AMOSTRA, 29);
		importar();
		assertEquals(5, ultima(1).getStatus());
		assertEquals(2, ultima(0).getStatus());

		// uma fila presa no lock há mais de 60 minutos volta a esperar (status 0)
		AdmFilaRecebimentoRepository repo = new AdmFilaRecebimentoRepository();
		AdmFilaRecebimento presa = repo.find(ultima(0).getId());
		repo.getEntityManager().getTransaction().begin();
		presa.setStatus(90);
		// Two hours back (7200000 ms) is past the 60-minute limit; the change is committed so that
		// the import thread reads it.
		presa.setDataProcessamento(new Date(System.currentTimeMillis() - 2 * 3600 * 1000));
		repo.getEntityManager().getTransaction().commit();
		importar();
		assertEquals(0, ultima(0).getStatus());
	}

	static AposentadoriaRepository aposentadorias() throws Exception {
		// Each call queues and loads the export remessa again.
		ImportThread.enfileirar(EXPORTA, 29);
		importar();
		return new AposentadoriaRepository();
	}

	static List<String> json(List<Aposentadoria> lista) {
		ObjectMapper mapper = new ObjectMapper();
		// Sorted, so the comparison does not depend on the order in which the records were read.
		return lista.stream().map(a -> {
			try {
				return mapper.writeValueAsString(a);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}).sorted().collect(Collectors.toList());
	}

	@Test
	void exportaERelêAsAposentadorias() throws Exception {
		AposentadoriaRepository repo = aposentadorias();
		InfoRemessa remessa = new InfoRemessa("", 2021, 3);
		// Writes the remessa's Aposentadorias as XML under tmp, reads that output back, and
		// expects the same two records that reading the source folder gives.
		List<Aposentadoria> lidas = repo.lerXML(repo.doXml(remessa, tmp.toString()), remessa, null, null, false);
		assertEquals(2, lidas.size());
		assertEquals(json(repo.lerXML(EXPORTA, remessa, null, null, false)), json(lidas));
	}

	@Test
	void achaChaveRepetida() throws Exception {
		// A single repeated key is reported, although two records share it.
		assertEquals(List.of("admissao.matriculaServidor = 2001, ato.numeroAto = 0000032021, ato.tipoAto = 4"),
				aposentadorias().getDuplicatedKey(new InfoRemessa("212221", 2021, 3)));
	}
}
