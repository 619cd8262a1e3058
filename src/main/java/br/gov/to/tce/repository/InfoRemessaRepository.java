/*
 * Reads and writes InfoRemessa records, keyed by unit, exercicio and remessa, through JPA, and
 * manages the signature rows tied to a remessa's chave through plain JDBC on the database named by
 * the banco argument. Lookups build HQL by concatenation, quote text through literal, and report
 * failures into listaErros instead of throwing. save fills a default chave, attaches the
 * receiving-queue entry in import mode, validates, and merges under the transaction mode held in
 * SicapFactory. Signature deletion is skipped in reinsertion mode and depends on the current
 * receiving queue's reprocessing flag. Three or more signatures count as a finished remessa.
 */
package br.gov.to.tce.repository;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.application.SicapRemessa;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.adm.AdmAutenticacao;
import br.gov.to.tce.model.adm.AdmFilaRecebimento;
import br.gov.to.tce.util.Envio;
import br.gov.to.tce.util.JayReflection;
import br.gov.to.tce.validation.ValidationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.persistence.EntityManager;

public class InfoRemessaRepository extends Repository<InfoRemessa> {

	public InfoRemessaRepository() {
		super(new SicapFactory().getEntityManager(), InfoRemessa.class);
	}

	public InfoRemessaRepository(boolean noEntityManager) {
		super(noEntityManager, InfoRemessa.class);
	}

	public InfoRemessaRepository(EntityManager em) {
		super(em, InfoRemessa.class);
	}

	/**
	 * Doubles every single quote so the value stays inside the quoted HQL literal, e.g. a'b
	 * becomes a''b; a null value becomes the text null.
	 */
	private static String literal(Object valor) {
		return String.valueOf(valor).replace("'", "''");
	}

	/**
	 * Matches on the unit, exercicio and remessa of the given entity; on any failure the stack
	 * trace is printed, a message named after the entity class with "Manager" removed goes to
	 * listaErros, and null is returned.
	 */
	public InfoRemessa buscar(InfoRemessa entity) {
		try {
			return find("select o from InfoRemessa o where o.idUnidadeGestora = '"+literal(entity.getIdUnidadeGestora())
			+"' and o.exercicio = "+entity.getExercicio()+
			" and o.remessa = "+entity.getRemessa());
		} catch (Exception e) {
			e.printStackTrace();
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Manager", ""), Mensagem.ERRO, e.getMessage()));
			return null;
		}
	}
	/**
	 * Same lookup as the entity form, with the three keys passed directly.
	 */
	public InfoRemessa buscar(String cnpj, Integer exercicio, Integer remessa) {
		try {
			return find("select o from InfoRemessa o where o.idUnidadeGestora = '"+literal(cnpj)
			+"' and o.exercicio = "+exercicio+
			" and o.remessa = "+remessa);
		} catch (Exception e) {
			e.printStackTrace();
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Manager", ""), Mensagem.ERRO, e.getMessage()));
			return null;
		}
	}
	/**
	 * Adds a status filter: ativa true matches status 1, false matches 0.
	 */
	public InfoRemessa buscar(InfoRemessa entity, boolean ativa) {
		try {
			return find("select o from InfoRemessa o where o.idUnidadeGestora = '"+literal(entity.getIdUnidadeGestora())
			+"' and o.exercicio = "+entity.getExercicio()+
			" and o.remessa = "+entity.getRemessa()+
			" and o.status = "+(ativa?1:0));
		} catch (Exception e) {
			e.printStackTrace();
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Manager", ""), Mensagem.ERRO, e.getMessage()));
			return null;
		}
	}
	
	public List<InfoRemessa> lista() throws ApplicationException {
		return super.list();
	}
	
	public void remover(InfoRemessa t) throws ApplicationException {
		super.remove(t);
	}


	/**
	 * Runs only outside reinsertion mode and when the current receiving queue is absent or not a
	 * reprocessing; otherwise it returns 0 without touching the database.
	 */
	public static Integer zerarAssinaturas(String chave, String banco) throws SQLException {
		if(!SicapFactory.isModoReInsercao() &&
				(SicapRemessa.getFilaRecebimento() == null || !SicapRemessa.getFilaRecebimento().isReprocessamento())){
			Connection conexao = SicapFactory.getConnection();

			// With three or more signatures already stored for the key nothing is deleted and 0 is
			// returned, e.g. 2 signatures lead to deletion and 3 do not; getAssinaturas opens and
			// closes its own connection for the count.
			if(getAssinaturas(chave, banco)>=3) {
				conexao.close();
				return 0;
			}
			

			// Two statements in one call: first the infoassinatura rows in AutenticacaoAssinatura
			// whose assinatura is one of the key's admassinatura ids, then those admassinatura
			// rows; the order matters because the first delete finds its ids through the rows the
			// second removes.
			String sql =	" delete from AutenticacaoAssinatura..infoassinatura where assinatura in ( "
					+ "  select admass.idassinatura "
					+ "   from "+ banco +"..admassinatura admass "
					+ "   where admass.chave = ? "
					+ "   ); delete from "+ banco+"..admassinatura where chave = ? "
					;

			PreparedStatement statement = conexao.prepareStatement(sql);
			statement.setString(1, chave);
			statement.setString(2, chave);

			int qtd = statement.executeUpdate();

			if(statement!=null && !statement.isClosed()) {
				statement.close();
			}
			if(conexao!=null && !conexao.isClosed()) {
				conexao.close();
			}

			// Writes the count reported by executeUpdate to the logFila log through Envio.
			Envio.salvarLogFila("logFila", " Registros relacionados a assinatura Apagados:"+qtd);
			return qtd;
		}else {
			return 0;
		}
		

	}

	/**
	 * Counts admassinatura rows for the key in the given database on a fresh connection, closed
	 * before returning; yields 0 when the query returns no row.
	 */
	public static int getAssinaturas(String chaveRemessa, String banco) throws SQLException {
		Connection conexao = SicapFactory.getConnection();
		
		
		String sql = "SELECT  COUNT(idassinatura) AS cont "
				+ " FROM "+ banco +"..admassinatura assinatura "
				+ "where  assinatura.chave =  ?";

		PreparedStatement statement = conexao.prepareStatement(sql);
		statement.setString(1, chaveRemessa);
		
		ResultSet rs = statement.executeQuery();

		int assinaturas=0;
		if(rs!=null) {
			if(rs.next()) {
				assinaturas = rs.getInt("cont");
			}
			if(!rs.isClosed()) {
				rs.close();
			}
		}

		if(statement!=null && !statement.isClosed()) {
			statement.close();
		}
		if(conexao!=null && !conexao.isClosed()) {
			conexao.close();
		}

		return assinaturas;
	}


	/**
	 * Returns 0 in reinsertion mode or when a receiving queue exists that is not a reprocessing,
	 * so rows are deleted only with no queue or a reprocessing one.
	 */
	public int deleteAdmAssinatura(String chave, int cargo, String banco) throws SQLException {
		if(SicapFactory.isModoReInsercao() ||
				(SicapRemessa.getFilaRecebimento() != null) && !SicapRemessa.getFilaRecebimento().isReprocessamento()) {
			return 0;
		}

		Connection conexao = SicapFactory.getConnection();

		// Rejects a null or empty key or a non-positive cargo with SQLException before any
		// statement is prepared.
		if(chave==null || chave.isEmpty() || cargo<=0) {
			throw new SQLException("Chave ou cargo invalidos !");
		}

		// cargo is an int and is appended directly; only the key is bound as a parameter.
		String sql =	"DELETE FROM "+ banco +"..AdmAssinatura where chave = ? and idcargo = "+cargo;

		PreparedStatement statement = conexao.prepareStatement(sql);
		statement.setString(1, chave);

		int qtd = statement.executeUpdate();

		if(statement!=null && !statement.isClosed()) {
			statement.close();
		}
		if(conexao!=null && !conexao.isClosed()) {
			conexao.close();
		}

		return qtd;
	}



	/**
	 * Uses a named parameter, unlike the other lookups, and queries through the current em without
	 * catching errors.
	 */
	public List<InfoRemessa> listByCnpj(String cnpj) throws ApplicationException {
		String hql = "select e from InfoRemessa e " +
				"where e.idUnidadeGestora=:cnpj";
		return em.createQuery(hql).setParameter("cnpj", cnpj).getResultList();
	}




	/**
	 * Replaces em with a fresh EntityManager from SicapFactory before querying, so later calls on
	 * this instance use that one too; the HQL selecting max(chave) for the three keys goes to
	 * Repository.existe, and any failure records a message and yields false.
	 */
	public boolean existe(String idUnidadeGestora, int remessa, int exercicio) {
		em = new SicapFactory().getEntityManager();
		try {
			String hql = "select max(o.chave) "
					+"from InfoRemessa o "
					+"where o.idUnidadeGestora = '"+literal(idUnidadeGestora)+"' "
					+"and o.exercicio = "+exercicio+" "
					+"and o.remessa = "+remessa;
			return super.existe(hql);
		} catch (Exception e) {
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Manager", ""), Mensagem.ERRO, e.getMessage()));
			return false;
		}
	}

	/**
	 * Same as the three-key form plus a status filter, with true mapped to 1 and false to 0.
	 */
	public boolean existe(String idUnidadeGestora, int remessa, int exercicio, boolean status) {
		em = new SicapFactory().getEntityManager();
		int i = status?1:0;
		try {
			String hql = "select max(o.chave) "
					+"from InfoRemessa o "
					+"where o.idUnidadeGestora = '"+literal(idUnidadeGestora)+"' "
					+"and o.exercicio = "+exercicio+" "
					+"and o.remessa = "+remessa+" "
					+"and o.status = "+i;
			return super.existe(hql);
		} catch (Exception e) {
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Manager", ""), Mensagem.ERRO, e.getMessage()));
			return false;
		}
	}



	/**
	 * Deletes the admassinatura row for cargo 4 on the remessa's chave; true only if at least one
	 * row went away, so a skipped deletion or an SQL error gives false, the error also going to
	 * listaErros.
	 */
	public boolean apagaAssinaturaGestor(InfoRemessa ir, String banco) {
		try {
			return deleteAdmAssinatura(ir.getChave(), 4, banco)>0;
		} catch (SQLException e) {
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Manager", ""), Mensagem.ERRO, e.getMessage()));
		}
		return false;
	}

	/**
	 * Returns the merged entity, or null after an application or unexpected error, or when import
	 * mode finds no queue entry in contábil estado mode; a ValidationException leaves the entity
	 * field as it was rather than null.
	 */
	@Override
	public InfoRemessa save(InfoRemessa dEntity) {
		try {
			// A chave that is null, blank or shorter than 32 characters is replaced by the remessa
			// number, a fixed text and the exercicio joined together.
			if (dEntity.getChave() == null || dEntity.getChave().trim().isEmpty() || dEntity.getChave().length()<32) {
				dEntity.setChave(dEntity.getRemessa() + "tce/to/estado/leywar/jj" + dEntity.getExercicio());
			}
			// In import mode, unless the entity already carries a reprocessing queue entry, the
			// queue entry comes from the static getFilaRecebimento of the class named by
			// getPKGRemessa, called by reflection.
			if(SicapFactory.isModoImport() && (dEntity.getFilaRecebimento()==null || !dEntity.getAdmFilaRecebimento().isReprocessamento())){
				dEntity.setAdmFilaRecebimento((AdmFilaRecebimento) JayReflection.executeStaticMethod(getPKGRemessa(), "getFilaRecebimento"));
				// With no queue entry in contábil estado mode the save is abandoned: any active
				// transaction is rolled back and null returned without adding to listaErros.
				if(dEntity.getAdmFilaRecebimento()==null && SicapFactory.isModoContabilEstado()) {
					if(em.getTransaction().isActive()) {
						em.getTransaction().rollback();
					}
					return null;
				}
			}

			// Every remessa saved here is marked active.
			dEntity.setStatus(true);
			setEntity(dEntity);

			// isValidarDados is read by reflection from the same class, and validation runs only
			// outside import mode.
			boolean validarDados = (boolean) JayReflection.executeStaticMethod(getPKGRemessa(), "isValidarDados");
			
			if(!SicapFactory.isModoImport() && validarDados) {
				getValidator(dEntity).validate(dEntity); 
				}
			// In PORREGISTRO mode each save opens and commits its own transaction; in other modes
			// the commit happens here only if the caller already has one active.
			if (SicapFactory.getModoTransaction().equals(SicapFactory.ModoTransaction.PORREGISTRO)) {
				em.getTransaction().begin();
			}
			dEntity = em.merge(dEntity);
			if (SicapFactory.getModoTransaction().equals(SicapFactory.ModoTransaction.PORREGISTRO)
					|| em.getTransaction().isActive()) {
				em.flush();
				em.getTransaction().commit();

			}
			setEntity(dEntity);
		} catch( ValidationException e){
			e.printStackTrace();
			if(em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			if (e.getListMessages().size() > 0) {//Reconstruir a lista de mensagens
				Mensagem.reconstruirListaMensagens(listaErros, e.getListMessages());
			} else {
				listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Manager", ""),
						Mensagem.ERRO, e.getMessage()));
			}
		} catch (ApplicationException e) {
			e.printStackTrace();
			em.getTransaction().rollback();
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Manager", ""), Mensagem.ERRO, e.getMessage()));
			setEntity(null);
		}catch (Exception e) {
			e.printStackTrace();
			if(em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			listaErros.add(new Mensagem(InfoRemessa.class.getSimpleName(), Mensagem.ERRO, e.getMessage()));
			setEntity(null);
		}
		return getEntity();
	}



	/**
	 * Sets status 0 on the active InfoRemessa rows of the authentication's unit and exercicio that
	 * are linked to an authentication of type Envio, in its own transaction; it logs the updated
	 * count and returns true, or rolls back, prints the error and returns false.
	 */
	public boolean inativarRemessasDeEnvio(AdmAutenticacao autenticacao) throws ApplicationException {

		try {
			em.getTransaction().begin();


			String sql = " update InfoRemessa set status = 0 "
					+ "  from  InfoRemessa i "
					+ " join AdmAutenticacao au on au.id = i.idAutenticacao "
					+ " where "
					+ "  au.tipo = 'Envio' "
					+ "and i.status =1 "
					+ "and   i.idUnidadeGestora =  ?1 "
					+ "and i.exercicio = "+autenticacao.getExercicio();

			int qtd = em.createNativeQuery(sql).setParameter(1, autenticacao.getUnidadeGestora().getId()).executeUpdate();

			em.getTransaction().commit();

			Envio.salvarLogFila("logFila", " InfoRemessas Alteradas:"+qtd);

			return true;

		}catch(Exception e) {
			em.getTransaction().rollback();
			e.printStackTrace();

			return false;
		}

	}

	/**
	 * Counts signatures on the active remessa for the unit, exercicio and remessa; sistema 29
	 * reads the SICAPAP21 tables and any other value the SicapContabilEstado ones. The result is
	 * true at three or more, the same threshold zerarAssinaturas uses to refuse deletion.
	 */
	public boolean remessaFinalizada(String idUnidadeGestora, int exercicio, int remessa, int sistema) {

		String sql;
		Integer assinaturas=0;

		if(sistema == 29){
			
			sql = "SELECT  COUNT(idassinatura) AS cont " 
					+" FROM SICAPAP21.dbo.admassinatura a join "
					+"   SICAPAP21.dbo.inforemessa b on a.chave = b.chave "
					+" where  b.idunidadegestora  =  ?1 " 
					+"and b.exercicio = "+exercicio+" and    b.remessa = "+remessa+" and b.status = 1";
			assinaturas = (Integer) getEntityManager().createNativeQuery(sql).setParameter(1, idUnidadeGestora).getSingleResult();
			
			
		}else {
			sql = "SELECT  COUNT(idassinatura) AS cont " 
					+" FROM SicapContabilEstado.dbo.admassinatura a join "
					+"   SicapContabilEstado.dbo.inforemessa b on a.chave = b.chave "
					+" where  b.idunidadegestora  =  ?1 " 
					+"and b.exercicio = "+exercicio+" and    b.remessa = "+remessa+" and b.status = 1";
			assinaturas = (Integer) getEntityManager().createNativeQuery(sql).setParameter(1, idUnidadeGestora).getSingleResult();
		}
		return assinaturas>=3;
	}


	/**
	 * Native SQL text with named parameters :remessa, :exercicio and :ug; the common table
	 * expression selects more columns than the outer query returns, which keeps only the date
	 * formatted with SQL Server style 103 (dd/mm/yyyy), the unit id and the unit name.
	 */
	public static String getQueryExtratoRemessa() {
		return "with inf as (" +
				"select convert(varchar, data, 103) as dataRemessa," +
				"idUnidadeGestora," +
				"nomeUnidade," +
				"relatoria," +
				"opcao," +
				"remessa," +
				"status             " +
				"from InfoRemessa i             " +
				"where i.remessa = :remessa and i.exercicio = :exercicio and i.idUnidadeGestora = :ug" +
				")" +

				"select dataRemessa as dataRemessa, " +
				"      idUnidadeGestora            as idUnidadeGestora, " +
				"      nomeUnidade                 as nomeUnidade" +
				" from inf   ";

	}

	/**
	 * Companion count for the extract query, with the same three named parameters.
	 */
	public static String getQueryCountExtratoRemessa() {
		return "with inf as (" +

				"select count(1) ct " +
				"                     " +
				"from  InfoRemessa i " +
				" where i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug " +
				") " +

				"select ct from inf  ";

	}

}
