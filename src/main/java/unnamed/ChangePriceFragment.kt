/*
 * Lets the user change an order's price in a sheet dialog fragment, with minus and plus buttons, a
 * confirm button and an optional info button. newInstance packs the order id, minimum and current
 * price, info flag and Project into the arguments. The presenter is created lazily from those
 * arguments and bound in onCreate for START_STOP, so it is built before any view exists. The
 * presenter pulls button clicks through the SubscribableSource methods and pushes state to render,
 * errors to showError and the info dialog to hideDetails.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.vtaxi.app.R
import ru.syrelio.ui.kit.LoaderButton
import ru.syrelio.utils.dialog.DialogDelegate

class ChangePriceFragment : SheetDialogFragment(), OrderActions, ChangePriceView {
    /**
     * Runs only on the first get(), which happens in onCreate, so the arguments must already be
     * set, as newInstance does.
     */
    private val presenterHolder = lazyFeature {
        val orderId = requireArguments().getInt("ORDER_ID")
        val minimum = requireArguments().getInt("MINIMUM_PRICE")
        val current = requireArguments().getInt("CURRENT_PRICE")
        val infoVisibility = requireArguments().getBoolean("INFO_VISIBILITY")
        val model = ChangePricePresenterImpl(
            ChangePriceFeature(
                infoVisibility,
                orderId,
                minimum,
                current,
                findDependency<Stateful>().scheduler,
                PriceFormatter(findDependency<AppComponent>().bookingRepository()),
                project
            )
        )
        model
    }
    private val dialogDelegate = DialogDelegate(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.screen_change_price, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<MaterialButton>(R.id.minusButton).setText(
            getString(
                R.string.minus_price_pattern, formatNumber(project.changeStep), project.currencySymbol
            )
        )
        requireView().findViewById<MaterialButton>(R.id.plusButton).setText(
            getString(
                R.string.plus_price_pattern, formatNumber(project.changeStep), project.currencySymbol
            )
        )

    }

    override fun getPresenterProvider(): PresenterHolder<ChangePricePresenter> {
        return presenterHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the model to the fragment lifecycle for START_STOP, so rendering and click streams
        // run only while the fragment is started.
        presenterHolder.get().model.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }


    override fun render(model: ChangePriceFeature.State) {
        val viewState = model

        // With needDiv the integer is treated as hundredths, so 12345 becomes 123.45; otherwise
        // 12345 stays 12345.
        val price = if (project.needDiv) viewState.currentPrice / 100.0f else viewState.currentPrice.toFloat()
        requireView().findViewById<TextView>(R.id.priceText).setTextIfChanged(
            getString(
                R.string.price_pattern, formatNumber(price), project.currencySymbol
            )
        )
        requireView().findViewById<MaterialButton>(R.id.minusButton).isEnabled = viewState.minusEnabled
        requireView().findViewById<LoaderButton>(R.id.changeButton).isEnabled = viewState.changeEnabled
        requireView().findViewById<LoaderButton>(R.id.changeButton).loading = viewState.changing
        // Visibility comes from the arguments, not from the rendered state, so it stays fixed for
        // the life of the fragment.
        requireView().findViewById<MaterialButton>(R.id.infoButton).isVisible =
            requireArguments().getBoolean("INFO_VISIBILITY")

    }

    /**
     * Parcelable is read again from the arguments on every access, and the !! throws if "PROJECT"
     * is missing.
     */
    private val project
        get() = requireArguments().getParcelable<Project>("PROJECT")!!

    override fun showDetails(): SubscribableSource<Unit> {
        // Confirm-button clicks are what the presenter receives through showDetails.
        return requireView().findViewById<LoaderButton>(R.id.changeButton).clicks()
    }

    override fun hideDetails() {
        // Plain message dialog with a single dismissing button and no click handler.
        val dialog = AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.client_change_price_of_route_dialog_title)
            setMessage(R.string.client_change_price_of_route_dialog_message)
            setNegativeButton(R.string.clear, null)
        }.create()
        // Only one dialog is shown at a time: the previous one is dismissed first
        dialogDelegate.dialog?.dismiss()
        // Kept in the delegate so the next call can dismiss it.
        dialogDelegate.dialog = dialog
        dialog.show()
    }

    override fun showError(model: Throwable) {

        // Network failures wrapped as WrappedIOException get a connectivity message; any other
        // error gets a generic one.
        val message = if (model is WrappedIOException) R.string.network_unavailable_small
        else R.string.something_went_wrong_small
        val snackbar = Snackbar.make(requireView(), requireView().resources.getText(message), Snackbar.LENGTH_LONG)
        // Anchored to the fragment's own root view.
        snackbar.anchorView = requireView()
        snackbar.show()

    }

    override fun showEmpty(): SubscribableSource<Unit> {
        // Minus-button clicks are what the presenter receives through showEmpty.
        return requireView().findViewById<MaterialButton>(R.id.minusButton).clicks()
    }

    override fun showLoading(): SubscribableSource<Unit> {
        // Plus-button clicks are what the presenter receives through showLoading.
        return requireView().findViewById<MaterialButton>(R.id.plusButton).clicks()
    }

    override fun showContent(): SubscribableSource<Unit> {
        // Info-button clicks are what the presenter receives through showContent.
        return requireView().findViewById<MaterialButton>(R.id.infoButton).clicks()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(
            orderId: Int,
            minimumPrice: Int,
            currentPrice: Int,
            infoVisibility: Boolean,
            project: Project
        ): ChangePriceFragment {
            val fragment = ChangePriceFragment()
            // A freshly constructed fragment has no arguments, so a new Bundle is created here.
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putInt("ORDER_ID", orderId)
                putInt("MINIMUM_PRICE", minimumPrice)
                putInt("CURRENT_PRICE", currentPrice)
                putBoolean("INFO_VISIBILITY", infoVisibility)
                putParcelable("PROJECT", project)
            }
            return fragment
        }
    }
}
