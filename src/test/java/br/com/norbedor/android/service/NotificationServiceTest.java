/*
 * Runs NotificationService's job against a web server started in the test on a free loopback port.
 * The database holds the configuration that points at that server and holds seller 42. The handler
 * logs every path it is asked for and answers two notifications only for seller 42's list, with an
 * empty array otherwise, using the status the test chose. executaJob starts the service, waits for
 * the job to report that it finished, drains the main looper and returns what the notification
 * manager holds.
 */
package br.com.norbedor.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.App;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import dataBaseUtil.DBHelper;

import entidades.Configuracao;
import entidades.Vendedor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the hourly notification job against a local HTTP server that answers the seller's
 * notifications request.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    private HttpServer server;
    /**
     * The paths the server was asked for, in order, appended by the server's handler thread.
     */
    private final List<String> pedidos = new ArrayList<String>();
    /**
     * The status of every answer; a test can change it before the job runs.
     */
    private int status = 200;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the address is stored
        // below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange troca) throws IOException {
                String caminho = troca.getRequestURI().getPath();
                pedidos.add(caminho);
                byte[] corpo = (caminho.equals("/SevenMobileWS/resources/notificacoes/listaNotificacoes/42")
                        ? "[{\"notificacaoMobileId\":1,\"titulo\":\"Meta\",\"mensagem\":\"Meta do mês atingida\"},"
                        + "{\"notificacaoMobileId\":2,\"titulo\":\"Pedido\",\"mensagem\":\"Pedido 10 faturado\"}]"
                        : "[]").getBytes("UTF-8");
                troca.sendResponseHeaders(status, corpo.length);
                OutputStream out = troca.getResponseBody();
                out.write(corpo);
                out.close();
            }
        });
        server.start();

        // A fresh process: App's statics hold empty objects, the tables hold what login stored.
        Context context = RuntimeEnvironment.getApplication();
        DBHelper.refreshDbInstance(context);
        SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
        ContentValues configuracao = new ContentValues();
        // Only the internal address points at the server and the origin is INTERNO; the external
        // address is left empty.
        configuracao.put("ENDERECO_INTERNO", "http://127.0.0.1:" + server.getAddress().getPort());
        configuracao.put("ENDERECO_EXTERNO", "");
        configuracao.put("ORIGEM_ENDERECO", "INTERNO");
        db.insertOrThrow("CONFIGURACAO", null, configuracao);
        ContentValues vendedor = new ContentValues();
        vendedor.put("VENDEDORID", 42);
        vendedor.put("NOME_VENDEDOR", "VENDEDOR TESTE");
        vendedor.put("FILIALID", 1);
        vendedor.put("EMPRESAID", 1);
        vendedor.put("PC_COMISSAOFIXA2_VENDEDOR", 0);
        db.insertOrThrow("VENDEDOR", null, vendedor);
        App.configuracao = new Configuracao();
        App.vendedor = new Vendedor();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private List<Notification> executaJob() throws InterruptedException {
        NotificationService service = Robolectric.setupService(NotificationService.class);
        // A true return means the job goes on after onStartJob returns, so the test must wait for
        // it.
        assertTrue(service.onStartJob((android.app.job.JobParameters) null));
        long limite = System.currentTimeMillis() + 20000;
        // Polls every 20 ms for up to 20 seconds; the assert after the loop fails the test if the
        // job never finished.
        while (!shadowOf(service).getIsJobFinished() && System.currentTimeMillis() < limite) {
            Thread.sleep(20);
        }
        assertTrue("job did not finish", shadowOf(service).getIsJobFinished());
        // Runs what the job posted to the main thread, so notifications posted there are counted.
        ShadowLooper.idleMainLooper();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void jobPostsTheSellersNotifications() throws Exception {
        List<Notification> notificacoes = executaJob();

        assertEquals(1, pedidos.size());
        assertEquals("/SevenMobileWS/resources/notificacoes/listaNotificacoes/42", pedidos.get(0));
        assertEquals(2, notificacoes.size());
        List<String> textos = new ArrayList<String>();
        for (Notification n : notificacoes) {
            textos.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        assertTrue(textos.toString(), textos.contains("Meta: Meta do mês atingida"));
        assertTrue(textos.toString(), textos.contains("Pedido: Pedido 10 faturado"));
    }

    @Test
    public void sellerAlreadyInAppIsUsedAndRunningAgainDoesNotDuplicate() throws Exception {
        // The seller id already in App wins over the table's 42: the request goes to /7, which
        // gets an empty array, so nothing is posted.
        App.vendedor.setVendedorId(7);
        assertEquals(0, executaJob().size());
        assertEquals("/SevenMobileWS/resources/notificacoes/listaNotificacoes/7", pedidos.get(0));

        App.vendedor.setVendedorId(42);
        executaJob();
        // After two runs for seller 42 the manager still holds two notifications, so running again
        // does not add copies.
        assertEquals(2, executaJob().size());
    }

    @Test
    public void serverErrorPostsNothingAndFinishesTheJob() throws Exception {
        // A 500 answer posts nothing even though it carries a body, and the single request shows
        // the job finished without asking again.
        status = 500;
        assertEquals(0, executaJob().size());
        assertEquals(1, pedidos.size());
    }
}
