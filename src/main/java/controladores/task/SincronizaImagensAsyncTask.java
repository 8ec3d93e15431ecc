package controladores.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import controladores.ControladorImagens;

import entidades.ImagemSeven;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.AlertDialogUtil;

/**
 * Classe faz download das imagens de produtos do servidor.
 **/
public class SincronizaImagensAsyncTask extends AsyncTask<Integer, String, Integer> {

	private Context context;
	private ControladorImagens controladorImagens;
	private ProgressDialog progressDialog;
	private int progresso = 0;
	private Integer falhas = 0;
	/**
	 * Values expected in params[0]. Any other value skips both branches and returns 0, which shows
	 * the success dialog.
	 */
	public static Integer TODAS = 1;
	public static Integer PARCIAL = 2;

	@SuppressWarnings("deprecation")
	public SincronizaImagensAsyncTask(Context ctx) {
		this.context = ctx;
		this.controladorImagens = new ControladorImagens();
	}

	/**
	 * Cria o Dialog de progresso mostrado na tela enquanto a task é executada.
	 */
	@Override
	protected void onPreExecute() {
		this.progressDialog = new ProgressDialog(this.context);
		this.progressDialog.setMessage("Conectando...");
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.progressDialog.setCancelable(false);
		this.progressDialog.setProgress(0);
		this.progressDialog.show();
	}

	/**
	 * Decide se o método fará um download geral ou parcial das imagens, de acordo com params[0]
	 * (TODAS ou PARCIAL); params[1] é repassado à recuperação da lista de imagens. Caso seja TODAS,
	 * as imagens atuais são apagadas e todas as imagens da lista são baixadas. Caso seja PARCIAL,
	 * somente as imagens que ainda não foram baixadas são baixadas. Caso a lista de nomes de
	 * imagens recebida seja igual a null a execução é interrompida e o código -1 é retornado. Caso
	 * contrário, a quantidade de downloads de imagens que falharam é retornada.
	 */
	@Override
	protected Integer doInBackground(Integer... params) {
		if (params[0] == TODAS) {
			ArrayList<String> imageList = this.controladorImagens.recuperaListaImagens(params[1]);
			// -1 is kept apart from failure counts so that onPostExecute can show the "try again
			// later" dialog.
			if (imageList == null) return -1;
			File productsDir = new File(Environment.getExternalStorageDirectory().getPath()+"/SevenMobile/Produtos/");
			if (productsDir.exists()) {
				File[] filesInProductsDir = productsDir.listFiles();
				// The bar covers both phases. For example, 3 existing files and 5 listed images
				// give a maximum of 8.
				this.progressDialog.setMax(filesInProductsDir.length+imageList.size());
				this.publishProgress("Deletando imagens atuais...", String.valueOf(this.progresso));
				// Every entry in the directory is deleted, not only .jpg files.
				for(File f:filesInProductsDir){
					f.delete();
					// The value published is read before the increment, so the bar lags one step
					// behind.
					this.publishProgress("Deletando imagens atuais...", String.valueOf(this.progresso++));
				}
			}
			productsDir.mkdirs();
			for (String s : imageList) {
				this.publishProgress("Baixando: "+s+".jpg", String.valueOf(this.progresso));
				ImagemSeven imagem = this.controladorImagens.recuperaImagem(s);
				// A missing image counts as a failure, and the loop moves on to the next name.
				if (imagem == null) {
					this.falhas++;
					continue;
				}
				File file = new File(productsDir, s+".jpg");
				// The file name comes from the server. A name that resolves outside productsDir
				// (for example one containing "../") is counted as a failure and never written.
				if (!estaNoDiretorio(productsDir, file)) {
					this.falhas++;
					continue;
				}
				// Write errors are caught per image so that the remaining downloads still run.
				// They are not added to falhas.
				try {
					file.createNewFile();
					FileOutputStream fos= new FileOutputStream(file);
					try {
						fos.write(imagem.getImage());
					} finally {
						fos.close();
					}
					this.publishProgress("Baixando: "+s+".jpg", String.valueOf(this.progresso++));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
				}

			}
		} else if (params[0] == PARCIAL) {
			ArrayList<String> imageIds = this.controladorImagens.recuperaListaImagens(params[1]);
			if (imageIds == null) return -1;
			// The ".jpg" suffix is added so names compare equal to the entries returned by
			// productsDir.list().
			ArrayList<String> imageList = new ArrayList<String>();
			for (String s:imageIds) {
				imageList.add(s+".jpg");
			}
			File productsDir = new File(Environment.getExternalStorageDirectory().getPath()+"/SevenMobile/Produtos/");
			productsDir.mkdirs();
			String[] arquivos = productsDir.list();
			List<String> imagesAlreadyDownloaded = arquivos == null ? new ArrayList<String>() : Arrays.asList(arquivos);
			// Only names are compared. A file already on disk is kept even if its content differs
			// from the server's.
			imageList.removeAll(imagesAlreadyDownloaded);
			// The maximum counts only the pending downloads, since nothing is deleted in this
			// mode.
			this.progressDialog.setMax(imageList.size());
			for (String s : imageList) {
				this.publishProgress("Baixando: "+s, String.valueOf(this.progresso));
				// remove a extensão ".jpg" para obter o nome da imagem
				ImagemSeven imagem = this.controladorImagens.recuperaImagem(s.substring(0,s.length()-4));
				if (imagem == null) {
					this.falhas++;
					continue;
				}
				File file = new File(productsDir, s);
				if (!estaNoDiretorio(productsDir, file)) {
					this.falhas++;
					continue;
				}
				try {
					file.createNewFile();
					FileOutputStream fos= new FileOutputStream(file);
					try {
						fos.write(imagem.getImage());
					} finally {
						fos.close();
					}
					this.publishProgress("Baixando: "+s, String.valueOf(this.progresso++));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
				}

			}
		}
		// Counts only null images and rejected names.
		return falhas;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the prefix test. The trailing
	 * separator stops a sibling such as ".../Produtos2/x.jpg" from matching the base
	 * ".../Produtos/". If resolution fails, the file is treated as outside.
	 */
	private static boolean estaNoDiretorio(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Fecha o Dialog de progresso que é mostrado na tela enquanto a task é executada. Caso a
	 * recuperação da lista de nomes tenha falhado, um dialog é mostrado ao usuário. Caso o valor
	 * recebido seja 0 o usuário é informado, através de um dialog, que a ação foi concluída com
	 * sucesso. Caso o valor seja maior que 0, é informado ao usuário quantos downloads de imagens
	 * falharam, sugerindo a sincronização das imagens restantes.
	 */
	@Override
	protected void onPostExecute(Integer result) {
		this.progressDialog.dismiss();
		// doInBackground produces only -1, 0 or a positive failure count.
		if (result == -1)
			new AlertDialogUtil(this.context, "Falha ao realizar a sincronização! Tente novamente mais tarde.").show();
		else if (result == 0)
			new AlertDialogUtil(this.context, "Sincronização de imagens realizada com sucesso!").show();
		else if (result > 0)
			new AlertDialogUtil(this.context, result.toString()
					+ " downloads falharam. Tente utilizar a sicronização de imagens restantes!").show();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		// values[0]: mensagem exibida; values[1]: progresso atual
		this.progressDialog.setProgress(Integer.parseInt(values[1]));
		this.progressDialog.setMessage(values[0]);
	}
}
