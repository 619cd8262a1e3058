/*
 * Marks fields with an optional message, empty by default, and a warning flag defaulting to false,
 * retained at runtime.
 */
package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValNotNull {	
	String message() default "";
	boolean warning() default false;
}
