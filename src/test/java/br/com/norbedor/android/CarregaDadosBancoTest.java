package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import anotacoes.NomeTabela;
import controladores.ControladorProduto;
import controladores.ControladorUltimaAtualizacao;
import controladores.ControladorVendedor;
import controladores.interfaces.IControladorInsereDados;
import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;
import entidades.Configuracao;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import servidor.ServidorFake;

/**
 * The data load against the server stand-in: the load itself ends at the licence check, which the
 * stand-in always refuses; behind it, each controller of the load fills its table from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CarregaDadosBancoTest {

	private ServidorFake servidor;
	private Context context;

	@Before
	public void inicia() throws Exception {
		servidor = ServidorFake.inicia(0);
		context = RuntimeEnvironment.getApplication();
		DBHelper.refreshDbInstance(context);
		Configuracao configuracao = new Configuracao();
		configuracao.setEnderecoInterno(servidor.getUrl());
		configuracao.setEnderecoExterno(servidor.getUrl());
		configuracao.setOrigemEndereco("INTERNO");
		DBEstrutura.insereDados(context, Collections.singletonList(configuracao),
				DBHelper.getInstacia(context).getWritableDatabase());
		App.configuracao = configuracao;
		App.versao.setVersaoMobile("1.0.0");
	}

	@After
	public void para() {
		servidor.parar();
	}

	@Test
	public void carregarDadosDoMenuDoLoginTerminaNaLicenca() throws Exception {
		Login login = Robolectric.buildActivity(Login.class).setup().get();
		((EditText) login.findViewById(R.id.edtLogin)).setText("ANA");
		((EditText) login.findViewById(R.id.edtSenha)).setText("ana123");
		Shadows.shadowOf(login).clickMenuItem(R.id.mn_carregar_dados);

		assertEquals("Falha na validação da licença para o usuário!", esperaMensagem());
		assertEquals(0, conta("PRODUTO"));
		assertEquals(0, conta("USUARIO"));
	}

	@Test
	public void cargaAtrasDaLicencaPreencheCadaTabelaComOsDadosDoServidor() throws Exception {
		servidor.geraProdutos(2100);
		servidor.geraClientes(10, 2100);
		List<IControladorInsereDados> lista = carregaAtrasDaLicenca();

		for (IControladorInsereDados controlador : lista) {
			String tabela = controlador.getClasseResponsavel().getAnnotation(NomeTabela.class).nomeTabela();
			if (!servidor.tabela(tabela).isEmpty()) {
				assertTrue(tabela + " vazia", conta(tabela) > 0);
			}
		}
		assertEquals(servidor.tabela("PRODUTO").size(), conta("PRODUTO"));
		int clientesDoVendedor = 0;
		for (Map<String, Object> cliente : servidor.tabela("CADCFTV_CLIENTE")) {
			if (((Number) cliente.get("vendedorId")).intValue() == 10) clientesDoVendedor++;
		}
		assertEquals(6 + 2100, clientesDoVendedor);
		assertEquals(clientesDoVendedor, conta("CADCFTV_CLIENTE"));
		assertEquals(1, conta("USUARIO"));
	}

	@Test
	public void sincronizacaoIncrementalTrazOProdutoAlterado() throws Exception {
		carregaAtrasDaLicenca();
		int logAntigo = ControladorUltimaAtualizacao.getUltimaAtualizacao(context).getLogMobileId();
		servidor.alteraProduto(101, Collections.<String, Object>singletonMap("nomeProduto", "PRODUTO ALTERADO"));

		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		new ControladorProduto().atualizaDados(context, db, logAntigo);

		assertEquals("PRODUTO ALTERADO", DatabaseUtils.stringForQuery(db,
				"SELECT NOME_PRODUTO FROM PRODUTO WHERE PRODUTOID = 101", null));
		assertEquals(servidor.tabela("PRODUTO").size(), conta("PRODUTO"));
	}

	@Test
	public void sincronizarDadosTerminaNaLicenca() throws Exception {
		carregaAtrasDaLicenca();
		String nome = DatabaseUtils.stringForQuery(DBHelper.getInstacia(context).getReadableDatabase(),
				"SELECT NOME_PRODUTO FROM PRODUTO WHERE PRODUTOID = 101", null);
		servidor.alteraProduto(101, Collections.<String, Object>singletonMap("nomeProduto", "OUTRO NOME"));

		SincronizaBanco tela = Robolectric.buildActivity(SincronizaBanco.class).setup().get();
		tela.findViewById(R.id.btnSincronizaDados).performClick();
		ShadowLooper.idleMainLooper();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		assertEquals("Falha ao validar a licença!", esperaMensagem());
		assertEquals(nome, DatabaseUtils.stringForQuery(DBHelper.getInstacia(context).getReadableDatabase(),
				"SELECT NOME_PRODUTO FROM PRODUTO WHERE PRODUTOID = 101", null));
	}

	/**
	 * Runs the load's own list of controllers the way the load runs it once the licence has been
	 * accepted: seller from the server, then each table emptied and filled in one transaction.
	 */
	private List<IControladorInsereDados> carregaAtrasDaLicenca() throws Exception {
		App.usuario.setUsuarioId(1);
		App.usuario.setNomeUsuario("ANA");
		App.vendedor.setVendedorId(new ControladorVendedor().getVendedorIdDoWebService(1));
		Class<?> classe = Class.forName(CarregaDadosBanco.class.getName() + "$CarregaDadosAsyncTaks");
		Constructor<?> construtor = classe.getDeclaredConstructor(CarregaDadosBanco.class);
		construtor.setAccessible(true);
		Object tarefa = construtor.newInstance(new CarregaDadosBanco(context, true));
		// The task's progress updates reach its dialog, which onPreExecute would have created.
		Field dialogo = classe.getDeclaredField("progressDialog");
		dialogo.setAccessible(true);
		dialogo.set(tarefa, new ProgressDialog(context));
		List<IControladorInsereDados> lista = new ArrayList<IControladorInsereDados>();
		Method cria = classe.getDeclaredMethod("criaListaInsereDados", List.class);
		cria.setAccessible(true);
		cria.invoke(tarefa, lista);

		SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		db.beginTransaction();
		try {
			ControladorUltimaAtualizacao.insertUltimaAtualizacao(context, db, true);
			classe.getMethod("insereDadosTeste", List.class, Context.class, SQLiteDatabase.class)
					.invoke(tarefa, lista, context, db);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return lista;
	}

	private String esperaMensagem() throws InterruptedException {
		for (int i = 0; i < 300; i++) {
			ShadowLooper.idleMainLooper();
			AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			if (dialogo != null && dialogo.isShowing() && !(dialogo instanceof ProgressDialog)) {
				TextView mensagem = dialogo.findViewById(android.R.id.message);
				if (mensagem != null && mensagem.getText().length() > 0
						&& !mensagem.getText().toString().startsWith("Para ")) {
					return mensagem.getText().toString();
				}
			}
			Thread.sleep(50);
		}
		assertNotNull("nenhuma mensagem", null);
		return null;
	}

	private long conta(String tabela) {
		return DatabaseUtils.queryNumEntries(DBHelper.getInstacia(context).getReadableDatabase(), tabela);
	}
}
