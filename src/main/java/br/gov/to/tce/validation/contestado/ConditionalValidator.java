/*
 * Bean Validation validator that copies the annotated object into a FonteRecurso and checks the
 * length of its idFonteRecurso. The required length depends on both the record's exercicio and the
 * year given in the annotation.
 */
package br.gov.to.tce.validation.contestado;

import br.gov.to.tce.model.contestado.relacional.FonteRecurso;
import br.gov.to.tce.validation.Validation;

import java.lang.reflect.InvocationTargetException;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.apache.commons.beanutils.BeanUtils;

public class ConditionalValidator extends Validation<FonteRecurso> implements ConstraintValidator<ConditionalValidation, Object> {

    private Integer exercicio;

    @Override
    public void initialize(ConditionalValidation constraint) {
        // The annotation's exercicio must be numeric text, because Integer.valueOf throws on
        // anything else.
        this.exercicio = Integer.valueOf(constraint.exercicio());
    }

    @Override
    public boolean isValid(Object object, ConstraintValidatorContext constraintContext) {
       try {
        FonteRecurso fonteRecurso = new FonteRecurso();
		BeanUtils.copyProperties( fonteRecurso, object);
		// When the annotation year is 2021 and the record year is 2021 or earlier, the id must
		// have exactly 10 characters.
		if (fonteRecurso.getIdFonteRecurso().length() != 10 && ((fonteRecurso.getChave().getExercicio() <= 2021) && (exercicio == 2021))) {
            return false;
        }

		// When the annotation year is 2022 and the record year is 2022 or later, the id must have
		// 14 characters, so a 10-character id for 2023 fails. Every other case passes.
		if (fonteRecurso.getIdFonteRecurso().length() == 14 ||
            fonteRecurso.getChave().getExercicio() < 2022 || exercicio != 2022) {
              return true;
         } else {
         	return false;
         }
       } catch ( InvocationTargetException | IllegalAccessException ex ) {
		   // If the property copy fails, the object counts as invalid.
		   return false;
		}
    }
}
