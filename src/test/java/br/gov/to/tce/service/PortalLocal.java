/*
 * Starts a single child JVM running PortalStandIn for the whole test run and blocks until Services
 * reports a localhost URL, so portal calls from the tests reach that process.
 */
package br.gov.to.tce.service;

import java.io.File;
import java.nio.file.Path;

/**
 * Starts stubs/portal/PortalStandIn.java on localhost:8080 with src/test/resources/portal, once a test run;
 * its log goes to target/portal-standin.log.
 */
public class PortalLocal {

	/**
	 * Non-null once started, so later calls return at once; the shutdown hook destroys the child
	 * when the test JVM exits.
	 */
	private static Process processo;

	public static synchronized void iniciar() throws Exception {
		if (processo != null) {
			return;
		}
		processo = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"stubs/portal/PortalStandIn.java", "src/test/resources/portal").redirectErrorStream(true)
				.redirectOutput(new File("target/portal-standin.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(processo::destroy));
		System.setProperty("sicaprest.url", "http://localhost:8080/sicaprest/api/");
		while (!Services.getUrl().startsWith("http://localhost")) {
			if (!processo.isAlive()) {
				throw new IllegalStateException("PortalStandIn não iniciou (porta 8080 ocupada?)");
			}
			Thread.sleep(200);
		}
	}
}
