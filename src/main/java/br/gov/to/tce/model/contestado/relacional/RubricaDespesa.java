/*
 * Models a budget expense account with the same shape as the revenue account class: a 16-digit
 * String code added to the ContaReceitaDespesa superclass. The superclass holds the name, the type
 * and the key that getInfoRemessa and setInfoRemessa forward to.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.InfoRemessa;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.eclipse.persistence.annotations.Index;

/**
 * Classe que retrata as contas de despesa orçamentária.
 * 
 */

@Entity
@Index (
	name = "idRubricaDespesa_INDEX",
	columnNames = {"idRubricaDespesa"}
)
@SicapKey (keys = "idRubricaDespesa",
			keysType = "String",
			select = "idRubricaDespesa, RubricaDespesa.nome, RubricaDespesa.nivel, RubricaDespesa.tipo")
public class RubricaDespesa extends ContaReceitaDespesa implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;
	
	// Only a string of exactly 16 digits passes, such as 1234567890123456. The pattern allows an
	// empty string but the size rule rejects it, and null passes both rules.
	@Pattern (regexp = "^[0-9]*$", message = "O Campo 'idRubricaDespesa' deve conter apenas números!")
	@Size (min = 16, max = 16,
			message = "O campo 'idRubricaDespesa' deve conter exatamente 16 caracteres!")
	@Column(length = 16) 
	private String idRubricaDespesa;
	
	public RubricaDespesa(){
		super();
	}

	// Name and type are stored through the superclass setters rather than in fields of this class.
	public RubricaDespesa(String idRubricaDespesa, String nome, String tipo) {

		this.idRubricaDespesa = idRubricaDespesa;

		super.setNome (nome);
		super.setTipo (tipo);
	}

	public InfoRemessa getInfoRemessa() {
		return getChave();
	}

	public void setInfoRemessa(InfoRemessa infoRemessa) {
		setChave(infoRemessa);
	}

	public RubricaDespesa(String idRubricaDespesa) {
		super();
		this.idRubricaDespesa = idRubricaDespesa;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getIdRubricaDespesa() {
		return this.idRubricaDespesa;
	}

	public void setIdRubricaDespesa(String idRubricaDespesa) {
		this.idRubricaDespesa = idRubricaDespesa;
	}

	
}
