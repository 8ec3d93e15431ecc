/*
 * Exercises the Login screen on a fresh database from DadosInicio. It covers valid and invalid
 * credentials, an empty field, a missing user table, a remembered login, and how Login reacts to
 * the results App returns. Each test seeds users and company/branch rows and then calls entra,
 * which builds the screen, fills the fields if asked and taps the login button. Assertions read
 * the next started intent, the latest alert dialog, or the statics Login.empresa, Login.filial and
 * App.usuario.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import util.Seguranca;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Set up anew by DadosInicio.bancoNovo before each test, so seeded rows never carry over
	 * between tests.
	 */
	private SQLiteDatabase db;

	@Before
	public void setUp() throws Exception {
		db = DadosInicio.bancoNovo();
	}

	/**
	 * With a null login the fields are left as the screen filled them on creation, which the
	 * remembered-login test relies on.
	 */
	private Login entra(String login, String senha) {
		Login tela = Robolectric.buildActivity(Login.class).setup().get();
		if (login != null) {
			((EditText) tela.findViewById(R.id.edtLogin)).setText(login);
			((EditText) tela.findViewById(R.id.edtSenha)).setText(senha);
		}
		tela.findViewById(R.id.btnLogar).performClick();
		return tela;
	}

	/**
	 * Reads the message of the most recent alert dialog, so it must be called only after the
	 * screen has shown one.
	 */
	private static String mensagem() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void usuarioDoBancoEntraNoAppComEmpresaEFilialPadrao() throws Exception {
		// The "NAO" argument seeds a user whose login is not remembered, so the fields must be
		// typed in.
		DadosInicio.usuario(db, "NAO");
		DadosInicio.empresaFilial(db, 1, false);
		// Only the second pair is flagged as the default, and the asserts expect company 2 and
		// branch 20 from it rather than from the first pair.
		DadosInicio.empresaFilial(db, 2, true);

		// The login is typed in lower case here, while the other tests type "JOAO", and it is
		// still accepted.
		Login tela = entra("joao", "senha");

		ShadowActivity.IntentForResult aberta = shadowOf(tela).getNextStartedActivityForResult();
		assertEquals(App.class.getName(), aberta.intent.getComponent().getClassName());
		// App is started for a result under LOGIN_ACTIVITY, so Login's onActivityResult later
		// receives whatever App returns.
		assertEquals(App.LOGIN_ACTIVITY, aberta.requestCode);
		assertEquals(2, Login.empresa.getEmpresaId());
		assertEquals(20, Login.filial.getFilialId());
		assertEquals(1, App.usuario.getUsuarioId());
	}

	@Test
	public void senhaErradaERecusada() throws Exception {
		DadosInicio.usuario(db, "NAO");
		DadosInicio.empresaFilial(db, 1, true);

		Login tela = entra("JOAO", "outra");

		assertEquals("Login ou Senha inválidos!", mensagem());
		assertNull(shadowOf(tela).getNextStartedActivity());
		// A rejected password leaves no branch chosen in the static.
		assertNull(Login.filial);
	}

	@Test
	public void campoVazioERecusado() throws Exception {
		DadosInicio.usuario(db, "NAO");

		Login tela = entra("JOAO", "");

		assertEquals("Informe o login e a senha!", mensagem());
		assertNull(shadowOf(tela).getNextStartedActivity());
	}

	@Test
	public void semUsuarioCarregadoPedeCarregarDados() {
		entra("JOAO", "SENHA");

		// With no user loaded, the message points the user to the "Carregar Dados" step instead of
		// rejecting the credentials.
		assertTrue(mensagem().contains("Carregar Dados"));
	}

	@Test
	public void loginMemorizadoPreencheOsCamposEEntra() throws Exception {
		// "SIM" seeds a user whose login is remembered, so building the screen fills both fields.
		DadosInicio.usuario(db, "SIM");
		DadosInicio.empresaFilial(db, 1, true);

		Login tela = entra(null, null);

		assertEquals("JOAO", ((EditText) tela.findViewById(R.id.edtLogin)).getText().toString());
		// The password field shows the encrypted form of the password, not the plain text.
		assertEquals(Seguranca.criptografar("SENHA"), ((EditText) tela.findViewById(R.id.edtSenha)).getText().toString());
		assertEquals(App.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void appFechadoPelaTrocaDeEmpresaReabreENaSaidaFechaOLogin() throws Exception {
		DadosInicio.usuario(db, "NAO");
		DadosInicio.empresaFilial(db, 1, true);
		Login tela = entra("JOAO", "SENHA");
		// Kept so the results below can be delivered as answers to this same intent.
		Intent app = shadowOf(tela).getNextStartedActivity();

		// EscolhaDeEmpresaFilial put another branch in Login.filial and App closed.
		Login.filial = new entidades.Filial();
		// A cancelled result that arrives while a branch is set in Login.filial makes Login start
		// App again and stay open.
		shadowOf(tela).receiveResult(app, Activity.RESULT_CANCELED, null);
		assertEquals(App.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
		assertTrue(!tela.isFinishing());

		// FECHA_APLICACAO as the result code is what makes Login finish.
		shadowOf(tela).receiveResult(app, App.FECHA_APLICACAO, null);
		assertTrue(tela.isFinishing());
	}
}
