/*
 * Static helpers for the remessa workflow: writing and reading XML and text files, packing a
 * directory of XML files into a zip that is then DES-encrypted, decrypting and extracting such a
 * zip, hashing files and strings, writing log files, and building HQL and SQL query strings from
 * table names, keys and InfoRemessa values. On the write side, compactar zips and then encrypts to
 * a path ending in "Temp.zip". On the read side, descompactar decrypts with the class key and then
 * calls extrairZip. Both sides must use the same key string. The only shared state is static
 * constants; the runtime modes come from SicapFactory and Repository flags.
 */
package br.gov.to.tce.util;

import br.gov.to.tce.annotation.Assinatura;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.application.MensagemTableModel;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.repository.Repository;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.AgeFileFilter;
import org.apache.commons.lang3.time.DateUtils;

public class Envio {

	/**
	 * Default DES key for the encrypt and decrypt overloads that take no key, and for the
	 * four-argument compactar. DESKeySpec reads only its first 8 bytes, so data encrypted with it
	 * can only be read back by a call that uses the same key.
	 */
	protected final static String key = "CHAVE_PLACEHOLDER";
	protected final static String keyMunicipio = "ug00000000000000exe2013rem0";
	protected static final boolean modoTeste = false;

	/**
	 * Platform file separator; compactar uses it to build each source file path inside the
	 * directory being zipped.
	 */
	public static final String barra = System.getProperty("file.separator");
	/**
	 * Chunk size in bytes for the five-argument compactar and in chars for the decompress read
	 * loop.
	 */
	static final int TAMANHO_BUFFER = 4096; // 4kb

	/**
	 * Writes infoRemessa as XML to "<caminhoXML>/<simple class name in lower case>.xml". For an
	 * InfoRemessa, the file is "inforemessa.xml" and the root element is <inforemessa>. Returns
	 * true on success. On any exception it shows an error dialog, deletes the partly written file
	 * and returns false.
	 */
	public static Boolean alterarXML(String caminhoXML, InfoRemessa infoRemessa) {

		XStream xstream = new XStream(new DomDriver());
		// Without this alias, XStream would name the root element after the fully qualified class
		// name instead of the short lower-case one.
		xstream.alias(infoRemessa.getClass().getSimpleName().toLowerCase(), infoRemessa.getClass());

		File arquivo = new File(caminhoXML + "/" + infoRemessa.getClass().getSimpleName().toLowerCase() + ".xml");
		try {
			System.out.println(xstream.toXML(infoRemessa));

			FileOutputStream gravar = null;
			gravar = new FileOutputStream(arquivo);
			// The object is serialized a second time here, after the console print, and is encoded
			// with the platform default charset.
			gravar.write(xstream.toXML(infoRemessa).getBytes());
			gravar.close();
		} catch (IOException ex) {
			System.out.println("Erro ao gravar o arquivo: " + arquivo.getAbsolutePath() + "\n" + ex);
			JOptionPane.showMessageDialog(null, "Erro ao gravar o arquivo: " + arquivo.getAbsolutePath() + "\n" + ex,
					"Valida??o", JOptionPane.ERROR_MESSAGE);
			// Removes the file so that a failed write leaves no half-written XML behind.
			arquivo.delete();
			return false;
		} catch (Exception ex) {
			System.out.println("Erro ao gravar o arquivo: " + arquivo.getAbsolutePath() + "\n" + ex);
			JOptionPane.showMessageDialog(null, "Erro ao gravar o arquivo: " + arquivo.getAbsolutePath() + "\n" + ex,
					"Valida??o", JOptionPane.ERROR_MESSAGE);
			arquivo.delete();
			return false;
		}
		return true;
	}

	public static String getNomeMae(String idUnidadeGestora) {
		return "";
	}

	/**
	 * Retorna barra a barra a ser utilizada de acordo com o Sistema Operacional
	 * em uso.
	 *
	 * @return String
	 */
	public static String barraSistemaOperacional() {
		// Windows yields a single backslash. Any other OS yields a double forward slash, which
		// matches the "//" separators used throughout this class.
		if (System.getProperty("os.name").toLowerCase().contains(("windows"))) {
			return "\\";
		} else {
			return "//";
		}
	}

	/**
	 * Retorna o caminho absoluto do diretório atual.
	 * 
	 * @return String
	 */
	public static String diretorioAtual() {
		File arquivoDiretorioAtual = new File(".");
		try {
			return arquivoDiretorioAtual.getCanonicalPath().replace("\\", "//");
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Grava em um arquivo o conteudo de uma String em Base64.
	 *
	 * @param caminho
	 * @param arquivoBinario
	 */
	public static void stringParaArquivo(String caminho, String arquivoBinario) {
		File arquivoDestino = new File(caminho);
		// Decodes the Base64 text first. arquivoParaString is the reverse operation. Any exception
		// while creating the directory or writing ends the method without a report.
		byte[] bytes = Base64.decodeBase64(arquivoBinario);
		try {
			// criaDiretorio creates the parent directory when the last path name holds a dot, so
			// "out/a.bin" creates "out" before the stream opens.
			Envio.criaDiretorio(caminho);
			OutputStream saida = new FileOutputStream(arquivoDestino);
			saida.write(bytes);
			saida.flush();
			saida.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Transforma o conteudo de um arquivo em String no formato de saída.
	 *
	 * @param caminho
	 */
	public static String arquivoParaString(String caminho) {
		// Reads the file one byte at a time into a list of Integer, then copies the list into a
		// byte array and encodes it as Base64. A missing or unreadable file leaves the list empty,
		// and the result is then an empty string.
		List<Integer> listaBytes = new ArrayList<Integer>();
		File arquivoBinario = new File(caminho);

		try {
			InputStream isBinario = new FileInputStream(arquivoBinario);
			for (Integer proximoByte = isBinario.read(); proximoByte != -1; proximoByte = isBinario.read()) {
				listaBytes.add(proximoByte);
			}

			isBinario.close();
		} catch (Exception e) {
		}

		byte[] bytes = new byte[listaBytes.size()];
		int i = 0;

		for (Integer lstByte : listaBytes) {
			// read() returns 0..255. The cast turns values above 127 back into the signed byte
			// with the same bit pattern; for example, 200 becomes -56.
			bytes[i] = (byte) lstByte.intValue();
			i++;
		}
		String arquivoBase64 = Base64.encodeBase64String(bytes);
		return arquivoBase64;
	}

	/**
	 * Verifica através do MD5 se um arquivo já existe em disco.
	 *
	 * @param idUnidadeGestora
	 * @param exercicio
	 * @param remessa
	 * @param hash
	 * @return
	 */
	public static boolean verificaArquivoEmDisco(String idUnidadeGestora, int exercicio, int remessa, String hash) {
		// Verificar se o arquivo possui o mesmo MD5 de parâmetro do
		// arquivo do servidor
		String hashLocal = hashArquivo(Envio.diretorioAtual() + "//xml//" + exercicio + "//" + remessa + "//"
				+ idUnidadeGestora + "//envio//" + "remessa.zip");
		// The local archive path is "<current
		// dir>//xml//<exercicio>//<remessa>//<idUnidadeGestora>//envio//remessa.zip". The
		// comparison ignores case, so an upper-case hex hash from the server still matches. A
		// missing local file hashes to an empty string.
		return hashLocal.equalsIgnoreCase(hash);
	}

	/**
	 * Criptografa um arquivo com a chave informada.
	 *
	 * @param is
	 * @param os
	 * @param key
	 * @throws Throwable
	 */
	public static void encrypt(InputStream is, OutputStream os, String key) throws Throwable {
		// Encrypts with the given key. The key must have at least 8 bytes for DESKeySpec;
		// otherwise an InvalidKeyException is thrown.
		encryptOrDecrypt(Cipher.ENCRYPT_MODE, is, os, key);
	}

	/**
	 * Encrypts with the class key field.
	 */
	public static void encrypt(InputStream is, OutputStream os) throws Throwable {
		encryptOrDecrypt(Cipher.ENCRYPT_MODE, is, os, key);
	}

	/**
	 * Decrypts with the class key field; the counterpart of the two-argument encrypt.
	 */
	public static void decrypt(InputStream is, OutputStream os) throws Throwable {
		encryptOrDecrypt(Cipher.DECRYPT_MODE, is, os, key);
	}

	/**
	 * Decrypts with the given key; it must match the key that was used to encrypt.
	 */
	public static void decrypt(InputStream is, OutputStream os, String key) throws Throwable {
		encryptOrDecrypt(Cipher.DECRYPT_MODE, is, os, key);
	}

	/**
	 * Builds a DES key from the bytes of key, then streams the input through the cipher into the
	 * output. doCopy closes both streams when it finishes. A mode other than encrypt or decrypt
	 * does nothing and leaves both streams open.
	 */
	public static void encryptOrDecrypt(int mode, InputStream is, OutputStream os, String key) throws Throwable {
		DESKeySpec dks = new DESKeySpec(key.getBytes());
		SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
		SecretKey desKey = skf.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("DES"); // DES/ECB/PKCS5Padding for
													// SunJCE

		if (mode == Cipher.ENCRYPT_MODE) {
			cipher.init(Cipher.ENCRYPT_MODE, desKey);
			// In encrypt mode the cipher wraps the input side, so doCopy reads ciphertext and
			// writes it unchanged to os.
			CipherInputStream cis = new CipherInputStream(is, cipher);
			doCopy(cis, os);
		} else if (mode == Cipher.DECRYPT_MODE) {
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			// In decrypt mode the cipher wraps the output side. Closing this stream inside doCopy
			// is what finalizes the cipher and writes the last padded block.
			CipherOutputStream cos = new CipherOutputStream(os, cipher);
			doCopy(is, cos);
		}
	}

	/**
	 * Copies is to os in 64-byte chunks until end of stream, then flushes and closes both. Callers
	 * must not use either stream after this returns.
	 */
	public static void doCopy(InputStream is, OutputStream os) throws IOException {
		byte[] bytes = new byte[64];
		int numBytes;
		while ((numBytes = is.read(bytes)) != -1) {
			os.write(bytes, 0, numBytes);
		}
		os.flush();
		// Closing the output before the input matters when os is a CipherOutputStream, because
		// that close finishes the decryption.
		os.close();
		is.close();
	}

	/**
	 * Método para gerar o hash de um arquivo, se não houver arquivo retorna um
	 * hash vazio
	 *
	 * @param caminho - caminho do arquivo
	 * @return
	 */
	public static String hashArquivo(String caminho) {
		// Streams the file in 8 KB blocks through MD5 and returns lower-case hex. A file that does
		// not exist returns an empty string, and a read error becomes a RuntimeException.
		MessageDigest digest = null;
		try {
			digest = java.security.MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
		}
		File arquivo = new File(caminho);
		if (!arquivo.exists()) {
			return "";
		}
		InputStream iStream = null;
		try {
			iStream = new FileInputStream(arquivo);
		} catch (FileNotFoundException e) {
		}
		byte[] buffer = new byte[8192];
		int read = 0;
		try {
			while ((read = iStream.read(buffer)) > 0) {
				digest.update(buffer, 0, read);
			}
			byte[] md5sum = digest.digest();
			BigInteger bigInt = new BigInteger(1, md5sum);
			// BigInteger drops leading zeros, so a digest whose first byte is below 0x10 gives
			// fewer than 32 hex digits. stringHexa, by contrast, pads each byte to two digits.
			String output = bigInt.toString(16);
			iStream.close();
			return output;
		} catch (IOException e) {
			throw new RuntimeException("N\u00e3o foi poss?vel gerar o hash do arquivo: " + caminho, e);
		}
	}

	/**
	 * Verifica os arquivos zip da remessa anterior, a partir da do servidor
	 *
	 * @param idUnidadeGestora
	 * @param exercicio
	 * @param remessaAtual
	 * @throws IOException
	 */
	public static void checaArquivosLocaisRemessaAnterior(String idUnidadeGestora, int exercicio, int remessaAtual,
			String local) throws IOException {
		// For each earlier remessa i from 0 to remessaAtual-1, copies
		// "ug<id>exe<exercicio>rem<i>.zip" from a fixed base directory to
		// "<local>//xml//<exercicio>//<i>//<id>//remessa.zip", then decrypts and extracts it. A
		// remessaAtual of 0 does nothing.
		String servidor = "D://eclipseIndigno//project//SicapFramework//xml//";
		String arquivo = "";
		for (int i = 0; i < remessaAtual; i++) {
			arquivo = servidor + exercicio + "//" + i + "//" + "ug" + idUnidadeGestora + "exe" + exercicio + "rem" + i
					+ ".zip";
			String arquivoDestino = local + "//xml//" + exercicio + "//" + i + "//" + idUnidadeGestora + "//"
					+ "remessa.zip";
			// moverArquivo skips a source that does not exist, so a missing earlier remessa only
			// makes the next step fail.
			Envio.moverArquivo(arquivo, arquivoDestino);
			try {
				// The decompression error for a single remessa is printed and the loop moves on to
				// the next one.
				descompactar(arquivoDestino, null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Faz cópia das remessas anteriores
	 *
	 * @param idUnidadeGestora
	 * @param exercicio
	 * @param remessaAtual
	 * @param local
	 * @throws IOException
	 */
	public static void copiaRemessasAnteriores(String idUnidadeGestora, int exercicio, int remessaAtual, String local)
			throws IOException {
		// Chooses the copy routine from the global revalidation mode held by SicapFactory.
		if (SicapFactory.isRevalidar())
			copiaRemessaAnteriorRevalidacao(idUnidadeGestora, exercicio, remessaAtual, local);
		else
			copiaRemessaAnteriorNormal(idUnidadeGestora, exercicio, remessaAtual, local);
	}

	private static void copiaRemessaAnteriorRevalidacao(String idUnidadeGestora, int exercicio, int remessaAtual,
			String local) throws IOException {
			}

	public static boolean copiaRemessa7ExercicioAnterior(String idUnidadeGestora, int exercicioAtual, int remessaAtual,
			String local, List<Mensagem> erros) throws IOException {
		 return false; 
	}

	

	public static boolean copiaRemessa8ExercicioAnterior(String idUnidadeGestora, int exercicioAtual, int remessaAtual,
			String local, List<Mensagem> erros) throws IOException {
		return false;
		
	}
	public static void copiaRemessa8ExercicioAnterior(String idUnidadeGestora, int exercicioAtual, int remessaAtual,
			String local) throws IOException {
			}

	private static void copiaRemessaAnteriorNormal(String idUnidadeGestora, int exercicio, int remessaAtual,
			String local) throws IOException {
			}

	/**
	 * Método para limpar qualquer arquivo migrante por um caminho
	 *
	 * @param diretorio
	 */
	public static void limparDiretorio(File diretorio) {
		// Deletes only the regular, writable files directly inside diretorio. Subdirectories and
		// their contents stay. A null value or a non-directory does nothing.
		String[] files;
		if (diretorio != null && diretorio.isDirectory()) {
			files = diretorio.list();
			for (String temp : files) {
				File fileDelete = new File(diretorio, temp);
				if (temp != null && fileDelete.isFile() && fileDelete.canWrite()) {
					fileDelete.delete();
				}
			}
		}
	}

	/**
	 * Método para limpar qualquer arquivo migrante por um caminho
	 *
	 * @param diretorio
	 */
	public static void limparDiretorio(File diretorio, List<String> excecaoArquivos) {
		// Same as the one-argument form, except that files whose name exactly matches an entry in
		// excecaoArquivos are kept. The match is case-sensitive.
		String[] files;
		if (diretorio != null && diretorio.isDirectory()) {
			files = diretorio.list();
			// A null exception list is treated as empty, so every writable file is deleted.
			if (excecaoArquivos == null)
				excecaoArquivos = new ArrayList<>();
			for (String temp : files) {
				File fileDelete = new File(diretorio, temp);
				if (temp != null && fileDelete.isFile() && fileDelete.canWrite()
						&& !excecaoArquivos.contains(fileDelete.getName())) {
					fileDelete.delete();
				}
			}
		}
	}

	/**
	 * Efetua a descompactação de um arquivo localizado no servidor
	 *
	 * @param arquivo
	 * @throws Throwable
	 */
	public static void descompactar(String arquivo, String diretorioDestino) throws Throwable {
		// With no destination given, the decrypted zip is written next to the input with ".zip"
		// replaced by "Novo.zip", so ".../remessa.zip" becomes ".../remessaNovo.zip". Throws
		// ZipException when decryption produces an empty file.
		String novoArquivo = (diretorioDestino != null && !diretorioDestino.isEmpty()) ? diretorioDestino
				: arquivo.replace(".zip", "Novo.zip");
		// caso nao exista o diretorio ele cria para fazer a extração depois
		criaDiretorio(novoArquivo);

		FileInputStream chaveado = null;
		FileOutputStream deschaveado = null;

		// When a destination is given, its directory is first cleared of writable files. That
		// directory is the destination path with "temp.xml" removed.
		if (diretorioDestino != null) {
			limparDiretorio(new File(diretorioDestino.replace("temp.xml", "")));
		}

		chaveado = new FileInputStream(arquivo);
		deschaveado = new FileOutputStream(novoArquivo);
		// decrypt closes both file streams through doCopy, which is why they are not closed here.
		decrypt(chaveado, deschaveado);

		File arquivoZip = new File(novoArquivo);

		if (arquivoZip.length() > 0) {
			// Entries are extracted into the decrypted path with "remessa.zip" removed. For
			// example, a destination of "C:/x/remessa.zip" extracts into "C:/x/".
			Envio.extrairZip(arquivoZip, new File(novoArquivo.replace("remessa.zip", "")));
			arquivoZip.deleteOnExit();// apagar o arquivo zip descompactado
			arquivoZip.delete();
		} else {
			throw new ZipException("Remessa não identificada no servidor!");
		}
	}



	/**
	 * Método para extrair arquivos zip de forma automatizada
	 *
	 * @param arquivoZip -
	 *            File Origem
	 * @param diretorio-
	 *            File Destino
	 * @throws IOException
	 */
	public static void extrairZip(File arquivoZip, File diretorio) throws IOException {
		// Extracts every entry of arquivoZip under diretorio and creates missing parent
		// directories on the way. Each entry's streams are closed in their own finally block, and
		// the ZipFile is closed in the outer one.
		ZipFile zip = null;
		File arquivo = null;
		InputStream is = null;
		OutputStream os = null;
		byte[] buffer = new byte[2048];

		try {
			// windowsCommand starts a batch script before each directory creation. It does not
			// wait for the script, so mkdirs runs right away.
			if (!diretorio.exists()) {
				windowsCommand();
				diretorio.mkdirs();
			}
			// If the directory still does not exist after mkdirs, an IOException is thrown. If the
			// path exists but is a file, its parent directory is used instead.
			if (!diretorio.exists() || !diretorio.isDirectory()) {
				if (!diretorio.exists()) {
					throw new IOException("Informe um diret?rio v?lido");
				} else {
					File file = new File(diretorio.getParent());
					file.mkdir();
					diretorio = file;
				}
			}

			zip = new ZipFile(arquivoZip);

			for (Enumeration e = zip.entries(); e.hasMoreElements();) {
				ZipEntry entrada = (ZipEntry) e.nextElement();
				arquivo = new File(diretorio, entrada.getName());
				// Rejects any entry whose resolved path leaves the destination, such as "../x",
				// before anything is written for it.
				if (!dentroDoDiretorio(diretorio, arquivo)) {
					throw new ZipException("Entrada do zip fora do diret\u00f3rio de destino: " + entrada.getName());
				}
				// Directory entries only create the directory. An entry for a directory that
				// already exists falls through to the file branch.
				if (entrada.isDirectory() && !arquivo.exists()) {
					windowsCommand();
					arquivo.mkdirs();
					continue;
				}

				if (!arquivo.getParentFile().exists()) {
					windowsCommand();
					arquivo.getParentFile().mkdirs();
				}

				try {
					is = zip.getInputStream(entrada);
					os = new FileOutputStream(arquivo);
					int bytesLidos = 0;

					// getInputStream returns null for an entry that is no longer in the archive.
					// Such an entry is reported as a ZipException.
					if (is == null) {
						throw new ZipException("Erro ao ler a entrada do zip: " + entrada.getName());
					}

					while ((bytesLidos = is.read(buffer)) > 0) {
						os.write(buffer, 0, bytesLidos);
					}
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (Exception e1) {
						}
					}
					if (os != null) {
						try {
							os.close();
						} catch (Exception e1) {
						}
					}
				}
			}
		} finally {
			if (zip != null) {
				try {
					// fecha o zip
					zip.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Compares canonical paths, so ".." segments and links are resolved before the check. The
	 * separator appended to the base stops a sibling that shares the prefix from passing: for base
	 * "/tmp/out", the path "/tmp/outro/a" fails and "/tmp/out/a" passes.
	 */
	private static boolean dentroDoDiretorio(File diretorio, File arquivo) throws IOException {
		String base = diretorio.getCanonicalPath();
		String caminho = arquivo.getCanonicalPath();
		String prefixo = base.endsWith(File.separator) ? base : base + File.separator;
		return caminho.equals(base) || caminho.startsWith(prefixo);
	}

	/**
	 * On Windows only, launches "cmd /c run.bat" from the working directory and returns without
	 * waiting. An IOException from the launch is printed and then ignored.
	 */
	private static void windowsCommand() {
		try {
			if (System.getProperty("os.name").toLowerCase().contains(("windows"))) {
				Runtime.getRuntime().exec("cmd /c run.bat");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Método para criar diretorios, pode passar o diretorio ou o arquivo com
	 * final .zip
	 *
	 * @param arquivoDestino
	 */
	public static void criaDiretorio(String arquivoDestino) {
		// A last path name that contains a dot is taken as a file, and its parent is created. So
		// "log/a.txt" creates "log", while "xml/2" creates "xml/2" itself. A directory that
		// already exists is left as it is.
		File pasta = new File(arquivoDestino);
		File diretorio = pasta;
		if (pasta.getName().contains(".")) {
			diretorio = new File(pasta.getParent());
		}
		if (!diretorio.exists()) {
			windowsCommand();
			diretorio.mkdirs();
		}
	}

	/**
	 * Método para mover arquivos entre diretórios localizados no sistema de
	 * arquivos
	 *
	 * @param arquivoOrigem
	 * @param arquivoDestino
	 */
	public static void moverArquivo(String arquivoOrigem, String arquivoDestino) {
		// A source that does not exist does nothing, and the destination is not touched.
		File origem = new File(arquivoOrigem);
		if (origem.exists()) {
			File destino = new File(arquivoDestino);
			moverArquivo(origem, destino);
		}
	}

	/**
	 * Método para mover arquivos entre diretórios localizados no sistema de
	 * arquivos
	 *
	 * @param origem
	 * @param destino
	 */
	public static void moverArquivo(File origem, File destino) {
		// Copies the bytes in 1 KB blocks. The source file is left in place, and an existing
		// destination is overwritten. Any I/O error is ignored. The streams are closed only when
		// the copy completes.
		try {
			if (origem.exists()) {
				InputStream in = new FileInputStream(origem);
				OutputStream out = new FileOutputStream(destino);
				// para arquivos grandes - ok
				byte[] buf = new byte[1024];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}

				in.close();
				out.close();
			}

		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	/**
	 * Método para limpar apenas os arquivos
	 *
	 * @param diretorio
	 */
	public static void apagaDiretorio(String diretorio) {
		// Uses commons-io to delete everything inside the directory, subdirectories included,
		// while keeping the directory itself.
		try {
			FileUtils.cleanDirectory(new File(diretorio));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Apaga pastas e arquivos inclusos
	 *
	 * @param caminho
	 */
	public static void apagaDiretorioRecursivo(String caminho) {
		// Depth-first: children are deleted before their directory, because File.delete cannot
		// remove a directory that is not empty.
		File f = new File(caminho);
		if (f.exists()) {
			if (f.isDirectory()) {
				File[] files = f.listFiles();
				for (int i = 0; i < files.length; i++) {
					apagaDiretorioRecursivo(files[i].toString());
				}
			}
			f.delete();
		}
	}

	public static List<String> listaXMLPorCaminho(String caminho, int exercicio, int remessa) {
		List<String> arquivos = new ArrayList<String>();
		// Remessa 0 takes its file names from Validation.getOrcamento, and every other remessa
		// from getDemaisArquivos. A name "empenho" under caminho "C:/x" becomes
		// "C:/x//empenho.xml".
		for (String arquivo : (remessa == 0) ? Validation.getOrcamento(exercicio, remessa)
				: Validation.getDemaisArquivos(exercicio, remessa)) {
			arquivos.add(caminho + "//" + arquivo + ".xml");
		}
		return arquivos;
	}

	/**
	 * Lists every entry of the directory, subdirectories included, as "<caminho>//<name>". The
	 * files are not checked for existence or for their type.
	 */
	public static List<String> listaXMLPorCaminho(String caminho) {
		List<String> arquivos = new ArrayList<String>();
		File arquivo = new File(caminho);
		for (File arq : arquivo.listFiles()) {
			arquivos.add(caminho + "//" + arq.getName());
		}

		return arquivos;
	}

	/**
	 * Método para compactar arquivos xml localizados em um caminho
	 *
	 * @param caminho
	 * @param zipFile
	 */
	public static void compactar(String caminho, String zipFile) {
		// Only acts when caminho is a directory. It deletes any old zip, writes each file of the
		// directory as a top-level entry, encrypts the result with the class key into the same
		// name ending in "Temp.zip", and then deletes the unencrypted zip.
		try {
			File path = new File(caminho);
			if (path.isDirectory()) {
				if (new File(zipFile).exists()) {
					new File(zipFile).delete();
				}
				FileOutputStream fos = new FileOutputStream(zipFile);
				ZipOutputStream zipOut = new ZipOutputStream(fos);
				for (String srcFile : path.list()) {
					// Skips any entry whose name appears in the zip path, so the archive being
					// written is not added to itself when it lives in the same directory.
					if (!zipFile.contains(srcFile)) {
						File fileToZip = new File(caminho + barra + srcFile);
						FileInputStream fis = new FileInputStream(fileToZip);
						ZipEntry zipEntry = new ZipEntry(fileToZip.getName());
						zipOut.putNextEntry(zipEntry);
						byte[] bytes = new byte[1024];
						int length = 0;
						while ((length = fis.read(bytes)) >= 0) {
							zipOut.write(bytes, 0, length);
						}
						fis.close();
					}
				}
				zipOut.close();
				fos.close();
				// apos realizado o zip o arquivo sera criptografado.
				FileInputStream deschaveado = new FileInputStream(zipFile);
				// Example: "C:/x/remessa.zip" is encrypted into "C:/x/remessaTemp.zip".
				FileOutputStream chaveado = new FileOutputStream(zipFile.replace(".zip", "Temp.zip"));
				encrypt(deschaveado, chaveado);
				deschaveado.close();
				chaveado.close();
				new File(zipFile).delete();// apaga o arquivo sem criptografia
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Faz a compactação de qualquer arquivo
	 *
	 * @param arquivoZip
	 * @param caminho
	 */
	public static String compactar(String arquivoZip, String caminho, int exercicio, int remessa, String key) {
		// Zips the XML files of caminho with Zip.zipFolder, then encrypts the zip with the given
		// key. Returns the path of the encrypted "...Temp.zip", or an empty string if the
		// encryption step throws. The unencrypted zip stays on disk.
		byte[] dados = new byte[TAMANHO_BUFFER];
		List<String> arquivos = (remessa < 0) ? listaXMLPorCaminho(caminho)
				: listaXMLPorCaminho(caminho, exercicio, remessa);
		criaDiretorio(arquivoZip);
		BufferedInputStream origem = null;
		FileInputStream streamDeEntrada = null;

		// Deleting the old archive first makes sure the zip is rebuilt from scratch and not
		// appended to.
		if (new File(arquivoZip).exists()) {
			new File(arquivoZip).delete();
		}
		try {
			// A zipping failure is only printed. The encryption step still runs and then fails if
			// no archive was written.
			Zip.zipFolder(caminho, Zip.FileType.XML, arquivoZip);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			FileInputStream deschaveado = new FileInputStream(arquivoZip);
			String zippado = arquivoZip.replace(".zip", "Temp.zip");
			FileOutputStream chaveado = new FileOutputStream(zippado);
			encrypt(deschaveado, chaveado, key);
			deschaveado.close();
			chaveado.close();
			return zippado;
		} catch (Exception e2) {
			System.out.println(e2.getMessage());
		} catch (Throwable e2) {
			System.out.println(e2.getMessage());
		}
		return "";
	}

	/**
	 * Same as the five-argument form, using the class key field.
	 */
	public static String compactar(String arquivoZip, String caminho, int exercicio, int remessa) {
		return compactar(arquivoZip, caminho, exercicio, remessa, key);
	}

	/**
	 * Método para criar o diretório inicial do SICAP
	 *
	 * @param exercicio
	 * @return
	 */
	public static boolean criaDiretorioBasico(int exercicio) {
		// Creates "<current dir>//xml//<exercicio>//0" through "//8". Returns false if any mkdirs
		// call fails, but still tries every folder. Folders that already exist count as success.
		windowsCommand();
		Boolean ok = true;
		Boolean aux = true;
		for (int i = 0; i < 9; i++) {
			File pasta = new File(Envio.diretorioAtual() + "//xml//" + exercicio + "//" + i);
			if (!pasta.exists()) {
				aux = pasta.mkdirs();
				if (!aux) {
					ok = aux;
				}
			}
		}
		return ok;
	}

	public static boolean enviar(String idUnidadeGestora, int exercicio, int remessa, String opcao, int poder,
			String responsavel, String tipo, String chaveAutenticacao, boolean chaveSimulada,
			boolean ehUnidadeFilhaPrincipal) throws RemoteException {
		return false;
	}

	/**
	 * Thread.currentThread does not throw, so this returns the calling thread.
	 */
	public static Thread getAtualThread() {
		Thread threadAtual = null;
		try {
			threadAtual = Thread.currentThread();
		} catch (Exception e) {
			threadAtual = null;
		}
		return threadAtual;
	}

	/**
	 * Salva o texto no arquivo o texto
	 *
	 * @param arquivo
	 * @param texto
	 */
	public static void salvarLogFila(String arquivo, String texto) {
		// Does nothing unless import, debug or reinsertion mode is on. In debug mode it prints to
		// the console when not running on the server. In import mode it delegates to the
		// three-argument overload, tagging the line with the value JayReflection reads from the
		// thread's "numeroLock".
		if (SicapFactory.isModoImport() || SicapFactory.isModoDebug() || SicapFactory.isModoReInsercao()) {
			Thread threadAtual = getAtualThread();
			if (threadAtual != null) {
				if (SicapFactory.isModoDebug() && !SicapFactory.isOnServer()) {
					System.out.println(texto);
				}
				if (SicapFactory.isModoImport()) {
					salvarLogFila(arquivo, JayReflection.getObject(threadAtual, "numeroLock").toString(), texto);
				}
			} else {
				if (SicapFactory.isModoDebug()) {
					System.out.println(texto);
				}
				// Slashes in the date text become underscores so that the date can be part of a
				// file name under "log".
				String data = new Date().toStringDate().replace("/", "_");
				Envio.escreverArquivo(new File("log" + System.getProperty("file.separator") + arquivo + "_" + data + ".txt"),new Date().toStringDateAndHour() + texto, true, null);
			}
		}
	}

	/**
	 * Convenience overload that converts the path to a File.
	 */
	public static void deleteOldFiles(String targetDir) {
		deleteOldFiles(new File(targetDir));
	}

	/**
	 * Creates the directory if it is missing, then deletes its top-level entries older than 30
	 * days. A second pass, using commons-io iterateFiles, deletes the top-level files older than
	 * the same cutoff.
	 */
	public static void deleteOldFiles(File targetDir) {
		if (!targetDir.exists())
			criaDiretorio(targetDir.getAbsolutePath());

		deleteOldFiles(30, targetDir);

		// java.util.Date is fully qualified because the unqualified Date used elsewhere in this
		// class is a different type.
		java.util.Date oldestAllowedFileDate = DateUtils.addDays(new Date(), -30);
		// A null directory filter makes iterateFiles skip subdirectories, so this pass only sees
		// files directly in targetDir.
		Iterator<File> filesToDelete = FileUtils.iterateFiles(targetDir, new AgeFileFilter(oldestAllowedFileDate),
				null);
		while (filesToDelete.hasNext())
			FileUtils.deleteQuietly(filesToDelete.next());

	}

	/**
	 * Deletes every entry of folder whose modification time is older than nday days; deleteQuietly
	 * also removes directories with their contents. A folder that does not exist does nothing.
	 */
	public static void deleteOldFiles(long nday, File folder) {
		if (folder.exists()) {
			File[] listAllFiles = folder.listFiles();
			// nday is a long, so the product is computed in long arithmetic. For nday 30 it is
			// 2,592,000,000 ms, which would overflow an int.
			long Deletion = System.currentTimeMillis() - (nday * 24 * 60 * 60 * 1000);
			for (File listFile : listAllFiles) {
				if (listFile.lastModified() < Deletion) {
					FileUtils.deleteQuietly(listFile);
				}
			}
		}

	}

	/**
	 * Salva o texto no arquivo o texto
	 *
	 * @param arquivo
	 * @param texto
	 */
	public static void salvarLogFila(String arquivo, String numeroLock, String texto) {
		// Runs only in import or reinsertion mode. It writes the line, prefixed with the timestamp
		// and "(numeroLock) ", to "log/<arquivo>_<date>_<numeroLock>.txt", so each lock number
		// gets its own file per day.
		if (SicapFactory.isModoImport() || SicapFactory.isModoReInsercao()) {
			System.out.println("(" + numeroLock + ") " + texto);
			String data = new Date().toStringDate().replace("/", "_");
			File fileFila = new File(
					"log" + System.getProperty("file.separator") + arquivo + "_" + data + "_" + numeroLock + ".txt");
			// Old log files are pruned before every append, so the log directory never keeps
			// entries older than 30 days for long.
			deleteOldFiles(new File(fileFila.getParent()));
			Envio.escreverArquivo(fileFila, new Date().toStringDateAndHour() + "(" + numeroLock + ") " + texto, true, null);
		}
	}

	/**
	 * Salva o texto no arquivo o texto
	 *
	 * @param arquivo
	 * @param texto
	 */
	public static void salvarLogDebug(String arquivo, String texto) {
		// Writes unless import mode is on while debug and reinsertion are both off.
		if (!SicapFactory.isModoImport() || SicapFactory.isModoDebug() || SicapFactory.isModoReInsercao()) {
			Envio.escreverArquivo(new File("log" + System.getProperty("file.separator") + arquivo), texto, true, null);
		}
	}

	/**
	 * Escreve em um arquivo texto, de forma sobrescrita
	 *
	 * @param arquivo
	 * @param texto
	 */
	public static void escreverArquivo(File arquivo, String texto) {
		// Overwrites the file with texto followed by a line break.
		escreverArquivo(arquivo, texto, false, null);
	}

	/**
	 * Escreve em um arquivo texto
	 *
	 * @param arquivo
	 * @param texto
	 * @param append  - verdadeiro se não deve ser sobrescrito
	 */
	public static void escreverArquivo(File arquivo, String texto, boolean append, String encode) {
		// Creates the parent directory and the file if needed, then writes texto and a line break.
		// Errors are printed and never thrown to the caller.
		try {
			criaDiretorio(arquivo.getAbsolutePath());
			// Any path containing "logFila" is redirected, so "log/logFilaX.txt" becomes
			// "log/logFila2017X.txt".
			if (arquivo.getAbsoluteFile().toString().contains("logFila")) {
				arquivo = new File(arquivo.getAbsoluteFile().toString().replaceAll("logFila", "logFila2017"));
			}
			if (!arquivo.exists())
				arquivo.createNewFile();

			BufferedWriter bufferedWriter = null;
			// When an encoding is given, the file is always overwritten and append is ignored.
			// Without one, FileWriter uses the platform charset and respects append.
			if (encode != null) {
				OutputStreamWriter fileWriter = new OutputStreamWriter(new FileOutputStream(arquivo), encode);
				bufferedWriter = new BufferedWriter(fileWriter);
			} else {
				FileWriter fileWriter = new FileWriter(arquivo, append);
				bufferedWriter = new BufferedWriter(fileWriter);
			}
			bufferedWriter.write(texto);
			bufferedWriter.newLine();
			bufferedWriter.close();
			bufferedWriter = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the file if it exists; any error is printed.
	 */
	public static void limpaArquivoLog(File arquivo) {
		try {
			if (arquivo.exists())
				arquivo.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Salva a ultima pasta de abertura de arquivo para sempre que abrir ir para
	 * este diretorio
	 *
	 * @param pasta
	 */
	public static void salvarUltimaPasta(String pasta) {
		// An empty folder name is ignored. An existing file is deleted and the method calls itself
		// once, so the file is recreated holding pasta as its only line.
		if (!pasta.isEmpty()) {
			File arquivo = new File("ultimoArquivo.txt");
			if (!arquivo.exists()) {
				try {
					arquivo.createNewFile();
					escreverArquivo(arquivo, pasta);
				} catch (Exception e) {
				}
			} else {
				arquivo.delete();
				salvarUltimaPasta(pasta);
			}
		}
	}

	/**
	 * Verifica a última pasta de abertura de arquivo e retorna o caminho da
	 * última pasta em uso
	 *
	 * @return caminho
	 */
	public static String verUltimaPasta() {
		// Falls back to the user.dir working directory when the file is missing or empty.
		String pasta = System.getProperty("user.dir");
		String retorno = lerArquivo("ultimoArquivo.txt");
		if (retorno != null && !retorno.isEmpty())
			pasta = retorno;
		return pasta;
	}

	/**
	 * Lê a ultima linha de um arquivo texto
	 *
	 * @param arquivo
	 * @return
	 */
	public static String lerArquivo(String arquivo) {
		// Returns the last line read, or an empty string when the file is missing. On an
		// IOException it returns the last line read before the error.
		File arquivoFile = new File(arquivo);
		String conteudo = "";
		if (arquivoFile.exists()) {
			try {
				BufferedReader in = new BufferedReader(new FileReader(arquivoFile), 100000);
				// ready() is used to decide when to stop, so each iteration overwrites conteudo
				// and only the final line survives.
				while (in.ready()) {
					conteudo = in.readLine();
				}
				in.close();
			} catch (IOException e) {
				return conteudo;
			}
		}
		return conteudo;
	}

	/**
	 * Lê o arquivo texto por completo
	 *
	 * @param arquivo
	 * @return conteudo
	 */
	public static String lerArquivoTotal(String arquivo, String encoding) {
		// Reads the whole file in the given charset, ISO-8859-1 by default. Lines are concatenated
		// without separators, so "a\nb" comes back as "ab".
		if (encoding == null) {
			encoding = "ISO-8859-1";
		}

		File arquivoFile = new File(arquivo);
		StringBuffer conteudo = new StringBuffer();
		if (arquivoFile.exists()) {
			try {

				BufferedReader in = new BufferedReader(
						new InputStreamReader(new FileInputStream(arquivoFile), encoding));

				String line;
				while ((line = in.readLine()) != null) {
					conteudo.append(line);
				}
				in.close();
			} catch (IOException e) {
				return conteudo.toString();
			}
		}
		return conteudo.toString();
	}

	/**
	 * Converte uma string UTF8 para ISO o problema estava com os acentos.
	 *
	 * @param palavra
	 */
	public static String convertUTF8toISO(String palavra) {
		// Null becomes an empty string. The text is encoded with the platform default charset and
		// decoded as UTF-8. It is then round-tripped through ISO-8859-1, which turns any character
		// above U+00FF, such as "€", into "?".
		if (palavra == null)
			return "";
		byte[] utf8bytes = palavra.getBytes();
		Charset utf8charset = Charset.forName("UTF-8");
		Charset iso88591charset = Charset.forName("ISO-8859-1");
		String string = new String(utf8bytes, utf8charset);		
		byte[] iso88591bytes = string.getBytes(iso88591charset);
		return new String(iso88591bytes, iso88591charset);
	}

	/**
	 * Converte uma string `ISO-8859-1` para UTF8
	 *
	 * @param palavra
	 */
	public static String convertISOtoUTF8(String palavra) {
		// Null becomes an empty string. The platform-charset bytes are decoded as ISO-8859-1, and
		// the UTF-8 round trip that follows changes nothing. With a UTF-8 platform charset, "ã"
		// (bytes C3 A3) becomes "Ã£".
		if (palavra == null)
			return "";
		byte[] bytesPalavra = palavra.getBytes();
		Charset charsetIso = Charset.forName("ISO-8859-1");
		Charset charsetUtf8 = Charset.forName("UTF-8");
		String string = new String(bytesPalavra, charsetIso);
		byte[] bytesUtf8 = string.getBytes(charsetUtf8);
		return new String(bytesUtf8, charsetUtf8);
	}

	/**
	 * Converte uma string em Data.
	 *
	 * @param data
	 * @return Date
	 */
	public static java.sql.Date converterData(String data) {
		// Parses the dd/MM/yyyy format leniently, so an out-of-range day rolls into the next
		// month. Text that cannot be parsed returns null.
		DateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		try {
			return new java.sql.Date(formato.parse(data).getTime());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Converte um vetor de bytes em uma String Hexadecimal
	 *
	 * @param bytes
	 * @return
	 */
	public static String stringHexa(byte[] bytes) {
		// Emits two lower-case hex digits per byte, so the result length is always twice the input
		// length.
		StringBuilder hexa = new StringBuilder();
		int parteAlta;
		int parteBaixa;
		for (int i = 0; i < bytes.length; i++) {
			// The mask removes sign extension: for byte 0xFF, the shift gives -1, the mask gives
			// 15, and parteAlta is 240. Combined with parteBaixa 15 this is 255, which prints as
			// "ff".
			parteAlta = ((bytes[i] >> 4) & 0xf) << 4;
			parteBaixa = bytes[i] & 0xf;
			// A zero high nibble would give only one digit. For byte 0x0A, this branch adds "0"
			// and then "a" is appended, giving "0a".
			if (parteAlta == 0)
				hexa.append('0');
			hexa.append(Integer.toHexString(parteAlta | parteBaixa));
		}
		return hexa.toString();
	}

	/**
	 * Gera o hash da frase com o algoritmo informado
	 *
	 * @param frase
	 * @param algoritmo
	 * @return
	 */
	public static String gerarHash(String frase, String algoritmo) {
		// Returns the hex digest of frase, or null when the algorithm name is unknown. The text is
		// encoded with the platform default charset.
		MessageDigest md;
		try {
			md = MessageDigest.getInstance(algoritmo);
			md.update(frase.getBytes());
			return stringHexa(md.digest());
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	/**
	 * Gera a String correspondente as validações relacionais entre as tabelas. Geralmente
	 * utilizando Relacional.ID
	 *
	 * @param nomeClasseTabela
	 * @param idTabela
	 * @param idUnidadeGestora
	 * @param chave
	 * @return
	 */
	public static String hqlValidacaorelacional(String nomeClasseTabela, String idTabela, String idUnidadeGestora, String chave) {
		// Builds the id column from the class name. "Convenio" with id "12" gives "... from
		// Convenio o where o.idConvenio='12' and o.infoRemessa.idUnidadeGestora=... and
		// o.infoRemessa.chave=...".
		return "select max(o.id) from " + nomeClasseTabela + " o where o.id" + nomeClasseTabela + "='" + idTabela
				+ "' and o.infoRemessa.idUnidadeGestora='" + idUnidadeGestora + "' and o.infoRemessa.chave='" + chave
				+ "'";
	}

	/**
	 * Gera a String correspondente as validações relacionais entre as tabelas. Geralmente
	 * utilizando Relacional.ID, validações que não necessitem de sinal
	 * usar o filtro relacional
	 *
	 * @param nomeClasseTabela
	 * @param chaves
	 * @param valores
	 * @param sinal
	 * @return
	 */
	public static String hqlValidacaorelacional(String nomeClasseTabela, List<String> chaves, List<String> valores,
			String sinal) {
		// Each condition is "o." plus a path prefix, the key, sinal, and the value inside the
		// chosen quote string, joined with " and ". For key "idConvenio", value "12" and sinal
		// "=", the condition is "o.convenio.idConvenio='12' ".
		String hql = "";
		String aspas = "";
		for (int i = 0; i < chaves.size(); i++) {
			aspas = (chaves.get(i).toLowerCase() != "remessa" && chaves.get(i).toLowerCase() != "exercicio") ? "'" : "";
			String and = i == 0 ? "" : " and ";
			// Drops the first two characters of the key, normally "id", to get the related entity
			// name. Keys must have at least two characters.
			String tabelarelacional = chaves.get(i).substring(2);
			// The relation for "idRubrica" is named "rubricaDespesa", not "rubrica".
			tabelarelacional = ("Rubrica".equals(tabelarelacional)) ? "rubricaDespesa" : tabelarelacional;
			// Keys starting with "id" (in any case), other than those containing "UnidadeGestora",
			// navigate through the related entity: "idConvenio" gives "convenio.".
			tabelarelacional = (chaves.get(i).toLowerCase().startsWith("id")
					&& !chaves.get(i).contains("UnidadeGestora"))
							? (inicialMinuscula(tabelarelacional) + ".")
							: "";
			tabelarelacional = ((chaves.get(i) == "chave" || chaves.get(i) == "exercicio" || chaves.get(i) == "remessa"
					|| chaves.get(i) == "idUnidadeGestora")) ? "infoRemessa." : tabelarelacional;
			tabelarelacional = ((chaves.get(i) == "chave" || chaves.get(i) == "exercicio" || chaves.get(i) == "remessa"
					|| chaves.get(i).contains("id"))) ? tabelarelacional : "";
			// Every term ends with a space, so the query keeps one trailing space.
			hql += (and + "o." + tabelarelacional + chaves.get(i) + sinal + aspas + valores.get(i) + aspas + " ");
		}
		return "select max(o.id) from " + nomeClasseTabela + " o where " + hql;
	}

	/**
	 * Same construction as the overload that takes a sign, but the sign is chosen per key. It is
	 * "=" by default, and "<=" can only apply to the remessa key, so keys other than remessa are
	 * always compared with "=".
	 */
	public static String hqlValidacaorelacional(String nomeClasseTabela, List<String> chaves, List<String> valores) {
		String hql = "";
		String aspas = "";
		for (int i = 0; i < chaves.size(); i++) {
			aspas = (chaves.get(i).toLowerCase() != "remessa" && chaves.get(i).toLowerCase() != "exercicio") ? "'" : "";
			String and = i == 0 ? "" : " and ";
			String tabelarelacional = chaves.get(i).substring(2);
			tabelarelacional = ("Rubrica".equals(tabelarelacional)) ? "rubricaDespesa" : tabelarelacional;
			tabelarelacional = (chaves.get(i).toLowerCase().startsWith("id")
					&& !chaves.get(i).contains("UnidadeGestora"))
							? (inicialMinuscula(tabelarelacional) + ".")
							: "";
			tabelarelacional = ((chaves.get(i) == "chave" || chaves.get(i) == "exercicio" || chaves.get(i) == "remessa"
					|| chaves.get(i) == "idUnidadeGestora")) ? "infoRemessa." : tabelarelacional;
			tabelarelacional = ((chaves.get(i) == "chave" || chaves.get(i) == "exercicio" || chaves.get(i) == "remessa"
					|| chaves.get(i).contains("id"))) ? tabelarelacional : "";
			String sinal = (chaves.get(i) == "remessa") ? "<=" : "=";
			// Integer.parseInt runs only after the remessa test succeeds, so a non-numeric value
			// under any other key is never parsed.
			if (nomeClasseTabela != "Empenho" && nomeClasseTabela != "Liquidacao" && nomeClasseTabela != "Pagamento")
				sinal = (chaves.get(i) == "remessa" && Integer.parseInt(valores.get(i)) < 7) ? "<=" : "=";
			hql += (and + "o." + tabelarelacional + chaves.get(i) + sinal + aspas + valores.get(i) + aspas + " ");
		}
		String sql = "select max(o.id) from " + nomeClasseTabela + " o where " + hql;
		return sql;
	}

	/**
	 * Lower-cases only the first character: "Convenio" becomes "convenio". An empty string returns
	 * empty.
	 */
	public static String inicialMinuscula(String nome) {
		char[] chars = nome.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = i == 0 ? Character.toLowerCase(chars[i]) : chars[i];
		}
		return String.valueOf(chars);
	}

	/**
	 * Upper-cases only the first character: "convenio" becomes "Convenio".
	 */
	public static String capitalize(String nome) {
		char[] chars = nome.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = i == 0 ? Character.toUpperCase(chars[i]) : chars[i];
		}
		return String.valueOf(chars);
	}

	
	/**
	 * Método para formar a String a ser compilada para fazer a validação das relacionais das contas com a tabela principal
	 * @param nomeClasseTabela
	 * @param idConta - nome do campo que pode repetir ex: idConvenio
	 * @param remessa
	 * @param contas -  lista de contas
	 * @return
	 */
	public static String hqlValidacaoExisteContas(String nomeClasseTabela, String idConta, InfoRemessa remessa, List<String> contas) {
		// Tests whether any row of the class for this remessa has idConta in the given list. For
		// contas ["1","2"] the filter is "o.<idConta> in ('1','2')". The list must not be empty;
		// see filtroIn.
		String filtroContas = filtroIn(contas);
		return "select max(o.id) from " + nomeClasseTabela + " o where o." + idConta + " in " + filtroContas
				+ " and o.infoRemessa.idUnidadeGestora='" + remessa.getIdUnidadeGestora()
				+ "' and o.infoRemessa.exercicio=" + remessa.getExercicio() + "  and o.infoRemessa.remessa="
				+ remessa.getRemessa();
	}
	
	public static String hqlValidacaoExisteContas(String nomeClasseTabela, String idConta, InfoRemessa remessa, String conta) {
		// Single-account form: exact equality on idConta, with the same unidade gestora, exercicio
		// and remessa filters.
		return "select max(o.id) from " + nomeClasseTabela + " o where o." + idConta + " = '" + conta
				+ "' and o.infoRemessa.idUnidadeGestora='" + remessa.getIdUnidadeGestora()
				+ "' and o.infoRemessa.exercicio=" + remessa.getExercicio() + "  and o.infoRemessa.remessa="
				+ remessa.getRemessa();
	}
	
	/**
	 * Método para formar a String a ser compilada para fazer a validação das relacionais de fonte de recursos com a tabela principal
	 * @param nomeClasseTabela
	 * @param remessa
	 * @param contas -  lista de contas
	 * @return
	 */
	public static String hqlValidacaoExisteFonteRecurso(String nomeClasseTabela, InfoRemessa remessa, List<String> contas) {
		// Like hqlValidacaoExisteContas, but matches the list against the related fonteRecurso's
		// idFonteRecurso.
		String filtroContas = filtroIn(contas);
		return "select max(o.id) from " + nomeClasseTabela + " o where o.fonteRecurso.idFonteRecurso in " + filtroContas
				+ " and o.infoRemessa.idUnidadeGestora='" + remessa.getIdUnidadeGestora()
				+ "' and o.infoRemessa.exercicio=" + remessa.getExercicio() + "  and o.infoRemessa.remessa="
				+ remessa.getRemessa();
	}


	public static String hqlValidacaoExisteFonteRecurso(String nomeClasseTabela, InfoRemessa remessa, String conta) {
		// Prefix match: conta "12" matches any idFonteRecurso starting with "12".
		return "select max(o.id) from " + nomeClasseTabela + " o where o.fonteRecurso.idFonteRecurso LIKE '" + conta
				+ "%' and o.infoRemessa.idUnidadeGestora='" + remessa.getIdUnidadeGestora()
				+ "' and o.infoRemessa.exercicio=" + remessa.getExercicio() + "  and o.infoRemessa.remessa="
				+ remessa.getRemessa();
	}

	/**
	 * Gera a String correspondente as validações relacionais entre as tabelas. Geralmente
	 * utilizando Relacional.ID
	 *
	 * @param nomeClasseTabela
	 * @param idTabela
	 * @param idUnidadeGestora
	 * @param remessa
	 * @param exercicio
	 * @return
	 */
	public static String hqlValidacaorelacional(String nomeClasseTabela, String idTabela, String idUnidadeGestora,
			int remessa, int exercicio) {
		// Fixed "=" on remessa, so only rows of exactly that remessa are counted.
		String filtro = "=";
		String filtroRemessa = "  and o.infoRemessa.remessa" + filtro + remessa;
		return "select max(o.id) from " + nomeClasseTabela + " o where o.id" + nomeClasseTabela + "='" + idTabela
				+ "' and o.infoRemessa.idUnidadeGestora='" + idUnidadeGestora + "' and o.infoRemessa.exercicio="
				+ exercicio + filtroRemessa;
	}

	/**
	 * Gera a String correspondente as validações relacionais entre as tabelas. Geralmente
	 * utilizando Relacional.ID
	 *
	 * @param nomeClasseTabela
	 * @param idTabela
	 * @param idUnidadeGestora
	 * @param remessa
	 * @param exercicio
	 * @param filtro
	 * @return
	 */
	public static String hqlValidacaorelacional(String nomeClasseTabela, String idTabela, String idUnidadeGestora,
			int remessa, int exercicio, String filtro) {
		// filtro is placed verbatim between the remessa field and its value; for example "<=" with
		// remessa 3 gives "o.infoRemessa.remessa<=3".
		String filtroRemessa = "  and o.infoRemessa.remessa" + filtro + remessa;
		return "select max(o.id) from " + nomeClasseTabela + " o where o.id" + nomeClasseTabela + "='" + idTabela
				+ "' and o.infoRemessa.idUnidadeGestora='" + idUnidadeGestora + "' and o.infoRemessa.exercicio="
				+ exercicio + filtroRemessa;
	}

	/**
	 * Gera a String correspondente a gerar um hql para validação em outros elementos ou ligação
	 *
	 * @param nomeClasseTabela
	 * @param idUnidadeGestora
	 * @param remessa
	 * @param exercicio
	 * @return
	 */
	public static String hqlValidacaorelacional(String nomeClasseTabela, String idUnidadeGestora, int remessa,
			int exercicio) {
		// Like the id-based overload without an id condition, so it finds any row of the class for
		// that unidade gestora, exercicio and remessa.
		String filtro = "=";
		String filtroRemessa = "  and o.infoRemessa.remessa" + filtro + remessa;
		return "select max(o.id) from " + nomeClasseTabela + " o where " + " o.infoRemessa.idUnidadeGestora='"
				+ idUnidadeGestora + "' and o.infoRemessa.exercicio=" + exercicio + filtroRemessa;
	}

	/**
	 * Same construction as hqlValidacaorelacional with key and value lists; only the quote
	 * decision is keyed on bimestre and exercicio instead of remessa and exercicio.
	 */
	public static String hqlValidacaoRelacional(String nomeClasseTabela, List<String> chaves, List<String> valores) {
		String hql = "";
		String aspas = "";
		for (int i = 0; i < chaves.size(); i++) {
			aspas = (chaves.get(i).toLowerCase() != "bimestre" && chaves.get(i).toLowerCase() != "exercicio") ? "'"
					: "";
			String and = i == 0 ? "" : " and ";
			String tabelaRelacional = chaves.get(i).substring(2);
			tabelaRelacional = ("Rubrica".equals(tabelaRelacional)) ? "rubricaDespesa" : tabelaRelacional;
			tabelaRelacional = (chaves.get(i).toLowerCase().startsWith("id")
					&& !chaves.get(i).contains("UnidadeGestora"))
							? (inicialMinuscula(tabelaRelacional) + ".")
							: "";
			tabelaRelacional = ((chaves.get(i) == "chave" || chaves.get(i) == "exercicio" || chaves.get(i) == "remessa"
					|| chaves.get(i) == "idUnidadeGestora")) ? "infoRemessa." : tabelaRelacional;
			tabelaRelacional = ((chaves.get(i) == "chave" || chaves.get(i) == "exercicio" || chaves.get(i) == "remessa"
					|| chaves.get(i).contains("id"))) ? tabelaRelacional : "";
			String sinal = (chaves.get(i) == "remessa") ? "<=" : "=";
			if (nomeClasseTabela != "Empenho" && nomeClasseTabela != "Liquidacao" && nomeClasseTabela != "Pagamento")
				sinal = (chaves.get(i) == "remessa" && Integer.parseInt(valores.get(i)) < 7) ? "<=" : "=";
			hql += (and + "o." + tabelaRelacional + chaves.get(i) + sinal + aspas + valores.get(i) + aspas + " ");
		}
		String sql = "select max(o.id) from " + nomeClasseTabela + " o where " + hql;
		return sql;
	}

	/**
	 * Gera a String correspondente a gerar um hql para validação em outros elementos ou ligação
	 *
	 * @param nomeClasseTabela
	 * @param idUnidadeGestora
	 * @param remessa
	 * @param exercicio
	 * @param filtro
	 * @return
	 */
	public static String hqlValidacaorelacional(String nomeClasseTabela, String idUnidadeGestora, int remessa,
			int exercicio, String filtro) {
		// Same as the four-argument form with a caller-chosen remessa comparison operator.
		String filtroRemessa = "  and o.infoRemessa.remessa" + filtro + remessa;
		return "select max(o.id) from " + nomeClasseTabela + " o where " + " o.infoRemessa.idUnidadeGestora='"
				+ idUnidadeGestora + "' and o.infoRemessa.exercicio=" + exercicio + filtroRemessa;
	}

	/**
	 * Gera a String correspondente a um objeto através de sua chave primária
	 *
	 * @param tabela
	 * @param idTabela
	 * @return
	 */
	public static String hqlObjeto(String tabela, String idTabela) {
		// "Convenio" with "12" gives "select o from Convenio o where o.idConvenio='12' ".
		return "select o from " + tabela + " o where o.id" + tabela + "='" + idTabela + "' ";
	}

	/**
	 * Verifica o tipo de dados e retorna se deve ser vazio ou com aspas e insere
	 * a descrição do campo junto a String.
	 *
	 * @return
	 */
	private static String aspasDescricao(String type, String idTabela) {
		// Types starting with "number", in any case, are left unquoted: ("NUMBER", "5") gives "5",
		// while ("varchar", "A1") gives "'A1'".
		return (!type.toLowerCase().startsWith("number")) ? "'" + idTabela + "'" : idTabela;
	}

	/**
	 * Verifica o tipo de dados e retorna se deve ser vazio ou com aspas e insere
	 * a descrição junto a String
	 * @param type
	 * @param idTabela
	 * @return
	 */
	private static String aspasFiltro(String type, String idTabela) {
		// Non-numeric values are wrapped as "trim('v')" so that they compare equal to a trimmed
		// column.
		return (!type.toLowerCase().startsWith("number")) ? "trim('" + idTabela + "')" : idTabela;
	}

	/**
	 * Builds the key filter from the SicapKey annotation. Composite keys and ids are both
	 * comma-separated and are matched by position. Whether the column side is wrapped in trim() is
	 * decided by the first key type only, while each value uses its own key type.
	 */
	private static String filtroRelacional(SicapKey annot, String idTabela) {
		String keys = "";
		String typeKey = annot.keysType()[0];
		// For a single key of type "varchar", id "A1" gives "trim(o.<key>) = trim('A1')"; for a
		// numeric type the result is "o.<key> = A1".
		if (annot.keys().split(",").length == 1) {
			keys = ((!typeKey.toLowerCase().startsWith("number")) ? "trim(" : "") + "o." + annot.keys().trim()
					+ ((!typeKey.toLowerCase().startsWith("number")) ? ")" : "") + " = "
					+ aspasFiltro(typeKey, idTabela);
		} else {
			// For keys "idA, idB" with types {"number","varchar"} and id "1,X", this builds "o.idA
			// = 1 and o.idB = trim('X') and ". If a term throws, for example when there are fewer
			// ids than keys, it is printed and left out.
			String[] ids = idTabela.split(",");
			for (int i = 0; i < annot.keys().split(",").length; i++) {
				try {
					keys += ((!typeKey.toLowerCase().startsWith("number")) ? "trim(" : "") + "o."
							+ annot.keys().split(",")[i].trim()
							+ ((!typeKey.toLowerCase().startsWith("number")) ? ")" : "") + " = "
							+ aspasFiltro(annot.keysType()[i], ids[i]) + " and ";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Cuts the final "and ", leaving one trailing space: "o.idA = 1 and o.idB = trim('X')
			// ".
			keys = keys.substring(0, keys.length() - 4);
		}
		return keys;
	}

	/**
	 * Builds a readable "key = value" description rather than a query. Composite parts are
	 * separated by spaces, not by "and".
	 */
	public static String descricaoRelacionais(SicapKey annot, String idTabela) {
		String keys = "";
		String typeKey = annot.keysType()[0];
		if (annot.keys().split(",").length == 1) {
			keys = annot.keys().trim() + " = " + aspasDescricao(typeKey, idTabela);
		} else {
			String[] ids = idTabela.split(",");
			for (int i = 0; i < annot.keys().split(",").length; i++) {
				try {
					// Dotted keys keep only their last segment: "conta.idConta" with "7" of a
					// non-numeric type gives "idConta = '7' ".
					if (annot.keys().split(",")[i].trim().contains(".")) {
						String[] partes = annot.keys().split(",")[i].trim().split("\\.");
						keys += partes[partes.length - 1] + " = "
								+ aspasDescricao(annot.keysType()[i], ids[i]) + " ";
					} else {
						keys += annot.keys().split(",")[i].trim() + " = "
								+ aspasDescricao(annot.keysType()[i], ids[i]) + " ";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return keys;
	}

	/**
	 * Gera a String correspondente a um objeto através de uma chave relacional que obedece
	 * o padrão do anotador SicapKeys
	 *
	 * @param tabela
	 * @param annot
	 * @param idTabela
	 * @param idUnidadeGestora
	 * @param chave
	 * @return
	 */
	public static String sqlObjetorelacional(String tabela, SicapKey annot, String idTabela, String idUnidadeGestora,
			InfoRemessa chave) {
		return sqlObjetorelacional(tabela, annot, idTabela, idUnidadeGestora, chave.getRemessa(), chave.getExercicio());
	}

	public static String sqlObjetorelacional(String tabela, SicapKey annot, String idTabela, String idUnidadeGestora,int remessa, int exercicio) {
		// The id of contaReceitaOrcamentaria is passed to Util.completaZeros when it is shorter
		// than 16 characters and the remessa exceeds the threshold. The threshold is 1 for
		// exercicio up to the cutoff year in the code and 0 after it.
		if (remessa > ((exercicio <= 2024) ? 1 : 0) &&
				"contaReceitaOrcamentaria".equalsIgnoreCase(tabela) && idTabela != null && idTabela.length() < 16) {
			idTabela = Util.completaZeros(idTabela);
		}
		
		// Native SQL: joins inforemessa on chave and keeps rows of this unidade gestora and
		// exercicio up to the given remessa. Sorting by remessa descending puts the most recent
		// version first.
		String sql = "select * from " + tabela + " o " + 
				 "join \tinforemessa i on i.chave = o.chave " + 
				 "where " + filtroRelacional(annot, idTabela) + "  " + 
				 "and i.idUnidadeGestora" + "=" + "'" + idUnidadeGestora + "' and \t" + 
				 "i.exercicio=" + exercicio + "  and i.remessa <= " + remessa + " order by i.remessa desc";
		return sql;
	}

	/**
	 * Gera a String correspondente a um objeto através de uma chave relacional que obedece
	 * o padrão do anotador SicapKeys
	 *
	 * @param tabela
	 * @param annot
	 * @param idTabela
	 * @param idUnidadeGestora
	 * @param remessa
	 * @return
	 */
	public static String hqlObjetorelacional(String tabela, SicapKey annot, String idTabela, String idUnidadeGestora,
			int remessa, int exercicio) {
		// Applies the same padding rule for contaReceitaOrcamentaria ids as sqlObjetorelacional.
		if (remessa > ((exercicio <= 2024) ? 1 : 0) &&
				"contaReceitaOrcamentaria".equalsIgnoreCase(tabela) && idTabela != null && idTabela.length() < 16) {
			idTabela = Util.completaZeros(idTabela);
		}
		String sql = "select o from " + tabela + " o where " + filtroRelacional(annot, idTabela);
		// Annotations whose pack holds "estatico" keep only the key filter. All others add unidade
		// gestora, exercicio and remessa limits, and remessa 1 is widened to 12 before the query
		// is built.
		if (!annot.pack().contains("estatico")) {
			// a remessa 1 passa a considerar ate a remessa 12
			if (remessa == 1)
				remessa = 12;
			// Repository.semUgRelacional removes both the unidade gestora filter and the remessa
			// limit. semRemessaRelacional removes only the remessa limit. exercicio always uses
			// "<=", so earlier exercicios also match.
			sql = "select o from " + tabela + " o where " + filtroRelacional(annot, idTabela)
					+ ((!Repository.semUgRelacional)
							? "  and o.infoRemessa.idUnidadeGestora" + "=" + "'" + idUnidadeGestora + "'"
							: "")
					+ " and o.infoRemessa.exercicio <= " + exercicio + "  " + (Repository.semUgRelacional ? ""
							: (Repository.semRemessaRelacional ? "" : (" and o.infoRemessa.remessa <= " + remessa)))
					+ " order by o.infoRemessa.remessa desc";
		}
		return sql;
	}

	public static String hqlObjetorelacional(String tabela, SicapKey annot, String idTabela, String idUnidadeGestora,
			InfoRemessa chave) {
		return hqlObjetorelacional(tabela, annot, idTabela, idUnidadeGestora, chave.getRemessa(), chave.getExercicio());
	}

	/**
	 * Selects all rows for the chave's unidade gestora and exercicio, comparing remessa with
	 * operador; "<" and remessa 3 give "o.infoRemessa.remessa<3".
	 */
	public static String hqlObjetorelacional(String tabela, SicapKey annot, InfoRemessa chave, String operador) {
		int remessa = chave.getRemessa();
		int exercicio = chave.getExercicio();
		return "select o from " + tabela + " o "
				+ "where o.infoRemessa.idUnidadeGestora=" + "'" + chave.getIdUnidadeGestora() + "' and "
				+ "o.infoRemessa.exercicio=" + exercicio + "  and o.infoRemessa.remessa" + operador + remessa
				+ " order by o.infoRemessa.remessa desc";
	}	
	
	/**
	 * Prefixes each error with arquivo, adding "<splitErro>" when the error does not already
	 * contain it, and joins the results with "==||==". File "empenho" with errors ["x","y"] gives
	 * "empenho<splitErro>x==||==empenho<splitErro>y".
	 */
	public static String montaMensagemValidacao(String arquivo, List<String> erros) {
		String mensagem = "";
		for (String erro : erros) {
			String index = "";
			if (erro.indexOf("<splitErro>") < 0)
				index = "<splitErro>";
			// The separator is six characters long, which is why six characters are cut from the
			// end afterwards. An empty error list therefore makes the cut throw
			// StringIndexOutOfBoundsException.
			mensagem += ((arquivo + index + erro) + "==||==");
		}
		// remove o ultimo separador
		mensagem = mensagem.substring(0, mensagem.length() - 6);
		return mensagem;
	}

	/**
	 * True when the first character of principal equals one of the entries, ignoring case. Entries
	 * longer than one character can never match: "Abc" with ["a"] is true, and with ["ab"] it is
	 * false.
	 */
	public static boolean comecaCom(String principal, List<String> palavras) {
		boolean retorno = false;
		for (String letra : palavras) {
			String letrinha = String.valueOf(principal.charAt(0));
			if (letrinha.equalsIgnoreCase(letra)) {
				retorno = true;
				break;
			}
		}
		return retorno;
	}

	/**
	 * Scans the list until the first match, using prefix (0), substring (1) or suffix (2)
	 * matching. A null or empty list, or an unknown metodoBusca, returns false.
	 */
	@Assinatura(Autor = "Carlos Souza", DataCriacao = "05/12/2012", Descricao = "busca uma palavra dentro de uma lista de String", Parametros = { /*01*/"List<String> lista: lista de palavras;", /*02*/"String palavraBuscada: palavra de pesquisa;", /*03*/ "int metodoBusca: 0 - string no inicio da palavra; 1 - string em qualquer lugar da palavra; 2 - string no fim da palavra;"})
	public static boolean existeString(List<String> lista, String palavraBuscada, int metodoBusca){
		if (lista == null || lista.size() < 1)
			return false;
		int tamanho = 0;
		boolean existe = false;
		// A do-while is used, so at least one element is tested. This is why the empty list has to
		// be rejected beforehand.
		do{
			switch (metodoBusca) {
			case 0:
				if (lista.get(tamanho).startsWith(palavraBuscada))
					existe = true;
				break;
			case 1:
				if (lista.get(tamanho).indexOf(palavraBuscada) >= 0)
					existe = true;
				break;
			case 2:
				if (lista.get(tamanho).endsWith(palavraBuscada))
					existe = true;
				break;
			default:
				break;
			}
			++tamanho;
		}while(!existe && tamanho < lista.size());
		return existe;
	}
	
	/**
	 * For each search word, adds it once to the result if any message's content matches it with
	 * the chosen method. The result keeps the order of palavrasBuscadas. A null or empty list
	 * returns null, not an empty list.
	 */
	@Assinatura(Autor = "Pedro Lima", DataCriacao = "03/12/2013", Descricao = "busca uma palavra dentro de uma lista de Mensagens", Parametros = { /*01*/""
			+ "ListaMensagem lista: lista de palavras;", /*02*/"String[] palavrasBuscadas: lista de palavras a serem pesquisadas;", /*03*/ "int metodoBusca: 0 - string no inicio da palavra; 1 - string em qualquer lugar da palavra; 2 - string no fim da palavra;"})
	public static List<String> existeString(List<Mensagem> lista, String[] palavrasBuscadas, int metodoBusca){
		if (lista == null || lista.size() < 1)
			return null;
		boolean existe = false;
		List<String> retorno = new ArrayList<String>();
		for (String palavraBuscada : palavrasBuscadas) {
			int tamanho = 0;
			existe = false;
			do{
				// Null messages and messages with empty content are skipped, but they still
				// advance the index.
				if(lista.get(tamanho) != null && !lista.get(tamanho).getConteudo().isEmpty()) {
					switch (metodoBusca) {
					case 0:
						if (lista.get(tamanho).getConteudo().startsWith(palavraBuscada)) {
							retorno.add(palavraBuscada);
							existe = true;
						}
						break;
					case 1:
						if (lista.get(tamanho).getConteudo().indexOf(palavraBuscada) >= 0) {
							retorno.add(palavraBuscada);
							existe = true;
						}
						break;
					case 2:
						if (lista.get(tamanho).getConteudo().endsWith(palavraBuscada)) {
							retorno.add(palavraBuscada);
							existe = true;
						}
						break;
					default:
						break;
					}
				}
				++tamanho;
			} while (!existe && tamanho < lista.size());
		}
		return retorno;
	}

	/**
	 * Parses the first four characters as an int: "1234XYZ" gives 1234. Identifiers shorter than
	 * four characters throw.
	 */
	public static int retiraAnoIdentificador(String identificador) {
		return Integer.parseInt(identificador.substring(0, 4));
	}

	/**
	 * Limpa a tabela de dados, limpando também os registros de acesso
	 *
	 * @param model
	 */
	public static void limpaTabelaDados(DefaultTableModel model) {
		// Setting the row count to zero removes every row and notifies the table's listeners.
		model.setRowCount(0);
	}

	/**
	 * Delegates clearing to the model's own limparDados.
	 */
	public static void limpaTabelaDados(MensagemTableModel model) {
		model.limparDados();
	}

	/**
	 * Hashes the reversed text with MD5, so "abc" is hashed as "cba". Output is hex from
	 * BigInteger, and leading zeros are dropped.
	 */
	public static String md5(String texto) {
		MessageDigest md5 = null;
		texto = inverteString(texto);
		try {
			md5 = java.security.MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
		}
		BigInteger hash = new BigInteger(1, md5.digest(texto.getBytes()));
		texto = hash.toString(16);
		return texto;
	}

	/**
	 * Reverses char by char: "abc" becomes "cba".
	 */
	public static String inverteString(String palavra) {
		String novaPalavra = "";
		for (int i = palavra.toCharArray().length - 1; i >= 0; i--) {
			novaPalavra += palavra.charAt(i);
		}
		return novaPalavra;
	}

	/**
	 * Quotes each value and wraps the list in parentheses: ["1","2"] gives "('1','2')". An empty
	 * list gives just ")" because the cut removes the opening parenthesis.
	 */
	public static String filtroIn(List<String> lista) {
		String filtroContas = "(";
		for (String conta : lista)
			filtroContas += "'" + conta + "',";
		filtroContas = filtroContas.substring(0, filtroContas.length() - 1) + ")";
		return filtroContas;
	}

	/**
	 * Renames each file in the directory whose name equals "<entry>.xml", ignoring case, to the
	 * exact spelling of the entry. With entry "Empenho", "EMPENHO.XML" becomes "Empenho.xml".
	 * Errors are printed.
	 */
	public static void capitalizeSendFiles(String filePath, List<String> lista) {
		try {
			for (File file : new File(filePath).listFiles()) {
				// findFirst keeps only the first matching entry when several differ only in case.
				Optional<String> nome = lista.stream()
						.filter(o -> ((file.getName().equalsIgnoreCase(o + ".xml")))).findFirst();
				if (nome != null && nome.isPresent()) {
					file.renameTo(new File(
							file.getAbsolutePath().replace(file.getName(), nome.get() + ".xml")));
				}
			}

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Instance method, so it needs an Envio object. Writes columns 1 and 2 of the model as
	 * tab-separated text under a header row, skipping column 0. Line breaks inside cells are
	 * replaced by the chosen line ending.
	 */
	@Deprecated
	public void exportarTableModel(DefaultTableModel model, String nomeArquivoSaida) {
		try {

			String novaLinha;
			// With a backslash file separator, the line ending is "\r" followed by the system line
			// separator.
			if ("\\".equals(System.getProperty("file.separator"))) {
				novaLinha = "\r" + System.getProperty("line.separator");
			} else {
				novaLinha = System.getProperty("line.separator");
			}

			Iterator<Vector> iterator = model.getDataVector().iterator();

			if (iterator != null && nomeArquivoSaida != null) {

				StringBuffer contenu = new StringBuffer();

				contenu.append(model.getColumnName(1) + "\t");
				contenu.append(model.getColumnName(2) + "\t");

				contenu.append(novaLinha);

				while (iterator.hasNext()) {
					Vector row = iterator.next();

					contenu.append(row.get(1).toString().replaceAll("\n", novaLinha) + "\t");
					contenu.append(row.get(2).toString().replaceAll("\n", novaLinha));

					contenu.append(novaLinha);

					row = null;

				}

				FileWriter arquivo = new FileWriter(nomeArquivoSaida);
				arquivo.write(new String(contenu));
				arquivo.close();

			}

		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	/**
	 * Same export for MensagemTableModel, writing each Mensagem's arquivo and conteudo as the two
	 * columns.
	 */
	public void exportarTableModel(MensagemTableModel model, String nomeArquivoSaida) {
		try {
			String novaLinha;
			if ("\\".equals(System.getProperty("file.separator"))) {
				novaLinha = "\r" + System.getProperty("line.separator");
			} else {
				novaLinha = System.getProperty("line.separator");
			}
			Iterator<Mensagem> iterator = model.getData().iterator();
			if (iterator != null && nomeArquivoSaida != null) {
				StringBuffer contenu = new StringBuffer();
				contenu.append(model.getColumnName(1) + "\t");
				contenu.append(model.getColumnName(2) + "\t");
				contenu.append(novaLinha);
				while (iterator.hasNext()) {
					Mensagem row = iterator.next();
					contenu.append(row.getArquivo().replaceAll("\n", novaLinha) + "\t");
					contenu.append(row.getConteudo().replaceAll("\n", novaLinha));
					contenu.append(novaLinha);
					row = null;
				}
				FileWriter arquivo = new FileWriter(nomeArquivoSaida);
				arquivo.write(new String(contenu));
				arquivo.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Serializes with XStream's default settings, so element names are fully qualified class names
	 * unless aliases are set elsewhere.
	 */
	public static String converterParaXML(DefaultEntity entidade) {
		XStream xstream = new XStream();
		return xstream.toXML(entidade);
	}

	/**
	 * Serializes a whole list in one XML document.
	 */
	public static String converterParaXML(List lista) {
		XStream xstream = new XStream();
		return xstream.toXML(lista);
	}

	/**
	 * Método que compacta um texto em um formato zip
	 * @param String
	 * @return String
	 * @throws IOException
	 */
	public static String compress(String entrada) throws IOException {
		// Null or empty input is returned unchanged. Otherwise the UTF-8 bytes are gzipped.
		if (entrada == null || entrada.length() == 0) {
			return entrada;
		}
		if (SicapFactory.isModoDebug())
			System.out.println("String length  : " + entrada.length());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		 GZIPOutputStream gzip = new GZIPOutputStream(out);
		 gzip.write(entrada.getBytes(StandardCharsets.UTF_8));
		gzip.close();
		// ISO-8859-1 maps each of the 256 byte values to exactly one char. This lets decompress
		// get the same gzip bytes back by encoding with the same charset.
		// ByteArrayOutputStream.toString(Charset) needs Java 10 or later.
		String outStr = out.toString(StandardCharsets.ISO_8859_1);	
		if (SicapFactory.isModoDebug())
			System.out.println("Output String lenght compress: " + outStr.length());
		out.close();
		out = null;
		gzip = null;
		return outStr;
	}

	/**
	 * Método que descompacta um texto em um formato zip
	 * @param String
	 * @return String
	 * @throws IOException
	 */
	public static String decompress(String entrada) throws IOException {
		if (entrada == null || entrada.length() == 0) {
			return entrada;
		}
		if (SicapFactory.isModoDebug())
			System.out.println("Input String length : " + entrada.length());

		// Reverses compress: the string is turned back into bytes with ISO-8859-1, gunzipped, and
		// decoded as UTF-8. Input not produced by compress makes GZIPInputStream throw a
		// ZipException.
		GZIPInputStream gis = new GZIPInputStream(
				new ByteArrayInputStream(entrada.getBytes(StandardCharsets.ISO_8859_1)));
		BufferedReader bf = new BufferedReader(new InputStreamReader(gis, StandardCharsets.UTF_8));
		char[] buffer = new char[TAMANHO_BUFFER];
		int lidos;
		StringBuilder reply = new StringBuilder();
		while ((lidos = bf.read(buffer)) != -1) {
			reply.append(buffer, 0, lidos);
		}
		if (SicapFactory.isModoDebug())
			System.out.println("Output String lenght decompress: " + reply.length());
		return reply.toString();
	}
	
	/**
	 * Prints each message as "arquivo --- conteudo===TIPO" to standard output.
	 */
	public static void listarErros(ValidationException e){
		for(Mensagem m : e.getListMessages()){
			System.out.println(m.getArquivo() + " --- " + m.getConteudo() + "===" + m.getTipo().name());
		}
	}
	
}
