/*
 * Runs the three-tab sales-order screen (Cliente, Produtos, Inf. Complementares) around one static
 * PedidoVenda that the tab activities, the handler and the static helpers share. onCreate builds a
 * fresh order from the logged-in seller, user and branch, then adds the tabs, the custom title bar
 * and the tab colours and sizes. Taps on the second and third tabs go through listeners that check
 * isDadosClientePreenchido before switching. The static order and title-bar views are usable only
 * after onCreate has run.
 */
package br.com.norbedor.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import controladores.ControladorTipoPedido;
import controladores.ControladorUltimaAtualizacao;

import entidades.PedidoVenda;
import entidades.TipoPedido;

import java.util.List;

@SuppressWarnings("deprecation")
public class PedidoActivity extends TabActivity {

    /**
     * Static so the tabs, myHandler and aoFecharPedido all reach the same order; each onCreate
     * replaces it with a new one.
     */
    public static PedidoVenda pedidoVenda;
    public static Handler handler = null;
    /**
     * Static title-bar labels set in onCreate; setDataDadosHistoricosClienteSelecionado needs
     * them, so it may only be called after onCreate.
     */
    private static TextView tvTituloDataDadosHistoricos;
    private static TextView tvDataDadosHistoricos;

    private TabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the custom title before any content is added lets setFeatureInt install
        // custom_title_bar further down.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        pedidoVenda = new PedidoVenda();

        pedidoVenda.setVendedor(App.vendedor);
        pedidoVenda.setUsuarioId(App.usuario.getUsuarioId());
        pedidoVenda.setFilial(Login.filial);

        // When exactly one order type exists it is preselected, which meets the type rule in
        // isDadosClientePreenchido without user input; with zero or several, nothing is preset
        // here.
        List<TipoPedido> tipos = new ControladorTipoPedido().getListaTipoPedido(this, "");
        if (tipos.size() == 1) {
            pedidoVenda.setTipoPedido(tipos.get(0));
        }

        // Tab configuration
        tabHost = getTabHost();

        // CRIA A PRIMEIRA ABA DA BARRA
        TabSpec tabDadosCLiente = tabHost.newTabSpec("Cliente");
        // SETA QUAL O TITULO QUERO PARA A TAB
        tabDadosCLiente.setIndicator("Cliente");
        // SETA QUAL ACTIVITY VAI SER MOSTRADA QUANDO MINHA ABA FOR SELECIONADA
        tabDadosCLiente.setContent(new Intent(this, TabCliente.class));
        // ADICIONA A NOVA ABA
        tabHost.addTab(tabDadosCLiente);

        TabSpec tabDadosProduto = tabHost.newTabSpec("Produtos");
        tabDadosProduto.setIndicator("Produtos");
        tabDadosProduto.setContent(new Intent(this, TabProduto.class));
        tabHost.addTab(tabDadosProduto);
        // Replacing the tab's click listener means a tap no longer switches tabs by itself;
        // onclickListenerTabProduto decides.
        getTabWidget().getChildAt(1).setOnClickListener(onclickListenerTabProduto);

        TabSpec tabComplemento = tabHost.newTabSpec("Inf. Complementares");
        tabComplemento.setIndicator("Inf. Complementares");
        tabComplemento.setContent(new Intent(this, TabComplemento.class));
        tabHost.addTab(tabComplemento);
        getTabWidget().getChildAt(2).setOnClickListener(onclickListenerTabComplemento);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
        ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), false);

        // Looked up only after setFeatureInt, because these views live in the custom title-bar
        // layout.
        tvTituloDataDadosHistoricos = (TextView) findViewById(R.id.tvTituloDataDadosHitoricosTitleBar);
        tvDataDadosHistoricos = (TextView) findViewById(R.id.tvDataDadosHitoricosTitleBar);

        tabHost.setOnTabChangedListener(new OnTabChangeListener() {

            public void onTabChanged(String tabId) {
                setSelectedTabColor();
            }
        });

        // Called once directly because the change listener fires only on later switches, not for
        // the initial tab.
        setSelectedTabColor();

        setaTamanhoDasAbas();

    }

    /**
     * Gives each tab a third of the screen width and scales a 60-pixel height by screen height
     * over a reference of 1184 (portrait) or 720 (landscape). Example: a 1080 x 1920 portrait
     * screen gives 360 wide and 60 * 1920 / 1184 = 97 high; multiplying before dividing keeps
     * integer division from flattening the ratio.
     */
    private void setaTamanhoDasAbas() {
        final int alturaOriginal = 1184;
        final int alturaOriginalLandscape = 720;

        Display tela = getWindowManager().getDefaultDisplay();

        int valorAltura = alturaOriginal;
        if (tela.getRotation() == Surface.ROTATION_90 || tela.getRotation() == Surface.ROTATION_270) {
            valorAltura = alturaOriginalLandscape;
        }

        int largura = tela.getWidth();
        int altura = 60 * tela.getHeight() / valorAltura;

        tabHost.getTabWidget().getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(largura / 3, altura));
        tabHost.getTabWidget().getChildAt(1).setLayoutParams(new LinearLayout.LayoutParams(largura / 3, altura));
        tabHost.getTabWidget().getChildAt(2).setLayoutParams(new LinearLayout.LayoutParams(largura / 3, altura));

    }

    /**
     * Paints every tab unselected first, then repaints only the current one, so exactly one tab
     * shows as selected.
     */
    private void setSelectedTabColor() {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            tabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#0f2032")); // unselected
        }
        tabHost.getCurrentTabView().setBackgroundColor(Color.parseColor("#9cb526")); // selected
    }

    /**
     * Keeps the user on the Cliente tab with a warning until isDadosClientePreenchido passes.
     */
    OnClickListener onclickListenerTabProduto = new OnClickListener() {

        public void onClick(View v) {
            if (!isDadosClientePreenchido()) {
                // só permite alterar se informou todos os campos necessários para a aba do cliente
                Toast.makeText(PedidoActivity.this, "Todos os campos da aba cliente devem ser preenchidos!", Toast.LENGTH_LONG).show();
                tabHost.setCurrentTab(0);
            } else {
                tabHost.setCurrentTab(1);
            }
        }
    };

    /**
     * Same gate as onclickListenerTabProduto, for tab index 2.
     */
    OnClickListener onclickListenerTabComplemento = new OnClickListener() {

        public void onClick(View v) {
            if (!isDadosClientePreenchido()) {
                // só permite alterar se informou todos os campos necessários para a aba do cliente
                Toast.makeText(PedidoActivity.this, "Todos os campos da aba cliente devem ser preenchidos!", Toast.LENGTH_LONG).show();
                tabHost.setCurrentTab(0);
            } else {
                tabHost.setCurrentTab(2);
            }
        }
    };

    /**
     * Makes both title-bar labels visible and puts the given date in the value label.
     */
    public static void setDataDadosHistoricosClienteSelecionado(String data) {
        tvTituloDataDadosHistoricos.setVisibility(View.VISIBLE);
        tvDataDadosHistoricos.setVisibility(View.VISIBLE);
        tvDataDadosHistoricos.setText(data);
    }

    /**
     * A sent order (status SIM) counts as complete. Otherwise the client, client city, price
     * table, collection form and payment form ids must all be non-zero, and when the company flag
     * for mobile order type is SIM the order type id must be non-zero too; any other flag value
     * lets a zero type id pass.
     */
    public Boolean isDadosClientePreenchido() {
        if (pedidoVenda.getBoStatusEviadoPedidoVenda().equals("SIM")) {
            return true;
        } else {
            if ((pedidoVenda.getCadCftvCliente().getCadCftvId() != 0) && (pedidoVenda.getCadCftvCliente().getCidadeIdCadCftv() != 0) && (pedidoVenda.getTabelaPreco().getTabelaPrecoId() != 0)
                    && (pedidoVenda.getFormaCobranca().getFormaCobrancaId() != 0) && (pedidoVenda.getFormaPagto().getFormaPagtoId() != 0)
                    && !(Login.empresa.getBoInformaTipoPedidoMobile().equals("SIM") && pedidoVenda.getTipoPedido().getTipoPedidoId() == 0)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * An unsent order asks for confirmation since its edits are lost; a sent one closes at once.
     * Both paths set App.retorno to CANCELADO, return result code 2, finish the activity and clear
     * TabCliente.selecionouCliente.
     */
    public static void aoFecharPedido(Context context, final Activity activity) {
        if (!pedidoVenda.getBoStatusEviadoPedidoVenda().equals("SIM")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setMessage("As informações do pedido em edição serão perdidas! Deseja cancelar mesmo assim?").setPositiveButton("Sim", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    App.retorno = "CANCELADO";
                    activity.setResult(2);
                    activity.finish();
                    TabCliente.selecionouCliente = false;
                }
            }).setNegativeButton("Não", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alert = dialog.create();
            alert.show();
        } else {
            App.retorno = "CANCELADO";
            activity.setResult(2);
            activity.finish();
            TabCliente.selecionouCliente = false;
        }
    }

    /**
     * An arg1 of 3 refreshes the product tab with the current order's items; any other arg1 is
     * ignored.
     */
    static public class myHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
            case 3:
                TabProduto.atualizaListaProdutos(pedidoVenda.getPedidoVendaItems());
                break;
            }
        }
    }

    /**
     * Rotation changes both the width and the reference height used by setaTamanhoDasAbas, so the
     * tab sizes are recomputed.
     */
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        setaTamanhoDasAbas();
    }
}
