// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

/**
 * When a job runs: between windowStart and windowEnd seconds after it is scheduled (or, for a
 * recurring job, after its previous run).
 */
public final class Trigger {

    final int inicioSegundos;
    final int fimSegundos;

    private Trigger(int inicioSegundos, int fimSegundos) {
        this.inicioSegundos = inicioSegundos;
        this.fimSegundos = fimSegundos;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
