/*
 * Cancellation flag that cancels its HttpCall on the first start() only; compareAndSet lets
 * exactly one of several concurrent callers win.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelSignal extends AtomicBoolean implements Startable {

  public final HttpCall canceller;

  public CancelSignal(HttpCall canceller) {
    this.canceller = canceller;
  }

  @Override
  public boolean isCancelled() {
    return get();
  }

  @Override
  public void start() {
    if (compareAndSet(false, true)) {
      canceller.cancel();
    }
  }
}
