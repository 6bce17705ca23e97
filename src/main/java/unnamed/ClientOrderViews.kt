package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vtaxi.app.R
import ru.syrelio.utils.dialog.DialogDelegate

// View helpers of the client order screen: image loading of the driver's avatar, the rows and
// chips it inflates, its dialog and its bottom sheet listeners.

/** The driver's avatar is cropped to a circle. */
typealias AvatarTransformation = CircleCrop

/** Loads ImageRequests (ResourceLoader) with the fragment's Glide request manager. */
class ImageLoader(private val requests: RequestManager) {
    fun load(request: ImageRequest): RequestBuilder<Drawable> {
        val builder = requests.load(request)
        return when (request.source) {
            ImageRequest.ImageSource.ORIGINAL -> builder.override(Target.SIZE_ORIGINAL)
            ImageRequest.ImageSource.RESIZED_64 -> builder.override(64)
        }
    }
}

/** The image loader of the fragment (its loads follow the fragment's lifecycle). */
fun imageLoader(fragment: Fragment): ImageLoader = ImageLoader(Glide.with(fragment))

object ImageTransitions {
    fun crossFade(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}

/** Inflates the layout into this parent without attaching it (the caller adds it). */
@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.inflateView(@LayoutRes layout: Int): T =
    LayoutInflater.from(context).inflate(layout, this, false) as T

/** Shows the dialog that factory builds in place of the one shown before. */
fun DialogDelegate.show(factory: () -> Dialog) = setDialog(factory())

/**
 * Chat with the driver is offered until the trip starts: while the driver is booked, on the way
 * or waiting for the client.
 */
val AcceptedOrder.isChatAvailable: Boolean
    get() = state != AcceptedOrder.OrderState.TRANSPORTING && state != AcceptedOrder.OrderState.PAID_STOP

/**
 * A click on the sheet's content opens the sheet; a click on an open sheet collapses it.
 */
class BottomSheetClickListener(
    private val bottomSheet: BottomSheetBehavior<NestedScrollView>
) : View.OnClickListener {
    override fun onClick(view: View) {
        bottomSheet.state = if (bottomSheet.state == BottomSheetBehavior.STATE_COLLAPSED) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}

/**
 * Once the sheet's content is laid out with a height, the sheet peeks that whole height (the
 * completed order shows all of its rating controls), and the listener removes itself.
 */
class BottomSheetLayoutListener(private val fragment: Fragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val height = bottom - top
        if (height <= 0) return
        view.removeOnLayoutChangeListener(this)
        val sheet = generateSequence(view.parent) { it.parent }
            .filterIsInstance<NestedScrollView>()
            .firstOrNull() ?: return
        val behavior = BottomSheetBehavior.from(sheet)
        if (fragment.view != null && behavior.peekHeight != height) {
            behavior.setPeekHeight(height, true)
        }
    }
}

/**
 * A route point as one line: the town (or, without one, the region), then the street and house
 * (or the point's own name), then the entrance. hideRegion leaves the town/region out, as for the
 * pickup, which is in the client's own town: "Lenina 5, Entrance 2" rather than "Kazan, Lenina 5,
 * Entrance 2". A point with none of these shows its district or zone.
 */
fun ItemType.formatAddress(context: Context, hideRegion: Boolean = false): String {
    val parts = mutableListOf<String>()
    if (!hideRegion) {
        (town ?: region)?.let(parts::add)
    }
    val place = listOfNotNull(street, house).joinToString(" ")
    when {
        place.isNotEmpty() -> parts.add(place)
        item != null -> parts.add(item)
    }
    entrance?.let { parts.add(context.getString(R.string.entrance) + " " + it) }
    if (parts.isEmpty()) {
        (district ?: zone ?: town ?: region)?.let(parts::add)
    }
    return parts.joinToString(", ")
}
