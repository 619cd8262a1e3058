/*
 * Tests RemessaService against a local portal that PortalLocal.iniciar starts once. A remessa
 * present under src/test/resources/portal comes back as the Base64 of its zip file and is reported
 * to exist; remessa 4 of the same unit and year has neither.
 */
package br.gov.to.tce.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.to.tce.service.PortalLocal;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RemessaServiceTest {

	@BeforeAll
	static void portal() throws Exception {
		PortalLocal.iniciar();
	}

	@Test
	void remessaBase64() throws Exception {
		// The zip's path holds the unit, the year and the remessa number asked for below.
		byte[] zip = Files.readAllBytes(Path.of("src/test/resources/portal/remessa/12345678000199/2021/3.zip"));
		assertEquals(Base64.getEncoder().encodeToString(zip), RemessaService.getRemessaBase64("12345678000199", 2021, 3));
		// A missing remessa gives null, not an empty string.
		assertNull(RemessaService.getRemessaBase64("12345678000199", 2021, 4));
	}

	@Test
	void existeRemessa() {
		assertTrue(RemessaService.existeRemessa("12345678000199", 2021, 3));
		assertFalse(RemessaService.existeRemessa("12345678000199", 2021, 4));
	}
}
