package br.gov.to.tce.application;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Classe personalizada para ajudar no tratamento de arquivo XML
 **/
class CustomErrorHandler extends DefaultHandler {
	/**
	 * Errors, fatal errors and warnings all go to handleException; errors and fatal errors are then rethrown.
	 */
	@Override
    public void error(SAXParseException e) throws SAXException {
        handleException(e);
        throw e;
    }

    @Override
    public void fatalError(SAXParseException e) throws SAXException {
        handleException(e);
        throw e;
    }

    @Override
    public void warning(SAXParseException e) throws SAXException {
        handleException(e);
    }

    private void handleException(SAXParseException e) {
        // Extrai a mensagem de erro personalizada
        String message = e.getMessage();

        // Extrai da mensagem de erro a parte relevante ao usuário
        String userMessage = extractUserMessage(message);

        // Imprime a mensagem de erro personalizada
        System.out.println("Erro de validação: " + userMessage);
    }

    // Método para extrair a parte relevante da mensagem de erro
    public String extractUserMessage(String message) {
        // Encontra o texto conhecido antes da sua mensagem personalizada
        String start = "Saw '";
        String end = "'";

        // message must not be null. With no marker, startIndex stays -1, and the check below
        // returns the whole message.
        int foundIndex = message.indexOf(start);
        int startIndex = foundIndex < 0 ? -1 : foundIndex + start.length();
        int endIndex = message.indexOf(end, startIndex);

        // The quoted text must be non-empty. For "Saw 'abc' x", startIndex is 5 and endIndex is 8,
        // which returns "abc".
        if (startIndex >= 0 && endIndex > startIndex) {
            return message.substring(startIndex, endIndex).trim();
        }

        // Se não for possível encontrar a mensagem personalizada, retorne a mensagem completa
        return message;
    }
}
