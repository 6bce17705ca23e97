/*
 * Declares a single callback that hands a Bundle to its implementer.
 */
package unnamed;

import android.os.Bundle;

public interface BundleReporter {
    void reportData(Bundle data);
}
