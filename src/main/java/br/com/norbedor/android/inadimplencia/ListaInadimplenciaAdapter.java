/*
 * Row adapter that shows each defaulting customer's name and formatted overdue value. It overrides
 * getItemId to return the customer id, and getItem returns the customer at a position. The list is
 * shown in the order it is given in, so sorting is left to the caller.
 */
package br.com.norbedor.android.inadimplencia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.CadCftvCliente;

import java.util.List;

import util.StringUtil;

public class ListaInadimplenciaAdapter extends ArrayAdapter<CadCftvCliente> {

    private Context context;
    private List<CadCftvCliente> lista;

    public ListaInadimplenciaAdapter(Context context, List<CadCftvCliente> lista){
        super(context,R.layout.lista_inadimplencia_row, lista);
        this.context = context;
        this.lista = lista;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when there is no recycled view to reuse. Recycled rows keep their
        // ViewHolder in the tag, so binding skips findViewById.
        if(view == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lista_inadimplencia_row, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvNomeCliente = (TextView) view.findViewById(R.id.tvNomeCliente);
            viewHolder.tvValorEmAtraso = (TextView) view.findViewById(R.id.tvValorEmAtraso);
            view.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvNomeCliente.setText(lista.get(position).getNomeCadCftv());
        // Formats the value with 2 as both of the last two arguments, the same call the detail
        // dialog uses for its header total.
        holder.tvValorEmAtraso.setText(StringUtil.getValorFormatado(lista.get(position).getValorEmAtrasoCtas(), 2, 2));
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Gives each row a stable id equal to the customer id, and the item-click listener
        // receives that id.
        return lista.get(position).getCadCftvId();
    }

    @Override
    public CadCftvCliente getItem(int position) {
        return lista.get(position);
    }

    static class ViewHolder {
        protected TextView tvNomeCliente;
        protected TextView tvValorEmAtraso;
    }
}
