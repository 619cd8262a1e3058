package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campos numéricos devem ser maior que o valor do(s) campo(s) informado(s).
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValGreaterThen {	
	String[] field();
	String[] message();
	/**
	 * When omitted, type is "attr"; field and message must always be set.
	 */
	String type() default "attr";
}
