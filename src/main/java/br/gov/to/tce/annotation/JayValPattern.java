package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Valida se o atributo foi preenchido de acordo com o pattern informado em regex
 */
@Target({ElementType.FIELD, ElementType.METHOD})

@Retention(RetentionPolicy.RUNTIME)
public @interface JayValPattern {
	// regex may be omitted, but message has no default and must always be given.
	public String regex() default "";
	public String message();
	public boolean warning() default false;
}
