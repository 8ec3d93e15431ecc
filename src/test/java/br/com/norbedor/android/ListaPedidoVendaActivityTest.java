/*
 * Covers the order list screen on databases built by DadosListas and DadosPedido: listing and
 * filtering, deleting with stock returned, the status query, printing by model, and the DANFE
 * request. Tests that need a server start ServidorFake or a plain HttpServer on a free loopback
 * port, and they restore or stop it in a finally block. Static session state that a test changes
 * (App.parametro, App.configuracao, the Bluetooth connection) is reset in those blocks so later
 * tests start clean. Context-menu actions are driven through itemDoMenu, which passes the row
 * position the screen reads from the menu info.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import br.com.norbedor.android.listas.ListaPedidoVendaActivity;
import br.com.norbedor.printer.BTPrintService;
import br.com.norbedor.printer.BTPrintServiceTest;

import com.sun.net.httpserver.HttpServer;

import controladores.ControladorParametro;
import controladores.ControladorPedidoVendaPreCadastroCliente;

import entidades.Configuracao;
import entidades.PedidoVenda;
import entidades.PedidoVendaPreCadastroCliente;

import java.io.PipedInputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;

import servidor.ServidorFake;

@RunWith(RobolectricTestRunner.class)
public class ListaPedidoVendaActivityTest {

	private SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		// Each test starts on a new database with clients 10 and 20.
		db = DadosListas.bancoNovo();
		DadosListas.cliente(db, 10, "ALFA", "CURITIBA");
		DadosListas.cliente(db, 20, "BETA", "LONDRINA");
	}

	private static List<String> clientesListados(ListaPedidoVendaActivity tela) {
		ListAdapter adapter = ((ListView) tela.findViewById(android.R.id.list)).getAdapter();
		List<String> nomes = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Reads the client name of each adapter row in the order shown.
			nomes.add(((PedidoVenda) adapter.getItem(i)).getCadCftvCliente().getNomeCadCftv());
		}
		return nomes;
	}

	@Test
	public void listaPedidosDoVendedorEFiltraPorStatusECliente() {
		// Three orders for this seller (two unsent, one sent) and one unsent order for seller 2,
		// which should never be listed.
		DadosListas.pedido(db, DadosListas.VENDEDOR, 10, "NAO", 100D);
		DadosListas.pedido(db, DadosListas.VENDEDOR, 20, "NAO", 200D);
		DadosListas.pedido(db, DadosListas.VENDEDOR, 20, "SIM", 300D);
		DadosListas.pedido(db, 2, 10, "NAO", 400D);
		ListaPedidoVendaActivity tela = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();

		// Newest first, only this seller's unsent orders.
		assertEquals(List.of("BETA", "ALFA"), clientesListados(tela));

		tela.findViewById(R.id.rdStatusEnviadoPedidoVenda).performClick();
		// Under the sent filter only BETA's 300 order shows, and sending is disabled.
		assertEquals(List.of("BETA"), clientesListados(tela));
		assertEquals(false, tela.findViewById(R.id.btnEnviaPedidoSelecionado).isEnabled());

		tela.findViewById(R.id.rdStatusAbertoPedidoVenda).performClick();
		((EditText) tela.findViewById(R.id.edtCodCliente)).setText("10");
		tela.findViewById(R.id.btnFiltrar).performClick();
		// Client code 10 with the open status leaves only ALFA's 100 order, since the 400 order
		// belongs to seller 2.
		assertEquals(List.of("ALFA"), clientesListados(tela));

		// A non-numeric code clears the client filter.
		((EditText) tela.findViewById(R.id.edtCodCliente)).setText("x");
		tela.findViewById(R.id.btnFiltrar).performClick();
		assertEquals(List.of("BETA", "ALFA"), clientesListados(tela));
	}

	@Test
	public void deletarPedidoDevolveOEstoque() {
		// Product 7 starts with 5 in stock, and the order takes 3 of it.
		DadosListas.produto(db, 7, 5D);
		int pedido = DadosListas.pedido(db, DadosListas.VENDEDOR, 10, "NAO", 30D);
		DadosListas.item(db, pedido, 7, 3D);
		// The items' seller exists, as in the app. Without it, SQLite's foreign-key count would let the
		// cascaded item's missing seller cancel out the pre-registration row's key and hide the failure.
		DadosListas.vendedor(db, DadosListas.VENDEDOR);
		// TabProduto's "Gravar" gives every new order this row, empty when there is no pre-registration.
		ControladorPedidoVendaPreCadastroCliente.insereNovoPreCadastro(new PedidoVendaPreCadastroCliente(), RuntimeEnvironment.getApplication());
		ListaPedidoVendaActivity tela = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();

		// Menu id 1 on row 0 is the delete action, and it asks for confirmation before deleting.
		tela.onContextItemSelected(itemDoMenu(1, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued on the main thread after the confirmation.
		shadowOf(Looper.getMainLooper()).idle();

		// The stock goes back to 5 + 3 = 8.
		assertEquals(8D, estoque(7), 0.0001);
		assertEquals(List.of(), clientesListados(tela));
		// Its items go with it (PEDIDOVENDA_ITEM's ON DELETE CASCADE), and so does its pre-registration row.
		try (Cursor c = db.rawQuery("SELECT (SELECT COUNT(*) FROM PEDIDOVENDA), (SELECT COUNT(*) FROM PEDIDOVENDA_ITEM),"
				+ " (SELECT COUNT(*) FROM PEDIDOVENDA_PRE_CAD_CLIENTE)", null)) {
			c.moveToFirst();
			assertEquals(0, c.getInt(0));
			assertEquals(0, c.getInt(1));
			assertEquals(0, c.getInt(2));
		}
	}

	/** A sent order's "Mais Informações" asks the server for its status in the company's system. */
	@Test
	public void maisInformacoesDePedidoEnviadoMostraOStatusDoServidor() throws Exception {
		int pedido = DadosListas.pedido(db, DadosListas.VENDEDOR, 10, "SIM", 100D);
		// The server id is set directly, so the status query has an order to ask about.
		db.execSQL("UPDATE PEDIDOVENDA SET PEDIDOVENDAID_SEVEN = 5001 WHERE PEDIDOVENDAID = ?", new Object[]{pedido});
		// Started after the rows are inserted so the test's order and the server configuration are
		// both in place.
		ServidorFake servidor = DadosServidor.inicia();
		try {
			ListaPedidoVendaActivity tela = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();
			tela.findViewById(R.id.rdStatusEnviadoPedidoVenda).performClick();

			// Menu id 2 on the first sent row asks the server for the order's status.
			tela.onContextItemSelected(itemDoMenu(2, 0));

			assertEquals("Dados do Pedido.\n\nStatus do Pedido: EM ANDAMENTO\nFase Atual: EXECUCAO\nFaturado: NAO"
					+ "\nNr Nota/Dt Faturamento: \nTransportadora: \n",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		} finally {
			// Stopped even when an assertion fails, so the port and thread do not outlive the
			// test.
			servidor.parar();
		}
	}

	/** The context menu item with this id, chosen on the list row at this position. */
	private static RoboMenuItem itemDoMenu(int id, final int posicao) {
		// The screen reads the row position from AdapterContextMenuInfo; the target view is null
		// because only the position is used.
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, posicao, posicao);
			}
		};
	}

	/**
	 * "Print selected" -> "Pedido": the saved order's text, laid out for the printer model that
	 * PARAMETRO names, reaches the paired printer's socket as ESC @, the text (accents dropped)
	 * and three LF.
	 */
	@Test
	public void imprimePedidoSelecionadoNoModeloDoParametro() throws Exception {
		// Swaps in DadosPedido's database, which already holds the table, terms, order type and
		// product that the printout names.
		db = DadosPedido.pedidoNovo();
		int pedido = DadosListas.pedido(db, DadosPedido.VENDEDOR, DadosPedido.CLIENTE, "NAO", 20D);
		DadosListas.item(db, pedido, DadosPedido.PRODUTO_A, 2D);
		dadosDaImpressao(pedido);
		BluetoothDevice impressora = ShadowBluetoothDevice.newInstance("AA:BB:CC:00:00:01");
		ShadowBluetoothAdapter adaptador = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adaptador.setEnabled(true);
		// One paired device, so printing goes to that device without asking which one to use.
		adaptador.setBondedDevices(new HashSet<BluetoothDevice>(List.of(impressora)));
		// The stream that receives whatever the app writes to that device's socket.
		PipedInputStream saida = BTPrintServiceTest.saida(impressora);
		try {
			modelo("MODELO 02 (58mm)");
			ListaPedidoVendaActivity tela = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();
			((CheckBox) tela.findViewById(R.id.cbSelecionarTodosPedidoVenda)).setChecked(true);
			// The 58 mm layout has no header; the line reads 2 × 10,0000 = 20,0000.
			imprimePedido(tela, saida, """

				************* Pedido de Venda ************
				Cliente:100 - MERCADO BOM PRECO
				Tabela de Preco:5 - TABELA VAREJO
				Prazo Pagto:7 - 30 DIAS
				F. Cobranca:8 - BOLETO
				Tp. Pedido:3 - VENDA

				**************** Produtos ****************
				#1 - PARAFUSO A
				             2 x RS: 10,0000 = RS: 20,0000
				------------------------------------------
				                        Total: RS: 20,0000


				""");

			// Same screen and order with the model changed, so only the layout differs in the
			// second printout.
			modelo("MODELO 01 (80mm)");
			// The 80 mm layout prints the header from dadosDaImpressao, with the CNPJ and CEP
			// formatted and "SÃO PAULO" printed without its accent.
			imprimePedido(tela, saida, """
				_____________________________________________
				|                                             |
				|                 05/03/2024                  |
				|                 FILIAL SP                   |
				|                  PEDIDO : 1                 |
				|_____________________________________________|
				|_____________________________________________|
				|ENDERECO:                                    |
				|AV. PAULISTA,1000                            |
				|CIDADE/UF:                                   |
				|SAO PAULO - SP                               |
				|CEP: 01310-100                               |
				|TELEFONE: 1130300000                         |
				|CNPJ: 44.555.666/0001-99                     |
				|REPRESENTANTE:                               |
				|JOAO                                         |
				|_____________________________________________|
				|CLIENTE:                                     |
				|100 - MERCADO BOM PRECO                      |
				|ENDERECO:                                    |
				|RUA DAS FLORES, 10                           |
				|CIDADE/UF:                                   |
				|CAMPINAS - SP                                |
				|CEP: 13010-000                               |
				|TELEFONE: 1932321000                         |
				|CNPJ: 11.222.333/0001-81                     |
				|_____________________________________________|
				|PRODUTO             | QTDE |  VALOR |  TOTAL |
				|--------------------|------|--------|--------|
				|REF11               |  2   | 10,00  | 20,00  |
				|--------------------|------|--------|--------|
				|                           |   TOTAL PEDIDO  |
				|                           |      20,00      |
				|_____________________________________________|
				|PRAZO DE PAGTO:                              |
				|30 DIAS                                      |
				|F. COBRANCA:                                 |
				|BOLETO                                       |
				|TP. PEDIDO:                                  |
				|VENDA                                        |
				|_____________________________________________|




				""");
		} finally {
			// The parameter and the printer's static connection are reset even on failure, so
			// later tests neither reuse them nor inherit the model.
			App.parametro = null;
			Method fecha = BTPrintService.class.getDeclaredMethod("fecharConexao");
			fecha.setAccessible(true);
			// fecharConexao is static, so it is invoked with a null target.
			fecha.invoke(null);
		}
	}

	/**
	 * "Print selected" -> "Danfe" asks the server for the DANFE of the ticked orders only (the
	 * screen picks them out through ColecaoUtil.filtrar), skipping those without a company id.
	 */
	@Test
	public void danfeSoDosPedidosMarcados() throws Exception {
		// Of the three sent orders, only the first two get a server id; the third stays without
		// one.
		int marcado = DadosListas.pedido(db, DadosListas.VENDEDOR, 10, "SIM", 100D);
		int naoMarcado = DadosListas.pedido(db, DadosListas.VENDEDOR, 20, "SIM", 200D);
		DadosListas.pedido(db, DadosListas.VENDEDOR, 10, "SIM", 300D);
		// Gives each of those two a server id of 7000 plus its local id.
		db.execSQL("UPDATE PEDIDOVENDA SET PEDIDOVENDAID_SEVEN = 7000 + PEDIDOVENDAID WHERE PEDIDOVENDAID IN (?, ?)",
				new Object[] { marcado, naoMarcado });
		// Synchronized because the HTTP handler runs on the server's own thread, not on the test
		// thread.
		final List<String> pedidos = Collections.synchronizedList(new ArrayList<String>());
		InetAddress local = InetAddress.getLoopbackAddress();
		// Port 0 lets the system choose a free port.
		HttpServer servidor = HttpServer.create(new InetSocketAddress(local, 0), 0);
		servidor.createContext("/", troca -> {
			pedidos.add(troca.getRequestURI().getPath());
			// Answers 404 with no body, because only the requested paths are checked.
			troca.sendResponseHeaders(404, -1);
			troca.close();
		});
		servidor.start();
		// The configuration in place before the test is kept here and put back in the finally
		// block.
		Configuracao antes = App.configuracao;
		try {
			App.configuracao = new Configuracao();
			App.configuracao.setOrigemEndereco("INTERNO");
			App.configuracao.setEnderecoInterno("http://" + local.getHostAddress() + ":" + servidor.getAddress().getPort());
			ListaPedidoVendaActivity tela = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();
			tela.findViewById(R.id.rdStatusEnviadoPedidoVenda).performClick();
			// Newest first: the one without a company id, naoMarcado, marcado.
			ListView lista = (ListView) tela.findViewById(android.R.id.list);
			// Ticks rows 0 and 2: the order without a server id and the order marcado.
			for (int posicao : new int[] { 0, 2 }) {
				((CheckBox) lista.getAdapter().getView(posicao, null, lista).findViewById(R.id.cbxSelecionaPedidoVenda)).setChecked(true);
			}

			tela.findViewById(R.id.btnImprimirPedidosSelecionados).performClick();
			// Item 1 in the print choice is "Danfe".
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

			// Exactly one request, for marcado's server id: the unticked order and the ticked
			// order with no id are both left out.
			assertEquals(List.of("/SevenMobileWS/resources/pedidovenda/danfe/" + (7000 + marcado)), pedidos);
		} finally {
			servidor.stop(0);
			App.configuracao = antes;
		}
	}

	/** Taps print, picks "Pedido" and checks what the printer got. */
	private static void imprimePedido(ListaPedidoVendaActivity tela, PipedInputStream saida, String texto) throws Exception {
		tela.findViewById(R.id.btnImprimirPedidosSelecionados).performClick();
		// Item 0 in the print choice is "Pedido".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The choice prints 50 ms later on the main thread.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		// ESC @ comes first, then the text, then three line feeds.
		String esperado = "\u001B@" + texto + "\n\n\n";
		// Reads exactly the expected number of bytes as ASCII, so any missing or extra character
		// makes the check fail.
		assertEquals(esperado, new String(BTPrintServiceTest.le(saida, esperado.length()), "US-ASCII"));
	}

	/** The printer model as the settings screen stores it, read back as the app reads it. */
	private void modelo(String modelo) {
		// Cleared first so the table keeps only one parameter row.
		db.delete("PARAMETRO", null, null);
		ContentValues v = new ContentValues();
		v.put("MODELO_IMPRESSAO_PEDIDO", modelo);
		db.insertOrThrow("PARAMETRO", null, v);
		// Read back through the controller, so the screen gets the model the same way it does in
		// the app.
		App.parametro = ControladorParametro.getParametro(RuntimeEnvironment.getApplication());
	}

	/**
	 * Links the order to DadosPedido's table, terms and order type, and gives the branch, seller
	 * and client the address data the 80 mm header prints.
	 */
	private void dadosDaImpressao(int pedido) {
		// Links the order to DadosPedido's reference rows, which the printed lines read by id.
		db.execSQL("UPDATE PEDIDOVENDA SET TABELAPRECOID = ?, FORMAPAGTOID = ?, FORMACOBRANCAID = ?, TIPOPEDIDOID = ?,"
				+ " FILIALID = ? WHERE PEDIDOVENDAID = ?", new Object[] { DadosPedido.TABELA, DadosPedido.FORMAPAGTO,
				DadosPedido.FORMACOBRANCA, DadosPedido.TIPO_PEDIDO, DadosPedido.FILIAL, pedido });
		db.execSQL("UPDATE CADCFTV_CLIENTE SET ENDERECO_CADCFTV = 'RUA DAS FLORES, 10', CEP_ENDCADCFTV = '13010-000',"
				+ " CNPJCPF_CADCFTV = '11222333000181' WHERE CADCFTVID = ?", new Object[] { DadosPedido.CLIENTE });
		ContentValues fone = new ContentValues();
		fone.put("FONECADCFTVID", 1);
		fone.put("CADCFTVID", DadosPedido.CLIENTE);
		fone.put("FONE_FONECADCFTV", "1932321000");
		// The client's phone number comes from this row.
		db.insertOrThrow("FONECADCFTV", null, fone);
		ContentValues filial = new ContentValues();
		filial.put("FILIALID", DadosPedido.FILIAL);
		filial.put("EMPRESAID", DadosPedido.EMPRESA);
		filial.put("NOME_FILIAL", "FILIAL SP");
		filial.put("RAZAOSOCIAL_FILIAL", "FILIAL SP LTDA");
		filial.put("SIGLA_FILIAL", "FSP");
		filial.put("UF_FILIAL", "SP");
		filial.put("ENDERECO_FILIAL", "AV. PAULISTA");
		filial.put("NRO_ENDERECO_FILIAL", "1000");
		// The accent is there so the printout can show it being dropped.
		filial.put("CIDADE_FILIAL", "SÃO PAULO");
		filial.put("FONE_FILIAL", "1130300000");
		filial.put("CNPJ_FILIAL", "44555666000199");
		filial.put("CEP_FILIAL", "01310100");
		// The branch's number, city, phone, CNPJ and CEP fill the 80 mm header.
		db.insertOrThrow("FILIAL", null, filial);
		// The seller row supplies the representative's name.
		DadosListas.vendedor(db, DadosPedido.VENDEDOR);
	}

	private double estoque(int produtoId) {
		// Expects the product to exist; if it doesn't, moveToFirst returns false and getDouble
		// fails.
		try (Cursor c = db.rawQuery("SELECT ESTOQUE FROM PRODUTO WHERE PRODUTOID = ?", new String[]{String.valueOf(produtoId)})) {
			c.moveToFirst();
			return c.getDouble(0);
		}
	}
}
