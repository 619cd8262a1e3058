package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defina o numero decimais mínimo, para atributos double, float e BigDecimal
 */
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValDecimalMin {

	// message has no default and must be given on every use.
	String message();
	// Left out, warning is false.
	boolean warning() default false;	
	
}
