/*
 * Lists a product's unit values per seller-commission row and returns the tapped value through
 * App.vlUnitarioItemAtual. Callers read -999D as no choice. That value is set when the dialog is
 * created and on Cancel, and only a row tap replaces it, so closing by Back also leaves -999D.
 */
package br.com.norbedor.android.listas;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import br.com.norbedor.android.App;
import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.R;
import br.com.norbedor.android.adapters.TabelaPrecoProdutosValoresComissaoVendedorAdapter;
import br.com.norbedor.android.enums.TipoDescontoComissaoEnum;

import controladores.ControladorTabelaPrecoDescComissao;
import controladores.ControladorTabelaPrecoTpProdDescCom;

import entidades.TabelaPrecoProdutoValoresComissaoVendedor;

import java.util.List;

public class ListaPrecoTabelaDescontoComissaoVendedorDialog extends Dialog {

	private ListView lv;
	private Button btnCancelar;
	private Context context;
	private List<TabelaPrecoProdutoValoresComissaoVendedor> lista;
	/**
	 * Product whose values buscaValores loads; it is fixed at construction.
	 */
	private int produtoId;

	public ListaPrecoTabelaDescontoComissaoVendedorDialog(Context context,
			int produtoId) {
		super(context);
		this.context = context;
		this.produtoId = produtoId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title flag must be requested before setContentView. instanciaCampos needs the layout
		// for findViewById, and buscaValores must fill lista before the adapter is built.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lista_tabela_preco_comissao_vendedor);
		instanciaCampos();
		buscaValores();
		App.vlUnitarioItemAtual = -999D;
		lv.setAdapter(new TabelaPrecoProdutosValoresComissaoVendedorAdapter(
				context, lista));

		AdapterView.OnItemClickListener cliqueLinha = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Takes the value from the adapter row at the tapped position, then closes the
				// dialog.
				App.vlUnitarioItemAtual = ((TabelaPrecoProdutoValoresComissaoVendedor) lv.getAdapter().getItem(position)).getValorUnidade();
				ListaPrecoTabelaDescontoComissaoVendedorDialog.this.dismiss();
			}
		};

		lv.setOnItemClickListener(cliqueLinha);
	}

	/**
	 * Chooses the loader from the discount type of the price table on the static
	 * PedidoActivity.pedidoVenda, which must be set and have a table. TIPO_PRODUTO uses the
	 * per-product-type controller; any other value uses the general one.
	 */
	private void buscaValores() {
		if (PedidoActivity.pedidoVenda.getTabelaPreco()
				.getTpDescComissaoTabelaPreco()
				.equals(TipoDescontoComissaoEnum.TIPO_PRODUTO.toString())) {
			lista = new ControladorTabelaPrecoTpProdDescCom()
					.getTabelaPrecoProdutoValoresComissaoVendedor(context,
							produtoId);
		} else {
			lista = new ControladorTabelaPrecoDescComissao()
					.getTabelaPrecoProdutoValoresComissaoVendedor(context,
							produtoId);
		}
	}

	private void instanciaCampos() {
		lv = (ListView) findViewById(android.R.id.list);

		btnCancelar = (Button) findViewById(R.id.btnCancelar);
		btnCancelar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Cancel restores the no-choice sentinel before closing.
				App.vlUnitarioItemAtual = -999D;
				dismiss();
			}
		});
	}
}
