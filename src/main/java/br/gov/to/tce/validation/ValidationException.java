/*
 * Checked exception carrying either a plain text message or a list of Mensagem validation
 * messages. The list is created lazily on first access, so getListMessages never returns null,
 * even after setListMessages(null).
 */
package br.gov.to.tce.validation;

import br.gov.to.tce.model.Mensagem;

import java.util.ArrayList;
import java.util.List;

public class ValidationException extends Exception {
	
	private static final long serialVersionUID = 1660989750253089172L;
	
	private List<Mensagem> listMessages;
	
	public ValidationException(String message) {
		super(message);
	}
	
	public ValidationException(List<Mensagem> listMessages) {
		// Copies the given messages into the exception's own list rather than keeping the caller's
		// list.
		getListMessages().addAll(listMessages);
	}
	
	public ValidationException(Mensagem mensagem) {
		getListMessages().add(mensagem);
	}
	
	public List<Mensagem> getListMessages() {
		if (listMessages == null)
			listMessages = new ArrayList<Mensagem>();
		return listMessages;
	}
	
	public void setListMessages(List<Mensagem> listMessages) {
		this.listMessages = listMessages;
	}
	
	public void addMessage(Mensagem message) {
		getListMessages().add(message);
	}

}
