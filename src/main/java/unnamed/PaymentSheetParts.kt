package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.vtaxi.app.R

/**
 * What the payment sheet (PaymentSelectorFragment) is built from: its scope object, the forms of
 * the list rows' and the model's constructors that it calls with named arguments, and the payment
 * method row's binding.
 */

/** The payment sheet's scope object: its model. */
interface PaymentSelectorComponent {
    val viewModel: CardBindingViewModel
}

/** Kept for the sheet's scope; releasing the scope ends the model's work. */
class PaymentPresenter(override val viewModel: CardBindingViewModel) : PaymentSelectorComponent, Disposable {
    override fun dispose() = viewModel.disposables.dispose()

    override fun isDisposed(): Boolean = viewModel.disposables.isDisposed
}

/** The model as the sheet builds it: the selected method, the cards, the booking, the opener and the project. */
fun CardBindingViewModel(
    currentMethod: PaymentMethod,
    repository: CardRepository,
    userRepository: BookingRepository,
    navigator: PaymentNavigator,
    eventLogger: Any,
    project: Project?
): CardBindingViewModel = CardBindingViewModel(currentMethod, repository, userRepository, navigator, eventLogger as Analytics, project)

/** A row kind of items that filter takes: inflater makes its view, binder sets up each new holder. */
fun ViewHolderFactory(filter: Function1<*, *>, inflater: (ViewGroup) -> View, binder: Function1<*, *>): ItemDelegate<Any> {
    return ViewHolderFactory(filter, Function1<ViewGroup, View> { inflater(it as ViewGroup) }, binder)
}

/** The same with Kotlin functions, for rows of type T. */
fun <T> ViewHolderFactory(filter: (Any?) -> Boolean, inflater: (ViewGroup) -> View, binder: (ItemViewHolder<T>) -> Unit): ItemDelegate<T> =
    viewHolderFactory(Function1<Any?, Boolean> { filter(it) }, Function1<ViewGroup, View> { inflater(it as ViewGroup) }) { binder(this) }

/** The payment method rows' setup, handing a tapped row's item to onClick. */
fun ItemViewBinder(onClick: (PaymentInput) -> Unit): ItemViewBinder =
    ItemViewBinder(Function1<Any?, Any> { onClick(it as PaymentInput) })

/** A divider under each row, inset by left from the start (vertical lists). */
fun InsetDividerDecoration(context: Context, left: Int): InsetDividerDecoration =
    InsetDividerDecoration(context, 1, left, 0, 0, 0, null, 2 or 8 or 16 or 32 or 64)

/** The component of type T in the fragment's scope chain; throws IllegalStateException if none. */
inline fun <reified T> Fragment.findFromFragmentHierarchy(): T = findFromFragmentHierarchy(T::class.java)

/** Inflates the layout with the given root (its layout params), attached or not. */
fun ViewGroup.inflateNonNull(layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
    LayoutInflater.from(context).inflate(layout, root, attachToRoot)

/** A tap on a payment method row hands the row's item to the binder's callback. */
class PaymentItemClickListener(
    private val binder: ItemViewBinder,
    private val holder: ItemViewHolder<*>
) : View.OnClickListener {
    override fun onClick(view: View) {
        binder.onClick.invoke(holder.getItem())
    }
}

/**
 * Binds a payment method row: the method's icon and name, the done mark on the chosen one (the
 * cancel mark on one to delete), and whether it may be picked.
 */
class ItemBindCallback(
    private val holder: ItemViewHolder<*>,
    private val checkIcon: Drawable,
    private val deleteIcon: Drawable
) : OneArgFunction<List<Any>, UnitValue> {
    override fun invoke(p1: Any?): Any {
        val item = holder.getItem() as PaymentMethodItem
        val view = holder.itemView
        view.findViewById<ImageView>(R.id.paymentMethodIcon).setImageResource(item.method.paymentIconRes())
        view.findViewById<TextView>(R.id.paymentMethodTitle).text = item.method.paymentMethodLabel().resolve(view.context)
        view.findViewById<ImageView>(R.id.paymentMethodMark).setImageDrawable(
            when (item.selection) {
                PaymentMethodItem.Selection.CHECK -> checkIcon
                PaymentMethodItem.Selection.DELETE -> deleteIcon
                null -> null
            }
        )
        view.isEnabled = item.enabled
        view.alpha = if (item.enabled) 1f else 0.5f
        return UnitValue.INSTANCE
    }
}

/**
 * The active order screen's side of the payment sheet: a pick closes the sheet and goes to
 * OrderFeature as a payment option, whose PaymentOptionEffects sends it for the booked order
 * (PaymentMethodRequest, orders/{id}/payment/method v3); the order's document then
 * carries the new method.
 */
class ActiveOrderPayment(
    private val navigation: NavigationFeature,
    private val options: EventRelay<PaymentOption>
) : PaymentNavigator {
    private val picks = io.reactivex.subjects.PublishSubject.create<PaymentMethod>()

    init {
        picks.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { method ->
            navigation.clear()
            options.accept(PaymentOption(true, method, true))
        }
    }

    override fun selectedPaymentMethod(): io.reactivex.subjects.Subject<PaymentMethod> = picks
}
