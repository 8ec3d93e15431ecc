/*
 * Drives the bulk client-history fetch from the sync screen against the server that DadosServidor
 * starts, and checks that a license failure changes nothing locally. Setup starts the server,
 * loads the data that sits behind the license and logs in, in that order, and teardown stops the
 * server. The test takes a snapshot of the history table and the clients' update dates. It walks
 * from SincronizaBanco to the client selection list, selects every client and confirms. It then
 * compares the snapshot after the license error.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckBox;
import android.widget.ListView;

import br.com.norbedor.android.listas.ListaSelecaoClienteDadoHistoricoActivity;

import dataBaseUtil.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.ServidorFake;

/** The bulk client-history fetch of the sync screen, on data loaded from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ListaSelecaoClienteDadoHistoricoTest {

	private ServidorFake servidor;

	@Before
	public void inicia() throws Exception {
		// The server must be up before the data is loaded and the login is made, since both of
		// those steps go through it.
		servidor = DadosServidor.inicia();
		DadosServidor.carregaAtrasDaLicenca();
		DadosServidor.entra();
	}

	@After
	public void para() {
		// Stops the server after every test, whether the test passed or failed.
		servidor.parar();
	}

	@Test
	public void buscarDadosHistoricosDosClientesSelecionadosTerminaNaLicenca() throws Exception {
		SQLiteDatabase db = DBHelper.getInstacia(RuntimeEnvironment.getApplication()).getReadableDatabase();
		// Folds the DADO_HISTORICO row count and each client's last-update date, with a dash where
		// it is null, into one string. For example, no history rows and two clients that were
		// never updated give "0|-,-", so a single equality check covers both tables.
		String historico = "SELECT COUNT(*)||'|'||(SELECT GROUP_CONCAT(IFNULL(DT_ULT_ATUALIZ_DADO_HIST, '-'))"
				+ " FROM CADCFTV_CLIENTE) FROM DADO_HISTORICO";
		String antes = DatabaseUtils.stringForQuery(db, historico, null);
		// setup() takes the activity through create, start and resume, so its button listeners are
		// in place before the click.
		SincronizaBanco sincroniza = Robolectric.buildActivity(SincronizaBanco.class).setup().get();
		sincroniza.findViewById(R.id.btnBuscaDadoHistorico).performClick();
		// The selection screen is built from the intent that the sync button's click started, so
		// it receives the same extras the app would pass.
		ListaSelecaoClienteDadoHistoricoActivity tela = Robolectric.buildActivity(ListaSelecaoClienteDadoHistoricoActivity.class,
				shadowOf(sincroniza).getNextStartedActivity()).setup().get();
		final ListView lista = tela.getListView();
		final long clientes = DatabaseUtils.queryNumEntries(db, "CADCFTV_CLIENTE");
		// The list fills in after the screen is set up, so the test waits until the adapter holds
		// one row per row of CADCFTV_CLIENTE.
		DadosServidor.espera("a lista de clientes", () -> lista.getAdapter() != null && lista.getAdapter().getCount() == clientes);

		((CheckBox) tela.findViewById(R.id.cbSelecionarTodosClienteDadoHistorico)).setChecked(true);
		// Selecting all first means the confirm acts on every client, which the size check on
		// listaDosSelecionados verifies.
		tela.findViewById(R.id.btnConfirmaListaClienteDadosHistoricos).performClick();
		DadosServidor.confirma();

		assertEquals("Falha ao validar a licença!", DadosServidor.esperaMensagem());
		assertEquals(clientes, ListaSelecaoClienteDadoHistoricoActivity.listaDosSelecionados.size());
		// An identical snapshot shows that the failed license check neither inserted history rows
		// nor stamped any client's update date.
		assertEquals(antes, DatabaseUtils.stringForQuery(db, historico, null));
	}
}
