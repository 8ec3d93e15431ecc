/*
 * Lists scheduled visits from the local database, filtered by a date range, status, sent flag and
 * part of the client name, and lets the user open, create or send them. onCreate finds the views,
 * sets the start date to the earliest scheduled date and the end date to today, then fires the
 * search button. The search handler rebuilds the shared list that the adapter wraps and refreshes
 * the ListView. Opening or creating a visit starts the registration screen, and its result reruns
 * the search. Sending runs MyThread behind a progress dialog, and the thread reports a result code
 * to MyHandler, which dismisses the dialog and either searches again or shows an alert.
 */
package br.com.norbedor.android.listas;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import br.com.norbedor.android.AgendaDeVisitaCadastroActivity;
import br.com.norbedor.android.DataHoraTelaGenerica;
import br.com.norbedor.android.R;
import br.com.norbedor.android.adapters.AgendaDeVisitaAdapter;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import controladores.ControladorAgendaDeVisita;

import dataBaseUtil.DBHelper;

import entidades.AgendaDeVisita;

import java.util.ArrayList;

import util.AlertDialogUtil;
import util.DataHora;
import util.ProgressDialogGenerico;
import util.StringUtil;

public class ListaAgendaDeVisitaActivity extends
		CustomTitleBar implements AdapterView.OnItemSelectedListener {
	
	private Button btnInserirAgendaDeVisita;
	private Spinner spStatusAgendaDeVisita, spEnviado;
	private Button btnDataInicial, btnDataFinal, btEnviaAgendaDeVisita;	
	private ImageButton btnBusca;
	private ArrayList<AgendaDeVisita> lista;
	private AgendaDeVisitaAdapter adapter;
	private DataHoraTelaGenerica dataHoraTelaGenerica;
	private ListView lv;
	private EditText edtNomeCliente;
	
	/**
	 * The OK handler in validaCamposDataHoraTela switches on the literals 1 and 2, so these values
	 * must stay in step with that switch.
	 */
	private final int DATA_FINAL_ID = 1, DATA_INICIAL_ID= 2;
	
	/**
	 * Static, so the record outlives this instance; it is set to the tapped row just before the
	 * registration screen is started.
	 */
	public static AgendaDeVisita agendaDeVisita;
	public static final int AGENDA_DE_VISITA_CADASTRO_ACTIVITY = 3;
	/**
	 * Set to true only when an existing row is tapped, and reset to false whenever the
	 * registration screen returns.
	 */
	public static Boolean editando = false;

	private String status = "Aberto", enviado="NAO", nomeCliente="", dataInicial="", dataFinal="";

	//Define os códigos de retorno do envio dos dados
	public static final int FIM_OK = 0;
	/**
	 * MyHandler compares msg.arg1 against these three codes; any other code only dismisses the
	 * progress dialog.
	 */
	public static final int ERRO_ENVIA_DADOS = 1;
	public static final int ERRO_FALHA_LICENCA = 2;
	
	private Handler myHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agenda_de_visita_lista);
		instanciaCampos();
		atribuiListeners();
		// dataInicial is only a seed for the button text here; the search later overwrites the
		// same field with the button text plus a start-of-day time.
		dataInicial = ControladorAgendaDeVisita.getMenorDataAgendada(this);
		btnDataInicial.setText(dataInicial);
		btnDataFinal.setText(DataHora.getData());
		// performClick runs the search listener synchronously, so the list is filled as soon as
		// the screen opens.
		btnBusca.performClick();
	}

	private void atribuiListeners() {
		btnInserirAgendaDeVisita.setOnClickListener(onClickBtnInserirAgendaDeVisita);
		btnDataInicial.setOnClickListener(onClickBtnDataInicial);
		btnDataFinal.setOnClickListener(onClickBtnDataFinal);
		lv.setOnItemClickListener(onItemClickListView);
		btnBusca.setOnClickListener(onClickBtnBusca);
		btEnviaAgendaDeVisita.setOnClickListener(onClickBtnbtEnviaAgendaDeVisita);
		spEnviado.setOnItemSelectedListener(this);
		spStatusAgendaDeVisita.setOnItemSelectedListener(this);
	}


	View.OnClickListener onClickBtnInserirAgendaDeVisita = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent  = new Intent(ListaAgendaDeVisitaActivity.this, AgendaDeVisitaCadastroActivity.class);
			startActivityForResult(intent, AGENDA_DE_VISITA_CADASTRO_ACTIVITY);			
		}
	};
	
	View.OnClickListener onClickBtnDataInicial = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//criando a instance do helper
			dataHoraTelaGenerica = new DataHoraTelaGenerica(
					ListaAgendaDeVisitaActivity.this,
					null,
					R.layout.data_dialog_tela,
					btnDataInicial.getText().toString(),
					null);
			
			//recuperando as Views da tela que é personalizada
			View view = dataHoraTelaGenerica
					.abreTelaDataHoraParaEscolha();
	
			//passando a view como parâmetro
			validaCamposDataHoraTela(view, DATA_INICIAL_ID);			
		}
	};
	
	View.OnClickListener onClickBtnDataFinal = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			//criando a instance do helper
			dataHoraTelaGenerica = new DataHoraTelaGenerica(
					ListaAgendaDeVisitaActivity.this,
					null,
					R.layout.data_dialog_tela,
					btnDataFinal.getText().toString(),
					null);
			
			//recuperando as Views da tela que é personalizada
			View view = dataHoraTelaGenerica
					.abreTelaDataHoraParaEscolha();
	
			//passando a view como parâmetro
			validaCamposDataHoraTela(view, DATA_FINAL_ID);
		}
	};
	
	AdapterView.OnItemClickListener onItemClickListView = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			agendaDeVisita = lista.get(position);
			editando = true;
			Intent intent  = new Intent(ListaAgendaDeVisitaActivity.this, AgendaDeVisitaCadastroActivity.class);			
			startActivityForResult(intent, AGENDA_DE_VISITA_CADASTRO_ACTIVITY);
		}
	};
	
	View.OnClickListener onClickBtnBusca = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			String sql;
			
			nomeCliente = StringUtil.escapeFilter(edtNomeCliente.getText().toString());
			
			// Appending the times makes the range cover whole days, e.g. "dd/MM/yyyy" becomes
			// "dd/MM/yyyy 00:00:00" for the start and "... 23:59:59" for the end, which is the
			// input pattern formataDataHoraToString expects below.
			dataInicial = btnDataInicial.getText().toString() + " 00:00:00";
			
			dataFinal = btnDataFinal.getText().toString() + " 23:59:59";
			
			// The adapter wraps this same list instance, so it is cleared in place rather than
			// replaced, and the new rows replace the old ones.
			lista.clear();
			
			Cursor c = null;
			
			// DATA_HORA_VISITA is stored as "dd/MM/yyyy HH:mm:ss"; the SUBSTR parts take
			// characters 7-10 (year), 4-5 (month), 1-2 (day) and 11-19 (space plus time) to build
			// "yyyyMMdd HH:mm:ss", a text that sorts chronologically and matches the converted
			// BETWEEN bounds, and the alias is then reused in WHERE and ORDER BY.
			sql = "SELECT AGENDA_DE_VISITA.AGENDADEVISITAID, "
					+ "AGENDA_DE_VISITA.CADCFTVID, "
					+ "CADCFTV_CLIENTE.NOME_CADCFTV, "
					+ "AGENDA_DE_VISITA.STATUS, "
					+ "AGENDA_DE_VISITA.HISTORICO, "
					+ "AGENDA_DE_VISITA.OBSERVACAO, "
					+ "AGENDA_DE_VISITA.ENVIADO, "
					+ "AGENDA_DE_VISITA.DATA_HORA_VISITA, "
					+ "(SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,7,4) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,4,2) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,1,2) || SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,11,9)) AS DATA_HORA_VISITA_ORDEM, "
					+ "AGENDA_DE_VISITA.TEM_HISTORICO, "
					+ "AGENDA_DE_VISITA.BO_MARCAR_HORARIO "
					+ "FROM AGENDA_DE_VISITA "
					+ "JOIN CADCFTV_CLIENTE ON CADCFTV_CLIENTE.CADCFTVID = AGENDA_DE_VISITA.CADCFTVID "
					+ "WHERE DATA_HORA_VISITA_ORDEM "
					+ "BETWEEN '" + 
					DataHora.formataDataHoraToString(dataInicial, "dd/MM/yyyy HH:mm:ss", "yyyyMMdd HH:mm:ss") + "' AND '" +
					DataHora.formataDataHoraToString(dataFinal, "dd/MM/yyyy HH:mm:ss", "yyyyMMdd HH:mm:ss") + "' ";
			
			if(!(enviado.toUpperCase().equals("TODOS") || enviado.equals(""))) {
				sql += " AND AGENDA_DE_VISITA.ENVIADO =  '" + enviado.toUpperCase() + "'";
			}
			
			// The status is uppercased here too, so the initial "Aberto" is compared as "ABERTO".
			if(!(status.toUpperCase().equals("TODOS") || status.equals(""))) {
				sql += " AND AGENDA_DE_VISITA.STATUS = '" + status.toUpperCase() + "'";
			}
			
			if(!nomeCliente.equals("")) {
				sql += " AND CADCFTV_CLIENTE.NOME_CADCFTV LIKE '%"+nomeCliente+"%'";
			}
			
			sql += " ORDER BY DATA_HORA_VISITA_ORDEM";
						
			// Any failure is only printed; the list keeps whatever rows were read before it, and
			// the finally block closes the cursor either way.
			try {
								    
				c = DBHelper
			        	.getInstacia(ListaAgendaDeVisitaActivity.this)
			            .getWritableDatabase()	
			            .rawQuery(sql, null);
						
				while(c.moveToNext()){
					
					AgendaDeVisita agendaDeVisita = new AgendaDeVisita();	
					agendaDeVisita.setAgendaDeVisitaId(c.getInt(c.getColumnIndex("AGENDADEVISITAID")));
					agendaDeVisita.getCadCftvCliente().setCadCftvId(c.getInt(c.getColumnIndex("CADCFTVID")));
					agendaDeVisita.getCadCftvCliente().setNomeCadCftv(c.getString(c.getColumnIndex("NOME_CADCFTV")));
					agendaDeVisita.setStatus(c.getString(c.getColumnIndex("STATUS")));
					agendaDeVisita.setHistorico(c.getString(c.getColumnIndex("HISTORICO")));
					agendaDeVisita.setObservacao(c.getString(c.getColumnIndex("OBSERVACAO")));
					agendaDeVisita.setEnviado(c.getString(c.getColumnIndex("ENVIADO")));
					agendaDeVisita.setDtHoraVisita(c.getString(c.getColumnIndex("DATA_HORA_VISITA")));
					agendaDeVisita.setTemHistorico(c.getString(c.getColumnIndex("TEM_HISTORICO")));
					agendaDeVisita.setBoMarcarHorario(c.getString(c.getColumnIndex("BO_MARCAR_HORARIO")));
					lista.add(agendaDeVisita);
				}
						
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (c != null) 
					c.close();
			}
			
			// The adapter is set again on every search, followed by a change notification so the
			// ListView redraws from the refreshed list.
			lv.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	};
	
	
	/**
	 * Starts the upload of the visits behind a confirmation and progress dialog.
	 */
	View.OnClickListener onClickBtnbtEnviaAgendaDeVisita = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Instancia a classe que executa a Thread do ProgressDialog
			ProgressDialogGenerico progressDialogGenerico = new ProgressDialogGenerico(
					ListaAgendaDeVisitaActivity.this,
					"Enviando...",
					"Aguarde... o sistema está enviando as Agendas de Visitas!",
					new MyThread(ListaAgendaDeVisitaActivity.this));
			
			// Instancia o controlador do Handler
			myHandler = new MyHandler(
					ListaAgendaDeVisitaActivity.this,
					btnBusca, progressDialogGenerico);
			//Executa o ProgressDialog
			progressDialogGenerico.executaProgressDialogGenerico(
					"Para enviar a Agenda de Visita, é necessário conexão com a internet! Deseja continuar?");
		}
	};
	
	/**
	 * Wires the OK and Cancel buttons of the date dialog view; both use the dataHoraTelaGenerica
	 * field that the calling button listener has just replaced, and id decides which date button
	 * receives the chosen date.
	 */
	private void validaCamposDataHoraTela(View view, final int id){
		//pegando os botões de ok e cancelar da tela personalizada
		Button btnOKDataHora = (Button) view.findViewById(R.id.btnOKDataDialogTela);
		Button btnCancelDataHora = (Button) view.findViewById(R.id.btnCancelarDataDialogTela);
		// evento de clique do botão cancelar
		btnCancelDataHora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
			dataHoraTelaGenerica.fechaTela();
				
			}
		});
		
		//evento de clique do botão ok
		btnOKDataHora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {								
				// Case 1 is DATA_FINAL_ID and case 2 is DATA_INICIAL_ID; any other id only closes
				// the dialog.
				switch(id) {
					case 1:
						btnDataFinal.setText(dataHoraTelaGenerica.getData());
						dataHoraTelaGenerica.fechaTela();
						break;
					case 2:
						btnDataInicial.setText(dataHoraTelaGenerica.getData());
						dataHoraTelaGenerica.fechaTela();
						break;
					default:
						dataHoraTelaGenerica.fechaTela();
						break;
				}

			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code, including a cancelled screen, clears the edit flag and reruns the
		// search so the list shows the current data.
		if(requestCode == AGENDA_DE_VISITA_CADASTRO_ACTIVITY) {
			editando = false;
			btnBusca.performClick();
		}
	}

	/**
	 * Instanciando e atribuindo a lista a adapter
	 */
	private void instanciaCampos() {
		
		// The ListView uses the platform list id, so the layout must declare it with
		// android.R.id.list.
		lv = (ListView)findViewById(android.R.id.list);
		
		lista = new ArrayList<AgendaDeVisita>();
		
		adapter = new AgendaDeVisitaAdapter(this, lista);
		
		btnInserirAgendaDeVisita = (Button) findViewById(R.id.btnInserirAgendaDeVisitaLista);
		spStatusAgendaDeVisita = (Spinner) findViewById(R.id.spStatusAgendaDeVisitaLista);
		spEnviado = (Spinner) findViewById(R.id.spEnviadoAgendaDeVisitaLista);
		btnDataInicial = (Button) findViewById(R.id.btnDataInicialAgendaDeVisitaLista);
		btnDataFinal = (Button) findViewById(R.id.btnDataFinalAgendaDeVisitaLista);
		btnBusca = (ImageButton) findViewById(R.id.btnBuscaAgendaDeVisitaLista);
		btEnviaAgendaDeVisita = (Button) findViewById(R.id.btnEnviarAgendaDeVisitaLista);
		edtNomeCliente = (EditText) findViewById(R.id.edtNomeClienteBuscaAgendaDeVisitaLista);
		
			       
        ArrayAdapter<String> spStatusAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item ,new String[]{"Aberto","Executado","Cancelado", "Todos"});  
        spStatusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);                 
        spStatusAgendaDeVisita.setAdapter(spStatusAdapter);    

        // "Nao" is selected first and uppercases to "NAO", the initial enviado value.
        ArrayAdapter<String> spEnviadoAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item ,new String[]{"Nao","Sim","Todos"});  
	    spEnviadoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);                 
	    spEnviado.setAdapter(spEnviadoAdapter);    
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Both spinners share this listener; the event is assigned to a spinner by comparing the
		// delivered view with that spinner's currently selected view.
		if(view == spStatusAgendaDeVisita.getSelectedView()) {
			status = parent.getItemAtPosition(position).toString().toUpperCase();
		}
		
		if(view == spEnviado.getSelectedView()) {
			enviado = parent.getItemAtPosition(position).toString().toUpperCase();
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	/**
	 * CLASSES 
	 */
		
	private static class MyHandler extends Handler {

		/**
		 * Context on which the error alerts are shown.
		 */
		private Context context;
		
		private ProgressDialog progressDialog;
		/**
		 * Clicked on success to rerun the search with the current filters.
		 */
		private ImageButton btnBusca;
		   
		private MyHandler(Context context, ImageButton btnBusca, ProgressDialog progressDialog){
			this.context = context;
			this.btnBusca = btnBusca;
			this.progressDialog = progressDialog;
		}
		
		
		/**
		 * The dialog is dismissed before the code is checked, so it closes for every result,
		 * including an unknown code.
		 */
		@Override
		public void handleMessage(Message msg) {
			// obtem o status
			int state  = msg.arg1;
			progressDialog.dismiss();

			switch (state) {
			case FIM_OK:
				btnBusca.performClick();
				break;
			case ERRO_ENVIA_DADOS:
				AlertDialogUtil alert = new AlertDialogUtil(context, 
						"A conexão falhou durante o processo! Verifique sua conexão e tente novamente!", 
						"Atenção!");
				alert.show();
				break;
			case ERRO_FALHA_LICENCA:
				AlertDialogUtil alert1 = new AlertDialogUtil(context, 
						"Falha ao validar a licença!", 
						"Atenção!");
				alert1.show();
				break;
			}
		}		
	}
	   

	/**
	 * Inner, not static, so run can reach the activity's myHandler field.
	 */
	private class MyThread extends Thread {
		private Context context;
		
		private MyThread(Context context){
			this.context = context;
		}

		@Override
		public void run() {
			//cria a mensagem
			Message msg = myHandler.obtainMessage();

			//envia as agendas de visita e obtem o status do envio
			ControladorAgendaDeVisita agenda = new ControladorAgendaDeVisita(context);			
			
			// The controller's return value is passed to MyHandler as arg1 and is expected to be
			// one of FIM_OK, ERRO_ENVIA_DADOS or ERRO_FALHA_LICENCA.
			int mensagemStatusResponse
				= agenda.enviaAgendaDeVisita();			
			
			msg.arg1= mensagemStatusResponse;
			//envia a mensagem pai e finaliza a thread
			myHandler.sendMessage(msg);
			
		}
    }	
   
	
}
