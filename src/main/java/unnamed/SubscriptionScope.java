package unnamed;

/**
 * Something that owns subscriptions (LocationManager through its ObservableJobRegistry): what is
 * subscribed through it is released by its dispose (it is a Disposable).
 */
public interface SubscriptionScope extends Disposable {
    /** Subscribes the callbacks to the source and keeps the subscription until dispose. */
    <T> Startable subscribe(Flow<? extends T> source, boolean threadLocal, Function1<? super Startable, UnitValue> onSubscribe,
                            Function1<? super Throwable, UnitValue> onError, Function1<? super T, UnitValue> onNext);

    /** Subscribes to a source that only completes or fails, kept until dispose. */
    Startable subscribeCompletable(Subscription completable, boolean threadLocal, Function1<? super Startable, UnitValue> onSubscribe,
                                   Function1<? super Throwable, UnitValue> onError, Function0<UnitValue> onComplete);
}
