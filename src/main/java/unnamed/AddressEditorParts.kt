@file:JvmName("TaxiUtils")
@file:JvmMultifileClass

package unnamed

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

// Same JVM class as TaxiUtils.kt: the address editor's list helpers.

// moveItem() moved from TaxiUtils.kt.
inline fun <T> List<T>.moveItem(from: Int, to: Int): List<T> {
    return buildList(size) {
        addAll(this@moveItem)
        // The list is copied, so the receiver is unchanged. `to` indexes the list after removal:
        // [a,b,c,d] with moveItem(0, 2) gives [b,c,a,d]. An index out of range throws
        // IndexOutOfBoundsException.
        add(to, removeAt(from))
    }
}

/** Starts a row's drag ([onDown]) when the drag handle is touched. */
class DragTouchListener(private val onDown: () -> Unit) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) onDown()
        return false
    }
}

/**
 * The address editor's component: its feature and its navigation queue; the address input it
 * opens finds it (AddressInputDependencies) and hands the picked address to the feature. Released with the editor's scope, it stops the feature.
 */
class ProfileScreenComponentImpl(
    private val feature: AddressFeature,
    private val queue: PendingActionQueue
) : ProfileScreenComponent, AddressInputDependencies, Disposable {
    override fun getRouter(): PendingActionQueue = queue

    /** The address input opened from the editor hands its pick here (a TokenItem). */
    override fun getRequestSubject(): ResultCallback7<*> = feature.updates

    override fun getViewState(): AddressFeature = feature

    override fun getState(): EventChannel = queue

    override fun start() = feature.start()

    override fun isCancelled(): Boolean = feature.isCancelled
}
