/*
 * Runs the dialog for editing one sales-order item. It loads the item's prices and discounts into
 * fields and keeps the unit price and the discount percentage in step through paired text
 * watchers. On confirm it validates the entry, writes the values back to the item and recomputes
 * the item's fiscal data: CFOP and tax situation, IPI, freight share, SUFRAMA values, the order
 * series, and ICMS with substitution from the UfIcms row loaded at construction. The class reads
 * and writes the shared order in PedidoActivity.pedidoVenda and the App and Login settings
 * directly. A constructor must run first to fill the working fields, and then
 * abreTelaCamposEditarItem, which builds the views every other handler uses.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.enums.TipoDescontoComissaoEnum;
import br.com.norbedor.android.listas.ListaPedidoVendaActivity;
import br.com.norbedor.android.listas.ListaPedidoVendaItemActivity;
import br.com.norbedor.android.listas.ListaPrecoTabelaDescontoComissaoVendedorDialog;
import br.com.norbedor.android.listas.ListaPrecoTabelaDialog;

import controladores.ControladorCfop;
import controladores.ControladorClasFiscalIpi;
import controladores.ControladorDadoHistorico;
import controladores.ControladorImpostoEstadual;
import controladores.ControladorLembretes;
import controladores.ControladorPedidoVenda;
import controladores.ControladorPedidoVendaItem;
import controladores.ControladorSerie;
import controladores.ControladorSituacaoTributaria;
import controladores.ControladorSituacaoTributariaCfop;
import controladores.ControladorTabelaPrecoDescComissao;
import controladores.ControladorTabelaPrecoTpProdDescCom;
import controladores.ControladorUfIcms;

import dataBaseUtil.DBHelper;

import entidades.Cfop;
import entidades.DadoHistorico;
import entidades.ImpostoEstadual;
import entidades.PedidoVendaItem;
import entidades.Serie;
import entidades.SituacaoTributaria;
import entidades.SituacaoTributariaCfop;
import entidades.UfIcms;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.AlertDialogUtil;
import util.DataHora;
import util.StringUtil;

public class PedidoVendaItemCampos implements OnClickListener {

	/**
	 * Header CFOP numbers that, together with the company flag read in isCFOPFatEntregaFut, make
	 * the items take the order header's CFOP.
	 */
	private static final String CFOP_FAT_ENTREGA_FUT_DENTRO = "5922";
	private static final String CFOP_FAT_ENTREGA_FUT_FORA = "6922";
	/**
	 * CFOP numbers for which calculaBasedoIcms adds ICMS over IPI from getValorIpiRemessaFutura.
	 * The check in isCFOPRemEntregaFut compares them with the cfop field, which holds the item's
	 * CFOP, not the header's.
	 */
	private static List<String> cFOPRemEntFut = Arrays.asList("5116","6116","5117","6117");
	/**
	 * Header CFOP numbers that make usaCFOPdoCabecalho return true, so the items keep the header
	 * CFOP.
	 */
	private static final List<String> CFOPS_CONSIGNACAO = Arrays.asList("5111", "5113", "6111", "6113", "1918", "1919", "5112", "5114", "6112", "6114", "2918", "2919");

	private EditText edtQtdeProdutoCampos;
	private EditText edtValorTabelaProdutoCampos;
	private EditText edtValorUnProdutoCampos;
	private EditText edtPcDescontoProdutoCampos;
	private TextView tvNomeProdutoCampos;
	private Button btnConfirmaCampos;
	private EditText edtValorPromocionalCampos;
	private TextView tvEstoqueProdutoCampos;
	private Button btnComissaoDesconto;
	private ImageButton btnVerPrecos;
	private ImageButton imgBtnLembrete;
	private TextView tvValorProdutoCampos;
	private ImageButton imgBtnLimpaQtde;
	private ImageButton imgBtnLimpaVlrUnit;
	private ImageButton imgBtnLimpaPcDesconto;
	private TextView tvTituloEstoqueCampos;
	private TextView tvEmb;
	private Button btnPercentualDescontos;
	private Button btnAbreDescricaoItem;
	private ImageView btnImagemProduto;
	private EditText edtObsItem;
	/**
	 * Shared controller that buscaCfopPadrao and carregaSituacaotributariaClassFiscalCFOP use to
	 * load Cfop rows by id.
	 */
	private ControladorCfop controladorCfop = new ControladorCfop();
	/**
	 * Both limit controllers are created in abreTelaCamposEditarItem, not in the constructors, so
	 * the commission handlers and the validation rely on that method having run. The one queried
	 * depends on whether the price table's commission-discount type equals
	 * TipoDescontoComissaoEnum.TIPO_PRODUTO.
	 */
	private ControladorTabelaPrecoDescComissao controladorTabelaPrecoDescComissao;
	private ControladorTabelaPrecoTpProdDescCom controladorTabelaPrecoTpProdDescCom;
	private ControladorSituacaoTributaria controladorSituacaoTributaria = new ControladorSituacaoTributaria();

	private Context context;
	private ViewGroup root;
	private ArrayAdapter<?> adapter;
	private Handler handler;
	private AlertDialog alertDialogCampos;
	private AlertDialog alertDialogCamposDesconto;
	private AlertDialog alertDialogDescricaoItem;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialogMensagemValidacao;
	private AlertDialog alertDialogCamposComissao;
	/**
	 * The item being edited. The confirm handler writes back to this same object and re-adds it to
	 * the order's item list.
	 */
	private PedidoVendaItem pedidoVendaItem;

	/**
	 * Working copies of the item's values. The watchers and dialogs change these, and only
	 * onClickBtnConfirmaCampos copies them back to pedidoVendaItem.
	 */
	private Double vlUnitPedidoVendaItem = 0.0;
	private Double qtPedidoVendaItem = 0.0;
	private Double pcComissaoPedidoVendaItem = 0.0;
	private Double pcDescPedidoVendaItem = 0.0;
	/**
	 * Commission discount, kept positive while editing. atribuiValoresAsVariaveis negates the
	 * stored value on load and the confirm handler negates it again when saving, so a stored -3 is
	 * edited as 3.
	 */
	private Double pcDescComPedidoVendaItem = 0.0;
	private Double pcVarComPedidoVendaItem = 0.0;
	/**
	 * Unit price after only the order-level product discount. It is recomputed in
	 * abreTelaCamposEditarItem and when the promotion is applied, and every percentage in the
	 * dialog is measured against it.
	 */
	private Double vlUnitPedidoVendaItemOriginal = 0.0;
	private Double vlPrecoTabPedidoVendaItem = 0.0;
	private String boPromocaoPedidoVendaItem = "NAO";
	private Double vlTotalPedidoVendaItem = 0.0;
	private Double pcDescTabelaPrecoItem = 0.0;
	private Double vlrDescontoItem = 0.0;
	/**
	 * If any of these three ids is zero, the reminder lookup in abreTelaCamposEditarItem and the
	 * toggle in onClickImgBtnLembrete do nothing.
	 */
	private int produtoId = 0;
	private int clienteId = 0;
	private int vendedorId = 0;
	/**
	 * UF tax row for the customer. When it is null, confirm skips
	 * calculaIcmsSubstituicaoTributaria and zeroes the ICMS fields instead. Most ICMS helpers read
	 * this field directly and are reached from that non-null branch.
	 */
	private UfIcms ufIcms = null;
	/**
	 * Item CFOP, copied here on confirm after carregaSituacaotributariaClassFiscalCFOP has run.
	 * The ICMS helpers read this field rather than pedidoVendaItem.getCfop(), so it must be set
	 * before calculaIcmsSubstituicaoTributaria runs.
	 */
	private Cfop cfop = null;
	/**
	 * Purchase multiple of the product. It is shown as "Emb." and is checked by
	 * ControladorPedidoVendaItem.isQuantidadeMultipla when the price table requires multiples.
	 */
	private Double qtdeMultiplo;

	private EditText edtVlrDescDescontoProduto;
	private EditText edtPercentualDescTPDescontoProduto;
	private Button btnFecharDescontoProduto;

	private EditText edtPcDescontoItemComissao;
	private EditText edtPcComissaoOriginal;
	private EditText edtPcVariacaoComissao;
	private EditText edtValorComissao;
	private EditText edtPcComissaoResultante;
	private EditText edtValorComissaoResultante;
	private Button btnConfirmarDescontoComissao;

	/**
	 * Set once the user changes the unit price or a discount. It decides how
	 * getPcDescontoItemComissao reads the unit price, and it stops the promotion from being
	 * applied automatically when the dialog opens.
	 */
	private Boolean editouVlUnitPedidoVentaItem = false;
	private LinearLayout llQtde;
	private LinearLayout llVlrUnitario;
	private LinearLayout llPcDesconto;

	/**
	 * Passed to ListaPedidoVendaItemActivity.atualizaListaProdutos on confirm. The handler
	 * constructor sets it to false and the constructor without a handler sets it to true.
	 */
	private Boolean atualizaRodapeDaOutraTela = false;

	/**
	 * Leaves every reference null and skips atribuiValoresAsVariaveis, so the dialog methods need
	 * one of the other constructors.
	 */
	public PedidoVendaItemCampos() {

	}

	/**
	 * Used by callers that want a message with arg1 = 3 on their handler after confirm.
	 * atribuiValoresAsVariaveis reads PedidoActivity.pedidoVenda, App.vendedor and Login.filial,
	 * so those must already be set.
	 */
	public PedidoVendaItemCampos(Context context, ViewGroup root, ArrayAdapter<?> adapter, Handler handler, PedidoVendaItem pedidoVendaItem) {
		this.context = context;
		this.root = root;
		this.adapter = adapter;
		this.handler = handler;
		this.pedidoVendaItem = pedidoVendaItem;
		this.atualizaRodapeDaOutraTela = false;
		atribuiValoresAsVariaveis();
	}

	/**
	 * Same setup as the handler constructor, but confirm sends no message and true is passed as
	 * the footer-refresh flag.
	 */
	public PedidoVendaItemCampos(Context context, ViewGroup root, ArrayAdapter<?> adapter, PedidoVendaItem pedidoVendaItem) {
		this.context = context;
		this.root = root;
		this.adapter = adapter;
		this.pedidoVendaItem = pedidoVendaItem;
		this.atualizaRodapeDaOutraTela = true;
		atribuiValoresAsVariaveis();
	}

	/**
	 * Copies the item's stored values into the working fields and loads the UfIcms row. It must
	 * run before abreTelaCamposEditarItem, which computes the unit values from these fields.
	 */
	public void atribuiValoresAsVariaveis() {
		vlUnitPedidoVendaItem = pedidoVendaItem.getVlUnitPedidoVendaItem();
		pcDescPedidoVendaItem = pedidoVendaItem.getPcDescPedidoVendaItem();
		pcDescComPedidoVendaItem = pedidoVendaItem.getPcDescComPedidoVendaItem() * -1;
		vlPrecoTabPedidoVendaItem = pedidoVendaItem.getVlPrecoTabPedidoVendaItem();
		boPromocaoPedidoVendaItem = pedidoVendaItem.getBoPromocaoPedidoVendaItem();
		// A null edit flag counts as edited, so the automatic promotion does not overwrite the
		// price of an item loaded without that flag.
		editouVlUnitPedidoVentaItem = pedidoVendaItem.getEditouVlUnitPedidoVentaItem() == null ? true : pedidoVendaItem.getEditouVlUnitPedidoVentaItem();
		qtdeMultiplo = pedidoVendaItem.getProduto().getQtMultiploProdutoQtdCompra();
		// The base commission rate comes from the logged-in seller, not from the item.
		pcComissaoPedidoVendaItem = App.vendedor.getPcComissaoFixa2Vendedor();
		pcDescTabelaPrecoItem = pedidoVendaItem.getTabelaPrecoProduto().getPcDescontoTabelaPrecoProduto();
		produtoId = pedidoVendaItem.getProduto().getProdutoId();
		clienteId = PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId();
		vendedorId = App.vendedor.getVendedorId();
		// The lookup key combines the customer's UF, the logged-in filial and the ICMS rule of the
		// product's fiscal class. A null result sends confirm down the branch that zeroes ICMS.
		ufIcms = new ControladorUfIcms().getUfIcms(context, PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv(), Login.filial.getFilialId(), pedidoVendaItem.getProduto().getClasFiscal().getRegraIcmsId());
	}

	/**
	 * Builds and shows the item dialog. It inflates the layout, fills the sales history and the
	 * fields, locks the inputs of sent orders, wires the buttons and watchers, and may apply the
	 * promotional price at once. Most watchers are attached after the initial text is set, so
	 * filling the fields recomputes nothing. The exception is the commission-discount text written
	 * after its watcher is attached, which recalculates the unit price.
	 */
	public void abreTelaCamposEditarItem() {
		controladorTabelaPrecoDescComissao = new ControladorTabelaPrecoDescComissao();
		controladorTabelaPrecoTpProdDescCom = new ControladorTabelaPrecoTpProdDescCom();

		LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = layoutInflater.inflate(R.layout.lista_produto_row_campos, root);

		DadoHistorico dadoHistorico = ControladorDadoHistorico.getListaDadoHistoricoPorProduto(context, pedidoVendaItem.getProduto().getProdutoId(), PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId());
		criaDadosMeses(layout, dadoHistorico);
		// When the sales parameters turn product commission off, the order's price-table flag is
		// forced to "NAO". Every later check of getBoAtribuiDescProdComissao in this class then
		// takes the plain-discount path.
		if (App.paramVendas.getBoComissaoProdParamVendas().equals("NAO")) {
			PedidoActivity.pedidoVenda.getTabelaPreco().setBoAtribuiDescProdComissao("NAO");
		}
		// First the unit price with the item, order and commission discounts applied, then the
		// reference price with only the order discount. Both come from the same
		// ControladorPedidoVenda call the watchers use, so the displayed value matches what they
		// compute.
		vlUnitPedidoVendaItem = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, pcDescPedidoVendaItem, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), pcDescComPedidoVendaItem);
		vlUnitPedidoVendaItemOriginal = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, 0.0, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), 0.0);

		instanciaCampos(layout);

		tvNomeProdutoCampos.setText(pedidoVendaItem.getProduto().getProdutoId() + " - " + pedidoVendaItem.getProduto().getNomeProduto());
		edtQtdeProdutoCampos.setText(StringUtil.formataDouble(pedidoVendaItem.getQtPedidoVendaItem(),Login.empresa.getNroCasasDecimaisNaQuantidade(),Login.empresa.getNroCasasDecimaisNaQuantidade()));
		edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(pcDescPedidoVendaItem, 2, 2));
		tvEstoqueProdutoCampos.setText(StringUtil.getValorFormatado(pedidoVendaItem.getProduto().getEstoque(), 2, 2));
		tvEmb.setText("Emb. = " + StringUtil.getValorFormatado(qtdeMultiplo, 2, 2));
		edtValorTabelaProdutoCampos.setText(StringUtil.formataDouble(vlPrecoTabPedidoVendaItem, 2, 2));

		edtValorUnProdutoCampos.setText(StringUtil.formataDouble(vlUnitPedidoVendaItem, 4, 4));
		edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);

		// A quantity that equals the formatted zero counts as no quantity yet. It is blanked when
		// the product's purchase multiple is above 1 or the company does not pre-fill quantities;
		// otherwise it becomes 1. For example, a multiple of 6 leaves the field empty so the user
		// has to type a valid multiple.
		if (edtQtdeProdutoCampos.getText().toString().equals(StringUtil.formataDouble(0.0,Login.empresa.getNroCasasDecimaisNaQuantidade(),Login.empresa.getNroCasasDecimaisNaQuantidade()))) {
			if(pedidoVendaItem.getProduto().getQtMultiploProdutoQtdCompra() > 1 || !"SIM".equals(Login.empresa.getBoPreencheQtdeItemAuto())){
				edtQtdeProdutoCampos.setText("");
				qtPedidoVendaItem = 0.0;
			}else{
				edtQtdeProdutoCampos.setText("1");
				qtPedidoVendaItem = 1.0;
			}
		} else {
			// A non-zero existing quantity is parsed back from the field text, which was formatted
			// with the company's number of decimal places.
			qtPedidoVendaItem = Double.parseDouble(edtQtdeProdutoCampos.getText().toString());
		}

		builder = new AlertDialog.Builder(context);
		builder.setView(layout);
		alertDialogCampos = builder.create();

		// Orders whose sent status is "SIM" get read-only grey fields, leaving only viewing and
		// confirm. The check also requires ListaPedidoVendaActivity.pedidoVenda to be non-null.
		if (ListaPedidoVendaActivity.pedidoVenda != null && PedidoActivity.pedidoVenda.getBoStatusEviadoPedidoVenda().equals("SIM")) {
			edtQtdeProdutoCampos.setEnabled(false);
			edtPcDescontoProdutoCampos.setEnabled(false);
			edtValorPromocionalCampos.setEnabled(false);
			edtValorTabelaProdutoCampos.setEnabled(false);
			edtValorUnProdutoCampos.setEnabled(false);

			edtQtdeProdutoCampos.setFocusableInTouchMode(false);
			edtPcDescontoProdutoCampos.setFocusableInTouchMode(false);
			edtValorPromocionalCampos.setFocusableInTouchMode(false);
			edtValorTabelaProdutoCampos.setFocusableInTouchMode(false);
			edtValorUnProdutoCampos.setFocusableInTouchMode(false);
			btnConfirmaCampos.requestFocus();

			edtQtdeProdutoCampos.setBackgroundColor(Color.parseColor("#e6e6e6"));
			edtValorUnProdutoCampos.setBackgroundColor(Color.parseColor("#e6e6e6"));
			edtPcDescontoProdutoCampos.setBackgroundColor(Color.parseColor("#e6e6e6"));

			llQtde.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.listview_borda_arredondada_fundo_cinza));
			llVlrUnitario.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.listview_borda_arredondada_fundo_cinza));
			llPcDesconto.setBackgroundDrawable(layout.getResources().getDrawable(R.drawable.listview_borda_arredondada_fundo_cinza));
		}

		btnComissaoDesconto.setOnClickListener(onClickBtnComissaoDesconto);
		btnConfirmaCampos.setOnClickListener(onClickBtnConfirmaCampos);
		btnPercentualDescontos.setOnClickListener(onClickBtnPercentualDescontos);

		// Tapping a quantity that shows the formatted zero clears it, so the user can type without
		// deleting the zeros first.
		edtQtdeProdutoCampos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (edtQtdeProdutoCampos.getText().toString().equals(StringUtil.formataDouble(0.0,Login.empresa.getNroCasasDecimaisNaQuantidade(),Login.empresa.getNroCasasDecimaisNaQuantidade()))) {
					edtQtdeProdutoCampos.setText("");
				}
			}
		});

		imgBtnLimpaQtde.setOnClickListener(onClickBtnLimpaQtde);

		imgBtnLimpaVlrUnit.setOnClickListener(onClickBtnLimpaVlrUnit);

		imgBtnLimpaPcDesconto.setOnClickListener(onClickBtnLimpaPcDesconto);

		// The promotional price field works as a button: a tap runs this class's onClick, which
		// switches the item to the promotion price.
		edtValorPromocionalCampos.setOnClickListener(this);
		adapter.notifyDataSetChanged();
		alertDialogCampos.show();

		// Chooses the watcher for the discount field. twPcDescontoCampos treats the typed value as
		// the item discount. twPcDescontoCamposQuandoComissao treats it as the commission discount
		// and is used when the price table assigns product discounts to commission.
		if (App.paramVendas.getBoComissaoProdParamVendas().equals("NAO")) {
			btnComissaoDesconto.setVisibility(View.GONE);
			edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCampos);
		} else {
			try {
				// The try covers the table flag check. When the table flag is not "SIM" here, the
				// plain discount watcher is attached to the discount field instead.
				if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCamposQuandoComissao);
					// The derived commission discount is written after its watcher is attached, so
					// the watcher runs and rewrites the unit price from it.
					edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(getPcDescontoItemComissao(), 2, 2));
				} else {
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCampos);
				}
			} catch (Exception e) {

			}
		}

		btnAbreDescricaoItem.setOnClickListener(onClickBtnDescricaoItem);

		// The product photo is a .jpg named after the product id in a fixed folder on external
		// storage. Without that file the image button is hidden; with it, a tap opens the file in
		// an image viewer.
		final File imagemFile = new File(Environment.getExternalStorageDirectory().getPath() + "/SevenMobile/Produtos/" + pedidoVendaItem.getProduto().getProdutoId() + ".jpg");

		if (!imagemFile.exists()) {
			btnImagemProduto.setVisibility(View.GONE);
		}

		btnImagemProduto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setAction(Intent.ACTION_VIEW);
				Uri u = Uri.fromFile(imagemFile);
				it.setDataAndType(u, "image/*");
				context.startActivity(it);
			}
		});

		btnVerPrecos.setOnClickListener(onClickBtnVerPrecos);
		imgBtnLembrete.setOnClickListener(onClickImgBtnLembrete);

		// The reminder icon reflects whether a reminder already exists for this seller, product
		// and customer.
		if (clienteId != 0 && vendedorId != 0 && produtoId != 0) {
			if (ControladorLembretes.existeLembrete(context, vendedorId, produtoId, clienteId)) {
				imgBtnLembrete.setImageResource(R.drawable.ic_add_alert_black_24dp);
			} else {
				imgBtnLembrete.setImageResource(R.drawable.ic_add_alert_white_24dp);
			}
		}

		tvValorProdutoCampos.setOnClickListener(onClickTvValorProdutoCampos);

		// The promotion is shown only when its price is above zero and the table product flags it
		// "SIM". It is applied at once only when the sales parameter says "SIM" and the unit price
		// has not been edited, by calling the same onClick a tap would trigger.
		if (pedidoVendaItem.getTabelaPrecoProduto().getVlPromocaoTabelaPrecoProduto() > 0 && "SIM".equals(pedidoVendaItem.getTabelaPrecoProduto().getBoPromocaoTabelaPrecoProduto())) {
			edtValorPromocionalCampos.setText(StringUtil.formataDouble(pedidoVendaItem.getTabelaPrecoProduto().getVlPromocaoTabelaPrecoProduto(), 2, 2));
			if ("SIM".equals(App.paramVendas.getBoPrecoPromocaoParamVendas()) && !editouVlUnitPedidoVentaItem) {
				onClick(edtValorPromocionalCampos);
			}
		} else {
			edtValorPromocionalCampos.setText("");
		}
	}

	/**
	 * Looks up the dialog views into fields, which every later handler needs. Company flags then
	 * hide the stock display and the discount-manager button.
	 */
	private void instanciaCampos(View layout) {

		tvNomeProdutoCampos = (TextView) layout.findViewById(R.id.tvNomeProdutoCampos);
		edtQtdeProdutoCampos = (EditText) layout.findViewById(R.id.edtQtdeProdutoCampos);
		edtValorTabelaProdutoCampos = (EditText) layout.findViewById(R.id.edtValorTabelaProdutoCampos);
		edtValorUnProdutoCampos = (EditText) layout.findViewById(R.id.edtValorProdutoCampos);
		edtPcDescontoProdutoCampos = (EditText) layout.findViewById(R.id.edtPcDescontoProdutoCampos);
		btnConfirmaCampos = (Button) layout.findViewById(R.id.btnConfirmaCampos);
		edtValorPromocionalCampos = (EditText) layout.findViewById(R.id.edtValorPromocionalCampos);
		tvEstoqueProdutoCampos = (TextView) layout.findViewById(R.id.tvEstoqueProdutoCampos);
		btnComissaoDesconto = (Button) layout.findViewById(R.id.btnComissaoDesconto);
		btnVerPrecos = (ImageButton) layout.findViewById(R.id.btnVerPrecos);
		imgBtnLembrete = (ImageButton) layout.findViewById(R.id.imgBtnLembrete);
		tvValorProdutoCampos = (TextView) layout.findViewById(R.id.tvValorProdutoCampos);
		imgBtnLimpaQtde = (ImageButton) layout.findViewById(R.id.imgBtnLimpaQtdeProduto);
		imgBtnLimpaVlrUnit = (ImageButton) layout.findViewById(R.id.imgBtnLimparVlrUnit);
		imgBtnLimpaPcDesconto = (ImageButton) layout.findViewById(R.id.imgBtnLimparPcDesconto);
		tvTituloEstoqueCampos = (TextView) layout.findViewById(R.id.tvTituloEstoqueCampos);
		tvEmb = (TextView) layout.findViewById(R.id.tvEmb);
		btnPercentualDescontos = (Button) layout.findViewById(R.id.btnPercentualDescontos);
		btnAbreDescricaoItem = (Button) layout.findViewById(R.id.btnAbreDescricaoItemListaProdutoRowCampos);
		btnImagemProduto = (ImageView) layout.findViewById(R.id.imgBtnImagemProdutoListaProdutoRowCampos);

		if (Login.empresa.getBoExibeEstoqueConsProdPed().equals("NAO")) {
			tvEstoqueProdutoCampos.setVisibility(View.GONE);
			tvTituloEstoqueCampos.setVisibility(View.GONE);
		}
		if (Login.empresa.getBoUtilizaGerenciadorDesconto().equals("NAO")) {
			btnPercentualDescontos.setVisibility(View.GONE);
		}
		llQtde = (LinearLayout) layout.findViewById(R.id.llQtde);
		llVlrUnitario = (LinearLayout) layout.findViewById(R.id.llVlrUnitario);
		llPcDesconto = (LinearLayout) layout.findViewById(R.id.llPcDesconto);

	}

	/**
	 * Computes the item's discount outside the band the price table allows, for the discount
	 * dialog and for saving. The band runs from the table price less the table discount percentage
	 * up to the full table price. Inside the band the value is 0; outside it, it is the gap to the
	 * floor times the quantity, negated. With table price 50 and 10% the floor is 45: unit 47
	 * gives 0, unit 40 with quantity 3 gives (45 − 40) × 3 × −1 = −15, and unit 55 gives +30.
	 */
	private void atribuiValoresDoDescontoDoItem() {
		Double vlrTabPrecoAux = 0.0;
		Double qtde = 0.0;

		if (Login.empresa.getBoUtilizaGerenciadorDesconto().equals("NAO")) {
			vlrDescontoItem = 0.0;
			pcDescTabelaPrecoItem = 0.0;
		} else {
			qtde = edtQtdeProdutoCampos.getText().toString().equals("") ? 0.0 : Double.parseDouble(edtQtdeProdutoCampos.getText().toString());
			pcDescTabelaPrecoItem = pedidoVendaItem.getTabelaPrecoProduto().getPcDescontoTabelaPrecoProduto();
			vlrTabPrecoAux = vlPrecoTabPedidoVendaItem * (1 - (pcDescTabelaPrecoItem / 100));

			if (vlUnitPedidoVendaItem >= vlrTabPrecoAux && vlUnitPedidoVendaItem <= vlPrecoTabPedidoVendaItem) {
				vlrDescontoItem = 0.0;
			} else {
				vlrDescontoItem = (vlrTabPrecoAux - vlUnitPedidoVendaItem) * qtde * -1;
			}
		}
	}

	/**
	 * Recomputes the discount values and writes them into the discount dialog. The dialog's views
	 * must already be looked up, as onClickBtnPercentualDescontos does before calling this.
	 */
	private void atribuiDadosDoDescontoAosCampos() {
		atribuiValoresDoDescontoDoItem();

		edtVlrDescDescontoProduto.setText(StringUtil.getValorFormatado(vlrDescontoItem, 2, 2));
		edtPercentualDescTPDescontoProduto.setText(StringUtil.getValorFormatado(pcDescTabelaPrecoItem, 2, 2));
	}

	/**
	 * Fills six months of quantity and highest value, plus the quantity and value averages, from
	 * the product's history for this customer. Month n is titled n months before the customer's
	 * last history update, formatted "MMM/yy". Without history data or without that update date,
	 * the whole history block is hidden.
	 */
	private void criaDadosMeses(View layout, DadoHistorico dadoHistorico) {

		TextView tvMes1Titulo = (TextView) layout.findViewById(R.id.tvMes1Titulo);
		TextView tvMes2Titulo = (TextView) layout.findViewById(R.id.tvMes2Titulo);
		TextView tvMes3Titulo = (TextView) layout.findViewById(R.id.tvMes3Titulo);
		TextView tvMes4Titulo = (TextView) layout.findViewById(R.id.tvMes4Titulo);
		TextView tvMes5Titulo = (TextView) layout.findViewById(R.id.tvMes5Titulo);
		TextView tvMes6Titulo = (TextView) layout.findViewById(R.id.tvMes6Titulo);

		TextView tvMedia = (TextView) layout.findViewById(R.id.tvMediaProdutoCampos);
		TextView tvMediaTitulo = (TextView) layout.findViewById(R.id.tvMediaTitulo);
		TextView tvMediaValor = (TextView) layout.findViewById(R.id.tvMediaValor);

		TextView tvMes1Qtde = (TextView) layout.findViewById(R.id.tvMes1Qtde);
		TextView tvMes2Qtde = (TextView) layout.findViewById(R.id.tvMes2Qtde);
		TextView tvMes3Qtde = (TextView) layout.findViewById(R.id.tvMes3Qtde);
		TextView tvMes4Qtde = (TextView) layout.findViewById(R.id.tvMes4Qtde);
		TextView tvMes5Qtde = (TextView) layout.findViewById(R.id.tvMes5Qtde);
		TextView tvMes6Qtde = (TextView) layout.findViewById(R.id.tvMes6Qtde);

		TextView tvMes1Valor = (TextView) layout.findViewById(R.id.tvMes1Valor);
		TextView tvMes2Valor = (TextView) layout.findViewById(R.id.tvMes2Valor);
		TextView tvMes3Valor = (TextView) layout.findViewById(R.id.tvMes3Valor);
		TextView tvMes4Valor = (TextView) layout.findViewById(R.id.tvMes4Valor);
		TextView tvMes5Valor = (TextView) layout.findViewById(R.id.tvMes5Valor);
		TextView tvMes6Valor = (TextView) layout.findViewById(R.id.tvMes6Valor);

		HorizontalScrollView dadosHistoricos = (HorizontalScrollView) layout.findViewById(R.id.hsvDadosHistoricos);

		if (dadoHistorico != null && PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist() != null) {
			dadosHistoricos.setVisibility(View.VISIBLE);

			tvMes1Titulo.setText(DataHora.getMesPorExtenso(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), -1, "MMM/yy"));
			tvMes2Titulo.setText(DataHora.getMesPorExtenso(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), -2, "MMM/yy"));
			tvMes3Titulo.setText(DataHora.getMesPorExtenso(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), -3, "MMM/yy"));
			tvMes4Titulo.setText(DataHora.getMesPorExtenso(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), -4, "MMM/yy"));
			tvMes5Titulo.setText(DataHora.getMesPorExtenso(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), -5, "MMM/yy"));
			tvMes6Titulo.setText(DataHora.getMesPorExtenso(PedidoActivity.pedidoVenda.getCadCftvCliente().getDtUltAtualizDadoHist(), -6, "MMM/yy"));

			tvMedia.setText(StringUtil.getValorFormatado(dadoHistorico.getQtdeMediaVenda(), 2, 2));
			tvMediaValor.setText(StringUtil.getValorFormatado(dadoHistorico.getValorMediaVenda(), 2, 2, true));

			tvMes1Qtde.setText(StringUtil.getValorFormatado(dadoHistorico.getMes1Quantidade(), 0, 0, true));
			tvMes2Qtde.setText(StringUtil.getValorFormatado(dadoHistorico.getMes2Quantidade(), 0, 0, true));
			tvMes3Qtde.setText(StringUtil.getValorFormatado(dadoHistorico.getMes3Quantidade(), 0, 0, true));
			tvMes4Qtde.setText(StringUtil.getValorFormatado(dadoHistorico.getMes4Quantidade(), 0, 0, true));
			tvMes5Qtde.setText(StringUtil.getValorFormatado(dadoHistorico.getMes5Quantidade(), 0, 0, true));
			tvMes6Qtde.setText(StringUtil.getValorFormatado(dadoHistorico.getMes6Quantidade(), 0, 0, true));

			tvMes1Valor.setText(StringUtil.getValorFormatado(dadoHistorico.getMes1MaiorValor(), 2, 2, true));
			tvMes2Valor.setText(StringUtil.getValorFormatado(dadoHistorico.getMes2MaiorValor(), 2, 2, true));
			tvMes3Valor.setText(StringUtil.getValorFormatado(dadoHistorico.getMes3MaiorValor(), 2, 2, true));
			tvMes4Valor.setText(StringUtil.getValorFormatado(dadoHistorico.getMes4MaiorValor(), 2, 2, true));
			tvMes5Valor.setText(StringUtil.getValorFormatado(dadoHistorico.getMes5MaiorValor(), 2, 2, true));
			tvMes6Valor.setText(StringUtil.getValorFormatado(dadoHistorico.getMes6MaiorValor(), 2, 2, true));
		} else {
			dadosHistoricos.setVisibility(View.GONE);
			tvMes1Titulo.setVisibility(View.GONE);
			tvMes2Titulo.setVisibility(View.GONE);
			tvMes3Titulo.setVisibility(View.GONE);
			tvMes4Titulo.setVisibility(View.GONE);
			tvMes5Titulo.setVisibility(View.GONE);
			tvMes6Titulo.setVisibility(View.GONE);

			tvMedia.setVisibility(View.GONE);
			tvMediaTitulo.setVisibility(View.GONE);
			tvMediaValor.setVisibility(View.GONE);

			tvMes1Qtde.setVisibility(View.GONE);
			tvMes2Qtde.setVisibility(View.GONE);
			tvMes3Qtde.setVisibility(View.GONE);
			tvMes4Qtde.setVisibility(View.GONE);
			tvMes5Qtde.setVisibility(View.GONE);
			tvMes6Qtde.setVisibility(View.GONE);

			tvMes1Valor.setVisibility(View.GONE);
			tvMes2Valor.setVisibility(View.GONE);
			tvMes3Valor.setVisibility(View.GONE);
			tvMes4Valor.setVisibility(View.GONE);
			tvMes5Valor.setVisibility(View.GONE);
			tvMes6Valor.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the commission discount percentage. When the price table assigns product discounts
	 * to commission, the value is derived from the unit price and the reference price: reference
	 * 100 and unit 90 give 100 − 9000 / 100 = 10, and an empty unit field gives 100. The unit
	 * price comes from the field once the user has edited it, otherwise from the stored discounts,
	 * and vlUnitPedidoVendaItem is updated along the way. In the other mode the stored commission
	 * discount is returned unchanged.
	 */
	private Double getPcDescontoItemComissao() {
		Double pcDescontoComissao;

		if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {

			if (edtValorUnProdutoCampos.getText().toString().equals("")) {
				vlUnitPedidoVendaItem = 0.0;
			} else if (editouVlUnitPedidoVentaItem) {
				vlUnitPedidoVendaItem = Double.parseDouble(edtValorUnProdutoCampos.getText().toString());
			} else {
				vlUnitPedidoVendaItem = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, pcDescPedidoVendaItem, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), pcDescComPedidoVendaItem);
			}
			pcDescontoComissao = 100 - ((vlUnitPedidoVendaItem * 100) / vlUnitPedidoVendaItemOriginal);
		} else {
			pcDescontoComissao = this.pcDescComPedidoVendaItem;
		}
		return pcDescontoComissao;
	}

	/**
	 * Opens a dialog to edit the item note. The text reaches the item only through that dialog's
	 * confirm button, so closing it any other way keeps the old note.
	 */
	View.OnClickListener onClickBtnDescricaoItem = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.lista_produto_row_campos_descricao_item, root);

			Button btnConfirmaObsItem = (Button) layout.findViewById(R.id.btnConfirmaObsItemListaProduto);
			edtObsItem = (EditText) layout.findViewById(R.id.edtObsItemListaProdutoCampos);

			edtObsItem.setText(pedidoVendaItem.getObsProdutoPedidoVendaItem());

			builder = new AlertDialog.Builder(context);
			builder.setView(layout);
			alertDialogDescricaoItem = builder.create();
			alertDialogDescricaoItem.show();

			btnConfirmaObsItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pedidoVendaItem.setObsProdutoPedidoVendaItem(edtObsItem.getText().toString());
					alertDialogDescricaoItem.dismiss();
				}
			});
		}
	};

	/**
	 * Clears only the quantity; the price fields are untouched, and validation later rejects an
	 * empty quantity.
	 */
	OnClickListener onClickBtnLimpaQtde = new OnClickListener() {
		@Override
		public void onClick(View v) {
			edtQtdeProdutoCampos.setText("");
			edtQtdeProdutoCampos.requestFocus();
		}
	};

	/**
	 * Opens the read-only discount dialog. Its views are looked up before
	 * atribuiDadosDoDescontoAosCampos writes to them.
	 */
	OnClickListener onClickBtnPercentualDescontos = new OnClickListener() {
		@Override
		public void onClick(View v) {
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = layoutInflater.inflate(R.layout.lista_produto_row_campos_descontos, root);
			builder = new AlertDialog.Builder(context);
			builder.setView(layout);
			alertDialogCamposDesconto = builder.create();

			edtVlrDescDescontoProduto = (EditText) layout.findViewById(R.id.edtVlrDescDescontoProduto);
			edtPercentualDescTPDescontoProduto = (EditText) layout.findViewById(R.id.edtPercentualDescTPDescontoProduto);
			btnFecharDescontoProduto = (Button) layout.findViewById(R.id.btnFecharDescontoProduto);
			btnFecharDescontoProduto.setOnClickListener(onClickBtnFecharDescontoProduto);

			atribuiDadosDoDescontoAosCampos();
			alertDialogCamposDesconto.show();

		}
	};

	OnClickListener onClickBtnFecharDescontoProduto = new OnClickListener() {
		@Override
		public void onClick(View v) {
			alertDialogCamposDesconto.dismiss();
		}
	};

	/**
	 * Clears the unit price and resets the active discount to zero. All watchers are removed first
	 * so these writes trigger no recalculation, and they are attached again at the end. Without
	 * that, clearing the price would at once rewrite the discount field through
	 * twValorProdutoCampos.
	 */
	OnClickListener onClickBtnLimpaVlrUnit = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCampos);
				edtValorUnProdutoCampos.removeTextChangedListener(twValorProdutoCampos);
				edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCamposQuandoComissao);
				edtValorUnProdutoCampos.setText("");
				edtValorUnProdutoCampos.requestFocus();

				// The reset follows the price-table flag: the commission discount when it is
				// "SIM", the item discount otherwise. The matching discount watcher is attached
				// again.
				if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
					pcDescComPedidoVendaItem = 0.0;
					edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(pcDescComPedidoVendaItem, 2, 2));
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCamposQuandoComissao);
				} else {
					pcDescPedidoVendaItem = 0.0;
					edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(pcDescPedidoVendaItem, 2, 2));
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCampos);
				}

				edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);

			} catch (Exception e) {
				Toast.makeText(context, "Não é possível atender sua solicitação!", Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Clears the discount field and recomputes the unit price with the active discount at zero.
	 * The watchers are detached, so the two writes do not feed back into each other.
	 */
	OnClickListener onClickBtnLimpaPcDesconto = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				edtValorUnProdutoCampos.removeTextChangedListener(twValorProdutoCampos);
				edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCampos);
				edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCamposQuandoComissao);

				edtPcDescontoProdutoCampos.setText("");
				edtPcDescontoProdutoCampos.requestFocus();

				if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
					pcDescComPedidoVendaItem = 0.0;
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCamposQuandoComissao);
				} else {
					pcDescPedidoVendaItem = 0.0;
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCampos);
				}

				// The unit price is rebuilt from the table price and the remaining discounts,
				// through the same controller call the discount watchers use.
				vlUnitPedidoVendaItem = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, pcDescPedidoVendaItem, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), pcDescComPedidoVendaItem);
				edtValorUnProdutoCampos.setText(StringUtil.formataDouble(vlUnitPedidoVendaItem, 4, 4));
				edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);

			} catch (Exception e) {
				Toast.makeText(context, "Não é possível atender sua solicitação!", Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Opens the commission dialog. If the user has edited, the commission discount is first
	 * derived again from the current unit price. In commission-discount mode the field is
	 * read-only and the item discount is set to zero, so the confirm formula applies only the
	 * commission discount.
	 */
	OnClickListener onClickBtnComissaoDesconto = new OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = layoutInflater.inflate(R.layout.lista_produto_row_campos_comissao, root);

				builder = new AlertDialog.Builder(context);
				builder.setView(layout);

				alertDialogCamposComissao = builder.create();
				edtPcDescontoItemComissao = (EditText) layout.findViewById(R.id.edtPcDescontoItemComissao);
				edtPcComissaoOriginal = (EditText) layout.findViewById(R.id.edtPcComissaoOriginal);
				edtPcVariacaoComissao = (EditText) layout.findViewById(R.id.edtPcVariacaoComissao);
				edtValorComissao = (EditText) layout.findViewById(R.id.edtValorComissao);
				edtPcComissaoResultante = (EditText) layout.findViewById(R.id.edtPcComissaoResultante);
				edtValorComissaoResultante = (EditText) layout.findViewById(R.id.edtValorComissaoResultante);
				btnConfirmarDescontoComissao = (Button) layout.findViewById(R.id.btnConfirmarDescontoComissao);

				if (editouVlUnitPedidoVentaItem) {
					try {
						pcDescComPedidoVendaItem = getPcDescontoItemComissao();
					} catch (Exception e) {

					}
				}

				if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
					edtPcDescontoItemComissao.setEnabled(false);
					btnConfirmarDescontoComissao.requestFocus();
					pcDescPedidoVendaItem = 0.0;
				}

				atribuiDadosDaComissaoAosCampos(pcDescComPedidoVendaItem);
				edtPcDescontoItemComissao.setText(StringUtil.formataDouble(pcDescComPedidoVendaItem, 4, 4));

				// In plain mode a value shown as "0.0000" is blanked, and a watcher recomputes the
				// commission figures as the user types.
				if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("NAO")) {
					if (edtPcDescontoItemComissao.getText().toString().equals("0.0000")) {
						edtPcDescontoItemComissao.setText("");
					}
					edtPcDescontoItemComissao.addTextChangedListener(twEdtPcDescontoItemComissao);
				}

				btnConfirmarDescontoComissao.setOnClickListener(onClickBtnConfirmarDescontoComissao);

				alertDialogCamposComissao.show();

			} catch (Exception e) {
				Toast.makeText(context, "Não é possível atender sua solicitação!", Toast.LENGTH_LONG).show();
			}
		}
	};

	/**
	 * Shows the product's prices across the price tables.
	 */
	OnClickListener onClickBtnVerPrecos = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ListaPrecoTabelaDialog listaPrecoTabelaDialog = new ListaPrecoTabelaDialog(context, pedidoVendaItem.getProduto().getProdutoId());
			listaPrecoTabelaDialog.show();
		}
	};

	/**
	 * Toggles the reminder in the database, then reads back whether one exists to set the icon and
	 * the item's flag. The list is refreshed so the row shows the change.
	 */
	OnClickListener onClickImgBtnLembrete = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (clienteId != 0 && vendedorId != 0 && produtoId != 0) {
				ControladorLembretes.insereDeletaLembrete(context, vendedorId, produtoId, clienteId);
				if (ControladorLembretes.existeLembrete(context, vendedorId, produtoId, clienteId)) {
					imgBtnLembrete.setImageResource(R.drawable.ic_add_alert_black_24dp);
					pedidoVendaItem.setBoLembrete("SIM");
				} else {
					imgBtnLembrete.setImageResource(R.drawable.ic_add_alert_white_24dp);
					pedidoVendaItem.setBoLembrete("NAO");
				}
				adapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Opens the price, discount and commission list for the product. On dismiss, the value in
	 * App.vlUnitarioItemAtual is written to the item and the unit field unless it equals -999.
	 * Writing the field fires twValorProdutoCampos, which recalculates the discount.
	 */
	OnClickListener onClickTvValorProdutoCampos = new OnClickListener() {

		@Override
		public void onClick(View v) {
			ListaPrecoTabelaDescontoComissaoVendedorDialog listaPrecoTabelaDescontoComissaoVendedorDialog = new ListaPrecoTabelaDescontoComissaoVendedorDialog(context, pedidoVendaItem.getProduto().getProdutoId());
			listaPrecoTabelaDescontoComissaoVendedorDialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					if (App.vlUnitarioItemAtual.doubleValue() != -999) {
						pedidoVendaItem.setVlUnitPedidoVendaItem(App.vlUnitarioItemAtual);
						edtValorUnProdutoCampos.setText(StringUtil.formataDouble(pedidoVendaItem.getVlUnitPedidoVendaItem(), 4, 4));
					}
				}
			});
			listaPrecoTabelaDescontoComissaoVendedorDialog.show();
		}
	};

	/**
	 * Accepts a typed commission discount only if it parses and lies within the price table's
	 * limits (per product type when the table uses product-type limits). The unit price then
	 * becomes the reference price less the item discount, then less the commission discount,
	 * compounded. For example, reference 100, item discount 5 and commission discount 2 give 95
	 * and then 93.1. Non-numeric or out-of-range input shows the limit warning and leaves the
	 * dialog open.
	 */
	OnClickListener onClickBtnConfirmarDescontoComissao = new OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean dentroDoLimiteDescontoComissao;

			if (isNumeroValido(edtPcDescontoItemComissao.getText().toString())) {
				if (PedidoActivity.pedidoVenda.getTabelaPreco().getTpDescComissaoTabelaPreco().equals(TipoDescontoComissaoEnum.TIPO_PRODUTO.toString())) {
					dentroDoLimiteDescontoComissao = controladorTabelaPrecoTpProdDescCom.estaDentroDoLimiteDeDescontoDaComissao(context, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId(), Double.parseDouble(edtPcDescontoItemComissao.getText().toString()),
							pedidoVendaItem.getProduto().getTipoProdutoId());
				} else {
					dentroDoLimiteDescontoComissao = controladorTabelaPrecoDescComissao.estaDentroDoLimiteDeDescontoDaComissao(context, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId(), Double.parseDouble(edtPcDescontoItemComissao.getText().toString()));
				}
				if (dentroDoLimiteDescontoComissao) {
					pcDescComPedidoVendaItem = Double.parseDouble(edtPcDescontoItemComissao.getText().toString());
					alertDialogCamposComissao.dismiss();
					// The watchers are detached while the new unit price is written, so the
					// discount field is not derived again from it. They are then attached again to
					// match the table flag.
					edtValorUnProdutoCampos.removeTextChangedListener(twValorProdutoCampos);
					edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCampos);
					edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCamposQuandoComissao);

					vlUnitPedidoVendaItem = vlUnitPedidoVendaItemOriginal - (vlUnitPedidoVendaItemOriginal * (pcDescPedidoVendaItem / 100));
					vlUnitPedidoVendaItem = vlUnitPedidoVendaItem - (vlUnitPedidoVendaItem * (pcDescComPedidoVendaItem / 100));

					edtValorUnProdutoCampos.setText(StringUtil.formataDouble(vlUnitPedidoVendaItem, 4, 4));
					if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
						edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);
						edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCamposQuandoComissao);
					} else {
						edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);
						edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCampos);
					}
				} else {
					mostraMensagemDeDescontoForaDoLimite();
				}
			} else {
				mostraMensagemDeDescontoForaDoLimite();
			}
		}
	};

	/**
	 * Shows the limit warning. The dialog is kept in a field so its OK button can dismiss it.
	 */
	private void mostraMensagemDeDescontoForaDoLimite() {
		builder = new AlertDialog.Builder(context);
		builder.setTitle("Atenção");
		builder.setMessage("O Percentual de Desconto não está entre os limites definidos no sistema!");

		builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alertDialogMensagemValidacao.dismiss();
			}
		});
		alertDialogMensagemValidacao = builder.create();
		alertDialogMensagemValidacao.show();
	}

	/**
	 * Accepts whatever Double.parseDouble accepts, so "", "." and "-" fail while "-3" and "1e2"
	 * pass.
	 */
	private boolean isNumeroValido(String texto) {
		try {
			Double.parseDouble(texto);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Sets the item total to quantity times the current unit price, with an empty quantity
	 * counting as zero. It then fetches the commission variation for the given commission discount
	 * from the price table's limits, per product type when the table uses that type.
	 */
	private void calculaComissao(Double pcDescComPedidoVendaItemCalculoComissao) {
		double vlUnitario = vlUnitPedidoVendaItem;
		double qtde = edtQtdeProdutoCampos.getText().toString().equals("") ? 0.0 : Double.parseDouble(edtQtdeProdutoCampos.getText().toString());

		vlTotalPedidoVendaItem = qtde * vlUnitario;

		if (PedidoActivity.pedidoVenda.getTabelaPreco().getTpDescComissaoTabelaPreco().equals(TipoDescontoComissaoEnum.TIPO_PRODUTO.toString())) {
			pcVarComPedidoVendaItem = controladorTabelaPrecoTpProdDescCom.getPercentualVariacaoComissao(context, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId(), pcDescComPedidoVendaItemCalculoComissao, pedidoVendaItem.getProduto().getTipoProdutoId());
		} else {
			pcVarComPedidoVendaItem = controladorTabelaPrecoDescComissao.getPercentualVariacaoComissao(context, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId(), pcDescComPedidoVendaItemCalculoComissao);
		}
	}

	/**
	 * Fills the commission dialog: the base commission on the total, the resulting rate (base plus
	 * variation) and the resulting value. With a total of 1000, a base of 5% and a variation of
	 * −1, the fields show 50, 4 and 40.
	 */
	private void atribuiDadosDaComissaoAosCampos(Double pcDescComPedidoVendaItemDadosComissao) {
		calculaComissao(pcDescComPedidoVendaItemDadosComissao);

		Double valorComissaoItem = vlTotalPedidoVendaItem * (pcComissaoPedidoVendaItem / 100);
		Double percentualComissaoRestultante = pcComissaoPedidoVendaItem + pcVarComPedidoVendaItem;
		Double valorComissaoResultante = ((pcComissaoPedidoVendaItem + pcVarComPedidoVendaItem) / 100) * vlTotalPedidoVendaItem;

		edtPcComissaoOriginal.setText(StringUtil.getValorFormatado(pcComissaoPedidoVendaItem, 4, 4));
		edtPcVariacaoComissao.setText(StringUtil.getValorFormatado(pcVarComPedidoVendaItem, 4, 4));
		edtValorComissao.setText(StringUtil.getValorFormatado(valorComissaoItem, 4, 4));
		edtPcComissaoResultante.setText(StringUtil.getValorFormatado(percentualComissaoRestultante, 4, 4));
		edtValorComissaoResultante.setText(StringUtil.getValorFormatado(valorComissaoResultante, 4, 4));
	}

	/**
	 * Handles taps on views registered with this object. A tap on the promotional field applies
	 * the promotion when a promotion value is shown and the table product flags it. The table
	 * price becomes the promotion price, the unit and reference prices are recomputed with the
	 * current discounts, and the item is marked as promotional. The watchers are detached during
	 * these writes and attached again according to the table flag.
	 */
	@Override
	public void onClick(View v) {
		if (v == edtQtdeProdutoCampos) {
			if (edtQtdeProdutoCampos.getText().toString().equals(String.valueOf(0.0))) {
				edtQtdeProdutoCampos.setText("");
			}
		}
		if (v == edtValorPromocionalCampos) {
			edtValorUnProdutoCampos.removeTextChangedListener(twValorProdutoCampos);
			edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCampos);
			edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCamposQuandoComissao);
			if (!edtValorPromocionalCampos.getText().toString().equals("") && "SIM".equals(pedidoVendaItem.getTabelaPrecoProduto().getBoPromocaoTabelaPrecoProduto())) {
				vlPrecoTabPedidoVendaItem = pedidoVendaItem.getTabelaPrecoProduto().getVlPromocaoTabelaPrecoProduto();
				vlUnitPedidoVendaItem = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, pcDescPedidoVendaItem, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), pcDescComPedidoVendaItem);
				vlUnitPedidoVendaItemOriginal = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, 0.0, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), 0.0);
				edtValorUnProdutoCampos.setText(StringUtil.formataDouble(vlUnitPedidoVendaItem, 4, 4));
				edtValorTabelaProdutoCampos.setText(StringUtil.formataDouble(vlPrecoTabPedidoVendaItem, 2, 2));
				boPromocaoPedidoVendaItem = "SIM";
				edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(pcDescPedidoVendaItem, 2, 2));
			}
			edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);
			if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
				edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCamposQuandoComissao);
			} else {
				edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCampos);
			}
		}
	}

	/**
	 * Recomputes the commission figures while the commission discount is typed, and marks the
	 * price as edited. An empty field or a lone minus sign is skipped, so starting a negative
	 * entry does not fail parsing.
	 */
	TextWatcher twEdtPcDescontoItemComissao = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!edtPcDescontoItemComissao.getText().toString().equals("") && !edtPcDescontoItemComissao.getText().toString().equals("-")) {
				atribuiDadosDaComissaoAosCampos(Double.parseDouble(edtPcDescontoItemComissao.getText().toString()));
				editouVlUnitPedidoVentaItem = true;
			}
		}
	};

	/**
	 * Validates before saving. As side effects it parses the unit price and quantity into the
	 * working fields and sets the total, with the quantity rounded to the company's decimal
	 * places. The checks run in this order: unit price and quantity present, quantity above zero,
	 * then the commission discount within limits when product commission is on. Then, unless the
	 * table waives its price rules, come the minimum price, the maximum item discount and the
	 * purchase multiple. Only the commission-limit failure returns at once; the other failures set
	 * false and fall through.
	 */
	private Boolean validaSelecionarItem() {
		Boolean retorno = true;

		if (edtValorUnProdutoCampos.getText().toString().equals("")) {
			retorno = false;
		} else {
			vlUnitPedidoVendaItem = Double.parseDouble(edtValorUnProdutoCampos.getText().toString());
			if (edtQtdeProdutoCampos.getText().toString().equals("")) {
				retorno = false;
			} else {
				qtPedidoVendaItem = Double.parseDouble(StringUtil.formataDouble(Double.parseDouble(edtQtdeProdutoCampos.getText().toString()), Login.empresa.getNroCasasDecimaisNaQuantidade(), Login.empresa.getNroCasasDecimaisNaQuantidade()));
				if (Double.toString(qtPedidoVendaItem).equals(null) || edtValorUnProdutoCampos.getText().toString().equals("") || qtPedidoVendaItem <= 0) {
					retorno = false;
				} else {
					vlTotalPedidoVendaItem = vlUnitPedidoVendaItem * qtPedidoVendaItem;

					if (App.paramVendas.getBoComissaoProdParamVendas().equals("NAO")) {
						retorno = true;
					} else {
						// The commission discount is derived again from the unit price before the
						// limit check, so the value checked is the value that will be saved.
						pcDescComPedidoVendaItem = getPcDescontoItemComissao();
						boolean dentroDoLimiteDescontoComissao;
						if (PedidoActivity.pedidoVenda.getTabelaPreco().getTpDescComissaoTabelaPreco().equals(TipoDescontoComissaoEnum.TIPO_PRODUTO.toString())) {
							dentroDoLimiteDescontoComissao = controladorTabelaPrecoTpProdDescCom.estaDentroDoLimiteDeDescontoDaComissao(context, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId(), pcDescComPedidoVendaItem, pedidoVendaItem
									.getProduto().getTipoProdutoId());
						} else {
							dentroDoLimiteDescontoComissao = controladorTabelaPrecoDescComissao.estaDentroDoLimiteDeDescontoDaComissao(context, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId(), pcDescComPedidoVendaItem);
						}
						if (dentroDoLimiteDescontoComissao) {
							retorno = true;
						} else {
							mostraMensagemDeDescontoForaDoLimite();
							retorno = false;
							return retorno;
						}
					}

					if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoDesRegrasDescPrecoMult().equals("NAO")) {
						// The minimum is lowered by the table's allowed variation, so minimum 10
						// with variation 0.5 accepts 9.5 and rejects 9.4. A minimum of zero turns
						// the check off.
						Double vlPrecoMinimo = pedidoVendaItem.getTabelaPrecoProduto().getVlPrecoMinimoTabelaPrecoProduto();
						vlPrecoMinimo = vlPrecoMinimo - PedidoActivity.pedidoVenda.getTabelaPreco().getVlVariacaoTestePrecoMin();
						if (pedidoVendaItem.getTabelaPrecoProduto().getVlPrecoMinimoTabelaPrecoProduto() > 0 && vlUnitPedidoVendaItem < vlPrecoMinimo) {
							new AlertDialogUtil(context, "Valor unitário está menor que o mínimo definido na tabela de preço!", "Atenção").show();
							// The maximum-discount check applies only when the table flag for the
							// summed discount is "NAO". The multiple check runs only when the
							// price and discount checks did not fail.
							retorno = false;
						} else if ("NAO".equals(PedidoActivity.pedidoVenda.getTabelaPreco().getBoPcDescMaxSomaItemTb()) && pcDescPedidoVendaItem > PedidoActivity.pedidoVenda.getTabelaPreco().getPcDescMaxItemTabPreco()) {
							new AlertDialogUtil(context, "O % de Desconto está maior que o máximo permitido na tabela de preço!", "Atenção").show();
							retorno = false;
						} else if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoUtilizaMultCompraTabPreco().equals("SIM")) {
							if (!ControladorPedidoVendaItem.isQuantidadeMultipla(qtdeMultiplo, qtPedidoVendaItem)) {
								new AlertDialogUtil(context, "A quantidade do item não atende ao múltiplo de compra!\nO múltiplo deste produto é " + StringUtil.formataDouble(qtdeMultiplo, 2, 2), "Atenção").show();
								retorno = false;
							}
						}
					}
				}
			}
		}

		return retorno;
	}

	/**
	 * Keeps the discount field in step with a typed unit price, with the discount watchers
	 * detached while writing. In commission mode it writes the value from
	 * getPcDescontoItemComissao. Otherwise it writes the plain discount ((reference − unit) /
	 * reference) × 100, so reference 100 and unit 90 give 10. An empty field or a lone "." resets
	 * the active discount to zero instead.
	 */
	TextWatcher twValorProdutoCampos = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!edtValorUnProdutoCampos.getText().toString().equals("") && !edtValorUnProdutoCampos.getText().toString().equals(".")) {
				edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCampos);
				edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCamposQuandoComissao);

				vlUnitPedidoVendaItem = Double.parseDouble(edtValorUnProdutoCampos.getText().toString());

				if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
					edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(getPcDescontoItemComissao(), 2, 2));
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCamposQuandoComissao);
				} else {
					pcDescPedidoVendaItem = ((vlUnitPedidoVendaItemOriginal - vlUnitPedidoVendaItem) / vlUnitPedidoVendaItemOriginal) * 100;
					edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(pcDescPedidoVendaItem, 2, 2));
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCampos);
				}
				editouVlUnitPedidoVentaItem = true;
			} else {
				edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCampos);
				edtPcDescontoProdutoCampos.removeTextChangedListener(twPcDescontoCamposQuandoComissao);

				// After clearing, the watcher matching the table flag is attached again once the
				// discount text is written.
				if(PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
					pcDescComPedidoVendaItem = 0.0d;
					edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(pcDescComPedidoVendaItem, 2, 2));
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCamposQuandoComissao);
				}else{
					pcDescPedidoVendaItem = 0.0d;
					edtPcDescontoProdutoCampos.setText(StringUtil.formataDouble(pcDescPedidoVendaItem, 2, 2));
					edtPcDescontoProdutoCampos.addTextChangedListener(twPcDescontoCampos);
				}
			}
		}
	};

	/**
	 * Used when the price table assigns discounts to commission. A typed percentage becomes the
	 * commission discount, and the unit price is recomputed from the table price, the item
	 * discount, the order discount and this value. A blank field, "." or "-" counts as zero. The
	 * unit watcher is detached around the write, so the discount field is not recomputed back from
	 * the new price.
	 */
	TextWatcher twPcDescontoCamposQuandoComissao = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!edtPcDescontoProdutoCampos.getText().toString().equals("") && !edtPcDescontoProdutoCampos.getText().toString().equals(".") && !edtPcDescontoProdutoCampos.getText().toString().equals("-")) {
				edtValorUnProdutoCampos.removeTextChangedListener(twValorProdutoCampos);

				pcDescComPedidoVendaItem = Double.parseDouble(edtPcDescontoProdutoCampos.getText().toString());
				vlUnitPedidoVendaItem = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, pcDescPedidoVendaItem, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), pcDescComPedidoVendaItem);
				edtValorUnProdutoCampos.setText(StringUtil.formataDouble(vlUnitPedidoVendaItem, 4, 4));
				edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);
				editouVlUnitPedidoVentaItem = true;
			} else {
				edtValorUnProdutoCampos.removeTextChangedListener(twValorProdutoCampos);
				pcDescComPedidoVendaItem = 0.0;
				vlUnitPedidoVendaItem = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, pcDescPedidoVendaItem, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), pcDescComPedidoVendaItem);
				edtValorUnProdutoCampos.setText(StringUtil.formataDouble(vlUnitPedidoVendaItem, 4, 4));
				edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);
			}
		}
	};

	/**
	 * Works like the commission variant, but the typed value is the item discount and the
	 * commission discount stays as it is.
	 */
	TextWatcher twPcDescontoCampos = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!edtPcDescontoProdutoCampos.getText().toString().equals("") && !edtPcDescontoProdutoCampos.getText().toString().equals(".") && !edtPcDescontoProdutoCampos.getText().toString().equals("-")) {
				edtValorUnProdutoCampos.removeTextChangedListener(twValorProdutoCampos);

				pcDescPedidoVendaItem = Double.parseDouble(edtPcDescontoProdutoCampos.getText().toString());
				vlUnitPedidoVendaItem = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, pcDescPedidoVendaItem, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), pcDescComPedidoVendaItem);
				edtValorUnProdutoCampos.setText(StringUtil.formataDouble(vlUnitPedidoVendaItem, 4, 4));
				edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);
				editouVlUnitPedidoVentaItem = true;
			} else {
				edtValorUnProdutoCampos.removeTextChangedListener(twValorProdutoCampos);
				pcDescPedidoVendaItem = 0.0;
				vlUnitPedidoVendaItem = ControladorPedidoVenda.getValorUnitarioPedidoVendaItemComDescontos(vlPrecoTabPedidoVendaItem, pcDescPedidoVendaItem, PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda(), pcDescComPedidoVendaItem);
				edtValorUnProdutoCampos.setText(StringUtil.formataDouble(vlUnitPedidoVendaItem, 4, 4));
				edtValorUnProdutoCampos.addTextChangedListener(twValorProdutoCampos);
			}
		}
	};

	/**
	 * Saves the edit once validation passes. It copies the working values onto the item, sets the
	 * total, commission and discount data, and picks the CFOP and tax situation. It then computes
	 * IPI, re-adds the item to the order, spreads the freight, applies SUFRAMA, picks the series
	 * and computes ICMS. The steps are ordered because each one reads values set by earlier steps.
	 * Any exception shows a toast and closes the dialog.
	 */
	OnClickListener onClickBtnConfirmaCampos = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				if (validaSelecionarItem()) {
					pedidoVendaItem.setSelecionado(true);

					pedidoVendaItem.setPcDescPedidoVendaItem(pcDescPedidoVendaItem);
					pedidoVendaItem.setVlUnitPedidoVendaItem(vlUnitPedidoVendaItem);
					pedidoVendaItem.setQtPedidoVendaItem(Double.parseDouble(StringUtil.formataDouble(qtPedidoVendaItem, Login.empresa.getNroCasasDecimaisNaQuantidade(), Login.empresa.getNroCasasDecimaisNaQuantidade())));
					// The stored discount is the reference price minus the unit price, per unit.
					// The reference price is stored as the item value with order discounts.
					pedidoVendaItem.setVlDescontoPedidoVendaItem(vlUnitPedidoVendaItemOriginal - vlUnitPedidoVendaItem);
					pedidoVendaItem.setVlItemComDescontosPedido(vlUnitPedidoVendaItemOriginal);

					// The total is multiplied from decimal strings and rounded down to cents:
					// quantity 3 and unit 33.3333 give 99.9999, stored as 99.99.
					BigDecimal bga = new BigDecimal(String.valueOf(qtPedidoVendaItem));
					BigDecimal bgb = new BigDecimal(String.valueOf(vlUnitPedidoVendaItem));

					pedidoVendaItem.setVlTotalPedidoVendaItem(bga.multiply(bgb).setScale(2, RoundingMode.FLOOR).doubleValue());

					pedidoVendaItem.setVlPrecoTabPedidoVendaItem(vlPrecoTabPedidoVendaItem);
					pedidoVendaItem.setBoPromocaoPedidoVendaItem(boPromocaoPedidoVendaItem);
					pedidoVendaItem.setEditouVlUnitPedidoVentaItem(editouVlUnitPedidoVentaItem);

					// In commission-discount mode the limit is checked again. When the value is
					// within it, the commission discount is derived again from the unit price and
					// the variation is recomputed through calculaComissao. A failure only shows
					// the warning; saving continues.
					if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("SIM")) {
						if (!edtValorUnProdutoCampos.getText().toString().equals("")) {
							boolean dentroDoLimiteDescontoComissao;
							if (PedidoActivity.pedidoVenda.getTabelaPreco().getTpDescComissaoTabelaPreco().equals(TipoDescontoComissaoEnum.TIPO_PRODUTO.toString())) {
								dentroDoLimiteDescontoComissao = controladorTabelaPrecoTpProdDescCom.estaDentroDoLimiteDeDescontoDaComissao(context, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId(), pcDescComPedidoVendaItem, pedidoVendaItem.getProduto().getTipoProdutoId());
							} else {
								dentroDoLimiteDescontoComissao = controladorTabelaPrecoDescComissao.estaDentroDoLimiteDeDescontoDaComissao(context, PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId(), pcDescComPedidoVendaItem);
							}
							if (dentroDoLimiteDescontoComissao) {

								pcDescComPedidoVendaItem = getPcDescontoItemComissao();
								calculaComissao(pcDescComPedidoVendaItem);
								pedidoVendaItem.setPcDescComPedidoVendaItem(pcDescComPedidoVendaItem);

							} else {
								mostraMensagemDeDescontoForaDoLimite();
							}
						} else {
							mostraMensagemDeDescontoForaDoLimite();
						}
					}
					// Stored negated, the sign atribuiValoresAsVariaveis reverses on load.
					pedidoVendaItem.setPcDescComPedidoVendaItem(pcDescComPedidoVendaItem * -1);
					pedidoVendaItem.setPcVarComPedidoVendaItem(pcVarComPedidoVendaItem);
					pedidoVendaItem.setPcComissaoPedidoVendaItem(pcComissaoPedidoVendaItem);

					// Recomputes the table discount percentage so the value stored on the item is
					// current.
					atribuiValoresDoDescontoDoItem();

					pedidoVendaItem.setPcDescTabelaPrecoPedidoVendaItem(pcDescTabelaPrecoItem);
					// The product's tax situation is set first as the default, which
					// carregaSituacaotributariaClassFiscalCFOP may replace.
					pedidoVendaItem.setSituacaoTributaria(pedidoVendaItem.getProduto().getSituacaoTributaria());
					pedidoVendaItem.setSituacaoTributariaId(pedidoVendaItem.getSituacaoTributaria().getSituacaoTributariaId());

					carregaSituacaotributariaClassFiscalCFOP();

					// Copies the chosen CFOP into the field the ICMS helpers read.
					pedidoVendaItem.setCfopId(pedidoVendaItem.getCfop().getCfopId());
					cfop = pedidoVendaItem.getCfop();

					// The IPI tax situation comes from the fiscal class when set there, otherwise
					// from the CFOP. When neither has one, the item keeps its previous value.
					if(!StringUtil.isNullOrEmpty(pedidoVendaItem.getProduto().getClasFiscal().getSituacaoTributariaIpiId())){
						pedidoVendaItem.setSituacaoTributariaIpiId(pedidoVendaItem.getProduto().getClasFiscal().getSituacaoTributariaIpiId());
						pedidoVendaItem.setSituacaoTributariaIpi(pedidoVendaItem.getProduto().getClasFiscal().getSituacaoTributariaIpi());
					} else if(!StringUtil.isNullOrEmpty(pedidoVendaItem.getCfop().getSituacaoTributariaIpiId())){
						pedidoVendaItem.setSituacaoTributariaIpiId(pedidoVendaItem.getCfop().getSituacaoTributariaIpiId());
						pedidoVendaItem.setSituacaoTributariaIpi(pedidoVendaItem.getCfop().getSituacaoTributariaIpi());
					}

					// The base is set first, then the rate, then the value, because
					// calculaValorDoIpi reads both the base and the rate back from the item.
					pedidoVendaItem.setBcIpiPedidoVendaItem(calculaBaseDeCalculoDeIpi());
					pedidoVendaItem.setPcIpiPedidoVendaItem(calculaPercentualDoIpi());
					pedidoVendaItem.setVlIpiPedidoVenda(calculaValorDoIpi());

					// Removing and then adding keeps the item in the order list once, even if it
					// was already there, before the freight is split across all items.
					PedidoActivity.pedidoVenda.getPedidoVendaItems().remove(pedidoVendaItem);
					PedidoActivity.pedidoVenda.getPedidoVendaItems().add(pedidoVendaItem);

					calculaFrete();

					// Called for its side effect: it resets and recomputes the item's SUFRAMA
					// values, which the ICMS bases later subtract.
					getValorSuframa();
					decideSerie();
					// Without a UF tax row, the ICMS and substitution fields are zeroed instead of
					// computed.
					if (ufIcms != null) {
						calculaIcmsSubstituicaoTributaria();
					} else {
						pedidoVendaItem.setPcExSubPedidoVendaItem(0.0);
						pedidoVendaItem.setBoSubstPedidoVendaItem(pedidoVendaItem.getProduto().getBoSubstTrib());
						pedidoVendaItem.setVlBaseIcms(0.0);
						pedidoVendaItem.setVlIcms(0.0);
						pedidoVendaItem.setVlIcmsSubPedidoVendaItem(0.0);
						pedidoVendaItem.setVlBcIcmsSubPedidoVendaItem(0.0);
						pedidoVendaItem.setPcMvaSubPedidoVendaItem(0.0);
						pedidoVendaItem.setPcReducaoBaseIcmsSubstTrib(0.0);
					}

					ListaPedidoVendaItemActivity.atualizaListaProdutos(PedidoActivity.pedidoVenda.getPedidoVendaItems(), atualizaRodapeDaOutraTela);

					alertDialogCampos.dismiss();

					adapter.notifyDataSetChanged();
				}

				// Runs whether or not validation passed: the handler, when present, receives a
				// message with arg1 = 3, and the product tab list is refreshed.
				if (handler != null) {
					Message msg = handler.obtainMessage();
					msg.arg1 = 3;

					handler.sendMessage(msg);
				}
				TabProduto.atualizaListaProdutos(PedidoActivity.pedidoVenda.getPedidoVendaItems());
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "Não é possível atender sua solicitação!", Toast.LENGTH_LONG).show();
				alertDialogCampos.dismiss();
				adapter.notifyDataSetChanged();
			}

		}
	};

	/**
	 * The IPI base is the item total only under the NORMAL regime, with a non-zero IPI rate for
	 * the fiscal class at this filial and a CFOP that calculates IPI. In every other case it is 0.
	 */
	private Double calculaBaseDeCalculoDeIpi() {
		if (App.paramVendas.getTipoRegime().equals("NORMAL")) {

			ControladorClasFiscalIpi ccfi = new ControladorClasFiscalIpi();

			Double pcIpi = ccfi.getClasFiscalIpi(context, pedidoVendaItem.getProduto().getClasFiscalId(), Login.filial.getFilialId()).getPcIpi();

			if (pcIpi != 0) {
				if(pedidoVendaItem.getCfop().getBoCalcIpi().equals("SIM"))
					return pedidoVendaItem.getVlTotalPedidoVendaItem();
			}
		}

		return 0.0;
	}

	/**
	 * Returns the fiscal-class IPI rate for this filial under the same regime and CFOP conditions
	 * as the base, but without the non-zero check.
	 */
	private Double calculaPercentualDoIpi() {
		if (App.paramVendas.getTipoRegime().equals("NORMAL")) {

			ControladorClasFiscalIpi ccfi = new ControladorClasFiscalIpi();
			if(pedidoVendaItem.getCfop().getBoCalcIpi().equals("SIM"))
				return ccfi.getClasFiscalIpi(context, pedidoVendaItem.getProduto().getClasFiscalId(), Login.filial.getFilialId()).getPcIpi();
		}

		return 0.0;
	}

	/**
	 * The value is rate × base / 100, so 10 and 200 give 20. Both must be on the item before this
	 * runs.
	 */
	private Double calculaValorDoIpi() {

		return (pedidoVendaItem.getPcIpiPedidoVendaItem() * pedidoVendaItem.getBcIpiPedidoVendaItem()) / 100;
	}

	/**
	 * Sets the item's ICMS and ICMS substitution values. MT customers with a CNAE use a
	 * total-based rule with the CNAE rate; every other case builds the substitution base from the
	 * operation base and an MVA. PcExSub is reset to zero first and is set again whenever
	 * getPercentualAliquotaInterna runs.
	 */
	private void calculaIcmsSubstituicaoTributaria() {

		Double valorBaseSubstTributdoItem = 0.0;
		Double valorBaseIcmsItem = 0.0;
		Double valorIcmsdoItem = 0.0;
		Double valorItemICMSSUBST = 0.0;

		pedidoVendaItem.setPcExSubPedidoVendaItem(0.0);
		pedidoVendaItem.setBoSubstPedidoVendaItem(pedidoVendaItem.getProduto().getBoSubstTrib());

		// On the MT path the substitution value is computed first. Its base is then worked out
		// backwards from the substitution value plus the item's own ICMS, divided by the internal
		// rate.
		if (PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv().equals("MT") && PedidoActivity.pedidoVenda.getCadCftvCliente().getCnae() != null) {

			Double valorTotal = getValorTotalParaCalculoICMSSubstituicaoTributariaMT();
			valorItemICMSSUBST = getValorIcmsSubstTributariadoItemMATOGROSSO(valorTotal);

			pedidoVendaItem.setVlBaseIcms(getBaseIcms());
			// The ICMS here is taken on the base plus the amount getValorIcmsIsentoStX30 returns
			// for a non-zero argument.
			pedidoVendaItem.setVlIcms(getValorIcms(pedidoVendaItem.getVlBaseIcms() + getValorIcmsIsentoStX30(-1)));
			valorBaseSubstTributdoItem = getBaseIcmsSubstTributariadoItemMATOGROSSO(valorItemICMSSUBST, pedidoVendaItem.getVlIcms());

			pedidoVendaItem.setVlIcmsSubPedidoVendaItem(valorItemICMSSUBST);
			pedidoVendaItem.setVlBcIcmsSubPedidoVendaItem(valorBaseSubstTributdoItem);
		} else {

			valorBaseSubstTributdoItem = getBasedoIcmsOperacao();
			valorBaseSubstTributdoItem = getBaseIcmsSubstTributariadoItem(valorBaseSubstTributdoItem);

			// For AP customers with a SUFRAMA number whose CFOP does not calculate ICMS, the CFOP
			// flag is set to "SIM" only while the base and ICMS are computed, because those
			// helpers test cfop.getBoCalcIcms. It is set back to "NAO" right after; the change is
			// made on the item's own Cfop object.
			if (PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv().equals("AP") && (PedidoActivity.pedidoVenda.getCadCftvCliente().getNrSuframaCliente() != null && !PedidoActivity.pedidoVenda.getCadCftvCliente().getNrSuframaCliente().trim().isEmpty())
					&& cfop.getBoCalcIcms().equals("NAO")) {

				cfop.setBoCalcIcms("SIM");
				pedidoVendaItem.setVlBaseIcms(getBaseIcms());
				valorIcmsdoItem = getValorIcms(pedidoVendaItem.getVlBaseIcms());
				pedidoVendaItem.setVlIcms(valorIcmsdoItem);
				cfop.setBoCalcIcms("NAO");
			} else {
				// When getRetornaPcIcms gives a zero rate, the base stays at zero.
				if (!zeraBaseCalculoICMSItem())
					valorBaseIcmsItem = getBaseIcms();
				valorIcmsdoItem = getValorIcms(valorBaseIcmsItem);

				// With the order-type flag at "SIM", both values are zeroed after being computed,
				// so the own ICMS passed to the substitution calculation below is zero as well.
				if (PedidoActivity.pedidoVenda.getTipoPedido().getBoDescPercIcm().equals("SIM")) {
					valorIcmsdoItem = 0.0;
					valorBaseIcmsItem = 0.0;
				}

				pedidoVendaItem.setVlBaseIcms(valorBaseIcmsItem);
				pedidoVendaItem.setVlIcms(valorIcmsdoItem);
			}

			valorItemICMSSUBST = getValorIcmsSubstTributariadoItem(valorBaseSubstTributdoItem, valorIcmsdoItem);
			pedidoVendaItem.setVlIcmsSubPedidoVendaItem(valorItemICMSSUBST);
			pedidoVendaItem.setVlBcIcmsSubPedidoVendaItem(valorBaseSubstTributdoItem);
		}
	}

	/**
	 * The MT total is the item total plus its freight plus the IPI that enters the substitution
	 * base, less the ICMS base reduction. For example, 1000 + 50 + 0 with a 10% reduction gives
	 * 945.
	 */
	private Double getValorTotalParaCalculoICMSSubstituicaoTributariaMT() {
		Double valorTotal = 0.0;

		valorTotal = pedidoVendaItem.getVlTotalPedidoVendaItem() + getFreteSeguroDespesa() + getValorIPIdoItemParaCalculodoIcmsSitTrib();

		valorTotal = valorTotal * (1 - (getPercReducaoBaseIcms() / 100));
		return valorTotal;
	}

	/**
	 * Returns zero when substitution is zeroed. For a filial outside MT the value is total × CNAE
	 * rate, with MVA 0 stored. For a filial in MT it is total × MVA × CNAE rate, so 945 with MVA
	 * 40 and rate 17 gives 945 × 0.4 × 0.17 = 64.26. The MVA used is stored on the item.
	 */
	public Double getValorIcmsSubstTributariadoItemMATOGROSSO(Double valorTotal) {
		Double valorItemICMSSUBST = 0d;

		if (zeraBasedoIcmsSubstTributaria()) {
			return 0.0;
		}

		if (!Login.filial.getUfFilial().equals("MT")) {
			pedidoVendaItem.setPcMvaSubPedidoVendaItem(0.0);

			valorItemICMSSUBST = valorTotal * (getAliquotaCNAE() / 100);

		} else {
			pedidoVendaItem.setPcMvaSubPedidoVendaItem(getMVANormal());

			valorItemICMSSUBST = valorTotal * (getMVANormal() / 100) * (getAliquotaCNAE() / 100);

		}
		return valorItemICMSSUBST;
	}

	/**
	 * There is an ICMS base only when the item's CFOP and tax situation both calculate ICMS and
	 * the regime counts as normal.
	 */
	public Double getBaseIcms() {
		if (!hasBasedeCalculo()) {
			return 0d;
		}

		return calculaBasedoIcms();
	}

	/**
	 * Own ICMS at the Simples rate, used as an extra base on the MT path. It is zero when the
	 * argument is 0, or when the product has no substitution and the situation is not X30.
	 * Otherwise it is computed when the state tax type is not NORMAL or the situation is X30.
	 */
	public Double getValorIcmsIsentoStX30(Integer valorBaseSubstTributdoItem) {
		Double baseIcmsSimplesNacional = 0.0;
		Double valorIcmsdoItemSimplesNacional = 0.0;
		if ((valorBaseSubstTributdoItem == 0) || !(pedidoVendaItem.getProduto().getBoSubstTrib().equals("SIM") || isSituacaoTributariaX30(pedidoVendaItem.getSituacaoTributaria()))) {
			valorIcmsdoItemSimplesNacional = 0.0;
		} else if (!getRetornaTipoEstadual().getTipo().equals("NORMAL") || isSituacaoTributariaX30(pedidoVendaItem.getSituacaoTributaria())) {
			baseIcmsSimplesNacional = getBaseIcmsparaCalculodoSimples();
			valorIcmsdoItemSimplesNacional = getValorIcmsSimplesNacional(baseIcmsSimplesNacional);

		} else
			valorIcmsdoItemSimplesNacional = 0.0;

		return valorIcmsdoItemSimplesNacional;
	}

	/**
	 * The value is base × rate × (1 − value reduction), so base 100, rate 18 and reduction 20 give
	 * 100 × 18 / 100 × 0.8 = 14.4. It is zero when the regime is not normal.
	 */
	public Double getValorIcms(Double valorBaseIcms) {
		if (!hasIcms()) {
			return 0.0;
		}

		return valorBaseIcms * getPercentualIcms() / 100 * ((100 - getPercentualReducaoValorIcms()) / 100);
	}

	/**
	 * Derives the MT substitution base as (substitution value + own ICMS) / internal rate, so 10
	 * and 12 at 17% give 22 / 0.17 ≈ 129.41. A zero substitution value or a zero internal rate
	 * gives 0. Reading the rate also stores it on the item.
	 */
	public Double getBaseIcmsSubstTributariadoItemMATOGROSSO(Double valorIcmsSTdoItem, Double valorIcms) {
		Double valorBaseSubstTributdoItem = 0.0;

		if ((valorIcmsSTdoItem == 0))
			return 0.0;

		Double pcAliquotaInterna = getPercentualAliquotaInterna();

		if (pcAliquotaInterna != 0) {
			valorBaseSubstTributdoItem = (valorIcmsSTdoItem + valorIcms) / (pcAliquotaInterna / 100);
		} else {
			return 0.0;
		}
		return valorBaseSubstTributdoItem;
	}

	/**
	 * Operation base used for substitution outside MT: item total + item freight + IPI that enters
	 * the ICMS base − SUFRAMA. The call to getValorSuframa also rewrites the item's SUFRAMA
	 * fields.
	 */
	public Double getBasedoIcmsOperacao() {
		Double valorTotal = pedidoVendaItem.getVlTotalPedidoVendaItem();
		valorTotal = valorTotal + getFreteSeguroDespesa() + getValorIPIdoItem() - getValorSuframa();
		return valorTotal;
	}

	/**
	 * Substitution base. With a pauta product it is the UF pauta value × quantity. Otherwise it is
	 * (taxed total − ST base reduction) × MVA / 100, using the Simples MVA for Simples Nacional
	 * customers when it is non-zero and the normal MVA in all other cases. For example, a taxed
	 * total of 100, no reduction and MVA 40 give 40. The MVA used is stored on the item, and
	 * zeroed substitution gives 0.
	 */
	public Double getBaseIcmsSubstTributariadoItem(Double baseIcmsItem) {
		Double valorBaseSubstTributdoItem = 0.0;

		if (zeraBasedoIcmsSubstTributaria())
			return 0.0;

		if (pedidoVendaItem.getProduto().getBoUtilizaPautaSubstTrib().equals("SIM")) {
			valorBaseSubstTributdoItem = getValorPauta(PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv()) * pedidoVendaItem.getQtPedidoVendaItem();

		} else if (PedidoActivity.pedidoVenda.getCadCftvCliente().getRegimeTributario().equals("Simples Nacional") && getMVASimples() != 0) {
			pedidoVendaItem.setPcMvaSubPedidoVendaItem(getMVASimples());
			valorBaseSubstTributdoItem = ((getTotalTributado(baseIcmsItem) - getVlrReducaoBaseICMSSitTrib(getTotalTributado(baseIcmsItem))) * (getMVASimples() / 100));

		} else {
			pedidoVendaItem.setPcMvaSubPedidoVendaItem(getMVANormal());
			valorBaseSubstTributdoItem = ((getTotalTributado(baseIcmsItem) - getVlrReducaoBaseICMSSitTrib(getTotalTributado(baseIcmsItem))) * (getMVANormal() / 100));

		}
		return valorBaseSubstTributdoItem;
	}

	/**
	 * True when getRetornaPcIcms returns 0, which happens unless the state tax type is NORMAL and
	 * the header CFOP calculates ICMS.
	 */
	public boolean zeraBaseCalculoICMSItem() {
		Double pcIcms = getRetornaPcIcms();

		if (pcIcms == 0) {
			return true;
		}

		return false;
	}

	/**
	 * Computes the substitution value from its base; a zero base gives 0. For consumer-final
	 * companies with a difference rate above 0, the value is base × that rate. Otherwise the own
	 * ICMS is deducted from the gross value, base × internal rate, according to regime, customer
	 * type and UF. For industry customers in RS or MG the value is grossed up: base 100, own ICMS
	 * 12 and 18% give ((100 − 12) / 0.82) × 0.18 − 12 ≈ 7.32.
	 */
	public Double getValorIcmsSubstTributariadoItem(Double valorBaseSubstTributdoItem, Double valorIcmsdoItem) {
		Double valorItemICMSSUBST = 0.0;
		Double valorBrutoIcmsSubstTributaria;

		if (zeraIcmsSubstituicaoTributaria(valorBaseSubstTributdoItem))
			return 0.0;

		if (getDifIcmsStConsF() > 0) {
			valorItemICMSSUBST = valorBaseSubstTributdoItem * (getDifIcmsStConsF() / 100);
		} else {
			valorBrutoIcmsSubstTributaria = valorBaseSubstTributdoItem * (getPercentualAliquotaInterna() / 100);
			Double baseIcmsSimplesNacional;
			Double valorIcmsdoItemSimplesNacional;
			// Applies when the regime is not normal or the situation is X30. Non-industry
			// customers have the Simples ICMS deducted, or the own-deduction value when the UF row
			// sets a deduction percentage.
			if (!getRetornaTipoEstadual().getTipo().equals("NORMAL") || isSituacaoTributariaX30(pedidoVendaItem.getSituacaoTributaria())) {

				if (!(PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Contribuinte do Estado - Industria"))) {
					baseIcmsSimplesNacional = getBaseIcmsparaCalculodoSimples();
					valorIcmsdoItemSimplesNacional = getValorIcmsSimplesNacional(baseIcmsSimplesNacional);

					if (ufIcms.getPcIcmsProprioDeducaoSt() > 0) {
						valorItemICMSSUBST = valorBrutoIcmsSubstTributaria - getValorICMSProprioDeducaoST_SN();

					} else {
						valorItemICMSSUBST = valorBrutoIcmsSubstTributaria - valorIcmsdoItemSimplesNacional;
					}

				} else if ((PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv().equals("RS") || PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv().equals("MG"))) {

					baseIcmsSimplesNacional = getBaseIcmsparaCalculodoSimples();
					valorIcmsdoItemSimplesNacional = getValorIcmsSimplesNacional(baseIcmsSimplesNacional);
					valorItemICMSSUBST = (((baseIcmsSimplesNacional - valorIcmsdoItemSimplesNacional) / (1 - (getPercentualAliquotaInterna() / 100))) * (getPercentualAliquotaInterna() / 100)) - valorIcmsdoItemSimplesNacional;
				} else {
					valorItemICMSSUBST = valorBrutoIcmsSubstTributaria;
				}
			} else {
				// Under the normal regime, the item ICMS or the own-deduction value is deducted
				// only when the UF accepts ICMS credit and the customer is not industry.
				if (ufIcms.getBoAceitaCredIcms().equals("SIM") && !(PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Contribuinte do Estado - Industria"))) {
					if (ufIcms.getPcIcmsProprioDeducaoSt() > 0) {
						valorItemICMSSUBST = valorBrutoIcmsSubstTributaria - getValorICMSProprioDeducaoST();

					} else {
						valorItemICMSSUBST = valorBrutoIcmsSubstTributaria - valorIcmsdoItem;
					}
				} else if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Contribuinte do Estado - Industria")) {
					if ((PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv().equals("RS") || PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv().equals("MG"))) {
						baseIcmsSimplesNacional = getBaseIcmsparaCalculodoSimples();
						valorItemICMSSUBST = (((baseIcmsSimplesNacional - valorIcmsdoItem) / (1 - (getPercentualAliquotaInterna() / 100))) * (getPercentualAliquotaInterna() / 100)) - valorIcmsdoItem;
					} else {
						valorItemICMSSUBST = valorBrutoIcmsSubstTributaria;
					}
				} else {
					valorItemICMSSUBST = valorBrutoIcmsSubstTributaria;
				}
			}
		}
		return valorItemICMSSUBST;
	}

	/**
	 * Returns the item IPI only when the customer is not a final consumer and the ICMS-over-IPI
	 * flag is not "SIM". getValorIPIdoItem covers exactly the opposite case, so in
	 * getTotalTributado only one of the two adds IPI.
	 */
	public Double getValorIPIdoItemParaCalculodoIcmsSitTrib() {
		String tipo = PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente();

		if (tipo.equals("Consumidor Final - Pessoa Fisica") || tipo.equals("Consumidor Final - Pessoa Juridica") || PedidoActivity.pedidoVenda.getCadCftvCliente().getBoIcmSobreIpiVenda().equals("SIM")) {
			return 0.0;
		}
		return pedidoVendaItem.getVlIpiPedidoVenda();
	}

	/**
	 * Contributors (industry or resale) use the UF's ICMS base reduction; every other customer
	 * type uses the final-consumer reduction.
	 */
	public Double getPercReducaoBaseIcms() {
		String tipo = PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente();

		if (!(tipo.equals("Contribuinte do Estado - Industria")) && !(tipo.equals("Contribuinte do Estado - Revenda"))) {
			return ufIcms.getPcReducaoBaseIcmsConsFinal();
		}
		return ufIcms.getPcReducaoBaseIcms();
	}

	/**
	 * Substitution is zeroed, first match wins, in these cases: the product has no substitution
	 * and the situation is not X30; the customer is a final consumer; an industry customer buys
	 * from an industry filial with no price-difference rate; the CSOSN is 300, 400 or 900; or the
	 * item's CFOP does not calculate substitution.
	 */
	private boolean zeraBasedoIcmsSubstTributaria() {
		if (!pedidoVendaItem.getProduto().getBoSubstTrib().equals("SIM") && !isSituacaoTributariaX30(pedidoVendaItem.getSituacaoTributaria())) {
			return true;
		} else if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Consumidor Final - Pessoa Fisica") || PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica")) {
			return true;
		} else if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Contribuinte do Estado - Industria") && Login.filial.getTipoFilial().equals("INDUSTRIA") && ufIcms.getPcIcmsDifPrecoPteoPReal() == 0) {
			return true;
		} else if (getCSOSN().equals("IMUNE - 300") || getCSOSN().equals("NAO TRIBUTADO - 400") || getCSOSN().equals("OUTROS - 900")) {
			return true;
		} else if (cfop.getBoCalcSubstTrib().equals("NAO")) {
			return true;
		}

		return false;
	}

	public Double getAliquotaCNAE() {
		return PedidoActivity.pedidoVenda.getCadCftvCliente().getCnae().getAliquota();
	}

	/**
	 * Chooses the MVA. Consumer-final companies use getMVAConsumidorFinalPessoaJuridica, industry
	 * customers with a price-difference rate use 100, and everyone else uses the UF substitution
	 * index.
	 */
	public Double getMVANormal() {

		if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica")) {

			return getMVAConsumidorFinalPessoaJuridica();

		} else if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Contribuinte do Estado - Industria") && ufIcms.getPcIcmsDifPrecoPteoPReal() != 0) {
			return 100.0;
		}
		return ufIcms.getPcIndiceSubst();
	}

	public boolean hasBasedeCalculo() {

		return calculaIcmsCFOPeSituacaoTributaria() && isTipoRegimeEstadualNormal();

	}

	/**
	 * ICMS base: total + freight + IPI reduced by the base reduction + ICMS over IPI for
	 * remittance CFOPs − SUFRAMA. For example, total 1000, freight 20 and IPI 100 with a 20%
	 * reduction and no SUFRAMA give 1000 + 20 + 80 = 1100.
	 */
	public Double calculaBasedoIcms() {

		Double valorIcmSobreIPIRemessa = 0.0;
		if (isCFOPRemEntregaFut()) {
			valorIcmSobreIPIRemessa = getValorIpiRemessaFutura();
		}
		Double valorTotal = pedidoVendaItem.getVlTotalPedidoVendaItem();
		valorTotal = valorTotal + getFreteSeguroDespesa() + (getValorIPIdoItem() * (1 - (getPercReducaoBaseIcms() / 100))) + valorIcmSobreIPIRemessa - getValorSuframa();
		return valorTotal;
	}

	/**
	 * Uses the same base as calculaBasedoIcms, but it also exists for X30 situations whose CFOP or
	 * situation does not calculate ICMS.
	 */
	public Double getBaseIcmsparaCalculodoSimples() {
		if (!hasBasedeCalculoparaCalculodoSimples()) {
			return 0d;
		}

		return calculaBasedoIcms();
	}

	/**
	 * Same formula as getValorIcms, but it needs the UF to accept ICMS credit or an X30 situation,
	 * and it uses getPercentualIcmsSimples directly.
	 */
	public Double getValorIcmsSimplesNacional(Double valorBaseIcms) {

		if (!hasICmsSimplesNacional()) {
			return 0.0;
		}

		return valorBaseIcms * getPercentualIcmsSimples() / 100 * ((100 - getPercentualReducaoValorIcms()) / 100);
	}

	public boolean hasIcms() {

		return isTipoRegimeEstadualNormal();

	}

	/**
	 * Returns zero unless the regime is normal and a base exists; otherwise it returns the rate
	 * chosen by customer type.
	 */
	public Double getPercentualIcms() {
		if (hasIcms() && hasBasedeCalculo()) {

			return getPercentualIcmsSimples();
		}
		return 0.0;
	}

	/**
	 * ICMS value reduction: none for X10 situations. Final consumers buying a RED1 product get the
	 * consumer reduction, other RED1 products get the RED1 reduction, then RED2 products the RED2
	 * reduction.
	 */
	public Double getPercentualReducaoValorIcms() {
		String tipo = PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente();

		if (isSituacaoTributariaX10(pedidoVendaItem.getSituacaoTributaria())) {
			return 0.0;
		} else if ((tipo.equals("Consumidor Final - Pessoa Fisica") || tipo.equals("Consumidor Final - Pessoa Juridica")) && pedidoVendaItem.getProduto().getBoRed1Produto().equals("SIM")) {
			return ufIcms.getPcRedDifCons();
		} else if (pedidoVendaItem.getProduto().getBoRed1Produto().equals("SIM")) {
			return ufIcms.getPcRedDif();
		} else if (pedidoVendaItem.getProduto().getBoRed2Produto().equals("SIM")) {
			return ufIcms.getPcRedDif2();
		}

		return 0.0;
	}

	/**
	 * Internal rate for substitution, which is also stored on the item as PcExSub. Industry
	 * customers outside RS and MG use the price-difference rate; all others use the UF
	 * substitution rate.
	 */
	public Double getPercentualAliquotaInterna() {
		Double valor;
		String tipo = PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente();
		String ufCliente = PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv();

		if (tipo.equals("Contribuinte do Estado - Industria") && !(ufCliente.equals("RS") || ufCliente.equals("MG"))) {
			pedidoVendaItem.setPcExSubPedidoVendaItem(ufIcms.getPcIcmsDifPrecoPteoPReal());
			valor = ufIcms.getPcIcmsDifPrecoPteoPReal();
		} else {
			pedidoVendaItem.setPcExSubPedidoVendaItem(ufIcms.getPcAliqSubst());
			valor = ufIcms.getPcAliqSubst();
		}

		return valor;
	}

	/**
	 * The item IPI enters the ICMS base only for final consumers or when the customer's
	 * ICMS-over-IPI flag is "SIM".
	 */
	public Double getValorIPIdoItem() {
		String tipo = PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente();

		if (tipo.equals("Consumidor Final - Pessoa Fisica") || tipo.equals("Consumidor Final - Pessoa Juridica") || PedidoActivity.pedidoVenda.getCadCftvCliente().getBoIcmSobreIpiVenda().equals("SIM")) {
			return pedidoVendaItem.getVlIpiPedidoVenda();
		}
		return 0.0;
	}

	/**
	 * Reads the product's pauta value for the UF with bound query parameters; no matching row or a
	 * blank UF gives 0. The cursor is closed after the read.
	 */
	public Double getValorPauta(String uf) {
		Double valorPauta = 0d;

		if (StringUtil.isNullOrEmpty(uf)) {
			return 0.0;
		}
		final SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		final String sql = "SELECT A.VL_PAUTA_SUBST_TRIB_UF " +
				"FROM PRODUTO_PAUTA_UF A " +
				"WHERE A.UF = ? " +
				" AND A.PRODUTOID = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { uf, "" + pedidoVendaItem.getProduto().getProdutoId() });
		if (cursor.moveToFirst()) {
			valorPauta = cursor.getDouble(cursor.getColumnIndex("VL_PAUTA_SUBST_TRIB_UF"));
		}
		cursor.close();

		return valorPauta;
	}

	/**
	 * A CSOSN applies only when the customer's tax type is "Simples Nacional". It is the product's
	 * type, forced to "NAO TRIBUTADO - 400" when the header CFOP is OUTRAS_SAIDAS without ICMS. In
	 * all other cases it is empty, which matches none of the CSOSN checks in
	 * zeraBasedoIcmsSubstTributaria.
	 */
	public String getCSOSN() {

		String tipo = PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente();
		String tipoCsosn = "";

		if (tipo.equals("Simples Nacional")) {
			tipoCsosn = pedidoVendaItem.getProduto().getTipoCsosn();

			if (PedidoActivity.pedidoVenda.getCfop().getTipoOperacao().equals("OUTRAS_SAIDAS") && PedidoActivity.pedidoVenda.getCfop().getBoCalcIcms().equals("NAO")) {
				tipoCsosn = "NAO TRIBUTADO - 400";
			}

		}
		return tipoCsosn;
	}

	/**
	 * Taxed total for the substitution base. Under NORMAL with a situation other than X30, it is
	 * the operation base plus the IPI kept out of that base. Otherwise it is the item total plus
	 * that IPI, minus SUFRAMA, plus freight.
	 */
	public Double getTotalTributado(Double baseIcsmItem) {
		Double vlrTotalTributado;
		if (getRetornaTipoEstadual().getTipo().equals("NORMAL") && !isSituacaoTributariaX30(pedidoVendaItem.getSituacaoTributaria()))
			vlrTotalTributado = baseIcsmItem + this.getValorIPIdoItemParaCalculodoIcmsSitTrib();
		else {
			vlrTotalTributado = pedidoVendaItem.getVlTotalPedidoVendaItem();
			vlrTotalTributado = vlrTotalTributado + this.getValorIPIdoItemParaCalculodoIcmsSitTrib() - getValorSuframa() + this.getValorFreteSeguroDespesa();
		}
		return vlrTotalTributado;

	}

	public Double getMVAConsumidorFinalPessoaJuridica() {
		return getDifIcmsStConsF() > 1d ? 0.0 : 0d;
	}

	public Double getMVASimples() {
		return ufIcms.getPcIndiceSubstUfIcmsSimples();
	}

	/**
	 * The reduction amount is total × ST base reduction / 100; getPercReducaoBaseIcmsST also
	 * stores the percentage on the item.
	 */
	public Double getVlrReducaoBaseICMSSitTrib(Double vlrTotalTributado) {
		return vlrTotalTributado * this.getPercReducaoBaseIcmsST() / 100;
	}

	/**
	 * Own-deduction value on the Simples base; getValorICMSProprioDeducaoST applies the same UF
	 * percentage to the normal base.
	 */
	public Double getValorICMSProprioDeducaoST_SN() {
		Double pcIcmsProprioDeducaoSt = ufIcms.getPcIcmsProprioDeducaoSt();
		return getBaseIcmsparaCalculodoSimples() * pcIcmsProprioDeducaoSt / 100;
	}

	public boolean zeraIcmsSubstituicaoTributaria(Double valorBaseSubstTributdoItem) {
		if (valorBaseSubstTributdoItem == 0)
			return true;

		return false;

	}

	/**
	 * Non-zero only for consumer-final companies.
	 */
	public Double getDifIcmsStConsF() {
		return PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica") ? ufIcms.getPcDifIcmsStConsF() : 0.0;

	}

	/**
	 * Both the item's CFOP and its tax situation must be flagged to calculate ICMS.
	 */
	public boolean calculaIcmsCFOPeSituacaoTributaria() {
		if (cfop.getBoCalcIcms().equals("SIM") && pedidoVendaItem.getSituacaoTributaria().getBoCalcIcms().equals("SIM"))
			return true;
		return false;
	}

	public Double getValorICMSProprioDeducaoST() {
		Double pcIcmsProprioDeducaoSt = ufIcms.getPcIcmsProprioDeducaoSt();
		return getBaseIcms() * pcIcmsProprioDeducaoSt / 100;
	}

	/**
	 * When the Difal-for-Simples parameter is "SIM", the regime counts as normal whatever the
	 * state tax type is.
	 */
	public boolean isTipoRegimeEstadualNormal() {
		if (App.paramVendas.getBoUtilizaDifalSimplesNac().equals("SIM")) {
			return true;
		}

		return getRetornaTipoEstadual().getTipo().equals("NORMAL");

	}

	public boolean isCFOPRemEntregaFut() {
		return cFOPRemEntFut.contains(cfop.getNroCfop());
	}

	/**
	 * Applies only when the CFOP flag is "SIM": item total × fiscal-class IPI rate, so 500 at 10%
	 * gives 50.
	 */
	public Double getValorIpiRemessaFutura() {
		Double valorIcmSobreIPI;
		Double pcIpi;

		if (cfop.getBoCalcIcmSobIpiEntFut().equals("SIM")) {
			pcIpi = getPercIPIClassFiscal();
			valorIcmSobreIPI = pedidoVendaItem.getVlTotalPedidoVendaItem();
			valorIcmSobreIPI = valorIcmSobreIPI * pcIpi / 100;

		} else {
			valorIcmSobreIPI = 0.0;
		}
		return valorIcmSobreIPI;
	}

	/**
	 * The Simples base also exists for X30 situations, unlike hasBasedeCalculo.
	 */
	public boolean hasBasedeCalculoparaCalculodoSimples() {

		return isSituacaoTributariaX30(pedidoVendaItem.getSituacaoTributaria()) || calculaIcmsCFOPeSituacaoTributaria();

	}

	public boolean hasICmsSimplesNacional() {

		return ufIcms.getBoAceitaCredIcms().equals("SIM") || isSituacaoTributariaX30(pedidoVendaItem.getSituacaoTributaria());

	}

	/**
	 * Contributors use the UF's base ICMS rate. Other customers use the final-consumer rate when
	 * it is non-zero, otherwise the base rate.
	 */
	public Double getPercentualIcmsSimples() {

		String tipo = PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente();
		if (tipo.equals("Contribuinte do Estado - Industria") || tipo.equals("Contribuinte do Estado - Revenda")) {
			return ufIcms.getPcIcms();
		} else if (ufIcms.getPcIcmsConsFinal() != 0) {
			return ufIcms.getPcIcmsConsFinal();
		}
		return ufIcms.getPcIcms();

	}

	/**
	 * Returns the ST base reduction and stores it on the item in every branch, so the item always
	 * holds the rate last used.
	 */
	public Double getPercReducaoBaseIcmsST() {
		if (zeraBasedoIcmsSubstTributaria()) {
			pedidoVendaItem.setPcReducaoBaseIcmsSubstTrib(0.0);
			return 0.0;
		} else if (PedidoActivity.pedidoVenda.getCadCftvCliente().getRegimeTributario().equals("Simples Nacional")) {
			pedidoVendaItem.setPcReducaoBaseIcmsSubstTrib(ufIcms.getPcRedBaseSubstTribSimples());
			return ufIcms.getPcRedBaseSubstTribSimples();
		} else {
			pedidoVendaItem.setPcReducaoBaseIcmsSubstTrib(ufIcms.getPcReducaoBaseIcmsSubstTrib());
			return ufIcms.getPcReducaoBaseIcmsSubstTrib();
		}
	}

	public Double getPercIPIClassFiscal() {

		ControladorClasFiscalIpi ccfi = new ControladorClasFiscalIpi();

		return ccfi.getClasFiscalIpi(context, produtoId, Login.filial.getFilialId()).getPcIpi();

	}

	/**
	 * Compares the characters at positions 1 and 2 of the situation id, so "030" and "130" both
	 * match; the id needs at least three characters. isProdutoImportado tests the first character
	 * separately.
	 */
	public boolean isSituacaoTributariaX30(SituacaoTributaria st) {

		return st.getSituacaoTributariaId().substring(1, 3).equals("30");

	}

	public boolean isSituacaoTributariaX10(SituacaoTributaria st) {

		return st.getSituacaoTributariaId().substring(1, 3).equals("10");

	}

	public Cfop getCfopItem() {
		return pedidoVendaItem.getCfop();
	}

	/**
	 * Creates a controller and queries on every call, and the ICMS helpers call it repeatedly
	 * during one confirm.
	 */
	public ImpostoEstadual getRetornaTipoEstadual() {

		ControladorImpostoEstadual controladorImpostoEstadual = new ControladorImpostoEstadual();

		return controladorImpostoEstadual.getImpostoEstadual(context);

	}

	/**
	 * Reads the order header's CFOP, not the item's, when deciding whether a rate applies.
	 */
	public Double getRetornaPcIcms() {

		ImpostoEstadual i = getRetornaTipoEstadual();

		if (i.getTipo().equals("NORMAL") && PedidoActivity.pedidoVenda.getCfop().getBoCalcIcms().equals("SIM")) {
			return ufIcms.getPcIcms();
		}

		return 0.0;
	}

	/**
	 * Picks the order series. The NFe default from the parameters comes first, or the general
	 * default when that is null, followed by every series from getSeries not already in the list.
	 * The first entry is used, so without defaults it is the first series returned.
	 */
	private void decideSerie() {

		ControladorSerie cs = new ControladorSerie();

		List<Serie> listadeSeries = cs.getSeries(context);

		List<Serie> ordenada = new ArrayList<Serie>();

		Integer seriePadrao = null;

		if (App.paramVendas.getSerieNFePadrao() != null) {
			seriePadrao = App.paramVendas.getSerieNFePadrao();
		} else if (App.paramVendas.getSeriePadrao() != null) {
			seriePadrao = App.paramVendas.getSeriePadrao();
		}
		Serie serie = cs.getSerie(context, seriePadrao);

		if (seriePadrao != null)
			ordenada.add(serie);

		for (Serie c : listadeSeries) {
			if (!ordenada.contains(c))
				ordenada.add(c);
		}
		PedidoActivity.pedidoVenda.setSerie(ordenada.get(0));
	}

	/**
	 * Looks up the largest freight among the table's rows whose billing threshold is at least the
	 * order's product total; a missing or non-positive value becomes zero. The freight is then
	 * split over every item by its share of the total: freight 50 on an order of 1000 gives an
	 * item of 200 a share of 10. Each call rewrites the freight of all items, not only the edited
	 * one.
	 */
	private void calculaFrete() {
		Double vlTotalFrete = 0.0;
		Double vlTotalPedidoVenda;

		vlTotalPedidoVenda = calculaTotalProdutosPedido();

		final String sql = "SELECT MAX(VL_FRETE) AS VL_FRETE FROM TABELAPRECO_FRETE WHERE TABELAPRECOID = ? AND VL_FATURAMENTO >= ?";

		final SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
		Cursor cursor = db.rawQuery(sql, new String[] { PedidoActivity.pedidoVenda.getTabelaPreco().getTabelaPrecoId() + "", vlTotalPedidoVenda.toString() });
		if (cursor.moveToFirst()) {
			vlTotalFrete = cursor.getDouble(cursor.getColumnIndex("VL_FRETE"));
			vlTotalFrete = vlTotalFrete > 0 ? vlTotalFrete : 0.0;
		}
		cursor.close();
		for (PedidoVendaItem pedidoVendaItem : PedidoActivity.pedidoVenda.getPedidoVendaItems()) {
			pedidoVendaItem.setVlFrete(vlTotalFrete * (pedidoVendaItem.getVlTotalPedidoVendaItem() / vlTotalPedidoVenda));
		}
	}

	/**
	 * Valor da suframa
	 */
	private Double getValorSuframa() {
		// The three values are zeroed first, so amounts from an earlier confirm do not remain when
		// the flags are off. The sum is returned only for customers with a non-blank SUFRAMA
		// number.
		pedidoVendaItem.setVlSuframaPedidovendaItem(0.0);
		pedidoVendaItem.setVlSuframaPisPedItem(0.0);
		pedidoVendaItem.setVlSuframaCofinsPedItem(0.0);
		return (PedidoActivity.pedidoVenda.getCadCftvCliente().getNrSuframaCliente() != null && !PedidoActivity.pedidoVenda.getCadCftvCliente().getNrSuframaCliente().trim().isEmpty()) ? getValorSuframaItem() + getValorSuframaPisPed() + getValorSuframaCofinsPed() : 0.0;
	}

	/**
	 * Valor da suframa por item
	 */
	private Double getValorSuframaItem() {
		// Situations whose first character is 1 or 3 are excluded. For the rest, the rate comes
		// from the sales parameters and is applied to the SUFRAMA base.
		if (PedidoActivity.pedidoVenda.getCadCftvCliente().getBoCalcDescSuframaCliente().equals("SIM") && !isProdutoImportado()) {
			pedidoVendaItem.setPcSuframaPedidovendaItem(App.paramVendas.getPcSuframaParamvendas());
			pedidoVendaItem.setVlSuframaPedidovendaItem(getBaseCalculoSuframa() * (pedidoVendaItem.getPcSuframaPedidovendaItem() / 100));
		}

		return pedidoVendaItem.getVlSuframaPedidovendaItem();
	}

	/**
	 * Valor da suframa pis
	 */
	private Double getValorSuframaPisPed() {
		if (PedidoActivity.pedidoVenda.getCadCftvCliente().getBoIsentoPisSufCliente().equals("SIM")) {
			pedidoVendaItem.setPcSuframaPisPedItem(App.paramVendas.getPcPisSuframaParamvendas());
			pedidoVendaItem.setVlSuframaPisPedItem(getBaseCalculoSuframa() * (pedidoVendaItem.getPcSuframaPisPedItem() / 100));
		}

		return pedidoVendaItem.getVlSuframaPisPedItem();
	}

	/**
	 * Valor da suframa cofins
	 */
	private Double getValorSuframaCofinsPed() {
		if (PedidoActivity.pedidoVenda.getCadCftvCliente().getBoIsentoCofinsSufCliente().equals("SIM")) {
			pedidoVendaItem.setPcSuframaCofinsPedItem(App.paramVendas.getPcCofinsSuframaParamvendas());
			pedidoVendaItem.setVlSuframaCofinsPedItem(getBaseCalculoSuframa() * (pedidoVendaItem.getPcSuframaCofinsPedItem() / 100));
		}
		return pedidoVendaItem.getVlSuframaCofinsPedItem();

	}

	private boolean isProdutoImportado() {
		String produtoImportado = pedidoVendaItem.getSituacaoTributaria().getSituacaoTributariaId().substring(0, 1);
		if (produtoImportado.equals("1") || produtoImportado.equals("3")) {
			return true;
		}
		return false;
	}

	/**
	 * The item total is grossed up by the freight ratio: an item of 200 with freight 10 on an
	 * order of 1000 gives 200 × 1.01 = 202.
	 */
	private Double getBaseCalculoSuframa() {
		Double totalComDesconto = pedidoVendaItem.getVlTotalPedidoVendaItem();
		totalComDesconto = totalComDesconto * (1 + getIndiceFreteSeguroDespesa());
		return totalComDesconto;
	}

	private Double getIndiceFreteSeguroDespesa() {
		Double totalComDesconto = calculaTotalProdutosPedido();
		return getFreteSeguroDespesa() / totalComDesconto;
	}

	/**
	 * Returns the item's freight share set by calculaFrete.
	 */
	private Double getFreteSeguroDespesa() {
		Double valorDesconto = 0d;
		if (isDescontoCondicional()) {
			valorDesconto = 0D;
		}
		return getValorFreteSeguroDespesa() + valorDesconto;
	}

	private boolean isDescontoCondicional() {
		return Login.empresa.getTpDesconto().equals("CONDICIONAL");
	}

	private Double getValorFreteSeguroDespesa() {
		return pedidoVendaItem.getVlFrete();
	}

	/**
	 * Sums the item totals of the order, including the edited item, which has been re-added by
	 * then.
	 */
	private Double calculaTotalProdutosPedido() {
		Double vlTotalPedidoVenda = 0d;
		for (PedidoVendaItem pedidoVendaItem : PedidoActivity.pedidoVenda.getPedidoVendaItems()) {
			vlTotalPedidoVenda += pedidoVendaItem.getVlTotalPedidoVendaItem();
		}
		return vlTotalPedidoVenda;
	}

	/**
	 * Picks the item's CFOP and tax situation. The default CFOP is set first, because
	 * atribuiuSitTribSuframa reads it. The situation comes from the series default, else the
	 * SUFRAMA parameter, else the UF row, else the product. Unless the header CFOP applies, the
	 * situation's CFOP mapping then replaces the default according to the UF of the filial and the
	 * customer and the product type; fuel and lubricants are remapped only for final consumers.
	 * Without a fiscal class or product situation, only the default CFOP is set.
	 */
	private void carregaSituacaotributariaClassFiscalCFOP() {
		pedidoVendaItem.setCfop(buscaCfopPadrao());

		if (pedidoVendaItem.getProduto().getClasFiscal() != null) {
			if (pedidoVendaItem.getProduto().getSituacaoTributaria() != null) {
				if (!sitTribPadraoConfigurada()) {
					if (!atribuiuSitTribSuframa() && !existeSitTribCadastradaClasFiscal()) {
						// CASO NÃO HAJA CADASTRO NA TELA DE SITUACAO TRIBUTARIA X PRODUTO, LIGA A SITUACAO TRIBUTARIA COM O PRODUTO
						pedidoVendaItem.setSituacaoTributaria(pedidoVendaItem.getProduto().getSituacaoTributaria());
						pedidoVendaItem.setSituacaoTributariaId(pedidoVendaItem.getSituacaoTributaria().getSituacaoTributariaId());
					}
				} else {
					// Uses the series currently on the order; decideSerie runs later in the
					// confirm handler.
					pedidoVendaItem.setSituacaoTributaria(new ControladorSituacaoTributaria().getSituacaoTributaria(context, PedidoActivity.pedidoVenda.getSerie().getSituacaoTributariaIdPadrao()));
					pedidoVendaItem.setSituacaoTributariaId(pedidoVendaItem.getSituacaoTributaria().getSituacaoTributariaId());
				}

				boolean boConsumidorFinal = false;
				if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Consumidor Final - Pessoa Fisica") || PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica")) {
					boConsumidorFinal = true;
				}

				if (!usaCFOPdoCabecalho()) {

					ControladorSituacaoTributariaCfop controladorSituacaoTributariaCfop = new ControladorSituacaoTributariaCfop();
					SituacaoTributariaCfop stCfop = controladorSituacaoTributariaCfop.getSituacaoTributariaCfop(context, Login.filial, pedidoVendaItem.getSituacaoTributaria());

					if (stCfop != null) {

						if (!pedidoVendaItem.getProduto().getBoCombLubrificProduto().equals("SIM")) {
							if (!Login.filial.getUfFilial().equals(PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv())) {

								// The type lists depend on the company flag. When it is not "SIM",
								// "CONJUNTO" sits in the first list; when it is "SIM", the first
								// list holds "" and the second catches "CONJUNTO". For example,
								// with "SIM" a CONJUNTO product sold to another UF gets the
								// industry CFOP. Types in neither list keep the default CFOP.
								if (Arrays.asList("MATPRIMA", "PRODUTO", (!Login.empresa.getBoConjuntoIndustria().equals("SIM") ? "CONJUNTO" : "")).contains(pedidoVendaItem.getProduto().getTpProduto())) {
									pedidoVendaItem.setCfop(controladorCfop.getCfop(context, stCfop.getCfopIdForaUf()));

								} else if (Arrays.asList("MATPRIMA", "PRODUTO", (Login.empresa.getBoConjuntoIndustria().equals("SIM") ? "CONJUNTO" : "")).contains(pedidoVendaItem.getProduto().getTpProduto())) {
									pedidoVendaItem.setCfop(controladorCfop.getCfop(context, stCfop.getCfopIdIndustriaForaUf()));
								}

							} else {

								if (Arrays.asList("MATPRIMA", "PRODUTO", (!Login.empresa.getBoConjuntoIndustria().equals("SIM") ? "CONJUNTO" : "")).contains(pedidoVendaItem.getProduto().getTpProduto())) {
									pedidoVendaItem.setCfop(controladorCfop.getCfop(context, stCfop.getCfopIdNaUf()));

								} else if (Arrays.asList("MATPRIMA", "PRODUTO", (Login.empresa.getBoConjuntoIndustria().equals("SIM") ? "CONJUNTO" : "")).contains(pedidoVendaItem.getProduto().getTpProduto())) {
									pedidoVendaItem.setCfop(controladorCfop.getCfop(context, stCfop.getCfopIdIndustriaNaUf()));

								}
							}
						} else if (boConsumidorFinal) {
							if (!Login.filial.getUfFilial().equals(PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv())) {
								pedidoVendaItem.setCfop(controladorCfop.getCfop(context, stCfop.getCfopCombustivelFora()));
							} else {
								pedidoVendaItem.setCfop(controladorCfop.getCfop(context, stCfop.getCfopCombustivelDentro()));
							}
						}
					}

				}

			}

		}
	}

	/**
	 * Default CFOP. The header CFOP is used when usaCFOPdoCabecalho holds. Otherwise the choice
	 * goes by same or different UF, commerce or industry product, and final consumer or not. A
	 * non-zero fuel CFOP beats the consumer-final one, and the standard parameter CFOP is the
	 * fallback. For example, a PRODUTO sold to a final consumer in the same UF, with only the
	 * commerce consumer CFOP set, gets that CFOP.
	 */
	private Cfop buscaCfopPadrao() {

		int cfopConsFinalComercioNoEstado = App.paramVendas.getCfopIdConsFinalComercio();
		int cfopConsFinalIndustriaNoEstado = App.paramVendas.getCfopIdConsFinalIndustria();
		int cfopConsFinalComercioOutrosEstados = App.paramVendas.getCfopIdConsFinalComForaUf();
		int cfopConsFinalIndustriaOutrosEstados = App.paramVendas.getCfopIdConsFinalIndForaUf();

		int cfopCombustivelConsFinalNoEstado = 0;
		int cfopCombustivelConsFinalOutrosEstados = 0;
		if (pedidoVendaItem.getProduto().getBoCombLubrificProduto().equals("SIM")) {
			cfopCombustivelConsFinalNoEstado = App.paramVendas.getCfopidConsfinalCombNaUf();
			cfopCombustivelConsFinalOutrosEstados = App.paramVendas.getCfopidConsfinalCombForaUf();
		}

		Cfop cfop;
		if (!usaCFOPdoCabecalho()) {
			String tipoProd = pedidoVendaItem.getProduto().getTpProduto();
			boolean boCfopComercio = false;
			boolean boConsumidorFinal = false;

			if (Login.empresa.getBoConjuntoIndustria().equals("SIM")) {
				if (tipoProd.equals("MATPRIMA") || tipoProd.equals("PRODUTO")) {
					boCfopComercio = true;
				}
			} else {
				if (tipoProd.equals("MATPRIMA") || tipoProd.equals("PRODUTO") || tipoProd.equals("CONJUNTO")) {
					boCfopComercio = true;
				}
			}

			if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Consumidor Final - Pessoa Fisica") || PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Consumidor Final - Pessoa Juridica")) {
				boConsumidorFinal = true;
			}

			if (Login.filial.getUfFilial().equals(PedidoActivity.pedidoVenda.getCadCftvCliente().getUfCadCftv())) {

				if (boCfopComercio) {
					if (boConsumidorFinal && (cfopConsFinalComercioNoEstado != 0 || cfopCombustivelConsFinalNoEstado != 0)) {
						if (cfopCombustivelConsFinalNoEstado != 0) {
							cfop = controladorCfop.getCfop(context, cfopCombustivelConsFinalNoEstado);
						} else {
							cfop = controladorCfop.getCfop(context, cfopConsFinalComercioNoEstado);
						}
					} else {
						cfop = controladorCfop.getCfop(context, App.paramVendas.getCfopIdDentroPadrao());
					}
				} else {
					if (boConsumidorFinal && (cfopConsFinalIndustriaNoEstado != 0 || cfopCombustivelConsFinalNoEstado != 0)) {
						if (cfopCombustivelConsFinalNoEstado != 0) {
							cfop = controladorCfop.getCfop(context, cfopCombustivelConsFinalNoEstado);
						} else {
							cfop = controladorCfop.getCfop(context, cfopConsFinalIndustriaNoEstado);
						}
					} else {
						cfop = controladorCfop.getCfop(context, App.paramVendas.getCfopIdIndustriaEstado());
					}
				}

			} else {

				if (boCfopComercio) {
					if (boConsumidorFinal && (cfopConsFinalComercioOutrosEstados != 0 || cfopCombustivelConsFinalOutrosEstados != 0)) {
						if (cfopCombustivelConsFinalOutrosEstados != 0) {
							cfop = controladorCfop.getCfop(context, cfopCombustivelConsFinalOutrosEstados);
						} else {
							cfop = controladorCfop.getCfop(context, cfopConsFinalComercioOutrosEstados);
						}
					} else {
						cfop = controladorCfop.getCfop(context, App.paramVendas.getCfopIdForaPadrao());
					}
				} else {
					if (boConsumidorFinal && (cfopConsFinalIndustriaOutrosEstados != 0 || cfopCombustivelConsFinalOutrosEstados != 0)) {
						if (cfopCombustivelConsFinalOutrosEstados != 0) {
							cfop = controladorCfop.getCfop(context, cfopCombustivelConsFinalOutrosEstados);
						} else {
							cfop = controladorCfop.getCfop(context, cfopConsFinalIndustriaOutrosEstados);
						}
					} else {
						cfop = controladorCfop.getCfop(context, App.paramVendas.getCfopIdIndustriaForaEstado());
					}
				}
			}
		} else {
			cfop = PedidoActivity.pedidoVenda.getCfop();
		}

		return cfop;
	}

	/**
	 * The header CFOP applies to the items when it is flagged for items, is one of the consignment
	 * CFOPs, or is a future-delivery billing CFOP with the company flag on.
	 */
	private boolean usaCFOPdoCabecalho() {
		return (PedidoActivity.pedidoVenda.getCfop().getBoAplicaNosItensCfop().equals("SIM") || CFOPS_CONSIGNACAO.contains(PedidoActivity.pedidoVenda.getCfop().getNroCfop()) || isCFOPFatEntregaFut());
	}

	private boolean isCFOPFatEntregaFut() {
		return Login.empresa.getBoMantemPedidoFat().equals("SIM") && (PedidoActivity.pedidoVenda.getCfop().getNroCfop().equals(CFOP_FAT_ENTREGA_FUT_DENTRO) || PedidoActivity.pedidoVenda.getCfop().getNroCfop().equals(CFOP_FAT_ENTREGA_FUT_FORA));
	}

	private boolean sitTribPadraoConfigurada() {
		return !StringUtil.isNullOrEmpty(PedidoActivity.pedidoVenda.getSerie().getSituacaoTributariaIdPadrao());
	}

	/**
	 * Reads the item CFOP, so carregaSituacaotributariaClassFiscalCFOP sets it before calling
	 * this.
	 */
	private boolean atribuiuSitTribSuframa() {
		// CASO A BASE POSSUA SUFRAMA E O CFOP SEJA DE VENDA, A SITUAÇÂO TRIBUTARIA SERÁ DESCONSIDERADA DA CLASS FISCAL PREVALECENDO A SITUAÇÂO
		// TRIBUTARIA DO PARAMETRO DO SUFRAMA
		if (!StringUtil.isNullOrEmpty(PedidoActivity.pedidoVenda.getCadCftvCliente().getNrSuframaCliente()) && pedidoVendaItem.getCfop().getTipoOperacao().equals("VENDA") && !StringUtil.isNullOrEmpty(App.paramVendas.getSitTributariaVendaSuframaid())) {
			pedidoVendaItem.setSituacaoTributaria(controladorSituacaoTributaria.getSituacaoTributaria(context, App.paramVendas.getSitTributariaVendaSuframaid()));
			pedidoVendaItem.setSituacaoTributariaId(pedidoVendaItem.getSituacaoTributaria().getSituacaoTributariaId());
			return true;
		}

		return false;
	}

	/**
	 * Chooses the situation id from the UF row by customer type. Resale and industry customers
	 * with a SUFRAMA discount and a product whose situation does not start with 1 or 3 take the
	 * SUFRAMA situation when one is set. Industry customers otherwise fall back to the
	 * contributor-industry situation, and all others to the final-consumer situation; each falls
	 * back to the base situation. It returns true only when an id was found and loaded; a null UF
	 * row gives false.
	 */
	private boolean existeSitTribCadastradaClasFiscal() {
		boolean boProdutoImportado;

		String st = null;
		boProdutoImportado = isProdutoImportado();

		if (ufIcms != null) {
			if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Contribuinte do Estado - Revenda")) {
				if (!boProdutoImportado && PedidoActivity.pedidoVenda.getCadCftvCliente().getBoCalcDescSuframaCliente().equals("SIM")) {
					if (ufIcms.getSituacaoTributariaSuframa() != null)
						st = ufIcms.getSituacaoTributariaSuframa();
					else
						st = ufIcms.getSituacaoTributariaId();
				} else {
					st = ufIcms.getSituacaoTributariaId();
				}
			} else if (PedidoActivity.pedidoVenda.getCadCftvCliente().getTpTributacaoCliente().equals("Contribuinte do Estado - Industria")) {
				if (!boProdutoImportado && PedidoActivity.pedidoVenda.getCadCftvCliente().getBoCalcDescSuframaCliente().equals("SIM")) {
					if (ufIcms.getSituacaoTributariaSuframa() != null)
						st = ufIcms.getSituacaoTributariaSuframa();
					else
						st = ufIcms.getSituacaoTributariaId();
				} else if (ufIcms.getSituacaoTributariaIdContribIn() != null)
					st = ufIcms.getSituacaoTributariaIdContribIn();
				else
					st = ufIcms.getSituacaoTributariaId();
			} else {
				if (ufIcms.getSituacaoTributariaIdConsFinal() != null)
					st = ufIcms.getSituacaoTributariaIdConsFinal();
				else
					st = ufIcms.getSituacaoTributariaId();
			}

			if (!StringUtil.isNullOrEmpty(st)) {
				pedidoVendaItem.setSituacaoTributaria(controladorSituacaoTributaria.getSituacaoTributaria(context, st));
				pedidoVendaItem.setSituacaoTributariaId(pedidoVendaItem.getSituacaoTributaria().getSituacaoTributariaId());

				return true;
			}
		}

		return false;
	}
}
