/*
 * Observer for one of several inner sources that share a counter and a composite. It stores its
 * own subscription and adds it to the composite. On completion it removes that subscription and
 * decrements the counter, and it tells the success handler only when the counter reaches zero.
 * Errors go to the second handler.
 */
package unnamed;

public final class ResultSubscriber extends Holder<Disposable> implements Connection, ErrorSink {
    public final AtomicCounter state;
    public final CompositeDisposable consumer;
    public final ChannelHandler successHandler;
    public final ChannelHandler fallbackHandler;
    public final ChannelHandler errorDelegate;

    public ResultSubscriber(Object obj, AtomicCounter state, CompositeDisposable compositeDisposable, ChannelHandler channelHandler, ChannelHandler channelHandler2) {
        super(null);
        this.state = state;
        this.consumer = compositeDisposable;
        this.successHandler = channelHandler;
        this.fallbackHandler = channelHandler2;
        this.errorDelegate = channelHandler2;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.value = disposable;
        this.consumer.addChild(disposable);
    }

    @Override
    public void onComplete() {
        CompositeDisposable compositeDisposable = this.consumer;
        Object value = super.value;
        // onSubscribe must run before onComplete; without a stored subscription, this call throws
        // IllegalArgumentException.
        if (value != null) {
            AsyncUtils.removeFromComposite(compositeDisposable, (Disposable) value);
            // Only the completion that brings the count to zero finishes: with a count of 3, the
            // first two return quietly and the third calls onComplete.
            if (this.state.addAndGet(-1) == 0) {
                this.successHandler.onComplete();
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    @Override
    public void onError(Throwable th) {
        this.errorDelegate.onError(th);
    }
}
