package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Inflates [layoutRes] with this group as the parent (for its layout params) without attaching
 * it, runs [block] on the new view and returns it; the caller adds it where it wants.
 */
@Suppress("UNCHECKED_CAST")
fun <V : View, P : ViewGroup> P.inflate(layoutRes: Int, block: V.() -> Unit): V {
    val view = LayoutInflater.from(context).inflate(layoutRes, this, false) as V
    view.block()
    return view
}
