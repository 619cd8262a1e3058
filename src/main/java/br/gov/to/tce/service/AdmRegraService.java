/*
 * Fetches the active rules for one remessa from the REST API at Services.getUrl() and parses the
 * JSON reply into AdmRegra objects; a null input, a non-200 status or any exception all yield
 * null.
 */
package br.gov.to.tce.service;

import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.adm.AdmRegra;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

public class AdmRegraService {

	public static List<AdmRegra> getRegras(InfoRemessa infoRemessa) {
		if (infoRemessa == null) {
			return null;
		}
		try {
			Client client = ClientBuilder.newClient();
			WebTarget webTarget = client.target(Services.getUrl() + "regra/ativas");
			// Segments in order: unidade gestora id, exercício, remessa, then the system id
			// reached through the fila and autenticação, e.g. 212221, 2021, 3 give
			// regra/ativas/212221/2021/3/<idSistema>; a missing fila or autenticação throws and
			// the catch returns null.
			webTarget = webTarget.path(infoRemessa.getIdUnidadeGestora()).path(String.valueOf(infoRemessa.getExercicio()))
					.path(String.valueOf(infoRemessa.getRemessa()))
					.path(String.valueOf(infoRemessa.getAdmFilaRecebimento().getAdmAutenticacao().getIdSistema()));

			Invocation.Builder invocationBuilder = webTarget.request(MediaType.APPLICATION_JSON);
			Response response = invocationBuilder.get();
			// Only a 200 reply is parsed; 204, 404 and any other status are printed and fall
			// through to return null.
			if (response.getStatus() == 200) {
				// The anonymous TypeToken keeps the ArrayList<AdmRegra> element type, which
				// erasure would lose, leaving Gson to build generic maps instead.
				return new Gson().fromJson(response.readEntity(String.class), new TypeToken<ArrayList<AdmRegra>>() {
				}.getType());
			} else if (response.getStatus() == 204) {
				System.out.println("Objeto AdmAutenticacao não encontrado.");
			} else if (response.getStatus() == 404) {
				System.out.println("Recurso não disponivel ou não encontrado");
			} else {
				System.out.println("Erro não mapeado");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
