// Stands in for the Android device that hosts the app: Robolectric runs the app's own start,
// SplashScreenActivity (the manifest's launcher), with the company's server stand-in running on
// this machine, follows each Intent the app itself starts and prints every screen it reaches.
// Run: mvn -B test -Dtest=IniciaApp -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import br.com.norbedor.android.SplashScreenActivity;
import servidor.ServidorFake;

@RunWith(RobolectricTestRunner.class)
public class IniciaApp {

	@Test
	public void inicia() throws Exception {
		ServidorFake servidor = ServidorFake.inicia(Integer.getInteger("servidor.porta", 8089));
		System.out.println("Servidor: " + servidor.getUrl() + " (endereço para as Configurações do app)");
		try {
			Activity tela = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
			while (tela != null) {
				imprime(tela);
				Intent proxima = null;
				// Unlike a device, which stays on a screen until the user acts, the walk ends when
				// a screen starts no activity within about 5 s (50 main-looper idles, with 100 ms
				// sleeps between them); nothing here types or clicks.
				for (int espera = 0; proxima == null && espera < 50; espera++) {
					ShadowLooper.idleMainLooper();
					proxima = Shadows.shadowOf(tela).getNextStartedActivity();
					if (proxima == null) Thread.sleep(100);
				}
				tela = proxima == null ? null : Robolectric.buildActivity(
						Class.forName(proxima.getComponent().getClassName()).asSubclass(Activity.class), proxima).setup().get();
			}
		} finally {
			servidor.parar();
		}
	}

	private static void imprime(Activity tela) {
		System.out.println("== Tela: " + tela.getClass().getName());
		imprime(tela.getWindow().getDecorView(), "   ");
	}

	private static void imprime(View v, String recuo) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof EditText) {
			System.out.println(recuo + "[campo] " + nome(v) + " = \"" + ((EditText) v).getText() + "\"");
		} else if (v instanceof android.widget.CompoundButton) {
			System.out.println(recuo + "[" + (((android.widget.CompoundButton) v).isChecked() ? "x" : " ") + "] " + ((Button) v).getText());
		} else if (v instanceof Button) {
			System.out.println(recuo + "[botão] " + ((Button) v).getText());
		} else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println(recuo + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) imprime(((ViewGroup) v).getChildAt(i), recuo);
		}
	}

	private static String nome(View v) {
		return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
	}
}
