/*
 * Pairs the shared fields of a Registro with one Aposentadoria in a single JPA entity. The
 * two-argument constructor copies every Registro field as it stands, nulls included.
 * setCamposRegistro later merges in only the non-null fields, so a partial Registro can update an
 * existing record without wiping values it leaves empty.
 */
package br.gov.to.tce.model.ap.registro;

import br.gov.to.tce.model.ap.pessoal.Aposentadoria;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

@Entity
public class RegistroAposentadoria extends Registro {

	/**
	 * Merge cascades to the linked Aposentadoria, so merging this record also merges that entity's
	 * state; the link is stored in the idAposentadoria column.
	 */
	@OneToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idAposentadoria")
	private Aposentadoria aposentadoria;

	public RegistroAposentadoria() {
		super();
	}

	/**
	 * Builds a new record from the fields of another Registro. A null value in the source
	 * overwrites the field here, unlike setCamposRegistro.
	 */
	public RegistroAposentadoria(Registro registro, Aposentadoria aposentadoria) {
		super();
		// The id is copied only when the source has one. Otherwise it stays as the superclass
		// constructor left it, and the record is treated as a new row.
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
		this.setAposentadoria(aposentadoria);
	}

	/**
	 * Overwrites a field only when the source's value is non-null. For example, a source with
	 * observacao null keeps the current observacao. The id and aposentadoria are never touched.
	 * Returns this so calls can be chained.
	 */
	public RegistroAposentadoria setCamposRegistro(Registro registro) {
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

	public Aposentadoria getAposentadoria() {
		return aposentadoria;
	}

	public void setAposentadoria(Aposentadoria aposentadoria) {
		this.aposentadoria = aposentadoria;
	}
}
