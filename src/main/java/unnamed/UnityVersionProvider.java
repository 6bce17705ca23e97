/*
 * Looks up an optional string resource once per instance and caches it as the Unity version. Later
 * calls return the cached value, which stays null when the resource is missing.
 */
package unnamed;

import android.content.Context;

public class UnityVersionProvider {
    public final Context context;
    public String unityVersion;
    public boolean unityVersionResolved = false;

    public UnityVersionProvider(Context context) {
        this.context = context;
    }

    public String getUnityVersion() {
        // The flag is set even when nothing is found, so a missing resource is not looked up
        // again.
        if (!unityVersionResolved) {
            int resID = ResourceUtils.getResourceId(this.context, "com.google.firebase.crashlytics.unity_version", "string");
            // A zero id is treated as a missing resource, which leaves unityVersion null.
            if (resID != 0) {
                this.unityVersion = this.context.getResources().getString(resID);
                CrashlyticsLogger.DEFAULT.debug("Unity Editor version is: " + this.unityVersion);
            }

            unityVersionResolved = true;
        }

        return unityVersion != null ? unityVersion : null;
    }
}
