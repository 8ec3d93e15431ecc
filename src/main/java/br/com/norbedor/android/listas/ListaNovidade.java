/*
 * Dialog that shows the news items returned by ControladorNovidade.getNovidades in a
 * NovidadesAdapter, with visualizaTodas passed through to choose which items are loaded. Its
 * button records them as read and closes the dialog.
 */
package br.com.norbedor.android.listas;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import br.com.norbedor.android.R;
import br.com.norbedor.android.adapters.NovidadesAdapter;

import controladores.ControladorNovidade;

public class ListaNovidade extends Dialog {
	private ListView lv;
	private Button btnConfirmarLeituraNovidades;
	private Context context;
	private boolean visualizaTodas;
	
	public ListaNovidade(Context context, boolean visualizaTodas) {
		super(context);
		this.context = context;
		this.visualizaTodas = visualizaTodas;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is removed before setContentView, because Android requires window features to
		// be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lista_novidades);
		
		// Views are looked up before the adapter is set, because lv stays null until
		// instanciaCampos runs.
		instanciaCampos();
		
		lv.setAdapter(new NovidadesAdapter(context, new ControladorNovidade().getNovidades(context, visualizaTodas)));
	}
	
	private void instanciaCampos(){
		lv = (ListView) findViewById(android.R.id.list);
		
		btnConfirmarLeituraNovidades = (Button) findViewById(R.id.btnConfirmarLeituraNovidades);
		btnConfirmarLeituraNovidades.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				// Marks the news as read through ControladorNovidade with the constructor's
				// context, then closes the dialog.
				ControladorNovidade.confirmaLeituraDasNovidades(context);
				dismiss();
			}
		});
	}
}
