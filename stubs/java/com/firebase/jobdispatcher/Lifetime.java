// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

/**
 * How long a scheduled job is kept.
 */
public final class Lifetime {

    /** Kept across reboots (a persisted JobInfo). */
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
