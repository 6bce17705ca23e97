/*
 * Adapts one-shot success, error and completion signals to optional callbacks, tied to an
 * AbstractSubscriber job whose handle is swapped in on release. A signal is dropped if the job is
 * already cancelled. Otherwise the signal's callback runs and the job is disposed afterwards, even
 * when the callback throws.
 */
package unnamed;

public final class CallbackAdapter2
        implements Observer {
    public final AbstractSubscriber job;
    public final Function1 successCallback;
    public final Function0 completeCallback;
    public final Function1 errorCallback;

    public CallbackAdapter2(
            AbstractSubscriber _job,
            Function1 _successCallback,
            Function0 _completeCallback,
            Function1 _errorCallback) {
        job = _job;
        successCallback = _successCallback;
        completeCallback = _completeCallback;
        errorCallback = _errorCallback;
    }

    @Override
    public void release(Startable startable) {
        // Disposes the handle that the exchange returns as the previous one, if there was one.
        Disposable old = job.exchangeHandle(startable);
        if (old != null) {
            old.dispose();
        }
    }

    @Override
    public void onError(Throwable error) {
        AbstractSubscriber job = this.job;
        if (job.isCancelled()) {
            return;
        }
        // The finally block disposes the job even if error handling itself throws.
        try {
            Rx.handleError(error, errorCallback);
        } finally {
            job.dispose();
        }
    }

    @Override
    public void onSuccess(Object value) {
        AbstractSubscriber job = this.job;
        if (job.isCancelled()) {
            return;
        }
        try {
            Function1 onResultAction = this.successCallback;
            // A null success callback simply ends the job with disposal.
            if (onResultAction != null) {
                UnitValue unused = (UnitValue) onResultAction
                        .invoke(value);
            }
        } catch (Throwable e) {
            // A throw from the callback is reported, not rethrown, and the job is still disposed
            // before returning.
            try {
                Rx.reportError(e, null, 2);
            } finally {
                job.dispose();
            }
            return;
        }
        job.dispose();
    }

    @Override
    public void onDone() {
        AbstractSubscriber job = this.job;
        if (job.isCancelled()) {
            return;
        }
        try {
            Function0 onCompleteAction = this.completeCallback;
            if (onCompleteAction != null) {
                UnitValue unused = (UnitValue) onCompleteAction.invoke();
            }
        } catch (Throwable e) {
            try {
                Rx.reportError(e, null, 2);
            } finally {
                job.dispose();
            }
            return;
        }
        job.dispose();
    }
}
