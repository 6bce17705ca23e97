/*
 * After the base handling, this callback clears the controller's keepingAlive flag and unlocks the
 * controller when the result asks to keep alive.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class KeepAliveCallback extends BaseCallback<Void> {
  public final KeepAliveController keepAlive;

  @Override
  public final void onResult(Bundle result, Bundle data) {
    super.onResult(result, data);

    // If the flag was already false, the mismatch is only logged and processing continues.
    if (!keepAlive.keepingAlive.compareAndSet(true, false)) {
      KeepAliveController.LOGGER.log(
          Log.WARN, "Expected keepingAlive to be true, but was false.", new Object[0]);
    }

    // A missing key reads as false, so no unlock happens.
    boolean keepAlive = result.getBoolean("keep_alive");
    if (keepAlive) {
      this.keepAlive.unlock();
    }
  }

  public KeepAliveCallback(KeepAliveController keepAlive, ResultHandler resultHandler) {
    super(keepAlive, resultHandler);

    this.keepAlive = keepAlive;
  }
}
