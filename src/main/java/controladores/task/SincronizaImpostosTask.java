package controladores.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import controladores.ControladorTabelaPrecoImpostos;

import dataBaseUtil.DBHelper;

import util.AlertDialogUtil;

/**
 * Reloads the V_VALORICMSST_TABELAPRECO table in the background while a spinner blocks the screen.
 * The caller must execute it from the UI thread.
 */
public class SincronizaImpostosTask extends AsyncTask<Integer, String, Integer> {

	private Context context;
	private ControladorTabelaPrecoImpostos controladorTabelaPrecoImpostos;
	private ProgressDialog progressDialog;
	private int progresso = 0;
	private Integer falhas = 0;

	@SuppressWarnings("deprecation")
	public SincronizaImpostosTask(Context ctx) {
		this.context = ctx;
		this.controladorTabelaPrecoImpostos = new ControladorTabelaPrecoImpostos();
	}

	/**
	 * Cria o Dialog de progresso mostrado na tela enquanto a task é executada.
	 */
	@Override
	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(this.context);
		this.progressDialog.setMessage("Carregando simulação de impostos, aguarde...");
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		this.progressDialog.setCancelable(false);
		this.progressDialog.show();
	}

	/**
	 * Apaga os dados da simulação de impostos e os insere novamente. Retorna 0 em caso de sucesso
	 * e -1 em caso de falha.
	 */
	@Override
	protected Integer doInBackground(Integer... params) {
		// params are not read; the task takes no input.
		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		/**
		 * Atualiza a tabela
		 */
		db.beginTransaction();
		try {
			// The where clause "1" matches every row, so the whole table is emptied before the
			// reload.
			db.delete("V_VALORICMSST_TABELAPRECO", "1", null);
			// The delete and the insert are wrapped in a transaction. If insereDados throws,
			// the deleted rows are restored and -1 is returned.
			this.controladorTabelaPrecoImpostos.insereDados(context, db);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		} finally {
			db.endTransaction();
		}
		return 0;
	}

	/**
	 * Fecha o Dialog de progresso que é mostrado na tela enquanto a task é executada e informa ao
	 * usuário, através de um dialog, se a sincronização de impostos falhou ou foi concluída com
	 * sucesso.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		this.progressDialog.dismiss();
		if (result == -1)
			new AlertDialogUtil(this.context, "Falha ao realizar a sincronização de impostos! Tente novamente mais tarde.").show();
		else if (result == 0)
			new AlertDialogUtil(this.context, "Sincronização de impostos realizada com sucesso!").show();
	}

}
