package dataBaseUtil;

import android.database.sqlite.SQLiteDatabase;

/**
 * Schema rebuilds for existing tables. Each method runs as one transaction, so a failure leaves
 * the old table as it was.
 */
public class DBEstrutura {

	public static void recriaTabelaProduto(SQLiteDatabase db) {
		try{ 
			db.beginTransaction();
			// Renaming first frees the name PRODUTO. Otherwise CREATE TABLE IF NOT EXISTS would do
			// nothing, and the copy would insert rows into the table they came from.
			db.execSQL("ALTER TABLE PRODUTO RENAME TO PRODUTO_TEMP");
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
			// Columns left out of this list take their DEFAULT ('NAO' for the flag columns that
			// declare one) or NULL. A copied row with NULL in a NOT NULL column fails the
			// statement, and the whole rebuild rolls back.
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
			// The temporary table is dropped only after its rows have been copied.
			dropaTabela("PRODUTO_TEMP",db);
			// This is reached only when every step succeeded. On any exception, endTransaction in
			// finally rolls back, and the rename is undone with the rest.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}	
	}

	public static void recriaTabelaVendedor(SQLiteDatabase db) {
		try{
			db.beginTransaction();
			// This uses the same rename-first order as the product rebuild, so the new VENDEDOR is
			// created under the original name.
			db.execSQL("ALTER TABLE VENDEDOR RENAME TO VENDEDOR_TEMP");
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
			// A NULL PC_COMISSAOFIXA1_VENDEDOR in any old row would break the NOT NULL rule of the
			// new column and abort the copy above.
			dropaTabela("VENDEDOR_TEMP",db);
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}		
	}

	/**
	 * Rows are copied out to a temporary table and back, so the rebuilt table keeps its own name.
	 */
	public static void recriaTabelaDadoHistorico(SQLiteDatabase db) {
		try{
			db.beginTransaction();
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
			// Without a column list the values are inserted by position, so this SELECT must keep
			// the column order of DADO_HISTORICO_TEMP. Copying DADOHISTORICOID keeps the existing
			// ids.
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
			// DADO_HISTORICO is dropped only after its rows are safe in DADO_HISTORICO_TEMP.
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
			// SELECT * relies on both tables having the same columns in the same order, which
			// holds only while the two CREATE statements stay identical.
			db.execSQL(
					"INSERT INTO DADO_HISTORICO "+
							"SELECT DADO_HISTORICO_TEMP.* "+
							"FROM DADO_HISTORICO_TEMP");
			dropaTabela("DADO_HISTORICO_TEMP",db);
			// Dropping DADO_HISTORICO also dropped its indexes, so they are built again here. The
			// table is new, so no IF NOT EXISTS is needed.
			criaIndice("CREATE INDEX DADO_HIST_CADCFTVID_IX ON DADO_HISTORICO (CADCFTVID)",db);
			criaIndice("CREATE INDEX DADO_HIST_PRODUTOID_IX ON DADO_HISTORICO (PRODUTOID)",db);
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}			
	}

}
