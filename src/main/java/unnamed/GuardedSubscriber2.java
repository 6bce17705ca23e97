/*
 * Delivers a terminal signal to a CombinedChannel unless cancelled, while handing off a Startable
 * handle. receive swaps nextHandle in through exchangeHandle and calls start on what that returns;
 * each terminal callback swaps in null, calls release, notifies downstream, then starts the
 * returned handle in a finally block, so it runs even if downstream throws.
 */
package unnamed;

public final class GuardedSubscriber2 extends AbstractSubscriber implements RideEvents, Observer {
    public final CombinedChannel downstream;

    @Override
    public void receive(Startable nextHandle) {
        Startable previous = this.exchangeHandle(nextHandle);
        if (previous != null) {
            previous.start();
        }

    }

    @Override
    public void onError(Throwable error) {
        // Once cancelled, terminal signals are dropped and the held handle is not started.
        if (!this.cancelled) {
            Startable previous = this.exchangeHandle(null);

            try {
                // release runs before downstream is notified.
                this.release();
                this.downstream.onError(error);
            } finally {
                if (previous != null) {
                    previous.start();
                }
            }
        }

    }

    @Override
    public void onSuccess(Object result) {
        if (!this.cancelled) {
            Startable previous = this.exchangeHandle(null);

            try {
                this.release();
                this.downstream.onSuccess(result);
            } finally {
                if (previous != null) {
                    previous.start();
                }
            }
        }

    }

    @Override
    public void onComplete() {
        Completable observer = this.downstream;
        if (!this.cancelled) {
            Startable previous = this.exchangeHandle(null);

            try {
                this.release();
                observer.onComplete();
            } finally {
                if (previous != null) {
                    previous.start();
                }
            }
        }

    }

    public GuardedSubscriber2(CombinedChannel downstream) {
        super();
        this.downstream = downstream;
    }
}
