// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.os.Build;

/**
 * Schedules jobs with JobScheduler. The JobInfo id is the tag's hashCode, so cancel(tag) and a
 * later job with the same tag address the same scheduled job.
 */
public final class FirebaseJobDispatcher {

    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    private static int jobId(String tag) {
        return tag.hashCode();
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void cancel(String tag) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            driver.getScheduler().cancel(jobId(tag));
        }
    }

    /**
     * Schedules the job; throws IllegalStateException when JobScheduler refuses it or the device
     * has none (before Android 5.0).
     */
    public void mustSchedule(Job job) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new IllegalStateException("JobScheduler requires Android 5.0");
        }
        JobScheduler scheduler = driver.getScheduler();
        int id = jobId(job.tag);
        if (!job.substituirAtual) {
            for (JobInfo pendente : scheduler.getAllPendingJobs()) {
                if (pendente.getId() == id) {
                    return;
                }
            }
        }
        JobInfo.Builder info = new JobInfo.Builder(id, new ComponentName(driver.context, job.servico));
        long inicio = job.trigger.inicioSegundos * 1000L;
        long fim = job.trigger.fimSegundos * 1000L;
        if (job.recorrente) {
            // A period of windowEnd whose last (windowEnd - windowStart) may run the job, so each
            // run falls windowStart..windowEnd seconds after the previous period began.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                info.setPeriodic(fim, fim - inicio);
            } else {
                info.setPeriodic(fim);
            }
        } else {
            info.setMinimumLatency(inicio);
            info.setOverrideDeadline(fim);
        }
        for (int restricao : job.restricoes) {
            if (restricao == Constraint.ON_ANY_NETWORK) {
                info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            }
        }
        info.setPersisted(job.lifetime == Lifetime.FOREVER);
        info.setBackoffCriteria(job.retryStrategy.atrasoInicialMillis, job.retryStrategy.politica);
        if (scheduler.schedule(info.build()) != JobScheduler.RESULT_SUCCESS) {
            throw new IllegalStateException("JobScheduler refused job " + job.tag);
        }
    }
}
