/*
 * Drives what the app sends to ServidorFake from the order, client, visit, sync and backup
 * screens, on data loaded from that server with the test user logged in. Screen tests click the
 * button, answer the confirmation with DadosServidor.confirma and then read the dialog or toast
 * that results. Controller tests check the rows the server stored and the local flags that were
 * set. Orders and clients are saved first through gravaPedido and gravaCliente, which build them
 * from the loaded rows. Each test gets its own server, started in inicia and stopped in para.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.CheckBox;

import br.com.norbedor.android.listas.ListaAgendaDeVisitaActivity;
import br.com.norbedor.android.listas.ListaCadastroDeClienteActivity;
import br.com.norbedor.android.listas.ListaPedidoVendaActivity;

import controladores.ControladorAgendaDeVisita;
import controladores.ControladorCadCftvCliente;
import controladores.ControladorCliente;
import controladores.ControladorPedidoVenda;
import controladores.ControladorProduto;
import controladores.ControladorTabelaPreco;

import dataBaseUtil.DBHelper;

import entidades.AgendaDeVisita;
import entidades.Cidade;
import entidades.Cliente;
import entidades.EnderecoCliente;
import entidades.PedidoVenda;
import entidades.PedidoVendaItem;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorFake;

/**
 * What the app sends to the server stand-in, on data loaded from it with ANA logged in. Every send
 * from a screen ends at the licence check, which the stand-in always refuses; behind it, the
 * controller the screen calls next stores what it sends on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvioServidorTest {

	/**
	 * Started again in inicia before each test and stopped in para after it.
	 */
	private ServidorFake servidor;
	private Context context;
	private SQLiteDatabase db;

	@Before
	public void inicia() throws Exception {
		// The order of steps matters: inicia writes the configuration the load reads, the load
		// fills the tables that login needs, and db is taken last, after inicia has refreshed the
		// helper's instance.
		servidor = DadosServidor.inicia();
		context = RuntimeEnvironment.getApplication();
		DadosServidor.carregaAtrasDaLicenca();
		DadosServidor.entra();
		db = DBHelper.getInstacia(context).getWritableDatabase();
	}

	@After
	public void para() {
		servidor.parar();
	}

	@Test
	public void pedidoGravadoEnviadoAtrasDaLicencaFicaNoServidorEMarcadoComOIdDele() throws Exception {
		int id = gravaPedido();
		// The server's row count is taken first, so the new order is found by its index rather
		// than by assuming an empty table.
		int antes = servidor.tabela("PEDIDOVENDA").size();

		// Calls the controller directly, so the licence check that screen sends go through is
		// never reached.
		assertTrue(ControladorPedidoVenda.enviaPedidoVenda(context, id));

		List<Map<String, Object>> pedidos = servidor.tabela("PEDIDOVENDA");
		assertEquals(antes + 1, pedidos.size());
		Map<String, Object> recebido = pedidos.get(antes);
		List<String> itens = new ArrayList<String>();
		// Turns each sent item into "product x quantity", so 4 units of product 101 become
		// "101x4".
		for (Object item : (List<?>) recebido.get("pedidoVendaItems")) {
			Map<?, ?> i = (Map<?, ?>) item;
			itens.add(i.get("produtoId") + "x" + ((Number) i.get("qtPedidoVendaItem")).intValue());
		}
		assertEquals(List.of("101x4", "112x1"), itens);
		// The total is 4 × 8.50 + 1 × 120.00 = 34 + 120 = 154.0, and seller 10 is the one the
		// login set.
		assertEquals("1001|10|154.0", recebido.get("cadCftvId") + "|" + recebido.get("vendedorId") + "|"
				+ recebido.get("vlTotalProdPedidoVenda"));
		// The local row must be flagged SIM and must hold the id the server gave the order, read
		// back from the stored map.
		assertEquals("SIM|" + recebido.get("pedidoVendaIdSeven"), DadosPedido.valor(db, "SELECT BO_STATUS_ENVIADO_PEDIDOVENDA"
				+ "||'|'||PEDIDOVENDAID_SEVEN FROM PEDIDOVENDA WHERE PEDIDOVENDAID = ?", String.valueOf(id)));
	}

	@Test
	public void enviarPedidoSelecionadoDaListaTerminaNaLicenca() throws Exception {
		int id = gravaPedido();
		int antes = servidor.tabela("PEDIDOVENDA").size();
		ListaPedidoVendaActivity tela = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();
		((CheckBox) tela.findViewById(R.id.cbSelecionarTodosPedidoVenda)).setChecked(true);

		tela.findViewById(R.id.btnEnviaPedidoSelecionado).performClick();
		DadosServidor.confirma();

		assertEquals("Falha na validação da licença!", DadosServidor.esperaMensagem());
		// IFNULL makes a missing server id read as 0, so an order that was never sent reads
		// "NAO|0".
		assertEquals("NAO|0", DadosPedido.valor(db, "SELECT BO_STATUS_ENVIADO_PEDIDOVENDA||'|'||IFNULL(PEDIDOVENDAID_SEVEN, 0)"
				+ " FROM PEDIDOVENDA WHERE PEDIDOVENDAID = ?", String.valueOf(id)));
		// The refused licence means no order reached the server.
		assertEquals(antes, servidor.tabela("PEDIDOVENDA").size());
	}

	@Test
	public void enviarClienteNovoDaListaTerminaNaLicenca() throws Exception {
		gravaCliente();
		int antes = servidor.tabela("CADCFTV_CLIENTE").size();
		ListaCadastroDeClienteActivity tela = Robolectric.buildActivity(ListaCadastroDeClienteActivity.class).setup().get();

		tela.findViewById(R.id.btnEviaClienteSelecionado).performClick();
		DadosServidor.confirma();

		assertEquals("Falha na validação da licença!", DadosServidor.esperaMensagem());
		// With no WHERE clause the query reads the only client row, the one gravaCliente saved.
		assertEquals("Não enviado", DadosPedido.valor(db, "SELECT STATUS_ENVIO FROM CADASTRO_CLIENTE"));
		assertEquals(antes, servidor.tabela("CADCFTV_CLIENTE").size());
	}

	@Test
	public void clienteNovoEnviadoAtrasDaLicencaVoltaDoServidorParaOsClientes() throws Exception {
		gravaCliente();

		// Sends the first client saved on the device; the result is the id the server assigned to
		// it.
		int id = ControladorCliente.enviaCliente(context, ControladorCliente.getClientesCadastrados(context).get(0));

		// The id is put in the failure message so a non-positive result shows its value.
		assertTrue("id " + id, id > 0);
		Map<String, Object> noServidor = servidor.tabela("CADCFTV_CLIENTE").stream()
				.filter(c -> ((Number) c.get("cadCftvId")).intValue() == id).findFirst().get();
		assertEquals("MERCADO NOVO LTDA|10", noServidor.get("nomeCadCftv") + "|" + noServidor.get("vendedorId"));
		// The client returns into the local CADCFTV_CLIENTE under the server's id, with a city
		// name even though it was saved with only a city id, and with its mobile number as a
		// CELULAR phone row.
		assertEquals("MERCADO NOVO LTDA|Porto Alegre|51999990000", DadosPedido.valor(db, "SELECT NOME_CADCFTV||'|'||CIDADE_CADCFTV"
				+ "||'|'||(SELECT FONE_FONECADCFTV FROM FONECADCFTV F WHERE F.CADCFTVID = C.CADCFTVID"
				+ " AND F.TIPO_FONECADCFTV = 'CELULAR') FROM CADCFTV_CLIENTE C WHERE CADCFTVID = ?", String.valueOf(id)));
	}

	@Test
	public void enviarVisitasDaAgendaTerminaNaLicenca() throws Exception {
		AgendaDeVisita visita = new AgendaDeVisita();
		// Client 1001 is one of the clients the load brings in.
		visita.getCadCftvCliente().setCadCftvId(1001);
		visita.setStatus("EXECUTADO");
		visita.setHistorico("Cliente visitado, pedido na semana que vem");
		visita.setDtHoraVisita("05/03/2024 09:00:00");
		visita.setTemHistorico("SIM");
		visita.setBoMarcarHorario("NAO");
		assertTrue(new ControladorAgendaDeVisita(context).insereAgendaDeVisitaNovo(visita));
		ListaAgendaDeVisitaActivity tela = Robolectric.buildActivity(ListaAgendaDeVisitaActivity.class).setup().get();

		tela.findViewById(R.id.btnEnviarAgendaDeVisitaLista).performClick();
		DadosServidor.confirma();

		// These words differ from the order screens' licence message, so the exact text is
		// checked.
		assertEquals("Falha ao validar a licença!", DadosServidor.esperaMensagem());
		assertEquals("NAO", DadosPedido.valor(db, "SELECT ENVIADO FROM AGENDA_DE_VISITA"));
		// The AGENDA_DE_VISITA table on the server stays empty.
		assertTrue(servidor.tabela("AGENDA_DE_VISITA").isEmpty());
	}

	/** The image sync has no licence check: SincronizaBanco starts the task straight away. */
	@Test
	public void sincronizarTodasAsImagensGravaAsDoServidorNaPastaDeProdutos() throws Exception {
		// SplashScreenActivity creates the folder when the app starts.
		File pasta = new File(Environment.getExternalStorageDirectory(), "SevenMobile/Produtos");
		// mkdirs does nothing if the folder already exists.
		pasta.mkdirs();
		SincronizaBanco tela = Robolectric.buildActivity(SincronizaBanco.class).setup().get();

		tela.findViewById(R.id.btnSincronizaImagens).performClick();
		DadosServidor.confirma();

		assertEquals("Sincronização de imagens realizada com sucesso!", DadosServidor.esperaMensagem());
		List<Map<String, Object>> imagens = servidor.tabela("IMAGEM_PRODUTO");
		// Exactly one file per server image, with nothing extra in the folder.
		assertEquals(imagens.size(), pasta.list().length);
		for (Map<String, Object> imagem : imagens) {
			byte[] jpeg = Files.readAllBytes(new File(pasta, imagem.get("produtoId") + ".jpg").toPath());
			// Each image is stored as "<productId>.jpg", is over 100 bytes and begins with the
			// JPEG start marker.
			assertTrue(jpeg.length > 100 && jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
		}
	}

	/** The tax sync has no licence check either. */
	@Test
	public void sincronizarImpostosPreencheOsValoresComST() throws Exception {
		SincronizaBanco tela = Robolectric.buildActivity(SincronizaBanco.class).setup().get();

		tela.findViewById(R.id.btnSincronizarImpostos).performClick();
		DadosServidor.confirma();

		assertEquals("Sincronização de impostos realizada com sucesso!", DadosServidor.esperaMensagem());
		// The view must have rows once the sync is done.
		assertTrue(DatabaseUtils.queryNumEntries(db, "V_VALORICMSST_TABELAPRECO") > 0);
		// The price list shows VALOR as the S.T. amount: "S.T.: R$0,58", "Total: R$9,08" (8,50 + 0,58, no IPI).
		assertEquals("8.5|0.58|0.58", DadosPedido.valor(db, "SELECT VL_UNIT_TABELAPRECOPRODUTO||'|'||VALOR||'|'||VALOR_SEMIPI"
				+ " FROM V_VALORICMSST_TABELAPRECO WHERE PRODUTOID = 101 AND TABELAPRECOID = 1 AND FILIALID = 11 AND UF_UFICMS = 'RS'"));
	}

	@Test
	public void backupDoBancoGravaACopiaEEnviaAoServidor() throws Exception {
		Sobre tela = Robolectric.buildActivity(Sobre.class).setup().get();

		tela.findViewById(R.id.btnBackupDB).performClick();
		File copia = new File(Environment.getExternalStorageDirectory(), "SevenMobile/AndroidDB.db");
		// The copy is written when the button is clicked, before the confirmation, so its size can
		// be checked at this point.
		assertTrue(copia.length() > 0);
		DadosServidor.confirma();

		DadosServidor.espera("o envio do backup", () -> "Backup enviado com sucesso!".equals(ShadowToast.getTextOfLatestToast()));
		// The bytes the server holds for user 1 must match the local copy exactly.
		assertArrayEquals(Files.readAllBytes(copia.toPath()), servidor.backup(1));

		// The server refuses a backup of a user it does not know (400): the screen says so.
		App.usuario.setUsuarioId(99);
		// The same screen is reused, so only the user id has changed since the first backup.
		tela.findViewById(R.id.btnBackupDB).performClick();
		DadosServidor.confirma();
		DadosServidor.espera("a recusa do backup", () -> "Falha ao enviar o backup!".equals(ShadowToast.getTextOfLatestToast()));
	}

	// ---------------------------------------------------------------------------------------

	/**
	 * Saves an order for client 1001 (price table 1, minimum 50.00) with 4 x product 101 at 8.50
	 * and 1 x product 112 at 120.00 through TabProduto's "save" (the client fields as TabCliente
	 * fills them); returns its local id.
	 */
	private int gravaPedido() {
		PedidoVenda pedido = new PedidoVenda();
		// Seller, user and branch all come from the session that entra set up.
		pedido.setVendedor(App.vendedor);
		pedido.setUsuarioId(App.usuario.getUsuarioId());
		pedido.setFilial(Login.filial);
		pedido.setDtPedidoVenda("05/03/2024");
		pedido.setBoEditandoPedido(false);
		// Client, price table, terms and collection method are all read from rows the load brought
		// in.
		pedido.setCadCftvCliente(new ControladorCadCftvCliente().getCadCftvClienteSelecionado(context, 1001));
		pedido.setTabelaPreco(new ControladorTabelaPreco().getTabelaPrecoSelecionado(context, 1));
		pedido.setFormaPagto(ControladorTabelaPreco.getFormaPagtoDaTabelaDePreco(context, 1));
		pedido.setFormaCobranca(ControladorTabelaPreco.getFormaCobrancaDaTabelaDePreco(context, 1));
		pedido.getPedidoVendaItems().add(item(101, 4, 8.5));
		pedido.getPedidoVendaItems().add(item(112, 1, 120.0));
		// The total is worked out from the items, 154.0 for these two.
		pedido.setVlTotalProdPedidoVenda(ControladorPedidoVenda.getValorTotalPedidoSetaDados(pedido.getPedidoVendaItems(), pedido));
		// Both static fields are set before TabProduto is built, because setup runs the activity's
		// creation straight away.
		PedidoActivity.pedidoVenda = pedido;
		ListaPedidoVendaActivity.pedidoVenda = null;

		TabProduto produtos = Robolectric.buildActivity(TabProduto.class).setup().get();
		produtos.findViewById(R.id.btnGravarPedido).performClick();
		// Answers yes in the save dialog; the activity finishing is what shows that the save went
		// through.
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnSimTabProdutoDialog).performClick();
		assertTrue(produtos.isFinishing());
		// The highest local id is taken as the id of the order just saved.
		return Integer.parseInt(DadosPedido.valor(db, "SELECT MAX(PEDIDOVENDAID) FROM PEDIDOVENDA"));
	}

	private PedidoVendaItem item(int produtoId, double quantidade, double preco) {
		PedidoVendaItem item = new PedidoVendaItem();
		// The product lookup takes its id as a double.
		item.setProduto(ControladorProduto.getProdutoPorID(context, (double) produtoId));
		item.setQtPedidoVendaItem(quantidade);
		item.setVlUnitPedidoVendaItem(preco);
		item.setVlPrecoTabPedidoVendaItem(preco);
		// What the item dialog (PedidoVendaItemCampos) fills besides price and quantity.
		item.setPcDescPedidoVendaItem(0.0);
		item.setPcDescTabelaPrecoPedidoVendaItem(0.0);
		item.setPcDescComPedidoVendaItem(0.0);
		item.setPcVarComPedidoVendaItem(0.0);
		item.setPcComissaoPedidoVendaItem(0.0);
		item.setBoPromocaoPedidoVendaItem("NAO");
		// The tax-substitution flag is copied from the product rather than set to a fixed value.
		item.setBoSubstPedidoVendaItem(item.getProduto().getBoSubstTrib());
		item.setDtDigitacaoPedidoVendaItem("05/03/2024 10:00:00");
		return item;
	}

	/** A client typed on the device, saved as CadastroDeCliente saves it. */
	private void gravaCliente() {
		Cliente cliente = new Cliente();
		cliente.setRazaoSocial("MERCADO NOVO LTDA");
		cliente.setNomeFantasia("MERCADO NOVO");
		cliente.setCnpjCpf("39053344705");
		cliente.setIeRg("ISENTO");
		cliente.setContato("Maria");
		cliente.setTelefoneComercial("5133330000");
		cliente.setTelefoneCelular("51999990000");
		cliente.setEmailPrincipal("novo@example.com");
		EnderecoCliente endereco = new EnderecoCliente();
		endereco.setEndereco("RUA A");
		endereco.setNumero("10");
		endereco.setBairro("CENTRO");
		endereco.setCEP("90010-000");
		Cidade cidade = new Cidade();
		cidade.setCidadeId(4314902);
		endereco.setCidade(cidade);
		cliente.setEnderecoCliente(endereco);
		// insereCliente returns a positive value when the row is inserted.
		assertTrue(ControladorCliente.insereCliente(context, cliente) > 0);
	}
}
