package unnamed

import com.google.android.gms.location.LocationResult

/**
 * The provider's location updates as a stream, from subscription until disposal. Without the
 * location permissions subscribing throws SecurityException.
 */
class LocationUpdates(val provider: DeviceLocationProvider) : Observable<LocationResult> {
    override fun subscribe(observer: SubscriptionHolder<in LocationResult>) {
        provider.requestUpdates(observer)
    }
}

/** The newest location of a location result. */
object LastLocationMapper : (LocationResult) -> android.location.Location {
    override fun invoke(result: LocationResult): android.location.Location = result.lastLocation
}
