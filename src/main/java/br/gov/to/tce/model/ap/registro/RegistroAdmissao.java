/*
 * Persists a registration record tied to one Admissao, inheriting every column and rule of
 * Registro and adding the idAdmissao foreign key. An instance can be built from a Registro plus an
 * Admissao. An existing instance can also be overlaid with the non-null fields of another Registro
 * through setCamposRegistro.
 */
package br.gov.to.tce.model.ap.registro;

import br.gov.to.tce.model.ap.pessoal.Admissao;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;

@Entity
public class RegistroAdmissao extends Registro {

	/**
	 * Merge cascade: merging this record also merges the linked Admissao.
	 */
	@OneToOne(cascade = CascadeType.MERGE)
	@JoinColumn(name = "idAdmissao")
	private Admissao admissao;
	
	public RegistroAdmissao() {}
	
	/**
	 * Copies every persisted field, including nulls, and copies the id only when it is present.
	 * idMovimentacao and registrado are not copied.
	 */
	public RegistroAdmissao(Registro registro, Admissao admissao) {
		if(registro.getId() != null) {
			setId(registro.getId());
		}
		setCpfServidor(registro.getCpfServidor());
		setCpfUsuarioCadastro(registro.getCpfUsuarioCadastro());
		setIpUsuarioCadastro(registro.getIpUsuarioCadastro());
		setDataCadastro(registro.getDataCadastro());
		setIdUnidadeGestora(registro.getIdUnidadeGestora());
		setDataAtoDecisao(registro.getDataAtoDecisao());
		setNumeroAtoDecisao(registro.getNumeroAtoDecisao());
		setTipoAtoDecisao(registro.getTipoAtoDecisao());
		setObservacao(registro.getObservacao());
		setNumeroAnoProcesso(registro.getNumeroAnoProcesso());
		setAdmissao(admissao);
	}
	
	/**
	 * Overwrites only the fields that are non-null in registro and leaves id and admissao
	 * untouched; for example, an incoming observacao of null keeps the current one. Returns this
	 * so calls can be chained.
	 */
	public RegistroAdmissao setCamposRegistro(Registro registro) {
		if(registro.getCpfServidor() != null) {
			setCpfServidor(registro.getCpfServidor());
		}
		if(registro.getCpfUsuarioCadastro() != null) {
			setCpfUsuarioCadastro(registro.getCpfUsuarioCadastro());
		}
		if(registro.getIpUsuarioCadastro() != null) {
			setIpUsuarioCadastro(registro.getIpUsuarioCadastro());
		}
		if(registro.getDataCadastro() != null) {
			setDataCadastro(registro.getDataCadastro());
		}
		if(registro.getIdUnidadeGestora() != null) {
			setIdUnidadeGestora(registro.getIdUnidadeGestora());
		}
		if(registro.getDataAtoDecisao() != null) {
			setDataAtoDecisao(registro.getDataAtoDecisao());
		}
		if(registro.getNumeroAtoDecisao() != null) {
			setNumeroAtoDecisao(registro.getNumeroAtoDecisao());
		}
		if(registro.getTipoAtoDecisao() != null) {
			setTipoAtoDecisao(registro.getTipoAtoDecisao());
		}
		if(registro.getObservacao() != null) {
			setObservacao(registro.getObservacao());
		}
		if(registro.getNumeroAnoProcesso() != null) {
			setNumeroAnoProcesso(registro.getNumeroAnoProcesso());
		}
		return this;
	}

	public Admissao getAdmissao() {
		return admissao;
	}

	public void setAdmissao(Admissao admissao) {
		this.admissao = admissao;
	}
	
}
