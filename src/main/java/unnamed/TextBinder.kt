/*
 * Shows the holder's item, cast to CharSequence, as the item view's text, ignoring payloads.
 */
package unnamed

import android.widget.TextView

class TextBinder(private val holder: ItemViewHolder<*>) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>): Unit {
        (holder.itemView as TextView).text = (holder.item as CharSequence?)
    }
}
