/*
 * Bridges an upstream to a Connection while holding one Startable handle at a time. receive swaps
 * in a new handle and starts the displaced one; terminal signals are ignored once cancelled, else
 * they clear the handle, mark done, notify the delegate, then start the cleared handle.
 */
package unnamed;

public final class CompletableDisposer extends AbstractSubscriber implements ChannelHandler {

  public final Connection delegate;

  public CompletableDisposer(Connection delegate) {
    this.delegate = delegate;
  }

  @Override
  public void receive(final Startable disposableHandle) {

    Startable oldHandle = exchangeHandle(disposableHandle);
    if (oldHandle != null) {
      oldHandle.start();
    }
  }

  @Override
  public void onError(final Throwable e) {
    if (cancelled) {
      return;
    }
    Startable oldHandle = exchangeHandle(null);
    try {
      markDone();
      delegate.onError(e);
    } finally {
      if (oldHandle != null) {
        oldHandle.start();
      }
    }
  }

  @Override
  public void onComplete() {
    if (cancelled) {
      return;
    }
    Startable oldHandle = exchangeHandle(null);
    try {
      markDone();
      delegate.onComplete();
    } finally {
      if (oldHandle != null) {
        oldHandle.start();
      }
    }
  }
}
