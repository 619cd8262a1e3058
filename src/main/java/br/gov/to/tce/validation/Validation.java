/*
 * Validates one model object of type T per call and collects the findings as Mensagem entries in a
 * per-instance list. An error-type entry ends in a ValidationException, while warnings alone are
 * handed on. validateModel works in stages. First come bean validation and annotation-driven field
 * checks, read from the model by reflection. Next, related objects are passed to their own
 * validation classes. Last, repository queries check existence and deletion, and any stage that
 * leaves an error stops the later ones. Static helpers pick the file lists a submission must
 * process from its exercicio and remessa, and compare XML and database record counts. Messages
 * stay on the instance across calls until clearErrors replaces the lists.
 */
package br.gov.to.tce.validation;

import br.gov.to.tce.annotation.JayValDecimalMin;
import br.gov.to.tce.annotation.JayValDelete;
import br.gov.to.tce.annotation.JayValEnum;
import br.gov.to.tce.annotation.JayValEqualThen;
import br.gov.to.tce.annotation.JayValExist;
import br.gov.to.tce.annotation.JayValGreaterOrEqualThen;
import br.gov.to.tce.annotation.JayValGreaterThen;
import br.gov.to.tce.annotation.JayValMaxSize;
import br.gov.to.tce.annotation.JayValNotNull;
import br.gov.to.tce.annotation.JayValPattern;
import br.gov.to.tce.annotation.JayValRelation;
import br.gov.to.tce.annotation.JayValSmallerOrEqualThen;
import br.gov.to.tce.annotation.JayValSmallerThen;
import br.gov.to.tce.annotation.JayValStartWith;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.InfoRemessa;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.repository.Repository;
import br.gov.to.tce.util.Envio;
import br.gov.to.tce.util.JayReflection;
import br.gov.to.tce.util.Util;
import br.gov.to.tce.util.Validate;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.Id;
import javax.validation.ConstraintViolation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

/**
 * Subclasses share the static file lists and the bean validator; each instance keeps its own model
 * and message lists.
 */
public abstract class Validation<T> {

    /**
     * getRelacionais returns this list, or a filtered copy of it, when the insert flag is true, so
     * the order here is the order callers receive.
     */
    private static final List<String> RelacionaisInsert = Arrays.asList("Orgao", "UnidadeOrcamentaria", "ContaReceitaOrcamentaria",
            "ContaContabil", "FonteRecurso", "Credor", "Programa", "Acao", "RubricaDespesa");
    /**
     * Holds the same names as RelacionaisInsert in a different order; getRelacionais uses it when
     * the insert flag is false.
     */
    private static final List<String> RelacionaisDelete = Arrays.asList("Orgao", "UnidadeOrcamentaria", "ContaReceitaOrcamentaria",
            "Credor", "Programa", "Acao", "ContaContabil", "FonteRecurso", "RubricaDespesa");

    /**
     * getOrcamento returns this instance itself for every exercicio and remessa, so a change a
     * caller makes to it is seen by every later call.
     */
    private static final List<String> Orcamento = new ArrayList<>(Arrays.asList(
            "LoaReceita", "LeiOrcamentaria", "LoaDespesa", "MetaFiscalAnexoI", "Ppa"));

    /**
     * getDemaisArquivos returns this list unless the remessa is above its threshold.
     */
    private static final List<String> Bimestrais = Arrays.asList(
            "ContaCorrente", "BalanceteVerificacao",
            "SuperavitFinanceiro", "ContaDisponibilidade", "BalanceteReceita", "ReceitaDespesaExtraOrcamentaria", "Transferencia",
            "Empenho", "EmpenhoResto", "EmpenhoTransferencia", "EmpenhoMovimento", "Liquidacao", "LiquidacaoResto",
            "LiquidacaoComprovante", "LiquidacaoRetencao", "LiquidacaoTransferencia", "Pagamento",
            "PagamentoOficio", "Retencao", "AlteracaoCreditoAdicionalLOA", "DecretoAlteracaoOrcamentaria", "Precatorio",
            "Convenio", "MovimentoContabil");
    private static final List<String> Ordenador =
            Arrays.asList("ContaCorrente", "Empenho", "Liquidacao", "BemAtivoImobilizado", "AlteracaoCreditoAdicionalLOA", "BalanceteDespesa",
                    "BalanceteReceita", "BalanceteVerificacao",
                    "ContaDisponibilidade", "ContaReceitaOrcamentaria", "Convenio", "Credor", "DecretoAlteracaoOrcamentaria",
                    "Funcao", "InfoRemessa", "MovimentoContabil", "Orgao", "Precatorio", "Programa", "Acao", "FonteRecurso", "RubricaDespesa",
                    "SubFuncao", "UnidadeOrcamentaria");

    private static final List<String> consolidado =
            Arrays.asList("ContaCorrente", "BemAtivoImobilizado", "AlteracaoCreditoAdicionalLOA", "BalanceteDespesa",
                    "BalanceteReceita", "BalanceteVerificacao",
                    "ContaDisponibilidade", "ContaReceitaOrcamentaria", "Credor",
                    "DecretoAlteracaoOrcamentaria", "Funcao",
                    "InfoRemessa", "Orgao", "Programa", "Acao", "FonteRecurso", "RubricaDespesa",
                    "SubFuncao", "UnidadeOrcamentaria");


    /**
     * Created lazily by getListMessages; every check appends here, and validate, validateModel and
     * validateRepository decide whether to throw by scanning the tipo of its entries.
     */
    private List<Mensagem> listMessages;
    /**
     * Created lazily by getFieldErrors; in the code shown only its accessors and clearErrors touch
     * it.
     */
    private List<String> fieldErrors;

    /**
     * Set by validate or validateExclusion before any check runs; every check reads fields from it
     * by reflection and names its class in messages, so it must be non-null.
     */
    private T model;

    /**
     * Built once and shared by all instances and threads of every subclass; validator below comes
     * from it.
     */
    private static final ValidatorFactory factory = javax.validation.Validation.buildDefaultValidatorFactory();
    private static final Validator validator = factory.getValidator();

    public T getModel() {
        return model;
    }

    public void setModel(T model) {
        this.model = model;
    }

    /**
     * Runs the full staged validation on t, then turns any error left in the message list into an
     * exception.
     */
    public void validate(T t) throws ValidationException {
        this.setModel(t);
        try {
            validateModel();
        } catch (Exception e) {
            e.printStackTrace();
            getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO, e.getMessage()));
        }

        // validateModel catches its own ValidationException after the messages are already
        // recorded, so the error is raised again here; when only warnings are present the method
        // returns normally.
        if (getListMessages().stream().anyMatch(o -> o.getTipo() == Mensagem.Tipo.ERRO)) {
            throw new ValidationException(getListMessages());
        }

    }

    /**
     * Runs only the JayValDelete repository check. validExclusion catches the exception that
     * validateRepository raises, so errors reach the caller through getListMessages rather than as
     * a throw.
     */
    public void validateExclusion(T t) throws ValidationException {
        this.setModel(t);
        validExclusion();
    }

    public List<Mensagem> getListMessages() {
        if (listMessages == null) {
            this.listMessages = new ArrayList<>();
        }
        return listMessages;
    }

    public void setListMessages(List<Mensagem> listMessages) {
        this.listMessages = listMessages;
    }

    public List<String> getFieldErrors() {

        if (fieldErrors == null) {
            this.fieldErrors = new ArrayList<>();
        }
        return fieldErrors;
    }

    /**
     * Gives the row identifier appended to most messages. It is evaluated while a message is being
     * built, so a failing lookup adds its own error first and the message then ends with an empty
     * key.
     */
    public String getKey() {
        try {
            return JayReflection.getKey(model);
        } catch (Exception e) {
            e.printStackTrace();
            getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.ERRO, e.getMessage()));
        }
        return "";
    }

    public void setFieldErrors(List<String> fieldErrors) {
        this.fieldErrors = fieldErrors;
    }

    /**
     * New lists replace the old ones instead of emptying them, so a list a caller already holds
     * from getListMessages keeps its entries.
     */
    public void clearErrors() {
        setFieldErrors(new ArrayList<>());
        setListMessages(new ArrayList<>());
    }

    /**
     * Compares the record count read from a file with the count stored. For example, xml = 10 and
     * banco = 9 throw at once with a single error naming arquivo, while equal counts return
     * silently.
     */
    public static void validate(int xml, int banco, String arquivo) throws ValidationException {
        if (xml != banco) {
            throw new ValidationException(
                    new Mensagem(arquivo, Mensagem.ERRO, "Não foram inseridos todos os dados do arquivo " + arquivo + ". " +
                            "Por favor, entrar em contato com equipe técnica pelo telefone (00) 5555-0100 para avaliar os arquivos."));
        }
    }

    /**
     * Single quotes are doubled so that a value placed inside a quoted SQL literal cannot end the
     * literal early. For example, a'b becomes a''b. Null is returned as null, and string
     * concatenation then writes it as the text null.
     */
    protected static String textoSql(String valor) {
        return valor == null ? null : valor.replace("'", "''");
    }

    // The year in the first four characters of a numeroEmpenho or numeroLiquidacao. A null,
    // shorter or non-numeric value gives 0, which the callers' range checks report.
    protected static int anoDoNumero(String numero) {
        try {
            return Integer.parseInt(numero.substring(0, 4));
        } catch (NullPointerException | StringIndexOutOfBoundsException | NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Chooses the relational files for a submission; the remessa numbers that trigger each case
     * shift down by one when exercicio is above 2024. A null exercicio or remessa throws on
     * unboxing.
     */
    public static List<String> getRelacionais(Integer exercicio, Integer remessa, boolean insert) {
        List<String> lista = insert ? RelacionaisInsert : RelacionaisDelete;
        // For exercicio 2024 the full list is returned for remessa 1; for exercicio 2025 it is
        // returned for remessa 0.
        if (remessa == (exercicio <= 2024 ? 1 : 0)) {
            return lista;
        } else if (remessa == (exercicio <= 2024 ? 14 : 13)) {
            // For example, exercicio 2024 with remessa 14 keeps only four names. The insert list
            // gives ContaContabil, FonteRecurso, Programa, Acao, and the delete list gives
            // Programa, Acao, ContaContabil, FonteRecurso.
            return lista.stream().filter(o -> o.contains("ContaContabil") || o.contains("FonteRecurso") || o.contains("Acao") || o.contains("Programa")).collect(Collectors.toList());
        } else if (remessa == (exercicio <= 2024 ? 15 : 14)) {
            // For example, exercicio 2025 with remessa 14 returns every name except Credor, as a
            // new list.
            return lista.stream().filter(o -> !o.contains("Credor")).collect(Collectors.toList());
        }
        // Any other remessa gets the full shared list.
        return lista;
    }

    /**
     * Delegates with the submission's exercicio and remessa passed through Integer.valueOf.
     */
    public static List<String> getRelacionais(InfoRemessa remessa, boolean insert) {
        return getRelacionais(Integer.valueOf(remessa.getExercicio()), Integer.valueOf(remessa.getRemessa()), insert);
    }

    public static List<String> getOrcamento(Integer exercicio, Integer remessa) {
        return Orcamento;
    }

    public static List<String> getOrcamento(InfoRemessa remessa) {
        return getOrcamento(Integer.valueOf(remessa.getExercicio()), Integer.valueOf(remessa.getRemessa()));
    }

    /**
     * The threshold is 13 when exercicio is 2024 or below and 12 otherwise. For example, exercicio
     * 2024 with remessa 14, or exercicio 2025 with remessa 13, gets the short list.
     */
    public static List<String> getDemaisArquivos(Integer exercicio, Integer remessa) {
        if (remessa > (exercicio <= 2024 ? 13 : 12)) {
            // Writes a log entry with the parameters and RemessaContabil's current InfoRemessa,
            // which must be non-null here or the call throws before the list is returned.
            Envio.salvarLogFila("logFila", "TESTE", "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n ===========================================\n\n\n\n\n\n\n\n\n entrou nos demias arquivos, parametros: exercicio = " + exercicio + "remessa = " + remessa + "\n\n " + RemessaContabil.getInfoRemessa().getRemessa() + "/" + RemessaContabil.getInfoRemessa().getExercicio());
            // A fresh LinkedList is built on each call, unlike the shared Bimestrais returned
            // below.
            return new LinkedList<>(Arrays.asList("ContaCorrente", "MovimentoContabil", "BalanceteVerificacao", "SuperavitFinanceiro", "Precatorio", "DecretoAlteracaoOrcamentaria"));
        }
        return Bimestrais;
    }

    public static List<String> getDemaisArquivos(InfoRemessa remessa) {
        return getDemaisArquivos(Integer.valueOf(remessa.getExercicio()), Integer.valueOf(remessa.getRemessa()));
    }


    /**
     * Any exception reaching the outer catch stops the remaining stages. For example, an exception
     * thrown by validNotNull skips every check after it.
     */
    public void validateModel() {

        boolean validarDados = false;
        try {
            // The remessa package's static isValidarDados switches all data checks off; when it
            // returns false the method ends without adding any message.
            validarDados = (Boolean) JayReflection.executeStaticMethod(Repository.getPKGRemessa(), "isValidarDados");

            if (!validarDados)
                return;

            // bean validation constraints of the model
            if (!model.getClass().getSimpleName().equals("FolhaPagamento")) {
                Set<ConstraintViolation<T>> violations = validator.validate(model);

                for (ConstraintViolation<T> violation : violations) {
                    // Each violation becomes an error with its message, property path, rejected
                    // value and row key.
                    getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                            violation.getMessage() + " --> " + violation.getPropertyPath().toString() + " : " + violation.getInvalidValue() + ". Id Linha = " + getKey()));
                }
            }
            // These checks only append messages and do not stop one another for invalid values, so
            // one model can collect several errors from this group.
            validEnum();
            validDateMin();
            validateStartWith();
            validNotNull();
            validateMaxSize();
            validateDecimalMin();
            validatePattern();
            // The five comparison checks share one try block. An exception in one skips the ones
            // after it, but it is recorded with the row key and validation carries on.
            try {
                validateEqualBiggerOrSmallerThen(JayValEqualThen.class);
                validateEqualBiggerOrSmallerThen(JayValSmallerThen.class);
                validateEqualBiggerOrSmallerThen(JayValGreaterThen.class);
                validateEqualBiggerOrSmallerThen(JayValGreaterOrEqualThen.class);
                validateEqualBiggerOrSmallerThen(JayValSmallerOrEqualThen.class);
            } catch (Exception e) {
                e.printStackTrace();
                getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO, e.getMessage() + "  "
                        + getKey()));
            }

            // Relations and repository queries run only on a model that passed every field check;
            // the exception is caught below without adding its messages a second time.
            if (getListMessages().stream().anyMatch(o -> o.getTipo() == Mensagem.Tipo.ERRO)) {
                throw new ValidationException(getListMessages());
            }


            validRelation();

            validExists();
            // validExists catches the exception that validateRepository raises for errors, so
            // validExclusion still runs after a failed existence check.
            validExclusion();

            if (getListMessages().stream().anyMatch(o -> o.getTipo() == Mensagem.Tipo.ERRO)) {
                throw new ValidationException(getListMessages());
            }

            // Only non-error messages can be present here, and the whole list is handed to
            // setAvisos; a failure there is printed and otherwise ignored.
            if (getListMessages().stream().anyMatch(o -> o.getTipo() != Mensagem.Tipo.ERRO)) {

                try {
                    JayReflection.executeStaticMethod(Repository.getPKGRemessa(), "setAvisos", Arrays.asList(List.class), getListMessages());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // A ValidationException carries messages that are already in the list, so only other
            // exceptions add their message here.
            if (!(e instanceof ValidationException)) {
                getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO, e.getMessage()));
            }
        }
    }

    /**
     * The pattern alone accepts an empty string, which is why emptiness is tested separately. For
     * example, "2023001" passes, while "2023-001", "" and null each record one error.
     */
    public void validarNumeroProcesso(String numeroProcesso) {
        if (numeroProcesso == null || numeroProcesso.isEmpty() || !numeroProcesso.matches("^[0-9]*$")) {
            getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                    "O Campo 'numeroProcesso' deve conter apenas números!" + " --> numeroProcesso : " + numeroProcesso + ". Id Linha = " + getKey()));
        }
    }

    /**
     * Unlike the void overload, this returns the error instead of throwing, or null when the
     * counts match. For example, xml = 5 and banco = 3 give a message naming arquivo.xml, remessa
     * and both counts.
     */
    public static Mensagem validate(int xml, int banco, String arquivo, int remessa) throws ValidationException {
        if (xml != banco) {
            return new Mensagem(arquivo + ".xml", Mensagem.ERRO, "Não foram inseridos todos os dados do arquivo " + arquivo + ". Provavelmente, isso aconteceu por erros nos arquivos xml da remessa " + remessa + ". (XML:" + xml + " registros. Banco:" + banco + " registros)");
        }
        return null;
    }

    /**
     * Reports date fields whose year is before 1753. For example, a value in 1752 is an error and
     * 1753-01-01 passes. Null or empty values are skipped, and a field whose year cannot be read
     * is only printed.
     */
    private void validDateMin() {
        try {
            JayReflection.getFields(getModel().getClass(), Date.class).forEach(field -> {
                Object temp = JayReflection.getObject(model, field.getName());
                if (Validate.isNullOrEmpty(temp)) return;
                try {
                    Integer ano = br.gov.to.tce.util.Date.getAno(temp);
                    if (ano != null && ano < 1753) {
                        getListMessages().add(new Mensagem(getModel().getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                                "Foi informado um valor (campo '" + field.getName() + "' = " + temp + ") com data abaixo de 01/01/1753. " +
                                        "Por favor, verifique a mesma!" + "  " + getKey()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks coded fields against a list of allowed values. idFuncao and idSubFuncao use the
     * Funcao and SubFuncao classes; any other field uses the model's nested class whose name is
     * the field name passed through Util.capitalizeWord. A value passes when some item's valor
     * matches it, ignoring case.
     */
    private void validEnum() {
        try {
            JayReflection.getFieldsWithAnnotation(getModel().getClass(), JayValEnum.class).forEach(field -> {
                Object object = JayReflection.getObject(model, field.getName());
                if (Validate.isNullOrEmpty(object)) return;
                final AtomicReference<Object> temp = new AtomicReference<>(object);
                try {
                    Object[] values = null;
                    if ("idFuncao".equalsIgnoreCase(field.getName()) && (values == null || values.length == 0)) {
                        values = (Object[]) JayReflection.executeStaticMethod("br.gov.to.tce.model.contestado.relacional.Funcao", "values");
                    } else if ("idSubFuncao".equalsIgnoreCase(field.getName())) {
                        values = (Object[]) JayReflection.executeStaticMethod("br.gov.to.tce.model.contestado.relacional.SubFuncao", "values");
                    } else {
                        values = (Object[]) JayReflection.executeStaticMethod(model.getClass().getName() + "$" + Util.capitalizeWord(field.getName()), "values");
                    }

                    if (!Arrays.stream(values).anyMatch(item -> JayReflection.getObject(item, "valor").toString().equalsIgnoreCase(temp.get().toString()))) {
                        getListMessages().add(new Mensagem(getModel().getClass().getSimpleName(), Mensagem.Tipo.ERRO, "Foi informado um valor (campo '" + field.getName() + "' = " + temp + ") não aceito pelo layout!" + "  " + getKey()));
                    }
                } catch (Exception e) {
                    // When the lookup class or its values method cannot be reached, the stack
                    // trace is printed and no message is recorded, so the field is accepted.
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For each non-null JayValRelation field, the validator class name comes from the value's
     * class name plus Validation, with every "model" replaced by "validation". For example,
     * br.gov.to.tce.model.X becomes br.gov.to.tce.validation.XValidation before
     * Util.getPacotePorClasse resolves it.
     */
    private void validRelation() {
        for (Field field : JayReflection.getFieldsWithAnnotation(model.getClass(), JayValRelation.class)) {
            Object object = JayReflection.getObject(model, field.getName());
            if (!Validate.isNull(object)) {
                String classe = (object.getClass().getName() + "Validation").replace("model", "validation");
                try {
                    JayReflection.executeMethod(Util.getPacotePorClasse(classe, getModel().getClass().getName()), "validate", Collections.singletonList(Object.class), new Object[]{object});
                } catch (Exception e) {
                    e.printStackTrace();
                    // The failure's cause is cast to ValidationException so the nested
                    // validation's messages join this model's list.
                    getListMessages().addAll(((ValidationException) e.getCause()).getListMessages());
                }
            }
        }
    }

    /**
     * A null field yields its annotation message as an error, or as a warning when warning is set.
     * A non-null field is treated as a reference whose Id fields are each checked by a dotted
     * path.
     */
    private void validNotNull() throws Exception {

        for (Field field : JayReflection.getFieldsWithAnnotation(model.getClass(), JayValNotNull.class)) {
            JayValNotNull annot = field.getDeclaredAnnotation(JayValNotNull.class);
            Mensagem.Tipo tipo = (!annot.warning() ? Mensagem.Tipo.ERRO : Mensagem.Tipo.AVISO);
            Object object = JayReflection.getObject(model, field.getName());

            if (Validate.isNull(object)) {
                getListMessages().add(new Mensagem(model.getClass().getSimpleName(), tipo, annot.message() + "  "
                        + getKey()));
                // No Id checks are made when the referenced object itself is null.
                continue;
            }

            for (Field idField : JayReflection.getFieldsWithAnnotation(object.getClass(), Id.class)) {
                Object id = JayReflection.getObject(model, field.getName() + "." + idField.getName());
                // An empty annotation message falls back to a default text naming the Id field.
                String message = (!annot.message().isEmpty() ? annot.message() : "O campo '" + idField.getName() + "' não pode ser nulo")
                        + "  " + getKey();

                //validation for id = null
                if (Validate.isNull(id)) {
                    getListMessages().add(new Mensagem(model.getClass().getSimpleName(), tipo, message));
                    continue;
                }

                //validation for id = 0
                if (Validate.isNumeric(id) && Integer.parseInt(id.toString()) == 0) {
                    getListMessages().add(new Mensagem(model.getClass().getSimpleName(), tipo, message));
                    continue;
                }

                //validation for id = ""
                if (idField.getType().isAssignableFrom(String.class) && Validate.isEmpty(id)) {
                    getListMessages().add(new Mensagem(model.getClass().getSimpleName(), tipo, message));
                }

            }
        }
    }

    /**
     * Checks ordering and equality rules given by one annotation type. The annotation's field and
     * message arrays are read in parallel by index, so message must have at least as many entries
     * as field. Its type value decides whether field entries are names of other model fields
     * ("attr") or literals.
     */
    private void validateEqualBiggerOrSmallerThen(Class validator) throws Exception {

        List<Field> fields = JayReflection.getFieldsWithAnnotation(model.getClass(), validator);

        for (Field field : fields) {
            String[] annotationFields;
            String[] messageFields;
            String typesFields;
            annotationFields = (String[]) JayReflection.getAtributeFromAnnotation(field, validator, "field");
            messageFields = (String[]) JayReflection.getAtributeFromAnnotation(field, validator, "message");
            typesFields = (String) JayReflection.getAtributeFromAnnotation(field, validator, "type");


            for (int i = 0; i < annotationFields.length; i++) {
                // When type is not attr, the literal is parsed by Util.parseStringToNumber with
                // the annotated field's current value as the second argument.
                Object temp = typesFields.compareToIgnoreCase("attr") != 0 ?
                        Util.parseStringToNumber(annotationFields[i], JayReflection.getObject(model, field.getName())) : annotationFields[i];

                // For Smaller and EqualThen annotations the annotated field is the smaller side;
                // for Greater annotations it is the bigger side. For example, JayValSmallerThen
                // with field valorTotal and type attr on valorPago makes valorPago the smaller
                // side and valorTotal the bigger.
                Object objectSmaller = (validator.getSimpleName().contains("Smaller") || validator.getSimpleName().contains("JayValEqualThen") ?
                        JayReflection.getObject(model, field.getName()) :
                        (typesFields.compareToIgnoreCase("attr") != 0 ? temp : JayReflection.getObject(model, annotationFields[i])));

                Object objectBigger = (validator.getSimpleName().contains("Smaller") || validator.getSimpleName().contains("JayValEqualThen") ?
                        (typesFields.compareToIgnoreCase("attr") != 0 ? temp : JayReflection.getObject(model, annotationFields[i])) :
                        JayReflection.getObject(model, field.getName()));

                // A rule with a null on either side is skipped rather than reported.
                if (objectBigger == null || objectSmaller == null) {
                    continue;
                }
                // A date compared with an integer is reduced to its year. For example, a date in
                // 2023 against 2024 compares 2023 with 2024.
                if (objectSmaller.getClass().getSimpleName().contains("Date") && objectBigger.getClass().getSimpleName().contains("Int")) {
                    objectSmaller = br.gov.to.tce.util.Date.getAno(objectSmaller);
                }

                if (objectBigger.getClass().getSimpleName().contains("Date") && objectSmaller.getClass().getSimpleName().contains("Int")) {
                    objectBigger = br.gov.to.tce.util.Date.getAno(objectBigger);
                }

                // Ordering rules pass when Validate.isBigger accepts the bigger and smaller sides,
                // with equality allowed only for the OrEqual annotations. JayValEqualThen passes
                // only when Validate.isEqual does.
                if ((!validator.getSimpleName().contains("JayValEqualThen") && !Validate.isBigger(objectBigger, objectSmaller, validator.getSimpleName().contains("OrEqual"))) ||
                        (validator.getSimpleName().contains("JayValEqualThen") && !Validate.isEqual(objectBigger, objectSmaller))) {

                    getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                            messageFields[i] + "  " + getKey()));
                }

            }

        }
    }

    /**
     * A null value passes. Otherwise the value's string form must satisfy both Validate.min with
     * minValue and Validate.max with maxValue, or the annotation message is recorded as an error.
     */
    private void validateMaxSize() throws Exception {

        List<Field> fields = JayReflection.getFieldsWithAnnotation(model.getClass(), JayValMaxSize.class);

        for (Field field : fields) {
            boolean valid = false;

            Annotation annot = field.getDeclaredAnnotation(JayValMaxSize.class);

            int min = ((JayValMaxSize) annot).minValue();
            int max = ((JayValMaxSize) annot).maxValue();

            Object object = JayReflection.getObject(model, field.getName());
            if (object == null) {
                valid = true;
            } else {
                if (Validate.min(object.toString(), min) && Validate.max(object.toString(), max)) {
                    valid = true;
                }
            }
            if (!valid) {
                getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                        ((JayValMaxSize) annot).message() + "  " + getKey()));
            }

        }

    }

    /**
     * A null value passes. Otherwise the value is cast to BigDecimal, so the annotated field must
     * hold one; a value of another type throws out of the method and stops validateModel.
     */
    private void validateDecimalMin() throws Exception {

        List<Field> fields = JayReflection.getFieldsWithAnnotation(model.getClass(), JayValDecimalMin.class);

        for (Field field : fields) {
            boolean valid = false;

            Annotation annot = field.getDeclaredAnnotation(JayValDecimalMin.class);

            Object object = JayReflection.getObject(model, field.getName());
            if (object == null) {
                valid = true;
            } else {
                if (Validate.bigDecimalZeroMore((BigDecimal) object)) {
                    valid = true;
                }
            }
            if (!valid) {
                getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                        ((JayValDecimalMin) annot).message() + "  " + getKey()));
            }

        }

    }

    /**
     * A null value passes. Otherwise the value's string form is tested against the annotation's
     * regex by Validate.isValidPattern.
     */
    private void validatePattern() throws Exception {

        List<Field> fields = JayReflection.getFieldsWithAnnotation(model.getClass(), JayValPattern.class);

        for (Field field : fields) {
            boolean valid = false;

            JayValPattern annot = field.getDeclaredAnnotation(JayValPattern.class);
            String regex = annot.regex();

            Object object = JayReflection.getObject(model, field.getName());
            if (object == null) {
                valid = true;
            } else {
                if (Validate.isValidPattern(regex, object.toString())) {
                    valid = true;
                }
            }

            if (!valid) {
                getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                        annot.message() + "  " + getKey()));
            }
        }

    }

    /**
     * Passes when the value starts with any of the annotation's values, ignoring case. For
     * example, values 1 and 2 accept "2.1.0" and reject "3". Unlike the checks above, a null or
     * empty value is an error here.
     */
    private void validateStartWith() throws Exception {

        List<Field> fields = JayReflection.getFieldsWithAnnotation(model.getClass(), JayValStartWith.class);

        for (Field field : fields) {
            boolean valid = false;

            Annotation annot = field.getDeclaredAnnotation(JayValStartWith.class);

            for (String value : ((JayValStartWith) annot).values()) {
                Object object = JayReflection.getObject(model, field.getName());
                if (!Validate.isEmpty(object)) {
                    if (object.toString().toLowerCase().startsWith(value.toLowerCase())) {
                        valid = true;
                    }
                }
            }

            if (!valid) {
                getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                        ((JayValStartWith) annot).message() + "  " + getKey()));
            }

        }

    }

    /**
     * Runs the JayValExist repository queries; the exception raised for errors is caught and its
     * message is added to the list as one more error.
     */
    public void validExists() throws ValidationException {
        try {
            validateRepository(JayValExist.class);
        } catch (Exception e) {
            e.printStackTrace();
            getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO, e.getMessage()));
        }
    }

    /**
     * Runs the JayValDelete repository queries, handling failures the same way validExists does.
     */
    public void validExclusion() throws ValidationException {
        try {
            validateRepository(JayValDelete.class);
        } catch (Exception e) {
            e.printStackTrace();
            getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO, e.getMessage()));
        }
    }

    /**
     * Finds the methods on the model's repository class that carry the given annotation and calls
     * each one with the model, on a repository built from the EntityManager. A failed lookup
     * leaves methods null, so no query runs.
     */
    private void validateRepository(Class validator) throws Exception {
        List<Method> methods = null;
        try {
            methods = JayReflection.getMethodsWithAnnotation(JayReflection.getModelClassNameComplete(model, "repository"), validator);
        } catch (Exception e) {
            e.printStackTrace();
            getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO, e.getMessage() + "  "
                    + getKey()));
        }

        if (!Validate.isEmpty(methods)) {
            for (Method method : methods) {
                Object result = null;
                try {
                    result = JayReflection.executeMethod(JayReflection.getModelClassNameComplete(model, "repository"), Collections.singletonList(EntityManager.class),
                            Collections.singletonList(JayReflection.getEntityManager()), method.getName(), Arrays.asList(model.getClass()), model);
                } catch (Exception e) {
                    e.printStackTrace();
                    getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO, e.getMessage() + "  "
                            + getKey()));

                }

                try {
                    // A null result passes, and so does a numeric result of 0 or less. A positive
                    // count, such as 3, is an error, and so is any non-numeric object, such as a
                    // found entity. The message is the annotation's message followed by the
                    // result's property named by the annotation's field.
                    if (result != null && ((Validate.isNumeric(result) && Integer.parseInt(result.toString()) > 0) || !Validate.isNumeric(result))) {
                        getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO,
                                JayReflection.getAtributeFromAnnotation(method, validator, "message").toString() + JayReflection.getObject(result,
                                        JayReflection.getAtributeFromAnnotation(method, validator, "field").toString()) + "  " + getKey()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getListMessages().add(new Mensagem(model.getClass().getSimpleName(), Mensagem.Tipo.ERRO, e.getMessage() + "  "
                            + getKey()));
                }

            }
        }

        // Any error in the shared list raises the exception, including errors recorded before this
        // call began.
        if (getListMessages().stream().anyMatch(o -> o.getTipo() == Mensagem.Tipo.ERRO)) {
            throw new ValidationException(getListMessages());
        }
    }
}
