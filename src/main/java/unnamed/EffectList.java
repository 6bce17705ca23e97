package unnamed;

/**
 * Effects given together (TimerStateMapper's three for one tick): each in turn, then the end.
 */
public final class EffectList<T> implements EventStream<T> {
    public final T[] effects;

    public EffectList(T[] effects) {
        this.effects = effects;
    }

    @Override
    public void subscribe(SubscriptionHolder<? super T> observer) {
        CancellationFlag flag = new CancellationFlag();
        observer.onSubscribe(flag);
        for (T effect : effects) {
            if (flag.cancelled) {
                return;
            }
            observer.onNext(effect);
        }
        if (!flag.cancelled) {
            observer.onComplete();
        }
    }
}
