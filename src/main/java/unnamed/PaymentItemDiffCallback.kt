package unnamed

import androidx.recyclerview.widget.DiffUtil

/**
 * Identity uses full PaymentMethodItem equality and all Unit rows match. Contents compare only
 * paymentMethod, and with no payload a change rebinds the whole row.
 */
class PaymentItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(p1: Any, p2: Any): Boolean =
        when {
            p1 is PaymentMethodItem -> p2 is PaymentMethodItem && p1 == p2
            p1 is Unit -> p2 is Unit
            else -> false
        }

    override fun areContentsTheSame(p1: Any, p2: Any): Boolean =
        when {
            p1 is PaymentMethodItem -> p2 is PaymentMethodItem && p1.method == p2.method
            p1 is Unit -> p2 is Unit
            else -> false
        }

    override fun getChangePayload(p1: Any, p2: Any): Any? = null
}
