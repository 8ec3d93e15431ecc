/*
 * Lists clients for selection, each row showing last sale date, last update of history data, name,
 * city, running item number and route, with a checkbox whose state is written into the client's
 * selected flag. getView recycles rows through ViewHolder and retags the checkbox with the current
 * position's client, so its listener updates the right object. getFilter swaps the backing list
 * for the matches and keeps a copy of the full list in originalLista. It renumbers the items and,
 * after each non-empty search, posts a message with arg1 0 to the supplied Handler.
 * getCountFiltered and getListaClienteFiltered then expose that result.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.CadCftvCliente;

import java.util.ArrayList;

import util.DataHora;

public class ListaSelecaoClienteDadoHistoricoAdapter extends ArrayAdapter<CadCftvCliente> implements Filterable {

	private Context context;
	/**
	 * Rows currently shown. publishResults replaces this with the filter's result list, so getItem
	 * and getCount follow the filtered view.
	 */
	private ArrayList<CadCftvCliente> lista;
	/**
	 * Copy of lista taken on the first filter run and reused by every later run, so each search
	 * starts from the full set rather than the previous result; it holds the same client objects
	 * as lista.
	 */
	private ArrayList<CadCftvCliente> originalLista;
	/**
	 * Match count of the latest non-empty search; left unchanged when the filter is cleared.
	 */
	private int count;
	/**
	 * Receives a message after each non-empty search.
	 */
	private Handler handlerAdapter;

	public ListaSelecaoClienteDadoHistoricoAdapter(Context context, ArrayList<CadCftvCliente> lista, Handler handler) {
		super(context, R.layout.lista_selecao_cliente_dado_historico_row, lista);
		this.context = context;
		this.lista = lista;
		this.handlerAdapter = handler;
	}

	@Override
	public CadCftvCliente getItem(int position) {
		return lista.get(position);
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.lista_selecao_cliente_dado_historico_row,
					null);

			final ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvDataUltimaVenda = (TextView) view
					.findViewById(R.id.tvDataUltimaVendaSelecaoClienteDadoHistorico);
			viewHolder.tvDataUltimaAtualizacao = (TextView) view
					.findViewById(R.id.tvDataUltimaAtualizacaoSelecaoClienteDadoHistorico);
			viewHolder.tvNomeCliente = (TextView) view
					.findViewById(R.id.tvNomeClienteSelecaoClienteDadoHistorico);
			viewHolder.checkBox = (CheckBox) view
					.findViewById(R.id.cbSelecionaClienteDadosHistoricos);
			viewHolder.tvCidadeCliente = (TextView) view
					.findViewById(R.id.tvCidadeSelecaoClienteDadoHistorico);
			viewHolder.tvItem = (TextView) view.findViewById(R.id.tvItemSelecaoClienteDadoHistorico);
			viewHolder.tvRota = (TextView) view.findViewById(R.id.tvRotaSelecaoClienteDadoHistorico);

			viewHolder.checkBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Reads the client from the tag instead of capturing position, because
							// the listener stays with a recycled row while the tag is reset to the
							// current client on each bind.
							CadCftvCliente element = (CadCftvCliente) viewHolder.checkBox
									.getTag();
							element.setSelecionado(buttonView.isChecked());

						}
					});
			view.setTag(viewHolder);
			// The tag must point at this position's client before setChecked below runs.
			viewHolder.checkBox.setTag(lista.get(position));
		} else {
			((ViewHolder) view.getTag()).checkBox.setTag(lista.get(position));
		}

		ViewHolder holder = (ViewHolder) view.getTag();
		holder.tvDataUltimaVenda.setText(DataHora.formataDataToString(getItem(position)
				.getDataUltimaVenda(), "dd/MM/yyyy"));
		holder.tvDataUltimaAtualizacao.setText(DataHora.formataDataToString(
				getItem(position).getDtUltAtualizDadoHist(), "dd/MM/yyyy"));
		holder.tvNomeCliente.setText(getItem(position).getNomeCadCftv());
		holder.tvCidadeCliente.setText(getItem(position).getCidadeCadCftv());
		// Concatenating an empty string turns the item number into text, avoiding the setText(int)
		// overload, which takes a resource id.
		holder.tvItem.setText(getItem(position).getItem()+"");
		holder.tvRota.setText(getItem(position).getRotaCliente());
		// Runs after the tag is updated, so on a recycled row the listener this call triggers
		// writes the client's own value back instead of changing the row's previous client.
		holder.checkBox.setChecked(lista.get(position).isSelecionado());

		return view;
	}

	static class ViewHolder {
		protected TextView tvDataUltimaVenda;
		protected TextView tvDataUltimaAtualizacao;
		protected TextView tvNomeCliente;
		protected TextView tvCidadeCliente;
		protected TextView tvItem;
		protected TextView tvRota;
		protected CheckBox checkBox;
	}

	@Override
	public Filter getFilter() {
		Filter filter = new Filter() {

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// publishResults runs on the UI thread, so the list is swapped there before
				// observers are notified.
				lista = (ArrayList<CadCftvCliente>) results.values;
				notifyDataSetChanged();
			}

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults filterResults = new FilterResults();
				ArrayList<CadCftvCliente> filteredArrayLista = new ArrayList<CadCftvCliente>();
				if (originalLista == null) {
					originalLista = new ArrayList<CadCftvCliente>(lista);
				}
				// An empty query restores the full copy and renumbers it 1..n, undoing the numbers
				// given by earlier searches.
				if (constraint == null || constraint.length() == 0) {
					for (int i = 0; i < originalLista.size(); i++) {
						originalLista.get(i).setItem(i + 1);
					}
					filterResults.count = getCount();
					filterResults.values = originalLista;
				} else {
					// The query is lowercased once, and name, nickname, city and route are each
					// compared by prefix, so "sa" matches a city "Santos" but not "Osasco".
					constraint = constraint.toString().toLowerCase();
					for (int i = 0; i < originalLista.size(); i++) {
						CadCftvCliente data = originalLista.get(i);
						if (data.getNomeCadCftv().toLowerCase()
								.startsWith(constraint.toString())
								|| data.getApelidoCadcftv().toLowerCase()
								.startsWith(constraint.toString())
								|| data.getCidadeCadCftv().toLowerCase()
								.startsWith(constraint.toString())
								|| data.getRotaCliente().toLowerCase()
								.startsWith(constraint.toString())) {

							// Matches are renumbered from 1 in result order, so the third match
							// gets 3. The number is stored on the shared client object, so the
							// full list is renumbered when the filter is cleared.
							data.setItem(filteredArrayLista.size()+1);
							filteredArrayLista.add(data);
						}
					}

					filterResults.count = filteredArrayLista.size();
					filterResults.values = filteredArrayLista;
					count = filterResults.count;
					// performFiltering runs on a worker thread, so the end of a search is
					// signalled through the Handler. The message carries arg1 0 and no count, so
					// the receiver reads getCountFiltered.
					Message msg = handlerAdapter.obtainMessage();
					msg.arg1 = 0;
					handlerAdapter.sendMessage(msg);
				}
				return filterResults;
			}
		};

		return filter;
	}

	/**
	 * Zero until the first non-empty search.
	 */
	public Integer getCountFiltered(){
		return count;
	}

	/**
	 * After a search this is the filtered list, not the full one.
	 */
	public ArrayList<CadCftvCliente> getListaClienteFiltered(){
		return lista;
	}

}
