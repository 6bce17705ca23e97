// Stand-in for the measurement engine's network check: whether the device has a connected network.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

public final class NetworkInfo {
    public final Context context;

    private NetworkInfo(Context context) {
        this.context = context;
    }

    public static NetworkInfo of(Context context) {
        return new NetworkInfo(context);
    }

    public boolean isAvailable() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            android.net.NetworkInfo active =
                    manager == null ? null : manager.getActiveNetworkInfo();
            return active != null && active.isConnected();
        } catch (SecurityException e) {
            return false;
        }
    }
}
