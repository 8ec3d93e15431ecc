/*
 * Lists the sales history of each product for the customer of the current order, read straight
 * from the local SQLite database. onCreate sets a custom title bar, binds an adapter to a list,
 * and fills that list for the order's customer. It then listens to a radio group whose button text
 * sets how many months the adapter shows. The same list object is kept across reloads and month
 * changes; only the adapter is replaced.
 */
package br.com.norbedor.android.listas;

import android.app.ListActivity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.ProdutoMaisVendidoAdapter;

import controladores.ControladorUltimaAtualizacao;

import dataBaseUtil.DBHelper;

import entidades.DadoHistorico;

import java.util.ArrayList;

import util.DataHora;

public class ListaProdutoMaisVendidoActivity extends ListActivity{
	private ListView lv;
	private ArrayList<DadoHistorico> lista;
	private ArrayAdapter<DadoHistorico> adapter;
	private DadoHistorico dadoHistorico;
	private RadioButton radios;
	private RadioGroup rdGroupMeses;
	/**
	 * Month count used until a radio button is picked; it is passed to each new adapter.
	 */
	private int numeroMeses = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The custom title feature has to be requested before setContentView, and its layout can
		// only be set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lista_produtos_mais_vendidos);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 
				R.layout.custom_title_bar);
		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), 
				TabCliente.selecionouCliente);
		
		lv =  (ListView) findViewById(android.R.id.list);
		rdGroupMeses = (RadioGroup) findViewById(R.id.rdGroupMeses);
		
		lista = new ArrayList<DadoHistorico>();
		// The adapter starts over the empty list; listaTodos then fills that same list object and
		// notifies the adapter.
		adapter = new ProdutoMaisVendidoAdapter(this, lista, numeroMeses);
		
		lv.setAdapter(adapter);
		
		// The customer id is read from the static order in PedidoActivity, so that order and its
		// customer must be set before this activity starts.
		listaTodos(PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId());
		
		rdGroupMeses.setOnCheckedChangeListener(onCheckedChangeRdGroupMeses);
	}
	
	/**
	 * Reloads lista with one row per product in the history table for the given customer, sorted
	 * by product name. Each row carries the last-sale data, the purchase multiple, and a quantity
	 * and highest value for each of months 1 to 6.
	 */
	public void listaTodos(int cadCftvId) {

		String sql = "SELECT PRODUTO.PRODUTOID, PRODUTO.REFERENCIA_PRODUTO, PRODUTO.NOME_PRODUTO, CADCFTV_CLIENTE.CADCFTVID, " + 
				"DADO_HISTORICO.QTDE_ATUAL_EM_PEDIDOS, DADO_HISTORICO.DATA_ULTIMA_VENDA, DADO_HISTORICO.VALOR_ULTIMA_VENDA, " +
				"DADO_HISTORICO.QT_MULTIPLO_PRODUTO_QTDCOMPRA, DADO_HISTORICO.MES1_MAIOR_VALOR, " +
				"DADO_HISTORICO.MES1_QUANTIDADE, DADO_HISTORICO.MES2_MAIOR_VALOR, DADO_HISTORICO.MES2_QUANTIDADE, " +
				"DADO_HISTORICO.MES3_MAIOR_VALOR, DADO_HISTORICO.MES3_QUANTIDADE, DADO_HISTORICO.MES4_MAIOR_VALOR, " +
				"DADO_HISTORICO.MES4_QUANTIDADE, DADO_HISTORICO.MES5_MAIOR_VALOR, DADO_HISTORICO.MES5_QUANTIDADE, " +
				"DADO_HISTORICO.MES6_MAIOR_VALOR, DADO_HISTORICO.MES6_QUANTIDADE " +
				"FROM DADO_HISTORICO JOIN PRODUTO ON PRODUTO.PRODUTOID = DADO_HISTORICO.PRODUTOID " +
				"JOIN CADCFTV_CLIENTE ON CADCFTV_CLIENTE.CADCFTVID = DADO_HISTORICO.CADCFTVID " +
				"WHERE CADCFTV_CLIENTE.CADCFTVID = "+cadCftvId+" " +
				"ORDER BY PRODUTO.NOME_PRODUTO ";

		// Cleared first so that a repeat call replaces the rows instead of appending to them.
		lista.clear();
		Cursor cursor = null;
		try {
			SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();

			cursor = db.rawQuery(sql, null);
			
			// Columns are looked up by name, so the SELECT must keep these exact column names.
			// PRODUTOID and CADCFTVID are each selected only once, which keeps getColumnIndex
			// unambiguous.
			while (cursor.moveToNext()) {
				// A new object for every row is needed because the list stores references; reusing
				// one object would make every entry show the last row.
				dadoHistorico = new DadoHistorico();
				dadoHistorico.getProduto().setProdutoId(cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
					dadoHistorico.getProduto().setReferenciaProduto(cursor.getString(cursor.getColumnIndex("REFERENCIA_PRODUTO")));
					dadoHistorico.getProduto().setNomeProduto(cursor.getString(cursor.getColumnIndex("NOME_PRODUTO")));
				dadoHistorico.getCliente().setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				dadoHistorico.setQtdeAtualEmPedidos(cursor.getDouble(cursor.getColumnIndex("QTDE_ATUAL_EM_PEDIDOS")));
				// The stored date text is turned into a Date by DataHora.formataDataToDate.
				dadoHistorico.setDataUltimaVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA"))));
				dadoHistorico.setValorUltimaVenda(cursor.getDouble(cursor.getColumnIndex("VALOR_ULTIMA_VENDA")));
				dadoHistorico.setQtMultiploProdutoQtdCompra(cursor.getDouble(cursor.getColumnIndex("QT_MULTIPLO_PRODUTO_QTDCOMPRA")));
				dadoHistorico.setMes1MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES1_MAIOR_VALOR")));
				dadoHistorico.setMes1Quantidade(cursor.getDouble(cursor.getColumnIndex("MES1_QUANTIDADE")));
				dadoHistorico.setMes2MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES2_MAIOR_VALOR")));
				dadoHistorico.setMes2Quantidade(cursor.getDouble(cursor.getColumnIndex("MES2_QUANTIDADE")));
				dadoHistorico.setMes3MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES3_MAIOR_VALOR")));
				dadoHistorico.setMes3Quantidade(cursor.getDouble(cursor.getColumnIndex("MES3_QUANTIDADE")));
				dadoHistorico.setMes4MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES4_MAIOR_VALOR")));
				dadoHistorico.setMes4Quantidade(cursor.getDouble(cursor.getColumnIndex("MES4_QUANTIDADE")));
				dadoHistorico.setMes5MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES5_MAIOR_VALOR")));
				dadoHistorico.setMes5Quantidade(cursor.getDouble(cursor.getColumnIndex("MES5_QUANTIDADE")));
				dadoHistorico.setMes6MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES6_MAIOR_VALOR")));
				dadoHistorico.setMes6Quantidade(cursor.getDouble(cursor.getColumnIndex("MES6_QUANTIDADE")));
				
				lista.add(dadoHistorico);
			}
			// Notified once, after the loop, so the view redraws with the full set of rows.
			adapter.notifyDataSetChanged();;
		} catch (Exception e) {
			// A failure while reading only prints the stack trace. Rows added before it stay in
			// the list, and the adapter is not notified.
			e.printStackTrace();
		} finally {
			cursor.close();
		}
	}
	
	/**
	 * When another month count is picked, a new adapter is built over the same list and the query
	 * is not run again. The button label must be a plain integer such as 3 or 6, because
	 * Integer.parseInt throws on any other text.
	 */
	RadioGroup.OnCheckedChangeListener onCheckedChangeRdGroupMeses = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			radios = (RadioButton) rdGroupMeses.findViewById(checkedId);
			numeroMeses = Integer.parseInt(radios.getText().toString());
			adapter = new ProdutoMaisVendidoAdapter(ListaProdutoMaisVendidoActivity.this, lista, numeroMeses);
			lv.setAdapter(adapter);
		}
	};
}
