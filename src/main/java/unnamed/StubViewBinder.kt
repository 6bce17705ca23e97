/*
 * Fills a StubView from the holder's StubDialogParams item: icon, description and up to two
 * buttons. Each button gets an action only when its click listener is set.
 */
package unnamed

import ru.syrelio.ui.kit.StubView

class StubViewBinder(
    val holder: ItemViewHolder<*>
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        // Both casts throw ClassCastException when the view or item is of another type.
        val stubView = holder.itemView as StubView
        val item = holder.item as StubDialogParams

        stubView.icon = stubView.context.requireDrawable(item.iconResId)
        stubView.description = stubView.context.getString(item.descriptionResId)

        // With a listener but a null text id, the button keeps whatever text an earlier bind left
        // on this reused view. Without a listener, both the text and the action are cleared.
        if (item.primaryButtonOnClickListener != null) {
            item.primaryButtonTextResId?.let { stubView.primaryButtonText = stubView.context.getString(it) }
            stubView.setPrimaryAction(item.primaryButtonOnClickListener)
        } else {
            stubView.primaryButtonText = null
            stubView.setPrimaryAction(null)
        }

        if (item.secondaryButtonOnClickListener != null) {
            item.secondaryButtonTextResId?.let { stubView.secondaryButtonText = stubView.context.getString(it) }
            stubView.setSecondaryAction(item.secondaryButtonOnClickListener)
        } else {
            stubView.secondaryButtonText = null
            stubView.setSecondaryAction(null)
        }
    }
}
