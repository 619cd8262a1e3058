/*
 * Checks and formats 11-digit CPF numbers with the same mod-11 rule as Cnpj but with different
 * weights.
 */
package br.gov.to.tce.util;

/**
 * CPF: dígitos verificadores (módulo 11) e formato impresso.
 */
public class Cpf {

    /** 11 dígitos, não todos iguais, com os dois dígitos verificadores corretos. */
    public static boolean isCPF(String cpf) {
        if (cpf == null || !cpf.matches("\\d{11}") || cpf.matches("(\\d)\\1{10}")) {
            return false;
        }
        return digito(cpf, 9) == cpf.charAt(9) - '0' && digito(cpf, 10) == cpf.charAt(10) - '0';
    }

    private static int digito(String cpf, int tamanho) {
        int soma = 0;
        for (int i = 0; i < tamanho; i++) {
            // Weights fall from tamanho+1 to 2: 10 to 2 over nine digits for the first check
            // digit, and 11 to 2 over ten digits, including the first, for the second.
            soma += (cpf.charAt(i) - '0') * (tamanho + 1 - i);
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    /** 000.000.000-00 */
    public static String imprimeCPF(String cpf) {
        // Expects at least 11 characters; nothing is validated.
        return cpf.substring(0, 3) + "." + cpf.substring(3, 6) + "." + cpf.substring(6, 9) + "-" + cpf.substring(9, 11);
    }
}
