/*
 * Bottom-sheet dialog where a client enters a price and an optional discount. A presenter holding
 * PriceEstimateStore is built lazily from the fragment arguments and bound to the lifecycle in
 * onCreate. The presenter reads the price and discount inputs, the slider and the two buttons
 * through the stream methods here, and sends PriceState back through render. Amounts in the state
 * are minor units and are turned into display amounts with the project before they reach any view.
 * The arguments must hold the project and the discount settings, since both are read with !!.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vtaxi.app.R
import ru.syrelio.utils.dialog.DialogDelegate

class PriceInputFragment : SheetDialogFragment(), OrderActions, PriceInputView {

    /**
     * Runs on the first get(), which onCreate forces, so the arguments must be set before then.
     * Optional keys that are absent become null, and bonuses default to 0 when there is no current
     * profile.
     */
    override val viewModelHolder: PresenterHolder<PriceInputPresenter> = createLazyProvider {
        val appComponent = scopeAs<AppComponent>()
        val p = DelegatingHolder(
                PriceEstimateStore(
                        scopeAs(),
                        scopeAs<DataComponent>().repository(),
                        appComponent.profileStore().currentProfile()?.bonusesCount ?: 0,
                        requireArguments().getParcelable(KEY_DISCOUNT_SETTINGS)!!,
                        requireArguments().getInt(KEY_MINIMUM_PRICE),
                        requireArguments().getOptionalInt(KEY_RECOMMENDED_PRICE),
                        if (requireArguments().containsKey(KEY_DISTANCE)) requireArguments().getFloat(KEY_DISTANCE) else null,
                        requireArguments().getOptionalInt(KEY_INITIAL_PRICE),
                        requireArguments().getOptionalInt(KEY_INITIAL_DISCOUNT),
                        project
                )
        )
        p
    }

    /**
     * Each stream method looks up its view again and needs the view to exist, since requireView
     * throws otherwise.
     */
    override fun priceTextChanges(): SubscribableSource<CharSequence> =
            requireView().findViewById<TextInputEditText>(R.id.priceInput).textChanges()

    override fun discountTextChanges(): SubscribableSource<CharSequence> =
            requireView().findViewById<TextInputEditText>(R.id.discountInput).textChanges()

    override fun discountSliderChanges(): SubscribableSource<Float> =
            requireView().findViewById<Slider>(R.id.discountSlider).valueChanges()

    override fun discountInfoClicks(): SubscribableSource<Unit> =
            requireView().findViewById<MaterialButton>(R.id.discountInfoButton).clicks()

    override fun offerPriceClicks(): SubscribableSource<Unit> =
            requireView().findViewById<MaterialButton>(R.id.offerPriceButton).clicks()

    /**
     * Bundle.getInt gives 0 for a missing key, so an absent value becomes null instead of 0.
     */
    fun Bundle.getOptionalInt(key: String): Int? =
            if (containsKey(key)) getInt(key) else null

    /**
     * Focuses the price field, opens the sheet fully expanded, and shows the currency symbol as
     * the price field's suffix and in the slider labels.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextInputEditText>(R.id.priceInput).focusView()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The slider holds display amounts (see render), so each label value is formatted
        // as is before it is shown with the currency symbol.
        requireView().findViewById<Slider>(R.id.discountSlider).setLabelFormatter { value ->
            getString(R.string.price_pattern,
                    value.formatNumber(),
                    project.currencySymbol)
        }
        requireView().findViewById<TextInputLayout>(R.id.priceInputLayout).suffixText = project.currencySymbol
    }


    private val discountDialogDelegate = DialogDelegate(this)
    /**
     * The amount arrives in minor units and is converted with the project before formatting, like
     * every amount in render.
     */
    override fun showDiscountInfo(percent: Int, amountMinorUnits: Int) {
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.client_price_discount_info_title, project.currencySymbol))
        builder.setMessage(getString(R.string.client_price_discount_info_message,
                percent,
                amountMinorUnits.toDisplayAmount(project).formatNumber(),
                project.currencySymbol))
        discountDialogDelegate.dialog = builder.create()
    }

    override fun render(state: PriceEstimateStore.PriceState) {
        val context: Context = requireContext()

        requireView().findViewById<TextView>(R.id.titleText).setTextIfChanged(state.title.resolve(context))

        requireView().findViewById<TextInputEditText>(R.id.priceInput).apply {
            // move the cursor to the end when the text was replaced
            if (setTextPreservingSelection(state.price?.toDisplayAmount(project)?.formatNumber())) {
                setSelection(length())
            }
            setHintIfChanged(state.placeholder.toDisplayAmount(project).formatNumber())
        }

        requireView().findViewById<TextInputLayout>(R.id.priceInputLayout).apply {
            setHelperTextIfChanged(state.helperText?.resolve(context))
            setErrorIfChanged(state.errorText?.resolve(context))
        }

        // The discount title and block show together. Within the block, the hint and the inputs
        // swap by enabled state, and isInvisible keeps the hidden view's space so the layout does
        // not shift.
        requireView().findViewById<LinearLayout>(R.id.discountTitleLayout).isVisible = state.discountVisible
        requireView().findViewById<FrameLayout>(R.id.discountLayout).isVisible = state.discountVisible
        requireView().findViewById<TextView>(R.id.discountHintText).isInvisible = state.discountEnabled
        requireView().findViewById<LinearLayout>(R.id.discountInputsLayout).isInvisible = !state.discountEnabled

        requireView().findViewById<TextView>(R.id.discountSliderToText).setTextIfChanged(state.maxDiscount.toDisplayAmount(project).formatNumber())
        requireView().findViewById<Slider>(R.id.discountSlider).apply {
            // The slider value and upper bound are set in display amounts, the same units the
            // label formatter in onViewCreated shows.
            setValueIfChanged(state.discount.toInt().toDisplayAmount(project))
            setValueToIfChanged(state.maxDiscount.toDisplayAmount(project))
        }
        requireView().findViewById<TextInputEditText>(R.id.discountInput).apply {
            // While the discount text is not a whole number, such as an empty field, it is written
            // back unchanged instead of as an amount.
            setTextPreservingSelection(state.discount.toIntOrNull()?.toDisplayAmount(project)?.formatNumber() ?: state.discount)
        }

        // With a price, the button shows that price and the currency; without one, it falls back
        // to the plain offer title.
        requireView().findViewById<MaterialButton>(R.id.offerPriceButton).setTextIfChanged(
                state.price?.let {
                    val price = it.toDisplayAmount(project).formatNumber()
                    val currency = project.currencySymbol
                    getString(R.string.client_price_offer_title_pattern, price, currency)
                } ?: getString(R.string.client_price_offer_title)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // get() creates the presenter here, so this is where the arguments are first read; the
        // store is then bound to this fragment's lifecycle in START_STOP mode.
        viewModelHolder.get().store.bindLifecycle(lifecycle, this, LifecycleMode.START_STOP)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.screen_price_input, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Read from the arguments on every access and not cached; throws when KEY_PROJECT is missing.
     */
    val project: Project
        get() = requireArguments().getParcelable<Project>(KEY_PROJECT)!!

    companion object {
        const val KEY_PROJECT = "PROJECT"
        const val KEY_DISCOUNT_SETTINGS = "DISCOUNT_SETTINGS"
        const val KEY_MINIMUM_PRICE = "MINIMUM_PRICE"
        const val KEY_RECOMMENDED_PRICE = "RECOMMENDED_PRICE"
        const val KEY_DISTANCE = "DISTANCE"
        const val KEY_INITIAL_PRICE = "INITIAL_PRICE"
        const val KEY_INITIAL_DISCOUNT = "INITIAL_DISCOUNT"

        const val DEFAULT_VALUE = 0
    }
}
