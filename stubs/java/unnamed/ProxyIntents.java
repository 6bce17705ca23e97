// Stand-in for the Facebook SDK's proxy sign-in intents: an intent to the Facebook app's sign-in
// activity, only when that app is installed to answer it; only what the project's copies call.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class ProxyIntents {
    /** The sign-in activity of the Facebook apps. */
    public static final String label = "com.facebook.katana.ProxyAuth";
    /** The apps that can sign in for this one, in the order they are tried. */
    public static final List<Target> targets = Arrays.asList(new Target("com.facebook.katana"), new Target("com.facebook.wakizashi"));

    private ProxyIntents() {
    }

    /** The intent to the target's sign-in activity, or null when no installed app answers it. */
    public static Intent createIntent(Target target, String appId, Set permissions, String e2e, boolean isRetry,
            AuthType authType, String clientState, String state, boolean proxyAuthAllowed) {
        Intent intent = new Intent().setClassName(target.packageName, label)
                .putExtra("client_id", appId)
                .putExtra("e2e", e2e)
                .putExtra("state", clientState)
                .putExtra("return_scopes", "true")
                .putExtra("legacy_override", "v2")
                .putExtra("auth_type", authType == null ? null : authType.value)
                .putExtra("login_behavior", proxyAuthAllowed ? "proxy" : null)
                .putExtra("custom_state", state);
        if (permissions != null && !permissions.isEmpty()) {
            intent.putExtra("scope", android.text.TextUtils.join(",", permissions));
        }
        if (isRetry) {
            intent.putExtra("rerequest", "true");
        }
        Context context = Core.applicationContext;
        ResolveInfo info = context == null ? null : context.getPackageManager().resolveActivity(intent, 0);
        return info == null ? null : intent;
    }

    /** An app that can sign in for this one. */
    public static final class Target {
        public final String packageName;

        public Target(String packageName) {
            this.packageName = packageName;
        }
    }
}
