/*
 * Lists the logged-in vendor's sales orders from the local SQLite database, filtered by sent
 * status and optionally by client code, and lets the user open, delete, send or print them.
 * listarPedidoVenda refills the shared listaPedidoVenda that the adapter reads. Each filter
 * change, deletion, finished send and return from the order screen calls it again, which also
 * unchecks every row. Sending runs myThread off the UI thread: enviaPedidoVenda returns a status
 * code, and myHandler receives it as msg.arg1 and turns it into a message. Printing works from the
 * checked rows, either as concatenated order text or as one DANFE or boleto job per order through
 * BTPrintService.
 */
package br.com.norbedor.android.listas;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import br.com.norbedor.android.App;
import br.com.norbedor.android.ConfiguracoesActivity;
import br.com.norbedor.android.PedidoActivity;
import br.com.norbedor.android.R;
import br.com.norbedor.android.Sobre;
import br.com.norbedor.android.TabCliente;
import br.com.norbedor.android.adapters.PedidoVendaAdapter;
import br.com.norbedor.printer.BTPrintService;
import br.com.norbedor.printer.PrintableActivity;

import com.android.internal.util.Predicate;

import controladores.ControladorInformacoesPedido;
import controladores.ControladorLembretes;
import controladores.ControladorPedidoVenda;
import controladores.ControladorPedidoVendaItem;
import controladores.ControladorUltimaAtualizacao;
import controladores.ControladorUsuario;
import controladores.ControladorUsuarioVersaoAndroid;

import dataBaseUtil.DBEstrutura;
import dataBaseUtil.DBHelper;

import entidades.InformacoesPedido;
import entidades.PedidoVenda;

import exceptions.EnderecoInvalidoException;
import exceptions.FalhaNaConexaoException;
import exceptions.GeralException;
import exceptions.OutOfMemoryErrorException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.AlertDialogUtil;
import util.ColecaoUtil;
import util.ConexaoUtil;
import util.ProgressDialogGenerico;

import versao.ValidadorDeVersao;

/**
 * Inherits setData2Print from PrintableActivity, which receives the concatenated order text before
 * it goes to the printer.
 */
public class ListaPedidoVendaActivity extends PrintableActivity {

    /**
     * Request code for PedidoActivity; onActivityResult matches it as the literal 0.
     */
    private static final int LISTA_PEDIDOVENDA_ACTIVITY = 0;

    /**
     * Status codes that enviaPedidoVenda returns and myThread passes to myHandler in msg.arg1.
     * Each one picks a message in handleMessage, and any other value falls to the default alert.
     */
    private static final int FIM_OK = 1;
    private static final int ERRO_FALHA_DE_CONEXAO = 2;
    private static final int ERRO_FALHA_NO_ENVIO = 3;
    private static final int ERRO_OUT_OF_MEMORY_WS = 4;
    private static final int ERRO_GERAL_WS = 5;
    private static final int ERRO_FALHA_VALIDA_LICENCA = 6;
    private static final int ERRO_VERSAO_INCOMPATIVEL = 7;
    private static final int ERRO_ENDERECO_INVALIDO = 8;
    /**
     * Set when a row is tapped to the order reloaded by id, and read and cleared in
     * onActivityResult. listarPedidoVenda also uses it as its loop variable and leaves it null
     * whenever at least one row is read.
     */
    public static PedidoVenda pedidoVenda;

    private Button btnEviaPedidoSelecionado;
    private Button btnImprimiPedidosSelecionados;
    private CheckBox cbSelecionarTodosPedidoVenda;
    private ListView lv;
    private PedidoVendaAdapter pedidoVendaAdapter;
    /**
     * The adapter holds this same instance, so listarPedidoVenda only clears and refills it;
     * reassigning the field would leave the adapter showing the old list.
     */
    private ArrayList<PedidoVenda> listaPedidoVenda = new ArrayList<PedidoVenda>();
    private ProgressDialogGenerico progressDialogGenerico;
    private ProgressDialog progresso;
    private Handler handler;
    private RadioGroup rdgStatusPedidoVenda;
    private RadioButton rdStatusEnviado;
    /**
     * Matched with LIKE against BO_STATUS_ENVIADO_PEDIDOVENDA. It starts as "NAO", so the screen
     * opens on unsent orders, and the radio group switches it to "SIM".
     */
    private String filtroStatusEnviado = "NAO";
    /**
     * Kept in a field so the choice callback inside the dialog can dismiss the dialog that built
     * it.
     */
    private AlertDialog opcoes;
    private EditText edtCodCliente;
    private ImageButton btnFiltrar;
    /**
     * Null means no client filter; btnFiltrarOnClick sets it from the text box.
     */
    private Integer codClienteParaFiltrar;

    AdapterView.OnItemClickListener lvOnItemClickListener = new AdapterView.OnItemClickListener() {
        // Opening a row first checks the data-load flag, then reloads the full order by its id,
        // because the list rows only carry the columns the list query reads.
        public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
            if (precisaCarregarDados()) {
                exibeMensagemInformandoQuePrecisaCarregarDados();
            } else {
                pedidoVenda = ControladorPedidoVenda.getPedidoVenda(ListaPedidoVendaActivity.this, getItem(position).getPedidoVendaId());
                if (pedidoVenda != null) {
                    // Orders already marked "SIM" open without the checks below. Unsent ones open
                    // only when their price table, billing method and payment term still resolve
                    // to a name, and the first missing one is reported in that order.
                    if (pedidoVenda.getBoStatusEviadoPedidoVenda().equals("SIM")) {
                        Intent intent = new Intent(ListaPedidoVendaActivity.this, PedidoActivity.class);
                        startActivityForResult(intent, LISTA_PEDIDOVENDA_ACTIVITY);
                    } else {
                        if (pedidoVenda.getTabelaPreco().getNomeTabelaPreco() == null) {
                            Toast.makeText(ListaPedidoVendaActivity.this, "Pedido não pode ser aberto/editado. A Tabela de Preço escolhida não está mais disponível!", Toast.LENGTH_LONG).show();
                        } else if (pedidoVenda.getFormaCobranca().getNomeFormaCobranca() == null) {
                            Toast.makeText(ListaPedidoVendaActivity.this, "Pedido não pode ser aberto/editado. A Forma de Cobrança escolhida não está mais disponível!", Toast.LENGTH_LONG).show();
                        } else if (pedidoVenda.getFormaPagto().getNomeFormaPagto() == null) {
                            Toast.makeText(ListaPedidoVendaActivity.this, "Pedido não pode ser aberto/editado. O Prazo de Pagamento escolhido não está mais disponível!", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(ListaPedidoVendaActivity.this, PedidoActivity.class);
                            startActivityForResult(intent, LISTA_PEDIDOVENDA_ACTIVITY);
                        }
                    }
                } else {
                    // getPedidoVenda returned null for this id, so nothing is opened.
                    Toast.makeText(ListaPedidoVendaActivity.this, "Pedido não pode ser aberto/editado. Algumas informações não estão mais disponíveis!", Toast.LENGTH_LONG).show();
                }
            }

        }
    };


    View.OnClickListener btnEnviaPedidoOnClick = new View.OnClickListener() {
        public void onClick(View view) {
            // getIdPedidosEnviar rescans the list on each call, and its size sets both the guard
            // and the progress maximum. With 3 checked rows, the bar runs from 0 to 3 as
            // enviaPedidoVenda advances it.
            if (getIdPedidosEnviar().size() > 0) {
                progressDialogGenerico = new ProgressDialogGenerico(ListaPedidoVendaActivity.this, new myThread(ListaPedidoVendaActivity.this));
                progressDialogGenerico.setMessage("Enviando! Aguarde...");
                progressDialogGenerico.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialogGenerico.setCancelable(false);
                progressDialogGenerico.setMax(getIdPedidosEnviar().size());
                progressDialogGenerico.setProgress(0);

                // run() reads the handler field, so it is assigned here, before
                // executaProgressDialogGenerico is called. It is created on the UI thread, so
                // handleMessage runs there.
                handler = new myHandler(ListaPedidoVendaActivity.this, progressDialogGenerico);
                progressDialogGenerico.executaProgressDialogGenerico("Para enviar o(s) pedido(s) é necessário conexão com a internet. Deseja continuar?");
            } else {
                Toast.makeText(ListaPedidoVendaActivity.this, "Selecione ao menos um pedido para ser enviado!", Toast.LENGTH_LONG).show();
            }
        }
    };

    /**
     * Printing needs at least one checked row; a single-choice dialog picks the kind of print.
     */
    View.OnClickListener btnImprimiPedidosOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getIdPedidosEnviar().size() == 0) {
                Toast.makeText(ListaPedidoVendaActivity.this, "Selecione ao menos um pedido para imprimir!", Toast.LENGTH_LONG).show();
            } else {

                // The dialog lists these three options in this order, labelled by
                // ImpressosEnum.toString; which is the index into this list.
                final List<ImpressosEnum> listaOpcoes = new ArrayList<ImpressosEnum>();
                listaOpcoes.add(ImpressosEnum.PEDIDO);
                listaOpcoes.add(ImpressosEnum.DANFE);
                listaOpcoes.add(ImpressosEnum.BOLETOS);

                ListAdapter listAdapter = new ArrayAdapter<ImpressosEnum>(ListaPedidoVendaActivity.this,
                        android.R.layout.select_dialog_singlechoice, listaOpcoes);

                opcoes = new AlertDialog.Builder(ListaPedidoVendaActivity.this)
                        .setTitle(R.string.selecionar_impresso_pedido)
                        .setSingleChoiceItems(listAdapter, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final ImpressosEnum itemSelecionado = listaOpcoes.get(which);
                                // The chosen job is posted to run 50 ms later on the UI thread, so
                                // opcoes.dismiss() below is called before any printing starts.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        switch (itemSelecionado) {
                                            case PEDIDO:
                                                imprimirPedidosSelecionados();
                                                break;
                                            case DANFE:
                                                imprimirDanfesSelecionadas();
                                                break;
                                            case BOLETOS:
                                                imprimirBoletosSelecionados();
                                                break;
                                        }
                                    }
                                }, 50);
                                // Dismissing here does not cancel the job posted above.
                                opcoes.dismiss();
                            }
                        })
                        .show();
            }
        }
    };

    AdapterView.OnItemLongClickListener lvOnItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Registers the list for a context menu during the long press. Returning false leaves
            // the press unconsumed, so the list then opens that menu through onCreateContextMenu.
            registerForContextMenu(lv);
            return false;
        }
    };

    RadioGroup.OnCheckedChangeListener onChangeRdgStatusPedidoVenda = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Both branches reload with the current client filter, which also unchecks every row;
            // viewing sent orders disables the send button.
            if (rdStatusEnviado.isChecked()) {
                filtroStatusEnviado = "SIM";
                listarPedidoVenda(filtroStatusEnviado,codClienteParaFiltrar);
            } else {
                filtroStatusEnviado = "NAO";
                listarPedidoVenda(filtroStatusEnviado,codClienteParaFiltrar);
            }
            btnEviaPedidoSelecionado.setEnabled(!rdStatusEnviado.isChecked());
        }
    };

    CompoundButton.OnCheckedChangeListener cbSelTodosOnCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Reads the checkbox instead of isChecked, which holds the same value. Only the rows
            // loaded now are changed, and the next reload resets them to unchecked.
            for (int i = 0; i < listaPedidoVenda.size(); i++) {
                listaPedidoVenda.get(i).setIsSelecionadoEnviar(cbSelecionarTodosPedidoVenda.isChecked());
            }
            pedidoVendaAdapter.notifyDataSetChanged();
        }
    };

    View.OnClickListener btnFiltrarOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Text that does not parse as an int, including an empty box, clears the filter and
            // the box, so the list shows all clients; "42" filters to CADCFTVID 42. The finally
            // block reloads in both cases.
            try {
                codClienteParaFiltrar = Integer.parseInt(edtCodCliente.getText().toString());
            } catch (Exception e) {
                codClienteParaFiltrar = null;
                edtCodCliente.setText("");
            } finally {
                listarPedidoVenda(filtroStatusEnviado, codClienteParaFiltrar);
            }
        }
    };

    /**
     * Uses position directly as an index into listaPedidoVenda, the list the adapter was built on;
     * a position outside it throws IndexOutOfBoundsException.
     */
    public PedidoVenda getItem(int index) {
        return listaPedidoVenda.get(index);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and its layout is
        // set with setFeatureInt only after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lista_pedidovenda);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
        ControladorUltimaAtualizacao.exibeDataTitleBar(this, getWindow(), TabCliente.selecionouCliente);
        pedidoVendaAdapter = new PedidoVendaAdapter(this, listaPedidoVenda);
        // Counts the DANFE/boleto pages printed (OnPaginaImpressa).
        progresso = new ProgressDialog(this);
        rdStatusEnviado = (RadioButton) findViewById(R.id.rdStatusEnviadoPedidoVenda);
        rdgStatusPedidoVenda = (RadioGroup) findViewById(R.id.rdgStatusPedidoVenda);
        // lv has to be found before the first listarPedidoVenda call, which calls lv.setAdapter.
        lv = (ListView) findViewById(android.R.id.list);
        cbSelecionarTodosPedidoVenda = (CheckBox) findViewById(R.id.cbSelecionarTodosPedidoVenda);
        edtCodCliente = (EditText) findViewById(R.id.edtCodCliente);
        btnFiltrar = (ImageButton) findViewById(R.id.btnFiltrar);
        rdgStatusPedidoVenda.setOnCheckedChangeListener(onChangeRdgStatusPedidoVenda);
        btnFiltrar.setOnClickListener(btnFiltrarOnClick);
        // The first load uses the defaults: unsent orders and no client filter.
        listarPedidoVenda(filtroStatusEnviado,codClienteParaFiltrar);
        btnEviaPedidoSelecionado = (Button) findViewById(R.id.btnEnviaPedidoSelecionado);
        btnEviaPedidoSelecionado.setOnClickListener(btnEnviaPedidoOnClick);
        btnImprimiPedidosSelecionados = (Button) findViewById(R.id.btnImprimirPedidosSelecionados);
        btnImprimiPedidosSelecionados.setOnClickListener(btnImprimiPedidosOnClick);
        cbSelecionarTodosPedidoVenda.setOnCheckedChangeListener(cbSelTodosOnCheckChange);
        lv.setOnItemLongClickListener(lvOnItemLongClickListener);
        lv.setOnItemClickListener(lvOnItemClickListener);
    }

    /**
     * A new one is created on the UI thread for each send; it receives the single result message
     * from myThread.
     */
    private class myHandler extends Handler {
        private ProgressDialog progressDialog;
        private Context context;

        private myHandler(Context context, ProgressDialog progressDialog) {
            this.context = context;
            this.progressDialog = progressDialog;
        }

        @Override
        public void handleMessage(Message msg) {

            int state = msg.arg1;

            // Reloads before any message, whatever the outcome, so the list shows the database as
            // it is after the run; the reload also unchecks every row.
            listarPedidoVenda(filtroStatusEnviado,codClienteParaFiltrar);
            progressDialog.dismiss();

            switch (state) {
                case FIM_OK:
                    Toast.makeText(context, "Enviado com sucesso!", Toast.LENGTH_SHORT).show();
                    break;
                case ERRO_FALHA_DE_CONEXAO:
                    AlertDialogUtil alerta = new AlertDialogUtil(context, "Ocorreu um erro na conexão! Tente novamente!", "Atenção");
                    alerta.show();
                    break;
                case ERRO_OUT_OF_MEMORY_WS:
                    AlertDialogUtil alerta2 = new AlertDialogUtil(context, "Ocorreu um erro de memória. Tente novamente!", "Atenção");
                    alerta2.show();
                    break;
                case ERRO_FALHA_NO_ENVIO:
                    AlertDialogUtil alerta3 = new AlertDialogUtil(context, "Não foi possível enviar o(s) pedido(s)! Tente novamente!", "Atenção");
                    alerta3.show();
                    break;
                case ERRO_GERAL_WS:
                    AlertDialogUtil alerta4 = new AlertDialogUtil(context, "Ocorreu um erro no processo!", "Atenção");
                    alerta4.show();
                    break;
                case ERRO_FALHA_VALIDA_LICENCA:
                    AlertDialogUtil alerta5 = new AlertDialogUtil(context, "Falha na validação da licença!", "Atenção");
                    alerta5.show();
                    break;
                case ERRO_VERSAO_INCOMPATIVEL:
                    // Shows both version strings: the app's own and the one fetched at the start
                    // of enviaPedidoVenda.
                    AlertDialogUtil alerta6 = new AlertDialogUtil(context, "A versão do seu Seven Mobile é: " + App.versao.getVersaoMobile() + "\nA versão atual no servidor é: " + App.versao.getVersaoWebService() + "\nAtualize sua versão para continuar!", "Atenção!");
                    alerta6.show();
                    break;
                case ERRO_ENDERECO_INVALIDO:
                    // Lists both configured addresses so the user can check them.
                    AlertDialogUtil alerta7 = new AlertDialogUtil(context, "Endereço inválido. Verifique nas configurações: \nExterno: " + App.configuracao.getEnderecoExterno() + "\nInterno: " + App.configuracao.getEnderecoInterno(), "Atenção!");
                    alerta7.show();
                    break;
                // Any code not listed above.
                default:
                    AlertDialogUtil alerta8 = new AlertDialogUtil(context, "Ocorreu um desconhecido! Tente novamente!", "Atenção");
                    alerta8.show();
                    break;
            }


        }
    }

    /**
     * Runs enviaPedidoVenda off the UI thread and sends exactly one message with its result code.
     */
    public class myThread extends Thread {

        private Context context;

        private myThread(Context context) {
            this.context = context;
        }

        public void run() {
            // obtainMessage returns a Message bound to this handler; sendMessage queues it for the
            // UI thread.
            Message msg = handler.obtainMessage();
            msg.arg1 = enviaPedidoVenda(this.context);
            handler.sendMessage(msg);
        }
    }

    /**
     * Runs its steps in order: fetch the server version, compare it with the app's, validate the
     * license hash, then send each checked order by id. A failed check returns its code before any
     * order is sent. Exceptions from the version and license steps are mapped by the outer
     * catches, and those raised while sending by the inner ones.
     */
    public int enviaPedidoVenda(Context context) {
        int resultado = 0;

        try {
            App.versao.setVersaoWebService(ValidadorDeVersao.getVersaoWS());

            if (ValidadorDeVersao.isVersaoCompativel(App.versao.getVersaoMobile(), App.versao.getVersaoWebService())) {
                if (ControladorUsuario.validaHashLicencaMobile(context)) {
                    ArrayList<Integer> listaIdPedidoEnviar = getIdPedidosEnviar();
                    try {
                        for (int i = 0; i < listaIdPedidoEnviar.size(); i++) {
                            // Sends orders one by one in list order. The first call that returns
                            // false stops the loop with ERRO_FALHA_NO_ENVIO, and earlier orders
                            // stay sent. With ids 9, 7, 4 and a failure on 7, progress stops at 1
                            // and 4 is never tried.
                            if (ControladorPedidoVenda.enviaPedidoVenda(this, listaIdPedidoEnviar.get(i))) {
                                // Reminders and the app version are sent once per run, only after
                                // the last order succeeds.
                                if (i == listaIdPedidoEnviar.size() - 1) {
                                    ControladorLembretes cl = new ControladorLembretes();
                                    cl.enviaLembrete(context);
                                    new ControladorUsuarioVersaoAndroid().enviaVersao();
                                }
                                progressDialogGenerico.setProgress(i + 1);
                            } else {
                                resultado = ERRO_FALHA_NO_ENVIO;
                                return resultado;
                            }
                        }

                        // Waits one second after the last order before reporting success; an
                        // interrupt during the wait is reported as a send failure.
                        Thread.sleep(1000);
                        resultado = FIM_OK;
                    } catch (FalhaNaConexaoException ex) {
                        ex.printStackTrace();
                        resultado = ERRO_FALHA_DE_CONEXAO;
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                        resultado = ERRO_FALHA_NO_ENVIO;
                    } catch (EnderecoInvalidoException ex) {
                        ex.printStackTrace();
                        resultado = ERRO_ENDERECO_INVALIDO;
                    }
                } else {
                    resultado = ERRO_FALHA_VALIDA_LICENCA;
                }
            } else {
                resultado = ERRO_VERSAO_INCOMPATIVEL;
            }
        } catch (GeralException ex) {
            ex.printStackTrace();
            resultado = ERRO_GERAL_WS;
        } catch (FalhaNaConexaoException ex) {
            ex.printStackTrace();
            resultado = ERRO_FALHA_DE_CONEXAO;
        } catch (OutOfMemoryErrorException ex) {
            ex.printStackTrace();
            resultado = ERRO_OUT_OF_MEMORY_WS;
        } catch (EnderecoInvalidoException ex) {
            ex.printStackTrace();
            resultado = ERRO_ENDERECO_INVALIDO;
        }

        return resultado;
    }

    /**
     * Returns the ids of checked rows in list order, which puts the newest PEDIDOVENDAID first.
     * For example, rows 12, 10 and 8 with 12 and 8 checked give [12, 8]. An empty result means
     * nothing is checked.
     */
    private ArrayList<Integer> getIdPedidosEnviar() {
        ArrayList<Integer> listaPedIdEnviar = new ArrayList<Integer>();
        for (int i = 0; i < listaPedidoVenda.size(); i++) {
            if (listaPedidoVenda.get(i).getIsSelecionadoEnviar()) {
                listaPedIdEnviar.add(listaPedidoVenda.get(i).getPedidoVendaId());
            }
        }
        return listaPedIdEnviar;
    }

    /**
     * Gives the same selection as getIdPedidosEnviar, but as the order objects, because the DANFE
     * and boleto calls need PEDIDOVENDAID_SEVEN.
     */
    private List<PedidoVenda> pegarPedidosSelecionados() {
        return ColecaoUtil.filtrar(listaPedidoVenda, new Predicate<PedidoVenda>() {
            @Override
            public boolean apply(PedidoVenda pedidoVenda) {
                return pedidoVenda.getIsSelecionadoEnviar();
            }
        });
    }

    /**
     * Clears the list, reads every matching order for the logged-in vendor and attaches the
     * adapter again; each row becomes a new, unchecked PedidoVenda.
     */
    public void listarPedidoVenda(String filtroStatusEnviado, Integer codCliente) {
        Cursor cursor = null;
        listaPedidoVenda.clear();
        // The LEFT JOIN keeps orders whose client row is missing, with a null name and city; only
        // rows with BO_CARREGADO_DO_SEVEN 'NAO' are listed.
        String sql = "SELECT " +
                " CADCFTV_CLIENTE.NOME_CADCFTV, " +
                " PEDIDOVENDA.VL_TOTAL_PEDIDOVENDA, " +
                " PEDIDOVENDA.PEDIDOVENDAID_SEVEN, " +
                " PEDIDOVENDA.DT_PEDIDOVENDA, " +
                " PEDIDOVENDA.PEDIDOVENDAID, " +
                " CADCFTV_CLIENTE.CIDADE_CADCFTV " +
                "FROM PEDIDOVENDA " +
                "LEFT JOIN CADCFTV_CLIENTE ON CADCFTV_CLIENTE.CADCFTVID = PEDIDOVENDA.CADCFTVID " +
                "WHERE PEDIDOVENDA.BO_STATUS_ENVIADO_PEDIDOVENDA LIKE ('" + filtroStatusEnviado + "') " +
                " AND PEDIDOVENDA.VENDEDORID = " + App.vendedor.getVendedorId()+" " +
                "AND PEDIDOVENDA.BO_CARREGADO_DO_SEVEN = 'NAO' ";

        // With codCliente 42 the query gains "AND PEDIDOVENDA.CADCFTVID = 42"; null adds nothing.
        if (codCliente != null) {
            sql = sql + " AND PEDIDOVENDA.CADCFTVID = "+codCliente;
        }

        // Newest local id first; getIdPedidosEnviar and the send loop follow this order.
        sql  = sql +" ORDER BY PEDIDOVENDA.PEDIDOVENDAID DESC ";

        try {
            SQLiteDatabase db = DBHelper.getInstacia(this).getWritableDatabase();
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                pedidoVenda = new PedidoVenda();//objeto criado dentro do while para não manipular o mesmo apontador

                pedidoVenda.setPedidoVendaId(cursor.getInt(cursor.getColumnIndex("PEDIDOVENDAID")));
                pedidoVenda.setPedidoVendaIdSeven(cursor.getInt(cursor.getColumnIndex("PEDIDOVENDAID_SEVEN")));
                pedidoVenda.setVlTotalPedidoVenda(cursor.getDouble(cursor.getColumnIndex("VL_TOTAL_PEDIDOVENDA")));
                pedidoVenda.setDtPedidoVenda(cursor.getString(cursor.getColumnIndex("DT_PEDIDOVENDA")));
                pedidoVenda.getCadCftvCliente().setNomeCadCftv(cursor.getString(cursor.getColumnIndex("NOME_CADCFTV")));
                pedidoVenda.getCadCftvCliente().setCidadeCadCftv(cursor.getString(cursor.getColumnIndex("CIDADE_CADCFTV")));
                // Every reload resets selection, so checks never survive a filter change, a delete
                // or a send.
                pedidoVenda.setIsSelecionadoEnviar(false);
                listaPedidoVenda.add(pedidoVenda);
                // Leaves the static field null after each row, so it does not keep pointing at the
                // last listed order.
                pedidoVenda = null;
            }

            // Setting the adapter again redraws the list from the refilled contents.
            lv.setAdapter(pedidoVendaAdapter);


        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // cursor stays null if opening the database or running the query failed before
            // rawQuery returned.
            if (cursor != null) {
                cursor.close();
            }
        }


    }

    /**
     * Builds one text from every checked order, reloading each by id, and prints it as one job. An
     * order whose text throws IOException is left out, and the rest still print.
     */
    private void imprimirPedidosSelecionados() {
        if (!getIdPedidosEnviar().isEmpty()) {

            String impressao = "";
            for (int idPedido : getIdPedidosEnviar()) {
                try {
                    impressao += ControladorPedidoVenda.geraPedidoEmTxt(ControladorPedidoVenda.getPedidoVenda(ListaPedidoVendaActivity.this, idPedido));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The same text is stored through setData2Print and sent to BTPrintService.imprimir.
            setData2Print(impressao);
            BTPrintService.imprimir(this, impressao);
        }
    }

    /**
     * Starts one DANFE print per checked order whose PEDIDOVENDAID_SEVEN is above 0; other orders
     * are skipped without a message.
     */
    private void imprimirDanfesSelecionadas() {
        if (!getIdPedidosEnviar().isEmpty()) {
            for (final PedidoVenda pedidoVenda : pegarPedidosSelecionados()) {
                if (pedidoVenda.getPedidoVendaIdSeven() > 0) {
                    ControladorPedidoVenda.imprimirDanfe(ListaPedidoVendaActivity.this,
                            String.valueOf(pedidoVenda.getPedidoVendaIdSeven()),
                            new BTPrintService.BTPrintServiceInterface() {
                                @Override
                                public void OnPaginaImpressa() {
                                    // Each printed page advances progresso by one.
                                    progresso.setProgress(progresso.getProgress() + 1);
                                }

                                @Override
                                public void OnPaginaErro(String erro) {
                                    Toast.makeText(ListaPedidoVendaActivity.this, "Erro ao imprimir o DANFE do pedido " +
                                            String.valueOf(pedidoVenda), Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void OnImpressaoFinalizada() {
                                }
                            }
                    );
                }
            }
        }
    }

    /**
     * Connects the printer first and continues only if estaConectadoComTimeout reports a
     * connection; otherwise nothing prints and no message is shown. Orders whose
     * PEDIDOVENDAID_SEVEN is 0 or less are skipped.
     */
    private void imprimirBoletosSelecionados() {
        if (!getIdPedidosEnviar().isEmpty()) {
            BTPrintService.conectarImpressora(this);
            if (BTPrintService.estaConectadoComTimeout()) {
                for (final PedidoVenda pedidoVenda : pegarPedidosSelecionados()) {
                    if (pedidoVenda.getPedidoVendaIdSeven() > 0) {
                        ControladorPedidoVenda.imprimirBoletos(ListaPedidoVendaActivity.this,
                                String.valueOf(pedidoVenda.getPedidoVendaIdSeven()),
                                new BTPrintService.BTPrintServiceInterface() {
                                    @Override
                                    public void OnPaginaImpressa() {
                                        progresso.setProgress(progresso.getProgress() + 1);
                                    }

                                    @Override
                                    public void OnPaginaErro(String erro) {
                                        Toast.makeText(ListaPedidoVendaActivity.this, "Erro ao imprimir o BOLETO do pedido " +
                                                String.valueOf(pedidoVenda), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void OnImpressaoFinalizada() {
                                    }
                                }

                        );
                    }
                }
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the order list gets this menu.
        if (v.getId() == android.R.id.list) {

            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            // The "" + forces a string, so a null client name shows as "null".
            menu.setHeaderTitle("" + getItem(info.position).getCadCftvCliente().getNomeCadCftv());
            menu.add(0, 0, 0, "Editar");
            menu.add(0, 1, 1, "Deletar");
            // The third item needs PEDIDOVENDAID_SEVEN above 0, the id that exibeDadosPedido looks
            // up.
            if (getItem(info.position).getPedidoVendaIdSeven() > 0) {
                menu.add(0, 2, 4, "Mais Informações");
            }

        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // info.position is captured now and reused later by the delete confirmation.
        final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        AlertDialog.Builder builder;
        switch (item.getItemId()) {
            case 0: // Editar

                // Editing takes the same path as a tap, including the load-flag and lookup checks.
                lv.performItemClick(lv, info.position, 0);

                break;

            case 1: // Deletar

                builder = new AlertDialog.Builder(this);
                builder.setMessage("Tem certeza que deseja excluir este pedido?");
                builder.setCancelable(false);
                builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Stock is reversed before the order row is deleted, and the order's
                        // pre-registration row goes first: its foreign key has no cascade. All
                        // calls use the row picked when the menu opened.
                        ControladorPedidoVendaItem.estornaEstoque(ListaPedidoVendaActivity.this, getItem(info.position).getPedidoVendaId());
                        DBEstrutura.deletaRegistro(ListaPedidoVendaActivity.this, "PEDIDOVENDA_PRE_CAD_CLIENTE", "PEDIDOVENDAID", getItem(info.position).getPedidoVendaId());
                        DBEstrutura.deletaRegistro(ListaPedidoVendaActivity.this, "PEDIDOVENDA", "PEDIDOVENDAID", getItem(info.position).getPedidoVendaId());
                        // The reload removes the deleted row from the view.
                        listarPedidoVenda(filtroStatusEnviado,codClienteParaFiltrar);
                    }
                });
                builder.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                break;
            case 2: // Mais Informações

                exibeDadosPedido(getItem(info.position).getPedidoVendaIdSeven());

                break;
        }
        // Returns the superclass result even for the items handled above.
        return super.onContextItemSelected(item);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Case 0 is LISTA_PEDIDOVENDA_ACTIVITY; every result code, including a cancel, is handled
        // the same way.
        switch (requestCode) {
            case 0:
                if (pedidoVenda != null) {
                    // Clears the edit flag on the order that was opened, then drops
                    // PedidoActivity's static reference before the reload.
                    pedidoVenda.setIsPedidoVendaEdicao(false);
                }
                PedidoActivity.pedidoVenda = null;
                listarPedidoVenda(filtroStatusEnviado,codClienteParaFiltrar);

                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.pedidos_digitados_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumido = true;

        switch (item.getItemId()) {

            case R.id.mn_configuracoes:
                startActivity(new Intent(this, ConfiguracoesActivity.class));
                break;

            case R.id.mn_sobre:
                startActivity(new Intent(this, Sobre.class));
                break;

            default:
                // Items not handled here go to the superclass, and its answer is returned.
                consumido = super.onOptionsItemSelected(item);
                break;
        }

        return consumido;
    }

    /**
     * Shown instead of opening an order while the last-update record asks for a data load.
     */
    private void exibeMensagemInformandoQuePrecisaCarregarDados() {
        AlertDialogUtil alerta = new AlertDialogUtil(ListaPedidoVendaActivity.this, "Dados indispensáveis não foram encontrados!\n\n" +
                "Isso pode acontecer ao atualizar o Seven Mobile para uma\n" +
                "versão com novas funcionalidades.\n\nPara continuar utilizando o Seven Mobile será necessário\n" +
                " realizar o carregamento de dados!\n" +
                "Na tela de Login, pressione o botão de menu e depois \"Carregar Dados\"");
        alerta.show();
    }

    /**
     * Fetches status details for the order only when a connection is reported; each exception type
     * gets its own toast.
     */
    private void exibeDadosPedido(int pedidoVendaIdSeven) {

        try {
            if (ConexaoUtil.isConnected(this)) {
                InformacoesPedido informacoes = new ControladorInformacoesPedido().getInformacoesPedido(pedidoVendaIdSeven);
                AlertDialogUtil alerta = new AlertDialogUtil(this, "Dados do Pedido.\n\nStatus do Pedido: " + informacoes.getStatusPedido() +
                        "\nFase Atual: " + informacoes.getFase() + "\nFaturado: " + informacoes.getFaturado() + "\nNr Nota/Dt Faturamento: "
                        + informacoes.getNrNotaDtFaturamento() + "\nTransportadora: " + informacoes.getTransportadora()+"\n");
                alerta.show();
            } else {
                AlertDialogUtil alerta = new AlertDialogUtil(this, "Você não está conectado no momento!\nPara ver mais informações é necessário conexão com a internet.");
                alerta.show();
            }

        } catch (GeralException e) {
            // This case only shows the toast; the other cases also print the stack trace.
            Toast.makeText(this, "Ocorreu um erro inesperado.", Toast.LENGTH_LONG).show();
        } catch (FalhaNaConexaoException e) {
            e.printStackTrace();
            Toast.makeText(this, "Falha na conexão.", Toast.LENGTH_LONG).show();
        } catch (OutOfMemoryErrorException e) {
            e.printStackTrace();
            Toast.makeText(this, "Falta de memória para executar esta operação.", Toast.LENGTH_LONG).show();
        } catch (EnderecoInvalidoException e) {
            e.printStackTrace();
            Toast.makeText(this, "O endereço informado nas configurações é inválido.", Toast.LENGTH_LONG).show();
        }
    }

    private Boolean precisaCarregarDados() {
        // True only when the flag is exactly "SIM"; any other value lets orders open.
        return ControladorUltimaAtualizacao.getUltimaAtualizacao(ListaPedidoVendaActivity.this).getBoNecessitaCarregarDados().equals("SIM");
    }

    /**
     * Display text for each print option; the ArrayAdapter uses toString for the dialog rows.
     */
    private enum ImpressosEnum {
        PEDIDO("Pedido"),
        DANFE("Danfe"),
        BOLETOS("Boletos");
        private String value;

        ImpressosEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
