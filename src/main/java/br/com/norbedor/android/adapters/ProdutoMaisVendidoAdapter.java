/*
 * Shows one row per DadoHistorico in a best-selling products list: product code, reference, name,
 * current quantity in orders, per-month quantities and a monthly average. The constructor keeps
 * the list and the month count. getView inflates a row only when no recycled view is given, caches
 * its TextViews in a ViewHolder set as the view tag, and reuses that holder on later calls. The
 * month count fixed at construction decides which month columns are hidden and filled. It is also
 * passed with the item to ControladorDadoHistorico.calculaMediaDadoHistorico to compute the
 * average.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import controladores.ControladorDadoHistorico;

import entidades.DadoHistorico;

import java.util.ArrayList;

import util.StringUtil;

public class ProdutoMaisVendidoAdapter extends ArrayAdapter<DadoHistorico> {

    private Context context;
    /**
     * The same list handed to the superclass; getItem reads this field directly, so rows reflect
     * whatever the list holds when they are drawn.
     */
    private ArrayList<DadoHistorico> lista;
    /**
     * Number of past months to show; getView compares it with 3, 6 and 9, and any other value
     * takes the final branch. The same value is passed to the average calculation, so columns and
     * average follow one setting.
     */
    private int numeroMeses;

    public ProdutoMaisVendidoAdapter(Context context, ArrayList<DadoHistorico> lista, int numeroDeMesAnteriores) {
        super(context, R.layout.lista_produtos_mais_vendidos_row, lista);
        this.context = context;
        this.lista = lista;
        this.numeroMeses = numeroDeMesAnteriores;
    }

    /**
     * Indexes the stored list directly; a position outside 0 to size-1 makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public DadoHistorico getItem (int position) { return lista.get(position); }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View view;

        // Only a fresh row needs inflating and lookups; a recycled convertView already carries the
        // ViewHolder attached as its tag below.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lista_produtos_mais_vendidos_row, null);

            ViewHolder viewHolder = new ViewHolder ();
            viewHolder.tvCodigoProduto = (TextView) view.findViewById (R.id.tvCodigoDadoHistorico);
            viewHolder.tvReferenciaProduto = (TextView) view.findViewById(R.id.tvReferenciaProdutoDadoHistorico);
            viewHolder.tvNomeProduto = (TextView) view.findViewById(R.id.tvNomeProdutoDadoHistorico);
            viewHolder.tvQtdeAtualPedidos = (TextView) view.findViewById(R.id.tvQtdeAtualEmPedidosDadoHistorico);
            viewHolder.tvMediaPedidos = (TextView) view.findViewById(R.id.tvMediaMensalDadoHistorico);
            viewHolder.tvMes1 = (TextView) view.findViewById(R.id.tvMes1);
            viewHolder.tvMes2 = (TextView) view.findViewById(R.id.tvMes2);
            viewHolder.tvMes3 = (TextView) view.findViewById(R.id.tvMes3);
            viewHolder.tvMes4 = (TextView) view.findViewById(R.id.tvMes4);
            viewHolder.tvMes5 = (TextView) view.findViewById(R.id.tvMes5);
            viewHolder.tvMes6 = (TextView) view.findViewById(R.id.tvMes6);
            viewHolder.tvMes7 = (TextView) view.findViewById(R.id.tvMes7);
            viewHolder.tvMes8 = (TextView) view.findViewById(R.id.tvMes8);
            viewHolder.tvMes9 = (TextView) view.findViewById(R.id.tvMes9);
            viewHolder.tvMes10 = (TextView) view.findViewById(R.id.tvMes10);
            viewHolder.tvMes11 = (TextView) view.findViewById(R.id.tvMes11);
            viewHolder.tvMes12 = (TextView) view.findViewById(R.id.tvMes12);

            // The tag is what lets the recycled branch reach these TextViews without repeating
            // seventeen findViewById calls.
            view.setTag (viewHolder);
        } else {
            view = convertView;
        }

        // Valid for both branches because every view this adapter returns was tagged with a
        // ViewHolder when it was inflated.
        final ViewHolder holder = (ViewHolder) view.getTag();

        // Concatenating with an empty string turns the int id into text; a bare int passed to
        // setText would be treated as a string resource id instead.
        holder.tvCodigoProduto.setText("" + getItem(position).getProduto().getProdutoId());
        holder.tvReferenciaProduto.setText(getItem(position).getProduto().getReferenciaProduto());
        holder.tvNomeProduto.setText(getItem(position).getProduto().getNomeProduto());
        // Same empty-string concatenation, so the quantity is shown as text and not looked up as a
        // resource.
        holder.tvQtdeAtualPedidos.setText("" + getItem(position).getQtdeAtualEmPedidos());

        // For 3 months, columns 4 to 12 are set GONE, which removes them from the layout without
        // leaving space, and only months 1 to 3 receive text.
        if (numeroMeses == 3) {
            holder.tvMes4.setVisibility(View.GONE);
            holder.tvMes5.setVisibility(View.GONE);
            holder.tvMes6.setVisibility(View.GONE);
            holder.tvMes7.setVisibility(View.GONE);
            holder.tvMes8.setVisibility(View.GONE);
            holder.tvMes9.setVisibility(View.GONE);
            holder.tvMes10.setVisibility(View.GONE);
            holder.tvMes11.setVisibility(View.GONE);
            holder.tvMes12.setVisibility(View.GONE);

            // Month quantities are formatted with 0 for both decimal-place arguments, unlike the
            // average below, which uses 2 and 2.
            holder.tvMes1.setText(StringUtil.getValorFormatado(getItem(position).getMes1Quantidade(), 0, 0, true));
            holder.tvMes2.setText(StringUtil.getValorFormatado(getItem(position).getMes2Quantidade(), 0, 0, true));
            holder.tvMes3.setText(StringUtil.getValorFormatado(getItem(position).getMes3Quantidade(), 0, 0, true));
        } else if (numeroMeses == 6) {
            holder.tvMes7.setVisibility(View.GONE);
            holder.tvMes8.setVisibility(View.GONE);
            holder.tvMes9.setVisibility(View.GONE);
            holder.tvMes10.setVisibility(View.GONE);
            holder.tvMes11.setVisibility(View.GONE);
            holder.tvMes12.setVisibility(View.GONE);

            holder.tvMes1.setText(StringUtil.getValorFormatado(getItem(position).getMes1Quantidade(), 0, 0, true));
            holder.tvMes2.setText(StringUtil.getValorFormatado(getItem(position).getMes2Quantidade(), 0, 0, true));
            holder.tvMes3.setText(StringUtil.getValorFormatado(getItem(position).getMes3Quantidade(), 0, 0, true));
            holder.tvMes4.setText(StringUtil.getValorFormatado(getItem(position).getMes4Quantidade(), 0, 0, true));
            holder.tvMes5.setText(StringUtil.getValorFormatado(getItem(position).getMes5Quantidade(), 0, 0, true));
            holder.tvMes6.setText(StringUtil.getValorFormatado(getItem(position).getMes6Quantidade(), 0, 0, true));
        } else if (numeroMeses == 9) {
            holder.tvMes10.setVisibility(View.GONE);
            holder.tvMes11.setVisibility(View.GONE);
            holder.tvMes12.setVisibility(View.GONE);

            holder.tvMes1.setText(StringUtil.getValorFormatado(getItem(position).getMes1Quantidade(), 0, 0, true));
            holder.tvMes2.setText(StringUtil.getValorFormatado(getItem(position).getMes2Quantidade(), 0, 0, true));
            holder.tvMes3.setText(StringUtil.getValorFormatado(getItem(position).getMes3Quantidade(), 0, 0, true));
            holder.tvMes4.setText(StringUtil.getValorFormatado(getItem(position).getMes4Quantidade(), 0, 0, true));
            holder.tvMes5.setText(StringUtil.getValorFormatado(getItem(position).getMes5Quantidade(), 0, 0, true));
            holder.tvMes6.setText(StringUtil.getValorFormatado(getItem(position).getMes6Quantidade(), 0, 0, true));
        } else {
            holder.tvMes1.setText(StringUtil.getValorFormatado(getItem(position).getMes1Quantidade(), 0, 0, true));
            holder.tvMes2.setText(StringUtil.getValorFormatado(getItem(position).getMes2Quantidade(), 0, 0, true));
            holder.tvMes3.setText(StringUtil.getValorFormatado(getItem(position).getMes3Quantidade(), 0, 0, true));
            holder.tvMes4.setText(StringUtil.getValorFormatado(getItem(position).getMes4Quantidade(), 0, 0, true));
            holder.tvMes5.setText(StringUtil.getValorFormatado(getItem(position).getMes5Quantidade(), 0, 0, true));
            holder.tvMes6.setText(StringUtil.getValorFormatado(getItem(position).getMes6Quantidade(), 0, 0, true));
        }

        // The average comes from the whole item together with the same numeroMeses that chose the
        // columns, and is shown with two decimal places using the overload without the trailing
        // flag.
        holder.tvMediaPedidos.setText(StringUtil.getValorFormatado(ControladorDadoHistorico.calculaMediaDadoHistorico(getItem(position), numeroMeses), 2, 2));

        return view;
    }

    /**
     * Holds a row's TextViews so that a recycled row is bound without new lookups; each inflated
     * row keeps one instance in its tag.
     */
    static class ViewHolder {
        protected TextView tvCodigoProduto;
        protected TextView tvReferenciaProduto;
        protected TextView tvNomeProduto;
        protected TextView tvQtdeAtualPedidos;
        protected TextView tvMediaPedidos;
        protected TextView tvMes1;
        protected TextView tvMes2;
        protected TextView tvMes3;
        protected TextView tvMes4;
        protected TextView tvMes5;
        protected TextView tvMes6;
        protected TextView tvMes7;
        protected TextView tvMes8;
        protected TextView tvMes9;
        protected TextView tvMes10;
        protected TextView tvMes11;
        protected TextView tvMes12;
    }

}
