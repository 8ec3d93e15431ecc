/*
 * Lists the items of a sales order (PedidoVendaItem) with code, name, quantity, unit price, unit,
 * reference and total, plus a checkbox per row. Ticking or unticking a box adds or removes that
 * row's item in the static listaTabProdutosRemover. Every instance shares that list, and it is
 * read back to restore each checkbox whenever the row is rebuilt. Rows for which
 * ControladorPedidoVendaItem.isPintaLinha returns true get orange text. Quantity decimals come
 * from Login.empresa, which must be set before any row is drawn.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.norbedor.android.Login;
import br.com.norbedor.android.R;

import controladores.ControladorPedidoVendaItem;

import entidades.PedidoVendaItem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import util.StringUtil;

public class TabProdutoAdapter extends ArrayAdapter<PedidoVendaItem> {

    private final Context context;
    private final List<PedidoVendaItem> tabProdutoList;
    /**
     * Static, so the selection outlives any single adapter and is readable from other classes;
     * this class only adds and removes, and never clears it. Membership checks depend on
     * PedidoVendaItem equality.
     */
    public static ArrayList<PedidoVendaItem> listaTabProdutosRemover = new ArrayList<PedidoVendaItem>();

    public TabProdutoAdapter(Context context, List<PedidoVendaItem> tabproduto) {
		super(context, R.layout.lista_tabproduto_row, tabproduto);
        this.context = context;
        
        this.tabProdutoList = tabproduto;
    }

    @Override
    public int getCount() {
        return tabProdutoList.size();
    }

    @Override
    public PedidoVendaItem getItem(int position) {
        return tabProdutoList.get(position);
    }

    @Override
    public long getItemId(int position) {     
        // The row position doubles as the item id, so ids shift whenever items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        
        // A new row is inflated on every call and the recycled view argument is not used, so the
        // listener, colours and checkbox always start from the layout's defaults.
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = inflater.inflate(R.layout.lista_tabproduto_row, null);
        TextView tvCodProdSelecionado = (TextView) rowView.findViewById(R.id.tvCodigoProdutoSelecionado);
        TextView tvNomeProdSelecionado = (TextView) rowView.findViewById(R.id.tvNomeProdutoSelecionado);
        TextView tvQtdProdSelecionado = (TextView) rowView.findViewById(R.id.tvQtdeProdutoSelecionado);
        TextView tvVlrUnitProdSelecionado = (TextView) rowView.findViewById(R.id.tvVlrUnitProdutoSelecionado);
        TextView tvUnProdSelecionado = (TextView) rowView.findViewById(R.id.tvUnProdutoSelecionado);
        TextView tvRefProdSelecionado = (TextView) rowView.findViewById(R.id.tvRefProdutoSelecionado);
        TextView tvVlrTotaProdSelecionado = (TextView) rowView.findViewById(R.id.tvVlrTotalProdutoSelecionado);
        final CheckBox cbSelecionaTabProduto = (CheckBox)  rowView.findViewById(R.id.cbSelecionaTabProduto);
        // setChecked does not fire an OnClickListener, so restoring the state here never changes
        // the shared list.
        cbSelecionaTabProduto.setChecked(listaTabProdutosRemover.contains(getItem(position)));


        cbSelecionaTabProduto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked reports
                // the new state; position is the final value captured from getView.
                if (cbSelecionaTabProduto.isChecked()) {
                    listaTabProdutosRemover.add(getItem(position));
                } else {
                    // remove drops only the first element equal to the item.
                    listaTabProdutosRemover.remove(getItem(position));
                }
            }
        });

        try {
        	// If isPintaLinha or the colouring throws, the catch leaves the text in the layout's
        	// colours, and the row is still filled below.
        	if(ControladorPedidoVendaItem.isPintaLinha(getItem(position))){
	    		// RGB 255, 102, 0 gives an orange, applied to all seven text fields.
	    		int laranjaRed = 255;
	    		int laranjaGreen = 102;
	    		int laranjaBlue = 0;
	    		tvCodProdSelecionado.setTextColor(Color.rgb(laranjaRed, laranjaGreen, laranjaBlue));
	    		tvNomeProdSelecionado.setTextColor(Color.rgb(laranjaRed, laranjaGreen, laranjaBlue));
	    		tvQtdProdSelecionado.setTextColor(Color.rgb(laranjaRed, laranjaGreen, laranjaBlue));
	    		tvVlrUnitProdSelecionado.setTextColor(Color.rgb(laranjaRed, laranjaGreen, laranjaBlue));
	    		tvUnProdSelecionado.setTextColor(Color.rgb(laranjaRed, laranjaGreen, laranjaBlue));
	    		tvRefProdSelecionado.setTextColor(Color.rgb(laranjaRed, laranjaGreen, laranjaBlue));
	    		tvVlrTotaProdSelecionado.setTextColor(Color.rgb(laranjaRed, laranjaGreen, laranjaBlue));
        	}
        } catch (Exception e) {
			
		}
        
    	tvCodProdSelecionado.setText(Integer.toString(getItem(position).getProduto().getProdutoId()));
    	tvNomeProdSelecionado.setText(getItem(position).getProduto().getNomeProduto());
    	// Both decimal-place arguments come from the company setting, so a value of 3 shows 5 as
    	// 5.000; Login.empresa must be non-null at this point.
    	tvQtdProdSelecionado.setText(StringUtil.getValorFormatado(getItem(position).getQtPedidoVendaItem(), Login.empresa.getNroCasasDecimaisNaQuantidade(), Login.empresa.getNroCasasDecimaisNaQuantidade()));
    	tvVlrUnitProdSelecionado.setText(StringUtil.getValorFormatado(getItem(position).getVlUnitPedidoVendaItem(), 2, 2));
    	tvUnProdSelecionado.setText(getItem(position).getProduto().getUnidadeVenda());
        tvRefProdSelecionado.setText(getItem(position).getProduto().getReferenciaProduto());

        // Truncates the total to two decimals instead of rounding: 12.349 becomes 12.34.
        Double vrTotalProd = BigDecimal.valueOf(getItem(position).getVlTotalPedidoVendaItem()).setScale(2, RoundingMode.FLOOR).doubleValue();

        // The truncated total is then formatted with two decimal places.
        tvVlrTotaProdSelecionado.setText(StringUtil.getValorFormatado(vrTotalProd, 2, 2));
        
        return rowView;
    }
}
