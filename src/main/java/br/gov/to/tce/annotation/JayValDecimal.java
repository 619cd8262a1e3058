package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defina o numero de casa decimais de atributos double e float
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValDecimal {	
	// Kept at runtime and allowed on methods only, so fields cannot carry it directly.
	String message();
	String field();
}
