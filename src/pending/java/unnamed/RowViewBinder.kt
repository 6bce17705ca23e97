package unnamed

import ru.syrelio.ui.kit.RowView
import kotlin.jvm.internal.Lambda

class RowViewBinder(
    private val factory: ViewHolderFactory,
    private val holder: ItemViewHolder
) : Lambda<Unit>(1), (List<Any>) -> Unit {

    /**
     * Expects an Address item in a RowView, or the casts throw. With no name, the address is only
     * a hint. Otherwise the name is the title and the address the value.
     */
    override fun invoke(payloads: List<Any>) {
        val v = holder.itemView as RowView
        if ((holder.item as Address).name.isNullOrEmpty()) {
            v.setHint(
                (holder.item as Address).address.formatAddress(
                    context = factory.owner.requireContext()
                )
            )
       } else {
            v.title = (holder.item as Address).name
            v.value = (holder.item as Address).address.formatAddress(
                context = factory.owner.requireContext()
            )
        }
        v.setLeftIcon(v.context.requireDrawable((holder.item as Address).type.iconRes()))
    }
}
