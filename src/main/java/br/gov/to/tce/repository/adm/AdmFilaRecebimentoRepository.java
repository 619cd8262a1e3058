/*
 * Hands out entries of a reception queue one at a time and records their results, using JPA plus a
 * few raw JDBC queries. Both buscar methods pick the earliest-sent pending entry (status 0), but
 * only while no entry holds the lock status. They then switch to the newest upload of the same
 * unit, exercise and remessa, mark older duplicates as too old and set the lock on the chosen
 * entry. When nothing is pending and a locked entry has been processing for over 60 minutes, the
 * lock is reset to pending instead. The processa overloads later reload the entry by id and write
 * its final status and processing date. save enqueues new pending entries.
 */
package br.gov.to.tce.repository.adm;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.castor.arquivo.CastorController;
import br.gov.to.tce.castor.arquivo.ObjetoCastor;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.adm.AdmAutenticacao;
import br.gov.to.tce.model.adm.AdmFilaRecebimento;
import br.gov.to.tce.repository.Repository;
import br.gov.to.tce.util.Date;
import br.gov.to.tce.util.Envio;

import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class AdmFilaRecebimentoRepository extends Repository<AdmFilaRecebimento> {

	/**
	 * Builds its entity manager from a new SicapFactory; save relies on this to write through a
	 * separate entity manager.
	 */
	public AdmFilaRecebimentoRepository() {
		super(new SicapFactory().getEntityManager(), AdmFilaRecebimento.class);
	}

	public AdmFilaRecebimentoRepository(EntityManager entityManager) {
		super(entityManager, AdmFilaRecebimento.class);
	}

	/**
	 * The lookup runs in a transaction that the finally block commits whether the query succeeded
	 * or threw; getSingleResult throws when no row or more than one row has the key.
	 */
	public AdmAutenticacao getAdmAutenticacao(String chave) throws ApplicationException {
		em.getTransaction().begin();
		try {
			Query query = em.createQuery("Select a From AdmAutenticacao a Where a.chave = :chave ");
			query.setParameter("chave", chave);

			return (AdmAutenticacao) query.getSingleResult();
		} finally {
			if (em.getTransaction().isActive())
				em.getTransaction().commit();
		}

	}

	/**
	 * Queue step limited to exercise 2017 onward, with status 1 as the lock; returns the chosen
	 * entry already locked, or null when nothing is pending.
	 */
	public AdmFilaRecebimento buscar() throws Exception {
		AdmFilaRecebimento objeto = null;
		// The not exists clause empties the result while any entry from 2017 on has status 1, so a
		// new entry is handed out only when no lock is held.
		String hql = "Select e from AdmFilaRecebimento e where e.status = 0 and not exists (Select f from AdmFilaRecebimento f where f.status = 1 and f.exercicio >= 2017 )  and e.exercicio >= 2017 order by e.dataEnvio asc ";

		objeto = super.find(hql);

		if (objeto == null) {
			String hqlAtivo = "Select e from AdmFilaRecebimento e where e.status = 1 and e.exercicio >= 2017 ";
			AdmFilaRecebimento objetoAtivo = super.find(hqlAtivo);
			// A locked entry without dataProcessamento is never reset here.
			if (objetoAtivo != null && objetoAtivo.getDataProcessamento() != null) {
				// se a fila está parada há mais de 60 minutos, vai reiniciar
				Date dataFila = new Date(objetoAtivo.getDataProcessamento().getTime());
				Date agora = new Date();
				// Example: processing started 10:00 gives a limit of 11:00; at 11:01 the lock is
				// released, at 10:59 nothing changes.
				dataFila.addMinutes(60);

				if (agora.isBiggerThan(dataFila)) {
					// coloca novamente sem processamento e registra no log;
					// reinicia a transação
					if (em.getTransaction().isActive())
						em.getTransaction().rollback();

					Envio.salvarLogFila("logFila", " Fila reiniciada: fila - " + objetoAtivo.getId() + "; hora - "
							+ agora.toStringDateAndHour() + ".");
					// The rollback above is needed because begin on an already active transaction
					// throws IllegalStateException.
					em.getTransaction().begin();
					// Back to pending, so the next call can pick it again.
					objetoAtivo.setStatus(AdmFilaRecebimento.Status.SemProcessamento.getValor());
					objetoAtivo.setDataEnvio(Date.getSqlDate(objetoAtivo.getDataEnvio().getTime()));
					em.getTransaction().commit();

				}
			}

		} else {
			// se há mais de um envio da mesma remessa, considera o último por id e os
			// anteriores ficam como não processados por serem mais velhos

			String hqli = "Select e from AdmFilaRecebimento e where e.unidadeGestora.id = '"
					+ objeto.getAdmAutenticacao().getUnidadeGestora().getId() + "' and e.exercicio = "
					+ objeto.getExercicio() + " and e.remessa = " + objeto.getRemessa() + " order by e.id desc  ";

			// Switches to the highest id of the same unit, exercise and remessa, whatever its
			// status. Example: ids 10 and 14 for one remessa, 10 sent first; 14 is returned.
			AdmFilaRecebimento objetoTemp = super.find(hqli);
			if (objetoTemp != null) {
				objeto = objetoTemp;
			}

			em.getTransaction().begin();
			// Entities loaded here are managed, so the status changes below are written on commit.
			// Example: with ids 10, 12 and 14 below status 2, entries 10 and 12 are marked too old
			// and 14 is locked.
			List<AdmFilaRecebimento> lista = super.list(
					"Select e from AdmFilaRecebimento e where e.unidadeGestora.id = '"
							+ objeto.getAdmAutenticacao().getUnidadeGestora().getId() + "' and e.exercicio = "
							+ objeto.getExercicio() + " and e.remessa = " + objeto.getRemessa()
							+ " and e.status < 2 and e.id < " + objeto.getId() + " order by e.id");
			if ((lista != null) & (lista.size() > 0)) {
				for (AdmFilaRecebimento admFilaRecebimento : lista) {
					admFilaRecebimento.setStatus(AdmFilaRecebimento.Status.NaoProcessadoPorSerMaisVelha.getValor());
				}

			}

			// Status 1 is the lock value the queries above test for.
			objeto.setStatus(1);
			em.getTransaction().commit();

		}
		return objeto;
	}

	/**
	 * A null hash, when no single hash is found, yields null.
	 */
	public String getArquivo(String idUnidadeGestora, int exercicio, int remessa) {
		return getArquivo(getHashCastor(idUnidadeGestora, exercicio, remessa));
	}

	/**
	 * Loads the stored object by hash and returns its bytes Base64-encoded; null hash or any load
	 * failure returns null after printing the stack trace.
	 */
	public String getArquivo(String hash) {
		if (hash != null) {
			CastorController castor = new CastorController();
			try {
				ObjetoCastor objetoCastor = castor.carregar(hash);
				return Base64.getEncoder().encodeToString(objetoCastor.getBytes());

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return null;
	}

	/**
	 * Same queue step with a caller-given lock status and no exercise filter.
	 */
	public AdmFilaRecebimento buscar(int numeroLock) throws Exception {
		AdmFilaRecebimento objeto = null;
		// numeroLock is both the blocking status and the status given to the chosen entry, so
		// callers using different lock numbers do not block each other.
		String hql = "Select e from AdmFilaRecebimento e where  e.status = 0 and  not exists (Select f from AdmFilaRecebimento f where f.status = "
				+ numeroLock + ")  order by e.dataEnvio asc ";

		// Reinsertion mode picks status 81 entries flagged for reprocessing, only for units with
		// no entry above status 20 other than 81, ordered by exercise and remessa.
		if (SicapFactory.isModoReInsercao()) {
			hql = "Select e from AdmFilaRecebimento e where  e.status = 81 and e.reprocessamento = 1 "
					+ "\tand not exists ("
					+ "\t\t\t\t\tSelect f from AdmFilaRecebimento f "
					+ "\t\t\t\t\twhere f.status > 20 and f.status <> 81 and f.admAutenticacao.unidadeGestora.id = e.admAutenticacao.unidadeGestora.id)"
					+ "order by e.exercicio,  e.remessa asc ";
		}

		objeto = super.find(hql);

		if (objeto == null) {
			String hqlAtivo = "Select e from AdmFilaRecebimento e where e.status = " + numeroLock;
			AdmFilaRecebimento objetoAtivo = super.find(hqlAtivo);
			if (objetoAtivo != null && objetoAtivo.getDataProcessamento() != null) {
				// se a fila está parada há mais de 60 minutos, vai reiniciar
				Date dataFila = new Date(objetoAtivo.getDataProcessamento().getTime());
				Date agora = new Date();
				dataFila.addMinutes(60);

				if (agora.isBiggerThan(dataFila)) {
					// coloca novamente sem processamento e registra no log;
					// reinicia a transação
					if (em.getTransaction().isActive())
						em.getTransaction().rollback();

					Envio.salvarLogFila("logFila", " Fila reiniciada: fila - " + objetoAtivo.getId() + "; hora - "
							+ agora.toStringDateAndHour() + ". LockNum:" + numeroLock);
					em.getTransaction().begin();
					// Unlike buscar(), dataEnvio is left as it is when resetting.
					objetoAtivo.setStatus(AdmFilaRecebimento.Status.SemProcessamento.getValor());
					em.getTransaction().commit();

				}
			}

		} else {
			// se há mais de um envio da mesma remessa, considera o último por id e os
			// anteriores ficam como não processados por serem mais velhos

			String hqli = "Select e from AdmFilaRecebimento e where e.status = 0 and e.admAutenticacao.unidadeGestora.id = '"
					+ objeto.getAdmAutenticacao().getUnidadeGestora().getId() + "' and e.exercicio = "
					+ objeto.getExercicio() + " and e.remessa = " + objeto.getRemessa() + " order by e.id desc  ";

			// The newest-upload query only matches status 0, so in reinsertion mode (status 81
			// entries) it is skipped and the picked entry is kept.
			if (!SicapFactory.isModoReInsercao()) {
				AdmFilaRecebimento objetoTemp = super.find(hqli);
				if (objetoTemp != null) {
					objeto = objetoTemp;
				}
			}

			em.getTransaction().begin();
			List<AdmFilaRecebimento> lista = super.list(
					"Select e from AdmFilaRecebimento e where e.admAutenticacao.unidadeGestora.id = '"
							+ objeto.getAdmAutenticacao().getUnidadeGestora().getId() + "' and e.exercicio = "
							+ objeto.getExercicio() + " and e.remessa = " + objeto.getRemessa()
							+ " and e.status < 2 and e.id < " + objeto.getId() + " order by e.id");
			if ((lista != null) & (lista.size() > 0)) {
				for (AdmFilaRecebimento admFilaRecebimento : lista) {
					admFilaRecebimento.setStatus(AdmFilaRecebimento.Status.NaoProcessadoPorSerMaisVelha.getValor());
				}

			}

			// The entry keeps this lock until processa or anulaProcessamento changes its status,
			// or the 60-minute reset returns it to pending.
			objeto.setStatus(numeroLock);
			em.getTransaction().commit();

		}
		return objeto;
	}

	/**
	 * Returns queue entry ids of remessas above zero from units matched by name or main-unit flag
	 * whose key has no publication row.
	 */
	public static List<Integer> inserirRREO() throws ApplicationException, SQLException {
		List<Integer> lista = new ArrayList<Integer>();

		String sql = "select idfilarecebimento from inforemessa where idUnidadeGestora in (select codunidadegestora from cadun..vwunidadegestora   " + "where nome like '%prefeitura%' "
				+ "or EhUnidadeFilhaPrincipal = 1 or nome like '%camara muni%' ) and chave not in (select chave from publicacao )" + "and remessa > 0";

		Connection conexao = SicapFactory.getConnection();
		Statement statement = conexao.createStatement();
		ResultSet rs = statement.executeQuery(sql);

		while (rs.next()) {
			lista.add(rs.getInt("idfilarecebimento"));
		}

		return lista;

	}

	/**
	 * Returns distinct unit ids with status 79 entries for exercise 2020 and remessa above 1,
	 * excluding one fixed unit id.
	 */
	public static List<String> getZerarRemessasReprocessamento() throws ApplicationException, SQLException {
		List<String> lista = new ArrayList<String>();

		String sql = "\n" + "SELECT distinct iDUNIDADEGESTORA \n" + "FROM [SicapContabilEstado].[dbo].[admfilarecebimento] a join \t"
				+ "[SicapContabilEstado].dbo.InfoRemessa b on a.id = b.idFilaRecebimento " + " join \n" + "\t[SicapContabilEstado].dbo.orgao o on o.chave = b.chave " + " where "
				+ " a.exercicio = 2020 and a.REMESSA > 1 and a.status = 79 and  " + "\tiDUNIDADEGESTORA <> \'03173154000173\'";

		Connection conexao = SicapFactory.getConnection();
		Statement statement = conexao.createStatement();
		ResultSet rs = statement.executeQuery(sql);

		while (rs.next()) {
			lista.add(rs.getString("idunidadegestora"));
		}

		return lista;

	}

	/**
	 * Most recently sent entry with the same unit, exercise and remessa as the given one, whatever
	 * its status.
	 */
	public AdmFilaRecebimento buscarUltimaFila(AdmFilaRecebimento entity) throws Exception {

		return super.find("select o from AdmFilaRecebimento o where o.unidadeGestora.id = \'"
				+ entity.getAdmAutenticacao().getUnidadeGestora().getId() + "\' and  o.exercicio = " + entity.getExercicio() + " and o.remessa = " + entity.getRemessa()
				+ " order by o.dataEnvio desc");

	}

	/**
	 * Most recently sent pending entry.
	 */
	public AdmFilaRecebimento buscarUltimaFila() throws Exception {

		return super.find("select o from AdmFilaRecebimento o where o.status = 0 order by o.dataEnvio desc");

	}

	/**
	 * Reloads by id so changes apply to a managed instance, marks it Processado and commits; a
	 * null entry is returned as null.
	 */
	public AdmFilaRecebimento processa(AdmFilaRecebimento objeto, InfoRemessa infoRemessa) throws ApplicationException {

		java.sql.Date dataSQL = new java.sql.Date(new java.util.Date().getTime());

		if (objeto != null) {
			objeto = super.find(objeto.getId());

			em.getTransaction().begin();
			objeto.setStatus(AdmFilaRecebimento.Status.Processado.getValor());
			objeto.setDataEnvio(Date.getSqlDate(objeto.getDataEnvio().getTime()));

			// A reprocessed entry that already has a processing date keeps it; any other entry
			// gets today's date.
			if (objeto.getDataProcessamento() == null || !objeto.isReprocessamento())
				objeto.setDataProcessamento(dataSQL);

			em.getTransaction().commit();

		}
		return objeto;
	}

	/**
	 * Sets the given status and clears erroStatus, with the same processing-date rule.
	 */
	public AdmFilaRecebimento processa(AdmFilaRecebimento objeto, int status) throws ApplicationException {

		java.sql.Date dataSQL = new java.sql.Date(new java.util.Date().getTime());

		if (objeto != null) {
			objeto = super.find(objeto.getId());

			em.getTransaction().begin();
			objeto.setStatus(status);
			objeto.setErroStatus("");
			objeto.setDataEnvio(Date.getSqlDate(objeto.getDataEnvio().getTime()));

			if (objeto.getDataProcessamento() == null || !objeto.isReprocessamento())
				objeto.setDataProcessamento(dataSQL);

			em.merge(objeto);
			em.getTransaction().commit();

		}
		return objeto;
	}

	/**
	 * Like the two-argument processa, but stores the given error text.
	 */
	public AdmFilaRecebimento processa(AdmFilaRecebimento objeto, int status, String erroStatus) throws ApplicationException {

		java.sql.Date dataSQL = new java.sql.Date(new java.util.Date().getTime());

		if (objeto != null) {
			objeto = super.find(objeto.getId());

			em.getTransaction().begin();
			objeto.setStatus(status);
			objeto.setDataEnvio(Date.getSqlDate(objeto.getDataEnvio().getTime()));
			objeto.setErroStatus(erroStatus);

			if (objeto.getDataProcessamento() == null || !objeto.isReprocessamento())
				objeto.setDataProcessamento(dataSQL);

			em.merge(objeto);
			em.getTransaction().commit();

		}
		return objeto;
	}

	/**
	 * Marks the entry ErroFilaProcessamento; a failure is added to listaErros instead of being
	 * thrown.
	 */
	public void cancelarPorErro(AdmFilaRecebimento resultado) {
		try {
			processa(resultado, AdmFilaRecebimento.Status.ErroFilaProcessamento.getValor());
		} catch (ApplicationException e) {
			// The message source is the entity class simple name with "Controller" removed.
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Controller", ""), Mensagem.ERRO, e.getMessage()));
		}

	}

	/**
	 * Works through a new repository and entity manager, not this one; the authentication is
	 * reloaded there so the new pending entry refers to an instance managed by that entity
	 * manager. Any failure becomes ApplicationException.
	 */
	public void save(String nomeArquivo, AdmAutenticacao admAutenticacao, String hashCastor) throws ApplicationException {
		try {
			AdmFilaRecebimentoRepository repo = new AdmFilaRecebimentoRepository();
			AdmFilaRecebimento a = new AdmFilaRecebimento();
			admAutenticacao = new AdmAutenticacaoRepository(repo.getEntityManager()).find(admAutenticacao.getId());

			a.setArquivo(nomeArquivo);
			a.setDataEnvio(new java.util.Date());
			a.setErroStatus("");
			a.setExercicio(admAutenticacao.getExercicio());
			a.setHashCastor(hashCastor);
			a.setRemessa(admAutenticacao.getRemessa());
			a.setStatus(AdmFilaRecebimento.Status.SemProcessamento.getValor());
			a.setAdmAutenticacao(admAutenticacao);

			repo.getEntityManager().getTransaction().begin();
			repo.getEntityManager().merge(a);
			repo.getEntityManager().getTransaction().commit();

		} catch (Exception e) {
			e.printStackTrace();
			throw new ApplicationException("Erro ao Salvar no Banco");
		}

	}

	/**
	 * Exercise and remessa are concatenated while the unit id is bound; distinct collapses
	 * repeated equal hashes, and zero or several different hashes make getSingleResult throw,
	 * giving null.
	 */
	public String getHashCastor(String idUnidadeGestora, int exercicio, int remessa) {

		Query query = getEntityManager()
				.createNativeQuery("SELECT distinct f.hashcastor FROM   InfoRemessa i,   AdmFilaRecebimento f WHERE   i.IDFILARECEBIMENTO = f.ID AND   i.IDUNIDADEGESTORA = ?1"
						+ " AND   i.EXERCICIO = " + exercicio + "  AND   i.REMESSA = " + remessa);
		query.setParameter(1, idUnidadeGestora);

		try {
			return (String) query.getSingleResult();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void main(String[] args) {

		AdmFilaRecebimentoRepository repo = new AdmFilaRecebimentoRepository();

		System.out.println(repo.getHashCastor("25053083000108", 2019, 1));

	}

	/**
	 * Returns the entry to pending with a fixed error text, using the processa processing-date
	 * rule.
	 */
	public AdmFilaRecebimento anulaProcessamento(AdmFilaRecebimento objeto) {
		java.sql.Date dataSQL = new java.sql.Date(new java.util.Date().getTime());

		if (objeto != null) {
			objeto = super.find(objeto.getId());

			em.getTransaction().begin();
			objeto.setStatus(AdmFilaRecebimento.Status.SemProcessamento.getValor());
			objeto.setDataEnvio(Date.getSqlDate(objeto.getDataEnvio().getTime()));
			objeto.setErroStatus("problema não mapeado");

			if (objeto.getDataProcessamento() == null || !objeto.isReprocessamento())
				objeto.setDataProcessamento(dataSQL);

			em.merge(objeto);
			em.getTransaction().commit();

		}
		return objeto;
	}

}
