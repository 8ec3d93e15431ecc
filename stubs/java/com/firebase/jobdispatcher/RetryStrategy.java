// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

/**
 * How a job that asks to be rescheduled is retried: a JobInfo backoff policy and initial delay.
 */
public final class RetryStrategy {

    /** Exponential backoff starting at 30 s. */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(JobInfo.BACKOFF_POLICY_EXPONENTIAL, 30000L);

    final int politica;
    final long atrasoInicialMillis;

    private RetryStrategy(int politica, long atrasoInicialMillis) {
        this.politica = politica;
        this.atrasoInicialMillis = atrasoInicialMillis;
    }
}
