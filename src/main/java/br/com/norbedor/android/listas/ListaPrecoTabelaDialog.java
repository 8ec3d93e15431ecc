/*
 * Shows a product's price-table values in a dialog with no title bar. onCreate sets the layout,
 * finds the list view, loads the rows for the product id given to the constructor, and gives them
 * to an adapter.
 */
package br.com.norbedor.android.listas;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import br.com.norbedor.android.R;
import br.com.norbedor.android.adapters.TabelaPrecoProdutosValoresAdapter;

import controladores.ControladorTabelaPrecoProduto;

import entidades.TabelaPrecoProdutoValores;

import java.util.List;

public class ListaPrecoTabelaDialog extends Dialog{
	private Context context;
	private int produtoId;
	private ListView lv;
	private List<TabelaPrecoProdutoValores> lista;
	
	
		
	public ListaPrecoTabelaDialog(Context context, int produtoId) {
		super(context);
		this.context = context;
		this.produtoId = produtoId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lista_tabela_preco);
		
		// The list view and the rows must both exist before the adapter is built on the next line.
		instanciaCampos();
		buscaTabelas();
		lv.setAdapter(new TabelaPrecoProdutosValoresAdapter(context, lista));
	}
	
	private void buscaTabelas(){
		lista = new ControladorTabelaPrecoProduto().getTabelaPrecoProdutosValores(context, produtoId);
	}
	
	private void instanciaCampos(){
		lv = (ListView) findViewById(android.R.id.list);
	}
}
