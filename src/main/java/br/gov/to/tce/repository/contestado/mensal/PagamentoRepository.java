/*
 * Adds a duplicate check for Pagamento: existe asks whether a payment matching the given unit,
 * year, period and payment number is already stored.
 */
package br.gov.to.tce.repository.contestado.mensal;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.Pagamento;
import br.gov.to.tce.repository.Repository;
import br.gov.to.tce.util.Envio;

import java.util.ArrayList;
import java.util.List;

public class PagamentoRepository extends Repository<Pagamento> {

	public PagamentoRepository() {
		super(new SicapFactory().getEntityManager(), Pagamento.class);
	}
	
	/**
	 * HQL validação 
	 */
	@SuppressWarnings("unchecked")
	public boolean existe(String idUnidadeGestora,int exercicio,int bimestre,String id) {
		// Replaces the inherited em with a fresh EntityManager, and the second Repository built on
		// it runs the query.
		em = new SicapFactory().getEntityManager();
		Repository<Pagamento> repository = new Repository<Pagamento>(em,(Class<Pagamento>) getEntity().getClass());
		try{
			List<String>chaves = new ArrayList<String>();
			chaves.add("idUnidadeGestora");
			chaves.add("exercicio");
			chaves.add("bimestre");
			chaves.add("numeroPagamento");
			List<String>valores = new ArrayList<String>();
			valores.add(idUnidadeGestora);
			valores.add(String.valueOf(exercicio));
			valores.add(String.valueOf(bimestre));
			valores.add(id);
			// Keys and values pair up by position, so both lists must keep the same order; the
			// numeric arguments are passed as strings.
			String hql = Envio.hqlValidacaoRelacional("Pagamento",chaves,valores);
			return repository.existe(hql);
		}catch(Exception e){
			// Any failure is logged to listaErros and the method falls through to return false.
			listaErros.add(new Mensagem(getEntity().getClass().getSimpleName().replace("Controller", ""),Mensagem.ERRO,e.getMessage()));
		}
		return false;
	}

	
	
}
