/*
 * Payment-method picker shown as a sheet. Its presenter wraps a CardBindingViewModel that is built
 * lazily from the fragment arguments and from dependencies found in the fragment hierarchy. The
 * view model pushes states to render, which fills a list of methods with an optional trailing
 * add-card row. User input goes back through relays and swipe-refresh gestures exposed by the
 * observe methods. A custom-tabs helper is bound between onStart and onStop so showDialog can open
 * URLs while the screen is visible.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_payment_selector.*
import ru.syrelio.utils.dialog.DialogDelegate

class PaymentSelectorFragment : SheetDialogFragment(), NavigationHost, MessagesView {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * The existing arguments bundle is reused if present; either value may be null and is
         * stored as such.
         */
        fun newInstance(
            selectedPaymentMethod: PaymentMethod?,
            project: Project?
        ): PaymentSelectorFragment = PaymentSelectorFragment().apply {
            val args = arguments ?: Bundle()
            args.putParcelable("PAYMENT_METHOD", selectedPaymentMethod)
            args.putParcelable("PROJECT", project)
            arguments = args
        }
    }

    /**
     * This runs on first get, after arguments are set. The payment method must be non-null by
     * then, because the cast to PaymentMethod fails on null.
     */
    private val presenterProvider = createLazyProvider<PaymentSelectorComponent> {
        val paymentMethod = requireArguments().getParcelable<Parcelable>("PAYMENT_METHOD") as PaymentMethod
        val project = requireArguments().getParcelable<Project>("PROJECT")
        val appDependencies = findFromFragmentHierarchy<AppComponent>()
        val navigator = findFromFragmentHierarchy<PaymentNavigator>()
        val bindingViewModel = CardBindingViewModel(
            currentMethod = paymentMethod,
            repository = appDependencies.environment(),
            userRepository = appDependencies.bookingRepository(),
            navigator = navigator,
            eventLogger = Analytics,
            project = project
        )
        return@createLazyProvider PaymentPresenter(
            viewModel = bindingViewModel
        )
    }

    override fun scopeHolder() = presenterProvider

    private val customTabsHelper = CustomTabsHelper()

    private val inputSubject = EventRelay.create<PaymentInput>()
    private val retrySubject = EventRelay.create<Unit>()
    private val dialogCancelSubject = EventRelay.create<Unit>()

    private val dialogDelegate = DialogDelegate(this)

    /**
     * Payment-method rows push their input into inputSubject. A Unit item is drawn as the add-card
     * row, and tapping it emits AddCardClick on the same relay.
     */
    private val adapter = DelegatingAdapter(
        DiffItemCallback(),
        ViewHolderFactory(
            filter = IsByTypeFilter.INSTANCE,
            inflater = PaymentMethodInflater(R.layout.view_payment_method),
            binder = ItemViewBinder(inputSubject::onNext)
        ),
        ViewHolderFactory<Unit>(
            filter = { it is Unit },
            inflater = { parent: ViewGroup -> parent.inflate<View>(R.layout.view_add_card) },
            binder = { holder -> holder.itemView.setOnClickListener { inputSubject.onNext(PaymentInput.AddCardClick) } }
        )
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.screen_payment_selector, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        paymentList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        paymentList.adapter = adapter
        // With no item animator, resubmitted lists replace rows without change animations.
        paymentList.itemAnimator = null
        paymentList.addItemDecoration(
            InsetDividerDecoration(
                context = view.context,
                left = view.context.dpToPx(72)
            )
        )
    }

    override fun onStart() {
        super.onStart()
        customTabsHelper.bind(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is bound here, in onCreate, so it is attached before the first onStart,
        // with this fragment as its view and the START_STOP mode.
        presenterProvider.get().viewModel.bindLifecycle(lifecycle, this, LifecycleMode.START_STOP)
    }

    override fun onStop() {
        super.onStop()
        customTabsHelper.unbind(requireContext())
    }

    override fun render(state: CardBindingViewModel.State) {
        // The refresh spinner stays on while either flag is set.
        swipeRefreshLayout.isRefreshing = state.refreshing || state.loading
        if (state.isCardAddable) {
            // Appending Unit adds the add-card row last; for example, two methods give three rows.
            adapter.submitList(state.paymentMethods + Unit)
        } else {
            adapter.submitList(state.paymentMethods)
        }
    }

    override fun showLoading() = dialogCancelSubject

    override fun hideLoading() {
        // Shows the public-offer dialog and hands it to dialogDelegate. Cancelling it emits on
        // dialogCancelSubject, which showLoading returns as a stream.
        val dialog = createPublicOfferDialog(requireContext()) {
            dialogCancelSubject.onNext(Unit)
        }
        dialogDelegate.setDialog(dialog)
        dialog.show()
    }

    override fun showDialog(url: String, callback: TabsCallback?) {
        customTabsHelper.openCustomTab(requireContext(), url, callback)
    }

    override fun showError(throwable: Throwable) {
        // Only NetworkError maps to the network message; every other throwable gets the generic
        // retry-later text.
        val messageText = if (throwable is NetworkError) R.string.network_unavailable else R.string.something_went_wrong_try_later
        Snackbar.make(requireView(), messageText, Snackbar.LENGTH_LONG).show()
    }

    override fun observeScroll() = inputSubject

    /**
     * Each swipe-to-refresh gesture counts as a retry.
     */
    override fun observeRetry() = swipeRefreshLayout.refreshes()

    override fun observeClose() = retrySubject
}
