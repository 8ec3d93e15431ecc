/*
 * Shows each collaborator of the supplied list as a row with code, name and nickname. Rows are
 * recycled through a ViewHolder stored in the view's tag, so view lookups happen only when a row
 * is first inflated.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.Colaborador;

import java.util.ArrayList;

public class PesquisaColaboradorAdapter extends ArrayAdapter<Colaborador> {

	private Context context;
	private ArrayList<Colaborador> lista;
	
	public PesquisaColaboradorAdapter(Context context, ArrayList<Colaborador> lista) {
		super(context, R.layout.lista_pesquisa_colaborador_row, lista);
		this.context = context;
		this.lista = lista;
	}

	@Override
	public Colaborador getItem(int position) {
		return lista.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// in its tag.
		if(view == null) {
			view = inflater.inflate(R.layout.lista_pesquisa_colaborador_row, null);
			ViewHolder viewHolder = new ViewHolder();
			
			viewHolder.tvCodigo = (TextView) view.findViewById(R.id.tvCodigo);
			viewHolder.tvNome = (TextView) view.findViewById(R.id.tvNome);			
			viewHolder.tvApelido = (TextView) view.findViewById(R.id.tvApelido);
			
			view.setTag(viewHolder);
		}
		
		ViewHolder holder = (ViewHolder) view.getTag();
		
		// Concatenating with "" makes the int id text, because a bare int passed to setText is
		// read as a resource id.
		holder.tvCodigo.setText("" + this.getItem(position).getCadCftvId());
		holder.tvNome.setText(this.getItem(position).getNomeCadCftv());
		holder.tvApelido.setText(this.getItem(position).getApelidoCadCftv());
		
		return view;
	}
	
	static class ViewHolder {
		protected TextView tvCodigo;
		protected TextView tvNome;
		protected TextView tvApelido;
	}

}
