/*
 * Static checks on loose values: emptiness of text, collections and arrays, integer text, ordering
 * and equality across numeric types, length and pattern bounds, and dates. compare is shared by
 * isBigger and isEqual.
 */
package br.gov.to.tce.util;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Verificações simples usadas pelas validações e pela reflexão.
 */
public class Validate {

    /** null, texto em branco, coleção ou array vazios. */
    public static boolean isEmpty(Object object) {
        if (object instanceof List) {
            return Util.isEmpty((List<?>) object);
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        // Any array, primitive arrays included, is measured through reflection.
        if (object != null && object.getClass().isArray()) {
            return Array.getLength(object) == 0;
        }
        // Anything else is empty when its text is blank, so " " is empty but the number 0 is not.
        return object == null || object.toString().trim().isEmpty();
    }

    public static boolean isNullOrEmpty(Object object) {
        return isEmpty(object);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    /** Inteiro, com sinal opcional. */
    public static boolean isNumeric(Object object) {
        // The text is trimmed first, so " -12 " matches while "1.5" and "" do not.
        return object != null && object.toString().trim().matches("[-+]?\\d+");
    }

    public static boolean isBigger(Object bigger, Object smaller, boolean orEqual) {
        int comparacao = compare(bigger, smaller);
        // orEqual chooses between >= and >; with 5 and 5 the result is true only when orEqual is
        // set.
        return orEqual ? comparacao >= 0 : comparacao > 0;
    }

    public static boolean isEqual(Object first, Object second) {
        // Values of different scale count as equal: BigDecimal 2.0 and 2.00 differ by equals but
        // compare as 0.
        return Objects.equals(first, second) || (first instanceof Comparable && second != null && compare(first, second) == 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object first, Object second) {
        if (first instanceof Number && second instanceof Number) {
            // Both sides go through their text into BigDecimal, so Integer 2 and Long 2 compare as
            // equal.
            return new BigDecimal(first.toString()).compareTo(new BigDecimal(second.toString()));
        }
        // Any other values must be Comparable with each other.
        return ((Comparable) first).compareTo(second);
    }

    public static boolean min(String value, int min) {
        // Bounds are inclusive, and value must not be null.
        return value.length() >= min;
    }

    public static boolean max(String value, int max) {
        return value.length() <= max;
    }

    /** Maior do que zero. */
    public static boolean bigDecimalZeroMore(BigDecimal value) {
        return value.compareTo(BigDecimal.ZERO) > 0;
    }

    public static boolean isValidPattern(String regex, String value) {
        // The whole value must match the pattern, not just a part of it.
        return Pattern.matches(regex, value);
    }

    /** Uma data, ou um texto que br.gov.to.tce.util.Date lê (dd/MM/yyyy ou yyyy-MM-dd). */
    public static boolean isDate(Object object) {
        if (object instanceof java.util.Date) {
            return true;
        }
        try {
            // Any other value goes through its text, so null becomes "null"; only a ParseException
            // from Date counts as not a date.
            new Date(String.valueOf(object));
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
