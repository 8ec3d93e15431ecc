package br.com.norbedor.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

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
}
