/*
 * Adapts Connection callbacks to a CompositeObserver2. Each Startable passed to send is registered
 * as a child of the shared CompositeDisposable. Error and completion signals are not passed on
 * directly. Each is wrapped in a zero-argument action and handed to Rx.runAfter on the supplied
 * timer with a zero delay, so the observer is called only when that action runs.
 */
package unnamed;

public final class ForwardingCallback3 implements Connection {
    public final CompositeDisposable disposables;
    public final SourceFactory.Timer timer;
    public final CompositeObserver2 observer;

    public ForwardingCallback3(CompositeDisposable disposables, SourceFactory.Timer timer,
                             CompositeObserver2 observer) {
        this.disposables = disposables;
        this.timer = timer;
        this.observer = observer;
    }

    @Override
    public void send(Startable startable) {
        this.disposables.addChild(startable);
    }

    @Override
    public void onError(Throwable throwable) {
        // Captures the throwable and the enclosing instance so the observer receives the same
        // error when the scheduled action runs.
        final class ErrorAction extends Lambda implements Function0<UnitValue> {
            @Override
            public Object invoke() {
                ForwardingCallback3.this.observer.onError(throwable);
                return UnitValue.INSTANCE;
            }

            public ErrorAction() {
                super(0);
            }
        }
        // The trailing 1 and null arguments are passed to Rx.runAfter unchanged, alongside the
        // timer and zero delay.
        Rx.runAfter(this.timer, 0L, new ErrorAction(), 1, null);
    }

    @Override
    public void onComplete() {
        final class CompleteAction extends Lambda implements Function0<UnitValue> {
            @Override
            public Object invoke() {
                ForwardingCallback3.this.observer.onComplete();
                return UnitValue.INSTANCE;
            }

            public CompleteAction() {
                super(0);
            }
        }
        Rx.runAfter(this.timer, 0L, new CompleteAction(), 1, null);
    }
}
