/*
 * Passes each callback on to the owner's upstream subscriber. That subscriber is captured once in
 * the constructor for onError, onNext and onComplete, while onEvent reads owner.upstream afresh on
 * every call.
 */
package unnamed;

public final class ForwardingObserver2 implements ChannelSink, ResultSource {
    public final ObserverOwner owner;
    public final Subscriber delegate;

    public ForwardingObserver2(ObserverOwner owner) {
        this.owner = owner;
        this.delegate = owner.upstream;
    }

    @Override
    public void onEvent(Startable event) {
        // Reads the field live, so a later reassignment of owner.upstream affects only this
        // callback.
        this.owner.upstream.onEvent(event);
    }

    @Override
    public void onError(Throwable throwable) {
        this.delegate.onError(throwable);
    }

    @Override
    public void onNext(Object element) {
        this.delegate.onNext(element);
    }

    @Override
    public void onComplete() {
        this.delegate.onComplete();
    }
}
