/*
 * Builds an authorize redirect URL of the form "fb" + app id + "://authorize", and ends the
 * hosting activity with a result code and Intent while the fragment is attached.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.HashSet;

public class AuthorizeHelper {
    public String pendingAuth;
    public String pendingToken;
    public BaseFragment activityHost;

    public AuthorizeHelper(BaseFragment fragment) {
        this.activityHost = fragment;
    }

    public static String buildAuthUrl() {
        StringBuilder append = TextUtils2.newBuilder("fb");
        HashSet<LogCategory> logCategories = Core.logCategories;
        // Runs before Core.appId is read in the next statement, so the id comes from an
        // initialized state.
        Diagnostics.ensureInitialized();
        return TextUtils2.appendTwo(append, Core.appId, "://authorize");
    }

    public final void finishWithResult(int i, Intent intent) {
        // Does nothing if the fragment is not added or has no activity, so the result is dropped
        // silently.
        if (this.activityHost.isAdded()) {
            Activity activity = this.activityHost.getActivity();
            if (activity != null) {
                activity.setResult(i, intent);
                activity.finish();
            }
        }
    }
}
