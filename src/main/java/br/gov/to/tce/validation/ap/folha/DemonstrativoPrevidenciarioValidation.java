/*
 * Checks a remittance's social-security statements (DemonstrativoPrevidenciario records) against
 * fixed rates, tolerances and the payroll data of the same remittance. validate examines a single
 * record and reports into the inherited message list. Each RegraDP method examines a whole
 * RemessaAP: it builds SQL bound to the remittance key through textoSql and runs it with a new
 * DemonstrativoPrevidenciarioRepository. When no row comes back it returns quietly; otherwise it
 * adds one Mensagem to the remittance's error list, listing up to 20 offending rows formatted by
 * formatNuber. DP09 and DP10 also write a CSV of the payroll lines through geraCsvfolhaConsiderada
 * and append the file path to their message.
 */
package br.gov.to.tce.validation.ap.folha;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.ap.folha.DemonstrativoPrevidenciario;
import br.gov.to.tce.repository.ap.folha.DemonstrativoPrevidenciarioRepository;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;
import br.gov.to.tce.validation.ap.ValidaRemessaValidation;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Only validate overrides the parent; the RegraDP methods are separate entry points that take the
 * whole remittance and share no state besides df and the remittance's error list.
 */
public class DemonstrativoPrevidenciarioValidation extends Validation<DemonstrativoPrevidenciario> {

	/**
	 * Formats with at most two fraction digits and drops trailing zeros, so 20.0 prints as "20"
	 * and 1234.567 as "1234.57"; the decimal separator comes from the default locale.
	 */
	static DecimalFormat df = new DecimalFormat("#.##");

	@Override
	public void validate(DemonstrativoPrevidenciario objeto) throws ValidationException {
		// The parent checks always run first; when the static RemessaAP.validarDados flag is off,
		// the method ends right after them, so setModel and the RGPS check below are skipped.
		super.validate(objeto);

		if (!RemessaAP.validarDados) {
			return;
		}
		this.setModel(objeto);

		// Reports an RGPS record that has no aliquotaRatFap. The null test on getRegimePrevidencia
		// must come before the == comparison, because that comparison unboxes the Integer and
		// would throw on null; a record with no regime is therefore not reported here.
		if (objeto.getAliquotaRatFap() == null && objeto.getRegimePrevidencia() != null && objeto.getRegimePrevidencia() == DemonstrativoPrevidenciario.RegimePrevidencia.RGPS.getValor().intValue())
			super.getListMessages().add(new Mensagem(objeto.getClass().getSimpleName() + ".xml", Mensagem.ERRO,
					"Para demostrativos previdenciários com regime previdenciario 1-RGPS, o campo aliquotaRatFap não pode ser nulo.( Chave: cnpj = " + objeto.getCnpj()
							+ ", periodoReferencia = " + objeto.getPeriodoReferencia() + ")"));
	}

	// Quando regime de previdência for igual 1 - RGPS Contribuicao patronal devera
	// ser igual Base de Cálculo X al-PATRONAL +AL-RAT-FAP.
	// ATENÇÃO: Deve haver uma margem de erro de 1(um) real pra cima ou pra baixo.
	public void RegraDP01_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP01_v1");

		// Sums, per remittance key and competência, the RGPS payroll amounts with general
		// incidence for this unidade gestora, with the amounts under Cargo.idCargoNome 611 in a
		// separate column. A line counts when its eSocial classificacaoVantagem has no '-', or
		// when its value is negative and classificacaoDesconto has no '-'.
		String queryConselheiros = "select\r\n" + "        sum(\r\n" + "               case\r\n"
				+ "                   when Cargo.idCargoNome = 611 then fp.valor\r\n" + "                   else 0 end\r\n" + "           )         baseCalculoConselheiro,\r\n"
				+ "       sum(fp.valor) baseCalculo\r\n" + "from FolhaPagamento fp\r\n" + "         inner join InfoRemessa IR on fp.chave = IR.chave\r\n"
				+ "    and IR.idUnidadeGestora = '" + textoSql(SicapRemessa.getInfoRemessa().getIdUnidadeGestora()) + "'\r\n"
				+ "         inner join FolhaItem fi on fp.idFolhaItem = fi.id\r\n" + "    and fi.incidePrevidenciaGeral = 1\r\n"
				+ "         inner join Admissao on fp.idAdmissao = Admissao.id\r\n" + "         inner join Cargo on Admissao.idCargo = Cargo.id\r\n"
				+ "         join FolhaItemESocial fe on fe.id = fi.idFolhaItemESocial and (fe.classificacaoVantagem not like '%-%' or (fp.valor < 0 "
				+ "and fe.classificacaoDesconto not like '%-%'))\r\n" + "where  fp.regimePrevidenciario = 1\r\n" + "group by IR.chave,fp.competencia";

		boolean temConselheiro = !new DemonstrativoPrevidenciarioRepository().listObject(queryConselheiros).isEmpty();

		// Tolerance example: baseCalculo 10000 with aliquotaPatronal 20 and aliquotaRatFap 2 gives
		// ROUND(10000 × 22 / 100, 2) = 2200.00. Any contribuicaoPatronal from 2199 to 2201 passes,
		// while 2201.50 is returned. The GROUP BY collapses records with identical values into one
		// row.
		String query = "select ROUND(baseCalculo * (aliquotaPatronal + aliquotaRatFap) / 100, 2) as valorCalculado,  "
				+ "      contribuicaoPatronal as valorInformado, " + "       aliquotaRatFap, " + "       aliquotaPatronal from DemonstrativoPrevidenciario "
				+ "where regimePrevidencia = 1 " + "  and chave = '" + textoSql(objeto.getRemessa().getChave()) + "' "
				+ "group by contribuicaoPatronal, aliquotaRatFap, aliquotaPatronal, baseCalculo " + "having contribuicaoPatronal > "
				+ "ROUND(baseCalculo * (aliquotaPatronal + aliquotaRatFap) / 100, 2) + 1 "
				+ "   or contribuicaoPatronal < ROUND(baseCalculo * (aliquotaPatronal + aliquotaRatFap) / 100, 2) - 1" + " ";

		// A null or empty result means every RGPS record of this remittance lies within the ±1
		// margin, and no message is added.
		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro + "DP01 - Quando o Regime de Previdência for igual 1 - RGPS, o valor da Contribuição Patronal deve "
					+ "corresponder a base de Cálculo x alíquota  (aliquotaPatronal + AliquotaRatFap), exceto para a remuneração do conselheiro tutelar, que nao incide o Rat "
					+ " \n Valores encontrados: \n";

			// Only the first 20 offending rows are written out; the complete result list still
			// goes to mensagemCompletarTamanho together with the text.
			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				erro = erro + "Valor calculado: " + formatNuber(object[0]) + ";  Valor informado: " + formatNuber(object[1]) + ";  aliquotaRatFap: "
						+ formatNuber(object[2]) + "; aliquotaPatronal: " + formatNuber(object[3]) + "\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			// The message type comes from the remittance's mensagem field, whereas DP13 always
			// uses Mensagem.Tipo.AVISO.
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	// Quando regime de previdência for igual 2 - RPPS o valor da Contribuição
	// Patronal deve corresponder a base de Cálculo x Alíquota Patronal.
	// ATENÇÃO: Deve haver uma margem de erro de 1(um) pra cima ou pra baixo.
	public void RegraDP02_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP02_v1");

		// Regime 2 uses only the employer rate, with the same ±1 margin: baseCalculo 5000 at 14
		// gives 700, so 699.50 passes and 702 is returned. The displayed valorCalculado rounds the
		// rate to 4 places, while the HAVING filter rounds it to 8, so the printed value can
		// differ slightly from the value that was tested.
		String query = "select baseCalculo*ROUND(aliquotaPatronal, 4)/100 valorCalculado, " + "       contribuicaoPatronal valorInformado, "
				+ "       baseCalculo,       aliquotaPatronal from DemonstrativoPrevidenciario " + "where regimePrevidencia = 2 " + "and chave = '" + textoSql(objeto.getRemessa().getChave())
				+ "' " + "group by contribuicaoPatronal, baseCalculo, aliquotaPatronal " + " having contribuicaoPatronal > baseCalculo*ROUND(aliquotaPatronal,8)/100+1 "
				+ "or contribuicaoPatronal < baseCalculo*ROUND(aliquotaPatronal,8)/100 -1 ";

		// No row means every regime-2 record is within the margin.
		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro + "DP02 - Quando o Regime de Previdência for igual 2- RPPS, o valor da  Contribuição Patronal deve corresponder a base de Cálculo x Alíquota Patronal."
					+ " \n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				erro = erro + "Valor calculado: " + formatNuber(object[0]) + ";  Valor informado: " + formatNuber(object[1]) + ";  baseCalculo: " + formatNuber(object[2])
						+ "; aliquotaPatronal: " + formatNuber(object[3]) + "\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	/**
	 * Double and Integer values go through df, so 20 and 20.0 both print as "20". Any other type,
	 * such as a BigDecimal or a String, uses its own toString. A null argument reaches toString
	 * and throws NullPointerException.
	 */
	public static String formatNuber(Object obj) {
		if (obj instanceof Double)
			return df.format(obj);
		else if (obj instanceof Integer)
			return df.format(((Integer) obj).doubleValue());
		return obj.toString();
	}

	// Conteúdo de um literal de texto SQL, com aspas simples duplicadas
	private static String textoSql(Object valor) {
		// Example: a'b becomes a''b, which SQL reads back as a'b inside the quotes. A null value
		// becomes the text "null" through String.valueOf.
		return String.valueOf(valor).replace("'", "''");
	}

	// Quando Regime de Previdência for igual 3 – RPPS outros Entes, o valor da
	// Contribuição Patronal deve corresponder a Base de Cálculo x Alíquota
	// Patronal.
	// ATENÇÃO: Deve haver uma margem de erro de 1(um) pra cima ou pra
	// baixo.
	public void RegraDP03_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP03_v1");

		// Same ±1 test as DP02, applied to records with regime 3.
		String query = "select baseCalculo*ROUND(aliquotaPatronal, 4)/100 valorCalculado, " + "       contribuicaoPatronal valorInformado, "
				+ "       baseCalculo,       aliquotaPatronal from DemonstrativoPrevidenciario " + "where regimePrevidencia = 3 " + "and chave = '" + textoSql(objeto.getRemessa().getChave())
				+ "' " + "group by contribuicaoPatronal, baseCalculo, aliquotaPatronal " + " having contribuicaoPatronal > baseCalculo*ROUND(aliquotaPatronal,8)/100 +1 "
				+ " or contribuicaoPatronal < baseCalculo*ROUND(aliquotaPatronal,8)/100 -1 ";

		// No row means every regime-3 record is within the margin.
		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro + "DP03 - Quando o Regime de Previdência for igual 3- RPPS outros Entes, o valor da Contribuição Patronal deve corresponder a base de Cálculo x Alíquota Patronal."
					+ " \n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				erro = erro + "Valor calculado: " + formatNuber(object[0]) + ";  Valor informado: " + formatNuber(object[1]) + ";  baseCalculo: " + formatNuber(object[2])
						+ "; aliquotaPatronal: " + formatNuber(object[3]) + "\n";
			}
			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	// Para regime de previdência 1 - RGPS, as alíquotas patronais aceitas
	// dependem do exercício da remessa
	public void RegraDP04_v2(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP04_v1");

		String query = "";
		String mensagemAliquota = "";

		// The accepted second rate depends on the remittance year and month number. Before 2025 it
		// is 8 or 20; in 2025, months 1 to 12, it is 12 or 20; in 2026, months 1 to 12, it is 16
		// or 20. Anything else accepts only 20. For example, exercício 2025 with remessa 13
		// reaches the last branch.
		if (objeto.getRemessa().getExercicio() < 2025) {
			query = "SELECT aliquotaPatronal, baseCalculo" + " FROM DemonstrativoPrevidenciario" + " WHERE NOT (aliquotaPatronal = 8 OR aliquotaPatronal = 20)"
					+ "    AND DemonstrativoPrevidenciario.regimePrevidencia = 1" + "    AND chave = '" + textoSql(objeto.getRemessa().getChave()) + "'";

			mensagemAliquota = "DP04 - A alíquota patronal deve ser informada em percentual. Exemplo 20% e A alíquota patronal não pode ser diferente de 20% ou 8%, tendo em vista o estabelecido no art.22, inciso I da Lei Federal n°8212/1991 e Lei Federal n°14.784/2023, art.4° §17.. \n Valores encontrados: \n";

		} else if (objeto.getRemessa().getExercicio() == 2025 && objeto.getRemessa().getRemessa() >= 1 && objeto.getRemessa().getRemessa() <= 12) {
			query = "SELECT aliquotaPatronal, baseCalculo" + " FROM DemonstrativoPrevidenciario" + " WHERE NOT (aliquotaPatronal = 12 OR aliquotaPatronal = 20)"
					+ "    AND DemonstrativoPrevidenciario.regimePrevidencia = 1" + "    AND chave = '" + textoSql(objeto.getRemessa().getChave()) + "'";
			mensagemAliquota = "DP04 - A alíquota patronal deve ser informada em percentual. Exemplo 20% e A alíquota patronal não pode ser diferente de 20% ou 12%, tendo em vista o estabelecido no art.3° da lei federal n°14973/2024 que altera aliquotas de contribuição previstas no art.22, inciso I da Lei Federal n°8212/1991 \n Valores encontrados: \n";

		} else if (objeto.getRemessa().getExercicio() == 2026 && objeto.getRemessa().getRemessa() >= 1 && objeto.getRemessa().getRemessa() <= 12) {
			query = "SELECT aliquotaPatronal, baseCalculo" + " FROM DemonstrativoPrevidenciario" + " WHERE NOT (aliquotaPatronal = 16 OR aliquotaPatronal = 20)"
					+ "    AND DemonstrativoPrevidenciario.regimePrevidencia = 1" + "    AND chave = '" + textoSql(objeto.getRemessa().getChave()) + "'";
			mensagemAliquota = "DP04 - A alíquota patronal deve ser informada em percentual. Exemplo 20% e A alíquota patronal não pode ser diferente de 20% ou 16%, tendo em vista o estabelecido no art.3° da lei federal n°14973/2024 que altera aliquotas de contribuição previstas no art.22, inciso I da Lei Federal n°8212/1991 \n Valores encontrados: \n";

		} else {
			// This branch also covers 2025 or 2026 with a remessa number outside 1..12, and every
			// year after 2026.
			query = "SELECT aliquotaPatronal, baseCalculo" + " FROM DemonstrativoPrevidenciario" + " WHERE NOT (aliquotaPatronal = 20)"
					+ "    AND DemonstrativoPrevidenciario.regimePrevidencia = 1" + "    AND chave = '" + textoSql(objeto.getRemessa().getChave()) + "'";
			
			mensagemAliquota = "DP04 - A alíquota patronal deve ser informada em percentual. Exemplo 20% e A alíquota patronal não pode ser diferente de 20%, tendo em vista o estabelecido no art.3° da lei federal n°14973/2024 que altera aliquotas de contribuição previstas no art.22, inciso I da Lei Federal n°8212/1991 \n Valores encontrados: \n";
			
		}

		// Every branch runs the same query shape; only the accepted rates and the message text
		// differ.
		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro + mensagemAliquota;

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				// Only the rejected rate is printed for each row.
				erro = erro + "Alíquota Patronal: " + formatNuber(object[0]) + ";\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	/**
	 * Older form of the rule: it accepts any RGPS employer rate from 20 to 50 inclusive, so a rate
	 * of 8 is rejected here although RegraDP04_v2 accepts it before 2025.
	 */
	public void RegraDP04_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP04_v1");

		String query = "select aliquotaPatronal, baseCalculo" + " from DemonstrativoPrevidenciario"
				+ " where (aliquotaPatronal > 50 or aliquotaPatronal < 20 ) and DemonstrativoPrevidenciario.regimePrevidencia = 1" + " and chave = '" + textoSql(objeto.getRemessa().getChave()) + "'";

		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);

		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro + "DP04 - A alíquota patronal deve ser informada em percentual. Exemplo 20% deve ser informada maior que 20 e menor que 50. \n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				erro = erro + "Aliquota Patronal: " + formatNuber(object[0]) + ";\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	// O valor da aliquotaRatFat deve corresponder ao RAT ajustado, assim seu
	// percentual deve estar no intervalo de 0,5% a 6%
	public void RegraDP05_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP05_v1");

		// The bounds are inclusive (0.5 and 6 pass), and no regime filter applies, so records of
		// every regime are checked. A null aliquotaRatFap makes both SQL comparisons unknown, so
		// such a record is not returned; validate handles that case for RGPS.
		String query = "select aliquotaRatFap, baseCalculo" + " from DemonstrativoPrevidenciario"
				+ " where (aliquotaRatFap > 6 or aliquotaRatFap < 0.5)  and chave = '" + textoSql(objeto.getRemessa().getChave()) + "'";

		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro
					+ "DP05 - O valor da aliquotaRatFat  deve corresponder ao RAT ajustado, assim seu percentual deve estar no intervalo de 0,5% a 6%. \n"
					+ "A alíquota da RAT ajustado deve ser informada em número decimal. Exemplo 6%, informar 6. \n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				erro = erro + "Aliquota Rat/Fap: " + formatNuber(object[0]) + ";\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	// verifica qual cnpj tem registros RGPS na folha sem demonstrativo previdenciário
	public void RegraDP06_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP06_v1");

		// The inner query lists, for this remittance key, each distinct administrative unit CNPJ
		// with RGPS payroll lines whose item has general incidence, reached through the admission
		// and its lotação. The outer NOT EXISTS keeps the units with no regime-1 statement under
		// the same key and CNPJ.
		String query = "select * " + "from (select distinct ua.cnpj,ua.nome,pf.chave "
				+ "from FolhaPagamento pf " + "   join FolhaItem fi on  pf.chave='"+ textoSql(objeto.getRemessa().getChave()) +"'  and pf.regimePrevidenciario=1 " + " and fi.incidePrevidenciaGeral = 1 and pf.idFolhaItem = fi.id\n"
				+ "    join Admissao ad on  pf.idAdmissao = ad.id\n" + "    join Lotacao lo on    ad.idLotacao = lo.id\n    "
				+ "join UnidadeAdministrativa ua on lo.idUnidadeAdministrativa = ua.id) f\n" + "        where  not exists"
				+ "(select 1 from DemonstrativoPrevidenciario d " + "where d.chave =f.chave and d.regimePrevidencia = 1 and d.cnpj = f.cnpj " + "   ) ";

		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro
					+ "DP06 - É obrigatório mandar no arquivo de Demonstrativo previdenciário para o regime previdenciário 1-RGPS,\n "
					+ "quando na Folha de pagamento tiver rubricas  com incidePrevidenciaGeral, igual a 1-Sim, e regime previdenciário igual 1- RGPS. \n Valores não encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				// Only the CNPJ, the first selected column, is printed for each missing statement.
				erro = erro + "CNPJ: " + object[0] + " regimePrevidencia:1\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	// verifica qual cnpj tem registros RPPS na folha sem demonstrativo previdenciário
	public void RegraDP07_v1(RemessaAP objeto) throws ApplicationException {

		// For these four unidade gestora identifiers the rule adds nothing and runs no query.
		if (objeto.getRemessa().getIdUnidadeGestora().equals("02070621000177") || objeto.getRemessa().getIdUnidadeGestora().equals("01613127000149")
				|| objeto.getRemessa().getIdUnidadeGestora().equals("04225465000100") || objeto.getRemessa().getIdUnidadeGestora().equals("04365494000169"))
			return;

		ValidaRemessaValidation.setAndamento("Verificando RegraDP07_v1");

		// Works like DP06 for regime 2 with RPPS incidence, except that admissions with
		// tipoAdmissao 8 are left out (DP08 checks those). GROUP_CONCAT gathers the matrícula of
		// every payroll line, so a servant with several lines appears several times.
		String query = "select * " + "from (select distinct ua.cnpj,ua.nome,pf.chave, GROUP_CONCAT(ad.matriculaServidor) "
				+ "from FolhaPagamento pf " + "   join FolhaItem fi on  pf.chave='"+ textoSql(objeto.getRemessa().getChave()) +"'  and pf.regimePrevidenciario=2 "
				+ " and fi.incidePrevidenciaRPPS = 1 and pf.idFolhaItem = fi.id "
				+ "    join Admissao ad on  ad.tipoAdmissao<>8 and  pf.idAdmissao = ad.id\n" + "    join Lotacao lo on    ad.idLotacao = lo.id\n    "
				+ "join UnidadeAdministrativa ua on lo.idUnidadeAdministrativa = ua.id\r\n" + "   group by ua.cnpj,ua.nome,pf.chave\r\n" + ") f\n" + "        where  not exists"
				+ "(select 1 from DemonstrativoPrevidenciario d " + "where d.chave =f.chave and d.regimePrevidencia = 2 and d.cnpj = f.cnpj " + "   ) ";

		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro
					+ "DP07 - É obrigatório mandar no arquivo de Demonstrativo previdenciário para o regime previdenciário 2-RPPS,\n "
					+ "quando na Folha de pagamento tiver rubricas  com incidePrevidenciaRPPS, igual a 1-Sim, e regime previdenciário igual 2- RPPS   \n Valores não encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				// The LinkedHashSet drops repeated matrículas and keeps the order in which each
				// first appears.
				List<String> matriculasSemDuplicatas = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(((String) object[3]).split(","))));
				// The indices are bucketed by index / 20, and each bucket becomes one comma-joined
				// line. For example, 45 distinct matrículas make buckets 0–19, 20–39 and 40–44,
				// which gives three lines of 20, 20 and 5.
				String matriculasAgrupadas = IntStream.range(0, matriculasSemDuplicatas.size()).boxed()
						.collect(Collectors.groupingBy(index -> index / 20)).values().stream()
						.map(indices -> indices.stream().map(matriculasSemDuplicatas::get).collect(Collectors.joining(","))).collect(Collectors.joining("\n"));
				erro += "\n CNPJ: " + object[0] + " regimePrevidencia: 2; matrículas servidores:\n" + matriculasAgrupadas + "\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	public static void main(String[] args) {
		String sem = String.join(",", new LinkedHashSet<>(Arrays.asList("".split(","))));
		System.out.println(sem);
	}

	// verifica se existem rubricas de servidores com tipo de admissao=8 no regime
	// previdenciário 2 sem demonstrativo previdenciario com regime previdenciario 3
	public void RegraDP08_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP08_v1");

		// Picks the units whose regime-2 payroll lines with RPPS incidence belong to admissions
		// with tipoAdmissao 8, and keeps those with no regime-3 statement for the same key and
		// CNPJ. The matrículas are listed the same way as in DP07.
		String query = " select * from "
				+ "  (select ua.cnpj,ua.nome,pf.chave,\r\n" + "       GROUP_CONCAT(ad.matriculaServidor)\r\n"
				+ "       from FolhaPagamento pf " + "          join FolhaItem fi on  pf.chave='"+ textoSql(objeto.getRemessa().getChave()) +"'  and pf.regimePrevidenciario=2 " + " and fi.incidePrevidenciaRPPS = 1 and pf.idFolhaItem = fi.id \n"
				+ "           join Admissao ad on ad.tipoAdmissao=8 and pf.idAdmissao = ad.id\n" + "           join Lotacao lo on    ad.idLotacao = lo.id\n"
				+ "           join UnidadeAdministrativa ua on lo.idUnidadeAdministrativa = ua.id\n"
				+ "       group by ua.cnpj,ua.nome,pf.chave) f\n" + "        where  not exists"
				+ "(select 1 from DemonstrativoPrevidenciario d " + "where d.chave =f.chave and d.regimePrevidencia = 3 and d.cnpj = f.cnpj " + ") " + "\r\n"
				+ "";

		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro += "DP08 - É obrigatório enviar no arquivo de Demonstrativo Previdenciário para o regime previdenciário 3-RPPS outros Entes, quando na folha de pagamento houver servidores cedidos com rubricas"
					+ " com incidência Previdência RPPS igual a 1-Sim, e regime previdenciário igual a 2-RPPS"
					+ ". \n Valores não encontrados:\n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				// Same deduplication and grouping in lines of 20 as in DP07.
				List<String> matriculasSemDuplicatas = new ArrayList<>(new LinkedHashSet<>(Arrays.asList(((String) object[3]).split(","))));
				String matriculasAgrupadas = IntStream.range(0, matriculasSemDuplicatas.size()).boxed()
						.collect(Collectors.groupingBy(index -> index / 20)).values().stream()
						.map(indices -> indices.stream().map(matriculasSemDuplicatas::get).collect(Collectors.joining(","))).collect(Collectors.joining("\n"));
				erro += "\n CNPJ: " + object[0] + " regimePrevidencia: 3; matrículas servidores:\n" + matriculasAgrupadas + "\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	// O valor da base de cálculo do RGPS deve corresponder a soma de todas as
	// rubrica que possuem incidência previdenciária para o RGPS
	public void RegraDP09_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP09_v1");

		// The first CTE sums the RGPS payroll lines with general incidence per key, remessa,
		// exercício and unit CNPJ. A line whose trimmed classificacaoVantagem is exactly '-'
		// counts negatively. The second CTE sums baseCalculo per CNPJ, regime and key. The WHERE
		// on dp.regimePrevidencia drops units with no matching statement, because their regime is
		// null, so only units with a regime-1 statement are compared. Example: payroll 10500
		// against base 10000 gives diferca 500 and porcentagemDiferenca 5.
		String query = "with folhaVantagemAgrupada as(\r\n" + "    select\r\n" + "        fp.chave,\r\n"
				+ "        ud.cnpj              ,\r\n" + "        InfoRemessa.remessa  ,\r\n"
				+ "        InfoRemessa.exercicio,\r\n" + "        sum(fp.valor* (case\r\n"
				+ "                 when  trim(fe.classificacaoVantagem) in ('-') then -1\r\n"
				+ "                 else 1\r\n" + "             end)) valor\r\n" + "    from FolhaPagamento fp\r\n"
				+ "            join FolhaItem fi on fp.idFolhaItem = fi.id\r\n"
				+ "            join FolhaItemESocial fe on fe.id = fi.idFolhaItemESocial\r\n"
				+ "            join InfoRemessa on fi.chave = InfoRemessa.chave\r\n"
				+ "            join Admissao ad on fp.idAdmissao = ad.id\r\n"
				+ "            join Lotacao lt on ad.idLotacao = lt.id\r\n"
				+ "            join UnidadeAdministrativa ud on lt.idUnidadeAdministrativa = ud.id\r\n"
				+ "    where fi.incidePrevidenciaGeral = 1\r\n" + "        and fp.regimePrevidenciario = 1\r\n"
				+ "        and fp.chave = '" + textoSql(objeto.getRemessa().getChave()) + "'\r\n"
				+ "    group by\r\n" + "        fp.chave             ,\r\n"
				+ "        InfoRemessa.remessa  ,\r\n" + "        InfoRemessa.exercicio,\r\n"
				+ "        ud.cnpj\r\n" + ")\r\n" + ",demostrativoAgrupado as (\r\n" + "select\r\n"
				+ "    sum(dp.baseCalculo) as baseCalculo,\r\n" + "    dp.cnpj,\r\n"
				+ "    dp.regimePrevidencia,\r\n" + "    dp.chave,\r\n"
				+ "    count(distinct id) as  qt\r\n" + "from DemonstrativoPrevidenciario dp\r\n"
				+ "where dp.chave = '" + textoSql(objeto.getRemessa().getChave()) + "'\r\n"
				+ "group by\r\n" + "    dp.cnpj,\r\n" + "    dp.regimePrevidencia,\r\n"
				+ "    dp.chave\r\n" + ")\r\n" + "select fva.chave                ,\r\n"
				+ "       fva.cnpj                 ,\r\n" + "       fva.remessa              ,\r\n"
				+ "       fva.exercicio            ,\r\n" + "       fva.valor as valorFolha  ,\r\n"
				+ "       dp.baseCalculo           ,\r\n" + "       (fva.valor - dp.baseCalculo) as diferca, \r\n       (fva.valor - dp.baseCalculo)/dp.baseCalculo*100 porcentagemDiferenca \r\n"
				+ "from folhaVantagemAgrupada fva\r\n" + "     left join demostrativoAgrupado dp on \r\n        dp.cnpj = fva.cnpj and \r\n        dp.chave = fva.chave\r\n"
				+ "where dp.regimePrevidencia = 1 and ABS((fva.valor - dp.baseCalculo)) > 0.001\r\n" + "order by                \r\n" + " fva.cnpj              ,\r\n"
				+ " fva.exercicio         ,\r\n" + " fva.remessa           \r\n" + "";

		// No row means every compared unit matches within 0.001.
		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		// The CSV is written only when a mismatch exists. The filter is the same condition as the
		// first CTE's WHERE, so the 'sim' rows are the ones that were summed.
		String path = geraCsvfolhaConsiderada(objeto, "fi.incidePrevidenciaGeral = 1 and fp.regimePrevidenciario = 1", "folhaConsideradaDP09");

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro
					+ "DP09 -  O valor da base de cálculo do RGPS deve corresponder a soma de todas as rubrica que possuem incidência previdenciária para o RGPS. \n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				// Index 1 is the CNPJ, index 4 is the payroll sum and index 5 is the statement
				// base, following the select order.
				erro = erro + "CNPJ unidade Administrativa " + object[1] + ": Base de cálculo: " + formatNuber(object[5]) + "; Soma das Rúbricas: " + formatNuber(object[4]) + "\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			// Receives either the CSV's absolute path or geraCsvfolhaConsiderada's fixed failure
			// text.
			erro += "Arquivo com memória de cálculo: " + path;
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	// Gera um CSV com as rubricas da folha, marcando as que atendem ao filtro, e
	// retorna o caminho do arquivo
	private String geraCsvfolhaConsiderada(RemessaAP objeto, String filtrofolha, String nomeArquivo) throws ApplicationException {
		try {
			// filtrofolha is spliced as raw SQL into the CASE, so it must be a boolean expression
			// over the aliases fp, fi and fe. The 14-character CNPJ is split into 2, 3, 3, 4 and 2
			// characters, joined by '.', '.', '/' and '-'. Every payroll line of the remittance is
			// listed, not just the matching ones.
			String queryRublicasConsideradas = "    select\r\n"
					+ "        SUBSTR(ud.cnpj, 1, 2) || '.' ||\r\n"
					+ "        SUBSTR(ud.cnpj, 3, 3) || '.' ||\r\n"
					+ "        SUBSTR(ud.cnpj, 6, 3) || '/' ||\r\n"
					+ "        SUBSTR(ud.cnpj, 9, 4) || '-' ||\r\n"
					+ "        SUBSTR(ud.cnpj, 13, 2) AS cnpj_formatado,"
					+ "        InfoRemessa.remessa  ,\r\n"
					+ "        InfoRemessa.exercicio,\r\n"
					+ "        fp.valor,\r\n"
					+ "        case\r\n" + "            when " + filtrofolha + " then 'sim'\r\n"
					+ "            else 'nao'\r\n" + "        end as considerada,\r\n"
					+ "        fp.regimePrevidenciario ,\r\n"
					+ "        fi.incidePrevidenciaGeral ,\r\n"
					+ "        fe.classificacaoVantagem ,\r\n"
					+ "        fe.classificacaoDesconto,\r\n"
					+ "        fi.codigoFolhaItem codigoFolhaIntem ,\r\n"
					+ "        fi.descricao descricaoFolhaItem ,\r\n"
					+ "        ad.matriculaServidor \r\n"
					+ "    from FolhaPagamento fp\r\n"
					+ "            join FolhaItem fi on fp.idFolhaItem = fi.id\r\n"
					+ "            join FolhaItemESocial fe on fe.id = fi.idFolhaItemESocial\r\n"
					+ "            join InfoRemessa on fi.chave = InfoRemessa.chave\r\n"
					+ "            join Admissao ad on fp.idAdmissao = ad.id\r\n"
					+ "            join Lotacao lt on ad.idLotacao = lt.id\r\n"
					+ "            join UnidadeAdministrativa ud on lt.idUnidadeAdministrativa = ud.id\r\n"
					+ "    where fp.chave = '" + textoSql(objeto.getRemessa().getChave()) + "'";

			List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(queryRublicasConsideradas);

			// The header names the twelve select columns in order. Each value below is wrapped in
			// double quotes (null as an empty pair) and joined with ';'. The regex then turns a
			// '.' into ',' only when at most two digits and then a non-digit or the end follow it,
			// so "1500.5" becomes "1500,5", while the CNPJ dots, each followed by three digits,
			// stay.
			String csv = "cnpj; remessa; exercicio; valor; considerada; regimePrevidenciario; incidePrevidenciaGeral;classificacaoVantagem;classificacaoDesconto;codigoFolhaIntem;descricaoFolhaItem;matriculaServidor\n";
			// troca o ponto decimal por vírgula
			csv += resultado.stream()
					.map(arr -> Arrays.stream(arr).map(obj -> obj != null ? "\"" + obj.toString() + "\"" : "\"\"").collect(Collectors.joining(";")))
					.collect(Collectors.joining("\n")).replaceAll("(?<=\\d{0,2})\\.(?=\\d{0,2}($|\\D))", ",");

			// The whole CSV text also goes to standard output.
			System.out.println(csv);

			// The name has no directory, so the file lands in the process's working directory; an
			// existing file of the same name is deleted and created again, so each call replaces
			// the previous output.
			File file = new File(nomeArquivo + ".csv");

			if (file.exists())
				file.delete();

			file.createNewFile();

			FileWriter writer = new FileWriter(file);
			writer.write(csv);
			writer.close();

			// The absolute path is what the rule appends to its message.
			return file.getAbsolutePath();
		} catch (Exception e) {
			// Any failure in the query or the file writing returns this fixed text instead of a
			// path, and the calling rule appends it in place of the path.
			return " erro ao gerar csv folha considerada ";
		}
	}

	// O valor da base de cálculo do RPPS deve corresponder a soma de todas as
	// rubrica que possuem incidência previdenciária para o RPPS
	public void RegraDP10_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP10_v1");

		// Same comparison as DP09 for regime 2 with RPPS incidence and regime-2 statements. A
		// trimmed classificacaoVantagem of '-' or of an empty text makes the line count
		// negatively.
		String query = "with folhaVantagemAgrupada as(\r\n" + "    select\r\n" + "        fp.chave,\r\n"
				+ "        ud.cnpj              ,\r\n" + "        InfoRemessa.remessa  ,\r\n"
				+ "        InfoRemessa.exercicio,\r\n" + "        sum(fp.valor* (case \r\n"
				+ "                 when  trim(fe.classificacaoVantagem) in ('-','') then -1\r\n"
				+ "                 else 1 \r\n" + "             end)) valor\r\n" + "    from FolhaPagamento fp\r\n"
				+ "            join FolhaItem fi on fp.idFolhaItem = fi.id\r\n"
				+ "            join FolhaItemESocial fe on fe.id = fi.idFolhaItemESocial\r\n"
				+ "            join InfoRemessa on fi.chave = InfoRemessa.chave\r\n"
				+ "            join Admissao ad on fp.idAdmissao = ad.id\r\n"
				+ "            join Lotacao lt on ad.idLotacao = lt.id\r\n"
				+ "            join UnidadeAdministrativa ud on lt.idUnidadeAdministrativa = ud.id\r\n"
				+ "    where fi.incidePrevidenciaRPPS = 1 \r\n" + "        and fp.regimePrevidenciario = 2\r\n"
				+ "        and fp.chave = '" + textoSql(objeto.getRemessa().getChave()) + "'\r\n" + "    group by\r\n"
				+ "        fp.chave             ,\r\n" + "        InfoRemessa.remessa  ,\r\n"
				+ "        InfoRemessa.exercicio,\r\n" + "        ud.cnpj\r\n" + ")\r\n"
				+ ",demostrativoAgrupado as (\r\n" + "select\r\n" + "    sum(dp.baseCalculo) as baseCalculo,\r\n"
				+ "    dp.cnpj,\r\n" + "    dp.regimePrevidencia,\r\n" + "    dp.chave,\r\n"
				+ "    count(distinct id) as  qt\r\n" + "from DemonstrativoPrevidenciario dp\r\n"
				+ "where dp.chave = '" + textoSql(objeto.getRemessa().getChave()) + "'\r\n" + "group by\r\n"
				+ "    dp.cnpj,\r\n" + "    dp.regimePrevidencia,\r\n" + "    dp.chave\r\n" + ")\r\n"
				+ "select fva.chave            ,\r\n" + "       fva.cnpj                 ,\r\n"
				+ "       fva.remessa              ,\r\n" + "       fva.exercicio            ,\r\n"
				+ "       fva.valor as valorFolha  ,\r\n" + "       dp.baseCalculo           ,\r\n"
				+ "       (fva.valor - dp.baseCalculo) as diferca, \r\n       (fva.valor - dp.baseCalculo)/dp.baseCalculo*100 as porcentagemDiferenca \r\n"
				+ "from folhaVantagemAgrupada fva\r\n" + "     left join demostrativoAgrupado dp on "
				+ "       dp.cnpj = fva.cnpj and \r\n        dp.chave = fva.chave\r\n"
				+ "where dp.regimePrevidencia = 2 and ABS((fva.valor - dp.baseCalculo)) > 0.001\r\n"
				+ "order by\r\n" + " fva.cnpj               ,\r\n" + " fva.exercicio          ,\r\n"
				+ " fva.remessa            \r\n" + "";

		// No row means every compared unit matches within 0.001.
		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		// Uses its own file name, so DP09 and DP10 do not overwrite each other's CSV.
		String path = geraCsvfolhaConsiderada(objeto, " fp.regimePrevidenciario = 2 and  fi.incidePrevidenciaRPPS = 1 ", "folhaConsideradaDP10");

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro
					+ "DP10 -  O valor da base de cálculo do RPPS deve corresponder a soma de todas as rubrica que possuem incidência previdenciária para o RPPS. \n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				erro = erro + "CNPJ unidade Adiministrativa " + object[1] + " Base de Cálculo: " + formatNuber(object[5]) + "; Soma das Rúbricas: " + formatNuber(object[4]) + "\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			erro += "Arquivo com memória de cálculo: " + path;
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	/*
	 * A contribuição do Estado para custeio do RPPS sobre a base de cálculo das
	 * contribuições (art.14) varia conforme tabela de competências da Lei 1.614/2005
	 */
	public void RegraDP11_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP11_v1");

		// rppsEstado keeps the RPPS links whose name contains 'estado' and not 'municip', so only
		// statements of unidades gestoras tied to such an RPPS are checked. periodoReferencia is
		// divided by 1000 because strftime's 'unixepoch' expects seconds. The 'YYYY-MM' texts
		// compare correctly as strings because both sides have fixed width. Example: a period in
		// June 2018 with rate 20 is returned with 20.20 expected. A period before 2008 matches no
		// band and is never returned.
		String query = "with  rppsEstado as (select\r\n" + "                           cnpjUnidadeGestora,\r\n"
				+ "                           cnpjRpps,\r\n" + "                           nomeRpps\r\n"
				+ "                    from UnidadeGestoraRpps \r\n" + "                    WHERE\r\n"
				+ "                        cnpjRpps is not null and\r\n"
				+ "                        nomeRpps not like '%municip%' and\r\n"
				+ "                        nomeRpps like '%estado%'" + ")" + "select \r\n" + "        cnpj,\r\n" + "        aliquotaPatronal,\r\n"
				+ "        CASE\r\n" + "          WHEN strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch')   = '2008'                                       THEN 11\r\n"
				+ "          WHEN strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch')   = '2009'                                       THEN 12\r\n"
				+ "          WHEN strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch')   = '2010'                                       THEN 13\r\n"
				+ "          WHEN strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch')   = '2011'                                       THEN 14\r\n"
				+ "          WHEN strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch')   = '2012'                                       THEN 15\r\n"
				+ "          WHEN (strftime('%Y',(PERIODOREFERENCIA/1000), 'unixepoch')  >= '2013' AND strftime('%Y-%m', (PERIODOREFERENCIA/1000), 'unixepoch') <= '2017-03' )  THEN 18.38\r\n"
				+ "          WHEN (strftime('%Y-%m',(PERIODOREFERENCIA/1000), 'unixepoch')  >= '2017-04' AND strftime('%Y-%m', (PERIODOREFERENCIA/1000), 'unixepoch') <= '2024-09' )  THEN 20.20\r\n"
				+ "          WHEN strftime('%Y-%m', (PERIODOREFERENCIA/1000), 'unixepoch')>= '2024-10'                                   THEN '20.20 ou 28'\r\n"
				+ "        END AS aliquotaEsperada,\r\n" + "        strftime('%d/%m/%Y', (PERIODOREFERENCIA/1000), 'unixepoch') \r\n"
				+ "from  DemonstrativoPrevidenciario\r\n" + "         join InfoRemessa IR on DemonstrativoPrevidenciario.chave = IR.chave  and IR.chave = '"
				+ textoSql(objeto.getRemessa().getChave()) + "'\r\n" + "         join rppsEstado rp on rp.cnpjUnidadeGestora = ir.idUnidadeGestora\r\n"
				+ "where regimePrevidencia = 2 and\r\n" + "    (\r\n"
				+ "          (strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch') = '2008' and aliquotaPatronal <> 11) or\r\n"
				+ "          (strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch') = '2009' and aliquotaPatronal <> 12) or\r\n"
				+ "          (strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch') = '2010' and aliquotaPatronal <> 13) or\r\n"
				+ "          (strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch') = '2011' and aliquotaPatronal <> 14) or\r\n"
				+ "          (strftime('%Y', (PERIODOREFERENCIA/1000), 'unixepoch') = '2012' and aliquotaPatronal <> 15) or\r\n"
				+ "          ((strftime('%Y',(PERIODOREFERENCIA/1000), 'unixepoch') >= '2013' AND strftime('%Y-%m', (PERIODOREFERENCIA/1000), 'unixepoch') <= '2017-03' ) and aliquotaPatronal <> 18.38) or \r\n"
				+ "          (strftime('%Y-%m', (PERIODOREFERENCIA/1000), 'unixepoch') >= '2017-04' AND strftime('%Y-%m', (PERIODOREFERENCIA/1000), 'unixepoch') <= '2024-09' and aliquotaPatronal <> 20.2 ) or \r\n"
				+ "          (strftime('%Y-%m', (PERIODOREFERENCIA/1000), 'unixepoch') >= '2024-10' and (aliquotaPatronal <> 20.2 and aliquotaPatronal <> 28) ) \r\n" + "    )\r\n"
				+ "";

		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		// The query always runs, but for this one unidade gestora identifier the result is ignored
		// and no message is added.
		if ("07248660000135".equals(objeto.getRemessa().getIdUnidadeGestora()) || resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro = erro
					+ "DP11 -  A contribuição do Estado para custeio do RPPS sobre a base de cálculo das contribuições (art.14) varia conforme tabela de competências da Lei 1.614/2005\n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				// The columns are the CNPJ, the informed rate, the expected rate or rates from the
				// CASE, and the period as dd/mm/yyyy.
				erro = erro + "CNPJ: " + object[0] + ",aliquotaPatronal Informada : " + object[1] + " ,aliquotaPatronal prevista: " + object[2]
						+ " regimePrevidencia:2 ,período Referência : " + object[3] + ";\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	// O CNPJ do demonstrativo deve corresponder ao de uma Unidade Administrativa
	// cadastrada no sistema
	public void RegraDP12_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP12_v1");

		// The join looks up the CNPJ in every UnidadeAdministrativa row regardless of key, so a
		// CNPJ known from any remittance passes.
		String query = "select DP.*\n" + "from DemonstrativoPrevidenciario DP\n"
				+ "         left join UnidadeAdministrativa UA on UA.cnpj = DP.cnpj\n" + "where UA.id is null\n"
				+ "         and DP.chave =  '" + textoSql(objeto.getRemessa().getChave()) + "'";

		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro += "DP12 -  O CNPJ deve coresponder ao da Unidade Administrativa cadastrada no sistema"
					+ " \n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				// DP.* has no named columns, so the CNPJ is read from the fifth column and depends
				// on the table's column order.
				erro += "CNPJ: " + object[4] + ";\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), objeto.mensagem, erro));
		}
	}

	/*
	 * O CNPJ informado no demonstrativo previdenciário não pode ser igual ao de outras unidades Administrativas com servidores em folha já cadastradas no sistema!
	 * */
	public void RegraDP13_v1(RemessaAP objeto) throws ApplicationException {
		ValidaRemessaValidation.setAndamento("Verificando RegraDP13_v1");

		// The first CTE takes the units of every remittance of this unidade gestora, except code
		// '9999', and numbers the rows of each code by descending id, so posicaoId 1 is the most
		// recent row of each code. The second CTE keeps those latest rows whose CNPJ appears in
		// this remittance's statements. The third CTE takes the units of this remittance's payroll
		// that have one of those codes. The final query reports each CNPJ shared by more than one
		// code, listing the units as a JSON-like array text.
		String query = "WITH codigosUnidadesAdministrativas AS (\r\n" +
				"    SELECT\r\n" +
				"        UA.id AS ua_id,\r\n" +
				"        UA.cnpj AS ua_cnpj,\r\n" +
				"        UA.codigoUnidadeAdministrativa AS ua_codigo,\r\n" +
				"        UA.nome AS ua_nome,\r\n" +
				"        UA.sigla AS ua_sigla,\r\n" +
				"        I.idUnidadeGestora AS i_idUnidadeGestora,\r\n" +
				"        I.nomeUnidade AS i_nomeUnidade,\r\n" +
				"        ROW_NUMBER() OVER (PARTITION BY UA.codigoUnidadeAdministrativa ORDER BY UA.id DESC) AS posicaoId\r\n" +
				"    FROM\r\n" +
				"        UnidadeAdministrativa UA\r\n" +
				"    JOIN\r\n" +
				"        InfoRemessa I ON UA.chave =I.chave and idUnidadeGestora = '" + textoSql(objeto.getRemessa().getIdUnidadeGestora()) + "'\r\n" +
				"    WHERE UA.codigoUnidadeAdministrativa <> '9999'\r\n" +
				"),\r\n" +
				"UACnpjRepetido AS (\r\n" +
				"    SELECT distinct\r\n" +
				"        ua_cnpj,\r\n" +
				"        ua_codigo,\r\n" +
				"        ua_nome,\r\n" +
				"        ua_sigla,\r\n" +
				"        i_idUnidadeGestora,\r\n" +
				"        i_nomeUnidade\r\n" +
				"    FROM\r\n" +
				"        DemonstrativoPrevidenciario dp\r\n" +
				"    JOIN\r\n" +
				"        codigosUnidadesAdministrativas UA ON dp.cnpj = UA.ua_cnpj AND UA.posicaoId = 1\r\n" +
				"    JOIN\r\n" +
				"        InfoRemessa I ON dp.chave =I.chave and I.chave = '" + textoSql(objeto.getRemessa().getChave()) + "'\r\n" +
				"),\r\n" +
				"UACnpjRepetidoFolha AS (SELECT distinct ad.*\r\n" +
				"                        from FolhaPagamento\r\n" +
				"                                 join Admissao A on A.id = FolhaPagamento.idAdmissao\r\n" +
				"                                 join Lotacao L on A.idLotacao = L.id\r\n" +
				"                                 join UnidadeAdministrativa ad on L.idUnidadeAdministrativa = ad.id\r\n" +
				"                        where codigoUnidadeAdministrativa in (select ua_codigo from UACnpjRepetido)\r\n" +
				"                          and FolhaPagamento.chave ='" + textoSql(objeto.getRemessa().getChave()) + "'\r\n" +
				")\r\n" +
				"SELECT\r\n" +
				"    cnpj,\r\n" +
				"    COUNT(DISTINCT codigoUnidadeAdministrativa) AS quantidadeUnidadesAdministrativas,\r\n" +
				"    '['||\r\n" +
				"    GROUP_CONCAT(\r\n" +
				"        '{'||\r\n" +
				"            '\"nome\":\"'|| nome || '\",'||\r\n" +
				"            '\"sigla\":\"'||sigla || '\",'||\r\n" +
				"            '\"codigoUnidadeAdministrativa\":\"'|| codigoUnidadeAdministrativa || '\"'\r\n" +
				"            ||'}'\r\n" +
				"        ,\r\n" +
				"        ','\r\n" +
				"    )\r\n" +
				"    ||']' AS unidadesAdministrativas\r\n" +
				"FROM\r\n" +
				"    UACnpjRepetidoFolha\r\n" +
				"GROUP BY\r\n" +
				"    cnpj\r\n" +
				"having COUNT(DISTINCT codigoUnidadeAdministrativa) > 1;";

		// No row means no statement CNPJ is shared by payroll units with different codes.
		List<Object[]> resultado = new DemonstrativoPrevidenciarioRepository().listObject(query);
		if (resultado == null || resultado.isEmpty())
			return;

		String erro = "";
		if (resultado.size() > 0) {
			erro += "DP13 -  O CNPJ informado no demonstrativo previdenciário não pode ser igual de outras unidades Administrativas com servidores em folha já cadastradas no sistema!"
					+ " \n Valores encontrados: \n";

			for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
				// Index 0 is the shared CNPJ and index 2 is the concatenated list of units.
				erro += "CNPJ informado: " + object[0] + " É o das seguintes unidades: " + object[2] + "\n";
			}

			erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
			// This rule always reports with type AVISO rather than the remittance's mensagem
			// value.
			objeto.getErros().add(new Mensagem(DemonstrativoPrevidenciario.class.getSimpleName(), Mensagem.Tipo.AVISO, erro));
		}
	}
}
