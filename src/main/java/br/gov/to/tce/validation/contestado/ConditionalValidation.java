/*
 * Declares a repeatable, type-level Bean Validation constraint that carries an exercício, the
 * properties it requires and a message. ConditionalValidations holds it when a type carries
 * several, and RUNTIME retention lets the validator read it.
 */
package br.gov.to.tce.validation.contestado;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * Regra de tipo que vale para o exercicio informado; ConditionalValidator faz a verificação.
 */
@Constraint(validatedBy = ConditionalValidator.class)
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(ConditionalValidations.class)
public @interface ConditionalValidation {

    String exercicio();

    String[] requiredProperties();

    String message();

    /**
     * groups and payload are the members every Bean Validation constraint must declare; both
     * default to empty.
     */
    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
