package br.com.norbedor.printer;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;

/**
 * Base of the screens that print. It keeps what is about to be printed (a text or a bitmap, the
 * last one set wins), so BTPrintService can print it once the user picks a printer from the list
 * of paired devices.
 */
public class PrintableActivity extends Activity {

	private String data2Print;
	private Bitmap bitmap2Print;
	/** The list of paired printers while it is open, so a second print request does not open another. */
	AlertDialog seletorImpressora;

	public void setData2Print(String data2Print) {
		this.data2Print = data2Print;
		this.bitmap2Print = null;
	}

	public void setData2Print(Bitmap bitmap2Print) {
		this.bitmap2Print = bitmap2Print;
		this.data2Print = null;
	}

	/**
	 * Prints what is kept, then forgets it so a later choice of printer does not print it again.
	 */
	void imprimirDadosGuardados() {
		String texto = data2Print;
		Bitmap bitmap = bitmap2Print;
		data2Print = null;
		bitmap2Print = null;
		if (texto != null) {
			BTPrintService.imprimir(this, texto);
		} else if (bitmap != null) {
			BTPrintService.imprimir(this, bitmap);
		}
	}
}
