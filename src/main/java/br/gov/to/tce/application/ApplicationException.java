/*
 * Checked exception that carries only a message; the status variant keeps no status and just
 * appends its numeric code to the text.
 */
package br.gov.to.tce.application;

import javax.ws.rs.core.Response;

/**
 * Falha de regra ou de acesso a dados; o status diz ao chamador REST como responder.
 */
public class ApplicationException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApplicationException(String message) {
		super(message);
	}

	public ApplicationException(String message, Response.Status status) {
		// Only the code goes into the message, e.g. message "Remessa inválida" with NOT_FOUND
		// becomes "Remessa inválida (404)".
		super(message + " (" + status.getStatusCode() + ")");
	}
}
