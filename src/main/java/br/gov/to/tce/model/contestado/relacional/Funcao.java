/*
 * Fixed list of function codes, each pairing a numeric value with a display label that repeats the
 * number; the DefaultEnum contract exposes both, while toString yields only the number.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.model.DefaultEnum;

import java.io.Serializable;

/**
 * Enum que representa o código da função.
 * 
 */
public enum Funcao implements DefaultEnum<Funcao>, Serializable {
	
	/**
	 * Values run from 1 through 28 and then jump to 99 for Outros, so code that iterates or
	 * indexes by value must not assume a contiguous range.
	 */
	Legislativa (1, "1 - Legislativa"),
	Judiciaria (2, "2 - Judiciária"),
	EssencialJustica (3, "3 - Essencial à Justiça"),
	Administracao (4, "4 - Administração"),
	DefesaNacional (5, "5 - Defesa Nacional"),
	SegurancaPublica (6, "6 - Segurança Pública"),
	RelacoesExteriores (7, "7 - Relações Exteriores"),
	AssistenciaSocial (8, "8 - Assistência Social"),
	PrevidenciaSocial (9, "9 - Previdência Social"),
	Saude (10, "10 - Saúde"),
	Trabalho (11, "11 - Trabalho"),
	Educacao (12, "12 - Educação"),
	Cultura (13, "13 - Cultura"),
	DireitosCidadania (14, "14 - Direitos da Cidadania"),
	Urbanismo (15, "15 - Urbanismo"),
	Habitacao (16, "16 - Habitação"),
	Saneamento (17, "17 - Saneamento"),
	GestaoAmbiental (18, "18 - Gestão Ambiental"),
	CienciaTecnologia (19, "19 - Ciência e Tecnologia"),
	Agricultura (20, "20 - Agricultura"),
	OrganizacaoAgraria (21, "21 - Organização Agrária"),
	Industria (22, "22 - Indústria"),
	ComercioServicos (23, "23 - Comércio e Serviços"),
	Comunicacoes (24, "24 - Comunicações"),
	Energia (25, "25 - Energia"),
	Transporte (26, "26 - Transporte"),
	DesportoLazer (27, "27 - Desporto e Lazer"),
	EncargosEspeciais (28, "28 - Encargos Especiais"),
	Outros (99, "99 - Outros"),
	;
	
	private final String label;
	private final int valor;
	
	/**
	 * The value arrives as an Integer and is unboxed into the int field, so every constant must
	 * pass a non-null literal.
	 */
	Funcao(Integer valorOpcao, String labelOpcao) {
		this.valor = valorOpcao;			
		this.label = labelOpcao;			
	}
	
	
	@Override
	public Integer getValor() {
		return this.valor;
	}

	@Override
	public String getLabel() {
		return this.label;
	}
	
	/**
	 * Returns the bare code rather than the label or the constant name: Saude gives "10", while
	 * getLabel gives "10 - Saúde".
	 */
	@Override
    public String toString() {
        return Integer.toString(this.valor);
    }

}
