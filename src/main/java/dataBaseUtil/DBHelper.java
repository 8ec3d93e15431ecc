/*
 * Opens the app's one SQLite database through a single shared SQLiteOpenHelper and carries any
 * older on-device schema forward to the current version. getInstacia builds the helper lazily from
 * the application context and caches it in a static field, and refreshDbInstance replaces that
 * cached helper; both are static synchronized, so they lock on the class and never interleave. The
 * platform calls onCreate when the file has no schema yet and onUpgrade when the stored version is
 * below VERSAO. onUpgrade is a chain of blocks guarded by the old version, each holding DDL, data
 * moves or calls into DBEstrutura helpers.
 */
package dataBaseUtil;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {

	/**
	 * A relative name, so SQLiteOpenHelper resolves it inside the app's private databases
	 * directory. The text inserted by the version-67 block names the same file.
	 */
	private static final String BANCO = "AndroidDB.db";
	/**
	 * Must equal the number in the last "oldVersion < X" block. For example, if a block guarded by
	 * "< 70" were added while this stayed 69, a database at 68 would run it during its upgrade to
	 * 69. It would then run again on the later upgrade from 69 to 70, while databases already at
	 * 69 would not get it until then.
	 */
	private static final int VERSAO = 69;
	/**
	 * The one cached helper. Every read and write of it in this class happens inside a static
	 * synchronized method, so the class lock guards it.
	 */
	private static DBHelper instancia = null;

	/**
	 * Private so instances come only from getInstacia. The null factory gives the default cursors.
	 * Building the helper does not open or create the file: onCreate or onUpgrade runs on the
	 * first getReadableDatabase or getWritableDatabase call.
	 */
	private DBHelper(Context context) {
		super(context, BANCO, null, VERSAO);
	}


	/**
	 * Returns the same helper on every call until refreshDbInstance clears it. The first call
	 * decides which Context backs the helper, and later calls ignore their argument.
	 */
	public static synchronized DBHelper getInstacia(Context context) {
		if (instancia == null) {
			// The application context lives as long as the process, so the static field never
			// keeps a short-lived Activity or Service context alive.
			instancia = new DBHelper(context.getApplicationContext());
		}
		return instancia;
	}

	/**
	 * Builds a fresh helper and stores it in the field. Callers that kept a reference from an
	 * earlier getInstacia call still hold the old object, because only the field changes.
	 */
	public static synchronized void refreshDbInstance(Context context){
		// Clearing the field first makes the next getInstacia call take its creation branch rather
		// than return the cached helper.
		instancia = null;
		// The returned helper is not used here. The call matters only because getInstacia stores
		// the new instance in the field.
		DBHelper.getInstacia(context);
	}

	/**
	 * Called once, only when the file has no schema, and then the stored version jumps straight to
	 * VERSAO with no onUpgrade call. So a table or column that only an upgrade block adds reaches
	 * new installs only through what criarPersistencia builds.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Gets the same open database that SQLiteOpenHelper wrapped in its transaction, so a throw
		// here leaves the file without a recorded version.
		DBEstrutura.criarPersistencia(db);
	}

	/**
	 * Runs inside the transaction SQLiteOpenHelper opens for the upgrade; only after it returns is
	 * newVersion stored. If any statement throws outside the try blocks of the version-10,
	 * version-12 and version-57 steps,
	 * all earlier blocks roll back too, the stored version stays at oldVersion, and opening the
	 * database fails. The blocks are cumulative and must stay in ascending order. A database at
	 * version 5 runs every block from "< 6" up to "< 69", 64 blocks in all, and each block may
	 * rely on tables and columns left by the ones before it. A database that has passed a block
	 * never runs it again, so any change goes into a new block at the end.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Ao criar uma nova versão do banco de dados sempre utilize a condição "if(oldVersion < X)" abaixo. Substitua o X pela próxima (num sequencial) versão do banco em ordem ascendente no if anterior.
		// IMPORTANTE!!! Seguir e atualizar a variável VERSAO com o mesmo valor X acima do contrário os scripts não serão executados e provavelmente dará problemas.

		// Uso: adicionar métodos conforme alterações são necessárias, atualizar a variavel final de controle de versão e documentar a alteração.

		//alterações da versao 1 para a versão 2
		if(oldVersion < 2){
			// SQLite ignores the lengths and precisions in types such as VARCHAR2(3) or NUMBER(8).
			// It uses the type name only to pick affinity: names containing CHAR, CLOB or TEXT
			// (DATETEXT too) get TEXT, and NUMBER or DATE get NUMERIC. So a VARCHAR2(3) flag can
			// still hold a longer string.
			DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS PARAMETRO ( " +
					"PARAMETROID\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
					"BO_UTILIZA_TAG VARCHAR2(3) NOT NULL DEFAULT('NAO') )", db);
			// TAG is created here and then dropped and recreated with the same definition by the
			// version-4 block. A database coming from version 1 ends up with an empty TAG after
			// both blocks.
			DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS TAG ( " +
					"TAGID \t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
					"NOME \t\tVARCHAR2(20) NOT NULL, " +
					"FILTRO \tVARCHAR2(20) NOT NULL," +
					"ORDEM \t\tNUMBER(8) NOT NULL )", db);
		}
		// SQLite accepts ADD with or without the COLUMN keyword. A new column has to be nullable
		// or carry a non-null default, because existing rows take the default.
		if(oldVersion < 3){
			// alterações da versao 2 para a versão 3
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD QTDE_DIAS_PERIODICIDADE NUMBER(8)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD DESCRICAO_PERIODICIDADE VARCHAR2(50)");
			// Every appointment already stored gets 'NAO' from the default. The NOT NULL check
			// passes only because the default is non-null.
			db.execSQL("ALTER TABLE AGENDA_DE_VISITA ADD BO_MARCAR_HORARIO VARCHAR2(3) NOT NULL DEFAULT 'NAO'");
			// Runs after both CADCFTV_CLIENTE columns exist, so whatever the helper builds can
			// rely on them.
			DBEstrutura.recriaTabelaDadoHistorico(db);
		}
		//alterações da versao 3 para a versão 4
		if(oldVersion < 4){
			// Dropping removes every stored tag. The definition that follows matches the version-2
			// one column for column, so the net effect is an empty TAG table.
			DBEstrutura.dropaTabela("TAG", db);
			DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS TAG ( " +
					"TAGID \t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
					"NOME \t\tVARCHAR2(20) NOT NULL, " +
					"FILTRO \tVARCHAR2(20) NOT NULL," +
					"ORDEM \t\tNUMBER(8) NOT NULL )", db);
		}
		//alterações da versao 4 para a versão 5
		if(oldVersion < 5){
			// The table body comes from the DBEstrutura helper. The version-9 block rebuilds
			// PRODUTO again, so any PRODUTO change here is followed by that later definition.
			DBEstrutura.recriaTabelaVendedor(db);
		}
		//alterações da versao 5 para a versão 6
		if(oldVersion < 6){
			// The PRODUTO rebuild done here is superseded by the explicit PRODUTO definition that
			// the version-9 block passes in.
			DBEstrutura.recriaTabelaProduto(db);
		}
		//alterações da versao 6 para a versão 7
		if(oldVersion < 7){
			// DEFAULT('NAO') and DEFAULT 'NAO' mean the same in SQLite. Existing price tables get
			// 'NAO'.
			db.execSQL("ALTER TABLE TABELAPRECO ADD COLUMN BO_DES_REGRAS_DESC_PRECO_MULT VARCHAR2(3) NOT NULL DEFAULT('NAO')");
		}
		//alterações da versao 7 para a versão 8
		if(oldVersion < 8){
			// Existing rows get 0 in LOGMOBILEID.
			db.execSQL("ALTER TABLE ULTIMA_ATUALIZACAO ADD COLUMN LOGMOBILEID NUMBER(15) NOT NULL DEFAULT(0)");
		}
		//alterações da versao 8 para a versão 9
		if(oldVersion < 9){
			DBEstrutura.recriaTabelaComCamposAlterados("PRODUTO", "CREATE TABLE IF NOT EXISTS PRODUTO ( PRODUTOID             \t\tNUMBER(15) NOT NULL PRIMARY KEY, NOME_PRODUTO          \t\tVARCHAR2(100) NOT NULL, SUBGRUPOPRODUTOID     \t\tNUMBER(8), DS_PRODUTO            \t\tVARCHAR2(100) NOT NULL, REFERENCIA_PRODUTO    \t\tVARCHAR2(30) NOT NULL, UNIDADECOMPRA         \t\tVARCHAR2(3) NOT NULL, UNIDADEVENDA          \t\tVARCHAR2(3) NOT NULL, VL_PRECOVENDA_PRODUTO \t\tNUMBER(23,5) NOT NULL, MARCAID               \t\tNUMBER(8) NOT NULL, TIPOPRODUTOID         \t\tNUMBER(8) NOT NULL, ESTOQUE \t\t\t   \t\tNUMBER(15,4)  NOT NULL, BO_COMISSAO_PRODUTO   \t\tVARCHAR2(3) NOT NULL, COD_PRODEMPRESA_PRODUTO\tVAHRCHAR2(30), QT_MULTIPLO_PRODUTO_QTDCOMPRA NUMBER(15,4) NOT NULL, REFERENCIA_TECNICA_PRODUTO CLOB, FOREIGN KEY (SUBGRUPOPRODUTOID) REFERENCES SUBGRUPOPRODUTO(SUBGRUPOPRODUTOID), FOREIGN KEY (MARCAID) REFERENCES MARCA(MARCAID) , FOREIGN KEY (TIPOPRODUTOID) REFERENCES TIPOPRODUTO(TIPOPRODUTOID) )", db, null);
			DBEstrutura.recriaTabelaComCamposAlterados("ALMOXARIFADO_PRODUTO", "CREATE TABLE IF NOT EXISTS ALMOXARIFADO_PRODUTO ( ALMOXARIFADOID                NUMBER(8) \t NOT NULL, PRODUTOID                     NUMBER(15)  \t NOT NULL, REF_ALMOXARIFADO_PRODUTO      VARCHAR2(256) NOT NULL, SALDOATU_ALMOXARIFADO_PRODUTO NUMBER(15,4)  NOT NULL, LOCAL_ALMOXARIFADO_PRODUTO    VARCHAR2(30), LOCALIZACAOPRODUTOID          NUMBER(8), FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID),FOREIGN KEY (ALMOXARIFADOID) REFERENCES ALMOXARIFADO(ALMOXARIFADOID) )", db, null);
			// This definition already has PC_DESC_TABELA_PRECO, the column the version-10 block
			// adds inside a try. A database that passes through here reaches that ALTER with the
			// column present.
			DBEstrutura.recriaTabelaComCamposAlterados("PEDIDOVENDA_ITEM", "CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEM ( PEDIDOVENDAITEMID    \t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, PEDIDOVENDAID        \t\t\tNUMBER(8) NOT NULL, PRODUTOID            \t\t\tNUMBER(15) NOT NULL, QT_PEDIDOVENDA_ITEM  \t\t\tNUMBER(8) NOT NULL, VL_UNIT_PEDIDOVENDA_ITEM \t\tNUMBER(15,4) NOT NULL, VL_TOTAL_PEDIDOVENDA_ITEM \t\tNUMBER(15,4) NOT NULL, VL_PRECOTAB_PEDIDOVENDA_ITEM \tNUMBER(15,4) NOT NULL, PC_DESC_PEDIDOVENDA_ITEM\t\tNUMBER(15,4) NOT NULL, DT_DIGITACAO_PEDIDOVENDA_ITEM  DATETEXT NOT NULL, DS_PRODUTO_PEDIDOVENDA_ITEM    VARCHAR2(100), VENDEDORID           \t\t\tNUMBER(8) NOT NULL, USUARIOID                      NUMBER(8) NOT NULL, BO_PROMOCAO_PEDIDOVENDA_ITEM \tVARCHAR2(3) NOT NULL DEFAULT('NAO'), PC_VAR_COM_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT(0), PC_COMISSAO_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0), PC_DESC_COM_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0), PC_DESC_TABELA_PRECO           NUMBER(15,4) NOT NULL DEFAULT(0), OBS_PRODUTO_PEDIDOVENDA_ITEM\tVARCHAR2(3000), FOREIGN KEY (PEDIDOVENDAID) REFERENCES PEDIDOVENDA(PEDIDOVENDAID) ON DELETE CASCADE, FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID), FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID) )", db, null);
			// PC_DESCONTO_TABPRECOPRODUTO is part of this definition, so the version-10 ALTER that
			// adds it meets a duplicate for any database rebuilt here.
			DBEstrutura.recriaTabelaComCamposAlterados("TABELAPRECOPRODUTO", "CREATE TABLE IF NOT EXISTS TABELAPRECOPRODUTO ( PRODUTOID            \t\t\tNUMBER(15) NOT NULL, TABELAPRECOID        \t\t\tNUMBER(8) NOT NULL, VL_UNIT_TABELAPRECOPRODUTO\t\tNUMBER(15,4) NOT NULL, VL_PROMOCAO_TABELAPRECOPRODUTO NUMBER(15,4) NOT NULL, BO_PROMOCAO_TABELAPRECOPRODUTO VARCHAR2(3) NOT NULL, VL_PRECOMINIMO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL, PC_DESCONTO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL DEFAULT 0, FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID), FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )", db, null);
			// DADO_HISTORICO gets its AUTOINCREMENT key plus six month pairs of highest value and
			// quantity, all NOT NULL without defaults except the key.
			DBEstrutura.recriaTabelaComCamposAlterados("DADO_HISTORICO", "CREATE TABLE IF NOT EXISTS DADO_HISTORICO ( DADOHISTORICOID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, QTDE_ATUAL_EM_PEDIDOS \tNUMBER(15,4) NOT NULL, DATA_ULTIMA_VENDA \t\tDATETEXT NOT NULL, VALOR_ULTIMA_VENDA \tNUMBER(15,4) NOT NULL, QT_MULTIPLO_PRODUTO_QTDCOMPRA NUMBER(15,4) NOT NULL, MES1_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, MES1_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, MES2_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, MES2_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, MES3_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, MES3_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, MES4_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, MES4_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, MES5_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, MES5_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, MES6_MAIOR_VALOR \t\tNUMBER(15,4) NOT NULL, MES6_QUANTIDADE \t\tNUMBER(15,4) NOT NULL, QTDE_MEDIA_VENDA\t\tNUMBER(15,4) NOT NULL, VALOR_MEDIA_VENDA \t\tNUMBER(15,4) NOT NULL, CADCFTVID NUMBER(8) NOT NULL, PRODUTOID NUMBER(15) NOT NULL, FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID), FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID) ) ", db, null);
		}

		//alterações da versao 9 para a versão 10
		if(oldVersion < 10){
			// No try here, so an error on this ALTER aborts the whole upgrade.
			db.execSQL("ALTER TABLE EMPRESA ADD COLUMN BO_UTILIZA_GERENC_DESCONTOS VARCHAR2(3) NOT NULL DEFAULT('NAO') ");
			try {
				// For a database from version 8 or lower, the version-9 block has just rebuilt
				// TABELAPRECOPRODUTO with this column. The ALTER then throws on the duplicate, the
				// catch prints the trace and the block goes on. Any other exception from this
				// statement is swallowed the same way.
				db.execSQL("ALTER TABLE TABELAPRECOPRODUTO ADD COLUMN PC_DESCONTO_TABPRECOPRODUTO NUMBER(15,4) NOT NULL DEFAULT 0 ");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				// Same pattern: databases that ran the version-9 PEDIDOVENDA_ITEM rebuild already
				// have PC_DESC_TABELA_PRECO, so this ALTER fails and the catch lets the upgrade
				// continue.
				db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD COLUMN PC_DESC_TABELA_PRECO NUMBER(15,4) NOT NULL DEFAULT(0) ");
			} catch (Exception ex) {ex.printStackTrace();}
			// Existing sellers start with a balance of 0.
			db.execSQL("ALTER TABLE VENDEDOR ADD COLUMN SALDO_VENDEDOR NUMBER(15,4) NOT NULL DEFAULT(0) ");
		}

		//alterações da versao 10 para a versão 11
		if(oldVersion < 11){
			// Existing price tables get 'NAO'. The link table created next is where price tables
			// and payment forms get paired.
			db.execSQL("ALTER TABLE TABELAPRECO ADD COLUMN BO_TEM_PRAZOPAGTO_VINCULADO VARCHAR2(3) NOT NULL DEFAULT('NAO') ");
			// A plain link table with no primary key, so the same pair can be stored more than
			// once.
			db.execSQL("CREATE TABLE IF NOT EXISTS TABELAPRECO_PRAZOPAGTO ( " +
					"TABELAPRECOID\tNUMBER(8) NOT NULL, " +
					"FORMAPAGTOID\t\tNUMBER(8) NOT NULL, " +
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID), " +
					"FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID) ) ");
			// Nullable, so existing GESTAO_DE_VENDAS rows get NULL in CLIENTES_NAO_ATENDIDOS_IDS.
			db.execSQL("ALTER TABLE GESTAO_DE_VENDAS ADD COLUMN CLIENTES_NAO_ATENDIDOS_IDS \tVARCHAR2(5000) ");
			// The default is the text '0', not a number, matching the VARCHAR2 type of
			// ROTA_CLIENTE.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN ROTA_CLIENTE VARCHAR2(20) NOT NULL DEFAULT('0') ");

		}

		//alterações da versao 11 para a versão 12
		if(oldVersion < 12){
			try {
				// The version-9 PRODUTO definition already has REFERENCIA_TECNICA_PRODUTO. A
				// database from version 8 or lower therefore reaches this ALTER with the column in
				// place, and the catch absorbs the duplicate-column error.
				db.execSQL("ALTER TABLE PRODUTO ADD COLUMN REFERENCIA_TECNICA_PRODUTO CLOB");
			} catch (Exception ex) {ex.printStackTrace();}
		}

		//alterações da versao 12 para a versão 13
		if(oldVersion < 13){
			// Existing clients get 'NAO'. The rebuild of GESTAO_DE_VENDAS that follows is
			// delegated to DBEstrutura.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN BO_ATENDIDO VARCHAR2(3) NOT NULL DEFAULT('NAO')");
			DBEstrutura.recriaTabelaGestaoDeVendas(db);
		}

		//alterações da versao 13 para a versão 14
		if(oldVersion < 14){
			// Nullable, so existing order items get NULL.
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD COLUMN OBS_PRODUTO_PEDIDOVENDA_ITEM VARCHAR2(3000)");
		}

		//alterações da versao 14 para a versão 15
		if(oldVersion < 15){
			// PARAMGLOBAL has a single column at this point, and the positional INSERT on the next
			// line depends on that.
			DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS PARAMGLOBAL ( " +
					"BO_UTILIZA_SELECAO_EMPRESA_MOB\tVARCHAR2(3) NOT NULL DEFAULT 'NAO' ) ", db);
			// One value for one column works because the version-42 block, which adds CNPJ_GLOBAL,
			// runs later in the chain. Each pass through this block adds one row.
			db.execSQL("INSERT INTO PARAMGLOBAL VALUES('NAO')");
			// Added as nullable first, since an ALTER with NOT NULL needs a non-null default. The
			// EMPRESA rebuild below then declares NOME_EMPRESA NOT NULL.
			db.execSQL("ALTER TABLE EMPRESA ADD COLUMN NOME_EMPRESA\tVARCHAR2(50)");
			// Every EMPRESA row gets the same value: the smallest SIGLA joined with the suffix.
			// With SIGLAs 'ABC' and 'XYZ', both rows get 'ABC - Recurso novo, sincronize os
			// dados!'. MIN skips NULL SIGLAs, and an empty table or all-NULL SIGLAs give NULL.
			db.execSQL("UPDATE EMPRESA SET NOME_EMPRESA = (SELECT MIN(SIGLA || ' - Recurso novo, sincronize os dados!') FROM EMPRESA)");
			// Comes after the UPDATE so that rows reaching the new definition already carry a
			// NOME_EMPRESA value where one could be computed.
			DBEstrutura.recriaTabelaComCamposAlterados("EMPRESA", "CREATE TABLE IF NOT EXISTS EMPRESA ( EMPRESAID            \t\t\tNUMBER(8) NOT NULL PRIMARY KEY, SIGLA                \t\t\tVARCHAR2(3) NULL,BO_EXIBE_ESTOQUE_CONS_PROD_PED VARCHAR2(3) NOT NULL, BO_UTILIZA_GERENC_DESCONTOS    VARCHAR2(3) NOT NULL DEFAULT 'NAO', NOME_EMPRESA\t\t\t\t\tVARCHAR2(50) NOT NULL ) ", db, null);

			// FILIALID and EMPRESAID start nullable so they can be added to a filled table. The
			// two UPDATEs then fill them before the rebuild declares them NOT NULL.
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD FILIALID NUMBER(8)");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD EMPRESAID NUMBER(8)");
			// Every order gets the lowest FILIALID, and the next line gives every order the lowest
			// EMPRESAID. On an empty FILIAL or EMPRESA the subquery returns NULL and the column
			// stays NULL.
			db.execSQL("UPDATE PEDIDOVENDA SET FILIALID = (SELECT MIN(FILIALID) FROM FILIAL)");
			db.execSQL("UPDATE PEDIDOVENDA SET EMPRESAID = (SELECT MIN(EMPRESAID) FROM EMPRESA)");
			// The new PEDIDOVENDA definition holds FILIALID and EMPRESAID as NOT NULL with foreign
			// keys, so it has to come after the two UPDATEs above.
			DBEstrutura.recriaTabelaComCamposAlterados("PEDIDOVENDA", "CREATE TABLE IF NOT EXISTS PEDIDOVENDA ( PEDIDOVENDAID        \t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, VENDEDORID           \t\t\tNUMBER(8) NOT NULL, FORMAPAGTOID        \t\t\tNUMBER(8) NOT NULL, VL_TOTALPROD_PEDIDOVENDA \t\tNUMBER(15,4) NOT NULL, DT_PEDIDOVENDA                 DATETEXT NOT NULL, FORMACOBRANCAID      \t\t\tNUMBER(8) NOT NULL, CADCFTVID            \t\t\tNUMBER(8) NOT NULL, TABELAPRECOID        \t\t\tNUMBER(8) NOT NULL, OBS_PED1_PEDIDOVENDA\t\t\tVARCHAR2(3000),\t\tOBS_PED2_PEDIDOVENDA           VARCHAR2(3000),     BO_STATUS_ENVIADO_PEDIDOVENDA \tVARCHAR2(3) NOT NULL DEFAULT('NAO'), PEDIDOVENDAID_SEVEN\t\t\tNUMBER(8), PC_DESC1_PEDIDOVENDA           NUMBER(17,4) NOT NULL, PC_DESC2_PEDIDOVENDA           NUMBER(17,4) NOT NULL, PC_DESC3_PEDIDOVENDA           NUMBER(17,4) NOT NULL, PC_DESC4_PEDIDOVENDA           NUMBER(17,4) NOT NULL, PC_DESC5_PEDIDOVENDA           NUMBER(17,4) NOT NULL, PC_DESC6_PEDIDOVENDA           NUMBER(18,5) NOT NULL, PC_DESCONTOPROD_PEDIDOVENDA    NUMBER(18,5) NOT NULL, VL_DESCONTOPROD_PEDIDOVENDA    NUMBER(18,5) NOT NULL, PC_DESC_TOTAL_PROD             NUMBER(15,4) NOT NULL, PC_DESC_EXTRA_PEDIDOVENDA      NUMBER(15,4) NOT NULL, PC_DESC_COMISSAO               NUMBER(15,4) NOT NULL, VL_BASECOM_PEDIDOVENDA         NUMBER(15,4) NOT NULL, PC_DESC_PADRAO                 NUMBER(15,4) NOT NULL, FILIALID\t\t\t\t\t\tNUMBER(8) NOT NULL, EMPRESAID\t\t\t\t\t\tNUMBER(8) NOT NULL, FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID), FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID), FOREIGN KEY (FORMAPAGTOID) REFERENCES FORMAPAGTO(FORMAPAGTOID), FOREIGN KEY (FORMACOBRANCAID) REFERENCES FORMACOBRANCA(FORMACOBRANCAID), FOREIGN KEY (CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID), FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID) )", db, null);

			// A link table between price tables, branches and companies, with no primary key.
			DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS TABELAPRECO_FILIAL ( " +
					"TABELAPRECOID\tNUMBER(8) NOT NULL, " +
					"FILIALID\t\tNUMBER(8) NOT NULL, " +
					"EMPRESAID\t\tNUMBER(8) NOT NULL, " +
					"FOREIGN KEY (TABELAPRECOID) REFERENCES TABELAPRECO(TABELAPRECOID)," +
					"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
					"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )", db);
			// Copies one row per TABELAPRECO row, taken from that table's own FILIALID and
			// EMPRESAID, so each existing price table starts linked to exactly the branch and
			// company it had.
			db.execSQL("INSERT INTO TABELAPRECO_FILIAL (TABELAPRECOID, FILIALID, EMPRESAID) " +
					"SELECT TABELAPRECO.TABELAPRECOID, TABELAPRECO.FILIALID, TABELAPRECO.EMPRESAID " +
					"FROM TABELAPRECO");
		}

		//alterações da versao 15 para a versão 16
		if(oldVersion < 16){
			// Existing companies get 0 in NRO_CASAS_DECIMAIS_QTDE_MOBILE.
			db.execSQL("ALTER TABLE EMPRESA ADD COLUMN NRO_CASAS_DECIMAIS_QTDE_MOBILE NUMBER(8) NOT NULL DEFAULT 0");
			// Matches the version-9 definition except that QT_PEDIDOVENDA_ITEM is declared
			// NUMBER(15,4) instead of NUMBER(8). Both are NUMERIC affinity to SQLite, which
			// ignores the declared precision.
			DBEstrutura.recriaTabelaComCamposAlterados("PEDIDOVENDA_ITEM", "CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEM ( PEDIDOVENDAITEMID    \t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, PEDIDOVENDAID        \t\t\tNUMBER(8) NOT NULL, PRODUTOID            \t\t\tNUMBER(15) NOT NULL, QT_PEDIDOVENDA_ITEM  \t\t\tNUMBER(15,4) NOT NULL, VL_UNIT_PEDIDOVENDA_ITEM \t\tNUMBER(15,4) NOT NULL, VL_TOTAL_PEDIDOVENDA_ITEM \t\tNUMBER(15,4) NOT NULL, VL_PRECOTAB_PEDIDOVENDA_ITEM \tNUMBER(15,4) NOT NULL, PC_DESC_PEDIDOVENDA_ITEM\t\tNUMBER(15,4) NOT NULL, DT_DIGITACAO_PEDIDOVENDA_ITEM  DATETEXT NOT NULL, DS_PRODUTO_PEDIDOVENDA_ITEM    VARCHAR2(100), VENDEDORID           \t\t\tNUMBER(8) NOT NULL, USUARIOID                      NUMBER(8) NOT NULL, BO_PROMOCAO_PEDIDOVENDA_ITEM \tVARCHAR2(3) NOT NULL DEFAULT('NAO'), PC_VAR_COM_PEDIDOVENDA_ITEM    NUMBER(15,4) NOT NULL DEFAULT(0), PC_COMISSAO_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0), PC_DESC_COM_PEDIDOVENDA_ITEM   NUMBER(15,4) NOT NULL DEFAULT(0), PC_DESC_TABELA_PRECO           NUMBER(15,4) NOT NULL DEFAULT(0), OBS_PRODUTO_PEDIDOVENDA_ITEM\tVARCHAR2(3000), FOREIGN KEY (PEDIDOVENDAID) REFERENCES PEDIDOVENDA(PEDIDOVENDAID) ON DELETE CASCADE, FOREIGN KEY (PRODUTOID) REFERENCES PRODUTO(PRODUTOID), FOREIGN KEY (VENDEDORID) REFERENCES VENDEDOR(VENDEDORID) )", db, null);
		}

		//alterações da versao 16 para a versão 17
		if(oldVersion < 17){
			// Ten address and billing columns, all nullable, so existing clients get NULL in each.
			// The version-69 rebuild repeats all ten in its definition.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN CEP_ENDCADCFTV VARCHAR2(9)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN NRO_ENDCADCFTV VARCHAR2(10)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN BAIRRO_ENDCADCFTV VARCHAR2(30)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN CIDADEID_COBRANCA NUMBER(8)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN END_ENDCADCFTV_COBRANCA VARCHAR2(62)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN NOME_CIDADE_COBRANCA VARCHAR2(100)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN UF_CIDADE_COBRANCA VARCHAR2(2)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN CEP_ENDCADCFTV_COBRANCA VARCHAR2(9)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN NRO_ENDCADCFTV_COBRANCA VARCHAR2(10)");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN BAIRRO_ENDCADCFTV_COBRANCA VARCHAR2(30)");


			// FONECADCFTV has no primary key, so FONECADCFTVID values are not checked for
			// uniqueness.
			DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS FONECADCFTV ( " +
					"FONECADCFTVID    \t\t\tNUMBER(8) NOT NULL, " +
					"CADCFTVID        \t\t\tNUMBER(8) NOT NULL, " +
					"TIPO_FONECADCFTV          \tVARCHAR2(20), " +
					"DESC_FONECADCFTV          \tVARCHAR2(20), " +
					"FONE_FONECADCFTV          \tVARCHAR2(20), " +
					"FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )", db);
		}

		//alterações da versao 17 para a versão 18
		if(oldVersion < 18){
			// Rename, create, copy, drop: the old table is kept under a temporary name so its rows
			// can be read into the new layout. The order matters, because dropping before the copy
			// would lose the rows.
			db.execSQL("ALTER TABLE GESTAO_DE_VENDAS RENAME TO GESTAO_DE_VENDAS_TEMP");

			// CREATE ... IF NOT EXISTS finds nothing here, because the rename just freed the name
			// GESTAO_DE_VENDAS.
			DBEstrutura.criaTabela("CREATE TABLE IF NOT EXISTS GESTAO_DE_VENDAS( " +
					"GESTAODEVENDASID \t\t\t\t\t\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
					"CADCFTVID \t\t\t\t\t\t\t\tNUMBER(8) NOT NULL, " +
					"NRO_DE_CLIENTES_NA_BASE \t\t\t\tNUMBER(8) NOT NULL, " +
					"NRO_CLIENTES_COM_FATURAMENTO \t\t\tNUMBER(8) NOT NULL, " +
					"PC_CLIENTES_COM_FATURAMENTO \t\t\tNUMBER(15,4) NOT NULL, " +
					"VALOR_POTENCIAL_VENDEDOR \t\t\t\tNUMBER(15,4) NOT NULL, " +
					"VALOR_REALIZADO \t\t\t\t\t\tNUMBER(15,4) NOT NULL, " +
					"PC_REALIZADO \t\t\t\t\t\t\tNUMBER(15,4) NOT NULL, " +
					"META_DE_VENDAS_DO_MES \t\t\t\t\tNUMBER(15,4) NOT NULL, " +
					"DATA_DOS_DADOS \t\t\t\t\t\tDATETEXT NOT NULL, " +
					"FOREIGN KEY(CADCFTVID) REFERENCES CADCFTV_CLIENTE(CADCFTVID) )", db);
			// Columns pair up by position, not by name. NUMERO_DE_CLIENTES_NA_BASE goes to
			// NRO_DE_CLIENTES_NA_BASE, NUMERO_DE_CLIENTES_COM_PEDIDO to
			// NRO_CLIENTES_COM_FATURAMENTO, PERCENTUAL_CLIENTES_COM_PEDIDO to
			// PC_CLIENTES_COM_FATURAMENTO, and PERCENTUAL_REALIZADO to PC_REALIZADO. Temp columns
			// left out of the SELECT are not carried over, and the explicit GESTAODEVENDASID keeps
			// the old ids.
			db.execSQL("INSERT INTO GESTAO_DE_VENDAS ( " +
					" GESTAODEVENDASID, " +
					"  CADCFTVID, " +
					"  NRO_DE_CLIENTES_NA_BASE, " +
					"  NRO_CLIENTES_COM_FATURAMENTO, " +
					"  PC_CLIENTES_COM_FATURAMENTO, " +
					"  VALOR_POTENCIAL_VENDEDOR, " +
					"  VALOR_REALIZADO, " +
					"  PC_REALIZADO, " +
					"  META_DE_VENDAS_DO_MES, " +
					"  DATA_DOS_DADOS " +
					")" +
					"SELECT " +
					"  GESTAODEVENDASID, " +
					"  CADCFTVID, " +
					"  NUMERO_DE_CLIENTES_NA_BASE, " +
					"  NUMERO_DE_CLIENTES_COM_PEDIDO, " +
					"  PERCENTUAL_CLIENTES_COM_PEDIDO, " +
					"  VALOR_POTENCIAL_VENDEDOR, " +
					"  VALOR_REALIZADO, " +
					"  PERCENTUAL_REALIZADO, " +
					"  META_DE_VENDAS_DO_MES, " +
					"  DATA_DOS_DADOS " +
					"FROM GESTAO_DE_VENDAS_TEMP");

			// Runs only after the INSERT has copied the rows, which makes the temporary table the
			// last holder of columns not mapped above.
			DBEstrutura.dropaTabela("GESTAO_DE_VENDAS_TEMP", db);
		}

		//alterações da versao 18 para a versão 19
		if(oldVersion < 19){
			// FERIADO_CALENDARIO has no primary key.
			db.execSQL("CREATE TABLE IF NOT EXISTS FERIADO_CALENDARIO ( " +
					"FERIADOCALENDARIOID \tNUMBER(8) NOT NULL, " +
					"DATA_FERIADO \t\t\tDATETEXT NOT NULL, " +
					"CALENDARIOID\t\t\tNUMBER(8) NOT NULL )");
		}

		//alterações da versao 19 para a versão 20
		if(oldVersion < 20){
			// Two of the four columns are nullable descriptions, and two are NOT NULL flags where
			// existing subgroups and groups get 'SIM'.
			db.execSQL("ALTER TABLE SUBGRUPOPRODUTO ADD DESCRICAO_MOBILE VARCHAR2(50)");
			db.execSQL("ALTER TABLE SUBGRUPOPRODUTO ADD BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) DEFAULT 'SIM' NOT NULL");

			db.execSQL("ALTER TABLE GRUPOPRODUTO ADD DESCRICAO_MOBILE VARCHAR2(50)");
			db.execSQL("ALTER TABLE GRUPOPRODUTO ADD BO_EXIBIR_BUSCA_MOBILE VARCHAR2(3) DEFAULT 'SIM' NOT NULL");
		}

		//alterações da versao 20 para a versão 21
		if(oldVersion < 21){
			// Existing orders get 0 in all four coordinate columns, and the two DATETEXT columns
			// start NULL.
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD LATITUDE_DIGITACAO NUMBER(10,7) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD LONGITUDE_DIGITACAO NUMBER(10,7) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD DATA_HORA_DIGITACAO DATETEXT");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD LATITUDE_ENVIO NUMBER(10,7) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD LONGITUDE_ENVIO NUMBER(10,7) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD DATA_HORA_ENVIO DATETEXT");
			// Gives every order already stored a time of noon. A stored day value D becomes 'D
			// 12:00:00'. Orders written after the upgrade are untouched.
			db.execSQL("UPDATE PEDIDOVENDA SET DATA_HORA_DIGITACAO = DT_PEDIDOVENDA || ' 12:00:00'");
		}

		//alterações da versao 21 para a versão 22
		if(oldVersion < 22){
			// Existing clients get -999 in all four coordinate columns. The version-69
			// CADCFTV_CLIENTE definition keeps the same defaults.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD LATITUDE_LOCALIZACAO NUMBER(10,7) DEFAULT -999 NOT NULL");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD LONGITUDE_LOCALIZACAO NUMBER(10,7) DEFAULT -999 NOT NULL");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD LATITUDE_COBRANCA NUMBER(10,7) DEFAULT -999 NOT NULL");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD LONGITUDE_COBRANCA NUMBER(10,7) DEFAULT -999 NOT NULL");
		}

		//alterações da versao 22 para a versão 23
		if(oldVersion < 23){
			// Nullable, so existing clients get NULL in CADCFTVGRUPO.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD CADCFTVGRUPO NUMBER(8)");
		}


		//alterações da versao 23 para a versão 24
		if(oldVersion < 24){
			// criando tabela de tipo de pedido e criando os referentes campos

			db.execSQL(  "CREATE TABLE IF NOT EXISTS TIPO_PEDIDO ( " +
					"TIPOPEDIDOID              NUMBER(8) NOT NULL PRIMARY KEY, " +
					"DESC_TIPO_PEDIDO          VARCHAR2(30) NOT NULL, " +
					"FILIALID                  NUMBER(8) NOT NULL, " +
					"EMPRESAID                 NUMBER(8) NOT NULL," +
					"ABREVIATURA_TIPO_PEDIDO   VARCHAR2(10)," +
					"STATUS_TIPO_PEDIDO        VARCHAR2(20) NOT NULL," +
					"BO_DISPONIBILIZAR_WEB     VARCHAR2(3) NOT NULL," +
					"FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), " +
					"FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) ) ");

			// Both columns are nullable, so existing orders and sales parameters get NULL. This
			// runs after TIPO_PEDIDO exists.
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD TIPOPEDIDOID NUMBER(8) ");
			db.execSQL("ALTER TABLE PARAMVENDAS ADD TIPOPEDIDOID NUMBER(8) ");

			// A link table between clients and order types with no key, so duplicate pairs are
			// accepted.
			db.execSQL("CREATE TABLE IF NOT EXISTS CADCFTV_TIPO_PEDIDO (" +
					" CADCFTVID NUMBER(8) NOT NULL," +
					" TIPOPEDIDOID NUMBER(8) NOT NULL )");
			//Parâmetro booleano para usar a funcionalidade de escolher o tipo do pedido no app mobile
			//Por padrão essa opção fica 'NAO'
			db.execSQL("ALTER TABLE EMPRESA ADD BO_INFORMA_TIPO_PEDIDO_MOBILE VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
		}

		//alterações da versao 24 para a versão 25
		if(oldVersion < 25){
			// Existing companies get 0 days and 'NAO' for each of the seven weekday flags, Sunday
			// through Saturday.
			db.execSQL("ALTER TABLE EMPRESA ADD QTDE_DIAS_OBRIGA_SINCRONIZAR   NUMBER(8) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_DOMINGO_SINCRONIZACAO       VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_SEGUNDA_SINCRONIZACAO       VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_TERCA_SINCRONIZACAO         VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_QUARTA_SINCRONIZACAO        VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_QUINTA_SINCRONIZACAO        VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_SEXTA_SINCRONIZACAO         VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_SABADO_SINCRONIZACAO        VARCHAR2(3) DEFAULT 'NAO' NOT NULL");

		}

		//Alterações da versão 25 para a versão 26
		if(oldVersion < 26){
			// The explicit NULL after each type just marks the column nullable, so existing CFOP
			// rows get NULL in all seven columns.
			db.execSQL("ALTER TABLE CFOP ADD FILIALID NUMBER(8) NULL");
			db.execSQL("ALTER TABLE CFOP ADD BO_CALCICMS_CFOP VARCHAR2(3) NULL");
			db.execSQL("ALTER TABLE CFOP ADD BO_CALCIPI_CFOP VARCHAR2(3) NULL");
			db.execSQL("ALTER TABLE CFOP ADD BO_CALCESTOQUE_CFOP VARCHAR2(3) NULL");
			db.execSQL("ALTER TABLE CFOP ADD TIPOOPERACAO_CFOP VARCHAR2(20) NULL");
			db.execSQL("ALTER TABLE CFOP ADD BO_CALC_SUBST_TRIB_CFOP VARCHAR2(3) NULL");
			db.execSQL("ALTER TABLE CFOP ADD SITUACAOTRIBUTARIAIPIID VARCHAR2(2) NULL");
			// None of these four tax tables declares a primary key.
			db.execSQL("CREATE TABLE IF NOT EXISTS CLASFISCAL (CLASFISCALID NUMBER(8) NOT NULL, REGRAICMSID NUMBER(8) NOT NULL, SITUACAOTRIBUTARIAIPIID VARCHAR2(2) )");
			db.execSQL("CREATE TABLE IF NOT EXISTS CLASFISCALIPI (CLASFISCALID           NUMBER(8) NOT NULL, FILIALID               NUMBER(8) NOT NULL, PC_IPI_CLASSFISCALIPI  NUMBER(15,2) NOT NULL) ");
			db.execSQL("CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA ( SITUACAOTRIBUTARIAID  VARCHAR2(3) NOT NULL, BO_CALC_ICMS_SITTRIB  VARCHAR2(3) NOT NULL )");
			db.execSQL("CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA_IPI ( SITUACAOTRIBUTARIAIPIID  VARCHAR2(2) NOT NULL, BO_CREDITA_IPI           VARCHAR2(3) NOT NULL) ");
			// Most UFICMS columns are NOT NULL without defaults, so any insert has to supply every
			// one of them.
			db.execSQL("CREATE TABLE IF NOT EXISTS UFICMS ("+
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
					"BO_ACEITA_CRED_ICMS             VARCHAR2(3) NOT NULL, "+
					"PC_ICMS_CONS_FINAL_UFICMS       NUMBER(15,2) NOT NULL, "+
					"REGRAICMSID                     NUMBER(8) NOT NULL, "+
					"COD_CSOSN                       NUMBER(8), "+
					"PC_REDUCAO_BASE_ICMS_CONSFINAL  NUMBER(15,4) NOT NULL, "+
					"SITUACAOTRIBUTARIAID_CONSFINAL  VARCHAR2(3), "+
					"PC_INDICESUBST_UFICMS_SIMPLES   NUMBER(15,4) NOT NULL, "+
					"PC_REDUCAO_BASE_ICMS_SUBSTTRIB  NUMBER(15,4) NOT NULL, "+
					"PC_RED_BASE_SUBSTTRIB_SIMPLES   NUMBER(15,4) NOT NULL, "+
					"SITUACAOTRIBUTARIAID_CONTRIBIN  VARCHAR2(3), "+
					"PC_DIFICMS_ST_CONSF             NUMBER(15,4) NOT NULL) ");
			// DEFAULT'NAO' without a space still parses as DEFAULT 'NAO'. Existing clients get
			// 'NAO'.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD BO_ICM_SOBRE_IPI_VENDA_CLIENTE VARCHAR2(3) DEFAULT'NAO' NOT NULL" );
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD REGIME_TRIBUTARIO_CADCFTV VARCHAR2(40)" );
			db.execSQL("ALTER TABLE PRODUTO ADD SITUACAOTRIBUTARIAID VARCHAR2(3)" );
			db.execSQL("ALTER TABLE PRODUTO ADD CLASFISCALID NUMBER(8)" );
			db.execSQL("ALTER TABLE PRODUTO ADD BO_SUBSTTRIB_PRODUTO VARCHAR2(3)" );
			db.execSQL("ALTER TABLE PRODUTO ADD TP_PRODUTO VARCHAR2(10)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_CONS_FINAL_COM_FORA_UF NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_CONS_FINAL_COMERCIO    NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_CONS_FINAL_IND_FORA_UF NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_CONS_FINAL_INDUSTRIA   NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_INDUSTRIA_ESTADO       NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_INDUSTRIA_FORAESTADO   NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_SUFRAMA                NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPIDDENTRO_PADRAO           NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPIDFORA_PADRAO             NUMBER(8)" );
			db.execSQL("ALTER TABLE PARAMVENDAS ADD TIPO_REGIME                   VARCHAR2(20)" );
			// UF_FILIAL and the later FILIAL columns are nullable, so existing branches start with
			// NULL.
			db.execSQL("ALTER TABLE FILIAL ADD UF_FILIAL VARCHAR2(2)" );
			// Nullable, so existing order items have no CFOPID until something writes one.
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD CFOPID NUMBER(8)" );
		}


		//Alterações da versão 26 para a versão 27
		if(oldVersion < 27){
			// Except SITUACAOTRIBUTARIAIPIID, the new item columns are NOT NULL with DEFAULT 0, so
			// every stored item starts at 0 for each IPI and ST figure.
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD SITUACAOTRIBUTARIAIPIID VARCHAR2(2)");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD BC_IPI_PEDIDOVENDA_ITEM NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD PC_IPI_PEDIDOVENDA_ITEM NUMBER(15,2) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD VL_IPI_PEDIDOVENDA NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD PC_MVA_SUB_PEDIDOVENDA_ITEM NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD PC_REDUCAO_BASE_ICMS_SUBSTTRIB NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD PC_EX_SUB_PEDIDOVENDA_ITEM NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD VL_BC_ICMSSUB_PEDIDOVENDA NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD VL_ICMSSUB_PEDIDOVENDA_ITEM NUMBER(15,4) DEFAULT 0 NOT NULL");
			// TIPO_FILIAL and TIPO_CSOSN are nullable text.
			db.execSQL("ALTER TABLE FILIAL ADD TIPO_FILIAL VARCHAR2(20)");
			db.execSQL("ALTER TABLE PRODUTO ADD TIPO_CSOSN VARCHAR2(30)");
			// Existing orders get 0 in each of the five new totals. Nothing here recomputes them
			// from their items.
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD VL_TOTAL_PEDIDOVENDA NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD VL_IPI_PEDIDOVENDA NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD VL_BASEIPI_PEDIDOVENDA NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD VL_BASESUBST_PEDIDOVENDA NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD VL_ICMSSUBST_PEDIDOVENDA NUMBER(15,4) DEFAULT 0 NOT NULL");
		}

		//Alterações da versão 27 para a versão 28
		if(oldVersion < 28){
			// The 'SIM' default sets the flag on every ULTIMA_ATUALIZACAO row already stored. The
			// blocks for versions 50, 51 and 53 set it back to 'SIM' by UPDATE.
			db.execSQL("ALTER TABLE ULTIMA_ATUALIZACAO ADD BO_NECESSITA_CARREGAR_DADOS VARCHAR2(3) DEFAULT 'SIM' NOT NULL");
		}

		//Alterações da versão 28 para a versão 29
		if(oldVersion < 29){
			// Depends on TIPO_PEDIDO, which the version-24 block created, and both run in
			// ascending order on older databases.
			db.execSQL("ALTER TABLE TIPO_PEDIDO ADD ALMOXARIFADO_MOBILE NUMBER(8)");
		}

		//Alterações da versão 29 para a versão 30
		if(oldVersion < 30){
			// The version-51 block later adds two more nullable CFOP columns to
			// SITUACAOTRIBUTARIA_CFOP.
			db.execSQL("CREATE TABLE IF NOT EXISTS SITUACAOTRIBUTARIA_CFOP ( " +
					"SITUACAOTRIBUTARIAID  \t  \t VARCHAR2(3) NOT NULL, " +
					"FILIALID  \t\t\t\t\t NUMBER(8) NOT NULL, " +
					"EMPRESAID \t\t\t\t\t NUMBER(8) NOT NULL, " +
					"CFOPID_FORA_UF \t\t\t NUMBER(8) NOT NULL, " +
					"CFOPID_NA_UF \t\t\t\t NUMBER(8) NOT NULL, " +
					"CFOPID_INDUSTRIA_NA_UF \t NUMBER(8) NOT NULL, " +
					"CFOPID_INDUSTRIA_FORA_UF    NUMBER(8) NOT NULL) " );
		}

		//Alterações da versão 30 para a versão 31
		if(oldVersion < 31){
			// Nullable, so existing order items get NULL in SITUACAOTRIBUTARIAID.
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD SITUACAOTRIBUTARIAID VARCHAR2(3) NULL");
		}

		//Alterações da versão 31 para a versão 32
		if(oldVersion < 32){
			// Both history tables have no primary key, and all their columns are NOT NULL without
			// defaults.
			db.execSQL("CREATE TABLE IF NOT EXISTS HIST_CADCFTV ( HISTCADCFTVID               NUMBER(8) NOT NULL, CADCFTVID                   NUMBER(8) NOT NULL, DESC_CADCFTV                VARCHAR2(3000) NOT NULL, DT_HIST_CADCFTV             DATETEXT NOT NULL, NOME_USUARIO                VARCHAR2(100) NOT NULL) ");
			db.execSQL("CREATE TABLE IF NOT EXISTS CADCFTV_SERASA ( CADCFTVSERASAID             NUMBER(8) NOT NULL, DATA_CADCFTVSERASA          DATETEXT NOT NULL, HISTORICO_CADCFTVSERASA     VARCHAR2(3000) NOT NULL, CADCFTVID                   NUMBER(8) NOT NULL, NOME_USUARIO                VARCHAR2(100) NOT NULL) ");
		}

		//Alterações da versão 32 para a versão 33
		if(oldVersion < 33){
			// Nullable, so existing orders have no USUARIOID.
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD USUARIOID NUMBER(8) NULL");
		}

		//Alterações da versão 33 para a versão 34
		if(oldVersion < 34){
			// Existing products get 'NAO' in both flags, and existing items get 0 in
			// PC_REDICMS_PEDIDOVENDA_ITEM.
			db.execSQL("ALTER TABLE PRODUTO ADD BO_RED1_PRODUTO VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
			db.execSQL("ALTER TABLE PRODUTO ADD BO_RED2_PRODUTO VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD PC_REDICMS_PEDIDOVENDA_ITEM NUMBER(15,2) DEFAULT 0 NOT NULL");
		}

		//Alterações da versão 34 para a versão 35
		if(oldVersion < 35){
			// Existing items get 'NAO' in BO_SUBST_PEDIDOVENDA_ITEM.
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD BO_SUBST_PEDIDOVENDA_ITEM VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
		}

		//Alterações da versão 35 para a versão 36
		if(oldVersion < 36){
			// USUARIOID is declared NUMBER(8) PRIMARY KEY rather than INTEGER PRIMARY KEY, so it
			// is not an alias for the rowid. SQLite only enforces its uniqueness.
			db.execSQL("CREATE TABLE IF NOT EXISTS USUARIO_MESSENGER " +
					"( " +
					"USUARIOID \t\t\t\t\tNUMBER(8) NOT NULL PRIMARY KEY, " +
					"NOMEUSUARIO\t\t\t\tVARCHAR2(100) " +
					")");
			// MENSAGEMID is a unique non-rowid key, so an insert that repeats an id fails with a
			// constraint error. DATE gives NUMERIC affinity here.
			db.execSQL("CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE ( " +
					"MENSAGEMID                 NUMBER(15) NOT NULL PRIMARY KEY, " +
					"USUARIOID                  NUMBER(8) NOT NULL, " +
					"MENSAGEM                   VARCHAR2(3000) NOT NULL, " +
					"DATA_HORA_ENVIO            DATE NOT NULL) ");
			// MENSAGEM_MOBILE_DESTINATARIO has no key. DATA_HORA_LEITURA is nullable, so a row can
			// exist without it.
			db.execSQL("CREATE TABLE IF NOT EXISTS MENSAGEM_MOBILE_DESTINATARIO ( " +
					"USUARIOID                  NUMBER(8) NOT NULL, " +
					"DATA_HORA_LEITURA          DATE, " +
					"MENSAGEMID                 NUMBER(15) NOT NULL )");
		}

		//Alterações da versão 36 para a versão 37
		if(oldVersion < 37){
			// Existing products get 0 in ESTOQUE_COMERCIO, and existing companies get 'NAO' in the
			// flag on the next line.
			db.execSQL("ALTER TABLE PRODUTO ADD ESTOQUE_COMERCIO NUMBER(15,4) DEFAULT 0 NOT NULL");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_USAR_EST_DISP_COMERCIO VARCHAR2(3) DEFAULT 'NAO' NOT NULL");
		}

		//Alterações da versão 37 para a versão 38
		if(oldVersion < 38){
			// Six search flags for PARAMETRO, the table the version-2 block created. Existing rows
			// get 'SIM' in each.
			db.execSQL("ALTER TABLE PARAMETRO ADD BO_BUSCA_CODIGO VARCHAR2(3) NOT NULL DEFAULT('SIM')");
			db.execSQL("ALTER TABLE PARAMETRO ADD BO_BUSCA_NOME_PRODUTO VARCHAR2(3) NOT NULL DEFAULT('SIM')");
			db.execSQL("ALTER TABLE PARAMETRO ADD BO_BUSCA_REFERENCIA VARCHAR2(3) NOT NULL DEFAULT('SIM')");
			db.execSQL("ALTER TABLE PARAMETRO ADD BO_BUSCA_COD_PROD_EMP VARCHAR2(3) NOT NULL DEFAULT('SIM')");
			db.execSQL("ALTER TABLE PARAMETRO ADD BO_BUSCA_ANTES_PALAVRA VARCHAR2(3) NOT NULL DEFAULT('SIM')");
			db.execSQL("ALTER TABLE PARAMETRO ADD BO_BUSCA_DEPOIS_PALAVRA VARCHAR2(3) NOT NULL DEFAULT('SIM')");
		}

		//Alterações da versão 38 para a versão 39
		if(oldVersion < 39){
			// The default holds non-ASCII letters, stored as UTF-8 text. SQLite does not check it
			// against the declared length of 20.
			db.execSQL("ALTER TABLE PARAMETRO ADD "+
					"ORDENAR_ITEM_PEDIDO_POR VARCHAR2(20) NOT NULL DEFAULT('ADIÇÃO')");
		}

		//Alterações da versão 39 para a versão 40
		if(oldVersion < 40){
			// LEMBRETEID uses AUTOINCREMENT, so ids are never reused, even after the highest row
			// is deleted.
			db.execSQL("CREATE TABLE IF NOT EXISTS LEMBRETES( " +
					"LEMBRETEID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
					"VENDEDORID NUMBER(8) NOT NULL, " +
					"PRODUTOID NUMBER(8) NOT NULL, " +
					"CLIENTEID NUMBER(8) NOT NULL, " +
					"DATA_LEMBRETE DATETEXT) ");
		}

		//Alterações da versão 40 para a versão 41
		if(oldVersion < 41){
			// CIDADEID is INTEGER PRIMARY KEY and so aliases the rowid. This differs from the
			// NUMBER(8) keys elsewhere in this method.
			db.execSQL("CREATE TABLE IF NOT EXISTS CIDADE( " +
					"CIDADEID INTEGER NOT NULL PRIMARY KEY, " +
					"NOME_CIDADE VARCHAR2(100) NOT NULL, " +
					"UF_CIDADE VARCHAR2(2) NOT NULL, " +
					"REGIAO_CIDADE VARCHAR2(10) NOT NULL, " +
					"PAISID INTEGER NOT NULL, " +
					"LATITUDE NUMBER(10,7) NOT NULL, " +
					"LONGITUDE NUMBER(10,7) NOT NULL) ");
		}

		//Alterações da versão 41 para a versão 42
		if(oldVersion < 42){
			// Nullable, so the PARAMGLOBAL row inserted at version 15 gets NULL in CNPJ_GLOBAL.
			db.execSQL("ALTER TABLE PARAMGLOBAL ADD CNPJ_GLOBAL VARCHAR2(14) NULL ");
		}


		//Alterações da versão 42 para a versão 43
		if(oldVersion < 43){
			// The version-44 block drops this table and recreates it with the same columns.
			db.execSQL("CREATE TABLE IF NOT EXISTS CADASTRO_CLIENTE( " +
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
					"STATUS_ENVIO  \t       VARCHAR2(50) NOT NULL DEFAULT('Não enviado'))" );
		}

		//Alterações da versão 43 para a versão 44
		if(oldVersion < 44){
			// No IF EXISTS is needed on any upgrade path: from below 43 the block above has just
			// created the table, and at 43 it already exists. Every stored row in CADASTRO_CLIENTE
			// is discarded.
			db.execSQL("DROP TABLE CADASTRO_CLIENTE");

			// Same column list as the version-43 definition, so the result is an empty table with
			// an unchanged layout.
			db.execSQL("CREATE TABLE IF NOT EXISTS CADASTRO_CLIENTE( " +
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
					"STATUS_ENVIO  \t       VARCHAR2(50) NOT NULL DEFAULT('Não enviado'))" );
		}

		//Alterações da versão 44 para a versão 45
		if(oldVersion < 45){
			// Existing companies get 'NAO' in BO_PREECHE_QTDE_AUTO.
			db.execSQL("ALTER TABLE EMPRESA ADD BO_PREECHE_QTDE_AUTO VARCHAR2(3) NOT NULL DEFAULT('NAO')");
		}

		//Alterações da versão 45 para a versão 46
		if(oldVersion < 46){
			// Existing sales parameters get 'NAO' in BO_PRECO_PROMOCAO_PARAMVENDAS.
			db.execSQL("ALTER TABLE PARAMVENDAS ADD BO_PRECO_PROMOCAO_PARAMVENDAS VARCHAR2(3) NOT NULL DEFAULT('NAO')");
		}

		//Alterações da versão 46 para a versão 47
		if(oldVersion < 47){
			// Extends the GESTAO_DE_VENDAS layout set by the version-18 rebuild. Existing rows get
			// 0 in both columns.
			db.execSQL("ALTER TABLE GESTAO_DE_VENDAS ADD VALOR_FATURADO NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE GESTAO_DE_VENDAS ADD PC_FATURADO NUMBER(15,4) NOT NULL DEFAULT 0 ");

		}

		//Alterações da versão 47 para a versão 48
		if(oldVersion < 48){
			// Existing companies get 'NAO' in BO_BLOQ_CAMPOS_PARAM_PEDIDO.
			db.execSQL("ALTER TABLE EMPRESA ADD BO_BLOQ_CAMPOS_PARAM_PEDIDO VARCHAR2(3) NOT NULL DEFAULT 'NAO' ");
		}

		//Alterações da versão 48 para a versão 49
		if(oldVersion < 49){

			// The percentages and the flag default to 0 or 'NAO'. The two series columns are
			// nullable.
			db.execSQL("ALTER TABLE PARAMVENDAS ADD PC_COFINS_SUFRAMA_PARAMVENDAS NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PARAMVENDAS ADD PC_SUFRAMA_PARAMVENDAS NUMBER(15,2) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PARAMVENDAS ADD PC_PIS_SUFRAMA_PARAMVENDAS NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PARAMVENDAS ADD BO_UTILIZA_DIFAL_SIMPLES_NAC VARCHAR2(3) NOT NULL DEFAULT 'NAO' ");
			db.execSQL("ALTER TABLE PARAMVENDAS ADD SERIE_NFE_PADRAO_PARAMVENDAS NUMBER(8) ");
			db.execSQL("ALTER TABLE PARAMVENDAS ADD SERIE_PADRAO_PARAMVENDAS NUMBER(8)");


			// Order and item columns for the new values are NOT NULL DEFAULT 0, so stored orders
			// read as 0 for every new value.
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD VL_DESCSUFRAMA_PEDIDOVENDA NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD VL_SUFRAMA_COFINS_PED_ITEM NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD VL_SUFRAMA_PEDIDOVENDA_ITEM NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD VL_SUFRAMA_PIS_PED_ITEM NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD PC_SUFRAMA_COFINS_PED_ITEM NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD PC_SUFRAMA_PEDIDOVENDA_ITEM NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD PC_SUFRAMA_PIS_PED_ITEM NUMBER(15,4) NOT NULL DEFAULT 0 ");


			// Existing clients get 'NAO' in the three flags, and NULL in NR_SUFRAMA_CLIENTE and
			// CNAEID.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD BO_ISENTO_COFINS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO') ");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD BO_ISENTO_PIS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO') ");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD BO_CALC_DESC_SUFRAMA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO') ");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD NR_SUFRAMA_CLIENTE VARCHAR2(15) ");
			// Added before the CNAE table below exists. This works because the column declares no
			// foreign key.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD CNAEID NUMBER(8) ");

			// Existing companies get 'INCONDICIONAL' as their TP_DESCONTO.
			db.execSQL("ALTER TABLE EMPRESA ADD TP_DESCONTO VARCHAR2(20) NOT NULL DEFAULT('INCONDICIONAL') ");
			db.execSQL("ALTER TABLE PRODUTO ADD BO_UTILIZA_PAUTA_SUBST_TRIB VARCHAR2(3) NOT NULL DEFAULT('NAO') ");
			db.execSQL("ALTER TABLE UFICMS ADD PC_ICMS_PROPRIO_DEDUCAO_ST NUMBER(15,4) NOT NULL DEFAULT 0 ");

			db.execSQL("ALTER TABLE TIPO_PEDIDO ADD BO_DESC_PERC_ICM VARCHAR2(3) NOT NULL DEFAULT('NAO') ");

			db.execSQL("ALTER TABLE CFOP ADD BO_CALC_ICM_SOB_IPI_ENT_FUT VARCHAR2(3) NOT NULL DEFAULT('NAO') ");

			// CNAEID is a NUMBER(8) key and does not alias the rowid. CNAE_ALIQUOTA defaults to 0.
			db.execSQL("CREATE TABLE IF NOT EXISTS CNAE( " +
					"CNAEID                  NUMBER(8) NOT NULL PRIMARY KEY, " +
					"CNAE_DESCRICAO          VARCHAR2(8) NOT NULL, " +
					"CNAE_CODIGO             VARCHAR2(200) NOT NULL, " +
					"CNAE_ALIQUOTA           NUMBER(15,4) NOT NULL DEFAULT(0) )");

			// IMPOSTOESTADUALID is INTEGER PRIMARY KEY and so aliases the rowid. TIPO_REGIME
			// defaults to 'NORMAL'.
			db.execSQL("CREATE TABLE IF NOT EXISTS IMPOSTO_ESTADUAL( " +
					"IMPOSTOESTADUALID        INTEGER NOT NULL PRIMARY KEY, " +
					"PARAMVENDASID            NUMBER(8)  NOT NULL, " +
					"TIPO_REGIME          \t VARCHAR2(20) NOT NULL DEFAULT('NORMAL')) ");

			// SERIENOTAFISCALID is also INTEGER PRIMARY KEY and aliases the rowid.
			db.execSQL("CREATE TABLE IF NOT EXISTS SERIENOTAFISCAL( " +
					"SERIENOTAFISCALID       INTEGER NOT NULL PRIMARY KEY, " +
					"FILIALID                INTEGER NOT NULL, " +
					"DS_SERIENOTAFISCAL      VARCHAR2(30) NOT NULL, " +
					"NM_SERIENOTAFISCAL      VARCHAR2(50) NOT NULL, " +
					"SITUACAOTRIBUTARIAID_PADRAO VARCHAR2(3) ) ");


		}

		//Alterações da versão 49 para a versão 50

		if(oldVersion<50){
			// Only a data change. It marks every ULTIMA_ATUALIZACAO row 'SIM' again, and running
			// it twice is harmless.
			db.execSQL("UPDATE ULTIMA_ATUALIZACAO SET BO_NECESSITA_CARREGAR_DADOS = 'SIM' ");
		}




		//Alterações da versão 50 para a versão 51
		if(oldVersion < 51){

			// Existing PARAMETRO rows get 'NAO' in BO_BUSCA_PESQUISA_AMPLIADA. A database from
			// version 49 also ran the same UPDATE in block 50, and repeating it leaves the same
			// result.
			db.execSQL("ALTER TABLE PARAMETRO ADD BO_BUSCA_PESQUISA_AMPLIADA VARCHAR2(3) NOT NULL DEFAULT('NAO')");
			db.execSQL("UPDATE ULTIMA_ATUALIZACAO SET BO_NECESSITA_CARREGAR_DADOS = 'SIM' ");

			db.execSQL("ALTER TABLE PRODUTO ADD BO_COMB_LUBRIFIC_PRODUTO   VARCHAR2(3) NOT NULL DEFAULT 'NAO' ");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_CONJUNTO_INDUSTRIA   VARCHAR2(3) NOT NULL DEFAULT 'NAO' ");
			db.execSQL("ALTER TABLE EMPRESA ADD BO_MANTEM_PEDIDO_FAT VARCHAR2(3) NOT NULL DEFAULT 'SIM' ");

			// DEFAULT NULL is the same as no default, so these columns start NULL.
			db.execSQL("ALTER TABLE SITUACAOTRIBUTARIA_CFOP ADD CFOPID_COMBUSTIVEL_FORA_UF\t NUMBER(8) DEFAULT NULL ");
			db.execSQL("ALTER TABLE SITUACAOTRIBUTARIA_CFOP ADD CFOPID_COMBUSTIVEL_NA_UF\t NUMBER(8) DEFAULT NULL ");

			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_CONSFINAL_COMB_NA_UF\t NUMBER(8) DEFAULT NULL ");
			db.execSQL("ALTER TABLE PARAMVENDAS ADD CFOPID_CONSFINAL_COMB_FORA_UF\t NUMBER(8) DEFAULT NULL ");

			// VARCHAR(3) gets TEXT affinity like VARCHAR2.
			db.execSQL("ALTER TABLE PARAMVENDAS ADD SIT_TRIBUTARIA_VENDA_SUFRAMAID   VARCHAR(3) DEFAULT NULL ");

			db.execSQL("ALTER TABLE CFOP ADD BO_APLICA_NOS_ITENS_CFOP VARCHAR2(3) NOT NULL DEFAULT('NAO') ");

			db.execSQL("ALTER TABLE UFICMS ADD SITUACAOTRIBUTARIAID_SUFRAMA    VARCHAR2(3) DEFAULT NULL ");

			db.execSQL("ALTER TABLE PEDIDOVENDA ADD VL_ICMS_PEDIDOVENDA NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD VL_BASEICMS_PEDIDOVENDA NUMBER(15,4) NOT NULL DEFAULT 0 ");

			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD VL_ICMS_PEDIDOVENDA_ITEM NUMBER(15,4) NOT NULL DEFAULT 0 ");
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEM ADD VL_BASEICMS_PEDIDOVENDA_ITEM NUMBER(15,4) NOT NULL DEFAULT 0 ");


		}

		//Alterações da versão 51 para a versão 52
		if(oldVersion < 52){

			// Existing price tables get 'NAO' in BO_PC_DESC_MAX_SOMA_ITEM_TB.
			db.execSQL("ALTER TABLE TABELAPRECO ADD BO_PC_DESC_MAX_SOMA_ITEM_TB VARCHAR2(3) NOT NULL DEFAULT('NAO')");

		}

		//Alterações da versão 52 para a versão 53
		if(oldVersion < 53){

			// Created as an ordinary table, not a view, so rows appear only when something inserts
			// them. VALOR and VALOR_SEMIPI are plain NUMBER, which gives NUMERIC affinity.
			db.execSQL("CREATE TABLE IF NOT EXISTS V_VALORICMSST_TABELAPRECO( " +
			"VL_UNIT_TABELAPRECOPRODUTO       NUMBER(23,5) NOT NULL, " +
			"PRODUTOID                        NUMBER(15) NOT NULL, " +
			"TABELAPRECOID                    NUMBER(8) NOT NULL, " +
			"REGRAICMSID                      NUMBER(8) NOT NULL, " +
			"FILIALID                         NUMBER(8), " +
			"VALOR                            NUMBER, " +
			"VALOR_SEMIPI                     NUMBER, " +
			"UF_UFICMS                        VARCHAR2(2) NOT NULL) ");

			// Marks every row 'SIM' once more, after the new table exists.
			db.execSQL("UPDATE ULTIMA_ATUALIZACAO SET BO_NECESSITA_CARREGAR_DADOS = 'SIM' ");

		}

		//Alterações da versão 53 para a versão 54
		if (oldVersion < 54) {
			// These three VENDEDOR columns have defaults but no NOT NULL, so existing sellers get
			// the defaults while later inserts may still store NULL. The version-57 block repeats
			// them inside try blocks.
			db.execSQL("ALTER TABLE VENDEDOR ADD VEND_PRONTA_ENTREGA VARCHAR2(3) DEFAULT 'NAO' ");
			db.execSQL("ALTER TABLE VENDEDOR ADD VEND_BLOQUEIA_CONTA_ATRASADA VARCHAR2(3) DEFAULT 'NAO' ");
			db.execSQL("ALTER TABLE VENDEDOR ADD VEND_QT_DIAS_ATRASO NUMBER(8) DEFAULT 0 ");
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD PENDENCIA_MAIS_ANTIGA DATETEXT ");

			// Existing PARAMETRO rows get this print model text as their MODELO_IMPRESSAO_PEDIDO.
			db.execSQL("ALTER TABLE PARAMETRO ADD MODELO_IMPRESSAO_PEDIDO VARCHAR2(20) NOT NULL DEFAULT('MODELO 02 (58mm)')");

			// Six nullable FILIAL columns, all repeated in the version-57 block.
			db.execSQL("ALTER TABLE FILIAL ADD ENDERECO_FILIAL VARCHAR2(300) NULL");
			db.execSQL("ALTER TABLE FILIAL ADD CIDADE_FILIAL VARCHAR2(100) NULL");
			db.execSQL("ALTER TABLE FILIAL ADD FONE_FILIAL VARCHAR2(30) NULL");
			db.execSQL("ALTER TABLE FILIAL ADD CNPJ_FILIAL VARCHAR2(30) NULL");
			db.execSQL("ALTER TABLE FILIAL ADD NRO_ENDERECO_FILIAL VARCHAR2(30) NULL");
			db.execSQL("ALTER TABLE FILIAL ADD CEP_FILIAL VARCHAR2(30) NULL");
		}


		//alterações da versão 54 para a versão 55
		if (oldVersion < 55) {
			// Existing users get 'SIM' for products and 'NAO' for services.
			db.execSQL("ALTER TABLE USUARIO ADD BO_PERMITE_VENDA_PROD_MOBILE VARCHAR2(3) NOT NULL DEFAULT('SIM')");
			db.execSQL("ALTER TABLE USUARIO ADD BO_PERMITE_VENDA_SERV_MOBILE VARCHAR2(3) NOT NULL DEFAULT('NAO')");
			// PROJETO_IMP has no primary key, and PROJETOIMPID is declared NUMBER(15,4).
			db.execSQL("CREATE TABLE IF NOT EXISTS PROJETO_IMP (" +
					"PROJETOIMPID           NUMBER(15,4) NOT NULL, " +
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
					"BO_GEROU_CASE          VARCHAR2(3) NOT NULL)");
			db.execSQL("CREATE TABLE IF NOT EXISTS ATIVIDADE_PROJETO (" +
					"ATIVIDADEPROJETOID NUMBER(8) NOT NULL, " +
					"DS_PROJETOATIVIDADE VARCHAR2(50) NOT NULL, " +
					"STATUS_PROJETOATIVIDADE VARCHAR2(30) NOT NULL, " +
					"FILIALID NUMBER(8) NOT NULL, " +
					"EMPRESAID NUMBER(8) NOT NULL)");

		}

		//alterações da versão 55 para a versão 56
		if (oldVersion < 56) {
			// TABELAPRECOTPPRODID is a NUMBER(8) key, unique but not a rowid alias.
			db.execSQL("CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD( " +
					"TIPOPRODUTOID         \t\tNUMBER(8) NOT NULL, " +
					"TABELAPRECOID              NUMBER(8) NOT NULL, " +
					"TABELAPRECOTPPRODID        NUMBER(8) NOT NULL PRIMARY KEY) ");

			// Its TABELAPRECOTPPRODID column points to the key above, but no FOREIGN KEY clause is
			// declared.
			db.execSQL("CREATE TABLE IF NOT EXISTS TABELAPRECO_TPPROD_DESC_COM1 ( " +
					"TABELAPRECOTPPRODDESCCOM1ID   NUMBER(8) NOT NULL PRIMARY KEY, " +
					"TABELAPRECOTPPRODID           NUMBER(8) NOT NULL, " +
					"PC_DESCONTO_ITEM              NUMBER(15,4) NOT NULL, " +
					"PC_REDUCAO_COMISSAO1          NUMBER(15,4) NOT NULL) ");
		}

		//alterações da versão 56 para a versão 57: reaplica os campos das versões 54 e 55, ignorando os que já existem
		if (oldVersion < 57) {

			// A database coming from 53 or lower has just gained these columns in blocks 54 and
			// 55. So each ALTER here throws on the duplicate, the catch prints the trace, and the
			// next statement runs. A database at 56 that already has them goes the same way.
			try {
				db.execSQL("ALTER TABLE VENDEDOR ADD VEND_PRONTA_ENTREGA VARCHAR2(3) DEFAULT 'NAO' ");
			} catch (Exception ex) {ex.printStackTrace();}

			try {
				db.execSQL("ALTER TABLE VENDEDOR ADD VEND_BLOQUEIA_CONTA_ATRASADA VARCHAR2(3) DEFAULT 'NAO' ");
			} catch (Exception ex) {ex.printStackTrace();}

			try {
				db.execSQL("ALTER TABLE VENDEDOR ADD VEND_QT_DIAS_ATRASO NUMBER(8) DEFAULT 0 ");
			} catch (Exception ex) {ex.printStackTrace();}

			try {
				// Same pattern for the CADCFTV_CLIENTE column from block 54.
				db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD PENDENCIA_MAIS_ANTIGA DATETEXT ");
			} catch (Exception ex) {ex.printStackTrace();}

			try {
				db.execSQL("ALTER TABLE PARAMETRO ADD MODELO_IMPRESSAO_PEDIDO VARCHAR2(20) NOT NULL DEFAULT('MODELO 02 (58mm)')");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				db.execSQL("ALTER TABLE FILIAL ADD ENDERECO_FILIAL VARCHAR2(300) NULL");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				db.execSQL("ALTER TABLE FILIAL ADD CIDADE_FILIAL VARCHAR2(100) NULL");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				db.execSQL("ALTER TABLE FILIAL ADD FONE_FILIAL VARCHAR2(30) NULL");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				db.execSQL("ALTER TABLE FILIAL ADD CNPJ_FILIAL VARCHAR2(30) NULL");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				db.execSQL("ALTER TABLE FILIAL ADD NRO_ENDERECO_FILIAL VARCHAR2(30) NULL");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				db.execSQL("ALTER TABLE FILIAL ADD CEP_FILIAL VARCHAR2(30) NULL");
			} catch (Exception ex) {ex.printStackTrace();}


			try {
				db.execSQL("ALTER TABLE USUARIO ADD BO_PERMITE_VENDA_PROD_MOBILE VARCHAR2(3) NOT NULL DEFAULT('SIM')");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				db.execSQL("ALTER TABLE USUARIO ADD BO_PERMITE_VENDA_SERV_MOBILE VARCHAR2(3) NOT NULL DEFAULT('NAO')");
			} catch (Exception ex) {ex.printStackTrace();}
			// IF NOT EXISTS makes this a no-op when block 55 already created the table, so the try
			// only matters for other errors.
			try {
				db.execSQL("CREATE TABLE IF NOT EXISTS PROJETO_IMP (" +
						"PROJETOIMPID           NUMBER(15,4) NOT NULL, " +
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
						"BO_GEROU_CASE          VARCHAR2(3) NOT NULL)");
			} catch (Exception ex) {ex.printStackTrace();}
			try {
				db.execSQL("CREATE TABLE IF NOT EXISTS ATIVIDADE_PROJETO (" +
						"ATIVIDADEPROJETOID NUMBER(8) NOT NULL, " +
						"DS_PROJETOATIVIDADE VARCHAR2(50) NOT NULL, " +
						"STATUS_PROJETOATIVIDADE VARCHAR2(30) NOT NULL, " +
						"FILIALID NUMBER(8) NOT NULL, " +
						"EMPRESAID NUMBER(8) NOT NULL)");
			} catch (Exception ex) {ex.printStackTrace();}

		}

		//Alterações da versão 57 para a versão 58
		if(oldVersion < 58){
			// Existing orders get 'NAO' in BO_CARREGADO_DO_SEVEN and NULL in NOME_ASSINATURA.
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD BO_CARREGADO_DO_SEVEN VARCHAR2(3) NOT NULL DEFAULT('NAO')");
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD NOME_ASSINATURA VARCHAR2(100) NULL");

			// The key is VARCHAR2(18), so ids are text and not rowid aliases. CFOPID and
			// DT_DIGIT_PEDIDOVENDA_ITEMSERV are NOT NULL without defaults, so inserts have to
			// supply them.
			db.execSQL("CREATE TABLE IF NOT EXISTS PEDIDOVENDA_ITEMSERV ( " +
					"PEDIDOVENDAITEMSERVID \t\t\tVARCHAR2(18) NOT NULL PRIMARY KEY, " +
					"PEDIDOVENDAID \t\t\t\t\tNUMBER(8,0) NOT NULL, " +
					"PRODUTOID \t\t\t\t\t\tNUMBER(15,2) NOT NULL , " +
					"QT_PEDIDOVENDA_ITEMSERV \t\tNUMBER(15,2) DEFAULT 0 NOT NULL , " +
					"VL_UNITTAB_PEDIDOVENDA_ITEMSER NUMBER(23,5) DEFAULT 0 NOT NULL , " +
					"VL_UNIT_PEDIDOVENDA_ITEMSERV \tNUMBER(23,5) DEFAULT 0 NOT NULL , " +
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
					"DESCRICAO_ADICONAL       \t\tVARCHAR2(3000)) ");
		}

		//Alterações da versão 58 para a versão 59
		if(oldVersion < 59){
			// Existing price tables get 0 in VL_VARIACAO_TESTE_PRECO_MIN.
			db.execSQL("ALTER TABLE TABELAPRECO ADD COLUMN VL_VARIACAO_TESTE_PRECO_MIN  NUMBER(23,5) DEFAULT 0 NOT NULL ");
		}

		//Alterações da versão 59 para a versão 60
		if(oldVersion < 60){
			// BO_LIDO defaults to 'NAO', so every row the next blocks insert starts unread.
			db.execSQL("CREATE TABLE IF NOT EXISTS NOVIDADES ( " +
				"NOVIDADEID                     INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT," +
				"VERSAO                         VARCHAR2(10) NOT NULL," +
				"TITULO                         VARCHAR2(100) NOT NULL," +
				"DESCRICAO                      VARCHAR2(3000) NOT NULL," +
				"BO_LIDO                        VARCHAR2(3) DEFAULT 'NAO' NOT NULL )");
		}


		//Alterações da versão 60 para a versão 61
		if(oldVersion < 61){
			// The Java escape \n puts a real newline inside the SQL string, which SQLite stores as
			// part of DESCRICAO. Only databases coming from below 61 get this row, and they get it
			// once.
			db.execSQL("INSERT INTO NOVIDADES (VERSAO, TITULO, DESCRICAO) VALUES ( '2.2.0', 'Adicionado opção para envio do backup para o servidor', 'Agora, ao realizar um backup o usuário pode enviar a cópia para o servidor da empresa.\n" +
					"É útil em casos que é necessário solicitar suporte para a desenvolvedora do aplicativo.')");
		}

		//Alterações da versão 61 para a versão 62
		if(oldVersion < 62){
			// COLABORADOR has no primary key, so CADCFTVID may repeat.
			db.execSQL("CREATE TABLE IF NOT EXISTS COLABORADOR ( " +
					"CADCFTVID                      INTEGER NOT NULL ," +
					"NOME_CADCFTV                   VARCHAR2(3000) NOT NULL," +
					"APELIDO_CADCFTV                VARCHAR2(3000) NOT NULL )");
		}


		// Alterações da versão 62 para a versão 63
		if (oldVersion < 63) {
			// Existing service items get 0 here, not their current VL_UNIT_PEDIDOVENDA_ITEMSERV
			// value.
			db.execSQL("ALTER TABLE PEDIDOVENDA_ITEMSERV ADD COLUMN VL_UNIT_PEDIDOVENDA_ITEMSERVORIGINAL  NUMBER(23,5) DEFAULT 0 NOT NULL ");
		}

		// Alterações da versão 63 para a versão 64
		if (oldVersion < 64) {
			// Existing orders get 'NAO' in BO_ASSINADO.
			db.execSQL("ALTER TABLE PEDIDOVENDA ADD COLUMN BO_ASSINADO VARCHAR2(3) NOT NULL DEFAULT('NAO') ");
		}

		// Alterações da versão 64 para a versão 65
		if (oldVersion < 65) {
			// Nullable. The version-69 CADCFTV_CLIENTE definition includes this column, so the
			// rebuild runs after it exists.
			db.execSQL("ALTER TABLE CADCFTV_CLIENTE ADD COLUMN EMAIL_FINANCEIROCADCFTV VARCHAR2(50)");
		}

		// Alterações da versão 65 para a versão 66
		if (oldVersion < 66) {
			// LANCAMENTOID is AUTOINCREMENT, and every other column is NOT NULL without a default.
			db.execSQL("CREATE TABLE IF NOT EXISTS LANCAMENTO ( " +
					"LANCAMENTOID                   INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
					"DT_LANCAMENTO                  DATETEXT NOT NULL, " +
					"DESCRICAO                      VARCHAR2(300) NOT NULL, " +
					"TP_LANCAMENTO                  VARCHAR2(100) NOT NULL, " +
					"VL_LANCAMENTO                  NUMBER(15,4) NOT NULL)");
		}

		// Alterações da versão 66 para a versão 67
		if (oldVersion < 67) {
			// The Java \" becomes a plain double quote, which needs no escaping inside a
			// single-quoted SQL string; a single quote inside the text would have to be doubled.
			// The text names BANCO's file and BackupAuto.db.
			db.execSQL("INSERT INTO NOVIDADES (VERSAO, TITULO, DESCRICAO) VALUES ( '2.2.4', 'Adicionado opção para restaurar backup', 'Em Menu -> Versão, foi adicionado o botão \"Importar Backup do Banco\". \n" +
					"Ao tocar no botão é possível selecionar um backup para restauração. \n" +
					"Para encontrar um backup basta navegar na pasta SevenMobile e localizar o arquivo AndroidDB.db (em caso de backup feito manualmente) ou BackupAuto.db (em caso de backup automático feito antes de atualização de versão).')");
		}

		// Alterações da versão 67 para a versão 68
		if (oldVersion < 68) {
			// Same helper and null argument as the earlier rebuilds. DESCONTOUF_ICMSID is a
			// NUMBER(8) key and not a rowid alias.
			DBEstrutura.recriaTabelaComCamposAlterados("DESCONTOUF_ICMS", "CREATE TABLE IF NOT EXISTS DESCONTOUF_ICMS ( DESCONTOUF_ICMSID    NUMBER(8) NOT NULL PRIMARY KEY, UF_DESCONTOUF_ICMS   VARCHAR2(2) NOT NULL , PC_DESCONTOUF_ICMS   NUMBER(15,2) NOT NULL DEFAULT 0, FILIALID                      NUMBER(8), EMPRESAID                     NUMBER(8), TIPO_DESCONTOUF_ICMS          VARCHAR2(1), FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )", db, null);
		}



		//Alterações da versão 68 para a versão 69
		if(oldVersion < 69){
			// Comes last so that every CADCFTV_CLIENTE column added in blocks 3, 11, 13, 17, 22,
			// 23, 26, 49, 54 and 65 already exists before the rebuild. TP_TRIBUTACAO_CLIENTE and
			// CATEGORIA_CLIENTE are NOT NULL without defaults.
			DBEstrutura.recriaTabelaComCamposAlterados("CADCFTV_CLIENTE", "CREATE TABLE IF NOT EXISTS CADCFTV_CLIENTE ( CADCFTVID            \t\tNUMBER(8) NOT NULL PRIMARY KEY, NOME_CADCFTV         \t\tVARCHAR2(50) NULL, CONTATO_CADCFTV            VARCHAR2(50) NULL, APELIDO_CADCFTV      \t\tVARCHAR2(50) NULL, CNPJCPF_CADCFTV      \t\tVARCHAR2(14) NULL, IERG_CADCFTV         \t\tVARCHAR2(20) NULL, FILIALID             \t\tNUMBER(8) NOT NULL, EMPRESAID            \t\tNUMBER(8) NOT NULL, PC_DESCTOTAL_CLIENTE \t\tNUMBER(15,2) NOT NULL DEFAULT 0, FORMAPAGTOID         \t\tNUMBER(8), VENDEDORID           \t\tNUMBER(8), CIDADEID_CADCFTV     \t\tNUMBER(8), ENDERECO_CADCFTV     \t\tVARCHAR2(50), CIDADE_CADCFTV       \t\tVARCHAR2(100), UF_CADCFTV           \t\tVARCHAR2(2), FORMACOBRANCAID\t  \t\tNUMBER(8), TABELAPRECOID\t\t  \t\tNUMBER(8), EMAIL_EMAILCADCFTV   \t\tVARCHAR2(50), EMAIL_NFECADCFTV           VARCHAR2(50), EMAIL_FINANCEIROCADCFTV    VARCHAR2(50), TP_TRIBUTACAO_CLIENTE\t\tVARCHAR2(40) NOT NULL, VALOR_TOTAL_VENDIDO\t\tNUMBER(15,4) NOT NULL DEFAULT 0, DATA_ULTIMA_VENDA\t\t\tDATETEXT, VALOR_ULTIMA_VENDA\t\t\tNUMBER(15,4) NOT NULL DEFAULT 0, DATA_MAIOR_VENDA\t\t\tDATETEXT, VALOR_MAIOR_VENDA\t\t\tNUMBER(15,4) NOT NULL DEFAULT 0, VL_LIMITECREDITO\t\t\tNUMBER(15,2) NOT NULL DEFAULT 0, TOTAL_PEDIDOS_ABERTO\t\tNUMBER(15,4) NOT NULL DEFAULT 0, VALOR_EM_ABERTO_CTAS\t\tNUMBER(15,4) NOT NULL DEFAULT 0, QTDE_EM_ABERTO_CTAS\t\tNUMBER(8)\t NOT NULL DEFAULT 0, VALOR_EM_ATRASO_CTAS \t\tNUMBER(15,4) NOT NULL DEFAULT 0, QTDE_EM_ATRASO_CTAS\t\tNUMBER(8)\t NOT NULL DEFAULT 0, CATEGORIA_CLIENTE\t\t\tVARCHAR2(20) NOT NULL, LIMITE_DISPONIVEL\t\t\tNUMBER(15,2) NOT NULL DEFAULT 0, POTENCIAL_CLIENTE\t\t\tNUMBER(15,4) NOT NULL DEFAULT 0, DT_ULT_ATUALIZ_DADO_HIST \tDATETEXT, QTDE_DIAS_PERIODICIDADE    NUMBER(8) DEFAULT 0, CNAEID    \t\t\t\t\tNUMBER(8), DESCRICAO_PERIODICIDADE    VARCHAR2(50), ROTA_CLIENTE               VARCHAR2(20) NOT NULL DEFAULT('0'), BO_ATENDIDO\t\t\t\tVARCHAR2(3) NOT NULL DEFAULT('NAO'), CEP_ENDCADCFTV \t\t\tVARCHAR2(9), NRO_ENDCADCFTV \t\t\tVARCHAR2(10), BAIRRO_ENDCADCFTV \t\t\tVARCHAR2(30), CIDADEID_COBRANCA \t\t\tNUMBER(8), END_ENDCADCFTV_COBRANCA \tVARCHAR2(62), NOME_CIDADE_COBRANCA \t\tVARCHAR2(100), UF_CIDADE_COBRANCA \t\tVARCHAR2(2), CEP_ENDCADCFTV_COBRANCA \tVARCHAR2(9), NRO_ENDCADCFTV_COBRANCA \tVARCHAR2(10), BAIRRO_ENDCADCFTV_COBRANCA VARCHAR2(30), LATITUDE_LOCALIZACAO       NUMBER(10,7) NOT NULL DEFAULT(-999), LONGITUDE_LOCALIZACAO      NUMBER(10,7) NOT NULL DEFAULT(-999), LATITUDE_COBRANCA          NUMBER(10,7) NOT NULL DEFAULT(-999), LONGITUDE_COBRANCA         NUMBER(10,7) NOT NULL DEFAULT(-999), CADCFTVGRUPO               NUMBER(8), BO_ICM_SOBRE_IPI_VENDA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), BO_ISENTO_COFINS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), BO_ISENTO_PIS_SUF_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), BO_CALC_DESC_SUFRAMA_CLIENTE VARCHAR2(3) NOT NULL DEFAULT('NAO'), NR_SUFRAMA_CLIENTE VARCHAR2(15), REGIME_TRIBUTARIO_CADCFTV  VARCHAR2(40), PENDENCIA_MAIS_ANTIGA      DATETEXT, FOREIGN KEY (TABELAPRECOID) \tREFERENCES TABELAPRECO(TABELAPRECOID),FOREIGN KEY (VENDEDORID) \t\tREFERENCES VENDEDOR(VENDEDORID),FOREIGN KEY (FORMAPAGTOID) \tREFERENCES FORMAPAGTO(FORMAPAGTOID),FOREIGN KEY (FORMACOBRANCAID) \tREFERENCES FORMACOBRANCA(FORMACOBRANCAID), FOREIGN KEY (FILIALID) REFERENCES FILIAL(FILIALID), FOREIGN KEY (EMPRESAID) REFERENCES EMPRESA(EMPRESAID) )", db, null);
		}













		// DEPOIS DE TODOS OS UPDATES, REGISTRAR A ALTERACAO NO LOG
		Log.w("Banco", "Atualizando da versão " + oldVersion + " para a versão " + newVersion);
	}
}
