package br.com.norbedor.android.listas;

import android.app.ListActivity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;

import controladores.ControladorTabelaPreco;
import controladores.ControladorUltimaAtualizacao;

import entidades.TabelaPreco;

import java.util.ArrayList;

/**
 * Picker for the order's price table, limited to the tables of Login.filial. The choice is stored
 * on PedidoActivity.pedidoVenda and the activity returns TabCliente.LISTA_TABELAPRECO_ACTIVITY.
 */
public class ListaTabelaPrecoActivity extends ListActivity {

	/**
	 * The controller binds the filter as a parameter between "%" wildcards, so an empty text lists
	 * every table and needs no escaping.
	 */
	private String filtro = "";
	private EditText edtFiltra;
	private ArrayList<TabelaPreco> lista;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lista_pesquisa);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);

		pesquisar();

		edtFiltra = (EditText) findViewById(R.id.edtFiltro);
		edtFiltra.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filtro = edtFiltra.getText().toString();
				pesquisar();
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void pesquisar() {
		// onListItemClick reads lista by position, so lista and the adapter are rebuilt together.
		// The controller returns null on a query error: the list is then shown empty.
		lista = new ControladorTabelaPreco().getListaTabelaPreco(this, filtro);
		if (lista == null) {
			lista = new ArrayList<TabelaPreco>();
		}

		ArrayList<String> result = new ArrayList<String>();
		for (TabelaPreco tabelaPreco : lista) {
			// Each row reads as "id|name", like the other pickers of the order.
			result.add(tabelaPreco.getTabelaPrecoId() + "|" + tabelaPreco.getNomeTabelaPreco());
		}
		setListAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_1, result));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Each search builds new objects, so the chosen table (with its payment and billing forms,
		// which TabCliente reads) can be handed over as it is.
		PedidoActivity.pedidoVenda.setTabelaPreco(lista.get(position));
		setResult(TabCliente.LISTA_TABELAPRECO_ACTIVITY);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(0);
		finish();
	}
}
