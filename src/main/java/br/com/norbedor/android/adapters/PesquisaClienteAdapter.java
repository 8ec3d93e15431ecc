/*
 * Shows each client of the supplied list as a row with code, name, trade name, date of the last
 * history update and formatted CNPJ/CPF. Rows are recycled through a ViewHolder kept in the view's
 * tag, and every text of a row turns red when the client has an overdue amount greater than zero,
 * black otherwise.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.CadCftvCliente;

import java.util.ArrayList;

import util.DataHora;
import util.StringUtil;

public class PesquisaClienteAdapter extends ArrayAdapter<CadCftvCliente> {

	private Context context;
	private ArrayList<CadCftvCliente> lista;
	
	public PesquisaClienteAdapter(Context context, ArrayList<CadCftvCliente> lista) {
		super(context, R.layout.lista_pesquisa_cliente_row, lista);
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
		
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder in
		// its tag.
		if(view == null) {
			view = inflater.inflate(R.layout.lista_pesquisa_cliente_row, null);
			ViewHolder viewHolder = new ViewHolder();
			
			viewHolder.tvCodigo = (TextView) view.findViewById(R.id.tvCodigo);
			viewHolder.tvNome = (TextView) view.findViewById(R.id.tvNome);
			viewHolder.tvFantasia = (TextView) view.findViewById(R.id.tvFantasia);
			viewHolder.tvDataDadoHistorico = (TextView) view.findViewById(R.id.tvDataDadoHistorico);
			viewHolder.tvCnpjCpf = (TextView) view.findViewById(R.id.tvCnpjCpf);
			
			view.setTag(viewHolder);
		}
		
		ViewHolder holder = (ViewHolder) view.getTag();
		
		// Concatenating with "" makes the int id text, since a bare int passed to setText is read
		// as a resource id.
		holder.tvCodigo.setText("" + this.getItem(position).getCadCftvId());
		holder.tvNome.setText(this.getItem(position).getNomeCadCftv());
		holder.tvFantasia.setText(this.getItem(position).getApelidoCadcftv());
		// The last history update date is shown as day/month/year through DataHora.
		holder.tvDataDadoHistorico.setText(DataHora.formataDataToString(this.getItem(position).getDtUltAtualizDadoHist(), "dd/MM/yyyy"));
		// StringUtil.formatarCnpjCpf formats the raw document number for display.
		holder.tvCnpjCpf.setText(StringUtil.formatarCnpjCpf(this.getItem(position).getCnpjCpfCadCftv()));
		
		// Destaca em vermelho os clientes com valores em atraso
		if(this.getItem(position).getValorEmAtrasoCtas() > 0) {
			holder.tvCodigo.setTextColor(Color.RED);
			holder.tvNome.setTextColor(Color.RED);
			holder.tvFantasia.setTextColor(Color.RED);
			holder.tvDataDadoHistorico.setTextColor(Color.RED);
			holder.tvCnpjCpf.setTextColor(Color.RED);
		}
		else {
			holder.tvCodigo.setTextColor(Color.BLACK);
			holder.tvNome.setTextColor(Color.BLACK);
			holder.tvFantasia.setTextColor(Color.BLACK);
			holder.tvDataDadoHistorico.setTextColor(Color.BLACK);
			holder.tvCnpjCpf.setTextColor(Color.BLACK);
		}
		
		return view;
	}
	
	static class ViewHolder {
		protected TextView tvCodigo;
		protected TextView tvNome;
		protected TextView tvFantasia;
		protected TextView tvDataDadoHistorico;
		protected TextView tvCnpjCpf;
	}

}
