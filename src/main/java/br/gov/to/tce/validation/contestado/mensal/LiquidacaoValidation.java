/*
 * Checks one Liquidacao record from a monthly accounting upload, and runs rules that compare a
 * whole upload against the database. validate adds messages to the inherited list for the year
 * taken from numeroLiquidacao, for the value and for the credor link, then calls validateModel.
 * VerificarRelacionalEmpenho_v1 and RegraLIQ2_v1 take the RemessaContabil and add to its error
 * list. RegraLIQ2_v1 gets its rows from verificaSeExeisteLiquidacaoMaioresQueEmpenho. Every
 * message and the branch in validate read the shared static RemessaContabil.arquivoAtual, so it
 * must hold the current file name before validate runs.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.Liquidacao;
import br.gov.to.tce.repository.contestado.mensal.LiquidacaoRepository;
import br.gov.to.tce.util.Date;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Classe que efetua a validacao do objeto {@link Liquidacao}.
 */
public class LiquidacaoValidation extends Validation<Liquidacao>{

	@Override
	public void validate(Liquidacao objeto) throws ValidationException {
		// The model is registered before any check, so validateModel at the end works on this same
		// object.
		super.setModel(objeto);
		
		// The messages below treat this value as the year given by the first four digits of
		// numeroLiquidacao.
		int ano = anoDoNumero(objeto.getNumeroLiquidacao());
		// This Date is the project's br.gov.to.tce.util.Date, not java.util.Date. Its getAno is
		// the upper bound of the accepted year range.
		Date data = new Date();
		// Years from 1980 up to getAno inclusive pass. For example, with getAno 2024, both 1979
		// and 2025 are reported.
		if (ano < 1980 || ano > data.getAno()){
			super.getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual  + ".xml", Mensagem.ERRO, "Os 4 primeiros  dígitos do campo 'numeroLiquidacao' se referem ao ano de criação do empenho: 'numeroLiquidacao' - " + objeto.getNumeroLiquidacao() + "." + getKey())); // Validando o campo "numeroLiquidacao" da classe 'Liquidacao'
		}
		
		// equalsIgnoreCase means 'Liquidacao' or 'LIQUIDACAO' also takes this branch. Any other
		// file name is handled as restos a pagar.
		if ("liquidacao".equalsIgnoreCase(RemessaContabil.arquivoAtual)) {
			// For the regular file the year must equal the exercise of the key. With exercicio
			// 2023, year 2023 passes and 2022 is reported.
			if (ano != objeto.getChave().getExercicio()) {
				super.getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual + ".xml", Mensagem.ERRO, 
						"Os 4 primeiros  dígitos do campo 'numeroLiquidacao' se referem ao ano de criação do empenho e ele deve ser igual ao do período de envio: ano 'numeroLiquidacao' - " 
								+ ano + "; ano da informação: " + objeto.getChave().getExercicio() + "." +  getKey())); // Validando o campo "numeroLiquidacao" da classe 'Liquidacao'
			}
		} else { // Quando o arquivo é de restos a pagar
			// For restos a pagar the empenho must come from an earlier year, so an equal or later
			// year fails. With exercicio 2024, 2023 passes and 2024 is reported.
			if (ano >= objeto.getChave().getExercicio()) {
				super.getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual + ".xml", Mensagem.ERRO, 
						"Os 4 primeiros  dígitos do campo 'numeroLiquidacao' se referem ao ano de criação do empenho e ele deve ser menor (restos a pagar) ao do período de envio: ano 'numeroLiquidacao' - " 
								+ ano + "; ano da informação: " + objeto.getChave().getExercicio() + "."  + getKey())); // Validando o campo "numeroLiquidacao" da classe 'Liquidacao'
			}
		}

		if (ano < 1980 || ano > data.getAno()){
			super.getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual  + ".xml", Mensagem.ERRO, "Os 4 primeiros d\u00edgitos do campo 'numeroLiquidacao' se referem ao ano de cria\u00e7\u00e3o do empenho: 'numeroLiquidacao' - " + objeto.getNumeroLiquidacao() + "." + getKey())); // Validando o campo "numeroLiquidacao" da classe 'Liquidacao'
		}
		
		// Only a value that is exactly zero after conversion to float is reported here. getValor
		// must not be null, or the floatValue call throws.
		if (objeto.getValor().floatValue() == 0){
			super.getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual  + ".xml", Mensagem.ERRO, "o campo 'valor' deve ser maior que zero no arquivo 'Liquidacao'." + getKey())); // Validando o campo "valor" da classe 'Liquidacao'
		}

		// Verificando se o Credor informado foi encontrado no arquivo relacional Credor
		if (!objeto.idCredor.isEmpty() && objeto.getCredor() == null) {
			// An empty idCredor means no credor was given, so only a non-empty id whose credor was
			// not resolved is reported. idCredor itself must not be null for isEmpty to run.
			super.getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual  + ".xml", Mensagem.ERRO, "Credor inserido na 'Liquidacao' não foi encontrado no arquivo relacional Credor: idCredor - " + objeto.idCredor + "." + getKey())); // Validando o campo "idCredor" da classe 'Liquidacao'
		}
		
		// The shared model checks run last, after the specific messages have been queued.
		super.validateModel();
	}
	
	/**
	 * Reports every numeroEmpenho used by a liquidação of the current upload that has no Empenho
	 * row for the same unit and exercise. One error is added to the RemessaContabil per missing
	 * number.
	 */
	public void VerificarRelacionalEmpenho_v1(RemessaContabil objeto) throws ApplicationException {
		// One fixed combination of unit id, exercise 2021 and upload 6 returns at once and is
		// never checked.
		if ("10606042000124".equalsIgnoreCase(objeto.getRemessa().getIdUnidadeGestora())
				&& objeto.getRemessa().getExercicio() == 2021 && objeto.getRemessa().getRemessa() == 6) {
			return;
		}
		// EXCEPT removes from the first set every empenho number found in the second, and it also
		// drops duplicates, so each missing number is reported once. The liquidação side covers
		// only this upload number, while the empenho side covers every upload of the exercise, so
		// an empenho sent earlier in the year still counts.
		StringBuilder sql = new StringBuilder();
		sql.append( "select liq.numeroEmpenho from Liquidacao liq inner join InfoRemessa ir on ir.chave = liq.chave ");
		// textoSql is applied to the unit id before the id is placed between the quotes.
		sql.append( "where ir.idUnidadeGestora = '" + textoSql(objeto.getRemessa().getIdUnidadeGestora()) + "'        \n");
		sql.append( "  and ir.exercicio = " + objeto.getRemessa().getExercicio() + "  ");
		sql.append( " and ir.remessa = " + objeto.getRemessa().getRemessa() + " ");
		sql.append( " EXCEPT select distinct emp.numeroEmpenho " );
		sql.append( "from Empenho emp inner join InfoRemessa ir2 on ir2.chave = emp.chave " );
		sql.append( "where ir2.idUnidadeGestora = '" + textoSql(objeto.getRemessa().getIdUnidadeGestora()) + "'        \n");
		sql.append( "  and ir2.exercicio = " + objeto.getRemessa().getExercicio() + " ");

		// The loop reads each element as a plain Object and uses its toString as the empenho
		// number, which matches the single selected column.
		List<Object[]> lista = new LiquidacaoRepository().listObject(sql.toString());
		// A null or empty result means every referenced empenho was found, so nothing is added.
		if (lista == null ||lista.isEmpty() ) {
			return;
		}
		 
		for ( Object object : lista) {
			String numeroEmpenho = object.toString();
			// objeto.mensagem fills the place where validate passes Mensagem.ERRO, so the message
			// level comes from the upload object.
			objeto.getErros().add(new Mensagem(Liquidacao.class.getSimpleName() + ".xml", objeto.mensagem, "Não foi encontrado 'Empenho' cadastrado com a chave: " +
				"numeroEmpenho" + ": " + numeroEmpenho + "." + getKey()));
		}

	}
	
	/*
	 * LIQ2 - Conforme o parágrafo 2º do artigo 63, da lei 4.320/64, a liquidação da despesa terá por base a nota de empenho.
	 * Portanto o valor acumulado/líquido de cada Liquidação não pode ser maior que o valor acumulado do Empenho/líquido equivalente.
	 */	
	public void RegraLIQ2_v1(RemessaContabil objeto) throws ApplicationException {	
		// Regra aplicada a partir da remessa 7 do exercício de 2019
		if (!objeto.getRemessa().isRemessaMaiorIgualQue(2019,7)) { 
		   return;
	    }
		
		
		List<Object[]> lista  = new ArrayList<Object[]>();	

		try {
			// The helper catches its own failures and returns an empty list, so a failed query
			// adds no message here.
			lista = this.verificaSeExeisteLiquidacaoMaioresQueEmpenho(objeto);
			
			String numeroEmpenho = "";
			String numeroLiquidacao = "";
			Double valorEmpenho  = 0.0;
			Double valorLiquidacao = 0.0;
			Double diferenca = 0.0;

			
			// Uses pt-BR symbols, with dot for thousands and comma for decimals. For example,
			// 1234567.5 prints as 1.234.567,50.
			DecimalFormat formatoDois = new DecimalFormat("##,###,###,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
			formatoDois.setMinimumFractionDigits(2);
			// setParseBigDecimal affects only parsing, not the format calls used below.
			formatoDois.setParseBigDecimal(true);
			
			// Apenas as 10 primeiras ocorrências são reportadas
			int cont = 0;
			for(Object[] object : lista) {
				
				// Columns follow the helper's select order: 0 numeroEmpenho, 1 numeroLiquidacao, 2
				// maiorRemessa (not read here), 3 valorLiquidacao, 4 valorEmpenho, 5 diferenca.
				numeroEmpenho =  object[0].toString();
				numeroLiquidacao =  object[1].toString();
				// Values go through toString, so any numeric type the driver returns becomes a
				// Double. A null column stays null, because the conditional's type is Double.
				valorLiquidacao = object[3] == null ? null : Double.parseDouble(object[3].toString());
				valorEmpenho = object[4] == null ? null : Double.parseDouble(object[4].toString());
				diferenca = object[5] == null ? null : Double.parseDouble(object[5].toString());
				
				// A null empenho total gets its own message, which leaves out the empenho value
				// and the difference.
				if(valorEmpenho == null){
					objeto.getErros().add(new Mensagem(Liquidacao.class.getSimpleName() + ".xml", objeto.mensagem, 
							"Regra: LIQ2 - A Liquida\u00e7\u00e3o informada n\u00e3o possui Empenho! "
							+ "Conforme o par\u00e1grafo 2\u00b0 do artigo 63, da lei 4.320/64, a liquida\u00e7\u00e3o da despesa ter\u00e1 por base a nota de empenho. "
							+ "Portanto o valor acumulado/l\u00edquido de cada Liquida\u00e7\u00e3o n\u00e3o pode ser maior que o valor acumulado do Empenho/l\u00edquido equivalente. "
							+ "Chave: idUnidadeGestora - " + objeto.getRemessa().getIdUnidadeGestora() + "; objeto.getRemessa(): " + objeto.getRemessa().getRemessa() + "/" 
							+ objeto.getRemessa().getExercicio() + "; numeroEmpenho: " + numeroEmpenho + "; numeroLiquidacao: " + numeroLiquidacao + "; \n valorLiquidacao: R$ " 
							+ formatoDois.format(valorLiquidacao) + "; \n valorEmpenho: N\u00e3o informado."));
				} else {
					// Otherwise the message shows the liquidação, the empenho and their
					// difference. For example, 1.500,00 minus 1.000,00 prints a diferença of
					// 500,00.
					objeto.getErros().add(new Mensagem(Liquidacao.class.getSimpleName() + ".xml", objeto.mensagem, 
							"Regra: LIQ2 - Conforme o par\u00e1grafo 2\u00b0 do artigo 63, da lei 4.320/64, a liquida\u00e7\u00e3o da despesa ter\u00e1 por base a nota de empenho. "
							+ "Portanto o valor acumulado/l\u00edquido de cada Liquida\u00e7\u00e3o n\u00e3o pode ser maior que o valor acumulado do Empenho/l\u00edquido equivalente! "
							+ "Chave: idUnidadeGestora - " + objeto.getRemessa().getIdUnidadeGestora() + "; objeto.getRemessa(): " + objeto.getRemessa().getRemessa() + "/" 
							+ objeto.getRemessa().getExercicio() + "; numeroEmpenho: "
							+ numeroEmpenho + "; numeroLiquidacao: " + numeroLiquidacao + "; \n valorLiquidacao: R$ " + formatoDois.format(valorLiquidacao)
							+ " \n valorEmpenho: R$ " + formatoDois.format(valorEmpenho) + " (-)\n ----------------------------- " 
							+ " \n diferença: R$ " + formatoDois.format(diferenca)));
				}
				// cont is incremented before the comparison, so the loop stops right after the
				// tenth message and the remaining rows add nothing.
				if (++cont == 10) {
					break;
				}
			}
			
		} catch (ApplicationException e) {
			// Failures are only printed, and the rule ends with whatever messages were already
			// added.
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns pairs of empenho and liquidação from the current upload whose net liquidação is more
	 * than the empenho total accumulated up to this upload. On any exception it prints the trace
	 * and returns an empty list.
	 */
	public List<Object[]> verificaSeExeisteLiquidacaoMaioresQueEmpenho(RemessaContabil objeto) throws ApplicationException {
		try {
			
			String sql = "Select  t.numeroEmpenho, t.numeroLiquidacao, \n" + 
					" (t.remessa) as maiorRemessa, (t.valorLiquidacao) as valorLiquidacao, \n" + 
					" (t.valorEmpenho) as valorEmpenho, ((t.valorLiquidacao) - (t.valorEmpenho)) as diferenca  \n" + 
					"From  \n" + 
					"(     \n" + 
					"  Select  liq.REMESSA, liq.numeroEmpenho, numeroLiquidacao, valorEmpenho, valorLiquidacao      \n" + 
					" from    (        Select  i.REMESSA, l.numeroEmpenho, l.numeroLiquidacao,   \n" + 
					"       sum(case when l.fase = 1 then l.valor else l.valor * -1 end) as valorLiquidacao      \n" + 
					"   From Liquidacao as l            \n" + 
					"   INNER JOIN InfoRemessa as i ON l.chave = i.chave        Where         i.exercicio = " + objeto.getRemessa().getExercicio() +
					"         and        i.remessa <= " + objeto.getRemessa().getRemessa() +
					"         and        i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "'        \n" +
					       
					"       group by  i.REMESSA, l.numeroEmpenho, " 
					+ "l.numeroLiquidacao) liq  join            \n" +
					" (                     \n" + 
					"  select numeroEmpenho, sum(valorEmpenho) as valorEmpenho   from (    "
					+ "select numeroEmpenho, sum(valorEmpenho) as valorEmpenho                   \n" + 
					"  from (     \n"  + 
					"   Select  l.numeroEmpenho,  valor as valorEmpenho                \n" + 
					"   From Empenho as l                    "
					+ "INNER JOIN InfoRemessa as i ON l.chave = i.chave      \n" + 
					"   Where         i.exercicio = " + objeto.getRemessa().getExercicio() + 
					"         and        i.remessa <= " + objeto.getRemessa().getRemessa() + 
					"         and        i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "'        \n" + 
					"   \n" + 
					"   union all    \n" + 
					"   \n" + 
					"   Select l.numeroEmpenho,  (case when tipo <> 3 then -1 else 1 end)*valor as valorEmpenho      \n" + 
					"   From EmpenhoMovimento as l            "
					+ "INNER JOIN InfoRemessa as i ON l.chave = i.chave      \n" + 
					"   Where         i.exercicio = " + objeto.getRemessa().getExercicio() + 
					"                  and i.remessa <= " + objeto.getRemessa().getRemessa() + 
					"         and        i.idUnidadeGestora = '" + objeto.getRemessa().getIdUnidadeGestora() + "'  \n" + 
					"   ) as g   group by numeroEmpenho    ) as gg \n" + 
					"   group by numeroEmpenho\n" + 
					" ) as e on e.numeroEmpenho = liq.numeroEmpenho    \n" + 
					") as t   \n" + 
					"Group by t.numeroEmpenho, t.numeroLiquidacao   \n" + 
					"where  (((t.valorLiquidacao) - (t.valorEmpenho)) > 0 or     (t.valorEmpenho) is null) ";
			
			// liqFiltro picks the liquidação numbers sent in this upload. liq nets them within the
			// same upload, with fase 2 counted as negative, and its having clause drops pairs
			// whose fase-1-positive sum is zero. e adds Empenho values from every upload up to
			// this one to EmpenhoMovimento groups of empenho and value, where each group counts +1
			// per tipo 3 row and -1 per other row, times the value. A pair remains only when the
			// net liquidação exceeds that total; for example, 1.200 against 1.000 returns a
			// diferenca of 200.
			String sqlRemessa = "   Select  liq.numeroEmpenho, liq.numeroLiquidacao, " + objeto.getRemessa().getRemessa() + " maiorRemessa,    valorLiquidacao, valorEmpenho , (valorLiquidacao - valorEmpenho) as diferenca      \n" + 
					"   from    (        Select distinct l.numeroLiquidacao            From Liquidacao as l            \n" + 
					"           INNER JOIN InfoRemessa as i ON l.chave = i.chave        Where         i.exercicio = " + objeto.getRemessa().getExercicio() + 
					"         and            i.remessa = " + objeto.getRemessa().getRemessa() + 
					"         and            i.idUnidadeGestora = '" + textoSql(objeto.getRemessa().getIdUnidadeGestora()) + "'        \n" + 
					"   ) liqFiltro  join            \n" + 
					"   (        Select  l.numeroEmpenho, l.numeroLiquidacao,   \n" + 
					"           sum(case when l.fase = 2 then l.valor * -1 else l.valor end) as valorLiquidacao      \n" + 
					"           From Liquidacao as l            \n" + 
					"           INNER JOIN InfoRemessa as i ON l.chave = i.chave        Where         i.exercicio = " + objeto.getRemessa().getExercicio() + 
					"         and            i.remessa = " + objeto.getRemessa().getRemessa() + 
					"         and            i.idUnidadeGestora = '" + textoSql(objeto.getRemessa().getIdUnidadeGestora()) + "'        \n" + 
					"       group by  l.numeroEmpenho, l.numeroLiquidacao         having sum(case when l.fase = 1 then l.valor else l.valor * -1 end) <> 0    ) liq on liqFiltro.numeroLiquidacao = liq.numeroLiquidacao join            \n" + 
					"   (                     \n" + 
					"           select numeroEmpenho, sum(valorEmpenho) as valorEmpenho        from        (    select numeroEmpenho, sum(valorEmpenho) as valorEmpenho                   \n" + 
					"  from            (     \n" + 
					"       Select  l.numeroEmpenho,  valor as valorEmpenho                \n" + 
					"   From Empenho as l                    INNER JOIN InfoRemessa as i ON l.chave = i.chave      \n" + 
					"   Where         i.exercicio = " + objeto.getRemessa().getExercicio() + 
					"         and        i.remessa <= " + objeto.getRemessa().getRemessa() + 
					"         and        i.idUnidadeGestora = '" + textoSql(objeto.getRemessa().getIdUnidadeGestora()) + "'        \n" + 
					"   \n" + 
					"   union all    \n" + 
					"   \n" + 
					"   Select l.numeroEmpenho,  sum(case when tipo <> 3 then -1 else 1 end)*valor as valorEmpenho      \n" + 
					"   From EmpenhoMovimento as l            INNER JOIN InfoRemessa as i ON l.chave = i.chave      \n" + 
					"   Where         i.exercicio = " + objeto.getRemessa().getExercicio() + 
					"                  and i.remessa <= " + objeto.getRemessa().getRemessa() + 
					"         and        i.idUnidadeGestora = '" + textoSql(objeto.getRemessa().getIdUnidadeGestora()) + "'   group by l.numeroEmpenho, valor  \n" + 
					"   ) as g       group by numeroEmpenho        ) as gg \n" + 
					"       group by numeroEmpenho\n" + 
					"   ) as e on e.numeroEmpenho = liq.numeroEmpenho    \n" + 
					"   where (valorLiquidacao - valorEmpenho) > 0 ";

			// The query that runs is sqlRemessa, whose liquidação side reads only the current
			// upload.
			sql = sqlRemessa;
			return new LiquidacaoRepository().listObject(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so the caller gets an empty list instead of the error.
		return new ArrayList<>();
	}
	
}
