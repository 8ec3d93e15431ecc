/*
 * Robolectric tests of the cash book screen. They cover the balance after a debit, rejection of an
 * entry without a value, and the period line of the cash report. setUp resets the database and
 * stores the opening credit through ControladorLancamento before the screen is built, so its list
 * and balance include it.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.norbedor.android.enums.TipoLancamento;

import controladores.ControladorLancamento;

import dataBaseUtil.DBHelper;

import entidades.Lancamento;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The cash book starts with one credit of 100.00 dated now. */
@RunWith(RobolectricTestRunner.class)
public class CaixaActivityTest {

	private Context context;
	private CaixaActivity tela;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		// Resets the static flag, as another test may have left it set.
		TabCliente.selecionouCliente = false;
		Lancamento credito = new Lancamento();
		credito.setDescricao("TROCO INICIAL");
		credito.setTipo(TipoLancamento.CREDITO.getDescricao());
		credito.setValue(100D);
		// The credit must be stored before the activity is built, since the screen reads the
		// entries and balance as it opens.
		assertTrue(ControladorLancamento.insereLancamento(context, credito));
		tela = Robolectric.buildActivity(CaixaActivity.class).setup().get();
	}

	private AlertDialog novoLancamento(String descricao, String valor, int tipo) {
		// The entry dialog holds the description, value and type fields along with its own Save
		// button.
		tela.findViewById(R.id.btnNovoLancamento).performClick();
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialogo.findViewById(R.id.edtDescricao)).setText(descricao);
		((EditText) dialogo.findViewById(R.id.edtValor)).setText(valor);
		((RadioGroup) dialogo.findViewById(R.id.rdgTipoLancamento)).check(tipo);
		dialogo.findViewById(R.id.btnSalvar).performClick();
		return dialogo;
	}

	@Test
	public void debitoAlteraSaldo() {
		// The balance is shown with a sign and a comma decimal, two places.
		assertEquals("+100,00", ((TextView) tela.findViewById(R.id.tvSaldo)).getText().toString());

		AlertDialog dialogo = novoLancamento("COMBUSTIVEL", "30.5", R.id.rdDebito);

		// 100.00 minus the 30.5 debit gives 69.50, shown as "+69,50"; the value field takes a dot
		// as its decimal.
		assertEquals("+69,50", ((TextView) tela.findViewById(R.id.tvSaldo)).getText().toString());
		assertEquals(2, ((ListView) tela.findViewById(android.R.id.list)).getAdapter().getCount());
		// Null dates fetch every entry, confirming the debit was stored and not only shown.
		assertEquals(2, ControladorLancamento.getLancamentosNoPeriodo(context, null, null).size());
		assertTrue(!dialogo.isShowing());
	}

	@Test
	public void relatorioMostraOPeriodoEscolhido() {
		tela.findViewById(R.id.edtDataInicio).performClick();
		DatePickerDialog data = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month index 2 is March, so the start date becomes 01/03/24 in the report.
		data.updateDate(2024, Calendar.MARCH, 1);
		data.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the date-set callback posted by the button click run before the report is built.
		ShadowLooper.idleMainLooper();
		// A seller name is set before the report is built.
		App.vendedor.setNomeVendedor("ANA");

		// 40 is the argument the report is built with. Its end date defaults to today, formatted
		// dd/MM/yy.
		assertTrue(tela.geraRelatorioCaixa(40).contains("|Periodo: 01/03/24 ate "
				+ new SimpleDateFormat("dd/MM/yy").format(new Date()) + " "));
	}

	@Test
	public void lancamentoSemValorERecusado() {
		// A value of one space counts as empty.
		AlertDialog dialogo = novoLancamento("COMBUSTIVEL", " ", R.id.rdDebito);

		assertEquals("Preencha todos os campos para salvar!", ShadowToast.getTextOfLatestToast());
		// The dialog stays open on rejection, so the user can correct the entry.
		assertTrue(dialogo.isShowing());
		assertEquals(1, ControladorLancamento.getLancamentosNoPeriodo(context, null, null).size());
		// The list still holds only the opening credit, and the balance is unchanged.
		assertEquals("+100,00", ((TextView) tela.findViewById(R.id.tvSaldo)).getText().toString());
	}
}
