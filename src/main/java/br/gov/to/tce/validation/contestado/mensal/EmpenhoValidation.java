/*
 * Checks Empenho records field by field and, for a whole remessa, queries the database for fully
 * annulled empenhos and for repeated entries. validate derives the year from numeroEmpenho once
 * and reuses it in the range, processo and exercicio checks, adding messages to the inherited
 * list. The static RemessaContabil.arquivoAtual names the file in those messages and decides
 * whether the record is judged as a current or a carried-over empenho. RegraOrgaoEmpenhoAnulado
 * and RegraEMP3_v1 both do nothing outside the monthly remessa window: 2 to 13 up to exercicio
 * 2024, and 1 to 12 after.
 */
package br.gov.to.tce.validation.contestado.mensal;

import br.gov.to.tce.application.ApplicationException;
import br.gov.to.tce.application.contestado.RemessaContabil;
import br.gov.to.tce.model.Mensagem;
import br.gov.to.tce.model.contestado.mensal.Empenho;
import br.gov.to.tce.repository.contestado.mensal.BalanceteVerificacaoRepository;
import br.gov.to.tce.repository.contestado.mensal.EmpenhoRepository;
import br.gov.to.tce.util.Date;
import br.gov.to.tce.util.Validate;
import br.gov.to.tce.validation.ValidaRemessaValidation;
import br.gov.to.tce.validation.Validation;
import br.gov.to.tce.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class EmpenhoValidation extends Validation<Empenho> {

    @Override
    public void validate(Empenho objeto) throws ValidationException {
        super.setModel(objeto);
        
        // A numeroConvenio such as 123 with no dataConvenio triggers both this message and the one
        // added near the end of the method.
        if (!Validate.isNullOrEmpty(objeto.getNumeroConvenio())  && objeto.getDataConvenio() == null) {
            getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual, Mensagem.Tipo.ERRO, "O campo 'dataCovenio'"+
                            " não pode ser nulo!"));
        }
        
        // The first four characters of numeroEmpenho are read as the year. A null, shorter or
        // non-numeric value is taken as year 0, which the range check below reports.
        int ano = anoDoNumero(objeto.getNumeroEmpenho());

        // The year must lie between 1980 and the year this Date reports. So 1975000123 gives 1975
        // and is reported, and so is any number read as 0.
        Date data = new Date();
        if (ano < 1980 || ano > data.getAno()) {
            getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, 
            "Os 4 primeiros  dígitos do campo 'numeroEmpenho' se referem ao ano de criação do empenho: 'numeroEmpenho' - " + 
            objeto.getNumeroEmpenho() +"." + super.getKey()));
        }

        // Empenhos from 2019 or earlier always have the processo number checked. Later years are
        // checked too, unless idUnidadeGestora starts with one of the two listed prefixes.
        if (ano <= 2019 || ano > 2019 && (!objeto.getChave().getIdUnidadeGestora().startsWith("25053190000136") &&(!objeto.getChave().getIdUnidadeGestora().startsWith("03173154000173")))) {
            validarNumeroProcesso(objeto.getNumeroProcesso());
        }

        // The comparison depends on which file is being read. In the Empenho file the year must
        // equal the exercicio; in any other file it must be earlier.
        if("empenho".equalsIgnoreCase(RemessaContabil.arquivoAtual)) {
            // A mismatch here is only a warning, and the TransferenciaRecebida fase is exempt. For
            // example, exercicio 2024 with ano 2023 in any other fase gives an AVISO.
            if (ano != objeto.getChave().getExercicio() && objeto.getFase() != Empenho.Fase.TransferenciaRecebida.getValor()) {
                getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.AVISO, 
                            "Os 4 primeiros  dígitos do campo 'numeroEmpenho' se referem ao ano de criação do empenho e ele deve ser igual ao do período de envio: " +
                            "ano 'numeroEmpenho' - " + ano +
                            "; ano da informação: " + objeto.getChave().getExercicio() + "."
                            +super.getKey()));
            }
        } else {
            // Exercicio 2024 accepts ano 2023 and reports ano 2024 or later as an error.
            if (ano >= objeto.getChave().getExercicio()) {
                getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, 
                            "Os 4 primeiros  dígitos do campo 'numeroEmpenho' se referem ao ano de criação do empenho e ele deve ser menor (restos a pagar) ao do período de envio: " +
                            "ano 'numeroEmpenho' - " + ano +
                            "; ano da informação: " + objeto.getChave().getExercicio() + "."
                            +super.getKey()));
            }
        }

        // EMP2: a null idFonteRecurso is skipped, and a value that opens with 0000 is an error.
        if (objeto.idFonteRecurso != null && objeto.idFonteRecurso.startsWith("0000")) {
            getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, "EMP2 - Recurso Vinculado inserido no '"+RemessaContabil.arquivoAtual+"' não pode começar com '0000': idFonteRecurso - " + objeto.idFonteRecurso +"."+super.getKey()));
        }
        // A blank or whitespace-only contract number counts as absent, so no date is required.
        if (objeto.getNumeroContrato() != null && !"".equals(objeto.getNumeroContrato().trim()) && objeto.getDataContrato() == null ) {
            getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, "Quando existir Número de Contrado a data do contrato deve ser informada. Número do Contrato: "+objeto.getNumeroContrato()+"." + super.getKey()));
        }
        if (objeto.getNumeroContrato() != null && objeto.getNumeroContrato().startsWith("0")) {
            getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, "o campo 'numeroContrato' não pode iniciar com o valor 0 (zero) 'Empenho'. Número do Contrato: "+objeto.getNumeroContrato()+"." + super.getKey()));
        }
        if (objeto.getNumeroConvenio() != null && !"".equals(objeto.getNumeroConvenio().trim()) && objeto.getDataConvenio() == null ) {
            getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, "Quando existir Número do Convênio a data do convênio deve ser informada. Número do Convênio: "+objeto.getNumeroConvenio()+"." + super.getKey()));
        }
        if (objeto.getNumeroConvenio() != null && objeto.getNumeroConvenio().startsWith("0")) {
            getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, "o campo 'numeroConvenio' não pode iniciar com o valor 0 (zero) 'Empenho'. Número do Convênio: "+objeto.getNumeroConvenio()+"." + super.getKey()));
        }
        // The two modalidadeLicitacao rules run independently. 05 gets only the leading-zero
        // message, A1 only the digits-only one, and 0A both. An empty string fails the digits
        // rule, because the pattern needs at least one digit.
        if (objeto.getModalidadeLicitacao() != null) {
            if (objeto.getModalidadeLicitacao().startsWith("0")) {
                getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, "o campo 'modalidadeLicitacao' não pode iniciar com o valor 0 (zero) 'Empenho'. Número do Convênio: "+objeto.getModalidadeLicitacao()+"." + super.getKey()));
            }
            if (!objeto.getModalidadeLicitacao().matches("\\d+")) {
                getListMessages().add(new Mensagem(RemessaContabil.arquivoAtual+".xml", Mensagem.ERRO, "o campo 'modalidadeLicitacao' só pode conter valores numéricos 'Empenho'. Número do Convênio: "+objeto.getModalidadeLicitacao()+"." + super.getKey()));
            }
        }
        validateModel();
    }

    /**
     * Returns the numbers, taken from RemessaContabil.listaEmpenhoAnulados, of empenhos whose net
     * value is zero over the status 1 remessas of the exercicio up to the current one. An empty
     * list means either no such empenho or that the rule did not apply.
     */
    public List<String> RegraOrgaoEmpenhoAnulado(RemessaContabil objeto) throws ApplicationException {
        // Exercicio 2025 remessa 13 is above 12 and returns at once, while exercicio 2024 remessa
        // 13 is checked.
        if (objeto.getRemessa().getRemessa() < (objeto.getRemessa().getExercicio()<=2024 ? 02 : 01) || objeto.getRemessa().getRemessa() > (objeto.getRemessa().getExercicio()<=2024 ? 13 : 12)) {
            return new ArrayList<>();
        }

        // Returning here also keeps the query from being built with an empty in () list, which SQL
        // rejects.
        if(RemessaContabil.listaEmpenhoAnulados.isEmpty()){
            return new ArrayList<>();
        }

        ValidaRemessaValidation.setAndamento("Verificando RegraOrgaoEmpenhoAnulado");

        // Each number is quoted, with embedded single quotes doubled, so A1 and O'B become 'A1',
        // 'O''B'.
        String listaEmpenhos = RemessaContabil.listaEmpenhoAnulados.stream()
                .map(empenho -> "'" + String.valueOf(empenho.getNumeroEmpenho()).replace("'", "''") + "'")
                .collect(Collectors.joining(", "));
        
        // The first branch sums each empenho's value, and the second takes only movements of tipo
        // 2 and negates them. For example, an empenho of 1000 annulled by movements of 600 and 400
        // sums to 1000 - 1000 = 0, so it is returned.
        String query = "select numeroEmpenho , sum(valor) valor " +
        "from ( " +
        "	SELECT numeroEmpenho , sum(valor) valor " +
        " 	FROM Empenho INNER JOIN   " +
        "		InfoRemessa ON Empenho.chave = InfoRemessa.chave  " +
        "		WHERE  (InfoRemessa.exercicio = " + objeto.getRemessa().getExercicio() + ") AND " +
        "			(InfoRemessa.REMESSA <= " + objeto.getRemessa().getRemessa() + ") and InfoRemessa.status = 1  and " +
        "			numeroempenho in (" + listaEmpenhos + ") " +
        "	group by numeroEmpenho " +
        "	" +
        "	" +
        "	union " +
        "	" +
        "		" +
        "	SELECT numeroEmpenho , sum((case when tipo = 2 then -1 else 1 end) * valor) valor " +
        " 	FROM EmpenhoMovimento INNER JOIN   " +
        "		InfoRemessa ON EmpenhoMovimento.chave = InfoRemessa.chave  " +
        "		WHERE  (InfoRemessa.exercicio = " + objeto.getRemessa().getExercicio() + ") AND " +
        "			(InfoRemessa.REMESSA <= " + objeto.getRemessa().getRemessa() + ") and InfoRemessa.status = 1  and " +
        "			numeroempenho in (" + listaEmpenhos + ") and TIPO = 2" +
        "	group by numeroEmpenho " +
        ") as emp	" +
        "	group by numeroEmpenho " +
        "having sum(valor) = 0";

        List<Object[]> resultado = new EmpenhoRepository().listObject(query);
        if (resultado == null || resultado.isEmpty()) {
            return new ArrayList<>();
        }

        List<String> numeroEmpenhoList = new ArrayList<>();

        for (Object[] row : resultado) {
            // The first column is turned into text with String.valueOf, so a null number would
            // appear as null.
            String numeroEmpenho = String.valueOf(row[0]);
            
            numeroEmpenhoList.add(numeroEmpenho);
        }

        return numeroEmpenhoList;
    }
    
    /**
     * Uses the same remessa window as RegraOrgaoEmpenhoAnulado and returns without adding anything
     * outside it.
     */
    public void RegraEMP3_v1(RemessaContabil objeto) throws ApplicationException {
        if (objeto.getRemessa().getRemessa() < (objeto.getRemessa().getExercicio()<=2024 ? 02 : 01) || objeto.getRemessa().getRemessa() > (objeto.getRemessa().getExercicio()<=2024 ? 13 : 12)) {
            return;
        }
        
        ValidaRemessaValidation.setAndamento("Verificando RegraEMP3_v1");
        
        // Counts rows per fase, numeroEmpenho and idrubricadespesa over all remessas of the
        // exercicio up to the current one. Only empenhos also present in the current remessa are
        // counted. An empenho sent with the same fase and rubrica in remessas 3 and 5 counts 2,
        // and is reported when remessa 5 is checked.
        String query = "SELECT fase, numeroEmpenho  , r.idrubricadespesa, count(*) as cont  " +
                    "from Empenho o  " +
                    "INNER JOIN InfoRemessa i ON o.chave = i.chave  " +
                    "INNER JOIN rubricadespesa r ON r.id = o.idrubricadespesa  " +
                    "where i.exercicio = "+objeto.getRemessa().getExercicio()+"  and i.remessa <= "+objeto.getRemessa().getRemessa()+" " +
                    "		AND exists( " +
                    "			select 1 from empenho a join " +
                    "				InfoRemessa b ON a.chave = b.chave  " +
                    "				where  b.exercicio = "+objeto.getRemessa().getExercicio()+"  and b.remessa = "+objeto.getRemessa().getRemessa()+" " +
                    "			AND a.numeroempenho = o.numeroempenho ) " +
                    "  group by fase, numeroEmpenho, r.idrubricadespesa " +
                    "  having count(*) > 1 ";
        List<Object[]> resultado = new BalanceteVerificacaoRepository().listObject(query);
        if (resultado == null || resultado.isEmpty()) {
            return;
        }
        
        String erro = "";
        if (resultado.size() > 0) {
            erro += "EMP3 - O arquivo 'Empenho' deve possuir apenas um 'numeroEmpenho' para cada 'fase' informada. \n Valores encontrados: \n  ";
            // Only the first 20 rows are written into the text. The full result and the text are
            // then passed to mensagemCompletarTamanho.
            for (Object[] object : resultado.stream().limit(20).collect(Collectors.toList())) {
                erro += " fase: " + object[0] 
                                  + ";  numeroEmpenho: " + object[1]
                                  + ";  idrubricadespesa: " + object[2] 
                                  + "; quantidade encontrada: "+object[3]+";"
                                  + " \n " ;
            }
            erro = ValidaRemessaValidation.mensagemCompletarTamanho(resultado, erro);
            
            // The message goes to the remessa's error list under its mensagem type.
            objeto.getErros().add(new Mensagem("Empenho", objeto.mensagem, erro));
        }
    }
        
}
