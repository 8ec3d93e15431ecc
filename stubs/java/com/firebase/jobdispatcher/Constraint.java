// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

/**
 * Conditions a job waits for.
 */
public final class Constraint {

    /** Runs only while some network is connected. */
    public static final int ON_ANY_NETWORK = 1;

    private Constraint() {
    }
}
