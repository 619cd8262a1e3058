/*
 * Models a budget revenue account identified by a 16-digit String code. Name, type and the
 * remittance key live in the ContaReceitaDespesa superclass, and this class adds only the code
 * plus InfoRemessa accessors that forward to the inherited chave. The SicapKey annotation names
 * the code as the String key and lists the columns selected with it.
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
 * Classe que representa a Conta Receita orçamentária.
 * 
 */

@Entity
@Index (
	name = "idContaReceitaOrcamentaria_INDEX",
	columnNames = {"idContaReceitaOrcamentaria"}
)
@SicapKey (keys = "idContaReceitaOrcamentaria",
			keysType = "String",
			select = "idContaReceitaOrcamentaria, ContaReceitaOrcamentaria.nome, ContaReceitaOrcamentaria.nivel, ContaReceitaOrcamentaria.tipo")
public class ContaReceitaOrcamentaria extends ContaReceitaDespesa implements Serializable {

	private static final long serialVersionUID = -7329352734136088509L;
	
	// The pattern alone accepts an empty string, but the size rule then requires exactly 16
	// characters, so only a value of 16 digits such as 1234567890123456 passes; a null passes both
	// rules, since Bean Validation skips nulls.
	@Pattern (regexp = "^[0-9]*$", message = "O Campo 'idContaReceitaOrcamentaria' deve conter apenas números!")
	@Size (min = 16, max = 16,
			message = "O campo 'idContaReceitaOrcamentaria' deve conter exatamente 16 caracteres!")
	@Column(length = 16) 
	private String idContaReceitaOrcamentaria;
	
	public ContaReceitaOrcamentaria(){
		super();
	}
	
	public ContaReceitaOrcamentaria(String idContaReceitaOrcamentaria, String nome, String tipo) {

		this.idContaReceitaOrcamentaria = idContaReceitaOrcamentaria;

		super.setNome (nome);
		super.setTipo (tipo);
	}

	public ContaReceitaOrcamentaria(String idContaReceitaOrcamentaria) {
		super();
		this.idContaReceitaOrcamentaria = idContaReceitaOrcamentaria;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getIdContaReceitaOrcamentaria() {
		return this.idContaReceitaOrcamentaria;
	}

	public void setIdContaReceitaOrcamentaria(String idContaReceitaOrcamentaria) {
		this.idContaReceitaOrcamentaria = idContaReceitaOrcamentaria;
	}

	public InfoRemessa getInfoRemessa() {
		return getChave();
	}

	public void setInfoRemessa(InfoRemessa infoRemessa) {
		setChave(infoRemessa);
	}

}
