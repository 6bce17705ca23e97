/*
 * Shows a statistics list for a chosen period, built from a view model that is wired from the
 * AppComponent and Stateful dependencies. The view model reads navigation clicks, toolbar clicks
 * and period events from this view, and sends each new State to renderState. renderState swaps the
 * adapter contents between a loading item, an error stub, an empty stub and the real rows. A
 * period is picked either from a preset dialog or from a date range picker, and both paths end by
 * emitting into periodRelay.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.RangeDateSelector
import com.vtaxi.app.R
import java.util.concurrent.TimeUnit
import com.google.android.material.dialog.MaterialAlertDialogBuilder as ze2
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import kotlinx.android.synthetic.main.screen_statistics.*
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets

class StatisticsFragment : BaseFragment(), OrderActions, StatisticsView {

    /**
     * Carries periods chosen in the dialogs. It is exposed unchanged through periodEvents, so any
     * value pushed here reaches the view model.
     */
    @JvmField internal val periodRelay = EventSubjectImpl<ServiceProvider>()

    private val dialogDelegate = DialogDelegate(this)

    /**
     * Handles only Pair3 rows. It inflates view_statistics_item without attaching it, and gives
     * each holder an OnItemAppeared callback bound to this fragment.
     */
    private val statisticsItems =
        ItemBinding<Pair3<UiText.ResourceText, Int>>(
            { item -> item is Pair3<*, *> },
            { parent ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_statistics_item, parent, false)
            },
            { holder -> holder.setBindCallback(OnItemAppeared(this, holder)) }
        )

    /**
     * This adapter is held by the fragment, not by the view, so it survives view recreation. It is
     * detached again in onDestroyView.
     */
    private val adapter =
        DelegatingAdapter<Any>(
            DiffItemCallback(),
            statisticsItems,
            emptyLoadingState(),
            idleState(),
            emptyStateTitle()
        )

    /**
     * Both dependencies are required. A missing AppComponent or Stateful fails with an
     * IllegalStateException that names the class, instead of returning null.
     */
    private val presenterProvider = providePresenter(this) {
        val appComponent =
            findDependency(this@StatisticsFragment, AppComponent::class.java, false)
                ?: error("Dependency for class: ${AppComponent::class.java} not found")

        val screenComponent =
            findDependency(this@StatisticsFragment, Stateful::class.java, false)
                ?: error("Dependency for class: ${Stateful::class.java} not found")

        StatisticsComponentImpl(
            StatisticsViewModel(
                StatisticsRepository(
                    appComponent.httpClient(),
                    appComponent.gson()
                ),
                screenComponent.taskQueue
            )
        )
    }

    override fun getPresenterProvider(): PresenterHolder<*> = presenterProvider

    init {
        layoutId = R.layout.screen_statistics
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {

        // Only the top inset is applied, as top padding. The left, right and bottom padding keep
        // their current values.
        val insetsListener = object : InsetsListener2 {
            override fun applyTopInset(top: Rect) {
                rootView.setPadding(
                    rootView.paddingLeft, top.top,
                    rootView.paddingRight, rootView.paddingBottom
                )
            }
        }

        // Tied to viewLifecycleOwner, so the listener is bound to the view's lifetime, not the
        // fragment's.
        WindowInsets.instance.subscribe(viewLifecycleOwner, insetsListener)

        statisticsRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@StatisticsFragment.adapter
            // With no item animator, whole-list swaps between loading, stub and data rows appear
            // immediately.
            itemAnimator = null
            addItemDecoration(
                InsetDividerDecoration(
                    requireContext(), LinearLayoutManager.VERTICAL,
                    rootView.context.dimenToPx(16), rootView.context.dimenToPx(16), 0, 0, null, 114
                )
            )
        }
    }

    /**
     * Each toolbar menu item click becomes a single UnitValue, whichever item was pressed.
     */
    override fun navigationClicks(): SubscribableSource<UnitValue> =
        MappedObservable<android.view.MenuItem, UnitValue>(MenuItemSource(toolbar)) { UnitValue.INSTANCE }

    override fun periodEvents(): SubscribableSource<ServiceProvider> = periodRelay

    override fun toolbarClicks(): SubscribableSource<UnitValue> = ToolbarNavigationSource(toolbar)

    /**
     * Loading takes priority over error, and error over data. So a state that is loading and has
     * an error still shows only the loading item.
     */
    override fun renderState(state: StatisticsViewModel.State) {

        when {
            state.loading -> adapter.submitList(listOf(LoadingItem))
            state.error != null -> {
                // I/O failures wrapped as WrappedIOException show the network-unavailable stub.
                // Any other error shows the generic one. Both retry with the period the state
                // failed for.
                when (state.error) {
                    is WrappedIOException -> {
                        adapter.submitList(
                            listOf(
                                StubDialogParams(
                                    R.drawable.ic_warning_100, R.string.network_unavailable_large,
                                    R.string.retry, ItemRemovalAction(this, state.period), null, null, 48
                                )
                            )
                        )
                    }
                    else -> {
                        adapter.submitList(
                            listOf(
                                StubDialogParams(
                                    R.drawable.ic_unknown_100, R.string.something_went_wrong_large,
                                    R.string.retry, ItemRemovalAction(this, state.period), null, null, 48
                                )
                            )
                        )
                    }
                }
            }
            else -> {
                when {
                    // all is true for an empty list too, so no values at all and values that are
                    // all zero both show the empty-statistics stub.
                    state.statisticsValues.all { it.second == 0 } ->
                        adapter.submitList(
                            listOf(
                                StubDialogParams(
                                    R.drawable.ic_statistic_image_100, R.string.statistics_here_will_appear_statistics,
                                    null, null, null, null, 48
                                )
                            )
                        )
                    else -> adapter.submitList(state.statisticsValues)
                }
            }
        }

        // The period label hides while loading and when there are no values. It stays visible on
        // errors that keep earlier values.
        periodTextLayout.isVisible = !state.loading && state.statisticsValues.isNotEmpty()

        // A preset shows its own label. A custom range formats its start and end with two separate
        // patterns and joins them with " - ". Any other period type throws.
        periodText.text = when (val period = state.period) {
            is PresetStatisticsPeriod -> period.secondary.resolve(requireContext())
            is StatisticsPeriod -> {
                val range = period.primary
                val firstPattern = getString(R.string.statistics_first_date_pattern)
                val secondPattern = getString(R.string.statistics_second_date_pattern)
                val firstFormatter = DateTimeFormatter.ofPattern(firstPattern)
                val secondFormatter = DateTimeFormatter.ofPattern(secondPattern)
                val first = firstFormatter.format(range.start)
                val second = secondFormatter.format(range.endInclusive)

                "$first - $second"
            }
            else -> error("Unknown period type was chosen")
        }
    }

    /**
     * The dialog lists every preset in values() order, followed by one custom entry. With three
     * presets there are four rows: indexes 0 to 2 map straight to values()[which], and index 3
     * opens the range picker.
     */
    override fun showPeriodDialog() {
        val context = requireContext()
        val values = (PresetStatisticsPeriod.values().map {
            it.secondary.resolve(context)
        } + context.getString(R.string.statistics_custom_period)).toTypedArray()

        val builder = ze2(context)
        builder.setTitle(R.string.statistics_choose_period)
        builder.setItems(values, DialogInterface.OnClickListener { dialog, which ->
            if (values.lastIndex == which)
                showDateRangePickerDialog()
            else
                periodRelay.onNext(PresetStatisticsPeriod.values()[which])
            dialog.dismiss()
        })
        val alertDialog = builder.create()
        // Any dialog still held by the delegate is dismissed before the new one replaces it, so
        // two period dialogs are never left open together.
        dialogDelegate.dialog?.dismiss()
        dialogDelegate.dialog = alertDialog
        alertDialog.show()
    }

    /**
     * The selectable range runs from the first day of the month two months before today up to the
     * start of today. Both ends are UTC epoch milliseconds, so a 20th gives the 1st of the month
     * two months back as the start.
     */
    private fun showDateRangePickerDialog() {
        val selector = RangeDateSelector()
        val constraintsBuilder = CalendarConstraints.Builder()
        val rangeStart = today.minusMonths(2L).withDayOfMonth(1).atStartOfDay()
        val utc = ZoneOffset.UTC
        val start = TimeUnit.SECONDS.toMillis(rangeStart.toEpochSecond(utc))
        constraintsBuilder.setStart(start)
        val end = TimeUnit.SECONDS.toMillis(today.atStartOfDay().toEpochSecond(utc))
        constraintsBuilder.setEnd(end)

        // Open the calendar at the selected day, the current month or the range start
        run {
            var openAt: Long? = null
            if (selector.selectedDays.isNotEmpty()) {
                val selectedDay = selector.selectedDays.iterator().next() as Long
                if (selectedDay >= start && selectedDay <= end) {
                    openAt = selectedDay
                }
            }
            if (openAt == null) {
                // The current month is used only when its UTC start falls inside the allowed
                // range. Otherwise the calendar opens at the range start.
                val current = MaterialDatePicker.thisMonthInUtcMilliseconds()
                openAt = if (start <= current && current <= end) current else start
            }
            constraintsBuilder.setOpenAt(openAt)
        }
        val calendarConstraints = constraintsBuilder.build()

        val datePicker = MaterialDatePicker<Pair<Long, Long>>()
        val arguments = Bundle()
        // The picker is configured by filling its argument bundle directly under its own keys:
        // theme, selector, constraints, title resource, no title text, and input mode 0, which is
        // calendar mode.
        arguments.putInt("OVERRIDE_THEME_RES_ID", R.style.Widget_DatePicker)
        arguments.putParcelable("DATE_SELECTOR_KEY", selector)
        arguments.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints)
        arguments.putInt("TITLE_TEXT_RES_ID_KEY", R.string.select_range)
        arguments.putCharSequence("TITLE_TEXT_KEY", null)
        arguments.putInt("INPUT_MODE_KEY", 0)
        datePicker.arguments = arguments
        // A confirmed range is handed to CustomPeriodListener, which holds this fragment.
        datePicker.addOnPositiveButtonClickListener(CustomPeriodListener(this))

        datePicker.show(parentFragmentManager, null)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // Binding in onCreate with START_STOP attaches the view model to this view on the
        // fragment's own lifecycle.
        presenterProvider.get().viewModel
            .bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the adapter breaks the link from the old RecyclerView to the adapter, which
        // outlives the view.
        statisticsRecycler.adapter = null
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
