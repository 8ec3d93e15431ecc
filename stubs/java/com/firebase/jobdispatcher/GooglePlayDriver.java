// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

import android.app.job.JobScheduler;
import android.content.Context;

/**
 * Gives the dispatcher the context and the platform JobScheduler.
 */
public final class GooglePlayDriver {

    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    JobScheduler getScheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
