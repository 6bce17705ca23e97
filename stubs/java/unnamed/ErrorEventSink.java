// Stand-in for the measurement engine's error-event logger interface: an error event's parameters
// for an app.
package unnamed;

import android.os.Bundle;

public interface ErrorEventSink {
    void logErrorEvent(String appId, Bundle bundle);
}
