package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import br.com.norbedor.android.listas.ListaPedidoVendaActivity;

import entidades.PedidoVenda;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ListaPedidoVendaActivityTest {

	private SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		db = DadosListas.bancoNovo();
		DadosListas.cliente(db, 10, "ALFA", "CURITIBA");
		DadosListas.cliente(db, 20, "BETA", "LONDRINA");
	}

	private static List<String> clientesListados(ListaPedidoVendaActivity tela) {
		ListAdapter adapter = ((ListView) tela.findViewById(android.R.id.list)).getAdapter();
		List<String> nomes = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			nomes.add(((PedidoVenda) adapter.getItem(i)).getCadCftvCliente().getNomeCadCftv());
		}
		return nomes;
	}

	@Test
	public void listaPedidosDoVendedorEFiltraPorStatusECliente() {
		DadosListas.pedido(db, DadosListas.VENDEDOR, 10, "NAO", 100D);
		DadosListas.pedido(db, DadosListas.VENDEDOR, 20, "NAO", 200D);
		DadosListas.pedido(db, DadosListas.VENDEDOR, 20, "SIM", 300D);
		DadosListas.pedido(db, 2, 10, "NAO", 400D);
		ListaPedidoVendaActivity tela = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();

		// Newest first, only this seller's unsent orders.
		assertEquals(List.of("BETA", "ALFA"), clientesListados(tela));

		tela.findViewById(R.id.rdStatusEnviadoPedidoVenda).performClick();
		assertEquals(List.of("BETA"), clientesListados(tela));
		assertEquals(false, tela.findViewById(R.id.btnEnviaPedidoSelecionado).isEnabled());

		tela.findViewById(R.id.rdStatusAbertoPedidoVenda).performClick();
		((EditText) tela.findViewById(R.id.edtCodCliente)).setText("10");
		tela.findViewById(R.id.btnFiltrar).performClick();
		assertEquals(List.of("ALFA"), clientesListados(tela));

		// A non-numeric code clears the client filter.
		((EditText) tela.findViewById(R.id.edtCodCliente)).setText("x");
		tela.findViewById(R.id.btnFiltrar).performClick();
		assertEquals(List.of("BETA", "ALFA"), clientesListados(tela));
	}

	@Test
	public void deletarPedidoDevolveOEstoque() {
		DadosListas.produto(db, 7, 5D);
		int pedido = DadosListas.pedido(db, DadosListas.VENDEDOR, 10, "NAO", 30D);
		DadosListas.item(db, pedido, 7, 3D);
		ListaPedidoVendaActivity tela = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();

		tela.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(8D, estoque(7), 0.0001);
		assertEquals(List.of(), clientesListados(tela));
		try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM PEDIDOVENDA", null)) {
			c.moveToFirst();
			assertEquals(0, c.getInt(0));
		}
	}

	private double estoque(int produtoId) {
		try (Cursor c = db.rawQuery("SELECT ESTOQUE FROM PRODUTO WHERE PRODUTOID = ?", new String[]{String.valueOf(produtoId)})) {
			c.moveToFirst();
			return c.getDouble(0);
		}
	}
}
