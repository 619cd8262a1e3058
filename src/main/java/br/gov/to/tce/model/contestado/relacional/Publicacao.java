/*
 * Maps the Publicacao table keyed by id, adding no fields to what DefaultEntity declares.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Publicação de uma remessa (tabela Publicacao, ligada pela chave). PublicacaoRGF e
 * PublicacaoRREO só distinguem o tipo em Java; a entidade mapeada é esta.
 */
@Entity
@Table(name = "Publicacao")
@SicapKey(keys = "id")
public class Publicacao extends DefaultEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept public and argument-free because Repository builds its prototype entity by reflection
	 * through this constructor.
	 */
	public Publicacao() {
	}
}
