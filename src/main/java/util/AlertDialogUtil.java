package util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain message dialog with a single OK button, optionally with a title.
 */
public class AlertDialogUtil {

	private Context context;
	private String mensagem;
	private String titulo;

	public AlertDialogUtil(Context context, String mensagem) {
		this(context, mensagem, null);
	}

	public AlertDialogUtil(Context context, String mensagem, String titulo) {
		this.context = context;
		this.mensagem = mensagem;
		this.titulo = titulo;
	}

	/**
	 * Builds and shows the dialog; OK only closes it.
	 */
	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (titulo != null) {
			builder.setTitle(titulo);
		}
		builder.setMessage(mensagem);
		builder.setCancelable(true);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
