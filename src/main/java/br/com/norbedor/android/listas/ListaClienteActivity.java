/*
 * Lists client records from the local CADCFTV_CLIENTE table and lets the user pick one. The list
 * can be narrowed by typed text and by a city spinner. The text watcher and the spinner listener
 * write the filtro and filtroCidade fields and then call pesquisar. pesquisar builds one SQL query
 * from both fields, rebuilds lista and replaces the list adapter. onCreate never calls pesquisar
 * itself, so the list is filled only through those two listeners. A tap copies part of the chosen
 * row into the static cadCftvCliente and closes with result 1; back closes with result 0.
 */
package br.com.norbedor.android.listas;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.PesquisaClienteAdapter;

import controladores.ControladorCadCftvCliente;
import controladores.ControladorUltimaAtualizacao;

import dataBaseUtil.DBHelper;

import entidades.CadCftvCliente;

import java.util.ArrayList;
import java.util.List;

import util.DataHora;
import util.StringUtil;

public class ListaClienteActivity extends ListActivity {

	/**
	 * Rebuilt on every search; rows in the adapter keep the same order, so a clicked position
	 * indexes straight into it.
	 */
	private ArrayList<CadCftvCliente> lista;
	private Cursor cursor;
	/**
	 * Read by the caller after result 1; pesquisar also uses it as a scratch variable and leaves
	 * it null after each search.
	 */
	public static CadCftvCliente cadCftvCliente;
	private EditText edtFiltra;
	/**
	 * "%" is the "no text" value: the pattern becomes '%%%', which matches every non-null column
	 * value.
	 */
	private String filtro = "%";
	/**
	 * The spinner listener stores the chosen city here; the value "Todas" makes pesquisar skip the
	 * city condition.
	 */
	private String filtroCidade = "Todas";
	/**
	 * Computed once, when the activity object is created, from App.cidadeAtual with accents
	 * stripped and in upper case, so it can match the city names shown in the spinner.
	 */
	private String cidadeAtual = StringUtil.semAcento(App.cidadeAtual).toUpperCase();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lista_pesquisa_cliente);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_bar);

		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);
				
		
		edtFiltra = (EditText) findViewById(R.id.edtFiltro);

		edtFiltra.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Clearing the box restores "%" so every client comes back. Typed text is used as
				// is, so a % or _ in it also acts as a LIKE wildcard.
				if (!(edtFiltra.getText().toString().equals(""))) {
					filtro = edtFiltra.getText().toString();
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
	

	final List<String> cidades = ControladorCadCftvCliente.getCidades(this);

	// garante que a cidade atual apareça entre as opções do filtro
	if(!cidadeAtual.equals(""))
	{
		boolean achouCidade = false;
		for (int i = 0; i < cidades.size(); i++) {
			if(cidades.get(i).equals(cidadeAtual)){
				achouCidade = true;
				break;
			}
		}
		if (!achouCidade) {
			// Appended at the end, so a city with no listed clients still shows up as the last
			// spinner entry.
			cidades.add(cidadeAtual);
		}
	}
	
	Spinner spnCidade = (Spinner) findViewById(R.id.spnCidadeClientePedido);
	
	final ArrayAdapter<String> cidadeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,cidades);
	cidadeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
	spnCidade.setAdapter(cidadeAdapter);
	
	if(!cidadeAtual.equals("")){
		// getIndex compares ignoring case and falls back to 0. Because of the block above the
		// current city is always in the list, so its real position is found.
		spnCidade.setSelection(getIndex(spnCidade,cidadeAtual));
	}
	spnCidade.setOnItemSelectedListener(new OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int position, long id) {

			// The position indexes the same list the adapter was built from, so it maps directly
			// to the city text.
			filtroCidade = cidades.get(position);
			pesquisar();
			
		}

		public void onNothingSelected(AdapterView<?> arg0) {

			filtroCidade = "Todas";
			pesquisar();
		}

		
	});
	}


	/**
	 * Builds a new object holding only the name, id and oldest pending date, not the list element
	 * itself. Other fields such as UF or overdue value are not passed on to the caller.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		cadCftvCliente = new CadCftvCliente();
		cadCftvCliente.setNomeCadCftv(lista.get(position).getNomeCadCftv());
		cadCftvCliente.setCadCftvId(lista.get(position).getCadCftvId());
		cadCftvCliente.setPendenciaMaisAntiga(lista.get(position).getPendenciaMaisAntiga());
		
		
		setResult(1);
		finish();
	}
	
	public void pesquisar() {
		lista = new ArrayList<CadCftvCliente>();
		lista.clear();

		// Single quotes are doubled before each value is put into the SQL text. For example,
		// D'Ávila becomes D''Ávila, so the string literal stays closed. The same text is matched
		// against name, id, nickname and CNPJ/CPF.
		String sql = "SELECT "
				+ " 	CADCFTVID, "
				+ " 	NOME_CADCFTV, "
				+ " 	UF_CADCFTV, "
				+ " 	CNPJCPF_CADCFTV, "
				+ " 	APELIDO_CADCFTV, "
				+ "   VALOR_EM_ATRASO_CTAS, "
				+ " 	DT_ULT_ATUALIZ_DADO_HIST, "
				+ " 	PENDENCIA_MAIS_ANTIGA "
				+ " FROM CADCFTV_CLIENTE "
				+ " 	WHERE ( "
				+ " 	NOME_CADCFTV " + "		LIKE '%"
				+ filtro.replaceAll("'", "''") + "%' OR " + " 	CADCFTVID "
				+ "			LIKE '%" + filtro.replaceAll("'", "''") + "%' OR "
				+ " 	APELIDO_CADCFTV " + " 	LIKE '%"
				+ filtro.replaceAll("'", "''") + "%' OR " + " 	CNPJCPF_CADCFTV "
				+ " 	LIKE '%" + filtro.replaceAll("'", "''") + "%') ";

		// Only added for a real city name, so "Todas" returns clients from every city.
		if(!filtroCidade.equals("Todas")){
			sql +=	" AND CIDADE_CADCFTV = '" + filtroCidade.replaceAll("'", "''")  + "'";
		}
			
		sql +=	" ORDER BY NOME_CADCFTV ";

		try {
			cursor = DBHelper.getInstacia(this).getWritableDatabase()
					.rawQuery(sql, null);
			while (cursor.moveToNext()) {
				cadCftvCliente = new CadCftvCliente();
				cadCftvCliente.setCadCftvId(cursor.getInt(cursor
						.getColumnIndex("CADCFTVID")));
				cadCftvCliente.setNomeCadCftv(cursor.getString(cursor
						.getColumnIndex("NOME_CADCFTV")));
				cadCftvCliente.setApelidoCadcftv(cursor.getString(cursor
						.getColumnIndex("APELIDO_CADCFTV")));
				cadCftvCliente.setUfCadCftv(cursor.getString(cursor
						.getColumnIndex("UF_CADCFTV")));
				cadCftvCliente.setDtUltAtualizDadoHist(DataHora.formataDataToDate(cursor
						.getString(cursor
								.getColumnIndex("DT_ULT_ATUALIZ_DADO_HIST"))));
				cadCftvCliente.setCnpjCpfCadCftv(cursor.getString(cursor
						.getColumnIndex("CNPJCPF_CADCFTV")));
				cadCftvCliente.setValorEmAtrasoCtas(cursor.getDouble(cursor
						.getColumnIndex("VALOR_EM_ATRASO_CTAS")));
				
				
				String pendenciaMaisAntiga = cursor.getString(cursor.getColumnIndex("PENDENCIA_MAIS_ANTIGA"));
				
				// An empty or null value leaves the oldest pending date unset instead of passing
				// an empty string to the date parser.
				if (!TextUtils.isEmpty(pendenciaMaisAntiga)) {
					cadCftvCliente.setPendenciaMaisAntiga(DataHora.formataDataToDate(pendenciaMaisAntiga));
				}

				lista.add(cadCftvCliente);
				cadCftvCliente = null;
			}

			// A new adapter is set on every search, so the screen always shows the latest lista.
			PesquisaClienteAdapter adapter = new PesquisaClienteAdapter(this,
					lista);
			setListAdapter(adapter);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Erro", "Erro ao listar clientes");
		} finally {
			// Closed in finally so a failed loop does not leave the cursor open.
			cursor.close();

		}

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Result 0 tells the caller that no client was chosen, as opposed to result 1 from a list
		// tap.
		setResult(0);
		finish();
	}
	/**
	 * Returns the first spinner position whose text equals myString ignoring case, or 0 when none
	 * matches.
	 */
	private int getIndex(Spinner spinner, String myString) {
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString()
					.equalsIgnoreCase(myString)) {
				index = i;
				break;
			}
		}
		return index;
	}
}
