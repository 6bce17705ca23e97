/*
 * Wraps an observer so that every signal reaches it, and after a success value has been delivered
 * it also runs a side action with that value.
 */
package unnamed;

public final class ActionSubscriber implements Observer2, SuccessHandler {
    public final Observer delegate;
    public final ErrorCatchingDecorator action;
    public final Observer errorDelegate;

    public ActionSubscriber(Observer observer, ErrorCatchingDecorator operator) {
        this.delegate = observer;
        this.action = operator;
        // The error and completion paths use the same observer as the other signals.
        this.errorDelegate = observer;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.delegate.onSubscribe(disposable);
    }

    @Override
    public void onSuccess(Object obj) {
        // The observer gets the value before the side action runs, so a failing action cannot
        // block delivery; its throwable goes to AsyncUtils.handleErrorDefault instead of the
        // observer.
        this.delegate.onSuccess(obj);
        try {
            this.action.errorHandler.invoke(obj);
        } catch (Throwable th) {
            AsyncUtils.handleErrorDefault(th, null, 2);
        }
    }

    @Override
    public void onError(Throwable th) {
        this.errorDelegate.onError(th);
    }

    @Override
    public void onComplete() {
        this.errorDelegate.onComplete();
    }
}
