/*
 * Binds one address suggestion row, ignoring payloads and fully rebinding each time. It writes the
 * address, formatted against the fragment's currentAddress, into the MaterialButton and picks a
 * start icon. A row with a departure and a title but no arrival gets a map icon when checked (its
 * title equals the input) or an arrow otherwise. All other rows get an add-location icon.
 */
package unnamed

import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R

/**
 * Заполняет строку подсказки адреса: текст адреса и иконку слева
 */
class AddressRowBinder(
    private val binder: AddressInputFragment,
    private val holder: ItemViewHolder<Checked<RouteInfo>>
) : (List<Any>) -> Unit {

    override fun invoke(payloads: List<Any>) {
        bindAddressToCheckableView()
    }

    private fun bindAddressToCheckableView() {
        val view = holder.itemView as MaterialButton
        val address = holder.item.element
        view.text = address.formatFullAddress(
            binder.requireContext(),
            startAddress = binder.currentAddress
        )

        val icon = if (address.arrival == null && address.departure != null && address.title != null) {
            if (holder.item.checked) {
                holder.context.requireDrawable(R.drawable.ic_map_24)
            } else {
                holder.context.requireDrawable(R.drawable.ic_arrow_top_left_24)
            }
        } else {
            holder.context.requireDrawable(R.drawable.ic_add_location_24)
        }

        TextViewHelper.setStartDrawable(view, icon)
    }
}
