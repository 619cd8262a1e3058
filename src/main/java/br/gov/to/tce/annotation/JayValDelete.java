/*
 * Marks methods with a required message, kept at runtime so reflection can read it.
 */
package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValDelete {	
	String message();	
}
