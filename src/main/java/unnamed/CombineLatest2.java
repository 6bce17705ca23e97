package unnamed;

/**
 * The latest values of two sources combined: once both have given a value, every new value of
 * either gives combiner's result over the latest two. Errors and the end as in CombineLatest3,
 * whose third source here is a single constant.
 */
public final class CombineLatest2<A, B, R> implements Observable<R> {
    private final CombineLatest3<A, B, UnitValue, R> combined;

    public CombineLatest2(SubscribableSource<? extends A> first, SubscribableSource<? extends B> second, Function2 combiner) {
        this.combined = new CombineLatest3<>(first, second, new JustSource<>(UnitValue.INSTANCE),
                new Function3<A, B, UnitValue, R>() {
                    @Override
                    public Object invoke(Object a, Object b, Object unit) {
                        return combiner.invoke(a, b);
                    }
                });
    }

    @Override
    public void subscribe(SubscriptionHolder<? super R> downstream) {
        combined.subscribe(downstream);
    }
}
