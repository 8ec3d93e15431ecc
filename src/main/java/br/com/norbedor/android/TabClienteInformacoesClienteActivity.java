/*
 * Shows a read-only summary of one customer: sales totals, credit and receivables, addresses,
 * phones, emails, the first Serasa entry and up to two history entries. onCreate binds the views,
 * then takes the customer from one of two places. If the "from" extra is "tabCliente", it reloads
 * the customer from the database by the id on the static PedidoActivity.pedidoVenda. Otherwise it
 * uses the static ConsultaClientesActivity.cadCftvCliente. It then fills every view, colors
 * overdue fields, hides the discount views based on Login.empresa, and wires the overdue-titles
 * button, which reads the same customer field.
 */
package br.com.norbedor.android;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.consultaclientes.ConsultaClientesActivity;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.listas.ListaTituloEmAtrasoDialog;

import controladores.ControladorCadCftvCliente;
import controladores.ControladorCadCftvSerasa;
import controladores.ControladorHistCadcftv;

import entidades.CadCftvCliente;
import entidades.CadCftvSerasa;
import entidades.FoneCadCftvCliente;
import entidades.HistCadcftv;
import entidades.PedidoVendaItem;

import java.util.List;

import util.DataHora;
import util.StringUtil;

/**
 * Screen built on CustomTitleBar; all work happens in onCreate, and the only later interaction is
 * the overdue-titles button.
 */
public class TabClienteInformacoesClienteActivity extends CustomTitleBar{
	/**
	 * Views bound once by inicializaCampos; they stay null until it runs after setContentView.
	 */
	private TextView tvValorTotalVendido,
						tvDataUltimaVenda,
						tvValorUltimaVenda,
						tvDataMaiorVenda,
						tvValorMaiorVenda,
						tvVlLimiteDeCredito,
						tvLimiteDisponivel,
						tvTotPedEmAberto,
						tvVlrEmAbertoCtaReceber,
						tvVlrEmAtrasoCtaReceber,
						tvCategoriaDoCliente,
						tvNomeRazaoCidadeUfCliente,
						tvQtdeTituloAberto,
						tvQtdeTituloAtrasado,
						tvDataHistoricoCliente,
						tvTituloVlrEmAtraso,
						tvContatoInformacoesCliente,
						tvVlrTotalDesconto,
						tvVlrSaldoVendedor,
						tvLabelSaldoVendedor,
						tvLabelTotalDesconto,
						tvCidadeUfInformacoesCliente,
						//Endereco, Contato, Cobranca
						tvEnderecoLocalizacao,
						tvEnderecoCobranca,
						tvCidadeUfCobranca,
						tvTelefoneComercial,
						tvTelefoneCelular, 
						tvTelefoneFinanceiro,
						tvEmailPrincipal,
						tvEmailNfe,
						
						//Serasa
						tvDataSerasa,
						tvHistoricoSerasa,
						tvUsuarioSerasa,
						
						//Historico
						tvDataHistorico, 
						tvDescricaoHistorico,
						tvUsuarioHistorico,
						tvDataHistorico2, 
						tvDescricaoHistorico2, 
						tvUsuarioHistorico2,
						tvLabelDataHistorico2,
						tvLabelDescricaoHistorico2,
						tvLabelUsuarioHistorico2;
						
	private Button btnDetalheTituloEmAtraso;
	/**
	 * Customer shown on this screen, assigned once in onCreate and read again by
	 * pintaTextViewEmAtraso and by the button listener when it is clicked.
	 */
	private CadCftvCliente cadCftvCliente;
	
	/**
	 * Containers hidden as a whole when the customer has no Serasa rows or no history rows.
	 */
	private LinearLayout llSerasa, llHistorico;
	/**
	 * Divider above the second history row, hidden when only one history entry exists.
	 */
	private View linhaHistorico;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The layout must be set before inicializaCampos, because findViewById searches this
		// content view and would return null without it.
		setContentView(R.layout.tab_cliente_informacoes_cliente);
		
		// Views are bound before the customer is chosen, so every setText below has a target.
		inicializaCampos();
		
		//Se a string obtida pela chamada for a tabCliente, seleciona o cliente no banco
		if(((String) getIntent().getExtras().get("from")).equals("tabCliente"))
			//Obtem o cliente do Banco
			cadCftvCliente = new ControladorCadCftvCliente().getCadCftvClienteSelecionado(this, 
						PedidoActivity.pedidoVenda.getCadCftvCliente().getCadCftvId());
		//Se for de outras activities que não a tabCliente, pega direto do estático
		else
			cadCftvCliente = ConsultaClientesActivity.cadCftvCliente;

		//Atribui aos campos os valores
		tvNomeRazaoCidadeUfCliente.setText(cadCftvCliente.getNomeCadCftv()+" - "+cadCftvCliente.getApelidoCadcftv());

		
		// City and state are joined with " - " into one line.
		tvCidadeUfInformacoesCliente.setText(cadCftvCliente.getCidadeCadCftv()+" - "+cadCftvCliente.getUfCadCftv());
		tvContatoInformacoesCliente.setText(cadCftvCliente.getContatoCadCftv());
		
		// The date of the last history update is formatted as day/month/year, with "Nunca" passed
		// to the formatter as its alternative text.
		tvDataHistoricoCliente.setText(DataHora.formataDataHoraToStringRetorno(cadCftvCliente.getDtUltAtualizDadoHist(), "dd/MM/yyyy", "Nunca"));
		tvValorTotalVendido.setText(StringUtil.getValorFormatado(cadCftvCliente.getValorTotalVendido(), 2,2));
		tvDataUltimaVenda.setText(DataHora.formataDataToString(cadCftvCliente.getDataUltimaVenda(), "dd/MM/yyyy"));
		tvValorUltimaVenda.setText(StringUtil.getValorFormatado(cadCftvCliente.getValorUltimaVenda(), 2,2));
		tvDataMaiorVenda.setText(DataHora.formataDataToString(cadCftvCliente.getDataMaiorVenda(), "dd/MM/yyyy"));
		tvValorMaiorVenda.setText(StringUtil.getValorFormatado(cadCftvCliente.getValorMaiorVenda(), 2, 2));
		//Valor Limite de Credito
		tvVlLimiteDeCredito.setText(StringUtil.getValorFormatado(cadCftvCliente.getVlLimiteCredito(), 2, 2));
		tvLimiteDisponivel.setText(StringUtil.getValorFormatado(cadCftvCliente.getLimiteDisponivel(), 2, 2));
		tvTotPedEmAberto.setText(StringUtil.getValorFormatado(cadCftvCliente.getTotalPedidosAberto(), 2, 2));
		tvVlrEmAbertoCtaReceber.setText(StringUtil.getValorFormatado(cadCftvCliente.getValorEmAbertoCtas(), 2, 2));
		tvVlrEmAtrasoCtaReceber.setText(StringUtil.getValorFormatado(cadCftvCliente.getValorEmAtrasoCtas(), 2, 2));
		//Categoria cliente
		tvCategoriaDoCliente.setText(cadCftvCliente.getCategoriaCliente());
		// The counts are concatenated with "" to pass a String, because TextView.setText(int)
		// would treat a bare int as a string resource id.
		tvQtdeTituloAberto.setText(""+cadCftvCliente.getQtdeEmAbertoCtas());
		tvQtdeTituloAtrasado.setText(""+cadCftvCliente.getQtdeEmAtrasoCtas());

		// Discount total comes from the items of the order currently held in
		// PedidoActivity.pedidoVenda, not from the customer record; the seller balance comes from
		// the static App.vendedor.
		tvVlrTotalDesconto.setText(StringUtil.getValorFormatado(calculaTotalDescontoPedido(), 2, 2));
		tvVlrSaldoVendedor.setText(StringUtil.getValorFormatado(App.vendedor.getSaldoVendedor(), 2, 2));
		
		//Endereço
		tvEnderecoLocalizacao.setText(cadCftvCliente.getEnderecoCompleto());
		// The billing city line is written only when the billing city name is non-empty; otherwise
		// the view keeps its layout text.
		if(!StringUtil.isNullOrEmpty(cadCftvCliente.getNomeCidadeCobranca()))
			tvCidadeUfCobranca.setText(cadCftvCliente.getNomeCidadeCobranca()+" - "+cadCftvCliente.getUfCidadeCobranca());
		tvEnderecoCobranca.setText(cadCftvCliente.getEnderecoCobrancaCompleto());
		
		//Contatos
		for (FoneCadCftvCliente foneCadCftvCliente : cadCftvCliente.getFoneCadCftvClientes()) {
			// Phone types are matched by exact, case-sensitive text. When a customer has several
			// phones of one type, the last one in the list overwrites the earlier ones in that
			// view.
			if(foneCadCftvCliente.getTipoFoneCadCftv().equals("COMERCIAL"))
				tvTelefoneComercial.setText(foneCadCftvCliente.getFoneFoneCadCftv());
			if(foneCadCftvCliente.getTipoFoneCadCftv().equals("CELULAR"))
				tvTelefoneCelular.setText(foneCadCftvCliente.getFoneFoneCadCftv());
			if(foneCadCftvCliente.getTipoFoneCadCftv().equals("FINANCEIRO"))
				tvTelefoneFinanceiro.setText(foneCadCftvCliente.getFoneFoneCadCftv());
		}
		
		tvEmailPrincipal.setText(cadCftvCliente.getEmailEmailCadCftv());
		tvEmailNfe.setText(cadCftvCliente.getEmailNfeCadCftv());
		
		
		//Serasa
		List<CadCftvSerasa> serasas = new ControladorCadCftvSerasa().getSerasas(this, cadCftvCliente.getCadCftvId());
		
		//Historico
		List<HistCadcftv> historicos = new ControladorHistCadcftv().getHistoricos(this, cadCftvCliente.getCadCftvId());
		
		// Only the first Serasa entry returned by the controller is shown, so the list order
		// decides which entry appears.
		if(serasas.size() > 0){
			
			CadCftvSerasa serasa = serasas.get(0);
			
			tvDataSerasa.setText(DataHora.formataDataHoraToStringRetorno(serasa.getDataCadCftvSerasa(), "dd/MM/yyyy", "Nunca"));
			tvHistoricoSerasa.setText(serasa.getHistoricoCadcftvSerasa());
			tvUsuarioSerasa.setText(serasa.getNomeUsuario());
		}else{
			llSerasa.setVisibility(View.GONE);
			
		}
		
		if(historicos.size() > 0){
			
			// Only the first one or two history entries are written. With three or more, the first
			// two fill both rows.
			if(historicos.size() == 1){
				HistCadcftv historico = historicos.get(0);
				
				tvDataHistorico.setText(DataHora.formataDataHoraToStringRetorno(historico.getDtHistCadcftv(), "dd/MM/yyyy", "Nunca"));
				tvDescricaoHistorico.setText(historico.getDescCadcftv());
				tvUsuarioHistorico.setText(historico.getNomeUsuario());
				
				// With a single entry, the second row's values, its labels and the divider above
				// it are all hidden, so no empty row is left on screen.
				linhaHistorico.setVisibility(View.GONE);
				tvDataHistorico2.setVisibility(View.GONE);
				tvDescricaoHistorico2.setVisibility(View.GONE);
				tvUsuarioHistorico2.setVisibility(View.GONE);

				tvLabelDataHistorico2.setVisibility(View.GONE);
				tvLabelDescricaoHistorico2.setVisibility(View.GONE);
				tvLabelUsuarioHistorico2.setVisibility(View.GONE);
				
			
			}else if(historicos.size() >= 2){
				
				// With two or more entries, the second row stays visible as laid out, and entries
				// after the second are never shown.
				HistCadcftv historico = historicos.get(0);
				HistCadcftv historico2 = historicos.get(1);
				
				tvDataHistorico.setText(DataHora.formataDataHoraToStringRetorno(historico.getDtHistCadcftv(), "dd/MM/yyyy", "Nunca"));
				tvDescricaoHistorico.setText(historico.getDescCadcftv());
				tvUsuarioHistorico.setText(historico.getNomeUsuario());
				
				tvDataHistorico2.setText(DataHora.formataDataHoraToStringRetorno(historico2.getDtHistCadcftv(), "dd/MM/yyyy", "Nunca"));
				tvDescricaoHistorico2.setText(historico2.getDescCadcftv());
				tvUsuarioHistorico2.setText(historico2.getNomeUsuario());
				
			}
			
		}else{
			// No history at all hides the whole history block, including the first row.
			llHistorico.setVisibility(View.GONE);
		}

		// These run after all values are set: overdue views are recolored, and the discount and
		// seller-balance views are hidden last, depending on the company flag.
		pintaTextViewEmAtraso();
		escondeCampos();
		
		btnDetalheTituloEmAtraso.setOnClickListener(onClickBtnDetalheTituloEmAtraso);
	}
	
	/**
	 * Hides the four seller-balance and total-discount views only when the company's
	 * discount-manager flag is exactly "NAO"; any other value leaves them visible.
	 */
	private void escondeCampos(){
		if(Login.empresa.getBoUtilizaGerenciadorDesconto().equals("NAO")){
			tvLabelSaldoVendedor.setVisibility(View.GONE);
			tvLabelTotalDesconto.setVisibility(View.GONE);
			tvVlrSaldoVendedor.setVisibility(View.GONE);
			tvVlrTotalDesconto.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sums a signed discount over the current order's items, measured against each item's table
	 * price reduced by its table discount percentage. Any exception ends the loop silently and
	 * returns the sum reached so far, so a missing order gives 0.0.
	 */
	private Double calculaTotalDescontoPedido(){
		Double descontoPedido = 0.0;
		try {
			for (PedidoVendaItem pedidoVendaItem : PedidoActivity.pedidoVenda.getPedidoVendaItems()) {
				Double desconto = 0.00;
				// Reference price: for a table price of 100 with a 10% table discount, this is 100
				// × (1 − 10/100) = 90.
				Double vlrTabPrecoAux = pedidoVendaItem.getVlPrecoTabPedidoVendaItem() * (1 - (pedidoVendaItem.getPcDescTabelaPrecoPedidoVendaItem()/100));
				// Only a unit price below the reference price or above the full table price
				// counts. With a table price of 100 and a reference price of 90, a unit price of
				// 95 counts as 0. A unit price of 80 with quantity 3 gives (90 − 80) × 3 × −1 =
				// −30. A unit price of 110 with quantity 3 gives (90 − 110) × 3 × −1 = +60.
				if((pedidoVendaItem.getVlUnitPedidoVendaItem() < vlrTabPrecoAux) || (pedidoVendaItem.getVlUnitPedidoVendaItem() > pedidoVendaItem.getVlPrecoTabPedidoVendaItem()))
					desconto = (vlrTabPrecoAux - pedidoVendaItem.getVlUnitPedidoVendaItem()) * pedidoVendaItem.getQtPedidoVendaItem() * -1;
				else
					desconto = 0.00;
				// Negative item values (below the reference price) and positive ones (above the
				// table price) offset each other in the order total.
				descontoPedido += desconto;
			}
		} catch (Exception e) {
		}
		// Returns 0.0 when the order has no items.
		return descontoPedido;
	}
	
	/**
	 * Paints the overdue amount, the overdue count and its title red whenever the overdue count is
	 * non-zero; with zero, the layout's colors stay.
	 */
	private void pintaTextViewEmAtraso(){
		
		if(cadCftvCliente.getQtdeEmAtrasoCtas() != 0){
			
			tvVlrEmAtrasoCtaReceber.setTextColor(Color.RED);
			tvQtdeTituloAtrasado.setTextColor(Color.RED);
			tvTituloVlrEmAtraso.setTextColor(Color.RED);
			
		}
	}
	
	/**
	 * Binds every view by id with a cast to the type the layout is expected to declare. A mismatch
	 * between a cast and the view's real type throws ClassCastException here.
	 */
	private void inicializaCampos(){
		tvValorTotalVendido = (TextView) findViewById(R.id.tvValorTotalVendidoCliente);
		tvDataUltimaVenda = (TextView) findViewById(R.id.tvDataUltimaVendaCliente);
		tvValorUltimaVenda = (TextView) findViewById(R.id.tvValorUltimaVendaCliente);
		tvDataMaiorVenda = (TextView) findViewById(R.id.tvDataMaiorVendaCliente);
		tvValorMaiorVenda = (TextView) findViewById(R.id.tvValorMaiorVendaCliente);
		tvVlLimiteDeCredito = (TextView) findViewById(R.id.tvVlLimiteDeCreditoCliente);
		tvLimiteDisponivel = (TextView) findViewById(R.id.tvLimiteDisponivelCliente);
		tvTotPedEmAberto = (TextView) findViewById(R.id.tvTotPedEmAbertoCliente);
		tvVlrEmAbertoCtaReceber = (TextView) findViewById(R.id.tvVlrEmAbertoCtaReceberCliente);
		tvVlrEmAtrasoCtaReceber = (TextView) findViewById(R.id.tvVlrEmAtrasoCtaReceberCliente);
		tvCategoriaDoCliente = (TextView) findViewById(R.id.tvCategoriaDoCliente);
		tvNomeRazaoCidadeUfCliente = (TextView) findViewById(R.id.tvNomeFantasiaInformacoesCliente);
		tvQtdeTituloAberto = (TextView) findViewById(R.id.tvQtdeTituloAberto);
		tvQtdeTituloAtrasado = (TextView) findViewById(R.id.tvQtdeTituloAtrasado);
		tvDataHistoricoCliente = (TextView) findViewById(R.id.tvDataHistoricoInformacoesCliente);
		tvTituloVlrEmAtraso = (TextView) findViewById(R.id.tvTituloVlrEmAtraso);
		tvContatoInformacoesCliente = (TextView) findViewById(R.id.tvContatoInformacoesCliente);
		tvVlrTotalDesconto = (TextView) findViewById(R.id.tvVlrTotalDesconto);
		tvVlrSaldoVendedor = (TextView) findViewById(R.id.tvVlrSaldoVendedor);
		tvLabelSaldoVendedor = (TextView) findViewById(R.id.tvLabelSaldoVendedor);
		tvLabelTotalDesconto = (TextView) findViewById(R.id.tvLabelTotalDesconto);
		btnDetalheTituloEmAtraso = (Button) findViewById(R.id.btnDetalheTituloEmAtraso);
		tvCidadeUfInformacoesCliente = (TextView) findViewById(R.id.tvCidadeUfInformacoesCliente);
		tvEnderecoLocalizacao = (TextView) findViewById(R.id.tvEnderecoLocalizacaoInfoCliente);
		tvEnderecoCobranca = (TextView) findViewById(R.id.tvEnderecoCobrancaInfoCliente);
		tvCidadeUfCobranca = (TextView) findViewById(R.id.tvCidadeUfCobrancaInfoCliente);
		tvTelefoneComercial = (TextView) findViewById(R.id.tvTelefoneComercialInfoCliente);
		tvTelefoneCelular = (TextView) findViewById(R.id.tvTelefoneCelularInfoCliente);
		tvTelefoneFinanceiro = (TextView) findViewById(R.id.tvTelefoneFinanceiroInfoCliente);
		tvEmailPrincipal = (TextView) findViewById(R.id.tvEmailPrincipalInfoCliente);
		tvEmailNfe = (TextView) findViewById(R.id.tvEmailNfeInfoCliente);
		
		llSerasa = (LinearLayout) findViewById(R.id.llSerasa);
		tvDataSerasa = (TextView) findViewById(R.id.tvDataSerasa);
		tvHistoricoSerasa = (TextView) findViewById(R.id.tvHistoricoSerasa);
		tvUsuarioSerasa = (TextView) findViewById(R.id.tvUsuarioSerasa);
		
		// History views: the first row, its container and divider, then the second row's values
		// and labels, which are hidden together when there is only one entry.
		linhaHistorico = (View) findViewById(R.id.linhaHistorico);
		llHistorico = (LinearLayout) findViewById(R.id.llHistorico);
		tvDataHistorico = (TextView) findViewById(R.id.tvDataHistorico);
		tvDescricaoHistorico = (TextView) findViewById(R.id.tvDescricaoHistorico);
		tvUsuarioHistorico = (TextView) findViewById(R.id.tvUsuarioHistorico);
		
		tvDataHistorico2 = (TextView) findViewById(R.id.tvDataHistorico2);
		tvDescricaoHistorico2 = (TextView) findViewById(R.id.tvDescricaoHistorico2);
		tvUsuarioHistorico2 = (TextView) findViewById(R.id.tvUsuarioHistorico2);
		
		tvLabelDataHistorico2 = (TextView) findViewById(R.id.tvLabelDataHistorico2);
		tvLabelDescricaoHistorico2 = (TextView) findViewById(R.id.tvLabelDescricaoHistorico2);
		tvLabelUsuarioHistorico2 = (TextView) findViewById(R.id.tvLabelUsuarioHistorico2);
	}
	
	
	
	/**
	 * <b>Listener</b> do botão de detalhes do título em atraso
	 */
	View.OnClickListener onClickBtnDetalheTituloEmAtraso = new View.OnClickListener() {
		
		// The overdue count is read when the button is clicked, from the customer assigned in
		// onCreate.
		@Override
		public void onClick(View v) {
			
			if(cadCftvCliente.getQtdeEmAtrasoCtas() != 0){
			
				// The dialog receives only the customer id, so it loads the overdue titles for
				// that customer itself.
				ListaTituloEmAtrasoDialog titulo = new ListaTituloEmAtrasoDialog(TabClienteInformacoesClienteActivity.this, cadCftvCliente.getCadCftvId());
				titulo.show();
			
			}else
				Toast.makeText(TabClienteInformacoesClienteActivity.this, "Não possui títulos em atraso a serem exibidos!", Toast.LENGTH_SHORT).show();
			
		}
	};
}
