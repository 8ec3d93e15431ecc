package br.com.norbedor.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.listas.ListaTagActivity;
import br.com.norbedor.printer.ModeloImpressaoEnum;

import controladores.ControladorParametro;

import entidades.Parametro;

/**
 * The user's parameters (table PARAMETRO): product search fields, tags on by default, order item
 * ordering and receipt printer model. Every change is saved at once through
 * ControladorParametro.alteraParametro, so App.parametro always holds what the screen shows.
 */
public class ParametroActivity extends CustomTitleBar {

	/**
	 * Values of ORDENAR_ITEM_PEDIDO_POR; "ADIÇÃO" (the column's default) keeps the order of entry,
	 * "NOME" sorts by product name (TabProduto).
	 */
	private static final String[] ORDENAR_ITENS = { "ADIÇÃO", "NOME" };

	private Parametro parametro;

	private Spinner cbModeloImpressaoPedido;
	private Spinner cbOrdenarItensPedido;
	private CheckBox cbHabilitaTagPorPadrao;
	private CheckBox cbxCodigo;
	private CheckBox cbxNomeDoProduto;
	private CheckBox cbxReferencia;
	private CheckBox cbxCodProdEmp;
	private CheckBox cbxAntesDaPalavra;
	private CheckBox cbxDepoisDaPalavra;
	private CheckBox cbxPesquisaAmpliada;
	private Button btnCriarTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parametro);

		cbModeloImpressaoPedido = (Spinner) findViewById(R.id.cbModeloImpressaoPedido);
		cbOrdenarItensPedido = (Spinner) findViewById(R.id.cbOrdenarItensPedido);
		cbHabilitaTagPorPadrao = (CheckBox) findViewById(R.id.cbHabilitaTagPorPadraoParametro);
		cbxCodigo = (CheckBox) findViewById(R.id.cbxCodigo);
		cbxNomeDoProduto = (CheckBox) findViewById(R.id.cbxNomeDoProduto);
		cbxReferencia = (CheckBox) findViewById(R.id.cbxReferencia);
		cbxCodProdEmp = (CheckBox) findViewById(R.id.cbxCodProdEmp);
		cbxAntesDaPalavra = (CheckBox) findViewById(R.id.cbxAntesDaPalavra);
		cbxDepoisDaPalavra = (CheckBox) findViewById(R.id.cbxDepoisDaPalavra);
		cbxPesquisaAmpliada = (CheckBox) findViewById(R.id.cbxPesquisaAmpliada);
		btnCriarTag = (Button) findViewById(R.id.btnCriarTagParametro);

		ArrayAdapter<ModeloImpressaoEnum> adapterModelo = new ArrayAdapter<ModeloImpressaoEnum>(this,
				android.R.layout.simple_spinner_item, ModeloImpressaoEnum.values());
		adapterModelo.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cbModeloImpressaoPedido.setAdapter(adapterModelo);

		ArrayAdapter<String> adapterOrdenar = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, ORDENAR_ITENS);
		adapterOrdenar.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		cbOrdenarItensPedido.setAdapter(adapterOrdenar);

		carregaParametro();
		preencheCampos();

		cbModeloImpressaoPedido.setOnItemSelectedListener(onItemSelectedSpinner);
		cbOrdenarItensPedido.setOnItemSelectedListener(onItemSelectedSpinner);
		cbHabilitaTagPorPadrao.setOnCheckedChangeListener(onCheckedChange);
		cbxCodigo.setOnCheckedChangeListener(onCheckedChange);
		cbxNomeDoProduto.setOnCheckedChangeListener(onCheckedChange);
		cbxReferencia.setOnCheckedChangeListener(onCheckedChange);
		cbxCodProdEmp.setOnCheckedChangeListener(onCheckedChange);
		cbxAntesDaPalavra.setOnCheckedChangeListener(onCheckedChange);
		cbxDepoisDaPalavra.setOnCheckedChangeListener(onCheckedChange);
		cbxPesquisaAmpliada.setOnCheckedChangeListener(onCheckedChange);

		btnCriarTag.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(ParametroActivity.this, ListaTagActivity.class));
			}
		});
	}

	/**
	 * Reads the stored parameter and caches it in App.parametro, whose id alteraParametro uses to
	 * choose between update and insert. A failed read leaves the defaults.
	 */
	private void carregaParametro() {
		parametro = ControladorParametro.getParametro(this);
		if (parametro == null) {
			parametro = new Parametro();
		}
		App.parametro = parametro;
	}

	/**
	 * Runs before the listeners are set, so filling the fields saves nothing.
	 */
	private void preencheCampos() {
		cbModeloImpressaoPedido.setSelection(parametro.getModeloImpressaoPedido() == null ? 0
				: parametro.getModeloImpressaoPedido().ordinal(), false);
		cbOrdenarItensPedido.setSelection("NOME".equals(parametro.getOrdenarItemPedidoPor()) ? 1 : 0, false);
		cbHabilitaTagPorPadrao.setChecked("SIM".equals(parametro.getBoUtilizaTag()));
		cbxCodigo.setChecked("SIM".equals(parametro.getBoBuscaCodigo()));
		cbxNomeDoProduto.setChecked("SIM".equals(parametro.getBoBuscaNomeProduto()));
		cbxReferencia.setChecked("SIM".equals(parametro.getBoBuscaReferencia()));
		cbxCodProdEmp.setChecked("SIM".equals(parametro.getBoBuscaCodProdEmp()));
		cbxAntesDaPalavra.setChecked("SIM".equals(parametro.getBoBuscaAntesPalavra()));
		cbxDepoisDaPalavra.setChecked("SIM".equals(parametro.getBoBuscaDepoisPalavra()));
		cbxPesquisaAmpliada.setChecked("SIM".equals(parametro.getBoBuscaPesquisaAmpliada()));
	}

	/**
	 * Copies the fields into the parameter, saves it and reads it back, so the id of a first
	 * insert reaches App.parametro and the next change updates that row.
	 */
	private void salvaParametro() {
		parametro.setModeloImpressaoPedido((ModeloImpressaoEnum) cbModeloImpressaoPedido.getSelectedItem());
		parametro.setOrdenarItemPedidoPor((String) cbOrdenarItensPedido.getSelectedItem());
		parametro.setBoUtilizaTag(simNao(cbHabilitaTagPorPadrao));
		parametro.setBoBuscaCodigo(simNao(cbxCodigo));
		parametro.setBoBuscaNomeProduto(simNao(cbxNomeDoProduto));
		parametro.setBoBuscaReferencia(simNao(cbxReferencia));
		parametro.setBoBuscaCodProdEmp(simNao(cbxCodProdEmp));
		parametro.setBoBuscaAntesPalavra(simNao(cbxAntesDaPalavra));
		parametro.setBoBuscaDepoisPalavra(simNao(cbxDepoisDaPalavra));
		parametro.setBoBuscaPesquisaAmpliada(simNao(cbxPesquisaAmpliada));

		ControladorParametro.alteraParametro(this, parametro);
		carregaParametro();
	}

	private static String simNao(CheckBox checkBox) {
		return checkBox.isChecked() ? "SIM" : "NAO";
	}

	CompoundButton.OnCheckedChangeListener onCheckedChange = new CompoundButton.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// The product search (ListaPedidoVendaItemActivity) needs at least one of the four
			// fields, so the last one cannot be unchecked; checking it again saves it.
			boolean campoPesquisa = buttonView == cbxCodigo || buttonView == cbxNomeDoProduto
					|| buttonView == cbxReferencia || buttonView == cbxCodProdEmp;
			if (campoPesquisa && !isChecked && !cbxCodigo.isChecked() && !cbxNomeDoProduto.isChecked()
					&& !cbxReferencia.isChecked() && !cbxCodProdEmp.isChecked()) {
				Toast.makeText(ParametroActivity.this, "Pesquise por ao menos um campo!", Toast.LENGTH_SHORT).show();
				buttonView.setChecked(true);
				return;
			}
			salvaParametro();
		}
	};

	AdapterView.OnItemSelectedListener onItemSelectedSpinner = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The first call after the listener is set only repeats the stored value.
			if (parent == cbModeloImpressaoPedido && parent.getSelectedItem() == parametro.getModeloImpressaoPedido()) {
				return;
			}
			if (parent == cbOrdenarItensPedido && parent.getSelectedItem().equals(parametro.getOrdenarItemPedidoPor())) {
				return;
			}
			salvaParametro();
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
}
