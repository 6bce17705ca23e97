package unnamed

import android.widget.TextView

object StringItemBinder : (ItemViewHolder<String>) -> Unit {
    override fun invoke(holder: ItemViewHolder<String>) {
        holder.setBindCallback { payloads ->
            val textView = holder.itemView as TextView
            textView.text = holder.item
        }
    }
}
