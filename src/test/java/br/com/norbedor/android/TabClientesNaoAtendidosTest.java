/*
 * Fills a fresh database with three clients and checks that the not-attended tab lists only the
 * client whose group has no attended member.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import entidades.CadCftvCliente;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabClientesNaoAtendidosTest {

	@Test
	public void listaOsClientesNaoAtendidosDeGruposSemAtendimento() throws Exception {
		SQLiteDatabase db = DadosConsultas.bancoNovo();
		// Client 2 is not attended but shares group 10 with attended client 1, so it is left out;
		// only client 3, in group 20, remains.
		DadosConsultas.insere(db, cliente(1, "ATENDIDO", 10, "SIM"), cliente(2, "MESMO GRUPO DO ATENDIDO", 10, "NAO"),
				cliente(3, "NAO ATENDIDO", 20, "NAO"));

		TabClientesNaoAtendidos tela = Robolectric.buildActivity(TabClientesNaoAtendidos.class).setup().get();

		ListView lista = tela.getListView();
		assertEquals(1, lista.getAdapter().getCount());
		// The row view is built through the adapter directly, since the list is never laid out in
		// the test.
		TextView nome = lista.getAdapter().getView(0, null, lista).findViewById(R.id.tvNomeClientesNaoAtendidos);
		assertEquals("NAO ATENDIDO", nome.getText().toString());
	}

	private static CadCftvCliente cliente(int id, String nome, int grupo, String atendido) {
		CadCftvCliente c = DadosConsultas.cliente(id, nome, "CAMPINAS");
		c.setCadCftvGrupo(grupo);
		c.setBoAtendido(atendido);
		return c;
	}
}
