/*
 * Robolectric tests of the main menu's behaviour. They cover the exit question when orders are
 * unsent, the news dialog shown on start, and the title-bar calculator button. The button falls
 * back from the generic calculator to the Samsung one, and then to an alert. setUp builds a fresh
 * database per test.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import br.com.norbedor.android.listas.ListaNovidade;
import br.com.norbedor.android.listas.ListaPedidoVendaActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main menu after a login: seller 1 at branch 10 (DadosListas), a server address and a
 * finished data load (DadosInicio).
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Component the calculator button tries first.
	 */
	private static final ComponentName CALCULADORA = new ComponentName("com.android.calculator2",
			"com.android.calculator2.Calculator");
	/**
	 * Fallback component, tried when the first one cannot be started.
	 */
	private static final ComponentName CALCULADORA_SAMSUNG = new ComponentName("com.sec.android.app.popupcalculator",
			"com.sec.android.app.popupcalculator.Calculator");

	private SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		db = DadosListas.bancoNovo();
		DadosInicio.usuario(db, "NAO");
		DadosInicio.cargaFeita(db);
	}

	private static App abreApp() {
		// setup runs the full create, start and resume cycle, so the start-up dialogs are already
		// shown.
		return Robolectric.buildActivity(App.class).setup().get();
	}

	@Test
	public void sairComPedidoNaoEnviadoOfereceEnviarOuSair() {
		// One order with the sent flag NAO is the unsent order the exit question counts.
		DadosListas.pedido(db, DadosListas.VENDEDOR, 10, "NAO", 100D);
		App app = abreApp();

		app.onBackPressed();
		AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Existem 1 pedido(s) que não foram enviados. O que deseja fazer ?",
				shadowOf(pergunta).getMessage().toString());
		assertEquals("Enviar", pergunta.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		pergunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the click posted, so the started activity and the result are
		// recorded.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ListaPedidoVendaActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Choosing Enviar opens the order list and keeps the menu open.
		assertFalse(app.isFinishing());

		app.onBackPressed();
		pergunta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sair", pergunta.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		pergunta.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Sair sets the FECHA_APLICACAO result before finishing, so the caller can tell this exit
		// apart.
		assertEquals(App.FECHA_APLICACAO, shadowOf(app).getResultCode());
		assertTrue(app.isFinishing());
	}

	@Test
	public void novidadesNaoLidasAparecemNaEntradaEFicamLidas() {
		// Only the two NAO rows should be listed. The read 2.2.0 item is left out, and the 2.3.0
		// item comes before the 2.2.4 item.
		db.execSQL("INSERT INTO NOVIDADES (VERSAO, TITULO, DESCRICAO, BO_LIDO) VALUES"
				+ " ('2.2.0', 'BACKUP NO SERVIDOR', 'lida antes', 'SIM'),"
				+ " ('2.2.4', 'IMPORTAR BACKUP', 'nova', 'NAO'),"
				+ " ('2.3.0', 'CALCULADORA', 'nova', 'NAO')");

		abreApp();

		Dialog novidades = ShadowDialog.getLatestDialog();
		assertTrue(novidades instanceof ListaNovidade);
		assertTrue(novidades.isShowing());
		ListAdapter adapter = ((ListView) novidades.findViewById(android.R.id.list)).getAdapter();
		List<String> titulos = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// The adapter is cursor-backed, so each item is the cursor positioned on that row.
			Cursor linha = (Cursor) adapter.getItem(i);
			titulos.add(linha.getString(linha.getColumnIndex("TITULO")));
		}
		assertEquals(List.of("CALCULADORA", "IMPORTAR BACKUP"), titulos);

		novidades.findViewById(R.id.btnConfirmarLeituraNovidades).performClick();

		assertFalse(novidades.isShowing());
		// Confirming marks every unread item as read, not just the visible one.
		assertEquals("0", DadosPedido.valor(db, "SELECT COUNT(*) FROM NOVIDADES WHERE BO_LIDO = 'NAO'"));
		// Read now: the next start shows no dialog.
		abreApp();
		// The latest dialog is still the first one, so the second start opened none.
		assertSame(novidades, ShadowDialog.getLatestDialog());
	}

	/** The title bar of CustomTitleBar screens and of those that call exibeDataTitleBar. */
	@Test
	public void botaoDaBarraDeTituloAbreACalculadora() {
		App app = abreApp();
		app.findViewById(R.id.btnChamaCalculadora).performClick();
		assertCalculadora(CALCULADORA, shadowOf(app).getNextStartedActivity());

		ListaPedidoVendaActivity lista = Robolectric.buildActivity(ListaPedidoVendaActivity.class).setup().get();
		lista.findViewById(R.id.btnChamaCalculadora).performClick();
		assertCalculadora(CALCULADORA, shadowOf(lista).getNextStartedActivity());
	}

	@Test
	public void semACalculadoraGenericaTentaADaSamsungEDepoisAvisa() {
		// With activity checking on, starting an intent that no installed activity resolves fails
		// the way it would on a device.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		App app = abreApp();

		app.findViewById(R.id.btnChamaCalculadora).performClick();
		// Neither calculator is installed yet, so both attempts fail and the alert appears.
		assertEquals("Calculadora não localizada!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registers the Samsung calculator with a launcher filter, so only the fallback intent can
		// resolve.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(CALCULADORA_SAMSUNG);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(CALCULADORA_SAMSUNG, launcher);
		app.findViewById(R.id.btnChamaCalculadora).performClick();
		assertCalculadora(CALCULADORA_SAMSUNG, shadowOf(app).getNextStartedActivity());
	}

	/**
	 * Checks the intent targets the given component explicitly as a MAIN/LAUNCHER start.
	 */
	private static void assertCalculadora(ComponentName esperada, Intent intent) {
		assertEquals(esperada, intent.getComponent());
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
	}
}
