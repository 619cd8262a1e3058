/*
 * Gives native SQL for listing and counting the pension beneficiaries (Pensionista) of one
 * submission, plus a check that runs directly through this repository's EntityManager. The check
 * takes a RemessaAP, reads its remessa chave, and reports beneficiaries whose origin managing-unit
 * CNPJ has no entry in UnidadeGestoraRpps. The two static strings need the caller to bind remessa,
 * exercicio and ug.
 */
package br.gov.to.tce.repository.ap.pessoal;

import br.gov.to.tce.application.RemessaAP;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.pessoal.Pensionista;
import br.gov.to.tce.repository.Repository;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

public class PensionistaRepository extends Repository<Pensionista> {
	public PensionistaRepository() {
		super(new SicapFactory().getEntityManager(),Pensionista.class);
	}
	public PensionistaRepository(EntityManager entityManager) {
		super(entityManager,Pensionista.class);
	}
	/**
	 * Returns pairs of cpfServidor and CnpjUnidadeGestoraOrigem, one for each Pensionista row with
	 * the given chave whose CNPJ matches no UnidadeGestoraRpps.cnpjUnidadeGestora. An empty list
	 * means every origin was found. A null origin CNPJ never satisfies the equality, so NOT EXISTS
	 * holds and such a row is returned too.
	 */
	public List<Object[]> verificaUnidadeGestoraOrigemPensionista(RemessaAP objeto)
	{
		Query query = getEntityManager().createNativeQuery
				(
				" select a.cpfServidor, a.CnpjUnidadeGestoraOrigem from Pensionista "
				+ " a  where not exists(select 1 from UnidadeGestoraRpps "
				+ " b where b.cnpjUnidadeGestora= a.cnpjUnidadeGestoraOrigem    )   and "
				+ "   a.chave  = ?1"
				);
		// The positional parameter ?1 is filled from objeto.getRemessa().getChave(), so objeto and
		// its remessa must both be non-null.
		query.setParameter(1, objeto.getRemessa().getChave());
		try {
			return query.getResultList();
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The raw codes and percentual are returned alongside their labels. GrauParentesco 1 to 7 and
	 * tipoBeneficio 1 or 2 map to fixed texts. ResponsavelBeneficio and revisao map 1 and 0 to
	 * 'Sim' and 'Não'. Any other value gives null. Three dates use style 103 (dd/mm/yyyy).
	 * Admissao is matched on ad.id = p.id, and Servidor is qualified with the dbo schema.
	 */
	public static String getQueryExtratoRemessa() {
		String sql = ""
				+""
				+ "  with  pens as (select  f.* from Pensionista f join InfoRemessa i  on "
				+ "f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug)\n"
				+ ",principal as (select  p.cpfPensionista as  cpfPensionista,\n"
				+ "   convert(varchar,  p.dataNascimento ,103)    as dataNascimento,\n"
				+ "    convert(varchar,  p.inicioBeneficio ,103)   as inicioBeneficio,\n"
				+ "     convert(varchar,  p.fimBeneficio ,103)   as fimBeneficio,\n"
				+ "    p.grauParentesco as grauParentesco,\n    p.percentual as percentual,\n"
				+ "    p.responsavelBeneficio as responsavelBeneficio,\n    p.revisao as revisao,\n"
				+ "    p.tipoBeneficio as tipoBeneficio,\n    ad.matriculaServidor as matriculaServidor,\n"
				+ "    s.nome as nome_servidor,\n    at.numeroAto as numero_ato,\n"
				
				+ "       CASE\n            WHEN P.grauParentesco = 1 THEN 'Cônjuge ou convivente'\n"
				+ "            WHEN P.grauParentesco = 2 THEN 'Filho menor'\n"
				+ "            WHEN P.grauParentesco = 3 THEN 'Filho inválido'\n"
				+ "            WHEN P.grauParentesco = 4 THEN 'Filho menor, estudante de nível superior'\n"
				+ "            WHEN P.grauParentesco = 5 THEN 'Menor sob guarda'\n"
				+ "            WHEN P.grauParentesco = 6 THEN 'Pais (quando dependentes)'\n"
				+ "            WHEN P.grauParentesco = 7 THEN 'Irmão menor'\n"
				+ "            ELSE null\n        END\n"
				+ "            as grauParentesco_label,\n"
				
				+ "       CASE\n            WHEN P.tipoBeneficio = 1 THEN 'Vitalício'\n"
				+ "            WHEN P.tipoBeneficio = 2 THEN 'Temporário'\n"
				+ "            ELSE null\n"
				+ "        END\n            as tipoBeneficio_label,\n"
				
				+ "       CASE\n            WHEN P.responsavelBeneficio = 1 THEN 'Sim'\n"
				+ "            WHEN P.responsavelBeneficio = 0 THEN 'Não'\n            ELSE null\n"
				+ "        END\n            as responsavelBeneficio_label,\n"
				
				+ "       CASE\n            WHEN P.revisao = 1 THEN 'Sim'\n"
				+ "            WHEN P.revisao = 0 THEN 'Não'\n            ELSE null\n"
				+ "        END\n            as revisao_label,\n"
				
				+ "CASE\n            WHEN AD.tipoAdmissao = 1 THEN '1 - Efetivo'\n"
				+ "            WHEN AD.tipoAdmissao = 2 THEN '2 - Comissionado'\n"
				+ "            WHEN AD.tipoAdmissao = 3 THEN '3 - Contratado'\n"
				+ "            WHEN AD.tipoAdmissao = 4 THEN '4 - Contratado Por Processo Seletivo'\n"
				+ "            WHEN AD.tipoAdmissao = 5 THEN '5 - Eletivo'\n"
				+ "            WHEN AD.tipoAdmissao = 6 THEN '6 - Estagiário'\n"
				+ "            WHEN AD.tipoAdmissao = 7 THEN '7 - Estabilizado'\n"
				+ "            WHEN AD.tipoAdmissao = 8 THEN '8 - Requisitado'\n            ELSE null\n"
				+ "        END as tipoAdmissao_label  "
				+ "from pens  "
				+ "P        join Admissao ad on ad.id = p.id\n        join Ato at on P.idAto = at.id\n"
				+ "        join dbo.Servidor s on ad.idServidor = s.id ) "
				+ "select * from principal  " + "";
		return sql;
	}
	
	/**
	 * One row, ct, counting the Pensionista rows tied to the submission before the extract's
	 * joins.
	 */
	public static String getQueryCountExtratoRemessa() {
		String sql = ""
				+ "with pens as (select count(1) ct from Pensionista f "
				+ "join InfoRemessa i  on f.chave = i.chave"
				+ " and i.remessa=:remessa and i.exercicio =:exercicio "
				+ " and  i.idUnidadeGestora=:ug ) "
				+ "select ct from pens  " + "";
		return sql;
		
		
		
	}
}
