package unnamed

import com.google.android.gms.location.LocationRequest

/** How often (milliseconds) and how precisely a location provider is asked for locations. */
data class LocationRequestParams(
    val interval: Long = 10 * 1000L,
    val fastestInterval: Long = 5 * 1000L,
    val priority: LocationPriority = LocationPriority.PRIORITY_HIGH_ACCURACY
) {
    fun toLocationRequest(): LocationRequest = LocationRequest.create()
        .setInterval(interval)
        .setFastestInterval(fastestInterval)
        .setPriority(priority.value)
}
