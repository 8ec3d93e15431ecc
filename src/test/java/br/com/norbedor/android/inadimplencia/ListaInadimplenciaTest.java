/*
 * Checks the overdue screen. Only clients with a positive overdue amount are listed. Choosing one
 * opens a dialog with the client's name, overdue amount and titles. The titles are ordered by
 * oldest due date, and each row shows its days late.
 */
package br.com.norbedor.android.inadimplencia;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norbedor.android.DadosConsultas;
import br.com.norbedor.android.R;

import entidades.CadCftvCliente;
import entidades.TituloEmAtraso;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListaInadimplenciaTest {

	@Test
	public void listaOsClientesEmAtrasoEOsTitulosDoEscolhido() throws Exception {
		SQLiteDatabase db = DadosConsultas.bancoNovo();
		DadosConsultas.insere(db, cliente(1, "POUCO ATRASO", 100d), cliente(2, "MUITO ATRASO", 300d),
				cliente(3, "EM DIA", 0d), titulo(2, "NF-10", 200d, 20), titulo(2, "NF-11", 100d, 5),
				titulo(1, "NF-12", 100d, 9));
		ListaInadimplenciaActivity tela = Robolectric.buildActivity(ListaInadimplenciaActivity.class).setup().get();

		ListView lista = tela.findViewById(R.id.listView);
		// EM DIA has 0 overdue and is left out, so two of the three clients remain.
		assertEquals(2, lista.getAdapter().getCount());
		assertEquals("MUITO ATRASO", ((CadCftvCliente) lista.getAdapter().getItem(0)).getNomeCadCftv());

		// Position 0 with id 2, the id of MUITO ATRASO; no row view is needed for the click.
		lista.performItemClick(null, 0, 2);
		android.app.Dialog detalhe = ShadowDialog.getLatestDialog();
		assertEquals("MUITO ATRASO", ((TextView) detalhe.findViewById(R.id.tvNome)).getText().toString());
		assertEquals("300,00", ((TextView) detalhe.findViewById(R.id.tvAtrasado)).getText().toString());
		ListView titulos = detalhe.findViewById(R.id.listView1);
		// Only client 2's titles are listed; NF-12 belongs to client 1.
		assertEquals(2, titulos.getAdapter().getCount());
		// Oldest due date first.
		assertEquals("NF-10", ((TituloEmAtraso) titulos.getAdapter().getItem(0)).getNroDocumento());
		// NF-10 was due 20 days ago, so its row shows 20.
		assertEquals("20", ((TextView) titulos.getAdapter().getView(0, null, titulos).findViewById(R.id.tvAtrasado)).getText().toString());
	}

	private static CadCftvCliente cliente(int id, String nome, double emAtraso) {
		CadCftvCliente c = DadosConsultas.cliente(id, nome, "CAMPINAS");
		c.setValorEmAtrasoCtas(emAtraso);
		return c;
	}

	private static TituloEmAtraso titulo(int clienteId, String documento, double valor, int diasDeAtraso) {
		TituloEmAtraso t = new TituloEmAtraso();
		t.setCadCftvId(clienteId);
		t.setDocumento("NF");
		t.setNroDocumento(documento);
		t.setParcela("1/1");
		t.setVlTitulo(valor);
		t.setVlReceber(valor);
		// The due date is now minus days × 86,400,000 ms; the long literal keeps the product from
		// overflowing int, since anything above 24 days would pass 2,147,483,647.
		t.setDtVencto(new Date(System.currentTimeMillis() - diasDeAtraso * 86400000L));
		return t;
	}
}
