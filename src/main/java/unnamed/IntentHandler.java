/*
 * Single-method callback that hands an Android Intent to its implementer.
 */
package unnamed;

import android.content.Intent;

public interface IntentHandler {
  void handleIntent(Intent intent);
}
