package br.com.norbedor.android;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Complementary-information tab of the order screen. Like the other tabs it holds no copy of the
 * order: the observation is written straight into PedidoActivity.pedidoVenda as the user types,
 * and saved with the order by TabProduto.
 */
public class TabComplemento extends Activity {

	private EditText edtObservacaoPedidoVenda;
	private LinearLayout layoutPedidoEnviado;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_complemento);

		edtObservacaoPedidoVenda = (EditText) findViewById(R.id.edtObservacaoPedidoVenda);
		layoutPedidoEnviado = (LinearLayout) findViewById(R.id.layoutPedidoEnviado);

		// Filled before the watcher is attached. When editing, TabCliente has already replaced
		// PedidoActivity.pedidoVenda with its copy, since this tab only opens after the client tab.
		edtObservacaoPedidoVenda.setText(PedidoActivity.pedidoVenda.getObsPed1PedidoVenda());

		// A sent order is read-only, as in the other tabs.
		if ("SIM".equals(PedidoActivity.pedidoVenda.getBoStatusEviadoPedidoVenda())) {
			edtObservacaoPedidoVenda.setEnabled(false);
			layoutPedidoEnviado.setVisibility(View.VISIBLE);
		} else {
			layoutPedidoEnviado.setVisibility(View.GONE);
		}

		edtObservacaoPedidoVenda.addTextChangedListener(watcherEdtObservacao);
	}

	/**
	 * Always writes to the current PedidoActivity.pedidoVenda rather than a reference kept at
	 * onCreate, because the order instance may be replaced while the tab lives.
	 */
	TextWatcher watcherEdtObservacao = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			PedidoActivity.pedidoVenda.setObsPed1PedidoVenda(s.toString());
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	@Override
	public void onBackPressed() {
		// Closing is delegated to PedidoActivity together with the parent activity that hosts this
		// tab.
		PedidoActivity.aoFecharPedido(this, getParent());
	}
}
