/*
 * Checks that AdmRegraService.getRegras, once the local portal process is up, returns only the
 * rules in force for the unit, year and remessa given.
 */
package br.gov.to.tce.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.adm.AdmRegra;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class AdmRegraServiceTest {

	@Test
	void regrasAtivasDaRemessa() throws Exception {
		PortalLocal.iniciar();
		// regras.csv: 1 and 2 in force at 2021/3; 3 starts later, 4 ended, 5 has an exception, 6 is system 48.
		List<AdmRegra> regras = AdmRegraService.getRegras(new InfoRemessa("12345678000199", 2021, 3, 29));
		// Each rule is reduced to "id metodo", so the check covers both which rules come back and
		// their order.
		assertEquals(List.of("1 RegraSER1_v1", "2 RegraSER2_v1"),
				regras.stream().map(r -> r.getId() + " " + r.getMetodo()).collect(Collectors.toList()));
	}
}
