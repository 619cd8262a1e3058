/*
 * Documented annotation for author, date, parameters and description, kept with class retention.
 */
package br.gov.to.tce.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface Assinatura {	
	public abstract String Autor();	
	public abstract String DataCriacao();	
	public abstract String[] Parametros();
	public abstract String Descricao();
}
