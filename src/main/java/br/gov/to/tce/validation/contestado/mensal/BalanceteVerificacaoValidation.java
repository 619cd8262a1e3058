/*
 * Checks monthly trial-balance (BalanceteVerificacao) data at two levels. validate inspects one
 * record, adds a Mensagem to the base class message list for each problem it finds, and then calls
 * validateModel. Each rule method takes a RemessaContabil and builds SQL from its exercício,
 * remessa number and, in most cases, unidade gestora. It runs that SQL through
 * BalanceteVerificacaoRepository.listObject and turns the returned rows into Mensagem entries on
 * classeSicap.getErros(), using the severity held in classeSicap.mensagem except in BV13, BV14 and
 * BV16, which pick their own. Remessa limits are written twice: exercícios up to 2024 use numbers
 * one higher than later ones, so the first remessa is 1 or 0 and the closing ones are 14 and 15 or
 * 13 and 14.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.BalanceteVerificacao;
import br.gov.to.tce.model.contestado.relacional.ContaContabil;
import br.gov.to.tce.repository.InfoRemessaRepository;
import br.gov.to.tce.repository.contestado.mensal.BalanceteVerificacaoRepository;
import br.gov.to.tce.util.Util;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Holds no fields of its own. Record checks write to the base class list through getListMessages,
 * while rule methods write to the RemessaContabil they receive, so three of the rule methods can
 * be static.
 */
public class BalanceteVerificacaoValidation extends Validation<BalanceteVerificacao> {

	/**
	 * Runs the per-record checks in a fixed order: links to Orgao and UnidadeOrcamentaria, the
	 * superávit indicator checks BV11, BV12 and BV15 on the linked ContaContabil, the BV3 sign
	 * check, and finally validateModel. A failed check does not stop the method; it only appends a
	 * Mensagem naming BalanceteVerificacao.xml and the record key.
	 */
	@Override
	public void validate(BalanceteVerificacao bv) throws ValidationException {

		this.setModel(bv);

		// May be null when the record names no known account; every check on it below is guarded
		// by a null test, and BV15 folds that test into its larger condition.
		ContaContabil catalogoConta = bv.getContaContabil();
		// idOrgao is read as a field and must not be null, since isEmpty is called on it directly.
		// An empty id skips the check, while a non-empty id whose Orgao was not resolved yields
		// ERRO whatever the remessa.
		if (!bv.idOrgao.isEmpty() && bv.getOrgao() == null) {
			super.getListMessages().add(new Mensagem(bv.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "órgão inserido no Balancete Verificação não foi encontrada no arquivo relacional Orgao: idOrgao - " + bv.idOrgao + "." + this.getKey()));
		}

		// Severity for BV11 and BV12 depends on the record's own key: ERRO when
		// isRemessaMaiorIgualQue(2019, 12) holds for it, AVISO otherwise. The variable is
		// reassigned before BV15, so moving these blocks would change which severity each rule
		// gets.
		Mensagem.Tipo mensagem = bv.getChave().isRemessaMaiorIgualQue(2019, 12) ? Mensagem.ERRO : Mensagem.AVISO;

		if (catalogoConta != null) {
			// BV11 checks only escriturável accounts (S, in any case) whose id starts with 111. A
			// null indicator passes here, since missing indicators are BV1's concern; any value
			// other than F or f is reported, so 'P' raises the message.
			if (catalogoConta.getIdContaContabil().startsWith("111") && "S".equalsIgnoreCase(catalogoConta.getEscrituracao())) {
				if (catalogoConta.getIndicadorSuperavitFinanceiro() != null && !"F".equalsIgnoreCase(catalogoConta.getIndicadorSuperavitFinanceiro())) {
					super.getListMessages().add(new Mensagem(bv.getClass().getSimpleName() + ".xml", mensagem, "BV11 - No Balancete de Verificação a conta 1.1.1 - caixa e equivalente de caixa tem que ter indicador de superávit 'F', todas as Remessas. " + this.getKey()));
				}
			}

			// BV12 mirrors BV11 for ids starting with 115, which must carry 'P'. 'F' on such an
			// account raises the message; null does not.
			if (catalogoConta.getIdContaContabil().startsWith("115") && "S".equalsIgnoreCase(catalogoConta.getEscrituracao())) {
				if (catalogoConta.getIndicadorSuperavitFinanceiro() != null && !"P".equalsIgnoreCase(catalogoConta.getIndicadorSuperavitFinanceiro())) {
					super.getListMessages().add(new Mensagem(bv.getClass().getSimpleName() + ".xml", mensagem, "BV12 - No Balancete de Verificação a conta 1.1.5 - Estoque tem que ter indicador de superávit 'P', todas as Remessas. " + this.getKey()));
				}
			}
		}

		//remessa 6 de 2021
		mensagem =bv.getChave().isRemessaMaiorIgualQue(2021, 6) ? Mensagem.ERRO : Mensagem.AVISO;
		// At record level, BV15 reads the exercício and unidade gestora from the static
		// RemessaContabil.getInfoRemessa(), not from the record key. It runs only when that
		// exercício is 2024 and the unidade gestora is none of the four ids listed. Its severity
		// was just set from the record key: ERRO when isRemessaMaiorIgualQue(2021, 6) holds, AVISO
		// otherwise.
		if (!RemessaContabil.getInfoRemessa().getIdUnidadeGestora().equals("01786029000103")
				&& RemessaContabil.getInfoRemessa().getExercicio() == 2024
				&& !RemessaContabil.getInfoRemessa().getIdUnidadeGestora().equals("03173154000173")
				&& !RemessaContabil.getInfoRemessa().getIdUnidadeGestora().equals("26752857000151")
				&& !RemessaContabil.getInfoRemessa().getIdUnidadeGestora().equals("25053158000150")
		 		&& catalogoConta != null ){
			// Accounts starting with 2188 with escrituração S must carry 'F'; as in BV11, a null
			// indicator is not reported here.
			if (catalogoConta.getIdContaContabil().startsWith("2188")
					&& "S".equalsIgnoreCase(catalogoConta.getEscrituracao())) {
				if (catalogoConta.getIndicadorSuperavitFinanceiro() != null && !"F".equalsIgnoreCase(catalogoConta.getIndicadorSuperavitFinanceiro())) {					//Exercício maior que 2021 ou fora da 14 e da 15
					// The key test skips only remessas 14 and 15 of exercícios up to 2021. For
					// instance, 2021 remessa 14 is skipped, 2021 remessa 7 is reported and 2022
					// remessa 14 is reported.
					if (bv.getChave().getExercicio() > 2021
							|| (bv.getChave().getRemessa() != 14 && bv.getChave().getRemessa() != 15 ) ) {
							super.getListMessages().add(new Mensagem(bv.getClass().getSimpleName() + ".xml", mensagem, "BV15 - No Balancete de Verificação a conta 2.1.8.8 - Valores Restituíveis tem que ter indicador de superávit 'F', todas as Remessas. " + this.getKey()));
					}
				}
			}
		 }

		// Same rule as the Orgao check: an empty idUnidadeOrcamentaria is accepted, and a
		// non-empty one without a resolved UnidadeOrcamentaria is an ERRO. The field must not be
		// null.
		if (!bv.idUnidadeOrcamentaria.isEmpty() && bv.getUnidadeOrcamentaria() == null) {
			super.getListMessages().add(new Mensagem(bv.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "Unidade Orçamentária inserido no Balancete Verificação não foi encontrada no arquivo relacional UnidadeOrcamentaria: idUnidadeOrcamentaria - " + bv.idUnidadeOrcamentaria + "." + this.getKey()));
		}

		// não podem ser negativos, isto é, nunca podem existir os seguintes registros:
		if ((bv.getSaldoAnteriorContaCredora()!= null && bv.getSaldoAnteriorContaCredora().compareTo(BigDecimal.ZERO) == 1) && (bv.getSaldoAnteriorContaDevedora() != null && bv.getSaldoAnteriorContaDevedora().compareTo(BigDecimal.ZERO) == 1) ||
				(bv.getSaldoAtualContaCredora()!= null && bv.getSaldoAtualContaCredora().compareTo(BigDecimal.ZERO) == 1) && (bv.getSaldoAtualContaDevedora() != null && bv.getSaldoAtualContaDevedora().compareTo(BigDecimal.ZERO) == 1) ||
				(bv.getSaldoAnteriorContaCredora()!= null && bv.getSaldoAnteriorContaCredora().compareTo(BigDecimal.ZERO) == -1) || (bv.getSaldoAnteriorContaDevedora() != null && bv.getSaldoAnteriorContaDevedora().compareTo(BigDecimal.ZERO) == -1) ||
				(bv.getSaldoAtualContaCredora() != null && bv.getSaldoAtualContaCredora().compareTo(BigDecimal.ZERO) == -1) || (bv.getSaldoAtualContaDevedora() != null && bv.getSaldoAtualContaDevedora().compareTo(BigDecimal.ZERO) == -1) ||
				(bv.getMovimentoContaCredora() != null && bv.getMovimentoContaCredora().compareTo(BigDecimal.ZERO) == -1) || (bv.getMovimentoContaDevedora() != null && bv.getMovimentoContaDevedora().compareTo(BigDecimal.ZERO) == -1)) {

			// The condition above, where && binds tighter than ||, holds in three cases: both
			// anterior balances are positive, both atual balances are positive, or any of the six
			// balance and movement values is negative. Null values never trigger it. For example,
			// anterior credora 10 with devedora 5 is reported, credora 10 with devedora 0 is not,
			// and a movimento of -1 is. BigDecimal compareTo returns only -1, 0 or 1, so the == 1
			// and == -1 tests cover every positive and negative value.
			super.getListMessages().add(new Mensagem(bv.getClass().getSimpleName() + ".xml", Mensagem.ERRO, "BV3 - No Balancete de Verificação os saldos não podem estar dispostos tanto em credor como em devedor na mesma conta, como o sinal também não pode estar presente." + this.getKey()));

		}

		// Called after all the checks above, whatever they found; none of them returns early.
		this.validateModel();

		// Prints only the size of the whole message list to standard output, not just this call's
		// additions, and only when that list is non-empty.
		if (super.getListMessages().size() > 0)
			System.out.println(super.getListMessages().size());
	}


	/**
	 * BV1 gathers, for the exercício and remessa number of classeSicap, every BalanceteVerificacao
	 * row on an account starting with 1 or 2 that has escrituração N with a non-empty indicator,
	 * or S with a null or empty one. It reports all of them in one Mensagem that lists each row's
	 * key columns.
	 */
	public void RegraBV1_v1(RemessaContabil classeSicap ) throws ApplicationException {
		// The first remessa of an exercício has nothing to compare and is skipped: number 1 for
		// exercícios up to 2024, 0 afterwards. The same test opens most rules in this class.
		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
			return;
		}

		// RegraBV1 - Se a escrituração for N, não informar "indicadorSuperavitFinanceiro". Se for S, obrigatório informar "indicadorSuperavitFinanceiro". Apenas para contas do ativo/passivo (contas que iniciam com 1 e 2).
		ValidaRemessaValidation.setAndamento("Verificando saldos das contas 5 e 6 e 7 e 8");


		// Collects one segment per offending row, each ending in '; '. An empty buffer after the
		// loop means there is nothing to report.
		StringBuffer erro = new StringBuffer();
		// The selected columns are exactly the SicapKey keys of BalanceteVerificacao, in their
		// declared order, so the loop below can pair each key name with the value at the same
		// index. The joins to orgao, UnidadeOrcamentaria and ContaContabil are inner joins, so
		// rows missing any of those links are not returned. escrituração is compared upper-cased,
		// so 'n' and 'N' match alike.
		String query = "SELECT " + BalanceteVerificacao.class.getAnnotation(SicapKey.class).keys() +
				" from BalanceteVerificacao o " +
				" INNER JOIN InfoRemessa i ON o.chave = i.chave " +
				" INNER JOIN orgao  ON orgao.id = o.idorgao " +
				" INNER JOIN UnidadeOrcamentaria ON UnidadeOrcamentaria.id = o.idUnidadeOrcamentaria " +
				" INNER JOIN ContaContabil  ON o.idContaContabil = ContaContabil.id " +
				" where i.exercicio=" + classeSicap.getRemessa().getExercicio() +
				" " +
				" and i.remessa=" + classeSicap.getRemessa().getRemessa() +
				"   and " +
				"      (" +
				" 	(ContaContabil.idContaContabil like '1%' or ContaContabil.idContaContabil like '2%') and" +
				" 	(" +
				"        	(UPPER(escrituracao) = 'N' and (indicadorSuperavitFinanceiro is not null and length(indicadorSuperavitFinanceiro) > 0)) or" +
				"        	(UPPER(escrituracao) = 'S' and (indicadorSuperavitFinanceiro is null or length(indicadorSuperavitFinanceiro) = 0))" +
				"    ) " +
				"		)";

		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query);

		String mensagem = "BV1 - Se a escrituração for N, não informar \"indicadorSuperavitFinanceiro\" (EX:<indicadorSuperavitFinanceiro></indicadorSuperavitFinanceiro>). " +
				"Se for S, obrigatório informar \"indicadorSuperavitFinanceiro\" Apenas para contas do ativo/passivo.(contas que inicia com 1 e 2):  \n \n";

		// No matching row means the rule passes and no Mensagem is added.
		if (resultado == null || resultado.isEmpty()) {
			return;
		}

		if (resultado.size() > 0) {
			resultado.forEach(objects -> {
				// The header is written once, before the first row, since the buffer is empty only
				// then.
				if (erro.toString().isEmpty()) {
					erro.append("Valores encontrados: \n");
				}
				int i = 0;
				for (String key : BalanceteVerificacao.class.getAnnotation(SicapKey.class).keys().split(",")) {
					// Keys may carry a table alias: a key written as 'o.chave' becomes 'chave',
					// while one without a dot is only trimmed. The key list is split again for
					// every row, which keeps the index i aligned with the selected columns.
					key = key.contains(".") ? key.split("\\.")[1].trim() : key.trim();
					erro.append(key + " = " + objects[i] + ", ");

					i++;
				}

				// Replaces the row's trailing ', ' with '; '. For a row with keys chave and
				// idOrgao and values 7 and 3, 'chave = 7, idOrgao = 3, ' becomes 'chave = 7,
				// idOrgao = 3; '. The whole buffer is rewritten each time, but only its last two
				// characters change.
				erro.replace(0,erro.length(),erro.substring(0,erro.length() -2) + "; ");
			});
		}

		// All offending rows go into a single Mensagem with the severity held in
		// classeSicap.mensagem.
		if (erro.toString().length() > 0) {
			classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, "BV1 - Se a escrituração for N, não informar \"indicadorSuperavitFinanceiro\" (EX:<indicadorSuperavitFinanceiro></indicadorSuperavitFinanceiro>). " +
							"Se for S, obrigatório informar \"indicadorSuperavitFinanceiro\" Apenas para contas do ativo/passivo.(contas que inicia com 1 e 2):  \n \n" +
							erro
					)
			);
		}
	}


	/**
	 * BV2 compares the total debit and credit movements of the remessa's escrituração S rows for
	 * the unidade gestora, skipping the first remessa of the exercício.
	 */
	public void RegraBV2_v1(RemessaContabil classeSicap) throws ApplicationException {


		// RegraBV2 - A soma do "movimentoContaDevedora" deve ser (=) a soma do "movimentoContaCredora". Para "tipoBalancete" = 1 (2° a 14° Remessa) e "tipoBalancete" = 2 (14° e 15° Remessa), com escrituração "S".

		if (classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 1 : 0)) {
			return;
		}
		ValidaRemessaValidation.setAndamento("BV2 ");

		StringBuffer erro = new StringBuffer();
		// The query filters to one exercício and then groups by it, so it returns at most one row,
		// and only when the SQL sums differ. tipoBalancete is 1 below remessa 14 (13 after 2024)
		// and 2 from there on. For example, 2024 remessa 13 checks type 1 and 2025 remessa 13
		// checks type 2.
		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(
										"	select  i.exercicio, sum(movimentoContaDevedora), sum(movimentoContaCredora)" +
										"	from BalanceteVerificacao o INNER JOIN " +
										"		InfoRemessa i ON o.chave = i.chave INNER JOIN " +
										"		ContaContabil c ON o.idContaContabil = c.id " +
										" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
										"		i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" " +
										"	and UPPER(escrituracao) = 'S' and o.tipoBalancete =  "+(classeSicap.getRemessa().getRemessa() < (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13) ? 1 : 2)+"" +
										"	group by i.exercicio  having sum(movimentoContaCredora) <> sum(movimentoContaDevedora) ");


		if(resultado != null && resultado.size() > 0) {
			for(Object[] object : resultado ) {
				// The sums are compared a second time after formatting with Util.mascararDinheiro,
				// so a SQL difference that formats to the same text raises nothing. Both columns
				// are cast to double, so the repository must return these sums as Double; any
				// other numeric type throws ClassCastException.
				if (!Util.mascararDinheiro.format(BigDecimal.valueOf((double) object[1])).equals(Util.mascararDinheiro.format(BigDecimal.valueOf((double) object[2])))){
					erro.append ("BV2 - A soma do 'movimentoContaDevedora' deve ser (=) a soma do 'movimentoContaCredora'. Para 'tipoBalancete' = 1 (2° a 14° Remessa) e 'tipoBalancete' = 2 (14° e 15° Remessa), com escrituração 'S'.\n Valores encontrados: \n  ");
					erro.append("Total 'movimentoContaDevedora': " + Util.mascararDinheiro.format(BigDecimal.valueOf((double) object[1]))
							+ "; Total 'movimentoContaCredora': " + Util.mascararDinheiro.format(BigDecimal.valueOf((double) object[2]))
							+ "\n ");
					// Added inside the loop with the whole buffer; since there is at most one row,
					// this produces one Mensagem.
					classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro.toString()));
				}
			}
		}

	}


//Verifica a diferença entre as contas 10, 20, 30 e 40.
	public void RegraBV6_v1(RemessaContabil classeSicap) throws ApplicationException {


		// RegraBV6 - O saldoAtualContaDevedora das contas 10000000000000000 (+) 30000000000000000 deve ser igual ao saldoAtualContaCredora das contas 20000000000000000 (+) 40000000000000000 no BalanceteVerificacao do tipoBalancete = 1 da 2° a 13° Remessa.

		if (classeSicap.getRemessa().getRemessa() < (classeSicap.getRemessa().getExercicio() <= 2024 ? 2 : 1)  || classeSicap.getRemessa().getRemessa() > (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12) ) {
			// BV6 runs only from remessa 2 to 13 for exercícios up to 2024 and from 1 to 12
			// afterwards, which leaves out the first and the closing remessas.
			return;
		}
		ValidaRemessaValidation.setAndamento("BV6 ");

		StringBuffer erro = new StringBuffer();
		// devedor nets debit minus credit over accounts 1 and 3, and credor nets credit minus
		// debit over accounts 2 and 4, both on tipoBalancete 1. The outer filter keeps the single
		// aggregate row only when the two differ. For example, Ativo debit 1000, VPD debit 200,
		// Passivo credit 900 and VPA credit 300 give 1200 against 1200, so no row is returned. If
		// none of the four accounts is present, both sums are null, the comparison is not true,
		// and nothing is returned.
		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(
											"select * from (select  sum(case when c.idContaContabil in ('10000000000000000', '30000000000000000') then saldoAtualContaDevedora - saldoAtualContaCredora else 0 end) devedor, " +
											"  sum(case when c.idContaContabil in ('20000000000000000', '40000000000000000') then saldoAtualContaCredora - saldoAtualContaDevedora else 0 end) credor " +
											"	from BalanceteVerificacao o INNER JOIN " +
											"		InfoRemessa i ON o.chave = i.chave INNER JOIN " +
											"		ContaContabil c ON o.idContaContabil = c.id " +
											" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
											"		i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" " +
											"	and c.idContaContabil in ('10000000000000000', '30000000000000000', '20000000000000000', '40000000000000000') and " +
											"	o.tipoBalancete = 1 ) as t " +
											"	where devedor <> credor");

		if(resultado != null && resultado.size() > 0) {
			// The header is written once before each returned row's totals are listed; the query
			// yields at most one row.
			erro.append("BV6 - O 'saldoAtualContaDevedora' da conta 10000000000000000 - Ativo (+) 30000000000000000-  Variação Patrimonial Diminutiva " +
					"deve ser igual ao 'saldoAtualContaCredora' da conta 20000000000000000 - Passivo (+) 40000000000000000 - Variação Patrimonial Aumentativa " +
					"no BalanceteVerificacao do 'tipoBalancete' = 1 da 2° a 13° Remessa.\n Valores encontrados: \n  ");
			for (Object[] object : resultado) {
				erro.append("Total 'saldoAtualContaDevedora': " + Util.mascararDinheiro.format(object[0])
						+ "; Total 'saldoAtualContaCredora': " + Util.mascararDinheiro.format(object[1])
						+ "\n ");
			}
			// Adds one Mensagem for the rule, with classeSicap.mensagem as its severity.
			classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro.toString()));
		}
	}

	/**
	 * BV7 runs from remessa 14 (13 after 2024) onward, the closing remessas that carry
	 * tipoBalancete 2.
	 */
	public void RegraBV7_v1(RemessaContabil classeSicap) throws ApplicationException {


		// RegraBV7 - O saldoAtualContaDevedora da conta 10000000000000000 = saldoAtualContaCredora da conta 20000000000000000 no BalanceteVerificacao do tipoBalancete = 2 da 14° e 15° Remessa.

		if (classeSicap.getRemessa().getRemessa() < (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13)) {
			return;
		}
		ValidaRemessaValidation.setAndamento("BV7 ");

		StringBuffer erro = new StringBuffer();
		// Unlike BV6, balances are not netted: the raw saldoAtualContaDevedora of
		// 10000000000000000 is set against the raw saldoAtualContaCredora of 20000000000000000, on
		// tipoBalancete 2 only. Debit 800 with credit 800 passes; debit 800 with credit 750
		// returns one row holding both values.
		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(
										"select * from (select  sum(case when c.idContaContabil in ('10000000000000000') then saldoAtualContaDevedora else 0 end) devedor, " +
										"  sum(case when c.idContaContabil in ('20000000000000000') then saldoAtualContaCredora else 0 end) credor " +
										"	from BalanceteVerificacao o INNER JOIN " +
										"		InfoRemessa i ON o.chave = i.chave INNER JOIN " +
										"		ContaContabil c ON o.idContaContabil = c.id " +
										" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
										"		i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" " +
										"	and c.idContaContabil in ('10000000000000000', '20000000000000000') and " +
										"	o.tipoBalancete = 2 ) as t " +
										"	where devedor <> credor");

		if(resultado != null && resultado.size() > 0) {
			erro.append("BV7 - O 'saldoAtualContaDevedora' da conta 10000000000000000 - Ativo " +
					"deve ser igual ao 'saldoAtualContaCredora' da conta 20000000000000000 - Passivo" +
					" no BalanceteVerificacao do 'tipoBalancete' = 2 da 14° e 15° Remessa.\n Valores encontrados: \n  ");
			for (Object[] object : resultado) {
				erro.append("Total 'saldoAtualContaDevedora': " + Util.mascararDinheiro.format(object[0])
						+ "; Total 'saldoAtualContaCredora': " + Util.mascararDinheiro.format(object[1])
						+ "\n ");
			}
			classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class .getSimpleName(), classeSicap.mensagem, erro.toString()));
		}
	}



	// BV4 Verifica a diferença da soma dos saldos anterior/atual das contas específicas executando SQL
	public void regraBV4_v1(RemessaContabil classeSicap) throws ApplicationException {

		// RegraBV4 - Os saldos anteriores da remessa devem ser iguais aos saldos atuais da remessa anterior (2° e 14° Remessa comparam com a 14° do exercício anterior, 15° com a 15° do exercício anterior). Até o nível escritural das contas iniciadas com 1, 2, 5.3, 6.3, 7 e 8.
		if (classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 1 : 0)) {
			// BV4 has no previous remessa to compare for the first remessa of an exercício (1 up
			// to 2024, 0 after), so it returns at once.
			return;
		}
		ValidaRemessaValidation.setAndamento("Verificando saldos Atual/Anterior");


		InfoRemessa remessaAnteriorAux, remessaAnterior;

		// This picks the remessa whose closing balances must equal the current opening balances.
		// The first regular remessa (2 up to 2024, 1 afterwards) and remessa 14 (13 afterwards)
		// compare with remessa 14 (13) of the previous exercício. Remessa 15 (14) compares with
		// remessa 15 (14) of the previous exercício. Any other remessa compares with the one just
		// before it in the same exercício. For example, 2024 remessa 7 compares with 2024 remessa
		// 6, and 2024 remessa 2 compares with 2023 remessa 14. The number is always chosen with
		// the numbering of the exercício it belongs to.
		if (classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 2 : 1) || classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13)) {
			// The previous exercício's own convention decides its closing number. So 2025 remessa
			// 1 compares with 2024 remessa 14, while 2026 remessa 13 compares with 2025 remessa
			// 13.
			remessaAnteriorAux = new InfoRemessa(classeSicap.getRemessa().getIdUnidadeGestora(), classeSicap.getRemessa().getExercicio() -1, classeSicap.getRemessa().getExercicio() - 1 <= 2024 ? 14 : 13);

		}

		else if (classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 15 : 14)) {
			// So 2025 remessa 14 compares with 2024 remessa 15, and 2024 remessa 15 compares with
			// 2023 remessa 15.
			remessaAnteriorAux = new InfoRemessa(classeSicap.getRemessa().getIdUnidadeGestora(), classeSicap.getRemessa().getExercicio()-1, classeSicap.getRemessa().getExercicio() - 1 <= 2024 ? 15 : 14);
		}



		else {
			// Every other remessa looks one number back in the same exercício; the first remessa
			// never reaches this point because of the early return.
			remessaAnteriorAux = new InfoRemessa(classeSicap.getRemessa().getIdUnidadeGestora(), classeSicap.getRemessa().getExercicio(), classeSicap.getRemessa().getRemessa() -1);
		}

		// Tem que olhar a remessa anterior da incluida no certame.
		remessaAnterior = new InfoRemessaRepository().buscar(remessaAnteriorAux);

		// When no stored InfoRemessa matches, the constructed key is kept so the SQL still runs.
		// If that key has no rows, the previous-remessa subquery and branch are both empty, so the
		// query returns nothing and BV4 reports nothing.
		if (remessaAnterior == null) { // Se não tiver encontrado a remessa anterior considera a anterior de acordo com a do certame
			remessaAnterior = remessaAnteriorAux;
		}




		// The detailed progress bar is shown only when it exists and the run is not an import; it
		// is hidden again after the messages are built.
		if (ValidaRemessaValidation.progressBarDetalhado != null && !SicapFactory.isModoImport()) {
			ValidaRemessaValidation.progressBarDetalhado.setVisible(true);
		}

		// Account filter for the first regular remessa and the closing remessas: ids starting with
		// 1, 2, 53, 63 or 7, minus the listed prefixes. It ends with 'and ' because it is spliced
		// in front of the escrituração condition in both halves of the query.
		String contas = "	( c.idContaContabil like '1%' or c.idContaContabil like '2%' or c.idContaContabil like '53%' or c.idContaContabil like '63%' or c.idContaContabil like '7%' ) and " +
						"	 c.idContaContabil not like '2111104%' and " +
						"	 c.idContaContabil not like '2111105%' and " +
						"	 c.idContaContabil not like '2111106%' and " +
						"	 c.idContaContabil not like '2112104%' and " +
						"	 c.idContaContabil not like '2112104%' and " +
						"	 c.idContaContabil not like '2112105%' and " +
						"	 c.idContaContabil not like '2112106%' and " +
						"	 c.idContaContabil not like '2112305%' and " +
						"	 c.idContaContabil not like '2113103%' and " +
						"	 c.idContaContabil not like '2113104%' and " +
						"	 c.idContaContabil not like '2113105%' and " +
						"	 c.idContaContabil not like '2131106%' and " +
						"	 c.idContaContabil not like '2131107%' and " +
						"	 c.idContaContabil not like '2131108%' and " +
						"	 c.idContaContabil not like '2131109%' and " +
						"	 c.idContaContabil not like '2131110%' and " +
						"	 c.idContaContabil not like '2211103%' and " +
						"	 c.idContaContabil not like '2211104%' and " +
						"	 c.idContaContabil not like '2211105%' and " +
						"	 c.idContaContabil not like '2212102%' and " +
						"	 c.idContaContabil not like '2212103%' and " +
						"	 c.idContaContabil not like '2212104%' and " +
						"	 c.idContaContabil not like '2213102%' and " +
						"	 c.idContaContabil not like '2213103%' and " +
						"	 c.idContaContabil not like '2213104%' and " +
						"	 c.idContaContabil not like '2231105%' and " +
						"	 c.idContaContabil not like '2231106%' and " +
						"	 c.idContaContabil not like '2231107%' and " +
						"	 c.idContaContabil not like '2231108%' and " +
						"	 c.idContaContabil not like '2231109%' and " +
						"	 c.idContaContabil not like '22881%' " +
						"	  and " +
						" 	 c.idContaContabil not like '7211220%' and " +
						" 	 c.idContaContabil not like '722%' " +
						" 	   and ";

		// Column prefix spliced into both SELECT lists; it must end with a comma because the sums
		// follow it.
		String contaContabil = " c.idContaContabil, ";
		// union and excecao are spliced into the SQL beside the GROUP BY clauses. As empty strings
		// they add nothing, and any text placed in them must be valid SQL at those positions.
		String union = "";
		String excecao = "";



		// Da 3° à 13° remessa não há filtro de contas
		if (classeSicap.getRemessa().getRemessa() >= (classeSicap.getRemessa().getExercicio() <= 2024 ? 3 : 2) && classeSicap.getRemessa().getRemessa() <= (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12) ) {
			// A blank filter still leaves a valid WHERE, because the next fragment starts with
			// c.escrituracao. For exercícios after 2024 the unfiltered range is remessa 2 to 12,
			// so every escrituração S account is compared there.
			contas = "  ";

		}

		// The first half sums the current remessa's anterior balances per account and
		// tipoBalancete, but only for escrituração S accounts that also appear in the previous
		// remessa. The second half sums the previous remessa's atual balances. Each half fills the
		// other's columns with 0, and the outer query adds them per account and type, keeping rows
		// where either the debit or the credit differs. An account present only in the previous
		// remessa shows 0 anterior against its old balance and is reported when that balance is
		// not zero; an account present only now is excluded by the IN filter.
		String sql = " " +
					"   SELECT idContaContabil, tipoBalancete, "+
					" 		 SUM(saldoAnteriorContaDevedora) as saldoAnteriorContaDevedora, SUM(saldoAnteriorContaCredora) as saldoAnteriorContaCredora, " +
					" 		 sum(saldoAtualContaDevedora) as saldoAtualContaDevedora, sum(saldoAtualContaCredora) as saldoAtualContaCredora "+
					" from ( " +
					"   SELECT "+contaContabil+
					"         SUM(o.saldoAnteriorContaDevedora) as saldoAnteriorContaDevedora, "+
					"         SUM(o.saldoAnteriorContaCredora) as saldoAnteriorContaCredora, " +
					"		0 as saldoAtualContaDevedora,"+
					"		0 as saldoAtualContaCredora,"+
					" 	o.tipoBalancete"+
					" "+
					"    FROM BalanceteVerificacao o "+
					"    INNER JOIN InfoRemessa i ON o.chave = i.chave "+
					"    INNER JOIN contacontabil c ON c.id = o.idContaContabil "+
					"    WHERE "+contas+" c.escrituracao = 'S' AND  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora()) +"' "+
					"         AND i.exercicio="+classeSicap.getRemessa().getExercicio()+" "+
					"         AND i.remessa="+classeSicap.getRemessa().getRemessa()+
					"         AND o.tipoBalancete = "+( classeSicap.getRemessa().getRemessa() > (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12)? 2 : 1) +" " +
					"         AND c.idcontaContabil in " +
					"				(SELECT " +
					"     			distinct c.idcontaContabil" +
					"					FROM BalanceteVerificacao o INNER JOIN " +
					"     				InfoRemessa i ON o.chave = i.chave INNER JOIN " +
					"							contaContabil c ON o.idcontaContabil = c.id" +
					"					WHERE " +
					"     				c.escrituracao = 'S' " +
					"     				AND i.idUnidadeGestora = '"+textoSql(remessaAnterior.getIdUnidadeGestora()) +"' " +
					"     				AND i.exercicio = "+remessaAnterior.getExercicio() +
					"     				AND i.remessa = "+remessaAnterior.getRemessa() +
					"				) " +
					" 	 " + union + " GROUP BY c.idContaContabil, o.tipoBalancete "+excecao+
					" union "+
					" "+
					" "+
					"   SELECT "+contaContabil+
					"		0 as saldoAnteriorContaDevedora, "+
					"		0 as saldoAnteriorContaCredora, "+
					"         SUM(o.saldoAtualContaDevedora) as saldoAtualContaDevedora, "+
					"         SUM(o.saldoAtualContaCredora) as saldoAtualContaCredora, "+
					" 	o.tipoBalancete"+
					" "+
					"    FROM BalanceteVerificacao o "+
					"    INNER JOIN InfoRemessa i ON o.chave = i.chave "+
					"    INNER JOIN contacontabil c ON c.id = o.idContaContabil "+
					"     WHERE "+contas+" c.escrituracao = 'S' "+
					" 	 AND i.idUnidadeGestora='"+textoSql(remessaAnterior.getIdUnidadeGestora()) +"' "+
					" 	 AND i.exercicio="+remessaAnterior.getExercicio()+" " +
					"   	 AND i.remessa="+remessaAnterior.getRemessa()+
					"         AND o.tipoBalancete = "+ (remessaAnterior.getRemessa() > (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12) ? 2 : 1) +" "+
					"   " + union + " GROUP BY c.idcontaContabil, o.tipoBalancete "+
					" ) as tmp " +
					" GROUP BY  idcontaContabil,  tipoBalancete " +
					" "+
					"    HAVING SUM(saldoAnteriorContaDevedora) <> sum(saldoAtualContaDevedora) or SUM(saldoAnteriorContaCredora) <> sum(saldoAtualContaCredora)" +
					"    ORDER BY  idcontaContabil ASC "+
					" ";



		// Rows come back ordered by account id, so the twenty handled below are those with the
		// lowest ids.
		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(sql);

		String rotulo = "BV6 - Os saldos iniciais (saldoAnteriorContaDevedora/ saldoAnteriorContaCredora) da 2° Remessa devem ser iguais aos saldos finais " +
				"(saldoAtualContaDevedora/ saldoAtualContaCredora) da 14° Remessa do exercício anterior ? " +
				"Os saldos iniciais (saldoAnteriorContaDevedora/ saldoAnteriorContaCredora) da 14° Remessa devem ser iguais aos saldos finais " +
				"(saldoAtualContaDevedora/ saldoAtualContaCredora) da 14° Remessa do exercício anterior ? " +
				"Os saldos iniciais (saldoAnteriorContaDevedora/ saldoAnteriorContaCredora) da 15° Remessa devem ser iguais aos saldos finais " +
				"(saldoAtualContaDevedora/ saldoAtualContaCredora) da 15° Remessa do exercício anterior - " +
				"Até o nível escritural das contas iniciadas com 1, 2, 5.3, 6.3, 7 e 8.  \n";


		// Only the first twenty mismatching rows become individual messages; any further rows are
		// covered by one summary message after the loop.
		for (Object[] bvAtual: resultado.stream().limit(20).collect(Collectors.toList())) {
			// Columns are, in order: account id, tipoBalancete, anterior debit, anterior credit,
			// atual debit, atual credit; the type is not used. The casts require the driver to
			// return the sums as BigDecimal.
			String contaContabilRemessaAtual = ((String) bvAtual[0]).trim();
			BigDecimal saldoAnteriorContaDevedoraRemessaAtual = (BigDecimal) bvAtual[2];
			BigDecimal saldoAnteriorContaCredoraRemessaAtual = (BigDecimal) bvAtual[3];
			BigDecimal saldoAtualContaDevedoraRemessaAnterior = (BigDecimal) bvAtual[4];
			BigDecimal saldoAtualContaCredoraRemessaAnterior = (BigDecimal) bvAtual[5];

			// compareTo ignores scale, so 10.0 against 10.00 counts as equal; only a real
			// difference in value is reported.
			if (saldoAnteriorContaCredoraRemessaAtual.compareTo(saldoAtualContaCredoraRemessaAnterior) != 0 ) {

				// The message names the current remessa number and the previous remessa as
				// number/exercício; for 2024 remessa 2, that is remessa 2 against 14/2023.
				classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem,
													"BV4 -  O saldo Anterior da soma das contas " + contaContabilRemessaAtual+ " da remessa "+classeSicap.getRemessa().getRemessa()+
														" é de " + Util.mascararDinheiro.format(saldoAnteriorContaCredoraRemessaAtual)+ "(Credora), " +
														"mas a soma do saldo atual na mesma conta da remessa "+remessaAnterior.getRemessa()+"/"+remessaAnterior.getExercicio()+" foi de " +
														Util.mascararDinheiro.format(saldoAtualContaCredoraRemessaAnterior) + "."
				));



				// Console trace shown only in debug mode; it does not affect the messages.
				if (SicapFactory.isModoDebug()) {
					System.out.println("Conta "+contaContabilRemessaAtual+" nao bate o valor credor com a remessa anterior "+saldoAnteriorContaCredoraRemessaAtual+" = "+saldoAtualContaCredoraRemessaAnterior);
				}

			}
			// Checked separately from the credit side, so a row that is wrong on both sides yields
			// two messages.
			if (saldoAnteriorContaDevedoraRemessaAtual.compareTo(saldoAtualContaDevedoraRemessaAnterior) != 0 ) {

				classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem,
													"BV4 - O saldo Anterior da soma das contas " + contaContabilRemessaAtual+
														" da remessa "+classeSicap.getRemessa().getRemessa()+
														" é de " + Util.mascararDinheiro.format(saldoAnteriorContaDevedoraRemessaAtual)+
														"(Devedora), mas a soma do saldo atual na mesma conta da remessa "+remessaAnterior.getRemessa()+"/"+remessaAnterior.getExercicio()+
														" foi de " + Util.mascararDinheiro.format(saldoAtualContaDevedoraRemessaAnterior) + "."
												)
				);
				if (SicapFactory.isModoDebug()) {
					System.out.println("Conta "+contaContabilRemessaAtual+"  nao bate o valor devedor com a remessa anterior "+saldoAnteriorContaDevedoraRemessaAtual+" = "+saldoAtualContaDevedoraRemessaAnterior);
				}

			}

		}
		// With 25 mismatching rows, the first 20 produce up to 40 messages, and this block adds
		// one more, built by mensagemCompletarTamanho from the full list and an empty base text.
		if (resultado.size() > 20) {
			classeSicap.getErros().add(new Mensagem(
					BalanceteVerificacao.class.getSimpleName(),
					classeSicap.mensagem,
					"BV4 - " + ValidaRemessaValidation.mensagemCompletarTamanho(resultado, "") +
							" - remessa "+classeSicap.getRemessa().getRemessa()
			));
		}

		if (ValidaRemessaValidation.progressBarDetalhado != null && !SicapFactory.isModoImport()) {
			ValidaRemessaValidation.progressBarDetalhado.setVisible(false);
		}

	}





	public void regraBV99_v1(RemessaContabil classeSicap) throws ApplicationException {



		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
				return;

		}

		// RegraBV99 - O somatório das receitas realizadas contabilizados nas contas analíticas do Arquivo Balancete da Receita deve ser igual ao valor do campo "movimentocontacredora" (-) o campo "movimentoContaDevedora" do BalanceteVerificacao na conta 6.2.1.2 - Receita Realizada, exceto para as contas que inicia com 9, que o total das contas de último nível deve ser igual ao valor do campo "movimentoContaDevedora"(-) o campo "movimentocontacredora" do BalanceteVerificacao na conta 6.2.1.3.

		ValidaRemessaValidation.setAndamento("BV99 ");

		StringBuffer erro = new StringBuffer();
		// Type 1 pairs accounts starting with 6212, netted as credit minus debit, with
		// BalanceteReceita rows of tipo 1. Type 2 pairs 6213 accounts, netted as debit minus
		// credit, with every other BalanceteReceita tipo. Only analytic ('A') accounts count on
		// either side, and tipoBalancete is 1 before remessa 14 (13 after 2024) and 2 from there
		// on. union all keeps equal rows from the two sources, and the outer group returns only
		// the types whose totals differ. For example, 6212 netting 5000 against tipo 1 revenue of
		// 5000 passes, while 6213 at 250 against 300 returns (2, 250, 300).
		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject("" +
											"	select tipo, sum(balanco) balanco, sum(receita) receita " +
											"	from ( " +
											"		select  case when c.idContaContabil like '6212%' then 1 else 2 end tipo, " +
											" 			sum(case " +
											" 			when c.idContaContabil like '6212%' then movimentocontacredora-movimentoContaDevedora else " +
											" 				movimentoContaDevedora-movimentocontacredora end) balanco, 0 receita " +
											"		from BalanceteVerificacao o INNER JOIN " +
											"		InfoRemessa i ON o.chave = i.chave INNER JOIN " +
											"		ContaContabil c ON o.idContaContabil = c.id " +

											" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
											"		i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" and " +
											"		(c.idContaContabil like '6212%' or c.idContaContabil like '6213%') and c.tipo = 'A' and " +
											"		tipobalancete =  "+(classeSicap.getRemessa().getRemessa() < (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13) ? 1 : 2)+" " +
											" 	group by c.idContaContabil " +
											"		 " +

											"		union all " +

											"			select  case when o.tipo <> 1 then 2 else 1 end tipo, " +
											"			0 balanco, sum(valorReceitaRealizada) receita " +
											"		from BalanceteReceita o INNER JOIN " +
											"			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
											"			ContaReceitaOrcamentaria c ON o.idContaReceitaOrcamentaria = c.id " +

											" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
											"			i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" and " +
											"			c.tipo = 'A' " +
											"    	group by o.tipo " +
											" 	 " +

											" ) as t " +
											"		group by tipo " +
											"	having sum(balanco) <> sum(receita)");



		if(resultado != null && resultado.size() > 0) {
			erro.append ("BV99 - O somatório das receitas realizadas contabilizados nas contas analíticas do Arquivo Balancete da Receita deve ser igual ao " +
					"valor do campo \"movimentocontacredora\" (-) o campo \"movimentoContaDevedora\" do BalanceteVerificacao na conta 6.2.1.2 - Receita Realizada, " +
					"exceto para as contas que inicia com 9, que o total das contas de último nível deve ser igual ao " +
					"valor do campo \"movimentoContaDevedora\"(-) o campo \"movimentocontacredora\" do BalanceteVerificacao na conta 6.2.1.3." +
					"\n Valores encontrados: \n  ");
			for(Object[] object : resultado ) {
				erro.append(((int)object[0] == 1 ? "6.2.1.2 - Receita Realizada, " : "6.2.1.3 - Dedução da Receita  "));
				erro.append("Total Balancete Verificação: "+ Util.mascararDinheiro.format(object[1])
						+ "; Total Balancete da Receita: " + Util.mascararDinheiro.format(object[2])
						+ "\n ");
			}
			// A single Mensagem covers both types when both differ.
			classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro.toString()));
		}
	}


	/* BV-8 ===========================================================================================================================================================================*/
	public void regraBV8_v1(RemessaContabil classeSicap) throws ApplicationException {


		// RegraBV8 - Na 14° e 15° Remessa os saldos atuais das contas contábil (contas ativo e passivo) do Balancete de Verificação do 'tipoBalancete' igual a 2, deve ser igual aos saldos atuais das contas contábil do 'tipoBalancete' igual a 1 e vice-versa, com exceção, apenas para as contas que iniciem com 2.3.7.1 (Superávits ou Déficit Acumulado).
		if (classeSicap.getRemessa().getRemessa() <= (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12)) {
			// BV8 runs only on remessas above 13 (12 after 2024), the closing remessas that carry
			// both balance types.
			return;
		}
		ValidaRemessaValidation.setAndamento("BV8 ");

		StringBuffer erro = new StringBuffer();
		// Both derived tables sum atual balances per órgão, unidade orçamentária and account, for
		// ids starting with 1 or 2 minus the prefixes 2000, 2300, 2370 and 2371. ta holds
		// tipoBalancete 1 and tb holds tipoBalancete 2. The join keeps pairs with the same keys
		// whose debit or credit sums differ, and each row shows ta's values. An account present in
		// only one type finds no partner and is not reported. For instance, type 1 debit 500
		// against type 2 debit 450 on the same account lists 500.
		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject("" +
											"	select distinct ta.idorgao, ta.idunidadeorcamentaria, ta.idContaContabil, ta.saldoAtualContaDevedora, ta.saldoAtualContaCredora " +
											"	from ( " +
											"		select oo.idorgao, uo.idunidadeorcamentaria, c.idContaContabil, tipoBalancete, " +
											"			sum(saldoAtualContaDevedora) saldoAtualContaDevedora, " +
											"			sum(saldoAtualContaCredora) saldoAtualContaCredora  " +
											"		from BalanceteVerificacao o INNER JOIN " +
											"			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
											"			orgao oo ON oo.id = o.idorgao INNER JOIN " +
											"			unidadeorcamentaria uo ON uo.id = o.idunidadeorcamentaria INNER JOIN " +
											"			ContaContabil c ON o.idContaContabil = c.id " +
											" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
											"			i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" and " +
											"			(c.idContaContabil like '1%' or c.idContaContabil like '2%') and " +
											"			c.idContaContabil not like '2000%'  and " +
											"			c.idContaContabil not like '2300%'  and " +
											"			c.idContaContabil not like '2370%'  and " +
											"			c.idContaContabil not like '2371%' and " +
											" 			tipoBalancete = 1  " +
											" 	group by oo.idorgao, uo.idunidadeorcamentaria,c.idContaContabil, tipoBalancete " +
											"" +
											"  ) as ta join " +
											" (" +
											"		select  oo.idorgao, uo.idunidadeorcamentaria,c.idContaContabil, tipoBalancete, " +
											" 			sum(saldoAtualContaDevedora) saldoAtualContaDevedora, " +
											" 			sum(saldoAtualContaCredora) saldoAtualContaCredora  " +
											" 		from BalanceteVerificacao o INNER JOIN " +
											" 			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
											" 			orgao oo ON oo.id = o.idorgao INNER JOIN " +
											" 			unidadeorcamentaria uo ON uo.id = o.idunidadeorcamentaria INNER JOIN " +
											" 			ContaContabil c ON o.idContaContabil = c.id " +
											" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
											" 			i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" and " +
											" 			(c.idContaContabil like '1%' or c.idContaContabil like '2%') and " +
											" 			c.idContaContabil not like '2000%'  and " +
											" 			c.idContaContabil not like '2300%'  and " +
											" 			c.idContaContabil not like '2370%'  and " +
											" 			c.idContaContabil not like '2371%'  and " +
											"  			tipoBalancete = 2  " +
											" 	group by oo.idorgao, uo.idunidadeorcamentaria,c.idContaContabil, tipoBalancete " +
											" ) as tb on tb.idContaContabil = ta.idContaContabil and " +
											" 		tb.idorgao = ta.idorgao and" +
											"		tb.idunidadeorcamentaria = ta.idunidadeorcamentaria and" +
											"		tb.tipoBalancete <> ta.tipoBalancete and " +
											"		(" +
											"			tb.saldoAtualContaDevedora <> ta.saldoAtualContaDevedora or " +
											"			tb.saldoAtualContaCredora <> ta.saldoAtualContaCredora" +
											"		)");

		if(resultado != null && resultado.size() > 0) {
			erro.append ("BV8 - Na 14° e 15° Remessa os saldos atuais das contas contábil do Balancete de Verificação 1-Ativo e 2-Passivo do " +
					"'tipoBalancete' igual a 2, deve ser igual aos saldos atuais das contas contábil do 'tipoBalancete' igual a 1 e vice-versa, " +
					"com exceção, apenas para as contas que iniciem com 2.3.7.1 (Superávits ou Déficit Acumulado).\n Valores encontrados: \n  ");
			// Every returned row is listed, with no cap on the count, in one Mensagem.
			for(Object[] object : resultado ) {
				erro.append("idorgao: "+object[0]+"; idunidadeorcamentaria: "+object[1]+"; idContaContabil: "+object[2]
						+ "; saldoAtualContaDevedora: " + Util.mascararDinheiro.format(object[3])
						+ " ; saldoAtualContaCredora: " + Util.mascararDinheiro.format(object[4])
						+ "\n ");
			}
			classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro.toString()));
		}
	}


	/**
	 * BV15 runs only on remessas above 13 (12 after 2024) and only for unidades gestoras other
	 * than the one listed. It returns each individual tipoBalancete 2 row on accounts starting
	 * with 3 or 4 whose atual credit or debit is above zero. Rows are not summed, a negative
	 * balance is not selected, and distinct merges rows that are identical in all five columns.
	 */
	public void regraBV15_v1(RemessaContabil classeSicap) throws ApplicationException {


		// RegraBV15 - No Balancete de Verificação o SaldoAtualContaCredora e SaldoAtualContaDevedora das contas 3 - Variação Patrimonial Diminutiva e 4 - Variação Patrimonial Aumentativa deve ser igual a 'ZERO' no BalanceteVerificação tipo 2, na 14° e 15° Remessa.

		if (classeSicap.getRemessa().getRemessa() > (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12) && !classeSicap.getRemessa().getIdUnidadeGestora().equals("01786029000103")  ) {
			ValidaRemessaValidation.setAndamento("BV15 ");

			StringBuffer erro = new StringBuffer();
			List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject("" +
						"	select distinct ta.idorgao, ta.idunidadeorcamentaria, ta.idContaContabil, ta.saldoAtualContaDevedora, ta.saldoAtualContaCredora " +
						"	from ( " +
						"		select oo.idorgao, uo.idunidadeorcamentaria, c.idContaContabil, tipoBalancete, " +
						"			saldoAtualContaDevedora, saldoAtualContaCredora  " +
						"		from BalanceteVerificacao o INNER JOIN " +
						"			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
						"			orgao oo ON oo.id = o.idorgao INNER JOIN " +
						"			unidadeorcamentaria uo ON uo.id = o.idunidadeorcamentaria INNER JOIN " +
						"			ContaContabil c ON o.idContaContabil = c.id " +
						" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
						"			i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" and " +
						"			(c.idContaContabil like '3%' or c.idContaContabil like '4%') and " +
						" 			tipoBalancete = 2  and " +
						"			( " +
						"				saldoAtualContaCredora > 0 or saldoAtualContaDevedora > 0" +
						"			) " +
						" ) as ta   ");






			// All rows go into one Mensagem; the count is not capped here.
			if(resultado != null && resultado.size() > 0) {
				erro.append("BV15 - No Balancete de Verificação o SaldoAtualContaCredora e SaldoAtualContaDevedora das contas 3 - Variação Patrimonial Diminutiva " +
						"e 4 - Variação Patrimonial Aumentativa deve ser igual a 'ZERO' no BalanceteVerificação tipo 2, na 14° e 15° Remessa. \n Valores encontrados: \n  ");
				for(Object[] object : resultado ) {
					erro.append("idorgao: "+object[0]+"; idunidadeorcamentaria: "+object[1]+"; idContaContabil: "+object[2]
							+ "; saldoAtualContaDevedora: " + Util.mascararDinheiro.format(object[3])
							+ " ; saldoAtualContaCredora: " + Util.mascararDinheiro.format(object[4])
							+ "\n ");
				}
				classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class .getSimpleName(), classeSicap.mensagem, erro.toString()));
			}

		}
	}

	/**
	 * ANTIGAS REGRAS
	 * @param classeSicap
	 * @throws ApplicationException
	 */
	public void RegraBV22_v1(RemessaContabil classeSicap) throws ApplicationException {

		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
			return;
		}
		ValidaRemessaValidation.setAndamento("RegraBV22_v1 ");

		// Checks the debit column against Movimento Contábil entries marked D. RegraBV_MC also
		// returns on the first remessa and on any remessa other than classeSicap.remessaAtual.
		RegraBV_MC (classeSicap, "movimentoContaDevedora", "D", "BV22 - O MovimentoContaDevedora das contas escrituráveis (escrituração 'S') do arquivo Balancete de Verificação deve ser igual a somatória dos lançamentos a débito (Identificador 'D') da referida conta no arquivo Movimento Contábil.");

	}

	/**
	 * Credit counterpart of BV22: the movimentoContaCredora column is matched against entries with
	 * identificador C.
	 */
	public void RegraBV23_v1(RemessaContabil classeSicap) throws ApplicationException {

		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
			return;
		}
		ValidaRemessaValidation.setAndamento("RegraBV23_v1 ");

		RegraBV_MC (classeSicap, "movimentoContaCredora", "C", "BV23 - O MovimentoContaCredora das contas escrituráveis (escrituração 'S') do arquivo Balancete de Verificação deve ser igual a somatória dos lançamentos a crédito (Identificador 'C') da referida conta no arquivo Movimento Contábil.");

	}






/* COMUM
 tipoConta: movimentoContaDevedora OU movimentoContaCredora
 identificador: C ou D
 Balancete de Verificação e o arquivo Movimento Contábil
 */

	public void RegraBV_MC(RemessaContabil classeSicap, String tipoConta, String identificador, String mensagem) throws ApplicationException  {

		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
			return;
		}
		String erro = "";


		// Só valida a remessa atual
		if (classeSicap.getRemessa().getRemessa() != classeSicap.remessaAtual) {
			// Only classeSicap.remessaAtual is checked; for any other remessa that passes through
			// the validation, this rule reports nothing.
			return;
		}

		// tipoConta is spliced into sum() as a column name and identificador as a literal, so
		// callers must pass a real column and a single letter. Per account, the balancete half
		// sums that column over escrituração S rows of the current tipoBalancete (1 before remessa
		// 14, or 13 after 2024). The movimento half sums valor over entries with that
		// identificador, with no escrituração filter. An account with movimentoContaDevedora 1200
		// and D entries of 700 and 500 passes; with only the 700 entry it returns (account, 1200,
		// 700).
		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject("" +
				"	select a.idContaContabil, sum(balanco) balanco, sum(movimento) movimento " +
				"	from ( " +
				"		select  c.idContaContabil, sum("+tipoConta+") balanco, 0 movimento " +
				"		from BalanceteVerificacao o INNER JOIN " +
				"		InfoRemessa i ON o.chave = i.chave INNER JOIN " +
				"		ContaContabil c ON o.idContaContabil = c.id " +
				" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
				"		i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" and " +
				"		c.escrituracao =  'S' and " +
				"		o.tipoBalancete = "+(classeSicap.getRemessa().getRemessa() < (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13) ? 1 : 2)+" " +
				" 	group by c.idContaContabil " +
				" 		 union all " +
				" 			select c.idContaContabil, 0 as balanco, sum(valor) movimento " +
				"		from movimentoContabil o INNER JOIN " +
				"			InfoRemessa i ON o.chave = i.chave INNER JOIN " +
				"			ContaContabil c ON o.idContaContabil = c.id " +
				" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
				"			i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" and " +
				"			o.identificador = '"+identificador+"' " +
				"    	group by c.idContaContabil ) as a " +
				"		group by idContaContabil " +
				"	having (sum(balanco) - sum(movimento)) <> 0");

		if(resultado != null && resultado.size() > 0) {
			erro += mensagem +" \n Valores encontrados: \n" ;
			// Lists at most 30 accounts. mensagemCompletarTamanho then receives the full list and
			// the text, and its result replaces the text.
			for(Object[] object : resultado.stream().limit(30).collect(Collectors.toList())) {
				erro += "idContaContabil: "+object[0]+"; Total Balancete Verificação - '"+tipoConta+": " + Util.mascararDinheiro.format(object[1])
						+ "; Total Movimento Contábil - Identificador '"+identificador+"': " + Util.mascararDinheiro.format(object[2])
						+ "\n ";
			}
			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado,erro);

			classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro));
		}


	}




	/**
	 * REGRA RemessaBV24
	 * @param classeSicap
	 * @throws ApplicationException
	 */
	public void RegraBV24_v1(RemessaContabil classeSicap) throws ApplicationException {

		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
			return;
		}
		ValidaRemessaValidation.setAndamento("RegraBV24_v1 ");

		// Compares account 52213010000000000 with the net of decree types 1 and 6. codigos is
		// spliced into an SQL IN list, so each code keeps its own quotes. An empty codigosSubtrai
		// makes no type negative.
		RegraBV_DecAlterOrcamentaria (classeSicap, "52213010000000000", "'1','6'", "", "BV24 - No Balancete de Verificação o SaldoAtualDevedor da conta 5.2.2.1.3.01 - Superávit Financeiro deve ser igual ao valor líquido (positivo-negativo) do TipoAlteração 1 e 6 - Superavit Financeiro no arquivo DecretoAlteraçãoOrçamentária.");

	}

	public void RegraBV25_v1(RemessaContabil classeSicap) throws ApplicationException {

		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
			return;
		}
		ValidaRemessaValidation.setAndamento("RegraBV25_v1 ");

		// Same check on 52213020000000000 with types 2, 7 and 11.
		RegraBV_DecAlterOrcamentaria (classeSicap, "52213020000000000", "'2','7','11'", "", "BV25 - No Balancete de Verificação o SaldoAtualDevedor da conta 5.2.2.1.3.02 - Excesso de Arrecadação deve ser igual ao valor líquido (positivo-negativo) do TipoAlteração 2, 7 e 11 - Excesso de Arrecadação no arquivo DecretoAlteraçãoOrçamentária.");

	}

	public void RegraBV26_v1(RemessaContabil classeSicap) throws ApplicationException {

		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
			return;
		}
		ValidaRemessaValidation.setAndamento("RegraBV26_v1 ");

		// Same check on 52213030000000000 with types 3 and 8.
		RegraBV_DecAlterOrcamentaria (classeSicap, "52213030000000000", "'3','8'", "", "BV26 - No Balancete de Verificação o SaldoAtualDevedor da conta 5.2.2.1.3.03 - Anulação de Dotação deve ser igual ao valor líquido (positivo-negativo) do TipoAlteração 3 e 8 - Anulação de Dotação no arquivo DecretoAlteraçãoOrçamentária.");

	}

	public void RegraBV27_v1(RemessaContabil classeSicap) throws ApplicationException {}

	/**
	 * Shared by BV24 to BV26: the atual debit balance of one account must equal the signed total
	 * of the decree rows of the given types, skipping the first remessa.
	 */
	public void RegraBV_DecAlterOrcamentaria(RemessaContabil classeSicap, String conta, String codigos, String codigosSubtrai, String mensagem) throws ApplicationException {

		int remessaIncial = classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0;
		if (classeSicap.getRemessa().getRemessa() == remessaIncial) {
			return;
		}
		// A non-empty codigosSubtrai becomes a multiplier placed before each decree value,
		// negating the listed types; for example, '6' becomes (case when tipo in ('6') then -1
		// else 1 end)*. When it is empty, the parameter stays an empty string and nothing is
		// prefixed.
		if (codigosSubtrai != null && !codigosSubtrai.trim().isEmpty()) {
			codigosSubtrai = "(case when tipo in ("+codigosSubtrai+") then -1 else 1 end)*";
		}


		StringBuffer erro = new StringBuffer();
		// balanco sums SaldoAtualContaDevedora of the account over all its rows in the remessa,
		// with no tipoBalancete filter. movimento adds each distinct decree row as +valor when
		// fase is 1 and -valor otherwise. Before the closing remessas (14, or 13 after 2024),
		// decrees from every remessa up to the current one count, so the total is cumulative; in
		// closing remessas only the current remessa counts. For 2024 remessa 5, a fase 1 decree of
		// 1000 from remessa 3 and a fase 2 decree of 200 from remessa 5 give 800. Decrees with a
		// non-zero net and no balancete row still produce a mismatch.
		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject("" +
					"	select exercicio, sum(balanco) balanco, sum(movimento) movimento " +
					"	from ( " +
					"		select  i.exercicio, sum(SaldoAtualContaDevedora) balanco, 0 movimento " +
					"		from BalanceteVerificacao o INNER JOIN " +
					"		InfoRemessa i ON o.chave = i.chave INNER JOIN " +
					"		ContaContabil c ON o.idContaContabil = c.id " +

					" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
					"		i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa="+classeSicap.getRemessa().getRemessa()+" and " +
					"		c.idcontacontabil =  '"+conta+"' " +
					" 	group by i.exercicio " +
					" 		" +
					" 			 union   " +
					" 		 	 " +
					" 			select exercicio, 0 balanco, sum("+codigosSubtrai+"(case when fase = 1 then 1 else -1 end)*valor) movimento from  ( " +
					"" +
					"  			select  distinct o.id, fase, o.tipo, valor, i.exercicio " +
					"		from DecretoAlteracaoOrcamentaria o INNER JOIN " +
					"			InfoRemessa i ON o.chave = i.chave " +
					" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and " +
					"			i.exercicio="+classeSicap.getRemessa().getExercicio()+" and i.remessa"+(classeSicap.getRemessa().getRemessa() < (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13) ? " <= " : " = ") +classeSicap.getRemessa().getRemessa()+" and " +
					"			o.tipo in ("+codigos+") " +
					"    	group by o.id, fase, o.tipo, valor, i.exercicio " +
					" 		) as ttt " +
					" group by exercicio) as t " +
					" 	group by exercicio " +
					" having sum(balanco) <> sum(movimento)");


		if(resultado != null && resultado.size() > 0) {
			erro.append(mensagem +" \n Valores encontrados: \n" );
			for(Object[] object : resultado ) {
				// Each line names the account and the codes as they were passed in, quotes
				// included.
				erro.append("idContaContabil: "+ conta +" -> Balancete Verificação: " + Util.mascararDinheiro.format(object[1])
						+ "; Dec. Alt. orçamentária - tipo : '"+codigos+"': " + Util.mascararDinheiro.format(object[2])
						+ "\n ");
			}
			classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class .getSimpleName(), classeSicap.mensagem, erro.toString()));
		}


	}




	/**
	 * RegraBV9 - A Disponibilidade por Destinação de Recursos (A) deve ser igual ao somatório
	 * das contas Ativo com indicador de superávit "F" (B) menos o somatório das contas Passivo "F" (C)
	 * menos o Crédito empenhado a liquidar (D) menos o RP não processado a liquidar (E) menos o
	 * RP não processado - Inscrição (F).
	 * Fórmula de cálculo: [a = b - (c + d + e + f)]
	 * @param classeSicap
	 * @throws ApplicationException
	 */
	public void regraBV9_v1(RemessaContabil classeSicap) throws ApplicationException {

		// Unlike most rules here, this limit does not shift after 2024: remessas 0 and 1 are
		// skipped for every exercício.
		if (classeSicap.getRemessa().getRemessa() < 2) {
			return;
		}
		ValidaRemessaValidation.setAndamento("regraBV9_v1 ");


		StringBuffer erro = new StringBuffer();
		List<Object[]> resultado = null;
		try {
			// An aggregate with no GROUP BY returns exactly one row, so resultado.get(0) below
			// works whenever the query succeeds. A is credit minus debit of 82111000000000000, B
			// is debit minus credit of Ativo 'F' accounts, C is credit minus debit of Passivo 'F'
			// accounts outside 23, and D, E and F are the atual credit of their accounts.
			// 62213010000000000 is selected only up to remessa 13 (12 after 2024), so D adds
			// nothing later; tipoBalancete is 1 up to that remessa and 2 after it.
			resultado = new BalanceteVerificacaoRepository().listObject(
					"select A,B,C,D,E, F " +
							" from ( select " +
							" sum(case when c.idContaContabil = '82111000000000000' then saldoAtualContaCredora - saldoAtualContaDevedora else 0 end) A, " +
							"	sum(case " +
							"		when c.idContaContabil like '1%' and c.indicadorsuperavitfinanceiro = 'F' then " +
							"			saldoAtualContaDevedora - saldoAtualContaCredora else 0 end) B,   " +
							"	sum(case " +
							"			when c.idContaContabil like '2%' and c.idContaContabil not like '23%' and c.indicadorsuperavitfinanceiro = 'F' then " +
							"			saldoAtualContaCredora - saldoAtualContaDevedora else 0 end) C,   " +
							"	sum(case when c.idContaContabil = '62213010000000000' then saldoAtualContaCredora else 0 end) D,   " +
							"	sum(case when c.idContaContabil = '63110000000000000' then saldoAtualContaCredora else 0 end) E,   " +
							"	sum(case when c.idContaContabil = '63171000000000000' then saldoAtualContaCredora else 0 end) F " +
							" from BalanceteVerificacao o INNER JOIN " +
							"	InfoRemessa i ON o.chave = i.chave INNER JOIN " +
							"	ContaContabil c ON o.idContaContabil = c.id " +
							" where  i.idUnidadeGestora='" + textoSql(classeSicap.getRemessa().getIdUnidadeGestora()) + "' and " +
							"	i.exercicio=" + classeSicap.getRemessa().getExercicio() + " and " +
							"	i.remessa=" + classeSicap.getRemessa().getRemessa() +
							" 	and  ( " +
							"	(c.idContaContabil like '1%' and c.indicadorsuperavitfinanceiro = 'F') or " +
							"	(c.idContaContabil like '2%' and c.idContaContabil not like '23%' and c.indicadorsuperavitfinanceiro = 'F') or " +
							( classeSicap.getRemessa().getRemessa() <= (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12) ? "(c.idContaContabil = '62213010000000000') or " : "") +

							"	c.idContaContabil in ('63110000000000000','63171000000000000', '82111000000000000')" +
							"    ) and " +
							"    o.tipoBalancete = " + (classeSicap.getRemessa().getRemessa() <= (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12) ? 1 : 2) +
							") as t ");

		}catch (Exception e) {
			e.printStackTrace();
			// A failing query becomes a Mensagem named regraBV9_v1 that carries the exception
			// text; resultado stays null and the check below is skipped.
			classeSicap.getErros().add(new Mensagem("regraBV9_v1", classeSicap.mensagem, e.getMessage()));
		}



		if (resultado != null) {
			List<BigDecimal> lista = new ArrayList<>();
			// soma is built as B − C − D − E − F and then replaced by A minus that value. With A
			// 300, B 1000, C 400, D 100, E 150 and F 50, the inner value is 300 and the difference
			// is 0, so nothing is reported. With A 250 the difference is -50, and the message
			// shows -50.
			BigDecimal soma = BigDecimal.ZERO;
			// Null sums, which come from accounts absent from the remessa, are read as zero so the
			// arithmetic below never sees null. Each value is read through its text, since the driver
			// returns SUM as Integer or Double.
			for(int i = 0; i <resultado.get(0).length; i++ ) {
				lista.add(resultado.get(0)[i] != null ? new BigDecimal(resultado.get(0)[i].toString()) : BigDecimal.ZERO);
			}
			soma = soma.add(lista.get(1)); // pega conta "B" e adiciona a soma
			// pega conta "c" "d" "e" "f" e subtrai
			for(int i = 2; i <resultado.get(0).length; i++ ) {
				soma = soma.subtract(lista.get(i));
			}
			// troca 0.00 por zero
			soma = "0.00".equalsIgnoreCase(lista.get(0).subtract(soma).toString()) ? BigDecimal.ZERO : lista.get(0).subtract(soma);
			try {
				// compareTo ignores scale, so a difference of 0.0 or 0.000 is also treated as
				// zero.
				if (soma.compareTo(BigDecimal.ZERO) != 0) {

					// The query yields six columns, so lista holds six entries and the D, E and F
					// labels read indices 3, 4 and 5.
					erro.append("BV9 - Controle da Disponibilidade de Recursos do órgão. A conta Disponibilidade por Destinação de Recursos (A - 8.2.1.1.1 - (" + Util.mascararDinheiro.format(lista.get(0)) + ")) deve ser igual ao " +
							"somatório das contas Ativo com indicador de superávit ?F? menos o somatório das contas Passivo ?F? e o valor empenhado que ainda não " +
							"ocorreu o fato gerador (crédito empenhado a liquidar, RP não processado a liquidar, RP não processado ? Inscrição). \n" +

							"SaldoAtualContaDevedora (-) SaldoAtualContaCredora da Conta 1.0.0.0 Ativo com atributo 'F' (B - " + Util.mascararDinheiro.format(lista.get(1)) + "). \n" +
							"SaldoAtualContaCredora (-) SaldoAtualContaDevedora das contas 2.0.0.0 Passivo com atributo 'F'  (exceto 2.3 PL) (C - " + Util.mascararDinheiro.format(lista.get(2)) + ") \n" +
							"6.2.2.1.3.01 Crédito empenhado a liquidar (2° a 11° remessa)(D - " + (lista.size() != 6 ? "" : Util.mascararDinheiro.format(lista.get(3))) + ") \n" +
							"6.3.1.1.0.00 RP não processados a liquidar (E - " + Util.mascararDinheiro.format(lista.get(lista.size() != 6 ? 3 : 4)) + ")\n" +
							"6.3.1.7.1 RP não processados - Inscrição. (F - " + Util.mascararDinheiro.format(lista.get(lista.size() != 6 ? 4 : 5)) + ")\n" +
							"Fórmula de cálculo: [a = b - (c + d + e + f)] \n\n Valor encontrado: \n  ");
					erro.append(Util.mascararDinheiro.format(soma) + ". ");
					classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro.toString()));
				}


			}catch (Exception e) {
				// A failure while building the text is only printed; no Mensagem is added for it.
				e.printStackTrace();
			}

		}


	}

	// SQL RemessaBV: 10 -  As contas contábeis, identificadas por seu primeiro caractere, 1-Ativo, 2-Passivo,
	// 3-Variação Patrimonial Diminutiva, 4-Variação Patrimonial Aumentativa, 5-Controles da
	// Aprovação do Planejamento e Orçamento, 6-Controle da Execução do Planejamento e Orçamento, 7-Controles Devedores e 8-Controles Credores, não podem ter a Natureza do Saldo Invertido.
	public void regraBV10_v1(RemessaContabil classeSicap) throws ApplicationException {

		// Skips remessas below 2 (below 1 after 2024), which leaves out the first remessa of the
		// exercício.
		int remessaIncial =classeSicap.getRemessa().getExercicio() <= 2024 ? 2: 1;
		if (classeSicap.getRemessa().getRemessa() < remessaIncial) {
			return;
		}
		ValidaRemessaValidation.setAndamento("RegraBV10_v1 ");

		// The query selects accounts outside the prefixes 111, 7211, 899, 799 and 22722 whose
		// balance sits on the side opposite to naturezaSaldo. Classes 1, 3, 5 and 7, plus class 2,
		// 4, 6 and 8 accounts whose nome starts with '(-)', are reported when the atual credit is
		// above zero and naturezaSaldo is D. Classes 2, 4, 6 and 8, plus '(-)' accounts of classes
		// 1, 3, 5 and 7, are reported when the atual debit is above zero and naturezaSaldo is C.
		// For example, a class 1 account with naturezaSaldo D and atual credit 10 is listed.
		String erro = "";

				// Compara a natureza do saldo com o saldo atual devedor/credor, exceto as contas 1.1.1, 7.2.1.1, 8.9.9, 7.9.9 e 2.2.7.2.2
				List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject("" +
						"select distinct c.idContaContabil, saldoAtualContaDevedora, saldoAtualContaCredora " +
						"	from BalanceteVerificacao o INNER JOIN " +
						"		InfoRemessa i ON o.chave = i.chave INNER JOIN " +
						"		ContaContabil c ON o.idContaContabil = c.id " +
						" where  i.idUnidadeGestora='"+textoSql(classeSicap.getRemessa().getIdUnidadeGestora())+"' and" +
						"		i.exercicio="+classeSicap.getRemessa().getExercicio()+" and" +
						"		i.remessa="+classeSicap.getRemessa().getRemessa()+" " +
						"	and (c.idContaContabil not like '111%' and c.idContaContabil not like '7211%' and c.idContaContabil not like '899%' and c.idContaContabil not like '799%' and c.idContaContabil not like '22722%') and " +
						" 	( \t"+
						"		(\t"+
						"			(\t"+
						"				(c.idContaContabil like \'1%\' or c.idContaContabil like \'3%\' or c.idContaContabil like \'5%\' or c.idContaContabil like \'7%\') or \t\t\t"+
						"				( nome like \'(-)%\' and (c.idContaContabil like \'2%\' or c.idContaContabil like \'4%\' or c.idContaContabil like \'6%\' or c.idContaContabil like \'8%\')) "+
						"		"+
						"			) and saldoAtualContaCredora > 0 and (c.naturezaSaldo = \'D\')) or \t("+
						"			(\t"+
						"				(c.idContaContabil like \'2%\' or c.idContaContabil like \'4%\' or c.idContaContabil like \'6%\' or c.idContaContabil like \'8%\') or \t\t\t"+
						"				( nome like \'(-)%\' and (c.idContaContabil like \'1%\' or c.idContaContabil like \'3%\' or c.idContaContabil like \'5%\' or c.idContaContabil like \'7%\')) "+
						"			) and saldoAtualContaDevedora > 0 and (c.naturezaSaldo = \'C\')) "+
						" "+
						"		)");


		if(resultado != null && resultado.size() > 0) {
			erro += "BV10 - No Balancete de Verificação as contas contábeis 1-Ativo, 2-Passivo, 3-Variação Patrimonial Diminutiva, 4-Variação Patrimonial Aumentativa, " +
					"5-Controles da Aprovação do Planejamento e Orçamento, 6-Controle da Execução do Planejamento e Orçamento, 7-Controles Devedores e " +
					"8-Controles Credores, não podem ter a Natureza do Saldo Invertido. (As contas que possuem Natureza de Saldo "+
					"Devedor não podem existir Saldo Credor maior que zero; e, as contas que possuem Natureza de Saldo Credor não podem existir Saldo Devedor maior que zero. " +
					"\nExceto para as contas bancárias (1.1.1) que tenha recursos financeiros aplicados vinculados a conta bancária e " +
					"as contas iniciadas com 7.2.1.1.\n\n Valores encontrados: \n  ";
			// At most twenty rows are written out; mensagemCompletarTamanho receives the full list
			// and the text, and its result becomes the message.
			for(Object[] object : resultado.stream().limit(20).collect(Collectors.toList()) ) {
				erro += " idContaContabil: "+object[0] + "; saldoAtualContaDevedora: " + Util.mascararDinheiro.format(object[1]) + "; saldoAtualContaCredora: " + Util.mascararDinheiro.format(object[2])
						+ ";\n ";
			}
			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado,erro);
			classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro ));
		}



	}



	/**
	 * RegraBV13 - Os saldos das contas de controles da aprovação do planejamento e orçamento em saldoAtualContaDevedora deve ser igual aos saldos das contas controles da execução do planejamento e orçamento em saldoAtualContaCredora
	 * Mesmo valor para esta regra entre BV  saldoAtualContaDevedora e saldoAtualContaCredora dos códigos 5 e 6
	 */
	public static void regraBV13_v1(RemessaContabil classeSicap) throws ApplicationException {
		// executa a partir de 2014
		if (classeSicap.getRemessa().isRemessaMaiorIgualQue(2014, (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12))) {
			// a partir de 2015 é erro, antes é aviso
			Mensagem.Tipo tipoMensagem = (classeSicap.getRemessa().isRemessaMaiorIgualQue(2015, (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12))) ?  Mensagem.ERRO : Mensagem.AVISO  ;

			// Only tipoBalancete 1 is compared, except in remessas 14 and 15 (13 and 14 after
			// 2024), where the filter is blank so both types are read; the join still pairs rows
			// only within the same type. The rule runs once isRemessaMaiorIgualQue(2014, 13 or 12)
			// holds and reports ERRO from the 2015 equivalent on, AVISO before.
			String tipoBalancete = " AND bv.tipoBalancete = 1 ";

			if (classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13) || classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 15 : 14) ) {
				tipoBalancete = " ";
			}

			StringBuffer query = new StringBuffer();

			// The pairing key drops the leading class digit: SUBSTR(id, 2, 16) maps
			// 52200000000000000 and 62200000000000000 to the same 2200000000000000, so each class
			// 5 account meets the class 6 account with the same tail.
			query.append("SELECT (CASE ");
			query.append("            WHEN devedora.IDCONTACONTABIL IS NULL THEN SUBSTR(credora.idContaContabil, 2, 16) ");
			query.append("            ELSE SUBSTR(devedora.IDCONTACONTABIL, 2, 16) END) AS conta, ");
			query.append("       devedora.IDCONTACONTABIL                                  AS contaContabilDevedora, ");
			query.append("       credora.idContaContabil                                   AS contaContabilCredora, ");
			query.append("       (CASE ");
			query.append("            WHEN devedora.saldoAtualContaDevedora IS NULL THEN 0 ");
			query.append("            ELSE devedora.saldoAtualContaDevedora END)           AS saldoAtualContaDevedora, ");
			query.append("       (CASE ");
			query.append("            WHEN credora.saldoAtualContaCredora IS NULL THEN 0 ");
			query.append("            ELSE credora.saldoAtualContaCredora END)             AS saldoAtualContaCredora, ");
			query.append("       devedora.idUnidadeGestora, ");
			query.append("       credora.idUnidadeGestora, ");
			query.append("       devedora.tipoBalancete, ");
			query.append("       credora.tipoBalancete ");
			// credora, the class 6 rows, drives the query, and devedora is left-joined to it. So a
			// class 6 account without its class 5 partner is listed with a debit of 0, while a
			// class 5 account without a class 6 partner never appears.
			query.append("FROM (SELECT cc.idContaContabil, ");
			query.append("             bv.saldoAtualContaCredora, ");
			query.append("             ir.remessa, ");
			query.append("             ir.idUnidadeGestora, ");
			query.append("             bv.chave, ");
			query.append("             bv.tipoBalancete, ");
			query.append("             bv.idUnidadeOrcamentaria, ");
			query.append("             bv.idOrgao ");
			query.append("      FROM BalanceteVerificacao bv ");
			query.append("               INNER JOIN ContaContabil cc ON bv.idContaContabil = cc.id ");
			query.append("               INNER JOIN InfoRemessa ir ON bv.chave = ir.chave ");
			query.append("      WHERE ir.remessa = " + classeSicap.getRemessa().getRemessa());
			query.append("        AND ir.exercicio = " + classeSicap.getRemessa().getExercicio());
			query.append("        AND ir.idUnidadeGestora = '" + textoSql(classeSicap.getRemessa().getIdUnidadeGestora()) + "' ");
			query.append(tipoBalancete);
			query.append("        AND (cc.idContaContabil = '61100000000000000' ");
			query.append("          OR cc.idContaContabil = '61200000000000000' ");
			query.append("          OR cc.idContaContabil = '62100000000000000' ");
			query.append("          OR cc.idContaContabil = '62200000000000000' ");
			query.append("          OR cc.idContaContabil = '63100000000000000' ");
			query.append("          OR cc.idContaContabil = '63170000000000000' ");
			query.append("          OR cc.idContaContabil = '63200000000000000' ");
			query.append("          OR cc.idContaContabil = '63270000000000000')) AS credora ");
			query.append("         LEFT JOIN ");
			query.append(" (SELECT cc.IDCONTACONTABIL, ");
			query.append("             bv.saldoAtualContaDevedora, ");
			query.append("             ir.remessa, ");
			query.append("             ir.idUnidadeGestora, ");
			query.append("             bv.chave, ");
			query.append("             bv.tipoBalancete, ");
			query.append("             bv.idUnidadeOrcamentaria, ");
			query.append("             bv.idOrgao ");
			query.append("      FROM BalanceteVerificacao bv ");
			query.append("               INNER JOIN ContaContabil cc ON bv.idContaContabil = cc.id ");
			query.append("               INNER JOIN InfoRemessa ir ON bv.chave = ir.chave ");
			query.append("      WHERE ir.remessa = " + classeSicap.getRemessa().getRemessa());
			query.append("        AND ir.exercicio = " + classeSicap.getRemessa().getExercicio());
			query.append("        AND ir.idUnidadeGestora = '" + textoSql(classeSicap.getRemessa().getIdUnidadeGestora()) + "' ");
			query.append(tipoBalancete);
			query.append("        AND (cc.idContaContabil = '51100000000000000' ");
			query.append("          OR cc.idContaContabil = '51200000000000000' ");
			query.append("          OR cc.idContaContabil = '52100000000000000' ");
			query.append("          OR cc.idContaContabil = '52200000000000000' ");
			query.append("          OR cc.idContaContabil = '53100000000000000' ");
			query.append("          OR cc.idContaContabil = '53170000000000000' ");
			query.append("          OR cc.idContaContabil = '53200000000000000' ");
			query.append("          OR cc.idContaContabil = '53270000000000000')) AS devedora ");
			// Besides the shared tail, a pair must share chave, tipoBalancete, órgão and unidade
			// orçamentária, so balances are compared row against row, not summed.
			query.append("     ON SUBSTR(devedora.idContaContabil, 2, 16) = SUBSTR(credora.idContaContabil, 2, 16) ");
			query.append("         AND devedora.chave = credora.chave ");
			query.append("         AND devedora.tipoBalancete = credora.tipoBalancete ");
			query.append("         AND devedora.idOrgao = credora.idOrgao ");
			query.append("         AND devedora.idUnidadeOrcamentaria = credora.idUnidadeOrcamentaria ");
			// Missing balances count as 0 on both sides, and only unequal pairs are returned.
			query.append("WHERE (CASE when devedora.saldoAtualContaDevedora IS NULL THEN 0 ELSE devedora.saldoAtualContaDevedora END) <> ");
			query.append("      (CASE when credora.saldoAtualContaCredora IS NULL THEN 0 ELSE credora.saldoAtualContaCredora END)");

			List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query.toString());

			// No unequal pair means BV13 passes and nothing is added.
			if (resultado == null || resultado.isEmpty()) {
				return;
			}

			if (resultado != null && !resultado.isEmpty()) {

				for (Object[] objects: resultado) {

					// Columns 5 and 6, the unidade gestora of each side, are not read here;
					// columns 7 and 8 are each side's tipoBalancete, null for the missing side.
					String conta = (String) objects[0];
					String contaDevedora = (String) objects[1];
					String contaCredora = (String) objects[2];
					// The balance columns are cast to double, so the driver must return them as
					// Double; BigDecimal.valueOf then builds the value from the double's text.
					BigDecimal saldoAtualContaDevedora = BigDecimal.valueOf((double) objects[3]);
					BigDecimal saldoAtualContaCredora = BigDecimal.valueOf((double) objects[4]);
					Integer tipoBalanceteDevedora =(Integer) objects[7];
					Integer tipoBalanceteCredora =(Integer) objects[8];

					// Adds one Mensagem per pair, with the severity chosen above rather than
					// classeSicap.mensagem. When the class 5 side is missing, the expected account
					// is rebuilt by putting '5' before the tail, so tail 3170000000000000 prints
					// as 53170000000000000.
					classeSicap.getErros().add(new Mensagem(
								BalanceteVerificacao.class.getSimpleName(),
							tipoMensagem,
							"AdmRegra: BV13 - As contas de controles da aprovação do planejamento e orçamento em saldoAtualContaDevedora deve ser igual aos saldos das " +
									"contas controles da execução do planejamento e orçamento em saldoAtualContaCredora para os balanceteverificacao do tipo 1 para todas as remessas, e " +
									"balanceteverificacao do tipo 2 para a 14° e 15° Remessas. \n" +

									"Valores encontrados: \n " +

									(contaDevedora == null ? " - ContaDevedora: 5"+ conta + " (NÃO INFORMADA) \n" : " - ContaDevedora: " + contaDevedora +", tipoBalancete: "+tipoBalanceteDevedora+", saldoAtualContaDevedora: " + saldoAtualContaDevedora + "\n") +
									(contaCredora == null ? " - ContaCredora: 6"+ conta + " (NÃO INFORMADA) \n" : " - ContaCredora: " + contaCredora +", tipoBalancete: "+tipoBalanceteCredora+", saldoAtualContaCredora: " + saldoAtualContaCredora)
					));
				}
			}
		}
	}


	/**
	 * RegraBV14 - Os saldos das contas de Controles devedores (7) em saldoAtualContaDevedora devem ser iguais aos saldos das contas de Controles credores (8) em saldoAtualContaCredora
	 */

	public static void regraBV14_v1(RemessaContabil tceObjeto) throws ApplicationException {
		// executa a partir de 2014
		if (tceObjeto.getRemessa().isRemessaMaiorIgualQue(2014, (tceObjeto.getRemessa().getExercicio() <= 2024 ? 13 : 12))) {
			// a partir de 2015 é erro, antes é aviso
			Mensagem.Tipo tipoMensagem = (tceObjeto.getRemessa().isRemessaMaiorIgualQue(2015, (tceObjeto.getRemessa().getExercicio() <= 2024 ? 13 : 12))) ?  Mensagem.ERRO :Mensagem.AVISO  ;

			// Same type filter as BV13: only tipoBalancete 1, except in remessas 14 and 15 (13 and
			// 14 after 2024), with the same 2014 start and 2015 severity switch.
			String tipoBalancete = " AND bv.tipoBalancete = 1 ";

			if (tceObjeto.getRemessa().getRemessa() == (tceObjeto.getRemessa().getExercicio() <= 2024 ? 14 : 13) || tceObjeto.getRemessa().getRemessa() == (tceObjeto.getRemessa().getExercicio() <= 2024 ? 15 : 14) ) {
				tipoBalancete = " ";
			}

			StringBuffer query = new StringBuffer();

			// Pairs control accounts of class 7 with class 8 on the shared tail after the first
			// digit, so 71110000000000000 meets 81110000000000000 on 1110000000000000. It uses the
			// same left join, keys and null handling as BV13.
			query.append("SELECT (CASE");
			query.append("            WHEN devedora.idContaContabil IS NULL THEN SUBSTR(credora.idContaContabil, 2, 16) ");
			query.append("            ELSE SUBSTR(devedora.idContaContabil, 2, 16) END) AS conta, ");
			query.append("       devedora.idContaContabil                               AS contaContabilDevedora, ");
			query.append("       credora.idContaContabil                                AS contaContabilCredora, ");
			query.append("       (CASE ");
			query.append("            WHEN devedora.saldoAtualContaDevedora IS NULL THEN 0 ");
			query.append("            ELSE devedora.saldoAtualContaDevedora END)        AS saldoAtualContaDevedora, ");
			query.append("       (CASE ");
			query.append("            WHEN credora.saldoAtualContaCredora IS NULL THEN 0 ");
			query.append("            ELSE credora.saldoAtualContaCredora END)          AS saldoAtualContaCredora, ");
			query.append("       devedora.idUnidadeGestora, ");
			query.append("       credora.idUnidadeGestora, ");
			query.append("       devedora.tipoBalancete, ");
			query.append("       credora.tipoBalancete ");
			// The class 8 rows drive the query, so an unpaired class 7 account is never listed,
			// while an unpaired class 8 account shows a debit of 0.
			query.append("FROM (SELECT cc.idContaContabil, ");
			query.append("             bv.saldoAtualContaCredora, ");
			query.append("             ir.remessa, ");
			query.append("             ir.idUnidadeGestora, ");
			query.append("             bv.chave, ");
			query.append("             bv.tipoBalancete, ");
			query.append("             bv.idUnidadeOrcamentaria, ");
			query.append("             bv.idOrgao ");
			query.append("      FROM BalanceteVerificacao bv ");
			query.append("               INNER JOIN ContaContabil cc ON bv.idContaContabil = cc.id ");
			query.append("               INNER JOIN InfoRemessa ir ON bv.chave = ir.chave ");
			query.append("      WHERE ir.remessa = " + tceObjeto.getRemessa().getRemessa());
			query.append("        AND ir.exercicio = " + tceObjeto.getRemessa().getExercicio());
			query.append("        AND ir.idUnidadeGestora = '" + textoSql(tceObjeto.getRemessa().getIdUnidadeGestora()) + "' ");
			query.append(tipoBalancete);
			query.append("        AND (cc.idContaContabil = '81110000000000000' ");
			query.append("          OR cc.idContaContabil = '81120000000000000' ");
			query.append("          OR cc.idContaContabil = '81130000000000000' ");
			query.append("          OR cc.idContaContabil = '81190000000000000' ");
			query.append("          OR cc.idContaContabil = '81210000000000000' ");
			query.append("          OR cc.idContaContabil = '81220000000000000' ");
			query.append("          OR cc.idContaContabil = '81230000000000000' ");
			query.append("          OR cc.idContaContabil = '81290000000000000' ");
			query.append("          OR cc.idContaContabil = '82100000000000000' ");
			query.append("          OR cc.idContaContabil = '82200000000000000' ");
			query.append("          OR cc.idContaContabil = '82300000000000000' ");
			query.append("          OR cc.idContaContabil = '82400000000000000' ");
			query.append("          OR cc.idContaContabil = '83100000000000000' ");
			query.append("          OR cc.idContaContabil = '83200000000000000' ");
			query.append("          OR cc.idContaContabil = '84100000000000000' ");
			query.append("          OR cc.idContaContabil = '84200000000000000' ");
			query.append("          OR cc.idContaContabil = '88000000000000000' ");
			query.append("          OR cc.idContaContabil = '89000000000000000')) AS credora ");
			query.append("         LEFT JOIN ");
			query.append("(SELECT cc.idContaContabil, ");
			query.append("             bv.saldoAtualContaDevedora, ");
			query.append("             ir.remessa, ");
			query.append("             ir.idUnidadeGestora, ");
			query.append("             bv.chave, ");
			query.append("             bv.tipoBalancete, ");
			query.append("             bv.idUnidadeOrcamentaria, ");
			query.append("             bv.idOrgao ");
			query.append("      FROM BalanceteVerificacao bv ");
			query.append("               INNER JOIN ContaContabil cc ON bv.idContaContabil = cc.id ");
			query.append("               INNER JOIN InfoRemessa ir ON bv.chave = ir.chave ");
			query.append("      WHERE ir.remessa = " + tceObjeto.getRemessa().getRemessa());
			query.append("        AND ir.exercicio = " + tceObjeto.getRemessa().getExercicio());
			query.append("        AND ir.idUnidadeGestora = '" + textoSql(tceObjeto.getRemessa().getIdUnidadeGestora()) + "' ");
			query.append(tipoBalancete);
			query.append("        AND (cc.idContaContabil = '71110000000000000' ");
			query.append("          OR cc.idContaContabil = '71120000000000000' ");
			query.append("          OR cc.idContaContabil = '71130000000000000' ");
			query.append("          OR cc.idContaContabil = '71190000000000000' ");
			query.append("          OR cc.idContaContabil = '71210000000000000' ");
			query.append("          OR cc.idContaContabil = '71220000000000000' ");
			query.append("          OR cc.idContaContabil = '71230000000000000' ");
			query.append("          OR cc.idContaContabil = '71290000000000000' ");
			query.append("          OR cc.idContaContabil = '72100000000000000' ");
			query.append("          OR cc.idContaContabil = '72200000000000000' ");
			query.append("          OR cc.idContaContabil = '72300000000000000' ");
			query.append("          OR cc.idContaContabil = '72400000000000000' ");
			query.append("          OR cc.idContaContabil = '73100000000000000' ");
			query.append("          OR cc.idContaContabil = '73200000000000000' ");
			query.append("          OR cc.idContaContabil = '74100000000000000' ");
			query.append("          OR cc.idContaContabil = '74200000000000000' ");
			query.append("          OR cc.idContaContabil = '78000000000000000' ");
			query.append("          OR cc.idContaContabil = '79000000000000000')) AS devedora ");
			query.append("     ON SUBSTR(devedora.idContaContabil, 2, 16) = SUBSTR(credora.idContaContabil, 2, 16) ");
			query.append("         AND devedora.chave = credora.chave ");
			query.append("         AND devedora.tipoBalancete = credora.tipoBalancete ");
			query.append("         AND devedora.idOrgao = credora.idOrgao ");
			query.append("         AND devedora.idUnidadeOrcamentaria = credora.idUnidadeOrcamentaria ");
			query.append("WHERE (CASE when devedora.saldoAtualContaDevedora IS NULL THEN 0 ELSE devedora.saldoAtualContaDevedora END) <> ");
			query.append("      (CASE when credora.saldoAtualContaCredora IS NULL THEN 0 ELSE credora.saldoAtualContaCredora END)");

			List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query.toString());

			if (resultado == null || resultado.isEmpty()) {
				return;
			}

			if (resultado != null && !resultado.isEmpty()) {

				for (Object[] objects: resultado) {

					String conta = (String) objects[0];
					String contaDevedora = (String) objects[1];
					String contaCredora = (String) objects[2];
					// Same casts as BV13: the balances must come back as Double and the types as
					// Integer.
					BigDecimal saldoAtualContaDevedora = BigDecimal.valueOf((double) objects[3]);
					BigDecimal saldoAtualContaCredora = BigDecimal.valueOf((double) objects[4]);
					Integer tipoBalanceteDevedora =(Integer) objects[7];
					Integer tipoBalanceteCredora =(Integer) objects[8];

					// In the message, a missing side is rebuilt by putting '7' or '8' before the
					// tail.
					tceObjeto.getErros().add(new Mensagem(
							BalanceteVerificacao.class.getSimpleName(),
							tipoMensagem,
							"AdmRegra: BV14 - As contas de Controles devedores em saldoAtualContaDevedora deve ser igual ao saldo das " +
									"contas Controles credores em saldoAtualContaCredora " +
									" para os BalanceteVerificacao do tipo 1 todas as remessas, e " +
									"BalanceteVerificacao do tipo 2 para a 14° e 15° Remessas. \n" +

									"Valores encontrados: \n " +

									(contaDevedora == null ? " - ContaDevedora: 7"+ conta + " (NÃO INFORMADA) \n" : " - ContaDevedora: " + contaDevedora +", tipoBalancete: "+tipoBalanceteDevedora+", saldoAtualContaDevedora: " + saldoAtualContaDevedora + "\n") +
									(contaCredora == null ? " - ContaCredora: 8"+ conta + " (NÃO INFORMADA) \n" : " - ContaCredora: " + contaCredora +", tipoBalancete: "+tipoBalanceteCredora+", saldoAtualContaCredora: " + saldoAtualContaCredora)

					));
				}
			}
		}
	}



 /* Regra RegraBV32
Regra: No Balancete de Verificação da 2ª remessa SaldoAnteriorContaCredora das contas iniciadas com 5.2 e 6.2 deve ser igual a 0 (zero).
Mensagem de alerta: BV32 - No Balancete de Verificação da 2ª remessa o SaldoAnteriorContaCredora das contas iniciadas com 5.2 e 6.2 deve ser igual a 0 (zero). */
	public void RegraBV32_v1(RemessaContabil classeSicap) throws ApplicationException  {

		// Runs only on remessa 2 (1 after 2024).
		if (classeSicap.getRemessa().getRemessa() != (classeSicap.getRemessa().getExercicio() <= 2024 ? 2 : 1)) {
			return;
		}

		ValidaRemessaValidation.setAndamento("Verificando RegraBV32_v1");

		// Selects each row, not a sum, on accounts starting with 52 or 62 whose
		// SaldoAnteriorContaCredora is above zero, filtered by exercício and remessa number.
		String query =
				"SELECT ContaContabil.idContaContabil, SaldoAnteriorContaCredora from BalanceteVerificacao o " +
						" INNER JOIN InfoRemessa i ON o.chave = i.chave " +
						" INNER JOIN ContaContabil  ON o.idContaContabil = ContaContabil.id " +
						" where i.exercicio=" + classeSicap.getRemessa().getExercicio() + " " +
						" and i.remessa=" + classeSicap.getRemessa().getRemessa() +
						"   and (ContaContabil.idContaContabil like '52%' or ContaContabil.idContaContabil like '62%') and SaldoAnteriorContaCredora > 0 ";


		List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query);

		if (resultado != null && !resultado.isEmpty() ) {
			String erro = "";


			if (resultado.size() > 0) {
				erro += "BV32 - No Balancete de Verificação da 2° remessa o SaldoAnteriorContaCredora das contas iniciadas com 5.2 e 6.2 deve ser igual a 0 (zero): \n Valores encontrados: \n  ";

				// The text holds at most the first twenty rows; mensagemCompletarTamanho then
				// receives the full list.
				for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
					erro += " idContaContabil: " + object[0] + "; SaldoAnteriorContaCredora: " + Util.mascararDinheiro.format(object[1]) + "; \n ";
				}
				erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado,erro);
				classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro));
			}
		}
	}


	/**
	 * RegraBV16 - O somatório do SaldoAtualContaCredora menos SaldoAtualContaDevedora
	 *  das contas (2.3.7.1.1.01, 2.3.7.1.2.01, 2.3.7.1.3.01, 2.3.7.1.4.01, 2.3.7.1.5.01)
	 *  deve ser igual ao SaldoAtualContaCredora da conta 4 (Variação Patrimonial Aumentativa)
	 *  menos o SaldoAtualContaDevedora da conta 3 (Variação Patrimonial Diminutiva).
	 */
	public static void regraBV16_v1(RemessaContabil classeSicap) throws ApplicationException {

		// Executa a partir de 2014, apenas na 14° e 15° remessa
			if (classeSicap.getRemessa().isRemessaMaiorIgualQue(2014, (classeSicap.getRemessa().getExercicio() <= 2024 ? 13 : 12))) {
				// Runs from the isRemessaMaiorIgualQue(2014, 13 or 12) point on, and only on
				// remessas 14 and 15 (13 and 14 after 2024).
				if (classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13) || classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 15 : 14)) {
					// a partir de 2015 é erro, antes é aviso
					Mensagem.Tipo tipoMensagem = (classeSicap.getRemessa().isRemessaMaiorIgualQue(2015, (classeSicap.getRemessa().getExercicio() <= 2024 ? 14 : 13))) ?  Mensagem.ERRO :Mensagem.AVISO  ;

					StringBuffer query = new StringBuffer();

					// tmp2 sums credit and debit of the five 2371x01 accounts on tipoBalancete 2,
					// per chave. tmp1 sums the credit of account 4 and the debit of account 3 on
					// tipoBalancete 1, per chave. tmp2 is left-joined to tmp1 on chave, so without
					// the 2371 accounts there is no row at all, and without accounts 3 and 4 their
					// columns come back null.
					query.append("SELECT saldoContaCredora, ");
					query.append("       saldoContaDevedora, ");
					query.append("       saldoContaCredoraConta4, ");
					query.append("       saldoContaDevedoraConta3 ");
					query.append("FROM (SELECT sum(bv.saldoAtualContaCredora)  AS saldoContaCredora, ");
					query.append("             sum(bv.saldoAtualContaDevedora) AS saldoContaDevedora, ");
					query.append("             bv.chave ");
					query.append("      FROM BalanceteVerificacao bv ");
					query.append("               INNER JOIN ContaContabil cc ON bv.idContaContabil = cc.id ");
					query.append("               INNER JOIN InfoRemessa ir ON cc.chave = ir.chave ");
					query.append("      WHERE ir.remessa = " + classeSicap.getRemessa().getRemessa() );
					query.append("        AND ir.exercicio = " + classeSicap.getRemessa().getExercicio());
					query.append("        AND bv.tipoBalancete = 2 ");
					query.append("        AND ir.idUnidadeGestora = '" + textoSql(classeSicap.getRemessa().getIdUnidadeGestora()) + "' ");
					query.append("        AND (cc.idContaContabil = '23711010000000000' ");
					query.append("          OR cc.idContaContabil = '23712010000000000' ");
					query.append("          OR cc.idContaContabil = '23713010000000000' ");
					query.append("          OR cc.idContaContabil = '23714010000000000' ");
					query.append("          OR cc.idContaContabil = '23715010000000000') ");
					query.append("      GROUP BY bv.chave) tmp2 ");
					query.append("         LEFT JOIN ");
					query.append(" (SELECT sum(CASE ");
					query.append("                     WHEN cc.idContaContabil = '40000000000000000' THEN bv.SaldoAtualContaCredora ");
					query.append("                     ELSE 0 END) AS saldoContaCredoraConta4, ");
					query.append("             sum(CASE ");
					query.append("                     WHEN cc.idContaContabil = '30000000000000000' THEN bv.SaldoAtualContaDevedora ");
					query.append("                     ELSE 0 END) AS saldoContaDevedoraConta3, ");
					query.append("             bv.chave ");
					query.append("      FROM BalanceteVerificacao bv ");
					query.append("               INNER JOIN ContaContabil cc ON bv.idContaContabil = cc.id ");
					query.append("               INNER JOIN InfoRemessa ir ON cc.chave = ir.chave ");
					query.append("      where ir.remessa = " + classeSicap.getRemessa().getRemessa());
					query.append("        AND ir.exercicio = " + classeSicap.getRemessa().getExercicio() );
					query.append("        AND bv.tipoBalancete = 1 ");
					query.append("        AND ir.idUnidadeGestora = '" + textoSql(classeSicap.getRemessa().getIdUnidadeGestora()) + "' ");
					query.append("        AND (cc.idContaContabil = '40000000000000000' OR cc.idContaContabil = '30000000000000000') ");
					query.append("      GROUP BY bv.chave) tmp1 ");
					query.append("ON tmp1.chave = tmp2.chave ");
					List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query.toString());

					// No row means no comparison is made and no message is added.
					if (resultado == null || resultado.isEmpty() ) {
						return;
					}

					if (resultado != null && !resultado.isEmpty()) {

						// Only the first row is read. Each null becomes 0, and every non-null
						// value must be a BigDecimal, which passes through double before the
						// comparison.
						BigDecimal saldoAtualContaCredora = resultado.get(0)[0] == null ? new BigDecimal(0) : BigDecimal.valueOf(((BigDecimal) resultado.get(0)[0]).doubleValue());
						BigDecimal saldoAtualContaDevedora = resultado.get(0)[1] == null ? new BigDecimal(0) : BigDecimal.valueOf(((BigDecimal) resultado.get(0)[1]).doubleValue());
						BigDecimal saldoContaCredoraConta4 = resultado.get(0)[2] == null ? new BigDecimal(0) : BigDecimal.valueOf(((BigDecimal) resultado.get(0)[2]).doubleValue());
						BigDecimal saldoContaDevedoraConta3 = resultado.get(0)[3] == null ? new BigDecimal(0) : BigDecimal.valueOf(((BigDecimal) resultado.get(0)[3]).doubleValue());

						// total1 is credit minus debit of the 2371 accounts, and total2 is account
						// 4 credit minus account 3 debit. PL credit 900 and debit 100 give 800,
						// and VPA 5000 with VPD 4200 give 800, so nothing is reported.
						BigDecimal total1 = saldoAtualContaCredora.subtract(saldoAtualContaDevedora);
						BigDecimal total2 = saldoContaCredoraConta4.subtract(saldoContaDevedoraConta3);

						// compareTo ignores scale, so 800.0 and 800.00 are equal.
						if (total1.compareTo(total2) != 0) {
							classeSicap.getErros().add(new Mensagem(
									BalanceteVerificacao.class.getSimpleName(),
									tipoMensagem,
									"AdmRegra: BV16 - No Balancete de Verificação TIPO 2, na 14° e 15° Remessa, o somatório do " +
											"SaldoAtualContaCredora menos SaldoAtualContaDevedora das contas (2.3.7.1.1.01, 2.3.7.1.2.01, 2.3.7.1.3.01, " +
											"2.3.7.1.4.01, 2.3.7.1.5.01)  deve ser igual ao SaldoAtualContaCredora da conta 4 (Variação Patrimonial Aumentativa)" +
											" menos o SaldoAtualContaDevedora da conta 3 (Variação Patrimonial Diminutiva)." +

											"\nValores encontrados: \n" +

											" (-) SaldoAtualContaCredora: " + Util.mascararDinheiro.format(saldoAtualContaCredora) +
											", \n (-)SaldoAtualContaDevedora: " + Util.mascararDinheiro.format(saldoAtualContaDevedora) +
											", \n SaldoAtualContaCredora da conta 4: " + Util.mascararDinheiro.format(saldoContaCredoraConta4) +
											", \n tSaldoAtualContaDevedora da conta 3: " + Util.mascararDinheiro.format(saldoContaDevedoraConta3)

							));
						}
					}
				}
			}
	}



	 /* Regra RegraBV33
Regra: As contas Restos a Pagar não Processados (Inscrição no Exercício e Restos a Pagar Processados) Inscrição no exercício devem transferir o seu saldo, em 1º de janeiro, para as contas RP não Processado a Liquidar, RP não Processado em Liquidação ou RP Processados a Pagar. Assim no Balancete de Verificação, da 2ª a 11ª remessa o SaldoAtualContaCredora das contas 6.3.1.7.0.00.00.00.00.0000 e 6.3.2.7.0.00.00.00.00.0000 deve ser igual a 0 (zero). */
	public void RegraBV33_v1(RemessaContabil classeSicap) throws ApplicationException  {

		// Runs only from remessa 2 to 11 (1 to 10 after 2024).
		if (classeSicap.getRemessa().getRemessa() >= (classeSicap.getRemessa().getExercicio() <= 2024 ? 2: 1) && classeSicap.getRemessa().getRemessa() <= (classeSicap.getRemessa().getExercicio() <= 2024 ? 11: 10) ) {

			ValidaRemessaValidation.setAndamento("Verificando RegraBV33_v1");

			// Selects individual rows, not sums, of accounts 63170000000000000 and
			// 63270000000000000 whose SaldoAtualContaCredora is above zero, filtered by exercício
			// and remessa number.
			String query =
							"SELECT ContaContabil.idContaContabil, SaldoAnteriorContaCredora from BalanceteVerificacao o " +
							" INNER JOIN InfoRemessa i ON o.chave = i.chave " +
							" INNER JOIN ContaContabil  ON o.idContaContabil = ContaContabil.id " +
							" where i.exercicio=" + classeSicap.getRemessa().getExercicio() + " " +
							" and i.remessa=" + classeSicap.getRemessa().getRemessa() +
							"   and ContaContabil.idContaContabil in ('63170000000000000', '63270000000000000') and SaldoAtualContaCredora  > 0 ";


			List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query);

			if (resultado != null && !resultado.isEmpty() ) {
				String erro = "";


				if (resultado.size() > 0) {
					erro += "BV33 - As contas Restos a Pagar não Processados (Inscrição no Exercício e Restos a Pagar Processados) Inscrição no exercício "+
							"devem transferir o seu saldo, em 1° de janeiro, para as contas RP não Processado a Liquidar, RP não Processado em Liquidação ou " +
							"RP Processados a Pagar. Assim no Balancete de Verificação, da 2° a 11° remessa o SaldoAtualContaCredora das contas " +
							"6.3.1.7.0.00.00.00.00.0000 e 6.3.2.7.0.00.00.00.00.0000 deve ser igual a 0 (zero). \n Valores encontrados: \n  ";

					// The text holds at most twenty rows; the full list goes to
					// mensagemCompletarTamanho.
					for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
						erro += " idContaContabil: " + object[0] + "; SaldoAnteriorContaCredora: " + Util.mascararDinheiro.format(object[1]) + "; \n ";
					}
					erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado,erro);
					classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro));
				}
			}
		}
	}


	/**
	 * BV34 runs on every remessa except the first. It compares the anterior balances of each
	 * tipoBalancete 2 row with the row of the same órgão, unidade orçamentária and account in
	 * remessa 2 (1 after 2024), of any type.
	 */
	public void RegraBV34_v1(RemessaContabil classeSicap) throws ApplicationException  {

		if ( classeSicap.getRemessa().getRemessa() == (classeSicap.getRemessa().getExercicio() <= 2024 ? 1: 0)) {
				return;
		}

			ValidaRemessaValidation.setAndamento("Verificando RegraBV34_v1");

			// Rows with no counterpart in the reference remessa drop out of the inner join, and a
			// pair is returned when either the anterior debit or credit differs. Columns: account,
			// current debit, reference debit, current credit, reference credit.
			String query =
									"select contaA, sda, sdb, sca, scb   " +
									"from (" +
									"		SELECT  orgao.idOrgao, unidadeorcamentaria.idUnidadeorcamentaria, " +
									"		ContaContabil.idContaContabil contaA, " +
									"		SaldoAnteriorContaDevedora sda, SaldoAnteriorContaCredora sca " +
									"	from BalanceteVerificacao o  " +
									"	INNER JOIN InfoRemessa i ON o.chave = i.chave  " +
									"	INNER JOIN ContaContabil  ON o.idContaContabil = ContaContabil.id  " +
									"	INNER JOIN orgao  ON o.idorgao = orgao.id  " +
									"	INNER JOIN unidadeorcamentaria  ON o.idunidadeorcamentaria = unidadeorcamentaria.id  " +
									" where i.exercicio=" + classeSicap.getRemessa().getExercicio() + "  " +
									" and i.idUnidadeGestora='" + textoSql(classeSicap.getRemessa().getIdUnidadeGestora()) + "' " +
									" and i.remessa=" + classeSicap.getRemessa().getRemessa() +
									"   " +
									"	and o.tipoBalancete = 2 ) a join (" +
									"		SELECT  orgao.idOrgao, unidadeorcamentaria.idUnidadeorcamentaria, " +
									"	ContaContabil.idContaContabil contaB, " +
									"		SaldoAnteriorContaDevedora sdb, SaldoAnteriorContaCredora scb " +
									"	from BalanceteVerificacao o  " +
									"	INNER JOIN InfoRemessa i ON o.chave = i.chave  " +
									"	INNER JOIN ContaContabil  ON o.idContaContabil = ContaContabil.id  " +
									"	INNER JOIN orgao  ON o.idorgao = orgao.id  " +
									"	INNER JOIN unidadeorcamentaria  ON o.idunidadeorcamentaria = unidadeorcamentaria.id  " +
									" where i.exercicio=" + classeSicap.getRemessa().getExercicio() + "  " +
									" and i.idUnidadeGestora='" + textoSql(classeSicap.getRemessa().getIdUnidadeGestora()) + "' " +
									" and i.remessa = " + (classeSicap.getRemessa().getExercicio() <= 2024 ? 2: 1) +
									" " + // Ref à remessa 2
									") b on a.idOrgao = b.idOrgao and a.idUnidadeorcamentaria = b.idUnidadeorcamentaria and " +
									"	contaA = contaB and (sda <> sdb or sca <> scb) ";


			List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query);

			if (resultado != null && !resultado.isEmpty() ) {
				String erro = "";


				if (resultado.size() > 0) {
					erro += "BV34 - No Balancete de Verificação da 14° remessa o SaldoAnteriorContaDevedora e SaldoAnteriorContaCredora " +
							"deve ser igual ao informado na 2° remessa. \n Valores encontrados: \n  ";

					for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
						// Shows the credit pair when both debit values are zero, and the debit
						// pair otherwise. With debits 0 and 0 and credits 100 against 80, the line
						// shows 100 for the current remessa and 80 for the reference. The debit
						// columns must come back as Double for the casts.
						erro += (
								BigDecimal.valueOf((double) object[1]).compareTo(BigDecimal.ZERO) == 0 &&
										BigDecimal.valueOf((double) object[2]).compareTo(BigDecimal.ZERO) == 0 ?
										"idContaContabil -> " + object[0] + "SaldoAnteriorContaCredora, valor Remessa 14: " + Util.mascararDinheiro.format(object[3]) + "; valor Remessa 2: " + Util.mascararDinheiro.format(object[4]) :
										"idContaContabil -> " + object[0] + "SaldoAnteriorContaDevedora, valor Remessa 14: " + Util.mascararDinheiro.format(object[1]) + "; valor Remessa 2: " + Util.mascararDinheiro.format(object[2])
						) + "; \n ";
					}
					// The text holds at most twenty rows, and mensagemCompletarTamanho then
					// receives the full list.
					erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado,erro);
					classeSicap.getErros().add(new Mensagem(BalanceteVerificacao.class.getSimpleName(), classeSicap.mensagem, erro));
				}
			}

	}

}
