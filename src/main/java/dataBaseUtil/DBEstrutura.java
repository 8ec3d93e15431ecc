package dataBaseUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import anotacoes.NomeTabela;
import entidades.PedidoVenda;
import entidades.PedidoVendaItemServ;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;
import anotacoes.NomeColuna;
import exceptions.EntidadeNaoMapeadaException;
import exceptions.InsereDadosException;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import util.AccLog;

/**
 * Holds the SQL CREATE TABLE statements of the local database.
 */
public class DBEstrutura {

	/**
	 * TABELAPRECOTPPRODID is the primary key even though it is declared last. Because its type is
	 * NUMBER(8) and not INTEGER, it is an ordinary unique key rather than an alias of SQLite's
	 * rowid, so every insert has to supply it; a missing value breaks NOT NULL and a repeated one
	 * breaks the key.
	 */
	private static final String TABELAPRECO_TPPROD = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD( " +
			"TIPOPRODUTOID         \t\tNUMBER(8) NOT NULL, " +
			"TABELAPRECOID              NUMBER(8) NOT NULL, " +
			"TABELAPRECOTPPRODID        NUMBER(8) NOT NULL PRIMARY KEY) " +
			"";
	
	private static final String TABELAPRECO_TPPROD_DESC_COM1 = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD_DESC_COM1 ( " +
			"TABELAPRECOTPPRODDESCCOM1ID   NUMBER(8) NOT NULL PRIMARY KEY, " +
			"TABELAPRECOTPPRODID           NUMBER(8) NOT NULL, " +
			"PC_DESCONTO_ITEM              NUMBER(15,4) NOT NULL, " +
			"PC_REDUCAO_COMISSAO1          NUMBER(15,4) NOT NULL) " +
			"";
	
	/**
	 * AGENDADEVISITAID is INTEGER PRIMARY KEY AUTOINCREMENT: SQLite assigns it when an insert
	 * leaves it out or passes null, and AUTOINCREMENT keeps the id of a deleted row from being
	 * handed out again. ENVIADO, TEM_HISTORICO and BO_MARCAR_HORARIO default to 'NAO', so inserts
	 * may omit them without breaking NOT NULL. DATETEXT is not a SQLite type; because the name
	 * contains TEXT the column gets TEXT affinity and keeps the string exactly as written.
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
	
	/**
	 * SQLite ignores the numbers in type names. VARCHAR2(50) gets TEXT affinity and accepts a
	 * longer string unchanged, and NUMBER(8) gets NUMERIC affinity with no digit limit, so these
	 * sizes are labels rather than checks.
	 */
	private static final String TABELA_ALMOXARIFADO = 
			"CREATE TABLE IF NOT EXISTS ALMOXARIFADO ( " +
			"ALMOXARIFADOID       NUMBER(8) NOT NULL PRIMARY KEY, " +
			"NOME_ALMOXARIFADO    VARCHAR2(50) NOT NULL )  " +
			"";
	
	/**
	 * Link table with no primary key or unique constraint, so the same ALMOXARIFADOID, FILIALID
	 * and EMPRESAID triple can be stored more than once. CADCFTVID is optional, and a null foreign
	 * key value is never checked against CADCFTV_CLIENTE.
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
	 * PRODUTOID is NUMBER(15), matching PRODUTO. Under NUMERIC affinity a whole number is stored
	 * as a 64-bit integer whatever width is declared, so a NUMBER(8) and a NUMBER(15) column
	 * holding the same id compare equal. REF_ALMOXARIFADO_PRODUTO and
	 * SALDOATU_ALMOXARIFADO_PRODUTO are required with no default.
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
	 * No primary key or unique constraint, so ATIVIDADEPROJETOID values may repeat; loading the
	 * same rows twice stores them twice unless the table is emptied first, as deletaRegistroTodos
	 * does.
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
	 * CLIENTEID is assigned by SQLite. The STATUS_ENVIO default is written with a Unicode escape,
	 * which the Java compiler turns into the accented character whatever encoding the source file
	 * is read in. CIDADEID is required but carries no FOREIGN KEY to CIDADE.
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
	 * Protected rather than private, so subclasses and other classes in dataBaseUtil can read it.
	 * Its FOREIGN KEY clauses name tables such as TABELAPRECO and FORMAPAGTO; SQLite accepts a
	 * reference to a table that does not exist yet and checks parents only when rows change on a
	 * connection with foreign_keys ON. The many numeric columns with DEFAULT 0 let an insert leave
	 * them out without breaking NOT NULL.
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
	 * No column is declared unique and CADCFTVID carries no FOREIGN KEY, so history rows stay even
	 * when the client row they name is deleted. All five columns are required.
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
	 * Two ids with no key and no foreign keys: the same pair may be stored twice, and neither id
	 * is checked against its own table.
	 */
	private static final String TABELA_CADCFTV_TIPO_PEDIDO = 
			"CREATE TABLE IF NOT EXISTS CADCFTV_TIPO_PEDIDO ( " +
				"CADCFTVID                NUMBER(8) NOT NULL, " +
				"TIPOPEDIDOID             NUMBER(8) NOT NULL ) " +
				"";
	
	/**
	 * CFOPID is the only column an insert must supply. Every other column either allows NULL or
	 * has a default: 'SIM' for BO_CALC_SUBST_TRIB_CFOP and 'NAO' for BO_CALC_ICM_SOB_IPI_ENT_FUT
	 * and BO_APLICA_NOS_ITENS_CFOP.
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
	 * CIDADEID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid: an insert
	 * that supplies the id keeps it, and one that omits it gets one more than the largest id
	 * present. LATITUDE and LONGITUDE are required and have no default.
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
	 * No primary key, so one CLASFISCALID may appear with several REGRAICMSID values.
	 * SITUACAOTRIBUTARIAIPIID is VARCHAR2(2), the same declared width it has in CFOP and
	 * PEDIDOVENDA_ITEM.
	 */
	private static final String TABELA_CLASFISCAL = 
			"CREATE TABLE IF NOT EXISTS CLASFISCAL (" +
			"CLASFISCALID             NUMBER(8) NOT NULL, " +
			"REGRAICMSID              NUMBER(8) NOT NULL, " +
			"SITUACAOTRIBUTARIAIPIID  VARCHAR2(2) )" ; 
	
	/**
	 * PC_IPI_CLASSFISCALIPI has NUMERIC affinity: a value such as 10.0 is stored as the integer
	 * 10, while Cursor.getDouble still reads it back as 10.0, so the declared scale of 2 is not
	 * kept in storage.
	 */
	private static final String TABELA_CLASFISCALIPI = 
			"CREATE TABLE IF NOT EXISTS CLASFISCALIPI (" +
			"CLASFISCALID           NUMBER(8) NOT NULL, " +
			"FILIALID               NUMBER(8) NOT NULL, " +
			"PC_IPI_CLASSFISCALIPI  NUMBER(15,2) NOT NULL) " +
			"";		
	
	/**
	 * CNAEID must be supplied because a NUMBER(8) primary key does not alias the rowid.
	 * CNAE_ALIQUOTA is the only column with a default, 0.
	 */
	private static final String TABELA_CNAE = 
			"CREATE TABLE IF NOT EXISTS CNAE( " +
			"CNAEID                  NUMBER(8) NOT NULL PRIMARY KEY, " +
			"CNAE_DESCRICAO          VARCHAR2(8) NOT NULL, " +
			"CNAE_CODIGO             VARCHAR2(200) NOT NULL, " +
			"CNAE_ALIQUOTA           NUMBER(15,4) NOT NULL DEFAULT(0) )";
		
	/**
	 * CADCFTVID is INTEGER but not a primary key, so it does not alias the rowid and may repeat;
	 * both name columns are required.
	 */
	private static final String TABELA_COLABORADOR = 
			"CREATE TABLE IF NOT EXISTS COLABORADOR ( " +
			"CADCFTVID                      INTEGER NOT NULL, " +
			"NOME_CADCFTV                   VARCHAR2(3000) NOT NULL, " +
			"APELIDO_CADCFTV                VARCHAR2(3000) NOT NULL)";
	
	/**
	 * CONFIGURACAOID is filled by SQLite, both address columns may be null, and ORIGEM_ENDERECO
	 * defaults to 'EXTERNO', so an insert without it still meets NOT NULL.
	 */
	private static final String TABELA_CONFIGURACAO = 
			"CREATE TABLE IF NOT EXISTS CONFIGURACAO ( " +
				"CONFIGURACAOID            INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
				"ENDERECO_INTERNO               VARCHAR2(50), " +
				"ENDERECO_EXTERNO               VARCHAR2(50), " +
				"ORIGEM_ENDERECO                VARCHAR2(10) NOT NULL DEFAULT 'EXTERNO' )"+
				"";
	
	/**
	 * Every column is NOT NULL and none has a default, so an insert must carry all of them except
	 * DADOHISTORICOID, which SQLite assigns. The six numbered MES pairs each hold a MAIOR_VALOR
	 * and a QUANTIDADE. recriaTabelaDadoHistorico copies these twenty-one columns by position, so
	 * their order matters there.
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
	 * Package-private, so other classes in dataBaseUtil can read it. TIPO_DESCONTOUF_ICMS is
	 * VARCHAR2(1), but with sizes unchecked a longer string is stored as given. PC_DESCONTOUF_ICMS
	 * defaults to 0.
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
	 * Only EMPRESAID, BO_EXIBE_ESTOQUE_CONS_PROD_PED and NOME_EMPRESA must be supplied; SIGLA may
	 * be null and every other NOT NULL column has a default: 0 for the two NUMBER(8) columns,
	 * 'INCONDICIONAL' for TP_DESCONTO, 'SIM' for BO_MANTEM_PEDIDO_FAT and 'NAO' for the remaining
	 * flags, the seven _SINCRONIZACAO flags included.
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
	 * No key, so the same row may be loaded twice. DATA_FERIADO has TEXT affinity from its
	 * DATETEXT type, so the date stays exactly as the inserted string.
	 */
	private static final String TABELA_FERIADO_CALENDARIO = 
		"CREATE TABLE IF NOT EXISTS FERIADO_CALENDARIO ( " +
			"FERIADOCALENDARIOID \tNUMBER(8) NOT NULL, " +
			"DATA_FERIADO \t\t\tDATETEXT NOT NULL, " +
			"CALENDARIOID\t\t\tNUMBER(8) NOT NULL )";

	/**
	 * Holds the SQL statements that create the local database tables.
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
	 * FONECADCFTVID is required but not unique. Each row points at a client through CADCFTVID, and
	 * the three text columns are optional.
	 */
	private static final String TABELA_FONECADCFTV = "CREATE TABLE IF NOT EXISTS FONECADCFTV ("
			+ " FONECADCFTVID    \t\t\tNUMBER(8) NOT NULL,"
			+ " CADCFTVID        \t\t\tNUMBER(8) NOT NULL,"
			+ " TIPO_FONECADCFTV          \tVARCHAR2(20),"
			+ " DESC_FONECADCFTV          \tVARCHAR2(20),"
			+ " FONE_FONECADCFTV          \tVARCHAR2(20),"
			+ " FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID)"
			+ " )";

	/**
	 * FORMACOBRANCAID must be supplied, since a NUMBER(8) primary key is not a rowid alias;
	 * NOME_FORMACOBRANCA is required.
	 */
	private static final String TABELA_FORMACOBRANCA = "CREATE TABLE IF NOT EXISTS FORMACOBRANCA ("
			+ " FORMACOBRANCAID      NUMBER(8) NOT NULL PRIMARY KEY,"
			+ " NOME_FORMACOBRANCA   VARCHAR2(50) NOT NULL"
			+ " )";

	/**
	 * Both percentage columns are required and have no default. FILIALID and EMPRESAID may be
	 * null, and a null foreign key value passes even when foreign keys are enforced.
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
	 * Every column except the SQLite-assigned GESTAODEVENDASID is required and has no default, so
	 * a row must carry all eleven values. DATA_DOS_DADOS has TEXT affinity from DATETEXT.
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
	 * BO_EXIBIR_BUSCA_MOBILE is NOT NULL with no default, so every insert must carry it; the two
	 * name columns may be null.
	 */
	private static final String TABELA_GRUPOPRODUTO = "CREATE TABLE IF NOT EXISTS GRUPOPRODUTO ("
			+ " GRUPOPRODUTOID       NUMBER(8) NOT NULL PRIMARY KEY,"
			+ " NOME_GRUPOPRODUTO    VARCHAR2(50) NULL,"
			+ " DESCRICAO_MOBILE       VARCHAR2(50) NULL,"
			+ " BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) NOT NULL"
			+ " ) ";

	/**
	 * HISTCADCFTVID is required but not unique, and there is no FOREIGN KEY, so rows are not
	 * checked against CADCFTV_CLIENTE. All five columns are required.
	 */
	private static final String TABELA_HIST_CADCFTV = "CREATE TABLE IF NOT EXISTS HIST_CADCFTV ("
			+ " HISTCADCFTVID               NUMBER(8) NOT NULL,"
			+ " CADCFTVID                   NUMBER(8) NOT NULL,"
			+ " DESC_CADCFTV                VARCHAR2(3000) NOT NULL,"
			+ " DT_HIST_CADCFTV             DATETEXT NOT NULL,"
			+ " NOME_USUARIO                VARCHAR2(100) NOT NULL"
			+ ") ";

	/**
	 * IMPOSTOESTADUALID is INTEGER PRIMARY KEY, a rowid alias, so SQLite fills it when left out.
	 * TIPO_REGIME defaults to 'NORMAL'.
	 */
	private static final String TABELA_IMPOSTO_ESTADUAL = "CREATE TABLE IF NOT EXISTS IMPOSTO_ESTADUAL("
			+ " IMPOSTOESTADUALID        INTEGER NOT NULL PRIMARY KEY,"
			+ " PARAMVENDASID            NUMBER(8)  NOT NULL,"
			+ " TIPO_REGIME          \t VARCHAR2(20) NOT NULL DEFAULT('NORMAL')"
			+ ") ";

	/**
	 * Package-private. Every column is required except LANCAMENTOID, which SQLite assigns;
	 * DT_LANCAMENTO has TEXT affinity and VL_LANCAMENTO NUMERIC.
	 */
	static final String TABELA_LANCAMENTO = "CREATE TABLE IF NOT EXISTS LANCAMENTO ("
			+ " LANCAMENTOID                   INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " DT_LANCAMENTO                  DATETEXT NOT NULL,"
			+ " DESCRICAO                      VARCHAR2(300) NOT NULL,"
			+ " TP_LANCAMENTO                  VARCHAR2(100) NOT NULL,"
			+ " VL_LANCAMENTO                  NUMBER(15,4) NOT NULL"
			+ ")";

	/**
	 * VENDEDORID, PRODUTOID and CLIENTEID are required but have no FOREIGN KEY clauses;
	 * DATA_LEMBRETE is the only optional column.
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
	 * Optional FILIALID and EMPRESAID let a row belong to no filial or empresa; NOME_MARCA is
	 * required and MARCAID must be supplied.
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
	 * DATA_HORA_ENVIO is declared DATE, which gives NUMERIC affinity rather than the TEXT affinity
	 * of the DATETEXT columns. A dd/MM/yyyy HH:mm:ss string does not look like a number, so it is
	 * still stored as text.
	 */
	private static final String TABELA_MENSAGEM_MOBILE = "CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE ("
			+ " MENSAGEMID                 NUMBER(15) NOT NULL PRIMARY KEY,"
			+ " USUARIOID                  NUMBER(8) NOT NULL,"
			+ " MENSAGEM                   VARCHAR2(3000) NOT NULL,"
			+ " DATA_HORA_ENVIO            DATE NOT NULL"
			+ ") ";

	/**
	 * No key, so nothing stops the same USUARIOID and MENSAGEMID pair from being stored twice.
	 * DATA_HORA_LEITURA is the only nullable column and, like DATA_HORA_ENVIO, is typed DATE.
	 */
	private static final String TABELA_MENSAGEM_MOBILE_DESTINATARIO = "CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE_DESTINATARIO ("
			+ " USUARIOID                  NUMBER(8) NOT NULL,"
			+ " DATA_HORA_LEITURA          DATE,"
			+ " MENSAGEMID                 NUMBER(15) NOT NULL"
			+ " )";

	/**
	 * BO_LIDO defaults to 'NAO'. Placing DEFAULT before NOT NULL is valid; SQLite accepts column
	 * constraints in any order.
	 */
	private static final String TABELA_NOVIDADES = "CREATE TABLE IF NOT EXISTS NOVIDADES ("
			+ " NOVIDADEID                     INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
			+ " VERSAO                         VARCHAR2(10) NOT NULL,"
			+ " TITULO                         VARCHAR2(100) NOT NULL,"
			+ " DESCRICAO                      VARCHAR2(3000) NOT NULL,"
			+ " BO_LIDO                        VARCHAR2(3) DEFAULT 'NAO' NOT NULL" + " )";

	/**
	 * Every setting has a default, so a row inserted without them gets six BO_BUSCA flags at
	 * 'SIM', BO_UTILIZA_TAG and BO_BUSCA_PESQUISA_AMPLIADA at 'NAO', and the two text defaults.
	 * The accented default of ORDENAR_ITEM_PEDIDO_POR is written with Unicode escapes, so it does
	 * not depend on the source encoding.
	 */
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
	 * No key at all, so nothing limits the table to one row. CNPJ_GLOBAL is required; the
	 * selection flag defaults to 'NAO'.
	 */
	private static final String TABELA_PARAMGLOBAL = "CREATE TABLE IF NOT EXISTS PARAMGLOBAL ("
			+ " BO_UTILIZA_SELECAO_EMPRESA_MOB\tVARCHAR2(3) NOT NULL DEFAULT 'NAO',"
			+ " CNPJ_GLOBAL                    VARCHAR2(14) NOT NULL "
			+ " ) ";

	/**
	 * PARAMVENDASID is required but not a primary key. Among the NOT NULL columns only
	 * PARAMVENDASID, FILIALID, EMPRESAID and SERIE_PADRAO_PARAMVENDAS lack defaults; every CFOPID
	 * column is optional, two of them with an explicit DEFAULT NULL that gives the same result as
	 * no default.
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
	 * PEDIDOVENDAID is assigned by SQLite and, through AUTOINCREMENT, not reused after a delete;
	 * PEDIDOVENDAID_SEVEN is a separate optional id that excluiRegistrosDaTabela reads.
	 * BO_CARREGADO_DO_SEVEN, BO_ASSINADO and BO_STATUS_ENVIADO_PEDIDOVENDA default to 'NAO', so a
	 * new order does not match that method's delete filter until BO_CARREGADO_DO_SEVEN is set to
	 * 'SIM'.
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




	/**
	 * The primary key is VARCHAR2(18), which has TEXT affinity: it is not generated and not a
	 * rowid alias, so every insert must supply it. PEDIDOVENDAID, PRODUTOID, CFOPID and
	 * DT_DIGIT_PEDIDOVENDA_ITEMSERV are the other required columns without defaults. There is no
	 * FOREIGN KEY to PEDIDOVENDA, so cascades do not reach these rows; excluiRegistrosDaTabela
	 * clears them with its own filter.
	 */
	private static final String TABELA_PEDIDOVENDA_ITEMSERV = "" +
			"CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEMSERV ( " +
			"PEDIDOVENDAITEMSERVID \t\t\tVARCHAR2(18) NOT NULL PRIMARY KEY, " +
			"PEDIDOVENDAID \t\t\t\t\tNUMBER(8,0) NOT NULL, " +
			"PRODUTOID \t\t\t\t\t\tNUMBER(15,2) NOT NULL , " +
			"QT_PEDIDOVENDA_ITEMSERV \t\tNUMBER(15,2) DEFAULT 0 NOT NULL , " +
			"VL_UNITTAB_PEDIDOVENDA_ITEMSER NUMBER(23,5) DEFAULT 0 NOT NULL , " +
			"VL_UNIT_PEDIDOVENDA_ITEMSERV \tNUMBER(23,5) DEFAULT 0 NOT NULL , " +
			"VL_UNIT_PEDIDOVENDA_ITEMSERVORIGINAL \tNUMBER(23,5) DEFAULT 0 NOT NULL , " +
			"VL_TOTAL_PEDIDOVENDA_ITEMSERV \tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_CUSTO_PEDIDOVENDA_ITEMSERV \tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"DS_SERV_PEDIDOVENDA_ITEMSERV \tVARCHAR2(3000), " +
			"PC_ENC_PEDIDOVENDA_ITEMSERV \tNUMBER(15,2) DEFAULT 0 NOT NULL , " +
			"DS_SERV2_PEDIDOVENDA_ITEMSERV \tVARCHAR2(100), " +
			"VENDEDORID \t\t\t\t\tNUMBER(8,0), " +
			"PC_COM_PEDIDOVENDA_ITEMSERV \tNUMBER(15,2) DEFAULT 0 NOT NULL , " +
			"TEMPOTOTAL_SERVICO_ITEMSERV \tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_CUSTOORIG_PEDIDOVENDA_SERV \tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"QT_INI_PEDIDOVENDA_ITEMSERV \tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"ORIGEM_PEDIDOVENDA_ITEMSERV \tNUMBER(8,0), " +
			"STATUS_PEDIDOVENDA_ITEMSERV \tVARCHAR2(20), " +
			"CFOPID \t\t\t\t\t\tNUMBER(8,0) NOT NULL , " +
			"TEMPOESTIMADO_SERVICO_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"DT_HR_INICIAL_PEDVENDAITSERV \tDATETEXT, " +
			"DT_HR_FINAL_PEDVENDAITSERV \tDATETEXT, " +
			"ORDEM_PEDIDOVENDA_ITEMSERV \tNUMBER(8,0) DEFAULT 0, " +
			"BO_PAINEL_PEDIDOVENDA_ITEMSERV VARCHAR2(3) DEFAULT 'SIM', " +
			"DT_DIGIT_PEDIDOVENDA_ITEMSERV \tDATETEXT NOT NULL , " +
			"QT_USUARIOS_PEDIDOVENDAITSERV \tNUMBER(15,4) DEFAULT 0, " +
			"PONTOS_PEDIDOVENDAITEMSERV \tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"DT_ENTREGA_PEDIDOVENDA_ITSERV \tDATETEXT, " +
			"PLANPROJETOID \t\t\t\t\tNUMBER(8,0), " +
			"ORIGEM_DIG_PEDIDOVENDAITEMSERV VARCHAR2(20) DEFAULT 'NORMAL' NOT NULL , " +
			"BO_PROMOCAO_PEDIDOVENDA_ITSERV VARCHAR2(3) DEFAULT 'NAO' NOT NULL , " +
			"SPRINTID \t\t\t\t\t\tNUMBER(8,0), " +
			"UNIDADEENTREGAID \t\t\t\tNUMBER(8,0), " +
			"PROJETOIMPID \t\t\t\t\tNUMBER(8,0), " +
			"PROJIMPATIVID \t\t\t\t\tNUMBER(8,0), " +
			"PC_PIS_PEDVENDA_ITEMSERV \t\tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_PIS_PEDVENDA_ITEMSERV \t\tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_BCALC_PIS_PEDVENDA_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"PC_COFINS_PEDVENDA_ITEMSERV \tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_COFINS_PEDVENDA_ITEMSERV \tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_BC_COFINS_PEDVENDA_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"BO_CFOP_AUTO_PVITEMSERV \t\tVARCHAR2(3) DEFAULT 'SIM' NOT NULL , " +
			"VL_DEDUCAO_BASE_PV_ITEMSERV \tNUMBER(15,2) DEFAULT 0 NOT NULL , " +
			"PC_ISS_ITEMSERV \t\t\t\tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"USUARIOID_SERVICO \t\t\t\tNUMBER(8,0), " +
			"VL_CUSTOMED_PEDIDOVENDA_ITSERV NUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"EQUIPEID \t\t\t\t\t\tNUMBER(15,0), " +
			"VL_FRETE_PEDITEMSERV \t\t\tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_DESC_FINAN_PEDITEMSERV \t\tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_DESP_ACESS_PEDITEMSERV \t\tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"VL_SEGURO_PEDITEMSERV \t\t\tNUMBER(15,4) DEFAULT 0 NOT NULL , " +
			"PROJETOID \t\t\t\t\t\tNUMBER(8,0), " +
			"BO_NECESSITA_ENTREGA_ITEMSERV \tVARCHAR2(3) DEFAULT 'NAO' NOT NULL , " +
			"USUARIOID_RESPENTREGA \t\t\tNUMBER(8,0), " +
			"OBS_ENTREGA_ITEMSERV \t\t\tVARCHAR2(3000), " +
			"BO_PRONTO_ENTREGA_ITEMSERV \tVARCHAR2(3) DEFAULT 'NAO' NOT NULL , " +
			"BO_ENTREGUE_ITEMSERV \t\t\tVARCHAR2(3) DEFAULT 'NAO' NOT NULL , " +
			"DT_ENTREGA_ITEMSERV \t\t\tDATETEXT, " +
			"OBS_POS_ENTREGA_ITEMSERV \t\tVARCHAR2(3000), " +
			"DESCRICAO_ADICONAL       \t\tVARCHAR2(3000)) ";


	/**
	 * References PEDIDOVENDA with no ON DELETE action, so on a connection with foreign keys ON,
	 * deleting an order that still has a row here fails with a constraint error. Every data column
	 * is optional.
	 */
	private static final String TABELA_PEDIDOVENDA_PRE_CAD_CLIENTE = "" +
			"CREATE TABLE IF NOT EXISTS PEDIDOVENDA_PRE_CAD_CLIENTE ( " +
			"PEDIDOVENDAPRECADCLIENTEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
			"PEDIDOVENDAID \t\t\t\tNUMBER(8) NOT NULL, " +
			"RAZAO_SOCIAL \t\t\t\tVARCHAR2(50), " +
			"NOME_FANTASIA \t\t\t\tVARCHAR2(50), " +
			"CNPJ \t\t\t\t\t\tVARCHAR2(18), " +
			"INSCRICAO_ESTADUAL \t\tVARCHAR2(20), " +
			"ENDERECO_COMPLETO \t\t\tVARCHAR2(200), " +
			"TELEFONES \t\t\t\t\tVARCHAR2(100), " +
			"EMAIL_PRINCIPAL \t\t\tVARCHAR2(50), " +
			"EMAIL_NFE \t\t\t\t\tVARCHAR2(50), " +
			"DADOS_ADICIONAIS \t\t\tVARCHAR2(2000), " +
			"FOREIGN KEY (PEDIDOVENDAID) REFERENCES PEDIDOVENDA(PEDIDOVENDAID) )";

	/**
	 * REFERENCIA_TECNICA_PRODUTO is CLOB, which gets TEXT affinity. VL_PRECOVENDA_PRODUTO is
	 * NUMBER(23,5) but is stored as an integer or a double like any NUMERIC value, so the five
	 * declared decimals are not guaranteed. The three BO_ flags at the end default to 'NAO'.
	 */
	private static final String TABELA_PRODUTO = "" +
			"CREATE TABLE IF NOT EXISTS PRODUTO ( " +
			"PRODUTOID             \t\tNUMBER(15) NOT NULL PRIMARY KEY, " +
			"NOME_PRODUTO          \t\tVARCHAR2(100) NOT NULL, " +
			"SUBGRUPOPRODUTOID     \t\tNUMBER(8), " +
			"DS_PRODUTO            \t\tVARCHAR2(100) NOT NULL, " +
			"REFERENCIA_PRODUTO    \t\tVARCHAR2(30) NOT NULL, " +
			"UNIDADECOMPRA         \t\tVARCHAR2(3) NOT NULL, " +
			"UNIDADEVENDA          \t\tVARCHAR2(3) NOT NULL, " +
			"VL_PRECOVENDA_PRODUTO \t\tNUMBER(23,5) NOT NULL, " +
			"MARCAID               \t\tNUMBER(8) NOT NULL, " +
			"TIPOPRODUTOID         \t\tNUMBER(8) NOT NULL, " +
			"ESTOQUE \t\t\t   \t\tNUMBER(15,4)  NOT NULL, " +
			"ESTOQUE_COMERCIO           NUMBER(15,4) NOT NULL DEFAULT(0), " +
			"BO_COMISSAO_PRODUTO   \t\tVARCHAR2(3) NOT NULL, " +
			"BO_UTILIZA_PAUTA_SUBST_TRIB VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
			"COD_PRODEMPRESA_PRODUTO\tVARCHAR2(30), " +
			"QT_MULTIPLO_PRODUTO_QTDCOMPRA NUMBER(15,4) NOT NULL, " +
			"REFERENCIA_TECNICA_PRODUTO CLOB, " +
			"SITUACAOTRIBUTARIAID       VARCHAR2(3), " +
			"CLASFISCALID               NUMBER(8), " +
			"BO_SUBSTTRIB_PRODUTO       VARCHAR2(3), " +
			"TP_PRODUTO                 VARCHAR2(10)," +
			"TIPO_CSOSN                 VARCHAR2(30), " +
			"BO_RED1_PRODUTO            VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
			"BO_RED2_PRODUTO            VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
			"BO_COMB_LUBRIFIC_PRODUTO   VARCHAR2(3) NOT NULL DEFAULT 'NAO', " +
			"FOREIGN KEY (SUBGRUPOPRODUTOID) REFERENCES SUBGRUPOPRODUTO(SUBGRUPOPRODUTOID), " +
			"FOREIGN KEY (MARCAID) REFERENCES MARCA(MARCAID) , " +
			"FOREIGN KEY (TIPOPRODUTOID) REFERENCES TIPOPRODUTO(TIPOPRODUTOID) )";


	/**
	 * PROJETOIMPID is a NUMBER(15,4) primary key; under NUMERIC affinity 12 and 12.0 are the same
	 * key. The DT_ columns are DATE, so they get NUMERIC affinity, unlike the DATETEXT columns of
	 * most tables.
	 */
	private static final String TABELA_PROJETO_IMP = "" +
			"CREATE TABLE IF NOT EXISTS PROJETO_IMP ( " +
			"PROJETOIMPID           NUMBER(15,4) NOT NULL PRIMARY KEY, " +
			"DS_PROJETOIMP          VARCHAR2(50) NOT NULL, " +
			"QT_HORAS_CONTRATADAS   NUMBER(15,4), " +
			"DT_INICIO              DATE NOT NULL, " +
			"DT_PREVISAO_FIM        DATE NOT NULL, " +
			"DT_CONCLUSAO           DATE, " +
			"DT_FATURAMENTO         DATE, " +
			"STATUS_PROJETOIMP      VARCHAR2(50) NOT NULL, " +
			"OBS_PROJETOIMP         VARCHAR2(3000), " +
			"TIPOPROJETOID          NUMBER(8) NOT NULL, " +
			"FILIALID               NUMBER(8) NOT NULL, " +
			"EMPRESAID              NUMBER(8) NOT NULL, " +
			"CADCFTVID              NUMBER(8) NOT NULL, " +
			"BO_ESPECIFICO_DESTE_CLIENTE      VARCHAR2(3) NOT NULL, " +
			"USUARIOID              NUMBER(8), " +
			"BO_GEROU_CASE          VARCHAR2(3) NOT NULL)";


	/**
	 * SERIENOTAFISCALID is INTEGER PRIMARY KEY and aliases the rowid; FILIALID is also INTEGER
	 * but, not being the key, is an ordinary column. SITUACAOTRIBUTARIAID_PADRAO is optional.
	 */
	private static final String TABELA_SERIENOTAFISCAL = "" +
			"CREATE TABLE IF NOT EXISTS SERIENOTAFISCAL( " +
			"SERIENOTAFISCALID       INTEGER NOT NULL PRIMARY KEY, " +
			"FILIALID                INTEGER NOT NULL, " +
			"DS_SERIENOTAFISCAL      VARCHAR2(30) NOT NULL, " +
			"NM_SERIENOTAFISCAL      VARCHAR2(50) NOT NULL, " +
			"SITUACAOTRIBUTARIAID_PADRAO VARCHAR2(3) ) ";

	/**
	 * No key. SITUACAOTRIBUTARIAID has TEXT affinity, so a value such as '01' keeps its leading
	 * zero and is a different value from '1'.
	 */
	private static final String TABELA_SITUACAOTRIBUTARIA = "" +
			"CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA ( " +
			"SITUACAOTRIBUTARIAID  VARCHAR2(3) NOT NULL, " +
			"BO_CALC_ICMS_SITTRIB  VARCHAR2(3) NOT NULL )";

	/**
	 * Nothing is declared unique. All CFOP id columns are required except
	 * CFOPID_COMBUSTIVEL_FORA_UF and CFOPID_COMBUSTIVEL_NA_UF, which default to NULL.
	 */
	private static final String TABELA_SITUACAOTRIBUTARIA_CFOP = "" +
			"CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA_CFOP ( " +
			"SITUACAOTRIBUTARIAID  \t  \t VARCHAR2(3) NOT NULL, " +
			"FILIALID  \t\t\t\t\t NUMBER(8) NOT NULL, " +
			"EMPRESAID \t\t\t\t\t NUMBER(8) NOT NULL, " +
			"CFOPID_FORA_UF \t\t\t NUMBER(8) NOT NULL, " +
			"CFOPID_NA_UF \t\t\t\t NUMBER(8) NOT NULL, " +
			"CFOPID_INDUSTRIA_NA_UF \t NUMBER(8) NOT NULL, " +
			"CFOPID_COMBUSTIVEL_FORA_UF\t NUMBER(8) DEFAULT NULL, " +
			"CFOPID_COMBUSTIVEL_NA_UF\t NUMBER(8) DEFAULT NULL, " +
			"CFOPID_INDUSTRIA_FORA_UF    NUMBER(8) NOT NULL) ";

	/**
	 * Two required text columns and no key; the id has the same declared width as
	 * SITUACAOTRIBUTARIAIPIID in CLASFISCAL.
	 */
	private static final String TABELA_SITUACAOTRIBUTARIA_IPI = "" +
			"CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA_IPI ( " +
			"SITUACAOTRIBUTARIAIPIID  VARCHAR2(2) NOT NULL, " +
			"BO_CREDITA_IPI           VARCHAR2(3) NOT NULL) ";

	/**
	 * GRUPOPRODUTOID is optional and has no FOREIGN KEY, so a row need not match a loaded
	 * GRUPOPRODUTO row. PRODUTO points at this table through SUBGRUPOPRODUTOID.
	 */
	private static final String TABELA_SUBGRUPOPRODUTO = "" +
			"CREATE TABLE IF NOT EXISTS SUBGRUPOPRODUTO ( " +
			"SUBGRUPOPRODUTOID      NUMBER(8) NOT NULL PRIMARY KEY, " +
			"NOME_SUBGRUPOPRODUTO   VARCHAR2(50) NULL, " +
			"GRUPOPRODUTOID         NUMBER(8) NULL, " +
			"DESCRICAO_MOBILE       VARCHAR2(50) NULL, " +
			"BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) NOT NULL ) ";


	/**
	 * Only DT_TABELAPRECO, FORMAPAGTOID and FORMACOBRANCAID are optional, and only the last three
	 * flags default to 'NAO'; every other column must be supplied, or db.insert returns -1 and
	 * insereDados throws.
	 */
	private static final String TABELA_TABELAPRECO = "" +
			"CREATE TABLE IF NOT EXISTS TABELAPRECO ( " +
			"TABELAPRECOID        \t\t\tNUMBER(8) NOT NULL PRIMARY KEY, " +
			"NOME_TABELAPRECO     \t\t\tVARCHAR2(50) NOT NULL, " +
			"DT_TABELAPRECO       \t\t\tDATETEXT, " +
			"FORMAPAGTOID         \t\t\tNUMBER(8), " +
			"FORMACOBRANCAID                NUMBER(8), " +
			"FILIALID             \t\t\tNUMBER(8) NOT NULL, " +
			"EMPRESAID            \t\t\tNUMBER(8) NOT NULL, " +
			"PC_DESC1_TABELAPRECO \t\t\tNUMBER(15,2) NOT NULL, " +
			"PC_DESC2_TABELAPRECO \t\t\tNUMBER(15,2) NOT NULL, " +
			"BO_DESC3_TABELAPRECO \t\t\tVARCHAR2(3) NOT NULL, " +
			"BO_DESC4_TABELAPRECO           VARCHAR2(3) NOT NULL, " +
			"BO_DESC5_TABELAPRECO           VARCHAR2(3) NOT NULL, " +
			"BO_DESC6_TABELAPRECO           VARCHAR2(3) NOT NULL, " +
			"BO_DESC_EXTRA_TABELAPRECO      VARCHAR2(3) NOT NULL, " +
			"PC_MAX_DESC_ABERTO_TABELAPRECO NUMBER(15,4) NOT NULL, " +
			"PC_MAX_DESCSERV_ABERTO         NUMBER(15,4) NOT NULL, " +
			"BO_DIGITA_VALORUNI_TABPRECO    VARCHAR2(3) NOT NULL, " +
			"PC_DESC_MAX_ITEM_TABPRECO      NUMBER(15,4) NOT NULL, " +
			"BO_BLOQ_D9_TABELAPRECO         VARCHAR2(3) NOT NULL, " +
			"BO_IMP_DESC_ITEM_TABELAPRECO   VARCHAR2(3) NOT NULL, " +
			"BO_ATRIBUI_DESC_PROD_COMISSAO  VARCHAR2(3) NOT NULL, " +
			"BO_UTILIZA_MULTCOMPRA_TABPRECO VARCHAR2(3) NOT NULL, " +
			"TP_DESC_COMISSAO_TABELAPRECO \tVARCHAR2(10) NOT NULL, " +
			"MULT_DESC_COM_TABELAPRECO \t\tNUMBER(15,4) NOT NULL, " +
			"PC_DESC_PEDIDO_TABELAPRECO \tNUMBER(15,4) NOT NULL, " +
			"VL_VARIACAO_TESTE_PRECO_MIN    NUMBER(23,5) NOT NULL, " +
			"VL_MINIMO_PEDIDO_TABELAPRECO \tNUMBER(15,4) NOT NULL, " +
			"BO_DES_REGRAS_DESC_PRECO_MULT \tVARCHAR2(3)\tNOT NULL DEFAULT('NAO'), " +
			"BO_TEM_PRAZOPAGTO_VINCULADO    VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
			"BO_PC_DESC_MAX_SOMA_ITEM_TB    VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +

			"FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID), " +
			"FOREIGN KEY (FORMACOBRANCAID) REFERENCES FORMACOBRANCA(FORMACOBRANCAID), " +
			"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
			"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ";

	/**
	 * No primary key, so nothing prevents two rows for the same PRODUTOID and TABELAPRECOID. The
	 * two indexes on this table speed lookups by either id but are not unique.
	 * PC_DESCONTO_TABPRECOPRODUTO defaults to 0.
	 */
	private static final String TABELA_TABELAPRECOPRODUTO = "" +
			"CREATE TABLE IF NOT EXISTS TABELAPRECOPRODUTO ( " +
			"PRODUTOID            \t\t\tNUMBER(15) NOT NULL, " +
			"TABELAPRECOID        \t\t\tNUMBER(8) NOT NULL, " +
			"VL_UNIT_TABELAPRECOPRODUTO\t\tNUMBER(15,4) NOT NULL, " +
			"VL_PROMOCAO_TABELAPRECOPRODUTO NUMBER(15,4) NOT NULL, " +
			"BO_PROMOCAO_TABELAPRECOPRODUTO VARCHAR2(3) NOT NULL, " +
			"VL_PRECOMINIMO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL, " +
			"PC_DESCONTO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL DEFAULT 0, " +
			"FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID), " +
			"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";

	/**
	 * Each row belongs to one TABELAPRECO row through TABELAPRECOID; several rows per
	 * TABELAPRECOID are allowed and all four columns are required.
	 */
	private static final String TABELA_TABELAPRECO_COMISSAO = "" +
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_COMISSAO ( " +
			"TABELAPRECOCOMISSAOID NUMBER(8) NOT NULL PRIMARY KEY, " +
			"PC_DESC_VENDEDOR      NUMBER(15,4) NOT NULL, " +
			"PC_DESC_EMPRESA       NUMBER(15,4) NOT NULL, " +
			"TABELAPRECOID         NUMBER(8) NOT NULL, " +
			"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";

	/**
	 * Same layout as TABELAPRECO_COMISSAO, with a 2 appended to every column name except
	 * TABELAPRECOID.
	 */
	private static final String TABELA_TABELAPRECO_COMISSAO2 = "" +
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_COMISSAO2 ( " +
			"TABELAPRECOCOMISSAOID2 NUMBER(8) NOT NULL PRIMARY KEY, " +
			"PC_DESC_VENDEDOR2      NUMBER(15,4) NOT NULL, " +
			"PC_DESC_EMPRESA2       NUMBER(15,4) NOT NULL, " +
			"TABELAPRECOID          NUMBER(8) NOT NULL, " +
			"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";

	/**
	 * Each row holds PC_EXTRA with PC_DESC1 and PC_DESC2 for one TABELAPRECO row; all columns are
	 * required.
	 */
	private static final String TABELA_TABELAPRECO_DESCEXTRA = "" +
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_DESCEXTRA ( " +
			"TABELAPRECODESCEXTRAID NUMBER(8) NOT NULL PRIMARY KEY, " +
			"PC_EXTRA               NUMBER(15,4) NOT NULL, " +
			"PC_DESC1               NUMBER(15,4) NOT NULL, " +
			"PC_DESC2               NUMBER(15,4)  NOT NULL, " +
			"TABELAPRECOID          NUMBER(8) NOT NULL, " +
			"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";

	/**
	 * Pairs a VL_FATURAMENTO amount with a PC_DESCONTO for one TABELAPRECO row; a TABELAPRECOID
	 * may have several such rows.
	 */
	private static final String TABELA_TABELAPRECO_DESCONTOPROD = "" +
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_DESCONTOPROD ( " +
			"TABELAPRECODESCPRODID NUMBER(8) NOT NULL PRIMARY KEY, " +
			"VL_FATURAMENTO        NUMBER(15,4) NOT NULL, " +
			"PC_DESCONTO           NUMBER(15,4) NOT NULL, " +
			"TABELAPRECOID         NUMBER(8) NOT NULL, " +
			"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";


	/**
	 * TABELAPRECOID may be null here, unlike in the other TABELAPRECO child tables, and a null
	 * value skips the foreign key check.
	 */
	private static final String TABELA_TABELAPRECO_DESC_COMISSAO = "" +
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_DESC_COMISSAO ( " +
			"TABELAPRECODESCCOMISSAOID      NUMBER(8) NOT NULL PRIMARY KEY, " +
			"PC_DESCONTO_TABPRECODC         NUMBER(15,4) NOT NULL, " +
			"TABELAPRECOID                  NUMBER(8), " +
			"PC_VARIACAOCOMISSAO_TABPRECODC NUMBER(15,4) NOT NULL, " +
			"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";





	/**
	 * Link table without a key, so the same TABELAPRECOID, FILIALID and EMPRESAID triple can be
	 * stored twice; each id has its own FOREIGN KEY.
	 */
	private static final String TABELA_TABELAPRECO_FILIAL = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_FILIAL ( " +
					"TABELAPRECOID	NUMBER(8) NOT NULL, " +
					"FILIALID		NUMBER(8) NOT NULL, " +
					"EMPRESAID		NUMBER(8) NOT NULL, " +
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID)," +
					"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
					"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";



	/**
	 * Pairs VL_FATURAMENTO with VL_FRETE for one TABELAPRECO row; all columns are required.
	 */
	private static final String TABELA_TABELAPRECO_FRETE = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_FRETE ("+
					"TABELAPRECOFRETEID NUMBER(8) NOT NULL PRIMARY KEY, "+
					"VL_FATURAMENTO     NUMBER(15,4) NOT NULL, "+
					"VL_FRETE           NUMBER(15,4) NOT NULL, "+
					"TABELAPRECOID      NUMBER(8) NOT NULL, "+
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";


	/**
	 * Link between TABELAPRECO and FORMAPAGTO without a key, so duplicate pairs are possible.
	 */
	private static final String TABELA_TABELAPRECO_PRAZOPAGTO = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_PRAZOPAGTO ( " +
					"TABELAPRECOID	NUMBER(8) NOT NULL, " +
					"FORMAPAGTOID		NUMBER(8) NOT NULL, " +
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), " +
					"FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID) ) ";


	/**
	 * Its second column is CADCFTVID, and the foreign key points at CADCFTV_CLIENTE, not at
	 * VENDEDOR.
	 */
	private static final String TABELA_TABELAPRECO_VENDEDOR = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_VENDEDOR ( " +
					"TABELAPRECOID	NUMBER(8) NOT NULL, " +
					"CADCFTVID		NUMBER(8) NOT NULL, " +
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), " +
					"FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) ) ";




	/**
	 * Creates an ordinary table named V_VALORICMSST_TABELAPRECO, not a view. VALOR and
	 * VALOR_SEMIPI are typed plain NUMBER and may be null; there is no key.
	 */
	private static final String TABELA_TABELA_PRECO_IMPOSTOS = 
			"CREATE TABLE IF NOT EXISTS V_VALORICMSST_TABELAPRECO( " +
					"VL_UNIT_TABELAPRECOPRODUTO       NUMBER(23,5) NOT NULL, " +
					"PRODUTOID                        NUMBER(15) NOT NULL, " +
					"TABELAPRECOID                    NUMBER(8) NOT NULL, " +
					"REGRAICMSID                      NUMBER(8) NOT NULL, " +
					"FILIALID                         NUMBER(8), " +
					"VALOR                            NUMBER, " +
					"VALOR_SEMIPI                     NUMBER, " +
					"UF_UFICMS                        VARCHAR2(2) NOT NULL) ";



	/**
	 * TAGID is assigned by SQLite and ORDEM is required. This TAG is a table; the Java field named
	 * TAG further down is the log tag.
	 */
	private static final String TABELA_TAG =
			"CREATE TABLE IF NOT EXISTS TAG ( " +
					"TAGID 		INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
					"NOME 		VARCHAR2(20) NOT NULL, "+
					"FILTRO 	VARCHAR2(20) NOT NULL,"+
					"ORDEM 		NUMBER(8) NOT NULL )";



	/**
	 * NOME_TIPOPRODUTO, FILIALID and EMPRESAID are optional; TIPOPRODUTOID must be supplied.
	 */
	private static final String TABELA_TIPOPRODUTO = 
			"CREATE TABLE IF NOT EXISTS TIPOPRODUTO ( " +
					"TIPOPRODUTOID        NUMBER(8) NOT NULL PRIMARY KEY, " +
					"NOME_TIPOPRODUTO     VARCHAR2(50) NULL, " +
					"FILIALID             NUMBER(8), " +
					"EMPRESAID            NUMBER(8), " +
					"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
					"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";


	/**
	 * BO_DESC_PERC_ICM is the only column with a default; BO_DISPONIBILIZAR_WEB and
	 * STATUS_TIPO_PEDIDO must be supplied. ALMOXARIFADO_MOBILE is optional and has no FOREIGN KEY
	 * to ALMOXARIFADO.
	 */
	private static final String TABELA_TIPO_PEDIDO =
			 "CREATE TABLE IF NOT EXISTS TIPO_PEDIDO ( " +
					 		"TIPOPEDIDOID              NUMBER(8) NOT NULL PRIMARY KEY, "+
					 		"DESC_TIPO_PEDIDO          VARCHAR2(30) NOT NULL, "+
					 		"FILIALID                  NUMBER(8) NOT NULL, "+
					 		"EMPRESAID                 NUMBER(8) NOT NULL," +
							"ABREVIATURA_TIPO_PEDIDO   VARCHAR2(10)," +
							"STATUS_TIPO_PEDIDO        VARCHAR2(20) NOT NULL," +
							"BO_DISPONIBILIZAR_WEB     VARCHAR2(3) NOT NULL, "+
							"BO_DESC_PERC_ICM VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
							"ALMOXARIFADO_MOBILE       NUMBER(8) NULL, "+
					 		"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), "+
					 		"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ";


	/**
	 * TITULO_EM_ATRASO_ID is assigned by SQLite; DOCUMENTO, both dates and both values are
	 * required, while NRO_DOCUMENTO and PARCELA may be null. The amounts are declared
	 * NUMBER(15,2).
	 */
	private static final String TABELA_TITULO_EM_ATRASO =
			"CREATE TABLE IF NOT EXISTS TITULO_EM_ATRASO ( "+
					"TITULO_EM_ATRASO_ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					"CADCFTVID 			NUMBER(8) NOT NULL, "+
					"DOCUMENTO 			VARCHAR2(2) NOT NULL, "+
					"NRO_DOCUMENTO 		VARCHAR2(20) NULL, "+
					"PARCELA 			VARCHAR2(7) NULL, "+
					"DT_VENCTO 			DATETEXT NOT NULL, "+
					"VL_TITULO 			NUMBER(15,2) NOT NULL, "+
					"VL_RECEBER 		NUMBER(15,2) NOT NULL,"+
					"DT_TITULO 			DATETEXT NOT NULL, "+
					"FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";


	/**
	 * No primary key; UFICMSID is only NOT NULL. Twenty of the thirty columns are NOT NULL and
	 * only PC_ICMS_PROPRIO_DEDUCAO_ST has a default, so an insert must carry the other nineteen.
	 */
	private static final String TABELA_UFICMS = 
			"CREATE TABLE IF NOT EXISTS UFICMS ("+
					"UFICMSID                        NUMBER(8) NOT NULL, "+ 
					"UF_UFICMS                       VARCHAR2(2) NOT NULL, "+
					"PC_REDDIF2_UFICMS               NUMBER(18,4) NOT NULL, "+
					"PC_REDDIF_UFICMS                NUMBER(18,4) NOT NULL, "+
					"PC_REDDIFCONS_UFICMS            NUMBER(18,4) NOT NULL, "+
					"PC_INDICESUBST_UFICMS           NUMBER(18,4) NOT NULL, "+
					"PC_ICMS_UFICMS                  NUMBER(15,2) NOT NULL, "+
					"PC_ALIQSUBST_UFICMS             NUMBER(18,4) NOT NULL, "+
					"COD_UFFAV_UFICMS                VARCHAR2(2), "+
					"COD_RECEITA_UFICMS              NUMBER(8), "+
					"INSCICMUFCEDENTE_UFICMS         VARCHAR2(20), "+
					"FILIALID                        NUMBER(8), "+
					"EMPRESAID                       NUMBER(8), "+
					"PC_IVA_COMPRA                   NUMBER(15,4) NOT NULL, "+
					"PC_ICMS_DIF_PRECO_PTEO_PREAL    NUMBER(15,4) NOT NULL, "+
					"PC_REDUCAO_BASE_ICMS            NUMBER(15,4) NOT NULL, "+ 
					"SITUACAOTRIBUTARIAID            VARCHAR2(3), "+
					"SITUACAOTRIBUTARIAID_SUFRAMA    VARCHAR2(3), "+
					"BO_ACEITA_CRED_ICMS             VARCHAR2(3) NOT NULL, "+
					"PC_ICMS_CONS_FINAL_UFICMS       NUMBER(15,2) NOT NULL, "+
					"REGRAICMSID                     NUMBER(8) NOT NULL, "+
					"COD_CSOSN                       NUMBER(8), "+
					"PC_REDUCAO_BASE_ICMS_CONSFINAL  NUMBER(15,4) NOT NULL, " +
					"SITUACAOTRIBUTARIAID_CONSFINAL  VARCHAR2(3), "+
					"PC_INDICESUBST_UFICMS_SIMPLES   NUMBER(15,4) NOT NULL, "+
					"PC_REDUCAO_BASE_ICMS_SUBSTTRIB  NUMBER(15,4) NOT NULL, "+
					"PC_RED_BASE_SUBSTTRIB_SIMPLES   NUMBER(15,4) NOT NULL, "+
					"PC_ICMS_PROPRIO_DEDUCAO_ST NUMBER(15,4) NOT NULL DEFAULT(0) , "+
					"SITUACAOTRIBUTARIAID_CONTRIBIN  VARCHAR2(3), "+
					"PC_DIFICMS_ST_CONSF             NUMBER(15,4) NOT NULL) ";



	/**
	 * LOGMOBILEID defaults to 0 and BO_NECESSITA_CARREGAR_DADOS to 'SIM', so a row needs only
	 * DATAHORA; the id is assigned by SQLite.
	 */
	private static final String TABELA_ULTIMA_ATUALIZACAO =
			"CREATE TABLE IF NOT EXISTS ULTIMA_ATUALIZACAO ( " +
					"ULTIMAATUALIZACAOID 				INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					"DATAHORA			                DATETEXT NOT NULL, " +
					"LOGMOBILEID 						NUMBER(15) NOT NULL DEFAULT(0),"+
					"BO_NECESSITA_CARREGAR_DADOS         VARCHAR2(3) NOT NULL DEFAULT('SIM') ) ";



	/**
	 * USUARIOID must be supplied. BO_PERMITE_VENDA_PROD_MOBILE defaults to 'SIM', while
	 * BO_MEMORIZA_LOGIN_SENHA and BO_PERMITE_VENDA_SERV_MOBILE default to 'NAO';
	 * HASH_LICENCA_MOBILE is optional.
	 */
	private static final String TABELA_USUARIO =
			"CREATE TABLE IF NOT EXISTS USUARIO ( " +
					 		"USUARIOID 					NUMBER(8) NOT NULL PRIMARY KEY, "+
					 		"NOMEUSUARIO				VARCHAR2(100), "+
					 		"SENHA_USUARIO 				VARCHAR2(100), "+
							"BO_MEMORIZA_LOGIN_SENHA 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
							"BO_PERMITE_VENDA_PROD_MOBILE 	VARCHAR2(3) NOT NULL DEFAULT('SIM'), " +
							"BO_PERMITE_VENDA_SERV_MOBILE 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), " +
							"HASH_LICENCA_MOBILE 		VARCHAR2(44) )";

		/**
		 * USUARIOID must be supplied; NOMEUSUARIO is required here although it may be null in
		 * USUARIO.
		 */
		private static final String TABELA_USUARIO_MESSENGER =
				"CREATE TABLE IF NOT EXISTS USUARIO_MESSENGER ( " +
						"USUARIOID 					NUMBER(8) NOT NULL PRIMARY KEY, "+
						"NOMEUSUARIO				VARCHAR2(100) NOT NULL )";



	/**
	 * Link table without a key; VENDEDORID, USUARIOID and EMPRESAID each have a FOREIGN KEY.
	 */
	private static final String TABELA_USUARIO_VENDEDOR = 
			"CREATE TABLE IF NOT EXISTS USUARIO_VENDEDOR ( " +
					" VENDEDORID 		NUMBER(8) NOT NULL, " +
					"USUARIOID 		NUMBER(8) NOT NULL, " +
					"EMPRESAID       NUMBER(8) NOT NULL, " +
					"FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID), " +
					"FOREIGN KEY (USUARIOID)  REFERENCES USUARIO(USUARIOID)," +
					"FOREIGN KEY (EMPRESAID)  REFERENCES EMPRESA(EMPRESAID) )";


	/**
	 * FILIALPADRAO and EMPRESAPADRAO are required VARCHAR2(3) columns with no default; there is no
	 * key, so one USUARIOID may appear on several rows.
	 */
	private static final String TABELA_USU_FILIAL_EMP = 
			"CREATE TABLE IF NOT EXISTS USU_FILIAL_EMP (" +
					"USUARIOID     			NUMBER(8) NOT NULL, " +
					"FILIALID      			NUMBER(8) NOT NULL, " +
					"EMPRESAID     			NUMBER(8) NOT NULL, " +
					"FILIALPADRAO  			VARCHAR2(3) NOT NULL, " +
					"EMPRESAPADRAO 			VARCHAR2(3) NOT NULL, " +
					"FOREIGN KEY (USUARIOID) REFERENCES USUARIO(USUARIOID), "+ 
					"FOREIGN KEY (FILIALID)  REFERENCES FILIAL(FILIALID), " +
					"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";


	/**
	 * PC_COMISSAOFIXA2_VENDEDOR is required with no default. The three VEND_ columns have defaults
	 * but no NOT NULL, so an insert that omits them gets the default while an explicit null is
	 * stored as null.
	 */
	private static final String TABELA_VENDEDOR = 
			"CREATE TABLE IF NOT EXISTS VENDEDOR ( "+
					"VENDEDORID           NUMBER(8) NOT NULL PRIMARY KEY, "+
					"NOME_VENDEDOR        VARCHAR2(50) NULL, "+
					"FILIALID             NUMBER(8) NOT NULL, "+
					"EMPRESAID            NUMBER(8) NOT NULL," +
					"PC_COMISSAOFIXA2_VENDEDOR NUMBER(15,2) NOT NULL, "+
					"SALDO_VENDEDOR       NUMBER(15,4) NOT NULL DEFAULT(0), " +
					"VEND_PRONTA_ENTREGA VARCHAR2(3) DEFAULT 'NAO', "+
					"VEND_BLOQUEIA_CONTA_ATRASADA VARCHAR2(3) DEFAULT 'NAO', "+
					"VEND_QT_DIAS_ATRASO NUMBER(8) DEFAULT 0, "+
					"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
					"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";


	/**
	 * The index statements carry no IF NOT EXISTS, so running one when the index is already there
	 * raises an error.
	 */
	private static final String indiceDadoHistoricoCadCftvId =
			"CREATE INDEX DADO_HIST_CADCFTVID_IX ON DADO_HISTORICO (CADCFTVID)";

	private static final String indiceDadoHistoricoProdutoId =
			"CREATE INDEX DADO_HIST_PRODUTOID_IX ON DADO_HISTORICO (PRODUTOID)";

	/**
	 * Together with the index on TABELAPRECOID below, lets lookups of TABELAPRECOPRODUTO by either
	 * id use an index.
	 */
	private static final String indiceTabelaPrecoProdutoProdutoId =
			"CREATE INDEX TABPRECOPROD_PRODID_IX ON TABELAPRECOPRODUTO (PRODUTOID)";

	private static final String indiceTabelaPrecoProdutoTabelaPrecoId =
			"CREATE INDEX TABPRECOPROD_TABPRECOID_IX ON TABELAPRECOPRODUTO (TABELAPRECOID)";

	private static final String indiceTituloEmAtrasoTituloEmAtrasoId =
			"CREATE INDEX TITULO_EM_ATRASO_TITULO_EM_ATRASO_ID_IX  ON TITULO_EM_ATRASO (TITULO_EM_ATRASO_ID)";

	/**
	 * Indexes the client id of TITULO_EM_ATRASO, the column that links each row to
	 * CADCFTV_CLIENTE.
	 */
	private static final String indiceTituloEmAtrasocadCftvId =
			"CREATE INDEX TITULO_EM_ATRASO_CADCFTVID_IX  ON TITULO_EM_ATRASO (CADCFTVID)";


	/**
	 * Log tag passed to AccLog; it is the simple class name, DBEstrutura.
	 */
	private static final String TAG = DBEstrutura.class.getSimpleName();




	/**
	 * Empties the table that classe maps through its NomeTabela annotation, except for two classes
	 * that get a filter. Because the PedidoVendaItemServ filter reads PEDIDOVENDA, callers must
	 * clear PedidoVendaItemServ before PedidoVenda: once those orders are gone the subquery finds
	 * nothing and the items stay.
	 */
	public static void excluiRegistrosDaTabela(Class<?> classe, Context context, SQLiteDatabase db){

		// The annotation is read before any check, so a class without NomeTabela makes
		// getAnnotation return null and this line throw NullPointerException.
		String nomeDaTabela=classe.getAnnotation(NomeTabela.class).nomeTabela();
		// A null where clause is what SQLiteDatabase.delete treats as every row, so any class
		// other than the two below loses all its rows.
		String whereClause = null;
		String[] parameters = null;

		// Orders loaded from the server are removed unless they were signed or already sent
		if(classe.equals(PedidoVenda.class)){
			// Worked cases: an order with BO_CARREGADO_DO_SEVEN 'NAO' is kept; one with 'SIM' and
			// BO_ASSINADO 'SIM' is kept; one with 'SIM' and both BO_ASSINADO and
			// BO_STATUS_ENVIADO_PEDIDOVENDA 'NAO' is deleted. All three columns are NOT NULL with
			// defaults, so the NOT never meets a null.
			whereClause = "BO_CARREGADO_DO_SEVEN = 'SIM' AND NOT (BO_ASSINADO = 'SIM' OR BO_STATUS_ENVIADO_PEDIDOVENDA = 'SIM') ";
			parameters = null;
		}

		if(classe.equals(PedidoVendaItemServ.class)){
			// Items are matched on their PEDIDOVENDAID against the PEDIDOVENDAID_SEVEN column of
			// the qualifying orders. An order whose PEDIDOVENDAID_SEVEN is null adds no match to
			// the IN list.
			whereClause = "PEDIDOVENDAID IN (SELECT PEDIDOVENDAID_SEVEN FROM PEDIDOVENDA WHERE BO_CARREGADO_DO_SEVEN = 'SIM' AND NOT (BO_ASSINADO = 'SIM' OR BO_STATUS_ENVIADO_PEDIDOVENDA = 'SIM')) ";
			parameters = null;
		}

		db.delete(nomeDaTabela, whereClause, parameters);
	}
	/**
	 * Deletes rows of the mapped table that match where, with ? placeholders filled from whereArgs
	 * in order. A null where removes every row, and a class without NomeTabela throws
	 * NullPointerException as in the other overload.
	 */
	public static void excluiRegistrosDaTabela(Class<?> classe, String where, String[] whereArgs, Context context, SQLiteDatabase db){

		String nomeDaTabela = classe.getAnnotation(NomeTabela.class).nomeTabela();
		db.delete(nomeDaTabela, where, whereArgs);

	}





    // Creates the local tables of the app and their indexes.
    public static void criarPersistencia(SQLiteDatabase db) {
        // One buffer is reused for every statement; each block either resets it to empty or
        // assigns the first fragment with plain =, so no statement carries text from the one
        // before.
        String sql = "";

        // Fragments end in a space or comma before the next one is appended, so the tokens stay
        // separated once joined.
        sql += " CREATE TABLE IF NOT EXISTS PARAMGLOBAL ( BO_UTILIZA_SELECAO_EMPRESA_MOB	VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += " CNPJ_GLOBAL                    VARCHAR2(14) NOT NULL  ) ";
        // criaTabela logs and swallows any failure, so a bad statement leaves its table missing
        // while the following tables are still created. IF NOT EXISTS lets the whole method be
        // called again without error for tables: existing tables and their rows are left alone,
        // and a changed column list in this text does not alter a table that is already there.
        criaTabela(sql, db);

        // Reset before appending; without it the next += would add this CREATE to the end of the
        // previous one and execSQL would get one invalid statement.
        sql = "";
        sql += " CREATE TABLE IF NOT EXISTS EMPRESA ( EMPRESAID            			NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql += " SIGLA                			VARCHAR2(3) NULL, ";
        sql += " BO_EXIBE_ESTOQUE_CONS_PROD_PED	VARCHAR2(3) NOT NULL, ";
        sql += " BO_UTILIZA_GERENC_DESCONTOS	VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += " NOME_EMPRESA 					VARCHAR2(50) NOT NULL, ";
        sql += " NRO_CASAS_DECIMAIS_QTDE_MOBILE NUMBER(8) NOT NULL DEFAULT 0,";
        sql += "BO_INFORMA_TIPO_PEDIDO_MOBILE  VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += " QTDE_DIAS_OBRIGA_SINCRONIZAR   NUMBER(8) NOT NULL DEFAULT 0, ";
        sql += " BO_DOMINGO_SINCRONIZACAO       VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_SEGUNDA_SINCRONIZACAO       VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_TERCA_SINCRONIZACAO         VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_QUARTA_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_QUINTA_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_SEXTA_SINCRONIZACAO         VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_SABADO_SINCRONIZACAO        VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_USAR_EST_DISP_COMERCIO      VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_PREECHE_QTDE_AUTO           VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "TP_DESCONTO                    VARCHAR2(20) NOT NULL DEFAULT('INCONDICIONAL'), ";
        sql += "BO_BLOQ_CAMPOS_PARAM_PEDIDO    VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_MANTEM_PEDIDO_FAT VARCHAR2(3) NOT NULL DEFAULT 'SIM',";
        sql += "BO_CONJUNTO_INDUSTRIA    VARCHAR2(3) NOT NULL DEFAULT 'NAO'  ) ";
        // EMPRESA comes before FILIAL, which references it. SQLite does not require that order,
        // since a FOREIGN KEY may name a table that does not exist yet, but the parent must exist
        // before rows are checked with foreign_keys ON.
        criaTabela(sql, db);


        sql = "";
        sql += " CREATE TABLE IF NOT EXISTS FILIAL ( FILIALID             NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql += " EMPRESAID            NUMBER(8) NOT NULL, ";
        sql += " NOME_FILIAL          VARCHAR2(50) NOT NULL, ";
        sql += " RAZAOSOCIAL_FILIAL   VARCHAR2(50) NOT NULL, ";
        sql += " SIGLA_FILIAL         VARCHAR2(3) NOT NULL, ";
        sql += " IMAGEM_LOGO_TABLET   BLOB, ";
        sql += " UF_FILIAL            VARCHAR2(2),";
        sql += " TIPO_FILIAL          VARCHAR2(20), ";
        sql += " ENDERECO_FILIAL      VARCHAR2(300), ";
        sql += " NRO_ENDERECO_FILIAL  VARCHAR(30), ";
        sql += " CIDADE_FILIAL        VARCHAR2(100), ";
        sql += " FONE_FILIAL          VARCHAR2(30), ";
        sql += " CNPJ_FILIAL          VARCHAR2(30), ";
        sql += " CEP_FILIAL           VARCHAR2(30), ";
        sql += " FOREIGN KEY(EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ";
        criaTabela(sql, db);

        // *****************************************
        //tabela de parametros de vendas
        //*****************************************
        sql = "CREATE TABLE IF NOT EXISTS PARAMVENDAS ";
        // The table name and the opening parenthesis are appended separately; the space after
        // PARAMVENDAS keeps them apart.
        sql += "(";
        sql += "PARAMVENDASID                NUMBER(8)  NOT NULL, ";
        sql += "FILIALID                     NUMBER(8)  NOT NULL, ";
        sql += "EMPRESAID                    NUMBER(8)  NOT NULL, ";
        sql += "BO_COMISSAO_PROD_PARAMVENDAS VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "BO_UTILIZA_DIFAL_SIMPLES_NAC VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql += "TIPOPEDIDOID                 NUMBER(8), ";
        sql += "SIT_TRIBUTARIA_VENDA_SUFRAMAID   VARCHAR(3) DEFAULT NULL, ";
        sql += "CFOPID_CONSFINAL_COMB_NA_UF   NUMBER(8) DEFAULT NULL,";
        sql += "CFOPID_CONSFINAL_COMB_FORA_UF NUMBER(8) DEFAULT NULL,";
        sql += "CFOPID_CONS_FINAL_COM_FORA_UF NUMBER(8),";
        sql += "CFOPID_CONS_FINAL_COMERCIO    NUMBER(8),";
        sql += "CFOPID_CONS_FINAL_IND_FORA_UF NUMBER(8),";
        sql += "CFOPID_CONS_FINAL_INDUSTRIA   NUMBER(8),";
        sql += "CFOPID_INDUSTRIA_ESTADO       NUMBER(8),";
        sql += "CFOPID_INDUSTRIA_FORAESTADO   NUMBER(8),";
        sql += "CFOPID_SUFRAMA                NUMBER(8),";
        sql += "CFOPIDDENTRO_PADRAO           NUMBER(8), ";
        sql += "CFOPIDFORA_PADRAO             NUMBER(8), ";
        sql += "SERIE_NFE_PADRAO_PARAMVENDAS  NUMBER(8), ";
        sql += "SERIE_PADRAO_PARAMVENDAS      NUMBER(8) NOT NULL, ";
        sql += "PC_COFINS_SUFRAMA_PARAMVENDAS NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql += "PC_SUFRAMA_PARAMVENDAS NUMBER(15,2) NOT NULL DEFAULT(0), ";
        sql += "PC_PIS_SUFRAMA_PARAMVENDAS NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql += "TIPO_REGIME                   VARCHAR2(20), ";
        sql += "BO_PRECO_PROMOCAO_PARAMVENDAS VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql += "FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql += "FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID)";
        sql += ")";
        criaTabela(sql, db);

        sql = "";
        sql +=" CREATE TABLE IF NOT EXISTS USU_FILIAL_EMP (";
        sql +="USUARIOID     			NUMBER(8) NOT NULL, ";
        sql +="FILIALID      			NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID     			NUMBER(8) NOT NULL, ";
        sql +="FILIALPADRAO  			VARCHAR2(3) NOT NULL, ";
        sql +="EMPRESAPADRAO 			VARCHAR2(3) NOT NULL, ";
        // USU_FILIAL_EMP names USUARIO, which this method creates much further down; SQLite
        // accepts the forward reference at CREATE time.
        sql +="FOREIGN KEY (USUARIOID)    REFERENCES USUARIO(USUARIOID), ";
        sql +="FOREIGN KEY (FILIALID)  REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);


        // *****************************************
        //tabela de almoxarifados
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS ALMOXARIFADO ( ";
        sql +="ALMOXARIFADOID       NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_ALMOXARIFADO    VARCHAR2(50) NOT NULL )  ";
        criaTabela(sql, db);

        // *****************************************
        //tabela associativa de almoxarifado
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS ALMOXARIFADO_FILIAL ( ";
        sql +="ALMOXARIFADOID       NUMBER(8) NOT NULL, ";
        sql +="FILIALID       		 NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID      		 NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID            NUMBER(8), ";
        // Another forward reference: CADCFTV_CLIENTE is created further down. Rows inserted before
        // their parents exist are not checked while foreign keys are OFF, which insereDados sets
        // before each insert.
        sql += "FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID),";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID), ";
        sql +="FOREIGN KEY (ALMOXARIFADOID) REFERENCES ALMOXARIFADO(ALMOXARIFADOID) ) ";
        criaTabela(sql, db);


        // *****************************************
        //tabela de subgrupo de produtos
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS SUBGRUPOPRODUTO ( ";
        sql +="SUBGRUPOPRODUTOID      NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_SUBGRUPOPRODUTO   VARCHAR2(50) NULL, ";
        sql +="GRUPOPRODUTOID         NUMBER(8) NULL, ";
        sql +="DESCRICAO_MOBILE       VARCHAR2(50) NULL, ";
        sql +="BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) NOT NULL ) ";
        criaTabela(sql, db);

        // *****************************************
        //tabela de marcas
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS MARCA ( ";
        sql +="MARCAID              NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_MARCA           VARCHAR2(50) NOT NULL, ";
        sql +="FILIALID             NUMBER(8), ";
        sql +="EMPRESAID            NUMBER(8), ";
        sql += "FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql += "FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);


        // *****************************************
        //tabela de tipo de produto
        //******************************************

        sql =" CREATE TABLE IF NOT EXISTS TIPOPRODUTO ( ";
        sql +="TIPOPRODUTOID        NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_TIPOPRODUTO     VARCHAR2(50) NULL, ";
        sql +="FILIALID             NUMBER(8), ";
        sql +="EMPRESAID            NUMBER(8), ";
        sql += "FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql += "FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // *****************************************
        //tabela de produtos
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS PRODUTO ( ";
        // PRODUTO follows SUBGRUPOPRODUTO, MARCA and TIPOPRODUTO, the three tables its foreign
        // keys name.
        sql +="PRODUTOID             	NUMBER(15) NOT NULL PRIMARY KEY, ";
        sql +="NOME_PRODUTO          	VARCHAR2(100) NOT NULL, ";
        sql +="SUBGRUPOPRODUTOID     	NUMBER(8), ";
        sql +="DS_PRODUTO            	VARCHAR2(100) NOT NULL, ";
        sql +="REFERENCIA_PRODUTO    	VARCHAR2(30) NOT NULL, ";
        sql +="UNIDADECOMPRA         	VARCHAR2(3) NOT NULL, ";
        sql +="UNIDADEVENDA          	VARCHAR2(3) NOT NULL, ";
        sql +="VL_PRECOVENDA_PRODUTO 	NUMBER(23,5) NOT NULL, ";
        sql +="MARCAID               	NUMBER(8) NOT NULL, ";
        sql +="TIPOPRODUTOID         	NUMBER(8) NOT NULL, ";
        sql +="ESTOQUE 			   		NUMBER(15,4)  NOT NULL, ";
        sql +="ESTOQUE_COMERCIO           NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="BO_COMISSAO_PRODUTO   	VARCHAR2(3) NOT NULL, ";
        sql +="BO_UTILIZA_PAUTA_SUBST_TRIB VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="COD_PRODEMPRESA_PRODUTO	VARCHAR2(30), ";
        sql +="QT_MULTIPLO_PRODUTO_QTDCOMPRA NUMBER(15,4) NOT NULL, ";
        sql +="REFERENCIA_TECNICA_PRODUTO CLOB, ";
        sql +="SITUACAOTRIBUTARIAID       VARCHAR2(3), ";
        sql +="CLASFISCALID               NUMBER(8), ";
        sql +="BO_SUBSTTRIB_PRODUTO       VARCHAR2(3), ";
        sql +="TP_PRODUTO                 VARCHAR2(10),";
        sql +="TIPO_CSOSN                 VARCHAR2(30), ";
        sql +="BO_RED1_PRODUTO            VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql +="BO_RED2_PRODUTO            VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql +="BO_COMB_LUBRIFIC_PRODUTO   VARCHAR2(3) NOT NULL DEFAULT 'NAO', ";
        sql +="FOREIGN KEY (SUBGRUPOPRODUTOID) REFERENCES SUBGRUPOPRODUTO(SUBGRUPOPRODUTOID), ";
        sql +="FOREIGN KEY (MARCAID) REFERENCES MARCA(MARCAID) , ";
        sql +="FOREIGN KEY (TIPOPRODUTOID) REFERENCES TIPOPRODUTO(TIPOPRODUTOID) )";
        criaTabela(sql, db);


        // *****************************************
        //tabela associativa de almoxarifados e produtos
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS ALMOXARIFADO_PRODUTO ( ";
        // ALMOXARIFADO_PRODUTO comes after both ALMOXARIFADO and PRODUTO, the tables it
        // references.
        sql +="ALMOXARIFADOID                NUMBER(8) 	 NOT NULL, ";
        sql +="PRODUTOID                     NUMBER(15)  	 NOT NULL, ";
        sql +="REF_ALMOXARIFADO_PRODUTO      VARCHAR2(256) NOT NULL, ";
        sql +="SALDOATU_ALMOXARIFADO_PRODUTO NUMBER(15,4)  NOT NULL, ";
        sql +="LOCAL_ALMOXARIFADO_PRODUTO    VARCHAR2(30), ";
        sql +="LOCALIZACAOPRODUTOID          NUMBER(8), ";
        sql +="FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID),";
        sql +="FOREIGN KEY (ALMOXARIFADOID) REFERENCES ALMOXARIFADO(ALMOXARIFADOID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de Vendedor
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS VENDEDOR ( ";
        // Declares the same columns, defaults and foreign keys as the table recriaTabelaVendedor
        // builds, including PC_COMISSAOFIXA2_VENDEDOR.
        sql +="VENDEDORID           NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_VENDEDOR        VARCHAR2(50) NULL, ";
        sql +="FILIALID             NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID            NUMBER(8) NOT NULL,";
        sql +="PC_COMISSAOFIXA2_VENDEDOR NUMBER(15,2) NOT NULL, ";
        sql +="SALDO_VENDEDOR       NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VEND_PRONTA_ENTREGA VARCHAR2(3) DEFAULT 'NAO', ";
        sql +="VEND_BLOQUEIA_CONTA_ATRASADA VARCHAR2(3) DEFAULT 'NAO', ";
        sql +="VEND_QT_DIAS_ATRASO NUMBER(8) DEFAULT 0, ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);




        // *****************************************
        //Tabela de Cadastro Cliente
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS CADCFTV_CLIENTE ( ";
        // CADCFTV_CLIENTE references TABELAPRECO, FORMAPAGTO and FORMACOBRANCA, all created below
        // it, and VENDEDOR, FILIAL and EMPRESA, created above.
        sql +="CADCFTVID            	NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_CADCFTV         	VARCHAR2(50) NULL, ";
        sql +="CONTATO_CADCFTV            VARCHAR2(50) NULL, ";
        sql +="APELIDO_CADCFTV      	VARCHAR2(50) NULL, ";
        sql +="CNPJCPF_CADCFTV      	VARCHAR2(14) NULL, ";
        sql +="IERG_CADCFTV         	VARCHAR2(20) NULL, ";
        sql +="FILIALID             	NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID            	NUMBER(8) NOT NULL, ";
        sql +="PC_DESCTOTAL_CLIENTE 	NUMBER(15,2) NOT NULL DEFAULT 0, ";
        sql +="FORMAPAGTOID         	NUMBER(8), ";
        sql +="VENDEDORID           	NUMBER(8), ";
        sql +="CIDADEID_CADCFTV     	NUMBER(8), ";
        sql +="ENDERECO_CADCFTV     	VARCHAR2(50), ";
        sql +="CIDADE_CADCFTV       	VARCHAR2(100), ";
        sql +="UF_CADCFTV           	VARCHAR2(2), ";
        sql +="FORMACOBRANCAID	  		NUMBER(8), ";
        sql +="TABELAPRECOID	  		NUMBER(8), ";
        sql +="EMAIL_EMAILCADCFTV   	VARCHAR2(50), ";
        sql +="EMAIL_NFECADCFTV        	 VARCHAR2(50), ";
        sql +="EMAIL_FINANCEIROCADCFTV   VARCHAR2(50), ";
        sql +="TP_TRIBUTACAO_CLIENTE	VARCHAR2(40) NOT NULL, ";
        sql +="VALOR_TOTAL_VENDIDO		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="DATA_ULTIMA_VENDA			DATETEXT, ";
        sql +="VALOR_ULTIMA_VENDA			NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="DATA_MAIOR_VENDA			DATETEXT, ";
        sql +="VALOR_MAIOR_VENDA			NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_LIMITECREDITO			NUMBER(15,2) NOT NULL DEFAULT 0, ";
        sql +="TOTAL_PEDIDOS_ABERTO		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VALOR_EM_ABERTO_CTAS		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="QTDE_EM_ABERTO_CTAS		NUMBER(8)	 NOT NULL DEFAULT 0, ";
        sql +="VALOR_EM_ATRASO_CTAS 		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="QTDE_EM_ATRASO_CTAS		NUMBER(8)	 NOT NULL DEFAULT 0, ";
        sql +="CATEGORIA_CLIENTE			VARCHAR2(20) NOT NULL, ";
        sql +="LIMITE_DISPONIVEL			NUMBER(15,2) NOT NULL DEFAULT 0, ";
        sql +="POTENCIAL_CLIENTE			NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="DT_ULT_ATUALIZ_DADO_HIST 	DATETEXT, ";
        sql +="QTDE_DIAS_PERIODICIDADE    NUMBER(8) DEFAULT 0, ";
        sql +="CNAEID    					NUMBER(8), ";
        sql +="DESCRICAO_PERIODICIDADE    VARCHAR2(50), ";
        // ROTA_CLIENTE has TEXT affinity and a text default '0', so the column holds the string,
        // and a number written to it is stored as text too.
        sql +="ROTA_CLIENTE               VARCHAR2(20) NOT NULL DEFAULT('0'), ";
        sql +="BO_ATENDIDO				VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="CEP_ENDCADCFTV 			VARCHAR2(9), ";
        sql +="NRO_ENDCADCFTV 			VARCHAR2(10), ";
        sql +="BAIRRO_ENDCADCFTV 			VARCHAR2(30), ";
        sql +="CIDADEID_COBRANCA 			NUMBER(8), ";
        sql +="END_ENDCADCFTV_COBRANCA 	VARCHAR2(62), ";
        sql +="NOME_CIDADE_COBRANCA 		VARCHAR2(100), ";
        sql +="UF_CIDADE_COBRANCA 		VARCHAR2(2), ";
        sql +="CEP_ENDCADCFTV_COBRANCA 	VARCHAR2(9), ";
        sql +="NRO_ENDCADCFTV_COBRANCA 	VARCHAR2(10), ";
        sql +="BAIRRO_ENDCADCFTV_COBRANCA VARCHAR2(30), ";
        // The four coordinate columns share the default -999 and are NOT NULL, so a client
        // inserted without coordinates gets that value rather than NULL.
        sql +="LATITUDE_LOCALIZACAO       NUMBER(10,7) NOT NULL DEFAULT(-999), ";
        sql +="LONGITUDE_LOCALIZACAO      NUMBER(10,7) NOT NULL DEFAULT(-999), ";
        sql +="LATITUDE_COBRANCA          NUMBER(10,7) NOT NULL DEFAULT(-999), ";
        sql +="LONGITUDE_COBRANCA         NUMBER(10,7) NOT NULL DEFAULT(-999), ";
        sql +="CADCFTVGRUPO               NUMBER(8), ";
        sql +="BO_ICM_SOBRE_IPI_VENDA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_ISENTO_COFINS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_ISENTO_PIS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_CALC_DESC_SUFRAMA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="NR_SUFRAMA_CLIENTE VARCHAR2(15), ";
        sql +="REGIME_TRIBUTARIO_CADCFTV  VARCHAR2(40), ";
        sql +="PENDENCIA_MAIS_ANTIGA      DATETEXT, ";
        sql +="FOREIGN KEY (TABELAPRECOID) 	REFERENCES TABELAPRECO(TABELAPRECOID),";
        sql +="FOREIGN KEY (VENDEDORID) 		REFERENCES VENDEDOR(VENDEDORID),";
        sql +="FOREIGN KEY (FORMAPAGTOID) 	REFERENCES FORMAPAGTO(FORMAPAGTOID),";
        sql +="FOREIGN KEY (FORMACOBRANCAID) 	REFERENCES FORMACOBRANCA(FORMACOBRANCAID),";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de CFOP
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS CFOP ( ";
        // CFOP declares no foreign keys of its own; PEDIDOVENDA_ITEM and PEDIDOVENDA_ITEMSERV hold
        // CFOPID values without FOREIGN KEY clauses to it, so its place in this order does not
        // matter.
        sql +="CFOPID                    NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_CFOP                 VARCHAR2(50) NULL, ";
        sql +="NRO_CFOP                  VARCHAR2(4) NULL, ";
        sql +="FILIALID                  NUMBER(8) NULL, ";
        sql +="BO_CALCICMS_CFOP          VARCHAR2(3) NULL, ";
        sql +="BO_CALCIPI_CFOP           VARCHAR2(3) NULL, ";
        sql +="BO_CALCESTOQUE_CFOP       VARCHAR2(3) NULL, ";
        sql +="TIPOOPERACAO_CFOP         VARCHAR2(20) NULL, ";
        sql +="BO_CALC_SUBST_TRIB_CFOP   VARCHAR2(3) NOT NULL DEFAULT('SIM'), ";
        sql +="BO_CALC_ICM_SOB_IPI_ENT_FUT VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_APLICA_NOS_ITENS_CFOP VARCHAR2(3) NOT NULL DEFAULT('NAO'),";
        sql +="SITUACAOTRIBUTARIAIPIID   VARCHAR2(2) NULL )";
        criaTabela(sql, db);


        // *****************************************
        //Tabela Forma de Cobrança
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS FORMACOBRANCA ( ";
        sql +="FORMACOBRANCAID      NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_FORMACOBRANCA   VARCHAR2(50) NOT NULL )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela Forma de Pagamento
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS FORMAPAGTO ( ";
        sql +="FORMAPAGTOID         	NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_FORMAPAGTO      	VARCHAR2(30) NOT NULL, ";
        sql +="PC_JUROSMES_FORMAPAGTO NUMBER(15,2) NOT NULL, ";
        sql +="PC_DESC_FORMAPAGTO 	NUMBER(15,2) NOT NULL, ";
        sql +="FILIALID             	NUMBER(8) NULL, ";
        sql +="EMPRESAID            	NUMBER(8) NULL, ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // ***********************************
        //Tabela de Grupo de Produtos
        //***********************************

        sql =" CREATE TABLE IF NOT EXISTS GRUPOPRODUTO ( ";
        sql +="GRUPOPRODUTOID       NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_GRUPOPRODUTO    VARCHAR2(50) NULL, ";
        sql +="DESCRICAO_MOBILE       VARCHAR2(50) NULL, ";
        sql +="BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) NOT NULL ) ";
        criaTabela(sql, db);

        // ***********************************
        //Tabela Tipo Pedido
        //***********************************

        sql =" CREATE TABLE IF NOT EXISTS TIPO_PEDIDO ( ";
        // PARAMVENDAS and PEDIDOVENDA hold TIPOPEDIDOID values without FOREIGN KEY clauses to this
        // table.
        sql +="TIPOPEDIDOID              NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="DESC_TIPO_PEDIDO          VARCHAR2(30) NOT NULL, ";
        sql +="FILIALID                  NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID                 NUMBER(8) NOT NULL,";
        sql +="ABREVIATURA_TIPO_PEDIDO   VARCHAR2(10),";
        sql +="STATUS_TIPO_PEDIDO        VARCHAR2(20) NOT NULL,";
        sql +="BO_DISPONIBILIZAR_WEB     VARCHAR2(3) NOT NULL, ";
        sql += "BO_DESC_PERC_ICM VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="ALMOXARIFADO_MOBILE       NUMBER(8) NULL, ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ";
        criaTabela(sql, db);


        // *****************************************
        //Tabela Associativa de Cliente com o Tipo Pedido
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS CADCFTV_TIPO_PEDIDO ( ";
        sql +="CADCFTVID                NUMBER(8) NOT NULL, ";
        sql +="TIPOPEDIDOID             NUMBER(8) NOT NULL ) ";
        criaTabela(sql, db);


        //*****************************************
        //Tabela de Pedido de Venda
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS PEDIDOVENDA ( ";
        // AUTOINCREMENT records the largest id used in the sqlite_sequence table, so ids keep
        // growing even after deletaRegistroTodos empties PEDIDOVENDA.
        sql +="PEDIDOVENDAID        			INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="VENDEDORID           			NUMBER(8) NOT NULL, ";
        sql +="FORMAPAGTOID        			NUMBER(8) NOT NULL, ";
        sql +="VL_TOTALPROD_PEDIDOVENDA 		NUMBER(15,4) NOT NULL, ";
        sql +="DT_PEDIDOVENDA                 DATETEXT NOT NULL, ";
        sql +="FORMACOBRANCAID      			NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID            			NUMBER(8) NOT NULL, ";
        sql +="TABELAPRECOID        			NUMBER(8) NOT NULL, ";
        sql +="OBS_PED1_PEDIDOVENDA			VARCHAR2(3000),";
        sql +="OBS_PED2_PEDIDOVENDA           VARCHAR2(3000),    ";
        sql +="BO_STATUS_ENVIADO_PEDIDOVENDA 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="PEDIDOVENDAID_SEVEN			NUMBER(8), ";
        sql +="PC_DESC1_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC2_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC3_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC4_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC5_PEDIDOVENDA           NUMBER(17,4) NOT NULL, ";
        sql +="PC_DESC6_PEDIDOVENDA           NUMBER(18,5) NOT NULL, ";
        sql +="PC_DESCONTOPROD_PEDIDOVENDA    NUMBER(18,5) NOT NULL, ";
        sql +="VL_DESCONTOPROD_PEDIDOVENDA    NUMBER(18,5) NOT NULL, ";
        sql +="PC_DESC_TOTAL_PROD             NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_EXTRA_PEDIDOVENDA      NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_COMISSAO               NUMBER(15,4) NOT NULL, ";
        sql +="VL_BASECOM_PEDIDOVENDA         NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_PADRAO                 NUMBER(15,4) NOT NULL, ";
        sql +="FILIALID								NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID								NUMBER(8) NOT NULL, ";
        sql +="LATITUDE_DIGITACAO             NUMBER(10,7) NOT NULL DEFAULT 0, ";
        sql +="LONGITUDE_DIGITACAO            NUMBER(10,7) NOT NULL DEFAULT 0, ";
        sql +="DATA_HORA_DIGITACAO            DATETEXT, ";
        sql +="LATITUDE_ENVIO                 NUMBER(10,7) NOT NULL DEFAULT 0, ";
        sql +="LONGITUDE_ENVIO                NUMBER(10,7) NOT NULL DEFAULT 0, ";
        sql +="DATA_HORA_ENVIO                DATETEXT, ";
        sql +="TIPOPEDIDOID                   NUMBER(8), ";
        sql +="VL_TOTAL_PEDIDOVENDA           NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_IPI_PEDIDOVENDA             NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_BASEIPI_PEDIDOVENDA         NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_BASESUBST_PEDIDOVENDA       NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_ICMSSUBST_PEDIDOVENDA       NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_DESCSUFRAMA_PEDIDOVENDA     NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_ICMS_PEDIDOVENDA       		NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_BASEICMS_PEDIDOVENDA     	NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="BO_CARREGADO_DO_SEVEN          VARCHAR2(3) NOT NULL DEFAULT('NAO'),";
        sql +="BO_ASSINADO                    VARCHAR2(3) NOT NULL DEFAULT('NAO'),";
        sql +="NOME_ASSINATURA                VARCHAR2(100) NULL,";
        sql +="USUARIOID           			NUMBER(8) NULL,";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID), ";
        sql +="FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID), ";
        sql +="FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID), ";
        sql +="FOREIGN KEY (FORMACOBRANCAID) REFERENCES FORMACOBRANCA(FORMACOBRANCAID), ";
        sql +="FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID), ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);


        //*****************************************
        //Tabela de Itens do Pedido
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEM ( ";
        // Items get their own AUTOINCREMENT id; PEDIDOVENDAID ties each item to its order row.
        sql +="PEDIDOVENDAITEMID    			INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="PEDIDOVENDAID        			NUMBER(8) NOT NULL, ";
        sql +="PRODUTOID            			NUMBER(15) NOT NULL, ";
        sql +="QT_PEDIDOVENDA_ITEM  			NUMBER(15,4) NOT NULL, ";
        sql +="VL_UNIT_PEDIDOVENDA_ITEM 		NUMBER(15,4) NOT NULL, ";
        sql +="VL_TOTAL_PEDIDOVENDA_ITEM 		NUMBER(15,4) NOT NULL, ";
        sql +="VL_PRECOTAB_PEDIDOVENDA_ITEM 	NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_PEDIDOVENDA_ITEM		NUMBER(15,4) NOT NULL, ";
        sql +="DT_DIGITACAO_PEDIDOVENDA_ITEM  DATETEXT NOT NULL, ";
        sql +="DS_PRODUTO_PEDIDOVENDA_ITEM    VARCHAR2(100), ";
        sql +="VENDEDORID           			NUMBER(8) NOT NULL, ";
        sql +="USUARIOID                      NUMBER(8) NOT NULL, ";
        sql +="BO_PROMOCAO_PEDIDOVENDA_ITEM 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="PC_VAR_COM_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_COMISSAO_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_DESC_COM_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_DESC_TABELA_PRECO           NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="OBS_PRODUTO_PEDIDOVENDA_ITEM	VARCHAR2(3000), ";
        sql +="CFOPID                         NUMBER(8), ";
        sql +="SITUACAOTRIBUTARIAIPIID        VARCHAR2(2),";
        sql +="BC_IPI_PEDIDOVENDA_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_IPI_PEDIDOVENDA_ITEM        NUMBER(15,2) NOT NULL DEFAULT(0), ";
        sql +="VL_IPI_PEDIDOVENDA             NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_MVA_SUB_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_REDUCAO_BASE_ICMS_SUBSTTRIB    NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_EX_SUB_PEDIDOVENDA_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_BC_ICMSSUB_PEDIDOVENDA         NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_ICMSSUB_PEDIDOVENDA_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_ICMS_PEDIDOVENDA_ITEM       	NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_BASEICMS_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="VL_SUFRAMA_COFINS_PED_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_SUFRAMA_PEDIDOVENDA_ITEM         NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="VL_SUFRAMA_PIS_PED_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_SUFRAMA_COFINS_PED_ITEM        NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_SUFRAMA_PEDIDOVENDA_ITEM         NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="PC_SUFRAMA_PIS_PED_ITEM       NUMBER(15,4) NOT NULL DEFAULT(0), ";
        sql +="SITUACAOTRIBUTARIAID              VARCHAR2(3) NULL, ";
        sql +="PC_REDICMS_PEDIDOVENDA_ITEM    NUMBER(15,2) NOT NULL DEFAULT(0), ";
        sql +="BO_SUBST_PEDIDOVENDA_ITEM      VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        // deletaRegistroTodos runs with foreign keys OFF, so this cascade does not fire there and
        // it deletes PEDIDOVENDA_ITEM on its own.
        sql +="FOREIGN KEY (PEDIDOVENDAID) REFERENCES PEDIDOVENDA(PEDIDOVENDAID) ON DELETE CASCADE, ";
        sql +="FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID), ";
        sql +="FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID) )";
        criaTabela(sql, db);
        // *****************************************
        //Tabela de Tabelas de Preço
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO ( ";
        // TABELAPRECO is created only here, after CADCFTV_CLIENTE and PEDIDOVENDA, which already
        // reference it.
        sql +="TABELAPRECOID        			NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOME_TABELAPRECO     			VARCHAR2(50) NOT NULL, ";
        sql +="DT_TABELAPRECO       			DATETEXT, ";
        sql +="FORMAPAGTOID         			NUMBER(8), ";
        sql +="FORMACOBRANCAID                NUMBER(8), ";
        sql +="FILIALID             			NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID            			NUMBER(8) NOT NULL, ";
        sql +="PC_DESC1_TABELAPRECO 			NUMBER(15,2) NOT NULL, ";
        sql +="PC_DESC2_TABELAPRECO 			NUMBER(15,2) NOT NULL, ";
        sql +="BO_DESC3_TABELAPRECO 			VARCHAR2(3) NOT NULL, ";
        sql +="BO_DESC4_TABELAPRECO           VARCHAR2(3) NOT NULL, ";
        sql +="BO_DESC5_TABELAPRECO           VARCHAR2(3) NOT NULL, ";
        sql +="BO_DESC6_TABELAPRECO           VARCHAR2(3) NOT NULL, ";
        sql +="BO_DESC_EXTRA_TABELAPRECO      VARCHAR2(3) NOT NULL, ";
        sql +="PC_MAX_DESC_ABERTO_TABELAPRECO NUMBER(15,4) NOT NULL, ";
        sql +="PC_MAX_DESCSERV_ABERTO         NUMBER(15,4) NOT NULL, ";
        sql +="BO_DIGITA_VALORUNI_TABPRECO    VARCHAR2(3) NOT NULL, ";
        sql +="PC_DESC_MAX_ITEM_TABPRECO      NUMBER(15,4) NOT NULL, ";
        sql +="BO_BLOQ_D9_TABELAPRECO         VARCHAR2(3) NOT NULL, ";
        sql +="BO_IMP_DESC_ITEM_TABELAPRECO   VARCHAR2(3) NOT NULL, ";
        sql +="BO_ATRIBUI_DESC_PROD_COMISSAO  VARCHAR2(3) NOT NULL, ";
        sql +="BO_UTILIZA_MULTCOMPRA_TABPRECO VARCHAR2(3) NOT NULL, ";
        sql +="TP_DESC_COMISSAO_TABELAPRECO 	VARCHAR2(10) NOT NULL, ";
        sql +="MULT_DESC_COM_TABELAPRECO 		NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_PEDIDO_TABELAPRECO 	NUMBER(15,4) NOT NULL, ";
        sql +="VL_VARIACAO_TESTE_PRECO_MIN    NUMBER(23,5) NOT NULL, ";
        sql +="VL_MINIMO_PEDIDO_TABELAPRECO 	NUMBER(15,4) NOT NULL, ";
        sql +="BO_DES_REGRAS_DESC_PRECO_MULT 	VARCHAR2(3)	NOT NULL DEFAULT('NAO'),  ";
        sql +="BO_TEM_PRAZOPAGTO_VINCULADO    VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_PC_DESC_MAX_SOMA_ITEM_TB    VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID), ";
        sql +="FOREIGN KEY (FORMACOBRANCAID) REFERENCES FORMACOBRANCA(FORMACOBRANCAID), ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de  Descontos Extras da Tabela de Preços
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_DESCEXTRA ( ";
        sql +="TABELAPRECODESCEXTRAID NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="PC_EXTRA               NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC1               NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC2               NUMBER(15,4)  NOT NULL, ";
        sql +="TABELAPRECOID          NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);


        // ******************************************
        //Tabela descontos por unidade da federação de destino
        // ******************************************
        sql  ="CREATE TABLE IF NOT EXISTS DESCONTOUF_ICMS  ( ";
        sql +="DESCONTOUF_ICMSID    NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="UF_DESCONTOUF_ICMS   VARCHAR2(2) NOT NULL , ";
        sql +="PC_DESCONTOUF_ICMS   NUMBER(15,2) NOT NULL DEFAULT 0, ";
        sql +="FILIALID                      NUMBER(8), ";
        sql +="EMPRESAID                     NUMBER(8), ";
        sql +="TIPO_DESCONTOUF_ICMS          VARCHAR2(1), ";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de descontos por produto da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_DESCONTOPROD ( ";
        sql +="TABELAPRECODESCPRODID NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="VL_FATURAMENTO        NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESCONTO           NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID         NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);


        // *****************************************
        //Tabela de descontos de comissão da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_COMISSAO ( ";
        sql +="TABELAPRECOCOMISSAOID NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="PC_DESC_VENDEDOR      NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_EMPRESA       NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID         NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de descontos de comissão 2 da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_COMISSAO2 ( ";
        sql +="TABELAPRECOCOMISSAOID2 NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="PC_DESC_VENDEDOR2      NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESC_EMPRESA2       NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID          NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de frete da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_FRETE ( ";
        sql +="TABELAPRECOFRETEID NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="VL_FATURAMENTO     NUMBER(15,4) NOT NULL, ";
        sql +="VL_FRETE           NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID      NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);


        // *****************************************
        //Tabela de Desconto de Comissão da tabela de preços
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_DESC_COMISSAO ( ";
        sql +="TABELAPRECODESCCOMISSAOID      NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="PC_DESCONTO_TABPRECODC         NUMBER(15,4) NOT NULL, ";
        sql +="TABELAPRECOID                  NUMBER(8), ";
        sql +="PC_VARIACAOCOMISSAO_TABPRECODC NUMBER(15,4) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela associativa de tabelapreco e produto
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECOPRODUTO ( ";
        // TABELAPRECOPRODUTO's two indexes are created at the end of this method, once the table
        // exists.
        sql +="PRODUTOID            			NUMBER(15) NOT NULL, ";
        sql +="TABELAPRECOID        			NUMBER(8) NOT NULL, ";
        sql +="VL_UNIT_TABELAPRECOPRODUTO		NUMBER(15,4) NOT NULL, ";
        sql +="VL_PROMOCAO_TABELAPRECOPRODUTO NUMBER(15,4) NOT NULL, ";
        sql +="BO_PROMOCAO_TABELAPRECOPRODUTO VARCHAR2(3) NOT NULL, ";
        sql +="VL_PRECOMINIMO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL, ";
        sql +="PC_DESCONTO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL DEFAULT 0, ";
        sql +="FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID), ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) ";
        sql +=")";
        criaTabela(sql, db);

        // *****************************************
        //tabela de usuario
        //******************************************
        sql =" CREATE TABLE IF NOT EXISTS USUARIO ( ";
        // USUARIO is created after USU_FILIAL_EMP and before USUARIO_VENDEDOR, both of which
        // reference it.
        sql +="USUARIOID 							NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOMEUSUARIO						VARCHAR2(100), ";
        sql +="SENHA_USUARIO 					VARCHAR2(100), ";
        sql +="BO_MEMORIZA_LOGIN_SENHA 		VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="BO_PERMITE_VENDA_PROD_MOBILE 	VARCHAR2(3) NOT NULL DEFAULT('SIM'), ";
        sql +="BO_PERMITE_VENDA_SERV_MOBILE 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql +="HASH_LICENCA_MOBILE 			VARCHAR2(44) )";
        criaTabela(sql, db);

        //*****************************************
        //Tabela de Projeto de Implantação
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS PROJETO_IMP ( ";
        sql +="PROJETOIMPID           NUMBER(15,4) NOT NULL PRIMARY KEY, ";
        sql +="DS_PROJETOIMP          VARCHAR2(50) NOT NULL, ";
        sql +="QT_HORAS_CONTRATADAS   NUMBER(15,4), ";
        sql +="DT_INICIO              DATE NOT NULL, ";
        sql +="DT_PREVISAO_FIM        DATE NOT NULL, ";
        sql +="DT_CONCLUSAO           DATE, ";
        sql +="DT_FATURAMENTO         DATE, ";
        sql +="STATUS_PROJETOIMP      VARCHAR2(50) NOT NULL, ";
        sql +="OBS_PROJETOIMP         VARCHAR2(3000), ";
        sql +="TIPOPROJETOID          NUMBER(8) NOT NULL, ";
        sql +="FILIALID               NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID              NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID              NUMBER(8) NOT NULL, ";
        sql +="BO_ESPECIFICO_DESTE_CLIENTE      VARCHAR2(3) NOT NULL, ";
        sql +="USUARIOID              NUMBER(8), ";
        sql +="BO_GEROU_CASE          VARCHAR2(3) NOT NULL)";
        criaTabela(sql, db);

        //**************************************************
        //Tabela de Atividade de Projeto de Implantação
        //**************************************************
        sql =" CREATE TABLE IF NOT EXISTS ATIVIDADE_PROJETO ( ";
        sql +="ATIVIDADEPROJETOID NUMBER(8) NOT NULL, ";
        sql +="DS_PROJETOATIVIDADE VARCHAR2(50) NOT NULL, ";
        sql +="STATUS_PROJETOATIVIDADE VARCHAR2(30) NOT NULL, ";
        sql +="FILIALID NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID NUMBER(8) NOT NULL)";
        criaTabela(sql, db);

        // *****************************************
        //tabela associativa de usuario e vendedor
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS USUARIO_VENDEDOR (  ";
        sql +="VENDEDORID 				NUMBER(8) NOT NULL,  ";
        sql +="USUARIOID 				NUMBER(8) NOT NULL,  ";
        sql +="EMPRESAID       		NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (VENDEDORID)    REFERENCES VENDEDOR(VENDEDORID), ";
        sql +="FOREIGN KEY (USUARIOID)     REFERENCES USUARIO(USUARIOID),";
        sql +="FOREIGN KEY (EMPRESAID)     REFERENCES EMPRESA(EMPRESAID) ) ";
        criaTabela(sql, db);

        // *****************************************
        // Tabela Associativa Tabela De Preço com Cliente
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_VENDEDOR ( ";
        sql +="TABELAPRECOID	NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID		NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), ";
        sql +="FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) ) ";
        criaTabela(sql, db);

        // *****************************************
        // Tabela Associativa Tabela De Preço com Prazo de Pagamento
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_PRAZOPAGTO ( ";
        sql +="TABELAPRECOID	NUMBER(8) NOT NULL, ";
        sql +="FORMAPAGTOID		NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), ";
        sql +="FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID) ) ";
        criaTabela(sql, db);

        // ******************************************
        //Tabela controle de Atualização de Dados
        //******************************************

        sql =" CREATE TABLE IF NOT EXISTS ULTIMA_ATUALIZACAO ( ";
        sql +="ULTIMAATUALIZACAOID 								INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="DATAHORA			                 DATETEXT NOT NULL, ";
        sql +="LOGMOBILEID 						NUMBER(15) NOT NULL DEFAULT(0),";
        sql +="BO_NECESSITA_CARREGAR_DADOS         VARCHAR2(3) NOT NULL DEFAULT('SIM') ) ";
        criaTabela(sql, db);


        // *****************************************
        //tabela dados historicos
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS DADO_HISTORICO ( ";
        // DADO_HISTORICO gets two indexes at the end of this method; recriaTabelaDadoHistorico
        // creates both again after dropping the table.
        sql +="DADOHISTORICOID     				INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="QTDE_ATUAL_EM_PEDIDOS 		 	NUMBER(15,4) NOT NULL, ";
        sql +="DATA_ULTIMA_VENDA 				DATETEXT NOT NULL, ";
        sql +="VALOR_ULTIMA_VENDA 			    NUMBER(15,4) NOT NULL, ";
        sql +="QT_MULTIPLO_PRODUTO_QTDCOMPRA  NUMBER(15,4) NOT NULL, ";
        sql +="MES1_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES1_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES2_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES2_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES3_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES3_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES4_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES4_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES5_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES5_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="MES6_MAIOR_VALOR 				NUMBER(15,4) NOT NULL, ";
        sql +="MES6_QUANTIDADE 				NUMBER(15,4) NOT NULL, ";
        sql +="QTDE_MEDIA_VENDA					NUMBER(15,4) NOT NULL, ";
        sql +="VALOR_MEDIA_VENDA 				NUMBER(15,4) NOT NULL, ";
        sql +="CADCFTVID 							NUMBER(8) NOT NULL, ";
        sql +="PRODUTOID 							NUMBER(15) NOT NULL, ";
        sql +="FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID), ";
        sql +="FOREIGN KEY  (PRODUTOID) REFERENCES PRODUTO(PRODUTOID)) ";
        criaTabela(sql, db);

        // ************************************
        //tabela titulos em atraso
        //************************************
        sql =" CREATE TABLE IF NOT EXISTS TITULO_EM_ATRASO ( ";
        // TITULO_EM_ATRASO is indexed on its id and on CADCFTVID at the end of this method.
        sql +="TITULO_EM_ATRASO_ID  				INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="CADCFTVID 			 				NUMBER(8) NOT NULL, ";
        sql +="DOCUMENTO 			 				VARCHAR2(2) NOT NULL, ";
        sql +="NRO_DOCUMENTO 				 		VARCHAR2(20) NULL, ";
        sql +="PARCELA 				 				VARCHAR2(7) NULL, ";
        sql +="DT_VENCTO  			 				DATETEXT NOT NULL, ";
        sql +="VL_TITULO  			 				NUMBER(15,2) NOT NULL, ";
        sql +="VL_RECEBER 							NUMBER(15,2) NOT NULL,";
        sql +="DT_TITULO 			 				DATETEXT NOT NULL, ";
        sql +="FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
        criaTabela(sql, db);

        // *********************************************
        // Tabela para salvar informações de pré-cadastro de clientes
        // *********************************************
        sql = " CREATE TABLE IF NOT EXISTS PEDIDOVENDA_PRE_CAD_CLIENTE ( ";
        sql += "PEDIDOVENDAPRECADCLIENTEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "PEDIDOVENDAID 					NUMBER(8) NOT NULL, ";
        sql += "RAZAO_SOCIAL 					VARCHAR2(50), ";
        sql += "NOME_FANTASIA 					VARCHAR2(50), ";
        sql += "CNPJ 							VARCHAR2(18), ";
        sql += "INSCRICAO_ESTADUAL 			VARCHAR2(20), ";
        sql += "ENDERECO_COMPLETO 				VARCHAR2(200), ";
        sql += "TELEFONES 						VARCHAR2(100), ";
        sql += "EMAIL_PRINCIPAL 				VARCHAR2(50), ";
        sql += "EMAIL_NFE 						VARCHAR2(50), ";
        sql += "DADOS_ADICIONAIS 				VARCHAR2(2000), ";
        sql += "FOREIGN KEY (PEDIDOVENDAID) REFERENCES PEDIDOVENDA(PEDIDOVENDAID) )";
        criaTabela(sql, db);

        // *********************************************
        // Tabela para salvar informações de Gestão de Vendas
        // *********************************************
        sql = " CREATE TABLE IF NOT EXISTS GESTAO_DE_VENDAS( ";
        sql += "GESTAODEVENDASID 					INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "CADCFTVID 						NUMBER(8) NOT NULL, ";
        sql += "NRO_DE_CLIENTES_NA_BASE 			NUMBER(8) NOT NULL, ";
        sql += "NRO_CLIENTES_COM_FATURAMENTO 		NUMBER(8) NOT NULL, ";
        sql += "PC_CLIENTES_COM_FATURAMENTO 		NUMBER(15,4) NOT NULL, ";
        sql += "VALOR_POTENCIAL_VENDEDOR 			NUMBER(15,4) NOT NULL, ";
        sql += "VALOR_REALIZADO 					NUMBER(15,4) NOT NULL, ";
        sql += "VALOR_FATURADO 					NUMBER(15,4) NOT NULL, ";
        sql += "PC_REALIZADO 						NUMBER(15,4) NOT NULL, ";
        sql += "PC_FATURADO 						NUMBER(15,4) NOT NULL, ";
        sql += "META_DE_VENDAS_DO_MES 			NUMBER(15,4) NOT NULL, ";
        sql += "DATA_DOS_DADOS 					DATETEXT NOT NULL, ";
        sql += "FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
        criaTabela(sql, db);

        // *********************************************
        // Tabela da agenda de visitas a clientes
        // *********************************************
        sql = " CREATE TABLE IF NOT EXISTS AGENDA_DE_VISITA ( ";
        sql += "AGENDADEVISITAID 			INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "CADCFTVID           		NUMBER(8) NOT NULL, ";
        sql += "STATUS             		VARCHAR2(30) NOT NULL, ";
        sql += "HISTORICO   				VARCHAR2(3000), ";
        sql += "OBSERVACAO   				VARCHAR2(3000), ";
        sql += "ENVIADO     				VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql += "DATA_HORA_VISITA   		DATETEXT NOT NULL, ";
        sql += "TEM_HISTORICO VARCHAR2(3) 	NOT NULL DEFAULT ('NAO'), ";
        sql += "BO_MARCAR_HORARIO VARCHAR2(3) NOT NULL DEFAULT('NAO'), ";
        sql += "FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
        criaTabela(sql, db);

        // *****************************************
        //tabela configuração de aplicativo
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS CONFIGURACAO ( ";
        sql +="CONFIGURACAOID     		INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="ENDERECO_INTERNO 		 	VARCHAR2(50), ";
        sql +="ENDERECO_EXTERNO 		 	VARCHAR2(50), ";
        sql +="ORIGEM_ENDERECO 			VARCHAR2(10) NOT NULL DEFAULT 'EXTERNO' )";
        criaTabela(sql, db);

        // *****************************************
        //tabela dos parametros de configuração de aplicativo
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS PARAMETRO ( ";
        sql +="PARAMETROID	                    INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="BO_UTILIZA_TAG VARCHAR2(3) 		NOT NULL DEFAULT('NAO'), ";
        sql +="BO_BUSCA_CODIGO VARCHAR2(3)			NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_NOME_PRODUTO VARCHAR2(3)  NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_REFERENCIA VARCHAR2(3)    NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_COD_PROD_EMP VARCHAR2(3)  NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_ANTES_PALAVRA VARCHAR2(3) NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_DEPOIS_PALAVRA VARCHAR2(3) NOT NULL DEFAULT('SIM'),";
        sql +="BO_BUSCA_PESQUISA_AMPLIADA VARCHAR2(3) NOT NULL DEFAULT('NAO'),";
        sql +="ORDENAR_ITEM_PEDIDO_POR VARCHAR2(20) NOT NULL DEFAULT('ADIÇÃO'),";
        sql +="MODELO_IMPRESSAO_PEDIDO VARCHAR2(20) NOT NULL DEFAULT('MODELO 02 (58mm)'))";
        criaTabela(sql, db);
        // *****************************************
        //tabela tag
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TAG ( ";
        sql +="TAGID 		INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql +="NOME 		VARCHAR2(20) NOT NULL, ";
        sql +="FILTRO 	VARCHAR2(20) NOT NULL,";
        sql +="ORDEM 		NUMBER(8) NOT NULL )";
        criaTabela(sql, db);

        // *****************************************
        //tabela associativa de tabela de preço e filial
        //*****************************************
        sql =" CREATE TABLE IF NOT EXISTS TABELAPRECO_FILIAL ( ";
        sql +="TABELAPRECOID	NUMBER(8) NOT NULL, ";
        sql +="FILIALID		NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID		NUMBER(8) NOT NULL, ";
        sql +="FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID),";
        sql +="FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), ";
        sql +="FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";
        criaTabela(sql, db);

        // *******************************************************
        //tabela dos numeros de telefone para cliente/fornecedor
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS FONECADCFTV ( ";
        sql +="FONECADCFTVID    			NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID        			NUMBER(8) NOT NULL, ";
        sql +="TIPO_FONECADCFTV          	VARCHAR2(20), ";
        sql +="DESC_FONECADCFTV          	VARCHAR2(20), ";
        sql +="FONE_FONECADCFTV          	VARCHAR2(20), ";
        sql +="FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )";
        criaTabela(sql, db);


        // *******************************************************
        //tabela dos feriados do calendário
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS FERIADO_CALENDARIO ( ";
        sql +="FERIADOCALENDARIOID 	NUMBER(8) NOT NULL, ";
        sql +="DATA_FERIADO  			DATETEXT NOT NULL, ";
        sql +="CALENDARIOID			NUMBER(8) NOT NULL )";
        criaTabela(sql, db);

        // *******************************************************
        //tabela clasificação fiscal
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS CLASFISCAL ( ";
        sql +="CLASFISCALID             NUMBER(8) NOT NULL, ";
        sql +="REGRAICMSID              NUMBER(8) NOT NULL,  ";
        sql +="SITUACAOTRIBUTARIAIPIID  VARCHAR2(2) )  ";
        criaTabela(sql, db);


        // *******************************************************
        //tabela clasificação fiscal ipi
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS CLASFISCALIPI ( ";
        sql +="CLASFISCALID           NUMBER(8) NOT NULL, ";
        sql +="FILIALID               NUMBER(8) NOT NULL,  ";
        sql +="PC_IPI_CLASSFISCALIPI  NUMBER(15,2) NOT NULL) ";
        criaTabela(sql, db);


        // *******************************************************
        //tabela situação tributária
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA ( ";
        sql +="SITUACAOTRIBUTARIAID  VARCHAR2(3) NOT NULL,  ";
        sql +="BO_CALC_ICMS_SITTRIB  VARCHAR2(3) NOT NULL )  ";
        criaTabela(sql, db);

        // *******************************************************
        //tabela situação tributária ipi
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA_IPI ( ";
        sql +="SITUACAOTRIBUTARIAIPIID  VARCHAR2(2) NOT NULL,  ";
        sql +="BO_CREDITA_IPI           VARCHAR2(3) NOT NULL) ";
        criaTabela(sql, db);


        // *******************************************************
        //tabela UFICMS
        // *******************************************************
        sql  ="CREATE TABLE IF NOT EXISTS UFICMS ( ";
        // UFICMS has FILIALID and EMPRESAID columns but no FOREIGN KEY clauses, so neither is
        // checked against FILIAL or EMPRESA.
        sql +="UFICMSID                       NUMBER(8)    NOT NULL, ";
        sql +="UF_UFICMS                      VARCHAR2(2)  NOT NULL, ";
        sql +="PC_REDDIF2_UFICMS              NUMBER(18,4) NOT NULL, ";
        sql +="PC_REDDIF_UFICMS               NUMBER(18,4) NOT NULL, ";
        sql +="PC_REDDIFCONS_UFICMS           NUMBER(18,4) NOT NULL, ";
        sql +="PC_INDICESUBST_UFICMS          NUMBER(18,4) NOT NULL, ";
        sql +="PC_ICMS_UFICMS                 NUMBER(15,2) NOT NULL, ";
        sql +="PC_ALIQSUBST_UFICMS            NUMBER(18,4) NOT NULL, ";
        sql +="COD_UFFAV_UFICMS               VARCHAR2(2), ";
        sql +="COD_RECEITA_UFICMS             NUMBER(8), ";
        sql +="INSCICMUFCEDENTE_UFICMS 		  VARCHAR2(20), ";
        sql +="FILIALID                       NUMBER(8), ";
        sql +="EMPRESAID                      NUMBER(8), ";
        sql +="PC_IVA_COMPRA                  NUMBER(15,4) NOT NULL, ";
        sql +="PC_ICMS_DIF_PRECO_PTEO_PREAL   NUMBER(15,4) NOT NULL, ";
        sql +="PC_REDUCAO_BASE_ICMS           NUMBER(15,4) NOT NULL, ";
        sql +="SITUACAOTRIBUTARIAID           VARCHAR2(3), ";
        sql +="SITUACAOTRIBUTARIAID_SUFRAMA   VARCHAR2(3), ";
        sql +="BO_ACEITA_CRED_ICMS            VARCHAR2(3) NOT NULL, ";
        sql +="PC_ICMS_CONS_FINAL_UFICMS      NUMBER(15,2) NOT NULL, ";
        sql +="REGRAICMSID                    NUMBER(8) NOT NULL, ";
        sql +="COD_CSOSN                      NUMBER(8), ";
        sql +="PC_REDUCAO_BASE_ICMS_CONSFINAL NUMBER(15,4) NOT NULL, ";
        sql +="SITUACAOTRIBUTARIAID_CONSFINAL VARCHAR2(3), ";
        sql +="PC_INDICESUBST_UFICMS_SIMPLES  NUMBER(15,4) NOT NULL, ";
        sql +="PC_REDUCAO_BASE_ICMS_SUBSTTRIB NUMBER(15,4) NOT NULL, ";
        sql +="PC_RED_BASE_SUBSTTRIB_SIMPLES  NUMBER(15,4) NOT NULL, ";
        sql +="PC_ICMS_PROPRIO_DEDUCAO_ST NUMBER(15,4) NOT NULL DEFAULT(0) ,";
        sql +="SITUACAOTRIBUTARIAID_CONTRIBIN VARCHAR2(3), ";
        sql +="PC_DIFICMS_ST_CONSF            NUMBER(15,4) NOT NULL) ";
        criaTabela(sql, db);


        // ************************************************************************************
        //tabela situação tributaria por filial e cfop
        // ************************************************************************************
        sql  ="CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA_CFOP ( ";
        sql +="SITUACAOTRIBUTARIAID  	 	VARCHAR2(3) NOT NULL, ";
        sql +="FILIALID  					NUMBER(8) NOT NULL, ";
        sql +="EMPRESAID 					NUMBER(8) NOT NULL, ";
        sql +="CFOPID_FORA_UF 			 	NUMBER(8) NOT NULL, ";
        sql +="CFOPID_NA_UF 				 	NUMBER(8) NOT NULL, ";
        sql +="CFOPID_INDUSTRIA_NA_UF 	 	NUMBER(8) NOT NULL, ";
        sql +="CFOPID_COMBUSTIVEL_FORA_UF	NUMBER(8) DEFAULT NULL, ";
        sql +="CFOPID_COMBUSTIVEL_NA_UF	NUMBER(8) DEFAULT NULL, ";
        sql +="CFOPID_INDUSTRIA_FORA_UF    NUMBER(8) NOT NULL) ";
        criaTabela(sql, db);

        // ************************************************************************************
        //tabela histórico de cadastro de cliente
        // ************************************************************************************
        sql  ="CREATE TABLE IF NOT EXISTS HIST_CADCFTV ( ";
        sql +="HISTCADCFTVID               NUMBER(8) NOT NULL, ";
        sql +="CADCFTVID                   NUMBER(8) NOT NULL, ";
        sql +="DESC_CADCFTV                VARCHAR2(3000) NOT NULL, ";
        sql +="DT_HIST_CADCFTV             DATETEXT NOT NULL, ";
        sql +="NOME_USUARIO                VARCHAR2(100) NOT NULL) ";
        criaTabela(sql, db);

        // ************************************************************************************
        //tabela histórico do serasa
        // ************************************************************************************
        sql  ="CREATE TABLE IF NOT EXISTS CADCFTV_SERASA ( ";
        sql +="CADCFTVSERASAID             NUMBER(8) NOT NULL, ";
        sql +="DATA_CADCFTVSERASA          DATETEXT NOT NULL, ";
        sql +="HISTORICO_CADCFTVSERASA     VARCHAR2(3000) NOT NULL, ";
        sql +="CADCFTVID                   NUMBER(8) NOT NULL, ";
        sql +="NOME_USUARIO                VARCHAR2(100) NOT NULL) ";
        criaTabela(sql, db);


        // *****************************************
        //Tabela de usuários do messenger
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS USUARIO_MESSENGER ( ";
        sql +="USUARIOID 	NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql +="NOMEUSUARIO	VARCHAR2(100) NOT NULL )";
        criaTabela(sql, db);

        // *****************************************
        //Tabela de mensagens do messenger
        //*****************************************

        sql =" CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE ( ";
        // MENSAGEMID is supplied, not generated, and is NUMBER(15) like the MENSAGEMID of
        // MENSAGEM_MOBILE_DESTINATARIO, which holds no FOREIGN KEY to this table.
        sql +="MENSAGEMID                   NUMBER(15) NOT NULL PRIMARY KEY, ";
        sql +="USUARIOID                    NUMBER(8) NOT NULL, ";
        sql +="MENSAGEM                     VARCHAR2(3000) NOT NULL, ";
        sql +="DATA_HORA_ENVIO              DATE NOT NULL) ";
        criaTabela(sql, db);

        // ***********************************************************
        //Tabela associativa de Mensagens com Usuários destinatários.
        // ************************************************************

        sql =" CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE_DESTINATARIO ( ";
        sql +="USUARIOID                    NUMBER(8) NOT NULL, ";
        sql +="DATA_HORA_LEITURA            DATE, ";
        sql +="MENSAGEMID                   NUMBER(15) NOT NULL ) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de Lembretes
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS LEMBRETES(";
        sql += "LEMBRETEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "VENDEDORID NUMBER(8) NOT NULL, ";
        sql += "PRODUTOID NUMBER(8) NOT NULL, ";
        sql += "CLIENTEID NUMBER(8) NOT NULL, ";
        sql += "DATA_LEMBRETE DATETEXT) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de Cidade
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS CIDADE(";
        sql += "CIDADEID INTEGER NOT NULL PRIMARY KEY, ";
        sql += "NOME_CIDADE VARCHAR2(100) NOT NULL, ";
        sql += "UF_CIDADE VARCHAR2(2) NOT NULL, ";
        sql += "REGIAO_CIDADE VARCHAR2(10) NOT NULL, ";
        sql += "PAISID INTEGER NOT NULL, ";
        sql += "LATITUDE NUMBER(10,7) NOT NULL, ";
        sql += "LONGITUDE NUMBER(10,7) NOT NULL) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de Cadastro de Cliente
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS CADASTRO_CLIENTE(";
        sql += "CLIENTEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "RAZAO_SOCIAL          VARCHAR2(500) NOT NULL, ";
        sql += "NOME_FANTASIA         VARCHAR2(500) NOT NULL, ";
        sql += "CNPJ_CPF              VARCHAR2(14) NOT NULL, ";
        sql += "IE_RG                 VARCHAR2(20) NULL, ";
        sql += "CONTATO               VARCHAR2(500) NOT NULL, ";
        sql += "TELEFONE_COMERCIAL    VARCHAR2(100), ";
        sql += "TELEFONE_CELULAR      VARCHAR2(100), ";
        sql += "EMAIL_PRINCIPAL       VARCHAR2(50), ";
        sql += "ENDERECO              VARCHAR2(50), ";
        sql += "NUMERO                VARCHAR2(50), ";
        sql += "BAIRRO                VARCHAR2(50), ";
        sql += "COMPLEMENTO           VARCHAR2(50), ";
        sql += "CEP           	       VARCHAR2(50), ";
        sql += "CIDADEID              INTEGER NOT NULL, ";
        sql += "STATUS_ENVIO  	       VARCHAR2(50) NOT NULL DEFAULT('Não enviado')) ";
        criaTabela(sql, db);

        //**********************************************************
        //Tabela de CNAEs
        //**********************************************************
        sql = "CREATE TABLE IF NOT EXISTS CNAE( ";
        sql += "CNAEID                  NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql += "CNAE_DESCRICAO          VARCHAR2(8) NOT NULL, ";
        sql += "CNAE_CODIGO             VARCHAR2(200) NOT NULL, ";
        sql += "CNAE_ALIQUOTA           NUMBER(15,4) NOT NULL DEFAULT(0) )";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de impostos estaduais
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS IMPOSTO_ESTADUAL( ";
        sql += "IMPOSTOESTADUALID        INTEGER NOT NULL PRIMARY KEY, ";
        sql += "PARAMVENDASID            NUMBER(8)  NOT NULL, ";
        sql += "TIPO_REGIME          	 VARCHAR2(20) NOT NULL DEFAULT('NORMAL')) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela de Série da Nota Fiscal
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS SERIENOTAFISCAL( ";
        sql += "SERIENOTAFISCALID       INTEGER NOT NULL PRIMARY KEY, ";
        sql += "FILIALID                INTEGER NOT NULL, ";
        sql += "DS_SERIENOTAFISCAL      VARCHAR2(30) NOT NULL, ";
        sql += "NM_SERIENOTAFISCAL      VARCHAR2(50) NOT NULL, ";
        sql += "SITUACAOTRIBUTARIAID_PADRAO VARCHAR2(3) ) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela local com os dados da view V_VALORICMSST_TABELAPRECO
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS V_VALORICMSST_TABELAPRECO( ";
        sql += "VL_UNIT_TABELAPRECOPRODUTO       NUMBER(23,5) NOT NULL, ";
        sql += "PRODUTOID                        NUMBER(15) NOT NULL, ";
        sql += "TABELAPRECOID                    NUMBER(8) NOT NULL, ";
        sql += "REGRAICMSID                      NUMBER(8) NOT NULL, ";
        sql += "FILIALID                         NUMBER(8), ";
        sql += "VALOR                            NUMBER, ";
        sql += "VALOR_SEMIPI                     NUMBER, ";
        sql += "UF_UFICMS                        VARCHAR2(2) NOT NULL) ";
        criaTabela(sql, db);

        // **********************************************************
        //Tabela associativa de tipo de produto com tabela de preço
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD( ";
        sql += "TIPOPRODUTOID         		NUMBER(8) NOT NULL, ";
        sql += "TABELAPRECOID              NUMBER(8) NOT NULL, ";
        sql += "TABELAPRECOTPPRODID        NUMBER(8) NOT NULL PRIMARY KEY) ";
        criaTabela(sql, db);


        // **********************************************************
        //Tabela de descontos de comissão por tipo de produto da tabela de preço
        // **********************************************************
        sql = "CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD_DESC_COM1 ( ";
        sql += "TABELAPRECOTPPRODDESCCOM1ID   NUMBER(8) NOT NULL PRIMARY KEY, ";
        sql += "TABELAPRECOTPPRODID           NUMBER(8) NOT NULL, ";
        sql += "PC_DESCONTO_ITEM              NUMBER(15,4) NOT NULL, ";
        sql += "PC_REDUCAO_COMISSAO1          NUMBER(15,4) NOT NULL) ";
        criaTabela(sql, db);

        // *******************************************************
        //Tabela de Itens de Pedidos de Venda de Serviço
        // *******************************************************
        sql = "CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEMSERV ( ";
        // Every NOT NULL numeric column here carries DEFAULT 0, so an insert through insereDados
        // that leaves a Double field null gets 0 rather than failing.
        sql += "PEDIDOVENDAITEMSERVID 			VARCHAR2(18) NOT NULL PRIMARY KEY, ";
        sql += "PEDIDOVENDAID 					NUMBER(8,0) NOT NULL, ";
        sql += "PRODUTOID 						NUMBER(15,2) NOT NULL , ";
        sql += "QT_PEDIDOVENDA_ITEMSERV 		NUMBER(15,2) DEFAULT 0 NOT NULL , ";
        sql += "VL_UNITTAB_PEDIDOVENDA_ITEMSER NUMBER(23,5) DEFAULT 0 NOT NULL , ";
        sql += "VL_UNIT_PEDIDOVENDA_ITEMSERV 	NUMBER(23,5) DEFAULT 0 NOT NULL , ";
        sql += "VL_UNIT_PEDIDOVENDA_ITEMSERVORIGINAL 	NUMBER(23,5) DEFAULT 0 NOT NULL , ";
        sql += "VL_TOTAL_PEDIDOVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_CUSTO_PEDIDOVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "DS_SERV_PEDIDOVENDA_ITEMSERV 	VARCHAR2(3000), ";
        sql += "PC_ENC_PEDIDOVENDA_ITEMSERV 	NUMBER(15,2) DEFAULT 0 NOT NULL , ";
        sql += "DS_SERV2_PEDIDOVENDA_ITEMSERV 	VARCHAR2(100), ";
        sql += "VENDEDORID 						NUMBER(8,0), ";
        sql += "PC_COM_PEDIDOVENDA_ITEMSERV 	NUMBER(15,2) DEFAULT 0 NOT NULL , ";
        sql += "TEMPOTOTAL_SERVICO_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_CUSTOORIG_PEDIDOVENDA_SERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "QT_INI_PEDIDOVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "ORIGEM_PEDIDOVENDA_ITEMSERV 	NUMBER(8,0), ";
        sql += "STATUS_PEDIDOVENDA_ITEMSERV 	VARCHAR2(20), ";
        sql += "CFOPID 						NUMBER(8,0) NOT NULL , ";
        sql += "TEMPOESTIMADO_SERVICO_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "DT_HR_INICIAL_PEDVENDAITSERV 	DATETEXT, ";
        sql += "DT_HR_FINAL_PEDVENDAITSERV 	DATETEXT, ";
        sql += "ORDEM_PEDIDOVENDA_ITEMSERV 	NUMBER(8,0) DEFAULT 0, ";
        sql += "BO_PAINEL_PEDIDOVENDA_ITEMSERV VARCHAR2(3) DEFAULT 'SIM', ";
        sql += "DT_DIGIT_PEDIDOVENDA_ITEMSERV 	DATETEXT NOT NULL , ";
        sql += "QT_USUARIOS_PEDIDOVENDAITSERV 	NUMBER(15,4) DEFAULT 0, ";
        sql += "PONTOS_PEDIDOVENDAITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "DT_ENTREGA_PEDIDOVENDA_ITSERV 	DATETEXT, ";
        sql += "PLANPROJETOID 					NUMBER(8,0), ";
        sql += "ORIGEM_DIG_PEDIDOVENDAITEMSERV VARCHAR2(20) DEFAULT 'NORMAL' NOT NULL , ";
        sql += "BO_PROMOCAO_PEDIDOVENDA_ITSERV VARCHAR2(3) DEFAULT 'NAO' NOT NULL , ";
        sql += "SPRINTID 						NUMBER(8,0), ";
        sql += "UNIDADEENTREGAID 				NUMBER(8,0), ";
        sql += "PROJETOIMPID 					NUMBER(8,0), ";
        sql += "PROJIMPATIVID 					NUMBER(8,0), ";
        sql += "PC_PIS_PEDVENDA_ITEMSERV 		NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_PIS_PEDVENDA_ITEMSERV 		NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_BCALC_PIS_PEDVENDA_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "PC_COFINS_PEDVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_COFINS_PEDVENDA_ITEMSERV 	NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_BC_COFINS_PEDVENDA_ITEMSERV NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "BO_CFOP_AUTO_PVITEMSERV 		VARCHAR2(3) DEFAULT 'SIM' NOT NULL , ";
        sql += "VL_DEDUCAO_BASE_PV_ITEMSERV 	NUMBER(15,2) DEFAULT 0 NOT NULL , ";
        sql += "PC_ISS_ITEMSERV 				NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "USUARIOID_SERVICO 				NUMBER(8,0), ";
        sql += "VL_CUSTOMED_PEDIDOVENDA_ITSERV NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "EQUIPEID 						NUMBER(15,0), ";
        sql += "VL_FRETE_PEDITEMSERV 			NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_DESC_FINAN_PEDITEMSERV 		NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_DESP_ACESS_PEDITEMSERV 		NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "VL_SEGURO_PEDITEMSERV 			NUMBER(15,4) DEFAULT 0 NOT NULL , ";
        sql += "PROJETOID 						NUMBER(8,0), ";
        sql += "BO_NECESSITA_ENTREGA_ITEMSERV 	VARCHAR2(3) DEFAULT 'NAO' NOT NULL , ";
        sql += "USUARIOID_RESPENTREGA 			NUMBER(8,0), ";
        sql += "OBS_ENTREGA_ITEMSERV 			VARCHAR2(3000), ";
        sql += "BO_PRONTO_ENTREGA_ITEMSERV 	VARCHAR2(3) DEFAULT 'NAO' NOT NULL , ";
        sql += "BO_ENTREGUE_ITEMSERV 			VARCHAR2(3) DEFAULT 'NAO' NOT NULL , ";
        sql += "DT_ENTREGA_ITEMSERV 			DATETEXT, ";
        sql += "OBS_POS_ENTREGA_ITEMSERV 		VARCHAR2(3000), ";
        sql += "DESCRICAO_ADICONAL       		VARCHAR2(3000)) ";
        criaTabela(sql, db);

        // *******************************************************
        //Table de NOVIDADES
        // *******************************************************
        sql = "CREATE TABLE IF NOT EXISTS NOVIDADES ( ";
        sql += "NOVIDADEID                     INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "VERSAO                         VARCHAR2(10) NOT NULL, ";
        sql += "TITULO                         VARCHAR2(100) NOT NULL, ";
        sql += "DESCRICAO                      VARCHAR2(3000) NOT NULL, ";
        sql += "BO_LIDO                        VARCHAR2(3) DEFAULT 'NAO' NOT NULL )";
        criaTabela(sql, db);


        //*********************************************************
        // viewvirtual de colaboradores
        //********************************************************
        sql = "CREATE TABLE IF NOT EXISTS COLABORADOR ( ";
        sql += "CADCFTVID                      INTEGER NOT NULL, ";
        sql += "NOME_CADCFTV                   VARCHAR2(3000) NOT NULL, ";
        sql += "APELIDO_CADCFTV                VARCHAR2(3000) NOT NULL)";
        criaTabela(sql, db);

        //*********************************************************
        // Lançamentos para controle do caixinha
        //********************************************************
        sql = "CREATE TABLE IF NOT EXISTS LANCAMENTO ( ";
        sql += "LANCAMENTOID                   INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, ";
        sql += "DT_LANCAMENTO                  DATETEXT NOT NULL, ";
        sql += "DESCRICAO                      VARCHAR2(300) NOT NULL, ";
        sql += "TP_LANCAMENTO                  VARCHAR2(100) NOT NULL, ";
        sql += "VL_LANCAMENTO                  NUMBER(15,4) NOT NULL)";
        criaTabela(sql, db);


        // *************************
        // CRIAR INDICES DAS TABELAS
        // *************************
        String comando = "CREATE INDEX DADO_HIST_CADCFTVID_IX ON DADO_HISTORICO (CADCFTVID)";
        // Indexes are created last because CREATE INDEX fails on a table that does not exist.
        // Without IF NOT EXISTS, a second run of this method fails at each index; criaIndice logs
        // the error and the run carries on, leaving the existing index in place.
        criaIndice(comando,db);
        comando = "CREATE INDEX DADO_HIST_PRODUTOID_IX ON DADO_HISTORICO (PRODUTOID)";
        criaIndice(comando,db);
        comando = "CREATE INDEX TABPRECOPROD_TABPRECOID_IX ON TABELAPRECOPRODUTO (TABELAPRECOID)";
        criaIndice(comando,db);
        comando = "CREATE INDEX TABPRECOPROD_PRODID_IX ON TABELAPRECOPRODUTO (PRODUTOID)";
        criaIndice(comando,db);
        comando = "CREATE INDEX TITULO_EM_ATRASO_TITULO_EM_ATRASO_ID_IX  ON TITULO_EM_ATRASO (TITULO_EM_ATRASO_ID)";
        criaIndice(comando,db);
        comando = "CREATE INDEX TITULO_EM_ATRASO_CADCFTVID_IX  ON TITULO_EM_ATRASO (CADCFTVID)";
        criaIndice(comando,db);
    }

	
	
	/**
	 * Runs one DDL statement. On success it logs the full SQL through AccLog.info; on failure it
	 * logs through Log.e and AccLog.error and returns normally, so the caller cannot tell the
	 * table is missing. The recriaTabela methods notice only when their next INSERT names the
	 * table, which then throws and rolls their transaction back.
	 */
	public static void criaTabela(String sql, SQLiteDatabase db) {
		try {
			try {
				// execSQL takes a single statement and returns nothing, so success is known only
				// by the absence of an exception.
				db.execSQL(sql);			
				AccLog.info(TAG, "Criar Tabela com sucesso", "Criou Tabela: " + sql);
			} catch (Exception e) {
				// Log.e records only the statement text; the exception itself goes to AccLog on
				// the next line.
				Log.e("Criar Tabela", "Nao Criou tabela: " + sql);
				AccLog.error(TAG, "criaTabela", e);
			}
		} finally {
		}
	}

	public static void dropaTabela(String tabela, SQLiteDatabase db){
		try {
			db.execSQL("PRAGMA foreign_keys=OFF;");
			
			// IF EXISTS makes dropping a missing table a no-op rather than an error.
			db.execSQL("DROP TABLE IF EXISTS " + tabela);
			
			Log.i("Drop table", "Tabela: " + tabela + " dropada com sucesso");
		} catch (Exception e) {
			Log.e("Drop table", "Erro ao dropar tabela: " + tabela);
			AccLog.error(TAG, "dropaTabela", e);
		}
	}
	
	/**
	 * Runs one CREATE INDEX and logs the result. Failures are swallowed, which is what lets
	 * criarPersistencia run again when its indexes already exist.
	 */
	public static void criaIndice(String comando, SQLiteDatabase db){
		try {
			try {
				db.execSQL(comando);
				Log.i("indice criado", comando);
			} catch (Exception e) {
				// Failures go only to the Android log, not to AccLog, so an index that already
				// exists leaves no AccLog entry.
				Log.e("criaIndice", "Erro ao criar indice " + comando);
			}
		} finally {
		}
	}

	/**
	 * Deletes rows of tabela whose column campo equals id, with foreign keys enforced for that
	 * delete. The delete runs inside its own transaction, so the row and any cascaded child rows
	 * commit or roll back together. Any exception is logged, not rethrown, so the caller cannot
	 * tell a failed delete from one that matched no rows.
	 */
	public static void deletaRegistro(Context context,String tabela, String campo, int id){
		
	   
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		
    	try{
			// SQLite ignores this pragma inside a transaction, so it is set before one begins.
			db.execSQL("PRAGMA foreign_keys=ON;");
			db.beginTransaction();
			// Worked call: tabela PEDIDOVENDA, campo PEDIDOVENDAID, id 7 runs DELETE FROM
			// PEDIDOVENDA WHERE PEDIDOVENDAID=? with '7'. The order row goes and PEDIDOVENDA_ITEM
			// rows with PEDIDOVENDAID 7 go by cascade; a PEDIDOVENDA_PRE_CAD_CLIENTE row pointing
			// at order 7 instead makes the statement fail, and nothing is removed.
			db.delete(tabela, campo+"=?", new String[]{String.valueOf(id)});
			
			// Reached only when delete returned normally; an exception skips it, so endTransaction
			// rolls back.
			db.setTransactionSuccessful();
			
		    
    	} catch (Exception e) {
    		AccLog.error(TAG, "deletaRegistro", e);
		} finally {
			// endTransaction commits when the transaction was marked successful and rolls back
			// otherwise.
			db.endTransaction();
			db.execSQL("PRAGMA foreign_keys=OFF;");
		}
	   
	    
	}
	
    /**
     * Empties a fixed list of tables with foreign keys OFF, so the order of deletes cannot trip a
     * constraint or fire a cascade. It opens no transaction, so unless the caller holds one each
     * delete commits by itself, and an exception, such as a listed table that does not exist, ends
     * the pass with later tables untouched. CONFIGURACAO, NOVIDADES, LEMBRETES, CIDADE,
     * CADASTRO_CLIENTE, COLABORADOR, MENSAGEM_MOBILE, MENSAGEM_MOBILE_DESTINATARIO,
     * PEDIDOVENDA_ITEMSERV and V_VALORICMSST_TABELAPRECO are not in the list and keep their rows.
     */
    public static void deletaRegistroTodos(Context context, SQLiteDatabase db){		
		db.execSQL("PRAGMA foreign_keys=OFF;");
		// "1" como where apaga todas as linhas da tabela
    	db.delete("PARAMGLOBAL","1",null);
    	db.delete("EMPRESA","1",null);
    	db.delete("FILIAL","1",null);
    	db.delete("PARAMVENDAS","1",null);
    	db.delete("USU_FILIAL_EMP","1",null);
    	db.delete("ALMOXARIFADO","1",null);
    	db.delete("ALMOXARIFADO_FILIAL","1",null);
    	db.delete("SUBGRUPOPRODUTO","1",null);
    	db.delete("MARCA","1",null);
    	db.delete("TIPOPRODUTO","1",null);
    	db.delete("PRODUTO","1",null);
    	db.delete("ALMOXARIFADO_PRODUTO","1",null);
    	db.delete("VENDEDOR","1",null);
    	db.delete("CADCFTV_CLIENTE","1",null);
    	db.delete("CFOP","1",null);
    	db.delete("FORMACOBRANCA","1",null);
    	db.delete("FORMAPAGTO","1",null);
    	db.delete("GRUPOPRODUTO","1",null);
    	// PEDIDOVENDA goes before PEDIDOVENDA_ITEM; with foreign keys OFF the cascade does not
    	// fire, so the item table is emptied by its own delete below.
    	db.delete("PEDIDOVENDA","1",null);    	
    	db.delete("PEDIDOVENDA_ITEM","1",null);    	
    	db.delete("TABELAPRECO","1",null);    	
    	db.delete("TABELAPRECO_DESCEXTRA","1",null);        
        db.delete("DESCONTOUF_ICMS","1",null);
        db.delete("TABELAPRECO_DESCONTOPROD","1",null);
        db.delete("TABELAPRECO_COMISSAO","1",null);    	
    	db.delete("TABELAPRECO_COMISSAO2","1",null);
    	db.delete("TABELAPRECO_FRETE","1",null);
    	db.delete("TABELAPRECO_DESC_COMISSAO","1",null);
    	db.delete("TABELAPRECOPRODUTO","1",null);    	    	    	
    	db.delete("USUARIO","1",null);
    	db.delete("PROJETO_IMP","1",null);    	    	
    	db.delete("ATIVIDADE_PROJETO","1",null);    	
    	db.delete("USUARIO_VENDEDOR","1",null);
    	db.delete("TABELAPRECO_VENDEDOR","1",null);
    	db.delete("TABELAPRECO_PRAZOPAGTO","1",null);
    	// Rows go but the AUTOINCREMENT counter kept in sqlite_sequence does not, so new
    	// ULTIMAATUALIZACAOID values continue past the old ones.
    	db.delete("ULTIMA_ATUALIZACAO","1",null);
    	db.delete("DADO_HISTORICO","1",null);
    	db.delete("TITULO_EM_ATRASO","1",null);
    	db.delete("PEDIDOVENDA_PRE_CAD_CLIENTE","1",null);    	
    	db.delete("GESTAO_DE_VENDAS","1",null);
    	db.delete("AGENDA_DE_VISITA","1",null);
    	db.delete("PARAMETRO","1",null);
    	db.delete("TAG","1",null);
    	
    	db.delete("TABELAPRECO_FILIAL","1",null);
    	
    	db.delete("FONECADCFTV","1",null);
    	db.delete("FERIADO_CALENDARIO","1",null);
    	db.delete("TIPO_PEDIDO","1",null);
    	db.delete("CADCFTV_TIPO_PEDIDO","1",null);
    	db.delete("CLASFISCAL","1",null);
    	db.delete("CLASFISCALIPI","1",null);
    	db.delete("SITUACAOTRIBUTARIA","1",null);
    	db.delete("SITUACAOTRIBUTARIA_IPI","1",null);
    	db.delete("UFICMS","1",null);
    	db.delete("SITUACAOTRIBUTARIA_CFOP","1",null);
    	db.delete("HIST_CADCFTV","1",null);
    	db.delete("CADCFTV_SERASA","1",null);
    	db.delete("USUARIO_MESSENGER","1",null);
    	db.delete("CNAE","1",null);
    	db.delete("IMPOSTO_ESTADUAL","1",null);
    	db.delete("SERIENOTAFISCAL","1",null);
    	db.delete("PROJETO_IMP","1",null);
    	db.delete("ATIVIDADE_PROJETO","1",null);
    	db.delete("LANCAMENTO","1",null);
    	db.delete("TABELAPRECO_TPPROD","1",null);
    	db.delete("TABELAPRECO_TPPROD_DESC_COM1","1",null);
	}
    
    /**
     * Inserts each object of the list as one row of the table named by its class's NomeTabela
     * annotation, so a list may mix mapped classes. It opens no transaction: rows inserted before
     * a failure stay unless the caller's transaction rolls them back. Any failure, whether
     * reflection, an unsupported field type or db.insert returning -1, is logged and rethrown as
     * InsereDadosException, and the objects after it are not inserted.
     */
    public static <T> void insereDados(Context context, List<T> objetos, SQLiteDatabase db) throws InsereDadosException {	   
        try {                                     
            // One ContentValues is reused for every object and cleared at the top of each pass, so
            // columns from one object cannot leak into the next row.
            ContentValues values = new ContentValues();
            for(int pObjeto = 0; pObjeto < objetos.size(); pObjeto++){
                values.clear();
                // getDeclaredFields lists only fields declared in the object's own class, not
                // inherited ones, so a NomeColuna field on a superclass is not written.
                Field[] atributos = objetos.get(pObjeto).getClass().getDeclaredFields();		

                for(int nAtributo = 0; nAtributo < atributos.length; nAtributo++) {
                    // Fields without NomeColuna are skipped, which keeps non-column fields out of
                    // the row.
                    if(atributos[nAtributo].getAnnotation(NomeColuna.class) != null){
                        String tipoDeDado = atributos[nAtributo].getType().getSimpleName();

                        // setAccessible lets private fields be read; unlike buscaDados, access is
                        // not reset afterwards.
                        atributos[nAtributo].setAccessible(true);
                        
                        Object valorAtributo = atributos[nAtributo].get(objetos.get(pObjeto));
        	    		
        	    		// A null field puts no entry, so the column takes its DEFAULT or NULL; a
        	    		// null in a NOT NULL column without a default makes db.insert return -1.
        	    		if (valorAtributo != null) {
                               // The type is matched by simple name: String, int or Integer,
                               // Double, Date, and anything else is cast to byte[]. A double
                               // primitive, long, Long or boolean field reaches that cast and
                               // throws ClassCastException, ending the call with
                               // InsereDadosException.
                               if(tipoDeDado.equals("String")){
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (String) atributos[nAtributo].get(objetos.get(pObjeto)));
                               }else if(tipoDeDado.equals("int") || tipoDeDado.equals("Integer")){
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (Integer) atributos[nAtributo].get(objetos.get(pObjeto)));
                               }else if(tipoDeDado.equals("Double")){
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (Double) atributos[nAtributo].get(objetos.get(pObjeto)));
                               }else if(tipoDeDado.equals("Date")){
                               // Dates become day/month/year text with a 24-hour time, the pattern
                               // buscaDados parses back. Compared as text, such values order by
                               // day first, so a SQL ORDER BY or range test on them does not
                               // follow time order.
                               SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), sdf.format(atributos[nAtributo].get(objetos.get(pObjeto))));
                               }else{
                               // The final branch stores a byte[] value as a BLOB.
                               values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (byte[]) atributos[nAtributo].get(objetos.get(pObjeto)));
                               }
        	    		}
                    }
                }		
		
                db.execSQL("PRAGMA foreign_keys=OFF;");

                // Logs the table and every column value of the row at info level.
                Log.i(" INSERT: "+objetos.get(pObjeto).getClass().getAnnotation(NomeTabela.class).nomeTabela(),values.toString());
                // db.insert catches SQL errors and returns -1 instead of throwing, so this check
                // is what turns a constraint or type failure into an exception.
                if (db.insert(objetos.get(pObjeto).getClass().getAnnotation(NomeTabela.class).nomeTabela(), null, values) == -1) {	
                    throw new InsereDadosException("erro em db.insert do insereDados");
                }
            }
            
        } catch(Exception e) { 
        	AccLog.error(TAG, "insereDados", e);
        	// The InsereDadosException thrown inside the loop is also caught here, logged and
        	// replaced by a new one with the same message.
        	throw new InsereDadosException("erro em db.insert do insereDados");
        }
    }
        
	/**
	 * Writes one object as an insert-or-replace into its mapped table, on a writable connection
	 * taken from DBHelper rather than passed in. With CONFLICT_REPLACE a row whose primary key or
	 * unique column matches is deleted and the new row inserted, so columns whose fields are null
	 * come back as their DEFAULT or NULL, not as the old values.
	 */
	public static void editaDados(Context context, Object objeto) throws InsereDadosException {	   
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		ContentValues values = new ContentValues();

		// Same field rules as insereDados: only fields declared in the object's own class and
		// carrying NomeColuna, matched by simple type name.
		Field[] atributos = objeto.getClass().getDeclaredFields();		

		for(int nAtributo = 0; nAtributo < atributos.length; nAtributo++) {  
			if(atributos[nAtributo].getAnnotation(NomeColuna.class) != null){
				String tipoDeDado = atributos[nAtributo].getType().getSimpleName();
				atributos[nAtributo].setAccessible(true);
				try {
					// A null field adds no column. For a table with an INTEGER PRIMARY KEY, a null
					// id therefore lets SQLite assign a new key, and the call inserts a fresh row
					// instead of replacing one.
					if(atributos[nAtributo].get(objeto) != null){
						if(tipoDeDado.equals("String")){
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (String) atributos[nAtributo].get(objeto));
						}else if(tipoDeDado.equals("int") || tipoDeDado.equals("Integer")){
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (Integer) atributos[nAtributo].get(objeto));
						}else if(tipoDeDado.equals("Double")){
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (Double) atributos[nAtributo].get(objeto));
						}else if(tipoDeDado.equals("Date")){
							SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), sdf.format(atributos[nAtributo].get(objeto)));
						}else{ 
							// Types other than those above reach this byte[] cast; the resulting
							// ClassCastException is not caught here and leaves the method as it
							// is, since only IllegalAccessException is wrapped.
							values.put(atributos[nAtributo].getAnnotation(NomeColuna.class).nomeColuna(), (byte[]) atributos[nAtributo].get(objeto));  
						}
					}
				} catch (IllegalAccessException e) {
					// Only reflection access errors become InsereDadosException at this point.
					throw new InsereDadosException("erro em db.insert do insereDados");
				}
			}
		}

		// Foreign keys go OFF before the write, so the delete done by REPLACE neither checks nor
		// cascades into child rows, provided no transaction is open.
		db.execSQL("PRAGMA foreign_keys=OFF;");

		Log.i(" INSERT: "+objeto.getClass().getAnnotation(NomeTabela.class).nomeTabela(),values.toString());
		// Errors SQLite raises during the write, such as a NOT NULL column with no value and no
		// default, propagate from insertWithOnConflict as SQLException; the -1 check handles a
		// failure reported through the return value.
		if (db.insertWithOnConflict(objeto.getClass().getAnnotation(NomeTabela.class).nomeTabela(), null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {	
			throw new InsereDadosException("erro em db.insert do insereDados");
		}
		
	}
	
	
	/**
	 * Loads every row of the class's mapped table that matches sqlWhere and turns each into a new
	 * instance of classe, filling the fields that carry NomeColuna. A missing or blank NomeTabela
	 * raises EntidadeNaoMapeadaException before the database is touched. Rows come back in
	 * SQLite's own order, since no ORDER BY is passed.
	 */
	public static <T> List<T> buscaDados(Context context, String sqlWhere, Class<T> classe) throws EntidadeNaoMapeadaException {

	    NomeTabela nomeTabela = classe.getAnnotation(NomeTabela.class);

	    if (nomeTabela == null || nomeTabela.nomeTabela().trim().isEmpty()) { throw new EntidadeNaoMapeadaException("A classe " + classe.getName() + " não está anotada @NomeTabela"); }

	    List<T> resultado = new ArrayList<T>();

	    // A writable connection serves this read; only the cursor is closed at the end, not the
	    // connection.
	    SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

	    // Declared fields of classe only; inherited fields are never filled.
	    Field[] atributos = classe.getDeclaredFields();

	    Cursor cursor;

	    // One formatter serves every Date field of every row; it expects exactly the pattern
	    // insereDados and editaDados write.
	    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	    String s = "SELECT * FROM "+nomeTabela.nomeTabela()+" "+sqlWhere;

	    // sqlWhere is the selection text without the WHERE keyword: CADCFTVID = 12 gives SELECT *
	    // FROM the table WHERE CADCFTVID = 12. A null or empty sqlWhere returns every row. No
	    // selection arguments are passed, so any values must already be written into the text.
	    cursor = db.query(nomeTabela.nomeTabela().trim(), null, sqlWhere, null, null, null, null,null);

	    // A row that throws for any column is dropped from the result and only printed. This
	    // happens when a mapped column is missing (getColumnIndex gives -1), a Date column is
	    // not in the dd/MM/yyyy HH:mm:ss form, or the class has no public no-argument
	    // constructor. A NULL Date column is loaded as null.
	    try {
	    while (cursor.moveToNext()) {
	        try {
	            // getConstructor looks up only public constructors, so a class whose no-argument
	            // constructor is not public fails here for every row and the result is empty.
	            T instancia = classe.getConstructor().newInstance();

	            for(Field atributo:atributos){
	                NomeColuna nomeColuna = atributo.getAnnotation(NomeColuna.class);
	                // A NomeColuna with a blank name is skipped like an unannotated field, so that
	                // field keeps whatever the constructor set.
	                if(nomeColuna != null && !nomeColuna.nomeColuna().trim().isEmpty()){
	                    atributo.setAccessible(true);

	                    String tipoDado = atributo.getType().getSimpleName();
	                    
	                    
	                    // The cases cover String, double or Double, int or Integer and Date; every
	                    // other type falls to default.
	                    switch (tipoDado) {
							case "String":
								atributo.set(instancia,cursor.getString(cursor.getColumnIndex(nomeColuna.nomeColuna().trim())));
								break;
							case "Double":
							case "double":
								// Cursor.getDouble returns 0.0 for a NULL column, so a Double
								// field is never left null; a NULL amount reads as 0.0.
								atributo.set(instancia,cursor.getDouble(cursor.getColumnIndex(nomeColuna.nomeColuna().trim())));
								break;
							case "Integer":
							case "int":
								// Likewise getInt returns 0 for NULL, so an Integer id read from a
								// NULL column comes back as 0, not null.
								atributo.set(instancia,cursor.getInt(cursor.getColumnIndex(nomeColuna.nomeColuna().trim())));
								break;
							case "Date":
								String valorData = cursor.getString(cursor.getColumnIndex(nomeColuna.nomeColuna().trim()));
								atributo.set(instancia, valorData == null ? null : sdf.parse(valorData));
								break;
							default:
								// getBlob suits byte[] fields; for another type such as Long, a
								// non-NULL value fails either in getBlob or in set, and the row is
								// dropped.
								atributo.set(instancia,cursor.getBlob(cursor.getColumnIndex(nomeColuna.nomeColuna().trim())));
								break;
						}
	                    
	                    // Access is reset after each field is written.
	                    atributo.setAccessible(false);
	                }
	            }
	            // Only rows whose every mapped field loaded reach the list.
	            resultado.add(instancia);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	    } finally {
	        // The cursor is closed even when the loop throws, since the finally wraps the whole
	        // loop.
	        cursor.close();
	    }
	    // An empty list, not null, means no row matched or every row failed to map.
	    return resultado;

	}


	
	/**
	 * Returns whether the file AndroidDB.db exists in the app's database directory. It tests the
	 * file only, not whether any table exists inside it. If building the path throws, the error is
	 * logged and the result is null rather than false, so unboxing it into a boolean throws
	 * NullPointerException.
	 */
	public static Boolean verificaSeBancoFoiCriado(Context context){
    	Boolean createOk = null;
    	try {
    		File db = new File(context.getDatabasePath("AndroidDB.db").getPath());

    		createOk = db.exists();	    
    	}catch (Exception e) {
    		AccLog.error(TAG, "verificaSeBancoFoiCriado", e);
    	}
    	return createOk;
    }
	
	
	/**
	 * Rebuilds tabela under a new CREATE statement while keeping its rows, all inside one
	 * transaction: run outrosComandos in order, rename tabela to tabela_TEMP, create the new
	 * table, copy rows with INSERT ... SELECT *, drop the _TEMP table. Nothing is caught, so any
	 * SQL error escapes to the caller after the transaction rolls back, leaving the old table
	 * under its old name.
	 */
	public static  void recriaTabelaComCamposAlterados(String tabela, String comandoCreate, SQLiteDatabase db,
			String[] outrosComandos){
	    try {
	    	db.beginTransaction();
	    	
	    	// outrosComandos may be null; when present they run before the rename, inside the same
	    	// transaction, so a failing one also rolls everything back.
	    	if(outrosComandos != null){
		    	for(int i =0; i < outrosComandos.length; i++){
		    		db.execSQL(outrosComandos[i]);
		    	}
	    	}

	    	// Renaming frees the original name for comandoCreate, which must create a table named
	    	// tabela; a comandoCreate for another name leaves the INSERT below without a target,
	    	// and the transaction rolls back.
	    	db.execSQL("ALTER TABLE "+tabela+" RENAME TO "+tabela+"_TEMP");
	    	
	    	// criaTabela swallows errors, so a failed create shows up only when the INSERT below
	    	// finds no table.
	    	DBEstrutura.criaTabela(comandoCreate, db);

	    	// SELECT * copies by position, so the new table must have the same number of columns
	    	// in the same order. Worked case: an old table of 10 columns and a new one of 11 makes
	    	// SQLite report 11 columns but 10 values; the exception skips setTransactionSuccessful
	    	// and the rename is undone.
	    	db.execSQL("INSERT INTO "+tabela+" SELECT * FROM "+tabela+"_TEMP");

	    	DBEstrutura.dropaTabela(tabela+"_TEMP", db);
	    	
	    	// Reached only if every step above returned normally.
	    	db.setTransactionSuccessful();
	    	
	    } finally {
	    	// Commits when marked successful and rolls back otherwise; any exception still
	    	// propagates after this.
	    	db.endTransaction();
	    }
	}
	

	/**
	 * Rebuilds GESTAO_DE_VENDAS with a new column layout in one transaction: rename the table to
	 * GESTAO_DE_VENDAS_TEMP, create the new definition, copy eleven named columns, drop the
	 * temporary table. The old table must already have every column named in the SELECT; a missing
	 * one makes the INSERT throw, the transaction rolls back and the original table keeps its name
	 * and rows.
	 */
	public static  void recriaTabelaGestaoDeVendas(SQLiteDatabase db){
	    try {
	    	db.beginTransaction();
	    	
	    	
	    	// The rename frees the name, so the CREATE TABLE IF NOT EXISTS below builds the new
	    	// table instead of finding the old one and doing nothing.
	    	db.execSQL("ALTER TABLE GESTAO_DE_VENDAS RENAME TO GESTAO_DE_VENDAS_TEMP");
	    	
	    	// A failure here is swallowed by criaTabela and surfaces only when the INSERT finds no
	    	// GESTAO_DE_VENDAS.
	    	DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS GESTAO_DE_VENDAS(" +
					" GESTAODEVENDASID                  INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
					" CADCFTVID                         NUMBER(8) NOT NULL," +
					" NUMERO_DE_CLIENTES_NA_BASE        NUMBER(8) NOT NULL," +
					" NUMERO_DE_CLIENTES_COM_PEDIDO     NUMBER(8) NOT NULL," +
					" PERCENTUAL_CLIENTES_COM_PEDIDO    NUMBER(15,4) NOT NULL," +
					" VALOR_POTENCIAL_VENDEDOR          NUMBER(15,4) NOT NULL," +
					" VALOR_REALIZADO                   NUMBER(15,4) NOT NULL," +
					" VALOR_FATURADO_NO_MES             NUMBER(15,4) NOT NULL," +
					" PERCENTUAL_REALIZADO              NUMBER(15,4) NOT NULL," +
		    		" META_DE_VENDAS_DO_MES             NUMBER(15,4) NOT NULL," +
	    			" DATA_DOS_DADOS                    DATETEXT NOT NULL," +
	                "FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID)" +
	    	 ")", db);


	    	// Both column lists name the same eleven columns in the same order, so values go by
	    	// name rather than by table position: VALOR_FATURADO_NO_MES is the eighth column of
	    	// the new table but tenth in both lists.
	    	db.execSQL("INSERT INTO GESTAO_DE_VENDAS (GESTAODEVENDASID,   CADCFTVID,   NUMERO_DE_CLIENTES_NA_BASE," +
	    			"   NUMERO_DE_CLIENTES_COM_PEDIDO,   PERCENTUAL_CLIENTES_COM_PEDIDO,   VALOR_POTENCIAL_VENDEDOR," +
	    			"   VALOR_REALIZADO,   PERCENTUAL_REALIZADO,   META_DE_VENDAS_DO_MES,   VALOR_FATURADO_NO_MES," +
	    			"   DATA_DOS_DADOS ) SELECT " +
	    			"   GESTAODEVENDASID,   CADCFTVID,   NUMERO_DE_CLIENTES_NA_BASE,   NUMERO_DE_CLIENTES_COM_PEDIDO," +
	    			"   PERCENTUAL_CLIENTES_COM_PEDIDO,   VALOR_POTENCIAL_VENDEDOR," +
	    			"   VALOR_REALIZADO,   PERCENTUAL_REALIZADO,   META_DE_VENDAS_DO_MES,   VALOR_FATURADO_NO_MES," +
	    			"   DATA_DOS_DADOS FROM GESTAO_DE_VENDAS_TEMP");

	    	

	    	DBEstrutura.dropaTabela("GESTAO_DE_VENDAS_TEMP", db);
	    	
	    	db.setTransactionSuccessful();
	    	
	    } finally {
	    	db.endTransaction();
	    }
	}
	



	/**
	 * Rebuilds PRODUTO under the current definition inside one transaction and copies fourteen
	 * columns from the old table. The old table must have all fourteen, ESTOQUE_COMERCIO included,
	 * or the INSERT throws and everything rolls back. Columns outside the copy list, such as
	 * COD_PRODEMPRESA_PRODUTO or the three BO_ flags at the end, start at their default or NULL,
	 * and any values the old table held in them are not carried over.
	 */
	public static void recriaTabelaProduto(SQLiteDatabase db) {
		try{ 
			db.beginTransaction();
			// Renaming first frees the name PRODUTO. Otherwise CREATE TABLE IF NOT EXISTS would do
			// nothing, and the copy would insert rows into the table they came from.
			// The legacy setting keeps foreign keys in other tables pointing at PRODUTO.
			db.execSQL("PRAGMA legacy_alter_table=ON");
			try {
				db.execSQL("ALTER TABLE PRODUTO RENAME TO PRODUTO_TEMP");
			} finally {
				// Sits in a finally so legacy_alter_table goes back OFF even if the rename throws,
				// and the setting does not outlast this step.
				db.execSQL("PRAGMA legacy_alter_table=OFF");
			}
			// Declares the same columns, in the same order, as the PRODUTO statement in
			// criarPersistencia; a failure here is swallowed and shows up only at the INSERT.
			criaTabela(
					"CREATE TABLE IF NOT EXISTS PRODUTO ( "+
					" PRODUTOID             		NUMBER(15) NOT NULL PRIMARY KEY,"+
					" NOME_PRODUTO          		VARCHAR2(100) NOT NULL,"+
					" SUBGRUPOPRODUTOID     		NUMBER(8),"+
					" DS_PRODUTO            		VARCHAR2(100) NOT NULL,"+
					" REFERENCIA_PRODUTO    		VARCHAR2(30) NOT NULL,"+
					" UNIDADECOMPRA         		VARCHAR2(3) NOT NULL,"+
					" UNIDADEVENDA          		VARCHAR2(3) NOT NULL,"+
					" VL_PRECOVENDA_PRODUTO 		NUMBER(23,5) NOT NULL,"+
					" MARCAID               		NUMBER(8) NOT NULL,"+
					" TIPOPRODUTOID         		NUMBER(8) NOT NULL,"+
					" ESTOQUE 					    NUMBER(15,4)  NOT NULL,"+
					" ESTOQUE_COMERCIO          	NUMBER(15,4) NOT NULL DEFAULT(0),"+
					" BO_COMISSAO_PRODUTO   		VARCHAR2(3) NOT NULL,"+
					" BO_UTILIZA_PAUTA_SUBST_TRIB 	VARCHAR2(3) NOT NULL DEFAULT('NAO'), "+
					" COD_PRODEMPRESA_PRODUTO		VARCHAR2(30), "+
					" QT_MULTIPLO_PRODUTO_QTDCOMPRA 	NUMBER(15,4) NOT NULL,"+
					" REFERENCIA_TECNICA_PRODUTO 	                  CLOB, "+
					" SITUACAOTRIBUTARIAID       	VARCHAR2(3), "+
					" CLASFISCALID               	NUMBER(8), "+
					" BO_SUBSTTRIB_PRODUTO       	VARCHAR2(3), "+
					" TP_PRODUTO                 	VARCHAR2(10),"+
					" TIPO_CSOSN                 	VARCHAR2(30), "+
					" BO_RED1_PRODUTO            	VARCHAR2(3) NOT NULL DEFAULT 'NAO', "+
					" BO_RED2_PRODUTO            	VARCHAR2(3) NOT NULL DEFAULT 'NAO',"+
					" BO_COMB_LUBRIFIC_PRODUTO   	VARCHAR2(3) NOT NULL DEFAULT 'NAO',"+    
					" FOREIGN KEY (SUBGRUPOPRODUTOID) REFERENCES SUBGRUPOPRODUTO(SUBGRUPOPRODUTOID),"+
					" FOREIGN KEY (MARCAID) REFERENCES MARCA(MARCAID) ,"+
					" FOREIGN KEY (TIPOPRODUTOID) REFERENCES TIPOPRODUTO(TIPOPRODUTOID) "+
					")",db);
			// The INSERT names its columns on both sides, so the copy does not depend on the old
			// table's column order.
			db.execSQL("INSERT INTO PRODUTO ("+
					" PRODUTOID, "+			
					" NOME_PRODUTO, "+
					" SUBGRUPOPRODUTOID, "+
					" DS_PRODUTO, "+
					" REFERENCIA_PRODUTO, "+
					" UNIDADECOMPRA, "+
					" UNIDADEVENDA, "+
					" VL_PRECOVENDA_PRODUTO, "+
					" MARCAID, "+
					" TIPOPRODUTOID, "+
					" ESTOQUE, "+
					" ESTOQUE_COMERCIO, "+
					" BO_COMISSAO_PRODUTO, "+
					" QT_MULTIPLO_PRODUTO_QTDCOMPRA )"+
					"SELECT "+
					" PRODUTOID, "+			
					" NOME_PRODUTO, "+
					" SUBGRUPOPRODUTOID, "+
					" DS_PRODUTO, "+
					" REFERENCIA_PRODUTO, "+
					" UNIDADECOMPRA, "+
					" UNIDADEVENDA, "+
					" VL_PRECOVENDA_PRODUTO, "+
					" MARCAID, "+
					" TIPOPRODUTOID, "+
					" ESTOQUE, "+
					" ESTOQUE_COMERCIO, "+
					" BO_COMISSAO_PRODUTO, "+
					" QT_MULTIPLO_PRODUTO_QTDCOMPRA "+
					"FROM PRODUTO_TEMP");
			// PRODUTO_TEMP goes once its rows are copied; foreign keys in other tables still name
			// PRODUTO because the rename above ran with the legacy setting.
			dropaTabela("PRODUTO_TEMP",db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}	
	}

	/**
	 * Rebuilds VENDEDOR inside one transaction: rename to VENDEDOR_TEMP, create the new table,
	 * copy five columns, drop the copy. The old table must have PC_COMISSAOFIXA1_VENDEDOR and the
	 * four id and name columns, or the INSERT throws and the rename is rolled back.
	 */
	public static void recriaTabelaVendedor(SQLiteDatabase db) {
		try{
			db.beginTransaction();
			// Frees the VENDEDOR name so the CREATE TABLE IF NOT EXISTS below makes the new table
			// rather than doing nothing.
			db.execSQL("ALTER TABLE VENDEDOR RENAME TO VENDEDOR_TEMP");
			// Same columns as the VENDEDOR statement in criarPersistencia; SALDO_VENDEDOR and the
			// VEND_ columns get their defaults in copied rows.
			criaTabela(
					"CREATE TABLE IF NOT EXISTS VENDEDOR ( "+
							" VENDEDORID           NUMBER(8) NOT NULL PRIMARY KEY,"+
							" NOME_VENDEDOR        VARCHAR2(50) NULL,"+
							" FILIALID             NUMBER(8) NOT NULL,"+
							" EMPRESAID            NUMBER(8) NOT NULL,"+
							"PC_COMISSAOFIXA2_VENDEDOR NUMBER(15,2) NOT NULL,"+
							" SALDO_VENDEDOR       NUMBER(15,4) NOT NULL DEFAULT(0),"+
							" VEND_PRONTA_ENTREGA VARCHAR2(3) DEFAULT 'NAO',"+
							" VEND_BLOQUEIA_CONTA_ATRASADA VARCHAR2(3) DEFAULT 'NAO',"+
							" VEND_QT_DIAS_ATRASO NUMBER(8) DEFAULT 0,"+
							" FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID),"+
							" FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) "+
							")",db);
			// the old commission column fills PC_COMISSAOFIXA2_VENDEDOR; the other columns take their defaults
			db.execSQL(
					"INSERT INTO VENDEDOR "+
							"(VENDEDORID, NOME_VENDEDOR, FILIALID, EMPRESAID, PC_COMISSAOFIXA2_VENDEDOR) "+
							"SELECT "+
							"VENDEDORID, "+
							"NOME_VENDEDOR, "+
							"FILIALID, "+
							"EMPRESAID, "+
							"PC_COMISSAOFIXA1_VENDEDOR "+
							"FROM VENDEDOR_TEMP ");
			dropaTabela("VENDEDOR_TEMP",db);
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}		
	}

	/**
	 * Rebuilds DADO_HISTORICO by copying out and back rather than renaming: copy all rows into
	 * DADO_HISTORICO_TEMP, drop the original, create it again, copy the rows back, drop the
	 * temporary table, then create both indexes again. All of it runs in one transaction, so a
	 * failure at any step rolls back to the original table with its rows and indexes.
	 */
	public static void recriaTabelaDadoHistorico(SQLiteDatabase db) {
		try{
			db.beginTransaction();
			// Created with execSQL directly rather than through criaTabela, so a failure here
			// throws at once and aborts the rebuild.
			db.execSQL(
					"CREATE TABLE IF NOT EXISTS DADO_HISTORICO_TEMP ( "+
							" DADOHISTORICOID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+
							" QTDE_ATUAL_EM_PEDIDOS 	NUMBER(15,4) NOT NULL,"+
							" DATA_ULTIMA_VENDA 		DATETEXT NOT NULL,"+
							" VALOR_ULTIMA_VENDA 	NUMBER(15,4) NOT NULL,"+
							" QT_MULTIPLO_PRODUTO_QTDCOMPRA NUMBER(15,4) NOT NULL,"+
							" MES1_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES1_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES2_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES2_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES3_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES3_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES4_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES4_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES5_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES5_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES6_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES6_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" QTDE_MEDIA_VENDA		NUMBER(15,4) NOT NULL,"+
							" VALOR_MEDIA_VENDA 		NUMBER(15,4) NOT NULL,"+
							" CADCFTVID             NUMBER(8) NOT NULL,"+
							" PRODUTOID             NUMBER(15) NOT NULL,"+
							" FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID),"+
							" FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID) "+
							") ");
			// The INSERT has no column list, so the twenty-one selected columns fill
			// DADO_HISTORICO_TEMP by position, in the order its CREATE declares them; naming the
			// columns in the SELECT keeps any extra columns of the old table out of the copy, but
			// the old table must have all twenty-one.
			db.execSQL(
					"INSERT INTO DADO_HISTORICO_TEMP "+
							"SELECT "+
							"DADOHISTORICOID, "+
							" QTDE_ATUAL_EM_PEDIDOS, "+
							" DATA_ULTIMA_VENDA, "+
							" VALOR_ULTIMA_VENDA, "+
							" QT_MULTIPLO_PRODUTO_QTDCOMPRA,"+
							" MES1_MAIOR_VALOR, "+
							" MES1_QUANTIDADE, "+
							" MES2_MAIOR_VALOR, "+
							" MES2_QUANTIDADE,"+
							" MES3_MAIOR_VALOR,"+
							" MES3_QUANTIDADE,"+
							" MES4_MAIOR_VALOR,"+
							" MES4_QUANTIDADE,"+
							" MES5_MAIOR_VALOR,"+
							" MES5_QUANTIDADE,"+
							" MES6_MAIOR_VALOR,"+
							" MES6_QUANTIDADE,"+
							" QTDE_MEDIA_VENDA,"+
							" VALOR_MEDIA_VENDA,"+
							" CADCFTVID,"+
							" PRODUTOID "+
							"FROM DADO_HISTORICO ");
			// Dropping the table also drops DADO_HIST_CADCFTVID_IX and DADO_HIST_PRODUTOID_IX,
			// which is why both are created again below.
			dropaTabela("DADO_HISTORICO",db);
			criaTabela("CREATE TABLE IF NOT EXISTS DADO_HISTORICO ( "+
							" DADOHISTORICOID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"+
							" QTDE_ATUAL_EM_PEDIDOS 	NUMBER(15,4) NOT NULL,"+
							" DATA_ULTIMA_VENDA 		DATETEXT NOT NULL,"+
							" VALOR_ULTIMA_VENDA 	NUMBER(15,4) NOT NULL,"+
							" QT_MULTIPLO_PRODUTO_QTDCOMPRA NUMBER(15,4) NOT NULL,"+
							" MES1_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES1_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES2_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES2_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES3_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES3_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES4_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES4_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES5_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES5_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" MES6_MAIOR_VALOR 		NUMBER(15,4) NOT NULL,"+
							" MES6_QUANTIDADE 		NUMBER(15,4) NOT NULL,"+
							" QTDE_MEDIA_VENDA		NUMBER(15,4) NOT NULL,"+
							" VALOR_MEDIA_VENDA 		NUMBER(15,4) NOT NULL,"+
							" CADCFTVID             NUMBER(8) NOT NULL,"+
							" PRODUTOID             NUMBER(15) NOT NULL,"+
							" FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID),"+
							" FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID) "+
							") ",db);
			db.execSQL(
					"INSERT INTO DADO_HISTORICO "+
							"SELECT DADO_HISTORICO_TEMP.* "+
							"FROM DADO_HISTORICO_TEMP");
			dropaTabela("DADO_HISTORICO_TEMP",db);
			criaIndice("CREATE INDEX DADO_HIST_CADCFTVID_IX ON DADO_HISTORICO (CADCFTVID)",db);
			criaIndice("CREATE INDEX DADO_HIST_PRODUTOID_IX ON DADO_HISTORICO (PRODUTOID)",db);
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}			
	}

}
