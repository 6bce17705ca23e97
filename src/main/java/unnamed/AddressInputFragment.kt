/*
 * Shows an address-search bottom sheet whose logic lives in AddressInputFeature, which is built
 * lazily from the fragment arguments and injected dependencies. newInstance stores the arguments
 * in the bundle. onCreate then builds the component, binds its presenter to the lifecycle with
 * START_STOP and attaches the navigator, and onViewCreated sets up the list and stretches the
 * sheet to full height. The presenter calls render with each new state and listens to the observe
 * methods, which turn clear, map, text and row taps into streams. Rows are filled by
 * AddressRowBinder and FavoriteRowBinder, which read currentAddress from this fragment.
 */
package unnamed

import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.google.android.material.button.MaterialButton
import com.vtaxi.app.R

import ru.syrelio.navigation.attach

/**
 * Окно ввода адреса
 */
class AddressInputFragment : SheetDialogFragment(), NavigationHost, PendingActions {

    companion object Factory {

        /**
         * Создает экземпляр для выбора адреса
         *
         * [requestCode] код запроса
         * [projectId] идентификатор проекта
         * [location] местоположение
         * [showFavorites] нужно ли показывать избранные адреса
         * [toAddresses] передается в фичу ввода адреса
         */
        fun newInstance(
            requestCode: Int,
            projectId: Int,
            location: GeoPoint,
            showFavorites: Boolean = false,
            toAddresses: Boolean = false
        ): AddressInputFragment {
            val fragment = AddressInputFragment()
            // The keys written here must match the ones payloadHolder reads back, and an existing
            // arguments bundle is reused rather than replaced.
            fragment.arguments = (fragment.arguments ?: Bundle()).apply {
                putInt("REQUEST_CODE", requestCode)
                putInt("PROJECT_ID", projectId)
                putParcelable("LOCATION", location)
                putBoolean("SHOW_FAVORITE_ADDRESSES", showFavorites)
                putBoolean("TO_ADDRESSES", toAddresses)
            }
            return fragment
        }
    }

    /**
     * Built once, on the first access to value, which onCreate triggers. It throws
     * IllegalStateException if any of the three dependency types can't be found, and
     * requireArguments fails if the fragment has no arguments.
     */
    private val payloadHolder: Lazy<ClientComponent> = CollectionUtils.createLazyProvider(this) {
        val coreDependencies = (findDependency(CoreDependencies::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${CoreDependencies::class.java} not found"))
        val inputDependencies = (findDependency(AddressInputDependencies::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${AddressInputDependencies::class.java} not found"))
        val navigationDependencies = (findDependency(NavigationDependencies::class.java, false)
            ?: throw IllegalStateException("Dependency for class: ${NavigationDependencies::class.java} not found"))
        val requestCode = requireArguments().getInt("REQUEST_CODE")
        val projectId = requireArguments().getInt("PROJECT_ID")
        // The location goes in as a Parcelable and is cast back, so any value that is not a
        // GeoPoint fails here.
        val location = requireArguments().getParcelable<Parcelable>("LOCATION") as GeoPoint
        val showFavorites = requireArguments().getBoolean("SHOW_FAVORITE_ADDRESSES")
        val toAddresses = requireArguments().getBoolean("TO_ADDRESSES")
        // The same Navigator is passed to the feature and to the component, so the navigator the
        // fragment attaches to in onCreate is the one the feature drives.
        val navigator = Navigator()
        val addressHistory = coreDependencies.addressHistory()
        val locationProvider = coreDependencies.locationProvider()
        val addressApi = coreDependencies.addressApi()
        val searchRepository = AddressSearchRepository(addressApi, addressHistory, locationProvider)
        val feature = AddressInputFeature(
            inputDependencies,
            requestCode,
            projectId,
            location,
            searchRepository,
            navigationDependencies.resultDispatcher(),
            navigator,
            coreDependencies.favoritesRepository(),
            showFavorites,
            toAddresses
        )
        return@createLazyProvider ClientComponentImpl(feature, navigator)
    }

    /**
     * Emits the RouteInfo of a tapped suggestion row, which the presenter sees through
     * observeTitle.
     */
    private val addressSelections = EventSubjectImpl<RouteInfo>()
    /**
     * Fed by the retry buttons of both error stubs in render and exposed through observeIcon.
     */
    @JvmField val backClicks = EventSubjectImpl<Unit>()
    /**
     * Emits a tapped favourite Address, exposed through observeBadge.
     */
    private val addressChoices = EventSubjectImpl<Address>()

    /**
     * The adapter picks a row binding by these tests: suggestions arrive wrapped in Checked, while
     * favourites arrive as bare Address values.
     */
    private object TypeMatchers {
        val addressMatcher: (Any) -> Boolean = { item: Any -> (item is Checked<*>) }
        val favoriteMatcher: (Any) -> Boolean = { item: Any -> (item is Address) }
    }

    private val favoriteDelegate =
        ItemBinding<Address>(TypeMatchers.favoriteMatcher, SingleLineInflater(0, R.layout.view_single_line_48), { holder -> with(holder) {
            itemView.setOnClickListener { addressChoices.onNext(item) }

            setBindCallback(FavoriteRowBinder(this@AddressInputFragment, this))
        } })

    /**
     * Besides the two row bindings, render also submits LoadingItem, StubDialogParams and string
     * resource ids, which go to the remaining delegates.
     */
    private val adapter = DelegatingAdapter(
        ItemDiffer(),
        ItemBinding<Checked<RouteInfo>>(TypeMatchers.addressMatcher, SingleLineInflater(1, R.layout.view_single_line_48), { holder -> with(holder) {
            itemView.setOnClickListener { addressSelections.onNext(item.element) }

            setBindCallback(AddressRowBinder(this@AddressInputFragment, this))
        } }),
        favoriteDelegate,
        CollectionUtils.emptyStateTitle(),
        CollectionUtils.emptyLoadingState(),
        CollectionUtils.idleState()
    )

    /**
     * render writes this before submitting the list, so the row binders format against the input
     * of the same state. It stays empty until the first render.
     */
    var currentAddress: String = ""

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.addressesList).layoutManager = LinearLayoutManager(v.context)
        requireView().findViewById<RecyclerView>(R.id.addressesList).adapter = adapter

        // Gives the dividers a 16dp inset on the left and right.
        val inset = v.context.dimenToPx(16)
        requireView().findViewById<RecyclerView>(R.id.addressesList).addItemDecoration(
            InsetDividerDecoration(
                v.context, 1, 0, inset, 0, inset, null, 2 or 4 or 16 or 64
            )
        )

        // Focuses the input as soon as the sheet opens.
        CollectionUtils.focusView(requireView().findViewById<EditText>(R.id.addressInput))

        val addressInput = requireView().findViewById<EditText>(R.id.addressInput)
        addressInput.setOnEditorActionListener(ImeDoneListener(addressInput))

        // The container and coordinator come from the dialog's own window layout, not from the
        // inflated screen.
        val container = requireDialog().findViewById<FrameLayout>(R.id.container)
        val coordinatorLayout = container.findViewById<CoordinatorLayout>(R.id.coordinator).apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            val topMargin = context.dimenToPx(64)
            // Layout is requested only when the margin actually differs, which avoids an extra
            // layout pass on each view creation.
            if (params.topMargin != topMargin) {
                params.topMargin = topMargin
                requestLayout()
            }
        }!!

        val sheetContent: View = coordinatorLayout.findViewById(R.id.design_bottom_sheet)
        // A tap on the container outside the sheet dismisses the dialog.
        container.setOnClickListener { requireDialog().dismiss() }
        // The sheet fills the coordinator and opens expanded, so it covers the screen below the
        // 64dp top gap instead of peeking.
        ;(sheetContent.layoutParams as CoordinatorLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            sheetContent.layoutParams = this
        }
        (requireDialog() as SheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun render(state: Any) {
        state as AddressInputFeature.State
        // The text goes through setTextIfChanged because observeLabel listens to this same field.
        TextViewHelper.setTextIfChanged(requireView().findViewById<EditText>(R.id.addressInput), state.input)
        // INVISIBLE keeps the clear button's space, so the row doesn't shift as typing starts. The
        // hint uses GONE and collapses.
        requireView().findViewById<MaterialButton>(R.id.clearButton).visibility = if (state.input.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        requireView().findViewById<TextView>(R.id.selectOnMapHintText).visibility = if (state.showSelectOnMapHint) {
            View.VISIBLE
        } else {
            View.GONE
        }
        currentAddress = state.input

        // Precedence is loading, then error, then empty results, then results. For example, a
        // state that is loading and also has an error shows only the loading item.
        val items: List<Any> = if (state.loading) {
            listOf(LoadingItem)
        } else if (state.error != null) {
            // A NetworkError gets the network-unavailable stub and any other error gets the
            // generic one. Both retry actions push Unit into backClicks.
            if (state.error is NetworkError) {
                listOf(
                    StubDialogParams(
                        R.drawable.ic_warning_100,
                        R.string.network_unavailable_large,
                        R.string.retry,
                        { backClicks.onNext(Unit); UnitValue.INSTANCE }, null, null, 0)
                )
            } else {
                listOf(
                    StubDialogParams(
                        R.drawable.ic_unknown_100,
                        R.string.something_went_wrong_large,
                        R.string.retry,
                        { backClicks.onNext(Unit); UnitValue.INSTANCE }, null, null, 0)
                )
            }
        } else if (state.addresses.isEmpty()) {
            // With favourites enabled, an empty result list shows the favourites sorted by
            // FavoriteAddressComparator, or a hint string id if there are none. Without
            // favourites, a different hint id is shown.
            if (state.showFavorites) {
                state.favoriteAddresses.takeIf { it.isNotEmpty() }
                    ?.sortedWith(FavoriteAddressComparator())
                    ?: listOf(R.string.client_address_selector_favorite_addresses_hint)
            } else {
                listOf(R.string.client_address_selector_empty_addresses_hint)
            }
        } else {
            // A row is checked only when its title equals the input exactly. For example, input
            // "Main St 5" and title "Main St 5" give a checked row, which AddressRowBinder shows
            // with a map icon.
            state.addresses.map { Checked(it, it.title == state.input) }
        }
        adapter.submitList(items)
    }

    /**
     * Each observe method wraps a view found through requireView, so it works only while the view
     * exists and makes a new observable on every call.
     */
    override fun observeClearClicks(): Observable<Unit> {
        return ClickObservable<Unit>(requireView().findViewById<MaterialButton>(R.id.clearButton))
    }

    override fun observeSelectOnMapClicks(): Observable<Unit> {
        return ClickObservable<Unit>(requireView().findViewById<LinearLayout>(R.id.selectOnMapButton))
    }

    override fun observeTitle(): Observable<RouteInfo> = addressSelections

    override fun observeIcon() = backClicks

    override fun observeBadge() = addressChoices

    override fun observeLabel(): Observable<CharSequence> {
        return TextChangesObservable(requireView().findViewById<EditText>(R.id.addressInput), true)
    }

    /**
     * Returns the same lazy holder that onCreate uses, so every caller shares one component.
     */
    override fun componentProvider(): Lazy<ClientComponent> {
        return payloadHolder
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the dialog fragment adds the view
        // itself.
        return inflater.inflate(R.layout.screen_address_input, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading value here builds the component, so the arguments and dependencies must already
        // be in place when onCreate runs.
        payloadHolder.value.inputPresenter().bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
        payloadHolder.value.navigator().attach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field that outlives each view, so it is detached from the list
        // when the view is torn down.
        requireView().findViewById<RecyclerView>(R.id.addressesList).adapter = null
    }

    // Прячет клавиатуру по кнопке поиска
    private class ImeDoneListener(private val editText: EditText) : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            var result = false
            // Only the search action is handled: it hides the keyboard and consumes the event. Any
            // other action returns false, so the default editor handling runs.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false

            CollectionUtils.hideKeyboard(editText)
            result = true
            return result
        }
    }

    private class SingleLineInflater(
        private val type: Int, private val layoutId: Int
    ) : (ViewGroup) -> View {
        /**
         * Inflates the shared single-line row with the parent's context and layout params but
         * doesn't attach it, since RecyclerView adds the view itself.
         */
        override fun invoke(parent: ViewGroup): View {
            return LayoutInflater.from(parent.context).inflate(
                R.layout.view_single_line_48, parent, false
            )
        }
    }
}
