package br.com.norbedor.android;

import android.app.ListActivity;
import android.os.Bundle;

import br.com.norbedor.android.adapters.TabClientesNaoAtendidosAdapter;

import controladores.ControladorCadCftvCliente;

/**
 * Second tab of GestaoDeVendaActivity: lists the clients not served
 * (ControladorCadCftvCliente.getClientesNaoAtendidos), one TabClientesNaoAtendidosAdapter row each.
 */
public class TabClientesNaoAtendidos extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_clientes_nao_atendidos);
		setListAdapter(new TabClientesNaoAtendidosAdapter(this, ControladorCadCftvCliente.getClientesNaoAtendidos(this)));
	}

}
