package unnamed

import android.content.Context
import android.graphics.Rect

// The client order screen's names for types that exist under other names: the map it drives is
// CarouselView (GoogleMapHolder's calls), its navigation is the screen's PendingActionQueue, and its
// small listener and stream factories build the existing listener and stream types.

/** The screen's map: CarouselView, called by the order screen's names below. */
typealias MapService = CarouselView

/** The screen's navigation queue (the NavigationContainer that onCreate attaches). */
typealias NavigationFeature = PendingActionQueue

fun NavigationFeature(): NavigationFeature = NavigationContainer()

/** The map of a map delegate (ScreenViewModel); throws while no map session is attached. */
fun ScreenViewModel.requireMap(): MapService = presenter

/** A map still loading is locked: no gestures, no map controls. */
fun MapService.setLoading(loading: Boolean) = setLocked(loading)

fun MapService.setScrollEnabled(enabled: Boolean) = setGesturesEnabled(enabled)

fun MapService.moveCamera(point: GeoPoint, zoom: Float, animate: Boolean) = moveTo(point, zoom, animate)

/** Fits the camera to the points with padding pixels around them. */
fun MapService.showPoints(points: List<GeoPoint>, padding: Int, animate: Boolean) = fitBounds(points, padding, animate)

/** Moves the camera to its own target again (after the padding changed). */
fun MapService.updateCamera(animate: Boolean) = recenter(animate)

fun MapService.setStyle(context: Context, styleRes: Int) = setMapStyle(context, styleRes)

/** The point as the maps module takes it. */
fun GeoPoint.toLatLng(): com.google.android.gms.maps.model.LatLng = Preconditions.toLatLng(this)

/** An InsetsListener2 whose onInsetsChanged runs onInsets. */
inline fun InsetsListener2(crossinline onInsets: (Rect) -> Unit): InsetsListener2 = object : InsetsListener2 {
    override fun onInsetsChanged(insets: Rect) = onInsets(insets)
}

/** The map-release callback (MapCallback) that runs onRelease with the map being released. */
inline fun MapReleaseCallback(crossinline onRelease: (MapService) -> Unit): MapCallback = object : MapCallback {
    override fun cleanup(map: CarouselView) = onRelease(map)
}

/** The source's values, each first handed to action (a doOnNext: PeekedSource). */
fun <T> SideEffectSource(source: SubscribableSource<out T>, action: (T) -> Unit): Observable<T> =
    PeekedSource(source) { value: Any? ->
        @Suppress("UNCHECKED_CAST")
        action(value as T)
    }

/** One stream of the values of all the sources (merged as they come). */
object SubscribableSources {
    fun <T> merge(sources: Iterable<SubscribableSource<out T>>): Observable<T> =
        FlowKt.mergeArray(*sources.toList().toTypedArray())
}
