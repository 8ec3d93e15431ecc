/*
 * Builds one row per TituloEmAtraso record, showing document, due date, value, document number,
 * installment and record date. getItem reads from the list given to the constructor, and getView
 * inflates a new row on every call without reusing convertView. Both dates are formatted by
 * DataHora and the value by StringUtil.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.TituloEmAtraso;

import java.util.ArrayList;

import util.DataHora;
import util.StringUtil;

public class ListaTituloEmAtrasoAdapter extends ArrayAdapter<TituloEmAtraso> {

	private Context context;
	private ArrayList<TituloEmAtraso> lista;


	public ListaTituloEmAtrasoAdapter(Context context, ArrayList<TituloEmAtraso> lista) {
		super(context, R.layout.lista_titulo_em_atraso_row, lista);
		this.context = context;
		this.lista = lista;

	}

	@Override
	public TituloEmAtraso getItem(int position) {
		return lista.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.lista_titulo_em_atraso_row, null);

		TextView tvDocTituloEmAtraso = (TextView) view.findViewById(R.id.tvDocTituloEmAtraso);
		TextView tvVencimento = (TextView) view.findViewById(R.id.tvVencimentoTituloEmAtraso);
		TextView tvValor = (TextView) view.findViewById(R.id.tvValorTituloEmAtraso);
		TextView tvNroDocumento = (TextView) view.findViewById(R.id.tvNroDocTituloEmAtraso);
		TextView tvParcela = (TextView) view.findViewById(R.id.tvParcelaTituloEmAtraso);
		TextView tvDtTitulo = (TextView) view.findViewById(R.id.tvDtTituloEmAtraso);

		tvDocTituloEmAtraso.setText(getItem(position).getDocumento());
		// Both dates use the two-digit year pattern dd/MM/yy, unlike the dd/MM/yyyy used by the
		// client selection list.
		tvVencimento.setText(DataHora.formataDataToString(getItem(position).getDtVencto(), "dd/MM/yy"));
		tvValor.setText(StringUtil.getValorFormatado(getItem(position).getVlTitulo(), 2, 2));
		tvNroDocumento.setText(getItem(position).getNroDocumento());
		tvParcela.setText(getItem(position).getParcela());
		tvDtTitulo.setText(DataHora.formataDataToString(getItem(position).getDtTitulo(), "dd/MM/yy"));

		return view;

	}
}
