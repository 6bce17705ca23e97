package unnamed

import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.vtaxi.app.R
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.screen_statistics.*
import ru.syrelio.utils.dialog.DialogDelegate
import ru.syrelio.view.insets.WindowInsets

/**
 * Renders the statistics state as one list that shows either a loading row, an error stub, an
 * empty-statistics stub or one row per value.
 */
class StatisticsFragment : BaseFragment(), OrderActions, StatisticsView {

    private val periodRelay = EventSubjectImpl<SelectedPeriod>()

    private val dialogDelegate = DialogDelegate(this)

    /**
     * The match test accepts any Pair, because type arguments are erased at runtime, so no other
     * Pair item type may be added to this adapter.
     */
    private val statisticsItems =
        ViewHolderFactory<Pair<UiText.ResourceText, Int>>(
            { item -> item is Pair<*, *> },
            { parent ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.view_statistics_item, parent, false)
            },
            { holder -> holder.setBindCallback(OnItemAppeared(this, holder)) }
        )

    private val adapter =
        DelegatingAdapter<Any>(
            DiffItemCallback(),
            statisticsItems,
            TaxiUtils.createEmptyLoadingItemDelegate(),
            TaxiUtils.createEmptyStubDialogDelegate(),
            TaxiUtils.createEmptyIdleItemDelegate()
        )

    /**
     * Fails fast with an error if either component cannot be found when the presenter is first
     * requested.
     */
    override val presenterProvider = createLazyProvider {
        val appComponent =
            findDependency(this@StatisticsFragment, AppComponent::class.java, false) as AppComponent?
                ?: error("Dependency for class: ${AppComponent::class.java} not found")

        val screenComponent =
            findDependency(this@StatisticsFragment, StatisticsScreenComponent::class.java, false) as StatisticsScreenComponent?
                ?: error("Dependency for class: ${StatisticsScreenComponent::class.java} not found")

        StatisticsComponentImpl(
            StatisticsViewModel(
                ScreenTracker(
                    appComponent.analytics,
                    appComponent.screenStateRecorder
                ),
                screenComponent.sideMenuOptions
            )
        )
    }

    init {
        layoutId = R.layout.screen_statistics
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {

        val insetsListener = object : InsetsListener2 {
            override fun applyTopInset(top: Rect) {
                // Only the top padding follows the inset; the other three keep their current
                // values.
                rootView.setPadding(
                    rootView.paddingLeft, top.top,
                    rootView.paddingRight, rootView.paddingBottom
                )
            }
        }

        WindowInsets.instance.subscribe(requireActivity(), insetsListener)

        statisticsRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@StatisticsFragment.adapter
            // Whole lists are swapped by setItems on every state change, so item animations are
            // turned off.
            itemAnimator = null
            addItemDecoration(
                InsetDividerDecoration(
                    requireContext(),
                    leftInset = ViewUtils.dpToPx(rootView.context, 16),
                    rightInset = ViewUtils.dpToPx(rootView.context, 16)
                )
            )
        }
    }

    override fun navigationClicks(): SubscribableSource<Unit> =
        toolbar.itemSelections().map { }

    override fun periodEvents(): SubscribableSource<SelectedPeriod> = periodRelay

    override fun toolbarClicks(): SubscribableSource<Unit> = toolbar.navigationClicks()

    override fun renderState(state: StatisticsViewModel.State) {

        // Order matters: loading hides any error, and an error hides any values.
        when {
            state.loading -> adapter.setItems(listOf(LoadingItem))
            state.error != null -> {
                when (state.error) {
                    is WrappedIOException -> {
                        adapter.setItems(
                            listOf(
                                StubDialogParams(
                                    iconResId = R.drawable.ic_warning_100,
                                    descriptionResId = R.string.network_unavailable_large,
                                    primaryButtonTextResId = R.string.retry,
                                    primaryButtonOnClickListener = RetryListener(this, state.period)
                                )
                            )
                        )
                    }
                    else -> {
                        adapter.setItems(
                            listOf(
                                StubDialogParams(
                                    iconResId = R.drawable.ic_unknown_100,
                                    descriptionResId = R.string.something_went_wrong_large,
                                    primaryButtonTextResId = R.string.retry,
                                    primaryButtonOnClickListener = RetryListener(this, state.period)
                                )
                            )
                        )
                    }
                }
            }
            else -> {
                when {
                    // all() is true for an empty list, so an empty list also gets this placeholder
                    // rather than an empty screen.
                    state.statisticsValues.all { it.second == 0 } ->
                        adapter.setItems(
                            listOf(
                                StubDialogParams(
                                    iconResId = R.drawable.ic_statistic_image_100,
                                    descriptionResId = R.string.statistics_here_will_appear_statistics,
                                    primaryButtonTextResId = null,
                                    primaryButtonOnClickListener = null
                                )
                            )
                        )
                    else -> adapter.setItems(state.statisticsValues)
                }
            }
        }

        // The period label stays visible for all-zero values and for errors as long as the value
        // list is not empty.
        periodTextLayout.isVisible = !state.loading && state.statisticsValues.isNotEmpty()

        // Preset periods show their own label, and a custom range shows "first - second" built
        // from two patterns; any other period type throws.
        periodText.text = when (val period = state.period) {
            is StatisticsPeriod2 -> period.secondary.resolve(requireContext())
            is StatisticsPeriod -> {
                val range = period.primary
                val firstPattern = getString(R.string.statistics_first_date_pattern)
                val secondPattern = getString(R.string.statistics_second_date_pattern)
                val firstFormatter = ci4.b(firstPattern)
                val secondFormatter = ci4.b(secondPattern)
                val first = firstFormatter.a((range.start() as pg4).g(qg4.c))
                val second = secondFormatter.a((range.end() as pg4).g(qg4.b))

                "$first - $second"
            }
            else -> error("Unknown period type was chosen")
        }
    }

    override fun showPeriodDialog() {
        val context = requireContext()
        // Presets come in enum order and the custom entry comes last. The click handler relies on
        // this order to map an index back to a preset.
        val values = (StatisticsPeriod2.values().map {
            it.secondary.resolve(context)
        } + context.getString(R.string.statistics_custom_period)).toTypedArray()

        val builder = ze2(context)
        builder.setTitle(R.string.statistics_choose_period)
        builder.setItems(values, DialogInterface.OnClickListener { dialog, which ->
            if (values.lastIndex == which)
                showDateRangePickerDialog()
            else
                periodRelay.send(StatisticsPeriod2.values()[which])
            dialog.dismiss()
        })
        val alertDialog = builder.create()
        // Any earlier dialog is closed so the delegate tracks only the one now shown.
        dialogDelegate.activeDialog?.dismiss()
        dialogDelegate.activeDialog = alertDialog
        alertDialog.show()
    }

    private fun showDateRangePickerDialog() {
        val selector = se2()
        val constraintsBuilder = sd2.b()
        val rangeStart = TaxiUtils.today().l0(2L).D0(1).atStartOfDay()
        val utc = ah4.a_5
        // The bounds are treated as seconds and converted to milliseconds, for example
        // 1,700,000,000 s becomes 1,700,000,000,000 ms.
        constraintsBuilder.a = TimeUnit.SECONDS.toMillis(rangeStart.I(utc))
        // The upper bound is the start of today, taken in UTC.
        constraintsBuilder.b = TimeUnit.SECONDS.toMillis(TaxiUtils.today().atStartOfDay().I(utc))
        val calendarConstraints = constraintsBuilder.a()

        // Open the calendar at the selected day, the current month or the range start
        if (calendarConstraints.c == null) {
            val start = calendarConstraints.a.a_6
            val end = calendarConstraints.b.a_6
            var openAt: me2? = null
            if (selector.A().isNotEmpty()) {
                val selectedDay = selector.A().iterator().next() as Long
                // A previously selected day is used only when it falls inside the bounds, both
                // ends included.
                if (selectedDay >= start && selectedDay <= end) {
                    openAt = me2.g(selectedDay)
                }
            }
            if (openAt == null) {
                val current = me2.h().a_6
                openAt = me2.g(if (start <= current && current <= end) current else start)
            }
            calendarConstraints.c = openAt
        }

        val datePicker = ie2<Any>()
        val arguments = Bundle()
        arguments.putInt("OVERRIDE_THEME_RES_ID", R.style.Widget_DatePicker)
        arguments.putParcelable("DATE_SELECTOR_KEY", selector)
        arguments.putParcelable("CALENDAR_CONSTRAINTS_KEY", calendarConstraints)
        arguments.putInt("TITLE_TEXT_RES_ID_KEY", R.string.select_range)
        arguments.putCharSequence("TITLE_TEXT_KEY", null)
        arguments.putInt("INPUT_MODE_KEY", 0)
        datePicker.c7(arguments)
        // The listener is added before the picker is shown so the chosen range reaches this
        // fragment.
        datePicker.a_39.add(CustomPeriodListener(this))

        datePicker.o7(parentFragmentManager, null)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        // Bound in onCreate rather than per view, so the view model lives across view re-creation.
        presenterProvider.get().viewModel
            .bindLifecycle(screenLifecycle, this, ScreenEvents.START_STOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter outlives the view, so it is detached here to stop it holding the destroyed
        // RecyclerView.
        statisticsRecycler.adapter = null
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
