/*
 * Folds a stream into one value. It starts from the initial value, each item replaces it with
 * mapper.function(value, item), and on completion the result goes to onSuccess. With initial 0, a
 * summing mapper and items 1, 2, 3, the listener receives 6.
 */
package unnamed;

/**
 * Адгегатор для свертки в коллекторе значений
 */
public final class ValueCollector extends Holder implements ChannelSink, ErrorSink {

    public final MultiListener success;
    public final PairInvoker mapper;
    public final MultiListener failure;
    private boolean done;

    public ValueCollector(MultiListener success, Object intial, PairInvoker mapper) {
        super(intial);
        this.success = success;
        this.mapper = mapper;
        this.failure = success;
    }

    // подписка
    @Override
    public void onSubscribe(Startable block) {
        this.success.onSubscribe(block);
    }

    @Override
    public void onNext(Object item) {
        if (done) {
            return;
        }
        MultiListener consumer = this.success;
        try {
            this.value = mapper.function.invoke(this.value, item);
        } catch (Throwable e) {
            // Once the mapper throws, done makes the collector ignore every later item, completion
            // and error.
            done = true;
            Rx.handleError(e, new ErrorForwarder(consumer));
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        this.success.onSuccess(this.value);
    }

    @Override
    public void onError(Throwable error) {
        if (done) {
            return;
        }
        this.failure.onError(error);
    }
}
