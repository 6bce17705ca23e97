/*
 * Draws one car marker on the map and moves it along a list of points over ten seconds. setItems
 * creates the marker on first use and reuses it afterwards. Each call cancels any running
 * animation and starts a new one from the marker's current position. clear cancels the animation
 * and removes the marker, so the next setItems builds a fresh one.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import android.view.animation.LinearInterpolator

import com.google.android.gms.maps.model.LatLng

class RouteAnimator(host: CarouselView, val context: Context) : MapMarkers {
    /**
     * host must also be a GoogleMapHolder, otherwise this cast throws.
     */
    val markerManager: MapWrapper = (host as GoogleMapHolder).map
    var marker: MapMarker? = null
    var animator: Animator? = null

    override fun setItems(points: List<GeoPoint>, segment: Vehicle) {
        if (points.isEmpty()) return
        // The icon, colour and a random start rotation in 0..360 are chosen only when the marker
        // is created. Later calls with another vehicle keep the first icon.
        val currentMarker = marker ?: markerManager.addMarker(
                MarkerOptionsCompat().apply {
                    icon = ParcelReader.iconFromBitmap(createCarBitmap(context, segment.vehicleType, segment.rgbColor))
                    setPosition(points.first().toLatLng())
                    rotation = (0..360).random().toFloat()
                    anchorU = 0.5f
                    anchorV = 0.5f
                }
        ).also {
            marker = it
        }

        // With a single point, an existing marker is not moved and its running animation is not
        // stopped.
        if (points.size == 1) return

        animator?.cancel()
        var lastIndex = -1
        // Captured once, so the first segment starts where the marker is now rather than at
        // points[0]. This avoids a jump when an earlier animation was interrupted.
        val startPosition = currentMarker.position

        // move the marker along the route, turning it when a new segment starts
        val animator = ValueAnimator.ofFloat(0f, (points.size - 1).toFloat()).apply {
            duration = 10000
            interpolator = LinearInterpolator()
            addUpdateListener {
                val floatValue = it.animatedValue as Float
                // The clamp keeps i+1 in range at the final value. With 3 points the value ends at
                // 2.0, i becomes 1 and the fraction is 1.0, which places the marker exactly on
                // points[2].
                val i = minOf(floatValue.toInt(), points.size - 2)
                val latLngStart = if (i == 0) startPosition else points[i].toLatLng()
                val latLngEnd = points[i + 1].toLatLng()

                if (i != lastIndex) {
                    val floatResult = FloatArray(3)
                    Location.distanceBetween(latLngStart.latitude, latLngStart.longitude, latLngEnd.latitude, latLngEnd.longitude, floatResult)
                    // Index 1 of the distanceBetween result is the initial bearing in degrees; it
                    // is applied once per segment.
                    val rotation = floatResult[1]

                    currentMarker.rotation = rotation
                    lastIndex = i
                }

                // Linear blend of latitude and longitude: a value of 1.25 gives i=1 and fraction
                // 0.25, a quarter of the way from points[1] to points[2].
                val fractionPart = floatValue - i
                currentMarker.position = LatLng(
                        latLngEnd.latitude * fractionPart + latLngStart.latitude * (1 - fractionPart),
                        latLngEnd.longitude * fractionPart + latLngStart.longitude * (1 - fractionPart)
                )
            }
            start()
        }

        this.animator = animator
    }

    override fun clear() {
        animator?.cancel()
        animator = null
        marker?.remove()
        marker = null
    }
}
