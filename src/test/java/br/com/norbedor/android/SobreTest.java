package br.com.norbedor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Environment;

import dataBaseUtil.DBHelper;

import java.io.File;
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

	private ServidorFake servidor;

	@Before
	public void inicia() throws Exception {
		servidor = DadosServidor.inicia();
	}

	@After
	public void para() {
		servidor.parar();
	}

	@Test
	public void atualizarVersaoGuardaOBancoBaixaOApkEPedeAInstalacao() throws Exception {
		servidor.setVersao("1.0.1");
		Sobre tela = Robolectric.buildActivity(Sobre.class).setup().get();

		tela.findViewById(R.id.btnAtualizaVersao).performClick();

		File pasta = new File(Environment.getExternalStorageDirectory(), "SevenMobile");
		assertTrue(new File(pasta, "BackupAuto.db").length() > 0);
		DadosServidor.espera("o download", () -> "Atualizado com sucesso! Faça a instalação para completar!"
				.equals(ShadowToast.getTextOfLatestToast()));
		File apk = new File(pasta, "AndroidProjectSeven.apk");
		Intent instala = shadowOf(tela).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, instala.getAction());
		assertEquals("application/vnd.android.package-archive", instala.getType());
		assertEquals(Uri.fromFile(apk), instala.getData());
		try (InputStream noServidor = new URL(servidor.getUrl() + "/SevenMobileWS/arquivos/apk/AndroidProjectSeven.apk").openStream()) {
			assertArrayEquals(noServidor.readAllBytes(), Files.readAllBytes(apk.toPath()));
		}
	}

	@Test
	public void mesmaVersaoDoServidorNaoBaixaNada() throws Exception {
		Sobre tela = Robolectric.buildActivity(Sobre.class).setup().get();

		tela.findViewById(R.id.btnAtualizaVersao).performClick();

		assertEquals("A sua versão já está atualizada!\nVersão: 1.0.0", DadosServidor.esperaMensagem());
		assertEquals(null, shadowOf(tela).getNextStartedActivity());
	}

	@Test
	public void importarBackupTrocaOBancoPeloArquivoEscolhido() throws Exception {
		Sobre tela = Robolectric.buildActivity(Sobre.class).setup().get();
		File copia = new File(Environment.getExternalStorageDirectory(), "copia.db");
		DBHelper.getInstacia(tela).close();
		Files.copy(tela.getDatabasePath("AndroidDB.db").toPath(), copia.toPath());
		DBHelper.getInstacia(tela).getWritableDatabase().execSQL("DELETE FROM CONFIGURACAO");

		tela.findViewById(R.id.btnImpBackupDB).performClick();
		ShadowActivity.IntentForResult escolha = shadowOf(tela).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_CHOOSER, escolha.intent.getAction());
		shadowOf(tela).receiveResult(escolha.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copia)));

		assertEquals("Backup recuperado com sucesso!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, DatabaseUtils.queryNumEntries(DBHelper.getInstacia(tela).getReadableDatabase(), "CONFIGURACAO"));
	}
}
