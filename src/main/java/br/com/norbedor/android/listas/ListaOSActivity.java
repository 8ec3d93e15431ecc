/*
 * Lists the locally stored sales orders flagged BO_CARREGADO_DO_SEVEN = 'SIM', filtered by a
 * status tab, an optional client and an optional collaborator, and sends the ticked ones to the
 * server. listarPedidoVenda refills the shared listaPedidoVenda from SQLite in place. It runs
 * again after every filter change, every return from a child screen and every send. Sending runs
 * enviaOS on a myThread, which posts a numeric result code to MyHandler on the UI thread.
 * MyHandler then reloads the list, closes the progress dialog and shows the message for that code.
 */
package br.com.norbedor.android.listas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.OSAdapter;
import br.com.norbedor.android.os.EditarOSActivity;
import br.com.norbedor.printer.PrintableActivity;

import controladores.ControladorCadCftvCliente;
import controladores.ControladorColaborador;
import controladores.ControladorPedidoVenda;
import controladores.ControladorUltimaAtualizacao;
import controladores.ControladorUsuario;

import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;
import entidades.Colaborador;
import entidades.PedidoVenda;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.io.File;
import java.util.ArrayList;

import util.AlertDialogUtil;
import util.ProgressDialogGenerico;

import versao.ValidadorDeVersao;

public class ListaOSActivity extends PrintableActivity {

	/**
	 * Current client and collaborator filters; null leaves that condition out of the query.
	 * selectedCadCftvCliente stays null until a LISTA_CLIENTE_ACTIVITY result sets it.
	 */
	private CadCftvCliente selectedCadCftvCliente;
	private Colaborador selectedColaborador;

	private OSAdapter osAdapter;
	private ListView lv;
	private EditText edtColaborador;
	private Button btnEviaPedidoSelecionado;
	private Button btnStatusAbertoPedidoVenda, btnStatusAssinadoPedidoVenda,
	btnStatusEnviadoPedidoVenda;
	private RadioButton rdStatusEnviado;
	/**
	 * Current status tab, one of "ABERTO", "ASSINADO" or "ENVIADO". Every reload passes it, so a
	 * refresh keeps the tab the user is on.
	 */
	private String statusSelecionado = "ABERTO";

	private final static int LISTA_COLABORADOR_ACTIVITY = 3;
	/**
	 * listarPedidoVenda uses this only as the per-row scratch object and sets it to null after
	 * each row, so it is null once a load finishes.
	 */
	public static PedidoVenda pedidoVenda;
	private static final int EDITAR_OS_ACTIVITY = 2;
	private static final int LISTA_CLIENTE_ACTIVITY = 1;

	private CheckBox cbSelecionarTodosPedidoVenda;
	/**
	 * This same instance is handed to osAdapter, so it is only cleared and refilled, never
	 * replaced; a new list object would leave the adapter showing the old one.
	 */
	private ArrayList<PedidoVenda> listaPedidoVenda = new ArrayList<PedidoVenda>();

	/**
	 * Created for each send; enviaOS advances its bar from the worker thread.
	 */
	private ProgressDialogGenerico progressDialogGenerico;

	/**
	 * i is a position in listaPedidoVenda; a position outside it throws IndexOutOfBoundsException.
	 */
	public PedidoVenda getItem(int i) {
		return listaPedidoVenda.get(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.lista_os);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_bar);
		controladores.ControladorUltimaAtualizacao.exibeDataTitleBar(this, this.getWindow(), TabCliente.selecionouCliente);

		osAdapter = new OSAdapter(this, listaPedidoVenda);

		// lv must be found before the first listarPedidoVenda call below, because that method sets
		// the adapter on it.
		lv = (ListView) findViewById(android.R.id.list);

		cbSelecionarTodosPedidoVenda = (CheckBox) findViewById(R.id.cbSelecionarTodosPedidoVenda);
		cbSelecionarTodosPedidoVenda.setOnCheckedChangeListener(cbSelTodosOnCheckChange);

		edtColaborador = (EditText) findViewById(R.id.edtColaborador);
		edtColaborador.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ListaOSActivity.this,
					ListaColaboradorActivity.class);
				startActivityForResult(intent, LISTA_COLABORADOR_ACTIVITY);

			}
		});

		// Preselects the collaborator matching the logged-in vendor. Any exception, including
		// get(0) on an empty result, leaves the collaborator filter off.
		try {
			selectedColaborador = (Colaborador) ControladorColaborador.getColaborador(this, App.vendedor.getVendedorId()).get(0);
			edtColaborador.setText(selectedColaborador.getNomeCadCftv());
		} catch (Exception e) {
			selectedColaborador = null;
		}

		// The first load uses the ABERTO tab, matching the initial value of statusSelecionado.
		listarPedidoVenda(selectedCadCftvCliente, selectedColaborador, "ABERTO");

		btnEviaPedidoSelecionado = (Button) findViewById(R.id.btnEnviaPedidoSelecionado);
		btnEviaPedidoSelecionado.setOnClickListener(enviarOsClickListener);

		btnStatusAbertoPedidoVenda = (Button) findViewById(R.id.btnStatusAbertoPedidoVenda);
		btnStatusAbertoPedidoVenda.setOnClickListener(statusAberto);
		btnStatusAssinadoPedidoVenda = (Button) findViewById(R.id.btnStatusAssinadoPedidoVenda);
		btnStatusAssinadoPedidoVenda.setOnClickListener(statusAssinado);
		btnStatusEnviadoPedidoVenda = (Button) findViewById(R.id.btnStatusEnviadoPedidoVenda);
		btnStatusEnviadoPedidoVenda.setOnClickListener(statusEnviado);


		lv.setOnItemClickListener(lvOnItemClickListener);
	}

	/**
	 * Copies the checkbox state onto the send flag of every loaded order, then redraws the rows so
	 * the per-row checkboxes match.
	 */
	CompoundButton.OnCheckedChangeListener cbSelTodosOnCheckChange = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {

			for (int i = 0; i < listaPedidoVenda.size(); i++) {

				listaPedidoVenda.get(i)
						.setIsSelecionadoEnviar(
								cbSelecionarTodosPedidoVenda.isChecked());
			}

			osAdapter.notifyDataSetChanged();

		}
	};

	/**
	 * Collects the PEDIDOVENDAID (not the _SEVEN id) of each order flagged for sending, in list
	 * order; the result is empty when nothing is ticked.
	 */
	private  ArrayList<Integer> getIdPedidosEnviar(){
		
		ArrayList<Integer> listaPedIdEnviar = new ArrayList<Integer>();
		
		for (int i = 0; i < listaPedidoVenda.size(); i++) {
			if(listaPedidoVenda.get(i).getIsSelecionadoEnviar()){
				listaPedIdEnviar.add(Integer.valueOf(listaPedidoVenda.get(i).getPedidoVendaId()));
			}
		}
		
		return listaPedIdEnviar;
	}
	
	View.OnClickListener enviarOsClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			// With nothing ticked no dialog is built; a toast asks for at least one order.
			if (getIdPedidosEnviar().size() > 0) {
				progressDialogGenerico = new ProgressDialogGenerico(
						ListaOSActivity.this, new myThread(ListaOSActivity.this));
				progressDialogGenerico.setMessage("Enviando! Aguarde...");
				progressDialogGenerico
						.setProgressStyle(ProgressDialogGenerico.STYLE_HORIZONTAL);
				progressDialogGenerico.setCancelable(false);
				// One bar step per selected order; enviaOS sets the progress to i + 1 after each
				// successful send.
				progressDialogGenerico.setMax(getIdPedidosEnviar().size());
				progressDialogGenerico.setProgress(0);
				// MyHandler is built here on the UI thread, so its messages are handled there. It
				// is assigned before executaProgressDialogGenerico because myThread.run reads this
				// field.
				handler = new MyHandler(ListaOSActivity.this, progressDialogGenerico);
				progressDialogGenerico
						.executaProgressDialogGenerico("Para enviar a(s) O.S.(s) é necessário conexão com a internet. Deseja continuar?");
				
			} else {
				Toast.makeText(ListaOSActivity.this,
						"Selecione ao menos um pedido para ser enviado!",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	private MyHandler handler;

	/**
	 * Each status button paints itself green and the other two blue, stores its status and reloads
	 * the list with the current filters.
	 */
	View.OnClickListener statusAberto = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnStatusAbertoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.verde_accion));
			btnStatusAssinadoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.azul_accion));
			btnStatusEnviadoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.azul_accion));
			statusSelecionado = "ABERTO";
			listarPedidoVenda(selectedCadCftvCliente, selectedColaborador,
					statusSelecionado);
		}
	};

	View.OnClickListener statusAssinado = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnStatusAbertoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.azul_accion));
			btnStatusAssinadoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.verde_accion));
			btnStatusEnviadoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.azul_accion));
			statusSelecionado = "ASSINADO";
			listarPedidoVenda(selectedCadCftvCliente, selectedColaborador,
					statusSelecionado);
		}
	};

	View.OnClickListener statusEnviado = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			btnStatusAbertoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.azul_accion));
			btnStatusAssinadoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.azul_accion));
			btnStatusEnviadoPedidoVenda.setBackgroundColor(getResources()
					.getColor(R.color.verde_accion));
			statusSelecionado = "ENVIADO";
			listarPedidoVenda(selectedCadCftvCliente, selectedColaborador,
					statusSelecionado);
		}
	};

	AdapterView.OnItemClickListener lvOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> a, View v, int i, long id) {

			Intent editOs = new Intent(ListaOSActivity.this,
					EditarOSActivity.class);

			Bundle editOsBundle = new Bundle();
			// The tapped order goes to EditarOSActivity under the key "OS"; the list reloads when
			// that screen returns.
			editOsBundle.putSerializable("OS", osAdapter.getItem(i));

			editOs.putExtras(editOsBundle);

			startActivityForResult(editOs, EDITAR_OS_ACTIVITY);

		}
	};

	/**
	 * Status only decides BO_STATUS_ENVIADO_PEDIDOVENDA: "ENVIADO" maps to 'SIM' and anything else
	 * to 'NAO'. ABERTO and ASSINADO then differ only by the signature-file check inside the loop.
	 */
	public void listarPedidoVenda(CadCftvCliente selectedCadCftvCliente,
			Colaborador selectedColaborador, String status) {
		listaPedidoVenda.clear();

		// The item join matches on PEDIDOVENDAID_SEVEN. GROUP BY PEDIDOVENDAID then yields one row
		// per order, with COUNT(*) as its item count.
		String sqlPedidoVenda = ""
				+ "SELECT CADCFTV_CLIENTE.NOME_CADCFTV,CADCFTV_CLIENTE.APELIDO_CADCFTV, PEDIDOVENDA.PEDIDOVENDAID_SEVEN, PEDIDOVENDA.PEDIDOVENDAID, PEDIDOVENDA.BO_STATUS_ENVIADO_PEDIDOVENDA, COUNT(*) AS QUANTIDADE_SERVICOS, PEDIDOVENDA.DT_PEDIDOVENDA, CADCFTV_CLIENTE.CIDADE_CADCFTV "
				+ "FROM PEDIDOVENDA "
				+ "LEFT JOIN CADCFTV_CLIENTE "
				+ "ON CADCFTV_CLIENTE.CADCFTVID = PEDIDOVENDA.CADCFTVID "
				+ "LEFT JOIN PEDIDOVENDA_ITEMSERV "
				+ "ON PEDIDOVENDA_ITEMSERV.PEDIDOVENDAID = PEDIDOVENDA.PEDIDOVENDAID_SEVEN "
				+ "WHERE PEDIDOVENDA.BO_CARREGADO_DO_SEVEN = 'SIM' "
				+ " AND BO_STATUS_ENVIADO_PEDIDOVENDA = '";

		sqlPedidoVenda += status.equals("ENVIADO") == true ? "SIM" : "NAO";
		sqlPedidoVenda += "' ";

        if (selectedCadCftvCliente != null) {
            sqlPedidoVenda += " AND PEDIDOVENDA.CADCFTVID = " + selectedCadCftvCliente.getCadCftvId();
        }

        // This compares a column from the LEFT JOIN. When a collaborator is set, orders with no
        // item row for that VENDEDORID fail the test and drop out. Only that collaborator's items
        // are counted.
        if (selectedColaborador != null) {
            sqlPedidoVenda += " AND PEDIDOVENDA_ITEMSERV.VENDEDORID = " + selectedColaborador.getCadCftvId();
        }

        sqlPedidoVenda += " GROUP BY PEDIDOVENDA.PEDIDOVENDAID " +
                "ORDER BY PEDIDOVENDA.DT_PEDIDOVENDA ASC ";

		SQLiteDatabase db = null;
		Cursor cPedidoVenda = null;

		try {

			db = DBHelper.getInstacia(this).getWritableDatabase();
			cPedidoVenda = db.rawQuery(sqlPedidoVenda, null);

			while (cPedidoVenda.moveToNext()) {

				pedidoVenda = new PedidoVenda();
				pedidoVenda.setPedidoVendaId(cPedidoVenda.getInt(cPedidoVenda
						.getColumnIndex("PEDIDOVENDAID")));
				pedidoVenda.setPedidoVendaIdSeven(cPedidoVenda
						.getInt(cPedidoVenda
								.getColumnIndex("PEDIDOVENDAID_SEVEN")));
				pedidoVenda.setQuantidadeItensNoPedido(cPedidoVenda
						.getInt(cPedidoVenda
								.getColumnIndex("QUANTIDADE_SERVICOS")));
				pedidoVenda.getCadCftvCliente().setNomeCadCftv(
						cPedidoVenda.getString(cPedidoVenda
								.getColumnIndex("NOME_CADCFTV")));
				pedidoVenda.getCadCftvCliente().setApelidoCadcftv(
						cPedidoVenda.getString(cPedidoVenda
								.getColumnIndex("APELIDO_CADCFTV")));
				pedidoVenda
						.setBoStatusEviadoPedidoVenda(cPedidoVenda
								.getString(cPedidoVenda
										.getColumnIndex("BO_STATUS_ENVIADO_PEDIDOVENDA")));

				pedidoVenda.setDtPedidoVenda(cPedidoVenda.getString(cPedidoVenda
						.getColumnIndex("DT_PEDIDOVENDA")));

				// Signature image path per order: PEDIDOVENDAID_SEVEN 123 gives <external
				// storage>/SevenMobile/Assinaturas/123.jpg.
				File assinatura = new File(Environment.getExternalStorageDirectory().getPath() +
						"/SevenMobile/Assinaturas/" +
						pedidoVenda.getPedidoVendaIdSeven() + ".jpg");

				// ASSINADO keeps only unsent orders that have the file, and ABERTO keeps only
				// those without it. For example, an unsent order 123 with 123.jpg present shows
				// under ASSINADO, not ABERTO. ENVIADO ignores the file.
				if (status.equals("ASSINADO") && !assinatura.exists()) {
					pedidoVenda = null;
					continue;
				}

					if (status.equals("ABERTO") && assinatura.exists()) {
						pedidoVenda = null;
						continue;
					}

				// Every reload clears the send flag, so ticks do not survive a refresh.
				pedidoVenda.setIsSelecionadoEnviar(false);
				listaPedidoVenda.add(pedidoVenda);
				pedidoVenda = null;

			}

			// The adapter is set only when the whole read succeeds. On an exception the stack
			// trace is printed and listaPedidoVenda keeps whatever rows were added before the
			// failure.
			lv.setAdapter(osAdapter);
		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			// The cursor is closed on both success and failure.
			if (cPedidoVenda != null) {
				cPedidoVenda.close();
			}

		}

	}

	/**
	 * resultCode is not checked, so every return from these screens triggers a reload.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == LISTA_COLABORADOR_ACTIVITY) {
			// Reads the static choice left by ListaColaboradorActivity; null clears both the
			// filter and the field text.
			if (ListaColaboradorActivity.colaborador != null) {
				selectedColaborador = ListaColaboradorActivity.colaborador;
				edtColaborador.setText(selectedColaborador.getNomeCadCftv());
			} else {
				selectedColaborador = null;
				edtColaborador.setText("");
			}
			listarPedidoVenda(selectedCadCftvCliente, selectedColaborador,
					statusSelecionado);
		}

		if (requestCode == LISTA_CLIENTE_ACTIVITY) {
			if (ListaClienteActivity.cadCftvCliente != null) {
				// Reloads the full client record by the picked id instead of using the static
				// object directly.
				ControladorCadCftvCliente controladorCadCftvCliente = new ControladorCadCftvCliente();
				selectedCadCftvCliente = controladorCadCftvCliente
						.getCadCftvClienteSelecionado(
								this,
								ListaClienteActivity.cadCftvCliente
										.getCadCftvId());
			} else {
				selectedCadCftvCliente = null;
			}

			listarPedidoVenda(selectedCadCftvCliente, selectedColaborador,
					statusSelecionado);
		} else if (requestCode == EDITAR_OS_ACTIVITY) {
			listarPedidoVenda(selectedCadCftvCliente, selectedColaborador,
					statusSelecionado);
		}

	}

	/**
	 * Runs on myThread and returns the code MyHandler shows. 1 means success, 2 a connection
	 * failure, and 3 a send that returned false or an interrupted sleep. 4 means an out-of-memory
	 * exception, 5 a GeralException, 6 a failed licence check, 7 a version mismatch and 8 an
	 * invalid address.
	 */
	public int enviaOS(Context context) {
        int retorno = 1;

		try {
			// Stores the server version in App.versao before comparing; the code-7 message reads
			// both stored versions.
			App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS());
			
			if (!ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(), App.versao.getVersaoWebService())) {
				return 7;
			}

			if (!ControladorUsuario.validaHashLicencaMobile(context)) {
				return 6;
			}

			ArrayList<Integer> listaIdPedidoEnviar = getIdPedidosEnviar();

			try {
				// Sends one order at a time and stops at the first false with 3, leaving earlier
				// orders sent. With three orders selected and the second failing, the bar stays at
				// 1 and the method returns 3.
				for (int i = 0; i < listaIdPedidoEnviar.size(); i++) {
					if (!ControladorPedidoVenda.enviaPedidoVenda(this,
							listaIdPedidoEnviar.get(i).intValue())) {
						return 3;
					}
					progressDialogGenerico.setProgress(i + 1);
				}

				// Pauses one second with the bar full before the result is posted.
				Thread.sleep(1000);
			} catch (FalhaNaConexaoException e) {
				e.printStackTrace();
				retorno = 2;
			} catch (InterruptedException e) {
				e.printStackTrace();
				retorno = 3;
			} catch (EnderecoInvalidoException e) {
				e.printStackTrace();
				retorno = 8;
            }

		} catch (GeralException e) {
			e.printStackTrace();
			retorno = 5;
		} catch (FalhaNaConexaoException e) {
			e.printStackTrace();
			retorno = 2;
		} catch (OutOfMemoryErrorException e) {
			e.printStackTrace();
			retorno = 4;
        } catch (EnderecoInvalidoException e) {
            e.printStackTrace();
            retorno = 8;
        }

		return retorno;

	}

	/**
	 * Background worker for a send; it hands enviaOS's code to the handler as msg.arg1.
	 */
	public class myThread extends Thread {

		private Context context;

		private myThread(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			Message msg = handler.obtainMessage();
			msg.arg1 = enviaOS(context);
			handler.sendMessage(msg);
		}
	}

	private class MyHandler extends Handler {

		private Context context;
		private ProgressDialog progressDialog;

		private MyHandler(Context context, ProgressDialog progressDialog) {
			super();
			this.context = context;
			this.progressDialog = progressDialog;
		}

		@Override
		public void handleMessage(Message msg) {

			// Reloads first so sent orders leave the ABERTO and ASSINADO lists, then closes the
			// dialog and shows the message for the code. Any code outside 1–8 reaches default.
			int state = (int) msg.arg1;
			listarPedidoVenda(selectedCadCftvCliente, selectedColaborador,
					statusSelecionado);
			progressDialog.dismiss();

			switch (state) {
				case 1:
					Toast.makeText(context, "Enviado com sucesso!",
							Toast.LENGTH_SHORT).show();
					break;
				case 2:
					new AlertDialogUtil(
							context,
							"Ocorreu um erro na conexão! Tente novamente!",
							"Atenção").show();
					break;
				case 3:
					new AlertDialogUtil(context,
							"Não foi possível enviar o(s) pedido(s)! Tente novamente!",
							"Atenção").show();
					break;
				case 4:
					new AlertDialogUtil(
							context,
							"Ocorreu um erro de memória. Tente novamente!",
							"Atenção").show();
					break;
				case 5:
					new AlertDialogUtil(context,
							"Ocorreu um erro no processo!", "Atenção").show();
					break;
				case 6:
					new AlertDialogUtil(context,
							"Falha na validação da licença!", "Atenção")
							.show();
					break;
				case 7:
					new AlertDialogUtil(context,
							"A versão do seu Seven Mobile é: "
									+ App.versao.getVersaoMobile()
									+ "\nA versão atual no servidor é: "
									+ App.versao.getVersaoWebService() +
									"\nAtualize sua versão para continuar!", "Atenção!")
							.show();
					break;
				case 8:
					new AlertDialogUtil(context,
							"Endereço inválido. Verifique nas configurações: "
							+ "\nExterno: " + App.configuracao.getEnderecoExterno() +
									"\nInterno: " + App.configuracao.getEnderecoInterno(),
							"Atenção!").show();
					break;
				default:
					new AlertDialogUtil(
							context,
							"Ocorreu um desconhecido! Tente novamente!",
							"Atenção").show();
					break;
			}

		}
	}

}
