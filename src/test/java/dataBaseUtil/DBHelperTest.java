/*
 * Robolectric tests of the app's SQLite schema. The first builds the database through DBHelper,
 * reads the table names SQLite records in sqlite_master, requires every name in TABELAS among
 * them, then asks DBEstrutura whether it sees the database as created. The second makes an
 * in-memory database with the older GESTAO_DE_VENDAS layout and one row, runs
 * DBEstrutura.recriaTabelaGestaoDeVendas on it directly and reads six values back.
 */
package dataBaseUtil;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	/**
	 * Expected table names; they are compared as sets, so their order does not matter and extra
	 * tables in the database do not fail the test.
	 */
	private static final String[] TABELAS = { "AGENDA_DE_VISITA", "ALMOXARIFADO", "ALMOXARIFADO_FILIAL",
			"ALMOXARIFADO_PRODUTO", "ATIVIDADE_PROJETO", "CADASTRO_CLIENTE", "CADCFTV_CLIENTE", "CADCFTV_SERASA",
			"CADCFTV_TIPO_PEDIDO", "CFOP", "CIDADE", "CLASFISCAL", "CLASFISCALIPI", "CNAE", "COLABORADOR",
			"CONFIGURACAO", "DADO_HISTORICO", "DESCONTOUF_ICMS", "EMPRESA", "FERIADO_CALENDARIO", "FILIAL",
			"FONECADCFTV", "FORMACOBRANCA", "FORMAPAGTO", "GESTAO_DE_VENDAS", "GRUPOPRODUTO", "HIST_CADCFTV",
			"IMPOSTO_ESTADUAL", "LANCAMENTO", "LEMBRETES", "MARCA", "MENSAGEM_MOBILE",
			"MENSAGEM_MOBILE_DESTINATARIO", "NOVIDADES", "PARAMETRO", "PARAMGLOBAL", "PARAMVENDAS", "PEDIDOVENDA",
			"PEDIDOVENDA_ITEM", "PEDIDOVENDA_ITEMSERV", "PEDIDOVENDA_PRE_CAD_CLIENTE", "PRODUTO", "PROJETO_IMP",
			"SERIENOTAFISCAL", "SITUACAOTRIBUTARIA", "SITUACAOTRIBUTARIA_CFOP", "SITUACAOTRIBUTARIA_IPI",
			"SUBGRUPOPRODUTO", "TABELAPRECO", "TABELAPRECOPRODUTO", "TABELAPRECO_COMISSAO", "TABELAPRECO_COMISSAO2",
			"TABELAPRECO_DESCEXTRA", "TABELAPRECO_DESCONTOPROD", "TABELAPRECO_DESC_COMISSAO", "TABELAPRECO_FILIAL",
			"TABELAPRECO_FRETE", "TABELAPRECO_PRAZOPAGTO", "TABELAPRECO_TPPROD", "TABELAPRECO_TPPROD_DESC_COM1",
			"TABELAPRECO_VENDEDOR", "TAG", "TIPOPRODUTO", "TIPO_PEDIDO", "TITULO_EM_ATRASO", "UFICMS",
			"ULTIMA_ATUALIZACAO", "USUARIO", "USUARIO_MESSENGER", "USUARIO_VENDEDOR", "USU_FILIAL_EMP", "VENDEDOR",
			"V_VALORICMSST_TABELAPRECO" };

	@Test
	public void bancoNovoTemTodasAsTabelas() {
		Context context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

		TreeSet<String> criadas = new TreeSet<String>();
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
		while (c.moveToNext()) {
			criadas.add(c.getString(0));
		}
		c.close();
		// Drops names outside TABELAS, such as android_metadata or the sqlite_sequence table that
		// AUTOINCREMENT brings, so only a missing expected table leaves the two sets unequal.
		criadas.retainAll(Arrays.asList(TABELAS));
		assertEquals(new TreeSet<String>(Arrays.asList(TABELAS)), criadas);
		assertEquals(true, DBEstrutura.verificaSeBancoFoiCriado(context));
	}

	/** The version-13 step keeps the rows, under the names that the version-18 step reads. */
	@Test
	public void versao13RecriaGestaoDeVendasComSuasLinhas() {
		// A null path gives an in-memory database, so the step runs on the table built here rather
		// than on one DBHelper creates.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE GESTAO_DE_VENDAS (GESTAODEVENDASID INTEGER PRIMARY KEY AUTOINCREMENT, CADCFTVID,"
				+ " NUMERO_DE_CLIENTES_NA_BASE, NUMERO_DE_CLIENTES_COM_PEDIDO, PERCENTUAL_CLIENTES_COM_PEDIDO,"
				+ " VALOR_POTENCIAL_VENDEDOR, VALOR_REALIZADO, PERCENTUAL_REALIZADO, META_DE_VENDAS_DO_MES,"
				+ " VALOR_FATURADO_NO_MES, DATA_DOS_DADOS, CLIENTES_NAO_ATENDIDOS_IDS)");
		db.execSQL("INSERT INTO GESTAO_DE_VENDAS VALUES (1, 10, 50, 20, 40, 1000, 600, 60, 2000, 500, '2024-03-05', '7')");

		DBEstrutura.recriaTabelaGestaoDeVendas(db);

		// Joining six columns with || checks them in one query: 1, 50, 20, 40, 60 and 500 are the
		// values inserted for those columns, and a NULL in any would make the whole string NULL
		// and fail.
		assertEquals("1|50|20|40|60|500", DatabaseUtils.stringForQuery(db, "SELECT GESTAODEVENDASID||'|'||"
				+ "NUMERO_DE_CLIENTES_NA_BASE||'|'||NUMERO_DE_CLIENTES_COM_PEDIDO||'|'||PERCENTUAL_CLIENTES_COM_PEDIDO||'|'||"
				+ "PERCENTUAL_REALIZADO||'|'||VALOR_FATURADO_NO_MES FROM GESTAO_DE_VENDAS", null));
		db.close();
	}
}
