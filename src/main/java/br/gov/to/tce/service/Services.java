package br.gov.to.tce.service;

import br.gov.to.tce.util.Util;

public class Services {

	/** Uses the local API when its test endpoint answers, otherwise the remote one. */
	public static String getUrl() {
		// The probe runs on every call; nothing is cached between calls.
		boolean teste = Util.existsUrl(
				"http://localhost:8080/sicaprest/api/autenticacao2/chaveteste/00000000000000-2021-5-48");
		return teste ? "http://localhost:8080/sicaprest/api/" : "http://www.sicap.example/sicaprest/api/";
	}
}
