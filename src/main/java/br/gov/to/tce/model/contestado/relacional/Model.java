/*
 * Saves and restores a subclass instance as XML through XStream. It uses a file in the relative
 * xml directory named after the runtime class, so a write and a default read for the same subclass
 * meet at one path. Both directions alias the root element to the lowercase simple class name.
 */
package br.gov.to.tce.model.contestado.relacional;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public abstract class Model<T> {
	
	public void criaXML(){
		XStream xstream = new XStream(new DomDriver());
		xstream.alias(getClass().getSimpleName().toLowerCase(), getClass());
		
		File arquivo = new File("xml/" + getClass().getSimpleName().toLowerCase() + ".xml");
		
		try {
			FileOutputStream gravar = new FileOutputStream(arquivo);
			gravar.write(xstream.toXML(this).getBytes());
			gravar.close();
		} catch (IOException ex) {
			System.out.println("Erro ao gravar o arquivo: " + arquivo.getAbsolutePath() + "\n" + ex.toString());
			arquivo.delete();
		}		
	}
	
	private XStream criaXStreamLeitura() {
		XStream xStream = new XStream(new DomDriver());
		// Reads start from XStream's default security and then permit only the runtime class
		// hierarchy and types under br.gov.to.tce; the alias matches the one used on write, so the
		// root maps back to the class.
		XStream.setupDefaultSecurity(xStream);
		xStream.allowTypeHierarchy(getClass());
		xStream.allowTypesByWildcard(new String[] { "br.gov.to.tce.**" });
		xStream.alias(getClass().getSimpleName().toLowerCase() , getClass());
		return xStream;
	}
	
	public T lerXML(){
		try{
			XStream xStream = criaXStreamLeitura();
			
			BufferedReader input = new BufferedReader(new FileReader ("xml/" + getClass().getSimpleName().toLowerCase() + ".xml"));
			
			T t = (T) xStream.fromXML(input);
			
			input.close();
			
			return t;
		} catch (IOException e) {
			// A missing file also lands here, because FileNotFoundException is an IOException, so
			// the caller gets null rather than an exception.
			return null;
		}
	}
	
	public T lerXML(String caminho){
		try{
			XStream xStream = criaXStreamLeitura();
			
			BufferedReader input = new BufferedReader(new FileReader (caminho));
			
			T t = (T) xStream.fromXML(input);
			
			input.close();
			
			return t;
		} catch (IOException e) {
			return null;
		}
	}

}
