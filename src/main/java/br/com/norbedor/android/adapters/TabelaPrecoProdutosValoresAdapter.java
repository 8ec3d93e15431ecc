/*
 * Lists, for a product, one row per TabelaPrecoProdutoValores, showing the table name and the
 * product's value in that table with two decimal places. Each getView call inflates a new row and
 * reads its item from the list kept by the constructor.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.TabelaPrecoProdutoValores;

import java.util.List;

import util.StringUtil;

public class TabelaPrecoProdutosValoresAdapter extends ArrayAdapter<TabelaPrecoProdutoValores> {

    private Context context;

    public TabelaPrecoProdutosValoresAdapter (Context context, List<TabelaPrecoProdutoValores> lista) {
        super (context, R.layout.lista_tabela_preco_row, lista);
        this.context = context;
        // getItem reads this field, so rows come from this list, not from the superclass's copy.
        this.lista = lista;
    }

    private List<TabelaPrecoProdutoValores> lista;

    @Override
    public TabelaPrecoProdutoValores getItem (int position) {
        return lista.get (position);
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate (R.layout.lista_tabela_preco_row, null);

        // The row layout's ids are used as named; the value view gets the price and the parcela
        // view gets the table name.
        TextView tvValor = (TextView) rowView.findViewById(R.id.tvValorTituloEmAtraso);
        TextView tvParcela = (TextView) rowView.findViewById(R.id.tvParcelaTituloEmAtraso);

        // Price shown with two decimal places.
        tvValor.setText (StringUtil.getValorFormatado (getItem (position).getValorDoProduto(), 2, 2));
        tvParcela.setText (getItem (position).getNomeDaTabela());

        return rowView;
    }

}
