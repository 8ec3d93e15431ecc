/*
 * Lists clients for the visit schedule and lets the user pick one, filtered by typed text and by a
 * radio group. The radio group chooses clients with a scheduled visit, clients without one, or all
 * clients. The text watcher and the radio listener write filtro and filtroAgendamento and re-run
 * pesquisar. pesquisar joins each client to the latest visit date taken from AGENDA_DE_VISITA.
 * onCreate runs one search before any view is looked up, which works because pesquisar reads only
 * fields. A tap passes the client's name and id through the static cadCftvCliente with result 1;
 * back gives result 0.
 */
package br.com.norbedor.android.listas;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.PesquisaClienteAgendaDeVisitaAdapter;

import controladores.ControladorUltimaAtualizacao;

import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;

import java.util.ArrayList;

import util.DataHora;
import util.StringUtil;

public class ListaClienteAgendaDeVisitaActivity extends ListActivity {

	private ArrayList<CadCftvCliente> lista;
	private Cursor cursor;
	public static CadCftvCliente cadCftvCliente;
	private EditText edtFiltra;
	private String filtro = "%";
	/**
	 * Must hold exactly one of the three strings tested in pesquisar and set by the radio
	 * listener; any other value means no scheduling condition.
	 */
	private String filtroAgendamento = "TODOS";
	private RadioGroup rdgFiltroComSemAgendamento;
	private RadioButton rdComAgendamento;
	private RadioButton rdSemAgendamento;
	private RadioButton rdTodosAgendamento;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.agenda_de_visita_lista_pesquisa_cliente);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_bar);

		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);

		pesquisar();

		edtFiltra = (EditText) findViewById(R.id.edtFiltro);
		rdgFiltroComSemAgendamento = (RadioGroup)findViewById(R.id.rdgFiltroAgendamento);
		rdComAgendamento = (RadioButton)findViewById(R.id.rdComAgendamentoAgendaDeVisitaPesquisaCliente);
		rdSemAgendamento = (RadioButton)findViewById(R.id.rdSemAgendamentoAgendaDeVisitaPesquisaCliente);
		
		rdTodosAgendamento = (RadioButton)findViewById(R.id.rdTodosAgendamentoAgendaDeVisitaPesquisaCliente);
		
		rdgFiltroComSemAgendamento.setOnCheckedChangeListener(onCheckedChangeListenerRdgFiltroAgendamento);
		
		edtFiltra.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (!(edtFiltra.getText().toString().equals(""))) {
					// The text goes through StringUtil.escapeFilter and is then put into the SQL
					// text unchanged.
					filtro = StringUtil.escapeFilter(edtFiltra.getText().toString());
					pesquisar();

				} else {
					filtro = "%";

					pesquisar();

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Only the name and id reach the caller, in a new object built from the list element.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		cadCftvCliente = new CadCftvCliente();
		cadCftvCliente.setNomeCadCftv(lista.get(position).getNomeCadCftv());
		cadCftvCliente.setCadCftvId(lista.get(position).getCadCftvId());

		setResult(1);
		finish();
	}

	public void pesquisar() {

		lista = new ArrayList<CadCftvCliente>();
		lista.clear();

		// The SUBSTR positions take DATA_HORA_VISITA as dd/MM/yyyy HH:mm:ss and rebuild it as
		// yyyyMMddHH:mm:ss, so MAX over strings picks the latest visit. The outer SUBSTR calls
		// turn its first eight characters back into dd/MM/yyyy. A client with no visits gets NULL
		// from MAX, and therefore NULL for DT_ULTIMO_AGENDAMENTO. The inner query X applies the
		// text filter and the name order first.
		String sql = "SELECT  "
				+	" X.CADCFTVID AS CADCFTVID, "
				+	" X.NOME_CADCFTV AS NOME_CADCFTV, "
				+	" X.UF_CADCFTV AS UF_CADCFTV,  "
				+ " (SELECT SUBSTR(Y.DT_ULTIMA_AGENDA, 7,2) || '/' || SUBSTR(Y.DT_ULTIMA_AGENDA, 5,2) || '/' || SUBSTR(Y.DT_ULTIMA_AGENDA, 1,4) FROM ( " + 
							" SELECT (MAX(SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,7,4) || " +
							" 								 SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,4,2) || " +
							" 								 SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,1,2) || "  +
							" 								 SUBSTR(AGENDA_DE_VISITA.DATA_HORA_VISITA,12,8)) ) AS DT_ULTIMA_AGENDA " +
							" 								  FROM AGENDA_DE_VISITA WHERE AGENDA_DE_VISITA.CADCFTVID = X.CADCFTVID) Y) " +
							" AS DT_ULTIMO_AGENDAMENTO FROM ( "
				+		" SELECT "	
				+	" 	CADCFTVID, " 
				+	" 	NOME_CADCFTV, " 
				+	" 	UF_CADCFTV "
				+	" FROM CADCFTV_CLIENTE "
				+	" 	WHERE "
				+	" 	NOME_CADCFTV " + "		LIKE '%" + filtro + "%' OR "
				+	" 	CADCFTVID " + "			LIKE '%" + filtro + "%' OR  "
				+	" 	APELIDO_CADCFTV " + " 	LIKE '%" + filtro + "%' OR  "
				+	" 	CNPJCPF_CADCFTV " + " 	LIKE '%" + filtro + "%' ORDER BY NOME_CADCFTV ) X " ;
		
		// The scheduling filter is applied to the outer query, because DT_ULTIMO_AGENDAMENTO
		// exists only there.
		if(filtroAgendamento.equals("COM AGENDAMENTO")){
			sql += " WHERE DT_ULTIMO_AGENDAMENTO IS NOT NULL";
		}else if(filtroAgendamento.equals("SEM AGENDAMENTO")){
			sql += " WHERE DT_ULTIMO_AGENDAMENTO IS NULL";
		}
		
		try {
			cursor = DBHelper.getInstacia(this).getWritableDatabase()
					.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				cadCftvCliente = new CadCftvCliente();
				cadCftvCliente.setCadCftvId(cursor.getInt(cursor
						.getColumnIndex("CADCFTVID")));
				cadCftvCliente.setNomeCadCftv(cursor.getString(cursor
						.getColumnIndex("NOME_CADCFTV")));
				cadCftvCliente.setUfCadCftv(cursor.getString(cursor
						.getColumnIndex("UF_CADCFTV")));
				// For clients without visits the column is null, and that value is passed to
				// DataHora.formataDataToDate as it is.
				cadCftvCliente.setDataUltimoAgendamento(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DT_ULTIMO_AGENDAMENTO"))));
				
				lista.add(cadCftvCliente);
				cadCftvCliente = null;
			}
			PesquisaClienteAgendaDeVisitaAdapter adapter = new PesquisaClienteAgendaDeVisitaAdapter(this,lista);
			setListAdapter(adapter);
			// The adapter is brand new, so this call follows setListAdapter and only asks the list
			// to redraw.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			Log.e("Erro", "Erro ao listar clientes");
		} finally {
			cursor.close();

		}

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(0);
		finish();
	}
	
	/**
	 * The filter is decided from the three buttons' checked state, not from checkedId. If none is
	 * checked, the previous value is kept and the search still re-runs.
	 */
	OnCheckedChangeListener onCheckedChangeListenerRdgFiltroAgendamento = new OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			if(rdComAgendamento.isChecked()){
				filtroAgendamento = "COM AGENDAMENTO";
				
			}else if(rdSemAgendamento.isChecked()){
				filtroAgendamento = "SEM AGENDAMENTO";
				
			}else if(rdTodosAgendamento.isChecked()){
				filtroAgendamento = "TODOS";
			}
			
			pesquisar();
		}
	};
	
}
