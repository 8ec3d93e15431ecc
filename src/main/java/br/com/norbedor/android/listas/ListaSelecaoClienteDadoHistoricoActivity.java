/*
 * Lists local clients, lets the user tick some, and loads historical data for the ticked ones
 * through ControladorDadoHistorico; the confirmation text says this needs an internet connection.
 * A background ThreadBusca runs listarTodos and posts its result code to handler, which moves the
 * rows into the static lista and rebuilds the adapter on the main thread. Every showDialog(FIM_OK)
 * call restarts that load. Selection flags live on the CadCftvCliente objects themselves; the
 * button copies the flagged ones into listaDosSelecionados, and BuscaDadosHistoricosAsyncTask
 * processes them one by one, refreshing each row with atualizaRegistro. Each outcome is an int
 * code from the constants below, shown as a toast or alert on the main thread.
 */
package br.com.norbedor.android.listas;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.ListaSelecaoClienteDadoHistoricoAdapter;

import controladores.ControladorDadoHistorico;
import controladores.ControladorUltimaAtualizacao;
import controladores.ControladorUsuario;

import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.InsereDadosException;
import exceptions.OutOfMemoryErrorException;

import java.util.ArrayList;
import java.util.Date;

import util.AlertDialogUtil;
import util.DataHora;

import versao.ValidadorDeVersao;

public class ListaSelecaoClienteDadoHistoricoActivity extends ListActivity{

	private EditText edtPesquisa;
	private ListView lv;
	private TextView tvTotalDeClientesDadoHistorico;
	private CadCftvCliente cadCftvCliente;
	/**
	 * Static, so it outlives this activity instance and is shared with every adapter built here;
	 * only handler replaces its contents, and only after a successful load.
	 */
	public static ArrayList<CadCftvCliente> lista = new ArrayList<CadCftvCliente>();//contém todos da pesquisa
	/**
	 * Rebuilt by preparaListaDosSelecionados from the isSelecionado flags in lista; the async task
	 * reads it for the progress maximum and for the order in which clients are processed.
	 */
	public static ArrayList<CadCftvCliente> listaDosSelecionados = new ArrayList<CadCftvCliente>();
	
	private ListaSelecaoClienteDadoHistoricoAdapter adapter;
	/**
	 * Rows from the last successful listarTodos, written on the load thread and read by handler on
	 * the main thread.
	 */
	private ArrayList<CadCftvCliente> listaCarregada;
	private ProgressDialog progressDialog;
	private Button btnBuscaDadoHistorico;
	private CheckBox cbSelecionaTodosClientes;
	/**
	 * Holds the unfiltered row count of the last successful load (0 until then); the search box
	 * puts this number back on the label when it is cleared.
	 */
	private int tamanhoInicialDaLista = FIM_OK;
	private RadioGroup rdgExibirClientes;
	private RadioButton rbClientesComVenda;
	private RadioButton rbClientesSemVenda;
	private String filtroClientesComVenda = "TODOS";
	
	
	/**
	 * Besides meaning success, FIM_OK is reused as the id for showDialog and as the starting
	 * progress value.
	 */
	public static final int FIM_OK = 0;
	/**
	 * Result codes shared by listarTodos, buscaDadoHistorico, handler and validaRetorno; any value
	 * not handled in validaRetorno falls to its unknown-error alert.
	 */
	private static final int ERRO_GET_RESULTADO_WS = 1;
	private static final int ERRO_GET_RESULTADO_GERAL_WS = 2;
	private static final int ERRO_FALHA_LICENCA = 3;
	private static final int ERRO_INSERE_DADOS = 4;
	private static final int ERRO_OUT_OF_MEMORY = 5;
	private static final int ERRO_LISTA_TODOS = 6;
	private static final int ERRO_VERSAO_INCOMPATIVEL = 7;
	private static final int ERRO_ENDERECO_INVALIDO = 8;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lista_selecao_cliente_dado_historico);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);
		
		/* LOCALIZAÇÂO DOS COMPONENTES NA TELA */
		//edittext pesquisa
		edtPesquisa = (EditText) findViewById(R.id.edtFiltroSelecClienteDadoHistorico);
		lv = (ListView) findViewById(android.R.id.list);
		lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Built over lista before any load so the filter, checkbox and label have an adapter to
		// use; handler replaces it once rows arrive.
		adapter = new ListaSelecaoClienteDadoHistoricoAdapter(ListaSelecaoClienteDadoHistoricoActivity.this, lista, handlerAdapter);
		adapter.notifyDataSetChanged();
		// Besides showing the wait dialog, this starts the load, because onPrepareDialog starts a
		// ThreadBusca each time the dialog is shown.
		showDialog(FIM_OK);
		edtPesquisa.addTextChangedListener(twEdtPesquisa);
		btnBuscaDadoHistorico = (Button) findViewById(R.id.btnConfirmaListaClienteDadosHistoricos);
		btnBuscaDadoHistorico.setOnClickListener(onClickbtnBuscaDadoHistorico);		
		cbSelecionaTodosClientes = (CheckBox) findViewById(R.id.cbSelecionarTodosClienteDadoHistorico);
		cbSelecionaTodosClientes.setOnCheckedChangeListener(cbSelecionaTodosClientesListener);
		tvTotalDeClientesDadoHistorico = (TextView) findViewById(R.id.tvTotalDeClientesDadoHistorico);
		// At this point lista may still hold rows from an earlier instance, since it is static, so
		// this count can be non-zero before the load ends.
		tvTotalDeClientesDadoHistorico.setText("Total de clientes retornados na pesquisa: " + adapter.getCount());

		//radioButoes de filtro
		rdgExibirClientes = (RadioGroup) findViewById(R.id.rdgExibirClientesSelecClienteDadoHistorico);
		rdgExibirClientes.setOnCheckedChangeListener(rdgExibirClientesOnCheckedChangeListener);
		rbClientesComVenda = (RadioButton) findViewById(R.id.rbComVendasSelecClienteDadoHistorico);
		rbClientesSemVenda = (RadioButton) findViewById(R.id.rbSemVendasSelecClienteDadoHistorico);
	}

	/**
	 * Flags are read from the whole of lista, not just the filtered rows, so clients hidden by the
	 * search text still count as selected.
	 */
	private void preparaListaDosSelecionados() {
		listaDosSelecionados.clear();
		for (CadCftvCliente cadCftvCliente : lista) {
			if (cadCftvCliente.isSelecionado()) {
				listaDosSelecionados.add(cadCftvCliente);	
			}
		}
	
	}
		
	private Boolean temClienteSelecionado(){
		preparaListaDosSelecionados();
		return !listaDosSelecionados.isEmpty();
	}
		
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {		
		super.onListItemClick(l, v, position, id);
	}

	/**
	 * Re-reads one client after its historical data is inserted, stamps the current time as its
	 * last update and writes that time and the latest sale date back to CADCFTV_CLIENTE. Errors
	 * are only printed, so the caller goes on to the next client regardless.
	 */
	private void atualizaRegistro(CadCftvCliente cadCftvCliente, Context context){

		Cursor cursor = null;
		String sql ="";	
			// The inner subquery turns each dd/MM/yyyy sale date into yyyyMMdd so that MAX,
			// comparing strings, picks the latest date; the outer SELECT turns it back, yyyyMMdd
			// taking characters 7-8 as dd, 5-6 as MM and 1-4 as yyyy.
			sql = "SELECT X.CADCFTVID AS CADCFTVID, X.NOME_CADCFTV AS NOME_CADCFTV, X.DATA_ULTIMA_ATUALIZACAO AS DATA_ULTIMA_ATUALIZACAO, " +
					"(SUBSTR(X.DATA_ULTIMA_VENDA, 7,2) ||'/'|| SUBSTR(X.DATA_ULTIMA_VENDA, 5,2) || '/' || SUBSTR(X.DATA_ULTIMA_VENDA, 1,4)) AS DATA_ULTIMA_VENDA FROM( " +
					"SELECT CADCFTV_CLIENTE.CADCFTVID, CADCFTV_CLIENTE.NOME_CADCFTV, CADCFTV_CLIENTE.DT_ULT_ATUALIZ_DADO_HIST AS DATA_ULTIMA_ATUALIZACAO, " +
					"(SELECT MAX(SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,7,4) || SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,4,2) || SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,1,2)) " +
					"AS DATA_ULTIMA_VENDA FROM DADO_HISTORICO WHERE DADO_HISTORICO.CADCFTVID = CADCFTV_CLIENTE.CADCFTVID) AS DATA_ULTIMA_VENDA " +
					"FROM  CADCFTV_CLIENTE  WHERE CADCFTV_CLIENTE.CADCFTVID = ? ) X ";				
				
				try{
					
					SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
					cursor = db.rawQuery(sql, new String[]{String.valueOf(cadCftvCliente.getCadCftvId())});
				
					while(cursor.moveToNext()){						
						cadCftvCliente.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
						cadCftvCliente.setNomeCadCftv(cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
						// The update time is the moment of this call, not a value from the
						// database.
						cadCftvCliente.setDtUltAtualizDadoHist(new Date());
						cadCftvCliente.setDataUltimaVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA"))));
						// Cleared so the row no longer shows as ticked once its data is refreshed.
						cadCftvCliente.setSelecionado(false);
						
						ContentValues values = new ContentValues();
						values.put("DT_ULT_ATUALIZ_DADO_HIST", (DataHora.formataDataHoraToStringEscolha(cadCftvCliente.getDtUltAtualizDadoHist(), "dd/MM/yyyy HH:mm:ss")));
						values.put("DATA_ULTIMA_VENDA", (DataHora.formataDataHoraToStringEscolha(cadCftvCliente.getDataUltimaVenda(), "dd/MM/yyyy")));
						// Dates are stored as text in the same patterns the queries here parse:
						// dd/MM/yyyy HH:mm:ss for the update time and dd/MM/yyyy for the sale.
						db.update("CADCFTV_CLIENTE", values, "CADCFTVID=?", new String[] {"" +cadCftvCliente.getCadCftvId()});
					}
																			
				}catch (Exception e) {
					e.printStackTrace();
				}finally{
					if(cursor != null)
						cursor.close();
				}		
	}

	/*
	 * Este metodo lista todos os clientes
	 * 
	 * @return ERRO, retornamos um inteiro com o codigo relacionado com o tipo 
	 * de erro, caso ocorrido. Ou FIM_OK, caso nao ocorra nenhum erro.
	 * @see ERRO_LISTA_TODOS 
	 */
		private int listarTodos(){
				int ERRO = FIM_OK;
				Cursor cursor = null;	
				// Uses the same yyyyMMdd round trip as atualizaRegistro to get each client's
				// latest sale date, so a client with no DADO_HISTORICO rows gets a NULL
				// DATA_ULTIMA_VENDA, which the filters below test for.
				String sql = "SELECT " +
								"  X.CADCFTVID AS CADCFTVID, " +
								"  X.NOME_CADCFTV AS NOME_CADCFTV, " +
								"  X.CIDADE_CADCFTV AS CIDADE_CADCFTV, " +
								"  X.ROTA_CLIENTE AS ROTA_CLIENTE, " +
								"  X.APELIDO_CADCFTV AS APELIDO_CADCFTV, " +
								"  X.DATA_ULTIMA_ATUALIZACAO AS DATA_ULTIMA_ATUALIZACAO, " +
								"  X.DATA_ULTIMA_VENDA AS DATA_ULTIMA_VENDA FROM( " +
								" 	SELECT " +
								" 		CADCFTV_CLIENTE.CADCFTVID, " +
								" 		CADCFTV_CLIENTE.NOME_CADCFTV , " +
								"  		CADCFTV_CLIENTE.CIDADE_CADCFTV, " +
								"       CADCFTV_CLIENTE.ROTA_CLIENTE, " +
								" 		CADCFTV_CLIENTE.APELIDO_CADCFTV, " +
								" 		CADCFTV_CLIENTE.DT_ULT_ATUALIZ_DADO_HIST AS DATA_ULTIMA_ATUALIZACAO, " +
								" 		( SELECT (SUBSTR(X.DATA_ULTIMA_VENDA, 7,2) ||'/'|| SUBSTR(X.DATA_ULTIMA_VENDA, 5,2) || '/' || SUBSTR(X.DATA_ULTIMA_VENDA, 1,4)) " +
								" 		FROM (   " +
								" 				SELECT MAX(SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,7,4) || SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,4,2) || " +
								" 				SUBSTR(DADO_HISTORICO.DATA_ULTIMA_VENDA,1,2)) AS DATA_ULTIMA_VENDA FROM DADO_HISTORICO " +
								" 				WHERE DADO_HISTORICO.CADCFTVID = CADCFTV_CLIENTE.CADCFTVID) X " +
								" 		) AS DATA_ULTIMA_VENDA " +
								" 	FROM   " +
								" 		 CADCFTV_CLIENTE " +
								" 	ORDER BY CADCFTV_CLIENTE.NOME_CADCFTV " +
								") X ";

				if(filtroClientesComVenda.equals("SIM")){//retorna somente clientes com venda
					sql += 	" WHERE X.DATA_ULTIMA_VENDA IS NOT NULL ";
				}
				else if(filtroClientesComVenda.equals("NAO")){//retorna somente clientes sem venda
					sql +=	" WHERE X.DATA_ULTIMA_ATUALIZACAO IS NULL OR X.DATA_ULTIMA_VENDA IS NULL ";
				}
				
				int cont = 0;
				// lista is static and shared with the adapter, so rows are gathered in a new list
				// and copied into lista on the main thread.
				ArrayList<CadCftvCliente> listaNova = new ArrayList<CadCftvCliente>();

				try{
					SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();
					cursor = db.rawQuery(sql, null);
					while(cursor.moveToNext()){					
						
						cadCftvCliente = new CadCftvCliente();
						cadCftvCliente.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
						cadCftvCliente.setNomeCadCftv(cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
						cadCftvCliente.setApelidoCadcftv(cursor.getString(cursor.getColumnIndex("APELIDO_CADCFTV")));
						cadCftvCliente.setDtUltAtualizDadoHist(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_ATUALIZACAO"))));
						cadCftvCliente.setDataUltimaVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA"))));
						cadCftvCliente.setCidadeCadCftv(cursor.getString(cursor.getColumnIndex("CIDADE_CADCFTV")));
						cadCftvCliente.setRotaCliente(cursor.getString(cursor.getColumnIndex("ROTA_CLIENTE")));
						
						// Numbers rows from 1 in query order; the number is stored on each item
						// with setItem.
						cont++;
						cadCftvCliente.setItem(cont);
						cadCftvCliente.setSelecionado(false);
						listaNova.add(cadCftvCliente);				
					}
					// Handed to handler, which copies it into lista and builds the adapter on the
					// main thread.
					listaCarregada = listaNova;
					
				}catch (Exception e) {
					// Only the code is kept; lista is left as it was.
					ERRO = ERRO_LISTA_TODOS;
					e.printStackTrace();
				}finally{
					if(cursor != null)
						cursor.close();
				}
				return ERRO;
			}

		public class ThreadBusca extends Thread{

			@Override
			public void run() {

				// Runs off the main thread, so the result goes back as arg1 of a message rather
				// than touching views here.
				Message msg = handler.obtainMessage();
				msg.arg1 = listarTodos();
				handler.sendMessage(msg);
				super.run();
			}
		}

		
		/**
		 * Created without a Looper, so it runs on the thread that builds the activity; that is why
		 * views and the dialog are touched here and not in ThreadBusca.
		 */
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// arg1 holds the code returned by listarTodos; anything but FIM_OK leaves the list
				// as it is and closes the dialog with a warning.
				int state = msg.arg1;
				if(state == FIM_OK){					
					lista.clear();
					lista.addAll(listaCarregada);
					// A fresh adapter is unfiltered, so any search text left in the box no longer
					// matches what is shown until it is edited again.
					adapter = new ListaSelecaoClienteDadoHistoricoAdapter(ListaSelecaoClienteDadoHistoricoActivity.this, lista, handlerAdapter);
					lv.setAdapter(adapter);
					progressDialog.dismiss();
					// Taken from the new adapter before any filter is applied, so it is the full
					// count returned by the query.
					tamanhoInicialDaLista = adapter.getCount();
					tvTotalDeClientesDadoHistorico.setText("Total de clientes retornados na pesquisa: " + tamanhoInicialDaLista);
				}else{
					progressDialog.dismiss();
					Toast.makeText(ListaSelecaoClienteDadoHistoricoActivity.this, 
							"Ocorreu um erro ao listar os clientes! Tente novamente!", 
							Toast.LENGTH_LONG).show();
				}
			}
		};
		
		
		/**
		 * Passed to every adapter built here; when a message with arg1 FIM_OK arrives, the label
		 * shows the filtered count instead of the full one.
		 */
		Handler handlerAdapter = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				int state = msg.arg1;
				if(state == FIM_OK){					
					tvTotalDeClientesDadoHistorico.setText("Total de clientes retornados na pesquisa: " + adapter.getCountFiltered());
				}
			}
		};	
		
		TextWatcher twEdtPesquisa = new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Filtering runs through the adapter's Filter, so the label is updated later via
				// handlerAdapter; only the empty-text case is reset right away here.
				adapter.getFilter().filter(s);
				if(edtPesquisa.getText().toString().equals(""))
					tvTotalDeClientesDadoHistorico.setText("Total de clientes retornados na pesquisa: " + tamanhoInicialDaLista);

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {

			}
		};

		View.OnClickListener onClickbtnBuscaDadoHistorico = new View.OnClickListener(){
			public void onClick(View v) {
				// This call rebuilds listaDosSelecionados as a side effect, and the async task
				// relies on that list being current.
				if(temClienteSelecionado()){
					AlertDialog.Builder builder = new AlertDialog.Builder(ListaSelecaoClienteDadoHistoricoActivity.this);
					builder	.setMessage("Para buscar os dados históricos dos clientes, é necessário conexão com a internet. Deseja continuar?")
							.setCancelable(false)
							.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {										
								
									//Execulta a procura dos dados
									new BuscaDadosHistoricosAsyncTask().execute();
								}
							})
							.setNegativeButton("Não",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
					
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
					
				}else{
					Toast.makeText(ListaSelecaoClienteDadoHistoricoActivity.this, 
							"Para executar esta operação, selecione ao menos um cliente!", 
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		CompoundButton.OnCheckedChangeListener cbSelecionaTodosClientesListener = new CompoundButton.OnCheckedChangeListener() {        
	        @Override  
	        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) { 
	        	
	        	// Only items also present in the adapter's filtered list change, so with search
	        	// text typed, ticking this selects just the visible rows and leaves hidden ones as
	        	// they were.
	        	for(int i=0; i<lista.size(); i++){
	        		if(adapter.getListaClienteFiltered().contains(lista.get(i))){
	        			lista.get(i).setSelecionado(cbSelecionaTodosClientes.isChecked());
					}
				}
	        	adapter.notifyDataSetChanged();
	        }  
		}; 
		
	 @Override  
	 protected Dialog onCreateDialog(int id) {  
			// Managed dialogs call this only the first time an id is shown; later
			// showDialog(FIM_OK) calls reuse this same ProgressDialog.
			progressDialog = new ProgressDialog(this);  
			progressDialog.setMessage("Aguarde...!");  
			progressDialog.setCancelable(false);
			
		
			return progressDialog;  
	 }  
			
	 @Override  
	 protected void onPrepareDialog(int id, Dialog dialog) {  		
		// Runs on every showDialog(FIM_OK), the first included, so each call starts a new load.
		ThreadBusca threadBusca = new ThreadBusca();
		threadBusca.start();		
	 }
	
		private class BuscaDadosHistoricosAsyncTask extends AsyncTask<String, String, Integer>{
			
			private Context context = ListaSelecaoClienteDadoHistoricoActivity.this;

			/**
			 * Separate from the activity's progressDialog used for loading, so both can exist
			 * without one dismissing the other.
			 */
			private ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage("Conectando...");
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				progressDialog.setCancelable(false);
				// One step per selected client; for example, with 5 selected and 3 done, the bar
				// reads 3 of 5.
				progressDialog.setMax(listaDosSelecionados.size());
				progressDialog.setProgress(FIM_OK);
				progressDialog.show();
			}

			@Override
			protected Integer doInBackground(String... params) {
				return buscaDadoHistorico();
			}
			
			@Override
			protected void onPostExecute(Integer result) {
				progressDialog.dismiss();
				validaRetorno(result);
			}

			@Override
			protected void onProgressUpdate(String... values) {
				progressDialog.setMessage("Atualizando os Dados Históricos!");
				adapter.notifyDataSetChanged();//atualiza a lista com o registro que foi atualizado
				progressDialog.setProgress(Integer.parseInt(values[0]));
			}
			
			public int buscaDadoHistorico(){
				// variavel para saber como foi o retorno da execução
				int retorno = FIM_OK;

				
				try {

					// The server version is fetched and checked first; when it is incompatible
					// nothing is inserted and the result is ERRO_VERSAO_INCOMPATIVEL.
					App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS());
					if(!ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(), App.versao.getVersaoWebService())){
						retorno = ERRO_VERSAO_INCOMPATIVEL;
					}else{
								// pega a instancia da base de dados
								SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();

								// ver se as hashs estão validas para prosseguir.
								if (ControladorUsuario.validaHashLicencaMobile(context)) {

									// Each client gets its own transaction, so clients finished
									// before a failure stay committed and deselected, while the
									// failing client and those after it stay selected for a retry.
									for (int i = 0; i < listaDosSelecionados.size(); i++){
										db.beginTransaction();
										try {				
											ControladorDadoHistorico.insereDadosDadoHistorico(context, listaDosSelecionados.get(i).getCadCftvId(), App.vendedor.getEmpresaId(), db);
											// Without this mark, endTransaction in the finally
											// block rolls back this client's insert, which is also
											// what happens when an exception leaves the block.
											db.setTransactionSuccessful();

										} catch (InsereDadosException e) {
											retorno = ERRO_INSERE_DADOS;
											e.printStackTrace();
											// Returning here ends the loop early; the finally
											// still closes the transaction first.
											return retorno;
										}
										catch(EnderecoInvalidoException e){
											e.printStackTrace();
											retorno = ERRO_ENDERECO_INVALIDO;
											return retorno;
										}
										finally {
											db.endTransaction();
										}							
										// Runs only after the transaction has ended, so the
										// refreshed row reads the data just committed.
										atualizaRegistro(listaDosSelecionados.get(i), context);
										listaDosSelecionados.get(i).setSelecionado(false);
										// Counts clients done, starting at 1, as text;
										// onProgressUpdate parses it back into the bar position.
										publishProgress(String.valueOf(i+1));
									}
						
								} else {
									retorno = ERRO_FALHA_LICENCA;
								}
						}

					} catch (GeralException e) {
							retorno = ERRO_GET_RESULTADO_GERAL_WS;
							e.printStackTrace();
					}catch (OutOfMemoryErrorException e){
							retorno = ERRO_OUT_OF_MEMORY;
							e.printStackTrace();
					}catch (FalhaNaConexaoException e) {
							retorno = ERRO_GET_RESULTADO_WS;
							e.printStackTrace();
					}catch (EnderecoInvalidoException e) {
							retorno = ERRO_ENDERECO_INVALIDO;
							e.printStackTrace();
					}
				
				return retorno;
			}
			
			/**
			 * Runs on the main thread from onPostExecute and turns each code from
			 * buscaDadoHistorico into a toast (success) or an alert.
			 */
			public void validaRetorno(int result){
				switch (result) {
				case /* Execução realizada com sucesso. */FIM_OK:

					// aviso para o usuário que a execução foi realizada com sucesso
					Toast.makeText(context,  "Atualizado com Sucesso!", Toast.LENGTH_LONG).show();
							
					//limpa a lista e atualiza o adapter caso tenha sido atualizado
					listaDosSelecionados.clear();
					// Redraws the list so the cleared selection flags set during the loop are
					// shown.
					adapter.notifyDataSetChanged();
				break;
							
				case /* Erro ocorrido pela falta de conexão com a internet */ ERRO_GET_RESULTADO_WS:
					AlertDialogUtil alert2 = new AlertDialogUtil(
					context,
					"A conexão falhou durante o processo! Verifique sua conexão e tente novamente!",
					"Atenção!");
					alert2.show();

					break;

				case /* Erro ocorrido ao ler o retorno do servidor */ ERRO_GET_RESULTADO_GERAL_WS:
					AlertDialogUtil alert3 = new AlertDialogUtil(
					context,
					"Não foi possível ler o retorno do Servidor! A conexão deve ter falhado e corrompido a busca! Tente novamente!",
					"Atenção!");
					alert3.show();
					break;
							
				case /* Erro ocorrido ao validar a licença */ ERRO_FALHA_LICENCA:
					AlertDialogUtil alert4 = new AlertDialogUtil(
					context,
					"Falha ao validar a licença!",
					"Atenção!");
					alert4.show();

						break;
									
						case /* Erro ao inserir dados no banco */ERRO_INSERE_DADOS:
							AlertDialogUtil alertDados = new AlertDialogUtil(context,
															  "Ocorreu um erro interno ao tentar inserir os dados no banco! Tente novamente. Se o problema persistir utilize o Carregar dados!",
															  "Atenção!");
							alertDados.show();
							break;
							
						case /* Erro ocorrido por falta de memoria */ERRO_OUT_OF_MEMORY:
							AlertDialogUtil  alertOutOfMemory = new AlertDialogUtil(context,
															                      "Ocorreu um erro por falta de memória! O arquivo do servidor deve ser muito grande, impossibilitando a comunicação! Se o problema persistir utilize o Carregar Dados.",
															                      "Atenção!");
							alertOutOfMemory.show();
							break;
								
						case ERRO_VERSAO_INCOMPATIVEL:
								// Uses the versions stored in App.versao by buscaDadoHistorico, so
								// the alert shows the server version that was just fetched.
								AlertDialogUtil  alertVersao = new AlertDialogUtil(context,
									"A versão do seu Seven Mobile é: "+ App.versao.getVersaoMobile() + 
									"\nA versão atual no servidor é: " + App.versao.getVersaoWebService() +
									"\nAtualize sua versão para continuar!", 
									"Atenção!");
								alertVersao.show();
								break;
						
						case ERRO_ENDERECO_INVALIDO:
							AlertDialogUtil  alertEndereco = new AlertDialogUtil(context,
								"Endereço inválido. Verifique nas configurações: " +
								"\nExterno: "+ App.configuracao.getEnderecoExterno() + 
								"\nInterno: " + App.configuracao.getEnderecoInterno(), 
								"Atenção!");
							alertEndereco.show();
							break;
							
						default:
							AlertDialogUtil alertDefault = new AlertDialogUtil(
							context,
							"Ocorreu um erro desconhecido! Tente novamente!",
							"Atenção!");
							alertDefault.show();
							break;
				}
			}
		}
		
		RadioGroup.OnCheckedChangeListener rdgExibirClientesOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Any change of option reloads the list with the new filter and clears the search
				// text.
				if(rbClientesComVenda.isChecked()){
					filtroClientesComVenda = "SIM";
				}else if(rbClientesSemVenda.isChecked()){
					filtroClientesComVenda = "NAO";
				}else{
					filtroClientesComVenda = "TODOS";
					
				}		
				showDialog(FIM_OK);
				// Clearing the text fires onTextChanged, which resets the label to
				// tamanhoInicialDaLista; that still holds the previous count until handler
				// finishes the new load and rewrites it.
				edtPesquisa.getText().clear();

			}
		};
		
}
