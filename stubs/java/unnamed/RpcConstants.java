/*
 * Stand-in for FCM's Rpc class as far as the project's copies reach it: the version of Play
 * services that this client was built against (the served play-services-base's).
 */
package unnamed;

import com.google.android.gms.common.GoogleApiAvailability;

public final class RpcConstants {
    public static final int version = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    private RpcConstants() {
    }
}
