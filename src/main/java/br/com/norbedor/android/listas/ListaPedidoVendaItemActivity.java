/*
 * Lets a salesperson search products to add to the sales order held in PedidoActivity.pedidoVenda,
 * using filters set on screen (text, group, subgroup, tags, best sellers, promotions). Each search
 * button sets tipoDoFiltro and calls showDialog(0). onPrepareDialog then starts ThreadBusca, which
 * runs pesquisar off the UI thread to build and run the SQL into listaPesquisada. The UI-thread
 * handler copies those rows into lista, refreshes the adapter and dismisses the dialog. Tag
 * buttons in the grid report through handlerGrdFiltro into listaTagSelecionada, which pesquisar
 * turns into extra LIKE clauses. Rows for products already in the order are replaced by the
 * order's own item objects, so edits made from this list change the order.
 */
package br.com.norbedor.android.listas;

import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.App;
import br.com.norbedor.android.Login;
import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.PedidoVendaItemCampos;
import br.com.norbedor.android.PedidoVendaItemReferenciaTecnica;
import br.com.norbedor.android.R;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.FiltroGrupoAdapter;
import br.com.norbedor.android.adapters.FiltroParametroAdapter;
import br.com.norbedor.android.adapters.FiltroSubGrupoAdapter;
import br.com.norbedor.android.adapters.PedidoVendaItemAdapter;

import controladores.ControladorClasFiscal;
import controladores.ControladorGrupoProduto;
import controladores.ControladorPedidoVenda;
import controladores.ControladorSituacaoTributaria;
import controladores.ControladorSubGrupoProduto;
import controladores.ControladorTag;
import controladores.ControladorUltimaAtualizacao;

import dataBaseUtil.DBHelper;

import entidades.GrupoProduto;
import entidades.PedidoVendaItem;
import entidades.SubGrupoProduto;

import java.util.ArrayList;
import java.util.List;

import util.DataHora;
import util.StringUtil;

public class ListaPedidoVendaItemActivity extends ListActivity {

	private Button btnFiltraProdMaisVendidos;
	private Button btnFiltraProdPromocionais;
	private ImageButton btnFiltraProduto;
	private EditText edtFiltroProduto;
	private PedidoVendaItem pedidoVendaItem;
	/**
	 * This is the list the adapter was built on, so it is changed in place (clear and addAll in
	 * the handler) and never reassigned; a new list would leave the adapter showing the old one.
	 */
	private ArrayList<PedidoVendaItem> lista;
	/**
	 * Filled by pesquisar on the background thread; the UI only sees it after the handler copies
	 * it into lista.
	 */
	private ArrayList<PedidoVendaItem> listaPesquisada;
	private PedidoVendaItemAdapter pedidoVendaItemAdapter;
	private ListView lv;
	private TextView tvTituloEstoque;
	/**
	 * Static so the static atualizaListaProdutos can write the footer; it is only set in
	 * instaciaCampos, so a footer update needs an instance that has already run onCreate.
	 */
	private static TextView tvRodapeVlrTotalPedido;
	private TextView tvPotencialTabProduto;
	private ProgressDialog progressDialog;
	/**
	 * Selects the switch branch in pesquisar; each button sets it before showDialog(0) starts the
	 * search.
	 */
	private int tipoDoFiltro;
	/**
	 * Set from the edit text by the search button before each normal search. pesquisar may wrap it
	 * in percent signs, and because the button resets it every time, the wildcards do not build up
	 * between searches.
	 */
	private String filtro="";
	private final int FILTRO_NORMAL=0, FILTRO_PRODUTOS_MAIS_VENDIDO=1, FILTRO_PRODUTOS_PROMOCIONAIS=2;
	private GridView grdFiltroParametro;
	/**
	 * Tag texts chosen in the grid, in click order; each one adds an AND group of three LIKE
	 * placeholders and three arguments to a normal search.
	 */
	private ArrayList<String> listaTagSelecionada = new ArrayList<String>();
	private CheckBox cbxHabilidaDesabilitaTag;
	private Button btnVoltar;
	private Spinner cbGrupo;
	private Spinner cbSubGrupo;
	private int grupo;

	/**
	 * Looks up by index in the on-screen list, so the position must be valid for lista as it
	 * stands now.
	 */
	public PedidoVendaItem getItem(int position) {
		return lista.get(position);
	}

	/**
	 * The best-sellers branch does not read filtro, so clearing the text only keeps the screen
	 * consistent with what is searched.
	 */
	View.OnClickListener onClickBtnFiltraProdMaisVendidos = new OnClickListener() {

		@Override
		public void onClick(View v) {
			tipoDoFiltro = FILTRO_PRODUTOS_MAIS_VENDIDO;
			edtFiltroProduto.setText("");
			showDialog(0);
		}
	};

	View.OnClickListener onClickBtnFiltraProdPromocionais = new OnClickListener() {

		@Override
		public void onClick(View v) {
			tipoDoFiltro = FILTRO_PRODUTOS_PROMOCIONAIS;
			edtFiltroProduto.setText("");
			showDialog(0);
		}
	};
	
	/**
	 * Enabling builds a fresh tag adapter each time; disabling clears the selected tags, so later
	 * searches add no tag clauses even though the grid was hidden rather than reset.
	 */
	CompoundButton.OnCheckedChangeListener cbxHabilitaDesabilitaTagOnChecked = new OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (cbxHabilidaDesabilitaTag.isChecked()) {
				grdFiltroParametro.setVisibility(View.VISIBLE);
				grdFiltroParametro.setAdapter(new FiltroParametroAdapter(ListaPedidoVendaItemActivity.this,
						ControladorTag.getListaDeTag(ListaPedidoVendaItemActivity.this), handlerGrdFiltro));
			} else {
				grdFiltroParametro.setVisibility(View.GONE);
				listaTagSelecionada.clear();
			}
		}
	};
	
	/**
	 * Opens the technical-reference screen for the pressed item; the returned boolean tells the
	 * ListView whether the long press was consumed.
	 */
	AdapterView.OnItemLongClickListener onItemLongClickListenerLv = new OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			view.requestFocus();
			return new PedidoVendaItemReferenciaTecnica(ListaPedidoVendaItemActivity.this, lista.get(position))
					.abreTelaSeTiverReferencia();
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView and setFeatureInt after it, or the
		// custom title bar is rejected or not applied.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.lista_produto);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);
		// Starts empty, so nothing is listed until the first search completes.
		lista = new ArrayList<PedidoVendaItem>();


		// Views must be found before the next calls, which use the tag grid, checkbox and both
		// text views.
		instaciaCampos();
		verificaParametroParaFiltro();
		tvPotencialTabProduto.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getCadCftvCliente()
				.getPotencialCliente(), 2, 2));
		// Recomputes the order totals from the items already in the order and writes the footer,
		// which needs tvRodapeVlrTotalPedido set just above.
		atualizaListaProdutos(PedidoActivity.pedidoVenda.getPedidoVendaItems(), true);

		if (Login.empresa.getBoExibeEstoqueConsProdPed().equals("NAO")) {
			tvTituloEstoque.setVisibility(View.GONE);
		}

		// The adapter keeps this same lista reference, which the search handler later refills.
		pedidoVendaItemAdapter = new PedidoVendaItemAdapter(ListaPedidoVendaItemActivity.this, lista);
		pedidoVendaItemAdapter.notifyDataSetChanged();
		lv.setAdapter(pedidoVendaItemAdapter);
		lv.setOnItemLongClickListener(onItemLongClickListenerLv);

		// A normal search needs typed text unless tags are selected. With tags and empty text,
		// filtro is "", and with no App.parametro each pattern becomes "%%", so only the tags and
		// group filters narrow the result.
		btnFiltraProduto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tipoDoFiltro = FILTRO_NORMAL;
				if (listaTagSelecionada.isEmpty()) {

					if (edtFiltroProduto.getText().toString().equals("")) {
						Toast.makeText(ListaPedidoVendaItemActivity.this, "Utilize o filtro", Toast.LENGTH_SHORT).show();
					} else {
						filtro = edtFiltroProduto.getText().toString();
						showDialog(0);
					}
				} else {
					filtro = edtFiltroProduto.getText().toString();
					showDialog(0);
				}
			}
		});
		
		btnVoltar = (Button) findViewById(R.id.btnVoltarPedido);
		btnVoltar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		btnFiltraProdMaisVendidos.setOnClickListener(onClickBtnFiltraProdMaisVendidos);
		btnFiltraProdPromocionais.setOnClickListener(onClickBtnFiltraProdPromocionais);
		cbxHabilidaDesabilitaTag.setOnCheckedChangeListener(cbxHabilitaDesabilitaTagOnChecked);
		
		// pesquisar reads the selected items of both spinners, so they must be filled before a
		// normal search runs.
		cbGrupo.setAdapter(new FiltroGrupoAdapter(this, new ControladorGrupoProduto().getGrupoProdutos(this, true)));
		cbGrupo.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Each group choice rebuilds the subgroup spinner with that group's subgroups, so
				// a subgroup from another group can't stay selected.
				GrupoProduto grupo = (GrupoProduto) cbGrupo.getAdapter().getItem(position);
				cbSubGrupo.setAdapter(new FiltroSubGrupoAdapter(ListaPedidoVendaItemActivity.this,
						new ControladorSubGrupoProduto().getSubGrupoPorGrupo(ListaPedidoVendaItemActivity.this,
								grupo.getGrupoProdutoId(), true)));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * The checkbox listener is attached only later in onCreate, so checking the box here does not
	 * run it; the grid is therefore shown and filled here directly.
	 */
	private void verificaParametroParaFiltro() {
		if (App.parametro != null && App.parametro.getBoUtilizaTag().equals("SIM")) {
			cbxHabilidaDesabilitaTag.setChecked(true);
			grdFiltroParametro.setVisibility(View.VISIBLE);
			grdFiltroParametro.setAdapter(new FiltroParametroAdapter(ListaPedidoVendaItemActivity.this,
					ControladorTag.getListaDeTag(ListaPedidoVendaItemActivity.this), handlerGrdFiltro));
		}
	}

	private void instaciaCampos() {
		// Must run after setContentView, since every lookup reads the inflated layout.
		lv = (ListView) findViewById(android.R.id.list);
		edtFiltroProduto = (EditText) findViewById(R.id.edtFiltroProduto);
		btnFiltraProduto = (ImageButton) findViewById(R.id.btnFiltrar);
		btnFiltraProdMaisVendidos = (Button) findViewById(R.id.btnFiltraProdMaisVendidos);
		btnFiltraProdPromocionais = (Button) findViewById(R.id.btnFiltraProdPromocionais);
		tvTituloEstoque = (TextView) findViewById(R.id.tvTituloEstoqueProduto);
		tvRodapeVlrTotalPedido = (TextView) findViewById(R.id.tvRodapeVlrTotalPedido);
		tvPotencialTabProduto = (TextView) findViewById(R.id.tvPotencialTabProduto);
		grdFiltroParametro = (GridView) findViewById(R.id.grdFiltroParametro);
		cbxHabilidaDesabilitaTag = (CheckBox) findViewById(R.id.cbxHabilitaDesabilitaTagListaProduto);
		cbGrupo = (Spinner) findViewById(R.id.cbGrupo);
		cbSubGrupo = (Spinner) findViewById(R.id.cbSubGrupo);
	}

	/**
	 * Runs on ThreadBusca. It chooses a stock expression, builds the SQL for the current
	 * tipoDoFiltro, and maps each row to a PedidoVendaItem in listaPesquisada. It returns 0 even
	 * when the query fails, and the handler treats 0 as a finished search.
	 */
	public int pesquisar() {
		Cursor cursor = null;
		List<String> argumentos = new ArrayList<String>();
		String buscaEstoque = "";
		// All three stock options are aliased ESTOQUE so the row mapping can read one column name.
		// The warehouse subquery falls back to 0 through IFNULL when the product has no row for
		// that warehouse.
		if ((Login.empresa.getBoInformaTipoPedidoMobile().equals("SIM"))
				&& (PedidoActivity.pedidoVenda.getTipoPedido().getAlmoxarifadoMobile() != 0)) {
			buscaEstoque = "IFNULL( "
					+ "(SELECT ALMOXARIFADO_PRODUTO.SALDOATU_ALMOXARIFADO_PRODUTO "
					+ "FROM ALMOXARIFADO_PRODUTO WHERE ALMOXARIFADO_PRODUTO.PRODUTOID = "
					+ "PRODUTO.PRODUTOID AND ALMOXARIFADOID = "
					+ PedidoActivity.pedidoVenda.getTipoPedido().getAlmoxarifadoMobile()
					+ "), 0) AS ESTOQUE, ";
		} else {
			if (Login.empresa.getBoUtilizarEstoqueDisponivelComercio().equals("SIM")) {
				buscaEstoque = " PRODUTO.ESTOQUE_COMERCIO AS ESTOQUE, ";
			} else {
				buscaEstoque = " PRODUTO.ESTOQUE, ";
			}
		}
		// The rows go to a new list; the handler moves them into the adapter's list on the UI
		// thread, so the list on screen never changes under the ListView.
		listaPesquisada = new ArrayList<PedidoVendaItem>();
		// Shared SELECT. The inner joins keep only products priced in some table and having a
		// brand, subgroup and group. BO_LEMBRETE is 'SIM' when the order's client and seller have
		// at least one reminder for the product. Each branch appends its own DADO_HISTORICO join
		// and WHERE, since QTDE_MEDIA_VENDA is selected here.
		String sql = "SELECT DISTINCT " + " PRODUTO.PRODUTOID, "
				+ " PRODUTO.NOME_PRODUTO, "
				+ " PRODUTO.REFERENCIA_TECNICA_PRODUTO, "
				+ " TABELAPRECOPRODUTO.VL_UNIT_TABELAPRECOPRODUTO, "
				+ " TABELAPRECOPRODUTO.VL_PROMOCAO_TABELAPRECOPRODUTO, "
				+ " TABELAPRECOPRODUTO.BO_PROMOCAO_TABELAPRECOPRODUTO, "
				+ " TABELAPRECOPRODUTO.VL_PRECOMINIMO_TABPRECOPRODUTO, "
				+ " TABELAPRECOPRODUTO.PC_DESCONTO_TABPRECOPRODUTO, "
				+ " PRODUTO.REFERENCIA_PRODUTO, " + buscaEstoque + " PRODUTO.UNIDADEVENDA, "
				+ " PRODUTO.BO_COMISSAO_PRODUTO, " + " PRODUTO.QT_MULTIPLO_PRODUTO_QTDCOMPRA, "
				+ " PRODUTO.COD_PRODEMPRESA_PRODUTO, " + " DADO_HISTORICO.QTDE_MEDIA_VENDA, "
				+ " PRODUTO.SITUACAOTRIBUTARIAID, " + " PRODUTO.CLASFISCALID, "
				+ " PRODUTO.BO_SUBSTTRIB_PRODUTO, " + " PRODUTO.BO_UTILIZA_PAUTA_SUBST_TRIB, "
				+ " PRODUTO.BO_COMB_LUBRIFIC_PRODUTO, " + " PRODUTO.TP_PRODUTO, PRODUTO.TIPOPRODUTOID, PRODUTO.TIPO_CSOSN, "
				+ " PRODUTO.BO_RED1_PRODUTO, "
				+ " PRODUTO.BO_RED2_PRODUTO, "
				+ " MARCA.NOME_MARCA, "
				+ " CASE WHEN "
				+ " (SELECT " // VERIFICA SE LIENTE TEM LEMBRETES ASSOCIADO AO PRODUTO
				+ "\tCOUNT(LEMBRETEID) "
				+ " FROM LEMBRETES "
				+ " WHERE LEMBRETES.PRODUTOID = PRODUTO.PRODUTOID "
				+ " \tAND CLIENTEID = " + PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId()
				+ " \tAND VENDEDORID = " + PedidoActivity.pedidoVenda.getVendedor().getVendedorId()
				+ " ) > 0 THEN 'SIM' ELSE 'NAO' END AS BO_LEMBRETE "
				+ " FROM PRODUTO "
				+ " JOIN TABELAPRECOPRODUTO " // VERIFICA SE O PRODUTO ESTA NA TABELA DE PRECO
				+ "ON TABELAPRECOPRODUTO.PRODUTOID = PRODUTO.PRODUTOID "
				+ " JOIN MARCA ON PRODUTO.MARCAID = MARCA.MARCAID "
				+ " JOIN SUBGRUPOPRODUTO ON SUBGRUPOPRODUTO.SUBGRUPOPRODUTOID = PRODUTO.SUBGRUPOPRODUTOID "
				+ " JOIN GRUPOPRODUTO ON GRUPOPRODUTO.GRUPOPRODUTOID = SUBGRUPOPRODUTO.GRUPOPRODUTOID ";

		switch (tipoDoFiltro) {
		case FILTRO_NORMAL: {
			String where = "";

			// Without parameters, the text is matched anywhere in the four columns, one "%filtro%"
			// argument for each of the four placeholders.
			if (App.parametro != null) {
				// verifica se a busca é '%palavra'
				String percentualAntes;
				if (App.parametro.getBoBuscaAntesPalavra().equals("SIM")) {
					percentualAntes = "%";
				} else {
					percentualAntes = "";
				}

				// verifica se a busca é 'palavra%'
				String percentualDepois;
				if (App.parametro.getBoBuscaDepoisPalavra().equals("SIM")) {
					percentualDepois = "%";
				} else {
					percentualDepois = "";
				}

				// verifica se a busca é ampliada
				if (App.parametro.getBoBuscaPesquisaAmpliada().equals("SIM")) {
				}
				// Exact mode: each enabled column adds one "LIKE ? OR" and one argument, then the
				// trailing " OR" (3 characters) is cut. For example, with name and reference
				// enabled, both wildcard flags SIM and "pa" typed, where is " PRODUTO.NOME_PRODUTO
				// LIKE ? OR PRODUTO.REFERENCIA_PRODUTO LIKE ?" with arguments ["%pa%", "%pa%"]. At
				// least one column flag must be SIM for the cut to have text to remove.
				if (App.parametro.getBoBuscaPesquisaAmpliada().equals("NAO")) {
					filtro = percentualAntes + filtro + percentualDepois;
					if (App.parametro.getBoBuscaNomeProduto().equals("SIM")) {
						where = where + " PRODUTO.NOME_PRODUTO LIKE ? OR";
						argumentos.add(filtro);
					}
					if (App.parametro.getBoBuscaReferencia().equals("SIM")) {
						where = where + " PRODUTO.REFERENCIA_PRODUTO LIKE ? OR";
						argumentos.add(filtro);
					}
					if (App.parametro.getBoBuscaCodigo().equals("SIM")) {
						where = where + " PRODUTO.PRODUTOID LIKE ? OR";
						argumentos.add(filtro);
					}
					if (App.parametro.getBoBuscaCodProdEmp().equals("SIM")) {
						where = where + " PRODUTO.COD_PRODEMPRESA_PRODUTO LIKE ? OR";
						argumentos.add(filtro);
					}

					// remove o OR do final da query
					where = where.substring(0, where.length() - 3);
				} else {
					// Broad mode: every word must appear in a column (AND within a column), and
					// the enabled columns are joined by OR; SQL gives AND higher precedence than
					// OR. Example "cama box" with name only gives " 1=1 AND PRODUTO.NOME_PRODUTO
					// LIKE ? AND PRODUTO.NOME_PRODUTO LIKE ?" with ["%cama%", "%box%"]. A double
					// space yields an empty word, whose "%%" pattern matches any non-null value.
					String[] palavras = filtro.split(" ");
					String filtroNomeProduto = " 1=1 ";
					String filtroReferencia = " 1=1 ";
					String filtroProdutoId = " 1=1 ";
					String filtroCodProdEmp = " 1=1 ";
					List<String> termos = new ArrayList<String>();
					for (int i = 0; i < palavras.length; i++) {
						filtroNomeProduto = filtroNomeProduto
								+ " AND PRODUTO.NOME_PRODUTO LIKE ?";
						filtroReferencia = filtroReferencia
								+ " AND PRODUTO.REFERENCIA_PRODUTO LIKE ?";
						filtroProdutoId = filtroProdutoId
								+ " AND PRODUTO.PRODUTOID LIKE ?";
						filtroCodProdEmp = filtroCodProdEmp
								+ " AND PRODUTO.COD_PRODEMPRESA_PRODUTO LIKE ?";
						termos.add("%" + palavras[i] + "%");
					}
					// Each enabled column adds the whole termos list because its clause has one
					// placeholder per word in the same order. The trailing " OR " (4 characters)
					// is cut below.
					if (App.parametro.getBoBuscaNomeProduto().equals("SIM")) {
						where = where + filtroNomeProduto + " OR ";
						argumentos.addAll(termos);
					}
					if (App.parametro.getBoBuscaReferencia().equals("SIM")) {
						where = where + filtroReferencia + " OR ";
						argumentos.addAll(termos);
					}
					if (App.parametro.getBoBuscaCodigo().equals("SIM")) {
						where = where + filtroProdutoId + " OR ";
						argumentos.addAll(termos);
					}
					if (App.parametro.getBoBuscaCodProdEmp().equals("SIM")) {
						where = where + filtroCodProdEmp + " OR ";
						argumentos.addAll(termos);
					}

					// remove o OR do final da query
					where = where.substring(0, where.length() - 4);
				}
			} else {
				where = " PRODUTO.NOME_PRODUTO LIKE ? OR "
						+ " PRODUTO.REFERENCIA_PRODUTO LIKE ? OR"
						+ " PRODUTO.PRODUTOID LIKE ? OR"
						+ " PRODUTO.COD_PRODEMPRESA_PRODUTO LIKE ? ";
				for (int i = 0; i < 4; i++) {
					argumentos.add("%" + filtro + "%");
				}
			}

			// aqui eu ja montei toda a parte do where
			sql = sql
					+ " LEFT JOIN DADO_HISTORICO ON DADO_HISTORICO.PRODUTOID = PRODUTO.PRODUTOID "
					+ "AND  DADO_HISTORICO.CADCFTVID ="
					+ PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId()
					+ " WHERE TABELAPRECOPRODUTO.TABELAPRECOID = "
					+ PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId()
					+ " AND PRODUTO.TP_PRODUTO != 'SERVICO' AND  (" + where + " ) ";

			GrupoProduto grupoSelecionado = (GrupoProduto) cbGrupo.getSelectedItem();
			SubGrupoProduto subGrupoSelecionado = (SubGrupoProduto) cbSubGrupo.getSelectedItem();
			// An id of -1 means the spinner entry imposes no restriction; any other id narrows by
			// group or subgroup.
			if (grupoSelecionado.getGrupoProdutoId() != -1) {
				sql = sql + " AND GRUPOPRODUTO.GRUPOPRODUTOID = " + grupoSelecionado.getGrupoProdutoId();
			}
			if (subGrupoSelecionado.getSubGrupoProdutoId() != -1) {
				sql = sql + " AND SUBGRUPOPRODUTO.SUBGRUPOPRODUTOID = " + subGrupoSelecionado.getSubGrupoProdutoId();
			}
			// Tag clauses sit after the text placeholders in the SQL, so their arguments are
			// appended after the text arguments, three per tag. With two tags that is six more
			// arguments, and a product must match every selected tag.
			sql = sql + "" + getFriltroPorTagSelecionada() + " ORDER BY PRODUTO.NOME_PRODUTO ";
			for (int i = 0; i < listaTagSelecionada.size(); i++) {
				String termoTag = "%" + listaTagSelecionada.get(i) + "%";
				argumentos.add(termoTag);
				argumentos.add(termoTag);
				argumentos.add(termoTag);
			}

			break;
		}
		// Best sellers: the first SELECT inner-joins history, so only products with history for
		// this client remain. UNION ALL adds products with reminders for this client and
		// App.vendedor, with BO_LEMBRETE fixed to 'SIM'. Both SELECTs must list the same columns
		// in the same order. A product in both sets appears twice, and this branch uses no
		// placeholders, so argumentos stays empty.
		case FILTRO_PRODUTOS_MAIS_VENDIDO:
			sql = sql
					+ " JOIN DADO_HISTORICO ON DADO_HISTORICO.PRODUTOID = PRODUTO.PRODUTOID "
					+ "AND  DADO_HISTORICO.CADCFTVID = "
					+ PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId()
					+ " WHERE TABELAPRECOPRODUTO.TABELAPRECOID = "
					+ PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId();
			sql = sql
					+ " UNION ALL SELECT DISTINCT "
					+ " PRODUTO.PRODUTOID, "
					+ " PRODUTO.NOME_PRODUTO, "
					+ " PRODUTO.REFERENCIA_TECNICA_PRODUTO, "
					+ " TABELAPRECOPRODUTO.VL_UNIT_TABELAPRECOPRODUTO, "
					+ " TABELAPRECOPRODUTO.VL_PROMOCAO_TABELAPRECOPRODUTO, "
					+ " TABELAPRECOPRODUTO.BO_PROMOCAO_TABELAPRECOPRODUTO, "
					+ " TABELAPRECOPRODUTO.VL_PRECOMINIMO_TABPRECOPRODUTO, "
					+ " TABELAPRECOPRODUTO.PC_DESCONTO_TABPRECOPRODUTO, "
					+ " PRODUTO.REFERENCIA_PRODUTO, " + buscaEstoque + " PRODUTO.UNIDADEVENDA, "
					+ " PRODUTO.BO_COMISSAO_PRODUTO, "
					+ " PRODUTO.QT_MULTIPLO_PRODUTO_QTDCOMPRA, "
					+ " PRODUTO.COD_PRODEMPRESA_PRODUTO, "
					+ " DADO_HISTORICO.QTDE_MEDIA_VENDA, "
					+ " PRODUTO.SITUACAOTRIBUTARIAID, "
					+ " PRODUTO.CLASFISCALID, "
					+ " PRODUTO.BO_SUBSTTRIB_PRODUTO, "
					+ " PRODUTO.BO_UTILIZA_PAUTA_SUBST_TRIB, "
					+ " PRODUTO.BO_COMB_LUBRIFIC_PRODUTO, "
					+ " PRODUTO.TP_PRODUTO, PRODUTO.TIPOPRODUTOID, PRODUTO.TIPO_CSOSN, "
					+ " PRODUTO.BO_RED1_PRODUTO, "
					+ " PRODUTO.BO_RED2_PRODUTO, "
					+ " MARCA.NOME_MARCA, "
					+ " CAST('SIM' AS VARCHAR2(3)) AS BO_LEMBRETE "
					+ " FROM PRODUTO "
					+ " JOIN TABELAPRECOPRODUTO " // VERIFICA SE O PRODUTO ESTA NA TABELA DE PRECO
					+ "ON TABELAPRECOPRODUTO.PRODUTOID = PRODUTO.PRODUTOID "
					+ " JOIN MARCA ON PRODUTO.MARCAID = MARCA.MARCAID "
					+ " LEFT JOIN DADO_HISTORICO ON DADO_HISTORICO.PRODUTOID = PRODUTO.PRODUTOID "
					+ "AND  DADO_HISTORICO.CADCFTVID = "
					+ PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId()
					+ " WHERE TABELAPRECOPRODUTO.TABELAPRECOID = "
					+ PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId()
					+ "   AND PRODUTO.TP_PRODUTO != 'SERVICO' " + "   AND PRODUTO.PRODUTOID IN " + "\t( " // VERIFICA SE O PRODUTO TEM LEMBRETE ASSOCIADO
					+ "\tSELECT PRODUTOID FROM LEMBRETES " + " \tWHERE CLIENTEID = "
					+ PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId() + " \t  AND VENDEDORID = "
					+ App.vendedor.getVendedorId() + "\t)";
			break;
		// Promotions: every promoted, non-service product of the order's price table, with no
		// text, group or tag filter and no arguments.
		case FILTRO_PRODUTOS_PROMOCIONAIS:
			sql = sql
					+ " LEFT JOIN DADO_HISTORICO ON DADO_HISTORICO.PRODUTOID = PRODUTO.PRODUTOID "
					+ " AND\tDADO_HISTORICO.CADCFTVID = "
					+ PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId()
					+ " WHERE TABELAPRECOPRODUTO.TABELAPRECOID = "
					+ PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId();
			sql = sql + " AND TABELAPRECOPRODUTO.BO_PROMOCAO_TABELAPRECOPRODUTO = 'SIM'";
			sql = sql + " AND PRODUTO.TP_PRODUTO != 'SERVICO'";
			sql = sql + " ORDER BY PRODUTO.NOME_PRODUTO ";
			break;
		default:
			break;
		}

		try {
			// Columns are read by name, so every branch must produce each alias used below,
			// including ESTOQUE and BO_LEMBRETE.
			SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();
			cursor = db.rawQuery(sql, argumentos.toArray(new String[argumentos.size()]));
			while (cursor.moveToNext()) {
				pedidoVendaItem = new PedidoVendaItem();
				pedidoVendaItem.getProduto().setProdutoId(
						cursor.getInt(cursor.getColumnIndex("PRODUTOID")));
				pedidoVendaItem.getProduto().setNomeProduto(
						cursor.getString(cursor.getColumnIndex("NOME_PRODUTO")));
				pedidoVendaItem.getProduto().setReferenciaProduto(
						cursor.getString(cursor.getColumnIndex("REFERENCIA_PRODUTO")));
				pedidoVendaItem.getProduto().setUnidadeVenda(
						cursor.getString(cursor.getColumnIndex("UNIDADEVENDA")));
				pedidoVendaItem.getProduto().setEstoque(
						cursor.getDouble(cursor.getColumnIndex("ESTOQUE")));
				pedidoVendaItem.getProduto().setQtMultiploProdutoQtdCompra(
						cursor.getDouble(cursor.getColumnIndex("QT_MULTIPLO_PRODUTO_QTDCOMPRA")));
				pedidoVendaItem.getProduto().setCodProdEmpresaProduto(
						cursor.getString(cursor.getColumnIndex("COD_PRODEMPRESA_PRODUTO")));
				pedidoVendaItem.getProduto().setReferenciaTecnicaProduto(
						cursor.getString(cursor.getColumnIndex("REFERENCIA_TECNICA_PRODUTO")));
				pedidoVendaItem.getProduto().setSituacaoTributariaId(
						cursor.getString(cursor.getColumnIndex("SITUACAOTRIBUTARIAID")));
				pedidoVendaItem.getProduto().setClasFiscalId(
						cursor.getInt(cursor.getColumnIndex("CLASFISCALID")));
				pedidoVendaItem.getProduto().setBoSubstTrib(
						cursor.getString(cursor.getColumnIndex("BO_SUBSTTRIB_PRODUTO")));
				pedidoVendaItem.getProduto().setTpProduto(
						cursor.getString(cursor.getColumnIndex("TP_PRODUTO")));
				pedidoVendaItem.getProduto().setTipoProdutoId(
						cursor.getInt(cursor.getColumnIndex("TIPOPRODUTOID")));
				pedidoVendaItem.getProduto().setTipoCsosn(
						cursor.getString(cursor.getColumnIndex("TIPO_CSOSN")));
				pedidoVendaItem.getProduto().setBoRed1Produto(
						cursor.getString(cursor.getColumnIndex("BO_RED1_PRODUTO")));
				pedidoVendaItem.getProduto().setBoRed2Produto(
						cursor.getString(cursor.getColumnIndex("BO_RED2_PRODUTO")));
				pedidoVendaItem.getProduto().setBoUtilizaPautaSubstTrib(
						cursor.getString(cursor.getColumnIndex("BO_UTILIZA_PAUTA_SUBST_TRIB")));
				pedidoVendaItem.getProduto().setBoCombLubrificProduto(
						cursor.getString(cursor.getColumnIndex("BO_COMB_LUBRIFIC_PRODUTO")));
				// Two extra lookups run for each row to attach the fiscal classification and tax
				// situation objects.
				pedidoVendaItem.getProduto().setClasFiscal(
						new ControladorClasFiscal().getClasFiscal(this, pedidoVendaItem.getProduto()
								.getClasFiscalId()));
				pedidoVendaItem.getProduto().setSituacaoTributaria(
						new ControladorSituacaoTributaria().getSituacaoTributaria(this, pedidoVendaItem
								.getProduto().getSituacaoTributariaId()));
				pedidoVendaItem.getDadoHistorico().setQtdeMediaVenda(
						cursor.getDouble(cursor.getColumnIndex("QTDE_MEDIA_VENDA")));
				pedidoVendaItem.getProduto().getMarca()
						.setNomeMarca(cursor.getString(cursor.getColumnIndex("NOME_MARCA")));
				pedidoVendaItem.setBoLembrete(cursor.getString(cursor.getColumnIndex("BO_LEMBRETE")));
				pedidoVendaItem.setSelecionado(false);
				// New rows start unselected with zero quantity, unit price and total; the table
				// price is only kept as the reference price.
				pedidoVendaItem.setQtPedidoVendaItem(0d);
				pedidoVendaItem.setVlPrecoTabPedidoVendaItem(cursor.getDouble(cursor
						.getColumnIndex("VL_UNIT_TABELAPRECOPRODUTO")));
				pedidoVendaItem.setVlUnitPedidoVendaItem(0d);
				pedidoVendaItem.setPcDescComPedidoVendaItem(0d);
				pedidoVendaItem.setPcDescPedidoVendaItem(0d);
				pedidoVendaItem.getTabelaPrecoProduto().setPcDescontoTabelaPrecoProduto(
						cursor.getDouble(cursor.getColumnIndex("PC_DESCONTO_TABPRECOPRODUTO")));
				// The order's default discount goes to the commission-discount field negated when
				// the price table assigns discounts to commission, otherwise to the normal
				// discount. A default of 5 becomes -5 or 5.
				if (PedidoActivity.pedidoVenda.getPcDescPadrao() != 0) {
					if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao()
							.equals("SIM")) {
						pedidoVendaItem.setPcDescComPedidoVendaItem(PedidoActivity.pedidoVenda
								.getPcDescPadrao() * -1);
					} else {
						pedidoVendaItem.setPcDescPedidoVendaItem(PedidoActivity.pedidoVenda
								.getPcDescPadrao());
					}
				}
				pedidoVendaItem.setEditouVlUnitPedidoVentaItem(false);
				pedidoVendaItem.getProduto().setBoComissaoProduto(
						cursor.getString(cursor.getColumnIndex("BO_COMISSAO_PRODUTO")));
				pedidoVendaItem.getTabelaPrecoProduto().setBoPromocaoTabelaPrecoProduto(
						cursor.getString(cursor.getColumnIndex("BO_PROMOCAO_TABELAPRECOPRODUTO")));
				pedidoVendaItem.getTabelaPrecoProduto().setVlPromocaoTabelaPrecoProduto(
						cursor.getDouble(cursor.getColumnIndex("VL_PROMOCAO_TABELAPRECOPRODUTO")));
				pedidoVendaItem.getTabelaPrecoProduto().setVlPrecoMinimoTabelaPrecoProduto(
						cursor.getDouble(cursor.getColumnIndex("VL_PRECOMINIMO_TABPRECOPRODUTO")));
				pedidoVendaItem.getTabelaPrecoProduto().setPcDescontoTabelaPrecoProduto(
						cursor.getDouble(cursor.getColumnIndex("PC_DESCONTO_TABPRECOPRODUTO")));
				pedidoVendaItem.setDtDigitacaoPedidoVendaItem(DataHora.getData());
				pedidoVendaItem.setDsProdutoPedidoVendaItem(pedidoVendaItem.getProduto().getDsProduto());
				pedidoVendaItem.setVlTotalPedidoVendaItem(0d);
				pedidoVendaItem.setBoPromocaoPedidoVendaItem("NAO");

				// If the product is already in the order, the row becomes the order's own item
				// object, keeping its quantities and prices. Only the history average is refreshed
				// and the item is marked selected. If the order held the same product twice, the
				// last match wins.
				for (int i = 0; i < PedidoActivity.pedidoVenda.getPedidoVendaItems().size(); i++) {
					if (pedidoVendaItem.getProduto().getProdutoId() == PedidoActivity.pedidoVenda
							.getPedidoVendaItems().get(i).getProduto().getProdutoId()) {
						pedidoVendaItem = PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i);
						pedidoVendaItem.getDadoHistorico().setQtdeMediaVenda(
								cursor.getDouble(cursor.getColumnIndex("QTDE_MEDIA_VENDA")));
						pedidoVendaItem.setSelecionado(true);
					}
				}
				listaPesquisada.add(pedidoVendaItem);
			}

		} catch (SQLiteException e) {
			Log.e("Erro", "Erro ao listar produtos: " + e.getMessage());
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed in every case, including after an exception.
			if (cursor != null)
				cursor.close();
		}
		return 0;
	}

	/**
	 * Builds one AND group per selected tag with three placeholders (reference, name, id). Its
	 * order must match the argument loop in pesquisar, which adds three arguments per tag. One tag
	 * "azul" gives " AND ( PRODUTO.REFERENCIA_PRODUTO LIKE ? OR PRODUTO.NOME_PRODUTO LIKE ? OR
	 * PRODUTO.PRODUTOID LIKE ? ) ".
	 */
	private String getFriltroPorTagSelecionada() {
		String sqlContinuacao = "";
		for (int i = 0; i < listaTagSelecionada.size(); i++) {
			sqlContinuacao = sqlContinuacao + " AND " + " ( " + " PRODUTO.REFERENCIA_PRODUTO LIKE ? "
					+ "OR " + " PRODUTO.NOME_PRODUTO LIKE ? "
					+ "OR PRODUTO.PRODUTOID LIKE ? " + " ) ";
		}

		return sqlContinuacao;
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Opens the item-editing screen with the adapter, so changes can be shown in the list. For
		// products already ordered, the item passed is the order's own object.
		PedidoVendaItemCampos pedidoVendaItemCampos = new PedidoVendaItemCampos(this, null,
				pedidoVendaItemAdapter, lista.get(position));
		pedidoVendaItemCampos.abreTelaCamposEditarItem();
	}

	@Override
	public void onBackPressed() {
		// The result is OK whenever the order has an items list, even an empty one.
		if (PedidoActivity.pedidoVenda.getPedidoVendaItems() == null) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			setResult(RESULT_OK);
			finish();
		}
	}

	// Dialog mensagem de aguarde
	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Created only once and reused by later showDialog calls. It cannot be cancelled, so the
		// user waits until the handler dismisses it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Aguarde...!");
		progressDialog.setCancelable(false);
		return progressDialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Runs on every showDialog(0), so each search button press starts exactly one new
		// background search.
		ThreadBusca threadBusca = new ThreadBusca();
		threadBusca.start();
	}

	/**
	 * Created during activity construction on the main thread, so messages are handled there and
	 * lista is changed only on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int state = msg.arg1;
			// pesquisar always returns 0, so every finished search replaces the list and closes
			// the dialog.
			if (state == 0) {
				lista.clear();
				lista.addAll(listaPesquisada);
				pedidoVendaItemAdapter.notifyDataSetChanged();
				progressDialog.dismiss();
			}
		}
	};

	// arg1 == 1 marca a tag enviada em "btn", caso contrario desmarca
	Handler handlerGrdFiltro = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.arg1 == 1) {
				listaTagSelecionada.add(msg.getData().getString("btn"));
			} else {
				// Removes only the first entry equal to the tag text.
				listaTagSelecionada.remove(msg.getData().getString("btn"));
			}
		}
	};

	public class ThreadBusca extends Thread {

		@Override
		public void run() {
			// The message carries pesquisar's return value in arg1 and reaches the UI thread
			// through handler.
			Message msg = handler.obtainMessage();
			msg.arg1 = pesquisar();
			handler.sendMessage(msg);
			super.run();
		}
	}

	/**
	 * Static update of PedidoActivity.pedidoVenda. The product total is computed first, then the
	 * IPI, tax substitution, freight and SUFRAMA values, then the discount amount from the new
	 * total and the order's percentage. The footer is written only when atualizaRodape is true.
	 */
	public static void atualizaListaProdutos(List<PedidoVendaItem> pedidoVendaItens, Boolean atualizaRodape) {
		PedidoActivity.pedidoVenda.setVlTotalProdPedidoVenda(ControladorPedidoVenda.getValorTotalPedidoSetaDados(
				pedidoVendaItens, PedidoActivity.pedidoVenda));
		ControladorPedidoVenda.setaValoresDeIpiSubstituicaoTributariaFreteESuframa();
		PedidoActivity.pedidoVenda
				.setVlDescontoProdPedidoVenda(getValorDeDescontoDosProdutosDoPedidoDeVenda(
						PedidoActivity.pedidoVenda.getVlTotalProdPedidoVenda(),
						PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda()));
		// formata vatores column
		if (atualizaRodape) {
			tvRodapeVlrTotalPedido.setText("Vlr Tot. Prod.: "
					+ StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getVlTotalProdPedidoVenda(), 2, 2));
		}
	}

	/*
	 * Para obter o valor do desconto, fazemos: Regra De Trés: Qualquer valor %
	 * 1, quer dizer que 100%, do mesmo modo podemos fazer 2% -- > desconto %
	 * 0,02 -- > p (100 - 2)% --> (1 - 0,02) qualquer valor --> p% 1 --> (1 -
	 * 0,02) p = 1 * 0,02 / (1 - 0,02) Portanto, com o percentual atribuido,
	 * fazemos a divisao inicial, depois multiplicamos pelo percentual
	 */
	private static Double getValorDeDescontoDosProdutosDoPedidoDeVenda(Double vlTotalProdPedidoVenda,
			Double pcDescontoProdPedidoVenda) {
		// Example: a total of 98 with a 2% discount gives 98 / 0.98 = 100 before the discount,
		// times 0.02 = 2. A percentage of 100 makes the divisor zero, and the Double result is
		// Infinity, or NaN when the total is also 0.
		return (vlTotalProdPedidoVenda / (1 - (pcDescontoProdPedidoVenda / 100)))
				* (pcDescontoProdPedidoVenda / 100);
	}
}
