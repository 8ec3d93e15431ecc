/*
 * Base activity for printable screens that puts a custom title bar on the window. The bar shows
 * the last update time from App.ultimaAtualizacao and has a button that opens a calculator app.
 * Subclasses such as ListaInadimplenciaActivity call super.onCreate first, so the title bar is set
 * up before they set their own content view.
 */
package br.com.norbedor.android.customTitleBar;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;
import br.com.norbedor.printer.PrintableActivity;

import util.AlertDialogUtil;
import util.DataHora;

public class CustomTitleBar extends PrintableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before the first setContentView call;
        // setFeatureInt then fills the title area with custom_title_bar.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView( R.layout.splash_screen);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);

        final TextView tvTituloDataUltimaAtualizacao = (TextView) findViewById(R.id.tvTituloDataUltimaAtualizacaoTitleBar);
        final TextView tvDataUltimaAtualizacao = (TextView) findViewById(R.id.tvDataUltimaAtualizacaoTitleBar);
        ImageButton btnChamaCalculadora = (ImageButton) findViewById(R.id.btnChamaCalculadora);
        tvTituloDataUltimaAtualizacao.setVisibility(View.VISIBLE);
        tvDataUltimaAtualizacao.setVisibility(View.VISIBLE);
        // Shorter pattern than the fragment variant: two-digit year and no seconds. "Nunca" is
        // passed as the alternative text.
        tvDataUltimaAtualizacao.setText(DataHora.formataDataHoraToStringRetorno(App.ultimaAtualizacao.getDataHora(), "dd/MM/yy HH:mm", "Nunca"));

        btnChamaCalculadora.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a launcher-style MAIN intent and points it at an explicit calculator
                // component, so no chooser is shown.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // startActivity throws when the named component isn't installed, so that exception
                // moves on to a second calculator component.
                try{
                    intent.setComponent(new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator"));
                    startActivity(intent);
                } catch (Exception e){
                    try{
                        intent.setComponent(new ComponentName("com.sec.android.app.popupcalculator", "com.sec.android.app.popupcalculator.Calculator"));
                        startActivity(intent);
                    } catch (Exception e1){
                        // Runs only when both components fail to start. It tells the user that no
                        // calculator was found.
                        new AlertDialogUtil(v.getContext(), "Calculadora não localizada!").show();
                    }
                }
            }
        });
    }
}
