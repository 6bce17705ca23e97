/*
 * Subscribes a receiver by wrapping it in SafeSubscriber2 and giving it a CompositeDisposable that
 * also holds a timer worker from the scheduler. A ScheduleAction is then scheduled on that worker
 * with zero delay.
 */
package unnamed;

public final class DelayedSubscriber implements Source {
    public final SourceFactory scheduler;
    public final Source upstream;

    public DelayedSubscriber(Source upstream, SourceFactory scheduler) {
        this.upstream = upstream;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribe(Observer2 receiver) {
        // The receiver must be a Connection, or this throws ClassCastException before the try.
        Connection w = (Connection) receiver;
        SafeSubscriber2 safe = new SafeSubscriber2(w);
        w.attach(safe);
        try {
            CompositeDisposable tasks = new CompositeDisposable();
            safe.onSubscribe(tasks);
            SourceFactory.Timer worker = this.scheduler.createTimer();
            tasks.addChild(worker);
            Rx.schedule(worker, 0L, new ScheduleAction(tasks, safe, this), 1, null);
        } catch (Throwable th) {
            // Any failure during setup is reported through an ErrorSubscriber around the safe
            // wrapper.
            Rx.reportError(th, new ErrorSubscriber(safe));
        }
    }
}
