/*
 * Shows the delivery form and feeds its edits to DeliveryFormViewModel. newInstance packs the
 * project, the purchase flag, both addresses and the door-to-door flag into the arguments. The
 * presenter holder builds a DeliveryFormComponent from these arguments and from dependencies found
 * above the fragment. onCreate binds the model and attaches its navigation; the text fields and
 * buttons become edit and tap streams, and render writes each state back into the views.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.vtaxi.app.R
import io.reactivex.Observable
import ru.syrelio.navigation.attach

/**
 * The delivery form (DeliveryFormViewModel binds it): the sender's side (for a
 * purchase, the shop and what to buy) and the recipient's, and door to door. OrderViewModel's
 * openDeliveryScreen opens it over the create-order screen; Done hands the checked form back to
 * the order through ScreenResults (the model's UpdateSource2) and closes it; so does the back
 * arrow, unchecked.
 */
class DeliveryFormFragment : BaseFragment(R.layout.screen_delivery_form), Titled<DeliveryFormViewModel.State>, OrderActions {

    /**
     * The holder and onViewCreated read these keys back; PROJECT, FROM and TO must be present, or
     * the holder's !! throws.
     */
    companion object {
        @JvmStatic
        fun newInstance(project: Project, buyAndDelivery: Boolean, from: DeliveryAddress, to: DeliveryAddress, doorToDoor: Boolean) =
            DeliveryFormFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PROJECT", project)
                    putBoolean("BUY_AND_DELIVERY", buyAndDelivery)
                    putParcelable("FROM", from)
                    putParcelable("TO", to)
                    putBoolean("DOOR_TO_DOOR", doorToDoor)
                }
            }
    }

    /**
     * Builds the component. The three lookups start at this fragment, and a missing one throws
     * IllegalStateException naming its class.
     */
    private val holder: PresenterHolder<DeliveryFormComponent> = providePresenter(this) {
        val core = DependencyLocator.findDependency(this, CoreDependencies::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${CoreDependencies::class.java} not found")
        val screens = DependencyLocator.findDependency(this, ScreenDependencies::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${ScreenDependencies::class.java} not found")
        val opener = DependencyLocator.findDependency(this, Stateful::class.java, true)
            ?: throw IllegalStateException("Dependency for class: ${Stateful::class.java} not found")
        val args = requireArguments()
        val buyAndDelivery = args.getBoolean("BUY_AND_DELIVERY")
        // The model and the component share one NavigationContainer, so the navigation the model
        // asks for goes through the container that onCreate attaches to this fragment.
        val navigation = NavigationContainer()
        val results = screens.getScreenResults()
        // The purchase flag is passed twice, once for each of the model's two parameters that take
        // it. Every result the model's UpdateSource2 emits is posted to the shared ScreenResults.
        DeliveryFormComponent(
            DeliveryFormViewModel(
                args.getParcelable<Project>("PROJECT")!!,
                buyAndDelivery,
                DeliveryFormArgs(args.getParcelable("FROM")!!, args.getParcelable("TO")!!, args.getBoolean("DOOR_TO_DOOR")),
                buyAndDelivery,
                opener.getNavigator(),
                UpdateSource2 { ResultCallback7 { results.post(it) } },
                core.getAreaRepository(),
                navigation
            ),
            navigation
        )
    }

    override fun getPresenterProvider(): PresenterHolder<DeliveryFormComponent> = holder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        bindPresenter(holder.get().viewModel as StateHost<DeliveryFormViewModel.State, DeliveryFormFragment>, this, this, ProfileAction.START_STOP)
        // Ties the shared NavigationContainer to this fragment, so the navigation the model queues
        // is carried out here.
        holder.get().navigation.attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The labels depend only on the purchase flag, so they are set once per view rather than
        // in render.
        val buy = requireArguments().getBoolean("BUY_AND_DELIVERY")
        // A purchase: the sender's side is the shop, its comment what to buy; the shop has no phone
        // or door.
        view.findViewById<MaterialToolbar>(R.id.toolbar).setTitle(if (buy) R.string.create_order_tariff_buy_and_delivery else R.string.create_order_tariff_delivery)
        view.findViewById<TextView>(R.id.deliverySenderTitle).setText(if (buy) R.string.delivery_form_shop else R.string.delivery_form_sender)
        view.findViewById<EditText>(R.id.deliveryFromNameInput).setHint(if (buy) R.string.delivery_form_shop_name else R.string.delivery_form_name)
        view.findViewById<EditText>(R.id.deliveryFromCommentInput).setHint(if (buy) R.string.delivery_form_shopping_list else R.string.delivery_form_comment)
        // Only the sender's phone field is hidden here; the door fields are handled in
        // showDoorToDoorFields.
        view.findViewById<View>(R.id.deliveryFromPhoneInput).isVisible = !buy
    }

    /**
     * skipInitialValue drops the text RxBinding emits on subscribe, so the model gets only real
     * edits, each as a String. The stream is built from the current view, so it must be requested
     * while the view exists.
     */
    private fun text(id: Int): SubscribableSource<String> =
        RxSource(requireView().findViewById<EditText>(id).textChanges().skipInitialValue().map { it.toString() })

    private fun taps(observable: Observable<Unit>): SubscribableSource<UnitValue> = RxSource(observable.map { UnitValue.INSTANCE })

    /**
     * getTitle, titleSource, observeTitle and titleUpdates read the sender's comment and name
     * inputs and the recipient's floor and phone inputs.
     */
    override fun getTitle() = text(R.id.deliveryFromCommentInput)
    override fun titleSource() = text(R.id.deliveryFromNameInput)
    override fun observeTitle() = text(R.id.deliveryToFloorInput)
    override fun titleUpdates() = text(R.id.deliveryToPhoneInput)
    override fun senderPhoneChanges() = text(R.id.deliveryFromPhoneInput)
    override fun senderEntranceChanges() = text(R.id.deliveryFromEntranceInput)
    override fun senderFloorChanges() = text(R.id.deliveryFromFloorInput)
    override fun senderFlatChanges() = text(R.id.deliveryFromFlatInput)
    override fun recipientNameChanges() = text(R.id.deliveryToNameInput)
    override fun recipientEntranceChanges() = text(R.id.deliveryToEntranceInput)
    override fun recipientFlatChanges() = text(R.id.deliveryToFlatInput)
    override fun recipientIntercomChanges() = text(R.id.deliveryToIntercomInput)
    override fun recipientCommentChanges() = text(R.id.deliveryToCommentInput)

    override fun searchResults() = taps(requireView().findViewById<View>(R.id.deliveryFromEntranceInput).clicks())

    /**
     * Emits the switch's current state first and then each toggle; render writes the model's
     * choice back to it.
     */
    override fun canSubmitChanges(): SubscribableSource<Boolean> =
        RxSource(requireView().findViewById<SwitchMaterial>(R.id.deliveryDoorToDoorSwitch).checkedChanges())

    override fun showDoorToDoorFields(shown: Boolean) {
        // For a purchase, the sender's door block stays hidden even when door to door is on; the
        // recipient's block follows the flag alone.
        requireView().findViewById<View>(R.id.deliveryFromDoorLayout).isVisible = shown && !requireArguments().getBoolean("BUY_AND_DELIVERY")
        requireView().findViewById<View>(R.id.deliveryToDoorLayout).isVisible = shown
    }

    override fun onActionClick() = taps(requireView().findViewById<View>(R.id.deliveryDoneButton).clicks())

    override fun closeClicks() = taps(requireView().findViewById<MaterialToolbar>(R.id.toolbar).navigationClicks())

    /** The form shows no info button. */
    override fun infoClicks(): SubscribableSource<UnitValue> = RxSource(Observable.never())

    override fun fromAddressClicks() = taps(requireView().findViewById<View>(R.id.deliveryFromAddressText).clicks())

    override fun toAddressClicks() = taps(requireView().findViewById<View>(R.id.deliveryToAddressText).clicks())

    /**
     * Runs for each new state and overwrites the views with it, so the form shows the model's
     * values rather than only what was typed.
     */
    override fun render(state: DeliveryFormViewModel.State) {
        val view = requireView()
        view.findViewById<TextView>(R.id.deliveryFromAddressText).text = AddressFormatter.formatFullAddress(state.from.address, view.context)
        view.findViewById<TextView>(R.id.deliveryToAddressText).text = AddressFormatter.formatFullAddress(state.to.address, view.context)
        val required = getString(R.string.delivery_form_required)
        // The text is set only when it differs, because setText would send the same text back
        // through textChanges and move the cursor to the start. A null value shows as empty; a
        // true error flag puts the required message on the field, and false clears it.
        fun field(id: Int, value: Any?, error: Boolean) = view.findViewById<EditText>(id).run {
            val shown = value?.toString().orEmpty()
            if (text.toString() != shown) setText(shown)
            setError(if (error) required else null)
        }
        field(R.id.deliveryFromNameInput, state.from.name, state.nameFromRequiredError)
        field(R.id.deliveryFromPhoneInput, state.from.phone, state.phoneFromRequiredError)
        field(R.id.deliveryFromEntranceInput, state.from.address.entrance, state.addressFromEntranceRequiredError)
        field(R.id.deliveryFromFloorInput, state.from.floor, state.floorFromRequiredError)
        field(R.id.deliveryFromFlatInput, state.from.flatNumber, state.flatFromRequiredError)
        field(R.id.deliveryFromCommentInput, state.from.comment, state.commentFromRequiredError)
        field(R.id.deliveryToNameInput, state.to.name, state.nameToRequiredError)
        field(R.id.deliveryToPhoneInput, state.to.phone, state.phoneToRequiredError)
        field(R.id.deliveryToEntranceInput, state.to.address.entrance, state.addressToEntranceRequiredError)
        field(R.id.deliveryToFloorInput, state.to.floor, state.floorToRequiredError)
        field(R.id.deliveryToFlatInput, state.to.flatNumber, state.flatToRequiredError)
        // The intercom and recipient comment fields have no required check, so their errors are
        // always cleared.
        field(R.id.deliveryToIntercomInput, state.to.doorPhone, false)
        field(R.id.deliveryToCommentInput, state.to.comment, false)
        view.findViewById<SwitchMaterial>(R.id.deliveryDoorToDoorSwitch).run {
            // The switch is written only when it disagrees with the state; in that case
            // checkedChanges also passes the new value on to the model.
            if (isChecked != state.doorToDoorSelected) isChecked = state.doorToDoorSelected
        }
        // Field visibility follows the state's flag on every render, not only on the switch's own
        // toggles.
        showDoorToDoorFields(state.doorToDoorSelected)
    }
}

/**
 * The delivery form's scope: its model, and the queue its sheets (the address input, the entrance)
 * show on; their results come back here.
 */
class DeliveryFormComponent(
    val viewModel: DeliveryFormViewModel,
    val navigation: NavigationContainer
) : AddressInputDependencies, EntranceInputHost, Disposable {

    /** The address input's pick: -2 the sender's address, -1 the recipient's (ItemTransform). */
    override fun getRequestSubject(): ResultCallback7<TokenItem> = ResultCallback7 { viewModel.fromInput.onNext(it) }

    /** The entrance sheet's entrance of the sender's address. */
    override fun getEntranceListener() = EntranceInputHost.EntranceListener { viewModel.phoneInput.onNext(it.orEmpty()) }

    /**
     * dispose sets this and isDisposed reads it; nothing resets it.
     */
    private var disposed = false

    /** Ends the model's work (BaseViewModel.start ends its store and subscriptions). */
    override fun dispose() {
        disposed = true
        viewModel.start()
    }

    override fun isDisposed(): Boolean = disposed
}
