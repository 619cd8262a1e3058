/*
 * Queries a REST service for a remessa identified by gestora unit id, exercicio and remessa
 * number. Both calls append those three values as path segments to a base URL that comes from the
 * sicaprest.url system property or a default. getRemessaBase64 returns the text body on 200, and
 * existeRemessa returns the JSON boolean on 200. Any other status, or any exception, is only
 * printed, and the methods return null or false.
 */
package br.gov.to.tce.application;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

public class RemessaService {

    public static void main(String[] args) {

        // Runs one lookup with fixed arguments and discards the result.
        getRemessaBase64("00000000000000", 2019, 1);

    }

    public static String getRemessaBase64(String idUnidadeGestora, int exercicio, int remessa) {

        try {

            Client client = ClientBuilder.newClient();
            WebTarget webTarget = client.target(getUrlRemessa());
            // The path becomes idUnidadeGestora/exercicio/remessa, with both numbers written in
            // decimal.
            webTarget = webTarget.path(idUnidadeGestora)
                    .path(Integer.toString(exercicio))
                    .path(Integer.toString(remessa));

            Invocation.Builder invocationBuilder = webTarget.request("text/plain");

            Response response = invocationBuilder.get();

            // Only status 200 yields a value; the body is returned as text without decoding.
            if (response.getStatus() == 200) {

                String remessaBase64 = response.readEntity(String.class);
                return remessaBase64;

            }

            else {
                // Statuses 204 and 404 and any other status each print a different message, then
                // fall through to return null.
                if (response.getStatus() == 204) {
                    System.out.println("Remessa nao encontrada.");

                }

                else if (response.getStatus() == 404) {
                    System.out.println("Recurso nao disponivel ou nao encontrado");

                }

                else {
                    System.out.println("Erro nao mapeado");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;

    }

    public static boolean existeRemessa(String idUnidadeGestora, int exercicio, int remessa) {

        try {

            Client client = ClientBuilder.newClient();
            WebTarget webTarget = client.target(getUrlRemessaReanalise());
            webTarget = webTarget.path(idUnidadeGestora)
                    .path(Integer.toString(exercicio))
                    .path(Integer.toString(remessa));

            Invocation.Builder invocationBuilder = webTarget.request("application/json");

            Response response = invocationBuilder.get();

            if (response.getStatus() == 200) {

                // A missing boolean body would fail unboxing; that exception is caught below, and
                // the method returns false.
                boolean existe = response.readEntity(Boolean.class);
                return existe;

            }

            else {
                if (response.getStatus() == 204) {
                    System.out.println("Remessa não encontrada.");

                }

                else if (response.getStatus() == 404) {
                    System.out.println("Recurso nao disponivel ou nao encontrado");

                }

                else {
                    System.out.println("Erro nao mapeado");

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;

    }

    private static String getUrlRemessa() {
        // The property value is joined directly with "download/remessa", so a base URL without a
        // trailing slash would merge the segments.
        String urlWebService = System.getProperty("sicaprest.url", "http://portal.example/sicaprest/api/") + "download/remessa";
        return urlWebService;

    }

    private static String getUrlRemessaReanalise() {
        // Same base as getUrlRemessa, ending in "autenticacao2/remessa" instead.
        String urlWebService = System.getProperty("sicaprest.url", "http://portal.example/sicaprest/api/") + "autenticacao2/remessa";
        return urlWebService;

    }

}
