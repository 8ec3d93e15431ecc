/*
 * Lists the clients registered on the device and lets the user add one through
 * CadastroDeClienteActivity's form, delete one from a long-press context menu, or send all listed
 * clients to the server. Sending runs enviaClienteNovo on a myThread worker. The worker checks
 * version compatibility and the license hash, posts each client, saves a status text for each one
 * and moves the progress bar, then passes one result code to myHandler. myHandler is created on
 * the UI thread for each send; it closes the dialog, shows the message for that code and reloads
 * the list so the saved statuses appear. listaCliente is shared by the screen, the worker loop and
 * the context-menu positions, and pesquisaClientes replaces it on every reload.
 */
package br.com.norbedor.android.listas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import br.com.norbedor.android.App;
import br.com.norbedor.android.CadastroDeCliente;
import br.com.norbedor.android.ConfiguracoesActivity;
import br.com.norbedor.android.R;
import br.com.norbedor.android.Sobre;
import br.com.norbedor.android.adapters.CadastroDeClienteAdapter;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import controladores.ControladorCliente;
import controladores.ControladorUsuario;

import dataBaseUtil.DBEstrutura;

import entidades.AgendaDeVisita;
import entidades.Cliente;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;

import util.AlertDialogUtil;
import util.ProgressDialogGenerico;

import versao.ValidadorDeVersao;

public class ListaCadastroDeClienteActivity extends CustomTitleBar {

	/**
	 * Request code for the client form; onActivityResult reloads the list whenever this code comes
	 * back, whatever the result code is.
	 */
	private static final int CADASTRO_CLIENTE = 100;
	private Handler handler;
	/**
	 * Result codes carried in Message.arg1 from enviaClienteNovo to myHandler; any other value
	 * falls to the handler's default alert.
	 */
	private static final int FIM_OK = 1;
	private static final int ERRO_FALHA_DE_CONEXAO = 2;
	private static final int ERRO_FALHA_NO_ENVIO = 3;
	private static final int ERRO_OUT_OF_MEMORY_WS = 4;
	private static final int ERRO_GERAL_WS = 5;
	private static final int ERRO_FALHA_VALIDA_LICENCA = 6;
	private static final int ERRO_VERSAO_INCOMPATIVEL = 7;
	private static final int ERRO_ENDERECO_INVALIDO = 8;
	private ListView lv;
	private Button btnEviaClienteSelecionado;
	private ProgressDialogGenerico progressDialogGenerico;
	private ArrayList<Cliente> listaCliente = new ArrayList<Cliente>();
	private Button btnInserirClienteNovo;
	private CadastroDeClienteAdapter clienteAdapter;
	public static AgendaDeVisita agendaDeVisita;

	View.OnClickListener onClickBtnInserirClienteNovo = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(ListaCadastroDeClienteActivity.this, CadastroDeCliente.class);
			startActivityForResult(intent, CADASTRO_CLIENTE);
		}
	};

	View.OnClickListener btnEviaClienteSelecionadoOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// With an empty list only a toast is shown and no dialog or thread is created. The
			// dialog's maximum equals the client count, so the worker's setProgress(i + 1) ends on
			// a full bar.
			if (listaCliente.size() > 0) {
				progressDialogGenerico = new ProgressDialogGenerico(ListaCadastroDeClienteActivity.this,
						new myThread(ListaCadastroDeClienteActivity.this));
				progressDialogGenerico.setMessage("Enviando! Aguarde...");
				progressDialogGenerico.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialogGenerico.setCancelable(false);
				progressDialogGenerico.setMax(listaCliente.size());
				progressDialogGenerico.setProgress(0);
				// Assigned before executaProgressDialogGenerico is called because myThread.run
				// reads this field to post its result. Since it is created here on the UI thread,
				// handleMessage runs on that thread.
				handler = new myHandler(ListaCadastroDeClienteActivity.this, progressDialogGenerico);
				progressDialogGenerico.executaProgressDialogGenerico("Para enviar os clientes é necessário conexão com a internet. Deseja continuar?");
			} else {
				Toast.makeText(ListaCadastroDeClienteActivity.this, "Não existe cliente para ser enviado!", Toast.LENGTH_LONG)
						.show();
			}
		}
	};

	AdapterView.OnItemLongClickListener lvOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {

		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Registration happens on the first long press. Returning false leaves the event
			// unconsumed, so the list goes on to open the menu built in onCreateContextMenu.
			registerForContextMenu(lv);
			return false;
		}
	};

	/**
	 * A list position indexes straight into listaCliente because the adapter is built from that
	 * same list in pesquisaClientes.
	 */
	public Cliente getItem(int i) {
		return listaCliente.get(i);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cadastro_de_cliente_lista);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		btnEviaClienteSelecionado = (Button) findViewById(R.id.btnEviaClienteSelecionado);
		btnInserirClienteNovo = (Button) findViewById(R.id.btnInserirClienteNovoLista);
		btnInserirClienteNovo.setOnClickListener(onClickBtnInserirClienteNovo);
		btnEviaClienteSelecionado.setOnClickListener(btnEviaClienteSelecionadoOnClick);
		lv = (ListView) findViewById(android.R.id.list);
		lv.setOnItemLongClickListener(lvOnItemLongClickListener);
		pesquisaClientes();
	}

	/**
	 * Reloads from the database and binds a fresh adapter. It is called on create, when the form
	 * returns, after each send and after a delete, so positions match the stored records as of the
	 * last reload.
	 */
	private void pesquisaClientes() {
		listaCliente = ControladorCliente.getClientesCadastrados(this);
		clienteAdapter = new CadastroDeClienteAdapter(ListaCadastroDeClienteActivity.this, listaCliente);
		lv.setAdapter(clienteAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CADASTRO_CLIENTE) {
			pesquisaClientes();
		}
	}

	public class myThread extends Thread {

		private Context context;

		private myThread(Context context) {
			this.context = context;
		}

		public void run() {
			Message msg = handler.obtainMessage();
			// The whole send runs off the UI thread; the single int result is the only data passed
			// back in the message.
			msg.arg1 = enviaClienteNovo(context);
			handler.sendMessage(msg);
		}
	}

	private class myHandler extends Handler {
		private ProgressDialog progressDialog;
		private Context context;

		private myHandler(Context context, ProgressDialog progressDialog) {
			this.context = context;
			this.progressDialog = progressDialog;
		}

		public void handleMessage(Message msg) {

			int state = msg.arg1;
			// The dialog is dismissed first for every code, and then the matching toast or alert
			// is shown.
			progressDialog.dismiss();
			switch (state) {
			case FIM_OK:
				Toast.makeText(context, "Enviado com sucesso!", Toast.LENGTH_SHORT).show();
				break;
			case ERRO_FALHA_DE_CONEXAO:
				new AlertDialogUtil(context, "Ocorreu um erro na conexão! Tente novamente!", "Atenção").show();
				break;
			case ERRO_FALHA_NO_ENVIO:
				new AlertDialogUtil(context, "Não foi possível enviar o(s) cliente(s)! Tente novamente!", "Atenção").show();
				break;
			case ERRO_OUT_OF_MEMORY_WS:
				new AlertDialogUtil(context, "Ocorreu um erro de memória. Tente novamente!", "Atenção").show();
				break;
			case ERRO_GERAL_WS:
				new AlertDialogUtil(context, "Ocorreu um erro no processo!", "Atenção").show();
				break;
			case ERRO_FALHA_VALIDA_LICENCA:
				new AlertDialogUtil(context, "Falha na validação da licença!", "Atenção").show();
				break;
			case ERRO_VERSAO_INCOMPATIVEL:
				new AlertDialogUtil(
						context,
						"A versão do seu Seven Mobile é: " + App.versao.getVersaoMobile() + "\nA versão atual no servidor é: "
								+ App.versao.getVersaoWebService() + "\nAtualize sua versão para continuar!", "Atenção!").show();
				break;
			case ERRO_ENDERECO_INVALIDO:
				new AlertDialogUtil(
						context,
						"Endereço inválido. Verifique nas configurações: \nExterno: "
								+ App.configuracao.getEnderecoExterno() + "\nInterno: " + App.configuracao.getEnderecoInterno(),
						"Atenção!").show();

				break;
			default:
				new AlertDialogUtil(context, "Ocorreu um desconhecido! Tente novamente!", "Atenção").show();
				break;
			}
			// Reloading after any outcome, partial failures included, shows the status text that
			// was saved for each client.
			pesquisaClientes();
		}
	}

	/**
	 * Maps each outcome to one result code. An incompatible version or a failed license check
	 * returns before any client is sent. Exceptions from the version and license steps are caught
	 * by the outer try, while the inner try covers only the sending loop and the pause.
	 */
	public int enviaClienteNovo(Context context) {
		int retorno = -1;
		try {
			App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS());
			boolean isVersaoCompativel = ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(),
					App.versao.getVersaoWebService());
			if (isVersaoCompativel) {
				boolean isValidaHashLicenca = ControladorUsuario.validaHashLicencaMobile(context);
				if (isValidaHashLicenca) {
					try {
						int i = 0;
						boolean algumEnviado = false;
						// Clients are posted in list order and each status is saved right away. If
						// a connection or address exception stops the loop, the clients before it
						// keep their saved status. Example: codes 7, -2 and 0 give "Enviado", the
						// CNPJ/CPF text and "Não enviado", and because one was sent the result is
						// FIM_OK.
						for (i = 0; i < listaCliente.size(); i++) {
							int cod = ControladorCliente.enviaCliente(ListaCadastroDeClienteActivity.this, listaCliente.get(i));
							// Only positive codes count as sent. -1 and -2 get their own texts,
							// and zero or any other negative code gets the plain "Não enviado".
							if (cod > 0) {
								listaCliente.get(i).setStatusEnvio("Enviado");
								algumEnviado = true;
							} else if (cod == -1) {
								listaCliente.get(i).setStatusEnvio("Não enviado. Parâmetros inválidos no Seven");
							} else if (cod == -2) {
								listaCliente.get(i).setStatusEnvio("Não enviado. CNPJ/CPF já cadastrado");
							} else {
								listaCliente.get(i).setStatusEnvio("Não enviado");
							}
							ControladorCliente.alteraStatusEnviadoCliente(ListaCadastroDeClienteActivity.this, listaCliente.get(i));
							progressDialogGenerico.setProgress(i + 1);
						}
						// One client sent is enough for FIM_OK; ERRO_FALHA_NO_ENVIO means none
						// were sent.
						retorno = algumEnviado ? FIM_OK : ERRO_FALHA_NO_ENVIO;
						// The one-second pause comes after all statuses are saved. An interrupt
						// during it replaces the result with ERRO_FALHA_NO_ENVIO.
						Thread.sleep(1000);
					} catch (FalhaNaConexaoException e) {
						e.printStackTrace();
						retorno = ERRO_FALHA_DE_CONEXAO;
					} catch (InterruptedException e) {
						e.printStackTrace();
						retorno = ERRO_FALHA_NO_ENVIO;
					} catch (EnderecoInvalidoException e) {
						e.printStackTrace();
						retorno = ERRO_ENDERECO_INVALIDO;
					}
				} else {
					retorno = ERRO_FALHA_VALIDA_LICENCA;
				}
			} else {
				retorno = ERRO_VERSAO_INCOMPATIVEL;
			}
		} catch (GeralException e) {
			e.printStackTrace();
			retorno = ERRO_GERAL_WS;
		} catch (FalhaNaConexaoException e) {
			e.printStackTrace();
			retorno = ERRO_FALHA_DE_CONEXAO;
		} catch (OutOfMemoryErrorException e) {
			e.printStackTrace();
			retorno = ERRO_OUT_OF_MEMORY_WS;
		} catch (EnderecoInvalidoException e) {
			e.printStackTrace();
			retorno = ERRO_ENDERECO_INVALIDO;
		}
		return retorno;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mn = getMenuInflater();
		mn.inflate(R.menu.pedidos_digitados_menu, menu);
		// Reuses the pedidos_digitados_menu resource; only its configuration and about items are
		// handled below.
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumido = true;
		Intent intent;

		switch (item.getItemId()) {

		case R.id.mn_configuracoes:
			intent = new Intent(this, ConfiguracoesActivity.class);
			startActivity(intent);
			break;
		case R.id.mn_sobre:
			intent = new Intent(this, Sobre.class);
			startActivity(intent);
			break;
		default:
			// Items not handled here go to the superclass, and its return value is passed on.
			consumido = super.onOptionsItemSelected(item);
			break;
		}
		return consumido;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		// Only the client list gets this menu. It is titled with the client's nome fantasia, and
		// item id 0 is the delete action.
		if (v.getId() == android.R.id.list) {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			menu.setHeaderTitle("" + getItem(info.position).getNomeFantasia());
			menu.add(0, 0, 0, "Deletar");
		}

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case 0:
			// Deletes the CADASTRO_CLIENTE row whose CLIENTEID matches the long-pressed client,
			// with the id narrowed to int. The reload that follows keeps positions in line with
			// the table.
			DBEstrutura.deletaRegistro(this, "CADASTRO_CLIENTE", "CLIENTEID", (int) getItem(info.position).getClienteId());
			pesquisaClientes();
			break;
		}
		return super.onContextItemSelected(item);
	}

}
