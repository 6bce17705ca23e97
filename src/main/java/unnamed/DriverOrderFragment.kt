/*
 * Drives the driver's screen for one accepted order. render turns each DriverOrderFeature.State
 * into views, dialogs and snackbars, and click streams and EventRelay subjects carry the driver's
 * actions back to the presenter bound in onCreate. The presenter holder builds a
 * DriverOrderFeature and a DriverOrderViewModel that share one PendingActionQueue, and onCreate
 * attaches that queue to this fragment. Views come through findCachedView, so every view-backed
 * stream and every render needs the view to exist. onViewCreated sets up the chat badge, the
 * offline snackbar and a watch that returns to the free-order feed when the booking ends, and
 * onDestroyView tears all of this down.
 */
package unnamed

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import com.airbnb.lottie.SystemAnimationsEnabledLottieView
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vtaxi.app.R

import ru.syrelio.navigation.attach
import ru.syrelio.ui.kit.LoaderButton
import ru.syrelio.ui.kit.payment.PaymentView
import ru.syrelio.view.insets.WindowInsets

class DriverOrderFragment :
    BaseFragment(),
    OrderActions,
    BackPressHandler,
    DriverOrderView,
    StateView<Any?> {

    /**
     * Tells BaseFragment which layout to inflate; set in the initializer so it is in place before
     * any lifecycle callback runs.
     */
    init {
        layoutId = R.layout.screen_driver_order
    }

    var pendingDialog: Dialog? = null
    /**
     * Callback attached to errorSnackbar, kept so it can be removed before a new one is added or
     * when render calls dismissSnackbar, which leaves at most one attached.
     */
    var snackbarCallback: Snackbar.Callback? = null
    /**
     * Offline snackbar made in onViewCreated; render shows it while state.isOnline is false, and
     * the error snackbar's callback may show or hide it again after an error.
     */
    var snackbar: Snackbar? = null
    /**
     * Id-to-view map filled lazily by findCachedView and cleared in onDestroyView, so a recreated
     * view hierarchy gets fresh lookups instead of views from the destroyed one.
     */
    var viewCache: HashMap<Int, View?>? = null
    /**
     * Badge drawn over chatButton; its number and visibility follow state.unreadMessagesCount on
     * each render.
     */
    var chatBadge: BadgeDrawable? = null
    /**
     * Subscription to the booking stream made in onViewCreated and disposed in onDestroyView, so
     * it lives exactly as long as the view.
     */
    var bookingEnd: io.reactivex.disposables.Disposable? = null
    var navigatorDialog: Dialog? = null
    var errorSnackbar: Snackbar? = null
    /**
     * Holds the LoaderDialog that render shows while state.isProcessing is true; it is created
     * once and dismissed as soon as processing ends.
     */
    var ratingDialog: Dialog? = null
    /**
     * Non-cancelable dialog used while the timer is in its ordinal-2 state; render creates it
     * once, then only refreshes its timer text.
     */
    var paidStopDialog: Dialog? = null
    /**
     * Dialog for state.waitingOffer; it is built on the first render that carries an offer and
     * dismissed when the offer disappears from state.
     */
    var waitingDialog: Dialog? = null
    var clientNotifiedDialog: Dialog? = null
    var cancelNoClientDialog: Dialog? = null
    var finishOrderDialog: Dialog? = null
    var outOfRadiusDialog: Dialog? = null
    var callOperatorDialog: Dialog? = null

    /**
     * The block finds DriverDependencies and OrderDependencies among the fragment's dependencies
     * and throws IllegalStateException when either is absent, so the screen needs both provided
     * above it.
     */
    val viewModelProvider: PresenterHolder<DriverOrderViewModel> = providePresenter(this) {
        val driverDependencies = (findDependency(this@DriverOrderFragment, DriverDependencies::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${DriverDependencies::class.java} not found".toString()))
        val orderDependencies = (findDependency(this@DriverOrderFragment, OrderDependencies::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${OrderDependencies::class.java} not found".toString()))
        // One queue goes to both the feature and the view model, so navigation requested by the
        // feature passes through the same queue that onCreate attaches to this fragment.
        val router = PendingActionQueue(R.id.contentLayout)
        val feature = DriverOrderFeature(
            driverDependencies.orderRepository(),
            orderDependencies.driverOrderRepository(),
            driverDependencies.locationRepository(),
            driverDependencies.profileRepository(),
            driverDependencies.chatRepository(),
            router
        )
        DriverOrderViewModel(feature, router)
    }

    /**
     * The fragment and its listeners push into these relays, and the *EventsSource methods hand
     * them to the presenter as streams; unlike the click streams they need no view to exist when
     * requested.
     */
    val closeEvents: EventSubject<Unit> = EventRelay()
    val startEvents: EventSubject<Unit> = EventRelay()
    val detailsEvents: EventSubject<Unit> = EventRelay()
    val noteEvents: EventSubject<Unit> = EventRelay()
    val routeEvents: EventSubject<Unit> = EventRelay()
    val navigateEvents: EventSubject<Unit> = EventRelay()
    val confirmEvents: EventSubject<Unit> = EventRelay()
    val rateEvents: EventSubject<Unit> = EventRelay()
    val retryEvents: EventSubject<Unit> = EventRelay()
    val orderDetailsEvents: EventSubject<Unit> = EventRelay()
    val addressClicks: EventSubject<RouteInfo> = EventRelay()
    val completeEvents: EventSubject<Unit> = EventRelay()
    val finishEvents: EventSubject<Unit> = EventRelay()
    val commentEvents: EventSubject<String> = EventRelay()
    val endIconEvents: EventSubject<Unit> = EventRelay()

    /**
     * Hours and minutes on a 24-hour clock, so an afternoon time reads 14:05 rather than 2:05;
     * render uses it for the date line.
     */
    val timeFormat = DatePattern.ofPattern("HH:mm")

    /**
     * findCachedView returns null while there is no view, and casting that null to TextView
     * throws, so this and the other click streams must be requested only after the view is
     * created.
     */
    override fun orderDetailsClicks(): EventStream<Unit> {
        val button = findCachedView(R.id.orderDetailsButton) as TextView
        return ClickObservable(button)
    }

    override fun orderDetailsEventsSource(): EventStream<Unit> = orderDetailsEvents

    override fun rateCommentClicks(): EventStream<Unit> {
        val input = findCachedView(R.id.rateCommentInput) as TextInputEditText
        return ClickObservable(input)
    }

    override fun clientNotComeClicks(): EventStream<Unit> {
        val button = findCachedView(R.id.clientNotComeButton) as MaterialButton
        return ClickObservable(button)
    }

    /**
     * Any earlier copy is closed first, so repeated calls leave one dialog; the dismiss listener
     * clears the field so it never points at a closed dialog.
     */
    override fun showClientNotified(searchTime: Duration) {
        clientNotifiedDialog?.dismiss()
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.driver_order_client_notified_title)
        builder.setMessage(getString(R.string.driver_order_client_notified_message_pattern, searchTime.minutes()))
        builder.setPositiveButton(R.string.ok, null)
        builder.setOnDismissListener {
            clientNotifiedDialog = null
        }
        clientNotifiedDialog = builder.show()
    }

    override fun finishEventsSource(): EventStream<Unit> = finishEvents

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WindowInsets.instance.subscribe(viewLifecycleOwner, InsetsListener(view))
        // BadgeUtils places the badge from the button's current bounds, so the badge is attached
        // again on every layout change of chatButton to follow its size and position.
        val badge = BadgeDrawable.create(requireContext())
        chatBadge = badge
        (findCachedView(R.id.chatButton) as MaterialButton).addOnLayoutChangeListener { button, _, _, _, _, _, _, _, _ -> BadgeUtils.attachBadgeDrawable(badge, button, null) }
        (findCachedView(R.id.rateCommentInputLayout) as TextInputLayout).setEndIconOnClickListener {
            endIconEvents.accept(Unit)
        }
        val rootView = requireView()
        // Indefinite, so it stays until render sees the connection return; anchoring to
        // actionButton places the snackbar above that button instead of over it.
        val networkSnackbar = Snackbar.make(rootView, rootView.resources.getText(R.string.network_unavailable), Snackbar.LENGTH_INDEFINITE)
        networkSnackbar.setAnchorView(findCachedView(R.id.actionButton) as LoaderButton)
        snackbar = networkSnackbar
        // When the booking goes (the order ended, was cancelled or the client did not come), the
        // main screen's root is the free-order feed again, whether this screen is that root (a
        // driver who started on an order) or the child of the BookingScreen the feed opened.
        val bookings = (findDependency(this, DriverDependencies::class.java, false) as DriverDependencies).orderRepository()
        // Both dependencies here are cast instead of null-checked, so if either is missing the
        // cast of null throws during onViewCreated.
        val mainRouter = (findDependency(this, Dependency::class.java, false) as Dependency).driverService()
        // Only the first empty booking matters: filter keeps empty values, take(1) ends the
        // subscription after one navigation, and observeOn moves the fragment switch onto the main
        // thread, where fragment transactions must run.
        bookingEnd = bookings.observeBooking().toRxNullable().filter { it.isEmpty() }.take(1)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { mainRouter.retry(FreeOrdersFragment.newInstance(null)) }
    }

    /**
     * Back sends the whole task to the background instead of popping this screen; the returned
     * flag is whatever moveTaskToBack reports about the move.
     */
    override fun onBackPressed(): Boolean = requireActivity().moveTaskToBack(true)

    /**
     * OutOfRadiusException gets its own dialog, replacing any earlier one; every other error goes
     * to the transient error snackbar with the network flag passed along.
     */
    override fun showError(error: Throwable, isNetworkError: Boolean) {
        if (error is OutOfRadiusException) {
            outOfRadiusDialog?.dismiss()
            val builder = AlertDialogBuilder(requireContext())
            builder.setTitle(R.string.driver_order_finish_error_out_of_radius_title)
            builder.setMessage(R.string.driver_order_finish_error_out_of_radius_message)
            builder.setPositiveButton(R.string.clear, null)
            outOfRadiusDialog = builder.show()
        } else {
            showErrorSnackbar(error, isNetworkError)
        }
    }

    override fun startClicks(): EventStream<Unit> = startEvents

    override fun noteEventsSource(): EventStream<Unit> = noteEvents

    /**
     * Applies the whole state on every call. Text goes through setTextIfChanged, and the route and
     * chip lists are rebuilt only when their tag changes, so repeated renders of one state do
     * little work. The dialogs tied to state are created when their field is null and dismissed
     * when the state drops them, so they survive renders.
     */
    override fun render(viewState: Any?) {
        // Any value other than a DriverOrderFeature.State makes this cast throw
        // ClassCastException.
        val state = viewState as DriverOrderFeature.State
        // A completed order shows content even without orderState; otherwise the progress
        // animation stands in until orderState arrives.
        val showContent = state.orderState != null || state.order is CompletedOrderState
        (findCachedView(R.id.contentLayout) as LinearLayout).isVisible = showContent
        (findCachedView(R.id.progressIndicator) as SystemAnimationsEnabledLottieView).isVisible = !showContent
        // Detaches the error snackbar's callback first, so a later dismissal of that snackbar
        // cannot undo the online or offline choice made just below.
        dismissSnackbar()
        if (!state.isOnline) {
            snackbar?.show()
        } else {
            snackbar?.dismiss()
        }

        val orderInfo = state.orderState
        if (orderInfo != null) {
            val avatarUrl = orderInfo.client.avatarUrl
            // A missing avatar URL gets the same placeholder the image request uses while loading,
            // so the slot never shows a stale avatar.
            if (avatarUrl != null) {
                val request = requireFragmentRequestManager()
                    .applyDefaults(ImageRequest(avatarUrl, ImageRequest.ImageSource.ORIGINAL))
                request.transformFirst(CircleTransform())
                    .placeholder(R.drawable.ic_person_circle_56)
                    .into(findCachedView(R.id.clientAvatarImage) as ImageView)
            } else {
                (findCachedView(R.id.clientAvatarImage) as ImageView).setImageResource(R.drawable.ic_person_circle_56)
            }
            val clientName = orderInfo.client.name
            // A null client name shows the placeholder string instead of leaving the old name in
            // place.
            TextViewUtils.setTextIfChanged(
                findCachedView(R.id.clientNameText) as TextView,
                clientName ?: getString(R.string.order_client_name_placeholder)
            )
            (findCachedView(R.id.paymentView) as PaymentView).state = orderInfo.paymentState
            // Scheduled orders show scheduledAt and others show createdAt, each through its own
            // pattern and both formatted as HH:mm.
            TextViewUtils.setTextIfChanged(
                findCachedView(R.id.dateText) as TextView,
                if (orderInfo.isScheduled) {
                    getString(R.string.driver_order_date_ordered_at_pattern, timeFormat.format(orderInfo.scheduledAt))
                } else {
                    getString(R.string.driver_order_date_created_at_pattern, timeFormat.format(orderInfo.createdAt))
                }
            )
            TextViewUtils.setTextIfChanged(
                findCachedView(R.id.distanceText) as TextView,
                getString(R.string.distance_in_km_pattern, orderInfo.route.distance.inKilometers())
            )
            val points = orderInfo.route.points
            // The route is rebuilt only when a new list instance arrives
            if ((findCachedView(R.id.routeLayout) as LinearLayout).tag !== points) {
                (findCachedView(R.id.routeLayout) as LinearLayout).tag = points
                (findCachedView(R.id.routeLayout) as LinearLayout).removeAllViews()
                // Dot states depend on position: with three points the dots are FROM, INTERMEDIATE
                // and TO; a single-point route matches index 0 first and shows FROM. index == 0 is
                // also passed as the formatter's last flag.
                points.forEachIndexed { index, point ->
                    val routeLayout = findCachedView(R.id.routeLayout) as LinearLayout
                    val addressLayout = LayoutInflater.from(routeLayout.context)
                        .inflate(R.layout.view_driver_order_address, routeLayout, false) as LinearLayout
                    (addressLayout.findViewById<View>(R.id.addressText) as TextView).text =
                        AddressFormatter.formatFullAddress(point, requireContext(), orderInfo.showAddressDetails, index == 0)
                    addressLayout.findViewById<View>(R.id.pointView).background = DotIndicatorDrawable.create(
                        addressLayout.context,
                        if (index == 0) {
                            DotIndicatorDrawable.DotState.FROM
                        } else if (index == points.size - 1) {
                            DotIndicatorDrawable.DotState.TO
                        } else {
                            DotIndicatorDrawable.DotState.INTERMEDIATE
                        }
                    )
                    // The listener captures this render's point, index, order and list, which stay
                    // correct because the views are rebuilt whenever a new list arrives.
                    addressLayout.setOnClickListener(ItemClickListener3(point, index, this, orderInfo, points))
                    (findCachedView(R.id.routeLayout) as LinearLayout).addView(addressLayout)
                }
            }
            // A null comment hides the whole comment row; setTextIfChanged still receives the
            // null.
            TextViewUtils.setTextIfChanged(findCachedView(R.id.commentText) as TextView, orderInfo.comment)
            (findCachedView(R.id.commentLayout) as LinearLayout).isVisible = orderInfo.comment != null
            val actionButton = findCachedView(R.id.actionButton) as LoaderButton
            // Status ordinals 0 to 2 choose the action button label; any other ordinal throws, so
            // a new status value needs its own branch here.
            val actionText = when (orderInfo.status.ordinal) {
                0 -> getString(R.string.driver_order_wait_client)
                1 -> getString(R.string.driver_order_transporting_client)
                2 -> getString(R.string.driver_order_complete)
                else -> throw NoWhenBranchMatchedException()
            }
            TextViewUtils.setTextIfChanged(actionButton, actionText)
            (findCachedView(R.id.ratingText) as TextView).isVisible = orderInfo.client.rating != null
            val ratingText = findCachedView(R.id.ratingText) as TextView
            // Builds a star icon tinted with colorSecondary, followed by the rating with two
            // decimals, e.g. 4.876 becomes 4.88, with the decimal separator taken from the default
            // locale.
            val builder = SpannableStringBuilder()
            ResourcesUtil.appendIcon(
                builder,
                R.drawable.ic_star_filled_24,
                ResourcesUtil.resolveColorAttribute(requireContext(), R.attr.colorSecondary),
                requireContext()
            )
            builder.append("%.2f".format(orderInfo.client.rating))
            TextViewUtils.setTextIfChanged(ratingText, SpannedString(builder))
        }

        // Without a timer the inline timer hides and any open paid-stop dialog is closed and
        // forgotten.
        val timer = state.timer
        if (timer == null) {
            (findCachedView(R.id.timerLayout) as LinearLayout).isVisible = false
            paidStopDialog?.dismiss()
            paidStopDialog = null
        } else {
            // Seconds are reduced modulo 60 and shown next to the elapsed minutes, e.g. 125
            // elapsed seconds gives a seconds value of 5.
            val message = getString(
                R.string.driver_order_timer_pattern,
                timer.elapsed.minutes(), timer.elapsed.seconds % 60
            )
            // Ordinals 0 and 1 show the inline timer in green with the free label or in red with
            // the paid label; ordinal 2 hides it and moves the count into the paid-stop dialog;
            // any other ordinal throws.
            when (timer.state.ordinal) {
                0 -> {
                    (findCachedView(R.id.timerLayout) as LinearLayout).isVisible = true
                    val color = ColorResolver2.getColor(requireContext(), R.color.green)
                    (findCachedView(R.id.timerText) as TextView).setTextColor(color)
                    (findCachedView(R.id.timerDescriptionText) as TextView).setTextColor(color)
                    TextViewUtils.setTextIfChanged(
                        findCachedView(R.id.timerDescriptionText) as TextView,
                        getString(R.string.driver_order_timer_free)
                    )
                    (findCachedView(R.id.timerText) as TextView).text = message
                }

                1 -> {
                    (findCachedView(R.id.timerLayout) as LinearLayout).isVisible = true
                    val color = ColorResolver2.getColor(requireContext(), R.color.red)
                    (findCachedView(R.id.timerText) as TextView).setTextColor(color)
                    (findCachedView(R.id.timerDescriptionText) as TextView).setTextColor(color)
                    TextViewUtils.setTextIfChanged(
                        findCachedView(R.id.timerDescriptionText) as TextView,
                        getString(R.string.driver_order_timer_paid)
                    )
                    (findCachedView(R.id.timerText) as TextView).text = message
                }

                2 -> {
                    (findCachedView(R.id.timerLayout) as LinearLayout).isVisible = false
                    // Built only when no paid-stop dialog is open; later renders reach the
                    // existing one and just update its timer text.
                    var dialog = paidStopDialog
                    if (dialog == null) {
                        val builder = AlertDialogBuilder(requireContext())
                        builder.setTitle(R.string.driver_order_paid_stop_title)
                        builder.setView(R.layout.dialog_driver_order_paid_stop)
                        // Not cancelable, so back presses and outside taps leave it open.
                        builder.setCancelable(false)
                        builder.setOnDismissListener(DismissClearListener(this))
                        val shownDialog: Dialog = builder.show()
                        dialog = shownDialog
                        // findViewById finds the dialog's content only after show() has built it,
                        // hence the lookup after show and the non-null assertion.
                        shownDialog.findViewById<MaterialButton>(R.id.continueTransportingButton)!!
                            .setOnClickListener(ContinueTransportingClickListener(this))
                        paidStopDialog = dialog
                    }
                    dialog.findViewById<TextView>(R.id.paidStopTimerText)!!.text = message
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        (findCachedView(R.id.clientNotComeButton) as MaterialButton).isVisible =
            state.isClientNotComeAvailable || state.isCancelAvailable
        (findCachedView(R.id.clientNotComeButton) as MaterialButton).isEnabled =
            (state.isClientNotComeAvailable && state.isClientNotComeEnabled) || (state.isCancelAvailable && state.isCancelEnabled)
        // The label prefers the client-not-come action over cancel. When neither is available the
        // text is null, and the visibility rule above has already hidden the button.
        TextViewUtils.setTextIfChanged(
            findCachedView(R.id.clientNotComeButton) as MaterialButton,
            if (state.isClientNotComeAvailable) {
                getString(R.string.driver_order_client_not_come)
            } else if (state.isCancelAvailable) {
                getString(R.string.driver_order_cancel_order)
            } else {
                null
            }
        )

        // The loader dialog is shown at most once per processing period and is removed on the
        // first render that reports no processing.
        if (state.isProcessing) {
            if (ratingDialog == null) {
                val dialog = LoaderDialog(requireContext())
                dialog.show()
                ratingDialog = dialog
            }
        } else {
            ratingDialog?.dismiss()
            ratingDialog = null
        }

        val waiting = state.waitingOffer
        val order = state.order
        val project = order?.project
        if (waiting != null) {
            val minutes = waiting.duration.minutes().toInt()
            val price = waiting.price
            // The dialog is built only by the first render that carries an offer; later renders
            // with an offer leave it untouched.
            if (waitingDialog == null) {
                // With needDiv the price is divided by 100, e.g. 1500 becomes 15.0; without a
                // project or without the flag it is used as is.
                val amount = if (project != null && project.needDiv) price / 100.0f else price.toFloat()
                val builder = AlertDialogBuilder(requireContext())
                builder.setTitle(getString(R.string.driver_order_waiting_title) +
                    quantityString(this, R.plurals.minutes, minutes, minutes))
                builder.setMessage(getString(
                    R.string.driver_order_waiting_message,
                    formatNumber(amount),
                    project?.currencySymbol
                ))
                builder.setPositiveButton(R.string.yes, null)
                builder.setNegativeButton(R.string.no, null)
                builder.setCancelable(false)
                val dialog = builder.show()
                // Listeners go on after show(), because getButton returns the buttons only once
                // the dialog exists; the listener gets 0 for the positive button and 1 for the
                // negative one.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(WaitingDialogClickListener(0, this))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(WaitingDialogClickListener(1, this))
                waitingDialog = dialog
            }
        } else {
            // When the offer leaves the state, the dialog closes and the field is cleared, so the
            // next offer builds a fresh one.
            waitingDialog?.dismiss()
            waitingDialog = null
        }

        (findCachedView(R.id.actionButton) as LoaderButton).setLoading(state.isActionLoading)
        val unreadCount = state.unreadMessagesCount
        (findCachedView(R.id.chatButton) as MaterialButton).isVisible = state.isChatVisible
        // The badge shows the count and hides at zero, e.g. 0 hides it and 3 shows 3.
        chatBadge?.setNumber(unreadCount)
        chatBadge?.setVisible(unreadCount > 0)

        (findCachedView(R.id.menuButton) as MaterialButton).setOnClickListener(OrderMenuListener(this, state))

        // A completed order switches to the rating section: details, action bar and timer hide,
        // and the reason chips, their title and the comment input show only when the state carries
        // reasons.
        if (state.order is CompletedOrderState) {
            val rating = state.rating
            val rateReasons = state.rateReasons
            val selectedRateReasons = state.selectedRateReasons
            val rateComment = state.rateComment
            (findCachedView(R.id.completeButton) as LoaderButton).setLoading(state.isCompleteLoading)
            (findCachedView(R.id.orderCompletedLayout) as LinearLayout).isVisible = true
            (findCachedView(R.id.orderDetailsLayout) as LinearLayout).isVisible = false
            (findCachedView(R.id.actionLayout) as LinearLayout).isVisible = false
            (findCachedView(R.id.timerLayout) as LinearLayout).isVisible = false
            (findCachedView(R.id.orderDetailsButton) as TextView).isVisible = true
            (findCachedView(R.id.rateBarLayout) as LinearLayout).isVisible = true
            (findCachedView(R.id.completeButton) as LoaderButton).isVisible = true
            (findCachedView(R.id.rateChipsTitleText) as TextView).isVisible = rateReasons.isNotEmpty()
            (findCachedView(R.id.rateChipsLayout) as ChipGroup).isVisible = rateReasons.isNotEmpty()
            (findCachedView(R.id.rateCommentInputLayout) as TextInputLayout).isVisible = rateReasons.isNotEmpty()
            (findCachedView(R.id.completeButton) as LoaderButton).setText(
                if (rating != null) getString(R.string.to_send) else getString(R.string.skip)
            )

            // Star i is checked when rating > i, so a rating of 3 checks children 0, 1 and 2 and a
            // null rating clears all; every child must be Checkable or the cast throws.
            val rateBar = findCachedView(R.id.rateBarLayout) as LinearLayout
            for (index in 0 until rateBar.childCount) {
                (rateBar.getChildAt(index) as Checkable).isChecked = rating != null && rating > index
            }

            // Chips are compared by equality, unlike the route's identity check, so an equal list
            // in a new instance does not rebuild them; each chip's tag keeps its text for the
            // selection pass below.
            if ((findCachedView(R.id.rateChipsLayout) as ChipGroup).tag != rateReasons) {
                (findCachedView(R.id.rateChipsLayout) as ChipGroup).tag = rateReasons
                (findCachedView(R.id.rateChipsLayout) as ChipGroup).removeAllViews()
                for (text in rateReasons) {
                    val chipGroup = findCachedView(R.id.rateChipsLayout) as ChipGroup
                    val chip = LayoutInflater.from(chipGroup.context)
                        .inflate(R.layout.view_rate_chip, chipGroup, false) as Chip
                    chip.tag = text
                    chip.text = text
                    chip.setOnClickListener(ChipClickListener(text, this))
                    (findCachedView(R.id.rateChipsLayout) as ChipGroup).addView(chip)
                }
            }
            // Selection is applied again on every render, because the chips themselves are rebuilt
            // only when the reasons change.
            val chipGroup = findCachedView(R.id.rateChipsLayout) as ChipGroup
            for (index in 0 until chipGroup.childCount) {
                val chip = chipGroup.getChildAt(index) as Chip
                chip.isChecked = selectedRateReasons.contains(chip.tag)
            }
            TextViewUtils.setTextIfDiffer(findCachedView(R.id.rateCommentInput) as TextInputEditText, rateComment)
        }
    }

    override fun navigatorClicks(): EventStream<Unit> {
        val button = findCachedView(R.id.navigatorButton) as MaterialButton
        return ClickObservable(button)
    }

    /**
     * Confirming pushes finishEvents; declining or dismissing only clears the field.
     */
    override fun showFinishDialog() {
        finishOrderDialog?.dismiss()
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(getString(R.string.driver_order_finish_title))
        builder.setPositiveButton(R.string.yes) { _, _ ->
            finishEvents.accept(Unit)
        }
        builder.setNegativeButton(R.string.no, null)
        builder.setOnDismissListener {
            finishOrderDialog = null
        }
        finishOrderDialog = builder.show()
    }

    override fun completeEventsSource(): EventStream<Unit> = completeEvents

    override fun navigateEventsSource(): EventStream<Unit> = navigateEvents

    override fun getPresenterProvider(): PresenterHolder<DriverOrderViewModel> = viewModelProvider

    /**
     * Builds a geo URI with a 0,0 centre and a query: "latitude,longitude" when coordinates exist,
     * otherwise the formatted address. If no app can open it, the failure is logged and nothing
     * else happens.
     */
    override fun openMap(point: RouteInfo) {
        val context: Context = requireActivity()
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val coordinates = point.coordinates
            val query: CharSequence = if (coordinates != null) {
                "${coordinates.latitude},${coordinates.longitude}"
            } else {
                AddressFormatter.formatFullAddress(point, requireContext())
            }
            intent.data = Uri.parse("geo:0,0?q=$query")
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Analytics.logError(ActivityStartException(e))
        }
    }

    /**
     * Picks a NavigatorApp from the country of the project's language tag, matched
     * case-insensitively. It falls back to RUSSIA when there is no project, no locale or no match,
     * and the chosen app then decides which navigator buttons are visible.
     */
    override fun showNavigators(project: Project?) {
        val locale = if (project != null) {
            LanguageTag(project.settings.languageTag).locale ?: LanguageTag.DEFAULT_LOCALE
        } else {
            LanguageTag.DEFAULT_LOCALE
        }
        val country = locale.country
        val navigatorApp = NavigatorApp.values().firstOrNull { it.countryCode.equals(country, ignoreCase = true) }
            ?: NavigatorApp.RUSSIA
        navigatorDialog?.dismiss()
        val dialog = BaseDialog(requireContext(), 0)
        dialog.setContentView(R.layout.dialog_driver_order_navigators)
        dialog.behavior.setState(3)
        // The four buttons share NavigatorClickListener, told apart by the indices 0 to 3 and each
        // given the chosen app.
        dialog.findViewById<MaterialButton>(R.id.googleNavigatorButton)!!.setOnClickListener(NavigatorClickListener(0, this, navigatorApp))
        dialog.findViewById<MaterialButton>(R.id.doubleGisNavigatorButton)!!.setOnClickListener(NavigatorClickListener(1, this, navigatorApp))
        dialog.findViewById<MaterialButton>(R.id.yandexNavigatorButton)!!.setOnClickListener(NavigatorClickListener(2, this, navigatorApp))
        dialog.findViewById<MaterialButton>(R.id.closeButton)!!.setOnClickListener(NavigatorClickListener(3, this, navigatorApp))
        dialog.findViewById<MaterialButton>(R.id.googleNavigatorButton)!!.isVisible =
            navigatorAvailability(navigatorApp).isGoogleAvailable
        dialog.findViewById<MaterialButton>(R.id.doubleGisNavigatorButton)!!.isVisible =
            navigatorAvailability(navigatorApp).isDoubleGisAvailable
        dialog.findViewById<MaterialButton>(R.id.yandexNavigatorButton)!!.isVisible =
            navigatorAvailability(navigatorApp).isYandexAvailable
        dialog.show()
        navigatorDialog = dialog
    }

    /**
     * Plays a finish sound chosen by payment method, with the app taken from project.country's
     * code compared exactly, unlike the case-insensitive match in showNavigators. For the cash,
     * online and card-like groups, app ordinals 0 and 1 play a raw resource and ordinal 2 plays
     * nothing. Other methods are silent, and playback errors are logged instead of thrown.
     */
    override fun handleFinishPayment(paymentMethod: PaymentMethod, project: Project?) {
        val region = project?.country
        val navigatorApp = (if (region != null) {
            NavigatorApp.values().firstOrNull { it.countryCode == region.code }
        } else {
            null
        }) ?: NavigatorApp.RUSSIA

        if (paymentMethod == PaymentMethod.CashMethod.INSTANCE) {
            val context = requireContext()
            try {
                val uri = when (navigatorApp.ordinal) {
                    0, 1 -> rawResourceUri(context, R.raw.finish_order_cash)
                    2 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                if (uri != null) playSound(context, uri)
            } catch (e: Throwable) {
                Analytics.logError(e)
            }
        } else if (paymentMethod == PaymentMethod.SberbankMethod.INSTANCE) {
            val context = requireContext()
            try {
                val uri = when (navigatorApp.ordinal) {
                    0, 1 -> rawResourceUri(context, R.raw.finish_order_sber_online)
                    2 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                if (uri != null) playSound(context, uri)
            } catch (e: Throwable) {
                Analytics.logError(e)
            }
        } else if (paymentMethod == PaymentMethod.ContractMethod.INSTANCE ||
            paymentMethod is PaymentMethod.CardMethod ||
            paymentMethod is PaymentMethod.GooglePayMethod ||
            paymentMethod == PaymentMethod.ApplePayMethod.INSTANCE
        ) {
            val context = requireContext()
            try {
                val uri = when (navigatorApp.ordinal) {
                    0, 1 -> rawResourceUri(context, R.raw.finish_order_card)
                    2 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                if (uri != null) playSound(context, uri)
            } catch (e: Throwable) {
                Analytics.logError(e)
            }
        }
    }

    /**
     * A null lookup result is stored too, but the null check below treats it as a miss, so absent
     * ids are searched again on each call. With no view the method returns null and caches
     * nothing.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = this.view ?: return null
            cachedView = rootView.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    override fun addressClicksSource(): EventStream<RouteInfo> = addressClicks

    /**
     * Replaces any earlier copy; the OK button only closes it, and the dismiss listener clears the
     * field.
     */
    override fun showCallOperator() {
        callOperatorDialog?.dismiss()
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.driver_order_call_operator_title)
        builder.setMessage(R.string.driver_order_call_operator_message)
        builder.setPositiveButton(R.string.ok) { _, _ -> }
        builder.setOnDismissListener {
            callOperatorDialog = null
        }
        callOperatorDialog = builder.show()
    }

    override fun showPaymentWarning() {
        // Shown through childFragmentManager under a fixed tag, so the dialog belongs to this
        // fragment rather than to the activity.
        DriverOrderPaymentWarningDialog().show(childFragmentManager, "PAYMENT_WARNING")
    }

    override fun confirmEventsSource(): EventStream<Unit> = confirmEvents

    /**
     * Acts only when a callback is registered. It detaches that callback and forgets the error
     * snackbar without dismissing it, so the next error builds a new snackbar with new text.
     */
    fun dismissSnackbar() {
        val callback = snackbarCallback
        if (callback != null) {
            errorSnackbar?.removeCallback(callback)
            snackbarCallback = null
            errorSnackbar = null
        }
    }

    /**
     * Ordinal 0 enables all three flags, 1 leaves the second one false, and 2 keeps only the
     * first; any other ordinal throws.
     */
    fun navigatorAvailability(navigatorApp: NavigatorApp): NavigatorAvailability =
        when (navigatorApp.ordinal) {
            0 -> NavigatorAvailability(true, true, true)
            1 -> NavigatorAvailability(true, false, true)
            2 -> NavigatorAvailability(true, false, false)
            else -> throw NoWhenBranchMatchedException()
        }

    /**
     * Merges one click stream per rate bar child, each mapped by RateStarMapper with that child's
     * index, so the set of stars is fixed when the stream is requested.
     */
    override fun rateStars(): EventStream<Int> {
        val layout = findCachedView(R.id.rateBarLayout) as LinearLayout
        val streams = layout.children.asIterable().mapIndexed { index, view ->
            MappedStream<Unit, Int>(ClickObservable(view), RateStarMapper(view, index))
        }
        return FlowKt.mergeArray(*streams.toTypedArray())
    }

    override fun rateEventsSource(): EventStream<Unit> = rateEvents

    override fun endIconEventsSource(): EventStream<Unit> = endIconEvents

    override fun showToast(message: String) {
        // The call is qualified with the package, so it reaches the top-level showToast instead of
        // calling this method again.
        unnamed.showToast(requireActivity(), message, requireView())
    }

    override fun commentEventsSource(): EventStream<String> = commentEvents

    override fun completeClicks(): EventStream<Unit> {
        val button = findCachedView(R.id.completeButton) as LoaderButton
        return ClickObservable(button)
    }

    override fun routeEventsSource(): EventStream<Unit> = routeEvents

    /**
     * Confirming pushes completeEvents; declining or dismissing only clears the field.
     */
    override fun showCancelNoClient() {
        cancelNoClientDialog?.dismiss()
        val builder = AlertDialogBuilder(requireContext())
        builder.setTitle(R.string.driver_order_cancel_order_no_client_title)
        builder.setPositiveButton(R.string.yes) { _, _ ->
            completeEvents.accept(Unit)
        }
        builder.setNegativeButton(R.string.no, null)
        builder.setOnDismissListener {
            cancelNoClientDialog = null
        }
        cancelNoClientDialog = builder.show()
    }

    override fun actionClicks(): EventStream<Unit> {
        val button = findCachedView(R.id.actionButton) as LoaderButton
        return ClickObservable(button)
    }

    /**
     * Tries the main intent, then the fallback; each missing-activity failure is logged, and if
     * both fail the call simply returns.
     */
    override fun startActivityWithFallback(intent: Intent, fallbackIntent: Intent) {
        val context: Context = requireActivity()
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Analytics.logError(ActivityStartException(e))
            val fallbackContext: Context = requireActivity()
            try {
                fallbackContext.startActivity(fallbackIntent)
            } catch (fallbackError: ActivityNotFoundException) {
                Analytics.logError(ActivityStartException(fallbackError))
            }
        }
    }

    /** The order's chat, on the main screen's router (ChatRequestedAction, once the backend gave it). */
    override fun openChat(waiting: Duration) {
        // Reads the feature's current state directly; without an AcceptedOrder the call does
        // nothing.
        val order = viewModelProvider.get().feature.currentState.order as? AcceptedOrder ?: return
        findDependency<Stateful>().router().enqueue(ChatFragment.newInstance(ChatArgs(order.project.id, order.id)))
    }

    override fun chatClicks(): EventStream<Unit> {
        val button = findCachedView(R.id.chatButton) as MaterialButton
        return ClickObservable(button)
    }

    /**
     * Binds the feature to the lifecycle with START_STOP, then attaches the queue shared with the
     * feature to this fragment so it can act on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val feature = viewModelProvider.get().feature
        bindPresenter(feature, lifecycle, this, ProfileAction.START_STOP)
        val router = viewModelProvider.get().queue
        router.attach(this)
    }

    override fun callClicks(): EventStream<Unit> {
        val button = findCachedView(R.id.callButton) as MaterialButton
        return ClickObservable(button)
    }

    override fun closeEventsSource(): EventStream<Unit> = closeEvents

    override fun detailsEventsSource(): EventStream<Unit> = detailsEvents

    override fun retryEventsSource(): EventStream<Unit> = retryEvents

    /**
     * Drops every reference into the destroyed view hierarchy: the booking watch, the dialogs and
     * snackbars, the badge overlay on chatButton and the view cache, so a recreated view starts
     * clean.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bookingEnd?.dispose()
        pendingDialog?.dismiss()
        pendingDialog = null
        ratingDialog?.dismiss()
        ratingDialog = null
        navigatorDialog?.dismiss()
        navigatorDialog = null
        paidStopDialog?.dismiss()
        paidStopDialog = null
        waitingDialog?.dismiss()
        waitingDialog = null
        clientNotifiedDialog?.dismiss()
        clientNotifiedDialog = null
        cancelNoClientDialog?.dismiss()
        cancelNoClientDialog = null
        finishOrderDialog?.dismiss()
        finishOrderDialog = null
        outOfRadiusDialog?.dismiss()
        outOfRadiusDialog = null
        callOperatorDialog?.dismiss()
        callOperatorDialog = null
        snackbar?.dismiss()
        snackbar = null
        (findCachedView(R.id.chatButton) as MaterialButton).overlay.clear()
        chatBadge = null
        // Detaches the error snackbar's callback, which would otherwise still try to show or
        // dismiss the offline snackbar.
        dismissSnackbar()
        // Cleared last, because the chatButton lookup above still reads the cache.
        viewCache?.clear()
    }

    /**
     * The text follows the error type, but it is picked only when a new snackbar is made; a
     * snackbar that is reused keeps its first text until dismissSnackbar forgets it.
     */
    override fun showErrorSnackbar(error: Throwable, isNetworkError: Boolean) {
        val text = if (error is NetworkError) {
            R.string.network_unavailable_small
        } else {
            R.string.something_went_wrong_small
        }
        if (errorSnackbar == null) {
            val rootView = requireView()
            val newSnackbar = Snackbar.make(rootView, rootView.resources.getText(text), Snackbar.LENGTH_LONG)
            newSnackbar.setAnchorView(findCachedView(R.id.actionButton) as LoaderButton)
            errorSnackbar = newSnackbar
        }
        val currentSnackbar = errorSnackbar
        // Restores the network snackbar once the error snackbar is gone
        val callback = object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                if (isNetworkError) {
                    snackbar?.show()
                } else {
                    snackbar?.dismiss()
                }
                // The callback removes itself, so a dismissed snackbar keeps no stale callbacks.
                currentSnackbar?.removeCallback(this)
            }
        }
        // Replaces the previous callback, so only the latest error's isNetworkError decides what
        // happens to the offline snackbar.
        snackbarCallback?.let { currentSnackbar?.removeCallback(it) }
        snackbarCallback = callback
        currentSnackbar?.addCallback(callback)
        currentSnackbar?.show()
    }

    companion object {
        @JvmStatic
        fun dismissNavigatorDialog(fragment: DriverOrderFragment) {
            fragment.navigatorDialog?.dismiss()
            fragment.navigatorDialog = null
        }
    }
}
