/*
 * Row adapter for a customer's overdue bills (TituloEmAtraso). Each row shows the document number,
 * installment, due date, amount and whole days overdue. The list it gets is used in the order
 * given, and ListaDetalheInadimplenteDialog sorts it before passing it in.
 */
package br.com.norbedor.android.inadimplencia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.TituloEmAtraso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import util.StringUtil;

public class ListaDetalheInadimplenciaAdapter extends ArrayAdapter<TituloEmAtraso> {
    /**
     * SimpleDateFormat isn't thread-safe, but it is used only from getView on the UI thread.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

    private Context context;
    /**
     * Holds the same list handed to the superclass, so position indexes both the same way.
     */
    private List<TituloEmAtraso> lista;

    public ListaDetalheInadimplenciaAdapter(Context context, List<TituloEmAtraso> lista){
        super(context,R.layout.lista_detalhe_inadimplencia_row, lista);
        this.context = context;
        this.lista = lista;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates and looks up views only for a new row; a recycled convertView already carries
        // its ViewHolder in its tag.
        if(view == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lista_detalhe_inadimplencia_row, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.tvDoc = (TextView) view.findViewById(R.id.tvNomeInadimplente);
            viewHolder.tvParcela = (TextView) view.findViewById(R.id.tvParcela);
            viewHolder.tvVencimento = (TextView) view.findViewById(R.id.tvVencimento);
            viewHolder.tvValor = (TextView) view.findViewById(R.id.tvValor);
            viewHolder.tvAtraso = (TextView) view.findViewById(R.id.tvAtrasado);
            view.setTag(viewHolder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.tvDoc.setText(lista.get(position).getNroDocumento());
        holder.tvParcela.setText(lista.get(position).getParcela());
        holder.tvVencimento.setText(sdf.format(lista.get(position).getDtVencto()));
        holder.tvValor.setText(StringUtil.getValorFormatado(lista.get(position).getVlTitulo(), 2, 2));
        // dias de atraso
        Long atraso = (new Date().getTime()) - lista.get(position).getDtVencto().getTime();
        // Long division truncates toward zero, giving whole days: a bill due 2.5 days ago gives
        // 216000000 ms / 86400000 = 2. A due date later today gives 0, and a later date gives a
        // negative count.
        atraso /= 86400000;
        holder.tvAtraso.setText(atraso.toString());
        return view;
    }

    /**
     * Caches a row's TextViews so findViewById runs once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        protected TextView tvDoc;
        protected TextView tvParcela;
        protected TextView tvVencimento;
        protected TextView tvValor;
        protected TextView tvAtraso;
    }
}
