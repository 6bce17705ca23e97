// Stand-in for Firebase's user-agent publisher as UserAgentCollector reads it: the platform's part of
// the client header.
package unnamed;

import android.os.Build;

public final class PlatformInfo {
    public String getPlatformInfo() {
        return "fire-android/" + Build.VERSION.SDK_INT;
    }
}
