package dataBaseUtil;

/**
 * Holds the SQL CREATE TABLE statements of the local database.
 */
public class DBEstrutura {

	/**
	 * A NUMBER(8) primary key is not a rowid alias, so SQLite generates no id and every insert
	 * must supply TABELAPRECOTPPRODID. NOT NULL matters here, because SQLite otherwise lets a
	 * non-INTEGER primary key hold NULL. The (8) is not enforced: the column has NUMERIC affinity
	 * and accepts any length.
	 */
	private static final String TABELAPRECO_TPPROD = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD( " +
			"TIPOPRODUTOID         \t\tNUMBER(8) NOT NULL, " +
			"TABELAPRECOID              NUMBER(8) NOT NULL, " +
			"TABELAPRECOTPPRODID        NUMBER(8) NOT NULL PRIMARY KEY) " +
			"";
	
	/**
	 * SQLite does not round to or check the (15,4) scale. Values are stored as given, as INTEGER
	 * or REAL, so any rounding must happen before the insert or when the value is read.
	 */
	private static final String TABELAPRECO_TPPROD_DESC_COM1 = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD_DESC_COM1 ( " +
			"TABELAPRECOTPPRODDESCCOM1ID   NUMBER(8) NOT NULL PRIMARY KEY, " +
			"TABELAPRECOTPPRODID           NUMBER(8) NOT NULL, " +
			"PC_DESCONTO_ITEM              NUMBER(15,4) NOT NULL, " +
			"PC_REDUCAO_COMISSAO1          NUMBER(15,4) NOT NULL) " +
			"";
	
	/**
	 * Only a column declared exactly INTEGER PRIMARY KEY becomes the rowid alias, and
	 * AUTOINCREMENT requires it. SQLite rejects AUTOINCREMENT on a NUMBER(8) key. With
	 * AUTOINCREMENT, the ids of deleted rows are never handed out again. The 'NAO' defaults let an
	 * insert leave out ENVIADO, TEM_HISTORICO and BO_MARCAR_HORARIO.
	 */
	private static final String TABELA_AGENDA_DE_VISITA = 
			"CREATE TABLE IF NOT EXISTS AGENDA_DE_VISITA ( " +
		    "AGENDADEVISITAID \t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
			"CADCFTVID          \t\tNUMBER(8) NOT NULL, " +
		    "STATUS             \t\tVARCHAR2(30) NOT NULL, " +
		    "HISTORICO   \t\t\t\tVARCHAR2(3000), " +
		    "OBSERVACAO   \t\t\t\tVARCHAR2(3000), " +
		    "ENVIADO     \t\t\t\tVARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
		    "DATA_HORA_VISITA   \t\tDATETEXT NOT NULL, " +
		    "TEM_HISTORICO VARCHAR2(3) \tNOT NULL DEFAULT ('NAO'), " +
			"BO_MARCAR_HORARIO VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
			"FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
	
	private static final String TABELA_ALMOXARIFADO = 
			"CREATE TABLE IF NOT EXISTS ALMOXARIFADO ( " +
			"ALMOXARIFADOID       NUMBER(8) NOT NULL PRIMARY KEY, " +
			"NOME_ALMOXARIFADO    VARCHAR2(50) NOT NULL )  " +
			"";
	
	/**
	 * CADCFTVID may be NULL. When foreign keys are enforced, a NULL value passes the check without
	 * a matching client.
	 */
	private static final String TABELA_ALMOXARIFADO_FILIAL = 
			"CREATE TABLE IF NOT EXISTS ALMOXARIFADO_FILIAL ( " +
			"ALMOXARIFADOID       NUMBER(8) NOT NULL, " +
			"FILIALID       \t\t NUMBER(8) NOT NULL, " +
			"EMPRESAID      \t\t NUMBER(8) NOT NULL, " +
			"CADCFTVID            NUMBER(8), " +
			"FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID)," +
			"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
			"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID), " +
			"FOREIGN KEY (ALMOXARIFADOID) REFERENCES ALMOXARIFADO(ALMOXARIFADOID) )"
			+ " ";
		
	/**
	 * With no primary key or unique constraint, the same ALMOXARIFADOID and PRODUTOID pair can be
	 * stored more than once. Nothing here replaces an existing row.
	 */
	private static final String TABELA_ALMOXARIFADO_PRODUTO = 
			"CREATE TABLE IF NOT EXISTS ALMOXARIFADO_PRODUTO ( " +
			"ALMOXARIFADOID                NUMBER(8) \t NOT NULL, " +
			"PRODUTOID                     NUMBER(15)  \t NOT NULL, " +
			"REF_ALMOXARIFADO_PRODUTO      VARCHAR2(256) NOT NULL, " +
			"SALDOATU_ALMOXARIFADO_PRODUTO NUMBER(15,4)  NOT NULL, " +
			"LOCAL_ALMOXARIFADO_PRODUTO    VARCHAR2(30), " +
			"LOCALIZACAOPRODUTOID          NUMBER(8), " +
			"FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID)," +
			"FOREIGN KEY (ALMOXARIFADOID) REFERENCES ALMOXARIFADO(ALMOXARIFADOID) )";
	
	/**
	 * ATIVIDADEPROJETOID is NOT NULL but not unique, so duplicates are accepted.
	 */
	private static final String TABELA_ATIVIDADE_PROJETO = 
			"CREATE TABLE IF NOT EXISTS ATIVIDADE_PROJETO ( " +
			"ATIVIDADEPROJETOID NUMBER(8) NOT NULL, " +
			"DS_PROJETOATIVIDADE VARCHAR2(50) NOT NULL, " +
			"STATUS_PROJETOATIVIDADE VARCHAR2(30) NOT NULL, " +
			"FILIALID NUMBER(8) NOT NULL, " +
			"EMPRESAID NUMBER(8) NOT NULL)" +
			"";
	
	/**
	 * The default STATUS_ENVIO text contains an accented character. SQLite compares strings byte
	 * for byte, so queries must use exactly the same text. Length limits such as VARCHAR2(14) are
	 * not enforced, because VARCHAR2 only gives the column TEXT affinity.
	 */
	private static final String TABELA_CADASTRO_CLIENTE = 
						"CREATE TABLE IF NOT EXISTS CADASTRO_CLIENTE( " +
							"CLIENTEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
							"RAZAO_SOCIAL          VARCHAR2(500) NOT NULL, " +
							"NOME_FANTASIA         VARCHAR2(500) NOT NULL, " +
							"CNPJ_CPF              VARCHAR2(14) NOT NULL, " +
							"IE_RG                 VARCHAR2(20) NULL, " +
							"CONTATO               VARCHAR2(500) NOT NULL, " +
							"TELEFONE_COMERCIAL    VARCHAR2(100), " +
							"TELEFONE_CELULAR      VARCHAR2(100), " +
							"EMAIL_PRINCIPAL       VARCHAR2(50), " +
							"ENDERECO              VARCHAR2(50), " +
							"NUMERO                VARCHAR2(50), " +
							"BAIRRO                VARCHAR2(50), " +
							"COMPLEMENTO           VARCHAR2(50), " +
							"CEP           \t       VARCHAR2(50), " +
							"CIDADEID              INTEGER NOT NULL, " +
							"STATUS_ENVIO  \t       VARCHAR2(50) NOT NULL DEFAULT('N\u00e3o enviado')" +
							") " +
							"";		
		
	/**
	 * IF NOT EXISTS skips this statement when the table is already there, so existing databases
	 * keep their old columns. A column added here reaches only new databases unless an ALTER TABLE
	 * also adds it. SQLite checks the FOREIGN KEY clauses only while foreign key enforcement is on
	 * for the connection, and the referenced tables need not exist when this runs.
	 */
	protected static final String TABELA_CADCFTV_CLIENTE = 
				"CREATE TABLE IF NOT EXISTS CADCFTV_CLIENTE ( " +
				"CADCFTVID            \t\tNUMBER(8) NOT NULL PRIMARY KEY, " +
				"NOME_CADCFTV         \t\tVARCHAR2(50) NULL, " +
				"CONTATO_CADCFTV            VARCHAR2(50) NULL, " +
				"APELIDO_CADCFTV      \t\tVARCHAR2(50) NULL, " +
				"CNPJCPF_CADCFTV      \t\tVARCHAR2(14) NULL, " +
				"IERG_CADCFTV         \t\tVARCHAR2(20) NULL, " +
				"FILIALID             \t\tNUMBER(8) NOT NULL, " +
				"EMPRESAID            \t\tNUMBER(8) NOT NULL, " +
				"PC_DESCTOTAL_CLIENTE \t\tNUMBER(15,2) NOT NULL DEFAULT 0, " +
				"FORMAPAGTOID         \t\tNUMBER(8), " +
				"VENDEDORID           \t\tNUMBER(8), " +
				"CIDADEID_CADCFTV     \t\tNUMBER(8), " +
				"ENDERECO_CADCFTV     \t\tVARCHAR2(50), " +
				"CIDADE_CADCFTV       \t\tVARCHAR2(100), " +
				"UF_CADCFTV           \t\tVARCHAR2(2), " +
				"FORMACOBRANCAID\t  \t\tNUMBER(8), " +
				"TABELAPRECOID\t\t  \t\tNUMBER(8), " +
				"EMAIL_EMAILCADCFTV   \t\tVARCHAR2(50), " +
				"EMAIL_NFECADCFTV           VARCHAR2(50), " +
				"EMAIL_FINANCEIROCADCFTV    VARCHAR2(50), " +
				"TP_TRIBUTACAO_CLIENTE\t\tVARCHAR2(40) NOT NULL, " +
				"VALOR_TOTAL_VENDIDO\t\tNUMBER(15,4) NOT NULL DEFAULT 0, " + 
				"DATA_ULTIMA_VENDA\t\t\tDATETEXT, " + 
				"VALOR_ULTIMA_VENDA\t\t\tNUMBER(15,4) NOT NULL DEFAULT 0, " + 
				"DATA_MAIOR_VENDA\t\t\tDATETEXT, " + 
				"VALOR_MAIOR_VENDA\t\t\tNUMBER(15,4) NOT NULL DEFAULT 0, " +
				"VL_LIMITECREDITO\t\t\tNUMBER(15,2) NOT NULL DEFAULT 0, " +
				"TOTAL_PEDIDOS_ABERTO\t\tNUMBER(15,4) NOT NULL DEFAULT 0, " + 
				"VALOR_EM_ABERTO_CTAS\t\tNUMBER(15,4) NOT NULL DEFAULT 0, " + 
				"QTDE_EM_ABERTO_CTAS\t\tNUMBER(8)\t NOT NULL DEFAULT 0, " +
				"VALOR_EM_ATRASO_CTAS \t\tNUMBER(15,4) NOT NULL DEFAULT 0, " + 
				"QTDE_EM_ATRASO_CTAS\t\tNUMBER(8)\t NOT NULL DEFAULT 0, " +
				"CATEGORIA_CLIENTE\t\t\tVARCHAR2(20) NOT NULL, " + 
				"LIMITE_DISPONIVEL\t\t\tNUMBER(15,2) NOT NULL DEFAULT 0, " +
				"POTENCIAL_CLIENTE\t\t\tNUMBER(15,4) NOT NULL DEFAULT 0, " +
				"DT_ULT_ATUALIZ_DADO_HIST \tDATETEXT, " +
				"QTDE_DIAS_PERIODICIDADE    NUMBER(8) DEFAULT 0, " +
				"CNAEID    \t\t\t\t\tNUMBER(8), " +
				"DESCRICAO_PERIODICIDADE    VARCHAR2(50), " +
				"ROTA_CLIENTE               VARCHAR2(20) NOT NULL DEFAULT('0'), " +
				"BO_ATENDIDO\t\t\t\tVARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
				"CEP_ENDCADCFTV \t\t\tVARCHAR2(9), " +
				"NRO_ENDCADCFTV \t\t\tVARCHAR2(10), " +
				"BAIRRO_ENDCADCFTV \t\t\tVARCHAR2(30), " +
				"CIDADEID_COBRANCA \t\t\tNUMBER(8), " +
				"END_ENDCADCFTV_COBRANCA \tVARCHAR2(62), " +
				"NOME_CIDADE_COBRANCA \t\tVARCHAR2(100), " +
				"UF_CIDADE_COBRANCA \t\tVARCHAR2(2), " +
				"CEP_ENDCADCFTV_COBRANCA \tVARCHAR2(9), " +
				"NRO_ENDCADCFTV_COBRANCA \tVARCHAR2(10), " +
				"BAIRRO_ENDCADCFTV_COBRANCA VARCHAR2(30), " +
				"LATITUDE_LOCALIZACAO       NUMBER(10,7) NOT NULL DEFAULT(-999), " +			
				"LONGITUDE_LOCALIZACAO      NUMBER(10,7) NOT NULL DEFAULT(-999), " +					
				"LATITUDE_COBRANCA          NUMBER(10,7) NOT NULL DEFAULT(-999), " +	  		
				"LONGITUDE_COBRANCA         NUMBER(10,7) NOT NULL DEFAULT(-999), " +				
				"CADCFTVGRUPO               NUMBER(8), " +				
				"BO_ICM_SOBRE_IPI_VENDA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
				"BO_ISENTO_COFINS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), " + 
				"BO_ISENTO_PIS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
				"BO_CALC_DESC_SUFRAMA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
				"NR_SUFRAMA_CLIENTE VARCHAR2(15), " +
				"REGIME_TRIBUTARIO_CADCFTV  VARCHAR2(40), " +
				"PENDENCIA_MAIS_ANTIGA      DATETEXT, " +
				"FOREIGN KEY (TABELAPRECOID) " +
				"\tREFERENCES TABELAPRECO(TABELAPRECOID)," +
				"FOREIGN KEY (VENDEDORID) " +
				"\t\tREFERENCES VENDEDOR(VENDEDORID)," +
				"FOREIGN KEY (FORMAPAGTOID) " +
				"\tREFERENCES FORMAPAGTO(FORMAPAGTOID)," +
				"FOREIGN KEY (FORMACOBRANCAID) " +
				"\tREFERENCES FORMACOBRANCA(FORMACOBRANCAID), " +
				"FOREIGN KEY (FILIALID) " +
				"REFERENCES FILIAL(FILIALID), " +
				"FOREIGN KEY (EMPRESAID) " +
				"REFERENCES EMPRESA(EMPRESAID) " +
				")" +
				"";
	
	/**
	 * There is no key, so several rows can share a CADCFTVSERASAID. The 3000 in VARCHAR2(3000)
	 * does not cap the text length.
	 */
	private static final String TABELA_CADCFTV_SERASA = 
			"CREATE TABLE IF NOT EXISTS CADCFTV_SERASA ( " +
			"CADCFTVSERASAID             NUMBER(8) NOT NULL, " +
			"DATA_CADCFTVSERASA          DATETEXT NOT NULL, " +
			"HISTORICO_CADCFTVSERASA     VARCHAR2(3000) NOT NULL, " +
			"CADCFTVID                   NUMBER(8) NOT NULL, " +
			"NOME_USUARIO                VARCHAR2(100) NOT NULL) " +
			"";	
	
	/**
	 * This link table has no key, so inserting a pair that is already present adds a second
	 * identical row.
	 */
	private static final String TABELA_CADCFTV_TIPO_PEDIDO = 
			"CREATE TABLE IF NOT EXISTS CADCFTV_TIPO_PEDIDO ( " +
				"CADCFTVID                NUMBER(8) NOT NULL, " +
				"TIPOPEDIDOID             NUMBER(8) NOT NULL ) " +
				"";
	
	/**
	 * The SIM default means substitution tax is calculated for a row inserted without
	 * BO_CALC_SUBST_TRIB_CFOP. The other two new flags default to NAO.
	 */
	private static final String TABELA_CFOP = 
			"CREATE TABLE IF NOT EXISTS CFOP ( " +
			"CFOPID                    NUMBER(8) NOT NULL PRIMARY KEY, " +
			"NOME_CFOP                 VARCHAR2(50) NULL, " +
			"NRO_CFOP                  VARCHAR2(4) NULL, " +
			"FILIALID                  NUMBER(8) NULL, " +
			"BO_CALCICMS_CFOP          VARCHAR2(3) NULL, " +
			"BO_CALCIPI_CFOP           VARCHAR2(3) NULL, " +
			"BO_CALCESTOQUE_CFOP       VARCHAR2(3) NULL, " +
			"TIPOOPERACAO_CFOP         VARCHAR2(20) NULL, "+
			"BO_CALC_SUBST_TRIB_CFOP   VARCHAR2(3) NOT NULL DEFAULT('SIM'), "+
			"BO_CALC_ICM_SOB_IPI_ENT_FUT VARCHAR2(3) NOT NULL DEFAULT('NAO'), "+
			"BO_APLICA_NOS_ITENS_CFOP VARCHAR2(3) NOT NULL DEFAULT('NAO'),"+
			"SITUACAOTRIBUTARIAIPIID   VARCHAR2(2) NULL )";  
	
	/**
	 * Unlike the NUMBER(8) keys, CIDADEID is the rowid alias, so it accepts only integer values.
	 */
	private static final String TABELA_CIDADE = 
			"CREATE TABLE IF NOT EXISTS CIDADE( " +
			"CIDADEID INTEGER NOT NULL PRIMARY KEY, " +
			"NOME_CIDADE VARCHAR2(100) NOT NULL, " +
			"UF_CIDADE VARCHAR2(2) NOT NULL, " +
			"REGIAO_CIDADE VARCHAR2(10) NOT NULL, " +
			"PAISID INTEGER NOT NULL, " +
			"LATITUDE NUMBER(10,7) NOT NULL, " +
			"LONGITUDE NUMBER(10,7) NOT NULL) " +
			"";		
	
	/**
	 * There is no key, so repeated CLASFISCALID rows are kept side by side.
	 */
	private static final String TABELA_CLASFISCAL = 
			"CREATE TABLE IF NOT EXISTS CLASFISCAL (" +
			"CLASFISCALID             NUMBER(8) NOT NULL, " +
			"REGRAICMSID              NUMBER(8) NOT NULL, " +
			"SITUACAOTRIBUTARIAIPIID  VARCHAR2(2) )" ; 
	
	private static final String TABELA_CLASFISCALIPI = 
			"CREATE TABLE IF NOT EXISTS CLASFISCALIPI (" +
			"CLASFISCALID           NUMBER(8) NOT NULL, " +
			"FILIALID               NUMBER(8) NOT NULL, " +
			"PC_IPI_CLASSFISCALIPI  NUMBER(15,2) NOT NULL) " +
			"";		
	
	private static final String TABELA_CNAE = 
			"CREATE TABLE IF NOT EXISTS CNAE( " +
			"CNAEID                  NUMBER(8) NOT NULL PRIMARY KEY, " +
			"CNAE_DESCRICAO          VARCHAR2(8) NOT NULL, " +
			"CNAE_CODIGO             VARCHAR2(200) NOT NULL, " +
			"CNAE_ALIQUOTA           NUMBER(15,4) NOT NULL DEFAULT(0) )";
		
	/**
	 * CADCFTVID has no key or uniqueness here, so the same id can appear in several rows.
	 */
	private static final String TABELA_COLABORADOR = 
			"CREATE TABLE IF NOT EXISTS COLABORADOR ( " +
			"CADCFTVID                      INTEGER NOT NULL, " +
			"NOME_CADCFTV                   VARCHAR2(3000) NOT NULL, " +
			"APELIDO_CADCFTV                VARCHAR2(3000) NOT NULL)";
	
	/**
	 * A row inserted without ORIGEM_ENDERECO reads as 'EXTERNO'. SQLite treats DEFAULT 'EXTERNO'
	 * and DEFAULT('EXTERNO') the same way.
	 */
	private static final String TABELA_CONFIGURACAO = 
			"CREATE TABLE IF NOT EXISTS CONFIGURACAO ( " +
				"CONFIGURACAOID            INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
				"ENDERECO_INTERNO               VARCHAR2(50), " +
				"ENDERECO_EXTERNO               VARCHAR2(50), " +
				"ORIGEM_ENDERECO                VARCHAR2(10) NOT NULL DEFAULT 'EXTERNO' )"+
				"";
	
	/**
	 * Every column except the key is NOT NULL with no default, so each insert must supply all six
	 * MES pairs and the averages.
	 */
	private static final String TABELA_DADO_HISTORICO = 
			"CREATE TABLE IF NOT EXISTS DADO_HISTORICO ( " +
			"DADOHISTORICOID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
			"QTDE_ATUAL_EM_PEDIDOS \tNUMBER(15,4) NOT NULL, " +
			"DATA_ULTIMA_VENDA \t\tDATETEXT NOT NULL, " +
			"VALOR_ULTIMA_VENDA \tNUMBER(15,4) NOT NULL, " +
			"QT_MULTIPLO_PRODUTO_QTDCOMPRA NUMBER(15,4) NOT NULL, " +
			"MES1_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, " +
			"MES1_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, " +
			"MES2_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, " +
			"MES2_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, " +
			"MES3_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, " +
			"MES3_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, " +
			"MES4_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, " +
			"MES4_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, " +
			"MES5_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, " +
			"MES5_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, " +
			"MES6_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, " +
			"MES6_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, " +
			"QTDE_MEDIA_VENDA\t\tNUMBER(15,4) NOT NULL, " +
			"VALOR_MEDIA_VENDA \t\tNUMBER(15,4) NOT NULL, " +
			"CADCFTVID NUMBER(8) NOT NULL, " +
			"PRODUTOID NUMBER(15) NOT NULL, " +
			"FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID), " +
			"FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID) ) ";
	
	
	/**
	 * Unlike most statements here, this one is package-private, so code in dataBaseUtil can read
	 * it directly. A row with no percentage gets 0.
	 */
	static final String TABELA_DESCONTOUF_ICMS = 
			"CREATE TABLE IF NOT EXISTS DESCONTOUF_ICMS ( " +
			"DESCONTOUF_ICMSID    NUMBER(8) NOT NULL PRIMARY KEY, " +
			"UF_DESCONTOUF_ICMS   VARCHAR2(2) NOT NULL , " +
			"PC_DESCONTOUF_ICMS   NUMBER(15,2) NOT NULL DEFAULT 0, " +
			"FILIALID                      NUMBER(8), " +
			"EMPRESAID                     NUMBER(8), " +
			"TIPO_DESCONTOUF_ICMS          VARCHAR2(1), " +
			"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
			"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
	
	/**
	 * Flags are stored as the text 'SIM' or 'NAO' and must be compared against those exact
	 * strings. BO_EXIBE_ESTOQUE_CONS_PROD_PED has no default, so every insert must set it.
	 */
	private static final String TABELA_EMPRESA = 
			"CREATE TABLE IF NOT EXISTS EMPRESA ( " +
			"EMPRESAID            \t\t\tNUMBER(8) NOT NULL PRIMARY KEY, " +
			"SIGLA                \t\t\tVARCHAR2(3) NULL, " +
			"BO_EXIBE_ESTOQUE_CONS_PROD_PED\tVARCHAR2(3) NOT NULL, " +
			"BO_UTILIZA_GERENC_DESCONTOS\tVARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
			"NOME_EMPRESA \t\t\t\t\tVARCHAR2(50) NOT NULL, " +
			"NRO_CASAS_DECIMAIS_QTDE_MOBILE NUMBER(8) NOT NULL DEFAULT 0," +
			"BO_INFORMA_TIPO_PEDIDO_MOBILE  VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
			"QTDE_DIAS_OBRIGA_SINCRONIZAR   NUMBER(8) NOT NULL DEFAULT 0, " + 
			"BO_DOMINGO_SINCRONIZACAO       VARCHAR2(3) NOT NULL DEFAULT 'NAO', " + 
			"BO_SEGUNDA_SINCRONIZACAO       VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
 			"BO_TERCA_SINCRONIZACAO         VARCHAR2(3) NOT NULL DEFAULT 'NAO', " + 
  			"BO_QUARTA_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
 			"BO_QUINTA_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
 			"BO_SEXTA_SINCRONIZACAO         VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
 			"BO_SABADO_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
 			"BO_USAR_EST_DISP_COMERCIO      VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
			"BO_PREECHE_QTDE_AUTO           VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
			"TP_DESCONTO                    VARCHAR2(20) NOT NULL DEFAULT('INCONDICIONAL'), " +
			"BO_BLOQ_CAMPOS_PARAM_PEDIDO    VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
			"BO_MANTEM_PEDIDO_FAT VARCHAR2(3) NOT NULL DEFAULT 'SIM',"+
			"BO_CONJUNTO_INDUSTRIA    VARCHAR2(3) NOT NULL DEFAULT 'NAO' "+
			" ) " +
			"";	
	/**
	 * There is no key, so the same holiday can be stored twice for one CALENDARIOID.
	 */
	private static final String TABELA_FERIADO_CALENDARIO = 
		"CREATE TABLE IF NOT EXISTS FERIADO_CALENDARIO ( " +
			"FERIADOCALENDARIOID \tNUMBER(8) NOT NULL, " +
			"DATA_FERIADO \t\t\tDATETEXT NOT NULL, " +
			"CALENDARIOID\t\t\tNUMBER(8) NOT NULL )";
}
