package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import controladores.ControladorConfiguracao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracoesActivityTest {

	@Test
	public void enderecoSemHttpERecusado() {
		// This gives a fresh database with no configuration row, so the null read at the end shows
		// that nothing was saved.
		DadosInicio.bancoNovo();
		ConfiguracoesActivity tela = Robolectric.buildActivity(ConfiguracoesActivity.class).setup().get();
		((EditText) tela.findViewById(R.id.edtEnderecoExterno)).setText("servidor.invalid/ws");

		tela.findViewById(R.id.btnSalvarConfiguracoes).performClick();

		assertEquals("O endereço digitado deve começar com http:// ou https:// ",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(tela.isFinishing());
		assertNull(ControladorConfiguracao.getConfiguracao(tela));
	}
}
