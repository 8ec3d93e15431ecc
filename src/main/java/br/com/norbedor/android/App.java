/*
 * Home screen of the sales app. On creation it loads stored parameters, configuration and
 * last-update data into public static fields, warns about unsent orders, and wires each button to
 * the screen it opens. Order entry is gated in a fixed order: first a check for missing data, then
 * the company's mandatory-sync rules, and only then the order screen, opened for a result. Returns
 * from order entry, company choice and database sync are handled in onActivityResult. A recurring
 * background notification job is scheduled again on every creation, and leaving goes through
 * confirmation dialogs that also offer to send pending orders.
 */
package br.com.norbedor.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.norbedor.android.consultaclientes.ConsultaClientesActivity;
import br.com.norbedor.android.consultaprodutos.ConsultaProdutosActivity;
import br.com.norbedor.android.customTitleBar.CustomTitleBar;
import br.com.norbedor.android.inadimplencia.ListaInadimplenciaActivity;
import br.com.norbedor.android.listas.ListaAgendaDeVisitaActivity;
import br.com.norbedor.android.listas.ListaCadastroDeClienteActivity;
import br.com.norbedor.android.listas.ListaNovidade;
import br.com.norbedor.android.listas.ListaOSActivity;
import br.com.norbedor.android.listas.ListaPedidoVendaActivity;
import br.com.norbedor.android.service.NotificationService;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

import controladores.ControladorConfiguracao;
import controladores.ControladorNovidade;
import controladores.ControladorParamGlobal;
import controladores.ControladorParamVendas;
import controladores.ControladorParametro;
import controladores.ControladorPedidoVenda;
import controladores.ControladorUltimaAtualizacao;

import entidades.Configuracao;
import entidades.ParamGlobal;
import entidades.ParamVendas;
import entidades.Parametro;
import entidades.UltimaAtualizacao;
import entidades.Usuario;
import entidades.Vendedor;
import entidades.Versao;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import services.HttpClient;

import util.AlertDialogUtil;
import util.DataHora;
import util.GPSUtil;
import util.ImageUtils;

/**
 * Extends the custom title bar base. The three order-related buttons use this activity's own
 * onClick, while every other button gets its own anonymous listener in onCreate.
 */
public class App extends CustomTitleBar implements View.OnClickListener {

    /**
     * These fields are public static, so code outside this class can read and replace them, and
     * their values live as long as the process rather than this activity.
     */
    public static Usuario usuario = new Usuario();
    public static Vendedor vendedor = new Vendedor();

    public static Configuracao configuracao = new Configuracao();

    public static ParamVendas paramVendas = new ParamVendas();    
    /**
     * Stays null until onCreate loads it through ControladorParametro.
     */
    public static Parametro parametro;
    /**
     * Request code for the order screen. onClick passes the literal 1, which matches this value.
     */
    private static final int PEDIDO_ACTIVITY = 1;
    private ImageButton
            btnDigitarPedido,
            btnListaPedido,
            btnAtualizacoes,
            btnGestaDeVendas,
            btnAgendaDeVisita,
            btnClientesProximos,
            btnInadimplencia,
            btnOS,
            btnCaixa;

    private ImageView
            imgLogoCliente;
    private TextView osTextView;

    /**
     * Result text checked in onActivityResult for the order request. Only "GRAVADO" and
     * "CANCELADO" produce a message, and because the field is static, a value left by an earlier
     * order remains until it is overwritten.
     */
    public static String retorno;

    /**
     * ERRO, FECHA_TELA and FECHA_APLICACAO are result codes, and 5 to 7 are request codes. ERRO
     * shares the value 0 with Activity.RESULT_CANCELED, so a child screen that closes without
     * setting a result counts as an error.
     */
    public static final int ERRO = 0;
    public static final int OK = 1;
    public static final int FECHA_TELA = 2;
    public static final int FECHA_APLICACAO = 4;
    public static final int LOGIN_ACTIVITY = 5;
    public static final int SINCRONIZA_BANCO_ACTIVITY = 6;
    public static final int ESCOLHA_EMPRESA_ACTIVITY = 7;

    public static UltimaAtualizacao ultimaAtualizacao = new UltimaAtualizacao();

    public static Versao versao = new Versao();

    /**
     * Empty until the GPS lookup in onCreate succeeds. It stays empty when GPS is off or the
     * lookup throws.
     */
    public static String cidadeAtual = "";
    public static Double vlUnitarioItemAtual = -999D;

    public static ParamGlobal paramGlobal = new ParamGlobal();

    /**
     * When true, onClick skips the mandatory-sync prompt and opens the order screen even if a sync
     * is due.
     */
    public static Boolean deuErroNaSincronizacao = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Reads the installed version name for this package. A lookup failure is only printed, and
        // the version stays unset.
        try {
            PackageInfo pck = getPackageManager().getPackageInfo("br.com.norbedor.android", 0);
            versao.setVersaoMobile(pck.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The news dialog is non-cancelable, so back or an outside touch cannot dismiss it.
        if (ControladorNovidade.temNovidades(this)) {
            ListaNovidade listaNovidadesDialog = new ListaNovidade(this, false);
            listaNovidadesDialog.setCancelable(false);
            listaNovidadesDialog.show();
        }        
        App.parametro = ControladorParametro.getParametro(this);

        // Counts orders saved on the device but not yet sent. Any positive count offers to open
        // the order list, where they can be sent.
        Integer quantidadeDePedidosNaoEnviados = ControladorPedidoVenda.getQuantidadeDePedidosNaoEnviados(this);
        if (quantidadeDePedidosNaoEnviados > 0) {

            //define a mensagem
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Existem " + quantidadeDePedidosNaoEnviados + " pedido(s) que não foram enviados. Deseja enviar?")
                    .setCancelable(false)
                    .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent(App.this, ListaPedidoVendaActivity.class);
                            startActivity(intent);


                        }
                    })
                    .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });

            //cria o AlertDialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();

        }

        // Copies only the timestamp into the existing static ultimaAtualizacao instead of
        // replacing the object. precisaSincronizarDados compares today's date against this value.
        ultimaAtualizacao.setDataHora(ControladorUltimaAtualizacao.getUltimaAtualizacao(this).getDataHora());
        configuracao = ControladorConfiguracao.getConfiguracao(this);
        // The startup toast begins with the configured address origin in lower case.
        String mensagemInicial = "Utilizando o endereço " + configuracao.getOrigemEndereco().toLowerCase();

        // The city is appended only when GPS is on. Any exception from GPSUtil is logged, and the
        // toast still shows without the city.
        try {
            GPSUtil gpsUtil = new GPSUtil(this);
            if(gpsUtil.isEnable()) {
                cidadeAtual = gpsUtil.getCidade();

                mensagemInicial = mensagemInicial + "\nCidade atual: " + cidadeAtual;
            }
        } catch (Exception e) {
            Log.i("ERRO NO GPS", "ERRO NO GPS");
        }

        Toast.makeText(this, mensagemInicial, Toast.LENGTH_SHORT).show();
        // Reloads the sales parameters and parametro. The same call runs again after a sync that
        // did not return ERRO.
        atribuiDadosAsEntidades();
        
        // btnDigitarPedido, btnListaPedido and btnAtualizacoes share this activity as listener,
        // and onClick tells them apart by comparing the view.
        btnDigitarPedido = (ImageButton) findViewById(R.id.btnDigitarPedido);
        btnDigitarPedido.setOnClickListener(this);

        btnListaPedido = (ImageButton) findViewById(R.id.btnListarPedidosDigitados);
        btnListaPedido.setOnClickListener(this);

        btnAtualizacoes = (ImageButton) findViewById(R.id.btnAtualizacoes);
        btnAtualizacoes.setOnClickListener(this);

        btnGestaDeVendas = (ImageButton) findViewById(R.id.btnGestaoDeVendas);
        btnGestaDeVendas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(App.this, GestaoDeVendaActivity.class));
            }
        });

        btnAgendaDeVisita = (ImageButton) findViewById(R.id.btnAgendaDeVisita);
        btnAgendaDeVisita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(App.this, ListaAgendaDeVisitaActivity.class));
            }
        });

        btnClientesProximos = (ImageButton) findViewById(R.id.btnClientesProximos);
        btnClientesProximos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If GPS is off, the user is asked to turn it on. If checking GPS throws, the
                // nearby-clients screen opens anyway.
                try {
                    GPSUtil gpsUtil = new GPSUtil(App.this);
                    if(!gpsUtil.isEnable()) {
                        exibeMensagemPerguntandoSeDesejaLigarGPS();
                    } else {
                        startActivity(new Intent(App.this, ClientesProximos.class));
                    }
                } catch (Exception ex) {
                    Log.i("ERRO NO GPS", "ERRO NO GPS");
                    ex.printStackTrace();
                    startActivity(new Intent(App.this, ClientesProximos.class));
                }
            }
        });

        btnInadimplencia = (ImageButton) findViewById(R.id.btnInadimplencia);
        btnInadimplencia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(App.this, ListaInadimplenciaActivity.class);
                startActivity(intent);
            }
        });

        btnOS = (ImageButton) findViewById(R.id.btnOS);
        osTextView = (TextView) findViewById(R.id.tvOS);
        btnOS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(App.this, ListaOSActivity.class);
                startActivity(intent);
            }
        });
        // The service-order button and its label stay visible only when the logged-in branch's
        // CNPJ equals this fixed value. equals is called on the literal, so a null CNPJ simply
        // hides them.
        if (!"03644084000194".equals(Login.filial.getCnpjFilial())) {
            btnOS.setVisibility(View.GONE);
            osTextView.setVisibility(View.GONE);
        }

        btnCaixa = (ImageButton) findViewById(R.id.btnCaixa);
        btnCaixa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(App.this, CaixaActivity.class);
                startActivity(intent);
            }
        });


        imgLogoCliente = (ImageView) findViewById(R.id.imgLogoCliente);
        // If the logo fails to load, the error is printed and the image view keeps what the layout
        // gave it.
        try {
            imgLogoCliente.setImageBitmap(ImageUtils.getImagem(Login.filial.getImagemLogoTablet()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImageButton btnProdutos = (ImageButton) findViewById(R.id.btnProdutosMain);
        btnProdutos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(App.this, ConsultaProdutosActivity.class));
            }
        });

        ImageButton btnClientes = (ImageButton) findViewById(R.id.btnClientesMain);
        btnClientes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(App.this, ConsultaClientesActivity.class));
            }
        });

        ImageButton btnMenu = (ImageButton) findViewById(R.id.btnChamaMenuMain);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden openOptionsMenu below, so the xlarge-screen handling
                // applies here too.
                App.this.openOptionsMenu();
            }
        });

        ImageButton btnNovoCliente = (ImageButton) findViewById(R.id.btnAddCliente);
        btnNovoCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(App.this, ListaCadastroDeClienteActivity.class));
            }
        });

        ImageButton btnTrocarEmpresa = (ImageButton) findViewById(R.id.btnTrocarEmpresa);
        TextView tvTrocarEmpresa = (TextView) findViewById(R.id.tvTrocarEmpresa);
        // Loads the global parameters. The company-switch button and its label are visible only
        // when BoUtilizaSelecaoEmpresaMob is exactly "SIM".
        ControladorParamGlobal cpg = new ControladorParamGlobal();
        paramGlobal = cpg.getParamGlobal(this);
        if(!paramGlobal.getBoUtilizaSelecaoEmpresaMob().equals("SIM")) {
            btnTrocarEmpresa.setVisibility(View.GONE);
            tvTrocarEmpresa.setVisibility(View.GONE);
        } else {
            btnTrocarEmpresa.setVisibility(View.VISIBLE);
            tvTrocarEmpresa.setVisibility(View.VISIBLE);
        }

        btnTrocarEmpresa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started for a result so that a FECHA_TELA reply from the company chooser
                // finishes this screen.
                startActivityForResult(new Intent(App.this, EscolhaDeEmpresaFilial.class), ESCOLHA_EMPRESA_ACTIVITY);
            }
        });

        // Runs on every onCreate. The cancel-then-replace scheduling keeps a single job under the
        // tag.
        iniciarJobDeNotificacao();
    }

    /**
     * Schedules a recurring NotificationService job through Firebase JobDispatcher. It needs any
     * network, fires inside a time window after scheduling, is kept across reboots by
     * Lifetime.FOREVER, and retries with exponential backoff.
     */
    private void iniciarJobDeNotificacao() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));

        // One hour is 3600 seconds and 15 minutes is 900, so the execution window runs from 3600
        // to 4500 seconds.
        int periodicity = (int) TimeUnit.HOURS.toSeconds(1);
        int toleranceInterval = (int) TimeUnit.MINUTES.toSeconds(15);

        // Cancels any job already scheduled with the same tag before building the new one.
        dispatcher.cancel("SevenMobile");
        Job myJob = dispatcher.newJobBuilder()
                .setService(NotificationService.class)
                .setTag("SevenMobile")
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .setTrigger(Trigger.executionWindow(periodicity , periodicity + toleranceInterval))
                .setLifetime(Lifetime.FOREVER)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setRecurring(true)
                .setReplaceCurrent(true)
                .build();

        // mustSchedule throws when scheduling fails. The failure is printed and shown as a toast
        // instead of ending onCreate with an exception.
        try {
            dispatcher.mustSchedule(myJob);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Falha ao iniciar serviço de notificação!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On screens whose size class is above large, the configuration is reported as large while the
     * menu opens and is then restored. Smaller screens take the plain path.
     */
    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
        Configuration config = getResources().getConfiguration();

        // The mask isolates the size bits. Of the standard sizes (small 1, normal 2, large 3,
        // xlarge 4), only xlarge exceeds large.
        if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
            // The whole screenLayout value is saved and written back right after the menu opens,
            // so later reads of the configuration see the real size again.
            int originalScreenLayout = config.screenLayout;
            config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
            super.openOptionsMenu();
            config.screenLayout = originalScreenLayout;
        } else {
            super.openOptionsMenu();
        }

    }

    /**
     * Reloads the sales parameters and parametro into the static fields. It runs at startup and
     * after any sync result other than ERRO.
     */
    private void atribuiDadosAsEntidades(){
        App.paramVendas = new ControladorParamVendas().getParamVendas(this);
        App.parametro = ControladorParametro.getParametro(this);
    }

    /**
     * Handles returns from the order screen, the company chooser and the sync screen. The title
     * bar date is refreshed first on every return.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ControladorUltimaAtualizacao.exibeDataTitleBar(this, this.getWindow(), false);

        // For the order request, the static retorno takes precedence: when it is set, resultCode
        // is ignored. Only when retorno is null does resultCode 2 show the cancel message.
        if (requestCode == PEDIDO_ACTIVITY) {
            if (retorno != null) {
                if (retorno.equals("GRAVADO")) {
                    Toast.makeText(this, "Pedido gravado com sucesso!!!", Toast.LENGTH_LONG).show();
                } else if (retorno.equals("CANCELADO")) {
                    Toast.makeText(this, "Pedido cancelado!!!", Toast.LENGTH_LONG).show();
                }
            } else {
                if (resultCode == 2) {
                    Toast.makeText(this, "Pedido cancelado!!!", Toast.LENGTH_LONG).show();
                }
            }
        }

        // A FECHA_TELA (2) reply from the company chooser closes this screen.
        if(requestCode == ESCOLHA_EMPRESA_ACTIVITY && resultCode == FECHA_TELA) {
            finish();
        }

        // Any sync result other than ERRO (0) reloads the parameters. A sync screen closed without
        // a result returns 0 and therefore reloads nothing.
        if(requestCode == SINCRONIZA_BANCO_ACTIVITY) {
            if(resultCode != ERRO) {
                atribuiDadosAsEntidades();
            }
        }

    }

    /**
     * Back never closes the screen directly. When a configuration exists, a non-cancelable dialog
     * appears, and only its exit buttons call finish. With pending orders it offers to send them
     * (opening the order list) or to leave; otherwise it asks for plain confirmation. Without a
     * configuration the press does nothing.
     */
    @Override
    public void onBackPressed() {

        //define a mensagem
        if(ControladorConfiguracao.temConfiguracao()) {
            Integer quantidadeDePedidosNaoEnviados = ControladorPedidoVenda.getQuantidadeDePedidosNaoEnviados(this);
            if (quantidadeDePedidosNaoEnviados > 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                        .setMessage("Existem " + quantidadeDePedidosNaoEnviados + " pedido(s) que não foram enviados. O que deseja fazer ?")
                        .setCancelable(false)
                        .setPositiveButton("Enviar", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                Intent intent = new Intent(App.this, ListaPedidoVendaActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Sair", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Returns FECHA_APLICACAO (4) to whichever activity started this
                                // one for a result.
                                setResult(FECHA_APLICACAO);
                                finish();
                            }
                        });

                //cria o AlertDialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            } else {
                //define a mensagem
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                        .setMessage("Deseja realmente sair do sistema?")
                        .setCancelable(false)
                        .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                setResult(FECHA_APLICACAO);
                                finish();
                            }
                        })
                        .setNegativeButton("Não", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.cancel();
                            }
                        });

                //cria o AlertDialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                alertDialog.show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The app menu is inflated before the superclass adds its own items, and the superclass
        // result decides whether the menu shows.
        inflater.inflate(R.menu.app_menu, menu);
        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean retorno;
        // Each handled item opens its screen and reports the event as consumed. Unknown ids fall
        // through to the superclass.
        switch (item.getItemId()) {
            case R.id.mn_configuracoes:
                startActivity(new Intent(this, ConfiguracoesActivity.class));
                retorno = true;
                break;
            case R.id.mn_parametro:
                startActivity(new Intent(this, ParametroActivity.class));
                retorno = true;
                break;
            case R.id.mn_sobre:
                startActivity(new Intent(this, Sobre.class));
                retorno = true;
                break;
            case R.id.mn_logout:
                // Logout finishes this screen and opens Login. The static user and parameter
                // fields are not cleared here.
                finish();
                startActivity(new Intent(this, Login.class));
                retorno = true;
                break;

            default:
                retorno = super.onOptionsItemSelected(item);
                break;
        }


        return retorno;
    }

    @Override
    public void onClick(View view) {

        if (view == btnDigitarPedido) {

            // Clears the static pedidoVenda on both order screens before the checks run, even when
            // no order screen ends up being opened.
            PedidoActivity.pedidoVenda = null;
            ListaPedidoVendaActivity.pedidoVenda = null;

            // Missing data blocks order entry with a message. A due sync then prompts for one,
            // unless the last sync failed. Only after both checks pass does the order screen open.
            if(precisaCarregarDados()) {
                exibeMensagemInformandoQuePrecisaCarregarDados();
            } else {
                if(precisaSincronizarDados() && !deuErroNaSincronizacao) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);

                    alert.setTitle("Sincronização Obrigatória");
                    alert.setMessage("É necessário que os dados sejam sincronizados antes\n" +
                            "de prosseguir com esta operação!\n\n" +
                            "Deseja sincronizar os dados agora?");
                    alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivityForResult(new Intent(App.this, SincronizaBanco.class), SINCRONIZA_BANCO_ACTIVITY);
                        }
                    });
                    alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // cancelled.
                        }
                    });
                    alert.create().show();
                } else {
                    Intent intent = new Intent(this, PedidoActivity.class);
                    // Request code 1 equals PEDIDO_ACTIVITY, so the result goes to the order
                    // branch of onActivityResult.
                    startActivityForResult(intent, 1);
                }
            }
        }
        if (view == btnListaPedido) {
            Intent intent = new Intent(this, ListaPedidoVendaActivity.class);
            startActivity(intent);
        }
        if (view == btnAtualizacoes) {
            startActivityForResult(new Intent(this, SincronizaBanco.class), SINCRONIZA_BANCO_ACTIVITY);
        }
    }

    /**
     * Yes opens the system location settings without opening the nearby-clients screen. No opens
     * that screen with GPS still off.
     */
    private void exibeMensagemPerguntandoSeDesejaLigarGPS()  {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("GPS Desligado");
        alert.setMessage("Para uma melhor utilização deste recurso\n" +
                "é necessário que seu GPS esteja ativo.\n\n Deseja ligar o GPS?");
        alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(
                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS  );
                startActivity(intent);
            }
        });
        alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                startActivity(new Intent(App.this, ClientesProximos.class));
            }
        });
        alert.create().show();
    }

    /**
     * Returns true when a sync is due: either the day-count rule is met, or today's weekday is
     * flagged "SIM" and the last update was not on today's date. For example, with the Monday flag
     * set, a Monday after a Sunday sync returns true, while a sync earlier that same Monday
     * returns false unless the day-count rule applies.
     */
    private Boolean precisaSincronizarDados() {
        Calendar hoje = Calendar.getInstance();
        int diaDaSemana = hoje.get(Calendar.DAY_OF_WEEK);// 1 domingo 7 sabado

        // A limit of 0 or less turns the day-count rule off. With a limit of 3, a difference of 3
        // or more from the last update returns true.
        if(Login.empresa.getQtdeDiasObrigaSincronizar() > 0 && DataHora.getDiferencaEntreDatas(ultimaAtualizacao.getDataHora(), new Date(), 4) >= Login.empresa.getQtdeDiasObrigaSincronizar()) {
            return true;
        } else if(Login.empresa.getBoDomingoSincronizacao().equals("SIM") && diaDaSemana == 1 && !DataHora.formataDataToString(ultimaAtualizacao.getDataHora(), "dd/MM/yyyy").equals(DataHora.formataDataToString(new Date(), "dd/MM/yyyy"))) {
            return true;
        } else if(Login.empresa.getBoSegundaSincronizacao().equals("SIM") && diaDaSemana == 2 && !DataHora.formataDataToString(ultimaAtualizacao.getDataHora(), "dd/MM/yyyy").equals(DataHora.formataDataToString(new Date(), "dd/MM/yyyy"))) {
            return true;
        } else if(Login.empresa.getBoTercaSincronizacao().equals("SIM") && diaDaSemana == 3 && !DataHora.formataDataToString(ultimaAtualizacao.getDataHora(), "dd/MM/yyyy").equals(DataHora.formataDataToString(new Date(), "dd/MM/yyyy"))) {
            return true;
        } else if(Login.empresa.getBoQuartaSincronizacao().equals("SIM") && diaDaSemana == 4 && !DataHora.formataDataToString(ultimaAtualizacao.getDataHora(), "dd/MM/yyyy").equals(DataHora.formataDataToString(new Date(), "dd/MM/yyyy"))) {
            return true;
        } else if(Login.empresa.getBoQuintaSincronizacao().equals("SIM") && diaDaSemana == 5 && !DataHora.formataDataToString(ultimaAtualizacao.getDataHora(), "dd/MM/yyyy").equals(DataHora.formataDataToString(new Date(), "dd/MM/yyyy"))) {
            return true;
        } else if(Login.empresa.getBoSextaSincronizacao().equals("SIM") && diaDaSemana == 6 && !DataHora.formataDataToString(ultimaAtualizacao.getDataHora(), "dd/MM/yyyy").equals(DataHora.formataDataToString(new Date(), "dd/MM/yyyy"))) {
            return true;
        } else if(Login.empresa.getBoSabadoSincronizacao().equals("SIM") && diaDaSemana == 7 && !DataHora.formataDataToString(ultimaAtualizacao.getDataHora(), "dd/MM/yyyy").equals(DataHora.formataDataToString(new Date(), "dd/MM/yyyy"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called from onClick when precisaCarregarDados is true, and order entry stops there. The
     * message points the user to the data load on the Login screen.
     */
    private void exibeMensagemInformandoQuePrecisaCarregarDados() {
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil(this, "Dados indispensáveis não foram encontrados!\n\n" +
                "Isso pode acontecer ao atualizar o Seven Mobile para uma\n" +
                "versão com novas funcionalidades.\n\n" +
                "Para continuar utilizando o Seven Mobile será necessário\n realizar o carregamento de dados!\n" +
                "Na tela de Login, pressione o botão de menu e depois \"Carregar Dados\"");
        alertDialogUtil.show();
    }

    /**
     * True only when the stored flag is exactly "SIM". Any other value lets order entry continue
     * to the sync check.
     */
    private Boolean precisaCarregarDados() {
        return ControladorUltimaAtualizacao.getUltimaAtualizacao(this).getBoNecessitaCarregarDados().equals("SIM");
    }

    /**
     * Static access to the HttpClient instance, returned as an OkHttpClient.
     */
    public static OkHttpClient getHttpClient() {
        return HttpClient.getInstance();
    }
}
