/*
 * Screen that shows the app version and offers five actions: backing up the local database to a
 * folder on external storage, restoring it from a file the user picks, updating the app in two
 * ways, and listing news. An update click first takes an automatic backup, then shows a progress
 * dialog. Preparing that dialog starts a ProgressThread, which runs atualizaApk off the main
 * thread and posts the resulting state code as Message.arg1 to MyHandler. MyHandler closes the
 * dialog and turns the code into a toast or alert. The progressDialog field is shared by the
 * update flow and the backup-upload flow.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.provider.DocumentFile;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.listas.ListaNovidade;

import controladores.ControladorApk;
import controladores.ControladorBackup;
import controladores.ControladorConfiguracao;

import dataBaseUtil.DBHelper;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.OutOfMemoryErrorException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

import org.apache.commons.io.IOUtils;

import util.AlertDialogUtil;

import versao.ValidadorDeVersao;

public class Sobre extends CustomTitleBar {

	/**
	 * State codes returned by atualizaApk and carried in Message.arg1, which MyHandler maps to
	 * user messages. The two DOWNLOAD codes also serve as showDialog ids that select the update
	 * mode.
	 */
	private static final int ERRO_ARQUIVO_NAO_ECONTRADO = 1;

	private static final int FIM_OK = 0;

	private static final int ERRO_DE_ATUALIZACAO = 2;

	private static final int ERRO_ARQUIVO_NAO_CARREGADO_DO_SERVIDOR = 3;

	private static final int ERRO_VERSAO_OK = 4;

	private static final int ERRO_OUT_OF_MEMORY = 5;

	private static final int ERRO_GET_RESULTADO_WS = 6;

	private static final int DOWNLOAD_COM_NAVEGADOR = 7;

	private static final int DOWNLOAD_COM_APLICACAO = 8;
	
	private static final int ERRO_ENDERECO_INVALIDO = 9;
	
	/**
	 * Request code for the chooser started by onClickBtnImpBackupDB, matched again in
	 * onActivityResult.
	 */
	private static final int PICK_BACKUP = 10; 

	/**
	 * Recreated each time the update dialog is prepared, so it refers to the most recent update
	 * run.
	 */
	private ProgressThread progressThread;

	/**
	 * Reassigned both by onCreateDialog and by the backup-upload flow, so it holds whichever
	 * progress dialog was created last.
	 */
	private ProgressDialog progressDialog;

	View.OnClickListener onClickBtnVerNovidades = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			ListaNovidade listaNovidadesDialog = new ListaNovidade(Sobre.this, true);
			// Not cancelable, so the back key does not close the news list.
			listaNovidadesDialog.setCancelable(false);
			listaNovidadesDialog.show();
		}

	};
	
	View.OnClickListener onClickBtnImpBackupDB = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent fileSearch = new Intent();
			// Any MIME type is accepted because the .db check happens afterwards in
			// onActivityResult.
			fileSearch.setType("*/*");
			fileSearch.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(fileSearch, "Selecione o backup"), PICK_BACKUP);
		}
	};

	View.OnClickListener onClickBtnAtualizaVersao = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Without a stored configuration the click does nothing.
			if (ControladorConfiguracao.temConfiguracao(Sobre.this)) {
				// Takes a copy of the current database under a fixed name before updating,
				// overwriting the previous automatic copy. This also raises the upload prompt.
				realizaBackupDB("BackupAuto.db");
				// Showing the dialog leads to onPrepareDialog, which starts the background update
				// with this id as the mode.
				showDialog(DOWNLOAD_COM_APLICACAO);
			}

		}
	};

	View.OnClickListener onClickBtnAtualizaVersaoNavegador = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (ControladorConfiguracao.temConfiguracao(Sobre.this)) {
				realizaBackupDB("BackupAuto.db");
				// Same automatic backup, but this id makes atualizaApk open the APK address in a
				// browser instead of downloading the bytes itself.
				showDialog(DOWNLOAD_COM_NAVEGADOR);
			}
		}
	};

	View.OnClickListener onClickBtnBackupDB = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			realizaBackupDB();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sobre);

		TextView tv = (TextView) findViewById(R.id.tvVersaoApp);
		// App.versao is shared state, and atualizaApk also compares this mobile version against
		// the server's.
		tv.setText("Versão: " + App.versao.getVersaoMobile());

		Button btnAtualizaVersao = (Button) findViewById(R.id.btnAtualizaVersao);
		btnAtualizaVersao.setOnClickListener(onClickBtnAtualizaVersao);

		Button btnAtualizaVersaoNavegador = (Button) findViewById(R.id.btnAtualizaVersaoNavegador);
		btnAtualizaVersaoNavegador.setOnClickListener(onClickBtnAtualizaVersaoNavegador);

		Button btnBackupDB = (Button) findViewById(R.id.btnBackupDB);
		btnBackupDB.setOnClickListener(onClickBtnBackupDB);
		
		Button btnImpBackupDB = (Button) findViewById(R.id.btnImpBackupDB);
		btnImpBackupDB.setOnClickListener(onClickBtnImpBackupDB);

		Button btnVerNovidades = (Button) findViewById(R.id.btnVerNovidades);
		btnVerNovidades.setOnClickListener(onClickBtnVerNovidades);

		TextView tvCaminhoImagem = (TextView) findViewById(R.id.tvCaminhoImagem);
		// Shows the Produtos folder path, the same folder that
		// SplashScreenActivity.criaEstruturaDePasta creates.
		tvCaminhoImagem.setText(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile/Produtos/");
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		// The id is ignored, so both update modes share one dialog setup. Activity caches the
		// dialog per id, so this runs once per id.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("Atualizando!");
		progressDialog.setMessage("Atualizando, aguarde...");
		progressDialog.setCancelable(false);

		return progressDialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Unlike onCreateDialog, this runs on every showDialog call, so each click starts a fresh
		// thread. The handler is built here on the main thread, so its handleMessage also runs
		// there and can touch the dialog.
		progressThread = new ProgressThread(new MyHandler(this, dialog), id);
		progressThread.start();
		super.onPrepareDialog(id, dialog);
	}

	public void realizaBackupDB() {
		realizaBackupDB("AndroidDB.db");
	}
	
	/**
	 * Copies the database file into the app folder on external storage under the given name,
	 * replacing any file of that name, then offers to upload the copy. A folder that cannot be
	 * written, a missing database and any exception each end in an alert instead of propagating.
	 */
	public void realizaBackupDB(String filename) {
		File sd = new File(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile");

		FileChannel src = null;
		FileChannel dst = null;
		try {
			if (!sd.exists()) {
				// mkdir creates only this one level and its result is not checked; if it fails,
				// canWrite below returns false.
				sd.mkdir();
			}

			if (sd.canWrite()) {
				// The source name is fixed and only the target name varies, e.g.
				// realizaBackupDB("BackupAuto.db") writes BackupAuto.db inside the folder.
				String currentDBPath = getDatabasePath("AndroidDB.db").getPath();
				String backupDBPath = "/" + filename;
				File currentDB = new File(currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				if (currentDB.exists()) {
					src = new FileInputStream(currentDB).getChannel();
					dst = new FileOutputStream(backupDB).getChannel();

					// Requests the whole source length, starting at position 0 of the target;
					// FileOutputStream has already truncated any older backup.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
					Toast.makeText(this, "Backup do Banco realizado com Sucesso!", Toast.LENGTH_LONG).show();
					showEnviaBackupDialog(backupDB);
				} else {
					new AlertDialogUtil(this, "Erro ao fazer Backup, o arquivo de origem não foi encontrado! ", "Atenção!").show();
				}
			} else {
				new AlertDialogUtil(this, "Erro ao fazer Backup, não foi possível gravar o arquivo! ", "Atenção!").show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			new AlertDialogUtil(this, "Erro ao fazer Backup: " + e.getMessage(), "Atenção!").show();
		} finally {
			// Closes the channels when an exception skipped the explicit closes above.
			try {
				if (src != null) {
					src.close();
				}
				if (dst != null) {
					dst.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on the ProgressThread and returns one state code for MyHandler. It first fetches the
	 * server version into App.versao, and nothing is downloaded when the two versions are
	 * compatible. Otherwise DOWNLOAD_COM_NAVEGADOR opens the APK address in a browser. Any other
	 * id downloads the bytes, writes them to a file and opens the package installer.
	 */
	public int atualizaApk(int id) {
		// o download pelo navegador termina com este estado
		int msg = DOWNLOAD_COM_NAVEGADOR;
		try {
			App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS());
			if (ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(), App.versao.getVersaoWebService())) {
				msg = ERRO_VERSAO_OK;
			} else if (id == Sobre.DOWNLOAD_COM_NAVEGADOR) {
				// The base address is the external setting when the origin is "EXTERNO", otherwise
				// the internal one; the fixed APK path is appended to it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((App.configuracao.getOrigemEndereco().equals("EXTERNO") ? App.configuracao.getEnderecoExterno()
						: App.configuracao.getEnderecoInterno())
						+ "/SevenMobileWS/arquivos/apk/AndroidProjectSeven.apk")));

			} else {
				File file = new File(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile");
				String PATH = file.getPath() + "/AndroidProjectSeven.apk";
				// An existing folder may hold an APK from an earlier run, which is deleted first;
				// a new folder cannot, so it is only created.
				if (!file.exists()) {
					file.mkdir();
				} else {
					new File(PATH).delete();
				}

				byte[] apkByte = ControladorApk.getApkFtp();
				FileOutputStream fos = new FileOutputStream(PATH);
				// A null download still leaves an empty file at PATH, because the stream is
				// already open, and is reported as not loaded from the server.
				if (apkByte == null) {
					fos.close();
					msg = ERRO_ARQUIVO_NAO_CARREGADO_DO_SERVIDOR;
				} else {
					fos.write(apkByte);
					fos.close();
					Intent intent = new Intent(Intent.ACTION_VIEW);
					File file2 = new File(PATH);
					// The package-archive MIME type makes the view intent open the installer.
					// FIM_OK means only that the installer was started, not that installation
					// finished.
					intent.setDataAndType(Uri.fromFile(file2), "application/vnd.android.package-archive");
					startActivity(intent);
					msg = FIM_OK;
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			msg = ERRO_ARQUIVO_NAO_ECONTRADO;
		} catch (IOException e) {
			e.printStackTrace();
			msg = ERRO_DE_ATUALIZACAO;
		} catch (OutOfMemoryErrorException e) {
			e.printStackTrace();
			msg = ERRO_OUT_OF_MEMORY;
		} catch (FalhaNaConexaoException e) {
			e.printStackTrace();
			msg = ERRO_GET_RESULTADO_WS;
		} catch (EnderecoInvalidoException e) {
			e.printStackTrace();
			msg = ERRO_ENDERECO_INVALIDO;
		}
		return msg;
	}

	/**
	 * Static, so it keeps no implicit reference to Sobre and relies only on the context and dialog
	 * it is given.
	 */
	static class MyHandler extends Handler {

		private Dialog dialog;
		private Context context;

		MyHandler(Context context, Dialog dialog) {
			this.dialog = dialog;
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			int state = msg.arg1;
			// Dismisses first, so every outcome, unknown codes included, closes the progress
			// dialog.
			dialog.dismiss();
			switch (state) {
				case Sobre.FIM_OK:
					Toast.makeText(context, "Atualizado com sucesso! Faça a instalação para completar!", Toast.LENGTH_LONG).show();
					break;
				case Sobre.ERRO_ARQUIVO_NAO_ECONTRADO:
					new AlertDialogUtil(context, "Arquivo não encontrado para ser atualizado! Entre em contato com o administrador!", "Atenção").show();
					break;
				case Sobre.ERRO_DE_ATUALIZACAO:
					new AlertDialogUtil(context, "Erro durante a atualização!", "Atenção").show();
					break;
				case Sobre.ERRO_ARQUIVO_NAO_CARREGADO_DO_SERVIDOR:
					new AlertDialogUtil(context, "Arquivo não encontrado no servidor ou corrompido! Tente atualizar novamente. Se o erro persistir entre em contato com o administrador!", "Atenção").show();
					break;
				case Sobre.ERRO_VERSAO_OK:
					new AlertDialogUtil(context, "A sua versão já está atualizada!\nVersão: " + App.versao.getVersaoMobile(), "Atenção!").show();
					break;
				case Sobre.ERRO_OUT_OF_MEMORY:
					new AlertDialogUtil(context, "Ocorreu um erro por falta de memória! O arquivo do servidor deve ser muito grande, impossibilitando a comunicação! Se o problema persistir entre em contato com o administrador!", "Atenção!").show();
					break;
				case Sobre.ERRO_GET_RESULTADO_WS:
					new AlertDialogUtil(context, "A conexão falhou durante o processo! Verifique sua conexão e tente novamente!", "Atenção!").show();
					break;
				// Browser mode never changes its starting code, so the user is only told to wait
				// for the download.
				case Sobre.DOWNLOAD_COM_NAVEGADOR:
					Toast.makeText(context, "Aguarde o Download e instale!", Toast.LENGTH_SHORT).show();
					break;
				case Sobre.ERRO_ENDERECO_INVALIDO:
					new AlertDialogUtil(context, "Endereço inválido. Verifique nas configurações: \nExterno: " + App.configuracao.getEnderecoExterno() + "\nInterno: " + App.configuracao.getEnderecoInterno(), "Atenção!").show();
					break;
				default:
					Toast.makeText(context, "Erro desconhecido!", Toast.LENGTH_LONG).show();
					break;
			}

		}
	}

	private class ProgressThread extends Thread {

		private Handler mHandler;
		private int idTela;

		ProgressThread(Handler handler, int idTela) {
			mHandler = handler;
			this.idTela = idTela;
		}

		@Override
		public void run() {
			Message msg = mHandler.obtainMessage();
			// Network and file work stay on this thread, and only the resulting code crosses to
			// the handler.
			msg.arg1 = atualizaApk(idTela);
			mHandler.sendMessage(msg);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == PICK_BACKUP) {
			if(resultCode == RESULT_OK) {
				if(data == null) {
					Toast.makeText(this, "Selecione um backup para importação!", Toast.LENGTH_LONG).show();
				} else {
					Uri selectedBackup = data.getData();
					// A document provider's uri may not hold the file name; its display name does.
					String nomeBackup = DocumentFile.fromSingleUri(this, selectedBackup).getName();
					// Falls back to the uri path when there is no display name. A name of copia.db
					// passes; copia.zip is rejected.
					if(!(nomeBackup != null ? nomeBackup : selectedBackup.getPath()).endsWith(".db")) {
						Toast.makeText(this, "O arquivo de backup deve conter a extensão .db!", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(this, "Backup recuperado com sucesso!", Toast.LENGTH_LONG).show();
						try {
							changeDB(selectedBackup);
						} catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(this, "Falha ao recuperar o backup!", Toast.LENGTH_LONG).show();
						}
					}
				}
			} else {
				Toast.makeText(this, "Falha ao selecionar arquivo!", Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Reads the picked file fully into memory before touching the current database, so a failed
	 * read leaves that file intact. Only then is the database file deleted, recreated and filled
	 * with the new bytes.
	 */
	private void changeDB(Uri newDB) throws IOException {
		String currentDBPath = getDatabasePath("AndroidDB.db").getPath();
		File currentDB = new File(currentDBPath);
		InputStream newDBIS = getContentResolver().openInputStream(newDB);
		byte[] newDBContent;
		try {
			newDBContent = IOUtils.toByteArray(newDBIS);
		} finally {
			newDBIS.close();
		}
		currentDB.delete();
		currentDB.createNewFile();
		FileOutputStream fos = new FileOutputStream(currentDB);
		try {
			fos.write(newDBContent);
		} finally {
			fos.close();
		}
		
		// Called only after the new bytes are written and the stream closed.
		DBHelper.refreshDbInstance(this);
	}
	
	/**
	 * Asks whether to send the given backup file to the server. Sim shows a non-cancelable spinner
	 * and uploads on a new thread; Não only closes the prompt.
	 */
	public void showEnviaBackupDialog(final File backup) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Enviar o backup para o servidor?\n" + 
				"É altamento recomendável pois auxilia em caso de suporte...");
		builder.setCancelable(true);
		builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				progressDialog = new ProgressDialog(Sobre.this);
				progressDialog.setTitle("Backup!");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage("Enviando backup, aguarde...");
				progressDialog.setCancelable(false);
				progressDialog.show();
				
				Thread mThread = new Thread () {  
	                @Override
	                public void run() {  
	                	// The upload blocks this worker thread, and its boolean result selects the
	                	// toast text.
	                	final boolean enviado = ControladorBackup.enviarBackup(backup);
	                	// a interface só pode ser atualizada na thread principal
	                	runOnUiThread(new Runnable() {
	                		@Override
	                		public void run() {
	                			progressDialog.dismiss();
	                			Toast.makeText(Sobre.this, enviado ? "Backup enviado com sucesso!" : "Falha ao enviar o backup!", Toast.LENGTH_LONG).show();
	                		}
	                	});
	        		} 
	            };
	            mThread.start();
			}
		});
		builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

}
