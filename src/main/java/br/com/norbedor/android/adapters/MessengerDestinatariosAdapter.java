/*
 * Lists the recipients of a message, showing each recipient's user name and the date and time it
 * was read. getView reuses convertView when given and keeps the two TextViews in a ViewHolder
 * stored as the row's tag, so findViewById runs only when a row is first inflated.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.MensagemMobileDestinatario;

import java.util.ArrayList;

import util.DataHora;

public class MessengerDestinatariosAdapter extends ArrayAdapter<MensagemMobileDestinatario> {

	private Context context;
	private ArrayList<MensagemMobileDestinatario> lista;

	public MessengerDestinatariosAdapter(Context context,
			 ArrayList<MensagemMobileDestinatario>lista) {
		super(context, R.layout.messenger_destinatarios_row, lista);
		this.context = context;
		this.lista = lista;

	}

	@Override
	public MensagemMobileDestinatario getItem(int position) {
		return lista.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.messenger_destinatarios_row,
					null);

			final ViewHolder viewHolder = new ViewHolder();

			viewHolder.tvNome = (TextView) view.findViewById(R.id.tvNome);
			viewHolder.tvDataLeitura = (TextView) view
					.findViewById(R.id.tvDataLeitura);

			view.setTag(viewHolder);

		}
		// Works for both new and recycled rows, because every inflated row gets its holder as the
		// tag before this point.
		ViewHolder holder = (ViewHolder) view.getTag();
		// The name comes from the messenger user nested in the recipient entry.
		holder.tvNome.setText(getItem(position).getUsuarioMessenger()
				.getNomeUsuario());

		// Shows when the recipient read the message, formatted by DataHora; empty while unread.
		holder.tvDataLeitura.setText(DataHora.formataDataHoraToString(getItem(position).getDataHoraLeitura()));

		return view;
	}

	/**
	 * Caches a row's views so a recycled row skips the lookups.
	 */
	static class ViewHolder {

		protected TextView tvNome;
		protected TextView tvDataLeitura;

	}

}
