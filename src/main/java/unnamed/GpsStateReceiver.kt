/*
 * Tracks whether the GPS provider is enabled: locationEnabled is seeded from the constructor's
 * context and gets a fresh check on each broadcast received.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import java.util.Objects

class GpsStateReceiver(context: Context) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val isEnabled = isGpsEnabled(context)
        locationEnabled.accept(isEnabled)
    }

    fun isGpsEnabled(context: Context?): Boolean {
        // A null context, or one with no location service, makes requireNonNull throw instead of
        // returning false.
        val locationManager = Objects.requireNonNull(
                context?.getSystemService(Context.LOCATION_SERVICE),
                "null cannot be cast to non-null type android.location.LocationManager"
        ) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    val locationEnabled: ValueRelay<Boolean> = ObservableValue(isGpsEnabled(context))
}
