package br.gov.to.tce.castor.arquivo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Stand-in for the CASTOR file store client, which cannot be had: a small working replacement that
 * keeps each file under its hash (MD5, hex) in a local folder, the system property castor.dir
 * (default ./castor).
 */
public class CastorController {

	private final File pasta = new File(System.getProperty("castor.dir", "castor"));

	/**
	 * Throws FileNotFoundException when no file is kept under the hash.
	 */
	public ObjetoCastor carregar(String hash) throws IOException {
		try (FileInputStream in = new FileInputStream(new File(pasta, hash))) {
			return new ObjetoCastor(in.readAllBytes());
		}
	}

	/**
	 * Keeps the file and returns the hash that carregar takes.
	 */
	public String salvar(byte[] bytes) throws IOException, NoSuchAlgorithmException {
		String hash = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
		pasta.mkdirs();
		Files.write(new File(pasta, hash).toPath(), bytes);
		return hash;
	}
}
