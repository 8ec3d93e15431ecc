/*
 * Lists collaborators from the local COLABORADOR table and lets the user pick one. The list is
 * filtered by typed text matched against id, name and nickname. onCreate runs one unfiltered
 * search at once. After that, each change in the text box updates filtro and calls pesquisar,
 * which rebuilds lista and the adapter. A tap stores the chosen row in the static colaborador and
 * closes the screen; back closes with result 0.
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
import android.widget.Spinner;

import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.PesquisaColaboradorAdapter;

import controladores.ControladorUltimaAtualizacao;

import dataBaseUtil.DBHelper;

import entidades.Colaborador;

import java.util.ArrayList;

public class ListaColaboradorActivity extends ListActivity {
	private ArrayList<Colaborador> lista;
	private Cursor cursor;
	/**
	 * Read by the caller after the screen closes. pesquisar also uses it as a scratch variable and
	 * leaves it null, so it holds a value only after a tap.
	 */
	public static Colaborador colaborador;
	private EditText edtFiltra;
	private String filtro = "%";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lista_pesquisa_colaborador);
		
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_bar);

		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);

		pesquisar();
				
		
		edtFiltra = (EditText) findViewById(R.id.edtFiltro);

		edtFiltra.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// An empty box resets filtro to "%", which makes the LIKE pattern '%%%' and lists
				// every collaborator with a non-null value.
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

	}


	/**
	 * Unlike the client lists, this passes the list element itself and sets no result code before
	 * closing.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		colaborador =   lista.get(position);
		
		finish();
	}

	public void pesquisar() {

		lista = new ArrayList<Colaborador>();
		lista.clear();

		// Quotes are doubled so a name such as D'Ávila stays inside its string literal. The three
		// LIKE tests are wrapped in parentheses before ORDER BY is appended.
		String sql = "SELECT "
				+ " 	COLABORADOR.CADCFTVID, "
				+ " 	COLABORADOR.NOME_CADCFTV, "
				+ " 	COLABORADOR.APELIDO_CADCFTV "
				+ " FROM COLABORADOR "
				+ " 	WHERE ( "
				+ " 	CADCFTVID " + "			LIKE '%"
				+ filtro.replaceAll("'", "''") + "%' OR " + " 	NOME_CADCFTV "
				+ " 	LIKE '%" + filtro.replaceAll("'", "''") + "%' OR "
				+ " 	APELIDO_CADCFTV " + " 	LIKE '%"
				+ filtro.replaceAll("'", "''") + "%' ) ";

	
		sql +=	" ORDER BY NOME_CADCFTV ";

		try {
			cursor = DBHelper.getInstacia(this).getWritableDatabase()
					.rawQuery(sql, null);
			// One new Colaborador per row, added to lista in query order, which keeps list
			// positions aligned with the adapter.
			while (cursor.moveToNext()) {
				colaborador = new Colaborador();
				colaborador.setCadCftvId(cursor.getInt(cursor
						.getColumnIndex("CADCFTVID")));
				colaborador.setNomeCadCftv(cursor.getString(cursor
						.getColumnIndex("NOME_CADCFTV")));
				colaborador.setApelidoCadCftv(cursor.getString(cursor
						.getColumnIndex("APELIDO_CADCFTV")));
				
				lista.add(colaborador);
				colaborador = null;
			}

			PesquisaColaboradorAdapter adapter = new PesquisaColaboradorAdapter(this,
					lista);
			setListAdapter(adapter);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Erro", "Erro ao listar colaboradores");
		} finally {
			// Runs after a successful read or a failed one, so the cursor is released either way.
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
	 * Scans the spinner's items and returns the first position whose text equals myString ignoring
	 * case, or 0 when none matches.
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
