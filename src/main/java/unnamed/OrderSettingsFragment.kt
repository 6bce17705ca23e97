/*
 * Bottom sheet for editing order options: one switch per attribute and an optional scheduled time.
 * The presenter is built lazily from four fragment arguments. A single Navigator is shared by the
 * view model and the presenter and is attached to this fragment in onCreate. Each render rebuilds
 * the switch rows only when a different attributes object arrives, then sets up the order-time
 * section. Switch toggles are published through attributeSubject, and taps on the time area or its
 * clear button are exposed as click sources.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.vtaxi.app.R
import ru.syrelio.navigation.attach

class OrderSettingsFragment : SheetDialogFragment(), OrderActions, OrderSettingsView {

    private val presenterHolder: PresenterHolder<OrderSettingsPresenter> =
        createLazyProvider(this) {
            val dependency: SelectionDependency = findDependency()
            // A missing PROJECT or ORDER_TIME argument makes the !! throw when the presenter is
            // first requested.
            val project: Project = requireArguments().getParcelable("PROJECT")!!
            @Suppress("UNCHECKED_CAST")
            val attributes: Set<Attribute> = requireArguments()
                .getSerializable("ATTRIBUTES") as Set<Attribute>
            val orderTime: OrderTime = requireArguments().getParcelable("ORDER_TIME")!!
            // A missing ORDER_TARIFF gives null, and casting that to the non-null OrderType
            // throws.
            val initialOrderType: OrderType = requireArguments()
                .getSerializable("ORDER_TARIFF") as OrderType
            // The same instance goes to the view model and the presenter, and attach hooks it to
            // this fragment in onCreate.
            val queue = Navigator()
            OrderSettingsPresenterImpl(
                SelectionViewModel(
                    dependency = dependency,
                    queue = queue,
                    project = project,
                    initialAttributes = attributes,
                    initialOrderTime = orderTime,
                    initialOrderType = initialOrderType,
                ),
                queue,
            )
        }
    /**
     * Lazy because getString needs the fragment attached to a context, which is not yet true at
     * construction.
     */
    private val dateFormat by lazy {
        DatePattern.of(getString(R.string.order_settings_schedule_date_format))
    }
    private val attributeSubject: TypedSupplier<Attribute> = EventSubjectImpl()

    override fun attributeClicks(): SubscribableSource<Attribute> = attributeSubject

    override val clearOrderTimeClicks: SubscribableSource<Unit>
        get() = ClickObservable(requireView().findViewById<MaterialButton>(R.id.clearOrderTimeButton))

    /**
     * Merges both views, so a tap on the empty placeholder or on the filled time row gives the
     * same event.
     */
    override val orderTimeClicks: SubscribableSource<Unit>
        get() {
            val emptyOrderTimeText = requireView().findViewById<TextView>(R.id.orderTimeEmptyText)
            val orderTimeLayout = requireView().findViewById<LinearLayout>(R.id.orderTimeLayout)
            return merge(
                ClickObservable(emptyOrderTimeText),
                ClickObservable(orderTimeLayout)
            )
        }

    override fun getPresenterProvider(): PresenterHolder<OrderSettingsPresenter> {
        return presenterHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindLifecycle(presenterHolder.get().viewModel(), lifecycle, this, ProfileAction.START_STOP)
        attach(presenterHolder.get().queue(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.screen_order_settings, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun render(state: Any) {
        // Any state that is not a SelectionViewModel.State throws ClassCastException.
        state as SelectionViewModel.State

        val attributes = state.attributes
        val selectedAttributes = state.selected

        val content = requireView().findViewById<LinearLayout>(R.id.contentLayout)
        // Identity comparison against the tag: rows are rebuilt only for a new list instance, so
        // switch checks are set from state.selected only during a rebuild.
        if (content.tag !== attributes) {
            content.tag = attributes
            // Removes every child above orderTimeLayout, which are the switches and dividers added
            // by an earlier rebuild.
            content.removeViews(
                0,
                content.indexOfChild(requireView().findViewById(R.id.orderTimeLayout))
            )
            // Rows go in pairs, switch at i*2 and divider at i*2+1, so three attributes fill
            // indices 0 to 5 ahead of orderTimeLayout.
            for ((i, attribute) in attributes.withIndex()) {
                val checkbox = LayoutInflater
                    .from(content.context)
                    .inflate(
                        R.layout.view_order_settings_attribute,
                        content,
                        false
                    ) as SwitchMaterial
                val divider = LayoutInflater
                    .from(content.context)
                    .inflate(
                        R.layout.view_order_settings_divider,
                        content,
                        false
                    )
                checkbox.setText(
                    when (attribute) {
                        Attribute.BABY_CHAIR -> R.string.attribute_baby_chair
                        Attribute.SMOKING -> R.string.attribute_smoking
                        Attribute.WITH_BAGGAGE -> R.string.attribute_with_baggage
                        Attribute.WITH_ANIMALS -> R.string.attribute_with_animals
                        Attribute.CHECK_BSO -> R.string.attribute_check_bso
                        Attribute.SIX_PLACES -> R.string.attribute_six_places
                        Attribute.MINIVAN -> R.string.attribute_minivan
                        Attribute.DELIVERY -> R.string.attribute_delivery
                        Attribute.FEMALE_DRIVER -> R.string.attribute_female_driver
                        Attribute.WITH_SKIS -> R.string.attribute_with_skis
                        Attribute.WITH_BICYCLE -> R.string.attribute_with_bicycle
                        Attribute.WITH_CONDITIONING -> R.string.attribute_with_conditioning
                        Attribute.VIP -> R.string.attribute_vip
                        Attribute.WIFI -> R.string.attribute_wifi
                        Attribute.POST_TERMINAL -> R.string.attribute_post_terminal
                        Attribute.DOOR_TO_DOOR -> R.string.attribute_door_to_door
                        Attribute.MOTORCYCLE -> R.string.attribute_motorcycle
                        Attribute.AUTO_RICKSHAW -> R.string.attribute_auto_rickshaw
                    }
                )
                // The check is set before the listener is attached, so the initial state publishes
                // nothing.
                checkbox.isChecked = selectedAttributes.contains(attribute)
                content.addView(checkbox, i * 2)
                content.addView(divider, i * 2 + 0 + 1)
                // isChecked is ignored: every change publishes only the attribute, and the view
                // model must track the toggle itself.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    val clickListener = attributeClicks()
                    (clickListener as EventSubjectImpl<Attribute>).publish(attribute)
                }
            }
        }

        // If the section is visible, Immediate shows the placeholder and Scheduled shows the
        // formatted date. Any other mode leaves visibility as it was.
        if (state.timeVisible) {
            if (state.orderTime == ScheduleMode.Immediate.INSTANCE) {
                requireView().findViewById<TextView>(R.id.orderTimeEmptyText).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.orderTimeLayout).visibility =
                    View.GONE
            } else if (state.orderTime is ScheduleMode.Scheduled) {
                requireView().findViewById<TextView>(R.id.orderTimeEmptyText).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.orderTimeLayout).visibility = View.VISIBLE

                val text = requireView().findViewById<TextView>(R.id.orderTimeValueText)
                text.setTextIfChanged(
                    dateFormat
                        .format(state.orderTime.date)
                )
            }
        } else {
            // When the section is hidden, both views are gone whatever orderTime holds.
            requireView().findViewById<TextView>(R.id.orderTimeEmptyText).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.orderTimeLayout).visibility = View.GONE
        }
    }
}
