/*
 * Shows the price-table products for the table in ConsultaProdutosActivity.tabelaPreco, either for
 * one subgroup or for a name search with extra SQL. The "from" extra picks the branch. The static
 * list and static list view let the static pesquisa refill the screen from other code without an
 * instance. onDestroy clears the view reference only when it still belongs to the instance being
 * destroyed.
 */
package br.com.norbedor.android.consultaprodutos;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import br.com.norbedor.android.R;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import controladores.ControladorTabelaPrecoProduto;

import entidades.CadCftvCliente;
import entidades.SubGrupoProduto;
import entidades.TabelaPrecoProduto;

import java.util.ArrayList;
import java.util.List;

public class ConsultaProdutosItensActivity extends CustomTitleBar {

	/**
	 * Static so that the static pesquisa can update the list. Both fields point at the most
	 * recently created instance; the view is cleared when that instance is destroyed.
	 */
	private static List<TabelaPrecoProduto> lista = new ArrayList<TabelaPrecoProduto>();
	
	/**
	 * Values of the "from" extra; ConsultaProdutosActivity sends 0 for a subgroup tap.
	 */
	public static final int FROM_CONSULTA_PRODUTOS_ADAPTER = 0;
	public static final int FROM_CONSULTA_PRODUTOS = 1;
	
	private static ListView lvProdutos;
	
	private CadCftvCliente cliente;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consulta_produtos_itens);

		lvProdutos = (ListView) findViewById(R.id.lvItensConsultaProdutosItens);

		Bundle bundle = this.getIntent().getExtras();
		// getInt yields 0 when the extra is missing, which selects the subgroup branch.
		int from = bundle.getInt("from");
		
		CadCftvCliente cliente = (CadCftvCliente) bundle.getSerializable("cliente");
		// In a new instance the field is still null, so it takes the client from the Bundle, which
		// may also be null.
		this.cliente = cliente==null?this.cliente:cliente;
		
		//SE OBTEVE A REQUISIÇÃO DE CONSULTA PRODUTOS
		if(from==FROM_CONSULTA_PRODUTOS){
			String 	nomeProduto		= bundle.getString("nomeProduto");
			String sqlExtra = bundle.getString("sqlExtra");
			// Runs the same name search that the static overloads offer to other callers.
			pesquisa(this, nomeProduto, sqlExtra, cliente);
		}
		//SE OBTEVE A REQUISIÇÃO DE CONSULTA PRODUTOS ADAPTER
		else{
			SubGrupoProduto subGrupoProduto = (SubGrupoProduto) bundle.getSerializable("ConsultaProdutos");
			lista = ControladorTabelaPrecoProduto.getTabelaPrecoProdutoPorSubGrupo(this, ConsultaProdutosActivity.tabelaPreco.getTabelaPrecoId(), subGrupoProduto.getSubGrupoProdutoId(), this.cliente);
			lvProdutos.setAdapter(new ConsultaProdutosItensAdapter(this, (ArrayList<TabelaPrecoProduto>) lista, cliente));
		}
		
		PesquisaConsultaProdutosTop pesquisaTop = (PesquisaConsultaProdutosTop) findViewById(R.id.layoutPesquisa);
		pesquisaTop.cria(this.cliente);
	}

	@Override
	protected void onDestroy() {
		// Compared by identity: if a newer instance has already replaced the static view, it must
		// keep its reference.
		if (lvProdutos == findViewById(R.id.lvItensConsultaProdutosItens)) {
			lvProdutos = null;
		}
		super.onDestroy();
	}

	public static void pesquisa(Context context, String nomeProduto, String sqlExtra) {
		// Searches without a client.
		pesquisa(context, nomeProduto, sqlExtra, null);
	}

	public static void pesquisa(Context context, String nomeProduto, String sqlExtra, CadCftvCliente cliente) {
		try{
			// Any exception here, such as no price table chosen or no live list view, is caught
			// and ends in the toast.
			lista = ControladorTabelaPrecoProduto.getTabelaPrecoProdutoPorNomeProduto(context, ConsultaProdutosActivity.tabelaPreco.getTabelaPrecoId(), nomeProduto, sqlExtra, cliente);
			lvProdutos.setAdapter(new ConsultaProdutosItensAdapter(context, (ArrayList<TabelaPrecoProduto>) lista, cliente));
		}catch(Exception e){
			Toast.makeText(context, "N\u00e3o foi poss\u00edvel localizar a tabela de pre\u00e7o!", Toast.LENGTH_LONG).show();
		}
	}

}
