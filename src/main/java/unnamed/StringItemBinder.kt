/*
 * Binds a header string by setting it as the text of the holder's root view, which must be a
 * TextView; payloads are ignored.
 */
package unnamed

import android.widget.TextView

object StringItemBinder : (ItemViewHolder<String>) -> Unit {
    override fun invoke(holder: ItemViewHolder<String>) {
        holder.bind { payloads ->
            val textView = holder.itemView as TextView
            textView.text = holder.getItem()
        }
    }
}
