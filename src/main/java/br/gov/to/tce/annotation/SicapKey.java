package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Allowed on types and fields and kept at runtime; only keys is required.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.FIELD})
public @interface SicapKey {
	/*
	 * Todo Bean deve possuir a anotação @SicapKey contendo os atributos que devem ser validados como chave única
	 */
	String keys();
	String keysJson() default "";	
	String select() default "";
	String[] keysType() default {};
	String[] relationship() default {};
	String pack() default "";
}
