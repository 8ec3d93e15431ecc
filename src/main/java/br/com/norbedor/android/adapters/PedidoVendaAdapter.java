/*
 * Lists sales orders with client name, city, order date, total value and a checkbox that sets each
 * order's send flag. getView inflates a new row on every call. After the checkbox changes an
 * order's flag, getView's listener passes that order to the optional PedidoVendaItemInterface
 * given to setListener. While no listener is set, a change only updates the order.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.PedidoVenda;

import java.util.List;

import util.StringUtil;

public class PedidoVendaAdapter extends ArrayAdapter<PedidoVenda> {

	private final Context context;
	private final List<PedidoVenda> pedidoVendaList;
	private TextView tvVlrTotalProdPedVenda, tvNomeClientePedVenda,
			tvCidadeClientePedVenda,tvDataPedidoVenda;
	public static CheckBox cbSelecionado;
	
	/**
	 * Optional; while null, checkbox changes trigger no callback.
	 */
	private PedidoVendaItemInterface listener;
	
	public interface PedidoVendaItemInterface
	{
		/**
		 * Called after the send flag of the given order has been updated.
		 */
		void OnItemChecked(PedidoVenda pedidoVenda);
	}
	
	public PedidoVendaAdapter(Context context,
			List<PedidoVenda> pedidoVendaList) {
		super(context, R.layout.lista_pedidovenda_row, pedidoVendaList);
		this.context = context;
		this.pedidoVendaList = pedidoVendaList;
	}

	@Override
	public int getCount() {
		return pedidoVendaList.size();
	}

	@Override
	public PedidoVenda getItem(int position) {
		return pedidoVendaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.lista_pedidovenda_row, null);

		tvVlrTotalProdPedVenda = (TextView) view
				.findViewById(R.id.tvValorTotalPedidoVenda);

		tvNomeClientePedVenda = (TextView) view
				.findViewById(R.id.tvNomeClientePedidoVenda);

		tvCidadeClientePedVenda = (TextView) view
				.findViewById(R.id.tvCidadeClientePedidoVenda);
		
		tvDataPedidoVenda = (TextView) view
				.findViewById(R.id.tvDataPedidoVenda);

		cbSelecionado = (CheckBox) view.findViewById(R.id.cbxSelecionaPedidoVenda);

		tvNomeClientePedVenda.setText(getItem(position).getCadCftvCliente()
				.getNomeCadCftv());
		tvVlrTotalProdPedVenda.setText(StringUtil.getValorFormatado(getItem(position).getVlTotalPedidoVenda(), 2, 2));
		tvCidadeClientePedVenda.setText(getItem(position).getCadCftvCliente()
				.getCidadeCadCftv());
				// The date is shown as stored, without DataHora formatting.
				tvDataPedidoVenda.setText(getItem(position).getDtPedidoVenda());
		
		// Runs before the listener is attached, so restoring a new row's state does not call the
		// owner back.
		cbSelecionado.setChecked(getItem(position).getIsSelecionadoEnviar());
		
		cbSelecionado
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked == false) {
							for (int i = 0; i < pedidoVendaList.size(); i++) {
								if (pedidoVendaList
										.contains(getItem(position)))
									getItem(position)
											.setIsSelecionadoEnviar(false);
							}
						} else {
							getItem(position).setIsSelecionadoEnviar(true);
						}
						// The callback runs for both checking and unchecking, after the flag has
						// been changed.
						if(listener != null)
							listener.OnItemChecked(getItem(position));
					}
				});

		return view;
	}
	
	

	public PedidoVendaItemInterface getListener() {
		return listener;
	}

	public void setListener(PedidoVendaItemInterface listener) {
		this.listener = listener;
	}
}
