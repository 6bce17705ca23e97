/*
 * Shows the client's current order on a map with a bottom sheet, and turns the widgets' clicks
 * into event sources that the presenter subscribes to. A presenter is built lazily from the app's
 * dependencies and fed back through renderState. renderState picks a branch by order type: no
 * order or EmptyOrder, search, accepted, or completed. Each branch sets the map style, the sheet
 * peek height and the full set of visible controls. The route overlay and car markers exist only
 * between the map-ready and map-release callbacks. View tags hold the last rendered driver,
 * addresses and rating options, so unchanged content is not inflated again.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_client_order.*
import map.ChildFragmentServiceMapDelegate
import review.startReviewFlow
import ru.syrelio.navigation.attach
import ru.syrelio.ui.kit.CarInfoView
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets
import com.google.android.material.badge.BadgeDrawable as ChatBadgeController
import com.google.android.material.badge.BadgeUtils as ChatBadgeAttacher

/**
 * Экран заказа для клиента.
 */
class ClientOrderFragment : BaseFragment(R.layout.screen_client_order), ActiveOrderView,
	OrderLifecycle,
	OrderActions {

	/**
	 * Built on first get(). It throws IllegalStateException when no AppComponent can be found. The
	 * single navigationFeature instance serves as router, as presenter argument and as payment
	 * argument, and as notifier whenever the Dependency lookup or its driverService() yields null.
	 */
	private val presenterProvider: PresenterHolder<ClientOrderPresenter> = createLazyProvider(this) {
		val appComponent = (findDependency(this@ClientOrderFragment, AppComponent::class.java, false)
			?: throw IllegalStateException("Dependency for class: ${AppComponent::class.java} not found"))
		val navigationFeature = NavigationFeature()
		val orderFeature = OrderFeature(
			orderRepository = appComponent.bookingRepository(),
			driverRepository = appComponent.environment(),
			ratingRepository = appComponent.ratingOptionsStore(),
			priceRepository = RouteApi(
				appComponent.httpClient(),
				appComponent.gson()
			),
			driverSource = DriverSource(requireContext()),
			settingsRepository = appComponent.locationRepository(),
			notifier = findDependency(this@ClientOrderFragment, Dependency::class.java, false)?.driverService() ?: navigationFeature,
			router = navigationFeature,
			timeProvider = appComponent.environment().selectedPaymentMethod
		)
		ClientOrderPresenter(
			ClientOrderFeature(orderFeature, appComponent.screenResults),
			navigationFeature,
			ActiveOrderPayment(navigationFeature, orderFeature.driverLocationSubject)
		)
	}
	/**
	 * Null until the map-ready callback runs and again after release; every use goes through ?.,
	 * so calls made outside that window do nothing.
	 */
	private var routeOverlay: SelectionCallbacks? = null
	private var mapMarkers: MapMarkers? = null
	/**
	 * Emitted by the chip click listeners that showRating creates.
	 */
	private val rateChipClicksSubject: EventSubject<RatingOption> = EventSubjectImpl()
	/**
	 * Emitted from the callback passed to startReviewFlow in requestReview.
	 */
	private val reviewSubject: EventSubject<Unit> = EventSubjectImpl()
	/**
	 * Emitted by the change-price dialog's dismiss listener.
	 */
	private val dialogDismissSubject: EventSubject<Unit> = EventSubjectImpl()
	private val dialogDelegate = DialogDelegate(this)
	/**
	 * The ready callback creates both map helpers. The release callback clears and drops them and
	 * resets mapStyleRes, so the next setMapStyle applies a style again instead of assuming the
	 * old one is still set.
	 */
	private val mapDelegate: ScreenViewModel = ChildFragmentServiceMapDelegate(
		this,
		MapReadyCallback { mapService ->
			mapService.setLoading(false)
			this.routeOverlay = MapRouteRenderer(
				requireContext(),
				56,
				mapService,
				false,
				fitRouteOnSet = false
			)
			this.mapMarkers = RouteAnimator(
				mapService,
				requireContext()
			)
		},
		MapReleaseCallback { mapService ->
			mapService.setScrollEnabled(true)
			routeOverlay?.clear()
			routeOverlay = null
			mapMarkers?.clear()
			mapMarkers = null
			mapStyleRes = null
		}
	)
	/**
	 * Badge for the unread-message count, created in setupViews and attached to driverLayout once
	 * that layout has a size.
	 */
	private var driverOverlayHelper: ChatBadgeController? = null

	/**
	 * Ресурс стиля, уже назначенного карте.
	 */
	private var mapStyleRes: Int? = null

	override fun rateOrderClicks() = ClickObservable(rateOrderButton)
	/**
	 * Each child of rateBarLayout maps to its index plus one; for example, the third button emits
	 * 3. The clicked button is toggled first, and every merged click also expands the sheet. Each
	 * child must be a MaterialButton, otherwise the cast throws.
	 */
	override fun rateStarClicks(): SubscribableSource<Int> {
		val clicks = rateBarLayout.children
			.asIterable()
			.mapIndexed { index, view ->
				MappedObservable<Unit, Int>(ClickObservable(view)) {
					(view as MaterialButton).toggle()
					index + 1 // Rating = index + 1
				}
			}
		return SideEffectSource(SubscribableSources.merge(clicks)) {
			bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
		}
	}
	override fun paymentClicks() = ClickObservable(paymentButton)
	override fun rateChipClicks() = rateChipClicksSubject
	override fun rateCommentClicks() = ClickObservable(rateCommentInput)
	/**
	 * Collapses the sheet on each click so the map behind it can be seen.
	 */
	override fun routeClicks() = SideEffectSource(ClickObservable(routeButton)) {
		bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
	}
	override fun callClicks() = ClickObservable(callButton)
	override fun sberbankClicks() = ClickObservable(sberbankButton)
	override fun chatClicks() = ClickObservable(chatButton)
	override fun cancelOrderClicks() = ClickObservable(cancelOrderButton)
	override fun carClicks() = SideEffectSource(ClickObservable(carButton)) {
		bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
	}
	override fun changePriceClicks() = ClickObservable(changePriceButton)
	override fun changePriceOfRouteClicks() = ClickObservable(changePriceOfRouteButton)
	override fun orderDetailsClicks() = ClickObservable(orderDetailsButton)
	override fun reviewEvents() = reviewSubject
	/**
	 * Each call passes a new CompositeDisposable; reviewSubject fires whenever the flow invokes
	 * its callback.
	 */
	override fun requestReview() {
		startReviewFlow(CompositeDisposable()) {
			reviewSubject.emit(Unit)
		}
	}

	override fun dismissEvents(): SubscribableSource<Unit> {
		return dialogDismissSubject
	}

	/**
	 * The positive button has a null listener, so it only closes the dialog; the dismiss listener
	 * emits for any way the dialog closes.
	 */
	override fun showChangePriceDialog() {
		dialogDelegate.show {
			AlertDialogBuilder(requireContext()).run {
				setTitle(R.string.client_change_price_of_route_dialog_title)
				setMessage(R.string.client_change_price_of_route_dialog_message)
				setPositiveButton(R.string.clear, null as DialogInterface.OnClickListener?)
				setOnDismissListener {
					dialogDismissSubject.emit(Unit)
				}
				create()
			}
		}
	}

	override fun showError(throwable: Throwable) {
		// Only WrappedIOException gets the network message; every other throwable shows the
		// generic one.
		@StringRes val messageRes = when (throwable) {
			is WrappedIOException -> R.string.network_unavailable_small
			else -> R.string.something_went_wrong_small
		}
		Snackbar.make(requireView(), messageRes, Snackbar.LENGTH_LONG)
			.show()
	}

	override fun showMessage(message: String) {
		showMessage(requireActivity(), message, requireView())
	}

	override fun updateRoute(f: DrawingRoute) {
		routeOverlay?.onSelectionChanged(f)
	}

	/**
	 * Opens an SMS composer addressed to the fixed URI with the message prefilled. Only
	 * ActivityNotFoundException is caught, and it is reported to Analytics rather than crashing.
	 */
	override fun sendSmsToService(message: String) {
		val context = requireActivity()
		val uri = Uri.parse("smsto:900")
		val intent = Intent(Intent.ACTION_SENDTO, uri)
		intent.putExtra("sms_body", message)
		try {
			context.startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			Analytics.report(SmsError(e))
		}
	}

	override fun showRouteOnMap(points: List<GeoPoint>) {
		// An empty list leaves the camera alone, one point centres it at zoom 15, and two or more
		// are fitted with a 56 dp padding.
		when (points.size) {
			0 -> {
				// Do nothing
			}
			1 -> map.moveCamera(points.single(), 15F, false)
			else -> map.showPoints(
				points,
				ResourcesUtil.dpToPx(requireContext(), 56F).toInt(),
				true
			)
		}
	}

	override fun setupViews(view: View, savedInstanceState: Bundle?) {
		// The margin from the layout is read once, so each inset is added to the base value rather
		// than to the previous result. For example, a base of 16 px with a 24 px inset gives 40; a
		// repeated 24 px inset keeps 40, and requestLayout is skipped.
		val marginTop = (menuButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin
		WindowInsets.instance.subscribe(
			viewLifecycleOwner,
			InsetsListener2 { inset ->
				// Смещаем кнопку в соответствии с отступом
				val button = menuButton
				val topMargin = marginTop + inset.top
				val params = button.layoutParams as ViewGroup.MarginLayoutParams
				if (params.topMargin != topMargin) {
					params.topMargin = topMargin
					button.requestLayout()
				}
			}
		)
		// The parent fragment must implement OnMenuClickListener, otherwise the cast throws on
		// click.
		menuButton.setOnClickListener {
			(parentFragment as OnMenuClickListener).onMenuClick()
		}
		val starDrawable = ResourcesUtil.getDrawable(requireContext(), R.drawable.ic_star_filled_24)
		val length = ResourcesUtil.dpToPx(requireContext(), 16F).toInt()
		// The drawable gets explicit 16 dp square bounds before it is set as the rating text's
		// start drawable.
		starDrawable.bounds = Rect(0, 0, length, length)
		TextViewHelper.setStartDrawable(ratingText, starDrawable)
		val driverHelper = ChatBadgeController
			.create(requireContext())
		driverOverlayHelper = driverHelper
		// Waits until driverLayout is visible and measured before attaching the badge. The offset
		// is the layout width minus chatButton.right; for example, 400 − 360 = 40. The listener
		// then removes itself, so the badge is attached once per view.
		driverLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
			override fun onLayoutChange(
				view: View,
				left: Int,
				top: Int,
				right: Int,
				bottom: Int,
				oldLeft: Int,
				oldTop: Int,
				oldRight: Int,
				oldBottom: Int
			) {
				if (view.visibility == View.VISIBLE && view.width > 0 && view.height > 0) {
					val maxWidth = right - left - chatButton.right
					driverHelper.setHorizontalOffset(maxWidth)
					ChatBadgeAttacher.attachBadgeDrawable(driverHelper, view, null)
					view.removeOnLayoutChangeListener(this)
				}
			}
		})
		bottomSheetContentView.setOnClickListener {
			bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
		}
		// The parent must implement OnMyLocationClickListener; the sheet is collapsed after
		// notifying it.
		myLocationButton.setOnClickListener {
			(parentFragment as OnMyLocationClickListener).onMyLocationClick()
			bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
		}
		dragIndicatorView.setupWithBottomSheet(bottomSheet)
		// Runs last in setupViews, after the listeners above are set.
		setClickListenersRecursively(
			view = bottomSheetView,
			bottomSheet = bottomSheet
		)
	}

	override fun renderState(state: Any) {
		// Throws ClassCastException for any state that is not OrderFeature.State. Every branch
		// passes only the controls it shows, so all others are hidden by the defaults.
		state as OrderFeature.State
		when (val order = state.order) {
			null -> showEmptyState()
			is SearchOrderState -> {
				setMapStyle(R.raw.google_map_style_search)
				setSheetPeekHeight(
					ResourcesUtil.dpToPx(requireContext(), 117F)
						.toInt(),
					null
				)
				map.setLoading(false)
				setControlsVisibility(
					menuButton = true,
					routeOverlay = true,
					pulseView = true,
					dragIndicatorView = true,
					toolbar = true,
					paymentLayout = true,
					routeLayout = true,
					changePriceButton = true,
					cancelOrderButton = true,
					recommendationText = order.showPriceDialog,
					commentLayout = order.comment != null
				)
				// The search phase draws the addresses with no driving route.
				routeOverlay?.onItemsLoaded(order.route.addresses, null)
				setToolbarTitles(
					title = getString(R.string.search_title),
					subtitle = getString(R.string.search_subtitle)
				)
				showPaymentInfo(order.payment, order.project, true)
				showRouteAddresses(order.route.addresses)
				order.comment?.let {
					commentText.text = it
				}
				// Uses the same price conversion as showPaymentInfo: with needDiv, an amount of
				// 15000 becomes 150.0; otherwise it is used as is.
				recommendationText.text =
					getString(
						R.string.recommendation_to_raise_the_price,
						formatPrice(
							if (order.project.needDiv) {
								(amountOf(order.payment) / 100F)
							} else {
								amountOf(order.payment).toFloat()
							}
						),
						order.project.currencySymbol
					)
			}
			is AcceptedOrder -> {
				val drawingRoute = state.drawingRoute
				val driverRoute = state.driverRoute
				val unreadMessages = state.unreadMessagesCount
				val rating = state.rating
				val availableRatingOptions = state.ratingOptions
				val selectedRatingOptions = state.selectedRatingOptions
				val comment = state.comment
				val driverArrivalTime = state.driverArrivalTime
				setMapStyle(R.raw.google_map_style_main)
				map.setScrollEnabled(true)
				// Only TRANSPORTING and PAID_STOP count as the ride in progress; this flag
				// switches the sheet between the driver/cancel controls and the rating/details
				// controls.
				val isMapVisible = order.state == AcceptedOrder.OrderState.TRANSPORTING ||
					order.state == AcceptedOrder.OrderState.PAID_STOP
				val isSberbank = order.payment.method is PaymentMethod.SberbankMethod
				// The when is exhaustive over the enum, so a new OrderState needs its own padding
				// here and a title below. Pre-ride states share 196 dp, and the ride states use
				// 157 dp.
				val padding = when (order.state) {
					AcceptedOrder.OrderState.DRIVING,
					AcceptedOrder.OrderState.BOOKED,
					AcceptedOrder.OrderState.WAITING -> {
						ResourcesUtil.dpToPx(requireContext(), 196F).toInt()
					}
					AcceptedOrder.OrderState.TRANSPORTING,
					AcceptedOrder.OrderState.PAID_STOP -> {
						ResourcesUtil.dpToPx(requireContext(), 157F).toInt()
					}
					AcceptedOrder.OrderState.CLIENT_NOT_COME -> {
						ResourcesUtil.dpToPx(requireContext(), 196F).toInt()
					}
				}
				setSheetPeekHeight(padding, null)
				val shouldShowPayment = !isMapVisible
				// Rating chips need both the ride phase and a non-empty option set; the comment
				// input appears only once a star rating exists.
				val shouldShowRating = isMapVisible && availableRatingOptions.isNotEmpty()
				val shouldShowComment = isMapVisible && rating != null
				setControlsVisibility(
					menuButton = true,
					routeOverlay = true,
					mapMarkers = true,
					routeButton = isMapVisible,
					carButton = !isMapVisible,
					myLocationButton = true,
					dragIndicatorView = true,
					toolbar = true,
					rateBarLayout = isMapVisible,
					rateChipsLayout = shouldShowRating,
					rateCommentInputLayout = shouldShowComment,
					driverLayout = shouldShowPayment,
					carInfoView = shouldShowPayment,
					paymentLayout = true,
					sberbankButton = isSberbank,
					orderDetailsButton = isMapVisible,
					routeLayout = shouldShowPayment,
					cancelOrderButton = shouldShowPayment,
					changePriceOfRouteButton = isMapVisible,
					commentLayout = !isMapVisible && order.comment != null
				)
				routeOverlay?.onItemsLoaded(order.route.addresses, drawingRoute)
				val vehicle = order.driver.vehicle
				// Markers are cleared when there is no driver route, so a stale car position is
				// not left on the map.
				if (driverRoute != null) {
					mapMarkers?.setItems(driverRoute, vehicle)
				} else {
					mapMarkers?.clear()
				}
				setToolbarTitles(
					title = when (order.state) {
						AcceptedOrder.OrderState.DRIVING,
						AcceptedOrder.OrderState.BOOKED -> {
							when (driverArrivalTime) {
								null -> getString(R.string.client_driver_found_driving)
								else -> {
									getString(
										R.string.client_driver_found_driving_with_arrival_time,
										if (driverArrivalTime.toMinutes() == 0L) 1 else driverArrivalTime.toMinutes()
									)
								}
							}
						}
						AcceptedOrder.OrderState.TRANSPORTING,
						AcceptedOrder.OrderState.PAID_STOP -> {
							getString(R.string.client_driver_found_transporting)
						}
						AcceptedOrder.OrderState.WAITING,
						AcceptedOrder.OrderState.CLIENT_NOT_COME -> {
							getString(R.string.client_driver_found_waiting_client)
						}
					},
					subtitle = null
				)
				showRating(
					rating = rating,
					availableRatingOptions = availableRatingOptions,
					selectedRatingOptions = selectedRatingOptions,
					commentText = comment
				)
				val driver = order.driver
				// The tag holds the last rendered driver, so avatar, name, rating and car are
				// reloaded only when the driver compares unequal.
				if (driverLayout.tag != driver) {
					driverLayout.tag = driver
					if (driver.avatarUrl != null) {
						// The 64-pixel resized image loads as a thumbnail while the original
						// loads; both get the avatar transformation, with a crossfade between
						// them.
						imageLoader(this)
							.load(ImageRequest(driver.avatarUrl, ImageRequest.ImageSource.ORIGINAL))
							.transition(ImageTransitions.crossFade())
							.placeholder(R.drawable.ic_placeholder_60)
							.thumbnail(
								imageLoader(this)
									.load(ImageRequest(driver.avatarUrl, ImageRequest.ImageSource.RESIZED_64))
									.transform(AvatarTransformation())
							)
							.transform(AvatarTransformation())
							.into(avatarImage)
					} else {
						avatarImage.setImageResource(R.drawable.ic_placeholder_60)
					}
					TextViewHelper.updateText(nameText, driver.fullName)
					// String.format uses the default locale, so the decimal separator follows the
					// device.
					TextViewHelper.updateText(ratingText, "%.2f".format(driver.rating))
					with(driver.vehicle) {
						carInfoView.setInfo(
							CarInfoView.CarInfo(
								namedColor,
								brand,
								model,
								gosNumber,
								vehicleTypeName(vehicleType)
							)
						)
					}
				}
				chatButton.isVisible = order.isChatAvailable
				// Updated on every render; the badge is hidden at zero unread messages.
				driverOverlayHelper?.apply {
					setVisible(unreadMessages > 0)
					setNumber(unreadMessages)
				}
				showPaymentInfo(
					payment = order.payment,
					project = order.project,
					isButtonEnabled = true
				)
				showRouteAddresses(order.route.addresses)
				order.comment?.let {
					commentText.text = it
				}
			}
			is EmptyOrder -> showEmptyState()
			is CompletedOrderState -> {
				// Заказ завершен
				val rating = state.rating
				val availableRatingOptions = state.ratingOptions
				val selectedRatingOptions = state.selectedRatingOptions
				val comment = state.comment
				val completing = state.completing
				setMapStyle(R.raw.google_map_style_main)
				bottomSheetContentView.addOnLayoutChangeListener(BottomSheetLayoutListener(this))
				map.setScrollEnabled(true)
				// A completed order shows only rating, payment, details and the finish button;
				// chips and comment wait for a star rating.
				setControlsVisibility(
					toolbar = true,
					rateBarLayout = true,
					rateChipsLayout = rating != null,
					rateCommentInputLayout = rating != null,
					paymentLayout = true,
					sberbankButton = order.payment.method is PaymentMethod.SberbankMethod,
					orderDetailsButton = true,
					footerDividerView = true,
					rateOrderButton = true
				)
				setToolbarTitles(
					title = getString(R.string.client_driver_found_completed),
					subtitle = null
				)
				showRating(
					rating = rating,
					availableRatingOptions = availableRatingOptions,
					selectedRatingOptions = selectedRatingOptions,
					commentText = comment
				)
				showPaymentInfo(
					payment = order.payment,
					project = order.project,
					isButtonEnabled = false
				)
				// Shows progress on the finish button while completing is true.
				rateOrderButton.setLoading(completing)
			}
		}
	}

	override fun getPresenterProvider() = presenterProvider

	/**
	 * Used for both a null order and EmptyOrder: only the loader stays visible, with an 80 dp peek
	 * height.
	 */
	private fun showEmptyState() {
		setMapStyle(R.raw.google_map_style_main)
		setSheetPeekHeight(ResourcesUtil.dpToPx(requireContext(), 80F).toInt(), null)
		map.setScrollEnabled(true)
		setControlsVisibility(
			loaderView = true
		)
	}

	/**
	 * The peek height, map bottom padding and camera are updated only when the height changes. The
	 * pulse view is moved up by half the height; for example, 300 px gives −150. targetState is
	 * applied on its own when it is non-null.
	 */
	private fun setSheetPeekHeight(peekHeight: Int, targetState: Int?): Unit =
		bottomSheet.run {
			if (this.peekHeight != peekHeight) {
				setPeekHeight(peekHeight, true)
				map.setPadding(
					/* left = */ 0,
					/* top = */ 0,
					/* right = */ 0,
					/* bottom = */ peekHeight
				)
				map.updateCamera(false)
				pulseView.translationY = -(peekHeight / 2F)
			}
			if (targetState != null) {
				state = targetState
			}
		}

	/**
	 * Returns true after collapsing an open sheet, so the back press is consumed; a collapsed
	 * sheet returns false and the caller handles it.
	 */
	override fun onBackPressed(): Boolean =
		if (bottomSheet.state != BottomSheetBehavior.STATE_COLLAPSED) {
			bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
			true
		} else {
			false
		}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Runs before any view exists: get() builds the presenter, its map feature is bound to the
		// fragment's lifecycle, and navigation is attached.
		presenterProvider.get()
			.mapFeature()
			.bindTo(
				view = this,
				lifecycleOwner = this
			)
		val navigationFeature = presenterProvider.get()
			.navigationFeature()
		navigationFeature.attach(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	/**
	 * Every flag defaults to false, so each call states the complete visible set. The route
	 * overlay and markers are cleared rather than hidden when their flag is false, and left alone
	 * when it is true.
	 */
	private fun setControlsVisibility(
		menuButton: Boolean = false,
		routeOverlay: Boolean = false,
		mapMarkers: Boolean = false,
		pulseView: Boolean = false,
		routeButton: Boolean = false,
		carButton: Boolean = false,
		myLocationButton: Boolean = false,
		dragIndicatorView: Boolean = false,
		toolbar: Boolean = false,
		rateBarLayout: Boolean = false,
		rateChipsLayout: Boolean = false,
		rateCommentInputLayout: Boolean = false,
		driverLayout: Boolean = false,
		carInfoView: Boolean = false,
		paymentLayout: Boolean = false,
		sberbankButton: Boolean = false,
		orderDetailsButton: Boolean = false,
		routeLayout: Boolean = false,
		changePriceButton: Boolean = false,
		cancelOrderButton: Boolean = false,
		footerDividerView: Boolean = false,
		rateOrderButton: Boolean = false,
		loaderView: Boolean = false,
		recommendationText: Boolean = false,
		changePriceOfRouteButton: Boolean = false,
		commentLayout: Boolean = false
	) {
		this.menuButton.isVisible = menuButton
		if (!routeOverlay) {
			this.routeOverlay?.clear()
		}
		if (!mapMarkers) {
			this.mapMarkers?.clear()
		}
		this.pulseView.isVisible = pulseView
		this.routeButton.isVisible = routeButton
		this.carButton.isVisible = carButton
		this.myLocationButton.isVisible = myLocationButton
		this.dragIndicatorView.isVisible = dragIndicatorView
		this.toolbar.isVisible = toolbar
		this.rateBarLayout.isVisible = rateBarLayout
		this.rateChipsLayout.isVisible = rateChipsLayout
		this.rateCommentInputLayout.isVisible = rateCommentInputLayout
		this.driverLayout.isVisible = driverLayout
		this.carInfoView.isVisible = carInfoView
		this.paymentLayout.isVisible = paymentLayout
		this.sberbankButton.isVisible = sberbankButton
		this.orderDetailsButton.isVisible = orderDetailsButton
		this.routeLayout.isVisible = routeLayout
		this.changePriceButton.isVisible = changePriceButton
		this.cancelOrderButton.isVisible = cancelOrderButton
		this.footerDividerView.isVisible = footerDividerView
		this.rateOrderButton.isVisible = rateOrderButton
		this.loaderView.isVisible = loaderView
		this.recommendationText.isVisible = recommendationText
		this.changePriceOfRouteButton.isVisible = changePriceOfRouteButton
		this.commentLayout.isVisible = commentLayout
	}

	private fun setToolbarTitles(title: String?, subtitle: String?) {
		// Each value is compared first, so assigning an unchanged title or subtitle is skipped.
		if (toolbar.title != title) {
			toolbar.title = title
		}
		if (toolbar.subtitle != subtitle) {
			toolbar.subtitle = subtitle
		}
	}

	/**
	 * Показать адреса в маршруте.
	 */
	private fun showRouteAddresses(addresses: List<ItemType>) {
		// An equal address list skips the rebuild. The first address hides its region. The dot is
		// FROM at index 0 and TO at the last index; a single address is therefore FROM, because
		// the first branch wins.
		if (routeLayout.tag == addresses) {
			return
		}
		routeLayout.tag = addresses
		routeLayout.removeAllViews()
		addresses.forEachIndexed { position, destination ->
			val destinationView = routeLayout
				.inflateView<LinearLayout>(R.layout.view_client_order_address)
			destinationView.findViewById<TextView>(R.id.addressText).run {
				text = destination.formatAddress(
					context = requireContext(),
					hideRegion = position == 0
				)
			}
			destinationView.findViewById<View>(R.id.pointView).run {
				background = DotIndicatorDrawable.create(
					destinationView.context,
					when (position) {
						0 -> DotIndicatorDrawable.DotState.FROM
						addresses.size - 1 -> DotIndicatorDrawable.DotState.TO
						else -> DotIndicatorDrawable.DotState.INTERMEDIATE
					}
				)
			}
			routeLayout.addView(destinationView)
		}
	}

	/**
	 * Показать информацию об оплате.
	 */
	private fun showPaymentInfo(
		payment: Payment,
		project: Project,
		isButtonEnabled: Boolean
	) {
		// The button's direct children are enabled or disabled along with it.
		paymentButton.isEnabled = isButtonEnabled
		paymentButton.forEach { view -> view.isEnabled = isButtonEnabled }
		val formattedPrice = formatPrice(
			if (project.needDiv) {
				amountOf(payment) / 100F
			} else {
				amountOf(payment).toFloat()
			}
		)
		TextViewHelper.updateText(
			priceText,
			getString(
				R.string.price_pattern,
				formattedPrice,
				project.currencySymbol
			)
		)
		// The icon and the name both come from the payment method.
		TextViewHelper.setStartDrawable(
			paymentMethodText,
			ResourcesUtil.getDrawable(
				paymentMethodText.context,
				paymentMethodIcon(payment.method)
			)
		)
		TextViewHelper.updateText(
			paymentMethodText,
			paymentMethodName(payment.method).resolve(requireContext())
		)
	}

	private fun showRating(
		rating: Int?,
		availableRatingOptions: Set<RatingOption>,
		selectedRatingOptions: Set<RatingOption>,
		commentText: String?
	) {
		// A star is checked when the rating exceeds its index; for example, rating 3 checks
		// indices 0–2, and null checks none.
		rateBarLayout.forEachIndexed { index, view ->
			(view as Checkable).isChecked = rating != null && rating > index
		}
		// Chips are inflated again only when the option set changes. Each chip's tag holds its
		// option, which lets the loop below set the checked state on every render.
		if (rateChipsLayout.tag != availableRatingOptions) {
			rateChipsLayout.tag = availableRatingOptions
			rateChipsLayout.removeAllViews()
			availableRatingOptions.forEach { option ->
				val chipView = rateChipsLayout.inflateView<Chip>(R.layout.view_rate_chip)
				chipView.tag = option
				chipView.setText(option.titleResId)
				chipView.setOnClickListener {
					rateChipClicksSubject.emit(option)
				}
				rateChipsLayout.addView(chipView)
			}
		}
		rateChipsLayout.forEach { option ->
			(option as Chip).isChecked = selectedRatingOptions.contains(option.tag)
		}
		TextViewHelper.updateInputText(rateCommentInput, commentText)
	}

	/**
	 * Only ViewGroups receive BottomSheetClickListener, and leaf views keep their own listeners.
	 * Any ViewGroup under bottomSheetView that got a click listener earlier in setupViews has it
	 * replaced, since a view holds one click listener.
	 */
	private fun setClickListenersRecursively(
		view: View,
		bottomSheet: BottomSheetBehavior<NestedScrollView>
	) {
		if (view is ViewGroup) {
			view.setOnClickListener(BottomSheetClickListener(bottomSheet))
			for (index in 0 until view.childCount) {
				setClickListenersRecursively(view.getChildAt(index), bottomSheet)
			}
		}
	}

	/**
	 * Looked up on each access; BottomSheetBehavior.from throws if bottomSheetView's layout params
	 * carry no BottomSheetBehavior.
	 */
	private val bottomSheet: BottomSheetBehavior<NestedScrollView>
		get() {
			return BottomSheetBehavior.from(bottomSheetView)
		}

	/**
	 * Each access asks mapDelegate for the map, so renderState and setSheetPeekHeight depend on
	 * the delegate having one.
	 */
	private val map: MapService
		get() {
			return mapDelegate.requireMap()
		}

	private fun setMapStyle(@RawRes styleResource: Int) {
		// The style is applied only when it differs from the last one; since the release callback
		// resets mapStyleRes, a new map gets its style again.
		if (mapStyleRes == null || styleResource != mapStyleRes) {
			mapStyleRes = styleResource
			map.setStyle(requireView().context, styleResource)
		}
	}

}
