/*
 * A full-screen dialog fragment that lists driver offers for a bidding step, built from three
 * fixed sample offers priced above the requested price. newInstance stores the price and vehicle
 * type as arguments, and the presenter factory reads them. onCreate builds the component and binds
 * its presenter to the lifecycle. The presenter sends states to render, which fills the adapter
 * and the progress bar. It takes input through the observe methods: reject-all clicks, the public
 * offerSelectionRelay, and the buttons of two tutorial dialogs. DialogDelegate holds at most one
 * tutorial dialog at a time.
 */
package unnamed

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.vtaxi.app.R
import ru.syrelio.utils.dialog.DialogDelegate

class BiddingScreen : BaseDialogFragment(R.layout.screen_bidding), NavigationHost, BiddingContract {

    companion object {
        private const val ARG_PRICE = "PRICE"
        private const val ARG_VEHICLE_TYPE = "VEHICLE_TYPE"

        @JvmStatic
        fun newInstance(price: Int, vehicleType: VehicleType): BiddingScreen {
            val screen = BiddingScreen()
            // An existing arguments bundle is reused. The price goes in as an int and the vehicle
            // type as a Serializable, and the getters at the end of the class read them back.
            screen.arguments = (screen.arguments ?: Bundle()).apply {
                putInt(ARG_PRICE, price)
                putSerializable(ARG_VEHICLE_TYPE, vehicleType)
            }
            return screen
        }

        /**
         * Lets this item binding accept only DriverOffer items from the adapter's list.
         */
        private val BiddingOfferFilter: (Any?) -> Boolean = { it is DriverOffer }

        /**
         * attachToRoot is false because the RecyclerView attaches item views itself.
         */
        private val OfferViewCreator: (ViewGroup) -> View = {
            LayoutInflater.from(it.context).inflate(R.layout.view_bidding_offer, it, false)
        }

        /**
         * Items with the same driver id count as the same row, so DiffUtil moves or updates that
         * row instead of replacing it. Rows whose offers are equal by equals are not rebound.
         */
        private val OfferDiffCallback = object : DiffUtil.ItemCallback<DriverOffer>() {
            override fun areItemsTheSame(oldItem: DriverOffer, newItem: DriverOffer) =
                oldItem.driver.id == newItem.driver.id
            override fun areContentsTheSame(oldItem: DriverOffer, newItem: DriverOffer) = oldItem == newItem
        }
    }

    /**
     * Holds the tutorial dialog that is currently shown, so the next one can dismiss it.
     */
    private val dialogs = DialogDelegate(this)

    override fun componentProvider(): Any = presenterProvider

    /**
     * The factory calls getString and requireArguments, so it must run while the fragment is
     * attached and has the arguments set by newInstance. The first get() call is in onCreate.
     */
    private val presenterProvider: PresenterHolder<BiddingComponent> = lazyFeature {
        val dependency = findDependency<Dependency>()
        val biddingDependency = findDependency<BiddingDependency>()
        // Hard-coded sample offers, priced relative to the requested price
        val offers = listOf(
            DriverOffer(
                -1,
                Driver(
                    1,
                    getString(R.string.first_name_driver),
                    getString(R.string.first_surname_driver),
                    1,
                    "1",
                    "",
                    null,
                    4.2f,
                    Vehicle(
                        Color.YELLOW,
                        getString(R.string.yellow),
                        "A666A777",
                        when (vehicleType) {
                            // These when blocks are used as values and have no else, so their four
                            // branches cover every VehicleType. Adding a constant needs a branch
                            // in all six blocks.
                            VehicleType.AUTO -> "Alpina"
                            VehicleType.MOTORCYCLE -> "Honda"
                            VehicleType.AUTO_RICKSHAW -> "Auto rickshaw"
                            VehicleType.CYCLE_RICKSHAW -> "Audi"
                        },
                        when (vehicleType) {
                            VehicleType.AUTO -> "B3"
                            VehicleType.MOTORCYCLE -> "DIO"
                            VehicleType.AUTO_RICKSHAW -> "CNG"
                            VehicleType.CYCLE_RICKSHAW -> "A1"
                        },
                        vehicleType
                    )
                ),
                price + 10,
                null,
                now().plusSeconds(15L),
                null
            ),
            DriverOffer(
                -1,
                Driver(
                    1,
                    getString(R.string.second_name_driver),
                    getString(R.string.second_surname_driver),
                    2,
                    "2",
                    "",
                    null,
                    4.8f,
                    Vehicle(
                        -2448096,
                        getString(R.string.gold),
                        "A777X666",
                        when (vehicleType) {
                            VehicleType.AUTO -> "BMW"
                            VehicleType.MOTORCYCLE -> "BMW"
                            VehicleType.AUTO_RICKSHAW -> "Auto rickshaw"
                            VehicleType.CYCLE_RICKSHAW -> "Audi"
                        },
                        when (vehicleType) {
                            VehicleType.AUTO -> "5-Series"
                            VehicleType.MOTORCYCLE -> "C 600"
                            VehicleType.AUTO_RICKSHAW -> "CNG"
                            VehicleType.CYCLE_RICKSHAW -> "A1"
                        },
                        vehicleType
                    )
                ),
                price + 30,
                null,
                now().plusSeconds(15L),
                null
            ),
            DriverOffer(
                -1,
                Driver(
                    1,
                    getString(R.string.third_name_driver),
                    getString(R.string.third_surname_driver),
                    3,
                    "3",
                    "",
                    null,
                    5f,
                    Vehicle(
                        Color.WHITE,
                        getString(R.string.white),
                        "A001AA",
                        when (vehicleType) {
                            VehicleType.AUTO -> "Audi"
                            VehicleType.MOTORCYCLE -> "Mitsubishi"
                            VehicleType.AUTO_RICKSHAW -> "Auto rickshaw"
                            VehicleType.CYCLE_RICKSHAW -> "Audi"
                        },
                        when (vehicleType) {
                            VehicleType.AUTO -> "A1"
                            VehicleType.MOTORCYCLE -> "SILVER PIGEON"
                            VehicleType.AUTO_RICKSHAW -> "CNG"
                            VehicleType.CYCLE_RICKSHAW -> "A1"
                        },
                        vehicleType
                    )
                ),
                price + 20,
                null,
                now().plusSeconds(15L),
                null
            )
        )
        val sharedDependency = findDependency<SharedDependency>()
        BiddingComponentImpl(
            TrainingOffersViewModel(
                dependency.interactor(),
                biddingDependency,
                offers,
                sharedDependency.provider()
            )
        )
    }

    /**
     * This field is public through JvmField, so code outside the fragment can push offers into it.
     * observeOfferSelection returns the same relay.
     */
    @JvmField val offerSelectionRelay: EventSubjectImpl<DriverOffer> = EventSubjectImpl()
    /**
     * This relay gets Unit when the first tutorial dialog's button is pressed, and the second
     * relay does the same for the second dialog.
     */
    private val firstTestClicks: EventSubjectImpl<Unit> = EventSubjectImpl()

    private val secondTestClicks: EventSubjectImpl<Unit> = EventSubjectImpl()

    /**
     * Runs for each view holder. It wires the accept button to an ItemClickListener and sets
     * DriverInfoBinder as the bind callback. The !! throws if the item layout has no
     * acceptOfferButton.
     */
    private val offerBinder: (ItemViewHolder<DriverOffer>) -> Unit = {
        it.view.findViewById<MaterialButton>(R.id.acceptOfferButton)!!.setOnClickListener(ItemClickListener(
            BiddingItemScope(this),
            it
        )
        )
        it.setBindCallback(DriverInfoBinder(this, it))
    }

    /**
     * Joins the driver-id diff rules with a binding that filters, inflates and wires DriverOffer
     * rows.
     */
    private val offersAdapter = ItemAdapter(
        OfferDiffCallback,
        ItemBinding(BiddingOfferFilter, OfferViewCreator, offerBinder)
    )

    // Appends a space that carries the given icon, 16dp in size and tinted with the given color
    fun appendIcon(builder: SpannableStringBuilder, iconRes: Int, color: Int) {
        // The span replaces this single space. If the builder holds "Rating" (length 6), the space
        // makes it 7, and the span covers index 6 to 7.
        builder.append(' ')
        val context = requireContext()
        val drawable = ResourcesUtil.getDrawable(context, iconRes)
        val size = context.dpToPx(16)
        // ImageSpan draws the drawable within its bounds, so without setBounds the icon would have
        // no size. dpToPx(16) turns 16dp into the pixel size for the current density.
        drawable.setBounds(0, 0, size, size)
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable, color)
        builder.setSpan(
            ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM),
            builder.length - 1,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding happens before onViewCreated. render and the observe methods use requireView,
        // which throws while no view exists.
        presenterProvider.get().presenter.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.offersList)!!.apply {
            layoutManager = LinearLayoutManager(view.context)

            // Only the second and fourth values of Spacing are set, both to 16dp.
            val spacing = view.context.dpToPx(16)
            addItemDecoration(
                SpacingItemDecoration(
                    SpacingItemDecoration.Spacing(0, spacing, 0, spacing)
                )
            )

            // The adapter is a field of the fragment and outlives the view. onDestroyView detaches
            // it again.
            adapter = offersAdapter
        }
    }

    override fun render(model: Any?) {
        // The presenter must send a TrainingOffersViewModel.State; any other model throws ClassCastException.
        val state = model as TrainingOffersViewModel.State
        // setItems runs the new list through OfferDiffCallback against the current rows.
        offersAdapter.setItems(state.offers)
        // Passing true animates the bar to the new value. state.progress is passed to the
        // indicator unchanged.
        requireView().findViewById<LinearProgressIndicator>(R.id.progressIndicator)!!.setProgressCompat(state.progress, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the RecyclerView's reference to the fragment-owned adapter when the view goes
        // away. The view is still reachable inside onDestroyView.
        requireView().findViewById<RecyclerView>(R.id.offersList)!!.adapter = null
    }

    /**
     * This looks up the button in the current view, so it must be called while the view exists.
     * Each call gives a source tied to that view's button.
     */
    override fun observeRejectAllClicks(): SubscribableSource<Unit> = requireView().findViewById<MaterialButton>(
        R.id.rejectAllOffersButton
    )!!.clicks()

    override fun observeOfferSelection(): SubscribableSource<DriverOffer> = offerSelectionRelay

    override fun observeFirstTestClicks() : SubscribableSource<Unit> = firstTestClicks

    override fun observeSecondTestClicks() : SubscribableSource<Unit> = secondTestClicks

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed needs a Dialog subclass, and the full-screen dialog theme is
        // passed to it.
        val dialog = object : Dialog(requireContext(), R.style.Theme_Dialog_FullScreen) {
            override fun onBackPressed() {
                // Back press is ignored
            }
        }

        return dialog
    }

    /**
     * The button pushes Unit into firstTestClicks before dismissing. Any dialog already shown is
     * dismissed first and replaced in the delegate.
     */
    override fun showFirstTestDialog() {
        val dialog = TestDialog(requireContext()).apply {
            setMessage(getString(R.string.first_message_test_client_order_bidding))
            setButtonText(getString(R.string.next))
            setOnButtonClick {
                firstTestClicks.onResult(Unit)
                dismiss()
            }
        }

        dialogs.dialog?.dismiss()
        dialogs.dialog = dialog
        dialog.show()
    }
    /**
     * Same as the first tutorial dialog, but with the second message and the secondTestClicks
     * relay.
     */
    override fun showSecondTestDialog() {
        val dialog = TestDialog(requireContext()).apply {
            setMessage(getString(R.string.second_message_test_client_order_bidding))
            setButtonText(getString(R.string.next))
            setOnButtonClick {
                secondTestClicks.onResult(Unit)
                dismiss()
            }
        }

        dialogs.dialog?.dismiss()
        dialogs.dialog = dialog
        dialog.show()
    }

    /**
     * Bundle.getInt returns 0 when the key is missing. The vehicle type cast throws if the key is
     * missing, because a null value cannot be cast to VehicleType.
     */
    private val price: Int get() = requireArguments().getInt(ARG_PRICE)
    private val vehicleType: VehicleType get() = requireArguments().getSerializable(ARG_VEHICLE_TYPE) as VehicleType
}
