/*
 * Shows the order types returned by ControladorTipoPedido as a searchable list and hands the
 * chosen one back to PedidoActivity. onCreate sets the custom title bar and fills the list once
 * with the starting filter. It then attaches a watcher, so every edit of the filter box rebuilds
 * the list through pesquisar. A tap copies the chosen row's fields into PedidoActivity.pedidoVenda
 * and closes with result 14, while Back closes with result 0.
 */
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

import controladores.ControladorTipoPedido;
import controladores.ControladorUltimaAtualizacao;

import entidades.TipoPedido;

import java.util.ArrayList;

import util.StringUtil;

public class ListaTipoPedidoActivity extends ListActivity {

	/**
	 * Filter handed to the controller; "%" is both the starting value and the value restored
	 * whenever the filter box is emptied.
	 */
	private String filtro = "%";
	private EditText edtFiltra;
	/**
	 * Rows as last loaded; adapter positions map one-to-one onto this list because the labels are
	 * built in the same order, so onListItemClick can index it directly.
	 */
	private ArrayList<TipoPedido> lista;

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
				// Non-empty text goes through StringUtil.escapeFilter before the query runs;
				// clearing the box resets the filter to "%" and queries again.
				if (!edtFiltra.getText().toString().equals("")) {
					filtro = StringUtil.escapeFilter(edtFiltra.getText().toString());
					pesquisar();
				} else {
					filtro = "%";
					pesquisar();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void pesquisar() {
		// Reloads from the controller on every call and replaces the whole adapter, so the list
		// always reflects the current filter.
		lista = new ControladorTipoPedido().getListaTipoPedido(this, filtro);
		// Cria a lista de nomes
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < lista.size(); i++) {
			// Each label is the id, a pipe, then the description; id 3 with description X shows as
			// 3|X.
			result.add(lista.get(i).getTipoPedidoId() + "|" + lista.get(i).getDescTipoPedido());
		}
		// Cria um adaptador para a lista
		ArrayAdapter<String> fileList = new ArrayAdapter<String>(this, R.layout.simple_list_item_1, result);
		setListAdapter(fileList);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Builds a fresh TipoPedido from the loaded row field by field instead of handing over the
		// list element itself.
		TipoPedido tipoPedido = new TipoPedido();
		tipoPedido.setTipoPedidoId(lista.get(position).getTipoPedidoId());
		tipoPedido.setDescTipoPedido(lista.get(position).getDescTipoPedido());
		tipoPedido.setAbreviaturaTipoPedido(lista.get(position).getAbreviaturaTipoPedido());
		tipoPedido.setBoDisponibilizarWeb(lista.get(position).getBoDisponibilizarWeb());
		tipoPedido.setEmpresaId(lista.get(position).getEmpresaId());
		tipoPedido.setFilialId(lista.get(position).getFilialId());
		tipoPedido.setStatusTipoPedido(lista.get(position).getStatusTipoPedido());
		tipoPedido.setAlmoxarifadoMobile(lista.get(position).getAlmoxarifadoMobile());
		tipoPedido.setBoDescPercIcm(lista.get(position).getBoDescPercIcm());
		PedidoActivity.pedidoVenda.setTipoPedido(tipoPedido);
		// Result 14 tells the caller that a type was set on the order; onBackPressed reports 0
		// instead.
		setResult(14);
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(0);
		finish();
	}

}
