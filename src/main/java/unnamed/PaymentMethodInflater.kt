/*
 * Inflates a payment method row, using the parent for layout params but not attaching it.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.vtaxi.app.R

internal class PaymentMethodInflater(layoutId: Int) : (ViewGroup) -> View {

    override fun invoke(parent: ViewGroup): View {
        return parent.inflateNonNull(R.layout.view_payment_method, parent, false)
    }
}
