/*
 * Subscriber that forwards values to a ChannelSink while it is not disposed. On error or
 * completion it takes out its held handle, terminates, forwards the signal, and then starts that
 * handle.
 */
package unnamed;

public final class SafeObserver3 extends AbstractSubscriber implements Subscriber {
    
    public final ChannelSink downstream;

    @Override
    public void onNext(Object next) {
        if (!disposed) {
            this.downstream.onNext(next);
        }
    }

    @Override
    public void onError(Throwable pagingSource) {
        if (!disposed) {
            // The handle is swapped for null before terminating, so the finally block can start it
            // even if the downstream call throws.
            Startable compositeDisposable = exchangeHandle(null);
            try {
                terminate();
                this.downstream.onError(pagingSource);
            } finally {
                if (compositeDisposable != null) {
                    compositeDisposable.start();
                }
            }
        }
    }

    @Override
    public void onComplete() {
        Completable downstream = this.downstream;
        if (!this.disposed) {
            Startable disposables = this.exchangeHandle(null);

                try {
                    this.terminate();
                    downstream.onComplete();
                } finally {
                    if (disposables != null) {
                        disposables.start();
                    }

                }

        }

    }

    @Override
    public void onSubscribe(Startable handle) {
        // A new handle replaces the held one, and the replaced handle, if there is one, is
        // started.
        Startable previous = exchangeHandle(handle);
        if (previous != null) {
            previous.start();
        }
    }

    public SafeObserver3(ChannelSink pagingSource) {
        this.downstream = pagingSource;
    }
    
}
