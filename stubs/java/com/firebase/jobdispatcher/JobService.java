// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

/**
 * Base of a job's service: the platform's onStartJob/onStopJob are passed on to the
 * library-style ones that the subclass overrides.
 */
public abstract class JobService extends android.app.job.JobService {

    /**
     * Starts the job; true when it goes on in the background and jobFinished will be called.
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * The job must stop; true to have it retried.
     */
    public abstract boolean onStopJob(JobParameters job);

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        jobFinished(job.parametros, needsReschedule);
    }

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params));
    }
}
