/*
 * Runs a scripted test ride for a driver. The screen shows a fixed order taken from the arguments,
 * and each step is announced by a message dialog whose button emits into a private signal. The
 * presenter is built from that order and two looked-up dependency sets. It reads these signals
 * through the interface methods and sends back a State, which bindState draws into the action
 * button, timer and rating section. The shared dialogDelegate keeps only one dialog open at a
 * time. The presenter store is bound in onCreate, so the ORDER argument must already be set then,
 * while the click streams need the view to exist.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vtaxi.app.R
import ru.syrelio.ui.kit.LoaderButton
import ru.syrelio.ui.kit.payment.PaymentView
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets
import unnamed.DotIndicatorDrawable.DotState
import unnamed.TestDriverOrderViewModel.State

class TestDriverOrderFragment : BaseFragment(), OrderActions, TestDriverOrderView {

    init {
        layoutRes = R.layout.screen_driver_order
    }

    /**
     * Holds the dialog currently shown. Each of the six dialog methods dismisses the one held here
     * before storing and showing its own.
     */
    private val dialogDelegate = DialogDelegate(this)

    /**
     * Builds the presenter from the order argument and the orders and driver repositories.
     * checkNotNull throws IllegalStateException naming the class if either dependency set is not
     * found.
     */
    private val presenterProvider: PresenterHolder<TestDriverOrderPresenter> = createPresenterProvider(this) {
        val currentOrder = order
        val ordersDependencies = checkNotNull(findDependency(this, OrdersDependencies::class.java, false)) {
            "Dependency for class: ${OrdersDependencies::class.java} not found"
        }
        val driverDependencies = checkNotNull(findDependency(this, DriverDependencies::class.java, false)) {
            "Dependency for class: ${DriverDependencies::class.java} not found"
        }
        TestDriverOrderPresenterImpl(
            TestDriverOrderStore(
                currentOrder,
                ordersDependencies.ordersRepository(),
                driverDependencies.driverRepository()
            )
        )
    }


    /**
     * Carries the text of a clicked rating chip. getTitle returns this same subject to the
     * presenter.
     */
    @JvmField val textSignal: EventSubject<String> = EventSubjectImpl<String>()

    /**
     * Fed by the dialog shown in hideEmpty and read through onChatClick.
     */
    private val firstDrivingSignal: EventSubject<Unit> = EventSubjectImpl<Unit>()

    /**
     * Fed by the dialog shown in showEmpty and read through onSecondDrivingNext.
     */
    private val secondDrivingSignal: EventSubject<Unit> = EventSubjectImpl<Unit>()

    /**
     * Fed by the dialog shown in showWaitingDialog and read through onFinishClick.
     */
    private val waitingSignal: EventSubject<Unit> = EventSubjectImpl<Unit>()

    /**
     * Fed by the dialog shown in showLoading and read through onCallClick.
     */
    private val transportingSignal: EventSubject<Unit> = EventSubjectImpl<Unit>()

    /**
     * Fed by the dialog shown in showProgress and read through onRetryClick.
     */
    private val rateSignal: EventSubject<Unit> = EventSubjectImpl<Unit>()

    /**
     * Fed by the dialog shown in showError and read through onStartClick.
     */
    private val endSignal: EventSubject<Unit> = EventSubjectImpl<Unit>()

    /**
     * Formats the order creation time as 24-hour hours and minutes, for example 14:05.
     */
    private val timeFormat = DatePattern.of("HH:mm")

    /**
     * Emits each time the waiting dialog from showWaitingDialog is confirmed.
     */
    override fun onFinishClick(): SubscribableSource<Unit> {
       return waitingSignal
    }

    /**
     * Emits when the closing dialog from showError is confirmed.
     */
    override fun onStartClick(): SubscribableSource<Unit> {
            return endSignal
    }

    /**
     * Announces the rating step. Confirming it emits into rateSignal before the dialog closes.
     */
    override fun showProgress() {
        val dialog = MessageDialog(requireContext())
        dialog.setMessage(getString(R.string.message_test_driver_order_rate))
        dialog.setButtonText(getString(R.string.next))
        dialog.setOnButtonClickListener {
            rateSignal.onResult(Unit)
            dialog.dismiss()
        }
        // only one dialog is shown at a time: the previous one is closed first
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun showWaitingDialog() {
        val dialog = MessageDialog(requireContext())
        dialog.setMessage(getString(R.string.message_test_driver_order_waiting))
        dialog.setButtonText(getString(R.string.next))
        dialog.setOnButtonClickListener {
            waitingSignal.onResult(Unit)
            dialog.dismiss()
        }
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun showEmpty() {
        val dialog = MessageDialog(requireContext())
        dialog.setMessage(getString(R.string.second_message_test_driver_order_driving))
        dialog.setButtonText(getString(R.string.next))
        dialog.setOnButtonClickListener {
            secondDrivingSignal.onResult(Unit)
            dialog.dismiss()
        }
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    /**
     * Emits when the second driving dialog from showEmpty is confirmed.
     */
    override fun onSecondDrivingNext(): SubscribableSource<Unit> {
        return secondDrivingSignal
    }

    /**
     * Draws one State. Every view is found through requireView, so this throws
     * IllegalStateException if it is called while the fragment has no view.
     */
    override fun bindState(state: Any?) {
        // Throws ClassCastException if the state is not a TestDriverOrderViewModel.State.
        state as State
        requireView().findViewById<LoaderButton>(R.id.actionButton).setTextIfChanged(
            when (state.status) {
                State.Status.DRIVING -> {
                    getString(R.string.driver_order_wait_client)
                }
                State.Status.WAITING -> {
                    getString(R.string.driver_order_transporting_client)
                }
                // TRANSPORTING and RATE share one label. The when has no else branch, so a new status
                // must be added here.
                State.Status.TRANSPORTING, State.Status.RATE -> {
                    getString(R.string.driver_order_complete)
                }
            }
        )

        // A null timer hides the timer row. Otherwise the row is shown with green text and the
        // free-time label.
        if (state.timer == null) {
            requireView().findViewById<LinearLayout>(R.id.timerLayout).gone()
        } else {
            val timerText = state.timer.let {
                // Seconds are taken modulo 60, so a seconds value of 125 shows as 5 beside the
                // minutes.
                getString(R.string.driver_order_timer_pattern, it.minutes, it.seconds % 60)
            }
            requireView().findViewById<LinearLayout>(R.id.timerLayout).visible()
            val textColor = ColorResolver2.resolveColor(requireContext(),R.color.green)
            requireView().findViewById<TextView>(R.id.timerText).setTextColor(textColor)
            requireView().findViewById<TextView>(R.id.timerDescriptionText).setTextColor(textColor)
            requireView().findViewById<TextView>(R.id.timerDescriptionText).setTextIfChanged(
                getString(R.string.driver_order_timer_free)
            )
            requireView().findViewById<TextView>(R.id.timerText).setText(timerText)
        }

        // The rating step replaces the order details, action and timer rows with the completion
        // layout, the star bar and the complete button.
        if (state.status == State.Status.RATE) {
            val rating = state.rating
            val ratingOptions = state.ratingOptions
            val selectedRatingOptions = state.selectedRatingOptions

            requireView().findViewById<LinearLayout>(R.id.orderCompletedLayout).visible()
            requireView().findViewById<LinearLayout>(R.id.orderDetailsLayout).gone()
            requireView().findViewById<LinearLayout>(R.id.actionLayout).gone()
            requireView().findViewById<LinearLayout>(R.id.timerLayout).gone()

            requireView().findViewById<TextView>(R.id.orderDetailsButton).visible()

            requireView().findViewById<LinearLayout>(R.id.rateBarLayout).visible()
            requireView().findViewById<LoaderButton>(R.id.completeButton).visible()

            // The chip title, the chips and the comment field appear only when there are rating
            // options.
            requireView().findViewById<TextView>(R.id.rateChipsTitleText).setVisibilityVisibleIf {
                state.ratingOptions.isNotEmpty()
            }
            requireView().findViewById<ChipGroup>(R.id.rateChipsLayout).setVisibilityVisibleIf {
                state.ratingOptions.isNotEmpty()
            }
            requireView().findViewById<TextInputLayout>(R.id.rateCommentInputLayout).setVisibilityVisibleIf {
                state.ratingOptions.isNotEmpty()
            }
            // The complete button reads as send once a rating is chosen, and as skip while it is
            // null.
            requireView().findViewById<LoaderButton>(R.id.completeButton).setText(
                if (rating != null) getString(R.string.to_send) else getString(R.string.skip)
            )

            // A star is checked when its zero-based index is below the rating. A rating of 3
            // checks indices 0, 1 and 2, and a null rating checks none. Each child must implement
            // Checkable, or the cast throws.
            requireView().findViewById<ViewGroup>(R.id.rateBarLayout).forEach { index, view ->
                view as Checkable
                view.isChecked = rating != null && rating > index
            }

            // The options list stored in the tag makes the chips rebuild only when the new list
            // differs by equals. Repeated binds with the same options keep the existing chips.
            if (requireView().findViewById<ChipGroup>(R.id.rateChipsLayout).tag != ratingOptions) {
                requireView().findViewById<ChipGroup>(R.id.rateChipsLayout).tag = ratingOptions
                requireView().findViewById<ChipGroup>(R.id.rateChipsLayout).removeAllViews()
                ratingOptions.forEach { option ->
                    requireView().findViewById<ViewGroup>(R.id.rateChipsLayout)
                        .inflate<Chip>(R.layout.view_rate_chip)
                        .apply {
                            tag = option
                            text = option
                        }
                        .also { chip ->
                            chip.setOnClickListener {
                                // A click only emits the chip's text. Its checked state comes from
                                // the next bound State.
                                textSignal.onResult(option)
                            }
                        }.let { chip ->
                            requireView().findViewById<ChipGroup>(R.id.rateChipsLayout).addView(chip)
                        }
                }
            }
            // Each chip, rebuilt or kept, is checked when its tag text is among the selected
            // options.
            requireView().findViewById<ViewGroup>(R.id.rateChipsLayout).forEach { _, view ->
                view as Chip
                view.isChecked = view.tag in selectedRatingOptions
            }
        }
    }
    /**
     * Fills the fixed order details each time the view is created. The top padding follows the
     * window's top inset, while the other paddings keep their values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowInsets.instance.subscribe(
            viewLifecycleOwner,
            object : InsetsListener2 {

                override fun applyInsets(insets: Rect) = view.setPadding(
                    view.paddingLeft,
                    insets.top,
                    view.paddingRight,
                    view.paddingBottom
                )
            }
        )

        // The avatar image is replaced only when the client has an avatar URL.
        val avatarUrl = order.client.avatarUrl
        if (avatarUrl != null) {
            requireView().findViewById<ImageView>(R.id.clientAvatarImage).setImageResource(avatarDrawableRes(avatarUrl))
        }
        requireView().findViewById<TextView>(R.id.clientNameText).setText(order.client.name)
        requireView().findViewById<PaymentView>(R.id.paymentView).state =
            paymentStateOf(order.paymentMethod, order.paymentAmount)

        requireView().findViewById<TextView>(R.id.dateText).setText(
            getString(R.string.driver_order_date_created_at_pattern, timeFormat.format(order.createdAt))
        )

        with(requireView()) {

            findViewById<TextView>(R.id.distanceText).setText(
                getString(R.string.distance_in_km_pattern, order.route.distance.value())
            )
            findViewById<LinearLayout>(R.id.contentLayout).visibility = View.VISIBLE
        }

        // Each stop gets its own inflated address row, and the whole list is also stored in the
        // route layout's tag.
        val stops = order.route.stops

        with(requireView().findViewById<LinearLayout>(R.id.routeLayout)) {
            this.tag = stops
            stops.forEachIndexed { index, stop ->
                findViewById<ViewGroup>(R.id.routeLayout).inflate<LinearLayout>(R.layout.view_driver_order_address).apply {
                    // The country is left out only for the first stop.
                    findViewById<TextView>(R.id.addressText).setText(
                        AddressFormatter.formatFullAddress(address = stop, context = requireContext(), spaceAroundNewline = true, suppressCountry = index == 0)
                    )
                    findViewById<View>(R.id.pointView).background = DotIndicatorDrawable.create(
                        context, when (index) {
                            0 -> DotState.FROM
                            stops.lastIndex -> DotState.TO
                            else -> DotState.INTERMEDIATE
                        }
                    )
                }.also {
                    requireView().findViewById<LinearLayout>(R.id.routeLayout).addView(it)
                }
            }

        }

        requireView().findViewById<TextView>(R.id.commentText).setTextIfChanged(order.comment)
        requireView().findViewById<MaterialButton>(R.id.clientNotComeButton).setText(getString(R.string.driver_order_client_not_come))
        // The comment block is shown only when the order has a comment.
        requireView().findViewById<LinearLayout>(R.id.commentLayout).isVisible = order.comment != null


    }
    /**
     * Emits when the rating dialog from showProgress is confirmed.
     */
    override fun onRetryClick(): SubscribableSource<Unit> {
        return rateSignal
    }

    /**
     * Merges clicks on every rate bar button into one stream. Each click toggles that button and
     * yields its one-based position, so the third button gives 3. Every child must be a
     * MaterialButton, or the cast throws.
     */
    override fun getPrice(): SubscribableSource<Int> {
        return requireView().findViewById<LinearLayout>(R.id.rateBarLayout).children.asIterable().mapIndexed { index, view ->
            view.click().subscribeOn { (view as MaterialButton).toggle(); index + 1 }
        }.merge()
    }

    /**
     * Emits on clicks of the complete button shown in the rating step.
     */
    override fun onRouteClick(): SubscribableSource<Unit> {
        return requireView().findViewById<LoaderButton>(R.id.completeButton).click()
    }

    /**
     * Shows the closing dialog, whose button reads close. Confirming it emits into endSignal.
     */
    override fun showError() {
        val dialog = MessageDialog(requireContext())
        dialog.setMessage(getString(R.string.end_message_test_driver_order))
        dialog.setButtonText(getString(R.string.close))
        dialog.setOnButtonClickListener {
            endSignal.onResult(Unit)
            dialog.dismiss()
        }
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    /**
     * Emits when the transporting dialog from showLoading is confirmed.
     */
    override fun onCallClick(): SubscribableSource<Unit> {
        return transportingSignal
    }

    /**
     * Shows the first driving dialog. Confirming it emits into firstDrivingSignal.
     */
    override fun hideEmpty() {
        val dialog = MessageDialog(requireContext())
        dialog.setMessage(getString(R.string.first_message_test_driver_order_driving))
        dialog.setButtonText(getString(R.string.next))
        dialog.setOnButtonClickListener {
            firstDrivingSignal.onResult(Unit)
            dialog.dismiss()
        }
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    /**
     * Merges clicks on the chat, call, menu, navigator, client-not-come, rate comment and order
     * details views into one stream. The emitted values are Unit, so they do not tell which view
     * was clicked.
     */
    override fun onBackClick(): SubscribableSource<Unit> {
        return mergeArray(
            requireView().findViewById<MaterialButton>(R.id.chatButton).click(),
            requireView().findViewById<MaterialButton>(R.id.callButton).click(),
            requireView().findViewById<MaterialButton>(R.id.menuButton).click(),
            requireView().findViewById<MaterialButton>(R.id.navigatorButton).click(),
            requireView().findViewById<MaterialButton>(R.id.clientNotComeButton).click(),
            requireView().findViewById<TextInputEditText>(R.id.rateCommentInput).click(),
            requireView().findViewById<TextView>(R.id.orderDetailsButton).click()
        )    }

    override fun onChatClick(): SubscribableSource<Unit> {
        return firstDrivingSignal
    }

    /**
     * Shows a long snackbar saying the action is not available on a test ride.
     */
    override fun close() {
        Snackbar.make(this.requireView(), getString(R.string.not_available_on_test_ride), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Shows the transporting dialog. Confirming it emits into transportingSignal.
     */
    override fun showLoading() {
        val dialog = MessageDialog(requireContext())
        dialog.setMessage(getString(R.string.message_test_driver_order_transporting))
        dialog.setButtonText(getString(R.string.next))
        dialog.setOnButtonClickListener {
            transportingSignal.onResult(Unit)
            dialog.dismiss()
        }
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun getPresenterProvider(): PresenterHolder<TestDriverOrderPresenter> {
        return presenterProvider
    }

    /**
     * Emits the text of each rating chip the user clicks.
     */
    override fun getTitle(): SubscribableSource<String> {
        return textSignal
    }

    /**
     * Emits on clicks of the main action button, whose label bindState sets from the status.
     */
    override fun onRefresh(): SubscribableSource<Unit> {
        return  requireView().findViewById<LoaderButton>(R.id.actionButton).click()
    }
    /**
     * Binds the store's partial state to this view with ProfileAction.START_STOP. The presenter
     * factory reads the order argument, so arguments must be set before this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterProvider.get().store()
            .bindPartialState(lifecycleOwner, this, ProfileAction.START_STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the ORDER parcelable from the arguments on each access. requireArguments throws when
     * there are no arguments, and the cast fails when the entry is missing or is not a BaseOrder.
     */
    val order: BaseOrder get() = requireArguments().getParcelable<Parcelable>("ORDER") as BaseOrder

    companion object {

        const val ZERO = 0
    }

}
