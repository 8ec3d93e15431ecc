/*
 * Robolectric tests of the new-client form. Each test fills the required fields, picks the city
 * through the city list and confirms. A complete client is saved and the user is asked whether to
 * send it. A missing field, a missing city or an invalid CNPJ/CPF shows an alert and saves
 * nothing. setUp inserts the one city and opens the form.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import br.com.norbedor.android.listas.ListaCidadeActivity;

import controladores.ControladorCliente;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CadastroDeClienteTest {

	private SQLiteDatabase db;
	private CadastroDeCliente tela;

	@Before
	public void setUp() throws Exception {
		db = DadosListas.bancoNovo();
		// The city id 4106902 is the one escolheCidade hands back.
		DadosListas.cidade(db, 4106902, "CURITIBA", "PR");
		tela = Robolectric.buildActivity(CadastroDeCliente.class).setup().get();
	}

	/**
	 * Fills an EditText directly, skipping the keyboard.
	 */
	private void digita(int id, String texto) {
		((EditText) tela.findViewById(id)).setText(texto);
	}

	/** Every required field but the city, with a valid CPF. */
	private void preencheObrigatorios() {
		digita(R.id.edtRazaoSocialCad, "MERCADO ALFA LTDA");
		digita(R.id.edtNomeFantasiaCad, "MERCADO ALFA");
		digita(R.id.edtCNPJCad, "52998224725");
		digita(R.id.edtInscricaoEstadualCad, "ISENTO");
		digita(R.id.edtContatoCad, "Maria");
		digita(R.id.edtTelComercialCad, "4133330000");
		digita(R.id.edtCelularCad, "41999990000");
		digita(R.id.edtEmailPrincipalCad, "alfa@example.com");
		digita(R.id.edtEnderecoCad, "RUA A");
	}

	private void escolheCidade() {
		tela.findViewById(R.id.edtCidadeCad).performClick();
		// The city field opens the city list for a result instead of taking typed text.
		ShadowActivity.IntentForResult aberta = shadowOf(tela).getNextStartedActivityForResult();
		assertEquals(ListaCidadeActivity.class.getName(), aberta.intent.getComponent().getClassName());
		// The list returns its choice through this static field, which the form reads when the
		// result arrives.
		ListaCidadeActivity.cidade = new entidades.Cidade();
		ListaCidadeActivity.cidade.setCidadeId(4106902);
		// The form reacts to RESULT_FIRST_USER, shown by the field reading "CURITIBA - PR"
		// afterwards.
		shadowOf(tela).receiveResult(aberta.intent, Activity.RESULT_FIRST_USER, null);
	}

	private static String mensagem() {
		// Text of the most recent alert, where the form reports both validation errors and the
		// send question.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private int clientesGravados() {
		// Counts rows directly in the table, so each test can prove whether anything was saved.
		try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM CADASTRO_CLIENTE", null)) {
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	@Test
	public void clienteCompletoEGravadoEPedeParaEnviar() {
		preencheObrigatorios();
		escolheCidade();
		assertEquals("CURITIBA - PR", ((EditText) tela.findViewById(R.id.edtCidadeCad)).getText().toString());

		tela.findViewById(R.id.btnConfirmar).performClick();

		// The client is already saved when the send question shows, so it is kept whatever the
		// answer.
		assertEquals("Para enviar o cliente é necessário conexão com a internet. Deseja continuar?", mensagem());
		assertEquals(1, clientesGravados());
		// The CPF is read back through the controller, not straight from the table.
		assertEquals("52998224725", ControladorCliente.getClientesCadastrados(tela).get(0).getCnpjCpf());
	}

	@Test
	public void faltandoCampoObrigatorioERecusado() {
		preencheObrigatorios();
		escolheCidade();
		// Clearing just one field after a complete fill isolates the Contato check.
		digita(R.id.edtContatoCad, "");

		tela.findViewById(R.id.btnConfirmar).performClick();

		assertEquals("Preencha o campo 'Contato'!", mensagem());
		// Validation happens before saving, so a rejected form leaves the table empty.
		assertEquals(0, clientesGravados());
		assertFalse(tela.isFinishing());
	}

	@Test
	public void semCidadeERecusado() {
		// The city picked on an earlier screen is not carried over to the next client.
		escolheCidade();
		// The static city from the first form is still set, but the new form ignores it until it
		// gets its own result.
		tela = Robolectric.buildActivity(CadastroDeCliente.class).setup().get();
		preencheObrigatorios();

		tela.findViewById(R.id.btnConfirmar).performClick();

		assertEquals("Preencha o campo 'Cidade'!", mensagem());
		assertEquals(0, clientesGravados());
	}

	@Test
	public void cnpjOuCpfInvalidoERecusado() {
		preencheObrigatorios();
		escolheCidade();
		// Replaces the valid CPF with a 14-digit number that the form's check rejects.
		digita(R.id.edtCNPJCad, "11222333000180");

		tela.findViewById(R.id.btnConfirmar).performClick();

		assertEquals("CNPJ ou CPF inválido!", mensagem());
		assertEquals(0, clientesGravados());
	}
}
