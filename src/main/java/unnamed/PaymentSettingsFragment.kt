/*
 * Connects the payment settings screen to its view model through event subjects and a render
 * callback. User actions leave through the observe methods. render draws each state into the list,
 * the refresh indicator, the loader and the toolbar menu. The view model is built lazily from
 * injected dependencies and bound to the START_STOP lifecycle in onCreate. Card pages open through
 * a custom-tab helper that is bound in onStart and unbound in onStop. All dialogs share one
 * delegate, so showing a new dialog dismisses the one before it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.utils.dialog.LoaderDelegate
import ru.syrelio.view.insets.WindowInsets

/**
 * Lists payment cards plus an optional add-card row, rendered from PaymentSettingsViewModel state.
 */
class PaymentSettingsFragment : BaseFragment(), NavigationHost, OrdersView {

    /**
     * Sets this screen's layout resource at construction, before any view is created.
     */
    init {
        layoutRes = R.layout.screen_payment_settings
    }

    var viewsCache: HashMap<Int, View?>? = null
    /**
     * Runs on the first get and needs arguments with a PROJECT parcelable, which may be null.
     * environment() is called twice: once directly for the first argument, and once stored as
     * localTaskScheduler for the second.
     */
    val viewModelHolder: PresenterHolder<PaymentSettingsPresenter> = createLazyProvider(this) {
        val addressService = findDependency<AppComponent>()
        val dependency = findDependency<Stateful>()
        val projectCurrency: Project? = requireArguments().getParcelable("PROJECT")
        val localTaskScheduler = addressService.environment()
        val localFeatureFlags = addressService.messenger()
        DelegatingSession(PaymentSettingsViewModel(addressService.environment(), localTaskScheduler,
                localFeatureFlags, dependency.getTaskQueue(), projectCurrency))
    }
    /**
     * These subjects bridge view callbacks to observers. addCardEvents fires when the public offer
     * dialog is confirmed, deleteEvents when the delete dialog's yes is pressed, and refreshEvents
     * for each input from a payment row.
     */
    val backEvents: EventSubject<Unit> = EventRelay.create()
    val addCardEvents: EventSubject<Unit> = EventRelay.create()
    val deleteEvents: EventSubject<PaymentMethod.CardMethod> = EventRelay.create()
    val refreshEvents: EventSubject<PaymentMethodItem> = EventRelay.create()
    val dialogDelegate: DialogDelegate = DialogDelegate(this)
    val loaderDelegate: LoaderDelegate = LoaderDelegate(this)
    /**
     * Holds a custom-tab service connection and a package name, both of which onStop releases.
     */
    val paymentCardsBinder: CustomTabsHelper = CustomTabsHelper()
    /**
     * Handles two row kinds: payment method items and a trailing Unit row for adding a card.
     * Payment rows forward their input to refreshEvents, and a click on the Unit row goes to
     * AddCardClickListener.
     */
    val adapter: ItemAdapter<Any> = ItemAdapter(
        PaymentItemDiffCallback(),
        ViewHolderFactory(IsByTypeFilter.INSTANCE, PaymentMethodInflater(R.layout.view_payment_method),
            ItemViewBinder(PaymentItemNextHandler(refreshEvents))),
        ItemBinding(IsUnitFilter::invoke, AddCardViewFactory(R.layout.view_add_card),
            { holder: ItemViewHolder<Unit> -> holder.itemView.setOnClickListener(AddCardClickListener(this)) }))

    /**
     * Emits a UnitValue for toolbar menu item events.
     */
    override fun observeLoad(): Observable<UnitValue> =
            FlowKt.map(MenuItemSource(findChildView(R.id.toolbar) as Toolbar), MenuItemIgnorer.INSTANCE)

    /**
     * The session is bound to the fragment lifecycle here, before any view exists.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val viewModel = viewModelHolder.get().session
        bindLifecycle(viewModel, lifecycleRegistry, this, ProfileAction.START_STOP)
    }

    override fun onStart() {
        super.onStart()
        paymentCardsBinder.bind(requireActivity())
    }

    /**
     * Unbinds only if a connection was made, then clears both the connection and the package name
     * on the helper.
     */
    override fun onStop() {
        super.onStop()
        val binder = paymentCardsBinder
        val context: Context = requireContext()
        val connection = binder.connection
        if (connection != null) {
            context.unbindService(connection)
        }
        binder.packageName = null
        binder.connection = null
    }

    override fun observeRefresh(): Observable<PaymentMethodItem> = refreshEvents

    /**
     * Each pull-to-refresh gesture counts as a retry.
     */
    override fun observeRetry(): Observable<Unit> = (findChildView(R.id.swipeRefreshLayout) as SwipeRefreshLayout).refreshes()

    /**
     * A NetworkError shows network_unavailable. Any other error shows the generic message, both in
     * a long snackbar.
     */
    override fun showError(error: Throwable) {
        val messageResId: Int = if (error is NetworkError) {
            R.string.network_unavailable
        } else {
            R.string.something_went_wrong_try_later
        }
        Snackbar.make(requireView(), messageResId, Snackbar.LENGTH_LONG).show()
    }

    override fun observeBack(): Observable<Unit> = backEvents

    override fun observeSelection(): Observable<PaymentMethod.CardMethod> = deleteEvents

    /**
     * Dismisses any tracked dialog before showing this one. Confirming emits Unit on
     * addCardEvents.
     */
    override fun showPublicOfferDialog() {
        val dialog: Dialog = createPublicOfferDialog(requireContext()) { addCardEvents.onNext(Unit) }
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    /**
     * Opens the URL in a custom tab through the helper bound in onStart.
     */
    override fun showDialog(url: String, selector: TabsCallback) {
        paymentCardsBinder.openCustomTab(requireContext(), url, selector)
    }

    override fun observeClick(): Observable<UnitValue> =
            ToolbarBinder(findChildView(R.id.toolbar) as Toolbar)

    override fun observeEvents(): Observable<Unit> = addCardEvents

    override fun getPresenterProvider(): PresenterHolder<PaymentSettingsPresenter> = viewModelHolder

    /**
     * Every state replaces the whole list, the refresh flag, the loader and the menu item, so no
     * earlier render leaves anything behind.
     */
    override fun render(cardBindingState: PaymentSettingsViewModel.CardBindingState) {
        val loaderVisible: Boolean
        (findChildView(R.id.swipeRefreshLayout) as SwipeRefreshLayout).isRefreshing = cardBindingState.refreshing

        if (cardBindingState.isCardAddable) {
            val paymentMethods = cardBindingState.paymentMethods
            // Example: with two cards and isCardAddable true, the list becomes [card1, card2,
            // Unit], so the add row is always last.
            val itemList = paymentMethods + Unit
            adapter.setItems(itemList)
        } else {
            adapter.setItems(cardBindingState.paymentMethods)
        }

        // The loader shows while deleting, and otherwise follows urlLoading.
        if (cardBindingState.deleting) {
            loaderVisible = true
        } else {
            loaderVisible = cardBindingState.urlLoading
        }

        loaderDelegate.setLoaderVisible(loaderVisible)
        // The menu item is shown according to editModeVisible. Its title is to_delete in edit mode
        // and to_change otherwise.
        val menuItem: MenuItem = (findChildView(R.id.toolbar) as Toolbar).menu.findItem(R.id.changeTypeButton)
        menuItem.setVisible(cardBindingState.editModeVisible)
        menuItem.setTitle(
                if (cardBindingState.editMode) getString(R.string.to_delete) else getString(R.string.to_change))
    }

    /**
     * Yes emits the card on deleteEvents, and No only closes the dialog. Any dialog already
     * tracked is dismissed first.
     */
    override fun showDeleteCardDialog(item: PaymentMethod.CardMethod) {
        val dialog: Dialog = AlertDialogBuilder(requireContext()).setTitle(
                        R.string.dialog_title_delete_card).setMessage(
                        getString(R.string.payment_dialog_message_delete_card)).setPositiveButton(
                        getString(R.string.yes)) { _: DialogInterface, _: Int -> deleteEvents.onNext(item) }.setNegativeButton(
                        R.string.no, null as DialogInterface.OnClickListener?).create()
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    /**
     * Sets a vertical (1), non-reversed list with no item animator and dividers inset 72dp from
     * the left. Window insets are applied as padding for as long as the view lifecycle lasts.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        WindowInsets.instance.subscribe(viewLifecycleOwner, InsetsPaddingListener(view))
        (findChildView(R.id.paymentMethodsList) as RecyclerView).layoutManager = LinearLayoutManager(requireContext(), 1, false)
        (findChildView(R.id.paymentMethodsList) as RecyclerView).adapter = adapter
        (findChildView(R.id.paymentMethodsList) as RecyclerView).itemAnimator = null
        (findChildView(R.id.paymentMethodsList) as RecyclerView).addItemDecoration(
                InsetDividerDecoration(view.context,
                    left = ResourcesUtil.dpToPx(view.context, 72)))
    }

    /**
     * Clears the cache after super, so lookups for the next view search the new hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewsCache?.clear()
    }

    /**
     * Caches like the tariff selector does. A cached null falls through ?: and is looked up again,
     * and null is returned while no view exists.
     */
    fun findChildView(id: Int): View? {
        val cache = if (viewsCache != null) viewsCache else HashMap<Int, View?>().also { viewsCache = it }
        return cache!![id] ?: (view ?: return null).findViewById<View>(id).also { cache[id] = it }
    }
}
