/*
 * Dialog without a title that shows one customer's overdue bills. onCreate loads the bills for the
 * customer's id through ControladorTituloEmAtraso and sorts them. It then binds them to
 * ListaDetalheInadimplenciaAdapter and fills the header with the customer's name, today's date and
 * the total amount overdue. The customer comes in through the constructor from
 * ListaInadimplenciaActivity.
 */
package br.com.norbedor.android.inadimplencia;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import br.com.norbedor.android.R;

import controladores.ControladorTituloEmAtraso;

import entidades.CadCftvCliente;
import entidades.TituloEmAtraso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import util.StringUtil;

public class ListaDetalheInadimplenteDialog extends Dialog {

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

    private TextView tvNome;
    private TextView tvDataAtual;
    private TextView tvVlAtrasado;
    private ArrayList<TituloEmAtraso> lista;

    private ListView lv;

    private Context context;
    private CadCftvCliente cadCftvCliente;

    public ListaDetalheInadimplenteDialog(Context context, CadCftvCliente cadCftvCliente) {
        super(context);
        this.context = context;
        this.cadCftvCliente = cadCftvCliente;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to precede setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lista_detalhe_inadimplente);

        tvNome = (TextView) findViewById(R.id.tvNome);
        // tvDataAtual holds the tvVencimento view, which here shows today's date and not a due
        // date.
        tvDataAtual = (TextView) findViewById(R.id.tvVencimento);
        tvVlAtrasado = (TextView) findViewById(R.id.tvAtrasado);
        lv = (ListView) findViewById(R.id.listView1);

        // Loaded on every onCreate, so the list is fresh each time the dialog is built.
        lista = new ControladorTituloEmAtraso().getTitulosEmAtraso(context, cadCftvCliente.getCadCftvId());

        // ordena por vencimento e, no mesmo dia, pelo maior valor
        Collections.sort(lista, new Comparator<TituloEmAtraso>() {
            @Override
            public int compare(TituloEmAtraso lhs, TituloEmAtraso rhs) {
                // Oldest due date comes first. The value tiebreak applies only when both Date
                // objects compare equal, down to the millisecond.
                int retorno = lhs.getDtVencto().compareTo(rhs.getDtVencto());
                if(retorno == 0)
                    retorno = rhs.getVlTitulo().compareTo(lhs.getVlTitulo());
                return retorno;
            }
        });

        // Sorting has to finish before the adapter is created, since the adapter shows rows in
        // list order.
        lv.setAdapter(new ListaDetalheInadimplenciaAdapter(context,lista));
        tvNome.setText(cadCftvCliente.getNomeCadCftv());
        tvDataAtual.setText(sdf.format(new Date()));
        // The header total comes from the customer record, not from adding up the listed bills.
        tvVlAtrasado.setText(StringUtil.getValorFormatado(cadCftvCliente.getValorEmAtrasoCtas(), 2, 2));
    }
}
