/*
 * Displays per-product order history rows: product code, reference, name, current quantity in
 * orders, up to twelve monthly quantity cells and a monthly mean. The month count is fixed at
 * construction and decides how many month cells are hidden. The mean is computed by
 * ControladorDadoHistorico from the row's DadoHistorico and that same month count. Row views are
 * recycled through a ViewHolder kept in the view's tag.
 */
package br.com.norbedor.android.adapters;

import android.annotation.SuppressLint;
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

public class ListaDadoHistoricoAdapter extends ArrayAdapter<DadoHistorico> {

    private Context context;
    private ArrayList<DadoHistorico> lista;
    /**
     * Only 6 and 9 are handled specially; any other value leaves all twelve month cells visible.
     */
    private int numeroMeses;


    public ListaDadoHistoricoAdapter(Context context, ArrayList<DadoHistorico> lista, int numeroMeses){
        super(context, R.layout.lista_dado_historico_row, lista);

        this.context = context;
        this.lista = lista;
        this.numeroMeses = numeroMeses;
    }

    @Override
    public DadoHistorico getItem(int position) {
        return lista.get(position);
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = null;

        // All seventeen TextViews are looked up once per inflated row and cached in the holder, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.lista_dado_historico_row, null);

            ViewHolder viewHolder = new ViewHolder();

            viewHolder.tvCodigoProduto = (TextView) view.findViewById(R.id.tvCodigoDadoHistorico);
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

            view.setTag(viewHolder);

        } else {
            view = convertView;
        }

        ViewHolder holder = (ViewHolder) view.getTag();

        // Numeric fields are turned into strings by concatenating them with an empty string before
        // setText.
        holder.tvCodigoProduto.setText(getItem(position).getProduto().getProdutoId() + "");
        holder.tvReferenciaProduto.setText(getItem(position).getProduto().getReferenciaProduto());
        holder.tvNomeProduto.setText(getItem(position).getProduto().getNomeProduto());
        holder.tvQtdeAtualPedidos.setText(getItem(position).getQtdeAtualEmPedidos() + "");

        // numeroMeses never changes for this adapter, so every row takes the same branch. Cells
        // hidden here stay hidden on recycled rows and never need to be made visible again.
        if(this.numeroMeses == 6){
            holder.tvMes7.setVisibility(View.GONE);
            holder.tvMes8.setVisibility(View.GONE);
            holder.tvMes9.setVisibility(View.GONE);
            holder.tvMes10.setVisibility(View.GONE);
            holder.tvMes11.setVisibility(View.GONE);
            holder.tvMes12.setVisibility(View.GONE);

            // Each quantity is formatted with zero for both digit arguments and the flag set to
            // true.
            holder.tvMes1.setText(StringUtil.getValorFormatado(getItem(position).getMes1Quantidade(), 0, 0, true));
            holder.tvMes2.setText(StringUtil.getValorFormatado(getItem(position).getMes2Quantidade(), 0, 0, true));
            holder.tvMes3.setText(StringUtil.getValorFormatado(getItem(position).getMes3Quantidade(), 0, 0, true));
            holder.tvMes4.setText(StringUtil.getValorFormatado(getItem(position).getMes4Quantidade(), 0, 0, true));
            holder.tvMes5.setText(StringUtil.getValorFormatado(getItem(position).getMes5Quantidade(), 0, 0, true));
            holder.tvMes6.setText(StringUtil.getValorFormatado(getItem(position).getMes6Quantidade(), 0, 0, true));

        } else if (this.numeroMeses == 9){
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

        // The mean receives the same numeroMeses used for the visibility choice, so with 6 the
        // controller is asked for a six-month mean. The result is shown with 2 and 2 as its digit
        // arguments.
        holder.tvMediaPedidos.setText(StringUtil.getValorFormatado(ControladorDadoHistorico.calculaMediaDadoHistorico(getItem(position), this.numeroMeses), 2, 2));

        return view;
    }

    /**
     * Holds one reference per row TextView, filled only when a row is first inflated and reused
     * for every later binding of that view.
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
