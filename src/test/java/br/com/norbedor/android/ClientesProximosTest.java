/*
 * Checks that ClientesProximos hands its map page the seller's position and only the clients with
 * a real location. Three clients are seeded through DadosConsultas and Robolectric's last known
 * GPS fix is set before the activity starts. What the WebView received is then read back: the
 * loaded asset URL and the JavaScript interface registered as parametro, whose getters are called
 * by reflection.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import entidades.CadCftvCliente;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientesProximosTest {

	@Test
	public void aPaginaRecebeAPosicaoESoOsClientesGeolocalizados() throws Exception {
		SQLiteDatabase db = DadosConsultas.bancoNovo();
		CadCftvCliente localizado = DadosConsultas.cliente(1, "LOCALIZADO", "CAMPINAS");
		localizado.setLatitudeLocalizacao(-22.9);
		localizado.setLongitudeLocalizacao(-47.06);
		CadCftvCliente zerado = DadosConsultas.cliente(2, "ZERADO", "CAMPINAS");
		zerado.setLatitudeLocalizacao(0d);
		zerado.setLongitudeLocalizacao(0d);
		// Client 3 keeps the -999 coordinates set by DadosConsultas.cliente, so both it and the
		// 0,0 client must be left off the page.
		DadosConsultas.insere(db, localizado, zerado, DadosConsultas.cliente(3, "SEM POSICAO", "CAMPINAS"));
		Location aqui = new Location(LocationManager.GPS_PROVIDER);
		aqui.setLatitude(-22.8);
		aqui.setLongitude(-47.1);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The position given here is what getLatitudeVendedor must return, -22.8.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, aqui);

		ClientesProximos tela = Robolectric.buildActivity(ClientesProximos.class).setup().get();

		WebView mapa = tela.findViewById(R.id.webViewMapaClientesProximos);
		assertEquals("file:///android_asset/simple-android-map.html", shadowOf(mapa).getLastLoadedUrl());
		// Opening the asset throws if the page the WebView loaded is missing from the assets.
		RuntimeEnvironment.getApplication().getAssets().open("simple-android-map.html").close();
		Object parametro = shadowOf(mapa).getJavascriptInterface("parametro");
		assertEquals(-22.8, (Double) chama(parametro, "getLatitudeVendedor"), 1e-9);
		JSONArray clientes = new JSONArray((String) chama(parametro, "getClientesJson"));
		// Only LOCALIZADO remains: both 0,0 and -999 count as having no location.
		assertEquals(1, clientes.length());
		assertEquals("LOCALIZADO", clientes.getJSONObject(0).getString("Nome"));
		assertEquals(-47.06, clientes.getJSONObject(0).getDouble("Longitude"), 1e-9);
	}

	/** Calls a method of the page's JavaScript interface as the WebView would. */
	private static Object chama(Object interfaceJs, String metodo) throws Exception {
		// getMethod finds public methods only, the ones a WebView can call. setAccessible lets the
		// call work even when the interface class itself is not public.
		Method m = interfaceJs.getClass().getMethod(metodo);
		m.setAccessible(true);
		return m.invoke(interfaceJs);
	}
}
