/*
 * Drives BTPrintService's static printing calls over Robolectric's Bluetooth shadows. parear fills
 * the adapter's bonded set, saida reaches the pipe that collects what the RFCOMM socket receives,
 * and le reads it back for a byte-for-byte comparison. Each print is expected as ESC @ (the
 * ESC/POS initialise command), then the payload, then FIM. Other tests cover a disabled adapter,
 * no paired device, a failed connection and the picker shown when several printers are paired,
 * checking the toasts and the printer address kept in shared preferences.
 */
package br.com.norbedor.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.util.HashSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import br.com.norbedor.android.R;

/**
 * The printer is Robolectric's Bluetooth: a paired ShadowBluetoothDevice whose RFCOMM socket
 * hands the bytes written to it to getOutputStreamSink().
 */
@RunWith(RobolectricTestRunner.class)
public class BTPrintServiceTest {

	/**
	 * The three line feeds the service is expected to send after every payload, whether text or
	 * image.
	 */
	private static final byte[] FIM = { 0x0A, 0x0A, 0x0A };

	private Context context;
	private ShadowBluetoothAdapter adaptador;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		adaptador = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adaptador.setEnabled(true);
	}

	@After
	public void tearDown() {
		// The connection is static, so it is closed after each test to keep the next test from
		// reusing it.
		BTPrintService.fecharConexao();
	}

	@Test
	public void imprimeTextoNaImpressoraPareada() throws Exception {
		BluetoothDevice impressora = parear("00:11:22:33:44:55");

		assertTrue(BTPrintService.imprimir(context, "Prazo: à vista\nCobrança\n"));

		// Accented letters reach the printer as plain ASCII: à becomes a and ç becomes c.
		byte[] esperado = junta(new byte[] { 0x1B, 0x40 }, "Prazo: a vista\nCobranca\n".getBytes("US-ASCII"), FIM);
		assertArrayEquals(esperado, le(saida(impressora), esperado.length));
		assertEquals("00:11:22:33:44:55", enderecoLembrado());
	}

	@Test
	public void imprimeBitmapComoRasterGsV0() throws Exception {
		BluetoothDevice impressora = parear("00:11:22:33:44:55");
		Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		bitmap.setPixel(0, 0, Color.BLACK);
		bitmap.setPixel(9, 0, Color.BLACK);
		bitmap.setPixel(1, 1, Color.DKGRAY);
		bitmap.setPixel(2, 1, Color.TRANSPARENT);

		assertTrue(BTPrintService.imprimir(context, bitmap));

		// 10 pixels -> 2 bytes a row, 2 rows; bit 7 of the first byte is x = 0.
		byte[] esperado = { 0x1B, 0x40, 0x1D, 0x76, 0x30, 0x00, 0x02, 0x00, 0x02, 0x00,
				(byte) 0x80, 0x40, 0x40, 0x00, 0x0A, 0x0A, 0x0A };
		// After ESC @ come GS v 0 with mode 0, 2 bytes a row and 2 rows, both little-endian. In
		// row 0, x = 0 gives 0x80 and x = 9, bit 6 of byte 1, gives 0x40. In row 1, dark gray at x
		// = 1 counts as black (0x40), while transparent at x = 2 stays blank.
		assertArrayEquals(esperado, le(saida(impressora), esperado.length));
	}

	@Test
	public void bluetoothDesligadoAvisaENaoConecta() {
		parear("00:11:22:33:44:55");
		// Turned off after pairing, so a printer exists and the disabled adapter is the only
		// reason to refuse.
		adaptador.setEnabled(false);

		assertFalse(BTPrintService.imprimir(context, "texto"));
		assertEquals(context.getString(R.string.bt_not_enabled_leaving), ShadowToast.getTextOfLatestToast());

		BTPrintService.conectarImpressora(context);
		// Asked to connect anyway, the service still reports no connection.
		assertFalse(BTPrintService.estaConectadoComTimeout());
	}

	@Test
	public void semImpressoraPareadaAvisa() {
		adaptador.setBondedDevices(new HashSet<BluetoothDevice>());

		assertFalse(BTPrintService.imprimir(context, "texto"));
		assertEquals(context.getString(R.string.none_paired), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void falhaAoConectarAvisaEEsqueceAImpressora() throws Exception {
		BluetoothDevice impressora = parear("00:11:22:33:44:55");
		BluetoothSocket socket = impressora.createRfcommSocketToServiceRecord(BTPrintService.SPP_UUID);
		// Every socket of the test shares one shadow (see saida), so this connect failure also
		// hits the socket the service opens.
		shadowOf(socket).setConnectException(new IOException("impressora desligada"));
		socket.close();

		BTPrintService.conectarImpressora(context);
		assertFalse(BTPrintService.estaConectadoComTimeout());
		// The failure toast is posted to the main thread, so the looper is drained first.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(context.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
		// A printer that failed to connect is not left as the remembered address.
		assertNull(enderecoLembrado());
	}

	@Test
	public void variasPareadasMostraALista() throws Exception {
		parear("00:11:22:33:44:55", "66:77:88:99:AA:BB");
		PrintableActivity activity = Robolectric.buildActivity(PrintableActivity.class).setup().get();

		// With two printers paired, nothing is printed yet; the call returns false and shows a
		// picker.
		assertFalse(BTPrintService.imprimir(activity, "Pedido 7"));

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		ListView lista = (ListView) dialog.findViewById(R.id.paired_devices);
		assertEquals(2, lista.getAdapter().getCount());
		// The second line of each item is the printer address.
		String escolhido = ((String) lista.getAdapter().getItem(1)).split("\n")[1];

		// Choosing item 1 remembers that address and prints the pending text on that printer.
		lista.performItemClick(null, 1, 1);

		assertEquals(escolhido, enderecoLembrado());
		byte[] esperado = junta(new byte[] { 0x1B, 0x40 }, "Pedido 7".getBytes("US-ASCII"), FIM);
		BluetoothDevice impressora = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(escolhido);
		assertArrayEquals(esperado, le(saida(impressora), esperado.length));
	}

	private BluetoothDevice parear(String... enderecos) {
		HashSet<BluetoothDevice> pareados = new HashSet<BluetoothDevice>();
		for (String endereco : enderecos) {
			BluetoothDevice d = ShadowBluetoothDevice.newInstance(endereco);
			shadowOf(d).setName("Impressora " + endereco);
			pareados.add(d);
		}
		adaptador.setBondedDevices(pareados);
		// HashSet order is not fixed, so the returned device is only predictable when one address
		// is given.
		return pareados.iterator().next();
	}

	private String enderecoLembrado() {
		return context.getSharedPreferences(BTPrintService.PREFERENCIAS, Context.MODE_PRIVATE)
				.getString(BTPrintService.CHAVE_ENDERECO, null);
	}

	/** Robolectric gives every RFCOMM socket of a test the same shadow socket. */
	public static PipedInputStream saida(BluetoothDevice impressora) throws IOException {
		return shadowOf(impressora.createRfcommSocketToServiceRecord(BTPrintService.SPP_UUID)).getOutputStreamSink();
	}

	/** Reads what the print thread wrote, waiting up to 5 s for n bytes; fewer fail the compare. */
	public static byte[] le(PipedInputStream in, int n) throws Exception {
		ByteArrayOutputStream lidos = new ByteArrayOutputStream();
		// Five seconds, in nanoseconds.
		long limite = System.nanoTime() + 5000000000L;
		while (lidos.size() < n && System.nanoTime() < limite) {
			if (in.available() > 0) {
				lidos.write(in.read());
			} else {
				Thread.sleep(10);
			}
		}
		// After n bytes, waits briefly and takes anything extra, so trailing output makes the
		// array compare fail instead of going unseen.
		Thread.sleep(50);
		while (in.available() > 0) {
			lidos.write(in.read());
		}
		return lidos.toByteArray();
	}

	private static byte[] junta(byte[]... partes) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] p : partes) {
			out.write(p, 0, p.length);
		}
		return out.toByteArray();
	}
}
