// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

/**
 * The running job, as handed to JobService.onStartJob/onStopJob; wraps the platform parameters.
 */
public final class JobParameters {

    final android.app.job.JobParameters parametros;

    JobParameters(android.app.job.JobParameters parametros) {
        this.parametros = parametros;
    }
}
