/*
 * Builds a zip archive from a directory tree. zipFolder opens the output streams, addFolderToZip
 * lists a directory, and addFileToZip either recurses into a subdirectory or copies a file's bytes
 * into a new entry. The FileType suffix filter is applied to every listed name, directories
 * included, so with XML only directories whose names end in xml are descended into. Entry names
 * come from the path argument handed down the recursion.
 */
package br.gov.to.tce.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <p>
 * Classe responsável pela compactação de arquivos.</p>
 *
 */
public class Zip {

    /**
     * <p>
     * Compacta os xml de uma pasta: Zip &lt;pasta&gt; &lt;arquivo.zip&gt;</p>
     *
     * @param args
     */
    public static void main(String[] args) throws Exception {
        // args[0] is the source folder and args[1] the zip file; only names ending in xml are
        // added.
        zipFolder(args[0], FileType.XML, args[1]);
    }

    /*
     * <p>
     * Metodo responsável por compactar pastas.</p>
     *
     * @param srcFolder: String. Endereço da pasta que será compactada.
     *
     * @param filter: FileType. Define os arquivos que serão compactados. Se a
     * opção selecionada for "all" serão compactados todos os arquivos.
     *
     * @param destZipFile: String. Caminho do arquivo destino da compactação.
     *
     */
    public static void zipFolder(String srcFolder, FileType filter, String destZipFile) throws Exception {
        ZipOutputStream zip = null;
        FileOutputStream fileWriter = null;

        // The output file is created or truncated before any source file is read.
        fileWriter = new FileOutputStream(destZipFile);
        zip = new ZipOutputStream(fileWriter);

        addFolderToZip("", srcFolder, zip, filter);

        // Closing the ZipOutputStream writes the central directory and also closes fileWriter, so
        // the later flush and close on fileWriter have no further effect.
        zip.flush();
        zip.close();

        fileWriter.flush();
        fileWriter.close();

        zip = null;
        fileWriter = null;
    }

    /*
     * <p>
     * Metodo para compactação de um arquivo. Se o caminho for um diretório,
     * a compactação é delegada a addFolderToZip.</p>
     *
     * @param path: String. Caminho do diretório pai.
     *
     * @param srcFile: String. Caminho do arquivo que será compactado.
     *
     * @param zip: ZipOutputStream.
     *
     * @param filter: FileType. Define os arquivos que serão compactados. Se a
     * opção selecionado for "all" serão compactados todos os arquivos.
     *
     */
    private static void addFileToZip(String path, String srcFile, ZipOutputStream zip, FileType filter)
            throws Exception {
        File folder = new File(srcFile);
        if (folder.isDirectory()) {
            addFolderToZip(path, srcFile, zip, filter);
        } else {
            byte[] buf = new byte[1024];
            int len;
            FileInputStream in = new FileInputStream(srcFile);
            // Entry name is the file name, prefixed with path and the separator Envio.barra when
            // path is non-empty.
            zip.putNextEntry(new ZipEntry((path.isEmpty() ? "" : (path + Envio.barra)) + folder.getName()));

            // Copies in 1 KB chunks until read signals end of file.
            while ((len = in.read(buf)) > 0) {
                zip.write(buf, 0, len);
            }

            in.close();

            in = null;
            folder = null;
        }
    }

    /**
     * <p>
     * Metodo para compactação recursiva de pastas. Ao identificar uma pasta
     * como sub-diretório a recursão é chamada e os arquivos são compactados no
     * zip.</p>
     *
     * @param path: String. Caminho do diretório pai.
     *
     * @param srcFolder: String. Caminho da pasta que será compactada.
     *
     * @param zip: ZipOutputStream.
     *
     * @param filter: FileType. Define os arquivos que serão compactados. Se a
     * opção selecionado for "all" serão compactados todos os arquivos.
     *
     */
    private static void addFolderToZip(String path, String srcFolder, ZipOutputStream zip, FileType filter)
            throws Exception {
        File folder = new File(srcFolder);

        // list() gives bare names, so the full path is rebuilt with '/'; it returns null when
        // srcFolder is not a directory.
        for (String fileName : folder.list()) {
            // A case-sensitive suffix test; example with XML, nota.xml passes but NOTA.XML does
            // not.
            if (filter.equals(FileType.ALL) || fileName.trim().endsWith(filter.getValue())) {
                if (path.equals("")) {
                    addFileToZip(path, srcFolder + "/" + fileName, zip, filter);
                } else {
                    addFileToZip(path + "/" + folder.getName(), srcFolder + "/" + fileName, zip, filter);
                }
            }
        }
    }

    /**
     * <p>
     * Enum com o tipo do arquivo que será compactado.</p>
     *
     */
    public enum FileType {

        ALL("all"),
        XML("xml");

        /**
         * @param extension: String. extensão do arquivo.
         */
        FileType(String extension) {
            this.extension = extension;
        }

        /**
         * Suffix compared against file names; ALL bypasses the comparison entirely.
         */
        String extension; /* extensão do arquivo */

        /**
         * <p>
         * Metodo que retorna a extensão solicitada.</p>
         *
         * @return String: extensão.
         */
        public String getValue() {
            return extension;
        }

        /**
         * <p>
         * Metodo que compara extensões.</p>
         *
         * @param extension: String. extensão do arquivo.
         *
         * @return boolean: Informa se as extensões são compativeis.
         */
        public boolean equals(String extension) {
            // Overloads rather than overrides Object.equals; addFolderToZip passes a FileType, so
            // it uses Object.equals, which is identity for enum constants.
            return extension.trim().equalsIgnoreCase(this.extension);
        }
    }
}
