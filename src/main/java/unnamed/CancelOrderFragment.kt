/*
 * Shows a full-screen dialog where the user picks a reason to cancel an order and can add a
 * comment. It builds a CancelOrderFeature from the "ORDER_ID" argument and app dependencies, and
 * hands that feature and a navigation queue to the presenter. User input travels in two ways: row
 * taps go to reasonEvents, and comment text goes straight to the feature's events as SendResult.
 * State comes back through render, which fills the reason list, the comment field and the done
 * button. The presenter is created on the first get() in onCreate, so the arguments must already
 * be set, as newInstance does.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.vtaxi.app.R
import ru.syrelio.navigation.attach
import ru.syrelio.ui.kit.LoaderButton

class CancelOrderFragment : BaseDialogFragment(R.layout.screen_cancel_order),
        SourceView,
        NavigationHost {

    /**
     * Built lazily on first get(). requireArguments() throws if the fragment has no arguments.
     * getInt yields 0 when "ORDER_ID" is absent, which is the same value as NO_ORDER_ID.
     */
    private val presenterProvider: PresenterHolder<CancelOrderPresenter> =
            lazyFeature {
                val orderId = requireArguments().getInt("ORDER_ID")
                val component = findDependency<AppComponent>(this)
                // Optional dependency: may be absent
                val router = findDependency(this, CancelOrderRouter::class.java, false)
                val parentRouter = findDependency<Stateful>(this)
                // One queue instance goes to both the feature and the presenter, so navigation the
                // feature queues is on the queue that onCreate attaches to this host.
                val queue = NavigationFeature()
                val feature = CancelOrderFeature(
                        orderId,
                        component.config(),
                        component.cancelReasonStore(),
                        component.bookingRepository(),
                        parentRouter.state(),
                        router,
                        queue
                )
                CancelOrderPresenterImpl(feature, queue)
            }

    override fun getPresenterProvider(): PresenterHolder<CancelOrderPresenter> {
        return this.presenterProvider
    }

    override fun getTheme(): Int {
        return R.style.Theme_Dialog_FullScreen
    }

    /**
     * Each read wraps the view's current button in a new ClickObservable, so it may only be read
     * while the view exists.
     */
    override val cancelClicks: SubscribableSource<Unit>
        get() = ClickObservable(requireView().findViewById<LoaderButton>(R.id.doneButton))
    override val commentInput: SubscribableSource<Unit>
        get() = ClickObservable(requireView().findViewById<TextInputEditText>(R.id.commentInput))
    /**
     * Unlike the view-backed sources, this subject lives as long as the fragment; row click
     * listeners push the tapped reason into it.
     */
    override val reasonEvents: TypedSupplier<ProviderPair> = EventSubjectImpl()

    override val navigationClicks: SubscribableSource<*>
        get() = ToolbarNavigationSource(requireView().findViewById<Toolbar>(R.id.toolbar))

    /**
     * Rows are Checked wrappers made in render. The click listener sends the wrapped element, not
     * the wrapper, so reasonEvents never carries the checked flag.
     */
    private val reasonsAdapter: DelegatingAdapter<Checked<ProviderPair>> =
        DelegatingAdapter(
                CancelReasonDiffCallback(),
                HolderRows<Checked<ProviderPair>>(
                        CancelReasonPredicate,
                        CancelReasonViewFactory(R.layout.view_cancel_order_reason)
                ) {
                    view.setOnClickListener {
                        reasonEvents.accept(item.element)
                    }
                    onBind {
                        bind(item)
                    }
                }
        )

    /**
     * The presenter is created first, then its feature is bound to this lifecycle with START_STOP,
     * and then the action queue is attached so this host receives navigation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterProvider.get()
                .feature()
                .bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
        presenterProvider.get()
                .actionQueue()
                .attach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.cancelReasonsList)
                .layoutManager = LinearLayoutManager(view.context)
        requireView().findViewById<RecyclerView>(R.id.cancelReasonsList)
                .adapter = reasonsAdapter
        // With change animations off, a row whose checked flag flips is rebound in place instead
        // of cross-faded.
        requireView().findViewById<RecyclerView>(R.id.cancelReasonsList)
                .itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
        // What the client types goes to the feature's state, from which render writes it back.
        requireView().findViewById<TextInputEditText>(R.id.commentInput).doAfterTextChanged {
            // Every edit is sent, and a null Editable becomes a null payload through
            // it?.toString().
            presenterProvider.get().feature().events.accept(SendResult(it?.toString()))
        }
    }

    override fun render(state: CancelOrderFeature.State) {
        // Each reason is compared with state.selected by equality. For example, with reasons [a,
        // b, c] and selected b, the list becomes [Checked(a,false), Checked(b,true),
        // Checked(c,false)]. The diff keeps all three rows and rebinds only those whose flag
        // changed. With selected null, no row is checked.
        reasonsAdapter.submitList(state.reasons.map { Checked(it, it == state.selected) })
        requireView().findViewById<TextInputLayout>(R.id.commentInputLayout)
                .visibility = if (state.commentEnabled) View.VISIBLE else View.GONE
        requireView().findViewById<TextInputEditText>(R.id.commentInput)
                .setTextPreservingSelection(state.comment)
        // The button shows the loader while the feature is busy, and it stays disabled until some
        // reason is selected.
        requireView().findViewById<LoaderButton>(R.id.doneButton)
                .loading = state.loading
        requireView().findViewById<LoaderButton>(R.id.doneButton)
                .isEnabled = state.selected != null
    }

    override fun showError(e: Throwable) {
        // NetworkError gets the short network message and any other throwable gets the generic
        // one; the Snackbar is anchored above the done button.
        val text = when (e) {
            is NetworkError -> R.string.network_unavailable_small
            else -> R.string.something_went_wrong_small
        }
        Snackbar.make(requireView(), requireView().resources.getText(text), Snackbar.LENGTH_LONG)
                .setAnchorView(requireView().findViewById<LoaderButton>(R.id.doneButton))
                .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter drops the RecyclerView's hold on reasonsAdapter, which outlives
        // the view.
        requireView().findViewById<RecyclerView>(R.id.cancelReasonsList).adapter = null
    }

    /**
     * Accepts any Checked, whatever it wraps, so this row type handles every item in
     * reasonsAdapter.
     */
    private object CancelReasonPredicate : (Any) -> Boolean {
        override fun invoke(item: Any) = item is Checked<*>
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row itself.
     */
    private class CancelReasonViewFactory constructor(
            private val layoutRes: Int
    ) : (ViewGroup) -> View {
        override fun invoke(parent: ViewGroup): View =
                LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
    }

    /**
     * areItemsTheSame matches on element.primary.reasonId only, while areContentsTheSame needs the whole Checked value to be equal,
     * including the flag.
     */
    private class CancelReasonDiffCallback : DiffUtil.ItemCallback<Checked<ProviderPair>>() {
        override fun areContentsTheSame(oldItem: Checked<ProviderPair>, newItem: Checked<ProviderPair>): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Checked<ProviderPair>, newItem: Checked<ProviderPair>): Boolean {
            return oldItem.element.primary.reasonId == newItem.element.primary.reasonId
        }
    }

    companion object {

        @JvmField
        val NO_ORDER_ID = 0

        @JvmStatic
        fun newInstance(orderId: Int) = CancelOrderFragment().apply {
            arguments = (arguments ?: Bundle()).apply {
                putInt("ORDER_ID", orderId)
            }
        }
    }
}
