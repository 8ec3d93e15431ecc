/*
 * Searches clients by typed text and opens the chosen client's detail screen. It checks that the
 * selected client is left in the static ConsultaClientesActivity.cadCftvCliente.
 */
package br.com.norbedor.android.consultaclientes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;

import br.com.norbedor.android.DadosConsultas;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabClienteInformacoesClienteActivity;

import entidades.CadCftvCliente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsultaClientesTest {

	@Test
	public void buscaPeloNomeEAbreAFichaDoCliente() throws Exception {
		SQLiteDatabase db = DadosConsultas.bancoNovo();
		DadosConsultas.insere(db, DadosConsultas.cliente(7, "MERCADO BOA VISTA", "CAMPINAS"),
				DadosConsultas.cliente(8, "PADARIA CENTRAL", "SANTOS"));
		ConsultaClientesActivity tela = Robolectric.buildActivity(ConsultaClientesActivity.class).setup().get();

		((EditText) tela.findViewById(R.id.edtClienteConsultaClientes)).setText("boa vista");
		ListView lista = tela.findViewById(R.id.lvClientesConsultaClientes);
		assertEquals(1, lista.getAdapter().getCount());
		assertEquals("MERCADO BOA VISTA", ((CadCftvCliente) lista.getAdapter().getItem(0)).getNomeCadCftv());

		// Clicking the only row must start the detail activity and leave client 7 in the static
		// field read below.
		lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
		Intent ficha = shadowOf(tela).getNextStartedActivity();
		assertEquals(TabClienteInformacoesClienteActivity.class.getName(), ficha.getComponent().getClassName());
		assertEquals(7, ConsultaClientesActivity.cadCftvCliente.getCadCftvId());
	}
}
