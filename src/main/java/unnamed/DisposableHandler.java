/*
 * Forwards terminal signals to the wrapped Connection at most once per cancel: onError and
 * onComplete return early when cancelled is set, otherwise call cancel and then notify the
 * handler. Any Startable that exchangeHandle returns is started.
 */
package unnamed;

public final class DisposableHandler extends AbstractSubscriber implements CompositeObserver2 {
  public final Connection handler;

  public DisposableHandler(Connection connection) {
    this.handler = connection;
  }

  @Override
  public void onSubscribe(Startable startable) {
    Startable andSet = exchangeHandle(startable);
    if (andSet != null) {
      andSet.start();
    }
  }

  @Override
  public void onError(Throwable th) {
    if (cancelled) {
      return;
    }
    Startable andSet = exchangeHandle(null);
    try {
      cancel();
      this.handler.onError(th);
    } finally {
      // The finally block still starts the returned Startable if the handler's callback throws.
      if (andSet != null) {
        andSet.start();
      }
    }
  }

  @Override
  public void onComplete() {
    if (cancelled) {
      return;
    }
    Startable andSet = exchangeHandle(null);
    try {
      cancel();
      this.handler.onComplete();
    } finally {
      if (andSet != null) {
        andSet.start();
      }
    }
  }
}
