/*
 * Exercises Envio in two round trips: packing a remessa folder into a file that is no plain zip
 * and unpacking it back byte for byte, then writing a MensagemTableModel to a tab-separated text
 * file before clearing it.
 */
package br.gov.to.tce.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import br.gov.to.tce.application.MensagemTableModel;
import br.gov.to.tce.model.Mensagem;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnvioTest {

	@Test
	void compactarEDescompactarDevolvemARemessa(@TempDir Path tmp) throws Throwable {
		Path remessa = Path.of("src/test/resources/remessa/ap");
		String cifrado = Envio.compactar(tmp.resolve("envio/remessa.zip").toString(), remessa.toString(), 2021, 1);
		// ISO-8859-1 maps each byte to one char, so this checks that the first two bytes are not
		// the PK zip signature, meaning compactar did not leave a plain zip.
		assertFalse(new String(Files.readAllBytes(Path.of(cifrado)), "ISO-8859-1").startsWith("PK"));

		Envio.descompactar(cifrado, tmp.resolve("recebido/remessa.zip").toString());

		File[] arquivos = remessa.toFile().listFiles();
		assertEquals(arquivos.length, tmp.resolve("recebido").toFile().list().length);
		for (File arquivo : arquivos) {
			assertArrayEquals(Files.readAllBytes(arquivo.toPath()), Files.readAllBytes(tmp.resolve("recebido").resolve(arquivo.getName())));
		}
	}

	@Test
	void exportarTableModelEscreveCadaMensagem(@TempDir Path tmp) throws Exception {
		MensagemTableModel model = new MensagemTableModel();
		for (String[] m : new String[][] {{"Servidor.xml", "CPF invalido"}, {"Lei.xml", "numeroAto nulo"}, {"InfoRemessa.xml", "ok"}}) {
			Mensagem mensagem = new Mensagem();
			mensagem.setArquivo(m[0]);
			mensagem.setConteudo(m[1]);
			mensagem.setTipo(Mensagem.Tipo.ERRO);
			model.addMensagem(mensagem);
		}
		Path saida = tmp.resolve("mensagens.txt");

		new Envio().exportarTableModel(model, saida.toString());

		// The header line ends with a tab while data lines do not, and rows keep insertion order;
		// the Tipo set on each message does not appear in the file.
		assertEquals(List.of("Arquivo\tMensagem\t", "Servidor.xml\tCPF invalido", "Lei.xml\tnumeroAto nulo", "InfoRemessa.xml\tok"),
				Files.readAllLines(saida));
		Envio.limpaTabelaDados(model);
		assertEquals(0, model.getRowCount());
	}
}
