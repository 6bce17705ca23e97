/*
 * Shows a searchable list of countries with the current one checked and reports the country the
 * user taps. Each row wraps a Country2 in Checked; the row delegate binds it and pushes clicks
 * into selectionRelay, which countrySelections exposes. The presenter is built from the "COUNTRY"
 * argument and bound in onCreate. It consumes search query changes and toolbar navigation clicks.
 * On each state, render filters the countries by the query and submits them to the adapter, which
 * diffs them with CountryDiffCallback.
 */
package unnamed

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vtaxi.app.R
import ru.syrelio.view.insets.WindowInsets

class CountrySelectorFragment : BaseFragment(), CountryActions, OrderActions {
    /**
     * Relay behind countrySelections; every row click emits that row's country.
     */
    private val selectionRelay = EventSubjectImpl<Country2>()
    override fun countrySelections(): SubscribableSource<Country2> = selectionRelay
    private val rowDelegate = viewHolderFactory<Checked<Country2>>(
        IsCountryFilter,
        inflate = CountryRowInflater(R.layout.view_country_row),
        initialize = {
            itemView.setOnClickListener { selectionRelay.accept(getItem().element) }
            setBindCallback {
                selected = getItem() is Checked<*> && getItem().element is Country2
                // The row (a CheckedTextView) shows the country's name, checked for the current one.
                (itemView as android.widget.CheckedTextView).text = getItem().element.localName
                (itemView as android.widget.CheckedTextView).isChecked = getItem().checked
                UnitValue.INSTANCE
            }
        }
    )
    /**
     * Country rows go to rowDelegate; items that IsCountryFilter rejects fall to the empty-loading
     * and idle delegates.
     */
    private val adapter = DelegatingAdapter(CountryDiffCallback(), rowDelegate, emptyLoadingState(), idleState())
    private val presenterHolder = providePresenter(this) {
        val appComponent = find<AppComponent>()
        val presenter = CountryPresenterImpl(
            CountryPickerViewModel(
                find(true),
                find<Stateful>().scheduler,
                appComponent.localConfigStore(),
                requireArguments().getParcelable("COUNTRY")!!
            )
        )
        presenter
    }

    init {
        layoutRes = R.layout.country_selector_layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscribed with viewLifecycleOwner so the listener lives only as long as this view.
        WindowInsets.instance
            .subscribe(viewLifecycleOwner, PaddingInsetsListener(view))
        requireView().findViewById<RecyclerView>(R.id.dataList)!!.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.dataList)!!.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.dataList)!!.itemAnimator = DefaultItemAnimator().apply {
            // Change animations are off, so a row whose check state flips is redrawn in place
            // rather than cross-faded.
            supportsChangeAnimations = false
        }

    }

    override fun getPresenterHolder(): PresenterHolder<CountryPresenter> {
        return presenterHolder
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenterHolder.get().viewModel.bindLifecycle(lifecycle, this, ProfileAction.START_STOP)
    }

    override fun render(model: CountryPickerViewModel.CountryPickerState) {
        val state = model
        // A null query becomes "", which every name contains, so the full list shows.
        val query = state.query ?: ""
        // Case-insensitive substring match: query "ger" keeps "Germany" and "Algeria".
        adapter.submitList(state.counties.filter { it.localName.contains(query, true) }.map {
            Checked(
                it,
                state.currentCountry.localName == it.localName
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun closeEvents(): SubscribableSource<UnitValue> {
        // Toolbar navigation clicks act as the close signal.
        return ToolbarNavigationSource(requireView().findViewById<Toolbar>(R.id.toolbar))
    }


    override fun observeTitle(): Observable<String> {
        // Text changes in the search field, which feed the filtering query.
        return requireView().findViewById<SearchView>(R.id.searchView)!!.queryChanges()
    }


    class CountryDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is Checked<*> && newItem is Checked<*>) {
                // Rows are matched by the wrapped country, so a flip of the check flag is a
                // content change on the same row, not a remove and insert.
                oldItem.element == newItem.element
            } else oldItem == newItem
        }
    }

    object IsCountryFilter : Function1<Any, Boolean> {
        override fun invoke(value: Any): Boolean {
            // Non-Checked items yield null, so the check fails and they are rejected.
            val item = value as? Checked<*>
            return item?.element is Country2
        }
    }

    class CountryRowInflater(@LayoutRes res: Int) : Function1<ViewGroup, View> {
        override fun invoke(parent: Any?): Any? {
            return (parent as ViewGroup).inflate(false) {
                R.layout.view_country_row
            }
        }
    }

    class PaddingInsetsListener(private val view: View) : InsetsListener2 {
        override fun onInsetsChanged(model: Rect) {
            // Top and bottom insets become padding; the existing left and right padding is kept.
            view.setPadding(view.paddingLeft, model.top, view.paddingRight, model.bottom)
        }
    }

}
