/*
 * Callbacks for a connection that connects with extras or is suspended.
 */
package unnamed;

import android.os.Bundle;

public interface ConnectionHandler {
    void onSuspended(int cause);

    void onConnected(Bundle bundle);
}
