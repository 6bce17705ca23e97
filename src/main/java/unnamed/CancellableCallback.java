/*
 * Forwards one terminal signal (success, error or completion) to the wrapped observer and ignores
 * any signal once cancelled. Each terminal path first swaps the held handle out for null, then
 * cancels itself and notifies the observer. It starts the swapped-out handle last, in a finally
 * block, so that handle still starts if the observer throws. receive swaps in a new handle and
 * starts whatever handle exchangeHandle returns.
 */
package unnamed;

public final class CancellableCallback extends AbstractSubscriber implements Observer {
  public final Observer observer;

  public CancellableCallback(Observer observer) {
    this.observer = observer;
  }

  @Override
  public void receive(Startable newHandle) {
    Startable handle = exchangeHandle(newHandle);
    if (handle != null) {
      handle.start();
    }
  }

  @Override
  public void onError(Throwable th) {
    if (!this.cancelled) {
      Startable exchangeHandle = exchangeHandle(null);
      try {
        cancel();
        this.observer.onError(th);
      } finally {
        if (exchangeHandle != null) {
          exchangeHandle.start();
        }
      }
    }
  }

  @Override
  public void onSuccess(Object obj) {
    if (!this.cancelled) {
      Startable exchangeHandle = exchangeHandle(null);
      try {
        cancel();
        this.observer.onSuccess(obj);
      } finally {
        if (exchangeHandle != null) {
          exchangeHandle.start();
        }
      }
    }
  }

  @Override
  public void onComplete() {
    Completable completable = this.observer;
    if (!this.cancelled) {
      Startable exchangeHandle = exchangeHandle(null);
      try {
        cancel();
        completable.onComplete();
      } finally {
        if (exchangeHandle != null) {
          exchangeHandle.start();
        }
      }
    }
  }
}
