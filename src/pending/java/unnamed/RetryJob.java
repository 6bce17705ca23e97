package unnamed;

/**
 * Decides what happens to a batch of jobs after a run, based on the result status.
 */
public final class RetryJob implements ResultProvider.Supplier {
    public final CardPaymentBackend receiver$0;
    public final Iterable $jobs;
    public final Item $processJob;
    public final int $retry;
    public final JobResult $taskRes;

    public RetryJob(CardPaymentBackend cardPaymentBackend, JobResult jobResult, Iterable iterable, Item item, int i) {
        this.receiver$0 = cardPaymentBackend;
        this.$taskRes = jobResult;
        this.$jobs = iterable;
        this.$processJob = item;
        this.$retry = i;
    }

    @Override
    public Object get() {
        CardPaymentBackend jobStore = this.receiver$0;
        JobResult status = this.$taskRes;
        Iterable iterable = this.$jobs;
        Item result = this.$processJob;
        int i = this.$retry;
        // A transient error keeps the jobs and reschedules with the retry count one higher.
        if (status.getStatus() == JobResult.Status.TRANSIENT_ERROR) {
            jobStore.store.releaseAll(iterable);
            jobStore.scheduler.schedule(result, i + 1);
        } else {
            // Any other status drops the jobs. Only OK moves the next run to now plus the returned
            // delay.
            jobStore.store.deleteAll(iterable);
            if (status.getStatus() == JobResult.Status.OK) {
                JobStore jobStore2 = jobStore.store;
                long jNow = jobStore.clock.now();
                jobStore2.setNextRun(result, status.getDelay() + jNow);
            }
            if (jobStore.store.hasPending(result)) {
                // Remaining pending work starts again with a count of 1 instead of continuing the
                // failed count.
                jobStore.scheduler.schedule(result, 1);
            }
        }
        return null;
    }
}
