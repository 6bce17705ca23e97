package unnamed;

/**
 * ListenerWrapper's observer of its source: the upstream handle joins the wrapper's group, and
 * after the completion or error has gone downstream the group is started, which runs the
 * wrapper's action (once).
 */
public final class FinallyObserver implements Connection {
    public final CompositeDisposable disposables;
    public final Connection downstream;
    public final ListenerWrapper parent;

    public FinallyObserver(CompositeDisposable disposables, Connection downstream, ListenerWrapper parent) {
        this.disposables = disposables;
        this.downstream = downstream;
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Startable handle) {
        disposables.add(handle);
    }

    @Override
    public void onError(Throwable error) {
        try {
            downstream.onError(error);
        } finally {
            disposables.start();
        }
    }

    @Override
    public void onComplete() {
        try {
            downstream.onComplete();
        } finally {
            disposables.start();
        }
    }
}
