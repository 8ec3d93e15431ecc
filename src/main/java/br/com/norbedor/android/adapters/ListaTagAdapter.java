/*
 * Adapts a list of Tag objects to rows showing each tag's order, name and filter text. getItem
 * reads straight from the list passed to the constructor. getView inflates a fresh row layout on
 * every call and does not reuse convertView.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.Tag;

import java.util.ArrayList;

public class ListaTagAdapter extends ArrayAdapter<Tag> {

	private Context context;
	private ArrayList<Tag> lista;


	public ListaTagAdapter(Context context, ArrayList<Tag> lista) {
		super(context, R.layout.lista_tag_row, lista);
		this.context = context;
		this.lista = lista;

	}

	@Override
	public Tag getItem(int position) {
		return lista.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.lista_tag_row, null);

		TextView tvOrdem = (TextView) view.findViewById(R.id.tvOrdemListaTagRow);
		TextView tvTagFiltro = (TextView) view.findViewById(R.id.tvFiltroListaTagRow);
		TextView tvTagNome = (TextView) view.findViewById(R.id.tvNomeListaTagRow);

		// Order is numeric, so String.valueOf converts it to text; passing the int to setText
		// would be read as a resource id.
		tvOrdem.setText(String.valueOf(getItem(position).getOrdem()));
		tvTagNome.setText(getItem(position).getNome());
		tvTagFiltro.setText(getItem(position).getFiltro());

		return view;

	}
}
