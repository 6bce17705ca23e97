/*
 * Single-method callback that receives a String key and a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleCallback {
  void onResult(String key, Bundle bundle);
}
