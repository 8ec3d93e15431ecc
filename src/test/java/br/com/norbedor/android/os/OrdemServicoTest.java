/*
 * Exercises the service-order editor and the signature screen on a fresh database. setUp seeds it
 * with a client, a product, an order and one service row, and fills the static session fields the
 * screens read in place of a login. The service row is tied to the order through the order's SEVEN
 * id, not its local id, while abreOS passes the editor only the local id, so the editor has to
 * bridge the two. The tests check how saving turns start and end hours into quantity and totals,
 * that a signature marks the order, and that a fresh signature without a signer's name blocks the
 * save.
 */
package br.com.norbedor.android.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Assinatura;
import br.com.norbedor.android.DadosListas;
import br.com.norbedor.android.Login;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;

import dataBaseUtil.DBHelper;

import entidades.Empresa;
import entidades.Filial;
import entidades.PedidoVenda;
import entidades.Usuario;
import entidades.Vendedor;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A service order loaded from the company (local id from the insert, company id SEVEN) with one
 * service of product 11, for client 100.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdemServicoTest {

	/**
	 * Written into the order's PEDIDOVENDAID_SEVEN, used as the service row's PEDIDOVENDAID, and
	 * expected as the OSId the editor hands to the signature screen.
	 */
	private static final int SEVEN = 4321;

	private Context context;
	private SQLiteDatabase db;
	private int pedidoVendaId;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		db = DBHelper.getInstacia(context).getWritableDatabase();
		Login.empresa = new Empresa();
		Login.empresa.setBoInformaTipoPedidoMobile("NAO");
		Login.empresa.setBoUtilizarEstoqueDisponivelComercio("NAO");
		Login.filial = new Filial();
		Login.filial.setFilialId(10);
		Login.filial.setUfFilial("SP");
		App.vendedor = new Vendedor();
		App.vendedor.setVendedorId(9);
		App.usuario = new Usuario();
		App.usuario.setUsuarioId(1);
		// Static, so it is reset here instead of keeping whatever another test left.
		TabCliente.selecionouCliente = false;

		ContentValues v = new ContentValues();
		v.put("CADCFTVID", 100);
		v.put("NOME_CADCFTV", "CLIENTE OS");
		v.put("APELIDO_CADCFTV", "CLIENTE");
		v.put("UF_CADCFTV", "SP");
		v.put("EMPRESAID", 1);
		v.put("FILIALID", 10);
		v.put("TP_TRIBUTACAO_CLIENTE", "NORMAL");
		v.put("CATEGORIA_CLIENTE", "A");
		db.insertOrThrow("CADCFTV_CLIENTE", null, v);

		v = new ContentValues();
		v.put("PRODUTOID", 11);
		v.put("NOME_PRODUTO", "INSTALACAO");
		v.put("DS_PRODUTO", "INSTALACAO");
		v.put("REFERENCIA_PRODUTO", "R11");
		v.put("UNIDADECOMPRA", "UN");
		v.put("UNIDADEVENDA", "UN");
		v.put("VL_PRECOVENDA_PRODUTO", 50D);
		v.put("MARCAID", 1);
		v.put("TIPOPRODUTOID", 1);
		v.put("ESTOQUE", 0D);
		v.put("BO_COMISSAO_PRODUTO", "NAO");
		v.put("QT_MULTIPLO_PRODUTO_QTDCOMPRA", 1D);
		db.insertOrThrow("PRODUTO", null, v);

		// Keeps the local id the helper returns; the update below and the editor's intent both
		// find the order by it.
		pedidoVendaId = DadosListas.pedido(db, 9, 100, "NAO", 50D);
		v = new ContentValues();
		v.put("DT_PEDIDOVENDA", "2024-03-05 10:00:00");
		v.put("BO_CARREGADO_DO_SEVEN", "SIM");
		v.put("PEDIDOVENDAID_SEVEN", SEVEN);
		db.update("PEDIDOVENDA", v, "PEDIDOVENDAID = ?", new String[] { String.valueOf(pedidoVendaId) });

		v = new ContentValues();
		v.put("PEDIDOVENDAITEMSERVID", "1");
		// The order's SEVEN id, not pedidoVendaId: the service row hangs off the id the update
		// above stored.
		v.put("PEDIDOVENDAID", SEVEN);
		v.put("PRODUTOID", 11);
		v.put("QT_PEDIDOVENDA_ITEMSERV", 1D);
		v.put("VL_UNIT_PEDIDOVENDA_ITEMSERV", 50D);
		v.put("VL_UNIT_PEDIDOVENDA_ITEMSERVORIGINAL", 50D);
		v.put("VL_TOTAL_PEDIDOVENDA_ITEMSERV", 50D);
		v.put("CFOPID", 1);
		v.put("DT_DIGIT_PEDIDOVENDA_ITEMSERV", "2024-03-05 10:00:00");
		db.insertOrThrow("PEDIDOVENDA_ITEMSERV", null, v);
	}

	private EditarOSActivity abreOS() {
		PedidoVenda os = new PedidoVenda();
		os.setPedidoVendaId(pedidoVendaId);
		Intent intent = new Intent(context, EditarOSActivity.class).putExtra("OS", os);
		EditarOSActivity tela = Robolectric.buildActivity(EditarOSActivity.class, intent).setup().get();
		// Runs the work the screen posted to the main thread while loading, so the fields are
		// filled before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		return tela;
	}

	@Test
	public void edicaoDaOSESalva() {
		// 10:00 to 11:30 at 50,00 an hour: the service and the order come to 75,00.
		ContentValues horas = new ContentValues();
		horas.put("DT_HR_INICIAL_PEDVENDAITSERV", "2024-03-05 10:00:00");
		horas.put("DT_HR_FINAL_PEDVENDAITSERV", "2024-03-05 11:30:00");
		// No where clause, so every service row gets the hours, and setUp inserts just one.
		db.update("PEDIDOVENDA_ITEMSERV", horas, null, null);
		EditarOSActivity tela = abreOS();
		assertEquals("INSTALACAO", ((TextView) tela.findViewById(R.id.tvNomeServico)).getText().toString());

		((EditText) tela.findViewById(R.id.edtObservacao)).setText("Troca de peça\nTestado");
		((EditText) tela.findViewById(R.id.edtNomeAssinatura)).setText("MARIA");
		tela.findViewById(R.id.btnSalvarOS).performClick();

		assertTrue(tela.isFinishing());
		Cursor c = db.rawQuery("SELECT OBS_PED1_PEDIDOVENDA, NOME_ASSINATURA, VL_TOTAL_PEDIDOVENDA FROM PEDIDOVENDA WHERE PEDIDOVENDAID = ?",
				new String[] { String.valueOf(pedidoVendaId) });
		assertTrue(c.moveToFirst());
		// Line breaks typed as \n are expected to be stored as \r\n.
		assertEquals("Troca de peça\r\nTestado", c.getString(0));
		assertEquals("MARIA", c.getString(1));
		assertEquals(75D, c.getDouble(2), 0.001);
		c.close();
		c = db.rawQuery("SELECT QT_PEDIDOVENDA_ITEMSERV, VL_TOTAL_PEDIDOVENDA_ITEMSERV FROM PEDIDOVENDA_ITEMSERV", null);
		assertTrue(c.moveToFirst());
		// The 1.5-hour span becomes the quantity, and 1.5 × 50 gives the service total of 75,
		// which is also the order total checked above.
		assertEquals(1.5D, c.getDouble(0), 0.001);
		assertEquals(75D, c.getDouble(1), 0.001);
		c.close();
	}

	@Test
	public void servicoSemHorasMantemAQuantidade() {
		ContentValues tres = new ContentValues();
		tres.put("QT_PEDIDOVENDA_ITEMSERV", 3D);
		tres.put("VL_TOTAL_PEDIDOVENDA_ITEMSERV", 150D);
		// With no start or end hours, the quantity 3 and the total 3 × 50 = 150 are expected to
		// come back from the save unchanged.
		db.update("PEDIDOVENDA_ITEMSERV", tres, null, null);
		EditarOSActivity tela = abreOS();
		((EditText) tela.findViewById(R.id.edtNomeAssinatura)).setText("MARIA");
		tela.findViewById(R.id.btnSalvarOS).performClick();

		Cursor c = db.rawQuery("SELECT QT_PEDIDOVENDA_ITEMSERV, VL_TOTAL_PEDIDOVENDA_ITEMSERV FROM PEDIDOVENDA_ITEMSERV", null);
		assertTrue(c.moveToFirst());
		assertEquals(3D, c.getDouble(0), 0.001);
		assertEquals(150D, c.getDouble(1), 0.001);
		c.close();
	}

	@Test
	public void assinaturaMarcaOSAssinada() {
		// Makes sure the folder exists and deletes any earlier file, so a non-empty JPEG
		// afterwards can only come from this save.
		Assinatura.directory.mkdirs();
		File jpeg = new File(Assinatura.directory, SEVEN + ".jpg");
		jpeg.delete();
		Intent intent = new Intent(context, Assinatura.class).putExtra("OSId", SEVEN);
		Assinatura tela = Robolectric.buildActivity(Assinatura.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		tela.findViewById(R.id.btnSalvarAssinatura).performClick();

		assertTrue(tela.isFinishing());
		// The caller gets ASSINADO as the result code, the value the editor is fed in
		// assinadaAgoraSemNomeNaoSalva.
		assertEquals(Assinatura.ASSINADO, shadowOf(tela).getResultCode());
		assertTrue(jpeg.length() > 0);
		// The screen only knows the SEVEN id, so the order is looked up by PEDIDOVENDAID_SEVEN.
		Cursor c = db.rawQuery("SELECT BO_ASSINADO FROM PEDIDOVENDA WHERE PEDIDOVENDAID_SEVEN = ?",
				new String[] { String.valueOf(SEVEN) });
		assertTrue(c.moveToFirst());
		assertEquals("SIM", c.getString(0));
		c.close();
	}

	@Test
	public void assinadaAgoraSemNomeNaoSalva() {
		PedidoVenda os = new PedidoVenda();
		os.setPedidoVendaId(pedidoVendaId);
		Intent intent = new Intent(context, EditarOSActivity.class).putExtra("OS", os);
		EditarOSActivity tela = Robolectric.buildActivity(EditarOSActivity.class, intent).setup().get();

		tela.findViewById(R.id.btnAssinarOS).performClick();
		// Pressing sign starts the signature screen with the order's SEVEN id, not the local id
		// the editor was given.
		Intent assinar = shadowOf(tela).getNextStartedActivity();
		assertEquals(Assinatura.class.getName(), assinar.getComponent().getClassName());
		assertEquals(SEVEN, assinar.getIntExtra("OSId", 0));
		// Delivers ASSINADO straight to the editor without running the signature screen, as if the
		// user had just signed.
		shadowOf(tela).receiveResult(assinar, Assinatura.ASSINADO, null);
		tela.findViewById(R.id.btnSalvarOS).performClick();

		// The save is refused: the screen stays open, and only the toast explains why.
		assertFalse(tela.isFinishing());
		assertEquals("Necessário informar o nome do assinante!", ShadowToast.getTextOfLatestToast());
	}
}
