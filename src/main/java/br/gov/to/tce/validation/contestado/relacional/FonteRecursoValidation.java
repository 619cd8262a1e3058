/*
 * Checks the resource sources (fontes de recurso) of an accounting submission in two static
 * passes. Each pass queries the database through FonteRecursoRepository for the submission's
 * exercicio and remessa, then appends at most one summary Mensagem to remessaContabil.getErros().
 * verificaFontePadrao_v1 flags sources whose three-character prefix is outside a fixed list.
 * validaRegraFR_v1 collects sources referenced by many tables and flags ids that fail the pattern
 * built by regexPatternIdFonteRecurso. Both passes list at most 100 offending sources and report
 * the total, while the instance method validate only runs the inherited Validation model checks.
 */
package br.gov.to.tce.validation.contestado.relacional;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;
import br.gov.to.tce.repository.contestado.relacional.FonteRecursoRepository;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FonteRecursoValidation extends Validation<FonteRecurso>{

	public FonteRecursoValidation(){}

	@Override
	public void validate(FonteRecurso objeto) throws ValidationException {
		// The model must be set before validateModel runs, so the inherited checks see this object
		// rather than a previous one.
		setModel(objeto);
		validateModel();
	}


	/*
	 * Lista as fontes de recurso da remessa cujo código (três primeiros dígitos)
	 * não consta na lista de Fontes de Recursos Padrão do SIOFI/TO.
	 */
	public static void verificaFontePadrao_v1(RemessaContabil remessaContabil) {

		// Each code is quoted and comma-separated because the string is pasted as-is into the SQL
		// NOT IN list below, so any code added here must keep that format.
		String fontesPadrao = "'100', '101', '102', '103', '104 ', '210', '211', '214', '216', '217', '223', '224', '225', '226', '227', '228', '229', '230',  '231', '233', '235', '237', '238', '239', '240', '241', '242', '246', '247', '248', '249', '250', '251', '219', '220', '221', '222', '236'";

		// Chooses ERRO when a freshly built InfoRemessa reports the remessa as at or after (2019,
		// 9), otherwise AVISO; the same type is also used for the query-failure message.
		Mensagem.Tipo tipoMensagem = new InfoRemessa().isRemessaMaiorIgualQue(2019, 9) ? Mensagem.ERRO : Mensagem.AVISO;
		
		// Stays null when the query throws, and the null check further down then skips the
		// listing.
		List<Object[]> resultado = null;
		try {
			// The inner query takes the first three characters of each idFonteRecurso in this
			// submission as id, and the outer query keeps rows whose id is not in fontesPadrao;
			// each row is (id, idFonteRecurso, nome).
			resultado = new FonteRecursoRepository().listObject(
					"	select distinct * from ( " +
					"			Select distinct substr(b.idFonteRecurso, 1, 3) id, idFonteRecurso, nome  " +
					"			From FonteRecurso b join 	inforemessa i on i.chave = b.chave and i.exercicio = "+remessaContabil.getRemessa().getExercicio()+" and i.remessa = "+remessaContabil.getRemessa().getRemessa()+"   where b.idFonteRecurso <> '0000000000' " +
					"		) as fontes  " +
					"	Where fontes.id not in ("+fontesPadrao+")   ");
		} catch (ApplicationException e) {
			e.printStackTrace();
			// The failure is recorded as a message instead of being rethrown, so the rest of the
			// validation keeps running.
			remessaContabil.getErros().add(new Mensagem(FonteRecurso.class.getSimpleName(), tipoMensagem, e.getMessage()));
		}

		int count = 0;
		if (resultado != null && resultado.size() > 0) {

			// The AtomicReference serves only as a mutable holder; the text is rebuilt on every
			// append.
			AtomicReference<String> erro = new AtomicReference<>("As seguintes Fontes de Recurso não estão definidas conforme MTO (Páginas 151 a 153) da Secretaria de Planejamento do Estado do Tocantins: ");

			for (Object[] fonte : resultado) {
				// Only the first 100 rows are written, but count keeps growing so the total can be
				// reported; for example 130 rows list 100 sources and end with "100 registros de
				// 130".
				if (count < 100) {
					// Index 0 holds the three-character prefix, so the message shows the full
					// idFonteRecurso and the nome.
					erro.set(erro.get()+"\n"+ fonte[1] + " - " + fonte[2] + ";");
				}
				count++;
			}

			// With exactly 100 rows every source is listed, so no truncation note is added.
			if(count > 100)
				erro.set(erro.get()+"\n ....100 registros de "+count+"\n");

			remessaContabil.getErros().add(new Mensagem(FonteRecurso.class.getSimpleName(), tipoMensagem, erro.get()));
		}

	}

	
	/**
	 * Verifica se a fonte de recurso obedece a regra: "1-Receitas de Impostos(divida 1), 2-Receitas de Transferências da União(divida 2),9-Outros Recursos(divida 9)". 
	 * 
	 * @param  remessaContabil a atual remessa
	 */
	public static void validaRegraFR_v1(RemessaContabil remessaContabil) {
		
		// Stays null when the query fails, and the loop below is then skipped.
		List<Object[]> resultado = null;

		try {
			// Builds twelve SELECTs joined by UNION ALL, one per table that points at
			// FonteRecurso, each returning (idFonteRecurso, nome) for this exercicio and remessa.
			// UNION ALL keeps duplicates, so a source is checked and counted once per occurrence,
			// and the closing GROUP BY belongs to the last SELECT only.
			StringBuffer query = new StringBuffer();

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("  FonteRecurso fr, InfoRemessa ir, LoaReceita lr, ContaReceitaOrcamentaria cro ");
			query.append("WHERE ");
			query.append("  ir.chave = fr.chave");
			// Tables link through fr.id, while the value checked against the pattern is
			// fr.idFonteRecurso.
			query.append("  AND lr.idFonteRecurso = fr.id");
			query.append("  AND cro.id = lr.idContaReceitaOrcamentaria");
			//verifica somente contas analíticas
			query.append("  AND cro.tipo = 'A' ");
			query.append("  AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("  AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");

			// The whitespace strings around each UNION ALL keep keywords from running into the
			// previous clause when the pieces are concatenated.
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, LoaDespesa ld ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = ld.chave ");
			query.append("	AND ld.idFonteRecurso = fr.id ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("  AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, ReceitaDespesaExtraOrcamentaria rdeo ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = rdeo.chave ");
			query.append("	AND rdeo.idFonteRecurso = fr.id ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, Transferencia t ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = t.chave ");
			// A transfer contributes its source from either side, so one transfer can yield two
			// rows.
			query.append("	AND (t.idFonteRecursoCredito = fr.ID OR t.idFonteRecursoDebito = fr.ID) ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, Empenho e ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = e.chave ");
			query.append("	AND e.idFonteRecurso = fr.ID ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, LiquidacaoRetencao lr ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = lr.chave ");
			query.append("	AND lr.idFonteRecurso = fr.ID ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, Retencao r ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = r.chave ");
			query.append("	AND r.idFonteRecurso = fr.ID ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, DecretoAlteracaoOrcamentaria dao ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = dao.chave ");
			query.append("	AND dao.idFonteRecurso = fr.ID ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, BalanceteReceita br, ContaReceitaOrcamentaria cro ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = br.chave ");
			query.append("	AND br.idFonteRecurso = fr.ID ");
			// As in the LoaReceita block, only analytic revenue accounts (tipo 'A') are included.
			query.append("  AND br.idContaReceitaOrcamentaria = cro.id ");
			query.append("  AND cro.tipo = 'A' ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, ContaDisponibilidade cd ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = cd.chave ");
			query.append("	AND cd.idFonteRecurso = fr.ID ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, Convenio c ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = c.chave ");
			query.append("	AND c.idFonteRecurso = fr.ID ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("	");
			query.append("UNION ALL ");
			query.append("	");

			query.append("SELECT fr.idFonteRecurso, fr.nome ");
			query.append("FROM ");
			query.append("	FonteRecurso fr, InfoRemessa ir, SuperavitFinanceiro sf ");
			query.append("WHERE ");
			query.append("	ir.chave = fr.chave ");
			query.append("	AND ir.chave = sf.chave ");
			query.append("	AND sf.idFonteRecurso = fr.ID ");
			query.append("	AND ir.exercicio = "+remessaContabil.getRemessa().getExercicio()+" ");
			query.append("	AND ir.remessa = "+remessaContabil.getRemessa().getRemessa()+" ");
			query.append("GROUP BY fr.idFonteRecurso, fr.nome");
			
			resultado = new FonteRecursoRepository().listObject(query.toString());

		} catch (ApplicationException e) {
			e.printStackTrace();
			remessaContabil.getErros().add(new Mensagem(FonteRecurso.class.getSimpleName(), Mensagem.ERRO, e.getMessage()));
		}


		// Compiled once and reused for every row.
		Pattern pattern = Pattern.compile(regexPatternIdFonteRecurso(), Pattern.CASE_INSENSITIVE);
		StringBuffer mensagem = new StringBuffer("A fonte analítica utilizada não está em conformidade com o layout");
		mensagem.append(" \n Problema(s) encontrado(s): \n ");
		
		int countErros = 0;
		if (resultado != null) {
			for (Object[] objects : resultado) {
				// Column 0 is cast to String, and because the pattern is anchored with ^ and $,
				// find() must match the whole id rather than a substring.
				Matcher matcher = pattern.matcher((String)objects[0]);
				if(!matcher.find()){
					// As in the previous check, only the first 100 failures are listed, while
					// countErros counts all of them for the closing note.
					if(countErros < 100) {
						mensagem.append("\n idFonteRecurso: "+objects[0]);
						mensagem.append(", nome: "+objects[1]);
					}
					countErros += 1;
				}
			}
		}
		
		// A message is added only when at least one id failed the pattern.
		if(countErros > 0) {
			if(countErros > 100)
				mensagem.append("\n ....100 registros de "+countErros+"\n");

			remessaContabil.getErros().add(new Mensagem(FonteRecurso.class.getSimpleName().replace("Manager", ""), Mensagem.ERRO, mensagem.toString()));
		}

	}

	/**
	 * Joins four pieces in order: the first carries the ^ anchor, the two middle ones are
	 * alternations of listed codes under their quantifiers, and the last requires six digits
	 * before $. Reordering the pieces moves the anchors and changes what matches.
	 */
	private static String regexPatternIdFonteRecurso() {

		String bloco01 = "^([1|2|9]{1})";

		String bloco02 = "((50[0-2])|(54[0-4])|(55[0-3])|(569)|(57[0-6])|(599)|(60[0-5])|(62[12])|(63[1-6])|(659)|(66[01])|(665)|(669)|(70[0-9])|(71[0-9])|(749)|(75[0-9])|(76[01])|(799)|(80[0-3])|(86[0-2])|(869)|(880)|(898)|(899)|){3}";
		
		String bloco03 = "((0000)|(100[12])|(1070)|(901[0-9])|(1111)|(112[1-5])|(113[1-2])|(1141)|(1151)|(2111)|(212[1-5])|(213[1-2])|(2141)|(2151)|(9020)|(3110)|(3120)|(3210)|(3220)|){4}";

		String bloco04 = "\\d{6}$";

		return bloco01+bloco02+bloco03+bloco04;

	}
}
