package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campos numéricos devem ser menor do que o valor do(s) campo(s) informado(s).
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValSmallerThen {	
	String[] field();
	String[] message();
	/**
	 * Omitted type becomes "attr"; the two arrays must always be supplied.
	 */
	String type() default "attr";
}
