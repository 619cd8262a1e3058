package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campos numéricos devem ser maior ou igual ao valor do(s) campo(s) informado(s).
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValGreaterOrEqualThen {	
	/**
	 * Both arrays have no default and must be given; type falls back to "attr".
	 */
	String[] field();
	String[] message();
	String type() default "attr";
}
