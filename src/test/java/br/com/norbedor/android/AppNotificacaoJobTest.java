/*
 * Robolectric tests showing that opening the main menu (App) schedules NotificationService as one
 * periodic JobScheduler job. They also show that a rejected job does not stop the menu. setUp
 * resets the database and inserts the configuration, last-update and global-parameter rows that
 * App reads on start. It also sets the logged-in branch's CNPJ.
 */
package br.com.norbedor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import br.com.norbedor.android.service.NotificationService;

import dataBaseUtil.DBHelper;

import entidades.Filial;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import util.DataHora;

/**
 * Opening the main menu schedules the hourly notification job with the platform JobScheduler.
 */
@RunWith(RobolectricTestRunner.class)
public class AppNotificacaoJobTest {

    private Context context;
    private JobScheduler scheduler;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Starts each test on a new database so the rows below are the only ones present.
        DBHelper.refreshDbInstance(context);
        SQLiteDatabase db = DBHelper.getInstacia(context).getWritableDatabase();
        ContentValues configuracao = new ContentValues();
        configuracao.put("ENDERECO_INTERNO", "");
        configuracao.put("ENDERECO_EXTERNO", "http://localhost:8080");
        // Selects the external address, so the non-empty ENDERECO_EXTERNO is the one in use.
        configuracao.put("ORIGEM_ENDERECO", "EXTERNO");
        db.insertOrThrow("CONFIGURACAO", null, configuracao);
        ContentValues ultimaAtualizacao = new ContentValues();
        ultimaAtualizacao.put("DATAHORA", DataHora.getData() + " " + DataHora.getHora());
        // Stamps the last update as now, with the flag set to NAO.
        ultimaAtualizacao.put("BO_NECESSITA_CARREGAR_DADOS", "NAO");
        db.insertOrThrow("ULTIMA_ATUALIZACAO", null, ultimaAtualizacao);
        ContentValues paramGlobal = new ContentValues();
        paramGlobal.put("BO_UTILIZA_SELECAO_EMPRESA_MOB", "NAO");
        paramGlobal.put("CNPJ_GLOBAL", "11111111000111");
        db.insertOrThrow("PARAMGLOBAL", null, paramGlobal);
        Login.filial = new Filial();
        // The same CNPJ as CNPJ_GLOBAL, with branch selection turned off.
        Login.filial.setCnpjFilial("11111111000111");
        scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @Test
    public void openingTheMenuSchedulesOneHourlyJobForNotificationService() {
        // Two setups build two separate App instances against the same scheduler.
        Robolectric.buildActivity(App.class).setup();
        // Opening the menu again replaces the job instead of adding a second one.
        Robolectric.buildActivity(App.class).setup();

        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        // Only one job after two starts proves it is scheduled under a fixed id that replaces the
        // earlier one.
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        // The job id is the hashCode of the fixed string, so it stays the same from one start to
        // the next.
        assertEquals("SevenMobile".hashCode(), job.getId());
        assertEquals(NotificationService.class.getName(), job.getService().getClassName());
        assertTrue(job.isPeriodic());
        // Runs 60 to 75 minutes after the previous period began.
        assertEquals(TimeUnit.MINUTES.toMillis(75), job.getIntervalMillis());
        assertEquals(TimeUnit.MINUTES.toMillis(15), job.getFlexMillis());
        // Any network type allows the job to run on any connection, but not with none.
        assertEquals(JobInfo.NETWORK_TYPE_ANY, job.getNetworkType());
        // Persisted means the job survives a device reboot.
        assertTrue(job.isPersisted());
        assertEquals(JobInfo.BACKOFF_POLICY_EXPONENTIAL, job.getBackoffPolicy());
    }

    @Test
    public void refusedJobOnlyShowsAToastAndTheMenuStillOpens() {
        // Makes the shadow scheduler reject a job with this id, so schedule reports failure.
        shadowOf(scheduler).failOnJob("SevenMobile".hashCode());

        ActivityController<App> controller = Robolectric.buildActivity(App.class).setup();

        // A failed schedule must not close the menu; the failure only shows as a toast.
        assertFalse(controller.get().isFinishing());
        assertEquals("Falha ao iniciar serviço de notificação!", ShadowToast.getTextOfLatestToast());
        // Nothing is left pending after the rejection.
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
    }
}
