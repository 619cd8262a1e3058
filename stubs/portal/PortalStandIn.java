/*
 * PortalStandIn: a small working replacement of the portal's REST API (/sicaprest/api/) on localhost:8080.
 * It serves only the calls this library makes, from a data folder:
 *   remessa/{ug}/{exercicio}/{remessa}.zip  the remessa files
 *   regras.csv    rules, one a line after a header (idSistema;id;classe;metodo;... as in AdmRegra)
 *   excecoes.csv  rule exceptions, one a line after a header (idRegra;exercicio;remessa;ug; ug * = all units)
 *   aposentados/{ug}.txt  CPFs of the retired servers the origin units have sent for the unit, one a line
 * Start: java stubs/portal/PortalStandIn.java [dataFolder]   (default stubs/portal/data)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

public class PortalStandIn {

	static Path data;

	public static void main(String[] args) throws IOException {
		data = Path.of(args.length > 0 ? args[0] : "stubs/portal/data");
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
		server.createContext("/sicaprest/api/", PortalStandIn::handle);
		server.start();
		System.out.println("PortalStandIn: http://localhost:8080/sicaprest/api/ (dados: " + data.toAbsolutePath() + ")");
	}

	static void handle(HttpExchange ex) throws IOException {
		String[] p = ex.getRequestURI().getPath().substring("/sicaprest/api/".length()).split("/");
		String rota = p.length < 2 ? "" : p[0] + "/" + p[1] + "/" + p.length;
		String tipo = "application/json", corpo;
		int status = 200;
		try {
			switch (rota) {
			case "autenticacao2/chaveteste/3": // chave = ug-exercicio-remessa-idSistema
				corpo = String.valueOf(p[2].matches("\\d{14}-\\d{4}-\\d+-\\d+"));
				break;
			case "download/remessa/5":
				Path zip = remessa(p);
				tipo = "text/plain";
				corpo = Files.exists(zip) ? Base64.getEncoder().encodeToString(Files.readAllBytes(zip)) : null;
				status = corpo == null ? 204 : 200;
				break;
			case "autenticacao2/remessa/5":
				corpo = String.valueOf(Files.exists(remessa(p)));
				break;
			case "regra/ativas/6":
				corpo = regrasAtivas(p[2], Integer.parseInt(p[3]), Integer.parseInt(p[4]), p[5]);
				break;
			case "sicapap/verificarAposentados/4":
				// The CPFs asked that no origin unit has sent as retired for this unit, as "[111, 222]".
				List<String> enviados = linhas(data.resolve("aposentados").resolve(p[2] + ".txt"));
				List<String> faltam = new ArrayList<>(Arrays.asList(p[3].split(",")));
				faltam.removeAll(enviados);
				tipo = "text/plain";
				corpo = faltam.toString();
				break;
			default:
				status = 404;
				corpo = null;
			}
		} catch (NumberFormatException e) {
			status = 400;
			corpo = null;
		}
		responder(ex, status, tipo, corpo);
	}

	static Path remessa(String[] p) {
		return data.resolve("remessa").resolve(p[2]).resolve(String.valueOf(Integer.parseInt(p[3])))
				.resolve(Integer.parseInt(p[4]) + ".zip");
	}

	/** Rules of the system in force at exercicio/remessa (same window as AdmRegraRepository.getRegra), less exceptions. */
	static String regrasAtivas(String ug, int exercicio, int remessa, String idSistema) throws IOException {
		List<String> regras = linhas(data.resolve("regras.csv")), excecoes = linhas(data.resolve("excecoes.csv"));
		List<String> json = new ArrayList<>();
		String[] cab = regras.isEmpty() ? new String[0] : regras.get(0).split(";", -1);
		for (String linha : regras.subList(Math.min(1, regras.size()), regras.size())) {
			String[] v = linha.split(";", -1);
			StringBuilder obj = new StringBuilder();
			Integer id = null, exIni = null, remIni = null, exFim = null, remFim = null;
			for (int i = 0; i < cab.length; i++) {
				if (v[i].isEmpty() || cab[i].equals("idSistema")) {
					continue;
				}
				boolean numero = v[i].matches("-?\\d+");
				Integer n = numero ? Integer.valueOf(v[i]) : null;
				switch (cab[i]) {
				case "id": id = n; break;
				case "exercicioInicial": exIni = n; break;
				case "remessaInicial": remIni = n; break;
				case "exercicioFinal": exFim = n; break;
				case "remessaFinal": remFim = n; break;
				}
				obj.append(obj.length() == 0 ? "" : ",").append('"').append(cab[i]).append("\":")
						.append(numero ? v[i] : '"' + v[i].replace("\\", "\\\\").replace("\"", "\\\"") + '"');
			}
			boolean ativa = v[Arrays.asList(cab).indexOf("idSistema")].equals(idSistema)
					&& (exIni < exercicio || exIni == exercicio && remIni <= remessa)
					&& (exFim == null || exFim > exercicio || exFim == exercicio && remFim >= remessa);
			for (String e : excecoes.subList(Math.min(1, excecoes.size()), excecoes.size())) {
				String[] x = e.split(";", -1);
				ativa &= !(x[0].equals(String.valueOf(id)) && x[1].equals(String.valueOf(exercicio))
						&& x[2].equals(String.valueOf(remessa)) && (x[3].equals("*") || x[3].equals(ug)));
			}
			if (ativa) {
				json.add("{" + obj + "}");
			}
		}
		return "[" + String.join(",", json) + "]";
	}

	static List<String> linhas(Path arquivo) throws IOException {
		List<String> linhas = new ArrayList<>();
		if (Files.exists(arquivo)) {
			for (String l : Files.readAllLines(arquivo, StandardCharsets.UTF_8)) {
				if (!l.isBlank()) {
					linhas.add(l.trim());
				}
			}
		}
		return linhas;
	}

	static void responder(HttpExchange ex, int status, String tipo, String corpo) throws IOException {
		System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
		byte[] bytes = corpo == null ? new byte[0] : corpo.getBytes(StandardCharsets.UTF_8);
		boolean semCorpo = bytes.length == 0 || ex.getRequestMethod().equals("HEAD");
		ex.getResponseHeaders().set("Content-Type", tipo + "; charset=UTF-8");
		ex.sendResponseHeaders(status, semCorpo ? -1 : bytes.length);
		if (!semCorpo) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(bytes);
			}
		}
		ex.close();
	}
}
