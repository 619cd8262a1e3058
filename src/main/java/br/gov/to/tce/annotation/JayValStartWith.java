package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campo deve começar com algum dos valores informados em values
 */

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValStartWith {	
	/**
	 * No defaults: every use must list values and a message.
	 */
	String[] values();
	String message();	
}
