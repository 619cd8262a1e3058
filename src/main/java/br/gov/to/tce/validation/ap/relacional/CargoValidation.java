/*
 * Validates Cargo records. Base-model checks run first, then rules on weekly hours, salary bounds
 * and forbidden words in the position name, each adding a message to the inherited list. The name
 * check normalizes the text through removerAcentos and upper case before contemPalavraProibida
 * runs whole-word regex searches.
 */
package br.gov.to.tce.validation.ap.relacional;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.relacional.Cargo;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.text.Normalizer;
import java.util.regex.Pattern;

public class CargoValidation extends Validation<Cargo> {
	
	@Override
	public void validate(Cargo objeto) throws ValidationException {
		if(!RemessaAP.validarDados) {
			return;
		}
		
		this.setModel(objeto);
		super.validateModel();
		
		if(objeto.getJornadaSemanal() == null) {
			super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "O campo 'jornadaSemanal' Não pode ser nulo. Cargo: " + objeto.getCodigoCargo()));
		}
		else {
			// Only the Outros weekly-hours value needs a description, and "00" counts as missing
			// just as null does.
			if(objeto.getJornadaSemanal().equals(Cargo.JornadaSemanal.Outros.getValor()) && (objeto.getDescricaoJornadaSemanal() == null || "00".equals(objeto.getDescricaoJornadaSemanal()))) {
				super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Para a 'jornadaSemanal' = 88(Outros) o campo 'descricaoJornadaSemanal' não pode ser nulo ou 00. Cargo: " + objeto.getCodigoCargo()));
			}
		}
		
		// Both salary rules apply only when idCargoNome is set and is not "11937". vencimentoFinal
		// is required only for the Efetivo vinculo value.
		if(objeto.getIdCargoNome()!=null) {
			if(!"11937".equals(objeto.getIdCargoNome()) && objeto.getVencimentoInicial() == null) {
				super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "O campo 'vencimentoInicial' não pode ser nulo. Cargo: " + objeto.getCodigoCargo()));
			}
			
			if(objeto.getVinculoCargo() == Cargo.VinculoCargo.Efetivo.getValor().intValue() && !"11937".equals(objeto.getIdCargoNome()) && objeto.getVencimentoFinal() == null) {
				super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Para cargos efetivos o campo 'vencimentoFinal' não pode ser nulo. Cargo: " + objeto.getCodigoCargo()));
			}
		}
		
		// contemPalavraProibida returns true when a listed word is found, and that raises the error.
		// Accents are stripped and case is raised first, so "Pensão" and "pensao" both match.
		if(contemPalavraProibida(removerAcentos(objeto.getNomeCargo()).toUpperCase())) {
			super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "O nome do cargo não pode conter as seguintes palavras: Aposentadoria, Pensão e Recondução. Nome informado : " + objeto.getNomeCargo()));
		}
	}
	
	/**
	 * Each pattern uses word boundaries, so "CARGO APOSENTADORIA" matches but "APOSENTADORIAS"
	 * does not. The three patterns are compiled again on every call. Input must already be upper
	 * case and without accents.
	 */
	private boolean contemPalavraProibida (String nome) {
		String regexAposentadoria = "\\bAPOSENTADORIA\\b";
		String regexPensao = "\\bPENSAO\\b";
		String regexPensionista = "\\bPENSIONISTA\\b";
		
		return Pattern.compile(regexAposentadoria).matcher(nome).find()
				|| Pattern.compile(regexPensao).matcher(nome).find()
				|| Pattern.compile(regexPensionista).matcher(nome).find();
	}
	
	public static String removerAcentos(String texto) {
        // NFD splits each accented letter into a base letter plus combining marks, which the next
        // line deletes, so "Pensão" becomes "Pensao".
        String semAcentos = Normalizer.normalize(texto, Normalizer.Form.NFD);
        semAcentos = semAcentos.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
        return semAcentos;
	}
}
