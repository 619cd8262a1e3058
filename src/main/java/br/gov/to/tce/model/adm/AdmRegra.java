/*
 * Persists a rule record that names a class and a method as text, with a basis text, several
 * exercicio/remessa pairs and a list of AdmRegraExcecao rows that point back to it. The only logic
 * is the impeditiva check. setImpeditiva compares an InfoRemessa's exercicio and remessa against
 * the stored impeditiva pair and caches the result in a non-persisted flag. isImpeditiva then
 * returns that flag, so the set call must come first.
 */
package br.gov.to.tce.model.adm;

import br.gov.to.tce.model.InfoRemessa;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "AdmRegra")
public class AdmRegra implements Serializable {

	private static final long serialVersionUID = 8165481325553856193L;
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;
	private String classe;
	private String metodo;
	private String fundamentacao;
	private Integer exercicioInicial;
	private Integer remessaInicial;
	private Integer remessaInicialFim;
	private Integer exercicioImpeditiva;
	private Integer remessaImpeditiva;
	private Integer exercicioFinal;
	private Integer remessaFinal;
	
	/**
	 * Not persisted, so it is false on every loaded or new instance until setImpeditiva runs.
	 */
	@Transient
	private boolean impeditiva;
	
	/**
	 * AdmRegraExcecao owns the foreign key. With no initializer, the list is null on a new
	 * instance until it is set or loaded.
	 */
	@OneToMany(mappedBy="admRegra")
	private List<AdmRegraExcecao> admRegraExcecaos;
	
	public AdmRegra() {
		
	}
	
	public AdmRegra(BigInteger id, String classe, String metodo, String fundamentacao, Integer exercicioInicial, Integer remessaInicial,  Integer remessaInicialFim, Integer exercicioImpeditiva, Integer remessaImpeditiva, Integer exercicioFinal, Integer remessaFinal) {
		this.id = id;
		this.classe = classe;
		this.metodo = metodo;
		this.fundamentacao = fundamentacao;
		this.exercicioInicial = exercicioInicial;
		this.remessaInicial = remessaInicial;
		this.remessaInicialFim = remessaInicialFim;
		this.exercicioImpeditiva = exercicioImpeditiva;
		this.remessaImpeditiva = remessaImpeditiva;
		this.exercicioFinal = exercicioFinal;
		this.remessaFinal = remessaFinal;	
	}

	public BigInteger getId() {
		return id;
	}

	public void setId(BigInteger id) {
		this.id = id;
	}

	public String getClasse() {
		return classe;
	}

	public void setClasse(String classe) {
		this.classe = classe;
	}

	public String getMetodo() {
		return metodo;
	}

	public void setMetodo(String metodo) {
		this.metodo = metodo;
	}

	public Integer getExercicioInicial() {
		return exercicioInicial;
	}
	
	public Integer getRemessaInicialFim() {
		return remessaInicialFim;
	}
	
	public void setRemessaInicialFim(Integer remessaInicialFim) {
		this.remessaInicialFim = remessaInicialFim;
	}

	/**
	 * These setters take int and box it into the Integer fields, so they cannot set null. The
	 * getters can still return null for values that were never set or were passed as null to the
	 * constructor.
	 */
	public void setExercicioInicial(int exercicioInicial) {
		this.exercicioInicial = exercicioInicial;
	}

	public Integer getRemessaInicial() {
		return remessaInicial;
	}

	public void setRemessaInicial(int remessaInicial) {
		this.remessaInicial = remessaInicial;
	}

	public Integer getExercicioImpeditiva() {
		return exercicioImpeditiva;
	}

	public void setExercicioImpeditiva(int exercicioImpeditiva) {
		this.exercicioImpeditiva = exercicioImpeditiva;
	}

	public Integer getRemessaImpeditiva() {
		return remessaImpeditiva;
	}

	public void setRemessaImpeditiva(int remessaImpeditiva) {
		this.remessaImpeditiva = remessaImpeditiva;
	}

	public Integer getExercicioFinal() {
		return exercicioFinal;
	}

	public void setExercicioFinal(int exercicioFinal) {
		this.exercicioFinal = exercicioFinal;
	}

	public Integer getRemessaFinal() {
		return remessaFinal;
	}

	public void setRemessaFinal(int remessaFinal) {
		this.remessaFinal = remessaFinal;
	}

	public List<AdmRegraExcecao> getAdmRegraExcecaos() {
		return admRegraExcecaos;
	}

	public void setAdmRegraExcecaos(List<AdmRegraExcecao> admRegraExcecaos) {
		this.admRegraExcecaos = admRegraExcecaos;
	}

	public String getFundamentacao() {
		return fundamentacao;
	}

	public void setFundamentacao(String fundamentacao) {
		this.fundamentacao = fundamentacao;
	}
	
	/**
	 * Ignores its argument and returns the flag from the last setImpeditiva call, or false if
	 * there was none.
	 */
	public boolean isImpeditiva(InfoRemessa infoRemessa) {
		return impeditiva;
	}

	/**
	 * True when the remessa is in a later exercicio, or in the same exercicio at or after
	 * remessaImpeditiva. With 2020 and 5 stored, 2021/1 and 2020/5 give true, while 2020/4 and
	 * 2019/12 give false. The > comparison unboxes exercicioImpeditiva, so a null there throws
	 * NullPointerException.
	 */
	public void setImpeditiva(InfoRemessa infoRemessa) {
		this.impeditiva = (infoRemessa.getExercicio() > exercicioImpeditiva ||
				(infoRemessa.getExercicio() == exercicioImpeditiva && infoRemessa.getRemessa() >= remessaImpeditiva)
				);
	}
}
