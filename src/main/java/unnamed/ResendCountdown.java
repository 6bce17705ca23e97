/*
 * Maps a wait Duration to an Observable of phone-code events. Each subscriber gets its own
 * main-thread timer, and a CompositeDisposable ties that timer to the subscription. The response
 * and the starting countdown are emitted at once, then one countdown event follows each second.
 */
package unnamed;

/**
 * A code was sent: its SendCodeResponse, then the wait before another code may be asked for,
 * counted down second by second (on the main thread) to zero, where the stream completes.
 */
public final class ResendCountdown extends Lambda implements Function1<Duration, SubscribableSource<PhoneCodeViewModel.Event>> {
    public static final ResendCountdown INSTANCE = new ResendCountdown();

    public ResendCountdown() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        final Duration wait = (Duration) value;
        return (Observable<PhoneCodeViewModel.Event>) downstream -> {
            final SourceFactory.Timer timer = Schedulers.main().createTimer();
            final CompositeDisposable all = new CompositeDisposable();
            // Disposing the subscription disposes the timer, so ticks stop when the subscriber
            // leaves.
            all.addChild((Startable) new Disposable() {
                @Override
                public void dispose() {
                    timer.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return all.isCancelled();
                }
            });
            downstream.onSubscribe((Startable) all);
            downstream.onNext(new PhoneCodeViewModel.Event.SendCodeResponseEvent(new Either.Remote<>(UnitValue.INSTANCE)));
            downstream.onNext(new PhoneCodeViewModel.Event.CountDownEvent(wait));
            // A wait that is already finished completes right after the two opening events, and no
            // timer is started.
            if (wait.isFinished()) {
                downstream.onComplete();
                return;
            }
            // This is a one-element array so the repeating lambda can decrement it. A 3-second
            // wait yields ticks of 2, 1 and 0, and then the stream completes.
            final long[] left = {wait.seconds};
            timer.submitRepeating(1000L, 1000L, () -> {
                // This skips ticks that still arrive after cancellation or after the count has
                // reached zero.
                if (all.isCancelled() || left[0] <= 0) {
                    return kotlin.Unit.INSTANCE;
                }
                left[0]--;
                downstream.onNext(new PhoneCodeViewModel.Event.CountDownEvent(Duration.ofSeconds(left[0])));
                if (left[0] <= 0) {
                    timer.cancel();
                    downstream.onComplete();
                }
                return kotlin.Unit.INSTANCE;
            });
        };
    }
}
