package util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A ProgressDialog that runs a worker thread behind it. The caller's handler dismisses the dialog
 * when the thread posts its result.
 */
public class ProgressDialogGenerico extends ProgressDialog {

	private Context context;
	private Thread thread;

	public ProgressDialogGenerico(Context context, Thread thread) {
		super(context);
		this.context = context;
		this.thread = thread;
	}

	public ProgressDialogGenerico(Context context, String titulo, String mensagem, Thread thread) {
		this(context, thread);
		setTitle(titulo);
		setMessage(mensagem);
		setCancelable(false);
	}

	/**
	 * Asks the question first (Sim/Não). On "Sim" the dialog is shown and the thread started;
	 * on "Não" nothing runs.
	 */
	public void executaProgressDialogGenerico(String pergunta) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(pergunta);
		builder.setCancelable(false);
		builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				executa();
			}
		});
		builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}

	private void executa() {
		show();
		thread.start();
	}
}
