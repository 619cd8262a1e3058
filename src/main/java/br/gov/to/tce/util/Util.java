/*
 * Static helpers shared across the program. They cover module-to-package lookup, string cleanup
 * and zero padding, budget account level codes, hashing, phone, postal code, currency and percent
 * masks, date arithmetic, reflective enum lookup, and string-to-number conversion. They also build
 * query join text from SicapKey relationships and read text from files and URLs. Most methods are
 * independent and keep no state; the two public static fields are shared by every caller. Several
 * results depend on classes of the same package, such as JayReflection, Validate, Extenso and a
 * package-level Date type.
 */
package br.gov.to.tce.util;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.model.DefaultEnum;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import javax.persistence.JoinColumn;
import javax.swing.text.MaskFormatter;

public class Util {

    /**
     * Platform path separator, read once when the class loads; it is a public mutable static, so
     * reassigning it affects every caller.
     */
    public static String barra = System.getProperty("file.separator");
    /**
     * Currency formatter fixed to Brazilian Portuguese, unlike maskMoneyBigDecimal, which follows
     * the JVM default locale.
     */
    public static NumberFormat mascararDinheiro = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

    /**
     * Retorna o catalogo com o pacote correspondente ao modulo
     *
     * @param pkg
     * @return String
     */
    public static String getPackage(String pkg) {
        // Exact, case-sensitive match on the module key; any other key, including a different
        // casing, yields an empty string rather than null, and a null key throws
        // NullPointerException from the string switch.
        switch (pkg) {
            case "relacional":
                return "br.gov.to.tce.model.contestado.relacional";
            case "orcamentario":
                return "br.gov.to.tce.model.contestado.orcamentario";
            case "mensal":
                return "br.gov.to.tce.model.contestado.mensal";
            case "adm":
                return "br.gov.to.tce.model.contestado.adm";
            default:
                return "";
        }
    }

    /**
     * Concatenates the arrays in argument order into one new array whose runtime component type
     * comes from the first array, so at least one array is required and later elements must fit
     * that type or arraycopy throws ArrayStoreException; example [a,b] and [c] give [a,b,c].
     */
    static <T> T[] joinArrayGeneric(T[]... arrays) {
        int length = 0;
        for (T[] array : arrays) {
            length += array.length;
        }

        // create new array
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(arrays[0].getClass().getComponentType(), length);

        int offset = 0;
        for (T[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Rebuilds classeSet's dotted name with only its third segment (index 2) replaced by
     * classeGet's third segment; example "br.gov.to.tce.X" with "a.b.c.d" gives "br.gov.c.tce.X",
     * and a classeSet with fewer than three segments comes back unchanged.
     */
    public static String getPacotePorClasse(String classeSet, String classeGet) {
        String retorno = "";
        for (int i = 0; i < classeSet.split("[.]").length; i++) {
            retorno = retorno + (i != 2 ? classeSet.split("[.]")[i] : classeGet.split("[.]")[2]) + ".";
        }
        return retorno.substring(0, retorno.length() - 1);
    }

    /**
     * Right-pads campo with '0' up to 16 characters and leaves longer input untouched; example
     * "123" becomes "123" followed by thirteen zeros.
     */
    public static String completaZeros(String campo) {
        StringBuffer conta = new StringBuffer();
        conta.append(campo);
        for (int i = campo.length(); i <= 16; i++) {
            if (conta.length() < 16) {
                conta.append("0");
            }
        }

        return conta.toString();
    }

    /**
     * Verifica se a URL responde com HTTP 200 a uma requisição HEAD
     *
     * @param URLName
     * @return
     */
    public static boolean existsUrl(String URLName) {
        // Any failure, such as a malformed URL, an I/O error or a non-HTTP scheme whose connection
        // fails the cast, is reported as false.
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(URLName).openConnection();
            // Redirects are not followed, so a 301 or 302 answer counts as not existing.
            con.setInstanceFollowRedirects(false);
            con.setRequestMethod("HEAD");
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (Exception e) {
            return false;
        }
    }

    // replaces all text between start and end, optionally inclusive
    public static String replaceBetween(String input, String start, String end, boolean startInclusive, boolean endInclusive, String replaceWith) {
        // Quoting makes regex metacharacters in the delimiters match literally.
        start = Pattern.quote(start);
        end = Pattern.quote(end);
        // The greedy .* spans from the first start to the last end on a line and does not cross
        // line breaks; $1 and $2 restore delimiters that are excluded from the replacement, and
        // replaceWith itself is read as a replacement string; example a[x]b[y]c with [ and ], both
        // exclusive, and Z gives a[Z]c.
        return input.replaceAll("(" + start + ").*(" + end + ")", (startInclusive ? "" : "$1") + replaceWith + (endInclusive ? "" : "$2"));
    }

    /**
     * Appends join clauses to join for every relationship path in key, resolving fields through
     * JayReflection.getFields, and records each joined table in joinTables; join is concatenated
     * onto its current text, so it should start with a non-null string.
     */
    public static void sqlJoins(Class clazzType,
            SicapKey key,
            List<String> joinTables,
            AtomicReference<String> join) {

        Arrays.stream(key.relationship()).forEach(relation -> {
            HashMap<String, String> subJoin = new HashMap<>();
            HashMap<String, Object> subOuterJoin = new HashMap<>();
            List<java.lang.reflect.Field> fields = JayReflection.getFields(clazzType, relation);

            // One dot (x.Orgao) records an alias prefix keyed by the part after the dot; two or
            // more dots instead build one prebuilt join text keyed by the first resolved field's
            // name.
            if (relation.contains(".")) {
                if (relation.chars().filter(ch -> ch == '.').count() == 1) {
                    subJoin.put(relation.split("\\.")[1], relation.split("\\.")[0]);
                } else {
                    subOuterJoin.put(fields.get(0).getName(),
                            " join " +
                                    fields.get(0).getName() + " as " + fields.get(0).getName() + relation.split("\\.")[0] +
                                    " on " +
                                    fields.get(0).getName() +
                                    relation.split("\\.")[0] + ".id = " +
                                    relation.split("\\.")[0] + ".id" + fields.get(0).getName()
                    );
                    // The name registered here is the first field's name followed by the first
                    // path segment, the same alias used in the text above.
                    joinTables.add(fields.get(0).getName() + relation.split("\\.")[0]);
                }
            }

            AtomicInteger cont = new AtomicInteger(1);
            // distinct drops repeated Field objects so the same join is not emitted twice for one
            // relation.
            fields.stream().distinct().forEach(f -> {
                // Plain and single-dot relations emit a join per field; multi-dot relations append
                // the stored text looked up by the field type's simple name in lower case, which
                // matches only when that equals the field name used as key.
                if (subOuterJoin.isEmpty()) {
                    // Each field must carry @JoinColumn; a column named id maps to the type's
                    // simple name, otherwise the first two characters are dropped, e.g. idOrgao
                    // gives Orgao.
                    String id = f.getAnnotation(JoinColumn.class).name();
                    String table = "id".equalsIgnoreCase(id) ? f.getType().getSimpleName() : id.trim().substring(2);
                    String tableJoin = "id".equalsIgnoreCase(id) ? table : id.trim().substring(2);
                    // With a single-dot prefix for this type, the alias gets that prefix appended
                    // and the on clause uses the prefix instead of the root class; example
                    // relation x.Orgao with column idOrgao gives join Orgao as Orgaox on x.idOrgao
                    // = Orgaox.id.
                    tableJoin = subJoin.get(f.getType().getSimpleName()) == null ? tableJoin : tableJoin + subJoin.get(f.getType().getSimpleName());

                    join.set(join.get() + " join " + f.getType().getSimpleName() + " as " + tableJoin +
                            " on " + (subJoin.get(f.getType().getSimpleName()) == null ? clazzType.getSimpleName() : subJoin.get(f.getType().getSimpleName())) + "." + id + " = " +
                            tableJoin + ".id " + "\n");
                    // Only the unsuffixed table name is recorded, not the alias used in the
                    // clause.
                    joinTables.add(table);
                } else {
                    join.set(join.get() + subOuterJoin.get(f.getType().getSimpleName().toLowerCase()));
                }

                cont.getAndIncrement();
            });
        });
    }

    /**
     * Método responsável por remover os zeros a direita do código da conta
     * orçamentária
     *
     * @param idcontaOrcamentaria código da conta orçamentária
     * @return retorno String contendo o codigo da conta orçamentária sem os
     * zeros a direita
     */
    public String removerZerosDireita(String idcontaOrcamentaria) {

        // Strips only the final run of zeros, dots stay; example 3.3.90.30.00 gives 3.3.90.30.
        // with its trailing dot.
        idcontaOrcamentaria = idcontaOrcamentaria.replaceAll("0*$", "");

        return idcontaOrcamentaria;
    }

    public static String removerZerosEsquerda(String numero) {
        // Example 000120 gives 120; an all-zero string becomes empty.
        return numero.replaceAll("^0+", "");
    }

    /**
     * Concatenates segments 1 up to the deepest non-zero level in key order, dropping deeper zero
     * segments; example {1:3, 2:1, 3:00} gives 31, and when no segment is non-zero the level is -2
     * and the result is empty.
     */
    public String removerZerosDireitaMaps(HashMap<Integer, String> mapfilho) {
        int nivelConta = getNivelContaOrcamentariaMap(mapfilho);
        StringBuffer conta = new StringBuffer();
        for (int x = 1; x <= (nivelConta); x++) {
            conta.append(mapfilho.get(x));
        }
        return conta.toString();
    }

    /**
     * Keys must run 1..size with numeric values, since a missing key or non-numeric value makes
     * Integer.valueOf throw; returns the highest key whose value is above zero, or -2 when none
     * is.
     */
    public int getNivelContaOrcamentariaMap(HashMap<Integer, String> mapNiveis) {
        int nivel = -2;
        for (int i = 1; i <= mapNiveis.size(); i++) {
            if (Integer.valueOf(mapNiveis.get(i)) > 0) {
                nivel = i;
            }
        }
        return nivel;
    }

    /**
     * Converte cada parâmetro numérico para valor em extenso
     *
     * @param number - valor numérico
     * @return String - Valor em Extenso
     */
    public static String numeroPorExtenso(BigDecimal number) {
        return new Extenso(number).toString();
    }

    public static String numeroPorExtenso(Object number) {
        // Any argument that is not a BigDecimal throws ClassCastException here.
        return numeroPorExtenso((BigDecimal) number);
    }

    public static String clearSpecialCharacters(String string) {
        // NFD splits accented letters into a base letter plus a combining mark so the next step
        // can drop the marks; example São Paulo becomes sao_paulo.
        string = Normalizer.normalize(string, java.text.Normalizer.Form.NFD);
        string = string.replaceAll("[^\\p{ASCII}]", "");
        string = string.replaceAll(" ", "_");
        return string.toLowerCase();
    }

    public static String createFileName(String string) {
        // Accents are stripped and the text trimmed before spaces become underscores; case is
        // kept, unlike clearSpecialCharacters.
        string = clearText(string);

        if ("".equals(string.trim())) {
            return "";
        }

        return string.replace(" ", "_");
    }

    public static String clearText(String string) {
        if (string == null) {
            return null;
        }

        if ("".equals(string.trim())) {
            return "";
        }
        string = string.trim();
        // Every non-ASCII character is dropped, not only accent marks, and only outer whitespace
        // was trimmed.
        string = Normalizer.normalize(string, java.text.Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
        return string;
    }

    public static String clearNumberText(String string) {
        if (string == null) {
            return null;
        }

        if ("".equals(string.trim())) {
            return "";
        }

        // Keeps digits only; example 123.456.789-00 gives 12345678900.
        return string.replaceAll("[^0-9]", "");
    }

    public static String clearNumberDecimalText(String string) {
        if (string == null) {
            return null;
        }

        if ("".equals(string.trim())) {
            return "";
        }

        // Keeps digits and dots, so a comma decimal separator vanishes; example 1.234,56 gives
        // 1.23456.
        return string.replaceAll("[^0-9.]", "");
    }

    /**
     * Appends a fixed salt, hashes with SHA-256 and returns 64 lowercase hex characters; bytes are
     * taken in the platform default charset.
     */
    public static String regenerationHash(String password) {
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");

            String salt = "<SALT>";
            String passWithSalt = password + salt;
            byte[] passBytes = passWithSalt.getBytes();

            byte[] passHash = sha256.digest(passBytes);
            StringBuilder sb = new StringBuilder();

            for (byte s : passHash) {
                // Adding 0x100 forces three hex digits so substring(1) keeps a leading zero;
                // example byte 0x0A gives 10a, then 0a.
                sb.append(Integer.toString((s & 0xff) + 0x100, 16).substring(1));
            }

            return sb.toString();

        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is required on every Java platform, so reaching the null return is not
            // expected.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * MD5 of the string as 32 lowercase hex characters using the platform default charset; an
     * empty string comes back if MD5 is unavailable.
     */
    public static String generationHash(String string) {
        String cript = "";
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(string.getBytes());
            byte[] hashMd5 = md.digest();
            StringBuilder s = new StringBuilder();

            for (int j = 0; j < hashMd5.length; j++) {
                // The & 0xf masks away sign extension from >> on negative bytes, and parteAlta is
                // zero only for bytes below 16, where toHexString prints one digit; example 0x0A
                // appends 0 then a, while 0xF3 gives f3.
                int parteAlta = ((hashMd5[j] >> 4) & 0xf) << 4;
                int parteBaixa = hashMd5[j] & 0xf;
                if (parteAlta == 0) {
                    s.append('0');
                }
                s.append(Integer.toHexString(parteAlta | parteBaixa));
            }
            cript = s.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cript;
    }

    /**
     * Left-pads value's text with zeros to length, treating null as empty so it becomes all zeros;
     * longer values come back unchanged because the loop runs zero times; example 42 with length 5
     * gives 00042.
     */
    public static String completeNumberWithZero(Object value, Integer length) {
        if (value == null) {
            value = "";
        }

        if (length == value.toString().length()) {
            return value.toString();
        }

        StringBuilder newString = new StringBuilder();
        for (int i = 0; i < (length - value.toString().length()); i++) {
            newString.append("0");
        }
        newString.append(value);

        return newString.toString();
    }

    public static String removeEnters(String value) {
        // Removes line feeds, carriage returns and tabs without inserting a space, so text on
        // separate lines is joined.
        return value.replace("\n", "").replace("\r", "").replace("\t", "");
    }

    /**
     * A dotted index is valid when its first part is non-zero and, once a zero part appears, every
     * later part is zero; example 1.2.0 is true, 1.0.3 and 0.1 are false, and null or non-numeric
     * parts give false after printing the stack trace.
     */
    public static Boolean checkIndice(String indice) {
        try {
            String[] indiceArray = indice.split("\\.");
            Boolean aux = false;
            if (Integer.parseInt(indiceArray[0]) == 0)
                return false;
            for (int i = 0; i < indiceArray.length; i++) {
                if (Integer.parseInt(indiceArray[i]) == 0) {
                    aux = true;
                } else {
                    if (aux)
                        return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String clearTextLower(String string) {
        // Removes every plain space, not only outer ones, and null gives an empty string; example
        // " Ab C " gives abc.
        return string != null ? string.replace(" ", "").trim().toLowerCase() : "";
    }

    public static String clearTextUpper(String string) {
        return string != null ? string.replace(" ", "").trim().toUpperCase() : "";
    }

    public static String capitalizeWord(String word) {
        // Upper-cases only the first character and leaves the rest as is.
        return (word == null) || (word.isEmpty()) ? ""
                : String.valueOf(word.charAt(0)).toUpperCase() + word.substring(1);
    }

    public static <T> boolean isEmpty(List<T> list) {
        if (list == null) {
            return true;
        }
        if (list.size() == 0) {
            return true;
        }
        return false;
    }

    public static String maskFormatter(String value, String pattern) {
        MaskFormatter mf;
        try {
            mf = new MaskFormatter(pattern);
            // The value supplies only the # positions and the mask inserts the literals; example
            // 77000000 with #####-### gives 77000-000, and a value the formatter rejects comes
            // back unformatted.
            mf.setValueContainsLiteralCharacters(false);
            return mf.valueToString(value);
        } catch (ParseException ex) {
            return value;
        }
    }

    public static String maskTelefone(Object fone) {
        String telefone = fone == null ? "" : fone.toString();
        // Eleven characters use the five-digit prefix layout, any other length the four-digit one;
        // example 63912345678 gives (63)91234-5678.
        return maskFormatter(telefone, telefone.length() == 11 ? "(##)#####-####" : "(##)####-####");
    }

    public static String maskCep(Object cep) {
        return cep != null ? maskFormatter(cep.toString(), "#####-###") : "";
    }

    public static java.util.Date stringToDate(String data, String pattern) {
        // A new formatter per call; SimpleDateFormat is lenient by default, and null signals text
        // that did not parse.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            return format.parse(data);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getFileContent(String file, String charSet) {
        try {
            // Reads the whole file into memory; an unknown charset name raises an IOException
            // subtype too and also yields an empty string.
            return new String(Files.readAllBytes(Paths.get(file)), charSet);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static List<LinkedTreeMap<String, String>> getJsonFromFile(String file, String charSet) {
        String content = getFileContent(file, charSet);
        // Gson fills a raw List whose objects become LinkedTreeMap, so the String value type is
        // unchecked and JSON numbers arrive as Double; empty content yields null.
        return new Gson().fromJson(content, List.class);
    }

    /**
     * Copying iterates every element of the source now; null gives an empty list.
     */
    public static <T> List<T> getListNotLazy(List<T> listElement) {
        if (listElement == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(listElement);
    }

    public static <T> int getIndiceLazyListByObject(T object, List<T> listObject) {
        if (listObject == null || listObject.size() == 0) {
            return -1;
        }
        for (int i = 0; i < listObject.size(); i++) {
            // Matches by toString text rather than equals, so distinct objects with the same text
            // match; object and each element visited must be non-null.
            if (listObject.get(i).toString().equals(object.toString())) {
                return i;
            }
        }
        return -1;
    }

    public static <T> int getIndiceLazyListByEntity(T object, List<T> listObject) {
        if (listObject == null || listObject.size() == 0) {
            return -1;
        }
        for (int i = 0; i < listObject.size(); i++) {
            // Uses the element's equals, so a null element reached in the list throws.
            if (listObject.get(i).equals(object)) {
                return i;
            }
        }
        return -1;
    }

    /* Retornar o texto para BigDecimal */
    public static BigDecimal stringToBigDecimal(String s) {
        if (s == null) {
            return BigDecimal.ZERO;
        }

        // Negative when a minus sign appears before the first digit, e.g. R$ -10 or -R$ 10; (?s)
        // lets that prefix span line breaks.
        boolean negativo = s.matches("(?s)^[^\\d]*-.*");
        // Everything but digits and dots is removed, so 1.234,56 becomes 1.23456 and text left
        // with two dots makes BigDecimal throw NumberFormatException.
        s = s.replaceAll("[^\\.\\d]", "");
        if ("".equals(s)) {
            return BigDecimal.ZERO;
        }

        return negativo ? new BigDecimal(s).negate() : new BigDecimal(s);
    }

    public static String maskMoneyBigDecimal(java.math.BigDecimal valor) {
        // Uses the JVM default locale, so symbol and separators follow the running environment.
        return NumberFormat.getCurrencyInstance().format(valor);
    }

    public static String maskPercentBigDecimal(Object valor) {
        return NumberFormat.getPercentInstance().format(valor);
    }

    public static String maskIntegerBigDecimal(Object valor) {
        return NumberFormat.getIntegerInstance().format(valor);
    }


    /**
     * Formata a data para colocar no fim do mês.
     *
     * @param date data de referência
     *
     * @return String - data no formato ano-mes-ultimoDiaDoMes
     */
    public static String getDateLastMonthString(Date date) {
        // Year and month come from the package Date's getAno and getMes (shifted by one), and the
        // last day from a Calendar set to the same instant; the month is not zero-padded.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return date.getAno() + "-" + (date.getMes() + 1) + "-" + calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * Level is the 1-based position of the last dotted segment that is not all zeros; example
     * 3.3.90.00.00 gives 3, while 0.0 and null give 0.
     */
    public static Integer getNivel(String codigo) {
        if (codigo == null) {
            return 0;
        }
        Integer nivel = 0;
        String[] arrayCodigo = codigo.split("\\.");
        for (int i = 0; i < arrayCodigo.length; i++) {
            nivel = "".equals(arrayCodigo[i].replace("0", "")) ? nivel : (i + 1);
        }

        return nivel;
    }

    public static Object formatToReport(Object object, String tipo) {
        Object objectFormatted;
        // money gives default-locale currency text; value also removes the literal "R$ " prefix so
        // only the number remains; null numbers become zero and other nulls an empty string, and
        // money and value need a BigDecimal.
        switch (tipo.toLowerCase()) {
            case("money"):
                object = object == null ? BigDecimal.ZERO : (BigDecimal) object;
                objectFormatted = Util.maskMoneyBigDecimal((BigDecimal) object);
                objectFormatted = objectFormatted.toString();
                break;
            case("value"):
                object = object == null ? BigDecimal.ZERO : (BigDecimal) object;
                objectFormatted = Util.maskMoneyBigDecimal((BigDecimal) object);
                objectFormatted = objectFormatted.toString().replace("R$ ", "");
                break;
            case("integer"):
                object = object == null ? 0 : object;
                objectFormatted = Util.maskIntegerBigDecimal(object);
                break;
            case("percentage"):
                object = object == null ? 0 : object;
                objectFormatted = Util.maskPercentBigDecimal(object);
                break;
            default:
                object = object == null ? "" : object;
                objectFormatted = object;
                break;
        }

        return objectFormatted;
    }

    /**
     * Returns the constant whose getValor result is the same object as value or equals it; clazz
     * must expose values and declare getValor, and reflection failures or no match both give null.
     */
    public static <T> T  parseEnum(Object value, Class<T> clazz) {
        if(value == null) return null;
        try {
            Method values = clazz.getMethod("values");
            for (Object item : (Object[]) values.invoke(clazz)) {
                if(item.getClass().getDeclaredMethod("getValor").invoke(item) == value || item.getClass().getDeclaredMethod("getValor").invoke(item).equals(value)) {
                    return (T) item;
                }
            }
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return null;
        }

        return null;
    }

    public static java.util.Date setAddDaysToDate(int days, java.util.Date date) {
        if (date == null) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Negative days move backwards; month and year roll over, e.g. 31 January plus 1 gives 1
        // February.
        cal.add(Calendar.DAY_OF_MONTH, days);
        return cal.getTime();
    }

    public static int calculateDaysCompare(java.util.Date dateOne, java.util.Date dateTwo) {
        // Counts both ends, so the same instant gives 1 and the next day at the same time gives 2;
        // partial days are truncated by integer division.
        return (int)((dateTwo.getTime() - dateOne.getTime())/1000/60/60/24 + 1);
    }

    public static String imprimeCPFCNPJ(Object identificador) {
        if(identificador == null) return "";

        // Eleven characters are printed as CPF, any other length as CNPJ.
        return identificador.toString().length() == 11 ? Cpf.imprimeCPF(identificador.toString()) : Cnpj.imprimeCNPJ(identificador.toString());
    }

    public static String getDataCidade(Date data){
        // City and state names are read from the session model through JayReflection paths.
        String cidade   = (String) JayReflection.getObject("SessionModel.orgao.unidadeGestora.endereco.cidade.nome");
        String estado   = (String) JayReflection.getObject("SessionModel.orgao.unidadeGestora.endereco.cidade.estado.uf");
        return cidade.toUpperCase() + '/' + estado +
                ", "   + data.getDia()          +
                " de " + Date.getSpelledMonth(data.getMes())    +
                " de " + data.getAno();
    }

    public static String getDataCidade(){
        return getDataCidade(new Date());
    }

    public static String getDataCidadeTeste(Date data){
        return "ESPERANTINA/TO" +
                ", "   + data.getDia()          +
                " de " + Date.getSpelledMonth(data.getMes()+1)    +
                " de " + data.getAno();
    }


    public static String getCidadeDataExtenso(String cidade, Date data){
        return cidade +
                ", "   + data.getDia()          +
                " de " + Date.getSpelledMonth(data.getMes()+1)    +
                " de " + data.getAno() + ".";
    }

    /**
     * Returns six dates in fixed order: month start twice, month end twice, then 1 January and 31
     * December of the session exercise year; the month is the session month enum's 1-based valor.
     */
    public static List<java.util.Date> getControlDates(){
        List<java.util.Date> list = new ArrayList<>();
        Integer   exercicio = (Integer) JayReflection.getObject("SessionModel.getExercicio");
        Integer   mes =  (Integer) JayReflection.getObject(JayReflection.getObject("SessionModel.getMes"), "valor");
        java.util.Date dataAtual = new java.util.Date();
        // Calendar months are zero-based, hence mes-1; day 5 only anchors getActualMaximum, while
        // the package Date constructor below takes day, month, year.
        Calendar  cal = new GregorianCalendar(exercicio, mes-1, 5);
        java.util.Date ultimaData   = new Date(cal.getActualMaximum(Calendar.DAY_OF_MONTH), mes, exercicio);
        java.util.Date minDateInicio = new Date(1, mes, exercicio);
        java.util.Date minDateFim    = new Date(1, mes, exercicio);
        // Both maxima hold the same Date instance, so mutating one changes the other.
        java.util.Date maxDateInicio = ultimaData;
        java.util.Date maxDateFim    = ultimaData;
        list.add(minDateInicio);
        list.add(minDateFim);
        list.add(maxDateInicio);
        list.add(maxDateFim);
        list.add(new Date(1, 1, exercicio));
        list.add(new Date(31, 12, exercicio));
        return list;
    }


    public static Object parseStringToNumber(Object value, JavaTypes javaType) {
        // Null or empty values come back unchanged; malformed numbers throw NumberFormatException,
        // and dates Validate rejects or that fail to parse fall through to null.
        if (Validate.isNullOrEmpty(value)) {
           return value;
        }

        switch (javaType) {
            case Integer:
                return Integer.parseInt(value.toString());
            case BigDecimal:
                return new BigDecimal(value.toString());
            case Double:
                return Double.parseDouble(value.toString());
            case Float:
                return Float.parseFloat(value.toString());
            case Date:
                if(Validate.isDate(value)) {
                    try {
                        return new Date(value.toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

        }

        return null;
    }

    public static Object parseStringToNumber(Object value, Object newType) {
        if (Validate.isNullOrEmpty(value)) {
          return value;
        }

        // Dispatches on the runtime type of the sample newType; any other sample is tried as a
        // date judged by the value itself, else null.
        if(newType instanceof Integer) {
            return parseStringToNumber(value, JavaTypes.Integer);
        } else if (newType instanceof BigDecimal) {
            return parseStringToNumber(value, JavaTypes.BigDecimal);
        } else if (newType instanceof Double) {
            return parseStringToNumber(value, JavaTypes.Double);
        } else if (newType instanceof Float) {
            return parseStringToNumber(value, JavaTypes.Float);
        } else if (Validate.isDate(value)) {
            return parseStringToNumber(value, JavaTypes.Date);
        }

        return null;
    }

    public static enum JavaTypes implements DefaultEnum<JavaTypes> {

        Integer(1, "1 - Integer"),
        BigDecimal(2, "2 - BigDecimal"),
        Double(3, "3 - Double"),
        Float(4, "4 - Float"),
        Date(5, "5 - Date");

        private final int valor;
        private final String label;

        private JavaTypes(Integer valorOpcao, String labelOpcao) {
            this.valor = valorOpcao;
            this.label = labelOpcao;
        }

        @Override
        public Integer getValor() {
            return this.valor;
        }

        @Override
        public String getLabel() {
            return this.label;
        }

        @Override
        public String toString() {
            // Returns the numeric code, not the constant name, so concatenation shows 1 to 5.
            return String.valueOf(valor);
        }

    }

    /**
     * Reads the whole response as UTF-8 in 1 KB chunks; failures are rethrown unchanged and the
     * reader is closed in finally either way.
     */
    public static String readFromUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8));
            StringBuffer buffer = new StringBuffer();
            char[] chars = new char[1024];
            int read;
            while ((read = reader.read(chars)) != -1)
                buffer.append(chars, 0, read);

            return buffer.toString();
        } catch (Exception e) {
            throw e;
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }
}
