/*
 * Shows the driver price offers for an order in a full-screen dialog that the back key cannot
 * close. The presenter is built lazily from looked-up dependencies and bound to the fragment
 * lifecycle in onCreate. The view model then calls render, which fills the offer list, toggles the
 * loader and animates the progress bar. Accept taps on each row go into offerSubject and come out
 * through offerClicks. The reject-all button is wrapped as rejectAllClicks, and failures appear as
 * a snackbar.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import ru.syrelio.utils.dialog.LoaderDelegate

class BiddingFragment : BaseDialogFragment(R.layout.screen_bidding), OrderActions, PriceOffersView {
    /**
     * Built only on first get, so both findDependency lookups run then and not when the field is
     * set.
     */
    private val presenterHolder: PresenterHolder<BiddingPresenterImpl> = lazyFeature {
        val dependency: AppComponent = findDependency()
        val biddingDependency: Stateful = findDependency()
        BiddingPresenterImpl(
            OffersViewModel(
                dependency.bookingRepository(),
                biddingDependency.store()
            )
        )
    }

    override fun getPresenterProvider(): PresenterHolder<BiddingPresenterImpl> {
        return presenterHolder
    }

    /**
     * Every row's accept button publishes into this one subject, and offerClicks hands out only
     * its subscribable side.
     */
    private val offerSubject: TypedSupplier<DriverOffer> = EventSubjectImpl()
    override val offerClicks: SubscribableSource<DriverOffer>
        get() {
            return offerSubject
        }
    /**
     * Each read builds a new ClickObservable and calls requireView, so it works only while the
     * view exists.
     */
    override val rejectAllClicks: SubscribableSource<Unit>
        get() = ClickObservable(requireView().findViewById<MaterialButton>(R.id.rejectAllOffersButton))

    private val loaderDelegate = LoaderDelegate(this)

    /**
     * Kept as a field, so the adapter outlives individual views, and rows are diffed with
     * OfferItemCallback.
     */
    private val adapter: DelegatingAdapter<DriverOffer> = DelegatingAdapter<DriverOffer>(
        OfferItemCallback(), ViewHolderFactory(
            { item: Any -> item is DriverOffer },
            { parent: Any ->
                (parent as ViewGroup).inflate(R.layout.view_bidding_offer, false)
            },
            { h: Any -> val holder = h as ItemViewHolder<DriverOffer>
                // holder.item is read when the button is tapped, so a recycled holder publishes
                // the offer it currently shows.
                holder.view.findViewById<MaterialButton>(R.id.acceptOfferButton)
                    .setOnClickListener { offerSubject.publish(holder.item) }

                holder.setBindCallback(DriverInfoBinder(this, holder))
            }
        ) as AdapterDelegate<DriverOffer>
    )

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses are swallowed by the empty override, so the user must leave through the
        // offer or reject actions.
        return object : Dialog(requireContext(), R.style.Theme_Dialog_FullScreen) {
            override fun onBackPressed() {
                // Prohibit back.
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done once per fragment instance rather than per view, with START_STOP as the binding
        // mode.
        bindLifecycle(presenterHolder.get().viewModel(), lifecycle, this, ProfileAction.START_STOP)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        val layoutManager: RecyclerView.LayoutManager =
            LinearLayoutManager(rootView.context)

        requireView().findViewById<RecyclerView>(R.id.offersList).layoutManager = layoutManager

        // The value 16 is converted to pixels and used as the second and fourth spacing values,
        // leaving the first and third at zero.
        val dimenToPx = dimenToPx(rootView.context, 16)
        val spacing: RecyclerView.ItemDecoration =
            SpacingItemDecoration(
                SpacingItemDecoration.Spacing(
                    0,
                    dimenToPx,
                    0,
                    dimenToPx,
                )
            )
        requireView().findViewById<RecyclerView>(R.id.offersList).addItemDecoration(spacing)
        requireView().findViewById<RecyclerView>(R.id.offersList).adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter from the RecyclerView that is being destroyed.
        requireView().findViewById<RecyclerView>(R.id.offersList).adapter = null
    }

    override fun showError(e: Throwable) {
        // Only WrappedIOException maps to the network message, and every other error gets the
        // generic one.
        val message = if (e is WrappedIOException) {
            R.string.network_unavailable_small
        } else {
            R.string.something_went_wrong_small
        }
        val snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT)
        // Anchoring places the snackbar above the progress indicator instead of over it.
        snackbar.setAnchorView(requireView().findViewById<LinearProgressIndicator>(R.id.progressIndicator))
        snackbar.show()
    }

    override fun render(state: OffersViewModel.OffersState) {
        adapter.submitList(state.offers)
        loaderDelegate.setLoaderVisible(state.loading)
        // The second argument, true, animates the change to the new progress value.
        requireView().findViewById<LinearProgressIndicator>(R.id.progressIndicator)
            .setProgressCompat(state.progress, true)
    }
}
