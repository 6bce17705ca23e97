/*
 * Listens for measurement events and forwards only those whose name is in the target session's
 * pendingIds. It sends a Bundle holding the sanitized name under "events" to the session's
 * listener as message code 2.
 */
package unnamed;

import android.os.Bundle;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.Set;

public final class AnalyticsEventForwarder implements AppMeasurementSdk.OnEventListener {
  
  public final LocationSession target;

  public AnalyticsEventForwarder(LocationSession target) {
    this.target = target;
  }

  @Override
  public final void onEvent(String str, String name, Bundle bundle, long timestamp) {
    if (!target.pendingIds.contains(name)) {
      return;
    }
    Bundle response = new Bundle();
    Set<String> trackedNames = ReservedEvents.NAMES;
    String prefixedName = CommonUtils.sanitizeName(
            name,
            EventSanitizer.NAME_PATTERN,
            EventSanitizer.REPLACEMENT
    );
    // sanitizeName may return null, and then the raw event name is sent unchanged.
    if (prefixedName != null) {
      name = prefixedName;
    }
    response.putString("events", name);
    AnalyticsMessageHandler messageHandler = (AnalyticsMessageHandler) target.listener;
    messageHandler.onMessageReceived(2, response);
  }
}
