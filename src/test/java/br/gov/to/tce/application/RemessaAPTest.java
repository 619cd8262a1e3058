package br.gov.to.tce.application;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.repository.InfoRemessaRepository;
import br.gov.to.tce.test.mainTestConexaoAP;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The AP analysis as mainTestConexaoAP runs it, on the sample remessa in src/test/resources/remessa/ap
 * (its Ato 0000142021 carries an invalid cnpjUgPublicacao).
 */
class RemessaAPTest {

    static final Path AMOSTRA = Paths.get("src/test/resources/remessa/ap");

    @BeforeAll
    static void banco() {
        SicapFactory.setSistema(SicapFactory.Sistema.SicapAp);
        SicapFactory.modo(SicapFactory.ModoAplicacao.ANALISADORAP);
        SicapFactory.resetarBanco();
    }

    // Runs the start on a folder and returns what it printed (out and err).
    static String executar(Path pasta) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        PrintStream captura = new PrintStream(saida, true, StandardCharsets.UTF_8);
        System.setOut(captura);
        System.setErr(captura);
        try {
            mainTestConexaoAP.main(new String[]{pasta.toString()});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return saida.toString(StandardCharsets.UTF_8);
    }

    static long linhas(String tabela) {
        return ((Number) new SicapFactory().getEntityManager().createNativeQuery("select count(*) from " + tabela).getSingleResult()).longValue();
    }

    static long linhas(String tabela, String chave) {
        return ((Number) new SicapFactory().getEntityManager().createNativeQuery("select count(*) from " + tabela + " where chave = ?1")
                .setParameter(1, chave).getSingleResult()).longValue();
    }

    @Test
    void amostraCarregaEApontaSuaFalha() {
        for (int vez = 0; vez < 2; vez++) {
            String saida = executar(AMOSTRA);
            assertTrue(saida.contains("Ato - 1/2021 --- Informe um CNPJ válido para o campo 'cnpjUgPublicacao'! --> cnpjUgPublicacao : "
                    + "11223344000100. Id Linha =  ( Chave: numeroAto = 0000142021, tipoAto = 4)"), saida);
            // every AP rule was reached and ran
            assertFalse(saida.contains("Validações Auxiliares"), saida);
            // one stored copy: the second run cleared the first before loading
            assertEquals(1, linhas("InfoRemessa"));
            assertEquals(17, linhas("Ato"));
            assertEquals(7, linhas("FolhaPagamento where idAdmissao is not null and idFolhaItem is not null"));
        }
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', quoteCharacter = '"', value = {
            // a relation key that matches nothing
            "EditalAprovado.xml|<codigoVaga>000002</codigoVaga>|<codigoVaga>000009</codigoVaga>|EditalAprovado - 1/2021 --- Não foi encontrado(a) EditalVaga",
            // a required field left empty
            "EmpresaOrganizadora.xml|<nome>Instituto Vila Serena de Concursos</nome>||EmpresaOrganizadora - 1/2021 --- O Campo 'nome' não pode ser nulo!",
            // an AP rule on the loaded data
            "Aposentadoria.xml|<cnpjUnidadeGestoraOrigem>11223344000186</cnpjUnidadeGestoraOrigem>|<cnpjUnidadeGestoraOrigem>55667788000186</cnpjUnidadeGestoraOrigem>|Aposentadoria - 1/2021 ---  - RegraAP01_v1",
            // record checks that must fire: an elected admission without its form of public employment,
            "Admissao.xml|<tipoAdmissao>2</tipoAdmissao>|<tipoAdmissao>5</tipoAdmissao><dataFim>2024-12-31</dataFim><efetivoEmpregoPublico>1</efetivoEmpregoPublico>|o campo 'FormaEmpregoPublico' não pode ser nulo",
            // a reversal without its act,
            "Aposentadoria.xml|<reversao>0</reversao>|<reversao>1</reversao><dataReversao>2021-01-10</dataReversao>|Para os 'reversao' = true",
            // weekly hours 6 (88, Outros) described as 00
            "FolhaPagamento.xml|<jornadaSemanal>4</jornadaSemanal>|<jornadaSemanal>6</jornadaSemanal><descricaoJornadaSemanal>00</descricaoJornadaSemanal>|Para a 'jornadaSemanal' = 88(Outros)",
            // item 9203 without its social security rate and base, the income tax base filled
            "FolhaPagamento.xml|<codigoFolhaItem>002</codigoFolhaItem>|<codigoFolhaItem>9203</codigoFolhaItem><baseDescontoIr>500.00</baseDescontoIr>|Para o 'codigoFolhaItem' = '9203' os campos",
            // no InfoRemessa.xml: a message, not a stack trace
            "InfoRemessa.xml|||Não foi encontrado nenhum registro no arquivo inforemessa!"})
    void variantesDaAmostra(String arquivo, String de, String para, String mensagem, @TempDir Path pasta) throws Exception {
        FileUtils.copyDirectory(AMOSTRA.toFile(), pasta.toFile());
        Path xml = pasta.resolve(arquivo);
        if (de == null) {
            Files.delete(xml);
        } else {
            Files.writeString(xml, Files.readString(xml).replace(de, para == null ? "" : para));
        }
        String saida = executar(pasta);
        assertTrue(saida.contains(mensagem), saida);
        assertFalse(de == null && saida.contains("Exception"), saida);
    }

    @Test
    void zerarDadosNaoDeixaLinhasDaRemessa() {
        executar(AMOSTRA);
        InfoRemessa remessa = new InfoRemessaRepository().buscar(new InfoRemessa("11223344000186", 2021, 1));
        // every file of the sample left rows
        assertEquals(RemessaAP.listaArquivos.size(), RemessaAP.listaArquivos.stream().filter(t -> linhas(t, remessa.getChave()) > 0).count());
        new RemessaAP().zerarDados(remessa);
        assertEquals(0, RemessaAP.listaArquivos.stream().mapToLong(t -> linhas(t, remessa.getChave())).sum());
    }
}
