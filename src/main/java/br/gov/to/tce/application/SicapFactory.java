/*
 * Holds process-wide settings in static fields and hands out JPA entity managers and JDBC
 * connections built from them. The selected ModoAplicacao decides the path taken. The three import
 * modes (contabil-estado development, contabil-estado production and SicapAp production) build a
 * factory from a named persistence unit plus connection properties loaded from a classpath file.
 * Any other mode builds a local analyser database, held in memory or on disk depending on
 * tamanhoXmls. One static EntityManagerFactory is shared by every instance and built lazily, so
 * system or mode changes should go through setSistema or dataBase, which also drop that factory
 * and the local database files.
 */
package br.gov.to.tce.application;

import br.gov.to.tce.util.Envio;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.swing.JOptionPane;

public class SicapFactory {
    /**
     * Defaults to an import mode, so unless modo is called first the factory connects through the
     * import path rather than the analyser database.
     */
    private static ModoAplicacao modoAplicacao=ModoAplicacao.SICAPCONTABILESTADOPRODUCAO;
    public static Sistema sistema = Sistema.SicapContabilEstado; 
    private static boolean revalidar = false;
    private static boolean retransmicao = false;
    private static boolean modoDebug = false;
    private static ModoTransaction modoTransaction = ModoTransaction.PORLOTE;
    private static boolean modoReInsercao = false;
    /**
     * Holds "0=" or "1=" followed by a unit id, and is empty only until the first check. Example:
     * after atribuiValorIntegridadeRemessasAnteriores(true, "123") it is "1=123", so a check for
     * "123" returns true, while a check for "456" returns false and rewrites it to "0=456".
     */
    private static String integridade = "";
    /**
     * Shared by both the import and analyser paths; null means it is rebuilt on the next request,
     * which resetarBanco relies on to apply a new mode.
     */
    private static EntityManagerFactory emf = null;
    public static final String IPSrvImport = "172.30.0.26";
    /**
     * Reused by the analyser path: getEntityManager recreates it only when it is null or closed,
     * so analyser callers share one persistence context.
     */
    public static EntityManager emAnalisador = null;
    /**
     * Compared with tamanhoXmlsMAX when the analyser factory is created, so a new value only
     * matters once the factory has been dropped and rebuilt.
     */
    public static int tamanhoXmls = 0;
    
    public static final int tamanhoXmlsMAX = 50;
    
    public static boolean getModoReInsercao() {
        return modoReInsercao;
    }

    /**
     * Only codes 48 and 29 are recognised, and any other value leaves mode and factory untouched.
     * Unlike setSistema this does not change sistema, and a null argument throws when unboxed for
     * the comparison.
     */
    public static void dataBase(Integer sistema){
        if (sistema == 48) {
            resetarBanco();
            modo(ModoAplicacao.SICAPCONTABILESTADOPRODUCAO);
        } else if (sistema == 29) {
            resetarBanco();
            modo(ModoAplicacao.SICAPAPPRODUCAO);
        }
    }

    /**
     * Code 29 selects SicapAp and every other code falls to the contabil-estado system. Either way
     * the current factory is closed and nulled, so the next request rebuilds it under the newly
     * set mode.
     */
    public static void setSistema(int sistema) {
        switch (sistema) {
        case 29:
        	setSistema(Sistema.SicapAp);
        	modo(ModoAplicacao.SICAPAPPRODUCAO);
        	resetarBanco();
        	break;
        default:
        	setSistema(Sistema.SicapContabilEstado);
            modo(ModoAplicacao.SICAPCONTABILESTADOPRODUCAO);
            resetarBanco();
            break;
        }
    }
    public static boolean SicapAP() {
    	return getSistema() == Sistema.SicapAp;
    }
    public static boolean SicapContabilEstado() {
    	return getSistema() == Sistema.SicapContabilEstado;
    }
    /**
     * Does nothing while a factory exists, so a mode change takes effect only after resetarBanco.
     * For a mode outside the three import modes no branch matches and emf stays null.
     */
    private void inicializarModoImport() {
        if (emf == null) {
            if (modoAplicacao.equals(ModoAplicacao.SICAPCONTABILESTADODEV)) {
                System.out.println("Conectando no modo SICAPCONTABILESTADODEV em DESENVOLVIMENTO(45)");
                emf = Persistence.createEntityManagerFactory(ModoBanco.DEV_ESTADOPRODUCAO.mode,getProperties(modoAplicacao));
            } else if (modoAplicacao.equals(ModoAplicacao.SICAPCONTABILESTADOPRODUCAO)){
                System.out.println("Conectando no modo SICAPCONTABILESTADOPRODUCAO em PRODUCAO(33)");
                emf = Persistence.createEntityManagerFactory(ModoBanco.ESTADOPRODUCAO.mode,getProperties(modoAplicacao));
            }else if (modoAplicacao.equals(ModoAplicacao.SICAPAPPRODUCAO)){
                System.out.println("Conectando no modo SICAPAPPRODUCAO em PRODUCAO(33)");
                emf = Persistence.createEntityManagerFactory(ModoBanco.SICAPAPPRODUCAO.mode,getProperties(modoAplicacao));
            }
        }
    }
    /**
     * Loads the mode's classpath file and copies its prod.connection or dev.connection entry into
     * the standard JPA URL key, so the URL given to the persistence unit comes from the file.
     * ANALISADOR and ANALISADORAP reach the default branch and get empty properties. A read
     * failure is rethrown unchecked.
     */
    public static Properties getProperties(ModoAplicacao modoApp){
    	Properties props = new Properties();
    	try {
    	switch (modoApp) {
		case SICAPAPPRODUCAO:
    		props.load(SicapFactory.class.getClassLoader().getResourceAsStream("config/sicapAp.properties"));
    		props.setProperty("javax.persistence.jdbc.url", props.getProperty("prod.connection"));
			break;
		case   SICAPCONTABILESTADOPRODUCAO:
	    	props.load(SicapFactory.class.getClassLoader().getResourceAsStream("config/sicapEstadual.properties"));
	    	props.setProperty("javax.persistence.jdbc.url", props.getProperty("prod.connection"));
			break;
		case SICAPCONTABILESTADODEV:
			props.load(SicapFactory.class.getClassLoader().getResourceAsStream("config/sicapEstadual.properties"));
			props.setProperty("javax.persistence.jdbc.url", props.getProperty("dev.connection"));
			break;
		default:
			break;
		}
    	return props;
    	} catch (IOException e) {
			throw new RuntimeException(e);
		}
    	
    };
    public static Sistema getSistema() {
    	return sistema;
    }
    public static boolean isModoContabilEstado() {
    	return sistema == Sistema.SicapContabilEstado; 
    }
    public static boolean isModoAP() {
    	return sistema == Sistema.SicapAp; 
    }
    public static void setSistema(Sistema sistema){
    	SicapFactory.sistema = sistema;
    }
    //TODO   não referenciar diretamente este EMF, utilizar o metodo getEntityManager();
    public EntityManagerFactory getEMF() {
        // On first use, import modes build the factory through inicializarModoImport and all other
        // modes through criarDbAnalisador.
        if (emf == null) {
            if (isModoImport()) inicializarModoImport();
            else criarDbAnalisador();
        }
        return emf;
    }
    public EntityManager getNewInstanceEM() {
        return getEMF().createEntityManager();
    }
    public static void clearCacheEMF(){
        emf.getCache().evictAll();
    }

    //TODO   não referenciar diretamente este EMF, utilizar o metodo getEntityManager();
    public EntityManager getEntityManager() {
        if (isModoImport()) {
            Thread t = Envio.getAtualThread();
            if (t == null) {
                inicializarModoImport();
                return emf.createEntityManager();
            } else {
                // Only on a thread whose name contains ImportThread is a creation failure caught,
                // printed and turned into process termination instead of propagating.
                if (t.getName().contains("ImportThread")) {
                    inicializarModoImport();
                    try {
                        return emf.createEntityManager();
                    } catch (Exception e) {
                        e.printStackTrace();
                        System.out.println("não foi possivel conectar na base de dados");
                        System.exit(-1986);
                    }
                } else {
                    inicializarModoImport();
                    return emf.createEntityManager();
                }
            }
        } else {
            if (emf==null) {
                criarDbAnalisador();
            }
            if (emAnalisador==null || !emAnalisador.isOpen()){
                emAnalisador = emf.createEntityManager();
            }
            return emAnalisador;
        }
        return null;
    }

    /**
     * Chooses the persistence unit from tamanhoXmls and the system. With tamanhoXmls 50 or more it
     * is DISK; with 10 and SicapAp it is SICAPAPANALISADOR; with 10 otherwise it is MEM. No
     * connection properties are passed, so each unit's own settings apply.
     */
    private static void criarDbAnalisador() {
        if (tamanhoXmls>=tamanhoXmlsMAX) {
            emf = Persistence.createEntityManagerFactory(ModoBanco.DISK.mode);
            if (isModoDebug()) System.out.println("DB em DISK mode (TamanhoXmls:"+tamanhoXmls+")");
        } else {
            ModoBanco modo;
            modo = ModoBanco.MEM;
            if(getSistema() == Sistema.SicapAp)  {
            	modo = ModoBanco.SICAPAPANALISADOR;
            }
            emf = Persistence.createEntityManagerFactory(modo.mode);
            if (isModoDebug()) System.out.println("DB em MEM mode (TamanhoXmls:"+tamanhoXmls+")");
        }
        criarIndices();
    }

    private static void criarIndices() {
    }

    /**
     * Closes and drops the shared factory, then removes the local database files, so the next
     * request starts from a fresh database. Any failure shows a dialog and ends the process rather
     * than running on a partly cleared store.
     */
    public static void resetarBanco(){
        try {
            if(emf!=null && emf.isOpen()){
                emf.close();
            }
        emf=null;
            limpaDbDiskLocal();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,
                    "Não foi possivel limpar efetivamente o banco local! Inicie novamente o SICAP Analisador.(\n" + e.getMessage() + ")");
            e.printStackTrace();
            System.exit(96);
        }
    }

    /**
     * Asks Envio to remove versaoSchema.txt and sicap by relative path; a failure is handled like
     * one in resetarBanco, with a dialog naming write permission and then process exit.
     */
    private static void limpaDbDiskLocal() {
        try {
            if(isModoDebug()) System.out.println("Limpando arquivos do DB local ");
            Envio.apagaDiretorioRecursivo("versaoSchema.txt");
            Envio.apagaDiretorioRecursivo("sicap");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null,
                    "Não foi possivel limpar efetivamente o banco local! Verifique se o diretorio onde o analisador foi instalado possui permiss?es para gravar em disco e tente novamente.(\n" + e.getMessage() + ")");
            e.printStackTrace();
            System.exit(96);
        }
    }
    
    /**
     * When modoDebug.txt is missing it is created with 0 and the current flag is left as it is.
     * Otherwise debug turns on only when lerArquivo returns exactly 1, ignoring case.
     */
    public static void verificaModoDebug(){
        File fileDebug = new File("modoDebug.txt");
        if(!fileDebug.exists()){
            Envio.escreverArquivo(fileDebug,"0");
        } else {
            String modoDebug = Envio.lerArquivo("modoDebug.txt");
            if (modoDebug.equalsIgnoreCase("1"))
                setModoDebug(true);
            else
                setModoDebug(false);
        }
        fileDebug = null;
    }

    public static boolean verificaIntegridadeRemessasAnteriores(String idUnidadeGestora) {//1=IDUNIDADEGESTORA
        // An empty state is seeded with 0 for this unit, so the first check for any unit returns
        // false until atribuiValorIntegridadeRemessasAnteriores records a 1.
        if (integridade.isEmpty()) integridade = "0="+idUnidadeGestora;

        if (integridade.equals("1="+idUnidadeGestora))
            return true;
        else {
            integridade ="0="+idUnidadeGestora;
            return false;
        }
    }

    public static void atribuiValorIntegridadeRemessasAnteriores(boolean integridade, String idUnidadeGestora) {
        if (integridade)
            SicapFactory.integridade = "1="+idUnidadeGestora;
        else
            SicapFactory.integridade = "0="+idUnidadeGestora;
    }

    public static void modo(ModoAplicacao modo) {
        modoAplicacao = modo;
    }

    public static ModoAplicacao modo() {
        return modoAplicacao;
    }

    public static boolean isModoDebug() {
        return modoDebug;
    }

    public static void setModoDebug(boolean modoDebug) {
        SicapFactory.modoDebug = modoDebug;
    }

    public static boolean isRevalidar() {
        return revalidar;
    }

    public static void setRevalidar(boolean revalidar) {
        SicapFactory.revalidar = revalidar;
    }

    public static boolean isRetransmicao() {
        return retransmicao;
    }

    public static void setRetransmicao(boolean retransmicao) {
        SicapFactory.retransmicao = retransmicao;
    }

    public static boolean isModoImport() {
        // ANALISADOR and ANALISADORAP are not import modes, so they take the local analyser
        // database path in getEMF and getEntityManager.
        return modo().equals(ModoAplicacao.SICAPCONTABILESTADOPRODUCAO) || modo().equals(ModoAplicacao.SICAPCONTABILESTADODEV)||  modo().equals(ModoAplicacao.SICAPAPPRODUCAO);
    }
    public static boolean isDevMode() {
        return modo().equals(ModoAplicacao.SICAPCONTABILESTADODEV);
    }

    public static ModoTransaction getModoTransaction() {
        return modoTransaction;
    }

    public static void setModoTransaction(ModoTransaction modoTransaction) {
        SicapFactory.modoTransaction = modoTransaction;
    }

    public static boolean isModoReInsercao() {
        // True when the flag is set or when the current receiving queue reports reprocessing,
        // whereas getModoReInsercao returns the flag alone.
        return modoReInsercao || (SicapRemessa.getFilaRecebimento()!=null && SicapRemessa.getFilaRecebimento().isReprocessamento());
    }

    public static void setModoReInsercao(boolean modoReInsercao) {
        SicapFactory.modoReInsercao = modoReInsercao;
    }

    public static boolean isOnServer(){
        try {
            // A host lookup failure is printed and treated as not running on the import server.
            return InetAddress.getLocalHost().getHostAddress().trim().equals(IPSrvImport);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }
    }

    public enum Sistema {
        SicapContabilMunicipio("SicapContabilMunicipio"),
        SicapContabilEstado("SicapContabilEstado"),
        SicapAp("SicapAp"),
        ;
        
        private String mode;
        Sistema(String mode) {
        	this.mode = mode;
        }
        public String getMode() {
        	return mode;
        }
    }
    
    /**
     * Each constant carries the persistence unit name passed to
     * Persistence.createEntityManagerFactory by inicializarModoImport and criarDbAnalisador.
     */
    protected enum ModoBanco {
        DISK("sicapContabilCriarDisk"),
        MEM("sicapContabilCriarMem"),
        ESTADOPRODUCAO("sicapContabilEstadoProducao"),
        DEV_ESTADOPRODUCAO("sicapContabilEstadoDev"),
        SICAPAPPRODUCAO("sicapApProducao"),
        SICAPAPANALISADOR("sicapApCriarMem"),
        ;

        private String mode;
        ModoBanco(String mode) {
        	this.mode = mode;
        }
        public String getMode() {
        	return mode;
        }
        
    }
    public enum ModoAplicacao {
        SICAPCONTABILESTADODEV("descargaDev"),
        SICAPCONTABILESTADOPRODUCAO("descarga"),
        ANALISADOR("analisador"),
        SICAPAPPRODUCAO("sicapAPProducao"),
        ANALISADORAP("analisadorAP"),
        ;
        
        private String mode;
        ModoAplicacao(String mode) {
        	this.mode = mode;
        }
        public String getMode() {
        	return mode;
        }
    }
    public enum ModoTransaction {
        PORLOTE("lote"),
        PORREGISTRO("registro"),
        PORREMESSA("remessa"),
        ;
        
        private String mode;
        ModoTransaction(String mode) {
        	this.mode = mode;
        }
        public String getMode() {
        	return mode;
        }
    }

    /**
     * ABRE UMA CONEXAO JDBC COM O BANCO ESTADUAL: USA A URL DE PRODUCAO NO MODO SICAPCONTABILESTADOPRODUCAO
     * E A DE DESENVOLVIMENTO NOS DEMAIS MODOS.
     */
    public static Connection getConnection() throws SQLException{
        try {
            Properties dbPropsFile;
            dbPropsFile = new Properties();
            // Always reads the contabil-estado properties file, including in SicapAp modes, so the
            // driver and credentials come from that file.
            dbPropsFile.load(SicapFactory.class.getClassLoader().
                    getResourceAsStream("config/sicapEstadual.properties"));
            String DRIVER = dbPropsFile.getProperty("javax.persistence.jdbc.driver");
            String URL = (modo().equals(ModoAplicacao.SICAPCONTABILESTADOPRODUCAO))
                    ? dbPropsFile.getProperty("prod.connection")
                    : dbPropsFile.getProperty("dev.connection");
            String USER = dbPropsFile.getProperty("javax.persistence.jdbc.user");
            String PASSWORD = dbPropsFile.getProperty("javax.persistence.jdbc.password");

            if (modo().equals(ModoAplicacao.SICAPCONTABILESTADODEV))
                System.out.println("DBConnection em modo DEV!");
            else
                System.out.println("DBConnection em Producao!");
            // Loads the named driver class before asking DriverManager. A missing class or an
            // unreadable file surfaces as an SQLException carrying only the original message.
            Class.forName(DRIVER);
            return DriverManager.getConnection(URL, USER, PASSWORD);
        } catch (ClassNotFoundException | IOException e) {
            throw new SQLException(e.getMessage());
        }
    }
}
