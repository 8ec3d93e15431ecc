package util;

import android.util.Log;

/**
 * Writes the app's info and error messages to the Android log.
 */
public class AccLog {

	public static void info(String tag, String metodo, String mensagem) {
		Log.i(tag, metodo + ": " + mensagem);
	}

	public static void error(String tag, String metodo, Throwable erro) {
		Log.e(tag, metodo + ": " + erro.getMessage(), erro);
	}
}
