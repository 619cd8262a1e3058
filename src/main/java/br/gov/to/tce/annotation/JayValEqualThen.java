package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campos numéricos somente podem ser igual ao valor do(s) campo(s) informado(s).
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValEqualThen {	
	String[] field();
	String[] message();
	/**
	 * Defaults to "attr" when omitted; field and message have no defaults.
	 */
	String type() default "attr";
}
