package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The device's location for the driver service (the other LocationProvider of the code, not the
 * location service's binder interface LocationProvider): Play services' fused provider and
 * settings check when Play services are available, else the platform LocationManager's GPS and
 * network providers. The client's LocationManager asks it the same (playServicesAvailable).
 */
class DeviceLocationProvider @JvmOverloads constructor(
    val context: Context,
    val params: LocationRequestParams = LocationRequestParams()
) {
    val playServicesAvailable: Boolean
        get() = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    /**
     * One result: Unit when the location settings fit the request. A LocationSettingsException
     * when the user can change them (its resolution asks), any other error when they can't be
     * checked or location is switched off.
     */
    fun checkLocationSettings(): Flow<Unit> = Flow<Unit> { observer ->
        val handle = Disposables.flag()
        observer.onSubscribe(handle as Startable)
        fun success() {
            if (!handle.isDisposed) {
                (observer as? SuccessListener<Unit>)?.onSuccess(Unit)
                    ?: (observer as? SubscriptionHolder<Unit>)?.let { it.onNext(Unit); it.onComplete() }
            }
        }
        fun failure(error: Throwable) {
            if (!handle.isDisposed) (observer as? ErrorSink)?.onError(error)
        }
        if (playServicesAvailable) {
            val request = LocationSettingsRequest.Builder()
                .addLocationRequest(params.toLocationRequest())
                .build()
            LocationServices.getSettingsClient(context).checkLocationSettings(request)
                .addOnSuccessListener { success() }
                .addOnFailureListener { error ->
                    failure(if (error is ResolvableApiException) LocationSettingsException(error.status) else error)
                }
        } else {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (manager != null && LocationManagerCompat.isLocationEnabled(manager)) success()
            else failure(IllegalStateException("Location is switched off"))
        }
    }

    /**
     * The platform's last known position, where Play services are missing: the newer of the GPS
     * and network providers' fixes, null when neither has one.
     */
    @SuppressLint("MissingPermission")
    fun platformLastLocation(): Task<android.location.Location?> {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return Tasks.forResult(listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { manager.allProviders.contains(it) }
            .mapNotNull { manager.getLastKnownLocation(it) }
            .maxByOrNull { it.time })
    }

    /** Sends each location result to the observer until the handle it gets is disposed. */
    @SuppressLint("MissingPermission")
    fun requestUpdates(observer: SubscriptionHolder<in LocationResult>) {
        if (playServicesAvailable) {
            val client = LocationServices.getFusedLocationProviderClient(context)
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) = observer.onNext(result)
            }
            observer.onSubscribe(RemoveOnDispose { client.removeLocationUpdates(callback) } as Startable)
            client.requestLocationUpdates(params.toLocationRequest(), callback, Looper.getMainLooper())
            return
        }
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val listener = object : LocationListener {
            override fun onLocationChanged(location: android.location.Location) =
                observer.onNext(LocationResult.create(listOf(location)))

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}
        }
        val fine = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        val coarse = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED
        if (!fine && !coarse) throw SecurityException("No location permission")
        val providers = if (fine) listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        else listOf(LocationManager.NETWORK_PROVIDER)
        observer.onSubscribe(RemoveOnDispose { manager.removeUpdates(listener) } as Startable)
        for (name in providers.filter { manager.allProviders.contains(it) }) {
            manager.requestLocationUpdates(name, params.fastestInterval, 0f, listener, Looper.getMainLooper())
        }
    }

    /** A subscription's handle: the first dispose stops the updates. */
    private class RemoveOnDispose(private val remove: () -> Unit) : Disposable {
        @Volatile
        private var disposed = false

        override fun dispose() {
            if (!disposed) {
                disposed = true
                remove()
            }
        }

        override fun isDisposed(): Boolean = disposed
    }
}
