/*
 * Tests the accounting remessa analysis end to end on two sample folders, an opening remessa and a
 * monthly one. Before each test the factory is set to the state accounting system, analyser mode
 * and per-batch transactions, with data validation on, and the database is reset. Some tests run
 * the whole start through mainTestConexaoContabil and search its captured standard output. Others
 * load folders directly with carregar and inspect stored rows, error messages or single rule runs.
 * emAno builds 2025 copies of a sample, and Regras reaches the protected rule runner with one PG3
 * rule.
 */
package br.gov.to.tce.application.contestado;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.adm.AdmRegra;
import br.gov.to.tce.model.contestado.mensal.Empenho;
import br.gov.to.tce.model.contestado.mensal.Liquidacao;
import br.gov.to.tce.repository.InfoRemessaRepository;
import br.gov.to.tce.repository.contestado.mensal.EmpenhoRepository;
import br.gov.to.tce.repository.contestado.mensal.LiquidacaoRepository;
import br.gov.to.tce.test.mainTestConexaoContabil;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.contestado.mensal.PagamentoValidation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class RemessaContabilTest {

    static final String ABERTURA = "src/test/resources/remessa/contabil/abertura";
    static final String MENSAL = "src/test/resources/remessa/contabil/mensal";

    /**
     * These settings are static, so they are applied again before every test;
     * aPartirDe2025AAberturaEARemessaZero also calls this method mid-test to start its second load
     * from a reset database.
     */
    @BeforeEach
    void bancoVazio() {
        SicapFactory.setSistema(SicapFactory.Sistema.SicapContabilEstado);
        SicapFactory.modo(SicapFactory.ModoAplicacao.ANALISADOR);
        SicapFactory.setModoTransaction(SicapFactory.ModoTransaction.PORLOTE);
        // A static flag, so it stays set for any later code in the same JVM.
        RemessaContabil.validarDados = true;
        SicapFactory.resetarBanco();
    }

    @Test
    void partidaAnalisaAberturaEMensal() {
        // Opening folder first, then monthly; the monthly sample is remessa 2/2024, the one the
        // PG3 message names.
        String saida = partida(ABERTURA, MENSAL);
        assertTrue(saida.contains("ERRO Pagamento.xml - 2/2024 --- Regra: PG3 - Pagamento maior ao informado na liquidação! Chave: "
                + "idUnidadeGestora - 11222333000181; objeto.getRemessa(): 2/2024; numeroEmpenho: 20240000000000001;"), saida);
        assertFalse(saida.contains("Não foi encontrado"), saida);
        // every rule of the list that applies was reached and ran
        assertFalse(saida.contains("Validações Auxiliares"), saida);
        // the monthly records point at the opening remessa's relational records
        List<Empenho> empenhos = new EmpenhoRepository().list();
        assertEquals(3, empenhos.size());
        // Each monthly empenho's Orgao and Credor are the rows stored with remessa 1, the opening
        // one.
        assertTrue(empenhos.stream().allMatch(o -> o.getOrgao().getChave().getRemessa() == 1 && o.getCredor().getChave().getRemessa() == 1));
    }

    @Test
    void mensalSemAberturaRelataAsRelacoesPerdidas() {
        // Only the monthly folder is loaded, so Orgao '01000' has no match and no Empenho is
        // stored.
        String saida = partida(MENSAL);
        assertTrue(saida.contains("ERRO Empenho - 2/2024 --- Não foi encontrado(a) Orgao com idOrgao = '01000' informado no arquivo "
                + "Empenho.xml ( Chave: numeroEmpenho = 20240000000000001"), saida);
        assertEquals(0, new EmpenhoRepository().list().size());
    }

    /**
     * Columns are file, text to find, replacement and expected message; an empty replacement
     * column arrives as null and becomes "".
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', value = {
            // a required balance left out is reported, the record is not lost to an exception
            "mensal/BalanceteVerificacao.xml|<saldoAnteriorContaDevedora>5000.00</saldoAnteriorContaDevedora>||O Campo 'saldoAnteriorContaDevedora' não pode ser nulo!",
            // debits in Movimento Contábil above the balancete's debit movement
            "mensal/MovimentoContabil.xml|<identificador>D</identificador><data>2024-02-15</data><valor>1500.00|<identificador>D</identificador><data>2024-02-15</data><valor>1600.00|BV22 - O MovimentoContaDevedora",
            // an analytic revenue account whose source is 0000000000
            "abertura/LoaReceita.xml|<idFonteRecurso>15000000000000</idFonteRecurso>|<idFonteRecurso>0000000000</idFonteRecurso>|LOR2 - É obrigatório preencher o campo 'idFonteRecurso'"})
    void variantesDasRemessas(String arquivo, String de, String para, String mensagem, @TempDir Path pasta) throws Exception {
        // Both folders are copied so the edited file is analysed alongside an untouched copy of
        // the other remessa.
        FileUtils.copyDirectory(Path.of(ABERTURA).toFile(), pasta.resolve("abertura").toFile());
        FileUtils.copyDirectory(Path.of(MENSAL).toFile(), pasta.resolve("mensal").toFile());
        Path xml = pasta.resolve(arquivo);
        // String.replace changes every occurrence; if the text is absent the file stays as it was
        // and the expected message will not appear.
        Files.writeString(xml, Files.readString(xml).replace(de, para == null ? "" : para));
        String saida = partida(pasta.resolve("abertura").toString(), pasta.resolve("mensal").toString());
        assertTrue(saida.contains(mensagem), saida);
    }

    @Test
    void aPartirDe2025AAberturaEARemessaZero(@TempDir Path dir) throws Exception {
        // The opening copy is numbered 0 and the monthly copy 1, so PG3 reports remessa 1/2025 and
        // one Orgao row is stored.
        RemessaContabil remessa = carregar(emAno(dir.resolve("a"), ABERTURA, 0), emAno(dir.resolve("m"), MENSAL, 1));
        assertTrue(conteudos(remessa).contains("ERRO Pagamento.xml - 1/2025 --- Regra: PG3"), conteudos(remessa));
        assertEquals(1, linhas("select count(*) from Orgao"));

        bancoVazio();
        // Numbered 1, the opening remessa of 2025 is read as a monthly one: its relational files are left out.
        carregar(emAno(dir.resolve("b"), ABERTURA, 1));
        assertEquals(0, linhas("select count(*) from Orgao"));
    }

    @Test
    void restosLidosPelosRepositoriosDeEmpenhoELiquidacao() throws Exception {
        carregar(ABERTURA, MENSAL);
        assertTrue(new EmpenhoRepository().list().stream().map(Empenho::getNumeroEmpenho).anyMatch("20230000000000010"::equals));
        assertTrue(new LiquidacaoRepository().list().stream().map(Liquidacao::getNumeroLiquidacao).anyMatch("20230000000000010"::equals));
    }

    @Test
    void regraDaErroAPartirDaRemessaImpeditivaEAvisoAntes() throws Exception {
        RemessaContabil remessa = carregar(ABERTURA, MENSAL);
        // Cleared so that only the messages from the two rule runs below remain, in order.
        remessa.getErros().clear();
        // The loaded remessa is 2/2024: with the impeditiva remessa at 2/2024 the assertion
        // expects an ERRO, and with 3/2024 an AVISO.
        Regras.executar(remessa, 2024, 2);
        Regras.executar(remessa, 2024, 3);
        List<Mensagem.Tipo> tipos = remessa.getErros().stream().map(Mensagem::getTipo).collect(Collectors.toList());
        assertEquals(List.of(Mensagem.Tipo.ERRO, Mensagem.Tipo.AVISO), tipos);
    }

    @Test
    void zerarDadosNaoDeixaLinhasDaRemessa() throws Exception {
        RemessaContabil remessa = carregar(ABERTURA, MENSAL);
        // Zeroing remessa 2 removes its Empenho rows but keeps the Orgao stored by remessa 1.
        remessa.zerarDados(armazenada(2));
        assertEquals(0, linhas("select count(*) from Empenho"));
        assertEquals(1, linhas("select count(*) from Orgao"));
        remessa.zerarDados(armazenada(1));
        // After remessa 1 is zeroed as well, none of these tables keeps a row.
        for (String tabela : List.of("InfoRemessa", "Orgao", "Credor", "Acao", "LoaReceita", "Ppa", "Liquidacao", "Pagamento",
                "BalanceteVerificacao", "MovimentoContabil", "ContaCorrente", "ContaDisponibilidade")) {
            assertEquals(0, linhas("select count(*) from " + tabela), tabela);
        }
    }

    // executarRegras is protected: a subclass reaches it. PG3 with the given impeditiva remessa.
    static class Regras extends ValidaRemessaValidation {
        /**
         * The rule list holds only PagamentoValidation's RegraPAG3_v1, with the given year and
         * number as its impeditiva remessa.
         */
        static void executar(RemessaContabil remessa, int exercicioImpeditiva, int remessaImpeditiva) {
            executarRegras(remessa, List.of(new AdmRegra(BigInteger.ONE, PagamentoValidation.class.getName(), "RegraPAG3_v1", "",
                    2019, 2, 13, exercicioImpeditiva, remessaImpeditiva, null, null)), RemessaContabil.class);
        }
    }

    /**
     * Only System.out is captured; standard error still goes to the console. The finally block
     * restores the stream even when main throws.
     */
    static String partida(String... pastas) {
        PrintStream out = System.out;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        System.setOut(new PrintStream(saida, true, StandardCharsets.UTF_8));
        try {
            mainTestConexaoContabil.main(pastas);
        } finally {
            System.setOut(out);
        }
        return saida.toString(StandardCharsets.UTF_8);
    }

    static long linhas(String sql) {
        // The SQL runs as given and must return one numeric value, such as a count.
        return ((Number) new SicapFactory().getEntityManager().createNativeQuery(sql).getSingleResult()).longValue();
    }

    static InfoRemessa armazenada(int numero) {
        // Looks up the stored InfoRemessa of the sample unit for 2024 with the given number.
        return new InfoRemessaRepository().buscar(new InfoRemessa("11222333000181", 2024, numero));
    }

    static RemessaContabil carregar(String... pastas) throws Exception {
        RemessaContabil remessa = new RemessaContabil();
        // Folders are read and saved in the order given; the opening one must come first, or the
        // monthly relations are not found.
        for (String pasta : pastas) {
            // Only the first InfoRemessa read from the folder is used.
            InfoRemessa info = new InfoRemessaRepository().lerXML(pasta, null, null, null, false).get(0);
            // remessaAtual is set to the folder's own number before its files are saved.
            remessa.remessaAtual = info.getRemessa();
            remessa.salvarRemessa(pasta, info.getExercicio(), info.getRemessa(), null, null);
        }
        return remessa;
    }

    // A copy of the sample moved to 2025, its InfoRemessa numbered as given.
    static String emAno(Path destino, String origem, int numero) throws IOException {
        Files.createDirectories(destino);
        try (Stream<Path> arquivos = Files.list(Path.of(origem))) {
            for (Path arquivo : arquivos.collect(Collectors.toList())) {
                // Every "2024" in the text changes, not only dates: numeroEmpenho
                // 20240000000000001 becomes 20250000000000001.
                String texto = Files.readString(arquivo).replace("2024", "2025");
                // Path.endsWith compares whole name elements, so this matches only a file named
                // InfoRemessa.xml.
                if (arquivo.endsWith("InfoRemessa.xml")) {
                    // Whatever number the remessa tag holds is replaced; with numero 0 the copy
                    // reads <remessa>0</remessa>.
                    texto = texto.replaceAll("<remessa>\\d+</remessa>", "<remessa>" + numero + "</remessa>");
                }
                Files.writeString(destino.resolve(arquivo.getFileName()), texto);
            }
        }
        return destino.toString();
    }

    static String conteudos(RemessaContabil remessa) {
        // One line per message, as type, file, " --- " and content, the shape searched for after
        // the 2025 load.
        return remessa.getErros().stream().map(o -> o.getTipo() + " " + o.getArquivo() + " --- " + o.getConteudo()).collect(Collectors.joining("\n"));
    }
}
