/*
 * Runs the cross-file checks on a RemessaContabil submission and reports progress on a status
 * label. validate first applies a few year-gated checks in every mode. Unless import or
 * re-insertion mode turns data validation off, it then runs the rule list from getRegras through
 * executarRegras. executarRegras invokes each rule method by reflection and records failures as
 * Mensagem entries on the remessa. The static regraAtual holds the rule being run, so
 * mensagemCompletarTamanho can prefix messages with its method name, and regraExiste is a separate
 * SQL check of accounts against BalanceteVerificacao.
 */
package br.gov.to.tce.validation;

import br.gov.to.tce.application.ApplicationException;
import javax.swing.JProgressBar;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.application.SicapRemessa;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.adm.AdmRegra;
import br.gov.to.tce.repository.contestado.mensal.ContaDisponibilidadeRepository;
import br.gov.to.tce.util.JayReflection;
import br.gov.to.tce.validation.contestado.mensal.BalanceteReceitaValidation;
import br.gov.to.tce.validation.contestado.mensal.BalanceteVerificacaoValidation;
import br.gov.to.tce.validation.contestado.mensal.ContaDisponibilidadeValidation;
import br.gov.to.tce.validation.contestado.mensal.EmpenhoValidation;
import br.gov.to.tce.validation.contestado.mensal.LiquidacaoValidation;
import br.gov.to.tce.validation.contestado.mensal.MovimentoContabilValidation;
import br.gov.to.tce.validation.contestado.mensal.PagamentoFinanceiroValidation;
import br.gov.to.tce.validation.contestado.mensal.PagamentoValidation;
import br.gov.to.tce.validation.contestado.orcamentario.LoaReceitaValidation;
import br.gov.to.tce.validation.contestado.relacional.FonteRecursoValidation;

import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

public class ValidaRemessaValidation {

	public static JProgressBar progressBarDetalhado;

	/**
	 * Rule most recently started by executarRegras, shared by every caller in the process and read
	 * by mensagemCompletarTamanho; it starts as a no-argument AdmRegra so it is never null.
	 */
	public static AdmRegra regraAtual = new AdmRegra();

	/**
	 * Label that receives progress text; while it is null, setAndamento does nothing.
	 */
	public static JLabel status;

	public static void setAndamento(String msg) {
		// Progress text is suppressed in import mode even when a label is set.
		if (status != null && !SicapFactory.isModoImport()) {
			status.setText(msg);
		}

	}

	public static void validate(RemessaContabil objeto) {

		// From exercise 2022 on, LOR6 runs for one remessa number only: 1 for exercises 2022 to
		// 2024 and 0 from 2025. So exercise 2023 remessa 1 runs it, while exercise 2025 remessa 1
		// does not; validaRegraFR_v1 runs for any remessa of those years.
		if (objeto.getRemessa().getExercicio() >= 2022) {
			if (objeto.getRemessa().getRemessa() == ((objeto.getRemessa().getExercicio() <= 2024) ? 1 : 0))
				LoaReceitaValidation.validaRegraLOR6(objeto.getRemessa(), objeto.getErros());
			FonteRecursoValidation.validaRegraFR_v1(objeto);
		}
		// Runs for every exercise and before the mode checks, so imports get this check too.
		FonteRecursoValidation.verificaFontePadrao_v1(objeto);

		// Skips everything below, including the progress text, when importing or re-inserting
		// without data validation.
		if ((SicapFactory.isModoImport() && !RemessaContabil.validarDados)
				|| (SicapFactory.isModoReInsercao() && !RemessaContabil.validarDados))
			return;

		setAndamento("Verificando RemessaContabil...........");

		// Rules run only outside import mode with validarDados set. A normal run with validarDados
		// cleared shows the progress text and stops here, while re-insertion with validarDados set
		// goes on to the rules.
		if (SicapFactory.isModoImport() || !RemessaContabil.validarDados) {
			return;
		}

		// Rule methods are looked up with RemessaContabil as their single parameter type.
		executarRegras(objeto, getRegras(objeto), RemessaContabil.class);
	}

	/**
	 * Runs each rule that applies to the remessa, ERRO from its impeditiva remessa on and AVISO before it.
	 */
	protected static void executarRegras(SicapRemessa objeto, List<AdmRegra> regras, Class<?> tipo) {
		// A rule with no final exercise or no final remessa has no upper bound; otherwise the
		// remessa must not be past that final pair.
		regras.stream().filter(o -> (o.getExercicioFinal() == null || o.getRemessaFinal() == null)
				|| (objeto.getRemessa().isRemessaMenorIgualQue(o.getExercicioFinal(), o.getRemessaFinal())))
				.filter(o -> objeto.getRemessa().isRemessaMaiorIgualQue(o.getExercicioInicial(), o.getRemessaInicial())
						&& o.getRemessaInicialFim() >= objeto.getRemessa().getRemessa())
				.forEach(o -> {
					// A failing rule is caught here, so the remaining rules in the stream still
					// run.
					try {
						// Sets both the remessa's and the class-wide current rule before the call,
						// so messages built during the rule can name it.
						objeto.regraAtual = regraAtual = o;
						// Stored on the remessa for the invoked rule; with an impeditiva pair of
						// 2019/12, remessa 2019/11 gets AVISO and 2019/12 gets ERRO.
						objeto.mensagem = objeto.getRemessa()
								.isRemessaMaiorIgualQue(o.getExercicioImpeditiva(), o.getRemessaImpeditiva())
										? Mensagem.Tipo.ERRO
										: Mensagem.Tipo.AVISO;
						// Passes the rule's class name and method name, with tipo as the one
						// parameter type and objeto as the only argument.
						JayReflection.executeMethod(o.getClasse(), o.getMetodo(), Arrays.asList(new Class[]{tipo}),
								new Object[]{objeto});
					} catch (Exception e) {
						e.printStackTrace();

						// Prefers the caught exception's own message, else the message of the
						// exception wrapped by the reflective call.
						String message = (e.getMessage() != null) ? e.getMessage()
								: ((InvocationTargetException) e).getTargetException().getMessage();

						try {
							JayReflection.executeMethod(o.getClasse(), o.getMetodo(),
									Arrays.asList(new Class[]{tipo}), new Object[]{objeto});

						} catch (Exception ex) {
							ex.printStackTrace();
						}
						// The failure is always recorded as an error under "Validações
						// Auxiliares", prefixed by the method name, whatever ERRO or AVISO setting
						// the rule had.
						objeto.getErros().add(new Mensagem("Validações Auxiliares", Mensagem.ERRO,
								o.getMetodo() + " - " + message));
					}

				});

	}

	/**
	 * Builds the rule table in code on every call, all with id 1; list order is the order
	 * executarRegras runs them, and each name must match a method of the named class.
	 */
	protected static List<AdmRegra> getRegras(RemessaContabil remessa) {
		List<AdmRegra> list = new ArrayList<>();

		list.add(new AdmRegra(new BigInteger("1"), BalanceteReceitaValidation.class.getName(), "regraBR1_v1", "",
				2022, 2, 15, 2021, 1, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteReceitaValidation.class.getName(), "regraBR5_v1", " ", 2022,
				2, 15, 2021, 1, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteReceitaValidation.class.getName(), "regraBR6_v1", " ", 2022,
				2, 15, 2021, 1, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "RegraBV1_v1", "",
				2019, 9, 15, 2019, 12, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "RegraBV2_v1", "",
				2019, 8, 15, 2019, 12, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV4_v1", "",
				2019, 9, 15, 2019, 12, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "RegraBV6_v1", "",
				2019, 9, 15, 2019, 12, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "RegraBV7_v1", "",
				2019, 14, 15, 2019, 12, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV99_v1", "",
				2019, 14, 15, 2021, 4, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV8_v1", "",
				2020, 14, 15, 2021, 14, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV9_v1", "",
				2019, 9, 15, 2019, 12, null, null));

		// Adds RegraBV22_v1 through RegraBV27_v1, six rules with identical settings.
		for (int i = 22; i <= 27; i++) {
			list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(),
					"RegraBV" + i + "_v1", "", 2019, 9, 13, 2019, 12, null, null));
		}

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "RegraBV32_v1", "",
				2019, 2, 2, 2019, 12, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "RegraBV33_v1", "",
				2019, 2, 13, 2019, 13, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV10_v1", "",
				2019, 14, 15, 2019, 14, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV13_v1", "",
				2019, 1, 15, 2019, 1, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV14_v1", "",
				2019, 1, 15, 2019, 1, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV15_v1", "",
				2020, 14, 15, 2021, 14, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "regraBV16_v1", "",
				2019, 14, 15, 2019, 14, null, null));

		list.add(new AdmRegra(new BigInteger("1"), BalanceteVerificacaoValidation.class.getName(), "RegraBV34_v1", "",
				2019, 14, 14, 2020, 13, null, null));

		list.add(new AdmRegra(new BigInteger("1"), EmpenhoValidation.class.getName(), "RegraEMP3_v1", "", 2019, 9, 13,
				2019, 13, null, null));

		list.add(new AdmRegra(new BigInteger("1"), LiquidacaoValidation.class.getName(), "RegraLIQ2_v1", "", 2019, 9,
				13, 2021, 7, null, null));

		list.add(new AdmRegra(new BigInteger("1"), LiquidacaoValidation.class.getName(), "VerificarRelacionalEmpenho_v1",
				"", 2019, 9, 13, 2021, 6, null, null));

		list.add(new AdmRegra(new BigInteger("1"), ContaDisponibilidadeValidation.class.getName(), "RegraCD3_v1", "",
				2019, 9, 13, 2019, 12, null, null));

		list.add(new AdmRegra(new BigInteger("1"), ContaDisponibilidadeValidation.class.getName(), "RegraCD4_v1", "",
				2019, 9, 13, 2019, 12, null, null));

		list.add(new AdmRegra(new BigInteger("1"), PagamentoValidation.class.getName(), "RegraPAG3_v1", "", 2019, 2, 13,
				2019, 12, null, null));

		// The two MOV rules are included only when the remessa number equals this
		// RemessaContabil's remessaAtual.
		if (remessa.getRemessa().getRemessa() == remessa.remessaAtual) {
			list.add(new AdmRegra(new BigInteger("1"), MovimentoContabilValidation.class.getName(), "RegraMOV3_v1", "",
					2019, 2, 15, 2019, 12, null, null));

			list.add(new AdmRegra(new BigInteger("1"), MovimentoContabilValidation.class.getName(), "RegraMOV4_v1", "",
					2019, 9, 13, 2019, 12, null, null));
		}

		list.add(new AdmRegra(new BigInteger("1"), PagamentoFinanceiroValidation.class.getName(), "RegraPGF2_v1", "",
				2019, 9, 13, 2021, 4, null, null));

		list.add(new AdmRegra(new BigInteger("1"), PagamentoFinanceiroValidation.class.getName(), "RegraPGF3_v1", "",
				2019, 2, 13, 2021, 4, null, null));

		list.add(new AdmRegra(new BigInteger("1"), PagamentoFinanceiroValidation.class.getName(), "RegraPGF4_v1", "",
				2019, 9, 13, 2021, 4, null, null));

		return list;
	}

	public static String mensagemCompletarTamanho(List<Object[]> resultado, String mensagem) {
		// Above 30 rows the count is prepended: 45 rows gives the method name, " - Foram
		// encontradas um total de 45 ...", a newline and then the message. This method does not
		// trim the list itself.
		if (resultado.size() > 30)
			return (regraAtual.getMetodo() == null ? "" : regraAtual.getMetodo()) + " - Foram encontradas um total de "
					+ resultado.size() + " inconsistências, porém foram apresentadas apenas as 30 primeiras por questão de desempenho. \n"
					+ mensagem;
		// Otherwise the method name and "_-_ " precede the message, or the message stands alone
		// when the current rule has no method name.
		return (regraAtual.getMetodo() == null ? "" : regraAtual.getMetodo() + "_-_ ") + mensagem;

	}

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL string literal; a'b becomes
	 * a''b, and null becomes the text null.
	 */
	private static String literalSql(Object valor) {
		return String.valueOf(valor).replace("'", "''");
	}
	
	
	
	/**
	 * Finds accounts used in the given table that never appear in BalanceteVerificacao, for this
	 * unit and exercise and remessas up to the current one. It returns a Mensagem listing them, or
	 * null when every account is present. Tabela is placed into the SQL as a table name, so it
	 * must name a table with idContaContabil and chave columns.
	 */
	public Mensagem regraExiste(InfoRemessa objeto, String Tabela) {
		StringBuffer erro = new StringBuffer();
		List<Object[]> resultado = null;
		String idUnidadeGestora = literalSql(objeto.getIdUnidadeGestora());
		try {
			// The left join keeps the accounts of subquery a, and the null test drops those
			// matched in b, leaving only accounts absent from the trial balance; exercicio and
			// remessa are inserted unquoted as numbers.
			resultado = new ContaDisponibilidadeRepository().listObject(
					"\tselect a.idContaContabil " +
					" \tfrom ("+
					"\t\tselect distinct cc.idContaContabil "+
					"\t\tfrom " + Tabela + " o INNER JOIN "+
					"\t\t\tInfoRemessa i ON o.chave = i.chave INNER JOIN "+
					"\t\t\tContaContabil cc ON o.idContaContabil = cc.id " +
					" \twhere  i.idUnidadeGestora='" + idUnidadeGestora + "' and "+
					"\t\t    i.exercicio=" + objeto.getExercicio() + " and i.remessa<=" + objeto.getRemessa() +
				") as a left join ("+
				"\t\tselect distinct c.idContaContabil "+
				"\t\tfrom BalanceteVerificacao o INNER JOIN "+
				"\t\t\tInfoRemessa i ON o.chave = i.chave INNER JOIN "+
				"\t\t\tContaContabil c ON o.idContaContabil = c.id " +
				" \twhere  i.idUnidadeGestora='" + idUnidadeGestora + "' and "+
				"\t\t\ti.exercicio=" + objeto.getExercicio() + " and i.remessa<=" + objeto.getRemessa() +
				") b on b.idContaContabil = a.idContaContabil where b.idContaContabil is null ");
			
		} catch (ApplicationException  e) {

			// A query failure is returned as a message instead of being thrown, with severity ERRO
			// from remessa 2019/12 on and AVISO before.
			return new Mensagem(Tabela + " - regraExiste",
					objeto.isRemessaMaiorIgualQue(2019, 12) ? Mensagem.Tipo.ERRO : Mensagem.Tipo.AVISO, e.getMessage());
		}

		if (resultado != null && resultado.size() > 0) {

			erro.append("A 'contaContabil' deve existir no arquivo 'BalanceteVerificacao.xml'.\n \n Valores encontrados: \n  ");

			// Each returned row becomes one line of the message text.
			for (Object object : resultado) {
				erro.append("Conta Contábil: " + object + ".\n");
			}

			return new Mensagem(Tabela, objeto.isRemessaMaiorIgualQue(2019, 12) ? Mensagem.Tipo.ERRO : Mensagem.Tipo.AVISO,
					erro.toString());

		}

		// null means no account is missing.
		return null;

	}

}
