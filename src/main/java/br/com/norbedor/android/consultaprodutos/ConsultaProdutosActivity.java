/*
 * Product lookup screen: a price-table spinner, a client field that opens a client picker, and an
 * expandable list of product groups and subgroups. The chosen price table lives in public static
 * tabelaPreco for ConsultaProdutosItensActivity to read, and its id is saved in the
 * "CONSULTA_PRODUTO" preferences so the choice returns on the next visit. A client picked through
 * ListaClienteActivity is reloaded by id, passed to the search header and put into the Bundle of
 * each subgroup tap. Tapping a subgroup opens ConsultaProdutosItensActivity with request code 0,
 * and its return refreshes the header.
 */
package br.com.norbedor.android.consultaprodutos;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.norbedor.android.R;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.listas.ListaClienteActivity;

import controladores.ControladorCadCftvCliente;
import controladores.ControladorGrupoProduto;
import controladores.ControladorTabelaPreco;

import entidades.CadCftvCliente;
import entidades.GrupoProduto;
import entidades.SubGrupoProduto;
import entidades.TabelaPreco;

import java.util.List;

public class ConsultaProdutosActivity extends CustomTitleBar {

	private List<GrupoProduto> grupoProdutos;
	private PesquisaConsultaProdutosTop pesquisaTop;

	/**
	 * Read by ConsultaProdutosItensActivity for the price-table id of its queries.
	 */
	public static TabelaPreco 	tabelaPreco;
	private List<TabelaPreco> 	tabelaPrecos;
	private CadCftvCliente 		selectedCadCftvCliente;
	private EditText 			edtNomeCliente;

	/**
	 * Request code for the client picker; onActivityResult tells it apart from code 0, used for
	 * the items screen.
	 */
	public static final int LISTA_CLIENTE_ACTIVITY = 1;
	
	private ConsultaProdutosExpandableAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.consulta_produtos);

		ExpandableListView expandableListView = (ExpandableListView) findViewById(R.id.expListConsultaProdutos);
		Spinner spTabelaPreco = (Spinner) findViewById(R.id.spTabelaPrecoConsultaProdutos);

		// Must run before getPosicaoTabelaPreco, which searches the tabelaPrecos list this call
		// fills.
		criaSpinnerTabelaPreco(spTabelaPreco);
		// Starts as the first entry; with no tables this is null, and a subgroup tap then ends in
		// the toast of the catch below.
		tabelaPreco = (TabelaPreco) spTabelaPreco.getSelectedItem();

		// Restores the saved table.
		spTabelaPreco.setSelection(getPosicaoTabelaPreco());

		edtNomeCliente = (EditText) findViewById(R.id.edtNomeCliente);
		edtNomeCliente.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConsultaProdutosActivity.this, ListaClienteActivity.class);
				startActivityForResult(intent, LISTA_CLIENTE_ACTIVITY);
			}
		});

		pesquisaTop = (PesquisaConsultaProdutosTop) findViewById(R.id.layoutPesquisa);
		// No client has been chosen yet at this point, so the header starts with null; setCliente
		// updates it later.
		pesquisaTop.cria(selectedCadCftvCliente);

		//SpinnerTabelaPreco OnItemSelectedListener
		spTabelaPreco.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
				SharedPreferences prefs = getSharedPreferences("CONSULTA_PRODUTO", MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				// Saves the id so getPosicaoTabelaPreco can restore it; commit writes the change
				// synchronously.
				editor.putInt("tabelaPrecoId", tabelaPrecos.get(position).getTabelaPrecoId());
				tabelaPreco = tabelaPrecos.get(position);
				editor.commit();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {}
		});

		// The adapter and the child-click listener share this list, so group and child positions
		// refer to the same entries.
		grupoProdutos = ControladorGrupoProduto.getGrupoProdutos(this, false);
		adapter = new ConsultaProdutosExpandableAdapter(this, grupoProdutos);

		//OnChildClickListener
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				try{
					System.out.println("grupo: " + grupoProdutos.get(groupPosition).getNomeGrupoProduto() +
							" subgrupo: " + grupoProdutos.get(groupPosition).getSubGrupoProdutos().get(childPosition).getNomeSubGrupoProduto());
					GrupoProduto grupoProduto = grupoProdutos.get(groupPosition);
					SubGrupoProduto menuLinhaProducao = grupoProduto.getSubGrupoProdutos().get(childPosition);
					Bundle bundle = new Bundle();
					bundle.putSerializable("ConsultaProdutos", menuLinhaProducao);
					bundle.putInt("tabelaPrecoId", tabelaPreco.getTabelaPrecoId());
					// With from set to 0, the items screen lists the tapped subgroup instead of
					// running a name search.
					bundle.putInt("from", ConsultaProdutosItensActivity.FROM_CONSULTA_PRODUTOS_ADAPTER);
					bundle.putSerializable("cliente", selectedCadCftvCliente);
					Intent intent = new Intent(ConsultaProdutosActivity.this, ConsultaProdutosItensActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 0);
					return true;
				}catch(Exception e){
					Toast.makeText(ConsultaProdutosActivity.this, "N\u00e3o foi poss\u00edvel localizar a tabela de pre\u00e7o!", Toast.LENGTH_LONG).show();
					return false;
				}
			}
		});

		//Cria Adapter
		expandableListView.setAdapter(adapter);

		expandableListView.setIndicatorBounds(2, 20) ;
		registerForContextMenu(expandableListView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any return from the items screen refreshes the header, whatever the result code.
		if(requestCode == 0) {
			pesquisaTop.atualiza();
		}
		else if(requestCode == LISTA_CLIENTE_ACTIVITY && resultCode == 1) {
			// The picker leaves its choice in its static cadCftvCliente; only the id is used here,
			// and the full client is loaded again.
			selectedCadCftvCliente = new ControladorCadCftvCliente().getCadCftvClienteSelecionado(this,
					ListaClienteActivity.cadCftvCliente.getCadCftvId());
			pesquisaTop.setCliente(selectedCadCftvCliente);
			edtNomeCliente.setText(selectedCadCftvCliente.getNomeCadCftv());
		}
	}

	/**
	 * Returns the spinner index of the saved table id, or 0 when no id was saved (default -1) or
	 * the id is no longer listed. Example: saved id 7, tables with ids [3, 7] give 1.
	 */
	private int getPosicaoTabelaPreco(){
		SharedPreferences prefs = getSharedPreferences("CONSULTA_PRODUTO", MODE_PRIVATE);
		int tabelaPrecoId = prefs.getInt("tabelaPrecoId", -1);
		if(tabelaPrecoId != -1) {
			for(int i = 0; i < tabelaPrecos.size() ; i++) {
				if(tabelaPrecos.get(i).getTabelaPrecoId() == tabelaPrecoId) {
					return i;
				}
			}
		}
		return 0;
	}

	private void criaSpinnerTabelaPreco(Spinner spTabelaPreco) {
		ControladorTabelaPreco controladorTabelaPreco = new ControladorTabelaPreco();
		// An empty string is passed as the controller's second argument.
		tabelaPrecos = controladorTabelaPreco.getListaTabelaPreco(this, "");
		ArrayAdapter<TabelaPreco> tabelaPrecosAdapter = new ArrayAdapter<TabelaPreco>(this,
				android.R.layout.simple_spinner_item, tabelaPrecos);
		tabelaPrecosAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
		spTabelaPreco.setAdapter(tabelaPrecosAdapter);
	}

}
