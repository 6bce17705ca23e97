// Stand-in for the Facebook SDK's activity lifecycle tracker's state: the current session and the
// app id its sessions are logged under.
package unnamed;

public final class SessionTracker {
    public static volatile SessionData2 current;
    public static volatile String sessionKey = Core.appId;

    private SessionTracker() {
    }
}
