package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vtaxi.app.R
import io.reactivex.subjects.Subject

/**
 * What the create-order screen's sheets (tariff details, options, time, price, payment) take from
 * the screens that opened them.
 */

/** Inflates the layout into this parent (attached to it or not). */
fun ViewGroup.inflate(layout: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layout, this, attachToRoot)

/** The component of type T in the fragment's scope chain (DependencyLocator); throws if none. */
inline fun <reified T> Fragment.findFilteredDependency(): T =
    DependencyLocator.findDependency(this, T::class.java, false)
        ?: throw IllegalStateException("Dependency for class: ${T::class.java} not found")

/** The nearest screen of type T that holds this one (its parent fragments, then its activity). */
inline fun <reified T> Fragment.findComponent(): T {
    var parent = parentFragment
    while (parent != null) {
        if (parent is T) return parent
        parent = parent.parentFragment
    }
    return requireActivity() as? T
        ?: throw IllegalStateException("Screen of class: ${T::class.java} not found")
}

/** A screen whose component takes a picked order time (the options sheet). */
interface OrderTimeHost {
    fun orderTimeSubject(): Subject<OrderTime>
}

/** The picked time goes to the screen's component (OrderSettingsFragment's presenter). */
fun OrderActions.orderTimeSubject(): Subject<OrderTime> =
    (presenterProvider.get() as OrderTimeHost).orderTimeSubject()

/** Binds one page of the tariff details: the tariff's icon, name and what it carries. */
class BindCallback(
    private val fragment: Fragment,
    private val holder: ItemViewHolder<OrderType>
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        val tariff = holder.getItem()
        val title = holder.itemView.findViewById<TextView>(R.id.tariffTitleText)
        title.text = fragment.getString(tariff.titleRes())
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(tariff.iconRes(), 0, 0, 0)
        holder.itemView.findViewById<TextView>(R.id.tariffDescriptionText).text =
            fragment.getString(tariff.descriptionRes())
    }
}

/** What the tariff offers, as its details page tells it. */
fun OrderType.descriptionRes(): Int = when (this) {
    OrderType.CAR -> R.string.create_order_tariff_car_description
    OrderType.DELIVERY -> R.string.create_order_tariff_delivery_description
    OrderType.BUY_AND_DELIVERY -> R.string.create_order_tariff_buy_and_delivery_description
    OrderType.AUTO_RICKSHAW -> R.string.create_order_tariff_auto_rickshaw_description
    OrderType.MOTORCYCLE -> R.string.create_order_tariff_motorcycle_description
}

/**
 * A sheet's scope object, built by the factory on the first get() and kept while the sheet lives;
 * when the sheet is destroyed for good a Disposable one is disposed.
 */
fun <T : Any> createLazyProvider(fragment: androidx.fragment.app.DialogFragment, factory: () -> T): PresenterHolder<T> {
    val holder = object : PresenterHolder<T> {
        private var instance: T? = null

        override fun get(): T = instance ?: factory().also { instance = it }

        override fun release() {
            (instance as? Disposable)?.dispose()
            instance = null
        }
    }
    fragment.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY && fragment.activity?.isChangingConfigurations != true) {
            holder.release()
        }
    })
    return holder
}

/** The same, as the Kotlin sheets call it on themselves. */
@JvmName("createSheetLazyProvider")
fun <T : Any> androidx.fragment.app.DialogFragment.createLazyProvider(factory: () -> T): PresenterHolder<T> =
    createLazyProvider(this, factory)

/** Binds the view to the model while the lifecycle is between the event pair's start and stop. */
fun <State, View : StateView<State>> bindLifecycle(
    host: StateHost<State, in View>,
    lifecycle: androidx.lifecycle.Lifecycle,
    view: View,
    event: ProfileAction
) = host.bindLifecycle(lifecycle, view, event)
