/*
 * Hosts two tabs, sales management and clients not served, each running its own activity, under a
 * custom title bar that shows the last update date. Selected and unselected tabs are recoloured on
 * every tab change, and both tabs are sized to half the display width.
 * setDataDadosHistoricosClienteSelecionado lets a caller reveal and fill the historical-data date
 * in the title bar.
 */
package br.com.norbedor.android;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import controladores.ControladorUltimaAtualizacao;

public class GestaoDeVendaActivity extends TabActivity {

    private TabHost mTabHost;
    private TextView tvDataDadosHistoricos;
    private TextView tvTituloDataDadosHistoricos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The custom title must be requested before any content is installed, which adding the
        // tabs does; the title layout itself is set only afterwards.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        mTabHost = getTabHost(); // The activity TabHost
        TabHost.TabSpec tabGestaoVendas = mTabHost.newTabSpec("Gestao de Vendas");

        // Create tabs for the widget
        tabGestaoVendas.setIndicator("Gestão de Vendas");
        tabGestaoVendas.setContent(new Intent(this, TabGestaoDeVendaActivity.class));
        mTabHost.addTab(tabGestaoVendas);

        // Only the first tab's title text is vertically centred.
        TextView tvGestaoDeVendas = (TextView)mTabHost.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.title);
        tvGestaoDeVendas.setGravity(Gravity.CENTER_VERTICAL);

        TabHost.TabSpec tabClientesNaoAtendidos = mTabHost.newTabSpec("Clientes não Atendidos");
        tabClientesNaoAtendidos.setIndicator("Clientes não Atendidos");
        tabClientesNaoAtendidos.setContent(new Intent(this, TabClientesNaoAtendidos.class));
        mTabHost.addTab(tabClientesNaoAtendidos);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
        ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), false);

        // These title bar views come from custom_title_bar, so they can be looked up only after
        // setFeatureInt has installed it.
        tvTituloDataDadosHistoricos = (TextView) findViewById(R.id.tvTituloDataDadosHitoricosTitleBar);
        tvDataDadosHistoricos = (TextView) findViewById(R.id.tvDataDadosHitoricosTitleBar);

        TabHost.OnTabChangeListener onChangeTabListener = new TabHost.OnTabChangeListener() {
            public void onTabChanged(String tabId) {
                setSelectedTabColor();
            }
        };
        // Set the listener
        mTabHost.setOnTabChangedListener(onChangeTabListener);

        setSelectedTabColor();

        setaTamanhoDasAbas();
    }

    private void setaTamanhoDasAbas() {
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // Each width is half the current display width in pixels, and the height of 60 is also in
        // pixels, not density-independent units.
        int tabHeight = 60;

        mTabHost.getTabWidget().getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(
                width / 2, tabHeight));
        mTabHost.getTabWidget().getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(
                width / 2, tabHeight));
    }

    /**
     * Makes both the label and the date visible, whatever their earlier visibility, then shows the
     * given text unchanged.
     */
    public void setDataDadosHistoricosClienteSelecionado(String data) {
        this.tvTituloDataDadosHistoricos.setVisibility(View.VISIBLE);
        this.tvDataDadosHistoricos.setVisibility(View.VISIBLE);

        this.tvDataDadosHistoricos.setText(data);
    }

    private void setSelectedTabColor() {
        // Every tab is first painted the unselected colour and then the current one is repainted,
        // so exactly one tab shows the selected colour.
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0f2032")); // unselected
        }
        mTabHost.getCurrentTabView().setBackgroundColor(Color.parseColor("#9cb526")); // selected
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setaTamanhoDasAbas();
    }
}
