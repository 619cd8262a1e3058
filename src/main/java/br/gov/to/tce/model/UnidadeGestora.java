/*
 * JPA entity for a managing unit keyed by a 14-character id. It holds a name, power, option,
 * division and a principal-child flag, and is populated through its constructors or setters.
 */
package br.gov.to.tce.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Classe de entidade que representa a Unidade Gestora.
 * 
 */
@Entity()
@Table(name = "UnidadeGestora")
public class UnidadeGestora implements Serializable {

	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Código identificador da Unidade Gestora.
	 */
	@Id()
	@Column(columnDefinition = "char(14)")
	private String id;

	/**
	 * Nome da Unidade Gestora.
	 */
	private String nome;
	
	/**
	 * Poder ao qual pertence a entidade.
	 */
	private int poder;

        
        /**
         * No constructor sets this flag, so it stays false until setFilhaPrincipal is called.
         */
        private boolean filhaPrincipal;
        
        private char opcao;
        
        /**
         * Wrapper type, so it is null after the no-argument or three-argument constructor; the
         * five-argument one boxes its int and never leaves it null.
         */
        private Integer idDivisao;
        
        
	public UnidadeGestora() {
	}

	public UnidadeGestora(final String id, final String nome, final int poder, final char opcao, final int idDivisao) {
		this.id = id;
		this.nome = nome;
		this.poder = poder;
		this.opcao = opcao;
		this.idDivisao = idDivisao;
	}

	/**
	 * Leaves opcao at the zero char, idDivisao null and filhaPrincipal false.
	 */
	public UnidadeGestora(final String id, final String nome, final int poder) {
		this.id = id;
		this.nome = nome;
		this.poder = poder;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	public int getPoder() {
		return poder;
	}

	public void setPoder(final int poder) {
		this.poder = poder;
	}

    public char getOpcao() {
        return opcao;
    }

    public void setOpcao(char opcao) {
        this.opcao = opcao;
    }

    public Integer getIdDivisao() {
        return idDivisao;
    }

    public void setIdDivisao(Integer idDivisao) {
        this.idDivisao = idDivisao;
    }
    
	public boolean isFilhaPrincipal() {
		return filhaPrincipal;
	}

	public void setFilhaPrincipal(boolean filhaPrincipal) {
		this.filhaPrincipal = filhaPrincipal;
	}		    
        
}
