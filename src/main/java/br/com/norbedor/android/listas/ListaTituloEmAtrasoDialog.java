/*
 * Shows, in a dialog without a title, the overdue titles of one cadCftvId, loaded through
 * ControladorTituloEmAtraso when the dialog is created and displayed with
 * ListaTituloEmAtrasoAdapter.
 */
package br.com.norbedor.android.listas;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import br.com.norbedor.android.R;
import br.com.norbedor.android.adapters.ListaTituloEmAtrasoAdapter;

import controladores.ControladorTituloEmAtraso;

import entidades.TituloEmAtraso;

import java.util.ArrayList;

public class ListaTituloEmAtrasoDialog extends Dialog {

	private Context context;
	private ArrayList<TituloEmAtraso> lista;
	private ListView lv;
	private int cadCftvId;

	public ListaTituloEmAtrasoDialog(Context context, int cadCftvId) {
		super(context);
		this.context = context;
		this.cadCftvId = cadCftvId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lista_titulo_em_atraso);
		// The ListView can only be found after setContentView, and it must be found before the
		// adapter is set, otherwise lv is still null.
		instanciaCampos();
		buscaTituloEmAtraso();
		lv.setAdapter(new ListaTituloEmAtrasoAdapter(context, lista));
	}

	private void buscaTituloEmAtraso() {
		// Runs once per onCreate, so the list is not refreshed while the dialog stays open.
		lista = new ControladorTituloEmAtraso().getTitulosEmAtraso(context, cadCftvId);
	}

	private void instanciaCampos() {
		lv = (ListView) findViewById(android.R.id.list);
	}

}
