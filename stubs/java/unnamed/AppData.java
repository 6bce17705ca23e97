/*
 * Stand-in for Crashlytics' app data, as far as ReportSenderFactory reads it: the Google app id
 * (the app's google_app_id string), null where there is no context or no such string.
 */
package unnamed;

import android.content.Context;

public final class AppData {
    public final String appId;

    public AppData(Context context) {
        int id = context == null ? 0 : ResourceUtils.getResourceId(context, "google_app_id", "string");
        this.appId = id > 0 ? context.getString(id) : null;
    }
}
