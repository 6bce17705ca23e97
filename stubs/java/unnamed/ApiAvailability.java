/*
 * Stand-in for Play services' client engine: the availability check a BaseServiceClient makes
 * before it binds, handed on to the served GoogleApiAvailability.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class ApiAvailability {
    public static final int CLIENT_VERSION = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
    /** The shared check that clients built with no check of their own use. */
    public static final ApiAvailability SERVICE_ID = new ApiAvailability();

    /** 0 when Play services of at least minApkVersion are there, else the reason's code. */
    public int checkAvailability(Context context, int minApkVersion) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
