/*
 * Supplier run after a backend call for a batch of jobs; it decides their fate from the response
 * status and returns null. A transient error releases the jobs back to the store and reschedules
 * with the attempt count plus one. Any other status deletes them, on OK sets the next run from the
 * server's wait, and reschedules at attempt 1 if the store still has pending work.
 */
package unnamed;

public final class RetryJob implements ResultProvider.Supplier {
    public final Poster receiver$0;
    public final Iterable $jobs;
    public final Item $processJob;
    public final int $retry;
    public final BackendResponseBase $taskRes;

    public RetryJob(Poster cardPaymentBackend, BackendResponseBase jobResult, Iterable iterable, Item item, int i) {
        this.receiver$0 = cardPaymentBackend;
        this.$taskRes = jobResult;
        this.$jobs = iterable;
        this.$processJob = item;
        this.$retry = i;
    }

    @Override
    public Object get() {
        Poster jobStore = this.receiver$0;
        BackendResponseBase status = this.$taskRes;
        Iterable iterable = this.$jobs;
        Item result = this.$processJob;
        int i = this.$retry;
        if (status.getStatus() == BackendResponseBase.Status.TRANSIENT_ERROR) {
            jobStore.store.releaseAll(iterable);
            jobStore.scheduler.accept(result, i + 1);
        } else {
            jobStore.store.deleteAll(iterable);
            if (status.getStatus() == BackendResponseBase.Status.OK) {
                JobStore jobStore2 = jobStore.store;
                long jNow = jobStore.clock.getTimeMillis();
                // Next run is the clock's now plus the server wait; e.g. now 1,000,000 ms and wait
                // 30,000 ms give 1,030,000 ms.
                jobStore2.setNextRun(result, status.getNextRequestWaitMillis() + jNow);
            }
            if (jobStore.store.hasPending(result)) {
                jobStore.scheduler.accept(result, 1);
            }
        }
        return null;
    }
}
