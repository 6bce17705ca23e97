/*
 * Draws either a route or a set of stops on a map and keeps the drawn markers and polyline in step
 * with list events. onItemsLoaded is the entry point: a non-null route is drawn as one polyline
 * plus stop markers, otherwise the items' geo points become stop markers, and either way the
 * camera may be fitted to what was drawn. The route, stops, stopMarkers and polylines fields hold
 * what is currently on the map. clear() removes it all and nulls those fields, so the next load
 * redraws. onFailure shows a single rendered text marker, which onLoad and clear remove.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.vtaxi.app.R

/**
 * The Boolean flags only affect camera fitting after a load; onSelectionChanged always fits,
 * animated per animateRoute.
 */
class MapRouteRenderer(
    private val context: Context,
    paddingDp: Int,
    holder: CarouselView,
    private val fitStopsOnSet: Boolean = true,
    private val fitRouteOnSet: Boolean = true,
    private val animateStopsFit: Boolean = true,
    private val animateRoute: Boolean = true
) : SelectionCallbacks {
    /**
     * Nullable fields double as "nothing drawn" markers; clear() resets all of them to null.
     */
    var infoMarker: MapMarker? = null
    var route: DrawingRoute? = null
    var stops: List<GeoPoint>? = null
    var stopMarkers: List<MapMarker>? = null
    var polylines: List<Polyline>? = null
    private val padding: Int
    private val map: MapWrapper

    init {
        // Converted once to pixels, since fitBounds takes pixel padding.
        padding = context.dpToPx(paddingDp).toInt()
        // Throws ClassCastException unless the holder is a GoogleMapHolder.
        map = (holder as GoogleMapHolder).map
    }

    /**
     * Only the info marker is removed here; route, stops and their markers stay on the map.
     */
    override fun onLoad() {
        if (infoMarker != null) {
            infoMarker!!.remove()
        }
        infoMarker = null
    }

    /**
     * A non-null route wins over items, so items are ignored whenever a route is supplied.
     */
    override fun onItemsLoaded(items: List<ItemType>?, route: DrawingRoute?) {
        if (route != null) {
            // Redraws only when the route differs by equality, so a repeated load neither redraws
            // nor refits. clear() resets route and stops, so a load after anything else redraws.
            if (this.route != route) {
                clear()
                this.route = route
                addStopMarkers(route.points)
                val color = context.resolveColor(R.attr.colorPrimary)
                val bounds = LatLngBounds.Builder()
                val options = PolylineOptions()
                options.color = color
                options.zIndex = 2f
                options.width = 5f
                val startCap = RoundCap()
                Preconditions.checkNotNull(startCap, "startCap must not be null")
                options.startCap = startCap
                val endCap = RoundCap()
                Preconditions.checkNotNull(endCap, "endCap must not be null")
                options.endCap = endCap
                // Round joints.
                options.jointType = 2
                options.visible = true
                options.geodesic = false
                route.routes.forEachIndexed { i, o ->
                    bounds.include(route.points[i].toLatLng())
                    for (cp in o) {
                        val latLng = cp.toLatLng()
                        options.points.add(latLng)
                        bounds.include(latLng)
                    }
                }
                bounds.include(route.points.last().toLatLng())
                // Always a one-element list, since the whole route is a single polyline.
                this.polylines = buildList {
                    add(
                        try {
                            Polyline(map.remoteMap.addPolyline(options))
                        } catch (e: RemoteException) {
                            // The checked remote failure is rethrown unchecked, so it is not
                            // swallowed here.
                            throw MapRuntimeException(e)
                        }
                    )
                }
                val bounds2 = bounds.build()
                if (fitRouteOnSet) {
                    map.fitBounds(bounds2, padding, animateRoute)
                }
            }
        } else if (items != null) {
            // Items without a geoPoint are dropped, then caught by the size check: 3 items with
            // one lacking a point give 2 stops, 2 ≠ 3, so the map is cleared instead.
            val stops = items.mapNotNull { it.geoPoint }
            if (items.size == stops.size) {
                if (this.stops != stops) {
                    clear()
                    this.stops = stops
                    addStopMarkers(stops)
                    if (fitStopsOnSet)
                        map.fitBounds(stops.boundsOf(), padding, animateStopsFit)
                }
            } else
                clear()
        } else
            clear()
    }

    /**
     * onLoad first, so at most one info marker exists at a time.
     */
    override fun onFailure(point: GeoPoint, text: String) {
        onLoad()
        val latLng = LatLng(point.latitude, point.longitude)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.view_info_window, null)
        view.findViewById<TextView>(R.id.infoWindowText).setText(text)
        val window = InfoWindowView(context)
        window.setCallbacks(null)
        window.container.removeAllViews()
        window.container.addView(view)
        window.content = view
        window.textView = window.container.findViewById<View>(R.id.amu_text) as? TextView
        window.content.setPadding(0, 0, 0, context.dpToPx(12).toInt())
        // UNSPECIFIED in both directions lets the window take its natural size, which then sets
        // the bitmap dimensions.
        val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        window.root.measure(measureSpec, measureSpec)
        val width = window.root.measuredWidth
        val height = window.root.measuredHeight
        window.root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.TRANSPARENT) }
        window.root.draw(Canvas(bitmap))
        val descriptor = bitmap.toDescriptor()

        infoMarker = map.addMarker(MarkerOptionsCompat().apply {
            setPosition(latLng)
            anchorU = 0.5f
            // Anchoring at bottom centre puts the bubble above the point rather than over it.
            anchorV = 1f
            icon = descriptor
        })
    }

    /**
     * Stop markers and polylines are removed before the references are nulled, and onLoad at the
     * end also drops the info marker.
     */
    override fun clear() {
        if (stopMarkers != null) {
            for (stopMarker in stopMarkers!!) stopMarker.remove()
        }
        stopMarkers = null
        if (polylines != null) {
            for (polyline in polylines!!) {
                try {
                    polyline.delegate.remove()
                } catch (e: RemoteException) {
                    throw MapRuntimeException(e)
                }
            }
        }
        polylines = null
        route = null
        stops = null
        onLoad()
    }

    override fun onItemMoved(item: ItemType?, items: List<ItemType>, route: DrawingRoute?) {
        // The moved item is prepended to the list; a null item or an empty list passes null, which
        // falls through to the route or to clear().
        onItemsLoaded(if (item != null && items.isNotEmpty()) buildList(items.size + 1) {
            add(item)
            addAll(items)
        }
        else
            null, route)
    }

    fun addStopMarkers(stops: List<GeoPoint>) {
        stopMarkers = stops.mapIndexed { i, stop ->
            val latLng = stop.toLatLng()
            // Index 0 is tested first, so a single stop gets the "from" icon; two stops get "from"
            // and "to", and only middle stops are intermediate.
            val drawable = context.requireDrawable(
                if (i == 0)
                    R.drawable.ic_route_stop_from
                else if (i == stops.size - 1)
                    R.drawable.ic_route_stop_to
                else
                    R.drawable.ic_route_stop_intermediate
            ).apply {
                setBounds(Rect(0, 0, intrinsicWidth, intrinsicHeight))
            }
            val bitmap =
                Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888) // Transparent.
            drawable.draw(Canvas(bitmap))
            val descriptor = bitmap.toDescriptor()
            map.addMarker(MarkerOptionsCompat().apply {
                setPosition(latLng)
                anchorU = 0.5f
                // Centre anchoring keeps the stop icon centred on its coordinate.
                anchorV = 0.5f
                icon = descriptor
            })
        }
    }

    /**
     * Refits the camera to the same bounds as onItemsLoaded without redrawing anything, regardless
     * of fitRouteOnSet.
     */
    override fun onSelectionChanged(route: DrawingRoute) {
        val bounds = LatLngBounds.Builder()
        route.routes.forEachIndexed { i, o ->
            bounds.include(route.points[i].toLatLng())
            for (cp in o) bounds.include(cp.toLatLng())
        }
        bounds.include(route.points.last().toLatLng())
        val bounds2 = bounds.build()
        map.fitBounds(bounds2, padding, animateRoute)
    }
}
