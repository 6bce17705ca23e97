/*
 * Runnable that, when run, submits a new WorkerRunnable for its Worker to that worker's executor.
 */
package unnamed;

public final class CacheLoadTask
implements Runnable {

    public final Worker owner;

	public CacheLoadTask(Worker _nd) {
		owner = _nd;
	}

	@Override
	public void run() {
        Worker nd = owner;
		nd.executor.execute(new WorkerRunnable(nd));
	}
}
