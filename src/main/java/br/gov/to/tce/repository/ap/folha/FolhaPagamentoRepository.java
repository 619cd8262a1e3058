/*
 * Runs native SQL against the payroll tables (FolhaPagamento, Admissao, InfoRemessa and related
 * tables) for one gestora unit, exercício and remessa. Each regraFolha method returns the rows
 * that match a consistency condition, as matrícula/competência pairs plus values where needed, for
 * a caller to report. vincularRelacionais links already-loaded FolhaPagamento rows of one remessa
 * to their Admissao and FolhaItem rows by shared codes. The two static methods only build SQL text
 * whose :remessa, :exercicio and :ug parameters the caller must bind. Most query methods
 * interpolate exercício and remessa as integer literals and bind the unit id and chave as named
 * parameters.
 */
package br.gov.to.tce.repository.ap.folha;

import br.gov.to.tce.util.Date;
import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.ap.folha.FolhaPagamento;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class FolhaPagamentoRepository extends Repository<FolhaPagamento> {

	/**
	 * Uses an EntityManager obtained from a new SicapFactory; the other constructor lets a caller
	 * share an existing EntityManager, and with it that manager's transaction.
	 */
	public FolhaPagamentoRepository() {
		super(new SicapFactory().getEntityManager(), FolhaPagamento.class);
	}

	public FolhaPagamentoRepository(EntityManager entityManager) {
		super(entityManager, FolhaPagamento.class);
	}

	/**
	 * Returns true when at least one UnidadeGestoraRpps row has this CNPJ, a non-null cnpjRpps,
	 * and a nomeRpps that contains 'estado' but not 'municip'. Matching follows the database
	 * collation. If no such row exists, the list is empty and the result is false.
	 */
	public boolean isEstadual(String idUnidadeGestora) {
		Query query = getEntityManager().createNativeQuery("select 1\r\n" + "from UnidadeGestoraRpps\r\n"
				+ "WHERE\r\n" + "	cnpjUnidadeGestora = :idUnidadeGestora and\r\n" + " 	cnpjRpps is not null and\r\n"
				+ " 	nomeRpps not like '%municip%' and\r\n" + " 	nomeRpps like '%estado%'");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);
		return !query.getResultList().isEmpty();
	}

	/**
	 * Lists matrículas that had a FolhaPagamento row in the previous remessa but none in the
	 * current one, for the same unit. The payroll row must also have an admission that ended
	 * before the competência or has no end date. Candidates are then removed if they have a
	 * licença, an expired pension, a reverted retirement, any cessão or any desligamento. These
	 * exclusion subqueries are not filtered by unit.
	 */
	public List<Object[]> regraFolha1(RemessaAP remessaAP) {
		String idUnidadeGestora = remessaAP.getRemessa().getIdUnidadeGestora();
		int exercicioAtual = remessaAP.getRemessa().getExercicio();
		int remessaAtual = remessaAP.getRemessa().getRemessa();
		// Remessa 1 wraps to 12 of the prior exercício. For example, remessa 1 of exercício N
		// checks remessa 12 of N-1, while remessa 5 of N checks remessa 4 of N.
		int remessaAnterior = remessaAtual <= 1 ? 12 : remessaAtual - 1;
		int exercicioFolhaAnterior = remessaAnterior == 12 ? exercicioAtual - 1 : exercicioAtual;
		// ir2/ir3 force the admission to come from the same unit as the payroll row. The reference
		// value from new Date(1, remessaAtual, exercicioAtual).getTime() is spliced in as a
		// literal and compared with the licença, pension and retirement dates.
		Query query = getEntityManager()
				.createNativeQuery("select distinct ad.matriculaServidor"
						+ " from FolhaPagamento fp "
						+ " inner join InfoRemessa ir on fp.chave = ir.chave " + " inner join Admissao ad on fp.idAdmissao = ad.id  "
						+ " inner join InfoRemessa ir2 on ad.chave = ir2.chave "
						+ " where ir.idUnidadeGestora = :idUnidadeGestora " + " and ir.idUnidadeGestora = ir2.idUnidadeGestora "
						+ " and ir.exercicio = " + exercicioFolhaAnterior + "  "
						+ " and ir.remessa = " + remessaAnterior + "  "
						+ " and (ad.dataFim < fp.competencia or ad.dataFim is null) "
						+ " and ad.matriculaServidor not in ("
						+ " select adAtual.matriculaServidor  "
						+ " from FolhaPagamento fpAtual  "
						+ " inner join InfoRemessa irAtual on fpAtual.chave = irAtual.chave "
						+ " inner join Admissao adAtual on fpAtual.idAdmissao = adAtual.id  "
						+ " inner join InfoRemessa ir3 on adAtual.chave = ir3.chave"
						+ " where irAtual.idUnidadeGestora = :idUnidadeGestora "
						+ " and ir3.idUnidadeGestora = irAtual.idUnidadeGestora "
						+ " and irAtual.exercicio = " + exercicioAtual 
						+ " and irAtual.remessa = " + remessaAtual + " "
						+ " ) and ad.matriculaServidor not in (select distinct ad2.matriculaServidor"
							+ " from licenca li "
							+ " join admissao ad2 on li.idAdmissao = ad2.id where "
							+"  (li.dataFim is null and li.dataInicio >= " + new Date(1, remessaAtual, exercicioAtual).getTime() + ") or  "
							+"	 ("+new Date(1, remessaAtual, exercicioAtual).getTime() + " between li.dataInicio and li.dataFim   )"
							+ " ) "
						+ " and ad.matriculaServidor not in (select distinct adp.matriculaServidor" 
							+ " from pensionista pe "
							+ " join admissao adp on pe.id = adp.id where " + new Date(1, remessaAtual, exercicioAtual).getTime() + " > pe.fimBeneficio "
							+ " ) "
						+ " and ad.matriculaServidor not in (select distinct adap.matriculaServidor" 
							+ " from aposentadoria apo "
							+ " join admissao adap on apo.id = adap.id where apo.dataReversao is not null and " + new Date(1, remessaAtual, exercicioAtual).getTime() + " > apo.dataReversao "
							+ " ) "
						+ " and ad.matriculaServidor not in (select distinct adc.matriculaServidor" 
							+ " from cessao ce "
							+ " join admissao adc on ce.idAdmissao = adc.id "
							+ " ) "
						+ " and ad.matriculaServidor not in ("
						+ "	select ad3.matriculaServidor "
						+ "	from Desligamento de join admissao ad3 on de.idAdmissao = ad3.id"
							+ ")");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);
		return query.getResultList();
	}

	/**
	 * Returns matrícula and competência for payroll rows with regimePrevidenciario 2 and
	 * tipoAdmissao other than 8. Rows appear only when the unit is not listed as a cnpjRpps in
	 * UnidadeGestoraRpps. On any exception it prints the stack trace and returns null, so callers
	 * must tell null apart from an empty list.
	 */
	public List<Object[]> regraFolha3(String chave, String idUnidadeGestora, int exercicio, int remessa) {
		Query query = getEntityManager().createNativeQuery("select ad.matriculaServidor ,fp.competencia  from InfoRemessa ir\n"
				+ " inner join Admissao ad on ir.chave = ad.chave\n"
				+ " inner join FolhaPagamento fp on fp.idAdmissao = ad.id\n"
				+ " where fp.regimePrevidenciario = 2 and ad.tipoAdmissao != 8\n"
				+ " and ir.idUnidadeGestora = :idUnidadeGestora  and ir.exercicio = " + exercicio + " and ir.idUnidadeGestora = :idUnidadeGestora"
				+ " and ir.remessa = " + remessa + " \n and ir.idUnidadeGestora not in\n"
				+ " (select distinct rp.cnpjRpps from UnidadeGestoraRpps rp where rp.cnpjRpps is not null)");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);

		try {
			return query.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Mirror of regraFolha3 for units that do appear as a cnpjRpps. It returns rows whose regime
	 * is neither 2 nor 4 and whose tipoAdmissao is 1 or 7. Errors yield null.
	 */
	public List<Object[]> regraFolha4(String chave, String idUnidadeGestora, int exercicio, int remessa) {
		Query query = getEntityManager().createNativeQuery("select ad.matriculaServidor ,fp.competencia  from InfoRemessa ir\n"
				+ " inner join Admissao ad on ir.chave = ad.chave\n"
				+ " inner join FolhaPagamento fp on fp.idAdmissao = ad.id\n"
				+ " where fp.regimePrevidenciario not in(2,4) and ad.tipoAdmissao in (1, 7)\n"
				+ " and ir.idUnidadeGestora = :idUnidadeGestora  and ir.exercicio = " + exercicio + " and ir.remessa = " + remessa
						+ " \n and ir.idUnidadeGestora in\n (select distinct rp.cnpjRpps from UnidadeGestoraRpps rp)");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);
		try {
			return query.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The admissoes CTE gives every admission of the unit a window sum over all admissions with
	 * the same CPF in that unit, across all remessas. Each tipo 1 row joined to a DesignacaoFuncao
	 * adds 2000 and each tipo 8 row adds 1. Only admissions of type 2, 3 or 4 whose CPF total is 0
	 * are then paired with payroll rows of this exercício/remessa whose regime is not 1. For
	 * example, a CPF that also has a tipo 8 admission gets a total of 1 and is dropped. The unit
	 * id is matched with LIKE. Errors return null.
	 */
	public List<Object[]> regraFolha5(String chave, String idUnidadeGestora, int exercicio, int remessa) {
		Query query = getEntityManager().createNativeQuery("with admissoes as (\r\n"
				+ "    select ad.*,se.cpfServidor,\r\n"
				+ "            SUM(\r\n"
				+ "                case\r\n"
				+ "                    when ad.tipoAdmissao = 1  and df.id is not null then 2000\r\n"
				+ "                    when ad.tipoAdmissao = 8 then 1\r\n"
				+ "                    else 0\r\n"
				+ "                end\r\n"
				+ "            ) over ( partition by cpfServidor ,idUnidadeGestora) as countExecao"
				+ "    from Admissao ad\r\n"
				+ "    left join DesignacaoFuncao df on df.idAdmissao = ad.id\r\n"
				+ "    join Servidor SE on SE.id = ad.idServidor\r\n"
				+ "    join InfoRemessa ir on ir.chave = ad.chave\r\n"
				+ "    where ir.idUnidadeGestora like :idUnidadeGestora\r\n" + "\r\n"
				+ ")\r\n" + "SELECT\r\n" + "  ad.matriculaServidor,\r\n" + "  fp.competencia\r\n"
				+ "FROM InfoRemessa ir\r\n"
				+ "INNER JOIN admissoes ad          ON ir.chave = ad.chave\r\n"
				+ "                                  AND ir.exercicio = " + exercicio+ "\r\n"
				+ "                                  AND ir.remessa = " + remessa + "\r\n"
				+ "                                  AND ad.tipoAdmissao IN (2, 3, 4)\r\n"
				+ "                                  AND ad.countExecao = 0\r\n"
				+ "INNER JOIN FolhaPagamento fp    ON fp.idAdmissao = ad.id\r\n"
				+ "                                  AND fp.regimePrevidenciario != 1\r\n");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);
		try {
			return query.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sums, per matrícula and competência, the payroll values whose FolhaItemESocial
	 * classificacaoVantagem differs from the fixed dash-padded string. It returns the rows where
	 * that sum is below the value of the item coded '9901' for the same matrícula, chave and
	 * competência. For example, vantagens of 900 against a '9901' value of 1000 is returned. Rows
	 * without a '9901' item drop out of the inner join. Errors return null.
	 */
	public List<Object[]> regraFolha6(String chave, String idUnidadeGestora, int exercicio, int remessa) {

		Query query = getEntityManager()
				.createNativeQuery("select ad.matriculaServidor ,fp.competencia  ,basePrevidencia.valor  ,sum(fp.valor) valor  from FolhaPagamento fp  inner join Admissao ad on ad.id = fp.idAdmissao  inner join FolhaItem fi on fi.id = fp.idFolhaItem  inner join FolhaItemESocial fie on fi.idFolhaItemESocial = fie.id and classificacaoVantagem != '-                        '  inner join InfoRemessa ir on ir.chave = fp.chave  and ir.exercicio = "
								+ exercicio + " and ir.idUnidadeGestora = :idUnidadeGestora and ir.remessa = " + remessa + "  inner join  "
								+ "(select ir1.chave, ad1.matriculaServidor, fp1.competencia, fp1.valor from FolhaPagamento fp1  inner join Admissao ad1 on ad1.id = fp1.idAdmissao  inner join FolhaItem fi1 on fi1.id = fp1.idFolhaItem  inner join FolhaItemESocial fie1 on fi1.idFolhaItemESocial = fie1.id and fie1.codigoFolhaItemESocial = '9901'  inner join InfoRemessa ir1 on ir1.chave = fp1.chave and ir1.exercicio = "
								+ exercicio + " and ir1.idUnidadeGestora = :idUnidadeGestora and ir1.remessa = " + remessa + " ) basePrevidencia "
								+ " on basePrevidencia.matriculaServidor = ad.matriculaServidor and basePrevidencia.chave = ir.chave and basePrevidencia.competencia = fp.competencia "
								+ " where ir.chave = :chave  group by ad.matriculaServidor, fp.competencia ,basePrevidencia.valor  having sum(fp.valor)<basePrevidencia.valor");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);
		query.setParameter("chave", chave);

		try {
			return query.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns matrícula/competência where the '9903' value exceeds the vantagens sum minus the
	 * '9201' value. For example, vantagens 3000, '9201' value 300 and '9903' value 2800 gives 2800
	 * > 2700, so the row is returned. Both items must exist for that matrícula, chave and
	 * competência, or the inner joins discard it. Errors return null.
	 */
	public List<Object[]> regraFolha7(String chave, String idUnidadeGestora, int exercicio, int remessa) {

		Query query = getEntityManager().createNativeQuery("select ad.matriculaServidor\n"
				+ " ,fp.competencia\n" + " ,valorPrevidencia.valor prev\n" + " ,baseIrrf.valor baseir\n"
				+ " ,sum(fp.valor) vantagens \n" + " from FolhaPagamento fp\n"
				+ " inner join Admissao ad on ad.id = fp.idAdmissao\n"
				+ " inner join FolhaItem fi on fi.id = fp.idFolhaItem \n"
				+ " inner join FolhaItemESocial fie on fi.idFolhaItemESocial = fie.id and classificacaoVantagem != '-                        '\n"
				+ " inner join InfoRemessa ir on ir.chave = fp.chave and ir.exercicio = " + exercicio + " and ir.idUnidadeGestora = :idUnidadeGestora and ir.remessa = " + remessa + " \n"
				+ " inner join \n"
				+ " (select ir1.chave, ad1.matriculaServidor, fp1.competencia, fp1.valor from FolhaPagamento fp1\n"
				+ " inner join Admissao ad1 on ad1.id = fp1.idAdmissao\n"
				+ " inner join FolhaItem fi1 on fi1.id = fp1.idFolhaItem \n"
				+ " inner join FolhaItemESocial fie1 on fi1.idFolhaItemESocial = fie1.id and fie1.codigoFolhaItemESocial = '9201'\n"
				+ " inner join InfoRemessa ir1 on ir1.chave = fp1.chave and ir1.exercicio = " + exercicio + " and ir1.idUnidadeGestora = :idUnidadeGestora and ir1.remessa = " + remessa + ") valorPrevidencia \n"
				+ " on valorPrevidencia.matriculaServidor = ad.matriculaServidor and valorPrevidencia.chave = ir.chave and valorPrevidencia.competencia = fp.competencia\n"
				+ " inner join\n"
				+ " (select ir2.chave, ad2.matriculaServidor, fp2.competencia, fp2.valor from FolhaPagamento fp2\n"
				+ " inner join Admissao ad2 on ad2.id = fp2.idAdmissao\n"
				+ " inner join FolhaItem fi2 on fi2.id = fp2.idFolhaItem \n"
				+ " inner join FolhaItemESocial fie2 on fi2.idFolhaItemESocial = fie2.id and fie2.codigoFolhaItemESocial = '9903'\n"
				+ " inner join InfoRemessa ir2 on ir2.chave = fp2.chave and ir2.exercicio = " + exercicio + " and ir2.idUnidadeGestora = :idUnidadeGestora and ir2.remessa = " + remessa + ") baseIrrf \n"
				+ " on baseIrrf.matriculaServidor = ad.matriculaServidor and baseIrrf.chave = ir.chave and baseIrrf.competencia = fp.competencia\n" + " where ir.chave = :chave \n"
				+ " group by ad.matriculaServidor, fp.competencia ,baseIrrf.valor, valorPrevidencia.valor\n"
				+ " having baseIrrf.valor > sum(fp.valor)-valorPrevidencia.valor");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);
		query.setParameter("chave", chave);

		try {
			return query.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * For each '9201' payroll row, checks its value against aliquotaDescontoPrevidenciario percent
	 * of the matching '9901' value. For example, a rate of 11 and a base of 1000 expect 110, so a
	 * stored 100 is returned. The comparison is exact inequality on the computed product, so any
	 * rounding difference in the data also produces a row. Errors return null.
	 */
	public List<Object[]> regraFolha8(String chave, String idUnidadeGestora, int exercicio, int remessa) {

		Query query = getEntityManager().createNativeQuery("select ad.matriculaServidor\n" + " ,fp.competencia\n"
				+ " ,fp.valor prev\n" + " ,fp.aliquotaDescontoPrevidenciario\n" + " ,basePrevidencia.valor prev\n"
				+ " from FolhaPagamento fp\n" + " inner join Admissao ad on ad.id = fp.idAdmissao\n"
				+ " inner join FolhaItem fi on fi.id = fp.idFolhaItem \n"
				+ " inner join FolhaItemESocial fie on fi.idFolhaItemESocial = fie.id and fie.codigoFolhaItemESocial = '9201'\n"
				+ " inner join InfoRemessa ir on ir.chave = fp.chave and ir.exercicio = " + exercicio + " and ir.idUnidadeGestora = :idUnidadeGestora and ir.remessa = " + remessa + "\n"
				+ " inner join \n"
				+ " (select ir1.chave, ad1.matriculaServidor, fp1.competencia, fp1.valor from FolhaPagamento fp1\n"
				+ " inner join Admissao ad1 on ad1.id = fp1.idAdmissao\n"
				+ " inner join FolhaItem fi1 on fi1.id = fp1.idFolhaItem \n"
				+ " inner join FolhaItemESocial fie1 on fi1.idFolhaItemESocial = fie1.id and fie1.codigoFolhaItemESocial = '9901'\n"
				+ " inner join InfoRemessa ir1 on ir1.chave = fp1.chave and ir1.exercicio = " + exercicio + "  and ir1.idUnidadeGestora = :idUnidadeGestora and ir1.remessa = " + remessa + ") basePrevidencia \n"
				+ " on basePrevidencia.matriculaServidor = ad.matriculaServidor and basePrevidencia.chave = ir.chave and basePrevidencia.competencia = fp.competencia\n"
				+ " where ir.chave = :chave\n"
				+ " group by ad.matriculaServidor, fp.competencia ,fp.valor,fp.aliquotaDescontoPrevidenciario,basePrevidencia.valor \n"
				+ " having  fp.valor != (fp.aliquotaDescontoPrevidenciario/100)*basePrevidencia.valor");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);
		query.setParameter("chave", chave);

		try {
			return query.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the ids of payroll rows in this unit, exercício and remessa whose FolhaItemESocial
	 * code is '9201'. An empty list means there are none, and null means the query threw.
	 */
	public List<Object[]> existePrevidencia(String chave, String idUnidadeGestora, int exercicio, int remessa) {

		Query query = getEntityManager()
				.createNativeQuery("select fp.id from\n"
						+ " FOLHAPAGAMENTO fp join FolhaItem fi on fp.idFolhaItem = fi.id\n"
						+ " join FolhaItemESocial fe on fi.idFolhaItemESocial = fe.id\n"
						+ " inner join InfoRemessa ir on ir.chave = fp.chave and ir.exercicio = "
						+ exercicio +" "
						+ " and ir.idUnidadeGestora = :idUnidadeGestora "
						+ "and ir.remessa = "
						+ remessa
						+ " \n"
						+ " where fe.codigoFolhaItemESocial = '9201'\n");
		query.setParameter("idUnidadeGestora", idUnidadeGestora);

		try {
			return query.getResultList();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Two updates run in separate transactions, so the first stays committed even if the second
	 * fails. Only rows whose chave equals the remessa's chave are touched. When several admissions
	 * or items share a code within the unit, the highest id wins. The update uses the UPDATE ...
	 * FROM form, which depends on the database dialect.
	 */
	public void vincularRelacionais(InfoRemessa remessa) {
		this.em.getTransaction().begin();
		// Sets idAdmissao from the admission of this unit with the same idAdmissaoFolha, taken
		// only from InfoRemessa rows with status 1.
		this.em.createNativeQuery("\n" + 
				"\n" + 
				"update folhapagamento \n" + 
				"set idAdmissao = a.id \n" + 
				"from  (\n" + 
				"	select max(a.id) id, idAdmissaoFolha \n" + 
				"	from admissao a join \n" + 
				"		InfoRemessa b on a.chave = b.chave \n" + 
				"	where b.idUnidadeGestora = :idUnidadeGestora and  status = 1 \n" + 
				"	group by idAdmissaoFolha\n" + 
				") a  \n" + 
				"where a.idAdmissaoFolha = folhapagamento.idAdmissaoFolha and chave = :chave")
				.setParameter("idUnidadeGestora", remessa.getIdUnidadeGestora())
				.setParameter("chave", remessa.getChave()).executeUpdate();
		
		this.em.getTransaction().commit();	
		
		// The second transaction starts only after the first commit, because begin on an already
		// active transaction would fail. It resolves idFolhaItem from codigoFolhaItem the same
		// way.
		this.em.getTransaction().begin();
		this.em.createNativeQuery("\n" + 
				"\n" + 
				"update folhapagamento \n" + 
				"set idFolhaItem = a.id \n" + 
				"from  (\n" + 
				"	select max(a.id) id, codigoFolhaItem \n" + 
				"	from FolhaItem a join \n" + 
				"		InfoRemessa b on a.chave = b.chave \n" + 
				"	where b.idUnidadeGestora = :idUnidadeGestora and  status = 1 \n" + 
				"	group by codigoFolhaItem\n" + 
				") a  \n" + 
				"where a.codigoFolhaItem = folhapagamento.codigoFolhaItem and chave = :chave")
				.setParameter("idUnidadeGestora", remessa.getIdUnidadeGestora())
				.setParameter("chave", remessa.getChave()).executeUpdate();
		this.em.getTransaction().commit();
	}
	
	/**
	 * Builds the extract SQL; it executes nothing. The fol CTE limits FolhaPagamento to the bound
	 * :remessa, :exercicio and :ug. The principal CTE turns the numeric codes into display labels,
	 * leaving null for any unlisted code, and formats competência with convert style 103
	 * (dd/mm/yyyy). The inner joins to FolhaItem, Admissao and Servidor drop payroll rows that
	 * lack any of them.
	 */
	public static String getQueryExtratoRemessa() {
		return "with fol as (" + 
				"select " + 
				"f.valor," + 
				"f.idAdmissao," + 
				"F.idFolhaItem," + 
				"F.jornadaSemanal," + 
				"F.regimePrevidenciario, F.tipoFolha," + 
				"F.competencia," + 
				"F.complemento," + 
				"f.aliquotaDesconto," + 
				" f.aliquotaDescontoPrevidenciario ," + 
				"f.baseDescontoIr," + 
				" f.baseDescontoPrevidenciario," + 
				"f.referenciaSalarial," + 
				"f.descricaoJornadaSemanal" + 
				" from FolhaPagamento f" + 
				" join InfoRemessa i  on f.chave = i.chave" + 
				" and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) , " + 
				"principal as (" + 
				"select Se.nome as  nomeServidor," + 
				"se.cpfServidor as cpfServidor, " + 
				"AD.matriculaServidor as matriculaServidor," + 
				"        CASE" + 
				"            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'" + 
				"            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n" + 
				"            WHEN AD.tipoAdmissao = 3 THEN '3 -  Contratado'\n" + 
				"            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n" + 
				"            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n" + 
				"            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagi?rio'\n" + 
				"            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n" + 
				"            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n" + 
				"            ELSE null" + 
				"        END" + 
				"            as tipoAdmissao," + 
				"        CASE" + 
				"            WHEN F.tipoFolha = 1  THEN 'Vencimento Principal'\n" + 
				"            WHEN F.tipoFolha = 2  THEN '2 - F?rias'\n" + 
				"            WHEN F.tipoFolha = 3  THEN '3 - F?rias indenizat?rias'\n" + 
				"            WHEN F.tipoFolha = 4  THEN '4 - 13? Sal?rio'\n" + 
				"            WHEN F.tipoFolha = 5  THEN '5 - Aux?lio Alimenta??o'\n" + 
				"            WHEN F.tipoFolha = 6  THEN '6 - Aux?lio Creche'\n" + 
				"            WHEN F.tipoFolha = 7  THEN '7 - Aux?lio Moradia'\n" + 
				"            WHEN F.tipoFolha = 8  THEN '8 - Indenizat?rias'\n" + 
				"            WHEN F.tipoFolha = 9  THEN '9 - Instrutoria'\n" + 
				"            WHEN F.tipoFolha = 10 THEN '10 - Decis?o Judicial'\n" + 
				"            WHEN F.tipoFolha = 11 THEN '11 - PAE - Programa de Aposentadoria'\n" + 
				"            WHEN F.tipoFolha = 12 THEN '12 - Folha complementar - Outros'\n" + 
				"            WHEN F.tipoFolha = 13 THEN '13 - Rescis?o'\n" + 
				"            ELSE null end as tipoFolha,   convert(varchar, f.competencia,103)  as competencia , FI.descricao as descricaoFolhaItem , f.valor as valor ,f.complemento as  complemento," + 
				"         CASE\n" + 
				"            WHEN F.regimePrevidenciario = 1 THEN '1 - Regime Geral de Previd?ncia'\n" + 
				"            WHEN F.regimePrevidenciario = 2 THEN '2 - Regime Pr\u00f3prio de Previd?ncia '\n" + 
				"            ELSE null\n" + 
				"        END\n" + 
				"            as regimePrevidenciario ,\n" + 
				" f.aliquotaDesconto as aliquotaDesconto, f.aliquotaDescontoPrevidenciario as aliquotaDescontoPrevidenciario ,f.baseDescontoIr as baseDescontoIr, f.baseDescontoPrevidenciario as baseDescontoPrevidenciario, f.referenciaSalarial as referenciaSalarial,  case" + 
				"          WHEN F.jornadaSemanal = 1 THEN '1 - 20'\n" + 
				"            WHEN F.jornadaSemanal = 2 THEN '2 - 30'\n" + 
				"            WHEN F.jornadaSemanal = 3 THEN '3 - 35'\n" + 
				"            WHEN F.jornadaSemanal = 4 THEN '4 - 40'\n" + 
				"            WHEN F.jornadaSemanal = 5 THEN '5 - 60'\n" + 
				"            WHEN F.jornadaSemanal = 6 THEN '6 - 88 (Outros)'\n" + 
				"            WHEN F.jornadaSemanal = 9 THEN '9 - 99 (Regime de Plant?o)'\n" + 
				"\n" + 
				"            ELSE null\n" + 
				"        END\n" + 
				"            as jornadaSemanal,\n" + 
				" f.descricaoJornadaSemanal as descricaoJornadaSemanal " + 
				"   from fol f " + 
				"  join FolhaItem " + 
				"  FI on F.idFolhaItem = fi.id " + 
				"        join Admissao " + 
				"   AD on F.idAdmissao = AD.id " + 
				"       join Servidor " + 
				"   Se on AD.idServidor = Se.id) select * from principal  ";
	}
	
	/**
	 * Counts the FolhaPagamento rows under the same remessa/exercício/unit filter as the extract's
	 * fol CTE. It takes the same three named parameters and counts before the extract's joins are
	 * applied.
	 */
	public static String getQueryCountExtratoRemessa() {
		return    "with fol as\n"
				+ "(select count(1) ct from FolhaPagamento f join InfoRemessa i  on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug ) select ct from fol  ";
	}
}
