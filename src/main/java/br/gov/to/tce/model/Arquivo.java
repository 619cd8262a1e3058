/*
 * Serializable bean describing a file by name, last-modified timestamp and size. It is filled
 * either through the three-argument constructor or, after the no-argument constructor, through the
 * setters. No field is checked, so null names and negative sizes are kept as given.
 */
package br.gov.to.tce.model;

import java.io.Serializable;

public class Arquivo implements Serializable {

    private static final long serialVersionUID = 6842671984574129234L;

    /**
     * Nome do arquivo.
     */
    private String nome;

    /**
     * Timestamp da última modificação do arquivo.
     */
    private long ultimaModificacao;

    /**
     * Tamanho do arquivo.
     */
    private long tamanho;

    public Arquivo() {
    }

    /**
     * Stores the values unchanged; no unit is imposed on the timestamp, which is whatever long the
     * caller supplies.
     */
    public Arquivo(final String nome, final long ultimaModificacao, final long tamanho) {
        this.nome = nome;
        this.ultimaModificacao = ultimaModificacao;
        this.tamanho = tamanho;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(final String nome) {
        this.nome = nome;
    }

    public long getUltimaModificacao() {
        return ultimaModificacao;
    }

    public void setUltimaModificacao(final long ultimaModificacao) {
        this.ultimaModificacao = ultimaModificacao;
    }

    public long getTamanho() {
        return tamanho;
    }

    public void setTamanho(final long tamanho) {
        this.tamanho = tamanho;
    }
}
