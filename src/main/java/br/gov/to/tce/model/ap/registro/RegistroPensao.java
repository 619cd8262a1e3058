/*
 * Pairs the shared fields of a Registro with one Pensao in a single JPA entity. The two-argument
 * constructor copies every Registro field, nulls included. setCamposRegistro merges only the
 * non-null fields into an existing instance, so a partial Registro can update a record without
 * clearing the values it omits.
 */
package br.gov.to.tce.model.ap.registro;

import br.gov.to.tce.model.ap.pessoal.Pensao;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

@Entity
public class RegistroPensao extends Registro {

	/**
	 * Merge cascades to the linked Pensao, so merging this record also merges that entity; the
	 * link is stored in the idPensao column.
	 */
	@OneToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idPensao")
	private Pensao pensao;

	public RegistroPensao() {
		super();
	}

	/**
	 * Builds a new record from another Registro's fields. Null source values overwrite the fields
	 * here, in contrast to setCamposRegistro.
	 */
	public RegistroPensao(Registro registro, Pensao pensao) {
		super();
		// The id is copied only when present, so a source without an id yields a record that
		// persists as a new row.
		if(registro.getId()!=null){
			this.setId(registro.getId());
		}
		this.setCpfServidor(registro.getCpfServidor());
		this.setCpfUsuarioCadastro(registro.getCpfUsuarioCadastro());
		this.setIpUsuarioCadastro(registro.getIpUsuarioCadastro());
		this.setDataCadastro(registro.getDataCadastro());
		this.setIdUnidadeGestora(registro.getIdUnidadeGestora());
		this.setDataAtoDecisao(registro.getDataAtoDecisao());
		this.setNumeroAtoDecisao(registro.getNumeroAtoDecisao());
		this.setTipoAtoDecisao(registro.getTipoAtoDecisao());
		this.setObservacao(registro.getObservacao());
		this.setNumeroAnoProcesso(registro.getNumeroAnoProcesso());
		this.setPensao(pensao);
	}

	/**
	 * Copies only the non-null fields of the source. A source with dataCadastro null, for example,
	 * leaves the current dataCadastro in place. The id and pensao are left unchanged, and the
	 * method returns this for chaining.
	 */
	public RegistroPensao setCamposRegistro(Registro registro) {
		if(registro.getCpfServidor()!=null)
			this.setCpfServidor(registro.getCpfServidor());
		if(registro.getCpfUsuarioCadastro()!=null)
			this.setCpfUsuarioCadastro(registro.getCpfUsuarioCadastro());
		if(registro.getIpUsuarioCadastro()!=null)
			this.setIpUsuarioCadastro(registro.getIpUsuarioCadastro());
		if(registro.getDataCadastro()!=null)
			this.setDataCadastro(registro.getDataCadastro());
		if(registro.getIdUnidadeGestora()!=null)
			this.setIdUnidadeGestora(registro.getIdUnidadeGestora());
		if(registro.getDataAtoDecisao()!=null)
			this.setDataAtoDecisao(registro.getDataAtoDecisao());
		if(registro.getNumeroAtoDecisao()!=null)
			this.setNumeroAtoDecisao(registro.getNumeroAtoDecisao());
		if(registro.getTipoAtoDecisao()!=null)
			this.setTipoAtoDecisao(registro.getTipoAtoDecisao());
		if(registro.getObservacao()!=null)
			this.setObservacao(registro.getObservacao());
		if(registro.getNumeroAnoProcesso()!=null)
			this.setNumeroAnoProcesso(registro.getNumeroAnoProcesso());
		return this;
	}

	public Pensao getPensao() {
		return pensao;
	}

	public void setPensao(Pensao pensao) {
		this.pensao = pensao;
	}
}
