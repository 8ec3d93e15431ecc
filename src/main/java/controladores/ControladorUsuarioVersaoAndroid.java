/*
 * Sends the device's Android SDK level to the cloud service, together with the signed-in user and
 * the company CNPJ. A single UsuarioVersaoAndroid is built from App.paramGlobal and App.usuario,
 * wrapped in a list and sent by ControladorDados. Any exception is printed and swallowed, so
 * callers never see a failure.
 */
package controladores;

import android.os.Build;

import br.com.norbedor.android.App;

import entidades.UsuarioVersaoAndroid;

import java.util.ArrayList;

import util.ControladorDados;

public class ControladorUsuarioVersaoAndroid {
	
	public void enviaVersao(){

		try {
			int versao = Build.VERSION.SDK_INT;
			ArrayList<UsuarioVersaoAndroid> listaVersao = new ArrayList<UsuarioVersaoAndroid>();
			UsuarioVersaoAndroid usuarioVersaoAndroid = new UsuarioVersaoAndroid();
			usuarioVersaoAndroid.setCnpjGlobal(App.paramGlobal.getCnpjGlobal());
			usuarioVersaoAndroid.setUsuarioId(App.usuario.getUsuarioId());
			usuarioVersaoAndroid.setVersaoAndroid(versao);
			listaVersao.add(usuarioVersaoAndroid);

			// The base URL comes from the sevencloud.url system property and falls back to a
			// built-in default.
			ControladorDados.enviaDadosWS(
					System.getProperty("sevencloud.url", "http://203.0.113.10:8080") + "/SevenCloud/resources/versaoAndroid/insereVersao", listaVersao,true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
