/*
 * Lists clients from the local SQLite table CADCFTV_CLIENTE, narrowed by a free-text term and a
 * city. The city spinner and the text field each save their value in a field, then call pesquisar
 * with both saved values, so every search uses the latest value of each filter. Each search builds
 * new SQL, fills a new `lista` and installs a new adapter on the list view. Tapping a row takes
 * the id from the same `lista` position, reloads the full client into static cadCftvCliente and
 * opens TabClienteInformacoesClienteActivity.
 */
package br.com.norbedor.android.consultaclientes;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import br.com.norbedor.android.R;
import br.com.norbedor.android.TabClienteInformacoesClienteActivity;
import br.com.norbedor.android.adapters.PesquisaClienteAdapter;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import controladores.ControladorCadCftvCliente;

import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;

import java.util.ArrayList;
import java.util.List;

import util.DataHora;

public class ConsultaClientesActivity extends CustomTitleBar {

	private ListView lvClientes;
	/**
	 * Client loaded on the last row tap; public static, so it can be read without a reference to
	 * this activity.
	 */
	public static CadCftvCliente cadCftvCliente;
	/**
	 * Rows of the current search in display order; list positions index straight into it, so it
	 * must match the adapter in use.
	 */
	private ArrayList<CadCftvCliente> lista;
	/**
	 * "Todas" means no city restriction: pesquisar adds the city clause only when the value
	 * differs from it.
	 */
	private String filtroCidade = "Todas";
	private String filtroCliente = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consulta_clientes);
		criaComponentes();
	}

	private void criaComponentes() {
		final Spinner spnCidade 		= (Spinner) findViewById(R.id.spnCidadeConsultaCLientes);
						lvClientes 		= (ListView) findViewById(R.id.lvClientesConsultaClientes);
		final EditText 	edtCliente 		= (EditText) findViewById(R.id.edtClienteConsultaClientes);

		// The listener reads the city by position from this same list, so the adapter must be
		// built from it in the same order.
		final List<String> cidades = ControladorCadCftvCliente.getCidades(this);
		ArrayAdapter<String> cidadeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cidades);
		cidadeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnCidade.setAdapter(cidadeAdapter);
		spnCidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				filtroCidade = cidades.get(position);
				pesquisar(filtroCliente, filtroCidade);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});
		
		edtCliente.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Takes the whole field text on every change, so each keystroke runs a new query.
				filtroCliente = edtCliente.getText().toString();
				pesquisar(filtroCliente, filtroCidade);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});

		lvClientes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				// Only CADCFTVID is used from the list row; the full record is fetched again by
				// that id.
				cadCftvCliente = new ControladorCadCftvCliente().getCadCftvClienteSelecionado(ConsultaClientesActivity.this, lista.get(position).getCadCftvId());
				Intent intent = new Intent(ConsultaClientesActivity.this, TabClienteInformacoesClienteActivity.class);
				intent.putExtra("from", "consultaCLientes");
				startActivity(intent);
			}
		});
		
	}
	
	public void pesquisar(String filtroCliente, String filtroCidade) {
		Cursor cursor = null;
		lista = new ArrayList<CadCftvCliente>();
		lista.clear();

		StringBuilder sql = new StringBuilder(
				"SELECT  " +
				"	CADCFTVID,  " +
				"	NOME_CADCFTV,  " +
				"	UF_CADCFTV,  " +
				"	CNPJCPF_CADCFTV,  " +
				"	DT_ULT_ATUALIZ_DADO_HIST,  " +
				"	APELIDO_CADCFTV,  " +
				"   VALOR_EM_ATRASO_CTAS, " +
				"	CIDADE_CADCFTV " +
				" FROM CADCFTV_CLIENTE"
				);

		// Each single quote in the term is doubled, as SQL literals require: "D'Avila" becomes
		// '%D''Avila%'. The same term is matched against name, id, nickname and CNPJ/CPF. An empty
		// term gives '%%', which matches every non-null value.
		sql.append(
				" 	WHERE " +
				" 	( " +
		        " 		NOME_CADCFTV 		LIKE '%"+filtroCliente.replaceAll("'","''")+"%' OR " +
				" 		CADCFTVID 			LIKE '%"+filtroCliente.replaceAll("'","''")+"%' OR" +
				" 		APELIDO_CADCFTV 	LIKE '%"+filtroCliente.replaceAll("'","''")+"%' OR " +
				" 		CNPJCPF_CADCFTV 	LIKE '%"+filtroCliente.replaceAll("'","''")+"%' " +
				" 	) " );

		// filtroCidade must be non-null here, or equals throws before the query runs.
		if(!filtroCidade.equals("Todas")){
			sql.append(" AND CIDADE_CADCFTV = '"+filtroCidade.replaceAll("'","''")+"'");
		}

		sql.append(" ORDER BY NOME_CADCFTV ");

		try{
			SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();
			cursor = db.rawQuery(sql.toString(), null);
			while(cursor.moveToNext()){
				CadCftvCliente cadCftvCliente = new CadCftvCliente();
				cadCftvCliente.setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				cadCftvCliente.setNomeCadCftv(cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
				cadCftvCliente.setApelidoCadcftv(cursor.getString(cursor.getColumnIndex("APELIDO_CADCFTV")));
				cadCftvCliente.setUfCadCftv(cursor.getString(cursor.getColumnIndex("UF_CADCFTV")));
				// The stored date text is turned into a date by DataHora.formataDataToDate.
				cadCftvCliente.setDtUltAtualizDadoHist(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DT_ULT_ATUALIZ_DADO_HIST"))));
				cadCftvCliente.setCnpjCpfCadCftv(cursor.getString(cursor.getColumnIndex("CNPJCPF_CADCFTV")));
				cadCftvCliente.setValorEmAtrasoCtas(cursor.getDouble(cursor.getColumnIndex("VALOR_EM_ATRASO_CTAS")));
				lista.add(cadCftvCliente);
			}

			// The adapter is installed only after all rows are read, so if reading fails the list
			// view keeps the previous result.
			PesquisaClienteAdapter br = new PesquisaClienteAdapter(this,lista);
			lvClientes.setAdapter(br);

		}catch(Exception e){
			// Failures are only logged; the screen shows no message.
			e.printStackTrace();
			Log.e("Erro", "Erro ao listar clientes");
		}finally{
			cursor.close();
		}

	}

}
