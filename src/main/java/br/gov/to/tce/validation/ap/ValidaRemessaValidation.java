/*
 * Runs the AP remessa's record rules. validate skips the run in import mode or when
 * RemessaAP.validarDados is off. Otherwise it reports progress and hands the list from getRegras,
 * together with the remessa and RemessaAP.class, to the inherited executarRegras.
 */
package br.gov.to.tce.validation.ap;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.adm.AdmRegra;
import br.gov.to.tce.validation.ap.folha.DemonstrativoPrevidenciarioValidation;
import br.gov.to.tce.validation.ap.folha.FolhaPagamentoValidation;
import br.gov.to.tce.validation.ap.folha.RecolhimentoPrevidenciarioValidation;
import br.gov.to.tce.validation.ap.pessoal.AdmissaoValidation;
import br.gov.to.tce.validation.ap.pessoal.AposentadoriaValidation;
import br.gov.to.tce.validation.ap.pessoal.PensionistaValidation;
import br.gov.to.tce.validation.ap.pessoal.ServidorValidation;
import br.gov.to.tce.validation.ap.relacional.FolhaItemValidation;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the AP remessa rules, as the Contábil ValidaRemessaValidation runs its own list; setAndamento and
 * mensagemCompletarTamanho are inherited from it.
 */
public class ValidaRemessaValidation extends br.gov.to.tce.validation.ValidaRemessaValidation {

	public static void validate(RemessaAP objeto) {
		// Both checks read static state, so that state must be set before validate is called.
		if (SicapFactory.isModoImport() || !RemessaAP.validarDados) {
			return;
		}
		setAndamento("Verificando RemessaAP...........");

		executarRegras(objeto, getRegras(), RemessaAP.class);
	}

	/**
	 * Every AP rule runs from 2019 on, for remessas up to 13, and is impeditiva (ERRO) from its start.
	 */
	protected static List<AdmRegra> getRegras() {
		// A new list is built on every call; rules are added class by class, and the order of the
		// calls here is the order of the list.
		List<AdmRegra> list = new ArrayList<>();
		regras(list, DemonstrativoPrevidenciarioValidation.class, "RegraDP01_v1", "RegraDP02_v1", "RegraDP03_v1",
				"RegraDP04_v2", "RegraDP05_v1", "RegraDP06_v1", "RegraDP07_v1", "RegraDP08_v1", "RegraDP09_v1",
				"RegraDP10_v1", "RegraDP11_v1", "RegraDP12_v1", "RegraDP13_v1");
		regras(list, RecolhimentoPrevidenciarioValidation.class, "RegraRecPrev1_v1", "RegraRecPrev01_v1",
				"RegraRecPrev02_v1", "RegraRecPrev03_v1");
		regras(list, FolhaPagamentoValidation.class, "RegraFolhaListaPrevidencia_v1", "RegraFolha1_v1", "RegraFP01_v1",
				"RegraFP02_v1", "Regra_jornadaSemanal", "Regra_competencia", "Regra_folhaItem9023",
				"Regra_regimePrevidenciario", "Regra03_v1", "Regra04_v1", "Regra05_v1");
		regras(list, FolhaItemValidation.class, "RegraIFP01_v1");
		regras(list, ServidorValidation.class, "RegraSER1_v1", "RegraSER2_v1", "RegraSER3_v1");
		regras(list, AposentadoriaValidation.class, "RegraAP01_v1");
		regras(list, PensionistaValidation.class, "RegraPE01_v1");
		regras(list, AdmissaoValidation.class, "RegraAdmissao1_v1");
		return list;
	}

	/**
	 * Turns each method name into one AdmRegra of the given class, all with the same period
	 * arguments. The names are plain strings, so the compiler does not check them against the
	 * class.
	 */
	private static void regras(List<AdmRegra> list, Class<?> classe, String... metodos) {
		for (String metodo : metodos) {
			// The arguments follow the order of the rule built in RemessaContabilTest, where the
			// eighth and ninth numbers set the exercício and remessa from which the rule is
			// impeditiva; here both are 2019 and 1.
			list.add(new AdmRegra(new BigInteger("1"), classe.getName(), metodo, "", 2019, 1, 13, 2019, 1, null, null));
		}
	}
}
