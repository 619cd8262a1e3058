/*
 * Catalogue of budget sub-function codes. Each constant pairs a numeric code with display text,
 * and the interface exposes both through getValor and getLabel. The first digits of a code follow
 * its group, and there are gaps between groups, such as 32 and then 61. toString returns only the
 * code, so any place that prints a constant shows digits rather than the name or the description.
 */
package br.gov.to.tce.model.contestado.relacional;

import br.gov.to.tce.model.DefaultEnum;

/**
 * The codes are unique across all constants and are declared in ascending order, so ordinal order
 * and compareTo agree with numeric order. For example, AcaoLegislativa (31) sorts before
 * ReservaContingencia (999).
 */
public enum SubFuncao implements DefaultEnum<SubFuncao>{
	
	AcaoLegislativa(31, "31 - Ação Legislativa"),
	ControleExterno(32, "32 - Controle Externo"),

	AcaoJudiciaria(61, "61 - Ação Judiciária"),
	/**
	 * The label text is stored exactly as written, not built from the code, so its prefix can
	 * differ in padding from valor. Here valor is 62 while the label begins with "062".
	 */
	DefesaInteressePublicoProcessoJudiciario(62, "062 - Defesa do Interesse Público no Processo Judiciário"),

	DefesaOrdemJuridica(91, "91 - Defesa da Ordem Jurídica"),
	RepresentacaoJudicialExtrajudicial(92, "092 - Representacao Judicial e Extrajudicial"),

	PlanejamentoOrcamento(121, "121 - Planejamento e Orçamento"),
	AdministracaoGeral(122, "122 - Administração Geral"),
	AdministracaoFinanceira(123, "123 - Administração Financeira"),
	ControleInterno(124, "124 - Controle Interno"),
	NormatizacaoFiscalizacao(125, "125 - Normatização e Fiscalização"),
	TecnologiaInformacao(126, "126 - Tecnologia da Informação"),
	OrdenamentoTerritorial(127, "127 - Ordenamento Territorial"),
	FormacaoRecursosHumanos(128, "128 - Formação de Recursos Humanos"),
	/**
	 * Constants 129 and 130 carry identical description text after their prefixes, so only the
	 * code tells them apart.
	 */
	AdministracaoConcessoes(129, "129 - Administração de Concessões"),
	AdmConcessao(130, "130 - Administração de Concessões"),
	ComunicacaoSocial(131, "131 - Comunicação Social"),

	Defesaarea(151, "151 - Defesa área"),
	DefesaNaval(152, "152 - Defesa Naval"),
	DefesaTerrestre(153, "153 - Defesa Terrestre"),

	Policiamento(181, "181 - Policiamento"),
	DefesaCivil(182, "182 - Defesa Civil"),
	InformacaoInteligencia(183, "183 - Informação e Inteligência"),

	RelacoesDiplomaticas(211, "211 - Relações Diplomáticas"),
	CooperacaoInternacional(212, "212 - Cooperação Internacional"),

	AssistenciaIdoso(241, "241 - Assistência ao Idoso"),
	AssistenciaPortadorDeficiencia(242, "242 - Assistência ao Portador de Deficiência"),
	AssistenciaCriancaAdolescente(243, "243 - Assistência a Criança e ao Adolescente"),
	AssistenciaComunitaria(244, "244 - Assistência Comunitária"),
	ServicosSocioassistenciais(245, "245 - Serviços Socioassistenciais"),
	SegurancaRenda(246, "246 - Segurança de Renda"),

	PrevidenciaBasica(271, "271 - Previdência Básica"),
	PrevidenciaRegimeEstatutario(272, "272 - Previdência do Regime Estatutário"),
	PrevidenciaComplementar(273, "273 - Previdência Complementar"),
	PrevidenciaEspecial(274, "274 - Previdência Especial"),

	AtencaoBasica(301, "301 - Atenção Básica"),
	AssistenciaHospitalarAmbulatorial(302, "302 - Assistência Hospitalar e Ambulatorial"),
	SuporteProfilaticoTerapeutico(303, "303 - Suporte Profilático e Terapêutico"),
	VigilanciaSanitaria(304, "304 - Vigilância Sanitária"),
	VigilanciaEpidemiologica(305, "305 - Vigilância Epidemiológica"),
	AlimentacaoNutricao(306, "306 - Alimentação e Nutrição"),

	ProtecaoBeneficiosTrabalhador(331, "331 - Proteção e Benefícios ao Trabalhador"),
	RelacoesTrabalho(332, "332 - Relações de Trabalho"),
	Empregabilidade(333, "333 - Empregabilidade"),
	FomentoTrabalho(334, "334 - Fomento ao Trabalho"),

	EnsinoFundamental(361, "361 - Ensino Fundamental"),
	EnsinoMedio(362, "362 - Ensino Médio"),
	EnsinoProfissional(363, "363 - Ensino Profissional"),
	EnsinoSuperior(364, "364 - Ensino Superior"),
	EducacaoInfantil(365, "365 - Educação Infantil"),
	EducacaoJovensAdultos(366, "366 - Educação de Jovens e Adultos"),
	EducacaoEspecial(367, "367 - Educação Especial"),
	EducacaoBasica(368, "368 - Educação Básica"),

	PatrimonioHistoricoArtisticoArqueologico(391, "391 - Patrimônio Histórico, Artístico e Arqueológico"), 
	DifusaoCultural(392, "392 - Difusão Cultural"),
	CustodiaReintegracaoSocial(421, "421 - Custódia e Reintegração Social"),
	DireitosIndividuaisColetivosDifusos(422, "422 - Direitos Individuais, Coletivos e Difusos"),
	AssistenciaPovosIndigenas(423, "423 - Assistência aos Povos Indígenas"),

	InfraEstruturaUrbana(451, "451 - Infra-estrutura Urbana"),
	Urbanos(452, "452 - Serviços Urbanos"),
	TransportesColetivosUrbanos(453, "453 - Transportes Coletivos Urbanos"),
	HabitacaoRural(481, "481 - Habitação Rural"),
	HabitacaoUrbana(482, "482 - Habitação Urbana"), 
	
	SaneamentoBasicoRural(511, "511 - Saneamento Básico Rural"),
	SaneamentoBasicoUrbano(512, "512 - Saneamento Básico Urbano"),
	
	PreservacaoConservacaoAmbiental(541, "541 - Preservação e Conservação Ambiental"),
	ControleAmbiental(542, "542 - Controle Ambiental"),
	RecuperacaoareasDegradadas(543, "543 - Recuperação de áreas Degradadas"),
	RecursosHidricos(544, "544 - Recursos Hídricos"),
	Meteorologia(545, "545 - Meteorologia"),
	
	DesenvolvimentoCientifico(571, "571 - Desenvolvimento Científico"),
	DesenvolvimentoTecnologicoEngenharia(572, "572 - Desenvolvimento Tecnológico e Engenharia"), 
	DifusaoConhecimentoCientificoTecnologico(573, "573 - Difusão do Conhecimento Científico e Tecnológico"),
	
	Abastecimento(605, "605 - Abastecimento"),
	ExtensaoRural(606, "606 - Extensão Rural"), 
	Irrigacao(607, "607 - Irrigação"), 
	PromocaoProducaoAgropecuaria(608, "608 - Promoção da Produção Agropecuária"),
	DefesaAgropecuaria(609, "609 - Defesa Agropecuária"), 
	
	ReformaAgraria(631, "631 - Reforma Agrária"), 
	Colonizacao(632, "632 - Colonização"), 
	
	PromocaoIndustrial(661, "661 - Promoção Industrial"), 
	ProducaoIndustrial(662, "662 - Produção Industrial"),
	Mineracao(663, "663 - Mineração"),
	PropriedadeIndustrial(664, "664 - Propriedade Industrial"),
	NormalizacaoQualidade(665, "665 - Normalização e Qualidade"),
	
	PromocaoComercial(691, "691 - Promoção Comercial"), 
	Comercializacao(692, "692 - Comercialização"), 
	ComercioExterior(693, "693 - Comércio Exterior"), 
	ServicosFinanceiros(694, "694 - Serviços Financeiros"),
	Turismo(695, "695 - Turismo"),
	
	ComunicacoesPostais(721, "721 - Comunicações Postais"),
	Telecomunicacoes(722, "722 - Telecomunicações"),
	
	ConservacaoEnergia(751, "751 - Conservação de Energia"),
	EnergiaEletrica(752, "752 - Energia Elétrica"), 
	CombustiveisMinerais(753, "753 - Combustíveis Minerais"),
	Biocombustiveis(754, "754 - Biocombustíveis"),
	
	TransporteAereo(781, "781 - Transporte Aéreo"),
	TransporteRodoviario(782, "782 - Transporte Rodoviário"),
	TransporteFerroviario(783, "783 - Transporte Ferroviário"),
	TransporteHidroviario(784, "784 - Transporte Hidroviario"),
	TransportesEspeciais(785, "785 - Transportes Especiais"),

	DesportoRendimento(811, "811 - Desporto de Rendimento"),
	DesportoComunitario(812, "812 - Desporto Comunitário"),
	Lazer(813, "813 - Lazer"),

	RefinanciamentoDividaInterna(841, "841 - Refinanciamento da Dívida Interna"),
	RefinanciamentoDividaExterna(842, "842 - Refinanciamento da Dívida Externa"),
	ServicoDividaInterna(843, "843 - Serviço da Dívida Interna"),
	ServicoDividaExterna(844, "844 - Serviço da Dívida Externa"),
	OutrasTransferencias(845, "845 - Outras Transferências"),
	OutrosEncargosEspeciais(846, "846 - Outros Encargos Especiais"),
	TransferenciasEducacaoBasica(847, "847 - Transferências para a Educação Básica"),
	
	/**
	 * The final group skips 998: the last two constants jump from 997 to 999.
	 */
	ReservaRPPS(997, "997 - Reserva do RPPS"),
	ReservaContingencia(999, "999 - Reserva de Contingência");
	
	/**
	 * The display text shown to users, returned by getLabel and never by toString.
	 */
	private final String label;
	/**
	 * The code is held as a primitive int, so each constant's value is fixed and never null.
	 */
	private final int valor;
	
	/**
	 * The Integer argument is auto-unboxed into the int field. A null argument would throw at
	 * construction, but every constant passes a literal.
	 */
	private SubFuncao(final Integer valorOpcao,final String labelOpcao) {
		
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
    	// Renders only the code, for example ReservaContingencia becomes "999". Any string
    	// concatenation of a constant therefore yields digits, while name() still gives the Java
    	// identifier.
    	return Integer.toString(this.valor);
    }
}
