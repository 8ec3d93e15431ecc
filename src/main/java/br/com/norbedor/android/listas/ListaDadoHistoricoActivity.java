/*
 * Shows the sales history of the client on the current order, one row per product, and lets the
 * user choose how many months each row displays. onCreate builds the adapter over an empty list.
 * listaTodos then reads the rows for the client id taken from the shared
 * PedidoActivity.pedidoVenda and refills that same list. Changing the month radio button rebuilds
 * the adapter with the new count over the rows already loaded, without querying again.
 * PedidoActivity.pedidoVenda must already hold a client when this screen opens.
 */
package br.com.norbedor.android.listas;

import android.app.ListActivity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.ListaDadoHistoricoAdapter;

import controladores.ControladorUltimaAtualizacao;

import dataBaseUtil.DBHelper;

import entidades.DadoHistorico;

import java.util.ArrayList;

import util.DataHora;

public class ListaDadoHistoricoActivity extends ListActivity {
	private ListView lv;
	private RadioGroup rdGroupMeses;
	private RadioButton radios;
	private ArrayList<DadoHistorico> lista;
	private ArrayAdapter<DadoHistorico> adapter;
	private DadoHistorico dadoHistorico;
	/**
	 * Starts at 3 and is replaced by the number on the checked radio button. It reaches the view
	 * only as an argument to each adapter constructor.
	 */
	private int numeroMeses = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The custom title feature must be requested before setContentView and its layout set
		// after it, because Android rejects feature requests made once content has been added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lista_dado_historico);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);

		lv = (ListView) findViewById(android.R.id.list);
		rdGroupMeses = (RadioGroup) findViewById(R.id.rdGroupMeses);//nm meses

		lista = new ArrayList<DadoHistorico>();
		// The adapter gets the same list object that listaTodos later clears and refills, so rows
		// loaded after this point reach it through notifyDataSetChanged.
		adapter = new ListaDadoHistoricoAdapter(this, lista,numeroMeses);
		lv.setAdapter(adapter);

		// The client id comes from the order held in the static PedidoActivity.pedidoVenda. The
		// radio listener is attached only after this first load.
		listaTodos(PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId());
		
		rdGroupMeses.setOnCheckedChangeListener(onCheckedChangeRdGroupMeses);

	}

	/**
	 * Joins the history with product and client rows for one client, sorted by product name, and
	 * turns each row into a DadoHistorico. For id 42 the WHERE clause reads
	 * CADCFTV_CLIENTE.CADCFTVID = 42; because the id is an int, only digits and a sign can enter
	 * the SQL text.
	 */
	public void listaTodos(int cadCftvId) {
		String sql = "SELECT PRODUTO.PRODUTOID, PRODUTO.REFERENCIA_PRODUTO, PRODUTO.NOME_PRODUTO, CADCFTV_CLIENTE.CADCFTVID, DADO_HISTORICO.QTDE_ATUAL_EM_PEDIDOS, DADO_HISTORICO.DATA_ULTIMA_VENDA, DADO_HISTORICO.VALOR_ULTIMA_VENDA, DADO_HISTORICO.QT_MULTIPLO_PRODUTO_QTDCOMPRA,"+
                			 " DADO_HISTORICO.MES1_VALOR_TOTAL, DADO_HISTORICO.MES1_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES2_VALOR_TOTAL, DADO_HISTORICO.MES2_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES3_VALOR_TOTAL, DADO_HISTORICO.MES3_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES4_VALOR_TOTAL, DADO_HISTORICO.MES4_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES5_VALOR_TOTAL, DADO_HISTORICO.MES5_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES6_VALOR_TOTAL, DADO_HISTORICO.MES6_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES7_VALOR_TOTAL, DADO_HISTORICO.MES7_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES8_VALOR_TOTAL, DADO_HISTORICO.MES8_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES9_VALOR_TOTAL, DADO_HISTORICO.MES9_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES10_VALOR_TOTAL, DADO_HISTORICO.MES10_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES11_VALOR_TOTAL, DADO_HISTORICO.MES11_QUANTIDADE,"+
                			 " DADO_HISTORICO.MES12_VALOR_TOTAL, DADO_HISTORICO.MES12_QUANTIDADE"+
                			 " FROM DADO_HISTORICO JOIN PRODUTO ON PRODUTO.PRODUTOID = DADO_HISTORICO.PRODUTOID JOIN CADCFTV_CLIENTE ON CADCFTV_CLIENTE.CADCFTVID" +
                			 " = DADO_HISTORICO.CADCFTVID WHERE CADCFTV_CLIENTE.CADCFTVID = " + cadCftvId + " ORDER BY PRODUTO.NOME_PRODUTO ";
		Cursor cursor = null;

		// The list is cleared in place, not replaced, because this is the object handed to the
		// adapter in onCreate and on each radio change.
		lista.clear();
		try {
			cursor = DBHelper.getInstacia(this).getWritableDatabase().rawQuery(sql, null);

			// Columns are looked up by their bare names, such as PRODUTOID rather than
			// PRODUTO.PRODUTOID, matching how the SELECT lists them.
			while (cursor.moveToNext()) {
				// Each row gets a new object, so every list entry is distinct even though the
				// field dadoHistorico is reused.
				dadoHistorico = new DadoHistorico();
				dadoHistorico.getProduto().setProdutoId(cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
				dadoHistorico.getProduto().setReferenciaProduto(cursor.getString(cursor.getColumnIndex("REFERENCIA_PRODUTO")));
				dadoHistorico.getProduto().setNomeProduto(cursor.getString(cursor.getColumnIndex("NOME_PRODUTO")));
				dadoHistorico.getCliente().setCadCftvId(cursor.getInt(cursor.getColumnIndex("CADCFTVID")));
				dadoHistorico.setQtdeAtualEmPedidos(cursor.getDouble(cursor.getColumnIndex("QTDE_ATUAL_EM_PEDIDOS")));
				// The stored text date is turned into a Date by DataHora before it is kept.
				dadoHistorico.setDataUltimaVenda(DataHora.formataDataToDate(cursor.getString(cursor.getColumnIndex("DATA_ULTIMA_VENDA"))));
				dadoHistorico.setValorUltimaVenda(cursor.getDouble(cursor.getColumnIndex("VALOR_ULTIMA_VENDA")));
				dadoHistorico.setQtMultiploProdutoQtdCompra(cursor.getDouble(cursor.getColumnIndex("QT_MULTIPLO_PRODUTO_QTDCOMPRA")));
				dadoHistorico.setMes1MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES1_VALOR_TOTAL")));
				dadoHistorico.setMes1Quantidade(cursor.getDouble(cursor.getColumnIndex("MES1_QUANTIDADE")));
				dadoHistorico.setMes2MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES2_VALOR_TOTAL")));
				dadoHistorico.setMes2Quantidade(cursor.getDouble(cursor.getColumnIndex("MES2_QUANTIDADE")));
				dadoHistorico.setMes3MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES3_VALOR_TOTAL")));
				dadoHistorico.setMes3Quantidade(cursor.getDouble(cursor.getColumnIndex("MES3_QUANTIDADE")));
				dadoHistorico.setMes4MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES4_VALOR_TOTAL")));
				dadoHistorico.setMes4Quantidade(cursor.getDouble(cursor.getColumnIndex("MES4_QUANTIDADE")));
				dadoHistorico.setMes5MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES5_VALOR_TOTAL")));
				dadoHistorico.setMes5Quantidade(cursor.getDouble(cursor.getColumnIndex("MES5_QUANTIDADE")));
				dadoHistorico.setMes6MaiorValor(cursor.getDouble(cursor.getColumnIndex("MES6_VALOR_TOTAL")));
				dadoHistorico.setMes6Quantidade(cursor.getDouble(cursor.getColumnIndex("MES6_QUANTIDADE")));

				lista.add(dadoHistorico);
			}

			// This runs only when every row was read. After an exception, the rows already added
			// stay in the list without this notice.
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			cursor.close();
		}
	}

	/**
	 * Each pick parses the checked button's label as an integer, so labels must be plain digits
	 * such as 3 or 6. A new adapter is built because the month count reaches it only through its
	 * constructor here, while the rows already in lista are reused as they are.
	 */
	RadioGroup.OnCheckedChangeListener onCheckedChangeRdGroupMeses = new RadioGroup.OnCheckedChangeListener() {

		public void onCheckedChanged(RadioGroup group, int checkedId) {
			radios = (RadioButton) rdGroupMeses.findViewById(checkedId);
			numeroMeses = Integer.parseInt(radios.getText().toString());
			adapter = new ListaDadoHistoricoAdapter(ListaDadoHistoricoActivity.this, lista,numeroMeses);
			lv.setAdapter(adapter);
		}
	};

}
