/*
 * Spells a BigDecimal amount in Portuguese words as reais and centavos. The constructor rounds the
 * amount to two places. toString splits it into whole reais and centavos. inteiro spells the reais
 * three digits at a time and adds the scale words, and centena spells each group of 1 to 999 from
 * the three word tables.
 */
package br.gov.to.tce.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Valor monetário por extenso, em reais e centavos.
 */
public class Extenso {

    private static final String[] UNIDADES = {"", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove", "dez",
            "onze", "doze", "treze", "quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};
    private static final String[] DEZENAS = {"", "", "vinte", "trinta", "quarenta", "cinquenta", "sessenta", "setenta", "oitenta", "noventa"};
    private static final String[] CENTENAS = {"", "cento", "duzentos", "trezentos", "quatrocentos", "quinhentos", "seiscentos",
            "setecentos", "oitocentos", "novecentos"};
    /**
     * One row per three-digit group, singular then plural; the five rows reach trilhões.
     */
    private static final String[][] ESCALAS = {{"", ""}, {"mil", "mil"}, {"milhão", "milhões"}, {"bilhão", "bilhões"}, {"trilhão", "trilhões"}};

    private final BigDecimal valor;

    public Extenso(BigDecimal valor) {
        // HALF_UP to two places, so 1.005 is kept as 1.01 and spelled "um real e um centavo".
        this.valor = valor.setScale(2, RoundingMode.HALF_UP);
    }

    // 1 a 999
    private static String centena(int n) {
        // 100 alone is "cem", while 101 takes "cento" from CENTENAS[1] plus " e um".
        if (n == 100) {
            return "cem";
        }
        int d = n % 100;
        // Below 20 the word comes whole from UNIDADES; 45 gives "quarenta" and " e cinco".
        String dezena = d < 20 ? UNIDADES[d] : DEZENAS[d / 10] + (d % 10 > 0 ? " e " + UNIDADES[d % 10] : "");
        return n < 100 ? dezena : CENTENAS[n / 100] + (d > 0 ? " e " + dezena : "");
    }

    private static String inteiro(long n) {
        String texto = "";
        int menor = 0;
        // Walks the groups from the lowest: 1234 gives 234 at scale 0, then 1 at scale 1.
        for (int escala = 0; n > 0; escala++, n /= 1000) {
            int grupo = (int) (n % 1000);
            if (grupo == 0) {
                continue;
            }
            // One thousand is "mil", not "um mil"; at higher scales a group of 1 takes the
            // singular, as in "um milhão".
            String parte = escala == 1 && grupo == 1 ? "mil"
                    : centena(grupo) + (escala > 0 ? " " + ESCALAS[escala][grupo == 1 ? 0 : 1] : "");
            // "e" joins a higher group to the lower text when that lower group is under 100 or a
            // round hundred: 1050 is "mil e cinquenta" and 1200 is "mil e duzentos", but 1234 is
            // "mil duzentos e trinta e quatro". menor holds the last non-zero group, so 2000005
            // still gives "dois milhões e cinco".
            texto = texto.isEmpty() ? parte : parte + (menor < 100 || menor % 100 == 0 ? " e " : " ") + texto;
            menor = grupo;
        }
        return texto;
    }

    @Override
    public String toString() {
        long reais = valor.longValue();
        // The fraction moved two places to the right: 12.34 gives 34.
        int centavos = valor.remainder(BigDecimal.ONE).movePointRight(2).intValue();
        if (reais == 0 && centavos == 0) {
            return "zero reais";
        }
        // Whole millions take "de": 2000000 gives "dois milhões de reais", but 1000 gives "mil
        // reais".
        String texto = reais == 0 ? "" : inteiro(reais) + (reais == 1 ? " real" : reais % 1000000 == 0 ? " de reais" : " reais");
        if (centavos > 0) {
            texto += (reais > 0 ? " e " : "") + centena(centavos) + (centavos == 1 ? " centavo" : " centavos");
        }
        return texto;
    }
}
