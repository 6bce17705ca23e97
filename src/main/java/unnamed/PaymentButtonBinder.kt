/*
 * Binds a favourite-address item to a button. The button shows the address's name, or a fully
 * formatted address when the name is null or empty, plus an icon for the address type. The change
 * list is ignored.
 */
package unnamed

import com.google.android.material.button.MaterialButton

internal class PaymentButtonBinder(private val parentBinder: ShowDialogAction, private val item: ItemViewHolder<*>) : (List<Any?>) -> Unit {

    override fun invoke(change: List<Any?>) {
        val button = item.itemView as MaterialButton
        val address = item.item as FavoriteAddress
        val text =
            if (address.name.isNullOrEmpty()) {
                AddressFormatter.formatFullAddress(
                    address = address.address,
                    context = parentBinder.fragment.requireContext()
                )
            } else {
                address.name
            }
        button.text = text
        button.icon = item.context.requireDrawable(address.type.addressIconRes())
    }
}
