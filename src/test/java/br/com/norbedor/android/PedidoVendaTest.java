/*
 * Walks the order-entry flow across PedidoActivity's tabs on an order prepared by DadosPedido. The
 * flow covers choosing a client and price table, adding products through the product list and its
 * item dialog, and saving, and the tests check the rows written to PEDIDOVENDA, PEDIDOVENDA_ITEM
 * and PRODUTO. The tabs share the order through the static PedidoActivity.pedidoVenda, and helpers
 * pass results between activities with receiveResult, in the order a user would. Product searches
 * run on their own thread and deliver through the main looper, so the helpers idle the looper
 * after each input. Further tests cover price minimums, taxes, the complement tab,
 * pre-registration, reopening a saved order and the history fetch's license failure.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import br.com.norbedor.android.listas.ListaClienteActivity;
import br.com.norbedor.android.listas.ListaPedidoVendaActivity;
import br.com.norbedor.android.listas.ListaPedidoVendaItemActivity;
import br.com.norbedor.android.listas.ListaTabelaPrecoActivity;

import entidades.CadCftvCliente;
import entidades.PedidoVendaItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import servidor.ServidorFake;

/**
 * Order entry: the tabs are started one by one, as Robolectric's TabHost starts no tab content, on
 * the order DadosPedido leaves in PedidoActivity's statics.
 */
@RunWith(RobolectricTestRunner.class)
public class PedidoVendaTest {

	/**
	 * The database returned by DadosPedido.pedidoNovo; the tests read saved rows from it through
	 * DadosPedido.valor.
	 */
	private SQLiteDatabase db;
	private PedidoActivity pedido;

	@Before
	public void inicia() throws Exception {
		db = DadosPedido.pedidoNovo();
		// Built without setup(); the tests only ask it whether the client data is filled in.
		pedido = Robolectric.buildActivity(PedidoActivity.class).get();
	}

	@After
	public void limpa() {
		// An order opened from the list stays in this static until the list gets the result.
		ListaPedidoVendaActivity.pedidoVenda = null;
	}

	@Test
	public void pedidoNovoComClienteTabelaEDoisProdutosEhGravado() throws Exception {
		// The client and the price table are picked the way the screens pass them, leaving both in
		// the shared order.
		TabCliente cliente = escolheCliente(DadosPedido.cliente());
		escolheTabela(cliente);
		assertTrue(pedido.isDadosClientePreenchido());

		// Each tab is its own activity, reading and writing the same static order.
		TabComplemento complemento = Robolectric.buildActivity(TabComplemento.class).setup().get();
		texto(complemento, R.id.edtObservacaoPedidoVenda, "ENTREGAR PELA MANHA");

		TabProduto produtos = Robolectric.buildActivity(TabProduto.class).setup().get();
		ListaPedidoVendaItemActivity lista = abreListaDeProdutos(produtos);
		pesquisa(lista, "PARAFUSO");
		confirmaItem(lista, DadosPedido.PRODUTO_A, "2", null, null);
		confirmaItem(lista, DadosPedido.PRODUTO_B, "3", null, null);
		volta(lista, produtos);
		// 2 units of product A at 100.00 plus 3 of product B at 40.00 give 200 + 120 = 320,00.
		assertEquals("320,00", texto(produtos, R.id.tvValorTotalProdutos));

		produtos.findViewById(R.id.btnGravarPedido).performClick();
		// Saving asks for confirmation first; the order is written only after "Sim".
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSimTabProdutoDialog).performClick();
		assertTrue(produtos.isFinishing());

		String id = DadosPedido.valor(db, "SELECT MAX(PEDIDOVENDAID) FROM PEDIDOVENDA");
		// IPI of 32 on 320 of products gives a total of 352, and the observation typed on the
		// complement tab is saved with the order.
		assertEquals("100|5|7|8|320|32|352|ENTREGAR PELA MANHA", DadosPedido.valor(db,
				"SELECT CADCFTVID||'|'||TABELAPRECOID||'|'||FORMAPAGTOID||'|'||FORMACOBRANCAID||'|'||VL_TOTALPROD_PEDIDOVENDA"
						+ "||'|'||VL_IPI_PEDIDOVENDA||'|'||VL_TOTAL_PEDIDOVENDA||'|'||OBS_PED1_PEDIDOVENDA FROM PEDIDOVENDA WHERE PEDIDOVENDAID = ?", id));
		assertEquals("11:2x100=200;12:3x40=120", DadosPedido.valor(db,
				"SELECT GROUP_CONCAT(PRODUTOID||':'||QT_PEDIDOVENDA_ITEM||'x'||VL_UNIT_PEDIDOVENDA_ITEM||'='||VL_TOTAL_PEDIDOVENDA_ITEM, ';')"
						+ " FROM (SELECT * FROM PEDIDOVENDA_ITEM WHERE PEDIDOVENDAID = ? ORDER BY PRODUTOID)", id));
		// Saving takes stock down: product 12 goes from 20 (the value asserted where nothing is
		// saved) by 3 to 17, and product 11 ends at 48 after its 2 units.
		assertEquals("48;17", DadosPedido.valor(db,
				"SELECT GROUP_CONCAT(ESTOQUE, ';') FROM (SELECT ESTOQUE FROM PRODUTO ORDER BY PRODUTOID)"));
	}

	/** 35.05 × 100 is 3504.999... as a double; the cent must not be lost on the way. */
	@Test
	public void valorUnitarioComCentavosNaoExatosEhGravadoInteiro() throws Exception {
		escolheTabela(escolheCliente(DadosPedido.cliente()));
		TabProduto produtos = Robolectric.buildActivity(TabProduto.class).setup().get();
		ListaPedidoVendaItemActivity lista = abreListaDeProdutos(produtos);
		pesquisa(lista, "PARAFUSO");
		// The unit price is typed with a dot; the total on the tab shows it with a comma.
		confirmaItem(lista, DadosPedido.PRODUTO_B, "1", null, "35.05");
		volta(lista, produtos);
		assertEquals("35,05", texto(produtos, R.id.tvValorTotalProdutos));

		produtos.findViewById(R.id.btnGravarPedido).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSimTabProdutoDialog).performClick();

		// Both the item total and the order's product total must read 35.05, not 35.04.
		assertEquals("35.05|35.05", DadosPedido.valor(db, "SELECT I.VL_TOTAL_PEDIDOVENDA_ITEM||'|'||P.VL_TOTALPROD_PEDIDOVENDA"
				+ " FROM PEDIDOVENDA P JOIN PEDIDOVENDA_ITEM I ON I.PEDIDOVENDAID = P.PEDIDOVENDAID"));
	}

	/** A search hands its rows to the list only when it ends, on the UI thread. */
	@Test
	public void buscaSoTrocaAsLinhasAoTerminar() throws Exception {
		escolheTabela(escolheCliente(DadosPedido.cliente()));
		TabProduto produtos = Robolectric.buildActivity(TabProduto.class).setup().get();
		ListaPedidoVendaItemActivity lista = abreListaDeProdutos(produtos);

		texto(lista, R.id.edtFiltroProduto, "PARAFUSO");
		lista.findViewById(R.id.btnFiltrar).performClick();
		// The search thread is found among all live threads and joined, so it has finished but its
		// result has not yet been handled.
		for (Thread busca : Thread.getAllStackTraces().keySet()) {
			if (busca instanceof ListaPedidoVendaItemActivity.ThreadBusca) {
				busca.join();
			}
		}
		// The search has ended, but the ListView, not yet told, still shows no row: its adapter
		// must not hold the new ones before the handler runs.
		assertEquals(0, lista.getListView().getAdapter().getCount());
		// Running the main looper delivers the handler's message, which puts both products
		// matching "PARAFUSO" in the adapter.
		idle();
		assertEquals(2, lista.getListView().getAdapter().getCount());
	}

	@Test
	public void tabelaDePrecoListaSoAsDaFilialEFiltraPeloTexto() throws Exception {
		TabCliente cliente = escolheCliente(DadosPedido.cliente());
		cliente.findViewById(R.id.edtTabelaPreco).performClick();
		ListaTabelaPrecoActivity tabelas = Robolectric.buildActivity(ListaTabelaPrecoActivity.class,
				shadowOf(cliente).getNextStartedActivity()).setup().get();

		// Only table 5 belongs to this branch, so it is the single row, shown as "id|name".
		assertEquals(1, tabelas.getListView().getCount());
		assertEquals("5|TABELA VAREJO", tabelas.getListView().getItemAtPosition(0));
		// Each text change filters at once, because texto idles the looper after typing.
		texto(tabelas, R.id.edtFiltro, "ATACADO");
		assertEquals(0, tabelas.getListView().getCount());
		texto(tabelas, R.id.edtFiltro, "VAREJO");
		assertEquals(1, tabelas.getListView().getCount());
	}

	@Test
	public void clienteComPendenciaVencidaEhRecusado() throws Exception {
		// With the vendor set to block clients with overdue accounts, a pending item 45 days old
		// is enough to refuse the client.
		App.vendedor.setBloqueiaContaAtrasada("SIM");
		CadCftvCliente devedor = DadosPedido.cliente();
		devedor.setPendenciaMaisAntiga(new Date(System.currentTimeMillis() - 45L * 24 * 60 * 60 * 1000));

		escolheCliente(devedor);

		assertEquals("Este Cliente possui pendências.\nSolicite contato com o financeiro.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The refused client is not put on the order, which keeps the default client id 0.
		assertEquals(0, PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId());
		assertFalse(pedido.isDadosClientePreenchido());
	}

	@Test
	public void itemAbaixoDoPrecoMinimoEhRecusadoENadaEhGravado() throws Exception {
		// The client's own table is set to table 5, since this test never passes through the
		// price-table picker.
		db.execSQL("UPDATE CADCFTV_CLIENTE SET TABELAPRECOID = ?", new Object[] { DadosPedido.TABELA });
		escolheCliente(DadosPedido.cliente());
		TabProduto produtos = Robolectric.buildActivity(TabProduto.class).setup().get();
		ListaPedidoVendaItemActivity lista = abreListaDeProdutos(produtos);
		pesquisa(lista, "PARAFUSO B");

		// A unit price of 30 is typed for product B, which lists at 40.00 and falls below the
		// table's minimum.
		AlertDialog campos = confirmaItem(lista, DadosPedido.PRODUTO_B, "1", null, "30");

		// The item dialog stays open after the error, so the user can correct the value.
		assertTrue(campos.isShowing());
		assertEquals("Valor unitário está menor que o mínimo definido na tabela de preço!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty());
		volta(lista, produtos);
		// With no items there is no confirmation to answer, and no order is written.
		produtos.findViewById(R.id.btnGravarPedido).performClick();
		assertEquals("0", DadosPedido.valor(db, "SELECT COUNT(*) FROM PEDIDOVENDA"));
		// Product 12 keeps its stock of 20, since nothing was saved.
		assertEquals("20", DadosPedido.valor(db, "SELECT ESTOQUE FROM PRODUTO WHERE PRODUTOID = 12"));
	}

	/**
	 * Product 11 at 100.00, 2 units with 10% off: unit 90.00, total 180.00, discount 10.00 a unit;
	 * IPI 10% of 180.00 = 18.00; ICMS 18% of 180.00 = 32.40 (reseller client: IPI stays out of the
	 * ICMS base); no substitution; order total 180.00 + 18.00 = 198.00.
	 */
	@Test
	public void descontoEImpostosDeUmItemTributado() throws Exception {
		db.execSQL("UPDATE CADCFTV_CLIENTE SET TABELAPRECOID = ?", new Object[] { DadosPedido.TABELA });
		escolheCliente(DadosPedido.cliente());
		TabProduto produtos = Robolectric.buildActivity(TabProduto.class).setup().get();
		ListaPedidoVendaItemActivity lista = abreListaDeProdutos(produtos);
		pesquisa(lista, "PARAFUSO A");

		// Only the quantity and the 10% discount are typed; the unit price stays the table's
		// 100.00.
		confirmaItem(lista, DadosPedido.PRODUTO_A, "2", "10", null);

		PedidoVendaItem item = PedidoActivity.pedidoVenda.getPedidoVendaItems().get(0);
		assertEquals(90.0, item.getVlUnitPedidoVendaItem(), 0.0001);
		assertEquals(180.0, item.getVlTotalPedidoVendaItem(), 0.0001);
		assertEquals(10.0, item.getVlDescontoPedidoVendaItem(), 0.0001);
		assertEquals(180.0, item.getBcIpiPedidoVendaItem(), 0.0001);
		assertEquals(18.0, item.getVlIpiPedidoVenda(), 0.0001);
		assertEquals(180.0, item.getVlBaseIcms(), 0.0001);
		assertEquals(32.4, item.getVlIcms(), 0.0001);
		assertEquals(0.0, item.getVlIcmsSubPedidoVendaItem(), 0.0001);
		assertEquals(198.0, PedidoActivity.pedidoVenda.getVlTotalPedidoVenda(), 0.0001);
	}

	@Test
	public void complementoDePedidoEnviadoSoMostraAObservacao() throws Exception {
		// An order already sent puts the complement tab in read-only mode.
		PedidoActivity.pedidoVenda.setBoStatusEviadoPedidoVenda("SIM");
		PedidoActivity.pedidoVenda.setObsPed1PedidoVenda("JA ENVIADO");

		TabComplemento complemento = Robolectric.buildActivity(TabComplemento.class).setup().get();

		EditText obs = (EditText) complemento.findViewById(R.id.edtObservacaoPedidoVenda);
		assertEquals("JA ENVIADO", obs.getText().toString());
		assertFalse(obs.isEnabled());
		assertEquals(View.VISIBLE, complemento.findViewById(R.id.layoutPedidoEnviado).getVisibility());
	}

	@Test
	public void preCadastroDigitadoFicaNoPedidoEEhGravadoComEle() throws Exception {
		TabCliente aba = Robolectric.buildActivity(TabCliente.class).setup().get();
		aba.findViewById(R.id.btnNovoCliente).performClick();
		TabClientePreCadastroCliente preCadastro = Robolectric.buildActivity(TabClientePreCadastroCliente.class,
				shadowOf(aba).getNextStartedActivity()).setup().get();
		texto(preCadastro, R.id.edtRazaoSocialPre, "LOJA NOVA LTDA");
		texto(preCadastro, R.id.edtCNPJPre, "11222333000181");
		texto(preCadastro, R.id.edtTelefonesPre, "1133334444");
		// Confirming stores the typed client in the shared order, where it waits until the order
		// is saved.
		preCadastro.findViewById(R.id.btnConfirmar).performClick();

		assertTrue(preCadastro.isFinishing());
		assertEquals("LOJA NOVA LTDA", PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente().getRazaoSocial());
		// The pre-registration row is written with the order and keyed by its id.
		String id = gravaPedido("2");
		assertEquals("LOJA NOVA LTDA|11222333000181|1133334444", DadosPedido.valor(db,
				"SELECT RAZAO_SOCIAL||'|'||CNPJ||'|'||TELEFONES FROM PEDIDOVENDA_PRE_CAD_CLIENTE WHERE PEDIDOVENDAID = ?", id));
	}

	@Test
	public void pedidoDigitadoTocadoNaListaReabreNoPedido() throws Exception {
		DadosInicio.cargaFeita(db);
		String id = gravaPedido("2");
		ListaPedidoVendaActivity lista = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();

		((ListView) lista.findViewById(android.R.id.list)).performItemClick(null, 0, 0);

		ShadowActivity.IntentForResult aberto = shadowOf(lista).getNextStartedActivityForResult();
		assertEquals(PedidoActivity.class.getName(), aberto.intent.getComponent().getClassName());
		// The list keeps the tapped order in its own static, which limpa clears after each test.
		assertEquals(id, String.valueOf(ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaId()));
		// PedidoActivity's first tab takes a copy of the listed order for editing.
		TabCliente cliente = Robolectric.buildActivity(TabCliente.class).setup().get();
		assertEquals(id, String.valueOf(PedidoActivity.pedidoVenda.getPedidoVendaId()));
		assertTrue(PedidoActivity.pedidoVenda.getBoEditandoPedido());
		assertEquals("MERCADO BOM PRECO", texto(cliente, R.id.edtNomeCliente));
		assertEquals("TABELA VAREJO", texto(cliente, R.id.edtTabelaPreco));
		TabProduto produtos = Robolectric.buildActivity(TabProduto.class).setup().get();
		// The saved order had 2 units of product A at 100.00, giving 200,00.
		assertEquals("200,00", texto(produtos, R.id.tvValorTotalProdutos));

		// A product added while editing leaves stock as a new order's does.
		ListaPedidoVendaItemActivity itens = abreListaDeProdutos(produtos);
		pesquisa(itens, "PARAFUSO");
		confirmaItem(itens, DadosPedido.PRODUTO_B, "3", null, null);
		volta(itens, produtos);
		produtos.findViewById(R.id.btnGravarPedido).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSimTabProdutoDialog).performClick();
		// The edited order now holds 2 units of A and 3 of B, the same as the first test's new
		// order, so stock ends at the same "48;17".
		assertEquals("48;17", DadosPedido.valor(db,
				"SELECT GROUP_CONCAT(ESTOQUE, ';') FROM (SELECT ESTOQUE FROM PRODUTO ORDER BY PRODUTOID)"));
	}

	/** B10 prices in every table, B11 commission by discount, B12 technical reference. */
	@Test
	public void dialogosDoProdutoMostramPrecosComissaoEReferenciaTecnica() throws Exception {
		// Adds product 11 at 90.00 in table 6, so the price dialog has two tables to list.
		db.execSQL("INSERT INTO TABELAPRECOPRODUTO (PRODUTOID, TABELAPRECOID, VL_UNIT_TABELAPRECOPRODUTO,"
				+ " VL_PROMOCAO_TABELAPRECOPRODUTO, BO_PROMOCAO_TABELAPRECOPRODUTO, VL_PRECOMINIMO_TABPRECOPRODUTO)"
				+ " VALUES (11, 6, 90, 0, 'NAO', 0)");
		// Two discount bands for table 5: 5% off lowers commission by 0.5, and 10% off lowers it
		// by 1.
		db.execSQL("INSERT INTO TABELAPRECO_DESC_COMISSAO (TABELAPRECODESCCOMISSAOID, PC_DESCONTO_TABPRECODC, TABELAPRECOID,"
				+ " PC_VARIACAOCOMISSAO_TABPRECODC) VALUES (1, -5, 5, -0.5), (2, -10, 5, -1)");
		db.execSQL("UPDATE PRODUTO SET REFERENCIA_TECNICA_PRODUTO = 'ROSCA M6 X 40 INOX' WHERE PRODUTOID = 11");
		escolheTabela(escolheCliente(DadosPedido.cliente()));
		ListaPedidoVendaItemActivity lista = abreListaDeProdutos(Robolectric.buildActivity(TabProduto.class).setup().get());
		pesquisa(lista, "PARAFUSO");
		AlertDialog campos = abreItem(lista, DadosPedido.PRODUTO_A);

		campos.findViewById(R.id.btnVerPrecos).performClick();
		assertEquals(List.of("TABELA ATACADO|90,00", "TABELA VAREJO|100,00"),
				linhas(ShadowDialog.getLatestDialog(), R.id.tvParcelaTituloEmAtraso, R.id.tvValorTituloEmAtraso));

		// Tapping the price label opens the commission dialog.
		campos.findViewById(R.id.tvValorProdutoCampos).performClick();
		Dialog comissao = ShadowDialog.getLatestDialog();
		// Each row shows the discount, the commission change and the unit price: 10% off 100.00
		// gives 90.0000, and 5% off gives 95.0000.
		assertEquals(List.of("-10,00|-1,00|90,0000", "-5,00|-0,50|95,0000"),
				linhas(comissao, R.id.tvPercentualDesconto, R.id.tvVarComissao, R.id.tvValorUnidade));
		((ListView) comissao.findViewById(android.R.id.list)).performItemClick(null, 1, 1);
		idle();
		assertFalse(comissao.isShowing());
		assertEquals("95.0000", ((EditText) campos.findViewById(R.id.edtValorProdutoCampos)).getText().toString());

		ListView produtos = lista.getListView();
		int posicao = posicao(lista, DadosPedido.PRODUTO_A);
		// The long-click listener is called directly with a real row view; returning true means
		// the long click was handled.
		assertTrue(produtos.getOnItemLongClickListener().onItemLongClick(produtos,
				produtos.getAdapter().getView(posicao, null, produtos), posicao, posicao));
		assertEquals("ROSCA M6 X 40 INOX", ((EditText) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(R.id.edtReferenciaTecnicaListaProdutoReferenciaTecnica)).getText().toString());
	}

	@Test
	public void buscarDadosHistoricosDoClienteTerminaNaLicencaSemMudarNada() throws Exception {
		DadosInicio.usuario(db, "NAO");
		ServidorFake servidor = DadosServidor.inicia();
		try {
			// A copy of the server's first history row is moved to this client and company, so the
			// fetch has a row it would bring in.
			Map<String, Object> historico = new HashMap<String, Object>(servidor.tabela("DADO_HISTORICO").get(0));
			historico.put("cadCftvId", DadosPedido.CLIENTE);
			historico.put("empresaId", App.vendedor.getEmpresaId());
			servidor.adicionaLinhas("DADO_HISTORICO", List.of(historico));
			TabCliente cliente = escolheCliente(DadosPedido.cliente());

			cliente.findViewById(R.id.btnBuscarDadosHistoricosTabCliente).performClick();
			// The fetch waits for a confirmation before it contacts the server.
			DadosServidor.confirma();

			assertEquals("Falha ao validar a licença!", DadosServidor.esperaMensagem());
			assertEquals("0", DadosPedido.valor(db, "SELECT COUNT(*) FROM DADO_HISTORICO"));
			// The client's last-update date stays null, shown as "-", after the failure.
			assertEquals("-", DadosPedido.valor(db, "SELECT IFNULL(DT_ULT_ATUALIZ_DADO_HIST, '-') FROM CADCFTV_CLIENTE"));
		} finally {
			// The server is stopped even when an assertion above fails.
			servidor.parar();
		}
	}

	// ---------------------------------------------------------------------------------------

	/** The client picker's answer as ListaClienteActivity leaves it. */
	private TabCliente escolheCliente(CadCftvCliente escolhido) {
		TabCliente cliente = Robolectric.buildActivity(TabCliente.class).setup().get();
		cliente.findViewById(R.id.edtNomeCliente).performClick();
		Intent lista = shadowOf(cliente).getNextStartedActivity();
		// The static must hold the client before the result arrives, because TabCliente reads the
		// choice from it.
		ListaClienteActivity.cadCftvCliente = escolhido;
		// TabCliente.LISTA_CLIENTE_ACTIVITY is passed as the result code.
		shadowOf(cliente).receiveResult(lista, TabCliente.LISTA_CLIENTE_ACTIVITY, null);
		return cliente;
	}

	private void escolheTabela(TabCliente cliente) {
		cliente.findViewById(R.id.edtTabelaPreco).performClick();
		Intent intent = shadowOf(cliente).getNextStartedActivity();
		ListaTabelaPrecoActivity tabelas = Robolectric.buildActivity(ListaTabelaPrecoActivity.class, intent).setup().get();
		ListView lv = tabelas.getListView();
		// Taps the first row, which is table 5, the only table listed for this branch.
		lv.performItemClick(null, 0, 0);
		assertEquals(DadosPedido.TABELA, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId());
		// The list's own result code is handed back to the tab, which then shows the table's name.
		shadowOf(cliente).receiveResult(intent, shadowOf(tabelas).getResultCode(), null);
		assertEquals("TABELA VAREJO", texto(cliente, R.id.edtTabelaPreco));
	}

	private ListaPedidoVendaItemActivity abreListaDeProdutos(TabProduto produtos) {
		produtos.findViewById(R.id.btnInserirProdutos).performClick();
		ListaPedidoVendaItemActivity lista = Robolectric.buildActivity(ListaPedidoVendaItemActivity.class,
				shadowOf(produtos).getNextStartedActivity()).setup().get();
		// Lets work that was posted while the list was set up run before the test uses it.
		idle();
		return lista;
	}

	/** The search runs on its own thread behind a wait dialog, which its handler dismisses. */
	private void pesquisa(ListaPedidoVendaItemActivity lista, String filtro) throws InterruptedException {
		texto(lista, R.id.edtFiltroProduto, filtro);
		lista.findViewById(R.id.btnFiltrar).performClick();
		// The latest dialog right after the click is the wait dialog that the search opened.
		Dialog espera = ShadowDialog.getLatestDialog();
		// Polls for up to 300 × 10 ms = 3 s, idling each time so the search handler can close the
		// dialog.
		for (int i = 0; i < 300 && espera.isShowing(); i++) {
			Thread.sleep(10);
			idle();
		}
		// Fails if the search did not finish within that time.
		assertFalse(espera.isShowing());
	}

	/**
	 * Client 100, table 5 and the given quantity of product A (100.00), saved with "Sim"; returns
	 * the new order's id.
	 */
	private String gravaPedido(String qtde) throws InterruptedException {
		escolheTabela(escolheCliente(DadosPedido.cliente()));
		TabProduto produtos = Robolectric.buildActivity(TabProduto.class).setup().get();
		ListaPedidoVendaItemActivity lista = abreListaDeProdutos(produtos);
		pesquisa(lista, "PARAFUSO A");
		confirmaItem(lista, DadosPedido.PRODUTO_A, qtde, null, null);
		volta(lista, produtos);
		produtos.findViewById(R.id.btnGravarPedido).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSimTabProdutoDialog).performClick();
		assertTrue(produtos.isFinishing());
		return DadosPedido.valor(db, "SELECT MAX(PEDIDOVENDAID) FROM PEDIDOVENDA");
	}

	private static int posicao(ListaPedidoVendaItemActivity lista, int produtoId) {
		int posicao = 0;
		// The product must be in the list, since the loop has no upper bound.
		while (lista.getItem(posicao).getProduto().getProdutoId() != produtoId) {
			posicao++;
		}
		return posicao;
	}

	/** Taps a listed product; returns its item dialog. */
	private static AlertDialog abreItem(ListaPedidoVendaItemActivity lista, int produtoId) {
		int posicao = posicao(lista, produtoId);
		lista.getListView().performItemClick(null, posicao, posicao);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The texts of the given views in each row of a dialog's list, joined with "|". */
	private static List<String> linhas(Dialog dialogo, int... ids) {
		ListView lv = (ListView) dialogo.findViewById(android.R.id.list);
		ListAdapter adapter = lv.getAdapter();
		List<String> linhas = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View linha = adapter.getView(i, null, lv);
			StringBuilder texto = new StringBuilder();
			for (int id : ids) {
				// A "|" goes only between values, never before the first one.
				texto.append(texto.length() == 0 ? "" : "|").append(((android.widget.TextView) linha.findViewById(id)).getText());
			}
			linhas.add(texto.toString());
		}
		return linhas;
	}

	/** Opens the item dialog of a listed product, fills it and confirms; returns the dialog. */
	private AlertDialog confirmaItem(ListaPedidoVendaItemActivity lista, int produtoId, String qtde, String pcDesconto,
			String vlUnitario) {
		AlertDialog campos = abreItem(lista, produtoId);
		texto(campos.findViewById(R.id.edtQtdeProdutoCampos), qtde);
		if (pcDesconto != null) {
			texto(campos.findViewById(R.id.edtPcDescontoProdutoCampos), pcDesconto);
		}
		if (vlUnitario != null) {
			texto(campos.findViewById(R.id.edtValorProdutoCampos), vlUnitario);
		}
		campos.findViewById(R.id.btnConfirmaCampos).performClick();
		// Lets the work posted by the confirm click run before the caller checks the order or
		// dialogs.
		idle();
		return campos;
	}

	private void volta(ListaPedidoVendaItemActivity lista, TabProduto produtos) {
		// The back press sets the list's result; the tab receives it only through the
		// receiveResult call on the next line.
		lista.onBackPressed();
		shadowOf(produtos).receiveResult(lista.getIntent(), shadowOf(lista).getResultCode(), null);
		// Adding products and going back must end in RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(lista).getResultCode());
	}

	private static void texto(Activity tela, int id, String valor) {
		texto(tela.findViewById(id), valor);
	}

	private static void texto(View campo, String valor) {
		((EditText) campo).setText(valor);
		idle();
	}

	private static String texto(Activity tela, int id) {
		return ((android.widget.TextView) tela.findViewById(id)).getText().toString();
	}

	/**
	 * Runs every task queued on the main looper, which is how posted callbacks and handler
	 * messages reach the screens in these tests.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
