/*
 * Checks MovimentoContabil records and a balance rule over the current upload. validate accepts an
 * idContaContabil only when its first character is a digit from 1 to 8, adding an error otherwise,
 * and then runs the inherited model checks. RegraMOV3_v1 sums the movements of the current
 * exercise and upload per identificador and reports when the totals differ.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.MovimentoContabil;
import br.gov.to.tce.repository.contestado.mensal.BalanceteVerificacaoRepository;
import br.gov.to.tce.util.Util;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.Arrays;
import java.util.List;

/**
 * Classe que efetua a validacao do objeto {@link MovimentoContabil}.
 */
public class MovimentoContabilValidation extends Validation<MovimentoContabil>{

	@Override
	public void validate(MovimentoContabil objeto) throws ValidationException {
		super.setModel(objeto);
		
		// The null and empty tests must come first, because charAt(0) on an empty id would throw.
		if (objeto.getIdContaContabil() == null || objeto.getIdContaContabil().isEmpty() || !Arrays.asList("1","2","3","4","5","6","7","8").contains(String.valueOf(objeto.getIdContaContabil().charAt(0)))){
			super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "MOV2 - O campo 'idContaContabil' deve começar com 1, 2, 3, 4, 5, 6, 7 ou 8 (conta encontrada: " + objeto.getContaContabil() + ").")); // Validando o campo "idContaContabil" da classe 'MovimentoContabil'
		}
		
		super.validateModel();
	}

	/*
	 * MOV3 - O total dos lançamentos é débito deve ser igual ao total é crédito.
	 */	
	public void RegraMOV3_v1(RemessaContabil objeto) throws ApplicationException {
		
		// Filters by exercise and upload number and returns one row per identificador with its
		// summed valor.
		List<Object[]> resultado  = new BalanceteVerificacaoRepository().listObject("SELECT identificador,    sum(valor) valor "
				+ " FROM movimentocontabil mv join \tInfoRemessa i on i.chave = mv.chave WHERE i.exercicio = " 
				+ objeto.getRemessa().getExercicio()  + "\tAND i.remessa = " + objeto.getRemessa().getRemessa() + " group by identificador" );
		if (resultado == null || resultado.isEmpty()) {
			return;
		}	
		
		String mensagem = "MOV3 - O total dos lançamentos é débito deve ser igual ao total é crédito. \n";		
		mensagem += " \n Valores encontrados: \n  ";
		String valor  = "";
		boolean valido = true;
		for (Object[] object : resultado) {
			// Each total is compared as formatted money text with the previous row's total. After
			// a debit row and a credit row, valido is true only when both print the same, e.g.
			// 1.000,00 and 1.000,00.
			valido = valor.equals(Util.mascararDinheiro.format(object[1]));
			// Any identificador other than d, in either case, is labelled as credit.
			mensagem += "Total a " +  ("d".equalsIgnoreCase(object[0].toString()) ? "Débito: " : "Crédito: ") + " " + Util.mascararDinheiro.format(object[1]) + ".\n";  
			valor  = Util.mascararDinheiro.format(object[1]);
		}
		// The message lists every total found, not only the unequal ones.
		if (!valido) {
			objeto.getErros().add(new Mensagem("MovimentoContabil", objeto.mensagem, mensagem));
		}
	}
	
	public void RegraMOV4_v1(RemessaContabil objeto) throws ApplicationException {
	}
	
}
