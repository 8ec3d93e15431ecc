/*
 * Robolectric tests for the visit schedule. Each test saves one visit for client ALFA through the
 * visit form, driving the client picker, the date and time dialogs and optionally the status
 * dialog. The tests then open the visit list and check what each status filter and date range
 * returns. setUp gives each test a fresh database that holds only client 10.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.norbedor.android.listas.ListaAgendaDeVisitaActivity;
import br.com.norbedor.android.listas.ListaClienteAgendaDeVisitaActivity;

import entidades.AgendaDeVisita;
import entidades.CadCftvCliente;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AgendaDeVisitaTest {

	private SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		// A fresh database per test keeps visits from one test out of another's list.
		db = DadosListas.bancoNovo();
		DadosListas.cliente(db, 10, "ALFA", "CURITIBA");
	}

	/** Saves a visit for client ALFA on 05/03/2024 at 09:05 (time marked) with the given status. */
	private void salvaVisita(int radioStatus) {
		AgendaDeVisitaCadastroActivity tela = Robolectric.buildActivity(AgendaDeVisitaCadastroActivity.class).setup().get();

		tela.findViewById(R.id.edtNomeClienteAgendaDeVisita).performClick();
		ShadowActivity.IntentForResult aberta = shadowOf(tela).getNextStartedActivityForResult();
		// Clicking the client field must open the client list for a result; the form only fills
		// the client when that result arrives.
		assertEquals(ListaClienteAgendaDeVisitaActivity.class.getName(), aberta.intent.getComponent().getClassName());
		// The list returns its choice through this static field, so it is set before the result is
		// delivered; id 10 matches the client inserted in setUp.
		ListaClienteAgendaDeVisitaActivity.cadCftvCliente = new CadCftvCliente();
		ListaClienteAgendaDeVisitaActivity.cadCftvCliente.setCadCftvId(10);
		// Result code 1 (the value of RESULT_FIRST_USER) is what makes the form read the static
		// client.
		shadowOf(tela).receiveResult(aberta.intent, 1, null);

		tela.findViewById(R.id.btnDataAgendaDeVisita).performClick();
		// Months are zero-based in updateDate, so 2 is March and the saved date becomes
		// 05/03/2024.
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialogo.findViewById(R.id.dpDataDialogTela)).updateDate(2024, 2, 5);
		dialogo.findViewById(R.id.btnOKDataDialogTela).performClick();

		((CheckBox) tela.findViewById(R.id.cbxMarcarHorarioAgendaDeVisita)).setChecked(true);
		tela.findViewById(R.id.btnHoraAgendaDeVisita).performClick();
		dialogo = ShadowAlertDialog.getLatestAlertDialog();
		TimePicker hora = (TimePicker) dialogo.findViewById(R.id.tpHoraDialogTela);
		hora.setCurrentHour(9);
		hora.setCurrentMinute(5);
		dialogo.findViewById(R.id.btnOKHora).performClick();

		// 0 leaves the form's default status (ABERTO, as the first test shows); any other value is
		// the id of a radio button in the status dialog.
		if (radioStatus != 0) {
			tela.findViewById(R.id.btnAlterarStatusAgendaDeVisita).performClick();
			ShadowAlertDialog.getLatestAlertDialog().findViewById(radioStatus).performClick();
		}
		tela.findViewById(R.id.btnSalvarAgendaDeVisita).performClick();
		// A successful save closes the form, so a validation failure shows up here.
		assertTrue(tela.isFinishing());
	}

	private static List<String> visitas(ListaAgendaDeVisitaActivity lista) {
		// Each row is rendered as "name date time status", so one equality check covers all three
		// fields.
		ListAdapter adapter = ((ListView) lista.findViewById(android.R.id.list)).getAdapter();
		List<String> r = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			AgendaDeVisita a = (AgendaDeVisita) adapter.getItem(i);
			r.add(a.getCadCftvCliente().getNomeCadCftv() + " " + a.getDtHoraVisita() + " " + a.getStatus());
		}
		return r;
	}

	private static void busca(ListaAgendaDeVisitaActivity lista, String de, String ate) {
		((Button) lista.findViewById(R.id.btnDataInicialAgendaDeVisitaLista)).setText(de);
		((Button) lista.findViewById(R.id.btnDataFinalAgendaDeVisitaLista)).setText(ate);
		// The search reads its period from the two button texts, so setting the text stands in for
		// picking the dates.
		lista.findViewById(R.id.btnBuscaAgendaDeVisitaLista).performClick();
	}

	@Test
	public void visitaSalvaEListadaNoSeuStatusEPeriodo() {
		salvaVisita(0);

		ListaAgendaDeVisitaActivity lista = Robolectric.buildActivity(ListaAgendaDeVisitaActivity.class).setup().get();
		// The range opens on the oldest open visit.
		assertEquals("05/03/2024", ((Button) lista.findViewById(R.id.btnDataInicialAgendaDeVisitaLista)).getText().toString());
		assertEquals(List.of("ALFA 05/03/2024 09:05:00 ABERTO"), visitas(lista));
		// Open and past its time: the date shows in red, until the row is reused for a visit done.
		ListAdapter adapter = ((ListView) lista.findViewById(android.R.id.list)).getAdapter();
		View linha = adapter.getView(0, null, null);
		TextView data = (TextView) linha.findViewById(R.id.tvDataHoraAgendaDeVisitaListaRow);
		assertEquals(Color.rgb(255, 0, 0), data.getCurrentTextColor());
		((AgendaDeVisita) adapter.getItem(0)).setStatus("EXECUTADO");
		// Passing the old row as convertView checks that the adapter resets the colour on reuse
		// instead of keeping red.
		adapter.getView(0, linha, null);
		assertEquals(Color.rgb(33, 33, 33), data.getCurrentTextColor());

		// The last day of the range still holds a morning visit.
		busca(lista, "05/03/2024", "05/03/2024");
		assertEquals(1, visitas(lista).size());
		busca(lista, "06/03/2024", "10/03/2024");
		assertEquals(0, visitas(lista).size());

		((Spinner) lista.findViewById(R.id.spStatusAgendaDeVisitaLista)).setSelection(1);
		// Idling the main looper runs the spinner's selection listener before the search. Position
		// 1 is the filter under which only the executed visit appears, per the second test.
		shadowOf(Looper.getMainLooper()).idle();
		busca(lista, "01/03/2024", "10/03/2024");
		assertEquals(0, visitas(lista).size());
	}

	@Test
	public void visitaExecutadaSoApareceEmExecutado() {
		salvaVisita(R.id.rdExecutadoAgendaDeVisitaStatus);

		ListaAgendaDeVisitaActivity lista = Robolectric.buildActivity(ListaAgendaDeVisitaActivity.class).setup().get();
		busca(lista, "01/03/2024", "10/03/2024");
		// The default filter leaves out the executed visit even though its date is in range.
		assertEquals(0, visitas(lista).size());

		((Spinner) lista.findViewById(R.id.spStatusAgendaDeVisitaLista)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		busca(lista, "01/03/2024", "10/03/2024");
		assertEquals(List.of("ALFA 05/03/2024 09:05:00 EXECUTADO"), visitas(lista));
	}
}
