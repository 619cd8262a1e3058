/*
 * Scratch program that tries replacing text between two markers, with and without regular
 * expressions, then exports a SicapAp remessa's Aposentadoria records to XML and reads them back,
 * printing them as JSON.
 */
package br.gov.to.tce.test;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.ap.pessoal.Aposentadoria;
import br.gov.to.tce.repository.ap.pessoal.AposentadoriaRepository;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.SystemUtils;

public class xmlAP {
	/**
	 * Keeps both markers and replaces only the text between them.
	 */
	public String replaceBetween(String input, String start, String end, String replaceWith) {
		return replaceBetween(input, start, end, false, false, replaceWith);
	}

	/**
	 * Markers are quoted so they match literally; the greedy .* runs from the first start to the
	 * last end on a line, and an inclusive flag drops $1 or $2 so that marker is replaced too.
	 */
	public static String replaceBetween(String input, String start, String end, boolean startInclusive, boolean endInclusive, String replaceWith) {
	    start = Pattern.quote(start);
	    end = Pattern.quote(end);
	    return input.replaceAll("("+start+").*("+end+")", (startInclusive?"":"$1") + replaceWith + (endInclusive?"":"$2"));
	}

	public String replaceBetweenWithoutRegex(String str, String start, String end, boolean startInclusive, boolean endInclusive, String replaceWith) {
		// The next search starts past the inserted text and any kept end marker, so the
		// replacement is never matched again; e.g. "ab[cd]e" with "[", "]", both exclusive, "X"
		// gives "ab[X]e", then resumes at 5 and finds no "[".
		for (int i = str.indexOf(start); i != -1; i = str.indexOf(start, (startInclusive ? i : i + start.length()) + replaceWith.length() + (endInclusive ? 0 : end.length()))) {
			int j = str.indexOf(end, i + 1);
			// With no end marker after the start the loop stops and the rest stays unchanged;
			// unlike the regex version, each start is paired with its nearest end.
			if(j == -1) break;

			String data = (startInclusive ? str.substring(0, i) : str.substring(0, i + start.length())) + replaceWith;

	        if (endInclusive) {
	            data += str.substring(j + end.length());
	        } else {
	        	data += str.substring(j);
	        }

	        str = data;
		}
	    return str;
	}



	public static void main(String[] args) {
		String s = "ab[cd]e";
		String master = "a, b, c as t, d, ads";
		// Greedy match " as t, d," (up to the last comma) becomes ",", printing "a, b, c, ads".
		s = replaceBetween(master, " as ", ",", true, true, ",");
		System.out.println(s);
		// Lazy .*? removes each bracketed part separately; this s has no brackets, so it prints
		// unchanged.
		s = s.replaceAll("\\[.*?\\]", "");
		master = master.replaceAll("\\as.*?\\,", ",");
		System.out.println(s);
		// "as" first matches in "as t" and greedy .* reaches the final comma, so the output is "a,
		// b, c ,".
		System.out.println("a, b, c as t, d, ads,".replaceAll("as.*.,",","));



		String target = "Baeldung";
		String replacement = "Java";
		StringUtils.replace(master, target, replacement);



		// Modes are set before the repository is created, as the repositories shown read
		// SicapFactory in their constructors.
		SicapFactory.modo(SicapFactory.ModoAplicacao.SICAPAPPRODUCAO);
		SicapFactory.setSistema(SicapFactory.Sistema.SicapAp);
		AposentadoriaRepository repository = new AposentadoriaRepository();
		System.out.println(repository.getDuplicatedKey(new InfoRemessa("212221",2021,3)));

		// doXml returns the folder it wrote Aposentadoria.xml into
		String xml = repository.doXml(new InfoRemessa("",2021,3), SystemUtils.getUserHome().getAbsolutePath());

		try {
			// Reads the exported file as UTF-8 from the folder doXml returned; lerXML then parses
			// that same folder and Jackson prints the list as indented JSON.
			System.out.println(FileUtils.readFileToString(new File(xml, "Aposentadoria.xml"), StandardCharsets.UTF_8));
			List<Aposentadoria> li = repository.lerXML(xml, new InfoRemessa("",2021,3), null, null, false);
			System.out.println(new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(li));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}



}
