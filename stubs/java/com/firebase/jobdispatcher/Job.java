// Stand-in for the Firebase JobDispatcher library (com.firebase:firebase-jobdispatcher), which no registry the build reaches serves; it hands jobs on to android.app.job.JobScheduler.
package com.firebase.jobdispatcher;

/**
 * A job description built by FirebaseJobDispatcher.newJobBuilder().
 */
public final class Job {

    final Class<? extends JobService> servico;
    final String tag;
    final int[] restricoes;
    final Trigger trigger;
    final int lifetime;
    final RetryStrategy retryStrategy;
    final boolean recorrente;
    final boolean substituirAtual;

    private Job(Builder b) {
        servico = b.servico;
        tag = b.tag;
        restricoes = b.restricoes;
        trigger = b.trigger;
        lifetime = b.lifetime;
        retryStrategy = b.retryStrategy;
        recorrente = b.recorrente;
        substituirAtual = b.substituirAtual;
    }

    public static final class Builder {
        private Class<? extends JobService> servico;
        private String tag;
        private int[] restricoes = new int[0];
        private Trigger trigger = Trigger.executionWindow(0, 0);
        private int lifetime;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;
        private boolean recorrente;
        private boolean substituirAtual;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> servico) {
            this.servico = servico;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setConstraints(int... restricoes) {
            this.restricoes = restricoes;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setRecurring(boolean recorrente) {
            this.recorrente = recorrente;
            return this;
        }

        public Builder setReplaceCurrent(boolean substituirAtual) {
            this.substituirAtual = substituirAtual;
            return this;
        }

        /**
         * Builds without checks, so a job with no tag fails only in mustSchedule, at the tag's
         * hashCode; the library's builder validates in build() and throws for missing required
         * fields.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
