/*
 * Seeds the database through native SQL and runs rule SER2 against the local portal, which answers
 * with the CPFs of this unit's servers that no origin unit has sent as retired; the rule must
 * raise a single error naming exactly those CPFs.
 */
package br.gov.to.tce.validation.ap.pessoal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.service.PortalLocal;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;

class ServidorValidationTest {

	/**
	 * Binds the values to positional parameters ?1, ?2 and so on in order and runs the statement
	 * as an update; the caller owns the transaction.
	 */
	static void sql(EntityManager em, String sql, Object... valores) {
		javax.persistence.Query query = em.createNativeQuery(sql);
		for (int i = 0; i < valores.length; i++) {
			query.setParameter(i + 1, valores[i]);
		}
		query.executeUpdate();
	}

	@Test
	void ser2ApontaOsCpfsQueOPortalLista() throws Exception {
		PortalLocal.iniciar();
		SicapFactory.setSistema(SicapFactory.Sistema.SicapAp);
		SicapFactory.modo(SicapFactory.ModoAplicacao.ANALISADORAP);
		SicapFactory.resetarBanco();
		EntityManager em = new SicapFactory().getEntityManager();
		em.getTransaction().begin();
		// Unit 12345678000199 is stored as cnpjRpps of unit 99887766000155, and all three servers
		// share chave k1 with the InfoRemessa row.
		sql(em, "insert into InfoRemessa (chave, idUnidadeGestora, exercicio, remessa) values (?1, ?2, 2021, 3)", "k1", "12345678000199");
		sql(em, "insert into UnidadeGestoraRpps (cnpjUnidadeGestora, cnpjRpps) values (?1, ?2)", "99887766000155", "12345678000199");
		for (String cpf : new String[] {"11111111111", "33333333333", "44444444444"}) {
			sql(em, "insert into Servidor (chave, cpfServidor) values (?1, ?2)", "k1", cpf);
		}
		em.getTransaction().commit();

		// aposentados/12345678000199.txt lists 11111111111 and 22222222222 as sent by the origin units
		RemessaAP remessa = new RemessaAP(new InfoRemessa("12345678000199", 2021, 3));
		remessa.mensagem = Mensagem.ERRO;
		new ServidorValidation().RegraSER2_v1(remessa);
		assertEquals(1, remessa.getErros().size());
		String erro = remessa.getErros().get(0).getConteudo();
		// 11111111111 is listed in aposentados and the other two are not, so only 33333333333 and
		// 44444444444 may appear, both in the one SER2 message.
		assertTrue(erro.contains("SER2 - ") && erro.contains("cpfServidor: 33333333333;") && erro.contains("cpfServidor: 44444444444;")
				&& !erro.contains("11111111111"), erro);
	}
}
