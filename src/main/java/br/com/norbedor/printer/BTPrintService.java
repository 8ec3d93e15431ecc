package br.com.norbedor.printer;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import br.com.norbedor.android.R;

/**
 * Prints on a paired Bluetooth (SPP/RFCOMM) ESC/POS receipt printer. The checks (Bluetooth on,
 * a printer chosen) run on the caller's thread and end in a message; connecting and sending run
 * in order on one background thread, so pages queued one after another print in that order. The
 * connection stays open for the next print.
 */
public class BTPrintService {

	private static final String TAG = "BTPrintService";

	/** Serial Port Profile, the RFCOMM service receipt printers offer. */
	public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	static final String PREFERENCIAS = "impressora_bluetooth";
	static final String CHAVE_ENDERECO = "ENDERECO_IMPRESSORA";

	private static final long TIMEOUT_CONEXAO_SEGUNDOS = 10;
	/** Rows per GS v 0 command, so no single raster exceeds small printer buffers. */
	private static final int LINHAS_POR_BLOCO = 256;

	private static final ExecutorService FILA = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, TAG);
			t.setDaemon(true);
			return t;
		}
	});

	private static volatile BluetoothSocket socket;
	private static volatile BluetoothDevice dispositivoConectado;
	private static volatile Future<Boolean> conexao;

	/**
	 * Callbacks of a print job made of pages (ControladorPedidoVenda.imprimirDanfe/imprimirBoletos).
	 */
	public interface BTPrintServiceInterface {
		void OnPaginaImpressa();

		void OnPaginaErro(String erro);

		void OnImpressaoFinalizada();
	}

	/**
	 * Queues the text for printing (ESC @, the text, three line feeds). Accents are dropped, since
	 * the printer's default code page is not known. Returns false, after a message, when Bluetooth
	 * is off, no printer is paired, or one has to be chosen first (a PrintableActivity then shows
	 * the paired devices and prints the text once one is picked).
	 */
	public static boolean imprimir(Context context, String texto) {
		BluetoothDevice impressora = impressoraEscolhida(context, texto);
		return impressora != null && enviar(context, impressora, comandosTexto(texto));
	}

	/**
	 * Queues the bitmap as ESC/POS raster (GS v 0): dark opaque pixels print black. Same checks
	 * and messages as the text form.
	 */
	public static boolean imprimir(Context context, Bitmap bitmap) {
		BluetoothDevice impressora = impressoraEscolhida(context, bitmap);
		return impressora != null && enviar(context, impressora, comandosBitmap(bitmap));
	}

	/**
	 * Starts connecting to the chosen printer in the background; estaConectadoComTimeout waits for
	 * the outcome. Bluetooth off or no printer chosen shows the same messages as imprimir.
	 */
	public static void conectarImpressora(Context context) {
		conexao = null;
		final BluetoothDevice impressora = impressoraEscolhida(context, null);
		if (impressora == null) {
			return;
		}
		final Context app = context.getApplicationContext();
		avisar(app, R.string.Connecting);
		conexao = FILA.submit(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				try {
					garantirConexao(app, impressora);
					return true;
				} catch (IOException e) {
					falhou(app, e);
					return false;
				}
			}
		});
	}

	/**
	 * Waits up to 10 seconds for the connection started by conectarImpressora. False when it failed,
	 * did not finish in time or was never started.
	 */
	public static boolean estaConectadoComTimeout() {
		Future<Boolean> pendente = conexao;
		if (pendente == null) {
			return false;
		}
		try {
			return pendente.get(TIMEOUT_CONEXAO_SEGUNDOS, TimeUnit.SECONDS) && socket != null && socket.isConnected();
		} catch (Exception e) {
			Log.w(TAG, "estaConectadoComTimeout", e);
			return false;
		}
	}

	/**
	 * Closes the open connection, if any; the next print connects again.
	 */
	static void fecharConexao() {
		BluetoothSocket aberto = socket;
		socket = null;
		dispositivoConectado = null;
		if (aberto != null) {
			try {
				aberto.close();
			} catch (IOException e) {
				Log.w(TAG, "fecharConexao", e);
			}
		}
	}

	private static boolean enviar(Context context, final BluetoothDevice impressora, final byte[] dados) {
		final Context app = context.getApplicationContext();
		avisar(app, R.string.imprimindo_aguarde);
		FILA.execute(new Runnable() {
			@Override
			public void run() {
				try {
					OutputStream out = garantirConexao(app, impressora).getOutputStream();
					out.write(dados);
					out.flush();
				} catch (IOException e) {
					falhou(app, e);
				}
			}
		});
		return true;
	}

	/**
	 * The printer to use: the one remembered in the preferences while it is still paired, else the
	 * only paired device (then remembered). With several paired and none remembered, a
	 * PrintableActivity shows them to choose; pendente (text or bitmap) is kept in it and printed
	 * after the choice, a null pendente only connects. Returns null whenever nothing can be sent now.
	 */
	private static BluetoothDevice impressoraEscolhida(Context context, Object pendente) {
		BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
		if (adaptador == null || !adaptador.isEnabled()) {
			avisar(context, R.string.bt_not_enabled_leaving);
			return null;
		}
		Set<BluetoothDevice> pareados = adaptador.getBondedDevices();
		if (pareados == null || pareados.isEmpty()) {
			avisar(context, R.string.none_paired);
			return null;
		}
		final List<BluetoothDevice> lista = new ArrayList<BluetoothDevice>(pareados);
		String endereco = preferencias(context).getString(CHAVE_ENDERECO, null);
		for (BluetoothDevice d : lista) {
			if (d.getAddress().equals(endereco)) {
				return d;
			}
		}
		if (lista.size() == 1) {
			lembrar(context, lista.get(0));
			return lista.get(0);
		}
		if (context instanceof PrintableActivity && !((Activity) context).isFinishing()) {
			PrintableActivity activity = (PrintableActivity) context;
			if (pendente instanceof String) {
				activity.setData2Print((String) pendente);
			} else if (pendente instanceof Bitmap) {
				activity.setData2Print((Bitmap) pendente);
			}
			mostrarSeletor(activity, lista, pendente != null);
		} else {
			avisar(context, R.string.select_device);
		}
		return null;
	}

	/**
	 * Lists the paired devices (layout device_list, rows device_name). The choice is remembered;
	 * then the activity prints what it keeps, or only connects.
	 */
	private static void mostrarSeletor(final PrintableActivity activity, final List<BluetoothDevice> lista, final boolean imprimirAoEscolher) {
		if (activity.seletorImpressora != null && activity.seletorImpressora.isShowing()) {
			return;
		}
		List<String> nomes = new ArrayList<String>();
		for (BluetoothDevice d : lista) {
			nomes.add((d.getName() == null ? "" : d.getName()) + "\n" + d.getAddress());
		}
		View view = activity.getLayoutInflater().inflate(R.layout.device_list, null);
		ListView lvPareados = (ListView) view.findViewById(R.id.paired_devices);
		lvPareados.setAdapter(new ArrayAdapter<String>(activity, R.layout.device_name, nomes));

		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.select_device)
				.setView(view)
				.setNegativeButton(android.R.string.cancel, null)
				.create();
		lvPareados.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				dialog.dismiss();
				lembrar(activity, lista.get(position));
				if (imprimirAoEscolher) {
					activity.imprimirDadosGuardados();
				} else {
					conectarImpressora(activity);
				}
			}
		});
		activity.seletorImpressora = dialog;
		dialog.show();
	}

	/** Runs on the print thread: reuses the open socket to the same printer or connects anew. */
	private static BluetoothSocket garantirConexao(Context context, BluetoothDevice impressora) throws IOException {
		BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
		BluetoothSocket aberto = socket;
		// The socket is reused only for the same printer.
		if (aberto != null && aberto.isConnected() && impressora.equals(dispositivoConectado)) {
			return aberto;
		}
		fecharConexao();
		if (adaptador != null) {
			adaptador.cancelDiscovery();
		}
		BluetoothSocket novo = impressora.createRfcommSocketToServiceRecord(SPP_UUID);
		try {
			novo.connect();
		} catch (IOException e) {
			try {
				novo.close();
			} catch (IOException e2) {
				Log.w(TAG, "garantirConexao", e2);
			}
			// A printer that cannot be reached is forgotten, so the list shows again when
			// several are paired.
			preferencias(context).edit().remove(CHAVE_ENDERECO).commit();
			throw e;
		}
		socket = novo;
		dispositivoConectado = impressora;
		return novo;
	}

	private static void falhou(Context context, IOException e) {
		Log.e(TAG, "Falha ao imprimir", e);
		fecharConexao();
		avisar(context, R.string.not_connected);
	}

	private static SharedPreferences preferencias(Context context) {
		return context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
	}

	private static void lembrar(Context context, BluetoothDevice impressora) {
		preferencias(context).edit().putString(CHAVE_ENDERECO, impressora.getAddress()).commit();
	}

	/** Shows a short message on the main thread, from whichever thread calls. */
	private static void avisar(final Context context, final int mensagem) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, mensagem, Toast.LENGTH_LONG).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, mensagem, Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/** ESC @, the text without accents (other non-ASCII characters become '?'), three LF. */
	static byte[] comandosTexto(String texto) {
		String semAcento = Normalizer.normalize(texto == null ? "" : texto, Normalizer.Form.NFD)
				.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x1B);
		out.write(0x40);
		byte[] bytes = semAcento.getBytes(Charset.forName("US-ASCII"));
		out.write(bytes, 0, bytes.length);
		out.write(0x0A);
		out.write(0x0A);
		out.write(0x0A);
		return out.toByteArray();
	}

	/**
	 * ESC @, then GS v 0 blocks of up to 256 rows (one bit a pixel, most significant bit leftmost,
	 * rows padded to whole bytes), then three LF.
	 */
	static byte[] comandosBitmap(Bitmap bitmap) {
		int largura = bitmap.getWidth();
		int altura = bitmap.getHeight();
		int bytesLinha = (largura + 7) / 8;
		int[] pixels = new int[largura];
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x1B);
		out.write(0x40);
		for (int inicio = 0; inicio < altura; inicio += LINHAS_POR_BLOCO) {
			int linhas = Math.min(LINHAS_POR_BLOCO, altura - inicio);
			out.write(0x1D);
			out.write(0x76);
			out.write(0x30);
			out.write(0x00);
			out.write(bytesLinha & 0xFF);
			out.write((bytesLinha >> 8) & 0xFF);
			out.write(linhas & 0xFF);
			out.write((linhas >> 8) & 0xFF);
			for (int y = inicio; y < inicio + linhas; y++) {
				bitmap.getPixels(pixels, 0, largura, 0, y, largura, 1);
				byte[] linha = new byte[bytesLinha];
				for (int x = 0; x < largura; x++) {
					if (preto(pixels[x])) {
						linha[x / 8] |= (byte) (0x80 >> (x % 8));
					}
				}
				out.write(linha, 0, linha.length);
			}
		}
		out.write(0x0A);
		out.write(0x0A);
		out.write(0x0A);
		return out.toByteArray();
	}

	/** Opaque (alpha >= 128) and darker than mid grey by luminance. */
	private static boolean preto(int cor) {
		if (Color.alpha(cor) < 128) {
			return false;
		}
		int luminancia = (Color.red(cor) * 299 + Color.green(cor) * 587 + Color.blue(cor) * 114) / 1000;
		return luminancia < 128;
	}
}
