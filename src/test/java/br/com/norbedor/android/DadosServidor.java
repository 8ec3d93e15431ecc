package br.com.norbedor.android;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import controladores.ControladorUltimaAtualizacao;
import controladores.ControladorVendedor;
import controladores.interfaces.IControladorInsereDados;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.Configuracao;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import servidor.ServidorFake;

/**
 * The server stand-in for the tests that talk to it: a fresh database pointed at a started
 * ServidorFake, the data load run as it runs behind the licence check (which the stand-in always
 * refuses), a login, and bounded waits for the work the screens do on other threads.
 */
public final class DadosServidor {

	private DadosServidor() {
	}

	/** Starts a server on a free port and writes CONFIGURACAO pointing at it in a fresh database. */
	public static ServidorFake inicia() throws Exception {
		ServidorFake servidor = ServidorFake.inicia(0);
		Context context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		Configuracao configuracao = new Configuracao();
		configuracao.setEnderecoInterno(servidor.getUrl());
		configuracao.setEnderecoExterno(servidor.getUrl());
		configuracao.setOrigemEndereco("INTERNO");
		DBEstrutura.insereDados(context, Collections.singletonList(configuracao),
				DBHelper.getInstacia(context).getWritableDatabase());
		App.configuracao = configuracao;
		App.versao.setVersaoMobile("1.0.0");
		return servidor;
	}

	/**
	 * Runs the load's own list of controllers the way the load runs it once the licence has been
	 * accepted: seller from the server, then each table emptied and filled in one transaction.
	 */
	public static List<IControladorInsereDados> carregaAtrasDaLicenca() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		App.usuario.setUsuarioId(1);
		App.usuario.setNomeUsuario("ANA");
		App.vendedor.setVendedorId(new ControladorVendedor().getVendedorIdDoWebService(1));
		Class<?> classe = Class.forName(CarregaDadosBanco.class.getName() + "$CarregaDadosAsyncTaks");
		Constructor<?> construtor = classe.getDeclaredConstructor(CarregaDadosBanco.class);
		construtor.setAccessible(true);
		Object tarefa = construtor.newInstance(new CarregaDadosBanco(context, true));
		// The task's progress updates reach its dialog, which onPreExecute would have created.
		Field dialogo = classe.getDeclaredField("progressDialog");
		dialogo.setAccessible(true);
		dialogo.set(tarefa, new ProgressDialog(context));
		List<IControladorInsereDados> lista = new ArrayList<IControladorInsereDados>();
		Method cria = classe.getDeclaredMethod("criaListaInsereDados", List.class);
		cria.setAccessible(true);
		cria.invoke(tarefa, lista);

		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		db.beginTransaction();
		try {
			ControladorUltimaAtualizacao.insertUltimaAtualizacao(context, db, true);
			classe.getMethod("insereDadosTeste", List.class, Context.class, SQLiteDatabase.class)
					.invoke(tarefa, lista, context, db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return lista;
	}

	/** Logs ANA in on the Login screen, which sets the session (user, seller, company, branch). */
	static void entra() {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.edtLogin)).setText("ANA");
		((EditText) login.findViewById(R.id.edtSenha)).setText("ana123");
		login.findViewById(R.id.btnLogar).performClick();
		assertTrue("login", Login.filial != null && App.vendedor.getVendedorId() == 10);
	}

	/** Answers "Sim" to the question the screen asks before it goes to the server. */
	static void confirma() {
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	/** The next message dialog (not a progress dialog, not a "Para ..." question), within 15 s. */
	static String esperaMensagem() throws InterruptedException {
		final String[] texto = new String[1];
		espera("uma mensagem", () -> {
			AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			if (dialogo != null && dialogo.isShowing() && !(dialogo instanceof ProgressDialog)) {
				TextView mensagem = dialogo.findViewById(android.R.id.message);
				if (mensagem != null && mensagem.getText().length() > 0
						&& !mensagem.getText().toString().startsWith("Para ")) {
					texto[0] = mensagem.getText().toString();
				}
			}
			return texto[0] != null;
		});
		return texto[0];
	}

	/** Idles the main looper until the condition holds, for at most about 15 s. */
	static void espera(String oQue, BooleanSupplier condicao) throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			ShadowLooper.idleMainLooper();
			if (condicao.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("esperou " + oQue);
	}
}
