/*
 * Writes every Pagamento, Liquidacao and Empenho row from its repository to a tab-separated debug
 * log named after the entity class with ".xls" appended. Each row is read by reflection: fields
 * annotated with Column or JoinColumn become cells. exportar runs the three dumps in a fixed order
 * and moves the shared static progress bar one step after each; the fourth step,
 * imprimeBalanceteDespesasDebug, writes nothing. The static titulos, valores and tituloMontado
 * carry state from one imprimir call to the next, so each imprime*Debug method must finish, and
 * reset them, before another starts.
 */
package br.gov.to.tce.application.contestado;

import javax.swing.JProgressBar;
import br.gov.to.tce.application.SicapFactory;
import br.gov.to.tce.model.DefaultEntity;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.contestado.mensal.Empenho;
import br.gov.to.tce.model.contestado.mensal.Liquidacao;
import br.gov.to.tce.model.contestado.mensal.Pagamento;
import br.gov.to.tce.repository.contestado.mensal.EmpenhoRepository;
import br.gov.to.tce.repository.contestado.mensal.LiquidacaoRepository;
import br.gov.to.tce.repository.contestado.mensal.PagamentoRepository;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EntityManager;
import javax.persistence.JoinColumn;

public class DepuradorExport {

    public static JProgressBar progressBarDetalhado;
    protected static EntityManager em = new SicapFactory().getEntityManager();
    private static List<String> titulos = new ArrayList<>();
    private static List<String> valores = new ArrayList<>();
    private static String tituloMontado = "";

    /**
     * Leaves the bar untouched when it was never set or in import mode; for example (4, 2) shows
     * the bar half full.
     */
    private static void contarBarraDetalhada(int qtd, int i) {
        if (progressBarDetalhado != null && !SicapFactory.isModoImport()) {
            progressBarDetalhado.setMaximum(qtd);
            progressBarDetalhado.setValue(i);
        }
    }

    /**
     * Runs only in debug mode outside import. The passed bar becomes the static
     * progressBarDetalhado: it is shown, advanced one step per entity type and hidden.
     */
    public static void exportar(InfoRemessa remessaAtual, JProgressBar progressBarDetalhado) {
        if (SicapFactory.isModoDebug() && !SicapFactory.isModoImport()) {
            DepuradorExport.progressBarDetalhado = progressBarDetalhado;
            progressBarDetalhado.setVisible(true);
            // The maximum is 4, so the bar reads 0 before the first dump and 4 after the last
            // step.
            contarBarraDetalhada(4, 0);
            imprimePagamentoDebug(remessaAtual);
            contarBarraDetalhada(4, 1);
            imprimeLiquidacaoDebug(remessaAtual);
            contarBarraDetalhada(4, 2);
            imprimeEmpenhoDebug(remessaAtual);
            contarBarraDetalhada(4, 3);
            imprimeBalanceteDespesasDebug(remessaAtual);
            contarBarraDetalhada(4, 4);
            progressBarDetalhado.setVisible(false);
        }
    }

    public static void imprimeLiquidacaoDebug(InfoRemessa remessaAtual) {
        LiquidacaoRepository repositorio = new LiquidacaoRepository();
        // For example, a Liquidacao entity gives "Liquidacao.xls"; the log/<name> path goes to
        // limpaArquivoLog before any row is written, and the bare name goes to each salvarLogDebug
        // call.
        String file = repositorio.getEntity().getClass().getSimpleName() + ".xls";
        br.gov.to.tce.util.Envio.limpaArquivoLog(new File("log" + System.getProperty("file.separator") + file));
        List<Liquidacao> liquidacoes = repositorio.list();

        for (Liquidacao liquidacao : liquidacoes) {
            Field[] fields = liquidacao.getClass().getDeclaredFields();
            imprimir(fields, liquidacao, file);
        }
        // Resetting here lets the next entity type write its own header line; without it the next
        // file would get no header, and titulos would still hold this type's names.
        tituloMontado = "";
        titulos.clear();
    }

    public static void imprimePagamentoDebug(InfoRemessa remessaAtual) {
        PagamentoRepository repositorio = new PagamentoRepository();
        String file = repositorio.getEntity().getClass().getSimpleName() + ".xls";

        br.gov.to.tce.util.Envio.limpaArquivoLog(new File("log" + System.getProperty("file.separator") + file));
        List<Pagamento> objs = repositorio.list();

        for (Pagamento obj : objs) {
            Field[] fields = obj.getClass().getDeclaredFields();
            imprimir(fields, obj, file);
        }
        // Same reset as in imprimeLiquidacaoDebug, so the Liquidacao dump that follows starts a
        // new header.
        tituloMontado = "";
        titulos.clear();
    }

    public static void imprimeEmpenhoDebug(InfoRemessa remessaAtual) {
        EmpenhoRepository repositorio = new EmpenhoRepository();
        String file = repositorio.getEntity().getClass().getSimpleName() + ".xls";
        br.gov.to.tce.util.Envio.limpaArquivoLog(new File("log" + System.getProperty("file.separator") + file));
        List<Empenho> objs = repositorio.list();

        for (Empenho obj : objs) {
            Field[] fields = obj.getClass().getDeclaredFields();
            imprimir(fields, obj, file);
        }
        // Same reset, needed before another dump or a second exportar run.
        tituloMontado = "";
        titulos.clear();
    }

    public static void imprimeBalanceteDespesasDebug(InfoRemessa remessaAtual) {
    }

    /**
     * Appends one tab-separated line for the given entity, which must be a DefaultEntity. The
     * key's Exercicio and Remessa columns come first when the class lacks those fields, then one
     * cell per annotated field in declaration order. valores is cleared after each line, but
     * titulos grows until the caller clears it.
     */
    private static void imprimir(Field[] fields, Object entidade, String file) {

        //quando a entidade nao tem campos exercicio/remessa, usa os valores da chave
        boolean temRemessa = false;
        boolean temExercicio = false;
        for (Field f : fields) {
            if (f.getName().equalsIgnoreCase("Remessa")) {
                temRemessa = true;
            }
            if (f.getName().equalsIgnoreCase("Exercicio")) {
                temExercicio = true;
            }
        }
        // Example: an entity with neither field starts its line with the key's exercicio and then
        // its remessa, under the titles Exercicio and Remessa.
        if (!temExercicio) {
            titulos.add("Exercicio");
            valores.add(String.valueOf(((DefaultEntity) entidade).getChave().getExercicio()));
        }
        if (!temRemessa) {
            titulos.add("Remessa");
            valores.add(String.valueOf(((DefaultEntity) entidade).getChave().getRemessa()));

        }

        for (Field field : fields) {
            Annotation[] annotations = field.getAnnotations();

            for (Annotation annotation : annotations) {

                // The referenced entity is written as its id. A null association becomes an empty
                // cell.
                if (annotation instanceof JoinColumn) {
                    // Needed to read private entity fields by reflection.
                    if (!field.isAccessible()) {
                        field.setAccessible(true);
                    }

                    try {
                        Object o = field.get(entidade);

                        titulos.add(field.getName());
                        // The referenced entity must also be a DefaultEntity so that its getId can
                        // be read.
                        valores.add(o != null ? ((DefaultEntity) o).getId().toString() : "");
                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                //----------- verifica se o field e uma coluna
                if (annotation instanceof Column) {
                    try {
                        //----------- adiciona o titulo
                        if (!field.isAccessible()) {
                            field.setAccessible(true);
                        }

                        titulos.add(field.getName());

                        //----------- capturando o valor
                        String v;
                        // A null field value gives an empty cell, so the row keeps one cell per
                        // title.
                        if (field.get(entidade) != null) {
                            String tipoCampo = field.get(entidade).getClass().getName();

                            // Decimal points become commas for spreadsheet use; for example
                            // 1234.56 is written as 1234,56.
                            if (tipoCampo.equalsIgnoreCase(BigDecimal.class.getName())) {
                                v = field.get(entidade).toString().replaceAll("\\.", ",");
                            } else if (tipoCampo.equalsIgnoreCase(String.class.getName()) && tipoCampo.matches("[0-9]")) {
                                v = "'" + field.get(entidade).toString() + "'";
                            } else {
                                // Newline and tab characters in the value become a space followed
                                // by n or t, so the value cannot split the row or shift its
                                // columns.
                                v = field.get(entidade).toString().replaceAll("\\\n", "\\ n").replaceAll("\\\t", "\\ t");
                            }
                        } else {
                            v = "";
                        }

                        valores.add(v);

                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        //----------- monta a linha de titulos
        if (tituloMontado.isEmpty()) {
            for (String titulo : titulos) {
                tituloMontado += titulo + "\t";
            }
            br.gov.to.tce.util.Envio.salvarLogDebug(file, "" + tituloMontado);
        }

        String valoresMontado = "";
        for (String valor : valores) {
            valoresMontado += valor + "\t";
        }

        br.gov.to.tce.util.Envio.salvarLogDebug(file, "" + valoresMontado);
        // Clearing here lets the next entity's values start a new line; titulos is not cleared
        // here.
        valores.clear();
    }

    /**
     * Each constant holds the fully qualified class name that tipo() returns.
     */
    enum tipos {
        tpBigInts(BigDecimal.class.getName()),
        tpInt(Integer.class.getName()),
        tpString(String.class.getName());
        private String tipo;

        tipos(String tipoObj) {
            tipo = tipoObj;
        }

        public String tipo() {
            return tipo;
        }

    }

}
