/*
 * Shows clients from a CadCftvCliente list, one row each, with name, city and state, category,
 * potential, date and value of the last sale, and periodicity. getView inflates a row only when no
 * recycled view is supplied, stores its TextViews in a ViewHolder set as the view tag, and then
 * fills every field from getItem. getItem and getCount both read the list kept by the constructor,
 * so they always agree on the same source.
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
import util.StringUtil;

public class TabClientesNaoAtendidosAdapter extends ArrayAdapter<CadCftvCliente> {

    private Context context;

    public TabClientesNaoAtendidosAdapter (Context context, ArrayList<CadCftvCliente> lista) {
        super (context, R.layout.tab_clientes_nao_atendidos_row, lista);
        this.context = context;
        // Assigns the field declared just below the constructor; getItem and getCount rely on it
        // rather than on the superclass's storage.
        this.lista = lista;
    }

    private ArrayList<CadCftvCliente> lista;

    @Override
    public CadCftvCliente getItem (int position) {
        return lista.get (position);
    }

    @Override
    public int getCount() { return lista.size(); }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View view;

        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate (R.layout.tab_clientes_nao_atendidos_row, null);

            ViewHolder viewHolder = new ViewHolder ();
            viewHolder.tvNome = (TextView) view.findViewById (R.id.tvNomeClientesNaoAtendidos);
            viewHolder.tvCidadeUF = (TextView) view.findViewById (R.id.tvCidadeUFClientesNaoAtendidos);
            viewHolder.tvCategoria = (TextView) view.findViewById (R.id.tvCategoriaClientesNaoAtendidos);
            viewHolder.tvPotencial = (TextView) view.findViewById(R.id.tvPotencialClientesNaoAtendidos);
            viewHolder.tvDataUltimaVenda = (TextView) view.findViewById(R.id.tvDtUltimaVendaClientesNaoAtendidos);
            viewHolder.tvVlrUltimaVenda = (TextView) view.findViewById(R.id.tvVlrUltimaVendaClientesNaoAtendidos);
            viewHolder.tvPeriodicidade = (TextView) view.findViewById(R.id.tvPeriodicidadeClientesNaoAtendidos);

            // The tag lets a recycled row skip inflation and the seven findViewById lookups.
            view.setTag (viewHolder);
        } else {
            view = convertView;
        }

        final ViewHolder holder = (ViewHolder) view.getTag ();
        holder.tvNome.setText (getItem (position).getNomeCadCftv());
        // City and state are joined with a hyphen, so "Campinas" and "SP" show as "Campinas-SP".
        holder.tvCidadeUF.setText (getItem (position).getCidadeCadCftv () + "-" + getItem (position).getUfCadCftv ());
        holder.tvCategoria.setText (getItem (position).getCategoriaCliente());
        // Potential and the last sale value both use two decimal places and the trailing true
        // flag.
        holder.tvPotencial.setText(StringUtil.getValorFormatado(getItem(position).getPotencialCliente(), 2, 2, true));
        // The last sale date is formatted with the dd/MM/yyyy pattern, and "--" is passed as the
        // formatter's last argument.
        holder.tvDataUltimaVenda.setText(DataHora.formataDataHoraToStringRetorno(getItem(position).getDataUltimaVenda(), "dd/MM/yyyy", "--"));
        holder.tvVlrUltimaVenda.setText(StringUtil.getValorFormatado(getItem(position).getValorUltimaVenda(), 2, 2, true));
        holder.tvPeriodicidade.setText(getItem(position).getDescricaoPeriodicidade());

        return view;
    }

    static class ViewHolder {
        protected TextView tvNome;
        protected TextView tvCidadeUF;
        protected TextView tvCategoria;
        protected TextView tvPotencial;
        protected TextView tvDataUltimaVenda;
        protected TextView tvVlrUltimaVenda;
        protected TextView tvPeriodicidade;
    }

}
