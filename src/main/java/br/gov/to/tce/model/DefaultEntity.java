/*
 * Abstract mapped superclass that gives each subclass entity three things: a database-generated
 * BigInteger id, a many-to-one link to an InfoRemessa stored in column chave, and a shallow clone
 * typed as the subclass T.
 */
package br.gov.to.tce.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigInteger;

import javax.persistence.CascadeType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

@MappedSuperclass()
public abstract class DefaultEntity<T> implements Serializable, Cloneable {

	private static final long serialVersionUID = 2684105121550175129L;

	@Id()
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private BigInteger id;

	@ManyToOne(cascade= CascadeType.PERSIST)
	@JoinColumn(name="chave")
	private InfoRemessa infoRemessa;

	/**
	 * Static, so one value is shared by all instances of every subclass; the static getter and
	 * setter never touch the per-instance infoRemessa field.
	 */
	static private InfoRemessa infoRemessaAtual;

	/**
	 * When no InfoRemessa is linked, the method returns null.
	 */
	public InfoRemessa getChave() {
		if(infoRemessa == null) {
			this.setChave(null);
		}
		return infoRemessa;
	}

	public void setChave(InfoRemessa chave) {

		this.infoRemessa = chave;
	}

	public static InfoRemessa getInfoRemessaAtual() {
		return DefaultEntity.infoRemessaAtual;
	}

	public static void setInfoRemessaAtual(InfoRemessa infoRemessaAtual) {
		DefaultEntity.infoRemessaAtual = infoRemessaAtual;
	}

	public BigInteger getId() {
		return id;
	}

	public void setId(final BigInteger id) {
		this.id = id;
	}

	@JsonIgnore
	public T getClone() throws CloneNotSupportedException {
		return (T) super.clone();
	}

}
