package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

/**
 * Whether the device can give locations, as the system's location manager says: Enabled while the
 * GPS or the network provider is on, else Disabled. statusStream holds the current state (a new
 * subscriber gets it at once) and follows each PROVIDERS_CHANGED broadcast until dispose.
 */
public final class GpsSource implements Disposable {
    public final ValueSubject<LocationState> statusStream;
    private final Context context;
    private volatile boolean disposed;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationState status = currentStatus();
            // Only a change is sent: the broadcast also comes for providers the app doesn't use.
            if (!status.equals(statusStream.getValue())) {
                statusStream.onNext(status);
            }
        }
    };

    public GpsSource(Context context) {
        this.context = context.getApplicationContext();
        this.statusStream = new ValueSubject<>(currentStatus());
        this.context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    public LocationState currentStatus() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        return enabled ? LocationState.Enabled.INSTANCE : LocationState.Disabled.INSTANCE;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
