package unnamed;

/**
 * What a map stream does for its emitter: subscribes to the source and passes each value through
 * mapper; an exception of the mapper ends the stream with that error.
 */
public final class MapOperator extends Lambda implements Function1 {
    public final SubscribableSource source;
    public final Function1 mapper;

    public MapOperator(SubscribableSource source, Function1 mapper) {
        super(1);
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object value) {
        final SafeDelegatingObserver emitter = (SafeDelegatingObserver) value;
        Rx.subscribe(source, new ChannelSink() {
            @Override
            public void onSubscribe(Startable handle) {
                emitter.onSubscribe(handle);
            }

            @Override
            public void onNext(Object item) {
                Object mapped;
                try {
                    mapped = mapper.invoke(item);
                } catch (Throwable e) {
                    emitter.onError(e);
                    return;
                }
                emitter.onNext(mapped);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }
        });
        return UnitValue.INSTANCE;
    }
}
