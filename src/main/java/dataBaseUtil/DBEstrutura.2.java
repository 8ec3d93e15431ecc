package dataBaseUtil;

/**
 * Holds the SQL statements that create the local database tables.
 */
public class DBEstrutura {
	/**
	 * Every statement uses IF NOT EXISTS, so running it against a database that already has the
	 * table changes nothing. A column added to one of these strings will not reach tables created
	 * earlier. SQLite does not enforce the lengths and precisions written here (VARCHAR2(50),
	 * NUMBER(15,4)). VARCHAR2 columns get TEXT affinity and NUMBER columns get NUMERIC affinity.
	 */
	private static final String TABELA_FILIAL = "CREATE TABLE IF NOT EXISTS FILIAL ("
			+ " FILIALID             NUMBER(8) NOT NULL PRIMARY KEY,"
			+ " EMPRESAID            NUMBER(8) NOT NULL,"
			+ " NOME_FILIAL          VARCHAR2(50) NOT NULL,"
			+ " RAZAOSOCIAL_FILIAL   VARCHAR2(50) NOT NULL,"
			+ " SIGLA_FILIAL         VARCHAR2(3) NOT NULL,"
			+ " IMAGEM_LOGO_TABLET   BLOB,"
			+ " UF_FILIAL            VARCHAR2(2),"
			+ "TIPO_FILIAL          VARCHAR2(20),"
			+ " ENDERECO_FILIAL      VARCHAR2(300),"
			+ " NRO_ENDERECO_FILIAL  VARCHAR(30),"
			+ " CIDADE_FILIAL        VARCHAR2(100),"
			+ " FONE_FILIAL          VARCHAR2(30),"
			+ " CNPJ_FILIAL          VARCHAR2(30),"
			+ " CEP_FILIAL           VARCHAR2(30),"
			+ " FOREIGN KEY(EMPRESAID) REFERENCES EMPRESA(EMPRESAID)"
			+ " ) ";

	/**
	 * There is no primary key, so identical rows are accepted. Any duplicate check has to happen
	 * before the insert.
	 */
	private static final String TABELA_FONECADCFTV = "CREATE TABLE IF NOT EXISTS FONECADCFTV ("
			+ " FONECADCFTVID    \t\t\tNUMBER(8) NOT NULL,"
			+ " CADCFTVID        \t\t\tNUMBER(8) NOT NULL,"
			+ " TIPO_FONECADCFTV          \tVARCHAR2(20),"
			+ " DESC_FONECADCFTV          \tVARCHAR2(20),"
			+ " FONE_FONECADCFTV          \tVARCHAR2(20),"
			+ " FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID)"
			+ " )";

	private static final String TABELA_FORMACOBRANCA = "CREATE TABLE IF NOT EXISTS FORMACOBRANCA ("
			+ " FORMACOBRANCAID      NUMBER(8) NOT NULL PRIMARY KEY,"
			+ " NOME_FORMACOBRANCA   VARCHAR2(50) NOT NULL"
			+ " )";

	/**
	 * FILIALID and EMPRESAID may be null, and SQLite does not check a foreign key whose value is
	 * null. A payment form can therefore exist without a branch or company.
	 */
	private static final String TABELA_FORMAPAGTO = "CREATE TABLE IF NOT EXISTS FORMAPAGTO ("
			+ " FORMAPAGTOID         \tNUMBER(8) NOT NULL PRIMARY KEY,"
			+ " NOME_FORMAPAGTO      \tVARCHAR2(30) NOT NULL,"
			+ " PC_JUROSMES_FORMAPAGTO NUMBER(15,2) NOT NULL,"
			+ " PC_DESC_FORMAPAGTO \tNUMBER(15,2) NOT NULL,"
			+ " FILIALID             \tNUMBER(8) NULL,"
			+ " EMPRESAID            \tNUMBER(8) NULL,"
			+ " FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID),"
			+ " FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID)"
			+ " )";

	/**
	 * AUTOINCREMENT makes SQLite keep the highest id used in sqlite_sequence, so an id freed by
	 * deleting the newest row is never handed out again. DATETEXT contains "TEXT", so the column
	 * gets TEXT affinity.
	 */
	private static final String TABELA_GESTAO_DE_VENDAS = "CREATE TABLE IF NOT EXISTS GESTAO_DE_VENDAS("
			+ " GESTAODEVENDASID \t\t\t\t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " CADCFTVID \t\t\t\t\t\t\t\tNUMBER(8) NOT NULL,"
			+ " NRO_DE_CLIENTES_NA_BASE \t\t\t\tNUMBER(8) NOT NULL,"
			+ " NRO_CLIENTES_COM_FATURAMENTO \t\t\tNUMBER(8) NOT NULL,"
			+ " PC_CLIENTES_COM_FATURAMENTO \t\t\tNUMBER(15,4) NOT NULL,"
			+ " VALOR_POTENCIAL_VENDEDOR \t\t\t\tNUMBER(15,4) NOT NULL,"
			+ " VALOR_REALIZADO \t\t\t\t\t\tNUMBER(15,4) NOT NULL,"
			+ " VALOR_FATURADO \t\t\t\t\t\tNUMBER(15,4) NOT NULL,"
			+ " PC_REALIZADO \t\t\t\t\t\t\tNUMBER(15,4) NOT NULL,"
			+ " PC_FATURADO \t\t\t\t\t\t\tNUMBER(15,4) NOT NULL,"
			+ " META_DE_VENDAS_DO_MES \t\t\t\t\tNUMBER(15,4) NOT NULL,"
			+ " DATA_DOS_DADOS \t\t\t\t\t\tDATETEXT NOT NULL,"
			+ " FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID)"
			+ " )";

	/**
	 * BO_EXIBIR_BUSCA_MOBILE is NOT NULL with no default, so every insert must give it a value.
	 */
	private static final String TABELA_GRUPOPRODUTO = "CREATE TABLE IF NOT EXISTS GRUPOPRODUTO ("
			+ " GRUPOPRODUTOID       NUMBER(8) NOT NULL PRIMARY KEY,"
			+ " NOME_GRUPOPRODUTO    VARCHAR2(50) NULL,"
			+ " DESCRICAO_MOBILE       VARCHAR2(50) NULL,"
			+ " BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) NOT NULL"
			+ " ) ";

	/**
	 * There is no primary key and no foreign key to CADCFTV_CLIENTE, so a history row is accepted
	 * for any CADCFTVID, including one with no client row.
	 */
	private static final String TABELA_HIST_CADCFTV = "CREATE TABLE IF NOT EXISTS HIST_CADCFTV ("
			+ " HISTCADCFTVID               NUMBER(8) NOT NULL,"
			+ " CADCFTVID                   NUMBER(8) NOT NULL,"
			+ " DESC_CADCFTV                VARCHAR2(3000) NOT NULL,"
			+ " DT_HIST_CADCFTV             DATETEXT NOT NULL,"
			+ " NOME_USUARIO                VARCHAR2(100) NOT NULL"
			+ ") ";

	/**
	 * Without AUTOINCREMENT this INTEGER PRIMARY KEY is the rowid, so after the highest row is
	 * deleted its id can be reused.
	 */
	private static final String TABELA_IMPOSTO_ESTADUAL = "CREATE TABLE IF NOT EXISTS IMPOSTO_ESTADUAL("
			+ " IMPOSTOESTADUALID        INTEGER NOT NULL PRIMARY KEY,"
			+ " PARAMVENDASID            NUMBER(8)  NOT NULL,"
			+ " TIPO_REGIME          \t VARCHAR2(20) NOT NULL DEFAULT('NORMAL')"
			+ ") ";

	/**
	 * Unlike the other constants, this one is package-private, so other classes in dataBaseUtil
	 * can read it.
	 */
	static final String TABELA_LANCAMENTO = "CREATE TABLE IF NOT EXISTS LANCAMENTO ("
			+ " LANCAMENTOID                   INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " DT_LANCAMENTO                  DATETEXT NOT NULL,"
			+ " DESCRICAO                      VARCHAR2(300) NOT NULL,"
			+ " TP_LANCAMENTO                  VARCHAR2(100) NOT NULL,"
			+ " VL_LANCAMENTO                  NUMBER(15,4) NOT NULL"
			+ ")";

	/**
	 * Each fragment must begin or end with a separator. " LEMBRETEID" and " INTEGER ..." only form
	 * a valid column definition because of the leading space in the second piece.
	 */
	private static final String TABELA_LEMBRETES = "CREATE TABLE IF NOT EXISTS LEMBRETES("
			+ " LEMBRETEID"
			+ " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " VENDEDORID NUMBER(8) NOT NULL,"
			+ " PRODUTOID NUMBER(8) NOT NULL,"
			+ " CLIENTEID NUMBER(8) NOT NULL,"
			+ " DATA_LEMBRETE DATETEXT"
			+ ") ";

	/**
	 * As with FORMAPAGTO, a null FILIALID or EMPRESAID skips the foreign key check.
	 */
	private static final String TABELA_MARCA = "CREATE TABLE IF NOT EXISTS MARCA ("
			+ " MARCAID              NUMBER(8) NOT NULL PRIMARY KEY,"
			+ " NOME_MARCA           VARCHAR2(50) NOT NULL,"
			+ " FILIALID             NUMBER(8),"
			+ " EMPRESAID            NUMBER(8),"
			+ " FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID),"
			+ " FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID)"
			+ " )";

	/**
	 * DATE gives NUMERIC affinity, unlike the DATETEXT columns elsewhere. A date string that does
	 * not look like a number is still stored as text.
	 */
	private static final String TABELA_MENSAGEM_MOBILE = "CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE ("
			+ " MENSAGEMID                 NUMBER(15) NOT NULL PRIMARY KEY,"
			+ " USUARIOID                  NUMBER(8) NOT NULL,"
			+ " MENSAGEM                   VARCHAR2(3000) NOT NULL,"
			+ " DATA_HORA_ENVIO            DATE NOT NULL"
			+ ") ";

	/**
	 * There is no key, so the same USUARIOID and MENSAGEMID pair can be inserted more than once. A
	 * null DATA_HORA_LEITURA is allowed.
	 */
	private static final String TABELA_MENSAGEM_MOBILE_DESTINATARIO = "CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE_DESTINATARIO ("
			+ " USUARIOID                  NUMBER(8) NOT NULL,"
			+ " DATA_HORA_LEITURA          DATE,"
			+ " MENSAGEMID                 NUMBER(15) NOT NULL"
			+ " )";

	/**
	 * With the 'NAO' default, a new row starts with BO_LIDO = 'NAO' unless the insert sets it.
	 */
	private static final String TABELA_NOVIDADES = "CREATE TABLE IF NOT EXISTS NOVIDADES ("
			+ " NOVIDADEID                     INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " VERSAO                         VARCHAR2(10) NOT NULL,"
			+ " TITULO                         VARCHAR2(100) NOT NULL,"
			+ " DESCRICAO                      VARCHAR2(3000) NOT NULL,"
			+ " BO_LIDO                        VARCHAR2(3) DEFAULT 'NAO' NOT NULL" + " )";

	private static final String TABELA_PARAMETRO = "CREATE TABLE IF NOT EXISTS PARAMETRO ("
			+ " PARAMETROID\t                     INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " BO_UTILIZA_TAG VARCHAR2(3)          NOT NULL DEFAULT('NAO'),"
			+ " BO_BUSCA_CODIGO VARCHAR2(3)         NOT NULL DEFAULT('SIM'),"
			+ "BO_BUSCA_NOME_PRODUTO VARCHAR2(3)   NOT NULL DEFAULT('SIM'),"
			+ "BO_BUSCA_REFERENCIA VARCHAR2(3)     NOT NULL DEFAULT('SIM'),"
			+ "BO_BUSCA_COD_PROD_EMP VARCHAR2(3)   NOT NULL DEFAULT('SIM'),"
			+ "BO_BUSCA_ANTES_PALAVRA VARCHAR2(3)  NOT NULL DEFAULT('SIM'),"
			+ "BO_BUSCA_DEPOIS_PALAVRA VARCHAR2(3) NOT NULL DEFAULT('SIM'),"
			+ "BO_BUSCA_PESQUISA_AMPLIADA VARCHAR2(3) NOT NULL DEFAULT('NAO'),"
			+ "ORDENAR_ITEM_PEDIDO_POR VARCHAR2(20) NOT NULL DEFAULT('ADI\u00c7\u00c3O'),"
			+ "MODELO_IMPRESSAO_PEDIDO VARCHAR2(20) NOT NULL DEFAULT('MODELO 02 (58mm)')" + ")";

	/**
	 * CNPJ_GLOBAL is NOT NULL with no default, so every insert must supply it.
	 */
	private static final String TABELA_PARAMGLOBAL = "CREATE TABLE IF NOT EXISTS PARAMGLOBAL ("
			+ " BO_UTILIZA_SELECAO_EMPRESA_MOB\tVARCHAR2(3) NOT NULL DEFAULT 'NAO',"
			+ " CNPJ_GLOBAL                    VARCHAR2(14) NOT NULL "
			+ " ) ";

	/**
	 * There is no primary key here, so several rows may share a PARAMVENDASID. The SUFRAMA
	 * percentages default to 0 when an insert leaves them out.
	 */
	private static final String TABELA_PARAMVENDAS = "CREATE TABLE IF NOT EXISTS PARAMVENDAS ("
            + "PARAMVENDASID                NUMBER(8)  NOT NULL,"
            + " FILIALID                     NUMBER(8)  NOT NULL,"
            + " EMPRESAID                    NUMBER(8)  NOT NULL,"
            + " BO_COMISSAO_PROD_PARAMVENDAS VARCHAR2(3) NOT NULL DEFAULT 'NAO',"
            + " BO_UTILIZA_DIFAL_SIMPLES_NAC VARCHAR2(3) NOT NULL DEFAULT 'NAO',"
            + " TIPOPEDIDOID                 NUMBER(8),"
            + " SIT_TRIBUTARIA_VENDA_SUFRAMAID   VARCHAR(3) DEFAULT NULL,"
            + " CFOPID_CONSFINAL_COMB_NA_UF   NUMBER(8) DEFAULT NULL,"
            + " CFOPID_CONSFINAL_COMB_FORA_UF NUMBER(8) DEFAULT NULL,"
            + " CFOPID_CONS_FINAL_COM_FORA_UF NUMBER(8),"
            + " CFOPID_CONS_FINAL_COMERCIO    NUMBER(8),"
            + " CFOPID_CONS_FINAL_IND_FORA_UF NUMBER(8),"
            + " CFOPID_CONS_FINAL_INDUSTRIA   NUMBER(8),"
            + " CFOPID_INDUSTRIA_ESTADO       NUMBER(8),"
            + " CFOPID_INDUSTRIA_FORAESTADO   NUMBER(8),"
            + " CFOPID_SUFRAMA                NUMBER(8),"
            + " CFOPIDDENTRO_PADRAO           NUMBER(8),"
            + " CFOPIDFORA_PADRAO             NUMBER(8),"
            + " SERIE_NFE_PADRAO_PARAMVENDAS  NUMBER(8),"
            + " SERIE_PADRAO_PARAMVENDAS      NUMBER(8) NOT NULL,"
            + " PC_COFINS_SUFRAMA_PARAMVENDAS NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_SUFRAMA_PARAMVENDAS NUMBER(15,2) NOT NULL DEFAULT(0),"
            + " PC_PIS_SUFRAMA_PARAMVENDAS NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " TIPO_REGIME                   VARCHAR2(20),"
            + " BO_PRECO_PROMOCAO_PARAMVENDAS VARCHAR2(3) NOT NULL DEFAULT('NAO'),"
            + " FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID),"
            + " FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID)"
            + " )";

	/**
	 * Foreign keys may name tables such as VENDEDOR or TABELAPRECO that are created later, because
	 * SQLite checks references only when rows are written. Latitude and longitude are NOT NULL
	 * DEFAULT 0, so a sale saved without a position stores 0, not null.
	 */
	private static final String TABELA_PEDIDOVENDA = "CREATE TABLE IF NOT EXISTS PEDIDOVENDA ("
            + " PEDIDOVENDAID        \t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
            + " VENDEDORID           \t\t\tNUMBER(8) NOT NULL,"
            + " FORMAPAGTOID        \t\t\tNUMBER(8) NOT NULL,"
            + " VL_TOTALPROD_PEDIDOVENDA \t\tNUMBER(15,4) NOT NULL,"
            + " DT_PEDIDOVENDA                 DATETEXT NOT NULL,"
            + " FORMACOBRANCAID      \t\t\tNUMBER(8) NOT NULL,"
            + " CADCFTVID            \t\t\tNUMBER(8) NOT NULL,"
            + " TABELAPRECOID        \t\t\tNUMBER(8) NOT NULL,"
            + " OBS_PED1_PEDIDOVENDA\t\t\tVARCHAR2(3000),"
            + "\t\tOBS_PED2_PEDIDOVENDA           VARCHAR2(3000),"
            + "     BO_STATUS_ENVIADO_PEDIDOVENDA \tVARCHAR2(3) NOT NULL DEFAULT('NAO'),"
            + " PEDIDOVENDAID_SEVEN\t\t\tNUMBER(8),"
            + " PC_DESC1_PEDIDOVENDA           NUMBER(17,4) NOT NULL,"
            + " PC_DESC2_PEDIDOVENDA           NUMBER(17,4) NOT NULL,"
            + " PC_DESC3_PEDIDOVENDA           NUMBER(17,4) NOT NULL,"
            + " PC_DESC4_PEDIDOVENDA           NUMBER(17,4) NOT NULL,"
            + " PC_DESC5_PEDIDOVENDA           NUMBER(17,4) NOT NULL,"
            + " PC_DESC6_PEDIDOVENDA           NUMBER(18,5) NOT NULL,"
            + " PC_DESCONTOPROD_PEDIDOVENDA    NUMBER(18,5) NOT NULL,"
            + " VL_DESCONTOPROD_PEDIDOVENDA    NUMBER(18,5) NOT NULL,"
            + " PC_DESC_TOTAL_PROD             NUMBER(15,4) NOT NULL,"
            + " PC_DESC_EXTRA_PEDIDOVENDA      NUMBER(15,4) NOT NULL,"
            + " PC_DESC_COMISSAO               NUMBER(15,4) NOT NULL,"
            + " VL_BASECOM_PEDIDOVENDA         NUMBER(15,4) NOT NULL,"
            + " PC_DESC_PADRAO                 NUMBER(15,4) NOT NULL,"
            + " FILIALID\t\t\t\t\t\tNUMBER(8) NOT NULL,"
            + " EMPRESAID\t\t\t\t\t\tNUMBER(8) NOT NULL,"
            + " LATITUDE_DIGITACAO             NUMBER(10,7) NOT NULL DEFAULT 0,"
            + " LONGITUDE_DIGITACAO            NUMBER(10,7) NOT NULL DEFAULT 0,"
            + " DATA_HORA_DIGITACAO            DATETEXT,"
            + " LATITUDE_ENVIO                 NUMBER(10,7) NOT NULL DEFAULT 0,"
            + " LONGITUDE_ENVIO                NUMBER(10,7) NOT NULL DEFAULT 0,"
            + " DATA_HORA_ENVIO                DATETEXT,"
            + " TIPOPEDIDOID                   NUMBER(8),"
			+ " VL_TOTAL_PEDIDOVENDA           NUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_IPI_PEDIDOVENDA             NUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_BASEIPI_PEDIDOVENDA         NUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_BASESUBST_PEDIDOVENDA       NUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_ICMSSUBST_PEDIDOVENDA       NUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_DESCSUFRAMA_PEDIDOVENDA     NUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_ICMS_PEDIDOVENDA       \t\tNUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_BASEICMS_PEDIDOVENDA     \tNUMBER(15,4) NOT NULL DEFAULT 0,"
            + " BO_CARREGADO_DO_SEVEN          VARCHAR2(3) NOT NULL DEFAULT('NAO'),"
            + " BO_ASSINADO                    VARCHAR2(3) NOT NULL DEFAULT('NAO'),"
            + " NOME_ASSINATURA                VARCHAR2(100) NULL,"
            + " USUARIOID           \t\t\tNUMBER(8) NULL,"
            + " FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID),"
            + " FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID),"
            + " FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID),"
            + " FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID),"
            + " FOREIGN KEY (FORMACOBRANCAID) REFERENCES FORMACOBRANCA(FORMACOBRANCAID),"
            + " FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID),"
            + " FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID)"
            + " )";

	private static final String TABELA_PEDIDOVENDA_ITEM = "CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEM ("
            + " PEDIDOVENDAITEMID    \t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
            + " PEDIDOVENDAID        \t\t\tNUMBER(8) NOT NULL,"
            + " PRODUTOID            \t\t\tNUMBER(15) NOT NULL,"
            + " QT_PEDIDOVENDA_ITEM  \t\t\tNUMBER(15,4) NOT NULL,"
            + " VL_UNIT_PEDIDOVENDA_ITEM \t\tNUMBER(15,4) NOT NULL,"
            + " VL_TOTAL_PEDIDOVENDA_ITEM \t\tNUMBER(15,4) NOT NULL,"
            + " VL_PRECOTAB_PEDIDOVENDA_ITEM \tNUMBER(15,4) NOT NULL,"
            + " PC_DESC_PEDIDOVENDA_ITEM\t\tNUMBER(15,4) NOT NULL,"
            + " DT_DIGITACAO_PEDIDOVENDA_ITEM  DATETEXT NOT NULL,"
            + " DS_PRODUTO_PEDIDOVENDA_ITEM    VARCHAR2(100),"
            + " VENDEDORID           \t\t\tNUMBER(8) NOT NULL,"
			+ " USUARIOID                      NUMBER(8) NOT NULL,"
            + " BO_PROMOCAO_PEDIDOVENDA_ITEM \tVARCHAR2(3) NOT NULL DEFAULT('NAO'),"
            + " PC_VAR_COM_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_COMISSAO_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_DESC_COM_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_DESC_TABELA_PRECO           NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " OBS_PRODUTO_PEDIDOVENDA_ITEM\tVARCHAR2(3000),"
            + " CFOPID                         NUMBER(8),"
            + " SITUACAOTRIBUTARIAIPIID        VARCHAR2(2),"
            + "BC_IPI_PEDIDOVENDA_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_IPI_PEDIDOVENDA_ITEM        NUMBER(15,2) NOT NULL DEFAULT(0),"
            + " VL_IPI_PEDIDOVENDA             NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_MVA_SUB_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_REDUCAO_BASE_ICMS_SUBSTTRIB    NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_EX_SUB_PEDIDOVENDA_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " VL_BC_ICMSSUB_PEDIDOVENDA         NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " VL_ICMSSUB_PEDIDOVENDA_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " VL_ICMS_PEDIDOVENDA_ITEM       \t\tNUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_BASEICMS_PEDIDOVENDA_ITEM    \tNUMBER(15,4) NOT NULL DEFAULT 0,"
            + " VL_SUFRAMA_COFINS_PED_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " VL_SUFRAMA_PEDIDOVENDA_ITEM         NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " VL_SUFRAMA_PIS_PED_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_SUFRAMA_COFINS_PED_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_SUFRAMA_PEDIDOVENDA_ITEM         NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " PC_SUFRAMA_PIS_PED_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0),"
            + " SITUACAOTRIBUTARIAID              VARCHAR2(3) NULL,"
            + " PC_REDICMS_PEDIDOVENDA_ITEM    NUMBER(15,2) NOT NULL DEFAULT(0),"
			+ " BO_SUBST_PEDIDOVENDA_ITEM      VARCHAR2(3) NOT NULL DEFAULT('NAO'),"
            + " FOREIGN KEY (PEDIDOVENDAID) REFERENCES PEDIDOVENDA(PEDIDOVENDAID) ON DELETE CASCADE,"
            + " FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID),"
            + " FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID)"
            + " )";


}
