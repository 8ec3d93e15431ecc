/*
 * Switches the session's company and branch on the company and branch choice screen, using a fresh
 * database with two companies where company 1 is the default. Picking the second spinner entry and
 * confirming sets Login.empresa to 2 and Login.filial to 20, and the screen finishes with
 * App.FECHA_TELA. The test then checks that App's "change company" button opens this screen and
 * that App finishes when it receives that result.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Spinner;

import controladores.ControladorEmpresa;
import controladores.ControladorFilial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EscolhaDeEmpresaFilialTest {

	@Test
	public void trocaParaAOutraEmpresaEFechaOApp() throws Exception {
		SQLiteDatabase db = DadosInicio.bancoNovo();
		DadosInicio.usuario(db, "NAO");
		DadosInicio.cargaFeita(db);
		DadosInicio.empresaFilial(db, 1, true);
		DadosInicio.empresaFilial(db, 2, false);
		Context context = RuntimeEnvironment.getApplication();
		// The screen opens on the session's current company, so both statics are set from the
		// defaults before it is built.
		Login.empresa = ControladorEmpresa.getEmpresaPadrao(context);
		Login.filial = new ControladorFilial().getFilialPadrao(context);

		EscolhaDeEmpresaFilial tela = Robolectric.buildActivity(EscolhaDeEmpresaFilial.class).setup().get();
		Spinner sp = (Spinner) tela.findViewById(R.id.spEmpresa);
		// One entry per company, and the default is selected first.
		assertEquals(2, sp.getCount());
		assertEquals("EMPRESA 1 / FILIAL 10", sp.getSelectedItem().toString());
		sp.setSelection(1);
		tela.findViewById(R.id.btnConfirmar).performClick();

		assertEquals(2, Login.empresa.getEmpresaId());
		assertEquals(20, Login.filial.getFilialId());
		assertEquals(App.FECHA_TELA, shadowOf(tela).getResultCode());
		assertTrue(tela.isFinishing());

		App app = Robolectric.buildActivity(App.class).setup().get();
		app.findViewById(R.id.btnTrocarEmpresa).performClick();
		Intent escolha = shadowOf(app).getNextStartedActivity();
		assertEquals(EscolhaDeEmpresaFilial.class.getName(), escolha.getComponent().getClassName());
		// Gives App the result the choice screen returned, which makes App finish.
		shadowOf(app).receiveResult(escolha, App.FECHA_TELA, null);
		assertTrue(app.isFinishing());
	}
}
