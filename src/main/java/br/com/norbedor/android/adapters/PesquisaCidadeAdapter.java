/*
 * Shows each city of the supplied list as a row with its name and state code, reusing recycled
 * rows through a ViewHolder kept in the view's tag.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.Cidade;

import java.util.ArrayList;

public class PesquisaCidadeAdapter extends ArrayAdapter<Cidade> {
	
	private Context context;
	private ArrayList<Cidade> lista;
	
	
	public PesquisaCidadeAdapter(Context context, ArrayList<Cidade> lista) {
		super(context, R.layout.lista_pesquisa_cidade_row, lista);
		this.context = context;
		this.lista = lista;
	}
	
	@Override
	public Cidade getItem(int position) {
		return lista.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Views are inflated and looked up only once per new row; recycled rows already carry
		// their holder.
		if(view == null) {
			view = inflater.inflate(R.layout.lista_pesquisa_cidade_row, null);
			ViewHolder viewHolder = new ViewHolder();
			
			viewHolder.tvNomeCidade = (TextView) view.findViewById(R.id.tvNomeCidade);
			viewHolder.tvUfCidade = (TextView) view.findViewById(R.id.tvUfCidade);
			
			view.setTag(viewHolder);
		}
		
		// Both text fields are written on every bind, so a recycled row never keeps the previous
		// city's values.
		ViewHolder holder = (ViewHolder) view.getTag();
		
		holder.tvNomeCidade.setText(this.getItem(position).getNomeCidade());
		holder.tvUfCidade.setText(this.getItem(position).getUfCidade());

		return view;
	}
	
	static class ViewHolder {
		protected TextView tvNomeCidade;
		protected TextView tvUfCidade;
	}

}
