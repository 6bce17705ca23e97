package unnamed

import ru.syrelio.ui.kit.RowView
import kotlin.jvm.internal.Lambda

class RowViewBinder(
    private val factory: androidx.fragment.app.Fragment,
    private val holder: ItemViewHolder<*>
) : Lambda<Unit>(1), (List<Any>) -> Unit {

    /**
     * Expects a FavoriteAddress item in a RowView, or the casts throw. With no name, the address is only
     * a hint. Otherwise the name is the title and the address the value.
     */
    override fun invoke(payloads: List<Any>) {
        val v = holder.itemView as RowView
        if ((holder.item as FavoriteAddress).name.isNullOrEmpty()) {
            v.hint = (
                (holder.item as FavoriteAddress).address.formatAddress(
                    context = factory.requireContext()
                )
            )
       } else {
            v.title = (holder.item as FavoriteAddress).name
            v.value = (holder.item as FavoriteAddress).address.formatAddress(
                context = factory.requireContext()
            )
        }
        v.leftIcon = v.context.requireDrawable((holder.item as FavoriteAddress).type.addressIconRes())
    }
}
