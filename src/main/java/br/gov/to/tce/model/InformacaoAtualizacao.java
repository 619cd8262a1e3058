/*
 * JPA entity for one update note: a database-generated id, a timestamp and a description of up to
 * 4000 characters, with accessors only.
 */
package br.gov.to.tce.model;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Nota de atualização do sistema, listada da mais recente para a mais antiga.
 */
@Entity
@Table(name = "InformacaoAtualizacao")
public class InformacaoAtualizacao implements Serializable {

	private static final long serialVersionUID = 8165481325553856193L;

	/**
	 * IDENTITY means the id stays null until the insert runs and the database returns the value.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Integer id;

	/**
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(value = TemporalType.TIMESTAMP)
	private Date data;

	@Column(length = 4000)
	private String descricao;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
}
