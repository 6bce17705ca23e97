package unnamed

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout

/**
 * The price offer sheet of a new order (PriceInputFragment with PriceEstimateStore): its view, its
 * scope and the stream pieces the store builds its actions from. The offered price goes to the
 * create-order screen's scope (PriceSource), which then closes the sheet (DataComponent's queue).
 */

/** The event pair a sheet binds its model between (another name of ProfileAction). */
typealias LifecycleMode = ProfileAction

/** The sheet's scope object (DelegatingHolder). */
typealias PriceInputPresenter = CurrentStoreProvider

/** The price sheet's streams as the store names them: the discount info taps. */
interface PriceIntents {
    fun priceInputs(): SubscribableSource<*>

    /** The discount's rule: the percent of the price, up to the amount (in minor units). */
    fun showDiscountInfo(percent: Int, amountMinorUnits: Int)
}

/** The price sheet as its store drives it. */
interface PriceInputView : StateView<PriceEstimateStore.PriceState>, PriceIntents, OrderActions {
    val viewModelHolder: PresenterHolder<PriceInputPresenter>

    override fun getPresenterProvider(): PresenterHolder<*> = viewModelHolder

    fun priceTextChanges(): SubscribableSource<CharSequence>

    fun discountTextChanges(): SubscribableSource<CharSequence>

    fun discountSliderChanges(): SubscribableSource<Float>

    fun discountInfoClicks(): SubscribableSource<Unit>

    fun offerPriceClicks(): SubscribableSource<Unit>

    override fun priceInputs(): SubscribableSource<*> = discountInfoClicks()
}

/** Where the offered price goes (the create-order screen's scope). */
interface PriceSource {
    fun offerPrice(price: Int, discount: Int?)
}

/** The opener's navigation queue, which closes the sheet once the price is taken. */
interface DataComponent {
    fun repository(): TaskQueue2
}

/** The component of type T in the sheet's scope chain. */
inline fun <reified T> Fragment.scopeAs(): T = findFilteredDependency()

/** The price typed, as the store takes it. */
object BaseAmountSource : Function1<StateView<PriceEstimateStore.PriceState>, SubscribableSource<CharSequence>> {
    override fun invoke(p1: Any?): Any = (p1 as PriceInputView).priceTextChanges()
}

/** The discount typed. */
object DriverPriceSource : Function1<StateView<PriceEstimateStore.PriceState>, SubscribableSource<CharSequence>> {
    override fun invoke(p1: Any?): Any = (p1 as PriceInputView).discountTextChanges()
}

/** The discount's slider. */
object DistanceSource : Function1<StateView<PriceEstimateStore.PriceState>, SubscribableSource<Float>> {
    override fun invoke(p1: Any?): Any = (p1 as PriceInputView).discountSliderChanges()
}

/** The offer button. */
object MinimumPriceSource : Function1<StateView<PriceEstimateStore.PriceState>, SubscribableSource<Unit>> {
    override fun invoke(p1: Any?): Any = (p1 as PriceInputView).offerPriceClicks()
}

/** The typed discount (an amount as shown) in minor units, as the store's discount text. */
class DriverPriceMapper(private val store: PriceEstimateStore) :
    Function1<CharSequence, PriceEstimateStore.PriceAction> {
    override fun invoke(p1: Any?): Any {
        val amount = p1.toString().replace(',', '.').toFloatOrNull()
        return PriceEstimateStore.PriceAction.PriceInputChanged(amount?.toMinorUnits(store.currency)?.toString() ?: p1.toString())
    }
}

/** The slider's value (an amount as shown) in minor units, as the store's discount text. */
class DistanceMapper(private val store: PriceEstimateStore) :
    Function1<Float, PriceEstimateStore.PriceAction> {
    override fun invoke(p1: Any?): Any =
        PriceEstimateStore.PriceAction.PriceInputChanged((p1 as Float).toMinorUnits(store.currency).toString())
}

/** Passes a discount only when it differs from the shown one (the slider and the text echo each other). */
class ToDiscountMapper(private val store: PriceEstimateStore) : ArgumentMapper<PriceEstimateStore.PriceAction, Boolean> {
    override fun invoke(p1: Any?): Any =
        (p1 as PriceEstimateStore.PriceAction.PriceInputChanged).priceInput != PriceEstimateStore.currentState(store).discount
}

/**
 * The offer: a price below the minimum is refused (the store shows the minimum again); else the
 * price and the discount go to the create-order screen and the sheet closes.
 */
class MinimumPriceMapper(private val store: PriceEstimateStore) : Function1<Any, PriceEstimateStore.PriceAction> {
    override fun invoke(p1: Any?): Any {
        val state = PriceEstimateStore.currentState(store)
        val price = state.price
        if (price == null || price < store.baseAmount) {
            return PriceEstimateStore.PriceAction.Init.INSTANCE
        }
        val discount = state.discount.toIntOrNull()?.takeIf { state.discountEnabled && it > 0 }
        store.priceSource.offerPrice(price, discount)
        store.environment.clear()
        return PriceEstimateStore.PriceAction.DiscountChanged(price)
    }
}

/** The field's text changes, the current text first. */
fun TextView.textChanges(): SubscribableSource<CharSequence> = RxSource(
    io.reactivex.Observable.create<CharSequence> { emitter ->
        val watcher = object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = emitter.onNext(s)
            override fun afterTextChanged(s: android.text.Editable?) = Unit
        }
        emitter.onNext(text)
        addTextChangedListener(watcher)
        emitter.setCancellable { removeTextChangedListener(watcher) }
    }
)

/** The slider's values as the user moves it. */
fun Slider.valueChanges(): SubscribableSource<Float> = RxSource(
    io.reactivex.Observable.create<Float> { emitter ->
        val listener = Slider.OnChangeListener { _, value, fromUser -> if (fromUser) emitter.onNext(value) }
        addOnChangeListener(listener)
        emitter.setCancellable { removeOnChangeListener(listener) }
    }
)

/** Gives the field the focus, the caret at the end. */
fun EditText.focusView() = focusView(this)

/** Replaces the text only when it differs, keeping the caret; true when it was replaced. */
fun EditText.setTextPreservingSelection(value: CharSequence?): Boolean {
    if (text.toString() == (value?.toString() ?: "")) return false
    val caret = selectionStart
    setText(value)
    setSelection(caret.coerceIn(0, length()))
    return true
}

fun TextView.setHintIfChanged(value: CharSequence?) {
    if (hint?.toString() != value?.toString()) hint = value
}

fun TextInputLayout.setHelperTextIfChanged(value: CharSequence?) {
    if (helperText?.toString() != value?.toString()) helperText = value
}

fun TextInputLayout.setErrorIfChanged(value: CharSequence?) {
    if (error?.toString() != value?.toString()) error = value
}

/** Sets the slider's value within its range (a value past the end moves the end first). */
fun Slider.setValueIfChanged(value: Float) {
    val clamped = value.coerceIn(valueFrom, maxOf(valueFrom, valueTo))
    if (this.value != clamped) this.value = clamped
}

/** Sets the slider's end; a zero range keeps one step so the slider stays valid. */
fun Slider.setValueToIfChanged(value: Float) {
    val end = maxOf(value, valueFrom + 1f)
    if (valueTo != end) {
        if (this.value > end) this.value = end
        valueTo = end
    }
}
