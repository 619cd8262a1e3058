/*
 * Maps one row of the AdmRegraExcecao table through JPA. Each row ties an AdmRegra to a
 * UnidadeGestora and adds a reason text, the exercicio and remessa integers, an allUnits flag and
 * an optional divisao. The class only holds state behind plain getters and setters and has no
 * logic of its own.
 */
package br.gov.to.tce.model.adm;

import br.gov.to.tce.model.UnidadeGestora;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "AdmRegraExcecao")
public class AdmRegraExcecao implements Serializable {

	private static final long serialVersionUID = 8165481325553856193L;

	/**
	 * The database assigns this key on insert, so id stays null on a new instance until it is
	 * persisted and flushed.
	 */
	@Id @GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * The 4000 length shapes the column definition; nothing in this class checks it, so longer
	 * text fails only at the database.
	 */
	@Column(length=4000)
	private String motivo;

	/**
	 * exercicio and remessa are primitives, so an unset value is stored as 0 and is never null.
	 */
	private int exercicio;
	
	private int remessa;
	
	private boolean allUnits = false;
	
	private Integer divisao;
	
	/**
	 * Only MERGE cascades on this and the UnidadeGestora link below. Merging an exception also
	 * merges the referenced entity, while persist and remove leave it alone.
	 */
	@ManyToOne(cascade=CascadeType.MERGE) 
	@JoinColumn(name="idRegra")
	private AdmRegra admRegra;

	@ManyToOne(cascade=CascadeType.MERGE) 
	@JoinColumn(name="idUnidadeGestora")
	private UnidadeGestora unidadeGestora;
	
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public int getExercicio() {
		return exercicio;
	}

	public void setExercicio(int exercicio) {
		this.exercicio = exercicio;
	}

	public int getRemessa() {
		return remessa;
	}

	public void setRemessa(int remessa) {
		this.remessa = remessa;
	}

	public boolean isAllUnits() {
		return allUnits;
	}

	public void setAllUnits(boolean allUnits) {
		this.allUnits = allUnits;
	}

	public AdmRegra getAdmRegra() {
		return admRegra;
	}

	public void setAdmRegra(AdmRegra admRegra) {
		this.admRegra = admRegra;
	}

    public UnidadeGestora getUnidadeGestora() {
        return unidadeGestora;
    }

    public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
        this.unidadeGestora = unidadeGestora;
    }

	public Integer getDivisao() {
		return divisao;
	}

	public void setDivisao(Integer divisao) {
		this.divisao = divisao;
	}
	
}
