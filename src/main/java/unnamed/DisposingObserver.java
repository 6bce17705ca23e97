/*
 * Passes one terminal result, a value or an error, to the downstream EmitterSubscriber, but only
 * while the inherited cancelled flag is false. Both terminal paths first detach the held Startable
 * by exchanging in null, then call cancel(), then notify downstream. The detached Startable is
 * started in a finally block, so it still starts when the downstream call throws.
 */
package unnamed;

public final class DisposingObserver extends AbstractSubscriber implements MultiListener {
    public final EmitterSubscriber downstream;

    public DisposingObserver(EmitterSubscriber emitterSubscriber) {
        this.downstream = emitterSubscriber;
    }

    @Override
    public void onSubscribe(Startable startable) {
        // A non-null handle returned by the exchange is started at once.
        Startable startable2 = exchangeHandle(startable);
        if (startable2 != null) {
            startable2.start();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (!cancelled) {
            Startable andSet = exchangeHandle(null);
            try {
                cancel();
                downstream.onError(th);
            } finally {
                if (andSet != null) {
                    andSet.start();
                }
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        if (!cancelled) {
            Startable andSet = exchangeHandle(null);
            try {
                cancel();
                downstream.onSuccess(obj);
            } finally {
                if (andSet != null) {
                    andSet.start();
                }
            }
        }
    }
}
