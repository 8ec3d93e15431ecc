/*
 * Lists one row per TabelaPrecoProdutoValoresComissaoVendedor, showing discount percentage,
 * commission variation and unit value. Each getView call inflates a new row, looks up its three
 * TextViews and fills them from the item at that position in the list kept by the constructor.
 */
package br.com.norbedor.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.norbedor.android.R;

import entidades.TabelaPrecoProdutoValoresComissaoVendedor;

import java.util.List;

import util.StringUtil;

public class TabelaPrecoProdutosValoresComissaoVendedorAdapter extends ArrayAdapter<TabelaPrecoProdutoValoresComissaoVendedor> {

    private Context context;

    public TabelaPrecoProdutosValoresComissaoVendedorAdapter (Context context, List<TabelaPrecoProdutoValoresComissaoVendedor> lista) {
        super (context, R.layout.lista_tabela_preco_comissao_vendedor_row, lista);
        this.context = context;
        // getItem reads this field directly, so rows follow this list as it stands when they are
        // drawn.
        this.lista = lista;
    }

    private List<TabelaPrecoProdutoValoresComissaoVendedor> lista;

    @Override
    public TabelaPrecoProdutoValoresComissaoVendedor getItem (int position) {
        return lista.get (position);
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate (R.layout.lista_tabela_preco_comissao_vendedor_row, null);

        TextView tvPercentualDesconto = (TextView) rowView.findViewById(R.id.tvPercentualDesconto);
        TextView tvVarComissao = (TextView) rowView.findViewById(R.id.tvVarComissao);
        TextView tvValorUnidade = (TextView) rowView.findViewById(R.id.tvValorUnidade);

        // The discount percentage and the commission both use two decimal places.
        tvPercentualDesconto.setText (StringUtil.getValorFormatado (getItem (position).getPercentualDesconto(), 2, 2));
        tvVarComissao.setText (StringUtil.getValorFormatado (getItem (position).getVarComissao(), 2, 2));
        // The unit value uses four decimal places, so it can show finer amounts than the
        // two-decimal fields above.
        tvValorUnidade.setText (StringUtil.getValorFormatado (getItem (position).getValorUnidade(), 4, 4));
       
        return rowView;
    }

}
