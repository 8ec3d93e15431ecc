/*
 * Shows each scheduled visit as a list row with the client name, visit date-time, status and sent
 * field, and recycles row views through a ViewHolder kept in the view's tag. getView reads every
 * value through getItem, which indexes the list passed to the constructor. It colours the
 * date-time red when the visit time has already passed while the status is still "ABERTO".
 */
package br.com.norbedor.android.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.AgendaDeVisita;

import java.util.ArrayList;
import java.util.Date;

import util.DataHora;

public class AgendaDeVisitaAdapter  extends ArrayAdapter<AgendaDeVisita> {

    private Context context;
    private ArrayList<AgendaDeVisita> lista;



    /**
     * Keeps its own reference to the same list given to ArrayAdapter, so getItem and the
     * superclass work on the same elements.
     */
    public AgendaDeVisitaAdapter(Context context, ArrayList<AgendaDeVisita> lista) {
        super(context, R.layout.agenda_de_visita_lista_row, lista);

        this.context = context;
        this.lista = lista;
    }

    @Override
    public AgendaDeVisita getItem(int position) {
        return lista.get(position);
    }


    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;

        // A fresh row is inflated and its four TextViews are looked up once. A recycled row reuses
        // the holder already stored in its tag, so on both paths the view ends up with a
        // ViewHolder in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.agenda_de_visita_lista_row, null);

            final ViewHolder viewHolder = new ViewHolder();

            viewHolder.tvCliente = (TextView) view.findViewById(R.id.tvClienteAgendaDeVisitaListaRow);
            viewHolder.tvDataHora = (TextView) view.findViewById(R.id.tvDataHoraAgendaDeVisitaListaRow);
            viewHolder.tvStatus = (TextView) view.findViewById(R.id.tvStatusAgendaDeVisitaListaRow);
            viewHolder.tvEnviado = (TextView) view.findViewById(R.id.tvEnviadoAgendaDeVisitaListaRow);




            view.setTag(viewHolder);
        } else {
            view = convertView;
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvCliente.setText(getItem(position).getCadCftvCliente().getNomeCadCftv());
        holder.tvDataHora.setText(getItem(position).getDtHoraVisita());

        // The stored string is parsed back into a Date and compared with now. For example, a visit
        // at 09:00 today, viewed at 10:00 with status "ABERTO", turns red; the same visit with any
        // other status stays dark grey.
        if(DataHora.formataDataHoraToDate(getItem(position).getDtHoraVisita()).compareTo(new Date()) < 0 && getItem(position).getStatus().equals("ABERTO")){
            holder.tvDataHora.setTextColor(Color.rgb(255, 0, 0));
        } else {
            // The else branch must reset the colour, because a recycled row may still carry red
            // from a previous item.
            holder.tvDataHora.setTextColor(Color.rgb(33, 33, 33));
        }

        holder.tvStatus.setText(getItem(position).getStatus());
        holder.tvEnviado.setText(getItem(position).getEnviado());

        return view;
    }



    static class ViewHolder {
        protected TextView tvCliente;
        protected TextView tvDataHora;
        protected TextView tvStatus;
        protected TextView tvEnviado;
    }
}
