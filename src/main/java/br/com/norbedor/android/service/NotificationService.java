package br.com.norbedor.android.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import br.com.norbedor.android.App;
import br.com.norbedor.android.R;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import controladores.ControladorConfiguracao;
import controladores.ControladorNotificacoes;
import controladores.ControladorVendedor;

import entidades.NotificacaoMobile;

import java.util.List;

/**
 * The hourly job scheduled by App.iniciarJobDeNotificacao: fetches the seller's notifications from
 * the web service and shows each one as an Android notification. In a fresh process App's statics
 * are empty, so the server address and the seller are read from the local tables first.
 */
public class NotificationService extends JobService {

    private static final String CANAL = "SevenMobile";

    @Override
    public boolean onStartJob(final JobParameters job) {
        new Thread() {
            @Override
            public void run() {
                try {
                    if (App.configuracao == null || App.configuracao.getOrigemEndereco() == null) {
                        App.configuracao = ControladorConfiguracao.getConfiguracao(NotificationService.this);
                    }
                    if (App.vendedor == null || App.vendedor.getVendedorId() == 0) {
                        App.vendedor = new ControladorVendedor().getVendedor(NotificationService.this);
                    }
                    exibeNotificacoes(ControladorNotificacoes.getNotificacoes());
                } catch (Exception e) {
                    // A failed fetch shows nothing; the next hourly run tries again.
                    Log.e("NotificationService", "" + e.getMessage());
                }
                jobFinished(job, false);
            }
        }.start();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }

    private void exibeNotificacoes(List<NotificacaoMobile> notificacoes) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CANAL, "Notificações", NotificationManager.IMPORTANCE_DEFAULT));
        }
        for (NotificacaoMobile notificacao : notificacoes) {
            // The id follows the content, so a notification the server returns again next hour
            // replaces itself instead of piling up.
            manager.notify((notificacao.getTitulo() + "\n" + notificacao.getMensagem()).hashCode(), new NotificationCompat.Builder(this, CANAL)
                    .setSmallIcon(R.drawable.ic_notificacao_seven)
                    .setContentTitle(notificacao.getTitulo())
                    .setContentText(notificacao.getMensagem())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificacao.getMensagem()))
                    .setAutoCancel(true)
                    .build());
        }
    }
}
