package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.maps.model.LatLngBounds

// What MapRouteRenderer draws the route with on the maps module's map (MapWrapper): the polyline
// it added, the bubble view it renders into a marker icon, and camera fitting.

/** A polyline added to the map; its delegate removes it. */
class Polyline(val delegate: PolylineDelegate)

/**
 * A bubble drawn into a bitmap for a marker icon: root holds container, which holds the content
 * view (textView is the content's text, when it has one).
 */
class InfoWindowView(context: Context) {
    val root: ViewGroup = FrameLayout(context)
    val container: ViewGroup = FrameLayout(context)
    var content: View = container
    var textView: TextView? = null

    init {
        root.addView(container)
    }

    /** The bubble's background around the content (null: none). */
    fun setCallbacks(background: Drawable?) {
        container.background = background
    }
}

/** Moves the camera so the bounds fit with padding pixels around them. */
fun MapWrapper.fitBounds(bounds: LatLngBounds, padding: Int, animate: Boolean) =
    Preconditions.moveToBounds(this, bounds, padding, animate)

/** The bounds that hold all the points (throws on an empty list). */
fun List<GeoPoint>.boundsOf(): LatLngBounds = Preconditions.toBounds(this)

/** The bitmap as a marker icon. */
fun Bitmap.toDescriptor(): BitmapDescriptor = ParcelReader.iconFromBitmap(this)
