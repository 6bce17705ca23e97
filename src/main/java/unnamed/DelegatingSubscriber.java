/*
 * Single subscriber that attaches its subscription to the launch action's scope. It forwards
 * success and error to the repository listener captured from that action.
 */
package unnamed;

public final class DelegatingSubscriber implements SingleSubscriber, SuccessListener, ErrorSink {
    public final LaunchAction launchAction;
    public final MultiListener subscriber;

    public DelegatingSubscriber(LaunchAction action) {
        this.launchAction = action;
        // Captured at construction; later changes to action.repository are not seen.
        this.subscriber = action.repository;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        this.launchAction.scope.addChild(disposable);
    }

    @Override
    public final void onError(Throwable th) {
        this.subscriber.onError(th);
    }

    @Override
    public final void onSuccess(Object value) {
        this.subscriber.onSuccess(value);
    }
}
