package unnamed;

/**
 * Under the store's guard, plans the first attempt of an upload for each context that has events
 * waiting.
 */
public final class WorkerRunnable implements Runnable {
    public final Worker owner;

    public WorkerRunnable(Worker owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.guard.provide(() -> {
            for (Item context : owner.store.loadActiveContexts()) {
                owner.scheduler.accept(context, 1);
            }
            return null;
        });
    }
}
