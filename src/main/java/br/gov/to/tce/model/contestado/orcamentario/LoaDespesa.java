/*
 * Maps a budget-law expense whose only data is its link to a FonteRecurso. The link is stored
 * through the idFonteRecurso join column and serves as the SicapKey via the path
 * fonteRecurso.idFonteRecurso.
 */
package br.gov.to.tce.model.contestado.orcamentario;

import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.contestado.relacional.FonteRecurso;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Despesa fixada na LOA. Só a fonte de recurso é lida pelas regras (FonteRecursoValidation).
 */
@Entity
@SicapKey(
        keys = "fonteRecurso.idFonteRecurso",
        relationship = {"FonteRecurso"}
        )
public class LoaDespesa extends DefaultEntity {

	private static final long serialVersionUID = 8948841151109471880L;

	// Not persisted: it carries the source code as read from the file, while fonteRecurso holds
	// the stored relation.
	@Transient
	@JayValNotNull(message = "O campo 'idFonteRecurso' não pode ser nulo")
	public String idFonteRecurso;

	// Both this and idFonteRecurso carry the not-null check, so a valid record needs both the code
	// and the resolved row.
	@ManyToOne
	@JoinColumn(name = "idFonteRecurso")
	@JayValNotNull(message = "O campo 'idFonteRecurso' não pode ser nulo")
	private FonteRecurso fonteRecurso;

	public String getIdFonteRecurso() {
		return idFonteRecurso;
	}

	public void setIdFonteRecurso(String idFonteRecurso) {
		this.idFonteRecurso = idFonteRecurso;
	}

	public FonteRecurso getFonteRecurso() {
		return fonteRecurso;
	}

	public void setFonteRecurso(FonteRecurso fonteRecurso) {
		this.fonteRecurso = fonteRecurso;
	}
}
