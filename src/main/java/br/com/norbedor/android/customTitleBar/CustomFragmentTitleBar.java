/*
 * Installs a custom title bar on a FragmentActivity and shows in it the time of the last update
 * held in App.ultimaAtualizacao, with seconds.
 */
package br.com.norbedor.android.customTitleBar;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;

import util.DataHora;

public class CustomFragmentTitleBar extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the window feature can't be requested once
        // content is set; setFeatureInt below then places custom_title_bar into that title area.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView( R.layout.splash_screen);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);

        final TextView tvTituloDataUltimaAtualizacao = (TextView) findViewById(R.id.tvTituloDataUltimaAtualizacaoTitleBar);
        final TextView tvDataUltimaAtualizacao = (TextView) findViewById(R.id.tvDataUltimaAtualizacaoTitleBar);
        tvTituloDataUltimaAtualizacao.setVisibility(View.VISIBLE);
        tvDataUltimaAtualizacao.setVisibility(View.VISIBLE);
        // Uses the dd/MM/yyyy HH:mm:ss pattern, and "Nunca" is handed to the formatter as the
        // alternative text.
        tvDataUltimaAtualizacao.setText(DataHora.formataDataHoraToStringRetorno(App.ultimaAtualizacao.getDataHora(), "dd/MM/yyyy HH:mm:ss", "Nunca"));
    }
}
