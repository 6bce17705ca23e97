/*
 * Bridges an upstream stream to a Subscriber. onSubscribe adds the upstream Disposable to the
 * CompositeDisposable it was given. Items are pushed into the PendingEmitter's relay and drained
 * by a task on that emitter's timer, while onError and onComplete are submitted to this adapter's
 * own Clock2.Timer with zero delay.
 */
package unnamed;
import kotlin.Unit;

public final class ObserverAdapter implements SubscriptionHolder {
    public final CompositeDisposable subscriber;
    public final PendingEmitter subject;
    public final Clock2.Timer scheduler;
    public final Subscriber observer;

    public ObserverAdapter(CompositeDisposable cancellable, PendingEmitter pendingEmitter, Clock2.Timer timer, Subscriber subscriber) {
        this.subscriber = cancellable;
        this.subject = pendingEmitter;
        this.scheduler = timer;
        this.observer = subscriber;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.subscriber.addChild(disposable);
    }

    @Override
    public void onError(final Throwable th) {
        AsyncUtils.submit(this.scheduler, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // Executed later by the scheduler's task, not inline inside onError; onComplete
                // below takes the same route.
                ObserverAdapter.this.observer.onError(th);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    @Override
    public void onNext(Object obj) {
        PendingEmitter subject = this.subject;
        // Holding the emitter's lock makes the push and the flag test one step, so among
        // concurrent onNext calls only one sees scheduled as false and schedules the task.
        synchronized (subject.lock) {
            subject.relay.push(obj);
            // Schedule a drain only once until it has run.
            if (!subject.scheduled) {
                subject.scheduled = true;
                subject.timer.schedule(0L, (Function0) subject.task);
            }
        }
    }

    @Override
    public void onComplete() {
        AsyncUtils.submit(this.scheduler, 0L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ObserverAdapter.this.observer.onComplete();
                return Unit.INSTANCE;
            }
        }, 1, null);
    }
}
