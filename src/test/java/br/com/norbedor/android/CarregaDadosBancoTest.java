/*
 * Runs the data load and the sync under Robolectric, through the Login menu, the SincronizaBanco
 * button and DadosServidor.carregaAtrasDaLicenca, and checks what reaches the local SQLite tables.
 * Before each test, inicia takes the ServidorFake that DadosServidor.inicia returns, and para
 * stops it afterwards. conta counts rows on the same DBHelper instance the app writes to. The two
 * screen tests expect the licence message and tables left as they were. The other two drive the
 * controllers directly and compare local counts and values with the server's own tables.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import anotacoes.NomeTabela;
import controladores.ControladorProduto;
import controladores.ControladorUltimaAtualizacao;
import controladores.interfaces.IControladorInsereDados;
import dataBaseUtil.DBHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import servidor.ServidorFake;

/**
 * The data load against the server stand-in: the load itself ends at the licence check, which the
 * stand-in always refuses; behind it, each controller of the load fills its table from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CarregaDadosBancoTest {

	private ServidorFake servidor;
	private Context context;

	@Before
	public void inicia() throws Exception {
		// Tests seed the server that DadosServidor.inicia returns through geraProdutos,
		// geraClientes and alteraProduto before any load reads it.
		servidor = DadosServidor.inicia();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void para() {
		// Runs after every test, failed ones included, so each server started in inicia is
		// stopped.
		servidor.parar();
	}

	@Test
	public void carregarDadosDoMenuDoLoginTerminaNaLicenca() throws Exception {
		// setup() takes the activity through create, start and resume, so its views and options
		// menu exist before the fields are filled and the menu item is clicked.
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.edtLogin)).setText("ANA");
		((EditText) login.findViewById(R.id.edtSenha)).setText("ana123");
		Shadows.shadowOf(login).clickMenuItem(R.id.mn_carregar_dados);

		// The zero counts show that the load stopped at the licence check without writing to
		// PRODUTO or USUARIO.
		assertEquals("Falha na validação da licença para o usuário!", DadosServidor.esperaMensagem());
		assertEquals(0, conta("PRODUTO"));
		assertEquals(0, conta("USUARIO"));
	}

	@Test
	public void cargaAtrasDaLicencaPreencheCadaTabelaComOsDadosDoServidor() throws Exception {
		// This seeds the server beyond its own data: 2100 products, plus clients from
		// geraClientes(10, 2100), which the count below reads as 2100 clients of seller 10.
		servidor.geraProdutos(2100);
		servidor.geraClientes(10, 2100);
		List<IControladorInsereDados> lista = DadosServidor.carregaAtrasDaLicenca();

		for (IControladorInsereDados controlador : lista) {
			// Each controller's table name comes from the @NomeTabela annotation on its
			// responsible class. Tables the server holds no rows for are skipped, because nothing
			// could arrive in them.
			String tabela = controlador.getClasseResponsavel().getAnnotation(NomeTabela.class).nomeTabela();
			if (!servidor.tabela(tabela).isEmpty()) {
				assertTrue(tabela + " vazia", conta(tabela) > 0);
			}
		}
		// Products are compared in full, so every server row, the 2100 generated ones included,
		// must arrive.
		assertEquals(servidor.tabela("PRODUTO").size(), conta("PRODUTO"));
		int clientesDoVendedor = 0;
		for (Map<String, Object> cliente : servidor.tabela("CADCFTV_CLIENTE")) {
			if (((Number) cliente.get("vendedorId")).intValue() == 10) clientesDoVendedor++;
		}
		// 6 + 2100 is the 2100 generated clients of seller 10 plus 6 more the test expects the
		// server to hold for that seller. Comparing the local table with this count, rather than
		// with the whole server table, shows that only that seller's clients are loaded.
		assertEquals(6 + 2100, clientesDoVendedor);
		assertEquals(clientesDoVendedor, conta("CADCFTV_CLIENTE"));
		assertEquals(1, conta("USUARIO"));

		// A service order sent unsigned (ListaOSActivity sends any ticked one) is kept by the next
		// load, which neither loads it again nor fails on its services.
		DBHelper.getInstacia(context).getWritableDatabase().execSQL("UPDATE PEDIDOVENDA SET BO_STATUS_ENVIADO_PEDIDOVENDA = 'SIM',"
				+ " BO_ASSINADO = 'NAO' WHERE BO_CARREGADO_DO_SEVEN = 'SIM'");
		// Counts are taken after the loaded orders are marked as sent and unsigned; the second
		// load must leave both counts unchanged.
		long ordens = conta("PEDIDOVENDA");
		long servicos = conta("PEDIDOVENDA_ITEMSERV");
		// Without at least one service item, the later equality would hold trivially as 0 = 0.
		assertTrue(servicos > 0);
		DadosServidor.carregaAtrasDaLicenca();
		assertEquals(ordens, conta("PEDIDOVENDA"));
		assertEquals(servicos, conta("PEDIDOVENDA_ITEMSERV"));
	}

	@Test
	public void sincronizacaoIncrementalTrazOProdutoAlterado() throws Exception {
		DadosServidor.carregaAtrasDaLicenca();
		// The log id saved by the first load is where the incremental update starts. alteraProduto
		// then changes product 101 on the server only.
		int logAntigo = ControladorUltimaAtualizacao.getUltimaAtualizacao(context).getLogMobileId();
		servidor.alteraProduto(101, Collections.<String, Object>singletonMap("nomeProduto", "PRODUTO ALTERADO"));

		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		// The name check shows that 101 was updated in place. The count check shows that no row
		// was added or lost.
		new ControladorProduto().atualizaDados(context, db, logAntigo);

		assertEquals("PRODUTO ALTERADO", DatabaseUtils.stringForQuery(db,
				"SELECT NOME_PRODUTO FROM PRODUTO WHERE PRODUTOID = 101", null));
		assertEquals(servidor.tabela("PRODUTO").size(), conta("PRODUTO"));
	}

	@Test
	public void sincronizarDadosTerminaNaLicenca() throws Exception {
		DadosServidor.carregaAtrasDaLicenca();
		// Product 101's name is read before the server changes it, so the final assert proves the
		// refused sync wrote nothing.
		String nome = DatabaseUtils.stringForQuery(DBHelper.getInstacia(context).getReadableDatabase(),
				"SELECT NOME_PRODUTO FROM PRODUTO WHERE PRODUTOID = 101", null);
		servidor.alteraProduto(101, Collections.<String, Object>singletonMap("nomeProduto", "OUTRO NOME"));

		SincronizaBanco tela = Robolectric.buildActivity(SincronizaBanco.class).setup().get();
		tela.findViewById(R.id.btnSincronizaDados).performClick();
		DadosServidor.confirma();

		// After the click and confirma, the sync stops at the licence message, and product 101
		// keeps the name read before the server change.
		assertEquals("Falha ao validar a licença!", DadosServidor.esperaMensagem());
		assertEquals(nome, DatabaseUtils.stringForQuery(DBHelper.getInstacia(context).getReadableDatabase(),
				"SELECT NOME_PRODUTO FROM PRODUTO WHERE PRODUTOID = 101", null));
	}

	private long conta(String tabela) {
		// queryNumEntries counts the rows and returns a long, so the asserts compare long counts.
		return DatabaseUtils.queryNumEntries(DBHelper.getInstacia(context).getReadableDatabase(), tabela);
	}
}
