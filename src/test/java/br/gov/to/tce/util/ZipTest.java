/*
 * Zips a folder of three XML files with Zip.zipFolder and extracts it with UnZip, then requires
 * the same file count and identical bytes for every file.
 */
package br.gov.to.tce.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipTest {

	@Test
	void zipFolderEUnZipDevolvemOsMesmosBytes(@TempDir Path tmp) throws Exception {
		Path origem = Files.createDirectories(tmp.resolve("origem"));
		// The files differ on purpose: UTF-8, ISO-8859-1 with accented letters, and a larger
		// repetitive one, so any re-encoding or truncation in the round trip fails the byte
		// comparison.
		Files.write(origem.resolve("InfoRemessa.xml"), "<InfoRemessa><exercicio>2021</exercicio></InfoRemessa>".getBytes(StandardCharsets.UTF_8));
		Files.write(origem.resolve("Lotacao.xml"), "<Lotacao>ação</Lotacao>".getBytes(StandardCharsets.ISO_8859_1));
		Files.write(origem.resolve("Servidor.xml"), "<Servidor/>\n".repeat(500).getBytes(StandardCharsets.UTF_8));
		Path zip = tmp.resolve("remessa.zip");

		Zip.zipFolder(origem.toString(), Zip.FileType.XML, zip.toString());
		new UnZip(zip.toFile(), tmp.resolve("destino").toFile()).extract();

		File[] arquivos = origem.toFile().listFiles();
		assertEquals(arquivos.length, tmp.resolve("destino").toFile().list().length);
		for (File arquivo : arquivos) {
			assertArrayEquals(Files.readAllBytes(arquivo.toPath()), Files.readAllBytes(tmp.resolve("destino").resolve(arquivo.getName())));
		}
	}
}
