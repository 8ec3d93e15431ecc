/*
 * Lists sales orders for sending, each row showing the order id, the client's nickname, the order
 * date and a checkbox that sets the order's send flag. getView inflates a new row on every call
 * and stores its views in instance fields. The checkbox goes into a static field, which ends up
 * holding the box of the last row built. A row's box is enabled only when a .jpg named after the
 * order id exists in an Assinaturas folder on external storage and the order's sent status is not
 * "SIM".
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.R;

import entidades.PedidoVenda;

import java.io.File;
import java.util.List;

import util.DataHora;

public class OSAdapter extends ArrayAdapter<PedidoVenda> {

	private final Context context;
	private final List<PedidoVenda> pedidoVendaList;
	private TextView tvCodigoPedidoVenda, tvClientePedidoVenda,tvDataOS;
	/**
	 * Public and static, so all adapter instances share it, and each getView overwrites it.
	 */
	public static CheckBox cbSelecionado;

	public OSAdapter(Context context,
			List<PedidoVenda> pedidoVendaList) {
		super(context, R.layout.lista_os_row, pedidoVendaList);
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
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.lista_os_row, null);

	tvCodigoPedidoVenda = (TextView) view
				.findViewById(R.id.tvCodigoPedidoVenda);

tvClientePedidoVenda = (TextView) view
		.findViewById(R.id.tvClientePedidoVenda);
		
		tvDataOS = (TextView) view
				.findViewById(R.id.tvDataOS);

		cbSelecionado = (CheckBox) view.findViewById(R.id.cbxSelecionaPedidoVenda);
		tvCodigoPedidoVenda.setText(getItem(position).getPedidoVendaIdSeven()+"");
		tvClientePedidoVenda.setText(getItem(position).getCadCftvCliente().getApelidoCadcftv()+"");
		
		
		// The stored date string is read with the first pattern and shown with the second,
		// dropping the time.
		tvDataOS.setText(DataHora.formataDataHoraToString(getItem(position).getDtPedidoVenda(), "yyyy-MM-dd HH:mm:ss", "dd/MM/yyyy"));
		
		cbSelecionado.setChecked(getItem(position).getIsSelecionadoEnviar());
		
		File assinaturaPedido = new File(Environment.getExternalStorageDirectory().getPath() + 
				"/SevenMobile/Assinaturas/"+getItem(position).getPedidoVendaIdSeven()+".jpg");
		
		// Both must hold: the image file exists and the status differs from "SIM".
		cbSelecionado.setEnabled((assinaturaPedido.exists() && !getItem(position).getBoStatusEviadoPedidoVenda().equals("SIM")));
		
		// Runs before the listener is attached, so a disabled row shows unchecked while the
		// order's stored send flag is left as it was.
		cbSelecionado.setChecked(getItem(position).getIsSelecionadoEnviar() && cbSelecionado.isEnabled());
		
		cbSelecionado
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						
						// Unchecking clears this row's order's send flag; checking sets it.
						if (isChecked == false) {
							for (int i = 0; i < pedidoVendaList.size(); i++) {
								if (pedidoVendaList
										.contains(getItem(position)))
								{
									getItem(position)
											.setIsSelecionadoEnviar(false);
								}
							}
						} else {
							
							getItem(position).setIsSelecionadoEnviar(true);
						}
					}
				});

		return view;
	}
	
	View.OnLongClickListener longClickListener = new View.OnLongClickListener() {		
		@Override
		public boolean onLongClick(View v) {
			
			Toast.makeText(context, "aaaa", Toast.LENGTH_SHORT).show();
			return false;
		}
		
	};
}
