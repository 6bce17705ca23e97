/*
 * Observer that passes an error or completion to the delegate after cancelling itself, and skips
 * both once cancelled is set. Each subscription or terminal event swaps the held handle via
 * exchangeHandle and starts the one handed back; on the terminal path this happens in finally, so
 * it runs even if the delegate throws.
 */
package unnamed;

public final class SafeSubscriber2 extends AbstractSubscriber implements CompositeObserver2 {
    public final Connection delegate;

    public SafeSubscriber2(Connection delegate) {
        this.delegate = delegate;
    }

    @Override public void onSubscribe(Startable subscription){
        Startable previous = exchangeHandle(subscription);
        if (previous != null) previous.start();
    }

    @Override public void onError(Throwable ex){
        if (cancelled) return;
        Startable previous = exchangeHandle((Startable) null);
        try {
            cancel();
            delegate.onError(ex);
        }
        finally { if (previous != null) previous.start(); }
    }

    @Override public void onComplete() {
        if (cancelled) return;
        Startable previous = exchangeHandle((Startable) null);
        try {
            cancel();
            delegate.onComplete();
        }
        finally { if (previous != null) previous.start(); }
    }
}
