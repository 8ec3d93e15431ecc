/*
 * Starts the splash screen after DBHelper.refreshDbInstance on the test application. It waits
 * until Login is started, then checks that the splash finishes itself, that the database was
 * created and that the Produtos, Pedidos and Assinaturas folders exist under SevenMobile on
 * external storage.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void criaBancoEPastasEAbreLogin() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		SplashScreenActivity tela = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

		Intent proxima = null;
		// Polls up to 100 times, 100 ms apart (about 10 seconds), running queued main-looper work
		// each round; if nothing starts, proxima stays null and the next assertion throws.
		for (int i = 0; i < 100 && proxima == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			proxima = shadowOf(tela).getNextStartedActivity();
		}

		assertEquals(Login.class.getName(), proxima.getComponent().getClassName());
		assertTrue(tela.isFinishing());
		assertTrue(DBEstrutura.verificaSeBancoFoiCriado(context));
		File raiz = new File(Environment.getExternalStorageDirectory(), "SevenMobile");
		for (String pasta : new String[] { "Produtos", "Pedidos", "Assinaturas" }) {
			assertTrue(pasta, new File(raiz, pasta).isDirectory());
		}
	}
}
