/*
 * Checks that sending a signed service order from the service-order list stops at the licence
 * check and changes nothing on either side. Setup starts ServidorFake, loads its data and logs in,
 * and teardown stops the server. The test writes a signature file named after order 5001, filters
 * the list by signed status, picks collaborator 3001 through the collaborator screen's result and
 * ticks the row. After it confirms the send, it expects the licence failure message, the local
 * order still flagged NAO and the server's order tables unchanged.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.DatabaseUtils;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norbedor.android.listas.ListaColaboradorActivity;
import br.com.norbedor.android.listas.ListaOSActivity;

import controladores.ControladorColaborador;

import dataBaseUtil.DBHelper;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import servidor.ServidorFake;

/**
 * The service-order list, on data loaded from the server stand-in with ANA logged in; the
 * server's order 5001 (two services) is still open, so it loads as an OS to work on.
 */
@RunWith(RobolectricTestRunner.class)
public class ListaOSActivityTest {

	/**
	 * The server's id for the open order, used both as the signature file name and as
	 * PEDIDOVENDAID_SEVEN.
	 */
	private static final int OS = 5001;

	private ServidorFake servidor;

	@Before
	public void inicia() throws Exception {
		servidor = DadosServidor.inicia();
		DadosServidor.carregaAtrasDaLicenca();
		DadosServidor.entra();
	}

	@After
	public void para() {
		servidor.parar();
	}

	@Test
	public void enviarOSAssinadaTerminaNaLicencaSemMudarNada() throws Exception {
		Assinatura.directory.mkdirs();
		// Two bytes are enough for this file; Assinatura.directory is created first, since the
		// write needs the folder to exist.
		Files.write(new File(Assinatura.directory, OS + ".jpg").toPath(), new byte[] { (byte) 0xFF, (byte) 0xD8 });
		// A snapshot of the server's order and service-item tables, compared as text at the end.
		String noServidor = servidor.tabela("PEDIDOVENDA") + " " + servidor.tabela("PEDIDOVENDA_ITEMSERV");
		ListaOSActivity tela = Robolectric.buildActivity(ListaOSActivity.class).setup().get();
		tela.findViewById(R.id.btnStatusAssinadoPedidoVenda).performClick();
		ListView lista = (ListView) tela.findViewById(android.R.id.list);
		assertEquals(1, lista.getAdapter().getCount());
		// Confirms the listed row is that order by its date.
		assertEquals("02/04/2025", ((TextView) lista.getAdapter().getView(0, null, lista).findViewById(R.id.tvDataOS)).getText().toString());
		// Its services are Eduardo's: picking him as the collaborator keeps it listed.
		tela.findViewById(R.id.edtColaborador).performClick();
		// The static field is how the collaborator screen's pick reaches this screen;
		// receiveResult then delivers the intent that was started.
		ListaColaboradorActivity.colaborador = ControladorColaborador.getColaborador(tela, 3001).get(0);
		shadowOf(tela).receiveResult(shadowOf(tela).getNextStartedActivity(), 0, null);
		// Cleared so the pick does not carry over into later tests.
		ListaColaboradorActivity.colaborador = null;
		assertEquals(1, lista.getAdapter().getCount());
		((CheckBox) lista.getAdapter().getView(0, null, lista).findViewById(R.id.cbxSelecionaPedidoVenda)).setChecked(true);

		tela.findViewById(R.id.btnEnviaPedidoSelecionado).performClick();
		DadosServidor.confirma();

		assertEquals("Falha na validação da licença!", DadosServidor.esperaMensagem());
		assertEquals("NAO", DatabaseUtils.stringForQuery(DBHelper.getInstacia(RuntimeEnvironment.getApplication())
				.getReadableDatabase(), "SELECT BO_STATUS_ENVIADO_PEDIDOVENDA FROM PEDIDOVENDA WHERE PEDIDOVENDAID_SEVEN = ?",
				new String[] { String.valueOf(OS) }));
		// Both server tables must read exactly as they did before the send.
		assertEquals(noServidor, servidor.tabela("PEDIDOVENDA") + " " + servidor.tabela("PEDIDOVENDA_ITEMSERV"));
	}
}
