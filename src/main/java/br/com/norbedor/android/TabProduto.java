/*
 * Shows the items of the shared order PedidoActivity.pedidoVenda in a list, keeps its totals,
 * average discount, IPI and tax-substitution labels current, and saves the order. onCreate wires
 * the views, and adding or removing items both end in the static atualizaListaProdutos, which
 * recalculates the order and refreshes the labels. The save button checks the order, then opens a
 * confirmation dialog with three choices: save and close, save and send, or cancel. Sending runs
 * enviaPedidoVenda on myThread, which posts a result code to myHandler; myHandler shows the
 * outcome and closes the screen when OK is tapped. When editing, the current items are compared
 * with ListaPedidoVendaActivity.pedidoVenda's items to decide which rows to update, insert or
 * delete.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.adapters.TabProdutoAdapter;
import br.com.norbedor.android.listas.ListaPedidoVendaActivity;
import br.com.norbedor.android.listas.ListaPedidoVendaItemActivity;
import br.com.norbedor.printer.PrintableActivity;

import comparators.OrdenaPedidoVendaItemPorNome;

import controladores.ControladorLembretes;
import controladores.ControladorPedidoVenda;
import controladores.ControladorPedidoVendaItem;
import controladores.ControladorPedidoVendaPreCadastroCliente;
import controladores.ControladorUsuario;

import dataBaseUtil.DBHelper;

import entidades.PedidoVendaItem;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.util.Collections;
import java.util.List;

import util.ProgressDialogGenerico;
import util.StringUtil;

import versao.ValidadorDeVersao;

/**
 * The adapter and the five value labels are static so that atualizaListaProdutos can run without
 * an instance. They point at whichever instance ran onCreate last, so onCreate must run before any
 * call to atualizaListaProdutos.
 */
public class TabProduto extends PrintableActivity {
	/**
	 * The order of steps matters: views are looked up first, because the listeners and
	 * atualizaListaProdutos use them. Discounts are applied before the adapter is attached.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_produto);

		lv = (ListView) findViewById(android.R.id.list);
		btnGravarPedido = (Button) findViewById(R.id.btnGravarPedido);
		btnInsereProdutos = (Button) findViewById(R.id.btnInserirProdutos);
		btnRemoverProdutos = (Button) findViewById(R.id.btnRemoverProdutos);

		tvVlrTotalProduto = (TextView) findViewById(R.id.tvValorTotalProdutos);
		tvMediaDesconto = (TextView) findViewById(R.id.tvMediaDesconto);
		tvVlrIpi = (TextView) findViewById(R.id.tvVlrIpi);
		tvVlrSubstTrib = (TextView) findViewById(R.id.tvVlrSubstTrib);
		tvVlrTotalPedido = (TextView) findViewById(R.id.tvVlrTotalPedido);
		tvPotencial = (TextView) findViewById(R.id.tvPotencial);
		this.tvPedidoEnviado = (TextView) findViewById(R.id.tvPedidoEnviado);

		// The client's potential is formatted with the same StringUtil call and arguments as every
		// other value on this screen.
		tvPotencial.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getCadCftvCliente()
				.getPotencialCliente(), 2, 2));

		// Discounts are assigned before the adapter is built, so the list shows them on first
		// display. A failure is reported to the user.
		try {
			ControladorPedidoVenda.atribuiDescontosPedidoVenda(PedidoActivity.pedidoVenda);
		} catch (Exception e) {
			Toast.makeText(this, "Não foi possível atribuir os descontos ao pedido!", Toast.LENGTH_LONG).show();
		}

		// The adapter receives the list returned by getPedidoVendaItems. Later removals and sorts
		// act on that list and are followed by notifyDataSetChanged.
		tabProdutoAdapter = new TabProdutoAdapter(this, PedidoActivity.pedidoVenda.getPedidoVendaItems());

		this.lv.setAdapter(tabProdutoAdapter);

		lv.setOnItemLongClickListener(this.onItemLongClickListenerLv);

		lv.setOnItemClickListener(this.lvItemClickListener);

		tabProdutoAdapter.notifyDataSetChanged();

		// When ListaPedidoVendaActivity.pedidoVenda is null, only the sent-order banner is hidden
		// and the labels keep their layout values. Otherwise the totals are recalculated at once.
		// The edit branches of the save listeners treat that same object's items as the stored
		// state.
		if (ListaPedidoVendaActivity.pedidoVenda == null) {
			tvPedidoEnviado.setVisibility(View.GONE);
		} else {
			atualizaListaProdutos(PedidoActivity.pedidoVenda.getPedidoVendaItems());

			// The status is a text flag compared with "SIM". In that case the three buttons that
			// change or save items are disabled and the banner is shown, so the order becomes
			// read-only on this tab.
			if (PedidoActivity.pedidoVenda.getBoStatusEviadoPedidoVenda().equals("SIM")) {
				btnGravarPedido.setEnabled(false);
				btnInsereProdutos.setEnabled(false);
				btnRemoverProdutos.setEnabled(false);

				tvPedidoEnviado.setVisibility(View.VISIBLE);
			} else {
				tvPedidoEnviado.setVisibility(View.GONE);
			}
		}

		btnInsereProdutos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(TabProduto.this, ListaPedidoVendaItemActivity.class);
				// The result is handled in onActivityResult, and only when the request code is
				// INSERIR and the result is RESULT_OK.
				startActivityForResult(intent, INSERIR);
			}
		});

		btnRemoverProdutos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// The items selected in the adapter's static removal list are removed. The message
				// appears when no item is selected.
				if (!TabProdutoAdapter.listaTabProdutosRemover.isEmpty()) {
					// removeAll matches items by PedidoVendaItem.equals against the adapter's
					// static selection list. When nothing is selected, the list is left as it is
					// and the message is shown.
					PedidoActivity.pedidoVenda.getPedidoVendaItems().removeAll(TabProdutoAdapter.listaTabProdutosRemover);

				} else {
					Toast.makeText(TabProduto.this, "Nenhum produto foi selecionado!", Toast.LENGTH_SHORT).show();
				}

				// This runs in both branches, so the totals and labels are recalculated even when
				// nothing was removed.
				atualizaListaProdutos(PedidoActivity.pedidoVenda.getPedidoVendaItems());
			}
		});

		btnGravarPedido.setOnClickListener(onClickBtnGravar);
	}

	View.OnClickListener listenerBotaoOkDaMensagemDeValorMinimo = new View.OnClickListener() {
		public void onClick(View v) {
			alertDialog.cancel();
		}
	};

	/**
	 * The position indexes the order's item list directly, so the adapter must show the items in
	 * the same order as that list. The return value of abreTelaSeTiverReferencia decides whether
	 * the long press is consumed: true consumes it, false lets a normal click follow.
	 */
	AdapterView.OnItemLongClickListener onItemLongClickListenerLv = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			PedidoVendaItemReferenciaTecnica pedidoVendaItemReferenciaTecnica = new PedidoVendaItemReferenciaTecnica(
					TabProduto.this, PedidoActivity.pedidoVenda.getPedidoVendaItems().get(position));

			return pedidoVendaItemReferenciaTecnica.abreTelaSeTiverReferencia();
		}
	};

	/**
	 * The checks run in a fixed order. An empty item list shows a toast. Next comes the price
	 * table's minimum: with a minimum of 500 and a product total of 420, 500 > 420 blocks the save
	 * and both values are shown. A total of exactly 500 passes, because the test is strictly
	 * greater. The average-discount check runs only when the table has getBoPcDescMaxSomaItemTb
	 * "SIM" and getBoAtribuiDescProdComissao "NAO". Every other passing case opens the
	 * confirmation dialog.
	 */
	View.OnClickListener onClickBtnGravar = new View.OnClickListener() {
		public void onClick(View v) {
			if (PedidoActivity.pedidoVenda.getPedidoVendaItems().isEmpty()) {
				Toast.makeText(TabProduto.this, "Ao menos um item deve ser inserido na aba Produtos!", Toast.LENGTH_LONG)
						.show();

			} else if (PedidoActivity.pedidoVenda.getTabelaPreco().getVlMinimoPedidoTabelaPreco() > PedidoActivity.pedidoVenda
					.getVlTotalProdPedidoVenda()) {

				alertDialogBuilder = new AlertDialog.Builder(TabProduto.this);

				alertDialogBuilder
						.setMessage(
								"O valor total do pedido (R$: " + StringUtil.getValorFormatado(
										PedidoActivity.pedidoVenda.getVlTotalProdPedidoVenda(), 2, 2)
										+ ") não atende ao valor mínimo\n"
										+ "do pedido definido na tabela de preço (R$: " + StringUtil.getValorFormatado(
												PedidoActivity.pedidoVenda.getTabelaPreco()
														.getVlMinimoPedidoTabelaPreco(),
												2, 2)
										+ ")!")
						.setNeutralButton("OK", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

				alertDialog = alertDialogBuilder.create();

				// Apresenta a mensagem
				alertDialog.show();
			} else {
				// Verifica se o percentual de desconto médio ultrapassa
				// o máximo configurado
				if (PedidoActivity.pedidoVenda.getTabelaPreco().getBoPcDescMaxSomaItemTb().equals("SIM") &&
			PedidoActivity.pedidoVenda.getTabelaPreco().getBoAtribuiDescProdComissao().equals("NAO")) {
					// A true result from validaDescontoMedio blocks the save, and the message
					// treats it as the average exceeding the allowed maximum.
					if (ControladorPedidoVenda.validaDescontoMedio(PedidoActivity.pedidoVenda)) {
						alertDialogBuilder = new AlertDialog.Builder(TabProduto.this);

						alertDialogBuilder.setMessage("O percentual de desconto médio ultrapassa o máximo permitido!")
								.setNeutralButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});

						alertDialog = alertDialogBuilder.create();

						// Apresenta a mensagem
						alertDialog.show();

					} else {

						exibeMensagemDeGravarPedido();
					}
				} else {

					exibeMensagemDeGravarPedido();
				}
			}
		}

		// The dialog is built from a layout, and its buttons are kept in fields so the three
		// listeners below can reach the dialog through alertDialog. The schedule-next-visit
		// checkbox is hidden when the client's periodicity is zero or fewer days, or when an
		// existing order is being edited. Only the new-order branches read its state.
		private void exibeMensagemDeGravarPedido() {
			// Monta o alerta
			alertDialogBuilder = new AlertDialog.Builder(TabProduto.this);

			View layout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.tab_produto_dialog_confirma_grava_pedido, null);

			alertDialogBuilder.setView(layout);

			btnSim = (Button) layout.findViewById(R.id.btnSimTabProdutoDialog);
			btnNao = (Button) layout.findViewById(R.id.btnNaoTabProdutoDialog);
			btnGravaEnvia = (Button) layout.findViewById(R.id.btnGravarEnviarProdutoDialog);
			tvAgendarProximaVisita = (TextView) layout.findViewById(R.id.tvAgendarProximaVisitaTabProdutoDialog);
			cbxAgendarProximaVisita = (CheckBox) layout.findViewById(R.id.cbxAgendarProximaVisitaTabProdutoDialog);

			if (PedidoActivity.pedidoVenda.getCadCftvCliente().getQtdeDiasPeriodicidade() <= 0
					|| PedidoActivity.pedidoVenda.getBoEditandoPedido()) {
				cbxAgendarProximaVisita.setVisibility(View.GONE);
				tvAgendarProximaVisita.setVisibility(View.GONE);
			}

			btnSim.setOnClickListener(btnGravaPedidoSimListener);
			btnGravaEnvia.setOnClickListener(btnGravaEnviaPedidoListener);
			btnNao.setOnClickListener(btnGravaPedidoNaoListener);

			// Cria o AlertDialog
			alertDialog = alertDialogBuilder.create();

			// Apresenta a mensagem
			alertDialog.show();
		}
	};

	/**
	 * Save and send. The product total and the IPI, tax-substitution, freight and SUFRAMA values
	 * are recalculated first, so the stored figures match the current items. For a new order, the
	 * order, its items and the pre-registration are inserted in that order, before the generated
	 * id is read back.
	 */
	View.OnClickListener btnGravaEnviaPedidoListener = new View.OnClickListener() {

		public void onClick(View v) {
			PedidoActivity.pedidoVenda.setVlTotalProdPedidoVenda(ControladorPedidoVenda
					.getValorTotalPedidoSetaDados(PedidoActivity.pedidoVenda.getPedidoVendaItems(),
							PedidoActivity.pedidoVenda));

			ControladorPedidoVenda.setaValoresDeIpiSubstituicaoTributariaFreteESuframa();

			// The client-selection flag on the client tab is reset on every save, for a new order
			// or an edited one.
			TabCliente.selecionouCliente = false;

			if (PedidoActivity.pedidoVenda.getBoEditandoPedido() == false) {
				ControladorPedidoVenda.inserePedidoVendaNovo(PedidoActivity.pedidoVenda, TabProduto.this);

				ControladorPedidoVendaItem.inserePedidoVendaItemNovo(PedidoActivity.pedidoVenda.getPedidoVendaItems(),
						TabProduto.this);

				ControladorPedidoVendaPreCadastroCliente
						.insereNovoPreCadastro(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente(),
								TabProduto.this);

				// The confirmation dialog is closed before the id is read. This means the failure
				// path below can finish the screen without leaving the dialog open.
				alertDialog.dismiss();

				int pedidoVendaId;

				// The id is read back after the inserts above, so it refers to the row just
				// written. It must be set before the TXT file and the send use it. If it can't be
				// read, the order is not sent, the user is told and the screen is closed.
				try {
					SQLiteDatabase db = DBHelper.getInstacia(TabProduto.this).getWritableDatabase();
					pedidoVendaId = ControladorPedidoVenda.getPedidoVendaIdAtual(db, TabProduto.this);
					PedidoActivity.pedidoVenda.setPedidoVendaId(pedidoVendaId);
				} catch (Exception e) {
					Toast.makeText(TabProduto.this, "Pedido gravado, mas não foi possível enviá-lo! Tente novamente!",
							Toast.LENGTH_LONG).show();
					App.retorno = "GRAVADO";
					finish();
					return;
				}
				// A failure to write the TXT file only shows a toast. Sending still goes ahead
				// with the order already in the database.
				try {
					// Gera o arquivo TXT do pedido
					ControladorPedidoVenda.salvaPedidoEmTxt(PedidoActivity.pedidoVenda);
				} catch (Exception e) {
					Toast.makeText(TabProduto.this, "Pedido gravado, mas não foi possível gerar o arquivo do pedido!",
							Toast.LENGTH_LONG).show();
				}

				// The visit-scheduling screen is started before sending. The checkbox can only be
				// checked for new orders from clients with a positive periodicity.
				if (cbxAgendarProximaVisita.isChecked()) {
					startActivity(new Intent(TabProduto.this, AgendaDeVisitaCadastroActivity.class));
				}

				// chamaEnvio returns at once, and the send runs in the background. App.retorno is
				// therefore set before the send finishes, and the screen closes only when the user
				// taps OK in the result dialog.
				chamaEnvio();

				App.retorno = "GRAVADO";
			} else {
				// For an edited order, the header and pre-registration are updated under the
				// order's existing id. The items are then reconciled against the stored copy.
				ControladorPedidoVenda.updatePedidoVendaAlterado(TabProduto.this, PedidoActivity.pedidoVenda);

				ControladorPedidoVendaPreCadastroCliente.updatePreCadastroAlterado(TabProduto.this,
						PedidoActivity.pedidoVenda.getPedidoVendaId(),
						PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente());

				// Items are matched with contains, which uses PedidoVendaItem.equals. For example,
				// with stored {A, B} and current {B, C}: B is updated under its own item id, C is
				// inserted, and A is deleted in the loop below.
				for (int i = 0; i < PedidoActivity.pedidoVenda.getPedidoVendaItems().size(); i++) {
					if (ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaItems().contains(
							PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i))) {
						ControladorPedidoVendaItem.updatePedidoVendaItemAlterado(TabProduto.this,
								PedidoActivity.pedidoVenda.getPedidoVendaId(),
								PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i).getPedidoVendaItemId(),
								PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i));

					} else {
						ControladorPedidoVendaItem.insertPedidoVendaItemAlterado(
								PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i), PedidoActivity.pedidoVenda,
								TabProduto.this);
					}
				}

				// Any stored item no longer in the current list is deleted from the order.
				for (int i = 0; i < ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaItems().size(); i++) {
					if (PedidoActivity.pedidoVenda.getPedidoVendaItems().contains(
							ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaItems().get(i)) == false) {
						ControladorPedidoVendaItem.deleteItensDoPedido(
								ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaItems().get(i),
								PedidoActivity.pedidoVenda, TabProduto.this);
					}
				}

				// In the edit branch, a failure to write the TXT file is ignored without any
				// message, and sending still proceeds.
				try {
					// Gera o arquivo TXT do pedido
					ControladorPedidoVenda.salvaPedidoEmTxt(PedidoActivity.pedidoVenda);
				} catch (Exception e) {
				}

				chamaEnvio();

				// Here the dialog is dismissed after the send has started, and App.retorno is set
				// to "ALTERADO" instead of "GRAVADO".
				alertDialog.dismiss();

				App.retorno = "ALTERADO";
			}
		}
	};

	/**
	 * Save only. It does the same recalculation and database writes as save-and-send, but never
	 * sends, and it closes the screen at once in both branches.
	 */
	View.OnClickListener btnGravaPedidoSimListener = new View.OnClickListener() {

		public void onClick(View v) {
			PedidoActivity.pedidoVenda.setVlTotalProdPedidoVenda(ControladorPedidoVenda
					.getValorTotalPedidoSetaDados(PedidoActivity.pedidoVenda.getPedidoVendaItems(),
							PedidoActivity.pedidoVenda));

			ControladorPedidoVenda.setaValoresDeIpiSubstituicaoTributariaFreteESuframa();

			TabCliente.selecionouCliente = false;

			if (PedidoActivity.pedidoVenda.getBoEditandoPedido() == false) {
				ControladorPedidoVenda.inserePedidoVendaNovo(PedidoActivity.pedidoVenda, TabProduto.this);

				ControladorPedidoVendaItem.inserePedidoVendaItemNovo(PedidoActivity.pedidoVenda.getPedidoVendaItems(),
						TabProduto.this);

				ControladorPedidoVendaPreCadastroCliente
						.insereNovoPreCadastro(PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente(),
								TabProduto.this);

				alertDialog.dismiss();

				int pedidoVendaId;

				// Reading the id and writing the TXT file share one try block. So a failure to
				// read the id also shows the file message, and the screen still closes.
				try {
					SQLiteDatabase db = DBHelper.getInstacia(TabProduto.this).getWritableDatabase();
					pedidoVendaId = ControladorPedidoVenda.getPedidoVendaIdAtual(db, TabProduto.this);
					PedidoActivity.pedidoVenda.setPedidoVendaId(pedidoVendaId);

					// Gera o arquivo TXT do pedido
					ControladorPedidoVenda.salvaPedidoEmTxt(PedidoActivity.pedidoVenda);
				} catch (Exception e) {
					Toast.makeText(TabProduto.this, "Pedido gravado, mas não foi possível gerar o arquivo do pedido!",
							Toast.LENGTH_LONG).show();
				}

				App.retorno = "GRAVADO";

				// The scheduling screen is started before finish. Closing this screen therefore
				// leaves the scheduling screen open.
				if (cbxAgendarProximaVisita.isChecked()) {
					startActivity(new Intent(TabProduto.this, AgendaDeVisitaCadastroActivity.class));
				}

				finish();
			} else {
				ControladorPedidoVenda.updatePedidoVendaAlterado(TabProduto.this, PedidoActivity.pedidoVenda);

				ControladorPedidoVendaPreCadastroCliente.updatePreCadastroAlterado(TabProduto.this,
						PedidoActivity.pedidoVenda.getPedidoVendaId(),
						PedidoActivity.pedidoVenda.getPedidoVendaPreCadastroCliente());

				for (int i = 0; i < PedidoActivity.pedidoVenda.getPedidoVendaItems().size(); i++) {
					if (ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaItems().contains(
							PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i))) {

						ControladorPedidoVendaItem.updatePedidoVendaItemAlterado(TabProduto.this,
								PedidoActivity.pedidoVenda.getPedidoVendaId(),
								PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i).getPedidoVendaItemId(),
								PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i));
					} else {
						ControladorPedidoVendaItem.insertPedidoVendaItemAlterado(
								PedidoActivity.pedidoVenda.getPedidoVendaItems().get(i), PedidoActivity.pedidoVenda,
								TabProduto.this);
					}
				}

				for (int i = 0; i < ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaItems().size(); i++) {
					if (PedidoActivity.pedidoVenda.getPedidoVendaItems().contains(
							ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaItems().get(i)) == false) {
						ControladorPedidoVendaItem.deleteItensDoPedido(
								ListaPedidoVendaActivity.pedidoVenda.getPedidoVendaItems().get(i),
								PedidoActivity.pedidoVenda, TabProduto.this);
					}
				}

				// A failure is only printed to the stack trace, and the edited order is still
				// reported as "ALTERADO".
				try {
					// Gera o arquivo TXT do pedido
					ControladorPedidoVenda.salvaPedidoEmTxt(PedidoActivity.pedidoVenda);
				} catch (Exception e) {
					e.printStackTrace();
				}

				alertDialog.dismiss();

				App.retorno = "ALTERADO";

				finish();
			}
		}
	};

	/**
	 * Closes the confirmation dialog without writing anything.
	 */
	View.OnClickListener btnGravaPedidoNaoListener = new View.OnClickListener() {
		public void onClick(View v) {
			alertDialog.cancel();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == INSERIR && resultCode == RESULT_OK) {

			// A new PedidoActivity.myHandler replaces PedidoActivity.handler. This is the handler
			// that the item-click listener hands to PedidoVendaItemCampos.
			PedidoActivity.handler = new PedidoActivity.myHandler();

			atualizaListaProdutos(PedidoActivity.pedidoVenda.getPedidoVendaItems());
		}
	}

	/**
	 * Order of steps: notify the adapter, sort by name if the parameter asks for it, then
	 * recalculate the product total and taxes. The discount value is computed from that total,
	 * then the average discount percentage, and finally all labels are written. The discount value
	 * and the average depend on the total set just before them.
	 */
	public static void atualizaListaProdutos(List<PedidoVendaItem> pedidoVendaItens) {
		tabProdutoAdapter.notifyDataSetChanged();

		// When App.parametro is null or sets another order, the items keep their current list
		// order.
		if (App.parametro != null && App.parametro.getOrdenarItemPedidoPor().equals("NOME")) {
			Collections.sort(pedidoVendaItens, new OrdenaPedidoVendaItemPorNome());
		}

		PedidoActivity.pedidoVenda.setVlTotalProdPedidoVenda(ControladorPedidoVenda
				.getValorTotalPedidoSetaDados(pedidoVendaItens, PedidoActivity.pedidoVenda));

		ControladorPedidoVenda.setaValoresDeIpiSubstituicaoTributariaFreteESuframa();

		// The product total already has the order's percentage discount applied. The helper below
		// rebuilds the discount amount from that total and the percentage.
		PedidoActivity.pedidoVenda.setVlDescontoProdPedidoVenda(getValorDeDescontoDosProdutosDoPedidoDeVenda(
				PedidoActivity.pedidoVenda.getVlTotalProdPedidoVenda(),
				PedidoActivity.pedidoVenda.getPcDescontoProdPedidoVenda()));

		PedidoActivity.pedidoVenda.setPercentualMedioDeDesconto(ControladorPedidoVenda
				.getPercentualMediaDescontoSetaDados(pedidoVendaItens, PedidoActivity.pedidoVenda));

		tvVlrTotalProduto.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getVlTotalProdPedidoVenda(),
				2, 2));
		tvMediaDesconto.setText(StringUtil.getValorFormatado(
				PedidoActivity.pedidoVenda.getPercentualMedioDeDesconto(), 2, 2) + "%");
		tvVlrIpi.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getVlIpiPedidoVenda(), 2, 2));
		tvVlrSubstTrib.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getVlIcmsSubstPedidoVenda(),
				2, 2));
		tvVlrTotalPedido.setText(StringUtil.getValorFormatado(PedidoActivity.pedidoVenda.getVlTotalPedidoVenda(), 2,
				2));
	}

	// O total dos produtos já vem com desconto; recompõe o valor bruto para obter o desconto aplicado
	private static Double getValorDeDescontoDosProdutosDoPedidoDeVenda(Double vlTotalProdPedidoVenda,
			Double pcDescontoProdPedidoVenda) {
		// The net total is divided by (1 − p) to get the gross, then multiplied by p. With a net
		// of 90 and 10%: 90 / 0.9 = 100, and 100 × 0.1 = 10. At 0% the result is 0. At 100% the
		// divisor is 0.0, so Double division gives Infinity, or NaN when the total is also 0.
		return vlTotalProdPedidoVenda / (1.0 - pcDescontoProdPedidoVenda / 100.0)
				* (pcDescontoProdPedidoVenda / 100.0);
	}

	/**
	 * The handler field must be assigned before thread.start, because myThread.run reads it at
	 * once. The progress bar has a maximum of 1 and is set to 1 by the worker only on a successful
	 * send. The dialog cannot be cancelled, so the user waits for the result.
	 */
	private void chamaEnvio() {
		Thread thread;

		// Instancia a thread de envio dos pedidos
		thread = new myThread(TabProduto.this);

		// Instancia o progress dialog
		progressDialogGenerico = new ProgressDialogGenerico(TabProduto.this, thread);
		progressDialogGenerico.setMessage("Enviando! Aguarde...");
		progressDialogGenerico.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialogGenerico.setCancelable(false);
		progressDialogGenerico.setMax(1);
		progressDialogGenerico.setProgress(0);

		// Instancia um novo handler passando o contexto e o
		// progressDialogGenerico
		handler = new myHandler(TabProduto.this, progressDialogGenerico);

		// Mostra o dialog
		progressDialogGenerico.show();

		// Inicia a thread
		thread.start();
	}

	/**
	 * Created on the main thread in chamaEnvio, so handleMessage runs there even though the
	 * message is sent from myThread. It reads the result code from arg1, closes the progress
	 * dialog, and shows one matching message. Any code not listed falls into the default message.
	 */
	private class myHandler extends Handler {
		private Context context;
		private ProgressDialog progressDialog;

		private myHandler(Context context, ProgressDialog progressDialog) {
			this.context = context;
			this.progressDialog = progressDialog;
		}

		public void handleMessage(Message msg) {

			int state = msg.arg1;

			// Dismisses the dialog
			this.progressDialog.dismiss();

			switch (state) {
			case ERRO_FALHA_NO_ENVIO:
				exibeMensagemRetornoEnvio("Não foi possível enviar o(s) pedido(s)! Tente novamente!");
				break;

			case ERRO_GERAL_WS:
				exibeMensagemRetornoEnvio("Ocorreu um erro no processo!");
				break;

			case ERRO_FALHA_DE_CONEXAO:
				exibeMensagemRetornoEnvio("Ocorreu um erro na conexão! Tente novamente!");
				break;

			case ERRO_VERSAO_INCOMPATIVEL:
				// The message shows the app version and the version reported by the server, as
				// stored in App.versao by enviaPedidoVenda.
				exibeMensagemRetornoEnvio("A versão do seu Seven Mobile é: " + App.versao.getVersaoMobile()
						+ "\nA versão atual no servidor é: " + App.versao.getVersaoWebService()
						+ "\nAtualize sua versão para continuar!");
				break;

			case ERRO_FALHA_VALIDA_LICENCA:
				exibeMensagemRetornoEnvio("Falha na validação da licença!");
				break;

			case FIM_OK:
				exibeMensagemRetornoEnvio("Enviado com sucesso!");
				break;

			case ERRO_OUT_OF_MEMORY_WS:
				exibeMensagemRetornoEnvio("Ocorreu um erro de memória. Tente novamente!");
				break;

			case ERRO_ENDERECO_INVALIDO:
				exibeMensagemRetornoEnvio("Endereço inválido. Verifique nas configurações: \nExterno: "
						+ App.configuracao.getEnderecoExterno() + "\nInterno: "
						+ App.configuracao.getEnderecoInterno());
				break;
			default:
				exibeMensagemRetornoEnvio("Ocorreu um desconhecido! Tente novamente!");
				break;
			}
		}

		/**
		 * The dialog cannot be cancelled, so its OK button is the only way out, and that button
		 * finishes the activity. The new dialog replaces whatever alertDialog held.
		 */
		private void exibeMensagemRetornoEnvio(String mensagem) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
			builder.setMessage(mensagem);
			builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

					finish();
				}
			});

			builder.setCancelable(false);

			alertDialog = builder.create();
			alertDialog.show();

		}
	};

	/**
	 * Runs enviaPedidoVenda off the main thread and sends its result code to the handler in arg1.
	 * The constructor is private, so only this class creates it.
	 */
	public class myThread extends Thread {

		private Context context;

		private myThread(Context context) {
			this.context = context;
		}

		@Override
		public void run() {

			// Instancia o objeto msg do handler
			Message msg = handler.obtainMessage();

			// Seta o valor na variável do handler
			msg.arg1 = enviaPedidoVenda(this.context);

			// Adiciona a mensagem na fila do Handler
			handler.sendMessage(msg);
		}
	}

	/**
	 * Starts at ERRO_FALHA_NO_ENVIO. That code is returned when the send reports false or the
	 * one-second wait is interrupted. Steps: fetch the server version, then check compatibility,
	 * then the license hash, then send the order by the id set during saving. Reminders are sent
	 * only after a successful send, followed by setting the progress to 1, a one-second pause and
	 * FIM_OK. Each caught exception type maps to its own code for myHandler.
	 */
	public int enviaPedidoVenda(Context context) {
		// Resultado do processo
		int codigoResultado = ERRO_FALHA_NO_ENVIO;

		try {
			App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS());

			if (ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(),
					App.versao.getVersaoWebService()) == false) {
				codigoResultado = ERRO_VERSAO_INCOMPATIVEL;
			} else if (ControladorUsuario.validaHashLicencaMobile(context)) {
				try {
					// The activity is passed as the context, and the id is the one stored on the
					// order during saving. Without it, the send would use whatever id the order
					// held before.
					boolean envioRealizado = ControladorPedidoVenda.enviaPedidoVenda(this,
							PedidoActivity.pedidoVenda.getPedidoVendaId());

					if (envioRealizado) {
						ControladorLembretes controladorLembrete = new ControladorLembretes();

						controladorLembrete.enviaLembrete(context);

						// Incrementa a barra de progresso
						progressDialogGenerico.setProgress(1);

						// Aguarda 1 segundo
						Thread.sleep(1000);

						codigoResultado = FIM_OK;
					}
				} catch (FalhaNaConexaoException e) {
					e.printStackTrace();
					codigoResultado = ERRO_FALHA_DE_CONEXAO;
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (EnderecoInvalidoException e) {
					e.printStackTrace();
					codigoResultado = ERRO_ENDERECO_INVALIDO;
				}
			} else {
				codigoResultado = ERRO_FALHA_VALIDA_LICENCA;
			}
		} catch (GeralException e) {
			e.printStackTrace();
			codigoResultado = ERRO_GERAL_WS;
		} catch (FalhaNaConexaoException e) {
			e.printStackTrace();
			codigoResultado = ERRO_FALHA_DE_CONEXAO;
		} catch (OutOfMemoryErrorException e) {
			e.printStackTrace();
			codigoResultado = ERRO_OUT_OF_MEMORY_WS;
		} catch (EnderecoInvalidoException e) {
			e.printStackTrace();
			codigoResultado = ERRO_ENDERECO_INVALIDO;
		}

		return codigoResultado;
	}

	@Override
	public void onBackPressed() {
		// Closing is left to PedidoActivity, which receives this tab and its parent activity.
		PedidoActivity.aoFecharPedido(this, this.getParent());
	}

	/**
	 * Opens the field editor for the tapped item. The editor gets the adapter and
	 * PedidoActivity.handler, which may have been replaced in onActivityResult. As with the long
	 * click, the position indexes the order's item list directly.
	 */
	AdapterView.OnItemClickListener lvItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			PedidoVendaItemCampos pedidoVendaItemCampos = new PedidoVendaItemCampos(TabProduto.this, null,
					tabProdutoAdapter, PedidoActivity.handler,
					PedidoActivity.pedidoVenda.getPedidoVendaItems().get(position));

			pedidoVendaItemCampos.abreTelaCamposEditarItem();
		}
	};

	/**
	 * Set in chamaEnvio before the worker starts, and read by myThread to post its result.
	 */
	private Handler handler;
	/**
	 * Holds the dialog shown most recently, whether validation, confirmation or send result. The
	 * confirmation buttons dismiss or cancel through this field, so it must still point at the
	 * confirmation dialog when they are pressed.
	 */
	private AlertDialog alertDialog;
	private ProgressDialogGenerico progressDialogGenerico;
	private AlertDialog.Builder alertDialogBuilder;
	private Button btnInsereProdutos;
	private Button btnRemoverProdutos;
	private Button btnGravarPedido;
	// Botões da aba Produto dialog
	private Button btnSim;
	private Button btnNao;
	private Button btnGravaEnvia;
	private TextView tvAgendarProximaVisita;
	private CheckBox cbxAgendarProximaVisita;

	private ListView lv;
	private static TextView tvMediaDesconto;
	private static TextView tvVlrTotalProduto;
	private static TextView tvVlrIpi;
	private static TextView tvVlrSubstTrib;
	private static TextView tvVlrTotalPedido;
	private TextView tvPotencial;
	private TextView tvPedidoEnviado;
	private static TabProdutoAdapter tabProdutoAdapter;

	// Constantes
	public static final int INSERIR = 0;
	public static final int EDITAR = 1;
	public static final int EXCLUIR = 2;
	public static final int ATUALIZA_VALOR = 3;
	public static final int DADO_HISTORICO = 4;
	// Constantes de mensagem do handler
	private static final int LISTA_PEDIDOVENDA_ACTIVITY = 5;
	/**
	 * Result codes carried in Message.arg1 from enviaPedidoVenda to myHandler.handleMessage. They
	 * are switch case labels, so the values must stay distinct or the class will not compile.
	 */
	private static final int FIM_OK = 6;
	private static final int ERRO_FALHA_DE_CONEXAO = 7;
	private static final int ERRO_FALHA_NO_ENVIO = 8;
	private static final int ERRO_OUT_OF_MEMORY_WS = 9;
	private static final int ERRO_GERAL_WS = 10;
	private static final int ERRO_FALHA_VALIDA_LICENCA = 11;
	private static final int ERRO_VERSAO_INCOMPATIVEL = 12;
	private static final int ERRO_ENDERECO_INVALIDO = 13;
}
