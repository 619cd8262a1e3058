/*
 * Generic JPA access for one entity type T, plus loading and writing that type's XML file for a
 * remessa. lerXML parses the file and stamps each record with the InfoRemessa. gravar then
 * resolves each record's relations in relacionar and stores it through save, which validates and
 * merges. Problems go to listaErros instead of being thrown, so one bad record doesn't stop the
 * file. SicapFactory's transaction mode decides who commits: save per record for PORREGISTRO,
 * gravar per file for PORLOTE, otherwise the caller.
 */
package br.gov.to.tce.repository;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.application.SicapRemessa;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.util.Envio;
import br.gov.to.tce.util.JayReflection;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.Entity;
import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;
import javax.swing.JProgressBar;

import javafx.application.Platform;
import javafx.scene.control.Label;

import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * Base of every repository: queries on T, and the loading of T's XML file of a remessa. A file is
 * an XStream list, <list><ato>...</ato></list>, or a single object such as <inforemessa>.
 */
public class Repository<T> {

	public static boolean semUgRelacional = false;
	public static boolean semRemessaRelacional = false;
	/**
	 * Shared by every repository in the process and read only by getPKGRemessa; it stays null, so
	 * SicapRemessa is used, until setRemessaContabil is called.
	 */
	private static RemessaContabil remessaContabil;

	protected EntityManager em;
	// Read by RemessaAP/RemessaContabil after each file.
	protected List<Mensagem> listaErros = new ArrayList<>();
	/**
	 * Stays null unless a subclass assigns it, in which case progresso skips the bar.
	 */
	protected JProgressBar jProgressBar;
	private final Class<T> clazz;
	/**
	 * Starts as a fresh T built by the constructor and is then overwritten by save with the record
	 * being stored.
	 */
	private T entity;

	public Repository(EntityManager em, Class<T> clazz) {
		this(false, clazz);
		this.em = em;
	}

	public Repository(boolean noEntityManager, Class<T> clazz) {
		this.clazz = clazz;
		try {
			// T needs an accessible no-argument constructor; without one, IllegalStateException is
			// thrown and no repository is built.
			this.entity = clazz.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Class whose statics (getInfoRemessa, isValidarDados, setAvisos...) describe the running
	 * remessa: the registered contábil one, else SicapRemessa itself.
	 */
	public static String getPKGRemessa() {
		return (remessaContabil != null ? remessaContabil.getClass() : SicapRemessa.class).getName();
	}

	public static void setRemessaContabil(RemessaContabil remessa) {
		remessaContabil = remessa;
	}

	public EntityManager getEntityManager() {
		return em;
	}

	public T getEntity() {
		return entity;
	}

	public void setEntity(T entity) {
		this.entity = entity;
	}

	// First row or null.
	public T find(String jpql) {
		List<T> lista = em.createQuery(jpql).setMaxResults(1).getResultList();
		return lista.isEmpty() ? null : lista.get(0);
	}

	public T find(Object id) {
		return em.find(clazz, id);
	}

	/**
	 * A JPQL query, or a bare value of T's first SicapKey key.
	 */
	public T buscar(String consulta) {
		// Any text starting with select, ignoring case and leading blanks, runs as JPQL; anything
		// else is taken as a key value.
		if (consulta.trim().toLowerCase().startsWith("select")) {
			return find(consulta);
		}
		// T must carry SicapKey. For keys "fonteRecurso.idFonteRecurso" the query filters on
		// o.fonteRecurso.idFonteRecurso, and the value is always bound as a String.
		String chave = clazz.getAnnotation(SicapKey.class).keys().split(",")[0].trim();
		List<T> lista = em.createQuery("select o from " + clazz.getSimpleName() + " o where o." + chave + " = :valor", clazz)
				.setParameter("valor", consulta).setMaxResults(1).getResultList();
		return lista.isEmpty() ? null : lista.get(0);
	}

	public List<T> list() {
		return list("select o from " + clazz.getSimpleName() + " o");
	}

	public List<T> list(String jpql) {
		return em.createQuery(jpql).getResultList();
	}

	public List<T> list(String jpql, int max) {
		return em.createQuery(jpql).setMaxResults(max).getResultList();
	}

	public List<Object[]> listObject(String sql) throws ApplicationException {
		try {
			return em.createNativeQuery(sql).getResultList();
		} catch (PersistenceException e) {
			throw new ApplicationException(e.getMessage());
		}
	}

	public List<T> listNative(String sql) {
		return em.createNativeQuery(sql, clazz).getResultList();
	}

	// First row (or value) or null.
	public Object findNative(String sql) {
		List<?> lista = em.createNativeQuery(sql).setMaxResults(1).getResultList();
		return lista.isEmpty() ? null : lista.get(0);
	}

	// The query is a single max(...): true when it found a value.
	public boolean existe(String jpql) {
		// An aggregate like max returns one row holding null when nothing matches; a query that
		// can yield zero or several rows makes getSingleResult throw.
		return em.createQuery(jpql).getSingleResult() != null;
	}

	/**
	 * Validates (outside import mode, when the remessa asks for it) and merges. PORREGISTRO commits
	 * each record; in the other modes the caller's transaction holds it.
	 */
	public T save(T t) throws ValidationException, ApplicationException {
		// Set before validating, so entity holds the record even when validation rejects it.
		setEntity(t);
		if (!SicapFactory.isModoImport() && SicapRemessa.isValidarDados()) {
			Validation<T> validador = getValidator(t);
			validador.validate(t);
			// Most validators only list their messages: an ERRO among them keeps the record out.
			if (Mensagem.possuiErros(validador.getListMessages())) {
				throw new ValidationException(validador.getListMessages());
			}
			// Only the non-blocking messages of accepted records reach listaErros here; rejected
			// ones travel in the exception.
			listaErros.addAll(validador.getListMessages());
		}
		// With PORREGISTRO one transaction per record is opened here; other modes merge inside
		// whatever transaction is already open.
		boolean porRegistro = SicapFactory.getModoTransaction() == SicapFactory.ModoTransaction.PORREGISTRO;
		try {
			if (porRegistro) {
				em.getTransaction().begin();
			}
			// merge returns the managed instance, which replaces t, so the caller gets the stored
			// one.
			t = em.merge(t);
			if (porRegistro) {
				em.getTransaction().commit();
			}
		} catch (RuntimeException e) {
			// Only a transaction opened here is rolled back; the failure reaches the caller as an
			// ApplicationException carrying the message.
			if (porRegistro && em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			throw new ApplicationException(e.getMessage());
		}
		setEntity(t);
		return t;
	}

	public void remove(T t) {
		boolean transacao = !em.getTransaction().isActive();
		if (transacao) {
			em.getTransaction().begin();
		}
		// em.remove accepts only managed instances, so a detached t is merged first.
		em.remove(em.contains(t) ? t : em.merge(t));
		if (transacao) {
			em.getTransaction().commit();
		}
	}

	// <model package → validation package>.<Name>Validation
	protected Validation<T> getValidator(T t) throws ApplicationException {
		// For example, br.gov.to.tce.model.contestado.relacional.Credor gives
		// br.gov.to.tce.validation.contestado.relacional.CredorValidation.
		String nome = t.getClass().getName().replace("model", "validation") + "Validation";
		try {
			return (Validation<T>) Class.forName(nome).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ApplicationException("Validação não encontrada: " + nome);
		}
	}

	public List<T> lerXML(String caminho, InfoRemessa remessa, HashMap relacionais, Object validation) {
		return lerXML(caminho, remessa, relacionais, validation, true);
	}

	/**
	 * Reads caminho/Name.xml (a missing file gives an empty list) and ties each record to the
	 * remessa; with persist it also stores them (see incluir).
	 */
	public List<T> lerXML(String caminho, InfoRemessa remessa, HashMap relacionais, Object validation, boolean persist) {
		String nome = nomeArquivo();
		// With T Credor, caminho rem01 gives the file rem01/Credor.xml.
		File arquivo = new File(caminho, nome + ".xml");
		List<T> lista = new ArrayList<>();
		// A missing file is not an error: no message is added and nothing is stored.
		if (!arquivo.exists()) {
			return lista;
		}
		try {
			Object lido = xstream(nome).fromXML(arquivo);
			// XStream returns a List for a <list> root and the bare object otherwise; both end up
			// in one mutable ArrayList that gravar updates in place.
			lista.addAll(lido instanceof List ? (List<T>) lido : Arrays.asList((T) lido));
		} catch (XStreamException e) {
			// A parse failure leaves one ERRO for the whole file and returns the empty list, so
			// none of its records is stored.
			listaErros.add(new Mensagem(nome, Mensagem.Tipo.ERRO, "Erro ao ler o arquivo " + nome + ".xml: "
					+ (e.getCause() != null ? e.getCause() + " " : "") + e.getMessage()));
			return lista;
		}
		for (T t : lista) {
			// gravar reads this chave back to decide whether to look up relations; with a null
			// remessa none are looked up.
			if (remessa != null && t instanceof DefaultEntity) {
				((DefaultEntity<?>) t).setChave(remessa);
			}
		}
		return persist ? gravar(lista, relacionais, validation, nome) : lista;
	}

	/**
	 * Resolves the relations of each record, then saves it; PORLOTE stores the list in one
	 * transaction. Every error goes to listaErros. Returns the list with the stored instances.
	 */
	public List<T> incluir(List<T> lista, HashMap relacionais) {
		return gravar(lista, relacionais, null, nomeArquivo());
	}

	private List<T> gravar(List<T> lista, HashMap relacionais, Object validation, String nome) {
		// A batch transaction is opened only when none is active; if the caller already holds one,
		// committing stays the caller's job.
		boolean lote = SicapFactory.getModoTransaction() == SicapFactory.ModoTransaction.PORLOTE && !em.getTransaction().isActive();
		if (lote) {
			em.getTransaction().begin();
		}
		for (int i = 0; i < lista.size(); i++) {
			T t = lista.get(i);
			// Reported before saving and counted from 1: three records show 1 de 3, 2 de 3, 3 de
			// 3.
			progresso(validation, nome, i + 1, lista.size());
			try {
				InfoRemessa remessa = t instanceof DefaultEntity ? ((DefaultEntity<?>) t).getChave() : null;
				if (remessa != null) {
					relacionar(t, remessa, relacionais, nome);
				}
				T salvo = save(t);
				if (salvo != null) {
					lista.set(i, salvo);
				}
			} catch (ValidationException e) {
				// A rejected record's messages are merged into listaErros and the loop goes on;
				// the list keeps its parsed instance.
				Mensagem.reconstruirListaMensagens(listaErros, e.getListMessages());
			} catch (Exception e) {
				// Any other failure, such as a missing validator or a failed lookup, becomes one
				// ERRO naming the record's key.
				listaErros.add(new Mensagem(nome, Mensagem.Tipo.ERRO, "Erro ao gravar o registro" + chave(t) + " do arquivo " + nome + ".xml: " + e.getMessage()));
			}
		}
		if (lote) {
			try {
				// A failed commit is recorded as one ERRO for the file rather than thrown, and the
				// list is still returned.
				em.getTransaction().commit();
			} catch (RuntimeException e) {
				listaErros.add(new Mensagem(nome, Mensagem.Tipo.ERRO, "Erro ao gravar o arquivo " + nome + ".xml: " + e.getMessage()));
			}
		}
		return lista;
	}

	/**
	 * Fills each relation from the owner's transient key fields (the relation's own SicapKey, or
	 * the target's keys by their last name, as idOrgao for orgao), matched by position to the
	 * target's SicapKey. A non-empty relacionais map limits the lookup to the files it lists.
	 */
	private void relacionar(T t, InfoRemessa remessa, HashMap relacionais, String nome) throws Exception {
		for (Field relacao : relacoes()) {
			SicapKey alvo = relacao.getType().getAnnotation(SicapKey.class);
			String tabela = relacao.getType().getSimpleName();
			// With relacionais holding only "Credor", a relation to FonteRecurso is skipped unless
			// FonteRecurso's pack contains estatico. A null or empty map looks up every relation.
			if (relacionais != null && !relacionais.isEmpty() && !relacionais.containsKey(tabela) && !alvo.pack().contains("estatico")) {
				continue;
			}
			List<Object> valores = new ArrayList<>();
			for (String chave : chavesDono(relacao, alvo)) {
				// The field is searched up T's class hierarchy with access forced; if the owner
				// has no such field, it contributes null.
				Field campo = FieldUtils.getField(clazz, chave, true);
				valores.add(campo == null ? null : campo.get(t));
			}
			// When no key value is given for this relation, it is left as is and no error is
			// raised.
			if (valores.stream().allMatch(v -> v == null)) {
				continue;
			}
			// Values are joined in key order, with nulls as the text null, so values 12 and null
			// give "12,null".
			String ids = valores.stream().map(String::valueOf).collect(Collectors.joining(","));
			List<?> achados = em.createQuery(Envio.hqlObjetorelacional(tabela, alvo, ids, remessa.getIdUnidadeGestora(),
					remessa.getRemessa(), remessa.getExercicio())).setMaxResults(1).getResultList();
			if (achados.isEmpty()) {
				// A relation that isn't found only adds an ERRO message; the relation stays unset
				// and the record still goes on to save.
				listaErros.add(new Mensagem(nome, Mensagem.Tipo.ERRO, "Não foi encontrado(a) " + tabela + " com "
						+ Envio.descricaoRelacionais(alvo, ids).trim() + " informado no arquivo " + nome + ".xml" + chave(t)));
			} else {
				// When several rows match, the first returned is used.
				FieldUtils.writeField(relacao, t, achados.get(0), true);
			}
		}
	}

	// Owning relations (join column) of T to types that carry a SicapKey, the remessa excluded.
	private List<Field> relacoes() {
		// Includes inherited fields; InfoRemessa links are excluded because the remessa is
		// attached through setChave.
		return FieldUtils.getAllFieldsList(clazz).stream()
				.filter(f -> f.getType() != InfoRemessa.class && f.isAnnotationPresent(JoinColumn.class)
						&& f.getType().isAnnotationPresent(SicapKey.class))
				.collect(Collectors.toList());
	}

	private static List<String> chavesDono(Field relacao, SicapKey alvo) {
		SicapKey dono = relacao.getAnnotation(SicapKey.class);
		// The relation's own SicapKey wins over the target's. Each key keeps only its last
		// segment, so "fonteRecurso.idFonteRecurso, tipo" gives idFonteRecurso and tipo.
		return Arrays.stream((dono != null ? dono : alvo).keys().split(","))
				.map(c -> c.substring(c.lastIndexOf('.') + 1).trim()).collect(Collectors.toList());
	}

	private static String chave(Object t) {
		try {
			return JayReflection.getKey(t);
		} catch (Exception e) {
			return "";
		}
	}

	// T's name, or the file being read when it is a variant of it (EmpenhoResto for Empenho).
	private String nomeArquivo() {
		String atual = SicapRemessa.arquivoAtual;
		// The suffix needs at least one word character: with T Empenho, an arquivoAtual of Empenho
		// or of an unrelated file like Credor both yield Empenho.
		return atual != null && atual.matches(clazz.getSimpleName() + "\\w+") ? atual : clazz.getSimpleName();
	}

	private XStream xstream(String nome) {
		XStream xstream = new XStream(new DomDriver());
		xstream.allowTypesByWildcard(new String[] { "br.gov.to.tce.**" });
		// Elements with no matching field are skipped instead of failing the whole file.
		xstream.ignoreUnknownElements();
		xstream.processAnnotations(clazz);
		xstream.alias(nome.toLowerCase(), clazz);
		// Both names map to T: when reading EmpenhoResto.xml for Empenho, both <empenhoresto> and
		// <empenho> elements are accepted.
		xstream.alias(clazz.getSimpleName().toLowerCase(), clazz);
		return xstream;
	}

	private void progresso(Object validation, String nome, int atual, int total) {
		if (jProgressBar != null && !SicapFactory.isModoImport()) {
			jProgressBar.setMaximum(total);
			jProgressBar.setValue(atual);
		}
		if (validation instanceof Label) {
			// JavaFX controls may only change on the FX application thread, so the update is
			// queued there.
			Platform.runLater(() -> ((Label) validation).setText(nome + ": " + atual + " de " + total));
		}
	}

	/**
	 * Deletes T's rows of the remessa with that chave and returns how many. A bulk delete bypasses
	 * the persistence context, so its own transaction ends with a clear: no deleted row stays
	 * managed (ids may come back on the next load).
	 */
	public int dropSchema(String chave) {
		// InfoRemessa holds the chave itself; every other entity reaches it through its
		// infoRemessa.
		String campo = clazz == InfoRemessa.class ? "o.chave" : "o.infoRemessa.chave";
		boolean transacao = !em.getTransaction().isActive();
		if (transacao) {
			em.getTransaction().begin();
		}
		int total;
		try {
			total = em.createQuery("delete from " + clazz.getSimpleName() + " o where " + campo + " = :chave")
					.setParameter("chave", chave).executeUpdate();
			if (transacao) {
				em.getTransaction().commit();
				em.clear();
			}
		} catch (RuntimeException e) {
			if (transacao && em.getTransaction().isActive()) {
				em.getTransaction().rollback();
			}
			throw e;
		}
		return total;
	}

	// Stored rows of the remessa's exercicio and remessa; of its unidade gestora when it has one.
	private List<T> daRemessa(InfoRemessa remessa) {
		// A null or empty unidade gestora drops that filter, returning the rows of every unit for
		// that exercicio and remessa.
		boolean todasUgs = remessa.getIdUnidadeGestora() == null || remessa.getIdUnidadeGestora().isEmpty();
		TypedQuery<T> query = em.createQuery("select o from " + clazz.getSimpleName() + " o where o.infoRemessa.exercicio = :exercicio"
				+ " and o.infoRemessa.remessa = :remessa" + (todasUgs ? "" : " and o.infoRemessa.idUnidadeGestora = :ug"), clazz)
				.setParameter("exercicio", remessa.getExercicio()).setParameter("remessa", remessa.getRemessa());
		return todasUgs ? query.getResultList() : query.setParameter("ug", remessa.getIdUnidadeGestora()).getResultList();
	}

	/**
	 * Writes the remessa's rows of T to dir/Name.xml as lerXML reads them, relation key fields
	 * filled from the related rows, and returns dir.
	 */
	public String doXml(InfoRemessa remessa, String dir) {
		List<T> lista = daRemessa(remessa);
		XStream xstream = xstream(clazz.getSimpleName());
		for (Field campo : FieldUtils.getAllFieldsList(clazz)) {
			// Ids, entity references and collections are left out, so the file holds only plain
			// values and the key fields written below.
			if (campo.isAnnotationPresent(Id.class) || campo.getType().isAnnotationPresent(Entity.class)
					|| Collection.class.isAssignableFrom(campo.getType())) {
				xstream.omitField(campo.getDeclaringClass(), campo.getName());
			}
		}
		try {
			for (T t : lista) {
				for (Field relacao : relacoes()) {
					Object relacionado = FieldUtils.readField(relacao, t, true);
					List<String> chaves = chavesDono(relacao, relacao.getType().getAnnotation(SicapKey.class));
					String[] alvo = relacao.getType().getAnnotation(SicapKey.class).keys().split(",");
					// The owner's i-th key field takes the related row's value for the target's
					// i-th key; for a relation orgao keyed by idOrgao, idOrgao receives the
					// related row's key. An unset relation writes nothing.
					for (int i = 0; relacionado != null && i < chaves.size(); i++) {
						Field campo = FieldUtils.getField(clazz, chaves.get(i), true);
						if (campo != null) {
							FieldUtils.writeField(campo, t, JayReflection.getObject(relacionado, alvo[i].trim()), true);
						}
					}
				}
			}
			// Wrapped in a new ArrayList so the root is always a <list>, as lerXML expects; an
			// existing file is overwritten, encoded in UTF-8.
			Files.write(new File(dir, clazz.getSimpleName() + ".xml").toPath(), xstream.toXML(new ArrayList<>(lista)).getBytes(StandardCharsets.UTF_8));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return dir;
	}

	/**
	 * Key values (T's SicapKey) that more than one stored row of the remessa shares.
	 */
	public List<String> getDuplicatedKey(InfoRemessa remessa) {
		// Each row is grouped under a text like "idCredor = 123", or "a = 1, b = 2" for two keys;
		// a text counted two or more times is returned.
		String[] chaves = clazz.getAnnotation(SicapKey.class).keys().split(",");
		Map<String, Long> contagem = daRemessa(remessa).stream().collect(Collectors.groupingBy(
				t -> Arrays.stream(chaves).map(c -> c.trim() + " = " + JayReflection.getObject(t, c.trim())).collect(Collectors.joining(", ")),
				Collectors.counting()));
		return contagem.entrySet().stream().filter(e -> e.getValue() > 1).map(Map.Entry::getKey).collect(Collectors.toList());
	}
}
