/*
 * Start-up screen that shows the last update date. A background thread then opens the database for
 * writing, makes sure the folder tree on external storage exists, waits one second and hands over
 * to Login. The date is read into the shared App.ultimaAtualizacao only when the database already
 * exists; otherwise whatever value it already holds is shown.
 */
package br.com.norbedor.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import controladores.ControladorUltimaAtualizacao;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import java.io.File;

import util.DataHora;

public class SplashScreenActivity extends CustomTitleBar {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		TextView tvTituloDataUltimaAtualizacao = (TextView) findViewById(R.id.tvTituloDataUltimaAtualizacaoTitleBar);
		TextView tvDataUltimaAtualizacao = (TextView) findViewById(R.id.tvDataUltimaAtualizacaoTitleBar);

		tvTituloDataUltimaAtualizacao.setVisibility(View.VISIBLE);
		tvDataUltimaAtualizacao.setVisibility(View.VISIBLE);

		if (DBEstrutura.verificaSeBancoFoiCriado(this)) {
			try {
				// A failure is only logged, leaving the earlier value in App.ultimaAtualizacao to
				// be shown.
				App.ultimaAtualizacao.setDataHora(ControladorUltimaAtualizacao.getUltimaAtualizacao(this).getDataHora());
			} catch (Exception e) {
				Log.e("Data da Última Atualização", "" + e.getMessage());
			}
		}

		// Formatted as day/month/year with seconds, with "Nunca" as the fallback text.
		tvDataUltimaAtualizacao.setText(DataHora.formataDataHoraToStringRetorno(App.ultimaAtualizacao.getDataHora(), "dd/MM/yyyy HH:mm:ss", "Nunca"));

		Thread splashScreenThread = new Thread() {
			@Override
			public void run() {
				try {
					// Opening the database runs off the main thread together with the folder
					// creation.
					DBHelper.getInstacia(SplashScreenActivity.this).getWritableDatabase();
					criaEstruturaDePasta();
					sleep(1000);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Inside finally, so the app moves to Login even when opening the database or
					// creating folders fails. finish removes the splash screen from the back
					// stack.
					finish();
					startActivity(new Intent(SplashScreenActivity.this, Login.class));
				}
				super.run();
			}
		};

		splashScreenThread.start();
	}
	
	public void criaEstruturaDePasta() {
		// mkdir creates a single level, so the root folder must exist before its three subfolders
		// are made; existing folders are left untouched.
		File sdSevenMobile = new File(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile");
		if (!sdSevenMobile.exists()) {
			sdSevenMobile.mkdir();
		}

		File sdProdutos = new File(sdSevenMobile.getPath() + "/Produtos");
		if (!sdProdutos.exists()) {
			sdProdutos.mkdir();
		}

		File sdPedidos = new File(sdSevenMobile.getPath() + "/Pedidos");
		if (!sdPedidos.exists()) {
			sdPedidos.mkdir();
		}

		File sdAssinaturas = new File(sdSevenMobile.getPath() + "/Assinaturas");
		if (!sdAssinaturas.exists()) {
			sdAssinaturas.mkdir();
		}
	}

	@Override
	public void onBackPressed() {
		Toast.makeText(this, "Aguarde o inicio do aplicativo!", Toast.LENGTH_SHORT).show();
	}
}
