package dataBaseUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import anotacoes.NomeTabela;

import entidades.PedidoVenda;
import entidades.PedidoVendaItemServ;

public class DBEstrutura {



	/**
	 * IF NOT EXISTS leaves an existing table untouched, so columns added to these statements never
	 * reach a database created earlier. Foreign keys are enforced by SQLite only when foreign key
	 * support is on for the connection. This link table has no primary key or unique constraint,
	 * so the same pair can be stored twice.
	 */
	private static final String TABELA_TABELAPRECO_FILIAL = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_FILIAL ( " +
					"TABELAPRECOID	NUMBER(8) NOT NULL, " +
					"FILIALID		NUMBER(8) NOT NULL, " +
					"EMPRESAID		NUMBER(8) NOT NULL, " +
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID)," +
					"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
					"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";



	private static final String TABELA_TABELAPRECO_FRETE = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_FRETE ("+
					"TABELAPRECOFRETEID NUMBER(8) NOT NULL PRIMARY KEY, "+
					"VL_FATURAMENTO     NUMBER(15,4) NOT NULL, "+
					"VL_FRETE           NUMBER(15,4) NOT NULL, "+
					"TABELAPRECOID      NUMBER(8) NOT NULL, "+
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )";


	private static final String TABELA_TABELAPRECO_PRAZOPAGTO = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_PRAZOPAGTO ( " +
					"TABELAPRECOID	NUMBER(8) NOT NULL, " +
					"FORMAPAGTOID		NUMBER(8) NOT NULL, " +
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), " +
					"FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID) ) ";


	private static final String TABELA_TABELAPRECO_VENDEDOR = 
			"CREATE TABLE IF NOT EXISTS TABELAPRECO_VENDEDOR ( " +
					"TABELAPRECOID	NUMBER(8) NOT NULL, " +
					"CADCFTVID		NUMBER(8) NOT NULL, " +
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), " +
					"FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) ) ";




	/**
	 * This constant creates V_VALORICMSST_TABELAPRECO, not a table named after the constant.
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
	 * AUTOINCREMENT keeps SQLite from reusing ids of deleted rows, so ids only grow.
	 */
	private static final String TABELA_TAG =
			"CREATE TABLE IF NOT EXISTS TAG ( " +
					"TAGID 		INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
					"NOME 		VARCHAR2(20) NOT NULL, "+
					"FILTRO 	VARCHAR2(20) NOT NULL,"+
					"ORDEM 		NUMBER(8) NOT NULL )";



	private static final String TABELA_TIPOPRODUTO = 
			"CREATE TABLE IF NOT EXISTS TIPOPRODUTO ( " +
					"TIPOPRODUTOID        NUMBER(8) NOT NULL PRIMARY KEY, " +
					"NOME_TIPOPRODUTO     VARCHAR2(50) NULL, " +
					"FILIALID             NUMBER(8), " +
					"EMPRESAID            NUMBER(8), " +
					"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
					"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )";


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
	 * SQLite does not enforce declared lengths such as VARCHAR2(2) or NUMBER(15,2). DATETEXT gets
	 * TEXT affinity, so dates are stored as the strings inserted and sort as text.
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
	 * A row inserted with only DATAHORA gets LOGMOBILEID 0 and BO_NECESSITA_CARREGAR_DADOS 'SIM'.
	 */
	private static final String TABELA_ULTIMA_ATUALIZACAO =
			"CREATE TABLE IF NOT EXISTS ULTIMA_ATUALIZACAO ( " +
					"ULTIMAATUALIZACAOID 				INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "+
					"DATAHORA			                DATETEXT NOT NULL, " +
					"LOGMOBILEID 						NUMBER(15) NOT NULL DEFAULT(0),"+
					"BO_NECESSITA_CARREGAR_DADOS         VARCHAR2(3) NOT NULL DEFAULT('SIM') ) ";



	/**
	 * Flags in these tables are 'SIM'/'NAO' strings in three-character columns. Code elsewhere
	 * compares them to 'SIM', so other spellings count as not set.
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

		private static final String TABELA_USUARIO_MESSENGER =
				"CREATE TABLE IF NOT EXISTS USUARIO_MESSENGER ( " +
						"USUARIOID 					NUMBER(8) NOT NULL PRIMARY KEY, "+
						"NOMEUSUARIO				VARCHAR2(100) NOT NULL )";



	private static final String TABELA_USUARIO_VENDEDOR = 
			"CREATE TABLE IF NOT EXISTS USUARIO_VENDEDOR ( " +
					" VENDEDORID 		NUMBER(8) NOT NULL, " +
					"USUARIOID 		NUMBER(8) NOT NULL, " +
					"EMPRESAID       NUMBER(8) NOT NULL, " +
					"FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID), " +
					"FOREIGN KEY (USUARIOID)  REFERENCES USUARIO(USUARIOID)," +
					"FOREIGN KEY (EMPRESAID)  REFERENCES EMPRESA(EMPRESAID) )";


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
	 * Unlike the table statements, these have no IF NOT EXISTS, so running one a second time on
	 * the same database fails because the index already exists.
	 */
	private static final String indiceDadoHistoricoCadCftvId =
			"CREATE INDEX DADO_HIST_CADCFTVID_IX ON DADO_HISTORICO (CADCFTVID)";

	private static final String indiceDadoHistoricoProdutoId =
			"CREATE INDEX DADO_HIST_PRODUTOID_IX ON DADO_HISTORICO (PRODUTOID)";

	private static final String indiceTabelaPrecoProdutoProdutoId =
			"CREATE INDEX TABPRECOPROD_PRODID_IX ON TABELAPRECOPRODUTO (PRODUTOID)";

	private static final String indiceTabelaPrecoProdutoTabelaPrecoId =
			"CREATE INDEX TABPRECOPROD_TABPRECOID_IX ON TABELAPRECOPRODUTO (TABELAPRECOID)";

	private static final String indiceTituloEmAtrasoTituloEmAtrasoId =
			"CREATE INDEX TITULO_EM_ATRASO_TITULO_EM_ATRASO_ID_IX  ON TITULO_EM_ATRASO (TITULO_EM_ATRASO_ID)";

	private static final String indiceTituloEmAtrasocadCftvId =
			"CREATE INDEX TITULO_EM_ATRASO_CADCFTVID_IX  ON TITULO_EM_ATRASO (CADCFTVID)";


	private static final String TAG = DBEstrutura.class.getSimpleName();




	/**
	 * Deletes rows from the table named by the class's NomeTabela annotation. A class without that
	 * annotation throws a NullPointerException here. For any class other than the two handled
	 * below, the where clause stays null and every row of the table is deleted.
	 */
	public static void excluiRegistrosDaTabela(Class<?> classe, Context context, SQLiteDatabase db){

		String nomeDaTabela=classe.getAnnotation(NomeTabela.class).nomeTabela();
		String whereClause = null;
		String[] parameters = null;

		// Orders loaded from the server are removed unless they were signed or already sent
		if(classe.equals(PedidoVenda.class)){
			// If BO_ASSINADO or BO_STATUS_ENVIADO_PEDIDOVENDA is NULL and the other flag is not
			// 'SIM', the NOT (...) test evaluates to NULL, not true. That order is therefore kept.
			whereClause = "BO_CARREGADO_DO_SEVEN = 'SIM' AND NOT (BO_ASSINADO = 'SIM' OR BO_STATUS_ENVIADO_PEDIDOVENDA = 'SIM') ";
			parameters = null;
		}

		// This uses the same filter as the order deletion above, so only service items of orders
		// that are themselves being removed go away. The subquery reads PEDIDOVENDA, so this must
		// run before the PedidoVenda deletion. Once those orders are gone it matches nothing and
		// the items remain.
		if(classe.equals(PedidoVendaItemServ.class)){
			whereClause = "PEDIDOVENDAID IN (SELECT PEDIDOVENDAID_SEVEN FROM PEDIDOVENDA WHERE BO_CARREGADO_DO_SEVEN = 'SIM' AND NOT (BO_ASSINADO = 'SIM' OR BO_STATUS_ENVIADO_PEDIDOVENDA = 'SIM')) ";
			parameters = null;
		}

		db.delete(nomeDaTabela, whereClause, parameters);
	}
	/**
	 * Deletes with a caller-supplied filter. A null where clause deletes every row of the table.
	 */
	public static void excluiRegistrosDaTabela(Class<?> classe, String where, String[] whereArgs, Context context, SQLiteDatabase db){

		String nomeDaTabela = classe.getAnnotation(NomeTabela.class).nomeTabela();
		db.delete(nomeDaTabela, where, whereArgs);

	}



}
