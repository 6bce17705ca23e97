/*
 * Wraps a Flow so that each subscriber is given a guarded emitter and a composite that holds a
 * timer from the scheduler. Source events reach the emitter through a CallbackRelay that shares
 * the composite, the timer and the emitter. The subscriber receives the guard before the source is
 * subscribed, and any failure during setup goes to handleError.
 */
package unnamed;

public final class GuardedSubscriber3 implements Flow {
    public final Flow source;
    public final SourceFactory scheduler;

    public GuardedSubscriber3(Flow flow, SourceFactory sourceFactory) {
        this.source = flow;
        this.scheduler = sourceFactory;
    }

    @Override
    public void subscribe(final Observer2 observer) {
        // The cast accepts only EmitterSubscriber observers; any other Observer2 throws
        // ClassCastException before anything is subscribed.
        final EmitterSubscriber emitterSubscriber = (EmitterSubscriber) observer;
        final CancellableDelegate2 guardedEmitter = new CancellableDelegate2(emitterSubscriber);
        emitterSubscriber.onSubscribe(guardedEmitter);
        try {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            guardedEmitter.onSubscribe(compositeDisposable);
            SourceFactory.Timer timer = this.scheduler.createTimer();
            compositeDisposable.addChild(timer);
            this.source.subscribe(new CallbackRelay(compositeDisposable, timer, guardedEmitter));
        } catch (Throwable throwable) {
            Rx.handleError(throwable, new CancelOnError(guardedEmitter));
        }
    }
}
