/*
 * Checks and formats 14-digit CNPJ numbers, each check digit derived from the digits before it.
 */
package br.gov.to.tce.util;

/**
 * CNPJ: dígitos verificadores (módulo 11) e formato impresso.
 */
public class Cnpj {

    /** 14 dígitos, não todos iguais, com os dois dígitos verificadores corretos. */
    public static boolean isCNPJ(String cnpj) {
        if (cnpj == null || !cnpj.matches("\\d{14}") || cnpj.matches("(\\d)\\1{13}")) {
            return false;
        }
        return digito(cnpj, 12) == cnpj.charAt(12) - '0' && digito(cnpj, 13) == cnpj.charAt(13) - '0';
    }

    // pesos 2..9 da direita para a esquerda
    private static int digito(String cnpj, int tamanho) {
        int soma = 0;
        // For tamanho 12, the weights from index 11 back to 0 are 2 to 9, then 2 to 5.
        for (int i = tamanho - 1, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
            soma += (cnpj.charAt(i) - '0') * peso;
        }
        int resto = soma % 11;
        // A remainder of 0 or 1 gives digit 0; a remainder of 3 gives 8.
        return resto < 2 ? 0 : 11 - resto;
    }

    /** 00.000.000/0000-00 */
    public static String imprimeCNPJ(String cnpj) {
        // Expects at least 14 characters and checks nothing; shorter input throws
        // StringIndexOutOfBoundsException.
        return cnpj.substring(0, 2) + "." + cnpj.substring(2, 5) + "." + cnpj.substring(5, 8) + "/" + cnpj.substring(8, 12)
                + "-" + cnpj.substring(12, 14);
    }
}
