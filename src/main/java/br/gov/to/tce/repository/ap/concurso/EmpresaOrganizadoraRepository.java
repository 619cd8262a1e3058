/*
 * Repository for EmpresaOrganizadora entities plus two static native SQL strings for a submission
 * extract. Both strings reach this entity's rows through InfoRemessa on chave, filtered by the
 * named parameters :remessa, :exercicio and :ug, which the caller binds.
 */
package br.gov.to.tce.repository.ap.concurso;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.ap.concurso.EmpresaOrganizadora;
import br.gov.to.tce.repository.Repository;

import javax.persistence.EntityManager;

public class EmpresaOrganizadoraRepository extends Repository<EmpresaOrganizadora> {

	public EmpresaOrganizadoraRepository() {
		super(new SicapFactory().getEntityManager(), EmpresaOrganizadora.class);
	}

	public EmpresaOrganizadoraRepository(EntityManager entityManager) {
		super(entityManager, EmpresaOrganizadora.class);
	}

	/**
	 * The columns modalidadeLicitacao and situacaoContratacao are replaced by text labels under
	 * their own aliases, so the extract returns no numeric codes for them. modalidadeLicitacao
	 * maps 1 to 6 to Pregão, Convite, Concorrência, Concurso, Dispensa and Inexigibilidade.
	 * situacaoContratacao maps 1 to 3 to Regular, Tramitando and Irregular. Any other code yields
	 * null. There are no joins after the filter, so this returns one row per filtered company.
	 */
	public static String getQueryExtratoRemessa() {

		return "  with  emp as (select  f.* from EmpresaOrganizadora f join InfoRemessa i  "
				+ "on f.chave = i.chave  and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug) "
				+ ",principal as (select   E.cnpjEmpresaOrganizadora as cnpjEmpresaOrganizadora, "
				+ "        e.nome as nome,\n" + "        e.numeroAdministrativo as numeroAdministrativo ,\n"
				+ "        e.anoAdministrativo as  anoAdministrativo,\n"
				+ "        e.anoLicitatorio as  anoLicitatorio,\n" + "       CASE "
				+ "            WHEN E.modalidadeLicitacao = 1 THEN 'Pregão '\n"
				+ "            WHEN E.modalidadeLicitacao = 2 THEN 'Convite'\n" + "            WHEN E.modalidadeLicitacao = 3 THEN 'Concorrência'\n"
				+ "            WHEN E.modalidadeLicitacao = 4 THEN 'Concurso'\n"
				+ "            WHEN E.modalidadeLicitacao = 5 THEN 'Dispensa'\n"
				+ "            WHEN E.modalidadeLicitacao = 6 THEN 'Inexigibilidade'\n" + "            ELSE null "
				+ "        END as modalidadeLicitacao,\n" + "       CASE\n"
				+ "            WHEN E.situacaoContratacao = 1 THEN 'Regular'\n"
				+ "            WHEN E.situacaoContratacao = 2 THEN 'Tramitando'\n"
				+ "            WHEN E.situacaoContratacao = 3 THEN 'Irregular'\n" + "            ELSE null\n"
				+ "        END as situacaoContratacao,\n" + "    e.valor as valor "
				+ " from emp e" + "  ) select * from principal  ";

	}

	/**
	 * The count here equals the extract's row count, because both use the same filter and the
	 * extract has no further joins.
	 */
	public static String getQueryCountExtratoRemessa() {
		return "with emp as (select count(1) ct from EmpresaOrganizadora f join InfoRemessa i  "
				+ "on f.chave = i.chave and i.remessa=:remessa and i.exercicio =:exercicio  and  i.idUnidadeGestora=:ug "
                + ") select ct from emp  ";
	}

}
