package br.gov.to.tce.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Campos numéricos e com letras podem ter tamanho mínimo e máximo definidos
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface JayValMaxSize {  
  

	// Every element is optional: both bounds default to 0 and message to empty.
	public int minValue() default 0;
	public int maxValue() default 0;	
	public String message() default "";  
	public boolean warning() default false;
}
