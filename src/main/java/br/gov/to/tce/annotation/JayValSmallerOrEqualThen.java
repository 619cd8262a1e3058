package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campos numéricos devem ser menor ou igual ao valor do(s) campo(s) informado(s).
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValSmallerOrEqualThen {	
	/**
	 * field and message have no defaults; type falls back to "attr" when left out.
	 */
	String[] field();
	String[] message();
	String type() default "attr";
}
