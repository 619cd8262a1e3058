/*
 * Runtime annotation for classes that holds several ConditionalValidation annotations, so one type
 * can carry more than one.
 */
package br.gov.to.tce.validation.contestado;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConditionalValidations {
    ConditionalValidation[] value();
}
