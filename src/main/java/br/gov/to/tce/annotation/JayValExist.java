/*
 * Marks methods with a required message and field name, both kept at runtime for reflection.
 */
package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValExist {	
	String message();
	String field();
}
