/*
 * Lets the user pick a city from the local CIDADE table, narrowed by a free-text filter and a UF
 * spinner. Each change to either filter reruns pesquisar, which builds a parameterised query,
 * fills lista and binds a new PesquisaCidadeAdapter. A tap copies the chosen row into the static
 * cidade field and finishes with RESULT_FIRST_USER, so the choice travels in that field and not in
 * an Intent. Back finishes with RESULT_CANCELED.
 */
package br.com.norbedor.android.listas;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import br.com.norbedor.android.R;
import br.com.norbedor.android.adapters.PesquisaCidadeAdapter;

import controladores.ControladorCidade;

import dataBaseUtil.DBHelper;

import entidades.Cidade;

import java.util.ArrayList;
import java.util.List;

public class ListaCidadeActivity extends ListActivity {

	private ArrayList<Cidade> lista;
	/**
	 * Read by callers as the picked city. pesquisar also uses it as a scratch object for each row
	 * and leaves it null, so it holds a selection only after a list tap.
	 */
	public static Cidade cidade;
	/**
	 * "%" matches every city; pesquisar wraps it into the pattern "%%%".
	 */
	private String filtro = "%";
	/**
	 * "Todas" is the sentinel for no UF restriction.
	 */
	private String filtroUF = "Todas";
	private EditText edtFiltra;
	private Cursor cursor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lista_pesquisa_cidade);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		edtFiltra = (EditText) findViewById(R.id.edtFiltro);
		edtFiltra.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the field resets the filter so that every city matches again.
				if (!edtFiltra.getText().toString().equals("")) {
					filtro = edtFiltra.getText().toString();
					pesquisar();
				} else {
					filtro = "%";
					pesquisar();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}

		});
		// onCreate runs no query itself; the list first fills when the spinner reports a selection
		// or the text changes.
		Spinner spnUfCidade = (Spinner) findViewById(R.id.spnUF);
		final List<String> UFs = ControladorCidade.getUFs(this);
		ArrayAdapter<String> ufAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, UFs);
		ufAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spnUfCidade.setAdapter(ufAdapter);
		spnUfCidade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// UFs also backs the spinner adapter, so the position indexes the same list.
				filtroUF = UFs.get(position);
				pesquisar();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				filtroUF = "Todas";
				pesquisar();
			}
		});
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		cidade = new Cidade();
		// The fields are copied into a new object instead of keeping the list element.
		cidade.setCidadeId(lista.get(position).getCidadeId());
		cidade.setNomeCidade(lista.get(position).getNomeCidade());
		cidade.setUfCidade(lista.get(position).getUfCidade());
		cidade.setRegiaoCidade(lista.get(position).getRegiaoCidade());
		cidade.setPaisId(lista.get(position).getPaisId());
		cidade.setLatitude(lista.get(position).getLatitude());
		cidade.setLongitude(lista.get(position).getLongitude());
		setResult(RESULT_FIRST_USER);
		finish();
	}

	public void pesquisar() {

		String sqlCidade = "SELECT "
				+ "    CIDADE.CIDADEID, "
				+ "    CIDADE.NOME_CIDADE, "
				+ "    CIDADE.UF_CIDADE, "
				+ "    CIDADE.REGIAO_CIDADE, "
				+ "    CIDADE.PAISID, "
				+ "    CIDADE.LATITUDE,"
				+ "    CIDADE.LONGITUDE"
				+ " FROM CIDADE"
				+ " WHERE ( NOME_CIDADE LIKE ?"
				+ " OR " + " UF_CIDADE LIKE ?) ";
		// Filter values are bound as query arguments
		ArrayList<String> argumentos = new ArrayList<String>();
		argumentos.add("%" + filtro + "%");
		argumentos.add("%" + filtro + "%");

		// The text matches as a substring of either the name or the UF, and a chosen UF adds an
		// exact match. Example: filtro "sao" with "SP" binds "%sao%", "%sao%" and "SP", and "AND
		// UF_CIDADE = ?" comes before ORDER BY.
		if (!filtroUF.equals("Todas")) {
			sqlCidade = sqlCidade + " AND UF_CIDADE = ?";
			argumentos.add(filtroUF);
		}
		sqlCidade = sqlCidade + " ORDER BY NOME_CIDADE ";

		try {
			lista = new ArrayList<Cidade>();
			lista.clear();
			SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();
			cursor = db.rawQuery(sqlCidade, argumentos.toArray(new String[0]));
			// Columns are looked up by name, so their order in the SELECT does not matter.
			while (cursor.moveToNext()) {

				cidade = new Cidade();
				cidade.setCidadeId(cursor.getInt(cursor.getColumnIndex("CIDADEID")));
				cidade.setNomeCidade(cursor.getString(cursor.getColumnIndex("NOME_CIDADE")));
				cidade.setUfCidade(cursor.getString(cursor.getColumnIndex("UF_CIDADE")));
				cidade.setRegiaoCidade(cursor.getString(cursor.getColumnIndex("REGIAO_CIDADE")));
				cidade.setPaisId(cursor.getInt(cursor.getColumnIndex("PAISID")));
				cidade.setLatitude(cursor.getDouble(cursor.getColumnIndex("LATITUDE")));
				cidade.setLongitude(cursor.getDouble(cursor.getColumnIndex("LONGITUDE")));
				lista.add(cidade);
				cidade = null;
			}
			PesquisaCidadeAdapter adapter = new PesquisaCidadeAdapter(this, lista);
			setListAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Erro", "Erro ao listar cidades");
		} finally {
			// The adapter holds Cidade objects copied out of the cursor, so the cursor can be
			// closed once the list is built.
			cursor.close();
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		// A cancelled result tells the caller that no city was chosen.
		setResult(RESULT_CANCELED);
		finish();
	}
}
