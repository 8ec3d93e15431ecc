/*
 * Checks that ParametroActivity writes each change straight to the PARAMETRO table through
 * ControladorParametro, and that the print model chosen there sets the cash report's width. setUp
 * rebuilds the database instance and clears App.parametro before building the screen, so each test
 * starts from the defaults. It then idles the main looper so that work posted during creation runs
 * first. The tests change a widget and then read the stored parameters back, not the screen.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Spinner;

import br.com.norbedor.android.listas.ListaTagActivity;
import br.com.norbedor.printer.ModeloImpressaoEnum;

import controladores.ControladorParametro;

import dataBaseUtil.DBHelper;

import entidades.Vendedor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts on a fresh database, whose PARAMETRO table is empty (the defaults apply). */
@RunWith(RobolectricTestRunner.class)
public class ParametroActivityTest {

	/**
	 * The application context, which is the same one DBHelper and ControladorParametro use to
	 * reach the database.
	 */
	private Context context;
	private ParametroActivity tela;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Swaps in a new database instance so that rows written by an earlier test are gone.
		DBHelper.refreshDbInstance(context);
		// Cleared so the screen has to load or create the parameters itself, not reuse an earlier
		// test's object.
		App.parametro = null;
		tela = Robolectric.buildActivity(ParametroActivity.class).setup().get();
		// Lets listeners and callbacks posted while the screen was built run before any widget is
		// touched.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void modeloDeImpressaoMudaParametroELarguraImpressa() {
		// Loading the screen set App.parametro, holding the default 58 mm model.
		assertEquals(ModeloImpressaoEnum.MODELO_58MM, App.parametro.getModeloImpressaoPedido());

		((Spinner) tela.findViewById(R.id.cbModeloImpressaoPedido)).setSelection(ModeloImpressaoEnum.MODELO_80MM.ordinal());
		// The spinner's selection listener runs through the main looper, so the new model is
		// stored only after this idle.
		shadowOf(Looper.getMainLooper()).idle();

		// Reads the value back from the database, so the assertion proves the change was saved and
		// not only held on the screen.
		assertEquals(ModeloImpressaoEnum.MODELO_80MM, ControladorParametro.getParametro(context).getModeloImpressaoPedido());
		// The cash report is printed at the stored model's width; its top line is a space, 47
		// underscores (preencheString appends one fewer than the width) and a space.
		App.vendedor = new Vendedor();
		App.vendedor.setNomeVendedor("VENDEDOR");
		TabCliente.selecionouCliente = false;
		CaixaActivity caixa = Robolectric.buildActivity(CaixaActivity.class).setup().get();
		// The width passed in comes from the stored model, which ties the report's width to the
		// choice made above.
		String relatorio = caixa.geraRelatorioCaixa(App.parametro.getModeloImpressaoPedido().getTamanhoLinha());
		// By the rule in the comment above, 47 underscores mean a line width of 48 for the 80 mm
		// model.
		assertEquals(49, relatorio.substring(0, relatorio.indexOf('\n')).length());
	}

	@Test
	public void segundaAlteracaoAtualizaAMesmaLinha() {
		((CheckBox) tela.findViewById(R.id.cbHabilitaTagPorPadraoParametro)).setChecked(true);
		((CheckBox) tela.findViewById(R.id.cbxReferencia)).setChecked(false);

		// Both changes are already saved, one right after the other, with no save button pressed.
		assertEquals("SIM", ControladorParametro.getParametro(context).getBoUtilizaTag());
		assertEquals("NAO", ControladorParametro.getParametro(context).getBoBuscaReferencia());
		// A single row after two changes shows that the second one updated the existing row
		// instead of inserting another.
		assertEquals(1, DBHelper.getInstacia(context).getWritableDatabase()
				.rawQuery("SELECT PARAMETROID FROM PARAMETRO", null).getCount());
	}

	@Test
	public void ultimoCampoDePesquisaNaoPodeSerDesmarcado() {
		((CheckBox) tela.findViewById(R.id.cbxCodigo)).setChecked(false);
		((CheckBox) tela.findViewById(R.id.cbxNomeDoProduto)).setChecked(false);
		((CheckBox) tela.findViewById(R.id.cbxReferencia)).setChecked(false);
		// Three of the four search fields are unchecked first, so this one is the only search
		// field still checked.
		CheckBox ultimo = (CheckBox) tela.findViewById(R.id.cbxCodProdEmp);
		ultimo.setChecked(false);

		// The screen checks it again at once, so at least one search field always stays on.
		assertTrue(ultimo.isChecked());
		assertEquals("SIM", ControladorParametro.getParametro(context).getBoBuscaCodProdEmp());
	}

	@Test
	public void botaoDeTagsAbreListaDeTags() {
		// The tag button opens the tag list and nothing else; the test only checks which activity
		// it started.
		tela.findViewById(R.id.btnCriarTagParametro).performClick();

		Intent intent = shadowOf(tela).getNextStartedActivity();
		assertEquals(ListaTagActivity.class.getName(), intent.getComponent().getClassName());
	}
}
