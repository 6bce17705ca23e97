/*
 * Forwards subscription, error and completion signals to another Connection. The constructor
 * stores the same connection in both fields, so every call reaches that one object.
 */
package unnamed;

public final class ForwardingSubscriber4 implements Connection {

    public final Connection subscribeTarget;
    public final Connection observer;

    public ForwardingSubscriber4(Connection observer) {
        this.subscribeTarget = observer;
        this.observer = observer;
    }

    @Override
    public void onSubscribe(Startable adapter) {
        subscribeTarget.onSubscribe(adapter);
    }

    @Override
    public void onError(Throwable error) {
        observer.onError(error);
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }

}
