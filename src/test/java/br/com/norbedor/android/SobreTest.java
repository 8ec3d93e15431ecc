/*
 * Drives the Sobre screen under Robolectric against a ServidorFake that DadosServidor.inicia
 * starts before each test and parar stops after it. Two tests press the version button. With the
 * server's version set to 1.0.1, the screen writes a database backup, downloads the apk and asks
 * for its installation. With the server's version left unchanged, nothing is started and the
 * up-to-date message shows. Two more tests press the import button and answer the chooser with a
 * copy of the database, once as a file uri and once as a content uri served by the nested
 * Documentos provider.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;

import dataBaseUtil.DBHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import servidor.ServidorFake;

/** "Menu → Versão": the update from the server stand-in, which has no licence check. */
@RunWith(RobolectricTestRunner.class)
public class SobreTest {

	/**
	 * Holds the server of the running test; the first test also reads its base url to fetch the
	 * apk directly.
	 */
	private ServidorFake servidor;

	@Before
	public void inicia() throws Exception {
		servidor = DadosServidor.inicia();
	}

	@After
	public void para() {
		// Runs after every test, passing or failing, since JUnit calls @After methods either way.
		servidor.parar();
	}

	@Test
	public void atualizarVersaoGuardaOBancoBaixaOApkEPedeAInstalacao() throws Exception {
		// Set above the 1.0.0 that the other test expects the app to report, so the click takes
		// the update path.
		servidor.setVersao("1.0.1");
		Sobre tela = Robolectric.buildActivity(Sobre.class).setup().get();

		tela.findViewById(R.id.btnAtualizaVersao).performClick();

		File pasta = new File(Environment.getExternalStorageDirectory(), "SevenMobile");
		// Checked right after the click with no waiting, so the test relies on the backup being
		// written before performClick returns; only a non-empty size is asserted.
		assertTrue(new File(pasta, "BackupAuto.db").length() > 0);
		// The download is awaited: DadosServidor.espera gets a description and a condition that
		// holds once the success toast is the latest one shown.
		DadosServidor.espera("o download", () -> "Atualizado com sucesso! Faça a instalação para completar!"
				.equals(ShadowToast.getTextOfLatestToast()));
		File apk = new File(pasta, "AndroidProjectSeven.apk");
		// The install request is the next activity the screen started: a VIEW intent with the
		// package-archive MIME type and a file uri of the downloaded apk.
		Intent instala = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, instala.getAction());
		assertEquals("application/vnd.android.package-archive", instala.getType());
		assertEquals(Uri.fromFile(apk), instala.getData());
		// The apk is fetched again from the same path under the server url, and the saved file
		// must match it byte for byte.
		try (InputStream noServidor = new URL(servidor.getUrl() + "/SevenMobileWS/arquivos/apk/AndroidProjectSeven.apk").openStream()) {
			assertArrayEquals(noServidor.readAllBytes(), Files.readAllBytes(apk.toPath()));
		}
	}

	@Test
	public void mesmaVersaoDoServidorNaoBaixaNada() throws Exception {
		Sobre tela = Robolectric.buildActivity(Sobre.class).setup().get();

		tela.findViewById(R.id.btnAtualizaVersao).performClick();

		// esperaMensagem waits for the message the check shows; the version in it is the one the
		// app reports.
		assertEquals("A sua versão já está atualizada!\nVersão: 1.0.0", DadosServidor.esperaMensagem());
		// When the versions match, no install or other activity may be started.
		assertEquals(null, shadowOf(tela).getNextStartedActivity());
	}

	@Test
	public void importarBackupTrocaOBancoPeloArquivoEscolhido() throws Exception {
		Sobre tela = Robolectric.buildActivity(Sobre.class).setup().get();
		importaBackup(tela, Uri.fromFile(copiaDoBanco(tela)));
	}

	/** A document provider's uri holds no file name; the provider gives it as the display name. */
	@Test
	public void importarBackupDeUmProvedorDeDocumentos() throws Exception {
		Sobre tela = Robolectric.buildActivity(Sobre.class).setup().get();
		Documentos.arquivo = copiaDoBanco(tela);
		// Registers the provider under the authority of the uri below, so display-name queries for
		// it reach Documentos.query.
		Robolectric.setupContentProvider(Documentos.class, "documentos.teste");
		Uri documento = Uri.parse("content://documentos.teste/document/7");
		// Documentos does not override openFile, so the file's bytes are registered with
		// Robolectric's content resolver for this uri.
		shadowOf(tela.getContentResolver()).registerInputStream(documento, new FileInputStream(Documentos.arquivo));
		importaBackup(tela, documento);
	}

	/** Copies the database to copia.db, then empties CONFIGURACAO in the database in use. */
	private static File copiaDoBanco(Sobre tela) throws Exception {
		File copia = new File(Environment.getExternalStorageDirectory(), "copia.db");
		// The helper's connection is closed first so the file copied from disk holds committed
		// data; the later getWritableDatabase call opens it again.
		DBHelper.getInstacia(tela).close();
		// Files.copy with no options throws FileAlreadyExistsException if copia.db is already
		// there.
		Files.copy(tela.getDatabasePath("AndroidDB.db").toPath(), copia.toPath());
		// The delete comes after the copy, so the copy keeps its CONFIGURACAO row and only the
		// database in use loses it.
		DBHelper.getInstacia(tela).getWritableDatabase().execSQL("DELETE FROM CONFIGURACAO");
		return copia;
	}

	/** Picks the backup through the chooser; the copy's CONFIGURACAO row comes back. */
	private static void importaBackup(Sobre tela, Uri escolhido) {
		tela.findViewById(R.id.btnImpBackupDB).performClick();
		// The click must start an activity for result; receiveResult is handed that same intent so
		// Robolectric can match it to its request code.
		ShadowActivity.IntentForResult escolha = shadowOf(tela).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, escolha.intent.getAction());
		shadowOf(tela).receiveResult(escolha.intent, Activity.RESULT_OK, new Intent().setData(escolhido));

		// Read without waiting, so the import is expected to finish inside the result callback.
		assertEquals("Backup recuperado com sucesso!", ShadowToast.getTextOfLatestToast());
		// One row again means the emptied table was replaced by the copy's contents.
		assertEquals(1, DatabaseUtils.queryNumEntries(DBHelper.getInstacia(tela).getReadableDatabase(), "CONFIGURACAO"));
	}

	/** Knows one file by an id and gives its name only as the display name, as document providers do. */
	public static class Documentos extends ContentProvider {

		/**
		 * Set by the test before the provider is set up; it is static because Robolectric creates
		 * the provider instance itself.
		 */
		static File arquivo;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] colunas, String selecao, String[] argumentos, String ordem) {
			// Any query, whatever its uri or projection, answers one row with the display-name
			// column alone, holding the file's name.
			MatrixCursor cursor = new MatrixCursor(new String[] { OpenableColumns.DISPLAY_NAME });
			cursor.addRow(new Object[] { arquivo.getName() });
			return cursor;
		}

		/**
		 * The provider is read-only: getType and insert return null, while delete and update
		 * report zero rows.
		 */
		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues valores) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selecao, String[] argumentos) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues valores, String selecao, String[] argumentos) {
			return 0;
		}
	}
}
