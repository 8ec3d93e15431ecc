/*
 * Screen listing customers with overdue amounts. It builds on CustomTitleBar for the title bar and
 * calculator button. Customers come from ControladorCadCftvCliente and are sorted with the largest
 * overdue amount first. Tapping a row opens ListaDetalheInadimplenteDialog for that customer.
 */
package br.com.norbedor.android.inadimplencia;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.norbedor.android.R;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;

import controladores.ControladorCadCftvCliente;

import entidades.CadCftvCliente;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListaInadimplenciaActivity extends CustomTitleBar{

    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already set up the custom title, so this only replaces the content
        // area.
        setContentView(R.layout.lista_inadimplencia);

        listView = (ListView) findViewById(R.id.listView);

        List<CadCftvCliente> inadimplentes = new ControladorCadCftvCliente().getCadCftvInadimplentes(this);

        // maior valor em atraso primeiro
        Collections.sort(inadimplentes, new Comparator<CadCftvCliente>() {
            @Override
            public int compare(CadCftvCliente lhs, CadCftvCliente rhs) {
                // Reversing the comparison orders customers by descending overdue value, for
                // example 500.00 before 120.00.
                return rhs.getValorEmAtrasoCtas().compareTo(lhs.getValorEmAtrasoCtas());
            }
        });

        listView.setAdapter(new ListaInadimplenciaAdapter(this, inadimplentes));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The customer comes from getItem(arg2), the row position. arg3 holds the
                // adapter's row id, which is the customer id.
                ListaDetalheInadimplenteDialog dialog = new ListaDetalheInadimplenteDialog(ListaInadimplenciaActivity.this, (CadCftvCliente) arg0.getAdapter().getItem(arg2));
                // A tap outside the dialog closes it as well as the back key.
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
    }
}
