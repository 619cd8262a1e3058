/*
 * Extracts every entry of a zip archive into a destination folder, creating directories and
 * copying file contents. Each entry's path is built from the folder, the Envio.barra separator and
 * the entry name, then checked by resolveEntry before anything is written. I/O failures are
 * rethrown unchecked with the archive path.
 */
package br.gov.to.tce.util;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

public class UnZip {
    private File zipFile = null;
    private File folder = null;

    // UnZip <arquivo.zip> <pasta destino>
    public static void main(String[] args) {
        // Expects the archive path and the destination folder as the first two arguments.
        new UnZip(new File(args[0]), new File(args[1])).extract();
    }

    public UnZip(File zipFile) {
        // With no folder given, entries are extracted into the directory that holds the archive.
        this(zipFile, new File(zipFile.getParent()));
    }

    public UnZip(File zipFile, File folder) {
        this.zipFile = zipFile;
        this.folder = folder;
    }

    public void extract() {
        try {
        	
            System.out.println("zipFilePath = " + this.zipFile.getAbsolutePath());
            try (ZipFile zipFile = new ZipFile(this.zipFile)) {
        	
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
        	
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
        	
                if (entry.isDirectory()) {
                    System.out.print("dir  : " + entry.getName());
                    String destPath = folder.getAbsolutePath();
                    // The separator is added only when missing, so a folder path with or without a
                    // trailing separator gives the same entry paths.
                    if (!destPath.endsWith(Envio.barra))
                        destPath += Envio.barra;
                    destPath += entry.getName();
        	
                    System.out.println(" => " + destPath);
                    File file = resolveEntry(destPath, entry);
                    file.mkdirs();
        	
                } else {
                	String path = this.folder.getAbsolutePath();
                	if (!path.endsWith(Envio.barra))
                		path += Envio.barra;
                    // FileUtils.copyInputStreamToFile creates missing parent directories and
                    // overwrites an existing file.
                    FileUtils.copyInputStreamToFile(zipFile.getInputStream(entry), resolveEntry(path + entry.getName(), entry));
                    System.out.println("file : " + entry.getName() + " => " + path + entry.getName());
                }
            }
            }
        } catch (IOException e) {
            // Any IOException, including a rejected entry path, ends the extraction. Entries
            // written earlier stay on disk.
            throw new RuntimeException("Error unzipping file " + this.zipFile.getAbsolutePath(), e);
        }
    }

    private File resolveEntry(String destPath, ZipEntry entry) throws IOException {
        // Both paths are made canonical so ".." segments and links are resolved before the prefix
        // check. An entry that resolves outside the folder is refused.
        File base = this.folder.getCanonicalFile();
        File target = new File(destPath).getCanonicalFile();
        if (!target.toPath().startsWith(base.toPath())) {
            throw new IOException("Zip entry outside destination folder: " + entry.getName());
        }
        return target;
    }
}
