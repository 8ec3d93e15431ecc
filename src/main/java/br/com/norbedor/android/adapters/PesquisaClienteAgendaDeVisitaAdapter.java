/*
 * Shows each client of the supplied list as a visit-schedule search row with code, name and the
 * date of the last scheduled visit formatted as day/month/year. Rows are recycled through a
 * ViewHolder stored in the view's tag, so lookups happen only when a row is first inflated.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.CadCftvCliente;

import java.util.ArrayList;

import util.DataHora;

public class PesquisaClienteAgendaDeVisitaAdapter extends ArrayAdapter<CadCftvCliente> {
	
	private Context context;
	private ArrayList<CadCftvCliente> lista;
	
	public PesquisaClienteAgendaDeVisitaAdapter(Context context, ArrayList<CadCftvCliente> lista) {
		super(context, R.layout.agenda_de_visita_lista_pesquisa_cliente_row, lista);
		this.context = context;
		this.lista = lista;
	}
	
	@Override
	public CadCftvCliente getItem(int position) {
		return lista.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Only a new row is inflated and has its views looked up; a recycled row already holds its
		// ViewHolder.
		if(view == null) {
			view = inflater.inflate(R.layout.agenda_de_visita_lista_pesquisa_cliente_row, null);
			ViewHolder viewHolder = new ViewHolder();
			
			viewHolder.tvCodigo = (TextView) view.findViewById(R.id.tvCodigo);
			viewHolder.tvNome = (TextView) view.findViewById(R.id.tvNome);
			viewHolder.tvDataUltimoAgendamento = (TextView) view.findViewById(R.id.tvDataUltimoAgendamento);
			
			view.setTag(viewHolder);
		}
		
		ViewHolder holder = (ViewHolder) view.getTag();
		
		// Concatenating with "" makes the int id text, because a bare int passed to setText is
		// read as a resource id.
		holder.tvCodigo.setText("" + this.getItem(position).getCadCftvId());
		holder.tvNome.setText(this.getItem(position).getNomeCadCftv());
		// The last scheduled visit date is formatted by DataHora with the "dd/MM/yyyy" pattern.
		holder.tvDataUltimoAgendamento.setText(DataHora.formataDataToString(this.getItem(position).getDataUltimoAgendamento(), "dd/MM/yyyy"));
		
		return view;
	}
	
	static class ViewHolder {
		protected TextView tvCodigo;
		protected TextView tvNome;
		protected TextView tvDataUltimoAgendamento;
	}
	

}
